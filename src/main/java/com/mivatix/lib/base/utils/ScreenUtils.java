/*
 * Static helpers for Android screen metrics and window setup: converting dp and sp to pixels and
 * back, reading screen, status bar, action bar and activity sizes, checking orientation, scaling a
 * color's alpha and making the status bar see-through. Overloads without a Context use
 * Utils.getContext(), which must be ready before they are called. Most Context-taking methods
 * return 0 for a null context, and the two reflection-based ones print the exception and return a
 * fallback instead of throwing.
 */
package com.mivatix.lib.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ScreenUtils {

    /**
     * Keeps the RGB channels and scales only the existing alpha by fraction, truncating; e.g.
     * alpha 255 with fraction 0.5 gives 127.
     */
    public static int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    public static float dip2fpx(float dipValue) {
        // Rounds to the nearest whole pixel, then widens back to float; e.g. density 2.75 and 10
        // dp gives 27.5 + 0.5 = 28.0.
        return (float) (int) (getDensity() * dipValue + 0.5);
    }

    public static int dip2px(float dipValue) {
        return (int) (getDensity() * dipValue + 0.5);
    }

    public static int dip2px(int dipValue) {
        return (int) (getDensity() * dipValue + 0.5);
    }
    public static int getActionBarHeight() {
        return getActionBarHeight(Utils.getContext());
    }

    public static int getActionBarHeight(Context context) {

        TypedValue typedValue = new TypedValue();
        // Falls through to 0 when the context is null or the theme does not resolve the action bar
        // size attribute.
        if ((context != null) && context.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            return TypedValue.complexToDimensionPixelSize(typedValue.data, context.getResources().getDisplayMetrics());
        }
        return 0;

    }

    public static int getActivityHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }
        // Measures the root of the content view's hierarchy, not the content view itself; before
        // layout the height is 0.
        View view = activity.findViewById(android.R.id.content);
        if (view == null) {
            return 0;
        }
        view = view.getRootView();
        if (view == null) {
            return 0;
        }
        return view.getHeight();
    }

    public static float getDensity() {
        // Read from the global context on every call, so dp conversions follow the current
        // configuration.
        return Utils.getContext().getResources().getDisplayMetrics().density;
    }

    public static int getRealScreenHeight(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        try {
            // getRealSize is reached by reflection; if the lookup or call fails, the trace is
            // printed and the point stays at 0. The activity must not be null.
            Method method = Display.class.getMethod("getRealSize", Point.class);
            method.invoke(display, point);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return point.y;
    }


    private static float getScaledDensity(Context context) {
        return context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static int getScreenHeight() {
        return getScreenHeight(Utils.getContext());
    }

    public static int getScreenHeight(Context context) {
        if (context == null) {
            return 0;
        }
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.heightPixels;
    }

    public static float getScreenHeightDp() {
        float density = Utils.getContext().getResources().getDisplayMetrics().density;

        // Falls back to 1 so a zero or negative density never becomes the divisor.
        if (density <= 0.0f) {
            density = 1.0f;
        }

        DisplayMetrics displayMetrics = Utils.getContext().getResources().getDisplayMetrics();
        // The 0.5 is added but the result stays a float; e.g. 1920 px at density 3.0 gives 640.5.
        return (displayMetrics.heightPixels / density) + 0.5f;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static int getScreenRealHeight() {
        return getScreenRealHeight(Utils.getContext());
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static int getScreenRealHeight(Context context) {
        if (context == null) {
            return 0;
        }
        // Uses the application context's window manager; if it is null, the point stays at 0,0 and
        // 0 is returned.
        WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getRealSize(point);
        }
        return point.y;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static int getScreenRealWidth() {
        return getScreenRealWidth(Utils.getContext());
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static int getScreenRealWidth(Context context) {
        if (context == null) {
            return 0;
        }
        WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getRealSize(point);
        }
        return point.x;
    }

    public static int getScreenWidth() {
        return getScreenWidth(Utils.getContext());
    }

    public static int getScreenWidth(Context context) {
        if (context == null) {
            return 0;
        }
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.widthPixels;
    }

    public static float getScreenWidthDp() {
        float density = Utils.getContext().getResources().getDisplayMetrics().density;
        if (density <= 0.0f) {
            density = 1.0f;
        }
        DisplayMetrics displayMetrics = Utils.getContext().getResources().getDisplayMetrics();
        return (displayMetrics.widthPixels / density) + 0.5f;
    }

    public static int getStatusBarHeight() {
        return getStatusBarHeight(Utils.getContext());
    }

    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        Resources resources = context.getResources();
        // The system dimen is found by name in the android package at run time, not through a
        // compiled resource id.
        return resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));
    }

    public static int getStatusHeight(Context context) {

        // Stays -1 when any reflection step or the resource lookup throws, including for a null
        // context.
        int statusHeight = -1;
        try {
            // The resource id comes from a public static field of the internal dimen class; the
            // instance exists only to pass to Field.get.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object obj = clazz.newInstance();
            Field field = clazz.getField("status_bar_height");
            int temp = Integer.parseInt(field.get(obj).toString());
            statusHeight = context.getResources().getDimensionPixelSize(temp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    /**
     * 该Activity是否为竖屏模式
     *
     * @return act为空或获取为竖屏是返回true, 否则返回false
     */
    public static boolean isPortrait(Activity act) {
        // A null activity counts as portrait.
        if (act == null) {
            return true;
        }

        final View view = act.findViewById(android.R.id.content);
        if (view != null) {
            final View rootView = view.getRootView();
            if (rootView != null) {
                int width = rootView.getWidth();
                int height = rootView.getHeight();
                // Uses the laid-out root size only when both sides are positive; a square view
                // counts as landscape because height must exceed width.
                if (width > 0 && height > 0) {
                    return height > width;
                }
            }
        }

        // Before layout, falls back to the display metrics of the activity's resources.
        DisplayMetrics metrics = act.getResources().getDisplayMetrics();
        return metrics.heightPixels > metrics.widthPixels;
    }

    public static int px2dip(int pxValue) {
        // Divides by density and rounds; e.g. 100 px at density 3.0 gives 33.33 + 0.5, cast to 33.
        return (int) (pxValue / getDensity() + 0.5f);
    }

    public static void setTranslucent(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    public static void setTranslucentBar(Activity activity) {
        Window window = activity.getWindow();
        //设置透明状态栏,这样才能让 ContentView 向上
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // Layout-fullscreen lets the content extend under the status bar.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        window.getDecorView().setSystemUiVisibility(option);
        //需要设置这个 flag 才能设置状态栏颜色
        window.addFlags(Integer.MIN_VALUE);
        // The translucent flag added above is cleared again before the status bar color is set to
        // transparent.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //设置状态栏颜色
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static float sp2px(int spValue) {
        // Scales by scaledDensity, which follows the font size setting, with no rounding; e.g. 14
        // sp at 3.0 gives 42.0.
        return getScaledDensity(Utils.getContext()) * spValue;
    }

    public static float sp2px(int spValue, Context context) {
        return getScaledDensity(context) * spValue;
    }

}
