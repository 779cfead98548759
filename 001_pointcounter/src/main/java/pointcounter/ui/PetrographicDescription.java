/*
 * Description of a sample that holds an IDObject identity, a PartContainer of ConstituentElement
 * parts and an optional ThinPointTable. The constructor fills the container from the given list.
 * equals and isNew are both decided by the id. The name and point table are plain stored values.
 */
package pointcounter.ui;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.geo.model.datamodel.CommonPetrographicDescription;
import com.ixtedor.geo.model.datamodel.ThinPointTable;
import com.ixtedor.geo.model.datamodel.defaultimpl.GeologicalObjectImpl;
import com.ixtedor.geo.model.datamodel.part.Parent;
import com.ixtedor.geo.model.datamodel.part.Part;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class PetrographicDescription extends GeologicalObjectImpl implements
        CommonPetrographicDescription, ItemDescription {

    /**
     * Identity used by equals and isNew; it may be null for a description that has none yet.
     */
    private IDObject id;
    private String name = null;
    private PartContainer partContainer = null;
    /**
     * Stored and returned as given; this class does not read it.
     */
    private ThinPointTable pointTable = null;

    /**
     * The container is created with this object before id is assigned, so anything it reads from
     * getID() during creation sees null. Every list element must be a ConstituentElement; a null
     * list leaves the container empty.
     */
    public PetrographicDescription(IDObject id, String name, List constituents) {
        this.setName(name);
        partContainer = EditorFactory.getInstance().createPartContainer(this);

        if (constituents != null) {
            Iterator it = constituents.iterator();

            while (it.hasNext()) {
                ConstituentElement ce = (ConstituentElement) it.next();
                partContainer.addPart(ce);
            }
        }
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public IDObject getID() {
        return id;
    }

    public void setID(IDObject id) {
        this.id = id;
    }

    public boolean inUse() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void setInUse(boolean param) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * A description counts as new until it has an id carrying a non-null code, for example one
     * built with a null id or with an id whose getCode() is null.
     */
    public boolean isNew() {
        if (id == null) {
            return true;
        } else if (id.getCode() == null) {
            return true;
        } else {
            return false;
        }
    }

    public void destroy() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void addPart(Part part) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Parts are kept in the container returned by getPartContainer; this accessor only throws.
     */
    public Collection getParts() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void removeAllParts() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public Parent getParent() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void setParent(Parent parent) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Two PetrographicDescriptions are compared only through isSameAs, by id; any other object
     * falls back to the superclass equality.
     */
    @Override
    public boolean equals(Object object) {
        boolean sameAs = false;

        if (object instanceof PetrographicDescription) {
            PetrographicDescription otherPd = (PetrographicDescription) object;
            sameAs = isSameAs(otherPd);
        } else {
            sameAs = super.equals(object);
        }
        return sameAs;
    }

    public boolean isSameAs(PetrographicDescription pd) {
        boolean eq = false;

        if (pd != null) {
            // A description whose id is null equals only itself.
            eq = pd == this || (pd.getID() != null && pd.getID().equals(this.getID()));

        }
        return eq;
    }

    public PartContainer getPartContainer() {
        return partContainer;
    }

    public void setPartContainer(PartContainer partContainer) {
        this.partContainer = partContainer;
    }

    public ThinPointTable getThinPointTable() {
        return pointTable;
    }

    public void setThinPointTable(ThinPointTable pointTable) {
        this.pointTable = pointTable;
    }
}
