/*
 * Extends the hard-rock contract with metamorphic mineral amounts, each a nullable Float with a
 * getter and a setter. Alongside the individual minerals it exposes combined values and
 * granulite-specific groups. Every combined value has its own setter and is not computed from its
 * parts here, so keeping a combined value consistent with its parts is up to the code that fills
 * the object. clone() returns this type so copies keep the metamorphic accessors.
 */
package com.ixtedor.geo.model.datamodel.total;

public interface TotalMetamorphicConstituents extends
		TotalHardRockConstituents {

	public abstract Float getMetamorphicAmphiboles();

	public abstract Float getPlagioclases();

	/**
	 * The amphiboles-plus-plagioclases value sits next to its two parts. Setting
	 * getMetamorphicAmphiboles or getPlagioclases does not update it through this interface.
	 */
	public abstract Float getMetamorphicAmphibolesPlusPlagioclases();

	public abstract Float getOmphacite();

	public abstract Float getPyrope();

	/**
	 * Omphacite plus pyrope is likewise a separate value from the omphacite and pyrope amounts
	 * above it.
	 */
	public abstract Float getOmphacitePlusPyrope();

	/**
	 * Metamorphic carbonates and the later plain carbonates are two distinct accessor pairs, and
	 * neither reads the other.
	 */
	public abstract Float getMetamorphicCarbonates();

	public abstract Float getFeldspars();

	public abstract Float getAugite();

	public abstract Float getHyperstene();

	public abstract Float getEnstatite();

	public abstract Float getMuscovite();

	public abstract Float getTalc();

	public abstract Float getQuartz();

	public abstract Float getSerpentines();

	public abstract Float getIronOxide();

	public abstract Float getSpessartine();

	/**
	 * The granulite-specific K-feldspars, pyroxenes and garnets are kept apart from the general
	 * feldspar and mineral amounts above them.
	 */
	public abstract Float getKFeldsparsGranulite();

	/**
	 * Plagioclases except albite and albite itself have separate accessors. Nothing here requires
	 * them to sum to getPlagioclases.
	 */
	public abstract Float getPlagioclasesExceptAlbite();

	public abstract Float getPyroxenesGranulite();

	public abstract Float getGarnetsGranulite();

	public abstract Float getHornfelsConstituents();

	public abstract Float getSillimaniteCordierite();

	public abstract Float getAlbite();

	public abstract Float getCarbonates();

	public abstract Float getCalcSilicates();

	/**
	 * Iron oxide plus quartz is stored independently of getIronOxide and getQuartz.
	 */
	public abstract Float getIronOxidePlusQuartz();

	public abstract void setMetamorphicAmphiboles(
			Float metamorphicAmphiboles);

	public abstract void setPlagioclases(Float plagioclases);

	public abstract void setMetamorphicAmphibolesPlusPlagioclases(
			Float metamorphicAmphibolesPlusPlagioclases);

	public abstract void setOmphacite(Float omphacite);

	public abstract void setPyrope(Float pyrope);

	public abstract void setOmphacitePlusPyrope(
			Float pyropeOmphacite);

	public abstract void setMetamorphicCarbonates(
			Float metamorphicCarbonates);

	public abstract void setFeldspars(Float feldspars);

	public abstract void setAugite(Float augite);

	public abstract void setHyperstene(Float hyperstene);

	public abstract void setEnstatite(Float enstatite);

	public abstract void setMuscovite(Float muscovite);

	public abstract void setTalc(Float talc);

	public abstract void setQuartz(Float quartz);

	public abstract void setSerpentines(Float serpentines);

	public abstract void setIronOxide(Float ironOxide);

	public abstract void setSpessartine(Float spessartine);

	public abstract void setKFeldsparsGranulite(
			Float kFeldsparsGranulite);

	public abstract void setPlagioclasesExceptAlbite(
			Float plagioclasesExceptAlbite);

	public abstract void setPyroxenesGranulite(Float pyroxenesGranulite);

	public abstract void setGarnetsGranulite(Float garnetsGranulite);

	public abstract void setHornfelsConstituents(
			Float hornfelsConstituents);

	public abstract void setSillimaniteCordierite(
			Float sillimaniteCordierite);

	public abstract void setAlbite(Float albite);

	public abstract void setCarbonates(Float carbonates);

	public abstract void setCalcSilicates(Float calcSilicates);

	public abstract void setIronOxidePlusQuartz(
			Float ironOxidePlusQuartz);

	/**
	 * Covariant clone so callers get a TotalMetamorphicConstituents without a cast.
	 */
	public abstract TotalMetamorphicConstituents clone();

}
