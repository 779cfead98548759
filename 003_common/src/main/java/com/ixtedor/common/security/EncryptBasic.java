package com.ixtedor.common.security;

import java.nio.charset.StandardCharsets;

/**
 * Reversible encoding of text kept in local files (e.g. the saved database settings)
 * so that it is not stored as plain text. It is an obfuscation, not a protection.
 */
public class EncryptBasic {

    /** Mask combined with each byte. */
    private static final byte[] MASK = "PointCounterSettings".getBytes(StandardCharsets.US_ASCII);

    /**
     * Encodes the UTF-8 bytes of the text.
     * @param s
     * @return
     */
    public byte[] encryptString(String s) {
        return mask(s.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Decodes bytes made by <Code>encryptString</Code> back to the text.
     * @param b
     * @return
     */
    public String decryptString(byte[] b) {
        return new String(mask(b), StandardCharsets.UTF_8);
    }

    private static byte[] mask(byte[] data) {
        byte[] result = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            result[i] = (byte) (data[i] ^ MASK[i % MASK.length] ^ (i & 0xff));
        }
        return result;
    }
}
