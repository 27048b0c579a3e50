package com.tencent.smtt.sdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.List;

import app.core2.ExecutorHolder;
import app.core2.PermissionCallback;
import callback.ActivityResultHandler;
import common.MessageRunnable;

/**
 * A holder of two values whose roles the kind decides; kind 4 is the save-image permission
 * callback of a page bridge (b) for a picture (c).
 */
public final class v implements PermissionCallback {
    public final int a;
    public final Object b;
    public final Object c;

    public v(int kind, Object b, Object c) {
        this.a = kind;
        this.b = b;
        this.c = c;
    }

    public static Bitmap f(byte[] data) {
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    @Override
    public void onPermissionsGranted(List list) {
        if (a == 4) {
            ExecutorHolder.executor.execute(new MessageRunnable(9, c, new ActivityResultHandler(b, 4)));
        }
    }

    @Override
    public void onPermissionsDenied(List list) {
    }
}
