/*
 * Links an ItemDescription to its compositional points and to a list of constituent elements. The
 * constructor links the parent first, which also registers this object as the parent's part
 * container. It then creates a CompositionalDescription over this object and an empty part list.
 * getPartList and getParts return the same live list, which addPart fills and removeAllParts
 * clears.
 */
package pointcounter.ui;

import com.ixtedor.geo.model.datamodel.CompositionalPoints;
import com.ixtedor.geo.model.datamodel.defaultimpl.GeologicalObjectImpl;
import com.ixtedor.geo.model.datamodel.part.Parent;
import com.ixtedor.geo.model.datamodel.part.Part;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * compositional part of a description, holding its compositional points and
 * its constituent parts
 */
public class CompositionalObject extends GeologicalObjectImpl implements PartContainer {

    private CompositionalPoints points;
    private ItemDescription parent;
    // composition items
    private List parts = null;

    protected CompositionalObject(ItemDescription pd) {
        setParent(pd);
        points = new CompositionalDescription(this);
        parts = new ArrayList();
    }

    @Override
    public CompositionalPoints getCompositionalPoints() {
        return points;

    }

    @Override
    public void setCompositionalPoints(CompositionalPoints points) {
        this.points = points;

    }

    @Override
    public void setParent(Parent parent) {
        if (parent != null) {
            // Any Parent that is not an ItemDescription fails this cast with ClassCastException,
            // and a null parent throws IllegalArgumentException.
            this.parent = (ItemDescription) parent;
            this.parent.setPartContainer(this);
        } else {
            throw new IllegalArgumentException();
        }

    }

    @Override
    public List getPartList() {
        return parts;
    }

    @Override
    public Parent getParent() {
        return parent;
    }

    @Override
    public void addPart(Part part) {
        if (part == null) {
            return;
        }
        // Null parts are ignored; any part that is not a ConstituentElement fails the cast.
        parts.add((ConstituentElement) part);
    }

    @Override
    public Collection getParts() {
        return parts;
    }

    @Override
    public void removeAllParts() {
        parts.clear();
    }
}
