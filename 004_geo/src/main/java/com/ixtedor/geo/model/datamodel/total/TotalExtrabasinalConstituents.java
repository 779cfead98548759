/*
 * Declares the contract for a set of extrabasinal constituent amounts. There are ten of them, each
 * a nullable Float with a getter and a matching setter. It also extends GeologicalObject, Part and
 * Cloneable, so an instance can be passed wherever any of those types is expected. clone() returns
 * a copy already typed as this interface.
 */
package com.ixtedor.geo.model.datamodel.total;

import com.ixtedor.geo.model.datamodel.GeologicalObject;
import com.ixtedor.geo.model.datamodel.part.Part;

public interface TotalExtrabasinalConstituents extends GeologicalObject,
		Part, Cloneable {

	public Float getCarbonaticRockFragments();

	public Float getDetritalFeldspar();

	public Float getDetritalMatrix();

	public Float getDetritalQuartz();

	public Float getExtrabasinalGrains();

	public Float getMetamorphicRockFragments();

	public Float getPlutonicRockFragments();

	public Float getSedimentaryRockFragments();

	/**
	 * The interface keeps this total apart from the component getters around it and defines no sum
	 * over them. setExtrabasinalConstituents takes the total as a value of its own, so whatever
	 * fills the object has to keep it in step with the parts.
	 */
	public Float getExtrabasinalConstituents();

	public Float getVolcanicRockFragments();

	public void setCarbonaticRockFragments(
			Float carbonaticRockFragments);

	public void setDetritalFeldspar(Float detritalFeldspar);

	public void setDetritalMatrix(Float quartzKKspar);

	public void setDetritalQuartz(Float quartzKKspar);

	public void setExtrabasinalGrains(Float extrabasinalGrains);

	public void setMetamorphicRockFragments(
			Float metamorphicRockFragments);

	public void setPlutonicRockFragments(Float plutonicRockFragments);

	public void setSedimentaryRockFragments(
			Float sedimentaryRockFragments);

	public void setExtrabasinalConstituents(
			Float totalExtrabasinalConstituents);

	public void setVolcanicRockFragments(Float volcanicRockFragments);

	/**
	 * Redeclared as public with a covariant return type, because Object.clone is protected.
	 * Callers in other packages can then copy an instance without a cast.
	 */
	public TotalExtrabasinalConstituents clone();
}
