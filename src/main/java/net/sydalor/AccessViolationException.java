/*
 * Checked access exception that only passes its message on to IllegalAccessException.
 */
package net.sydalor;

public final class AccessViolationException extends IllegalAccessException
{
    public AccessViolationException(String s)
    {
        super(s);
    }
}
