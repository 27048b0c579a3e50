/*
 * Builds the URL the web page is loaded from: the target path under ServerConfig.baseUrl, then
 * query parameters describing the app, the user settings and the device, then a timestamp and a
 * signature over all of them. Each parameter is written both to the Uri builder and to a TreeMap,
 * so the signature input sees exactly the values sent, in key order. Values come from static
 * AppConfig and DeviceInfo fields, so AppConfig must be filled in before buildUrl is called.
 */
package app.web;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import selbera.config.AppConfig;
import selbera.config.ServerConfig;
import selbera.context.AppContext;
import selbera.device.DeviceInfo;
import selbera.sign.SignUtil;

import java.util.Map;
import java.util.TreeMap;

public class UrlBuilder {

    public static UrlBuilder instance;


    /**
     * Lazily creates one shared builder; it keeps no state, so each buildUrl call starts from
     * scratch.
     */
    public static UrlBuilder getInstance() {
        if (instance == null) {
            synchronized (UrlBuilder.class) {
                if (instance == null) {
                    instance = new UrlBuilder();
                }
            }
        }
        return instance;
    }

    public String buildUrl() {
        Log.i("XSSDK", "pageTarget:" + AppConfig.pageTarget + "  oaid:" + AppConfig.oaid);
        // A null or empty pageTarget falls back to the path "task"; either way the path is joined
        // directly onto baseUrl with no separator added.
        String url = AppConfig.pageTarget;
        if (!TextUtils.isEmpty(url)) {
            url = ServerConfig.baseUrl + AppConfig.pageTarget;
        } else {
            url = ServerConfig.baseUrl + "task";
        }
        Uri parse = Uri.parse(url);
        Uri.Builder builder = parse.buildUpon();
        String packageName = AppContext.getContext().getPackageName();
        // TreeMap keeps keys in String order, so the signature does not depend on the order
        // parameters are appended. Keys must stay unique: a repeated key would appear twice in the
        // URL but only once in the map.
        TreeMap<String, String> treeMap = new TreeMap<>();

        builder.appendQueryParameter("package_name", packageName);
        treeMap.put("package_name", packageName);

        builder.appendQueryParameter("mt_id", AppConfig.mtId);
        treeMap.put("mt_id", AppConfig.mtId);

        String appUnique = DeviceInfo.getAppUnique();
        builder.appendQueryParameter("app_unique", appUnique);
        treeMap.put("app_unique", appUnique);

        int mt_share_level = AppConfig.shareLevel;
        builder.appendQueryParameter("mt_share_level", mt_share_level + "");
        treeMap.put("mt_share_level", mt_share_level + "");

        String mt_user_id = AppConfig.userId;
        // Optional values that are null or empty are left out of both the URL and the map, so they
        // add no segment to the signature input.
        if (!TextUtils.isEmpty(mt_user_id)) {
            builder.appendQueryParameter("mt_user_id", mt_user_id);
            treeMap.put("mt_user_id", mt_user_id);
        }

        String sdk_ver = "3.5";
        if (!TextUtils.isEmpty(sdk_ver)) {
            builder.appendQueryParameter("sdk_ver", sdk_ver);
            treeMap.put("sdk_ver", sdk_ver);
        }


        int sysVerInt = Build.VERSION.SDK_INT;
        // From Android 10 (Q) on, only oaid is sent, and it is sent even when empty, adding an
        // empty segment to the signature. Older versions send the hardware identifiers below
        // instead.
        if (sysVerInt >= Build.VERSION_CODES.Q) {
            String oaid = AppConfig.oaid;
            if (TextUtils.isEmpty(oaid)) {
                builder.appendQueryParameter("oaid", "");
                treeMap.put("oaid", "");
            } else {
                treeMap.put("oaid", oaid);
                builder.appendQueryParameter("oaid", oaid);
            }
        } else {
            String deviceId = DeviceInfo.getDeviceId();
            if (!TextUtils.isEmpty(deviceId)) {
                builder.appendQueryParameter("device_id", deviceId);
                treeMap.put("device_id", deviceId);
            }
            // Indices 0 and 1 select the values sent as imei1 and imei2.
            String imei1 = DeviceInfo.getImei(0);
            if (!TextUtils.isEmpty(imei1)) {
                builder.appendQueryParameter("imei1", imei1);
                treeMap.put("imei1", imei1);
            }
            String imei2 = DeviceInfo.getImei(1);
            if (!TextUtils.isEmpty(imei2)) {
                builder.appendQueryParameter("imei2", imei2);
                treeMap.put("imei2", imei2);
            }
            String imsi = DeviceInfo.getImsi();
            if (!TextUtils.isEmpty(imsi)) {
                builder.appendQueryParameter("imsi", imsi);
                treeMap.put("imsi", imsi);
            }
            String serial = DeviceInfo.getSerialNumber();
            if (!TextUtils.isEmpty(serial)) {
                builder.appendQueryParameter("serial_number", serial);
                treeMap.put("serial_number", serial);
            }
        }

        String androidId = DeviceInfo.getAndroidId();
        if (!TextUtils.isEmpty(androidId)) {
            builder.appendQueryParameter("android_id", androidId);
            treeMap.put("android_id", androidId);
        }

        // The first two array entries are formatted as width x height, e.g. 1080 and 2340 give
        // "1080x2340", and the same two numbers are passed on to getScreenSize.
        int[] resoulation = DeviceInfo.getScreenResolution(AppContext.getContext());
        builder.appendQueryParameter("screen_resolution", resoulation[0] + "x" + resoulation[1]);
        treeMap.put("screen_resolution", resoulation[0] + "x" + resoulation[1]);
        String size = DeviceInfo.getScreenSize(AppContext.getContext(), resoulation[0], resoulation[1]);
        if (!TextUtils.isEmpty(size)) {
            builder.appendQueryParameter("screen_size", size);
            treeMap.put("screen_size", size);
        }

        String manufacturer = DeviceInfo.getManufacturer();
        if (!TextUtils.isEmpty(manufacturer)) {
            builder.appendQueryParameter("manufacturer", manufacturer);
            treeMap.put("manufacturer", manufacturer);
        }

        String brand = DeviceInfo.getBrand();
        if (!TextUtils.isEmpty(brand)) {
            builder.appendQueryParameter("brand", brand);
            treeMap.put("brand", brand);
        }

        String mobileName = DeviceInfo.getModelName();
        if (!TextUtils.isEmpty(mobileName)) {
            builder.appendQueryParameter("modelName", mobileName);
            treeMap.put("modelName", mobileName);
        }
        String model = Build.MODEL;
        if (!TextUtils.isEmpty(model)) {
            builder.appendQueryParameter("mobile_model", model);
            treeMap.put("mobile_model", model);
        }

        String sysVer = Build.VERSION.RELEASE;
        if (!TextUtils.isEmpty(sysVer)) {
            builder.appendQueryParameter("sys_ver", sysVer);
            treeMap.put("sys_ver", sysVer);
        }
        builder.appendQueryParameter("sys_ver_int", sysVerInt + "");
        treeMap.put("sys_ver_int", sysVerInt + "");

        // Integer division gives whole seconds, e.g. 12345678 ms becomes "12345".
        String timeStamp = System.currentTimeMillis() / 1000 + "";
        builder.appendQueryParameter("timestamp", timeStamp);
        treeMap.put("timestamp", timeStamp);

        // Values in key order joined by '#', followed by the signing key
        StringBuilder sb = new StringBuilder();
        // Only values are joined, not keys, e.g. entries a=1 and b=2 with sign key K give "1#2#K";
        // the Base64 of that string is then passed to SignUtil.sign.
        for (Map.Entry<String, String> entry : treeMap.entrySet()) {
            sb.append(entry.getValue() + "#");
        }
        sb.append(AppConfig.signKey);
        // NO_WRAP keeps the Base64 on one line, with no line breaks.
        String sign = Base64.encodeToString(sb.toString().getBytes(), Base64.NO_WRAP).trim();

        // The signature is appended after its input is built, so it never covers itself, and it is
        // the last query parameter.
        builder.appendQueryParameter("sign", SignUtil.sign(sign));

        return builder.build().toString();
    }

}
