package com.ixtedor.common.util;

/**
 * Contains some generic functions for objects
 */
public class ObjectHelper {

    /**
     * Holds only static helpers and is never instantiated.
     */
    private ObjectHelper() {
    }

    /**
     * Null safe equality: two nulls are equal, null and a value are not, otherwise
     * <Code>a.equals(b)</Code>.
     * @param a
     * @param b
     * @return
     */
    public static boolean compare(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
