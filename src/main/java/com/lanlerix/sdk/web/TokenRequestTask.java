package com.lanlerix.sdk.web;

import android.os.Handler;
import android.os.Looper;

import com.lanlerix.sdk.common.AppLog;
import com.lanlerix.sdk.view.CustomViewContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/**
 * Has the YHL server verify the page's token for its uid (a form POST of uid and token, answered with
 * {"code": 0} or {"code", "msg"}). Verified, tokenState becomes 2 and the verify dialog that an earlier refusal
 * showed closes; refused or unanswered, it goes back to 0, so that the page's next token is sent again, and the
 * verify dialog shows why, its confirm button sending again.
 */
public class TokenRequestTask implements Runnable {
    private static String url = "https://sdk.yhl.example/user/token";
    public final CustomViewContent content;

    public TokenRequestTask(CustomViewContent content) {
        this.content = content;
    }

    /** Where the token is verified. */
    public static void setUrl(String tokenUrl) {
        url = tokenUrl;
    }

    @Override
    public void run() {
        String message;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(("uid=" + URLEncoder.encode(content.uid, "UTF-8") + "&token="
                        + URLEncoder.encode(content.token, "UTF-8")).getBytes(StandardCharsets.UTF_8));
            }
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in == null) {
                throw new IOException("empty response");
            }
            JSONObject answer;
            try (Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                answer = new JSONObject(scanner.hasNext() ? scanner.next() : "");
            }
            if (answer.optInt("code", -1) == 0) {
                content.tokenState = 2;
                AppLog.info("MainActivity", "token verified, uid = " + content.uid);
                if (content.verifyDialog != null) {
                    content.verifyDialog.dismiss();
                }
                return;
            }
            message = answer.optString("msg");
        } catch (IOException | JSONException e) {
            message = "网络异常，请重试";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        content.tokenState = 0;
        String reason = message;
        new Handler(Looper.getMainLooper()).post(() -> showVerifyDialog(reason));
    }

    private void showVerifyDialog(String reason) {
        DialogHelper helper = new DialogHelper(content.fragmentHolder.getActivity());
        helper.showDialog(1, new DialogListener() {
            @Override
            public void onConfirm() {
                helper.dialog.dismiss();
                content.tokenState = 1;
                AppLog.executors.ioExecutor.execute(new TokenRequestTask(content));
            }

            @Override
            public void onCancel() {
                helper.dismiss();
            }
        });
        helper.setContent(reason);
        helper.show();
        content.verifyDialog = helper.dialog;
    }
}
