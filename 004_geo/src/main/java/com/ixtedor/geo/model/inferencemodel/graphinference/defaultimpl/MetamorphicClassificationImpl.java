/*
 * Links a metamorphic classification to a petrographic description in both directions. It builds
 * on the shared classification base, which takes the description and a session ID. setParent keeps
 * the description's reference and this object's parent field pointing at each other.
 */
package com.ixtedor.geo.model.inferencemodel.graphinference.defaultimpl;

import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.part.Parent;
import com.ixtedor.geo.model.inferencemodel.graphinference.MetamorphicClassification;

import java.util.UUID;

public class MetamorphicClassificationImpl extends ClassificationImpl implements MetamorphicClassification {
    static final long serialVersionUID = 1L;

    public MetamorphicClassificationImpl(PetrographicDescription parent,
                                         UUID sessionID)
    {super(parent, sessionID);
    }

    @Override
    public void setParent(Parent parent) {
        // A null parent detaches this classification: the old description's reference is cleared
        // first, then the field. If there was no parent, nothing happens.
        if (parent == null) {
            if (this.pgdParent != null) {
                this.pgdParent.setMetamorphicClassification(null);
                this.pgdParent = null;
            }
        } else {
            this.pgdParent = (PetrographicDescription) parent;
            this.pgdParent.setMetamorphicClassification(this);
        }

    }
}
