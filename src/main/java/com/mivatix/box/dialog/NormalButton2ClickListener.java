/*
 * Forwards clicks from the dialog's views to one of three static handlers on NormalButton2Dialog.
 * The handler is chosen by the selector, which is fixed when the listener is built, so one class
 * serves every button.
 */
package com.mivatix.box.dialog;

import android.view.View;

// One listener class for the dialog's click handlers; selector picks the handler.
public final class NormalButton2ClickListener implements View.OnClickListener {
    public final int selector;
    public final NormalButton2Dialog dialog;

    public NormalButton2ClickListener(NormalButton2Dialog normalButton2Dialog, int i) {
        this.selector = i;
        this.dialog = normalButton2Dialog;
    }

    @Override
    public final void onClick(View view) {
        // Selector 0 calls onSecondClick and 1 calls onFirstClick. Every other value, negatives
        // included, falls through to onThirdClick.
        switch (this.selector) {
            case 0:
                NormalButton2Dialog.onSecondClick(this.dialog, view);
                return;
            case 1:
                NormalButton2Dialog.onFirstClick(this.dialog, view);
                return;
            default:
                NormalButton2Dialog.onThirdClick(this.dialog, view);
                return;
        }
    }
}
