package com.ixtedor.common.cache;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Cache manager that stores the collections of elements as well as the specific elements, indexed by
 * {@link OntologyDefinedValueIndex#getIndex()}.
 */
public class CacheManagerCollection<T> implements Serializable {

    /**
     * For each key, mapCache holds the elements by getIndex() and mapColCache holds the collection
     * as passed in.
     */
    private Map<String, Map<Integer, T>> mapCache;
    private Map<String, Collection<T>> mapColCache;

    public CacheManagerCollection() {
        mapCache = new HashMap<String, Map<Integer, T>>();
        mapColCache = new HashMap<String, Collection<T>>();
    }

    public CacheManagerCollection(String key, Collection<T> col) {
        this();
        add(key, col);
    }

    /**
     * Adds a collection into the cache
     */
    public void add(String key, Collection<T> col) {
        Map<Integer, T> elementCache = new HashMap<Integer, T>();
        // A null key or collection is ignored without an error.
        if (key != null && col != null) {
            // The collection is stored before its elements are checked. If an element is rejected,
            // this key points to the new collection while mapCache keeps its old entry.
            mapColCache.put(key, col);
            for (T o1 : col) {
                if (o1 instanceof OntologyDefinedValueIndex) {
                    OntologyDefinedValueIndex ot = (OntologyDefinedValueIndex) o1;
                    // Elements with the same index overwrite one another, so the last one wins.
                    elementCache.put(ot.getIndex(), o1);
                } else {
                    throw new RuntimeException("Unsupported object");
                }
            }
            mapCache.put(key, elementCache);
        }
    }

    /**
     * Fetch a copy of the collection stored in the cache
     */
    public Collection<T> fetchValues(String name) {
        Collection<T> col = mapColCache.get(name);
        if (col != null) {
            // Returns a new list so caller changes don't reach the cache. The elements themselves
            // are shared.
            return new ArrayList<T>(col);
        } else {
            return null;
        }
    }

    /**
     * Fetch the specific element stored in a cache
     */
    public T fetchValue(String name, Integer key) {
        // Returns null when nothing is stored under the name or no element has that index.
        Map<Integer, T> map = mapCache.get(name);
        if (map != null) {
            return map.get(key);
        } else {
            return null;
        }
    }
}
