/*
 * Picks and caches an OAID provider for the running device, then asks it for the identifier.
 * requestOaid runs manufacturer, brand and system-property checks in a fixed order and stores the
 * pick in CommonUtils.oaidProvider. When the pick is missing or unsupported, it falls back through
 * UmengLinkListener modes 3 and 2 to DefaultOaidProvider. fetchOaid reads the IMEI or MEID when
 * allowed and requests an OAID only when it finds neither. Instances hold a value and a type, and
 * OaidHelper uses one as a shared slot for the latest OAID.
 */
package oaid;

import app.bridge.EmbedderUtils;
import app.bridge.NativeBridgeHandler;
import app.bridge.QikuOaidProvider;
import app.core2.Dispatcher;
import app.core2.ServiceHolder;
import sdk.openapi.SdkHub;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ralsavex.app.UmengLinkListener;

import common.CommonUtils;

import vendor.DefaultOaidProvider;
import vendor.ExtraVendorOaidProvider;
import vendor.HonorOaidProvider;
import vendor.HuaweiOaidProvider;
import vendor.OppoFallbackOaidProvider;
import vendor.OppoOaidProvider;
import vendor.VendorOaidProvider;

import java.io.File;

public final class OaidSource
{
    /**
     * Path relative to the external storage root.
     */
    private static final String sGuidFilePath = "Android/.GUID_uuid";

    /**
     * Type 1 makes toString wrap the value in angle brackets; other types use the default text.
     */
    public final int type;
    public String value;

    public OaidSource(String value, int type)
    {
        this.type = type;
        this.value = value;
    }

    public OaidSource()
    {
        type = 0;
    }

    /**
     * Returns null on Android R and later, when write permission is missing, or when storage isn't
     * mounted, so callers must check for null.
     */
    public static File getGuidFile(Context context)
    {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R
                && context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
        {
            return new File(Environment.getExternalStorageDirectory(), sGuidFilePath);
        }
        return null;
    }

    public static void requestOaid(Context context, OaidListener listener)
    {
        // Switches to the application context because the chosen provider is kept in a static
        // cache; a null context is passed on unchanged.
        if (context != null && !(context instanceof Application))
        {
            context = context.getApplicationContext();
        }
        // A cached provider skips all detection; the first call sets it and every later call
        // reuses it.
        OaidProvider provider = CommonUtils.oaidProvider;
        if (provider == null)
        {
            String manufacturer = Build.MANUFACTURER;
            // The branches are tried in order and the first match wins: for example, a
            // Xiaomi-branded device that also has a Vivo property still takes the Xiaomi branch.
            if (manufacturer.equalsIgnoreCase("LENOVO") || Build.BRAND.equalsIgnoreCase("LENOVO") || Build.BRAND.equalsIgnoreCase("ZUK"))
            {
                provider = new VendorOaidProvider(context, 1);
            }
            else if (manufacturer.toUpperCase().contains("MOTO") || Build.BRAND.toUpperCase().contains("MOTO")
                    || Build.BRAND.equalsIgnoreCase("MOTOROLA"))
            {
                provider = new VendorOaidProvider(context, 1);
            }
            else if (manufacturer.equalsIgnoreCase("MEIZU") || Build.BRAND.equalsIgnoreCase("MEIZU")
                    || Build.DISPLAY.toUpperCase().contains("FLYME"))
            {
                provider = new ExtraVendorOaidProvider(context, 1);
            }
            else if (manufacturer.equalsIgnoreCase("NUBIA") || Build.BRAND.equalsIgnoreCase("NUBIA"))
            {
                provider = new VendorOaidProvider(context, 2);
            }
            else if (manufacturer.equalsIgnoreCase("XIAOMI") || Build.BRAND.equalsIgnoreCase("XIAOMI")
                    || Build.BRAND.equalsIgnoreCase("REDMI") || manufacturer.equalsIgnoreCase("BLACKSHARK")
                    || Build.BRAND.equalsIgnoreCase("BLACKSHARK") || !TextUtils.isEmpty(OaidHelper.getSystemProperty("ro.miui.ui.version.name", "")))
            {
                // Global Xiaomi builds use UmengLinkListener mode 2: either GMS is present, or the
                // region is not CN and mod_device ends in _global, since && binds tighter than ||.
                if (!TextUtils.isEmpty(OaidHelper.getSystemProperty("ro.com.google.gmsversion", ""))
                        || !OaidHelper.getSystemProperty("ro.miui.region", "").equalsIgnoreCase("CN")
                        && OaidHelper.getSystemProperty("ro.product.mod_device", "").endsWith("_global"))
                {
                    provider = new UmengLinkListener(context, 2);
                }
                else
                {
                    // Otherwise IdProviderImpl is loaded by reflection; if loading or
                    // instantiation fails, owner and channel stay unset and the support check
                    // below decides whether the fallback chain runs.
                    NativeBridgeHandler nativeBridgeHandler = new NativeBridgeHandler();
                    provider = nativeBridgeHandler;
                    nativeBridgeHandler.delegate = context;
                    try
                    {
                        Class<?> clazz = Class.forName("com.android.id.impl.IdProviderImpl");
                        nativeBridgeHandler.owner = clazz;
                        nativeBridgeHandler.channel = clazz.newInstance();
                    }
                    catch (Exception e2)
                    {
                        // Ignore.
                    }
                }
            }
            else if (manufacturer.equalsIgnoreCase("SAMSUNG") || Build.BRAND.equalsIgnoreCase("SAMSUNG"))
            {
                provider = new VendorOaidProvider(context, 3);
            }
            else if (manufacturer.equalsIgnoreCase("VIVO") || Build.BRAND.equalsIgnoreCase("VIVO")
                    || !TextUtils.isEmpty(OaidHelper.getSystemProperty("ro.vivo.os.version", "")))
            {
                provider = new ExtraVendorOaidProvider(context, 2);
            }
            else if (manufacturer.equalsIgnoreCase("ASUS") || Build.BRAND.equalsIgnoreCase("ASUS"))
            {
                provider = new UmengLinkListener(context, 1);
            }
            else
            {
                // Honor devices that don't also report Huawei try the Honor provider first; if it
                // isn't supported, they drop to the next branch, which accepts Honor too.
                HonorOaidProvider honorProvider = null;
                if ((manufacturer.equalsIgnoreCase("HONOR") || Build.BRAND.equalsIgnoreCase("HONOR"))
                        && !manufacturer.equalsIgnoreCase("HUAWEI") && !Build.BRAND.equalsIgnoreCase("HUAWEI"))
                {
                    honorProvider = new HonorOaidProvider(context);
                }
                if (honorProvider != null && honorProvider.isSupported2())
                {
                    provider = honorProvider;
                }
                else if (manufacturer.equalsIgnoreCase("HUAWEI") || Build.BRAND.equalsIgnoreCase("HUAWEI")
                        || manufacturer.equalsIgnoreCase("HONOR") || Build.BRAND.equalsIgnoreCase("HONOR"))
                {
                    provider = new HuaweiOaidProvider(context);
                }
                else
                {
                    // With no Huawei or Honor name, Huawei's OS is detected through the BuildEx
                    // brand or the EMUI or Magic version properties.
                    boolean huaweiOsBrand = false;
                    try
                    {
                        Class<?> cls = Class.forName("com.huawei.system.BuildEx");
                        Object osBrand = cls.getMethod("getOsBrand").invoke(cls);
                        huaweiOsBrand = osBrand != null && osBrand.toString().length() > 0;
                    }
                    catch (Throwable e)
                    {
                        // Ignore.
                    }
                    if (huaweiOsBrand || !TextUtils.isEmpty(OaidHelper.getSystemProperty("ro.build.version.emui", ""))
                            || !TextUtils.isEmpty(OaidHelper.getSystemProperty("ro.build.version.magic", "")))
                    {
                        provider = new HuaweiOaidProvider(context);
                    }
                    else if (manufacturer.equalsIgnoreCase("OPPO") || Build.BRAND.equalsIgnoreCase("OPPO")
                            || Build.BRAND.equalsIgnoreCase("REALME") || !TextUtils.isEmpty(OaidHelper.getSystemProperty("ro.build.version.opporom", ""))
                            || manufacturer.equalsIgnoreCase("ONEPLUS") || Build.BRAND.equalsIgnoreCase("ONEPLUS"))
                    {
                        OppoOaidProvider helper = new OppoOaidProvider(context);
                        // When the primary Oppo provider reports no support, the fallback provider
                        // is used instead.
                        if (helper.isSupported2())
                        {
                            provider = helper;
                        }
                        else
                        {
                            provider = new OppoFallbackOaidProvider(context);
                        }
                    }
                    else if (!manufacturer.toUpperCase().contains("COOL") && !Build.BRAND.toUpperCase().contains("COOL")
                            && !Build.MODEL.toUpperCase().contains("COOL"))
                    {
                        try
                        {
                            // A missing package throws NameNotFoundException, which sends control
                            // to the property probes in the catch.
                            context.getPackageManager().getPackageInfo("com.coolpad.deviceidsupport", 0);
                            provider = new VendorOaidProvider(context);
                        }
                        catch (Throwable e2)
                        {
                            // If none of these properties match, provider stays null and the
                            // fallback chain below picks one.
                            if (OaidHelper.getSystemProperty("ro.odm.manufacturer", "").equalsIgnoreCase("PRIZE"))
                            {
                                provider = new ServiceHolder(context);
                            }
                            else if (!TextUtils.isEmpty(OaidHelper.getSystemProperty("ro.build.freeme.label", "")))
                            {
                                provider = new ExtraVendorOaidProvider(context, 0);
                            }
                            else if (!TextUtils.isEmpty(OaidHelper.getSystemProperty("ro.build.uiversion", "")))
                            {
                                QikuOaidProvider qikuOaidProvider = new QikuOaidProvider();
                                provider = qikuOaidProvider;
                                qikuOaidProvider.useService = true;
                                qikuOaidProvider.context = context;
                            }
                        }
                    }
                    else
                    {
                        provider = new VendorOaidProvider(context);
                    }
                }
            }
            // Cached before the support check; the fallback branch overwrites the cache with its
            // own pick.
            CommonUtils.oaidProvider = provider;
            // Fallback order is UmengLinkListener mode 3, then mode 2, then DefaultOaidProvider,
            // which is taken without any support check.
            if (provider == null || !provider.isSupported2())
            {
                UmengLinkListener umengLinkListener = new UmengLinkListener(context, 3);
                provider = umengLinkListener;
                if (!umengLinkListener.isSupported2())
                {
                    umengLinkListener = new UmengLinkListener(context, 2);
                    provider = umengLinkListener;
                    if (!umengLinkListener.isSupported2())
                    {
                        provider = new DefaultOaidProvider();
                    }
                }
                CommonUtils.oaidProvider = provider;
            }
            else
            {
                // Same object as the detected provider, read back from the cache.
                provider = CommonUtils.oaidProvider;
            }
        }
        // Each path arrives here with a non-null provider: a cached one, a supported detected one,
        // or a fallback.
        provider.getOaid(listener);
    }

    /**
     * Reads the IMEI, then the MEID if that is empty, only below Android Q with READ_PHONE_STATE
     * granted; any exception or error resets the result to empty.
     */
    public static void fetchOaid(Application application, Dispatcher dispatcher)
    {
        String imei = "";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && application.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)
        {
            try
            {
                TelephonyManager telephonyManager = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
                imei = telephonyManager.getImei();
                if (TextUtils.isEmpty(imei))
                {
                    imei = telephonyManager.getMeid();
                }
            }
            catch (Exception | Error e)
            {
                imei = "";
            }
        }
        // When a hardware ID is found, the dispatcher gets reportOaid(null) and no OAID request is
        // made; otherwise an SdkHub in mode 9 becomes the listener.
        if (!TextUtils.isEmpty(imei))
        {
            if (dispatcher != null)
            {
                dispatcher.reportOaid(null);
            }
        }
        else
        {
            SdkHub sdkHub = new SdkHub(9, dispatcher, application);
            requestOaid(application, sdkHub);
        }
    }

    @Override
    public String toString()
    {
        // Type 1 passes "<", the value and '>' to EmbedderUtils.appendAndClose; any other type
        // falls back to Object.toString.
        switch (type)
        {
            case 1:
                return EmbedderUtils.appendAndClose(new StringBuilder("<"), value, '>');
            default:
                return super.toString();
        }
    }
}
