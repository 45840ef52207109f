/*
 * Trust manager that accepts a server chain only when one of its certificates matches a fixed
 * SHA-256 public-key pin and each certificate before that one is signed by the next. FindActivity
 * installs it as the process-wide default for its pairing HTTPS calls.
 */
package com.tv.remote.smarttv.control.smartcast.vizio.activities.wifi;

import java.security.GeneralSecurityException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

import okhttp3.CertificatePinner;

public class Custom implements X509TrustManager {

    /**
     * Compared as whole strings with the output of okhttp's CertificatePinner.pin, which has the
     * form "sha256/" followed by a base64 hash.
     */
    private static final String[] PINS = {
            "sha256/V/fU6Momogy9igcGCVa6ELoyAw/L5a+cCREgbQE03JU="
    };
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
    }

    public void checkServerTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        if (chain != null) {
            for (int i = 0; i < chain.length; i++) {
                // Despite its name, this holds the pin string of chain[i], not a host name.
                final String hostname = CertificatePinner.pin(chain[i]);
                // For a match at index 2, the chain is accepted only if chain[0] is signed by
                // chain[1] and chain[1] by chain[2]. A match at index 0 needs no signature check.
                if (isValidPin(hostname) && isSignedUpTo(chain, i)) return;
            }
        }
        // Reached for a null chain, or when no pinned certificate has a valid signature path down
        // to the leaf.
        throw new CertificateException("Server certificate is not trusted.");
    }

    private boolean isSignedUpTo(X509Certificate[] chain, int end) {
        try {
            // Reads chain[i + 1], so end must be less than chain.length; the caller's loop bound
            // ensures this.
            for (int i = 0; i < end; i++) {
                chain[i].verify(chain[i + 1].getPublicKey());
            }
            return true;
        } catch (GeneralSecurityException e) {
            return false;
        }
    }

    private boolean isValidPin(final String pin) {
        for (final String validPin : PINS) {
            if (validPin.equals(pin)) {
                return true;
            }
        }

        return false;
    }

    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
