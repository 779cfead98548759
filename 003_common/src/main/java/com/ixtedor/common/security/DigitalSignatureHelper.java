package com.ixtedor.common.security;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.Certificate;

/**
 * Reads public keys from keystore files and verifies digital signatures.
 */
public class DigitalSignatureHelper {

    private DigitalSignatureHelper() {
    }

    /**
     * Reads the public key of the certificate stored under <Code>alias</Code> in a keystore file
     * (JKS or PKCS12).
     * @param file keystore file
     * @param alias alias of the certificate
     * @param password password of the keystore
     * @return the public key
     * @throws GeneralSecurityException when the keystore can't be read or has no such certificate
     * @throws IOException when the file can't be read
     */
    public static PublicKey getPublicKeyFromFile(File file, String alias, String password)
            throws GeneralSecurityException, IOException {
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        InputStream in = new FileInputStream(file);
        try {
            keyStore.load(in, password == null ? null : password.toCharArray());
        } finally {
            in.close();
        }
        Certificate cert = keyStore.getCertificate(alias);
        if (cert == null) {
            throw new GeneralSecurityException("No certificate under alias " + alias);
        }
        return cert.getPublicKey();
    }

    /**
     * Verifies that <Code>signature</Code> is a signature of <Code>data</Code> made with the
     * private key matching <Code>publicKey</Code> (SHA-1 digest with the key's algorithm,
     * e.g. SHA1withRSA or SHA1withDSA).
     * @param publicKey
     * @param data signed data
     * @param signature signature bytes
     * @return true only when the signature is valid
     * @throws GeneralSecurityException when the key or the signature can't be used
     */
    public static boolean verifySignature(PublicKey publicKey, byte[] data, byte[] signature)
            throws GeneralSecurityException {
        Signature sig = Signature.getInstance("SHA1with" + publicKey.getAlgorithm());
        sig.initVerify(publicKey);
        sig.update(data);
        return sig.verify(signature);
    }
}
