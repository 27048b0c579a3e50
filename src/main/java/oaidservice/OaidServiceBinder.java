/*
 * Reads an advertising identifier from a bound service in one bind, ask and unbind round trip.
 * bind starts the connection; once the service connects, onServiceConnected runs the RemoteCaller
 * on its binder, reports either the identifier or the failure to the listener, and unbinds.
 * transact is the helper a RemoteCaller uses to make one binder call that returns a string, and
 * hasPackage checks whether a package is installed.
 */
package oaidservice;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import oaid.OaidException;
import oaid.OaidListener;

/**
 * Binds a vendor's OAID service, asks it once through the given caller, reports the answer to the
 * listener and unbinds.
 */
public final class OaidServiceBinder implements ServiceConnection
{
    /**
     * Reads the OAID from the bound service's binder.
     */
    public interface RemoteCaller
    {
        String call(IBinder service) throws Exception;
    }

    private final Context context;
    private final OaidListener listener;
    private final RemoteCaller caller;

    private OaidServiceBinder(Context context, OaidListener listener, RemoteCaller caller)
    {
        this.context = context;
        this.listener = listener;
        this.caller = caller;
    }

    public static void bind(Context context, Intent intent, OaidListener listener, RemoteCaller caller)
    {
        OaidServiceBinder connection = new OaidServiceBinder(context, listener, caller);
        try
        {
            // A false result still needs an unbind, and the OaidException thrown after it is
            // caught below, so the listener gets it through the same error path as an exception
            // from bindService itself.
            if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE))
            {
                try
                {
                    context.unbindService(connection);
                }
                catch (Exception ignored)
                {
                }
                throw new OaidException("Service binding failed");
            }
        }
        catch (Exception e)
        {
            listener.onOAIDGetError(e);
        }
    }

    /**
     * One call on an AIDL interface that takes string arguments and returns a string.
     */
    public static String transact(IBinder service, String descriptor, int code, String... args) throws Exception
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
            // The descriptor token goes first so the service can check which interface is being
            // called; the string arguments follow in order.
            data.writeInterfaceToken(descriptor);
            for (String arg : args)
            {
                data.writeString(arg);
            }
            // Flags 0 make this a blocking two-way call; readException rethrows an error the
            // service wrote, before the string is read.
            service.transact(code, data, reply, 0);
            reply.readException();
            return reply.readString();
        }
        finally
        {
            reply.recycle();
            data.recycle();
        }
    }

    public static boolean hasPackage(Context context, String packageName)
    {
        try
        {
            // A missing package makes getPackageInfo throw, which ends as false, as does a null
            // context.
            return context != null && context.getPackageManager().getPackageInfo(packageName, 0) != null;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service)
    {
        try
        {
            String oaid = caller.call(service);
            if (oaid == null || oaid.length() == 0)
            {
                throw new OaidException("OAID/AAID acquire failed");
            }
            listener.onOAIDGetComplete(oaid);
        }
        catch (Exception e)
        {
            listener.onOAIDGetError(e);
        }
        finally
        {
            try
            {
                // Unbinding in finally ends the connection after one answer, whether it succeeded
                // or failed.
                context.unbindService(this);
            }
            catch (Exception ignored)
            {
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name)
    {
    }
}
