// Stand-in for the lzyzsd JsBridge library (com.github.lzyzsd:jsbridge), which no registry serves:
// a handler that the page calls by name through BridgeWebView.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
