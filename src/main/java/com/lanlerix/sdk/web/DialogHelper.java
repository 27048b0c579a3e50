/*
 * Builds and shows one of a few numbered dialog kinds from named layout and style resources, and
 * wires their buttons to a DialogListener. showDialog must run first: it picks the layout, creates
 * the DialogView and binds one or two buttons to a shared click listener. Until then dialog is
 * null, and every setter, show and dismiss does nothing. After it, the setters change the built
 * view, and show hands the listener to the dialog before displaying it.
 */
package com.lanlerix.sdk.web;

import android.app.Activity;
import android.widget.TextView;

import com.lanlerix.sdk.util.ResourceUtil;

public class DialogHelper {

    public Activity activity;
    /**
     * Null until showDialog runs; each later showDialog call replaces it.
     */
    public DialogView dialog;
    public DialogListener listener;
    /**
     * One instance is attached to every button that bindButtons wires.
     */
    public DialogClickListener clickListener;


    public DialogHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shares the one-button, no-title layout with DIALOG_TYPE_PUSH_CHANGE.
     */
    private static final int DIALOG_TYPE_STARTUP_NOTICE = 9;

    // define dialog type
    private static final int DIALOG_TYPE_VERIFY = 1;
    private static final int DIALOG_TYPE_PUSH_CHANGE = 2;

    private static final int DIALOG_TYPE_LOCAL = 11;

    public void showDialog(int type, DialogListener listener) {
        this.listener = listener;

        // Types with no case here leave layoutId at 0.
        int layoutId = 0;
        switch (type) {
            case DIALOG_TYPE_VERIFY:
                layoutId = ResourceUtil.getResourceId(activity, "layout", "yhl_dialog_normal");
                break;
            case DIALOG_TYPE_PUSH_CHANGE:
            case DIALOG_TYPE_STARTUP_NOTICE:
                layoutId = ResourceUtil.getResourceId(activity, "layout", "yhl_dialog_notitle_onebtn");
                break;
            case DIALOG_TYPE_LOCAL:
                layoutId = ResourceUtil.getResourceId(activity, "layout", "yhl_dialog_normal_notitle");
                break;

            default:
                break;
        }
        // Built from the listener argument before the dialog exists, so bindButtons below can
        // attach it.
        clickListener = new DialogClickListener(
                activity.getApplicationContext(), listener);

        dialog = new DialogView(activity, ResourceUtil.getResourceId(activity, "style", "YHLDialog"), layoutId);
        // A new dialog never closes on an outside touch; setCanceledOnTouchOutside2 can change
        // that afterwards.
        dialog.setCanceledOnTouchOutside(false);

        // The button count follows the layout: types 1 and 11 bind left and right, types 2 and 9
        // bind the single button, and any other type binds none.
        switch (type) {
            case DIALOG_TYPE_LOCAL:
            case DIALOG_TYPE_VERIFY:
                bindButtons(2);
                break;
            case DIALOG_TYPE_PUSH_CHANGE:
            case DIALOG_TYPE_STARTUP_NOTICE:
                bindButtons(1);
                break;
            default:
                break;
        }
    }

    /**
     * The left and right button setters look up ids that bindButtons wires only for types 1 and
     * 11.
     */
    public void setRightButtonTextColor(int color) {
        if (dialog != null) {
            TextView btnRight = (TextView) dialog.findViewById(ResourceUtil.getResourceId(activity, "id", "yhl_dialog_btn_right"));

            btnRight.setTextColor(color);
        }
    }

    public void setRightButtonText(String text) {
        if (dialog != null) {
            TextView btnRight = ((TextView) dialog.findViewById(ResourceUtil.getResourceId(activity, "id", "yhl_dialog_btn_right")));

            btnRight.setText(text);
        }
    }

    public void setLeftButtonText(String text) {
        if (dialog != null) {
            TextView btnLeft = ((TextView) dialog.findViewById(ResourceUtil.getResourceId(activity, "id", "yhl_dialog_btn_left")));

            btnLeft.setText(text);
        }
    }

    public void setCanceledOnTouchOutside2(boolean canceledOnTouchOutside) {
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }

    }

    public void show() {
        // Skipped while the activity is finishing, so no dialog is put on a window that is going
        // away.
        if ((dialog != null) && (!activity.isFinishing())) {

            // The dialog gets the listener only here, so it is the one from the latest showDialog
            // call.
            this.dialog.listener = listener;
            dialog.show();
        }
    }


    /**
     * Takes a button count, not a dialog type: 1 binds yhl_dialog_btn, 2 binds left and right, and
     * any other value binds nothing.
     */
    public final void bindButtons(int type) {
        switch (type) {
            case 1:
                TextView button = (TextView) dialog.findViewById(ResourceUtil.getResourceId(activity, "id", "yhl_dialog_btn"));
                button.setOnClickListener(clickListener);
                break;
            case 2:
                TextView btnLeft = (TextView) dialog.findViewById(ResourceUtil.getResourceId(activity, "id", "yhl_dialog_btn_left"));
                TextView btnRight = (TextView) dialog.findViewById(ResourceUtil.getResourceId(activity, "id", "yhl_dialog_btn_right"));
                btnLeft.setOnClickListener(clickListener);
                btnRight.setOnClickListener(clickListener);
                break;
        }
    }

    public void setContent(String string) {
        if (dialog != null) {
            TextView tipsView = ((TextView) dialog.findViewById(ResourceUtil.getResourceId(activity, "id", "yhl_dialog_content")));

            tipsView.setText(string);
        }
    }

    public void setCancelable(boolean cancelable) {
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }

    }

    public void dismiss() {
        if (dialog != null) {
            // cancel is used rather than dismiss, so a cancel listener set on the dialog also
            // runs.
            dialog.cancel();
        }
    }
}
