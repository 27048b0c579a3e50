/*
 * Sets the status bar color the page asks for, passing the raw param and a white fallback to
 * StatusBarUtils. This only happens when the content sits directly in an activity and not in a
 * fragment; empty params and any exceptions are ignored, and the callback is never answered.
 */
package com.fc.tjcpl.sdk.jsbridge;

import android.text.TextUtils;

import com.fc.tjcpl.sdk.log.LogFacade;
import com.fc.tjcpl.sdk.util.StatusBarUtils;
import com.fc.tjcpl.sdk.view.CustomViewContent;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * 设置状态栏颜色
 */
public class SetStatusBarColorHandler implements BridgeHandler {
    public final CustomViewContent content;

    public SetStatusBarColorHandler(CustomViewContent content){
        this.content = content;
    }

    @Override
    public void handler(String param, CallBackFunction callback) {
        LogFacade.error("tag", "onSetStatusbarColor->" + param);
        try {
            if (!TextUtils.isEmpty(param)) {
                if(this.content.backPressHelper.fragment == null){
                    StatusBarUtils.setAutoStatusBar(this.content.backPressHelper.getActivity(),
                            this.content,false,param, "#ffffff");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
