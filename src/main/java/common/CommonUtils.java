package common;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import oaid.OaidProvider;

/**
 * Shared static helpers: the OAID provider that oaid.OaidSource.requestOaid chose once, text
 * checks and the status-bar look of the task SDK's pages.
 */
public final class CommonUtils
{
    public static OaidProvider oaidProvider;

    public static boolean isNotEmpty(String str)
    {
        return str != null && str.length() > 0;
    }

    public static void setStatusBarColor(Activity activity, int color)
    {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /** Dark status-bar icons and text, for a light status bar. */
    public static void setStatusBarDarkFont(Window window, boolean dark)
    {
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static int getStatusBarHeight(Context context)
    {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** The app's label, as the launcher shows it. */
    public static String getAppName(Context context)
    {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }
}
