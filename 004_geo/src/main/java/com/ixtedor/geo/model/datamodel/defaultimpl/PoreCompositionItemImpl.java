/*
 * Adds six pore-specific ontology string values to a composition item and links the item back to
 * its owning PoreComposition; all other item data comes from DefaultCompositionItemImpl. Each
 * value has a plain getter and setter with no checks, so null is allowed and stands for unset.
 * equals and hashCode first use the superclass result and then fold in the six values; the parent
 * takes no part in either. clone copies the six references and the parent, and
 * PoreCompositionImpl.clone later points that parent at the new composition.
 */
package com.ixtedor.geo.model.datamodel.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.datamodel.PoreComposition;
import com.ixtedor.geo.model.datamodel.PoreCompositionItem;
import com.ixtedor.geo.model.datamodel.part.Parent;
import com.ixtedor.geo.model.datamodel.part.Part;

import java.util.Collection;

public class PoreCompositionItemImpl extends DefaultCompositionItemImpl implements PoreCompositionItem {

    /**
     * This holds the owning composition. The constructor sets it, and PoreCompositionImpl.addPart
     * sets it again, so it always names the composition that added this item last.
     */
    private PoreComposition poreParent;
    /**
     * All six values start as null. In equals, null matches only null.
     */
    private OntologyDefinedValueString odvPorosity = null;
    private OntologyDefinedValueString odvParagRelation = null;
    private OntologyDefinedValueString odvParagRelationConstituent = null;
    private OntologyDefinedValueString odvParagRelationConstituentSet = null;
    private OntologyDefinedValueString odvParagRelationConstituentLoc = null;
    private OntologyDefinedValueString odvModifier = null;
    static final long serialVersionUID = 1;

    /**
     * setParent rejects null with an IllegalArgumentException, so every instance has a parent from
     * the moment it is built.
     */
    public PoreCompositionItemImpl(PoreComposition parent) {
        setParent(parent);
    }

    @Override
    public OntologyDefinedValueString getModifier() {
        return odvModifier;
    }

    @Override
    public void setModifier(OntologyDefinedValueString modifier) {
        this.odvModifier = modifier;
    }

    @Override
    public void setPorosity(OntologyDefinedValueString porosity) {
        odvPorosity = porosity;
    }

    @Override
    public OntologyDefinedValueString getPorosity() {
        return odvPorosity;
    }

    @Override
    public void setParagRelation(OntologyDefinedValueString paragRelation) {
        odvParagRelation = paragRelation;
    }

    @Override
    public OntologyDefinedValueString getParagRelation() {
        return odvParagRelation;
    }

    @Override
    public void setParagRelationConstituent(OntologyDefinedValueString paragRelationConstituent) {
        odvParagRelationConstituent = paragRelationConstituent;
    }

    @Override
    public OntologyDefinedValueString getParagRelationConstituent() {
        return odvParagRelationConstituent;
    }

    @Override
    public void setParagRelationConstituentSet(OntologyDefinedValueString paragRelationConstituentSet) {
        odvParagRelationConstituentSet = paragRelationConstituentSet;
    }

    @Override
    public OntologyDefinedValueString getParagRelationConstituentSet() {
        return odvParagRelationConstituentSet;
    }

    @Override
    public void setParagRelationConstituentLoc(OntologyDefinedValueString paragRelationConstituentLoc) {
        odvParagRelationConstituentLoc = paragRelationConstituentLoc;
    }

    @Override
    public OntologyDefinedValueString getParagRelationConstituentLoc() {
        return odvParagRelationConstituentLoc;
    }

    @Override
    public Parent getParent() {
        return poreParent;
    }

    public void addPart(Part part) {
        throw new RuntimeException("Not implemented");
    }

    public Collection<Part> getParts() {
        throw new RuntimeException("Not implemented");
    }

    public void removeAllParts() {
        throw new RuntimeException("Not implemented");
    }

    @Override
    public void setParent(Parent parent) {
        if (parent == null) {
            throw new IllegalArgumentException();
        }
        // Any Parent that is not a PoreComposition fails here with a ClassCastException.
        poreParent = (PoreComposition) parent;
    }

    /**
     * Compara por valor
     * @param other outro objeto
     */
    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }

        if (!(other instanceof PoreCompositionItemImpl)) {
            return false;
        }

        PoreCompositionItemImpl o = (PoreCompositionItemImpl) other;

        boolean isEqual = true;
        // The superclass equals compares the inherited fields, and the lines below add the six
        // pore values. The parent is not compared, so two items under different compositions can
        // still be equal.
        isEqual &= super.equals(other);
        // Each check is null-safe: two nulls count as equal, but one null against a value does
        // not.
        isEqual &= (odvPorosity != null ? odvPorosity.equals(o.odvPorosity) : o.odvPorosity == null);
        isEqual &= (odvParagRelation != null ? odvParagRelation.equals(o.odvParagRelation) : o.odvParagRelation == null);
        isEqual &= (odvParagRelationConstituent != null ? odvParagRelationConstituent.equals(o.odvParagRelationConstituent) : o.odvParagRelationConstituent == null);
        isEqual &= (odvParagRelationConstituentSet != null ? odvParagRelationConstituentSet.equals(o.odvParagRelationConstituentSet) : o.odvParagRelationConstituentSet == null);
        isEqual &= (odvParagRelationConstituentLoc != null ? odvParagRelationConstituentLoc.equals(o.odvParagRelationConstituentLoc) : o.odvParagRelationConstituentLoc == null);
        isEqual &= (odvModifier != null ? odvModifier.equals(o.odvModifier) : o.odvModifier == null);

        return isEqual;
    }

    @Override
    public int hashCode() {
        // The hash starts from the superclass hash and folds in each value as 97 * hash +
        // fieldHash, where a null field adds 0. If all six values are null, the result is the
        // superclass hash times 97 to the sixth power, computed in int arithmetic that wraps on
        // overflow.
        int hash = super.hashCode();
        hash = 97 * hash + (this.odvPorosity != null ? this.odvPorosity.hashCode() : 0);
        hash = 97 * hash + (this.odvParagRelation != null ? this.odvParagRelation.hashCode() : 0);
        hash = 97 * hash + (this.odvParagRelationConstituent != null ? this.odvParagRelationConstituent.hashCode() : 0);
        hash = 97 * hash + (this.odvParagRelationConstituentSet != null ? this.odvParagRelationConstituentSet.hashCode() : 0);
        hash = 97 * hash + (this.odvParagRelationConstituentLoc != null ? this.odvParagRelationConstituentLoc.hashCode() : 0);
        hash = 97 * hash + (this.odvModifier != null ? this.odvModifier.hashCode() : 0);
        return hash;
    }

    @Override
    public PoreCompositionItemImpl clone() {
        // super.clone supplies the inherited fields. The lines below copy the references of the
        // six values, so the copy and the original share the same value objects.
        PoreCompositionItemImpl clone = (PoreCompositionItemImpl) super.clone();
        clone.odvModifier = odvModifier;
        clone.odvParagRelation = odvParagRelation;
        clone.odvParagRelationConstituent = odvParagRelationConstituent;
        clone.odvParagRelationConstituentLoc = odvParagRelationConstituentLoc;
        clone.odvParagRelationConstituentSet = odvParagRelationConstituentSet;
        clone.odvPorosity = odvPorosity;
        // The copy keeps the original's parent until a composition's addPart reassigns it, as
        // PoreCompositionImpl.clone does.
        clone.poreParent = poreParent;
        return clone;
    }
}
