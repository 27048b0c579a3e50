// Stand-in for the lzyzsd JsBridge library (com.github.lzyzsd:jsbridge), which no registry serves:
// the WebView that keeps the handlers registered by name and dispatches the page's calls to them, and
// calls the page's functions by name.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();

    public BridgeWebView(Context context) {
        super(context);
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        messageHandlers.put(handlerName, handler);
    }

    /** The page's call: runs the handler registered under the name; false when there is none. */
    public boolean dispatch(String handlerName, String data, CallBackFunction function) {
        BridgeHandler handler = messageHandlers.get(handlerName);
        if (handler == null) {
            return false;
        }
        handler.handler(data, function);
        return true;
    }

    /** The app's call to the page: runs the page's function of that name with the data; its answer goes to the callback. */
    public void callHandler(String handlerName, String data, CallBackFunction responseCallback) {
        evaluateJavascript("javascript:" + handlerName + "(" + JSONObject.quote(data) + ")",
                responseCallback == null ? null : responseCallback::onCallBack);
    }
}
