/*
 * Extends the hard-rock contract with igneous and volcaniclastic amounts, each a nullable Float
 * with a getter and a setter. Almost every quantity comes as a Present and an Original variant.
 * Besides plain amounts, it carries volcaniclastic proportions for five components in both
 * variants. The interface ties no value to another, so totals and their parts are read and written
 * independently. clone() returns this type, so a copy keeps all the igneous accessors.
 */
package com.ixtedor.geo.model.datamodel.total;

public interface TotalIgneousConstituents extends
		TotalHardRockConstituents {

	/**
	 * Plagioclase is exposed both as a whole and as sodic and calcic parts. Nothing in this
	 * contract makes the parts add up to the whole, so a caller that changes one has to update the
	 * others itself.
	 */
	public abstract Float getPresentPlagioclase();

	public abstract Float getPresentSodicPlagioclase();

	public abstract Float getPresentCalcicPlagioclase();

	public abstract Float getOriginalPlagioclase();

	public abstract Float getOriginalSodicPlagioclase();

	public abstract Float getOriginalCalcicPlagioclase();

	/**
	 * Olivine follows the same Present/Original split, and neither value is derived from the other
	 * here.
	 */
	public abstract Float getPresentOlivine();

	public abstract Float getOriginalOlivine();

	/**
	 * These component amounts sit beside getPresentPyroclastics and getPresentVolcaniclastics.
	 * Setting a component does not change either of those through this interface.
	 */
	public abstract Float getPresentShardPumiceVitroclast();

	public abstract Float getPresentScoria();

	public abstract Float getPresentCrystalloclasts();

	public abstract Float getPresentVolcanicRockFragments();

	public abstract Float getPresentPyroclastics();

	public abstract Float getPresentHyaloclastics();

	public abstract Float getPresentVolcaniclastics();

	public abstract Float getOriginalShardPumiceVitroclast();

	public abstract Float getOriginalScoria();

	public abstract Float getOriginalCrystalloclasts();

	public abstract Float getOriginalVolcanicRockFragments();

	public abstract Float getOriginalPyroclastics();

	public abstract Float getOriginalHyaloclastics();

	public abstract Float getOriginalVolcaniclastics();

	/**
	 * The proportion accessors are separate from the plain amounts above. For example, setting
	 * getPresentScoria to a value leaves getPresentVolcaniclasticProportionOfScoria untouched as
	 * far as this interface goes.
	 */
	public abstract Float getPresentVolcaniclasticProportionOfShardPumiceVitroclast();

	public abstract Float getPresentVolcaniclasticProportionOfScoria();

	public abstract Float getPresentVolcaniclasticProportionOfCrystalloclasts();

	public abstract Float getPresentVolcaniclasticProportionOfVolcanicRockFragments();

	/**
	 * Only five components have proportions, and pyroclastics has none. The hyaloclast proportion
	 * is paired here with the hyaloclastics amount.
	 */
	public abstract Float getPresentVolcaniclasticProportionOfHyaloclast();

	public abstract Float getOriginalVolcaniclasticProportionOfShardPumiceVitroclast();

	public abstract Float getOriginalVolcaniclasticProportionOfScoria();

	public abstract Float getOriginalVolcaniclasticProportionOfCrystalloclasts();

	public abstract Float getOriginalVolcaniclasticProportionOfVolcanicRockFragments();

	public abstract Float getOriginalVolcaniclasticProportionOfHyaloclast();

	/**
	 * Autoclast stands outside the volcaniclastic group and has only the Present/Original pair.
	 */
	public abstract Float getPresentAutoclast();

	public abstract Float getOriginalAutoclast();

	public abstract void setPresentPlagioclase(Float presentPlagioclase);

	public abstract void setPresentSodicPlagioclase(
			Float presentSodicPlagioclase);

	public abstract void setPresentCalcicPlagioclase(
			Float presentCalcicPlagioclase);

	public abstract void setOriginalPlagioclase(Float presentOlivine);

	public abstract void setOriginalSodicPlagioclase(
			Float presentSodicPlagioclase);

	public abstract void setOriginalCalcicPlagioclase(
			Float presentCalcicPlagioclase);

	public abstract void setPresentOlivine(Float presentOlivine);

	public abstract void setOriginalOlivine(Float presentOlivine);

	public abstract void setPresentShardPumiceVitroclast(
			Float presentShardPumiceVitroclast);

	public abstract void setPresentScoria(Float presentScoria);

	public abstract void setPresentCrystalloclasts(
			Float presentCrystalloclasts);

	public abstract void setPresentVolcanicRockFragments(
			Float presentVolcanicRockFragments);

	public abstract void setPresentPyroclastics(Float presentPyroclastics);

	public abstract void setPresentHyaloclastics(
			Float presentHyaloclastics);

	/**
	 * This setter takes the total volcaniclastic amount directly rather than computing it from the
	 * components.
	 */
	public abstract void setPresentVolcaniclastics(
			Float volcaniclasticProportion);

	public abstract void setOriginalShardPumiceVitroclast(
			Float originalShardPumiceVitroclast);

	public abstract void setOriginalScoria(Float originalScoria);

	public abstract void setOriginalCrystalloclasts(
			Float originalCrystalloclasts);

	public abstract void setOriginalVolcanicRockFragments(
			Float originalVolcanicRockFragments);

	public abstract void setOriginalPyroclastics(
			Float originalPyroclastics);

	public abstract void setOriginalHyaloclastics(
			Float originalHyaloclastics);

	public abstract void setOriginalVolcaniclastics(
			Float originalVolcaniclastics);

	public abstract void setPresentVolcaniclasticProportionOfShardPumiceVitroclast(
			Float volcaniclasticProportionOfShardPumiceVitroclast);

	public abstract void setPresentVolcaniclasticProportionOfScoria(
			Float volcaniclasticProportionOfScoria);

	public abstract void setPresentVolcaniclasticProportionOfCrystalloclasts(
			Float volcaniclasticProportionOfCrystalloclasts);

	public abstract void setPresentVolcaniclasticProportionOfVolcanicRockFragments(
			Float volcaniclasticProportionOfVolcanicRockFragments);

	public abstract void setPresentVolcaniclasticProportionOfHyaloclast(
			Float volcaniclasticProportionOfHyaloclast);

	public abstract void setOriginalVolcaniclasticProportionOfShardPumiceVitroclast(
			Float volcaniclasticProportionOfShardPumiceVitroclast);

	public abstract void setOriginalVolcaniclasticProportionOfScoria(
			Float volcaniclasticProportionOfScoria);

	public abstract void setOriginalVolcaniclasticProportionOfCrystalloclasts(
			Float volcaniclasticProportionOfCrystalloclasts);

	public abstract void setOriginalVolcaniclasticProportionOfVolcanicRockFragments(
			Float volcaniclasticProportionOfVolcanicRockFragments);

	public abstract void setOriginalVolcaniclasticProportionOfHyaloclast(
			Float volcaniclasticProportionOfHyaloclast);

	public abstract void setPresentAutoclast(Float presentAutoclast);

	public abstract void setOriginalAutoclast(Float presentAutoclast);

	/**
	 * Covariant override of the clone() that Cloneable allows, so callers get a
	 * TotalIgneousConstituents without a cast.
	 */
	public abstract TotalIgneousConstituents clone();

}
