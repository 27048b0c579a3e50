/*
 * Gets the OAID from one of four vendor sources chosen by the mode. Modes 0, 1 and 3 bind a
 * device-id service by explicit component and let OaidServiceBinder.transact make the call; mode 2
 * calls a content provider directly. The one-argument constructor means mode 0. Mode 0, or any
 * number other than 1, 2 or 3, takes the default branch in both isSupported2 and getOaid, so the
 * two methods pick the same source for every mode.
 */
package vendor;

import android.content.ComponentName;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import oaid.OaidException;
import oaid.OaidListener;
import oaid.OaidProvider;
import oaidservice.OaidServiceBinder;

/**
 * OAID from the vendor's device-id service. Mode 0: Coolpad, 1: Lenovo and Motorola (ZUI),
 * 2: Nubia, 3: Samsung.
 */
public final class VendorOaidProvider implements OaidProvider
{
    private final Context context;
    private final int mode;

    public VendorOaidProvider(Context context)
    {
        this(context, 0);
    }

    public VendorOaidProvider(Context context, int mode)
    {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public boolean isSupported2()
    {
        switch (mode)
        {
            case 1:
                return OaidServiceBinder.hasPackage(context, "com.zui.deviceidservice");
            case 2:
                // This mode checks for no package, only a context and API 29 or later. A true
                // answer can still meet a missing provider, which getNubiaOaid reports as an
                // error.
                return context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
            case 3:
                return OaidServiceBinder.hasPackage(context, "com.samsung.android.deviceidservice");
            default:
                return OaidServiceBinder.hasPackage(context, "com.coolpad.deviceidsupport");
        }
    }

    @Override
    public void getOaid(OaidListener oaidListener)
    {
        // A null context returns with no listener callback, unlike the mode 2 failures, which
        // reach onOAIDGetError.
        if (context == null)
        {
            return;
        }
        switch (mode)
        {
            case 1:
                OaidServiceBinder.bind(context, new Intent().setComponent(new ComponentName("com.zui.deviceidservice", "com.zui.deviceidservice.DeviceidService")),
                        oaidListener, service -> OaidServiceBinder.transact(service, "com.zui.deviceidservice.IDeviceidInterface", 1));
                break;
            case 2:
                getNubiaOaid(oaidListener);
                break;
            case 3:
                OaidServiceBinder.bind(context, new Intent().setComponent(new ComponentName("com.samsung.android.deviceidservice", "com.samsung.android.deviceidservice.DeviceIdService")),
                        oaidListener, service -> OaidServiceBinder.transact(service, "com.samsung.android.deviceidservice.IDeviceIdService", 1));
                break;
            default:
                OaidServiceBinder.bind(context, new Intent().setComponent(new ComponentName("com.coolpad.deviceidsupport", "com.coolpad.deviceidsupport.DeviceIdService")),
                        oaidListener, service -> OaidServiceBinder.transact(service, "com.coolpad.deviceidsupport.IDeviceIdManager", 2, context.getPackageName()));
                break;
        }
    }

    /**
     * Nubia answers a provider call with a code (0 = success) and the id or an error message.
     */
    private void getNubiaOaid(OaidListener oaidListener)
    {
        try
        {
            // A null client means nothing answers at that URI; the thrown exception reaches the
            // catch and is reported as an error.
            ContentProviderClient client = context.getContentResolver().acquireUnstableContentProviderClient(Uri.parse("content://cn.nubia.identity/identity"));
            if (client == null)
            {
                throw new OaidException("Nubia identity provider not exists");
            }
            Bundle bundle;
            try
            {
                bundle = client.call("getOAID", null, null);
            }
            finally
            {
                // Closing in finally releases the client even when call throws; that exception
                // still reaches the outer catch.
                client.close();
            }
            if (bundle == null)
            {
                throw new OaidException("OAID query failed: bundle is null");
            }
            // A missing code reads as -1, so only an explicit 0 yields the id. Code 0 with no id
            // still fails on the next check, and the error text then carries the bundle's message,
            // which may be null.
            String oaid = bundle.getInt("code", -1) == 0 ? bundle.getString("id") : null;
            if (oaid == null || oaid.length() == 0)
            {
                throw new OaidException("OAID query failed: " + bundle.getString("message"));
            }
            oaidListener.onOAIDGetComplete(oaid);
        }
        catch (Exception e)
        {
            oaidListener.onOAIDGetError(e);
        }
    }
}
