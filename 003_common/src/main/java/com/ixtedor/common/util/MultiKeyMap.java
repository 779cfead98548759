package com.ixtedor.common.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;
import java.util.TreeSet;

/**
 * This class provides a construct for storing multiple values against a single key.
 * @see java.util.HashMap
 */
public class MultiKeyMap<K, V> implements Serializable {

    static final long serialVersionUID = -4481772765054878537L;
    /**
     * arrKeys and arrValues are parallel lists. The value for arrKeys[i] is always arrValues[i],
     * and every add or remove touches both at the same index.
     */
    private ArrayList<K> arrKeys = new ArrayList<K>();
    private ArrayList<V> arrValues = new ArrayList<V>();

    /**
     * get method returns only the first matched value if there are multiple
     * key matches, which is consistent with the java.util.HashMap method
     */
    public V get(K key) {
        int targetkey = arrKeys.indexOf(key);
        if (targetkey < 0) {
            return null;
        }
        return arrValues.get(targetkey);
    }

    /**
     * put method adds the value right after the first matching key, or at the end if
     * there is no match, keeping existing values for the key
     */
    public void put(K key, V value) {
        // Inserting right after the first match keeps all entries for a key next to each other. It
        // does not keep insertion order: put a=v1, a=v2, a=v3 stores v1, v3, v2.
        int targetkey = arrKeys.indexOf(key);
        if (targetkey < 0) {
            targetkey = arrKeys.size();
        } else {
            targetkey++;
        }
        arrKeys.add(targetkey, key);
        arrValues.add(targetkey, value);
    }

    /**
     * set method replaces all the matched values or adds new record if
     * no match
     */
    public void set(K key, V value) {
        this.remove(key);
        this.put(key, value);
    }

    /**
     * remove all the matching keys and values
     */
    public void remove(K key) {
        int targetkey = arrKeys.indexOf(key);
        while (targetkey > -1) {
            arrKeys.remove(targetkey);
            arrValues.remove(targetkey);
            targetkey = arrKeys.indexOf(key);
        }
    }

    /**
     * get all of the records matching the key
     */
    public Collection<V> getAll(K key) {
        // Relies on a key's entries being contiguous, which put guarantees, so everything from the
        // first to the last index belongs to the key.
        int firstKey = arrKeys.indexOf(key);
        int lastKey = arrKeys.lastIndexOf(key);
        ArrayList<V> arrOut = new ArrayList<V>();
        if (firstKey == -1) {
            return arrOut;
        }

        for (int i = firstKey; i <= lastKey; i++) {
            arrOut.add(arrValues.get(i));
        }

        return arrOut;
    }

    /**
     * get all of the values returned in a collection
     */
    public Collection<V> getAllValues() {
        // A shallow copy. Changing the returned list leaves the map alone, but the value objects
        // are shared.
        return (Collection<V>) arrValues.clone();
    }

    /**
     * get the unique keys from the collection
     */
    public Set<K> keySet() {
        // TreeSet returns keys in sorted order, so keys must be Comparable and non-null or add
        // throws.
        TreeSet<K> hSet = new TreeSet<K>();
        for (K value : arrKeys) {
            hSet.add(value);
        }
        return hSet;
    }

    /**
     * clear the collection
     */
    public void clear() {
        arrKeys.clear();
        arrValues.clear();
    }

    /**
     * compare the two MultiKeyMaps
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (other == null) {
            return false;
        }

        if (!(other instanceof MultiKeyMap)) {
            return false;
        }

        // can compare the key set and values as ArrayList
        @SuppressWarnings("unchecked")
        MultiKeyMap<K, V> o = (MultiKeyMap<K, V>) other;
        boolean isEqual = true;

        // Compares the lists in order, so two maps with the same pairs stored in a different order
        // are not equal.
        isEqual &= arrKeys.equals(o.arrKeys);
        isEqual &= arrValues.equals(o.arrValues);

        return isEqual;
    }

    /**
     * use ArrayList's hashCode function
     */
    @Override
    public int hashCode() {
        int hash = 5;
        hash = 67 * hash + (this.arrKeys != null ? this.arrKeys.hashCode() : 0);
        hash = 67 * hash + (this.arrValues != null ? this.arrValues.hashCode() : 0);
        return hash;
    }
}
