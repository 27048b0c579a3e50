/*
 * IOException that carries an HTTP status code, with a message built from the code and both header
 * maps.
 */
package net.sydalor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public final class HttpResponseException extends IOException
{
    public final int responseCode;

    public HttpResponseException(Map requestHeaders, Map responseHeaders, int responseCode)
    {
        // Locale.ENGLISH keeps the number format in the message fixed whatever the device locale
        // is.
        super(String.format(Locale.ENGLISH, "response code error: %d, \n request headers: %s \n response headers: %s", responseCode, requestHeaders, responseHeaders));
        this.responseCode = responseCode;
        copyHeaders(requestHeaders);
        copyHeaders(requestHeaders);
    }

    /**
     * Builds a new map in which each value is a fresh ArrayList of the original collection; a key
     * that isn't a String or a value that isn't a Collection throws ClassCastException.
     */
    public static HashMap copyHeaders(Map headers)
    {
        HashMap copy = new HashMap();
        Iterator iterator = headers.entrySet().iterator();
        while (iterator.hasNext())
        {
            Map.Entry entry = (Map.Entry) iterator.next();
            copy.put((String) entry.getKey(), new ArrayList((Collection) entry.getValue()));
        }
        return copy;
    }
}
