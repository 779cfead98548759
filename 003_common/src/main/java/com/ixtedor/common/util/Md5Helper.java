package com.ixtedor.common.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

/**
 * Contains functions for MD5 hashes
 */
public class Md5Helper {

    /**
     * Holds only static helpers and is never instantiated.
     */
    private Md5Helper() {
    }

    /**
     * Returns the MD5 hash of the UTF-8 bytes of the text as 32 lower case hexadecimal digits.
     * @param s
     * @return
     */
    public static String generateHashFromText(String s) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            return HexFormat.of().formatHex(md.digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException ex) {
            // Every Java platform has MD5.
            throw new IllegalStateException(ex);
        }
    }
}
