/*
 * Wraps the Apache HTTP client's SSLSocketFactory so that HTTPS connections check server
 * certificates against a KeyStore the caller supplies.
 */
package com.hw.okm.api;

import org.apache.http.conn.ssl.SSLSocketFactory;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

/**
 * HTTPS 连接工厂，信任给定 KeyStore 中的证书
 */
public class KeyStoreSocketFactory extends SSLSocketFactory {

    /**
     * Passes the KeyStore straight to the library constructor, and any key or algorithm exception
     * it raises reaches the caller.
     */
    public KeyStoreSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException,
            KeyManagementException, KeyStoreException, UnrecoverableKeyException {
        super(truststore);
    }
}
