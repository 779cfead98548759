/*
 * Raw HashMap that upper-cases String keys on put, get, containsKey and remove, so "quartz" and
 * "QUARTZ" reach one entry; keys of any other type pass through unchanged.
 */
package pointcounter.ui;

import java.util.HashMap;

// String keys are stored and looked up in upper case
public class CaseInsensitiveMap extends HashMap {

    @Override
    public Object get(Object key) {
        // toUpperCase() with no argument uses the default locale, the same one put uses, so stored
        // and looked-up keys agree while that locale stays the same.
        if (key instanceof String) {
            return super.get(((String) key).toUpperCase());
        } else {
            return super.get(key);
        }
    }

    @Override
    public boolean containsKey(Object key) {
        if (key instanceof String) {
            return super.containsKey(((String) key).toUpperCase());
        } else {
            return super.containsKey(key);
        }
    }

    @Override
    public Object remove(Object key) {
        if (key instanceof String) {
            return super.remove(((String) key).toUpperCase());
        } else {
            return super.remove(key);
        }
    }

    @Override
    public Object put(Object key, Object value) {
        if (key instanceof String) {
            return super.put(((String) key).toUpperCase(), value);
        } else {
            return super.put(key, value);
        }
    }
}
