package vendor;

import android.content.Context;

/**
 * The newer ColorOS standard-id service (package com.coloros.mcs), used when the HeyTap open-id
 * service is absent.
 */
public final class OppoFallbackOaidProvider extends OppoOaidProvider
{
    public OppoFallbackOaidProvider(Context context)
    {
        super(context, "com.coloros.mcs", "action.com.oplus.stdid.ID_SERVICE", "com.oplus.stdid.IdentifyService", "com.oplus.stdid.IStdID");
    }
}
