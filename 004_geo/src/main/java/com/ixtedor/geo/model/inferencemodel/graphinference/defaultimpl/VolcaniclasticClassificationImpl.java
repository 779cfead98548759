/*
 * Links a volcaniclastic classification to a petrographic description in both directions. It
 * builds on the shared classification base, which takes the description and a session ID.
 * setParent keeps the description's reference and this object's parent field in step.
 */
package com.ixtedor.geo.model.inferencemodel.graphinference.defaultimpl;

import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.part.Parent;
import com.ixtedor.geo.model.inferencemodel.graphinference.VolcaniclasticClassification;

import java.util.UUID;

public class VolcaniclasticClassificationImpl extends ClassificationImpl
    implements VolcaniclasticClassification {

    static final long serialVersionUID = 1L;

    public VolcaniclasticClassificationImpl(PetrographicDescription parent,
                                            UUID sessionID) {
        super(parent, sessionID);
    }

    @Override
    public void setParent(Parent parent) {

        // Null detaches: the description's volcaniclastic reference is cleared before the field is
        // dropped. Without a current parent this is a no-op.
        if (parent == null) {
            if (this.pgdParent != null) {
                this.pgdParent.setVolcaniclasticClassification(null);
                this.pgdParent = null;
            }
        } else {
            // The cast throws ClassCastException for any Parent that is not a
            // PetrographicDescription.
            this.pgdParent = (PetrographicDescription) parent;
            this.pgdParent.setVolcaniclasticClassification(this);
        }
    }
}
