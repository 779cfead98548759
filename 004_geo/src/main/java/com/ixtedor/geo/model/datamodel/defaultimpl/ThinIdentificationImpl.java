/*
 * Holds the location, depth and sampling details that identify one thin, and keeps a two-way link
 * with the Thin that owns it. Each data accessor just reads or writes its own field, with no
 * checks and no change events, so any value, null included, is accepted. setParent is the only
 * method with logic. It stores the owning thin and registers this object on it through
 * setThinIdentification. In ThinImpl that call puts the object into the thin's parts map, so the
 * thin and its identification point at each other.
 */
package com.ixtedor.geo.model.datamodel.defaultimpl;

import com.ixtedor.geo.model.datamodel.Thin;
import com.ixtedor.geo.model.datamodel.ThinIdentification;
import com.ixtedor.geo.model.datamodel.part.Parent;

public class ThinIdentificationImpl extends GeologicalObjectImpl implements ThinIdentification {
   
    static final long serialVersionUID = -8210550473619298176L;
    /**
     * Transient, so Java serialization leaves the owning thin out; the link comes back only
     * through setParent.
     */
    private transient Thin thinParent = null;
    private String strUnit = null;
    private String strBasin = null;
    private String strField = null;
    private String strOrigin = null;
    /**
     * Top and base depths are stored as given; nothing checks one against the other or rejects
     * null.
     */
    private Float fltTop = null;
    private Float fltBase = null;
    private String strPlace = null;
    private String strState = null;
    private String strCountry = null;
    private String strCoreNumber = null;
    private String strBoxNumber = null;
    private String strSampleType = null;
    private String strPlugNumber = null;
    private Long lngSideCoreID = null;
    private String strLithology = null;
    private String strFieldDescription = null;

  
    /**
     * Builds a detached identification: setParent(null) finds no current parent and does nothing.
     */
    protected ThinIdentificationImpl() {
        this(null);
    }
    
    /**
     * Field initializers have already run, so the thin that setParent registers this object on
     * sees every data field still null.
     */
    protected ThinIdentificationImpl(final Thin parent) {
        setParent(parent);
    }
    
    @Override
    public String getUnit() {
        return strUnit;
    }

    @Override
    public void setUnit(String unit) {
        strUnit = unit;
    }

    @Override
    public String getBasin() {
        return strBasin;
    }

    @Override
    public void setBasin(String basin) {
        strBasin = basin;
    }

    @Override
    public String getField() {
        return strField;
    }

    @Override
    public void setField(String field) {
        strField = field;
    }

    @Override
    public String getOrigin() {
        return strOrigin;
    }

    @Override
    public void setOrigin(String origin) {
        strOrigin = origin;
    }

    @Override
    public Float getBase() {
        return fltBase;
    }

    @Override
    public void setBase(Float depth) {
        fltBase = depth;
    }

    @Override
    public Float getTop() {
        return fltTop;
    }

    @Override
    public void setTop(Float depth) {
        fltTop = depth;
    }

    @Override
    public String getPlace() {
        return strPlace;
    }

    @Override
    public void setPlace(String place) {
        strPlace = place;
    }

    @Override
    public String getState() {
        return strState;
    }

    @Override
    public void setState(String state) {
        strState = state;
    }

    @Override
    public String getCountry() {
        return strCountry;
    }

    @Override
    public void setCountry(String country) {
        strCountry = country;
    }

    @Override
    public String getCoreNumber() {
        return strCoreNumber;
    }

    @Override
    public void setCoreNumber(String coreNumber) {
        strCoreNumber = coreNumber;
    }

    /**
     * The box and plug accessors read and write strBoxNumber and strPlugNumber.
     */
    @Override
    public String getBox() {
        return strBoxNumber;
    }

    @Override
    public void setBox(String box) {
        strBoxNumber = box;
    }

    @Override
    public Parent getParent() {
        return thinParent;
    }

    /**
     * Keeps both sides of the link in step. A null parent unregisters this object from the current
     * thin, if there is one, and clears the field. A different non-null parent is handled in two
     * steps: this object is first detached from the previous thin, then stored and registered on
     * the new one. Passing the current thin again just registers it once more. A parent that is
     * not a Thin makes the cast throw ClassCastException.
     */
    @Override
    public void setParent(Parent parent) {
        if (parent == null) {
            if (thinParent != null) {
                thinParent.setThinIdentification(null);
                thinParent = null;
            }
        } else {
            if (thinParent != null && thinParent != parent) {
                // The field is cleared before the previous thin is told, so if that thin calls
                // back into setParent(null), the null branch finds no parent and stops there.
                final Thin previous = thinParent;
                thinParent = null;
                previous.setThinIdentification(null);
            }
            thinParent = (Thin) parent;
            thinParent.setThinIdentification(this);
        }
    }

    @Override
    public String getSampleType() {
        return strSampleType;
    }

    @Override
    public void setSampleType(String type) {
        strSampleType = type;
    }

    @Override
    public String getPlug() {
        return strPlugNumber;
    }

    @Override
    public void setPlug(String plug) {
        strPlugNumber = plug;
    }

    @Override
    public Long getSideCoreID() {
        return lngSideCoreID;
    }

    @Override
    public void setSideCoreID(Long id) {
        lngSideCoreID = id;
    }

    @Override
    public void setLithology(String lithology) {
        strLithology = lithology;
    }

    @Override
    public String getLithology() {
        return strLithology;
    }

    @Override
    public void setFieldDescription(String fieldDescription) {
        strFieldDescription = fieldDescription;
    }

    @Override
    public String getFieldDescription() {
        return strFieldDescription;
    }
}
