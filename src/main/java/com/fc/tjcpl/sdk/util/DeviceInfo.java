/*
 * Static device and SDK-identity helpers. Two property readers call the hidden
 * android.os.SystemProperties.get through reflection and turn any failure into an empty string.
 * getMarketName combines them with Build.MANUFACTURER and Build.BRAND to choose a vendor-specific
 * property that holds the retail model name. channel, appId and appKey are public static state:
 * isConfigured checks the id and key, and getStateKey folds appId and channel into a per-app key.
 * The remaining helpers resolve resource ids and convert dp to pixels.
 */
package com.fc.tjcpl.sdk.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.fc.tjcpl.sdk.TJListener;

import java.lang.reflect.Method;

public class DeviceInfo {

    public static String channel;
    public static String appId;
    public static String appKey;
    public static TJListener listener;

    public static String getSystemProperty(String propName, String defaultValue){
        String ret = null;
        try
        {
            Class<?> spClz = Class.forName("android.os.SystemProperties");
            Method mh = spClz.getMethod("get", String.class, String.class);
            // get is static, so the receiver argument is ignored.
            ret = (String) mh.invoke(spClz, propName, defaultValue);
        }
        catch(Throwable ex)
        {
            Log.e("getModelName", "get key:"+propName+",err:"+ex.getMessage());
        }
        // A failure leaves ret null, which becomes an empty string rather than defaultValue.
        return ret == null?"":ret;
    }

    public static String getSystemPropertyLower(String propName) {
        String ret = null;
        try {
            Class<?> spClz = Class.forName("android.os.SystemProperties");
            Method mh = spClz.getMethod("get", String.class);
            Object retObj = mh.invoke(null, propName);
            if(null != retObj)
                ret = (String) retObj;
        } catch(Throwable ex) {
        }
        // Errors are swallowed without logging, unlike getSystemProperty. An error or empty value
        // yields an empty string; otherwise the value is lower-cased.
        return TextUtils.isEmpty(ret) ? "": ret.toLowerCase();
    }

    public static String getMarketName() {
        String marketName = null;
        // Branches are tried in order and the first match wins. Vendor names compare ignoring
        // case, so manufacturer "Xiaomi" with brand "Redmi" takes this branch and reads
        // ro.product.marketname.
        if((getManufacturer().equalsIgnoreCase("XIAOMI") || getBrand().equalsIgnoreCase("XIAOMI") || getBrand().equalsIgnoreCase("REDMI")) || !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name",""))) {
            marketName = getSystemProperty("ro.product.marketname", "");
        } else if((getManufacturer().equalsIgnoreCase("HUAWEI") || getBrand().equalsIgnoreCase("HUAWEI") || getBrand().equalsIgnoreCase("华为") || getBrand().equalsIgnoreCase("HONOR")) || isHuaweiOs()) {
            return getSystemProperty("ro.config.marketing_name", "");
        } else if(getManufacturer().equalsIgnoreCase("VIVO") || getBrand().equalsIgnoreCase("VIVO") || !TextUtils.isEmpty(getSystemProperty("ro.vivo.os.version", ""))) {
            marketName =getSystemProperty("ro.vivo.market.name", "");
            // An empty first property falls back to a second one; the OPPO branch below does the
            // same.
            if (TextUtils.isEmpty(marketName)) {
                marketName = getSystemProperty("ro.vivo.product.release.name", "");
            }
        } else if ((getManufacturer().equalsIgnoreCase("OPPO") || getManufacturer().equalsIgnoreCase("realme") || getBrand().equalsIgnoreCase("OPPO") || getBrand().equalsIgnoreCase("realme")
                 || !TextUtils.isEmpty(getSystemProperty("ro.build.version.opporom", ""))) ||
                getManufacturer().equalsIgnoreCase("ONEPLUS")
                || getBrand().equalsIgnoreCase("ONEPLUS")) {
            marketName = getSystemProperty("ro.vendor.oplus.market.name", "");
            if (TextUtils.isEmpty(marketName)) {
                marketName = getSystemProperty("ro.oppo.market.name", "");
            }
        } else if (getManufacturer().equalsIgnoreCase("ZTE") || getBrand().equalsIgnoreCase("ZTE")) {
            marketName = getSystemProperty("ro.vendor.product.ztename", "");
        } else if (getManufacturer().toLowerCase().contains("smartisan") || getBrand().toLowerCase().contains("deltainno")) {
            marketName = getSystemProperty("ro.product.codename", "");
        } else if (getManufacturer().toLowerCase().contains("sony") || getBrand().toLowerCase().contains("sony")) {
            marketName = getSystemProperty("ro.semc.product.name", "");
        } else if (getManufacturer().toLowerCase().contains("infinix") || getBrand().toLowerCase().contains("infinix")) {
            marketName = getSystemProperty("ro.vendor.tran.device.name", "");
        }
        // Null when no branch matched, and an empty string when the matched property is unset.
        return marketName;
    }

    // Detects a Huawei OS via BuildEx or the EMUI / Magic UI version properties
    private static boolean isHuaweiOs() {
        try {
            Class<?> spClz = Class.forName("com.huawei.system.BuildEx");
            // A null parameter-types array and a null args array make this a no-argument static
            // call. A missing class or method is caught and falls through to the property checks.
            Method osBrandMethod = spClz.getMethod("getOsBrand", null);
            Object osBrand = osBrandMethod.invoke(spClz, null);
            // A non-empty OS brand is enough. Otherwise, either version property being set counts.
            if (osBrand != null && osBrand.toString().length() > 0) {
                return true;
            }
        } catch (Throwable err) {
        }
        return !TextUtils.isEmpty(getSystemProperty("ro.build.version.emui", ""))
                || !TextUtils.isEmpty(getSystemProperty("ro.build.version.magic", ""));
    }

    public static boolean isConfigured() {
        // Both appId and appKey must be non-null and non-empty; channel is not checked.
        return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey);
    }

    public static String getManufacturer() {
        // A null Build value becomes an empty string, so getMarketName can call equalsIgnoreCase
        // and toLowerCase without null checks.
        String manufacturer = android.os.Build.MANUFACTURER;
        return TextUtils.isEmpty(manufacturer) ? "" : manufacturer;
    }

    public static int getResourceId(Context context, String type, String resName) {
        String packageName = context.getPackageName();
        // getIdentifier returns 0 when the app's package has no resource with that name and type.
        return context.getResources().getIdentifier(resName, type, packageName);
    }

    public static String getBrand() {
        String brand = android.os.Build.BRAND;
        return TextUtils.isEmpty(brand) ? "" : brand;
    }

    public static String getStateKey(String state) {
        // Null fields are concatenated as the text null. For example, appId "a1", channel "c" and
        // state "x" give state_a1_c_x.
        return "state_" + appId + "_" + channel + "_" + state;
    }

    public static int dpToPx(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to nearest: 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28 px.
        return (int) (dpValue * density + 0.5f);
    }

}
