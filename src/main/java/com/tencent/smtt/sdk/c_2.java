package com.tencent.smtt.sdk;

import android.content.Context;
import android.provider.Settings;

/**
 * A check chosen by kind; kind 7 asks whether this app may draw overlays.
 */
public final class c_2 {
    public final int kind;

    public c_2(int kind) {
        this.kind = kind;
    }

    public boolean b(Context context) {
        return kind == 7 && Settings.canDrawOverlays(context);
    }
}
