// Stand-in for Tencent IM SDK's V2TIMValueCallback (not on Maven Central, see V2TIMManager): the
// result of a call with a value.
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {
    void onSuccess(T t);

    void onError(int code, String desc);
}
