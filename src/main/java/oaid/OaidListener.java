/*
 * Callback pair that reports either an OAID string or the exception that stopped it.
 */
package oaid;

public interface OaidListener
{
    void onOAIDGetComplete(String str);

    void onOAIDGetError(Exception exception);
}
