/*
 * Toast subclass that keeps the context it was built with and sets FILL_HORIZONTAL gravity with
 * zero offsets.
 */
package com.fc.tjcpl.sdk.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class CenteredToast  extends Toast {
    public Context context;
    public CenteredToast(Context context) {
        super(context);
        this.context = context;
        setGravity(Gravity.FILL_HORIZONTAL, 0, 0);
    }

}
