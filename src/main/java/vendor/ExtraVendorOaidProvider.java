/*
 * Reads the OAID in one of three ways, chosen by the mode passed at construction. Modes 1 and 2
 * query a content provider and read its "value" column; mode 0, and any other number, binds the id
 * service in package com.android.creator. isSupported2 checks the precondition of the same mode
 * that getOaid later uses. The provider paths report through onOAIDGetComplete or onOAIDGetError,
 * while the service path hands the listener to OaidServiceBinder.bind.
 */
package vendor;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import oaid.OaidException;
import oaid.OaidHelper;
import oaid.OaidListener;
import oaid.OaidProvider;
import oaidservice.OaidServiceBinder;

/**
 * OAID of Freeme OS (mode 0, through its id service), Meizu Flyme (mode 1) and Vivo (mode 2), both
 * through a content provider that answers in a "value" column.
 */
public final class ExtraVendorOaidProvider implements OaidProvider
{
    private final Context context;
    private final int mode;

    public ExtraVendorOaidProvider(Context context, int mode)
    {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public boolean isSupported2()
    {
        if (context == null)
        {
            return false;
        }
        // Any mode other than 1 or 2, such as 0 or 5, falls to the default branch here and in
        // getOaid.
        switch (mode)
        {
            case 1:
                return context.getPackageManager().resolveContentProvider("com.meizu.flyme.openidsdk", 0) != null;
            case 2:
                // Needs API 29 or later and the system property to read exactly "1"; an unset
                // property reads as "0", which gives false.
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && "1".equals(OaidHelper.getSystemProperty("persist.sys.identifierid.supported", "0"));
            default:
                return OaidServiceBinder.hasPackage(context, "com.android.creator");
        }
    }

    @Override
    public void getOaid(OaidListener oaidListener)
    {
        // A null context ends the call without any listener callback.
        if (context == null)
        {
            return;
        }
        switch (mode)
        {
            case 1:
                query(oaidListener, Uri.parse("content://com.meizu.flyme.openidsdk/"), new String[]{"oaid"});
                break;
            case 2:
                query(oaidListener, Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"), null);
                break;
            default:
                OaidServiceBinder.bind(context, new Intent("android.service.action.msa").setPackage("com.android.creator"),
                        oaidListener, service -> OaidServiceBinder.transact(service, "com.android.creator.IdsSupplier", 3));
                break;
        }
    }

    private void query(OaidListener oaidListener, Uri uri, String[] selectionArgs)
    {
        // The array is passed as selection arguments with a null selection; try-with-resources
        // closes the cursor on success and on error alike.
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, selectionArgs, null))
        {
            // A null cursor or a cursor with no rows leaves oaid null, which the next check turns
            // into an error.
            String oaid = cursor != null && cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex("value")) : null;
            // An empty string also counts as failure, and the thrown OaidException lands in the
            // catch below, so the listener hears these failures through onOAIDGetError.
            if (oaid == null || oaid.length() == 0)
            {
                throw new OaidException("OAID query failed");
            }
            oaidListener.onOAIDGetComplete(oaid);
        }
        catch (Exception e)
        {
            oaidListener.onOAIDGetError(e);
        }
    }
}
