/*
 * Forwards clicks to one of two static handlers on AppealOrderChatActivity. Selector 0 calls
 * onPrimaryClick.
 */
package com.mivatix.box.ui.appeal;

import android.view.View;

// One listener class for the activity's click handlers; selector picks the handler.
public final class AppealOrderChatClickListener implements View.OnClickListener {
    public final int selector;
    public final AppealOrderChatActivity activity;

    public AppealOrderChatClickListener(AppealOrderChatActivity appealOrderChatActivity, int i) {
        this.selector = i;
        this.activity = appealOrderChatActivity;
    }

    @Override
    public final void onClick(View view) {
        // Any non-zero selector, negatives included, calls onSecondaryClick. The activity is
        // passed explicitly because the handlers are static.
        if (this.selector != 0) {
            AppealOrderChatActivity.onSecondaryClick(this.activity, view);
        } else {
            AppealOrderChatActivity.onPrimaryClick(this.activity, view);
        }
    }
}
