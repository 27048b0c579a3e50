/*
 * Caches a device OAID string behind double-checked locking. getOaid returns the cached value or
 * takes it from the shared OaidSource. When that is empty, it starts an asynchronous request whose
 * callback fills the source, so a later call can pick the value up. initOaid runs the source's
 * fetch once, guarded by a volatile flag. getSystemProperty reads Android system properties by
 * reflection, and OaidSource uses it for vendor detection.
 */
package oaid;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import app.core2.Dispatcher;

public abstract class OaidHelper
{
    /**
     * Shared slot that the asynchronous callback writes and getOaid reads; the no-argument
     * constructor leaves its value null and its type 0.
     */
    public static final OaidSource source = new OaidSource();
    public static volatile boolean initialized = false;
    /**
     * Volatile so that the unlocked first check sees writes made inside the lock.
     */
    public static volatile String cachedOaid = null;

    public static String getOaid(Context context)
    {
        if (TextUtils.isEmpty(cachedOaid))
        {
            synchronized (OaidHelper.class)
            {
                if (TextUtils.isEmpty(cachedOaid))
                {
                    // If no callback has run yet, source.value is still null, so this call caches
                    // an empty string and starts a request.
                    cachedOaid = source.value == null ? "" : source.value;

                    if (cachedOaid == null || cachedOaid.length() == 0)
                    {
                        // The answer lands in source.value, which a later call picks up.
                        OaidSource.requestOaid(context, new OaidListener()
                        {
                            @Override
                            public void onOAIDGetComplete(String str)
                            {
                                source.value = str;
                            }

                            @Override
                            public void onOAIDGetError(Exception exception)
                            {
                            }
                        });
                    }
                }
            }
        }

        // Guard so that callers never get null back.
        if (cachedOaid == null)
        {
            cachedOaid = "";
        }
        return cachedOaid;
    }

    public static void initOaid(Application application, Dispatcher dispatcher)
    {
        if (!initialized)
        {
            synchronized (OaidHelper.class)
            {
                if (!initialized)
                {
                    OaidSource.fetchOaid(application, dispatcher);
                    // Set only after fetchOaid returns, so a second thread waiting on the lock
                    // skips the fetch.
                    initialized = true;
                }
            }
        }
    }

    public static String getSystemProperty(String property, String defaultValue)
    {
        String property2 = null;
        try
        {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            property2 = (String) systemPropertiesClass.getMethod("get", String.class, String.class).invoke(systemPropertiesClass, property, defaultValue);
        }
        catch (Throwable e)
        {
            e.toString();
        }
        // Any reflection failure leaves the result null, and null maps to an empty string rather
        // than to defaultValue.
        return property2 == null ? "" : property2;
    }
}
