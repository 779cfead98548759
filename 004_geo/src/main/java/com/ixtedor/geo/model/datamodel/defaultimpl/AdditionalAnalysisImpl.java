/*
 * Holds the additional analysis of a petrographic description: free-text observations plus
 * analysis parts stored in a map keyed by each part type's class name. The parent link is kept
 * two-way, so setting a parent also registers this object on it, and clearing it detaches it there
 * first. Parts arrive through addPart, which lets the part's own setParent route it back to the
 * typed setter. Equality and hashing use only the observations and the parts map, never the
 * parent.
 */
package com.ixtedor.geo.model.datamodel.defaultimpl;

import com.ixtedor.common.util.MultiKeyMap;
import com.ixtedor.geo.model.datamodel.AdditionalAnalysis;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.Petrophysics;
import com.ixtedor.geo.model.datamodel.part.Parent;
import com.ixtedor.geo.model.datamodel.part.Part;

import java.util.Collection;

public class AdditionalAnalysisImpl extends GeologicalObjectImpl implements AdditionalAnalysis {

    /**
     * Transient, so a deserialized instance comes back with no parent until setParent is called
     * again.
     */
    private transient PetrographicDescription pdParent;
    /**
     * Each part type is stored under its class name, for example Petrophysics under
     * Petrophysics.class.getName().
     */
    private MultiKeyMap mapAnalysisParts = new MultiKeyMap();
    private String strObservations = null;

    /**
     * Constructor
     *
     * @param parent parent description
     */
    public AdditionalAnalysisImpl(PetrographicDescription parent) {
        super();
        // Passing a non-null parent here makes that description point back at this analysis
        // straight away.
        setParent(parent);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Parent getParent() {
        return pdParent;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setParent(Parent parent) {
        if (parent == null) {
            // Clearing with no current parent does nothing, and the old parent is told to drop
            // this analysis before the local link goes.
            if (pdParent != null) {
                pdParent.setAdditionalAnalysis(null);
                pdParent = null;
            }

        } else {
            // Any parent other than a PetrographicDescription fails this cast with a
            // ClassCastException.
            this.pdParent = (PetrographicDescription) parent;
            this.pdParent.setAdditionalAnalysis(this);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getObservations() {
        return strObservations;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setObservations(String observations) {
        String oldValue = strObservations;
        strObservations = observations;
        // Listeners get both the old and the new value under the key
        // additionalanalysis.observations.
        firePropertyChange("additionalanalysis.observations", oldValue, strObservations);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Petrophysics getPetrophysics() {
        // Reads the same class-name key that setPetrophysics writes, so the two must stay in step.
        return (Petrophysics) mapAnalysisParts.get(Petrophysics.class.getName());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setPetrophysics(Petrophysics petrophysics) {
        mapAnalysisParts.set(Petrophysics.class.getName(), petrophysics);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Collection<Part> getParts() {
        return mapAnalysisParts.getAllValues();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void addPart(Part part) {

        if (part != null) {
            // The part's setParent hands it to the typed setter, under the key its getter reads.
            part.setParent(this);
        } else {
            // A null part has no setParent to route it, so it is rejected outright.
            throw new IllegalArgumentException();
        }

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void removeAllParts() {
        mapAnalysisParts.clear();
    }

    /**
     * {@inheritDoc}
     *
     * @return {@inheritDoc}
     */
    @Override
    public final int hashCode() {
        int hash = 5;
        hash = 23 * hash + (this.strObservations != null ? this.strObservations.hashCode() : 0);
        hash = 23 * hash + (this.mapAnalysisParts != null ? this.mapAnalysisParts.hashCode() : 0);
        return hash;
    }

    /**
     * {@inheritDoc}
     *
     * @param other {@inheritDoc}
     * @return {@inheritDoc}
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        if (!(other instanceof AdditionalAnalysisImpl)) {
            return false;
        }
        final AdditionalAnalysisImpl o = (AdditionalAnalysisImpl) other;
        boolean isEqual = true;
        isEqual &= strObservations != null ? strObservations.equals(o.getObservations()) : o.getObservations() == null;
        // Because the parent is not compared, two analyses with equal observations and parts are
        // equal even under different descriptions.
        isEqual &= mapAnalysisParts != null ? mapAnalysisParts.equals(o.mapAnalysisParts) : o.mapAnalysisParts == null;
        return isEqual;
    }
}
