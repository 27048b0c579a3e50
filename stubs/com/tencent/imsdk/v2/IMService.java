// Part of the stand-in for Tencent IM SDK (not on Maven Central, see V2TIMManager): the connection to
// the IM service, here the /im/ routes of the task-hall server stand-in (stubs/server/taskhall), which
// checks the user sig and keeps the messages. Requests run one at a time on a worker thread; replies
// are handed back on the main thread, where the SDK's callbacks run.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

final class IMService {
    static final int ERR_NO_SERVICE = 6010;

    interface Success {
        void onReply(Object data) throws Exception;
    }

    interface Failure {
        void onError(int code, String desc);
    }

    static final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "imsdk-worker");
        t.setDaemon(true);
        return t;
    });

    static volatile String url;
    static volatile String userID;
    static volatile String userSig;

    private IMService() {
    }

    /** Sends the request on the worker; success or failure then runs on the main thread. */
    static void call(String path, JSONObject body, Success success, Failure failure) {
        worker.execute(() -> {
            Object data;
            try {
                data = request(path, body);
            } catch (IMException e) {
                onMain(() -> failure.onError(e.code, e.getMessage()));
                return;
            }
            onMain(() -> {
                try {
                    success.onReply(data);
                } catch (Exception e) {
                    failure.onError(ERR_NO_SERVICE, String.valueOf(e));
                }
            });
        });
    }

    /** A request body of keys and values (a null value leaves its key out). */
    static JSONObject body(Object... keysAndValues) {
        JSONObject body = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                body.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        return body;
    }

    static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** POSTs body (JSON) to the path with the user's id and sig, and returns the reply's data. */
    static Object request(String path, JSONObject body) throws IMException {
        if (url == null) {
            throw new IMException(ERR_NO_SERVICE, "no IM service set");
        }
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            if (userID != null) c.setRequestProperty("userID", userID);
            if (userSig != null) c.setRequestProperty("userSig", userSig);
            try (OutputStream out = c.getOutputStream()) {
                out.write((body == null ? "{}" : body.toString()).getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                in.transferTo(raw);
            }
            JSONObject reply = new JSONObject(raw.toString("UTF-8"));
            if (!"00000".equals(reply.optString("code"))) {
                int code;
                try {
                    code = Integer.parseInt(reply.optString("code"));
                } catch (NumberFormatException e) {
                    code = ERR_NO_SERVICE;
                }
                throw new IMException(code, reply.optString("msg"));
            }
            return reply.opt("data");
        } catch (IMException e) {
            throw e;
        } catch (Exception e) {
            throw new IMException(ERR_NO_SERVICE, String.valueOf(e));
        }
    }

    static final class IMException extends Exception {
        final int code;

        IMException(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }
}
