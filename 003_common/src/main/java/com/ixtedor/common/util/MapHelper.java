package com.ixtedor.common.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Contains some generic functions for maps
 */
public class MapHelper {

    /**
     * Holds only static helpers and is never instantiated.
     */
    private MapHelper() {
    }

    /**
     * Selects a given value in all the maps of a a given list map and loads the values in an array of Objects
     * @param key the desired key to be located
     * @param listMaps A list of hash maps where the values will be added
     * @return An array of Objects with all the returned values
     */
    public static Object[] getArrayFromMapList(String key, List listMaps) {
        // A null list yields null. A map without the key leaves a null slot, so the result always
        // has one entry per map.
        Object[] arResult = null;
        Map map;
        if (listMaps != null) {
            arResult = new Object[listMaps.size()];
            for (int i = 0; i < listMaps.size(); i++) {
                map = (Map) listMaps.get(i);
                arResult[i] = map.get(key);
            }
        }
        return arResult;
    }

    /**
     * Selects a given key in all the maps of a map list and loads in a list
     * @param key the desired key to be located
     * @param listMaps A list of hash maps where the requested key will be located
     * @return A list with all the requested values
     */
    public static List getListFromMapList(String key, List listMaps) {
        // A null list yields null. Missing keys add null, so the result size always equals the
        // list size.
        List arResult = null;
        Map map;
        if (listMaps != null) {
            arResult = new ArrayList(listMaps.size());
            for (int i = 0; i < listMaps.size(); i++) {
                map = (Map) listMaps.get(i);
                arResult.add(map.get(key));
            }
        }
        return arResult;
    }

    /**
     * Changes the name of key that is located in a Map.
     * <p>For example - Given "parent" as the old key and "kee" as the new key:</p>
     * "parent" - 10, "child" - 20, "direction" - 15 - The current key will turn into: "kee" - 10, "child" - 20, "direction" - 15 
     * @param from The current key (old key)
     * @param to The new key name (new key)
     * @param hs The Map where the key change will be done
     */
    public static void replaceKey(String from, String to, Map hs) {
        if (hs != null) {
            // Uses containsKey, so a key mapped to null is still moved. An existing entry under
            // the new key is overwritten: for {a=1, b=2}, replaceKey("a", "b") leaves {b=1}.
            if (hs.containsKey(from)) {
                Object obj = hs.remove(from);
                hs.put(to, obj);
            }
        }
    }

    /**
     * Changes all the Map keys from lower case to upper case.
     * For Example, "mAxpRice" Value 25 will turn into "MAXPRICE" Value 25
     * @param hs The Map which keys will be changed.
     * @return The Map with upper case keys
     */
    @SuppressWarnings("unchecked")
    public static <T extends Map> T changeKeysToUpperCase(T hs) {
        T hsNew = null;
        try {
            // Builds an empty map of the same runtime class so the result keeps the caller's map
            // type. This needs a no-arg constructor it can access.
            hsNew = (T) hs.getClass().newInstance();
        } catch (IllegalAccessException ex) {
            throw new IllegalArgumentException("Cannot create a map of class " + hs.getClass().getName(), ex);
        } catch (InstantiationException ex) {
            throw new IllegalArgumentException("Cannot create a map of class " + hs.getClass().getName(), ex);
        }

        Iterator itKeysValues = hs.entrySet().iterator();
        Object objKey = null;
        while (itKeysValues.hasNext()) {
            Map.Entry mapAux = (Map.Entry) itKeysValues.next();
            // Keys that differ only in case collide. For "max" and "MAX", whichever entry is
            // iterated last keeps the value.
            if (mapAux.getKey() instanceof String) {
                hsNew.put(String.valueOf(mapAux.getKey()).toUpperCase(), mapAux.getValue());
            } else {
                // Keys that are not strings are copied unchanged.
                hsNew.put(mapAux.getKey(), mapAux.getValue());
            }
        }
        return hsNew;
    }
}
