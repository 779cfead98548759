package com.ixtedor.common.util;

import java.util.HexFormat;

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
        return HexFormat.of().parseHex(s);
    }
}
