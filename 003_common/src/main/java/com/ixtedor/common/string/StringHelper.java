package com.ixtedor.common.string;

/**
 * Contains some generic functions for strings
 */
public class StringHelper {

    /** Characters that are not allowed in file names on the supported systems. */
    private static final String INVALID_FILE_NAME_CHARS = "\\/:*?\"<>|";

    /**
     * Holds only static helpers and is never instantiated.
     */
    private StringHelper() {
    }

    /**
     * Returns an empty string for null, the string itself otherwise.
     * @param s
     * @return
     */
    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * Tells whether the string is null or has no characters.
     * @param s
     * @return
     */
    public static boolean isNullOrEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * Returns an empty string for null, the <Code>toString</Code> of the object otherwise.
     * @param o
     * @return
     */
    public static String objectToString(Object o) {
        return o == null ? "" : o.toString();
    }

    /**
     * Reads a double from a text field. A comma is taken as decimal separator.
     * Empty or invalid text gives 0.
     * @param s
     * @return
     */
    public static double stringToDouble(String s) {
        if (isNullOrEmpty(s)) {
            return 0;
        }
        try {
            return Double.parseDouble(s.trim().replace(',', '.'));
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    /**
     * Reads an integer from a text field. A decimal part is dropped.
     * Empty or invalid text gives 0.
     * @param s
     * @return
     */
    public static int stringToInteger(String s) {
        if (isNullOrEmpty(s)) {
            return 0;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException ex) {
            return (int) stringToDouble(s);
        }
    }

    /**
     * Reads a Float from a text field. A comma is taken as decimal separator.
     * Empty or invalid text gives null.
     * @param s
     * @return
     */
    public static Float stringToFloat(String s) {
        if (s == null || s.trim().length() == 0) {
            return null;
        }
        try {
            return Float.valueOf(s.trim().replace(',', '.'));
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    /**
     * Appends <Code>value</Code> to the comma separated list <Code>list</Code>
     * unless the list already holds it. For example ("A, B", "C") gives "A, B, C"
     * and ("A, B", "B") gives "A, B".
     * @param list
     * @param value
     * @return
     */
    public static String concStringCommaIfNotExist(String list, String value) {
        if (isNullOrEmpty(value)) {
            return nullToEmpty(list);
        }
        if (isNullOrEmpty(list)) {
            return value;
        }
        for (String item : list.split(",")) {
            if (item.trim().equals(value.trim())) {
                return list;
            }
        }
        return list + ", " + value;
    }

    /**
     * Returns a name that can be used as file name: each character not allowed in
     * file names (and each control character) is replaced by an underscore.
     * @param name
     * @return
     */
    public static String getFriendlyFileName(String name) {
        if (name == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(name.length());
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c < ' ' || INVALID_FILE_NAME_CHARS.indexOf(c) >= 0) {
                sb.append('_');
            } else {
                sb.append(c);
            }
        }
        return sb.toString().trim();
    }

    /**
     * Puts the given line feed in place of each line break of the message.
     * When the line feed is null the message is returned unchanged.
     * @param lineFeed text used as line feed, e.g. "&lt;br&gt;"
     * @param msg
     * @return
     */
    public static String insertLF(String lineFeed, String msg) {
        if (msg == null || lineFeed == null) {
            return msg;
        }
        return msg.replace("\r\n", "\n").replace("\n", lineFeed);
    }
}
