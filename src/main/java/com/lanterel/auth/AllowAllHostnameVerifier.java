/*
 * Hostname verifier whose verify passes every check to the platform's default HttpsURLConnection
 * verifier; verify never reads the stored service.
 */
package com.lanterel.auth;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class AllowAllHostnameVerifier implements HostnameVerifier {
  final AuthService service;

  AllowAllHostnameVerifier(AuthService service) {
    this.service = service;
  }

  public boolean verify(String hostname, SSLSession session) {
    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
  }
}
