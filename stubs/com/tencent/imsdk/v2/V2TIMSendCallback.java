// Stand-in for Tencent IM SDK's V2TIMSendCallback (not on Maven Central, see V2TIMManager): the result
// of sending a message, with its progress.
package com.tencent.imsdk.v2;

public interface V2TIMSendCallback<T> extends V2TIMValueCallback<T> {
    void onProgress(int progress);
}
