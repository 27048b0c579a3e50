/*
 * Input bar that hides the soft keyboard for its window and then drops its focus, so the field
 * does not keep focus once the keyboard is gone.
 */
package com.mivatix.sdk.tuichat.classicui.widget.input;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

/**
 * The chat's input bar.
 */
public class InputView extends LinearLayout {

    public InputView(Context context) {
        super(context);
    }

    public void hideSoftInput() {
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(getWindowToken(), 0);
        clearFocus();
    }
}
