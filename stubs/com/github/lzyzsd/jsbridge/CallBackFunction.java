// Stand-in for the lzyzsd JsBridge library (com.github.lzyzsd:jsbridge), which no registry serves:
// the answer a handler hands back to the page's call.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
