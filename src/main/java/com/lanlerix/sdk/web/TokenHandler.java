/*
 * Bridge handler that stores the token and uid the page sends and starts the background token
 * request. tokenState gates it: only a non-empty token in state 0 moves the state to 1 and queues
 * TokenRequestTask, so later calls queue nothing while the state stays 1.
 */
package com.lanlerix.sdk.web;

import android.text.TextUtils;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.lanlerix.sdk.common.AppLog;
import com.lanlerix.sdk.view.CustomViewContent;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenHandler implements BridgeHandler {
    public final CustomViewContent content;

    public TokenHandler(CustomViewContent content) {
        this.content = content;
    }

    @Override
    public void handler(String data, CallBackFunction jsCallback) {
        // Busy is raised even when the call then returns because the content is exiting.
        CustomViewContent.setBusy(content, true);
        AppLog.info("MainActivity", "handler = setToken");
        if (content.exiting) {
            return;
        }

        try {
            JSONObject jObj = new JSONObject(data);
            // Missing keys become empty strings, and both fields are overwritten with them.
            String token = jObj.optString("token", "");
            content.token = token;

            String uid = jObj.optString("uid", "");
            content.uid = uid;

            if (!TextUtils.isEmpty(content.token) && content.tokenState == 0) {

                content.tokenState = 1;
                AppLog.executors.ioExecutor.execute(new TokenRequestTask(content));

            }
        } catch (JSONException e) {
            // Malformed JSON leaves token, uid and tokenState as they were.
            e.printStackTrace();
        }
    }
}
