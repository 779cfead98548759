package com.ixtedor.common.security;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

/**
 * Encriptador de cadenas de caracteres de implementacion SHA (SHA-1), de una sola via.
 */
public class EncryptSHA {

    protected EncryptSHA() {
    }

    /**
     * Obtiene el hash SHA-1 de los bytes UTF-8 de la cadena, en 40 digitos hexadecimales
     * en minusculas.
     * @param s la cadena
     * @return el hash
     */
    public static String encript(String s) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            return HexFormat.of().formatHex(md.digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException ex) {
            // Every Java platform has SHA-1.
            throw new IllegalStateException(ex);
        }
    }
}
