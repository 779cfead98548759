/*
 * Holds one nullable Float amount for each metamorphic constituent, on top of the hard-rock totals
 * it inherits, and is tied to a parent Total through the superclass's setParent. Every getter and
 * setter reads or writes its own field directly and computes nothing, so combined amounts such as
 * amphiboles plus plagioclases are stored on their own and are not summed from their parts. clone
 * delegates to the superclass clone, and equals and hashCode first take the superclass result and
 * then fold in each field of this class null-safely, in the same field order.
 */
package com.ixtedor.geo.model.datamodel.defaultimpl.igneousmetamorphic;

import com.ixtedor.geo.model.datamodel.Total;
import com.ixtedor.geo.model.datamodel.total.TotalMetamorphicConstituents;

public class TotalMetamorphicConstituentsImpl
        extends TotalHardRockConstituentsImpl
        implements TotalMetamorphicConstituents
{

    /**
     * Fixed at 1 and read by Java serialization to match stored forms with this class, so changing
     * it makes forms written under the old value unreadable.
     */
    static final long serialVersionUID = 1L;
    /**
     * Every amount starts as null, meaning no value was given, which is distinct from 0.0f in both
     * equals and hashCode.
     */
    private Float fltMetamorphicAmphiboles = null;
    private Float fltPlagioclases = null;
    /**
     * Stored on its own rather than derived, so setting the amphiboles or plagioclases amount
     * leaves this total unchanged.
     */
    private Float fltMetamorphicAmphibolesPlusPlagioclases = null;
    private Float fltOmphacite = null;
    private Float fltPyrope = null;
    /**
     * Like the other combined totals, this is kept separately from the omphacite and pyrope fields
     * and can disagree with their sum.
     */
    private Float fltOmphacitePlusPyrope = null;
    private Float fltMetamorphicCarbonates = null;
    private Float fltFeldspars = null;
    private Float fltAugite = null;
    private Float fltHyperstene = null;
    /**
     * This field backs getEnstatite and setEnstatite even though its name differs, so renaming it
     * means updating those two methods, equals and hashCode together.
     */
    private Float fltEnstative = null;
    private Float fltMuscovite = null;
    private Float fltTalc = null;
    private Float fltQuartz = null;
    private Float fltSerpentines = null;
    private Float fltIronOxide = null;
    private Float fltSpessartine = null;
    private Float fltKFeldsparsGranulite = null;
    private Float fltPlagioclasesExceptAlbite = null;
    private Float fltPyroxenesGranulite = null;
    private Float fltGarnetsGranulite = null;
    private Float fltHornfelsConstituents = null;
    private Float fltSillimaniteCordierite = null;
    private Float fltAlbite = null;
    private Float fltCarbonates = null;
    private Float fltCalcSilicates = null;
    private Float fltIronOxidePlusQuartz = null;

    /**
     * Only the parent link is set here, and every amount of this class stays null until its setter
     * is called.
     */
    public TotalMetamorphicConstituentsImpl(Total parent)
    {
        setParent(parent);
    }

    /**
     * These getters return the stored Float as is, possibly null, so unboxing the result into a
     * float without a null check throws NullPointerException.
     */
    public Float getMetamorphicAmphiboles()
    {
        return fltMetamorphicAmphiboles;
    }

    public Float getPlagioclases()
    {
        return fltPlagioclases;
    }

    public Float getMetamorphicAmphibolesPlusPlagioclases()
    {
        return fltMetamorphicAmphibolesPlusPlagioclases;
    }

    public Float getOmphacite()
    {
        return fltOmphacite;
    }

    public Float getPyrope()
    {
        return fltPyrope;
    }

    public Float getOmphacitePlusPyrope()
    {
        return fltOmphacitePlusPyrope;
    }

    public Float getMetamorphicCarbonates()
    {
        return fltMetamorphicCarbonates;
    }

    public Float getFeldspars()
    {
        return fltFeldspars;
    }

    public Float getAugite()
    {
        return fltAugite;
    }

    public Float getHyperstene()
    {
        return fltHyperstene;
    }

    public Float getEnstatite()
    {
        return fltEnstative;
    }

    public Float getMuscovite()
    {
        return fltMuscovite;
    }

    public Float getTalc()
    {
        return fltTalc;
    }

    public Float getQuartz()
    {
        return fltQuartz;
    }

    public Float getSerpentines()
    {
        return fltSerpentines;
    }

    public Float getIronOxide()
    {
        return fltIronOxide;
    }

    public Float getSpessartine()
    {
        return fltSpessartine;
    }

    /**
     * Setters store the value with no range check, so null clears a field and negative or NaN
     * amounts are accepted as given.
     */
    public void setMetamorphicAmphiboles(Float value)
    {
        fltMetamorphicAmphiboles = value;
    }

    public void setPlagioclases(Float value)
    {
        fltPlagioclases = value;
    }

    public void setMetamorphicAmphibolesPlusPlagioclases(Float value)
    {
        fltMetamorphicAmphibolesPlusPlagioclases = value;
    }

    public void setOmphacite(Float value)
    {
        fltOmphacite = value;
    }

    public void setPyrope(Float value)
    {
        fltPyrope = value;
    }

    public void setOmphacitePlusPyrope(Float value)
    {
        fltOmphacitePlusPyrope = value;
    }

    public void setMetamorphicCarbonates(Float value)
    {
        fltMetamorphicCarbonates = value;
    }

    public void setFeldspars(Float value)
    {
        fltFeldspars = value;
    }

    public void setAugite(Float value)
    {
        fltAugite = value;
    }

    public void setHyperstene(Float value)
    {
        fltHyperstene = value;
    }

    public void setEnstatite(Float value)
    {
        fltEnstative = value;
    }

    public void setMuscovite(Float value)
    {
        fltMuscovite = value;
    }

    public void setTalc(Float value)
    {
        fltTalc = value;
    }

    public void setQuartz(Float value)
    {
        fltQuartz = value;
    }

    public void setSerpentines(Float value)
    {
        fltSerpentines = value;
    }

    public void setIronOxide(Float value)
    {
        fltIronOxide = value;
    }

    public void setSpessartine(Float value)
    {
        fltSpessartine = value;
    }

    /**
     * The granulite, hornfels and related getters behave the same way, returning null for any
     * amount never set.
     */
    public Float getKFeldsparsGranulite()
    {
        return fltKFeldsparsGranulite;
    }

    public Float getPlagioclasesExceptAlbite()
    {
        return fltPlagioclasesExceptAlbite;
    }

    public Float getPyroxenesGranulite()
    {
        return fltPyroxenesGranulite;
    }

    public Float getGarnetsGranulite()
    {
        return fltGarnetsGranulite;
    }

    public Float getHornfelsConstituents()
    {
        return fltHornfelsConstituents;
    }

    public Float getSillimaniteCordierite()
    {
        return fltSillimaniteCordierite;
    }

    public Float getAlbite()
    {
        return fltAlbite;
    }

    public Float getCarbonates()
    {
        return fltCarbonates;
    }

    /**
     * Like the earlier setters, these overwrite the field directly and do not touch any other
     * field or combined total.
     */
    public void setKFeldsparsGranulite(Float value)
    {
        fltKFeldsparsGranulite = value;
    }

    public void setPlagioclasesExceptAlbite(Float value)
    {
        fltPlagioclasesExceptAlbite = value;
    }

    public void setPyroxenesGranulite(Float value)
    {
        fltPyroxenesGranulite = value;
    }

    public void setGarnetsGranulite(Float value)
    {
        fltGarnetsGranulite = value;
    }

    public void setHornfelsConstituents(Float value)
    {
        fltHornfelsConstituents = value;
    }

    public void setSillimaniteCordierite(Float value)
    {
        fltSillimaniteCordierite = value;
    }

    public void setAlbite(Float value)
    {
        fltAlbite = value;
    }

    public void setCarbonates(Float value)
    {
        fltCarbonates = value;
    }

    /**
     * Calc-silicates and the iron oxide plus quartz total follow the same plain field access as
     * the other amounts.
     */
    public Float getCalcSilicates()
    {
        return fltCalcSilicates;
    }

    public Float getIronOxidePlusQuartz()
    {
        return fltIronOxidePlusQuartz;
    }

    /**
     * Setting the iron oxide plus quartz total does not change fltIronOxide or fltQuartz, nor the
     * reverse.
     */
    public void setCalcSilicates(Float value)
    {
        fltCalcSilicates = value;
    }

    public void setIronOxidePlusQuartz(Float value)
    {
        fltIronOxidePlusQuartz = value;
    }

    /**
     * The return type is narrowed to the interface so callers get a typed copy without a cast of
     * their own.
     */
    @Override
    public TotalMetamorphicConstituents clone()
    {
        try
        {
            // The cast holds only if the superclass clone returns an object of this runtime class,
            // which an Object.clone chain does; every field here is a Float reference, and Float
            // is immutable, so sharing these references between the copy and the original is
            // harmless.
            TotalMetamorphicConstituentsImpl clone = (TotalMetamorphicConstituentsImpl) super.clone();
            return clone;
        }
        catch (CloneNotSupportedException e)
        {
            // Turns the checked exception into an unchecked error so callers of clone need not
            // catch anything.
            throw new AssertionError();
        }
    }

    @Override
    public boolean equals(Object other)
    {
        // instanceof is false for null, so equals(null) returns false, and instances of subclasses
        // also pass this test.
        if (!(other instanceof TotalMetamorphicConstituentsImpl))
        {
            return false;
        }
        TotalMetamorphicConstituentsImpl o = (TotalMetamorphicConstituentsImpl) other;

        // Starting from the superclass comparison makes the inherited hard-rock amounts count, and
        // the non-short-circuit &= runs every remaining comparison even after a mismatch.
        boolean isEqual = super.equals(o);
        // Two nulls count as equal and a null never equals a value; Float.equals compares bit
        // patterns, so NaN equals NaN while 0.0f and -0.0f are unequal.
        isEqual &= (fltMetamorphicAmphiboles != null ? fltMetamorphicAmphiboles.equals(o.fltMetamorphicAmphiboles) : o.fltMetamorphicAmphiboles == null);
        isEqual &= (fltPlagioclases != null ? fltPlagioclases.equals(o.fltPlagioclases) : o.fltPlagioclases == null);
        isEqual &= (fltMetamorphicAmphibolesPlusPlagioclases != null ? fltMetamorphicAmphibolesPlusPlagioclases.equals(o.fltMetamorphicAmphibolesPlusPlagioclases) : o.fltMetamorphicAmphibolesPlusPlagioclases == null);
        isEqual &= (fltOmphacite != null ? fltOmphacite.equals(o.fltOmphacite) : o.fltOmphacite == null);
        isEqual &= (fltPyrope != null ? fltPyrope.equals(o.fltPyrope) : o.fltPyrope == null);
        isEqual &= (fltOmphacitePlusPyrope != null ? fltOmphacitePlusPyrope.equals(o.fltOmphacitePlusPyrope) : o.fltOmphacitePlusPyrope == null);
        isEqual &= (fltMetamorphicCarbonates != null ? fltMetamorphicCarbonates.equals(o.fltMetamorphicCarbonates) : o.fltMetamorphicCarbonates == null);
        isEqual &= (fltFeldspars != null ? fltFeldspars.equals(o.fltFeldspars) : o.fltFeldspars == null);
        isEqual &= (fltAugite != null ? fltAugite.equals(o.fltAugite) : o.fltAugite == null);
        isEqual &= (fltHyperstene != null ? fltHyperstene.equals(o.fltHyperstene) : o.fltHyperstene == null);
        isEqual &= (fltEnstative != null ? fltEnstative.equals(o.fltEnstative) : o.fltEnstative == null);
        isEqual &= (fltMuscovite != null ? fltMuscovite.equals(o.fltMuscovite) : o.fltMuscovite == null);
        isEqual &= (fltTalc != null ? fltTalc.equals(o.fltTalc) : o.fltTalc == null);
        isEqual &= (fltQuartz != null ? fltQuartz.equals(o.fltQuartz) : o.fltQuartz == null);
        isEqual &= (fltSerpentines != null ? fltSerpentines.equals(o.fltSerpentines) : o.fltSerpentines == null);
        isEqual &= (fltIronOxide != null ? fltIronOxide.equals(o.fltIronOxide) : o.fltIronOxide == null);
        isEqual &= (fltSpessartine != null ? fltSpessartine.equals(o.fltSpessartine) : o.fltSpessartine == null);
        isEqual &= (fltKFeldsparsGranulite != null ? fltKFeldsparsGranulite.equals(o.fltKFeldsparsGranulite) : o.fltKFeldsparsGranulite == null);
        isEqual &= (fltPlagioclasesExceptAlbite != null ? fltPlagioclasesExceptAlbite.equals(o.fltPlagioclasesExceptAlbite) : o.fltPlagioclasesExceptAlbite == null);
        isEqual &= (fltPyroxenesGranulite != null ? fltPyroxenesGranulite.equals(o.fltPyroxenesGranulite) : o.fltPyroxenesGranulite == null);
        isEqual &= (fltGarnetsGranulite != null ? fltGarnetsGranulite.equals(o.fltGarnetsGranulite) : o.fltGarnetsGranulite == null);
        isEqual &= (fltHornfelsConstituents != null ? fltHornfelsConstituents.equals(o.fltHornfelsConstituents) : o.fltHornfelsConstituents == null);
        isEqual &= (fltSillimaniteCordierite != null ? fltSillimaniteCordierite.equals(o.fltSillimaniteCordierite) : o.fltSillimaniteCordierite == null);
        isEqual &= (fltAlbite != null ? fltAlbite.equals(o.fltAlbite) : o.fltAlbite == null);
        isEqual &= (fltCarbonates != null ? fltCarbonates.equals(o.fltCarbonates) : o.fltCarbonates == null);
        isEqual &= (fltCalcSilicates != null ? fltCalcSilicates.equals(o.fltCalcSilicates) : o.fltCalcSilicates == null);
        // Any field added to this class has to be compared here and hashed in hashCode as well, or
        // equal objects could end up with different hashes.
        isEqual &= (fltIronOxidePlusQuartz != null ? fltIronOxidePlusQuartz.equals(o.fltIronOxidePlusQuartz) : o.fltIronOxidePlusQuartz == null);
        return isEqual;
    }

    @Override
    public int hashCode()
    {
        // Seeding with the superclass hash keeps hashCode consistent with equals, which also
        // starts from the superclass.
        int hash = super.hashCode();
        // Each step multiplies by 79 and adds the field's hash, with null adding 0; for example,
        // seed h and a value of 1.0f give 79*h + 1065353216, the int bit pattern of 1.0f, and int
        // overflow simply wraps.
        hash = 79 * hash + (this.fltMetamorphicAmphiboles != null ? this.fltMetamorphicAmphiboles.hashCode() : 0);
        hash = 79 * hash + (this.fltPlagioclases != null ? this.fltPlagioclases.hashCode() : 0);
        hash = 79 * hash + (this.fltMetamorphicAmphibolesPlusPlagioclases != null ? this.fltMetamorphicAmphibolesPlusPlagioclases.hashCode() : 0);
        hash = 79 * hash + (this.fltOmphacite != null ? this.fltOmphacite.hashCode() : 0);
        hash = 79 * hash + (this.fltPyrope != null ? this.fltPyrope.hashCode() : 0);
        hash = 79 * hash + (this.fltOmphacitePlusPyrope != null ? this.fltOmphacitePlusPyrope.hashCode() : 0);
        hash = 79 * hash + (this.fltMetamorphicCarbonates != null ? this.fltMetamorphicCarbonates.hashCode() : 0);
        hash = 79 * hash + (this.fltFeldspars != null ? this.fltFeldspars.hashCode() : 0);
        hash = 79 * hash + (this.fltAugite != null ? this.fltAugite.hashCode() : 0);
        hash = 79 * hash + (this.fltHyperstene != null ? this.fltHyperstene.hashCode() : 0);
        hash = 79 * hash + (this.fltEnstative != null ? this.fltEnstative.hashCode() : 0);
        hash = 79 * hash + (this.fltMuscovite != null ? this.fltMuscovite.hashCode() : 0);
        hash = 79 * hash + (this.fltTalc != null ? this.fltTalc.hashCode() : 0);
        hash = 79 * hash + (this.fltQuartz != null ? this.fltQuartz.hashCode() : 0);
        hash = 79 * hash + (this.fltSerpentines != null ? this.fltSerpentines.hashCode() : 0);
        hash = 79 * hash + (this.fltIronOxide != null ? this.fltIronOxide.hashCode() : 0);
        hash = 79 * hash + (this.fltSpessartine != null ? this.fltSpessartine.hashCode() : 0);
        hash = 79 * hash + (this.fltKFeldsparsGranulite != null ? this.fltKFeldsparsGranulite.hashCode() : 0);
        hash = 79 * hash + (this.fltPlagioclasesExceptAlbite != null ? this.fltPlagioclasesExceptAlbite.hashCode() : 0);
        hash = 79 * hash + (this.fltPyroxenesGranulite != null ? this.fltPyroxenesGranulite.hashCode() : 0);
        hash = 79 * hash + (this.fltGarnetsGranulite != null ? this.fltGarnetsGranulite.hashCode() : 0);
        hash = 79 * hash + (this.fltHornfelsConstituents != null ? this.fltHornfelsConstituents.hashCode() : 0);
        hash = 79 * hash + (this.fltSillimaniteCordierite != null ? this.fltSillimaniteCordierite.hashCode() : 0);
        hash = 79 * hash + (this.fltAlbite != null ? this.fltAlbite.hashCode() : 0);
        hash = 79 * hash + (this.fltCarbonates != null ? this.fltCarbonates.hashCode() : 0);
        hash = 79 * hash + (this.fltCalcSilicates != null ? this.fltCalcSilicates.hashCode() : 0);
        // Reordering these lines changes the hash values produced but not their agreement with
        // equals, since the same set of fields is used.
        hash = 79 * hash + (this.fltIronOxidePlusQuartz != null ? this.fltIronOxidePlusQuartz.hashCode() : 0);
        return hash;
    }
}
