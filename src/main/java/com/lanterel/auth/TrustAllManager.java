/*
 * X509TrustManager that passes client and server certificate checks to the first X509TrustManager
 * produced by the platform's default TrustManagerFactory. A new factory is built and initialized
 * on every check, and getAcceptedIssuers returns null.
 */
package com.lanterel.auth;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class TrustAllManager implements X509TrustManager {
  final AuthService service;

  TrustAllManager(AuthService service) {
    this.service = service;
  }

  public void checkClientTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
    defaultTrustManager().checkClientTrusted(certificates, authType);
  }

  public void checkServerTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
    defaultTrustManager().checkServerTrusted(certificates, authType);
  }

  public X509Certificate[] getAcceptedIssuers() {
    return null;
  }

  // Certificate checks are delegated to the platform's default trust store
  private static X509TrustManager defaultTrustManager() throws CertificateException {
    try {
      TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      // Initializing with a null KeyStore makes the factory use the system default trust store.
      factory.init((KeyStore) null);
      for (TrustManager manager : factory.getTrustManagers()) {
        if (manager instanceof X509TrustManager) {
          return (X509TrustManager) manager;
        }
      }
    } catch (GeneralSecurityException e) {
      // Factory setup errors are rethrown as CertificateException, so callers see the same
      // exception type as for a rejected certificate.
      throw new CertificateException(e);
    }
    // Reached only when the factory yields no X509TrustManager, and in that case every check
    // fails.
    throw new CertificateException("No default X509TrustManager available");
  }
}
