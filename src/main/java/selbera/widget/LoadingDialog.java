/*
 * Shows one progress dialog, made on first show and reused afterwards, and keeps showing in step
 * with it.
 */
package selbera.widget;

import android.app.ProgressDialog;
import android.content.Context;

/** The XS pages' loading dialog; back is blocked while it shows. */
public class LoadingDialog {
    private final Context context;
    private ProgressDialog dialog;
    public boolean showing;

    public LoadingDialog(Context context) {
        this.context = context;
    }

    public void show(String message, boolean cancelable, boolean canceledOnTouchOutside) {
        if (dialog == null) {
            dialog = new ProgressDialog(context);
        }
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // Set each time so a dismissal by back or an outside touch also clears showing.
        dialog.setOnDismissListener(d -> showing = false);
        dialog.show();
        showing = true;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Cleared even when no dialog was ever made.
        showing = false;
    }
}
