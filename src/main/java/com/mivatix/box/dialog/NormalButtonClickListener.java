/*
 * Forwards clicks from the dialog's views to one of three static handlers on NormalButtonDialog.
 * The handler is chosen by the selector passed to the constructor, so one class serves every
 * button.
 */
package com.mivatix.box.dialog;

import android.view.View;

// One listener class for the dialog's click handlers; selector picks the handler.
public final class NormalButtonClickListener implements View.OnClickListener {
    public final int selector;
    public final NormalButtonDialog dialog;

    public NormalButtonClickListener(NormalButtonDialog normalButtonDialog, int i) {
        this.selector = i;
        this.dialog = normalButtonDialog;
    }

    @Override
    public final void onClick(View view) {
        // This mapping differs from NormalButton2ClickListener: 0 calls onFirstClick and 1 calls
        // onThirdClick. Any other value, negatives included, reaches onSecondClick.
        switch (this.selector) {
            case 0:
                NormalButtonDialog.onFirstClick(this.dialog, view);
                return;
            case 1:
                NormalButtonDialog.onThirdClick(this.dialog, view);
                return;
            default:
                NormalButtonDialog.onSecondClick(this.dialog, view);
                return;
        }
    }
}
