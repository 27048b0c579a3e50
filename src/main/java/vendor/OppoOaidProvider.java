/*
 * Binds a vendor open-id service by explicit component. Once bound, OaidServiceBinder.transact is
 * called on the given descriptor with 1, this app's package name, the SHA-1 of its signing
 * certificate and the string "OUID". The public constructor fills in the com.heytap.openid
 * package, action, class and descriptor. The protected one lets a subclass such as
 * OppoFallbackOaidProvider aim the same flow at another service.
 */
package vendor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

import oaid.OaidListener;
import oaid.OaidProvider;
import oaidservice.OaidServiceBinder;

/**
 * OAID ("OUID") of OPPO, realme and OnePlus devices from the HeyTap open-id service. The service
 * asks for the caller's package name and the SHA-1 of its signature.
 */
public class OppoOaidProvider implements OaidProvider
{
    private final Context context;
    private final String packageName;
    private final String action;
    private final String serviceClass;
    private final String descriptor;

    public OppoOaidProvider(Context context)
    {
        this(context, "com.heytap.openid", "action.com.heytap.openid.OPEN_ID_SERVICE", "com.heytap.openid.IdentifyService", "com.heytap.openid.IOpenID");
    }

    protected OppoOaidProvider(Context context, String packageName, String action, String serviceClass, String descriptor)
    {
        this.context = context;
        this.packageName = packageName;
        this.action = action;
        this.serviceClass = serviceClass;
        this.descriptor = descriptor;
    }

    @Override
    public boolean isSupported2()
    {
        return OaidServiceBinder.hasPackage(context, packageName);
    }

    @Override
    public void getOaid(OaidListener oaidListener)
    {
        if (context == null)
        {
            return;
        }
        Intent intent = new Intent(action).setComponent(new ComponentName(packageName, serviceClass));
        OaidServiceBinder.bind(context, intent, oaidListener,
                service -> OaidServiceBinder.transact(service, descriptor, 1, context.getPackageName(), signatureSha1(), "OUID"));
    }

    private String signatureSha1() throws Exception
    {
        // Takes the first signature of this app's own package as reported with GET_SIGNATURES.
        Signature[] signatures = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray()))
        {
            // OR-ing in 0x100 forces three hex digits, so substring(1) keeps exactly two lowercase
            // ones. Byte 0x0A gives "10a", then "0a"; byte -1 masks to 0xFF, becomes 0x1FF, "1ff",
            // then "ff".
            sb.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1));
        }
        return sb.toString();
    }
}
