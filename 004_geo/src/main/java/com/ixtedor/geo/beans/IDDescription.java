/*
 * Pairs a description object with an integer rock class so that the pair can serve as a map key,
 * be sorted and be displayed. equals and hashCode both use the two fields, while compareTo and
 * toString read the fields directly without null checks, so both fields should be set before those
 * methods are called.
 */
package com.ixtedor.geo.beans;

import com.ixtedor.common.beans.IDObject;

import java.io.Serializable;

/**
 * 通用ID的描述,附带岩石类型
 *
 */
public class IDDescription implements Comparable, Serializable {

    /** 版本标识. */
    static final long serialVersionUID = -6143466544235961686L;

    /**描述*/
    private IDObject idoDescription;
    /**描述的岩石类型*/
    private Integer intRockClassID;

    /**
     * 构造函数.
     *
     * @param idoDescription  描述
     * @param intRockClassID  岩石类型
     */
    public IDDescription(IDObject idoDescription, Integer intRockClassID) {
        this.idoDescription = idoDescription;
        this.intRockClassID = intRockClassID;
    }

    /**
     * Get the description.
     *
     * @return The description.
     */
    public IDObject getDescription() {
        return idoDescription;
    }

    /**
     * Set the description.
     *
     * @param idoDescription The description.
     */
    public void setDescription(IDObject idoDescription) {
        this.idoDescription = idoDescription;
    }

    /**
     * @return the intRockClassID
     */
    public Integer getRockClassID() {
        return intRockClassID;
    }

    /**
     * @param intRockClassID the intRockClassID to set
     */
    public void setRockClassID(Integer intRockClassID) {
        this.intRockClassID = intRockClassID;
    }

    public String toString() {
        // Rock class 1 appends "(I)" and 2 appends "(M)"; any other value leaves the suffix empty,
        // but the separating space is still added, so class 3 yields the description text followed
        // by one trailing space.
        String str = "";
        if (intRockClassID.equals(1)) {
            str = "(I)";
        } else if (intRockClassID.equals(2)) {
            str = "(M)";
        }
        return idoDescription.toString() + " " + str;
    }

    /* (non-Javadoc)
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    public int compareTo(Object obj) {
        // Orders by the description's name alone and never consults the rock class; the argument
        // must be an IDDescription or the cast throws ClassCastException.
        int n = getDescription().getName().compareTo(((IDDescription) obj).getDescription().getName());
        return n;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Folds both fields in with multiplier 47, a null field adding 0; with both null the
        // result is 47 * (47 * 3) = 6627. It uses the same two fields as equals, so equal objects
        // hash alike.
        int hash = 3;
        hash = 47 * hash + (this.idoDescription != null ? this.idoDescription.hashCode() : 0);
        hash = 47 * hash + (this.intRockClassID != null ? this.intRockClassID.hashCode() : 0);
        return hash;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Requires an exact class match, so an instance of a subclass never equals a plain
        // IDDescription.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final IDDescription other = (IDDescription) obj;
        boolean same = true;
        // A field matches when both sides are null or its equals holds; same stays true only if
        // both fields match.
        same &= (this.idoDescription != null ? this.idoDescription.equals(other.idoDescription) : other.idoDescription == null);
        same &= (this.intRockClassID != null ? this.intRockClassID.equals(other.intRockClassID) : other.intRockClassID == null);
        return same;
    }
}
