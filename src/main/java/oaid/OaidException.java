package oaid;

/**
 * A failed OAID lookup, as handed to OaidListener.onOAIDGetError.
 */
public class OaidException extends RuntimeException
{
    public OaidException(String message)
    {
        super(message);
    }
}
