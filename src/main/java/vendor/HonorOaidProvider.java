/*
 * Binds the id service of package com.hihonor.id and, once bound, has OaidServiceBinder.transact
 * call it with the IOAIDService descriptor and 1. isSupported2 only checks that the package is
 * present.
 */
package vendor;

import android.content.Context;
import android.content.Intent;

import oaid.OaidListener;
import oaid.OaidProvider;
import oaidservice.OaidServiceBinder;

/**
 * OAID from the Honor id service (package com.hihonor.id).
 */
public final class HonorOaidProvider implements OaidProvider
{
    private final Context context;

    public HonorOaidProvider(Context context)
    {
        this.context = context;
    }

    @Override
    public boolean isSupported2()
    {
        return OaidServiceBinder.hasPackage(context, "com.hihonor.id");
    }

    @Override
    public void getOaid(OaidListener oaidListener)
    {
        // A null context returns with no listener callback.
        if (context == null)
        {
            return;
        }
        OaidServiceBinder.bind(context, new Intent("com.hihonor.id.HnOaIdService").setPackage("com.hihonor.id"),
                oaidListener, service -> OaidServiceBinder.transact(service, "com.hihonor.cloudservice.oaid.IOAIDService", 1));
    }
}
