package com.lanlerix.sdk.web;

import android.app.Activity;
import android.app.Dialog;

/** The SDK's dialog: the given layout in the given style. Cancelling it (back, a touch outside) tells listener. */
public class DialogView extends Dialog {
    public DialogListener listener;

    public DialogView(Activity activity, int style, int layout) {
        super(activity, style);
        setContentView(layout);
        setOnCancelListener(dialog -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
    }
}
