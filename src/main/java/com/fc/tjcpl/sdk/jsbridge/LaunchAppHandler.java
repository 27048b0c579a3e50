/*
 * Opens an installed app named by the page and answers the callback with a JSON result code. The
 * "package" field is checked with AppUtils2.isInstalled: 1 means launched, 0 means not installed,
 * and -1 covers bad JSON, an empty package name or a failed launch.
 */
package com.fc.tjcpl.sdk.jsbridge;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.fc.tjcpl.sdk.util.AppUtils2;
import com.fc.tjcpl.sdk.view.CustomViewContent;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import org.json.JSONObject;

/**
 * 启动app
 */
public class LaunchAppHandler implements BridgeHandler {
    public final CustomViewContent content;

    public LaunchAppHandler(CustomViewContent content) {
        this.content = content;
    }

    @Override
    public void handler(String param, CallBackFunction callback) {
        try {
            JSONObject jsonObject = new JSONObject(param);
            String packageName = jsonObject.optString("package", "");
            if (!TextUtils.isEmpty(packageName)) {
                boolean isInstalled = AppUtils2.isInstalled(packageName);
                if (isInstalled) {
                    Activity activity = content.backPressHelper.getActivity();
                    // With no activity the launch is skipped, yet result 1 is still reported
                    // below.
                    if (activity != null) {
                        try {
                            // Any exception from resolving or starting the launch intent is
                            // reported as -1.
                            Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
                            activity.startActivity(launchIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onCallBack("{\"result\":-1}");
                            return;
                        }
                    }
                    callback.onCallBack("{\"result\":1}");
                    return;
                }
                callback.onCallBack("{\"result\":0}");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached on a parse error or an empty package name.
        callback.onCallBack("{\"result\":-1}");
    }
}
