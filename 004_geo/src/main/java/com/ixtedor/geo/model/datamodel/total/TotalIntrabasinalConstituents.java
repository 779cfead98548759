/*
 * Declares the contract for intrabasinal and carbonate constituent amounts, each a nullable Float
 * with a getter and a matching setter. Several quantities come in three forms: Present, Original,
 * and a primary proportion of the original value. The contract also holds aggregate totals, a sum
 * and two ratios, all set like any other field. Like the other total types, it extends
 * GeologicalObject, Part and Cloneable and returns its own type from clone().
 */
package com.ixtedor.geo.model.datamodel.total;

import com.ixtedor.geo.model.datamodel.GeologicalObject;
import com.ixtedor.geo.model.datamodel.part.Part;

public interface TotalIntrabasinalConstituents extends
		GeologicalObject, Part, Cloneable {

	public Float getPresentCarbonateBioclasts();

	public Float getOriginalCarbonateBioclasts();

	public Float getCarbonateCement();

	public Float getCarbonateIntraclasts();

	/**
	 * Matrix, bioconstructers and allochems each have a Present value, an Original value and a
	 * PrimaryProportionOfOriginal value. All three are stored independently, so changing the
	 * original amount does not rescale the proportion.
	 */
	public Float getPresentCarbonateMatrix();

	public Float getOriginalCarbonateMatrix();

	public Float getPrimaryProportionOfOriginalCarbonateMatrix();

	public Float getCarbonateOoids();

	public Float getCarbonatePeloidsPellets();

	/**
	 * getOriginalBioconstructers and getOriginalCarbonateBioconstructers are two distinct accessor
	 * pairs. Setting one does not affect the other through this interface, so callers must pick
	 * the one they mean by name.
	 */
	public Float getOriginalBioconstructers();

	public Float getPresentCarbonateBioconstructers();

	public Float getOriginalCarbonateBioconstructers();

	public Float getPrimaryProportionOfOriginalCarbonateBioconstructers();

	public Float getIntrabasinalGrains();

	/**
	 * Non-carbonate intrabasinal grains also come as Present and Original values, separate from
	 * the carbonate grains above.
	 */
	public Float getPresentIntrabasinalNonCarbonateGrains();

	public Float getOriginalIntrabasinalNonCarbonateGrains();

	public Float getPresentCarbonateAllochems();

	public Float getOriginalCarbonateAllochems();

	public Float getPrimaryProportionOfOriginalCarbonateAllochems();

	/**
	 * The intrabasinal primary total and the present and original primary carbonate totals are
	 * plain values here. The interface sums nothing from the individual constituents.
	 */
	public Float getIntrabasinalPrimaryConstituents();

	public Float getTotalPresentPrimaryCarbonateConstituents();

	public Float getTotalOriginalPrimaryCarbonateConstituents();

	/**
	 * These ratios are received already computed. Handling of a zero or null denominator therefore
	 * lies with whatever produces the value before calling setCarbonateCementRatio or
	 * setDolomiteCalciteRatio.
	 */
	public Float getCarbonateCementRatio();

	public Float getDolomiteCalciteRatio();

	/**
	 * The dolomite plus calcite sum is stored as given and is not checked against the
	 * dolomite-calcite ratio.
	 */
	public Float getDolomitePlusCalcite();

	public void setPresentCarbonateBioclasts(
			Float carbonateBioclasts);

	public void setOriginalCarbonateBioclasts(
			Float originalCarbonateBioclasts);

	public void setCarbonateCement(Float carbonateCement);

	public void setCarbonateIntraclasts(Float carbonateIntraclasts);

	public void setPresentCarbonateMatrix(Float carbonateMatrix);

	public void setOriginalCarbonateMatrix(Float originalCarbonateMatrix);

	public void setPrimaryProportionOfOriginalCarbonateMatrix(
			Float primaryProportionOfOriginalCarbonateMatrix);

	public void setCarbonateOoids(Float carbonateOoids);

	public void setCarbonatePeloidsPellets(
			Float carbonatePeloidsPellets);

	public void setOriginalBioconstructers(
			Float originalBioconstructers);

	public void setPresentCarbonateBioconstructers(
			Float presentCarbonateBioconstructers);

	public void setOriginalCarbonateBioconstructers(
			Float originalCarbonateBioconstructers);

	public void setPrimaryProportionOfOriginalCarbonateBioconstructers(
			Float primaryProportionOfOriginalCarbonateBioconstructers);

	public void setIntrabasinalGrains(Float intrabasinalGrains);

	public void setPresentIntrabasinalNonCarbonateGrains(
			Float presentIntrabasinalNonCarbonateGrains);

	public void setOriginalIntrabasinalNonCarbonateGrains(
			Float originalIntrabasinalNonCarbonateGrains);

	public void setPresentCarbonateAllochems(
			Float presentCarbonateAllochems);

	public void setOriginalCarbonateAllochems(
			Float originalCarbonateAllochems);

	public void setPrimaryProportionOfOriginalCarbonateAllochems(
			Float primaryProportionOfOriginalCarbonateAllochems);

	public void setIntrabasinalPrimaryConstituents(
			Float intrabasinalPrimaryConstituents);

	public void setTotalPresentPrimaryCarbonateConstituents(
			Float presentPrimaryCarbonateConstituents);

	public void setTotalOriginalPrimaryCarbonateConstituents(
			Float originalPrimaryCarbonateConstituents);

	public void setCarbonateCementRatio(Float carbonateCementRatio);

	public void setDolomiteCalciteRatio(Float dolomiteCalciteRatio);

	public void setDolomitePlusCalcite(Float dolomitePlusCalcite);

	/**
	 * Covariant clone so copies come back as TotalIntrabasinalConstituents without a cast.
	 */
	public TotalIntrabasinalConstituents clone();
}
