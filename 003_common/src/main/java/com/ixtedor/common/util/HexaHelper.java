package com.ixtedor.common.util;

/**
 * Contains some functions for hexadecimal text
 */
public class HexaHelper {

    /**
     * Holds only static helpers and is never instantiated.
     */
    private HexaHelper() {
    }

    /**
     * Turns hexadecimal text (two digits a byte, upper or lower case) into bytes,
     * e.g. "0aFF" gives {0x0a, 0xff}.
     * @param s
     * @return
     * @throws IllegalArgumentException when the text has an odd length or a non hexadecimal digit
     */
    public static byte[] hexStringToByteArray(String s) {
        int len = s.length();
        if (len % 2 != 0) {
            throw new IllegalArgumentException("Odd length of hexadecimal text: " + len);
        }
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            int high = Character.digit(s.charAt(i), 16);
            int low = Character.digit(s.charAt(i + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("Not a hexadecimal digit at " + i);
            }
            data[i / 2] = (byte) ((high << 4) + low);
        }
        return data;
    }
}
