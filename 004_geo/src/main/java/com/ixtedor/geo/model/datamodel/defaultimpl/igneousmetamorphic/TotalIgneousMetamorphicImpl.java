/*
 * Builds the total for a petrographic description from one igneous constituents object, one
 * metamorphic constituents object, an insertion-ordered map of custom totals and a set of parts
 * keyed by class name. The constructor first links the object to its parent description. It then
 * creates the two constituent objects, passing itself to each, and an empty custom map. The
 * extrabasinal, intrabasinal and volume members of the Total interface are empty here. Equality
 * and hashing use only the two constituents and the custom map, while clone also rebuilds the
 * parts.
 */
package com.ixtedor.geo.model.datamodel.defaultimpl.igneousmetamorphic;

import com.ixtedor.common.ontology.metamodel.OntologyTotalCustom;
import com.ixtedor.common.util.MultiKeyMap;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.Total;
import com.ixtedor.geo.model.datamodel.defaultimpl.GeologicalObjectImpl;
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

public class TotalIgneousMetamorphicImpl extends GeologicalObjectImpl implements Total {

    private Parent pdParent = null;
    private TotalIgneousConstituents igneousConstituents = null;
    private TotalMetamorphicConstituents metamorphicConstituents = null;
    /**
     * Created in the constructor and only ever replaced by a new map in clone, so it is never
     * null, which equals and hashCode rely on.
     */
    private Map<OntologyTotalCustom, Double> customTotal = null;
    /**
     * Parts keyed by the runtime class name of each part.
     */
    private MultiKeyMap mapParts = new MultiKeyMap();

    public TotalIgneousMetamorphicImpl(PetrographicDescription parent) {
        // Runs before the fields below are set, so while the parent's setTotal executes, the
        // constituent getters and getCustomTotal still return null.
        setParent(parent);
        igneousConstituents = new TotalIgneousConstituentsImpl(this);
        metamorphicConstituents = new TotalMetamorphicConstituentsImpl(this);
        customTotal = new LinkedHashMap<OntologyTotalCustom, Double>();
    }

    @Override
    public TotalExtrabasinalConstituents getExtrabasinalConstituents() {
        // This total carries no extrabasinal, intrabasinal or volume data. These getters return
        // null, and the matching setters below discard their argument.
        return null;
    }

    @Override
    public TotalIntrabasinalConstituents getIntrabasinalConstituents() {
        return null;
    }

    @Override
    public TotalVolume getVolume() {
        return null;
    }

    @Override
    public TotalIgneousConstituents getIgneousConstituents() {
        return igneousConstituents;
    }

    @Override
    public Map<OntologyTotalCustom, Double> getCustomTotal() {
        return customTotal;
    }

    @Override
    public void setExtrabasinalConstituents(TotalExtrabasinalConstituents extrabasinalConstituents) {
    }

    @Override
    public void setIntrabasinalConstituents(TotalIntrabasinalConstituents intrabasinalConstituents) {
    }

    @Override
    public void setVolume(TotalVolume volume) {
    }

    @Override
    public void setCustomTotal(Map<OntologyTotalCustom, Double> mapValues) {
        // Entries are copied into the existing map instead of replacing it, so a map obtained from
        // getCustomTotal stays current. The identity check stops the map from being cleared before
        // being copied into itself. A null argument clears the map and then throws
        // NullPointerException from putAll.
        if (mapValues != customTotal) {
            customTotal.clear();
            customTotal.putAll(mapValues);
        }
    }

    @Override
    public void setIgneousConstituents(TotalIgneousConstituents igneous) {
        igneousConstituents = igneous;
    }

    @Override
    public Parent getParent() {
        return pdParent;
    }

    @Override
    public void addPart(Part part) {
        if (part != null) {
            // The key is the part's class name, so parts of the same class share one key. A null
            // part is rejected with IllegalArgumentException.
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
    public void setParent(Parent parent) {
        // Switching to a new parent does not clear this total from the previous parent; only
        // passing null detaches.
        if (parent == null) {
            if (pdParent != null) {
                ((PetrographicDescription) pdParent).setTotal(null);
                pdParent = null;
            }
        } else {
            // The field is assigned before the cast, so a parent that is not a
            // PetrographicDescription is stored here and then causes ClassCastException.
            pdParent = parent;
            ((PetrographicDescription) pdParent).setTotal(this);
        }
    }

    @Override
    public TotalMetamorphicConstituents getMetamorphicConstituents() {
        return metamorphicConstituents;
    }

    @Override
    public void setMetamorphicConstituents(TotalMetamorphicConstituents met) {
        this.metamorphicConstituents = met;
    }

    /**
     * Возвращает {@code true}, если этот объект равен указанному,
     * т. е. их значения совпадают.
     *
     * @return {@code true}, если этот объект равен указанному. Возвращает
     * {@code false}, если другой объект {@code null}.
     */
    @Override
    public boolean equals(Object otherObject) {
        if (this == otherObject) {
            return true;
        }   // оба указывают на один адрес
        if (otherObject == null) {
            return false;
        }   // другой объект - null
        if (!(otherObject instanceof TotalIgneousMetamorphicImpl)) {
            return false;
        } // возможно, несовместимо
        // сравниваем поля
        TotalIgneousMetamorphicImpl other = (TotalIgneousMetamorphicImpl) otherObject;
        boolean isEqual = true;

        isEqual &= igneousConstituents != null ? igneousConstituents.equals(other.igneousConstituents) : other.igneousConstituents == null;
        isEqual &= metamorphicConstituents != null ? metamorphicConstituents.equals(other.metamorphicConstituents) : other.metamorphicConstituents == null;
        // No null guard is needed because customTotal is never null, and Map.equals ignores the
        // map's insertion order.
        isEqual &= customTotal.equals(other.customTotal);

        return isEqual;
    }

    @Override
    public int hashCode() {
        // Example with both constituents null and an empty custom map, whose hash is 0: 5 becomes
        // 185, then 6845, then 253265.
        int hash = 5;
        hash = 37 * hash + (this.igneousConstituents != null ? this.igneousConstituents.hashCode() : 0);
        hash = 37 * hash + (this.metamorphicConstituents != null ? this.metamorphicConstituents.hashCode() : 0);
        hash = 37 * hash + this.customTotal.hashCode();
        return hash;
    }

    @Override
    public Total clone() {
        try {
            TotalIgneousMetamorphicImpl cloned = (TotalIgneousMetamorphicImpl) super.clone();
            // составляющие клонируются, карта пользовательских итогов копируется
            cloned.igneousConstituents = igneousConstituents != null ? igneousConstituents.clone() : null;
            cloned.metamorphicConstituents = metamorphicConstituents != null ? metamorphicConstituents.clone() : null;
            cloned.customTotal = new LinkedHashMap<OntologyTotalCustom, Double>(customTotal);
            // A fresh parts map is filled from this object's parts. The same Part objects are
            // added, and they are not cloned here.
            cloned.mapParts = new MultiKeyMap();
            for (Part part : getParts()) {
                cloned.addPart(part);
            }
            return cloned;
        } 
        catch (CloneNotSupportedException e) {
            // этого не может произойти, класс поддерживает клонирование
            throw new AssertionError();
        }
        
    }
}
