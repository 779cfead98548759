package com.ixtedor.common.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * Cache system for the application.<br> Singleton class.<br>
 * Holds a hashmap of cache managers
 */
public class CacheSystem {

    /**
     * Created on the first getInstance call and replaced after destroyInstance.
     */
    private static CacheSystem instance = null;
    /**
     * Keyed by class. Values are untyped, so callers cast what they get back.
     */
    private Map<Class, Object> mapCache = null;

    private CacheSystem() {
        mapCache = new HashMap<Class, Object>();
    }

    /**
     * Returns a cache system instance.
     */
    public static CacheSystem getInstance() {
        if (instance == null) {
            instance = new CacheSystem();
        }
        return instance;
    }

    /**
     * Destroys cache system instance.
     *
     */
    public static void destroyInstance() {
        // The next getInstance call builds an empty system. Callers still holding the old instance
        // keep its caches.
        instance = null;
    }

    /**
     * Adds a cache object specifying a class as key
     */
    public void put(Class key, Object cache) {
        // Replaces any cache already stored for the same class.
        mapCache.put(key, cache);
    }

    /**
     * Remove a cache using the key specified
     */
    public void remove(Class key) {
        mapCache.remove(key);
    }

    /**
     * Removes all the caches stored in the cache system
     */
    public void removeAll() {
        mapCache.clear();
    }

    /**
     * Get a cache using the Class key
     */
    public Object get(Class key) {
        return mapCache.get(key);
    }
}
