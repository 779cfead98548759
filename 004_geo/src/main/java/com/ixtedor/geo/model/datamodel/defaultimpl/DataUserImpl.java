/*
 * A user record identified by a Double ID and shown by its name; equality and hashing depend only
 * on the ID.
 */
package com.ixtedor.geo.model.datamodel.defaultimpl;

import com.ixtedor.common.model.datamodel.DataUser;

public class DataUserImpl implements DataUser<Double> {
    static final long serialVersionUID = -977755602078482230L;

    private Double intID;
    private String strName;

    public DataUserImpl(Double id, String name) {
        setID(id);
        setName(name);
    }

    @Override
    public Double getID() {
        return intID;
    }

    @Override
    public final void setID(Double id) {
        intID = id;
    }

    @Override
    public String getName() {
        return strName;
    }

    public final void setName(String strName) {
        this.strName = strName;
    }

    @Override
    public int hashCode() {
        int hash = 5;
        // Only the ID is hashed, which matches equals, so users with the same ID and different
        // names land in the same bucket.
        hash = 23 * hash + (getID() != null ? getID().hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        // Matches any DataUser implementation with an equal ID, and two null IDs count as equal.
        // An object that is not a DataUser falls through to identity comparison.
        if (obj != null && obj instanceof DataUser) {
            return this.getID() == null ? ((DataUser) obj).getID() == null : this.getID().equals(((DataUser) obj).getID());
        }

        return super.equals(obj);
    }

    @Override
    public String toString() {
        return strName;
    }
}
