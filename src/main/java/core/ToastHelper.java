package core;

import android.content.Context;
import android.widget.Toast;

/**
 * Wraps the toast that makeText builds; the caller shows it.
 */
public final class ToastHelper {
    public Toast toast;

    public static ToastHelper makeText(Context context, String text, int duration) {
        ToastHelper helper = new ToastHelper();
        helper.toast = Toast.makeText(context, text, duration);
        return helper;
    }
}
