package com.fc.tjcpl.sdk.jsbridge;

import android.widget.Toast;

import com.fc.tjcpl.sdk.util.ToastUtils;

/** Starts the page's download by itself off Wi-Fi, telling the user that it uses mobile data. */
public class NoWifiAutoTask extends WifiAutoTask {

    public NoWifiAutoTask(DownloadHelper helper) {
        super(helper);
    }

    @Override
    public void run() {
        if (!helper.finished) {
            ToastUtils.getInstance().show("当前为非WiFi网络，正在使用流量下载", Toast.LENGTH_SHORT);
        }
        super.run();
    }
}
