/*
 * A data user identified by a String ID and carrying a display name; equality and hashing use the
 * ID alone.
 */
package com.ixtedor.geo.model.datamodel.petrobrimpl;

import com.ixtedor.common.model.datamodel.DataUser;

public class PetrobrDataUserImpl implements DataUser<String> {
    static final long serialVersionUID = 610002586065327365l;
    private String strID;
    private String strName;

    public PetrobrDataUserImpl(String id, String name) {
        setID(id);
        setName(name);
    }
    
    public String getID() {
        return strID;
    }

    public final void setID(String id) {
        this.strID = id;
    }

    public String getName() {
        return strName;
    }

    public final void setName(String strName) {
        this.strName = strName;
    }
    
    @Override
    public int hashCode() {
        // Only the ID feeds the hash, matching equals; a null ID gives 23 * 5 + 0 = 115.
        int hash = 5;
        hash = 23 * hash + (this.getID() != null ? this.getID().hashCode() : 0);
        return hash;
    }
    
    @Override
    public boolean equals(Object obj) {
        // Any DataUser implementation matches by ID, not just this class, and two null IDs count
        // as equal; other objects fall back to Object identity.
        if ((obj != null) && (obj instanceof DataUser<?>)) {
            return (getID() == null) ? (((DataUser<?>)obj).getID() == null) : getID().equals(((DataUser<?>)obj).getID());
        } else {
            return super.equals(obj);
        }
    }
    
    @Override
    public String toString() {
        // Shows the name, so it prints null when no name was given.
        return strName;
    }
}
