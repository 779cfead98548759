package com.ixtedor.common.security;

/**
 * Base64 encoder and decoder. Hands on to <Code>java.util.Base64</Code>.
 */
public class Base64 {

    /**
     * Decodes Base64 text; line breaks in the text are ignored.
     * @param s
     * @return
     */
    public byte[] decode(String s) {
        return java.util.Base64.getMimeDecoder().decode(s);
    }

    /**
     * Encodes bytes as Base64 text.
     * @param data
     * @param lineSep true to break the text in lines of 76 characters
     * @return
     */
    public String encodeToString(byte[] data, boolean lineSep) {
        if (lineSep) {
            return java.util.Base64.getMimeEncoder().encodeToString(data);
        }
        return java.util.Base64.getEncoder().encodeToString(data);
    }
}
