package com.lanlerix.sdk.util;

import android.content.Context;

/** Looks the SDK's resources up by name in the app's package (0 when there is none). */
public class ResourceUtil {
    public static int getResourceId(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
