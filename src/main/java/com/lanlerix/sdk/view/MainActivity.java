package com.lanlerix.sdk.view;

import android.app.Activity;

/** The YHL page's activity: leaving the SDK closes it. */
public class MainActivity extends Activity {
    public void exitSdk(boolean finish) {
        if (finish) {
            finish();
        }
    }
}
