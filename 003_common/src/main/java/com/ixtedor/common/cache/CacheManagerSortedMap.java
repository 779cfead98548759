package com.ixtedor.common.cache;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyIntervalarValue;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Cache manager that stores the sorted maps of elements as well as the specific entries, indexed by
 * {@link OntologyDefinedValueIndex#getIndex()}.
 */
public class CacheManagerSortedMap<E, T> implements Serializable {

    private Map<String, Map<Integer, SortedMap<E, T>>> mapCache;
    private Map<String, SortedMap<E, T>> mapColCache;

    public CacheManagerSortedMap() {
        mapCache = new HashMap<String, Map<Integer, SortedMap<E, T>>>();
        mapColCache = new HashMap<String, SortedMap<E, T>>();
    }

    public CacheManagerSortedMap(String key, SortedMap<E, T> col) {
        this();
        add(key, col);
    }

    /**
     * Adds a sorted map into the cache
     */
    public void add(String key, SortedMap<E, T> map) {

        // A TreeMap, so the indexes iterate in ascending order.
        Map<Integer, SortedMap<E, T>> elementCache = new TreeMap<Integer, SortedMap<E, T>>();
        if (key != null && map != null) {
            // Stored before the values are checked, so a rejected value leaves this entry replaced
            // while mapCache still holds the old one.
            mapColCache.put(key, map);

            Collection<E> keys = map.keySet();
            for (E objKey : keys) {
                T obj = map.get(objKey);

                // Values that carry an index are filed under their own index.
                if (obj instanceof OntologyDefinedValueIndex) {
                    // A TreeMap built without a comparator uses natural ordering, so E must be
                    // Comparable even if the source map used a comparator.
                    SortedMap mapElement = new TreeMap<E, T>();
                    OntologyDefinedValueIndex ot = (OntologyDefinedValueIndex) obj;
                    mapElement.put(objKey, obj);
                    elementCache.put(ot.getIndex(), mapElement);
                } else if (obj instanceof OntologyIntervalarValue) {
                    // interval values are indexed by their key
                    SortedMap mapElement = new TreeMap<E, T>();
                    mapElement.put(objKey, obj);
                    // Interval values are filed under the key's index, so their key must be an
                    // OntologyDefinedValueIndex or the cast throws ClassCastException.
                    elementCache.put(((OntologyDefinedValueIndex) objKey).getIndex(), mapElement);
                } else {
                    throw new RuntimeException("Unsupported object");
                }
            }
            mapCache.put(key, elementCache);
        }
    }

    /**
     * Fetch a copy of the sorted map stored in the cache
     */
    public SortedMap<E, T> fetchValues(String name) {
        SortedMap<E, T> col = mapColCache.get(name);
        if (col != null) {
            // Built from a SortedMap, the copy keeps the source map's ordering. Keys and values
            // are shared.
            return new TreeMap<E, T>(col);
        } else {
            return null;
        }
    }

    /**
     * Fetch a copy of the specific entry stored in a cache
     */
    public SortedMap<E, T> fetchValue(String name, Integer key) {
        Map<Integer, SortedMap<E, T>> map = mapCache.get(name);
        if (map != null && map.get(key) != null) {
            return new TreeMap<E, T>(map.get(key));
        } else {
            return null;
        }
    }
}
