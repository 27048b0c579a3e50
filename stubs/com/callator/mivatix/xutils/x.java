// Stand-in for xUtils3's org.xutils.x (relocated into the XS SDK; org.xutils:xutils is not served by the
// registry): only the global settings that XSFragment makes, kept here and applied to HttpsURLConnection.
package com.callator.mivatix.xutils;

import android.app.Application;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

public final class x {
    private static Application app;
    private static boolean debug;

    private x() {
    }

    public static final class Ext {
        private Ext() {
        }

        public static void init(Application application) {
            app = application;
        }

        public static void setDebug(boolean value) {
            debug = value;
        }

        public static void setDefaultHostnameVerifier(HostnameVerifier verifier) {
            HttpsURLConnection.setDefaultHostnameVerifier(verifier);
        }
    }
}
