/*
 * Sets the activity's status bar from a colour string, using defaultColor when color is empty;
 * content and translucent are not read.
 */
package com.fc.tjcpl.sdk.util;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;

import com.fc.tjcpl.sdk.view.CustomViewContent;

public class StatusBarUtils {
    public static void setAutoStatusBar(Activity activity, CustomViewContent content, boolean translucent,
                                        String color, String defaultColor) {
        // e.g. color "" with defaultColor "#FFFFFF" gives white; Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse.
        activity.getWindow().setStatusBarColor(Color.parseColor(TextUtils.isEmpty(color) ? defaultColor : color));
    }
}
