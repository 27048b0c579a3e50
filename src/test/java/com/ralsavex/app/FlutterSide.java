package com.ralsavex.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import methodchannel.BinaryCallCodec;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;
import taskhall.SdkHost;
import xuanshangwa.XuanshangwaRenderer;

/**
 * What the tests and the host start do as the Flutter side: MainActivity started on Robolectric from a
 * launch intent, the Dart side's calls sent on its channels through the engine stand-in and their replies
 * decoded; and, as the device, the download service's part of a DownloadManager request.
 */
public final class FlutterSide {
    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;

    public FlutterSide(Intent launch) {
        try {
            SdkHost.startProviders(); // as the app's start does, in place of an earlier test's
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        activity = controller.get();
    }

    /** A call on the app's channel: its result, or BinaryCallCodec.ErrorEnvelope for an error reply. */
    public Object call(String method, Object args) {
        return call(MainActivity.CHANNEL, method, args);
    }

    public Object call(String channel, String method, Object args) {
        ByteBuffer[] reply = new ByteBuffer[1];
        boolean[] answered = new boolean[1];
        activity.getFlutterEngine().deliver(channel, BinaryCallCodec.shared.encodeCall(method, args), r -> {
            reply[0] = r;
            answered[0] = true;
        });
        SdkHost.waitFor(() -> {
            XuanshangwaRenderer.play(activity); // a page that a call loads
            return answered[0];
        });
        if (!answered[0]) {
            throw new IllegalStateException("no reply to " + method);
        }
        if (reply[0] == null) {
            throw new UnsupportedOperationException("not implemented: " + method);
        }
        return BinaryCallCodec.shared.decodeEnvelope(reply[0]);
    }

    /**
     * The device's download service: fetches the request over HTTP into its destination, then marks it
     * done (or failed) and broadcasts ACTION_DOWNLOAD_COMPLETE, as the system does.
     */
    public void completeDownload(long id) throws Exception {
        DownloadManager manager = (DownloadManager) activity.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(manager).getRequest(id));
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUri().toString()).openConnection();
        if (connection.getResponseCode() >= 400) {
            request.setStatus(DownloadManager.STATUS_FAILED);
        } else {
            File file = new File(request.getDestination().getPath());
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                request.setBytesSoFar(in.transferTo(out));
            }
            request.setTotalSize(request.getBytesSoFar());
            request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        }
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
