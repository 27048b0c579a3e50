/*
 * Dialog button listener that dismisses the dialog through UsbUtil.onCancelClick, whichever button
 * was pressed.
 */
package com.mivatix.sdk.app.util;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        UsbUtil.onCancelClick(dialog, which);
    }
}
