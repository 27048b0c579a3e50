package vendor;

import oaid.OaidException;
import oaid.OaidListener;
import oaid.OaidProvider;

/**
 * The last provider of the fallback chain, for devices that no vendor service serves.
 */
public final class DefaultOaidProvider implements OaidProvider
{
    @Override
    public boolean isSupported2()
    {
        return false;
    }

    @Override
    public void getOaid(OaidListener oaidListener)
    {
        oaidListener.onOAIDGetError(new OaidException("Unsupported"));
    }
}
