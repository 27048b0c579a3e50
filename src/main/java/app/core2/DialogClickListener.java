/*
 * Handles clicks for several dialogs, choosing the behaviour from a fixed action code and casting
 * the stored target to match it. Action 0 may ask for storage permission and then builds a cache
 * path for a compressed image. Action 1 answers any pending file-chooser callbacks with empty
 * results. Action 2 opens the app's details screen in system settings, and any other code starts
 * video playback. The code passed to the constructor must match the target's type, or the cast
 * throws a ClassCastException.
 */
package app.core2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.ValueCallback;

import androidx.core.app.ActivityCompat;

import app.bridge.EmbedderUtils;
import callback.ActivityResultHandler;
import app.util.AppUtils2;

import com.torravio.app.task.jtrw.sobot.SobotMainActivity;
import com.shuyu.gsyvideoplayer.video.b_2;

import java.io.File;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick. Codes 0, 1 and 2 have their own cases, and every other value
     * goes to the playback default.
     */
    public final int action;
    /**
     * Codes 0 to 2 cast this to SobotMainActivity, and every other code casts it to b_2.
     */
    public final KeyEvent.Callback target;

    public DialogClickListener(KeyEvent.Callback target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int selectedIndex) {
        int i = this.action;
        KeyEvent.Callback callback = this.target;
        switch (i) {
            case 0:
                SobotMainActivity sobotActivity = (SobotMainActivity) callback;
                // Only the first dialog item starts the permission flow, but the cache path below
                // is built for any index.
                if (selectedIndex == 0) {
                    sobotActivity.getClass();
                    PermissionManager permissionManager = PermissionManager.getInstance();
                    ActivityResultHandler resultHandler = new ActivityResultHandler(sobotActivity, 11);
                    // The handler is stored on the singleton before the check. If the permission
                    // is already held, it is called directly with null instead of going through a
                    // request.
                    permissionManager.listener = resultHandler;
                    if (AppUtils2.checkPermissions(sobotActivity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        resultHandler.onPermissionsGranted(null);
                    } else {
                        ActivityCompat.requestPermissions(sobotActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 123);
                    }
                }
                // For example, a cache dir of /x gives "/x/cache/image/", and the append below
                // turns it into "/x/cache/image/compress.jpg". The result of mkdirs is ignored.
                sobotActivity.pendingUrl = sobotActivity.getExternalCacheDir() + "/cache/image/";
                File imageDir = new File(sobotActivity.pendingUrl);
                imageDir.mkdirs();
                sobotActivity.pendingUrl = EmbedderUtils.appendTwoStrings(new StringBuilder(), sobotActivity.pendingUrl, "compress.jpg");
                return;
            case 1:
                SobotMainActivity sobotActivity2 = (SobotMainActivity) callback;
                dialog.dismiss();
                try {
                    // Both the single-Uri and the Uri-array callbacks get an empty value, so a
                    // waiting chooser gets an answer instead of hanging.
                    ValueCallback<Uri> callback2 = sobotActivity2.fileCallback;
                    if (callback2 != null) {
                        callback2.onReceiveValue(Uri.EMPTY);
                    }
                    ValueCallback<Uri[]> callbacks = sobotActivity2.filesCallback;
                    if (callbacks != null) {
                        callbacks.onReceiveValue(new Uri[0]);
                    }
                    sobotActivity2.fileCallback = null;
                    return;
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
            case 2:
                Context context = (SobotMainActivity) callback;
                Intent settingsIntent = new Intent();
                settingsIntent.addFlags(268435456);
                settingsIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                // Builds a URI with the "package" scheme and this app's package name, so settings
                // opens this app's own details page.
                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                settingsIntent.setData(uri);
                context.startActivity(settingsIntent);
                return;
            default:
                // The dialog is dismissed before playback starts.
                dialog.dismiss();
                b_2 player = (b_2) callback;
                player.startPlayLogic();
                return;
        }
    }
}
