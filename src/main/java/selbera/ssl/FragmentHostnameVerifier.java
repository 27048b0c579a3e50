/*
 * HostnameVerifier that ignores the fragment passed to its constructor and hands every check to
 * the platform's default HttpsURLConnection hostname verifier, returning its answer unchanged.
 */
package selbera.ssl;

import com.callator.mivatix.core.ui.XSFragment;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 主机名验证,使用系统默认的主机名验证
 */
public class FragmentHostnameVerifier implements HostnameVerifier {
    public FragmentHostnameVerifier(XSFragment xsFragment) {

    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

}
