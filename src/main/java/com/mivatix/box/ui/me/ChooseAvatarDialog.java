/*
 * Builds a bottom sheet dialog with three actions: cancel, pick from the album and take a photo.
 * The two pick actions notify an optional listener and then dismiss, while cancel only dismisses.
 * A caller sets the listener through a chaining setter before showing the dialog.
 */
package com.mivatix.box.ui.me;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.mivatix.sdk.app.R;
import com.mivatix.sdk.app.databinding.XsSdkDialogChooseAvatarBinding;

public class ChooseAvatarDialog extends Dialog {
    private final XsSdkDialogChooseAvatarBinding mBinding;
    /**
     * May be null; each pick action checks it, so a choice made with no listener only closes the
     * dialog.
     */
    private OnChooseAvatarListener onChooseAvatarListener;

    public interface OnChooseAvatarListener {
        void onChooseAlbum();

        void onChooseTakePhoto();
    }

    public ChooseAvatarDialog(Context context) {
        super(context, R.style.xs_sdk_MyDialogStyle);
        XsSdkDialogChooseAvatarBinding xsSdkDialogChooseAvatarBindingInflate = XsSdkDialogChooseAvatarBinding.inflate(LayoutInflater.from(context), null, false);
        this.mBinding = xsSdkDialogChooseAvatarBindingInflate;
        setContentView(xsSdkDialogChooseAvatarBindingInflate.getRoot());
        // Window styling is skipped when there is no window; the transparent background leaves all
        // drawing to the inflated layout.
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.xs_sdk_transparent));
            window.setWindowAnimations(R.style.xs_sdk_BottomToTopAnim);
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes != null) {
                // The sheet spans the full width at the bottom of the screen.
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.gravity = Gravity.BOTTOM;
                window.setAttributes(attributes);
            }
        }
        // A tap outside and the back key both close the dialog without calling the listener, just
        // like the cancel button.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        xsSdkDialogChooseAvatarBindingInflate.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                ChooseAvatarDialog.this.dismiss();
            }
        });
        xsSdkDialogChooseAvatarBindingInflate.tvChooseAlbum.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // The listener runs before dismiss, so it is invoked while the dialog is still
                // showing.
                if (ChooseAvatarDialog.this.onChooseAvatarListener != null) {
                    ChooseAvatarDialog.this.onChooseAvatarListener.onChooseAlbum();
                }
                ChooseAvatarDialog.this.dismiss();
            }
        });
        xsSdkDialogChooseAvatarBindingInflate.tvTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (ChooseAvatarDialog.this.onChooseAvatarListener != null) {
                    ChooseAvatarDialog.this.onChooseAvatarListener.onChooseTakePhoto();
                }
                ChooseAvatarDialog.this.dismiss();
            }
        });
    }

    /**
     * Replaces any earlier listener and returns the dialog, so a call can chain straight into
     * show().
     */
    public ChooseAvatarDialog setOnChooseAvatarListener(OnChooseAvatarListener onChooseAvatarListener) {
        this.onChooseAvatarListener = onChooseAvatarListener;
        return this;
    }
}
