/*
 * X509 trust manager that wraps the platform's default one. The constructor takes the first
 * X509TrustManager that the default-algorithm TrustManagerFactory offers, and both check methods
 * forward to it. If the factory threw or offered none, delegate stays null. In that case every
 * check throws CertificateException and the issuer list is empty, so nothing is accepted.
 */
package com.fc.tjcpl.sdk.net;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SystemTrustManager implements X509TrustManager {
    // Platform trust manager that performs the actual certificate validation
    private final X509TrustManager delegate;

    public SystemTrustManager() {
        X509TrustManager found = null;
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trust anchors.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    found = (X509TrustManager) manager;
                    break;
                }
            }
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        // Assigned once, after the try, so the final field is set even when the lookup failed.
        delegate = found;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (delegate == null) {
            throw new CertificateException("No system trust manager");
        }
        delegate.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (delegate == null) {
            throw new CertificateException("No system trust manager");
        }
        delegate.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Returns an empty array, not null, when there is no delegate.
        return delegate == null ? new X509Certificate[0] : delegate.getAcceptedIssuers();
    }
}
