package com.ixtedor.common.util;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Contains some generic functions for collections
 */
public class CollectionHelper {

    /**
     * Holds only static helpers and is never instantiated.
     */
    private CollectionHelper() {
    }

    /**
     * Returns a new collection with a null element in the first position followed
     * by the elements of <Code>collection</Code>. The given collection is not changed.
     * A null collection gives a collection holding only the null element.
     * @param collection
     * @return
     */
    public static <T> Collection<T> addNullElementFirstPos(Collection<T> collection) {
        ArrayList<T> result = new ArrayList<T>(collection == null ? 1 : collection.size() + 1);
        result.add(null);
        if (collection != null) {
            result.addAll(collection);
        }
        return result;
    }

    /**
     * Returns an empty collection for null, the collection itself otherwise.
     * @param collection
     * @return
     */
    public static <T> Collection<T> nullToEmpty(Collection<T> collection) {
        return collection == null ? new ArrayList<T>() : collection;
    }
}
