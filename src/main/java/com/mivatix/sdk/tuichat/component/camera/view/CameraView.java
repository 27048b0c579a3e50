package com.mivatix.sdk.tuichat.component.camera.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The chat's camera screen.
 */
public class CameraView extends FrameLayout {

    public CameraView(Context context) {
        super(context);
    }

    /** Lays the preview out and draws it again, e.g. once the camera is open. */
    public static void refreshView(CameraView view) {
        view.requestLayout();
        view.invalidate();
    }
}
