package com.ixtedor.geo.model.datamodel.defaultimpl;

import com.ixtedor.geo.model.datamodel.Grain;

/**
 * This class implements a <code>Grain</code> as an specialization of a
 * <code>GeologicalObject</code>.
 *
 * @see Grain
 * @see GeologicalObject
 */
public class GrainImpl extends GeologicalObjectImpl implements Grain {
    
    /**
     * ID number for the grain.
     */
    private Integer intID = null;
    /**
     * Major or longer axis of the Grain.
     */
    private Float fltLong = null;
    /**
     * Minor or shorter axis of the Grain.
     */
    private Float fltShort = null;
    
    /**
     * Empty and protected constructor of a new <code>Grain</code>.
     * Valid-object construction is provided by a constructor that requires the
     * grain parameters.
     *
     * @see GrainImpl(Integer, Float, Float)
     */
    protected GrainImpl() {

    }
    
    /**
     * Protected constructor with all the parameters needed for the creation
     * of a new <code>Grain</code>.
     *
     * @param id ID that identifies this grain.
     * @param valueLong Major or longer axis.
     * @param valueShort Minor or shorter axis.
     */
    protected GrainImpl(Integer id, Float valueLong, Float valueShort) {
        
        // Goes through the setters, so each value is stored exactly as given, nulls included.
        setID(id);
        setLong(valueLong);
        setShort(valueShort);
    }
    
    /**
     * Method to set a new ID for this grain.
     *
     * @param id New ID of this grain.
     */
    public void setID(Integer id) {
        
        intID = id;
    }
    
    /**
     * Method to access the ID of this grain.
     *
     * @return ID of this grain as a value object of type <code>Integer</code>.
     */
    public Integer getID() {
        
        return intID;
    }
    
    /**
     * Method to set the value of the major or longer axis.
     *
     * @param value Value of the major or longer axis.
     */
    public void setLong(Float value) {
        
        fltLong = value;
    }
    
    /**
     * Method to access the value of the major or longer axis.
     *
     * @return Value of the major or longer axis.
     */
    public Float getLong() {
        
        return fltLong;
    }
    
    /**
     * Method to set the value of the minor or shorter axis.
     *
     * @param value Value of the minor or shorter axis.
     */
    public void setShort(Float value) {
        
        fltShort = value;
    }
    
    /**
     * Method to access the value of the minor or shorter axis.
     *
     * @return Value of the minor or shorter axis.
     */
    public Float getShort() {
        
        return fltShort;
    }
    
    /**
     * Convenience method to compare two objects of type Grain without
     * directly invoking the comparison method
     * <code>java.lang.Object::equals(Object)</code>.
     * Unlike the method <code>java.lang.Object::equals(Object)</code>, this
     * method checks the two objects following a value-based comparison. Two
     * objects of type Grain will be equal if their basic attributes have
     * the same values (ID, major axis and minor axis).
     *
     * @param other Another object for comparison with this object.
     * @return <code>true</code> if both objects are equivalent, <code>false</code>
     * otherwise.
     */
    @Override
    public final boolean equals(Object other) {
        
        if (this == other) {
            
            return true;
        }
        
        if (other == null) {
            
            return false;
        }
        
        // The instanceof check also accepts subclasses. Because equals is final, the same
        // comparison applies to them.
        if (!(other instanceof GrainImpl)) {
            
            return false;
        }
        
        GrainImpl o = (GrainImpl)other;
        
        boolean isEqual = true;
        
        // Null-safe comparison: two null IDs count as equal, but a null and a non-null never do.
        // The other object's values are read through its getters.
        isEqual &= (intID != null ? intID.equals(o.getID()) : o.getID() == null);
        // Float.equals compares bit patterns, so NaN equals NaN while 0.0f and -0.0f differ.
        isEqual &= (fltLong != null ? fltLong.equals(o.getLong()) : o.getLong() == null);
        isEqual &= (fltShort != null ? fltShort.equals(o.getShort()) : o.getShort() == null);
        
        return isEqual;
    }
    
    /**
     * Returns a numeric code for this object that is used by other data
     * structures to store and classify it. To get a valid hash value this
     * method should be delegated by any hash-code-driven implementation of
     * a data structure that uses this class as key/element.
     *
     * @return Hashcode with a numeric value.
     */
    @Override
    public final int hashCode() {
        
        int hash = 5;
        
        // Uses the same three fields as equals, so equal grains hash alike. A null field
        // contributes 0, so with all three null the result is 23 * (23 * (23 * 5)) = 60835.
        hash = 23 * hash + (this.intID != null ? this.intID.hashCode() : 0);
        hash = 23 * hash + (this.fltLong != null ? this.fltLong.hashCode() : 0);
        hash = 23 * hash + (this.fltShort != null ? this.fltShort.hashCode() : 0);
        
        return hash;
    }
}
