/*
 * One click listener class serves three buttons of MivaTixWebActivity, and kind picks which static
 * handler receives the activity and the clicked view.
 */
package com.mivatix.box.ui.common;

import android.view.View;

public final class WebActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final MivaTixWebActivity activity;

    public WebActivityClickListener(MivaTixWebActivity mivaTixWebActivity, int i) {
        this.kind = i;
        this.activity = mivaTixWebActivity;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 goes back and 1 closes; any other value, not only 2, retries.
        switch (this.kind) {
            case 0:
                MivaTixWebActivity.onBackClicked(this.activity, view);
                return;
            case 1:
                MivaTixWebActivity.onCloseClicked(this.activity, view);
                return;
            default:
                MivaTixWebActivity.onRetryClicked(this.activity, view);
                return;
        }
    }
}
