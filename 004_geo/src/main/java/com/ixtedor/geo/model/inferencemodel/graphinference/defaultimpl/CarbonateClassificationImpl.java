package com.ixtedor.geo.model.inferencemodel.graphinference.defaultimpl;

import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.part.Parent;
import com.ixtedor.geo.model.inferencemodel.graphinference.CarbonateClassification;

import java.util.UUID;

/**
 * CarbonateClassification implementation.
 */
public class CarbonateClassificationImpl extends ClassificationImpl implements CarbonateClassification {
    static final long serialVersionUID = 1L;

    /**
     * Generates a CarbonateClassification implementation
     * with a parent object.
     *
     * @param pgdParent Parent object.
     */
    public CarbonateClassificationImpl( PetrographicDescription pgdParent, UUID sessionID ) {
        super( pgdParent, sessionID );
    }

    /**
     * Sets the parent petrographic description.
     *
     * @param parent Parent petrographic description.
     */
    @Override
    public void setParent( Parent parent ) {
        // A null parent detaches: the old parent's carbonate link is cleared before the reference
        // is dropped, so neither side points to the other. If there is no parent, nothing happens.
        if (parent == null) {
            if (super.pgdParent != null) {
                super.pgdParent.setCarbonateClassification(null);
                super.pgdParent = null;
            }
        } else {
            // A non-null parent must be a PetrographicDescription, or the cast throws
            // ClassCastException. This runs from the base constructor.
            super.pgdParent = (PetrographicDescription) parent;
            // Set the inverse relationship.
            super.pgdParent.setCarbonateClassification(this);
        }
    }
}
