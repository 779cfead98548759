/*
 * Holds six ontology-defined descriptive values of a pore system and a link to the petrographic
 * description that owns it. Each setter stores the new value and then reports the change through
 * firePropertyChange with a "poresystem.*" key and the old and new values, so listeners see every
 * assignment in call order. setParent keeps the link two-way by also calling setPoreSystem on the
 * owner. equals is built from the owner and the six values, and hashCode from the six values.
 */
package com.ixtedor.geo.model.datamodel.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.PoreSystem;
import com.ixtedor.geo.model.datamodel.part.Parent;

/**
 * Implementation of a PoreSystem which doesnt support
 * undo/redo.
 *
 */
public class PoreSystemImpl extends GeologicalObjectImpl
                            implements PoreSystem
{
    /**
     * Marked transient, so Java serialization does not write the owner; after deserialization it
     * is null until setParent is called again.
     */
    private  transient PetrographicDescription      pdParent;
    /**
     * All six values start as null, meaning unset; in equals a null value is matched only by null.
     */
    private            OntologyDefinedValueString   odvSorting      = null,
                                                    odvThroat        = null,
                                                    odvOrientation   = null,
                                                    odvDistribution  = null,
                                                    odvCoordination  = null,
									                                odvAverageSize   = null;
    
    /**
     * Attaches to the given description through setParent, so constructing already links the owner
     * back to this object; a null parent leaves the object unattached.
     */
    public PoreSystemImpl(PetrographicDescription parent, PoreSystem validator)
    {
       setParent(parent);
    }

    public Parent getParent()
    {
        return pdParent;
    }
    
    public OntologyDefinedValueString getThroatAverageSize()
    {
        return odvThroat;
    }
    public OntologyDefinedValueString	getSortingGeometry()
    {
        return odvSorting;
    }
    public OntologyDefinedValueString	getOrientationGeometry()
    {
        return odvOrientation;
    }
    public OntologyDefinedValueString	getDistributionGeometry()
    {
        return odvDistribution;
    }
    public OntologyDefinedValueString	getCoordinationNumberAverageSize()
    {
        return odvCoordination;
    }
    public OntologyDefinedValueString	getPoreAverageSize()
    {
        return odvAverageSize;
    }
    
    public void setThroatAverageSize(OntologyDefinedValueString throat)
    {
        // The old value is captured before the assignment so the change event carries both the
        // previous and the new value; the other five setters follow the same order.
        OntologyDefinedValueString oldValue = odvThroat;
        odvThroat = throat;
        firePropertyChange("poresystem.throat", oldValue, odvThroat);
    }
    public void setSortingGeometry(OntologyDefinedValueString sorting)
    {
        OntologyDefinedValueString oldValue = odvSorting;
        odvSorting = sorting;
        firePropertyChange("poresystem.sorting", oldValue, odvSorting);
    }
    public void setOrientationGeometry(OntologyDefinedValueString orientation)
    {
        OntologyDefinedValueString oldValue = odvOrientation;
        odvOrientation = orientation;
        firePropertyChange("poresystem.orientation", oldValue, odvOrientation);
    }
    public void setDistributionGeometry(OntologyDefinedValueString distribution)
    {
        OntologyDefinedValueString oldValue = odvDistribution;
        odvDistribution = distribution;
        firePropertyChange("poresystem.distribution", oldValue, odvDistribution);
    }
    public void setCoordinationNumberAverageSize(OntologyDefinedValueString coordination)
    {
        OntologyDefinedValueString oldValue = odvCoordination;
        odvCoordination = coordination;
        firePropertyChange("poresystem.coordination", oldValue, odvCoordination);
    }
    public void setPoreAverageSize(OntologyDefinedValueString averagesize)
    {
        OntologyDefinedValueString oldValue = odvAverageSize;
        odvAverageSize = averagesize;
        firePropertyChange("poresystem.averagesize", oldValue, odvAverageSize);
    }

    /**
     * A null argument detaches: if there is a current owner, its pore system is cleared and the
     * link dropped, and with no owner nothing happens. A non-null argument must be a
     * PetrographicDescription, otherwise the cast throws ClassCastException, and the new owner is
     * then told about this object.
     */
    public void setParent(Parent parent)
    {
        if (parent == null)
        {
            if (pdParent != null)
            {
                // The owner is told first, while the reference is still held, and only then
                // forgotten.
                pdParent.setPoreSystem(null);
                pdParent = null;
            }
        }
        else
        {
            pdParent = (PetrographicDescription) parent;
            pdParent.setPoreSystem(this);
        }
    }
    
    /**
     * Only PoreSystemImpl instances can be equal; the other object's values are read through the
     * PoreSystem getters, and the owner and all six values must match, each null matching only
     * null.
     */
    public boolean equals(Object otherObject) {
        if (this == otherObject)
            return true;
        if (otherObject == null)
            return false;
        if (!(otherObject instanceof PoreSystemImpl))
            return false;
        PoreSystem otherPoreSystem = (PoreSystem)otherObject;

        boolean isEqual = true;
        // Owners are compared with their own equals method.
        isEqual &= (this.pdParent != null ? this.pdParent.equals(otherPoreSystem.getParent()) : otherPoreSystem.getParent() == null);
        isEqual &= (this.odvThroat != null ? this.odvThroat.equals(otherPoreSystem.getThroatAverageSize()) : otherPoreSystem.getThroatAverageSize() == null);
        isEqual &= (this.odvSorting != null ? this.odvSorting.equals(otherPoreSystem.getSortingGeometry()) : otherPoreSystem.getSortingGeometry() == null);
        isEqual &= (this.odvOrientation != null ? this.odvOrientation.equals(otherPoreSystem.getOrientationGeometry()) : otherPoreSystem.getOrientationGeometry() == null);
        isEqual &= (this.odvDistribution != null ? this.odvDistribution.equals(otherPoreSystem.getDistributionGeometry()) : otherPoreSystem.getDistributionGeometry() == null);
        isEqual &= (this.odvCoordination != null ? this.odvCoordination.equals(otherPoreSystem.getCoordinationNumberAverageSize()) : otherPoreSystem.getCoordinationNumberAverageSize() == null);
        isEqual &= (this.odvAverageSize != null ? this.odvAverageSize.equals(otherPoreSystem.getPoreAverageSize()) : otherPoreSystem.getPoreAverageSize() == null);
        return isEqual;
    }

    /**
     * Starts from 3 and folds in each value by multiplying by 47 and adding the value's hash, or 0
     * for null, with int arithmetic wrapping on overflow. The owner is left out, which keeps
     * objects that are equal, and so share an owner, hashing alike. For example, with only
     * odvAverageSize set to a value of hash h, the result is 3 times 47 to the sixth power plus h,
     * wrapped to int.
     */
    public int hashCode()
    {
        int hash = 3;
        hash = 47 * hash + (this.odvSorting != null ? this.odvSorting.hashCode() : 0);
        hash = 47 * hash + (this.odvThroat != null ? this.odvThroat.hashCode() : 0);
        hash = 47 * hash + (this.odvOrientation != null ? this.odvOrientation.hashCode() : 0);
        hash = 47 * hash + (this.odvDistribution != null ? this.odvDistribution.hashCode() : 0);
        hash = 47 * hash + (this.odvCoordination != null ? this.odvCoordination.hashCode() : 0);
        hash = 47 * hash + (this.odvAverageSize != null ? this.odvAverageSize.hashCode() : 0);
        return hash;
    }
}
