/*
 * Bridge handler that takes app detail data from the page, parses it and fills the shared detail
 * view, unless the content is already exiting.
 */
package com.lanlerix.sdk.web;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.lanlerix.sdk.common.AppLog;
import com.lanlerix.sdk.data.AppDetailParser;
import com.lanlerix.sdk.view.CustomViewContent;

public class AppDetailHandler implements BridgeHandler {
    public final CustomViewContent content;

    public AppDetailHandler(CustomViewContent content) {
        this.content = content;
    }

    @Override
    public void handler(String data, CallBackFunction jsCallback) {
        // Busy is raised before the exit check, so it is set even when the data is then ignored.
        CustomViewContent.setBusy(content, true);
        if (!content.exiting) {
            AppLog.debug("tag", "onAppDetail==" + data);

            content.appDetailView.setData(AppDetailParser.parse(data));
        }
    }
}
