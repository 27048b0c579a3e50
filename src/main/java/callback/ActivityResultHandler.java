package callback;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import app.core2.PermissionCallback;

import com.torravio.app.task.jtrw.sobot.SobotMainActivity;

/**
 * Carries a result back to holder; kind tells which of holder's jobs it belongs to. Kind 11 is the
 * customer-service page's picture chooser: with storage granted the gallery opens (its answer comes
 * back as request 2), else the page's file request is answered empty.
 */
public final class ActivityResultHandler implements PermissionCallback {
    public final Object holder;
    public final int kind;

    public ActivityResultHandler(Object holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onPermissionsGranted(List list) {
        if (kind == 11) {
            Intent pick = new Intent(Intent.ACTION_PICK).setType("image/*");
            ((Activity) holder).startActivityForResult(pick, 2);
        }
    }

    @Override
    public void onPermissionsDenied(List list) {
        if (kind == 11) {
            ((SobotMainActivity) holder).cancelFileChooser();
        }
    }
}
