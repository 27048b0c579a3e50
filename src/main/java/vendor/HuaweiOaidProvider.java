/*
 * Looks for the OAID first in the global setting pps_oaid. When that value is empty, unset or
 * unreadable, it binds the open-device-id service of whichever of the three packages is installed.
 * isSupported2 and getOaid share servicePackage, so support means one of those packages is
 * present, not that the setting holds a value.
 */
package vendor;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import oaid.OaidListener;
import oaid.OaidProvider;
import oaidservice.OaidServiceBinder;

/**
 * OAID of Huawei devices: the value the system keeps in Settings.Global, else the open-device-id
 * service of HMS core.
 */
public final class HuaweiOaidProvider implements OaidProvider
{
    private static final String[] PACKAGES = {"com.huawei.hwid", "com.huawei.hwid.tv", "com.huawei.hms"};

    private final Context context;

    public HuaweiOaidProvider(Context context)
    {
        this.context = context;
    }

    private String servicePackage()
    {
        // Array order sets the preference: with the first and third packages both installed, the
        // first is returned.
        for (String packageName : PACKAGES)
        {
            if (OaidServiceBinder.hasPackage(context, packageName))
            {
                return packageName;
            }
        }
        return null;
    }

    @Override
    public boolean isSupported2()
    {
        return servicePackage() != null;
    }

    @Override
    public void getOaid(OaidListener oaidListener)
    {
        if (context == null)
        {
            return;
        }
        try
        {
            String oaid = Settings.Global.getString(context.getContentResolver(), "pps_oaid");
            // Answers from the setting and returns, so the service is bound only when the value is
            // null or empty or the read threw.
            if (!TextUtils.isEmpty(oaid))
            {
                oaidListener.onOAIDGetComplete(oaid);
                return;
            }
        }
        catch (Exception ignored)
        {
            // Falls back to the service.
        }
        String packageName = servicePackage();
        // With no package found, the first entry is bound anyway.
        OaidServiceBinder.bind(context, new Intent("com.uodis.opendevice.OPENIDS_SERVICE").setPackage(packageName == null ? PACKAGES[0] : packageName),
                oaidListener, service -> OaidServiceBinder.transact(service, "com.uodis.opendevice.aidl.OpenDeviceIdentifierService", 1));
    }
}
