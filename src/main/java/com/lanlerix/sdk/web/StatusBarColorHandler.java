/*
 * Bridge handler that sets the status bar color from a color string the page sends, e.g.
 * "#FF0000", but only when an activity hosts the content directly, with no fragment.
 */
package com.lanlerix.sdk.web;

import android.graphics.Color;
import android.text.TextUtils;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.lanlerix.sdk.common.AppLog;
import com.lanlerix.sdk.util.StatusBarUtil2;
import com.lanlerix.sdk.view.CustomViewContent;

public class StatusBarColorHandler implements BridgeHandler {

    public final CustomViewContent content;

    public StatusBarColorHandler(CustomViewContent content) {
        this.content = content;
    }

    @Override
    public void handler(String data, CallBackFunction jsCallback) {
        AppLog.debug("tag","onSetStatusbarColor->"+data);
        try {
            if(!TextUtils.isEmpty(data)){
                // parseColor throws on a string it cannot read; the catch below swallows that and
                // leaves the bar unchanged.
                int c = Color.parseColor(data);
                if(content.fragmentHolder.fragment==null){

                    StatusBarUtil2.setStatusBarColor(content.fragmentHolder.getActivity(),c);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
