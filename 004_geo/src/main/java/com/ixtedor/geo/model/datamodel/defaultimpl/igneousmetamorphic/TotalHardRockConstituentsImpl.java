/*
 * Abstract base that stores six optional Float amounts for a hard-rock total: silicate,
 * non-silicate, porosity, present maphic, original maphic and felsic minerals. It also keeps a
 * reference to a parent. Each amount has a plain getter and setter with no range check, and null
 * stands for an unset value. setParent refuses null but, unlike the report class, does not
 * register this object on the parent. equals and hashCode are built from the six amounts only, so
 * the parent never affects them.
 */
package com.ixtedor.geo.model.datamodel.defaultimpl.igneousmetamorphic;

import com.ixtedor.geo.model.datamodel.defaultimpl.GeologicalObjectImpl;
import com.ixtedor.geo.model.datamodel.part.Parent;
import com.ixtedor.geo.model.datamodel.total.TotalHardRockConstituents;

public abstract class TotalHardRockConstituentsImpl extends GeologicalObjectImpl implements TotalHardRockConstituents {

    /**
     * Null until setParent is first called; after that it can never return to null, because
     * setParent rejects null.
     */
    private Parent ttParent = null;
    private Float fltSilicate = null;
    private Float fltNonSilicate = null;
    private Float fltPorosity = null;
    private Float fltPresentMaphicMinerals = null;
    private Float fltOriginalMaphicMinerals = null;
    private Float fltFelsicMinerals = null;

    @Override
    public Parent getParent() {
        return ttParent;
    }

    @Override
    public Float getSilicate() {
        return fltSilicate;
    }

    @Override
    public Float getNonSilicate() {
        return fltNonSilicate;
    }

    @Override
    public Float getPorosity() {
        return fltPorosity;
    }

    @Override
    public Float getPresentMaphicMinerals() {
        return fltPresentMaphicMinerals;
    }

    @Override
    public Float getOriginalMaphicMinerals() {
        return fltOriginalMaphicMinerals;
    }

    @Override
    public Float getFelsicMinerals() {
        return fltFelsicMinerals;
    }

    /**
     * Final, so every subclass keeps the null check. The parent is only stored, and no
     * back-reference is set on it.
     */
    @Override
    public final void setParent(Parent parent) {
        if (parent == null) {
            throw new IllegalArgumentException();
        }
        ttParent = parent;
    }

    @Override
    public void setFelsicMinerals(Float felsicVal) {
        fltFelsicMinerals = felsicVal;
    }

    @Override
    public void setPresentMaphicMinerals(Float maphicVal) {
        fltPresentMaphicMinerals = maphicVal;
    }

    @Override
    public void setOriginalMaphicMinerals(Float maphicVal) {
        fltOriginalMaphicMinerals = maphicVal;
    }

    @Override
    public void setNonSilicate(Float nonSilVal) {
        fltNonSilicate = nonSilVal;
    }

    @Override
    public void setPorosity(Float porosVal) {
        fltPorosity = porosVal;
    }

    @Override
    public void setSilicate(Float silVal) {
        fltSilicate = silVal;
    }

    /**
     * Возвращает {@code true}, если этот объект равен указанному,
     * т. е. их значения совпадают.
     *
     * @return {@code true}, если этот объект равен указанному. Возвращает
     * {@code false}, если другой объект {@code null}.
     */
    @Override
    public boolean equals(Object otherObject) {
        if (this == otherObject) {
            return true;
        }   // оба указывают на один адрес

        if (otherObject == null) {
            return false;
        }   // другой объект - null

        // The check is against this abstract base, so two different subclasses holding the same
        // six values compare equal.
        if (!(otherObject instanceof TotalHardRockConstituentsImpl)) {
            return false;
        } // возможно, несовместимо
        // сравниваем поля

        TotalHardRockConstituentsImpl other = (TotalHardRockConstituentsImpl) otherObject;
        boolean isEqual;
        isEqual = true;
        // Float.equals compares bit patterns, so NaN equals NaN while 0.0f and -0.0f count as
        // different values.
        isEqual &= fltSilicate != null ? fltSilicate.equals(other.fltSilicate) : other.fltSilicate == null;
        isEqual &= fltNonSilicate != null ? fltNonSilicate.equals(other.fltNonSilicate) : other.fltNonSilicate == null;
        isEqual &= fltPorosity != null ? fltPorosity.equals(other.fltPorosity) : other.fltPorosity == null;
        isEqual &= fltPresentMaphicMinerals != null ? fltPresentMaphicMinerals.equals(other.fltPresentMaphicMinerals) : other.fltPresentMaphicMinerals == null;
        isEqual &= fltOriginalMaphicMinerals != null ? fltOriginalMaphicMinerals.equals(other.fltOriginalMaphicMinerals) : other.fltOriginalMaphicMinerals == null;
        isEqual &= fltFelsicMinerals != null ? fltFelsicMinerals.equals(other.fltFelsicMinerals) : other.fltFelsicMinerals == null;
        
        return isEqual;
    }

    @Override
    public int hashCode() {
        // Mirrors the six fields used in equals. With every value null the result is 3 * 11^6 =
        // 5314683, and larger products simply wrap around in int.
        int hash = 3;
        hash = 11 * hash + (this.fltSilicate != null ? this.fltSilicate.hashCode() : 0);
        hash = 11 * hash + (this.fltNonSilicate != null ? this.fltNonSilicate.hashCode() : 0);
        hash = 11 * hash + (this.fltPorosity != null ? this.fltPorosity.hashCode() : 0);
        hash = 11 * hash + (this.fltPresentMaphicMinerals != null ? this.fltPresentMaphicMinerals.hashCode() : 0);
        hash = 11 * hash + (this.fltOriginalMaphicMinerals != null ? this.fltOriginalMaphicMinerals.hashCode() : 0);
        hash = 11 * hash + (this.fltFelsicMinerals != null ? this.fltFelsicMinerals.hashCode() : 0);
        return hash;
    }
    
}
