/*
 * Base for the items of a composition, holding a point count, a stored percentage,
 * ontology-defined location and nominal amount, a colour, a description and an ordering. The
 * percentage shown is worked out through the item's parent chain: it is computed from the count
 * and the composition's total points unless the composition uses manual percentages. Subclasses
 * supply the parent link, which getPercentAmount needs to be a CompositionComplete whose parent is
 * a Composition.
 */
package com.ixtedor.geo.model.datamodel.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.datamodel.Composition;
import com.ixtedor.geo.model.datamodel.composition.CompositionComplete;
import com.ixtedor.geo.model.datamodel.composition.CompositionItem;
import com.ixtedor.geo.model.datamodel.part.Parent;

import java.awt.Color;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public abstract class DefaultCompositionItemImpl extends GeologicalObjectImpl implements CompositionItem {

    protected Integer intPointsAmount = null;
    protected Float fltPercentAmount = null;
    protected OntologyDefinedValueString odvLocation = null;
    protected OntologyDefinedValueString odvNominalAmount = null;
    protected Color cColor = null;
    protected String strDescription = null;
    protected Integer intOrdering = null;

    public DefaultCompositionItemImpl() {
    }

    @Override
    public void incAmount() {
        // Requires the point count to be set, because unboxing a null count throws
        // NullPointerException.
        setPointsAmount(getPointsAmount() + 1);
    }

    @Override
    public Integer getPointsAmount() {
        return intPointsAmount;
    }

    @Override
    public void setPointsAmount(Integer pointsAmount) {
        intPointsAmount = pointsAmount;
    }

    @Override
    public Float getPercentAmount() {
        // Climbs two levels, item to CompositionComplete to Composition. Both casts and the parent
        // lookups must succeed, or the call throws.
        Composition compos = (Composition) ((CompositionComplete) this.getParent()).getParent();

        if (!compos.isManualPercent()
                && compos.getCompositionalPoints().getTotalPoints() != null
                && compos.getCompositionalPoints().getTotalPoints() > 0
                && getPointsAmount() != null) {
            // The division is done in float, so 3 points out of a total of 40 give 3/40*100 = 7.5
            // rather than a truncated integer result.
            return (float) getPointsAmount() / compos.getCompositionalPoints().getTotalPoints() * 100f;
        }

        // Used when percentages are manual, when the total is null or 0, or when this item has no
        // count. It may be null.
        return fltPercentAmount;

    }

    @Override
    public Float getFormattedPercentAmount(int decimalPlaces) {

        // Any negative number of places skips rounding and returns the raw percentage, which may
        // be null.
        if (decimalPlaces < 0) {
            return getPercentAmount();
        }

        // Builds a pattern with one zero per decimal place, so 2 gives "0.00" and 0 gives "0".
        String strFormat = "0";
        if (decimalPlaces > 0) {
            strFormat += ".";
            for (int i = 0; i < decimalPlaces; i++) {
                strFormat += "0";
            }
        }

        // US symbols make the decimal separator a dot, which Float.valueOf can parse.
        // DecimalFormat rounds half-even, so 7.456 becomes "7.46". A null percentage makes format
        // throw.
        DecimalFormat df = new DecimalFormat(strFormat, new DecimalFormatSymbols(Locale.US));
        return Float.valueOf(df.format(getPercentAmount()));
    }

    @Override
    public void setPercentAmount(Float percentAmount) {
        fltPercentAmount = percentAmount;
    }

    @Override
    public OntologyDefinedValueString getLocation() {
        return odvLocation;
    }

    @Override
    public void setLocation(OntologyDefinedValueString location) {
        this.odvLocation = location;
    }

    @Override
    public void setNominalAmount(OntologyDefinedValueString namount) {
        this.odvNominalAmount = namount;
    }

    @Override
    public OntologyDefinedValueString getNominalAmount() {
        return odvNominalAmount;
    }

    @Override
    public void setColor(Color color) {
        cColor = color;
    }

    @Override
    public Color getColor() {
        return cColor;
    }

    @Override
    public void setDescription(String description) {
        strDescription = description;
    }

    @Override
    public String getDescription() {
        return strDescription;
    }

    @Override
    public Integer getOrdering() {
        return intOrdering;
    }

    @Override
    public void setOrdering(Integer order) {
        intOrdering = order;
    }

    @Override
    public abstract Parent getParent();

    @Override
    public abstract void setParent(Parent parent);

    @Override
    public Object clone() {
        Object o;
        try {
            // The copy shares the location, nominal amount, colour and parent references with this
            // item. It returns null if the subclass does not support cloning.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
        return o;
    }

    @Override
    public boolean equals(Object other) {

        if (this == other) {
            return true;
        } else if (other == null) {
            return false;
        } else if (!(other instanceof DefaultCompositionItemImpl)) {
            return false;
        }

        DefaultCompositionItemImpl o = (DefaultCompositionItemImpl) other;
        boolean isEqual = true;
        // The ordering is compared here even though hashCode leaves it out, which still keeps
        // equal items hashing equally.
        isEqual &= (odvLocation != null ? (odvLocation.equals(o.odvLocation)) : (o.odvLocation == null));
        isEqual &= (intOrdering != null ? (intOrdering.equals(o.intOrdering)) : (o.intOrdering == null));
        isEqual &= (intPointsAmount != null ? (intPointsAmount.equals(o.intPointsAmount)) : (o.intPointsAmount == null));
        isEqual &= (odvNominalAmount != null ? (odvNominalAmount.equals(o.odvNominalAmount)) : (o.odvNominalAmount == null));
        isEqual &= (cColor != null ? (cColor.equals(o.cColor)) : (o.cColor == null));
        isEqual &= (strDescription != null ? (strDescription.equals(o.strDescription)) : (o.strDescription == null));

        // Compares the shown percentages after rounding to 3 places, so 7.5 and 7.5000004 are
        // equal. The stored field itself is never compared directly.
        if (getPercentAmount() != null && o.getPercentAmount() != null) {
            Float localPercentAmount = getFormattedPercentAmount(3);
            Float otherPercentAmount = o.getFormattedPercentAmount(3);

            isEqual &= (localPercentAmount != null ? (localPercentAmount.equals(otherPercentAmount)) : (otherPercentAmount == null));
        } else {
            // Equal only when both shown percentages are null; when exactly one is null the items
            // differ.
            isEqual &= (getPercentAmount() == null ? (o.getPercentAmount() == null) : false);
        }

        return isEqual;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        hash = 89 * hash + (intPointsAmount != null ? intPointsAmount.hashCode() : 0);
        hash = 89 * hash + (odvLocation != null ? odvLocation.hashCode() : 0);
        hash = 89 * hash + (odvNominalAmount != null ? odvNominalAmount.hashCode() : 0);
        hash = 89 * hash + (cColor != null ? cColor.hashCode() : 0);
        hash = 89 * hash + (strDescription != null ? strDescription.hashCode() : 0);
        // The percentage as equals compares it: shown (counted or stored) and rounded to 3 places.
        hash = 89 * hash + (getPercentAmount() != null ? getFormattedPercentAmount(3).hashCode() : 0);
        return hash;
    }
}
