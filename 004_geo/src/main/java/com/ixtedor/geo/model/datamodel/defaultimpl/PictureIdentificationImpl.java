package com.ixtedor.geo.model.datamodel.defaultimpl;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.geo.model.datamodel.PictureIdentification;

/**
 * The PictureIdentification implementation.
 */
public class PictureIdentificationImpl implements PictureIdentification {

    /** The serial version UID. */
    static final long serialVersionUID = -764401845306133866L;

    /**
     * This is not part of equals or hashCode, so identifications of different parents can be
     * equal.
     */
    private Double parentId;

    /** Represents the thin section origin. */
    private String strOrigin;

    /** rupresents the thin section ID. */
    private IDObject idoThinID;

    /** Represents the depth of the thin section. */
    private Float fltDepth;

    /** Represents the reservoir unit. */
    private String strUnit;

    /** Represents the basin where the thin section where aqequired. */
    private String strBasin;

    /** Represents the field where the thin section where required. */
    private String strField;

    /** Represents the country where the thin section where required. */
    private String strCountry;

    /** The state where the thin section where required. */
    private String strState;

    /** The place. */
    private String strPlace;

    /** The observation. */
    private String strObservation;

    /** If the thin section is owned by the company. */
    private boolean bolPetroThinSection;

    /** The author. */
    private DataUser dtuAuthor;

    /** The mediator. */
    private DataUser dtuMediator;

    /**
     * Creates a new instance of a a PictureIdentificationImpl.
     * 
     * @param parentId The parent ID.
     */
    public PictureIdentificationImpl(Double parentId) {
        // There is no argument check, so parentId may be null. The thin ID starts as an IDObject
        // built from two nulls rather than null, so getThinID returns an object until
        // setThinID(null) is called.
        this.parentId = parentId;
        this.bolPetroThinSection = false;
        this.idoThinID = new IDObject(null, null);
    }

    @Override
    public Double getParentId() {
        return this.parentId;
    }

    @Override
    public void setParentId(Double id) {
        this.parentId = id;
    }

    /**
     * Method setter of the origin.
     *
     * @param origin the origin.
     */
    @Override
    public void setOrigin(String origin) {
        this.strOrigin = origin;
    }

    /**
     * Method getter of the origin.
     *
     * @return the origin.
     */
    @Override
    public String getOrigin() {
        return this.strOrigin;
    }

    /**
     * Method setter of the identificator.
     *
     * @param thinID the identificator.
     */
    @Override
    public void setThinID(IDObject thinID) {
        this.idoThinID = thinID;
    }

    /**
     * Method getter of the thin id.
     * 
     * @return the thin id.
     */
    @Override
    public IDObject getThinID() {
        return this.idoThinID;
    }

    /**
     * Method setter of the depth.
     *
     * @param depth the depth.
     */
    @Override
    public void setDepth(Float depth) {
        this.fltDepth = depth;
    }

    /**
     * Method getter of the depth.
     *
     * @return the depth.
     */
    @Override
    public Float getDepth() {
        return this.fltDepth;
    }

    /**
     * Method setter of the unit.
     *
     * @param unit the unit.
     */
    @Override
    public void setUnit(String unit) {
        this.strUnit = unit;
    }

    /**
     * Method getter of the unit.
     *
     * @return the unit.
     */
    @Override
    public String getUnit() {
        return this.strUnit;
    }

    /**
     * Method setter of the basin.
     *
     * @param basin the basin.
     */
    @Override
    public void setBasin(String basin) {
        this.strBasin = basin;
    }

    /**
     * Method getter of the basin.
     *
     * @return the basin.
     */
    @Override
    public String getBasin() {
        return this.strBasin;
    }

    /**
     * Method setter of the field.
     *
     * @param field the field.
     */
    @Override
    public void setField(String field) {
        this.strField = field;
    }

    /**
     * Method getter of the field.
     *
     * @return the field.
     */
    @Override
    public String getField() {
        return this.strField;
    }

    /**
     * Method setter of the country.
     *
     * @param country the country.
     */
    @Override
    public void setCountry(String country) {
        this.strCountry = country;
    }

    /**
     * Method getter of the country.
     *
     * @return the country.
     */
    @Override
    public String getCountry() {
        return this.strCountry;
    }

    /**
     * Method setter of the state.
     *
     * @param state the state.
     */
    @Override
    public void setState(String state) {
        this.strState = state;
    }

    /**
     * Method getter of the state.
     *
     * @return the state.
     */
    @Override
    public String getState() {
        return this.strState;
    }

    /**
     * Method setter of the place.
     *
     * @param place the place.
     */
    @Override
    public void setPlace(String place) {
        this.strPlace = place;
    }

    /**
     * Method getter of the place.
     *
     * @return the place.
     */
    @Override
    public String getPlace() {
        return this.strPlace;
    }

    /**
     * Method setter of the observation.
     *
     * @param observation the observation.
     */
    @Override
    public void setObservation(String observation) {
        this.strObservation = observation;
    }

    /**
     * Method getter of the observation.
     *
     * @return the observation.
     */
    @Override
    public String getObservation() {
        return this.strObservation;
    }

    /**
     * Method setter of the company thin section ownership value.
     *
     * @param b true or false.
     */
    @Override
    public void setPetrobrasThinSection(boolean b) {
        this.bolPetroThinSection = b;
    }

    /**
     * Method getter of the company thin section ownership value.
     *
     * @return true if owned and false otherwise.
     */
    @Override
    public boolean isPetrobrasThinSection() {
        return this.bolPetroThinSection;
    }

    /**
     * Method setter of the author.
     *
     * @param author the author.
     */
    @Override
    public void setAuthor(DataUser author) {
        this.dtuAuthor = author;
    }

    /**
     * Method getter of the author.
     *
     * @return the author.
     */
    @Override
    public DataUser getAuthor() {
        return this.dtuAuthor;
    }

    /**
     * Method setter of the mediator.
     *
     * @param mediator the mediator.
     */
    @Override
    public void setMediator(DataUser mediator) {
        this.dtuMediator = mediator;
    }

    /**
     * Method getter of the mediator.
     *
     * @return the mediator.
     */
    @Override
    public DataUser getMediator() {
        return this.dtuMediator;
    }

    /**
     * Compares every field except parentId, and two nulls count as equal for each field.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (other == null) {
            return false;
        }

        if (!(other instanceof PictureIdentification)) {
            return false;
        }

        PictureIdentificationImpl o = (PictureIdentificationImpl) other;

        // &= evaluates every comparison and does not stop at the first mismatch.
        boolean isEqual = true;

        isEqual &= ((this.dtuAuthor != null) ? this.dtuAuthor.equals(o.dtuAuthor) : (o.dtuAuthor == null));
        isEqual &= ((this.strBasin != null) ? this.strBasin.equals(o.strBasin) : (o.strBasin == null));
        isEqual &= ((this.strCountry != null) ? this.strCountry.equals(o.strCountry) : (o.strCountry == null));
        // Float.equals compares bit patterns, so NaN equals NaN while 0.0f and -0.0f differ.
        isEqual &= ((this.fltDepth != null) ? this.fltDepth.equals(o.fltDepth) : (o.fltDepth == null));
        isEqual &= ((this.strField != null) ? this.strField.equals(o.strField) : (o.strField == null));
        isEqual &= ((this.dtuMediator != null) ? this.dtuMediator.equals(o.dtuMediator) : (o.dtuMediator == null));
        isEqual &= ((this.strObservation != null) ? this.strObservation.equals(o.strObservation) : (o.strObservation == null));
        isEqual &= ((this.strOrigin != null) ? this.strOrigin.equals(o.strOrigin) : (o.strOrigin == null));
        // Compared directly as a primitive.
        isEqual &= (this.bolPetroThinSection == o.bolPetroThinSection);
        isEqual &= ((this.strPlace != null) ? this.strPlace.equals(o.strPlace) : (o.strPlace == null));
        isEqual &= ((this.strState != null) ? this.strState.equals(o.strState) : (o.strState == null));
        // This starts non-null from the constructor, so the comparison normally goes through
        // IDObject.equals.
        isEqual &= ((this.idoThinID != null) ? this.idoThinID.equals(o.idoThinID) : o.idoThinID == null);
        isEqual &= ((this.strUnit != null) ? this.strUnit.equals(o.strUnit) : o.strUnit == null);

        return isEqual;
    }

    /**
     * Uses the same fields as equals, leaving out parentId, so equal objects hash alike. Every
     * field is mutable, so changing one after the object is placed in a hash-based collection
     * makes it unfindable there. With every field null and the flag false, each step only
     * multiplies by 67, giving 7 times 67 to the thirteenth power, wrapped to 32 bits.
     */
    @Override
    public int hashCode() {
        int hash = 7;
        hash = 67 * hash + (this.strOrigin != null ? this.strOrigin.hashCode() : 0);
        hash = 67 * hash + (this.idoThinID != null ? this.idoThinID.hashCode() : 0);
        hash = 67 * hash + (this.fltDepth != null ? this.fltDepth.hashCode() : 0);
        hash = 67 * hash + (this.strUnit != null ? this.strUnit.hashCode() : 0);
        hash = 67 * hash + (this.strBasin != null ? this.strBasin.hashCode() : 0);
        hash = 67 * hash + (this.strField != null ? this.strField.hashCode() : 0);
        hash = 67 * hash + (this.strCountry != null ? this.strCountry.hashCode() : 0);
        hash = 67 * hash + (this.strState != null ? this.strState.hashCode() : 0);
        hash = 67 * hash + (this.strPlace != null ? this.strPlace.hashCode() : 0);
        hash = 67 * hash + (this.strObservation != null ? this.strObservation.hashCode() : 0);
        // true adds 1 and false adds 0.
        hash = 67 * hash + (this.bolPetroThinSection ? 1 : 0);
        hash = 67 * hash + (this.dtuAuthor != null ? this.dtuAuthor.hashCode() : 0);
        hash = 67 * hash + (this.dtuMediator != null ? this.dtuMediator.hashCode() : 0);
        return hash;
    }

    @Override
    public PictureIdentification clone() {
        try {
            // This is a shallow copy, so the clone shares the same IDObject and DataUser
            // instances. The Strings and Float are immutable, so sharing them has no effect.
            PictureIdentificationImpl clone = (PictureIdentificationImpl) super.clone();// shallow copy
            return clone; // return the cloned instance
        } catch (CloneNotSupportedException e) {
            // Object.clone throws this only when the class is not Cloneable. It is rethrown
            // unchecked so clone declares no checked exception.
            throw new AssertionError();
        }

    }
}
