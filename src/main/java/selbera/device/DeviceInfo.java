/*
 * Reads device identifiers, screen metrics and build fields through the context kept by
 * selbera.context.AppContext, which must be initialised before any method that takes no context.
 * Telephony and serial readings turn a runtime failure, such as a missing permission, into an
 * empty string.
 */
package selbera.device;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import java.util.Locale;
import java.util.UUID;
import selbera.context.AppContext;

/** The device's identifiers and screen, as the hall's URL names them. */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    /** An id of this install, made once and kept. */
    public static String getAppUnique() {
        // The id lives under app_unique in the private xs_sdk preferences, so it survives restarts
        // until the app's data is cleared; a new random UUID is written only when none is stored.
        SharedPreferences prefs = AppContext.getContext().getSharedPreferences("xs_sdk", Context.MODE_PRIVATE);
        String id = prefs.getString("app_unique", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("app_unique", id).apply();
        }
        return id;
    }

    private static TelephonyManager telephony() {
        return (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    /** Read below Android Q only, with READ_PHONE_STATE; empty when it can't be read. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceId() {
        try {
            return telephony().getDeviceId();
        } catch (RuntimeException e) {
            return "";
        }
    }

    @SuppressLint("MissingPermission")
    public static String getImei(int slot) {
        try {
            return telephony().getImei(slot);
        } catch (RuntimeException e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImsi() {
        try {
            return telephony().getSubscriberId();
        } catch (RuntimeException e) {
            return "";
        }
    }

    @SuppressLint("MissingPermission")
    public static String getSerialNumber() {
        try {
            return Build.getSerial();
        } catch (RuntimeException e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        return Settings.Secure.getString(AppContext.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static int[] getScreenResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Pixels from the current display metrics, so width and height follow the current
        // orientation.
        return new int[] {metrics.widthPixels, metrics.heightPixels};
    }

    public static int[] getScreenSize(Activity activity) {
        return getScreenResolution(activity);
    }

    /** The screen's diagonal in inches, e.g. "6.1". */
    public static String getScreenSize(Context context, int width, int height) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Pixel counts over dots per inch give inches per side: 1080 px at 400 xdpi is 2.7 and
        // 2340 px at 400 ydpi is 5.85, whose hypotenuse 6.44 formats as "6.4".
        double inches = Math.hypot(width / metrics.xdpi, height / metrics.ydpi);
        // Locale.US keeps the decimal point a dot whatever the device language.
        return String.format(Locale.US, "%.1f", inches);
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModelName() {
        return Build.PRODUCT;
    }
}
