/*
 * Aggregates the totals of one petrographic description. It holds a volume object, extrabasinal
 * and intrabasinal constituent objects, a map of custom totals keyed by ontology entry, and a map
 * of further parts keyed by their concrete class name. The constructor links the total to its
 * description and creates the three sub-objects with this total as their parent. setParent keeps
 * the two-way link with the description through setTotal. clone copies the sub-objects and maps,
 * while equals and hashCode compare the sub-objects and custom totals but neither the parts nor
 * the parent.
 */
package com.ixtedor.geo.model.datamodel.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyTotalCustom;
import com.ixtedor.common.util.MultiKeyMap;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.Total;
import com.ixtedor.geo.model.datamodel.part.Parent;
import com.ixtedor.geo.model.datamodel.part.Part;
import com.ixtedor.geo.model.datamodel.total.TotalExtrabasinalConstituents;
import com.ixtedor.geo.model.datamodel.total.TotalIgneousConstituents;
import com.ixtedor.geo.model.datamodel.total.TotalIntrabasinalConstituents;
import com.ixtedor.geo.model.datamodel.total.TotalMetamorphicConstituents;
import com.ixtedor.geo.model.datamodel.total.TotalVolume;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class TotalImpl
        extends GeologicalObjectImpl
        implements Total {

   
    static final long serialVersionUID = 1L;
    private TotalVolume volume = null;
    private TotalExtrabasinalConstituents extrabasinalConstituents = null;
    private TotalIntrabasinalConstituents intrabasinalConstituents = null;
    
    /**
     * Created in the constructor and replaced only in clone, so equals, hashCode and
     * setCustomTotal use it without a null check; LinkedHashMap keeps entries in insertion order.
     */
    private Map<OntologyTotalCustom, Double> customTotal = null;
    private MultiKeyMap mapParts = new MultiKeyMap();
    /**
     * Transient, so Java serialization leaves the owning description out.
     */
    private transient PetrographicDescription pdParent;
    
    public TotalImpl(final PetrographicDescription parent) {
        // The description is told about this total before the sub-objects and custom map exist, so
        // anything it reads back from this total during setTotal is null.
        setParent(parent);
        volume = new TotalVolumeImpl(this);
        extrabasinalConstituents = new TotalExtrabasinalConstituentsImpl(this);
        intrabasinalConstituents = new TotalIntrabasinalConstituentsImpl(this);
        customTotal = new LinkedHashMap<OntologyTotalCustom, Double>();
    }
    
    @Override
    public Parent getParent() {
        return this.pdParent;
    }

    /**
     * @return Returns the volume.
     */
    @Override
    public TotalVolume getVolume() {
        return this.volume;
    }

    /**
     * @param volume The volume to set.
     */
    @Override
    public void setVolume(final TotalVolume volume) {
        this.volume = volume;
    }

    /**
     * @return Returns the extrabasinalConstituents.
     */
    @Override
    public TotalExtrabasinalConstituents getExtrabasinalConstituents() {
        return this.extrabasinalConstituents;
    }

    /**
     * @param extrabasinalConstituents The extrabasinalConstituents to set.
     */
    @Override
    public void setExtrabasinalConstituents(final TotalExtrabasinalConstituents extrabasinalConstituents) {
        this.extrabasinalConstituents = extrabasinalConstituents;
    }

    /**
     * @return Returns the intrabasinalConstituents.
     */
    @Override
    public TotalIntrabasinalConstituents getIntrabasinalConstituents() {
        return this.intrabasinalConstituents;
    }

    /**
     * @param intrabasinalConstituents The intrabasinalConstituents to set.
     */
    @Override
    public void setIntrabasinalConstituents(final TotalIntrabasinalConstituents intrabasinalConstituents) {
        this.intrabasinalConstituents = intrabasinalConstituents;
    }
    

    @Override
    public void addPart(Part part) {
        if (part != null) {
            // The part goes in under its concrete class name and, unlike in ThinImpl, its own
            // parent is not set.
            mapParts.set(part.getClass().getName(), part);
        } else {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public Collection<Part> getParts() {
        return mapParts.getAllValues();
    }

    @Override
    public void removeAllParts() {
        mapParts.clear();
    }

    @Override
    public final void setParent(final Parent parent) {
        // A null parent unregisters this total from the current description, if there is one. A
        // different non-null parent first gets setTotal(null) called on the previous description,
        // then this total is stored and registered on the new one. A parent that is not a
        // PetrographicDescription makes the cast throw ClassCastException.
        if (parent == null) {
            if (this.pdParent != null) {
                this.pdParent.setTotal(null);
                this.pdParent = null;
            }
        } else {
            if (this.pdParent != null && this.pdParent != parent) {
                this.pdParent.setTotal(null);
            }
            this.pdParent = (PetrographicDescription) parent;
            this.pdParent.setTotal(this);
        }
    }
    
    @Override
    public void setCustomTotal(Map<OntologyTotalCustom, Double> mapValues){
        
        // Copies the entries into the existing map instead of keeping the caller's map. The
        // identity check matters: if getCustomTotal() is passed back in, clear would empty the
        // source first and putAll would copy nothing. A null argument empties the map and then
        // makes putAll throw NullPointerException.
        if (mapValues != this.customTotal) {
            this.customTotal.clear();
            this.customTotal.putAll(mapValues);
        }
    }
    
    @Override
    public Map<OntologyTotalCustom, Double> getCustomTotal(){
        
        // Returns the live map, so changes made by the caller change this total, including its
        // equals and hashCode.
        return this.customTotal;
    }

    @Override
    public TotalIgneousConstituents getIgneousConstituents() {
        return null;
    }

    @Override
    public void setIgneousConstituents(TotalIgneousConstituents igneous) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public TotalMetamorphicConstituents getMetamorphicConstituents() {
        return null;
    }

    @Override
    public void setMetamorphicConstituents(TotalMetamorphicConstituents met) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    
    @Override
    public Total clone() {
        try {
            // The shallow copy still shares pdParent with the original. The sub-objects, the
            // parts map and the custom map are replaced by copies, and a null volume or
            // constituents object throws NullPointerException. The cloned extrabasinal object
            // still points to the original total as its parent.
            TotalImpl clone = (TotalImpl) super.clone();
            clone.mapParts = new MultiKeyMap();
            // The parts themselves are not copied; each original part goes into the clone's new
            // map under its class name.
            for (Part part : getParts()) {
                clone.addPart(part);
            }
            clone.volume = this.volume.clone();
            clone.intrabasinalConstituents = this.intrabasinalConstituents.clone();
            clone.extrabasinalConstituents = this.extrabasinalConstituents.clone();
            clone.customTotal = new LinkedHashMap<OntologyTotalCustom, Double>(this.customTotal);
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (other == null) {
            return false;
        }

        if (!(other instanceof TotalImpl)) {
            return false;
        }

        TotalImpl o = (TotalImpl) other;

        // Parts and parent are ignored, and the custom maps compare by entries regardless of
        // order.
        boolean isEqual = true;
        isEqual &= this.volume != null ? this.volume.equals(o.volume) : o.volume == null;
        isEqual &= this.intrabasinalConstituents != null ? this.intrabasinalConstituents.equals(o.intrabasinalConstituents) : o.intrabasinalConstituents == null;
        isEqual &= this.extrabasinalConstituents != null ? this.extrabasinalConstituents.equals(o.extrabasinalConstituents) : o.extrabasinalConstituents == null;
        isEqual &= this.customTotal.equals(o.customTotal);

        return isEqual;
    }

    @Override
    public int hashCode() {
        // Hashes the same four values that equals compares, so equal totals hash alike;
        // Map.hashCode sums its entries' hashes, so entry order does not change it.
        int hash = 7;
        hash = 29 * hash + (this.volume != null ? this.volume.hashCode() : 0);
        hash = 29 * hash + (this.extrabasinalConstituents != null ? this.extrabasinalConstituents.hashCode() : 0);
        hash = 29 * hash + (this.intrabasinalConstituents != null ? this.intrabasinalConstituents.hashCode() : 0);
        hash = 29 * hash + this.customTotal.hashCode();
        return hash;
    }

    
    
}
