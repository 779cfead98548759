/*
 * Represents a thin cut from a Sample and identified by an IDObject, and collects its parts in a
 * map keyed by each part interface's class name. The parts are the identification, the position
 * and the petrographic descriptions. Parts reach the map through the typed setters, usually called
 * from their own setParent; addPart only forwards to that path. Construction links the thin to its
 * sample at once, so a sample is required.
 */
package com.ixtedor.geo.model.datamodel.defaultimpl;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.util.MultiKeyMap;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.Sample;
import com.ixtedor.geo.model.datamodel.Thin;
import com.ixtedor.geo.model.datamodel.ThinIdentification;
import com.ixtedor.geo.model.datamodel.ThinPosition;
import com.ixtedor.geo.model.datamodel.part.Parent;
import com.ixtedor.geo.model.datamodel.part.Part;

import java.util.Collection;

public class ThinImpl extends GeologicalObjectImpl implements Thin {
   
    static final long serialVersionUID = 7911247293299222515L;
    private Sample parent = null;
    private IDObject thinID = null;
    /**
     * Keys are the fully qualified interface names, so each typed getter reads the same key its
     * setter writes.
     */
    private MultiKeyMap mapThinParts = new MultiKeyMap();

    
    /**
     * The sample is set first, so a null sample throws IllegalArgumentException before any ID is
     * stored, and the sample's addThin sees this thin while its ID is still null.
     */
    public ThinImpl(final Sample parent, final IDObject thinID) {
        setParent(parent);
        setThinID(thinID);
    }

    @Override
    public void setThinID(IDObject thindid) {
        this.thinID = thindid;
    }

    @Override
    public void addPart(Part part) {
        if (part != null) {
            // The part's setParent hands it to the typed setter, under the key its getter reads.
            part.setParent(this);
        } else {
            throw new IllegalArgumentException();
        }
        
    }
    
    /**
     * Only the map is cleared; the removed parts keep their own reference to this thin.
     */
    @Override
    public void removeAllParts() {
        mapThinParts.clear();
    }

    @Override
    public IDObject getThinID() {
        return thinID;
    }

    @Override
    public Collection<PetrographicDescription> getPetrographicDescriptions() {
        return mapThinParts.getAll(PetrographicDescription.class.getName());
    }

    @Override
    public Collection<Part> getParts() {
        return mapThinParts.getAllValues();
    }

    @Override
    public void addPetrographicDescription(PetrographicDescription petrodescr) {
        if (petrodescr != null) {
            mapThinParts.set(PetrographicDescription.class.getName(), petrodescr);
        } else {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public void setThinIdentification(ThinIdentification tIdentification) {
        this.mapThinParts.set(ThinIdentification.class.getName(), tIdentification);
    }

    @Override
    public ThinIdentification getThinIdentification() {
        return (ThinIdentification) mapThinParts.get(ThinIdentification.class.getName());
    }
    
    @Override
    public Parent getParent() {
        return this.parent;
    }

    @Override
    public ThinPosition getThinPosition() {
        return (ThinPosition) this.mapThinParts.get(ThinPosition.class.getName());
    }

    @Override
    public void setThinPosition(ThinPosition thinposition) {
        mapThinParts.set(ThinPosition.class.getName(), thinposition);
    }


    /**
     * Counts as unsaved while there is no ID or the ID has no code; for example, new
     * ThinImpl(sample, null) reports true.
     */
    @Override
    public boolean isNew() {
        if (thinID == null) {
            return true;
        } else if (thinID.getCode() == null) {
            return true;
        }
        return false;
    }

    /**
     * Each call stores the sample and adds this thin to it through addThin, so setting the same
     * sample twice calls addThin twice.
     */
    @Override
    public void setParent(Parent parent) {
        if (parent != null) {
            this.parent = (Sample) parent;
            this.parent.addThin(this);
        } else {
            throw new IllegalArgumentException();
        }
        
    }
   
}
