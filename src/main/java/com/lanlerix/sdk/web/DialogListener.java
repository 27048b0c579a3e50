/*
 * Base button callback; both methods throw NullPointerException unless a subclass overrides them.
 */
package com.lanlerix.sdk.web;

public class DialogListener {
    public void onConfirm() {
        throw null;
    }

    public void onCancel() {
        throw null;
    }
}
