package com.ixtedor.common.cache;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Cache manager that stores the maps of elements as well as the specific entries, indexed by
 * {@link OntologyDefinedValueIndex#getIndex()}.
 */
public class CacheManagerMap<E, T> {

    /**
     * For each key, maps every value's index to a one-entry map holding that entry.
     */
    private Map<String, Map<Integer, Map<E, T>>> mapCache;
    private Map<String, Map<E, T>> mapColCache;

    public CacheManagerMap() {
        mapCache = new HashMap<String, Map<Integer, Map<E, T>>>();
        mapColCache = new HashMap<String, Map<E, T>>();
    }

    public CacheManagerMap(String key, Map<E, T> col) {
        this();
        add(key, col);
    }

    /**
     * Adds a map into the cache
     */
    public void add(String key, Map<E, T> map) {

        // For example, {"a" -> v} where v.getIndex() is 5 gives {5 -> {"a" -> v}}. Values with the
        // same index overwrite one another in key-iteration order.
        Map<Integer, Map<E, T>> elementCache = new HashMap<Integer, Map<E, T>>();
        if (key != null && map != null) {
            // Stored before the values are checked, so a rejected value leaves this entry replaced
            // while mapCache still holds the old one.
            mapColCache.put(key, map);

            Collection<E> keys = map.keySet();
            for (E objKey : keys) {
                T obj = map.get(objKey);

                if (obj instanceof OntologyDefinedValueIndex) {
                    Map mapElement = new HashMap<E, T>();
                    OntologyDefinedValueIndex ot = (OntologyDefinedValueIndex) obj;
                    mapElement.put(objKey, obj);
                    elementCache.put(ot.getIndex(), mapElement);
                } else {
                    // Every value must be an OntologyDefinedValueIndex.
                    throw new RuntimeException("Unsupported object");
                }
            }
            mapCache.put(key, elementCache);
        }
    }

    /**
     * Fetch a copy of the map stored in the cache
     */
    public Map<E, T> fetchValues(String name) {
        Map<E, T> col = mapColCache.get(name);
        if (col != null) {
            // Shallow copy; keys and values are shared with the cache.
            return new HashMap<E, T>(col);
        } else {
            return null;
        }
    }

    /**
     * Fetch a copy of the specific entry stored in a cache
     */
    public Map<E, T> fetchValue(String name, Integer key) {
        Map<Integer, Map<E, T>> map = mapCache.get(name);
        if (map != null && map.get(key) != null) {
            return new HashMap<E, T>(map.get(key));
        } else {
            return null;
        }
    }
}
