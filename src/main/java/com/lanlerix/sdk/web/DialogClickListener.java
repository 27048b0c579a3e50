package com.lanlerix.sdk.web;

import android.content.Context;
import android.view.View;

import com.lanlerix.sdk.util.ResourceUtil;

/** A dialog's buttons: the left one cancels, the right one or the only one confirms. */
public class DialogClickListener implements View.OnClickListener {
    public final Context context;
    public final DialogListener listener;

    public DialogClickListener(Context context, DialogListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceUtil.getResourceId(context, "id", "yhl_dialog_btn_left")) {
            listener.onCancel();
        } else {
            listener.onConfirm();
        }
    }
}
