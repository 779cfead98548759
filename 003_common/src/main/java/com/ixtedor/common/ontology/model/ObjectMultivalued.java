package com.ixtedor.common.ontology.model;

import java.util.HashMap;

/**
 * This class is a multivalued object representation.
 */
public class ObjectMultivalued {

    HashMap hsStore = new HashMap();

    String  p_strName = "";

    public ObjectMultivalued(String name)
    {
        p_strName = name;
    }

    public String getName(){return p_strName;}

    // Returns true when a previous value for the key was replaced
    public boolean add(String key, Object value)
    {
        // Also returns false when the key was previously mapped to null, because put then returns
        // null.
        if (hsStore.put(key, value)!=null)return true;
        return false;
    }

    public Object get(String key)
    {
        return hsStore.get(key);
    }
}
