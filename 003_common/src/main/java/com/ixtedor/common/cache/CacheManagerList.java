package com.ixtedor.common.cache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Cache manager that stores maps of lists of elements.
 */
public class CacheManagerList<E, T> {

    private Map<String, Map<E, List<T>>> mapCache;

    public CacheManagerList() {
        mapCache = new HashMap<String, Map<E, List<T>>>();
    }

    /**
     * Adds a map into the cache
     */
    public void add(String key, Map<E, List<T>> map) {
        // Stores the map as given, with no copy and no null check. Later changes to the passed map
        // show up in the cache.
        mapCache.put(key, map);
    }

    /**
     * Fetch a copy of the map stored in the cache
     */
    public Map<E, List<T>> fetchValues(String name) {
        Map<E, List<T>> values = mapCache.get(name);
        if (values != null) {
            // Shallow copy: the outer map is new, but its lists are the cached ones.
            return new HashMap<E, List<T>>(values);
        } else {
            return null;
        }
    }

    /**
     * Fetch a copy of the specific list stored in a cache
     */
    public List<T> fetchValues(String name, E key) {
        Map<E, List<T>> map = mapCache.get(name);
        if (map != null && map.get(key) != null) {
            // The list is copied, but its elements are shared with the cache.
            return new ArrayList<T>(map.get(key));
        } else {
            return null;
        }
    }
}
