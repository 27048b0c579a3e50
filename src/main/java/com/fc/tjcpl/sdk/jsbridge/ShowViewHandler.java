/*
 * Makes the PanelManager panel view of the hosting activity visible again, undoing
 * HideViewHandler; it ignores the param and callback and does nothing when no panel view is
 * present.
 */
package com.fc.tjcpl.sdk.jsbridge;

import android.app.Activity;
import android.view.View;

import com.fc.tjcpl.sdk.view.CustomViewContent;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * 显示
 */
public class ShowViewHandler implements BridgeHandler {
    public final CustomViewContent content;

    public ShowViewHandler(CustomViewContent content){
        this.content = content;
    }

    @Override
    public void handler(String param, CallBackFunction callback) {
        Activity activity = content.backPressHelper.getActivity();
        PanelManager panelManager = PanelManager.forActivity(activity);
        View panelView = panelManager.panelView;
        if(panelView != null){
            panelView.setVisibility(View.VISIBLE);
        }
    }
}
