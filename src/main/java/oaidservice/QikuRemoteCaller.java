package oaidservice;

import android.os.IBinder;

/**
 * Reads the OAID from the Qiku (360 OS) id service.
 */
public final class QikuRemoteCaller implements OaidServiceBinder.RemoteCaller
{
    @Override
    public String call(IBinder service) throws Exception
    {
        return OaidServiceBinder.transact(service, "com.qiku.id.IOAIDInterface", 3);
    }
}
