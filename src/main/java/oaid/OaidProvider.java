/*
 * Per-vendor OAID source: a support check, then an asynchronous fetch that reports to a listener.
 */
package oaid;

public interface OaidProvider
{
    boolean isSupported2();

    void getOaid(OaidListener oaidListener);
}
