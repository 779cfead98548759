package com.ixtedor.geo.controller.inference.impl;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.controller.meta.IControllerMetaComposition;
import com.ixtedor.geo.model.datamodel.Composition;
import com.ixtedor.geo.model.datamodel.IgneousMetamorphicComposition;
import com.ixtedor.geo.model.datamodel.IgneousMetamorphicCompositionItem;
import com.ixtedor.geo.model.datamodel.total.TotalIgneousConstituents;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.naming.NamingException;

/**
 * Totals of igneous and metamorphic constituents, found by matching composition items against
 * ontology values that controlMetaCompos looks up by numeric ID. The lookups run again on every
 * call, so each total reflects the lookup's current values rather than a cached copy.
 */
class TotalCalculator {

    private final IControllerMetaComposition controlMetaCompos;

	/**
	 * Keeps items whose constituent is one of four calcic IDs (767, 769, 1069, 1070). It drops
	 * items whose location is in the excluded list or whose parag relation is 801, 805 or 802.
	 * Composition must not be null. A missing igneous/metamorphic composition yields an empty
	 * list, and null items are skipped.
	 */
	private List<IgneousMetamorphicCompositionItem> getPresentCalcicPlagioclaseItems(
			final Composition composition)
			throws SQLException, NamingException, GenericException, SessionException {

		List<IgneousMetamorphicCompositionItem> lstResult = new ArrayList<>();
		IgneousMetamorphicComposition compItem = composition.getIgneousMetamorphicComposition();
		if (compItem != null) {
			Collection<IgneousMetamorphicCompositionItem> colItems = compItem.getAllItems();

			Collection<OntologyDefinedValueString> otBaseConstValues = new ArrayList<>(4);
			otBaseConstValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(767));
			otBaseConstValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(769));
			otBaseConstValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(1069));
			otBaseConstValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(1070));

			// Location 138, used by the main fabric totals, is not among these excluded locations.
			// Items there therefore survive this filter and can be picked up by
			// calcPlagioclasesSumAsMainFabricConstituent.
			Collection<OntologyDefinedValueString> otBaseLocationValues = new ArrayList<>(14);
			otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(115));
			otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(112));
			otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(113));
			otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(114));
			otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(116));
			otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(135));
			otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(134));
			otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(128));
			otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(125));
			otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(126));
			otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(127));
			otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(129));
			otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(130));
			otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(131));

			// Items with relation 802 or 805 are kept out of the present items here. The
			// calcOriginal methods are where such items are added back, keyed by their parag
			// relation constituent.
			Collection<OntologyDefinedValueString> otBaseParagRelationValues = new ArrayList<>(3);
			otBaseParagRelationValues.add(controlMetaCompos.getIgneousMetamorphicParagRelationByID(801));
			otBaseParagRelationValues.add(controlMetaCompos.getIgneousMetamorphicParagRelationByID(805));
			otBaseParagRelationValues.add(controlMetaCompos.getIgneousMetamorphicParagRelationByID(802));

			for(IgneousMetamorphicCompositionItem item: colItems){
				if (item!=null){
					if (contains(otBaseConstValues, item.getConstituent())){
						if (!contains(otBaseLocationValues, item.getLocation())){
							if (!contains(otBaseParagRelationValues, item.getParagRelation())){
								lstResult.add(item);
							}
						}
					}
				}
			}
		}
		return lstResult;
	}

	/**
	 * calculates sodic plagioclase present in the rock
	 * @param composition - composition of the rock
	 */
	private Float calcPresentSodicPlagioclase(final Composition composition)
		throws SQLException, NamingException, GenericException, SessionException  {

		// Starts at zero, so a composition with no matching items yields 0 rather than null.
		Float fltResult = Float.valueOf(0);

		List<IgneousMetamorphicCompositionItem> lstComposition = getPresentSodicPlagioclaseItems(composition);
		for (IgneousMetamorphicCompositionItem compItem: lstComposition){
			// Each step unboxes, adds in float precision and reboxes, so many small percentages
			// can round slightly.
			fltResult = Float.valueOf(fltResult + toFloat(compItem.getPercentAmount()));
		}
		return fltResult;
	}

	/**
	 * Same filter as the calcic variant but with the sodic IDs 766, 768, 1068 and 1071. The two ID
	 * sets share no value, so one item never lands in both lists.
	 */
	private List<IgneousMetamorphicCompositionItem> getPresentSodicPlagioclaseItems(
			final Composition composition)
			throws SQLException, NamingException, GenericException, SessionException {

		List<IgneousMetamorphicCompositionItem> lstResult = new ArrayList<>();
		IgneousMetamorphicComposition compItem = composition.getIgneousMetamorphicComposition();
		if (compItem != null) {
			Collection<IgneousMetamorphicCompositionItem> colItems = compItem.getAllItems();

			Collection<OntologyDefinedValueString> otBaseConstValues = new ArrayList<>(4);
			otBaseConstValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(766));
			otBaseConstValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(768));
			otBaseConstValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(1068));
			otBaseConstValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(1071));

			Collection<OntologyDefinedValueString> otBaseLocationValues = new ArrayList<>(14);
			otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(115));
			otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(112));
			otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(113));
			otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(114));
			otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(116));
			otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(135));
			otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(134));
			otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(128));
			otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(125));
			otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(126));
			otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(127));
			otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(129));
			otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(130));
			otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(131));

			Collection<OntologyDefinedValueString> otBaseParagRelationValues = new ArrayList<>(3);
			otBaseParagRelationValues.add(controlMetaCompos.getIgneousMetamorphicParagRelationByID(801));
			otBaseParagRelationValues.add(controlMetaCompos.getIgneousMetamorphicParagRelationByID(805));
			otBaseParagRelationValues.add(controlMetaCompos.getIgneousMetamorphicParagRelationByID(802));

			for(IgneousMetamorphicCompositionItem item: colItems){
				if (item!=null){
					if (contains(otBaseConstValues, item.getConstituent())){
						if (!contains(otBaseLocationValues, item.getLocation())){
							if (!contains(otBaseParagRelationValues, item.getParagRelation())){
								lstResult.add(item);
							}
						}
					}
				}
			}
		}
		return lstResult;
	}

	/**
	 * calculates original plagioclase in the rock
	 */
	private Float calcOriginalPlagioclase(final Composition composition, TotalIgneousConstituents igneous)
		throws SQLException, NamingException, GenericException, SessionException {

		// The original value builds on the present plagioclase already stored in igneous. Igneous
		// must not be null, and that stored value must be set before this runs.
		Float fltResult = igneous.getPresentPlagioclase();

		// With no composition there is nothing to add back, so the present value is returned
		// unchanged.
		if (composition == null){
			return fltResult;
		}

		IgneousMetamorphicComposition compItem = composition.getIgneousMetamorphicComposition();
		if (compItem != null) {
			Collection<IgneousMetamorphicCompositionItem> colItems = compItem.getAllItems();
			if (colItems != null) {

				Collection<OntologyDefinedValueString> otBaseValues = new ArrayList<>(1);
				otBaseValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(1028));

				Collection<OntologyDefinedValueString> otParagRelations = new ArrayList<>(3);
				otParagRelations.add(controlMetaCompos.getIgneousMetamorphicParagRelationByID(802));
				otParagRelations.add(controlMetaCompos.getIgneousMetamorphicParagRelationByID(805));

				Collection<OntologyDefinedValueString> otBaseParagRelations = new ArrayList<>(1);
				otBaseParagRelations.add(controlMetaCompos.getIgneousMetamorphicParagRelationByID(813));

				Collection<OntologyDefinedValueString> otValues = new ArrayList<>(1);
				otValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(765));

				for (IgneousMetamorphicCompositionItem item : colItems) {
					if (item != null) {

						// Relation 813 counts only when the item's own constituent is 1028 and its
						// relation constituent is in otValues. Any 813 item, matching or not,
						// skips the 802/805 branch below.
						if (contains(otBaseParagRelations, item.getParagRelation())){
							if (contains(otBaseValues, item.getConstituent())){
								if (contains(otValues, item.getParagRelationConstituent())){
									fltResult = Float.valueOf(fltResult + toFloat(item.getPercentAmount()));
								}
							}
							// Without this, an 813 item could also be counted by the branch below
							// if the two relation sets ever came to overlap. That would add its
							// percentage twice.
							continue;
						}

						// For 802 and 805 the item's own constituent is not checked. Only the
						// relation constituent has to match.
						if (contains(otParagRelations, item.getParagRelation())){
							if (contains(otValues, item.getParagRelationConstituent())) {
								fltResult = Float.valueOf(fltResult + toFloat(item.getPercentAmount()));
							}
						}
					}
				}
			}
		}
		return fltResult;
	}

	/**
	 * calculates original calcic plagioclase in the rock
	 */
	private Float calcOriginalCalcicPlagioclase(final Composition composition, TotalIgneousConstituents igneous)
		throws SQLException, NamingException, GenericException, SessionException {

		// Worked example: present calcic 10. An item with relation 802 and relation constituent
		// 767 at 3%, plus an item with relation 813, constituent 1028 and relation constituent 769
		// at 2%, gives 15.
		Float fltResult = igneous.getPresentCalcicPlagioclase();

		if (composition == null){
			return fltResult;
		}

		IgneousMetamorphicComposition compItem = composition.getIgneousMetamorphicComposition();
		if (compItem != null) {
			Collection<IgneousMetamorphicCompositionItem> colItems = compItem.getAllItems();
			if (colItems != null) {

				Collection<OntologyDefinedValueString> otBaseValues = new ArrayList<>(1);
				otBaseValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(1028));

				Collection<OntologyDefinedValueString> otParagRelations = new ArrayList<>(3);
				otParagRelations.add(controlMetaCompos.getIgneousMetamorphicParagRelationByID(802));
				otParagRelations.add(controlMetaCompos.getIgneousMetamorphicParagRelationByID(805));

				Collection<OntologyDefinedValueString> otBaseParagRelations = new ArrayList<>(1);
				otBaseParagRelations.add(controlMetaCompos.getIgneousMetamorphicParagRelationByID(813));

				// Same four calcic IDs as getPresentCalcicPlagioclaseItems, here matched against
				// the relation constituent rather than the item's constituent.
				Collection<OntologyDefinedValueString> otValues = new ArrayList<>(4);
				otValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(767));
				otValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(769));
				otValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(1069));
				otValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(1070));

				for (IgneousMetamorphicCompositionItem item : colItems) {
					if (item != null) {

						if (contains(otBaseParagRelations, item.getParagRelation())){
							if (contains(otBaseValues, item.getConstituent())){
								if (contains(otValues, item.getParagRelationConstituent())){
									fltResult = Float.valueOf(fltResult + toFloat(item.getPercentAmount()));
								}
							}
							continue;
						}

						if (contains(otParagRelations, item.getParagRelation())){
							if (contains(otValues, item.getParagRelationConstituent())) {
								fltResult = Float.valueOf(fltResult + toFloat(item.getPercentAmount()));
							}
						}
					}
				}
			}
		}
		return fltResult;
	}

	/**
	 * calculates original sodic plagioclase in the rock
	 */
	private Float calcOriginalSodicPlagioclase(final Composition composition, TotalIgneousConstituents igneous)
		throws SQLException, NamingException, GenericException, SessionException {

		// Same rules as calcOriginalCalcicPlagioclase, with the sodic IDs as relation
		// constituents.
		Float fltResult = igneous.getPresentSodicPlagioclase();

		if (composition == null){
			return fltResult;
		}

		IgneousMetamorphicComposition compItem = composition.getIgneousMetamorphicComposition();
		if (compItem != null) {
			Collection<IgneousMetamorphicCompositionItem> colItems = compItem.getAllItems();
			if (colItems != null) {

				Collection<OntologyDefinedValueString> otBaseValues = new ArrayList<>(1);
				otBaseValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(1028));

				Collection<OntologyDefinedValueString> otParagRelations = new ArrayList<>(3);
				otParagRelations.add(controlMetaCompos.getIgneousMetamorphicParagRelationByID(802));
				otParagRelations.add(controlMetaCompos.getIgneousMetamorphicParagRelationByID(805));

				Collection<OntologyDefinedValueString> otBaseParagRelations = new ArrayList<>(1);
				otBaseParagRelations.add(controlMetaCompos.getIgneousMetamorphicParagRelationByID(813));

				Collection<OntologyDefinedValueString> otValues = new ArrayList<>(4);
				otValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(766));
				otValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(768));
				otValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(1068));
				otValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(1071));

				for (IgneousMetamorphicCompositionItem item : colItems) {
					if (item != null) {

						if (contains(otBaseParagRelations, item.getParagRelation())){
							if (contains(otBaseValues, item.getConstituent())){
								if (contains(otValues, item.getParagRelationConstituent())){
									fltResult = Float.valueOf(fltResult + toFloat(item.getPercentAmount()));
								}
							}
							continue;
						}

						if (contains(otParagRelations, item.getParagRelation())){
							if (contains(otValues, item.getParagRelationConstituent())) {
								fltResult = Float.valueOf(fltResult + toFloat(item.getPercentAmount()));
							}
						}
					}
				}
			}
		}
		return fltResult;
	}


	/**
	 * Sums items whose constituent is one of the ten listed amphibole IDs and whose location is
	 * 138. Composition must not be null. A missing composition or item collection gives 0.
	 */
	private Float calcMetamorphicAmphibolesAsMainFabricConstituent(
			final Composition composition)
			throws SQLException, NamingException, GenericException, SessionException  {

		Float fltResult = Float.valueOf(0);

		IgneousMetamorphicComposition compItem = composition.getIgneousMetamorphicComposition();
		if (compItem != null) {
			Collection<IgneousMetamorphicCompositionItem> colItems = compItem.getAllItems();

			if (colItems != null) {

				Collection<OntologyDefinedValueString> otBaseValues = new ArrayList<>(10);
				otBaseValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(695));
				otBaseValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(696));
				otBaseValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(697));
				otBaseValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(704));
				otBaseValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(703));
				otBaseValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(712));
				otBaseValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(713));
				otBaseValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(702));
				otBaseValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(700));
				otBaseValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(701));

				Collection<OntologyDefinedValueString> otBaseLocationValues = new ArrayList<>(1);
				otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(138));

				for(IgneousMetamorphicCompositionItem item: colItems) {
					if (item != null) {
						if (contains(otBaseValues, item.getConstituent())){
							if (contains(otBaseLocationValues, item.getLocation())){
								fltResult = Float.valueOf(fltResult + toFloat(item.getPercentAmount()));
							}
						}
					}
				}
			}
		}
		return fltResult;
	}

	/**
	 * Combines the present plagioclase, sodic and calcic item lists and keeps only those at
	 * location 138. Items are not de-duplicated, so an item returned by more than one list is
	 * summed once per list.
	 */
	private Float calcPlagioclasesSumAsMainFabricConstituent(
			final Composition composition)
			throws SQLException, NamingException, GenericException, SessionException  {

		Float fltResult = Float.valueOf(0);

		List<IgneousMetamorphicCompositionItem> lstComposition = new ArrayList<>();

		lstComposition.addAll(getPresentPlagioclaseItems(composition));
		lstComposition.addAll(getPresentSodicPlagioclaseItems(composition));
		lstComposition.addAll(getPresentCalcicPlagioclaseItems(composition));

		Collection<OntologyDefinedValueString> colLocations = new ArrayList<>(1);
		colLocations.add(controlMetaCompos.getIgneousMetamorphicLocationByID(138));

		// No null check here. The shown item builders only ever add non-null items.
		for(IgneousMetamorphicCompositionItem item: lstComposition){
			if (contains(colLocations, item.getLocation())){
				fltResult = Float.valueOf(fltResult + toFloat(item.getPercentAmount()));
			}
		}
		return fltResult;
	}

	private Float calcMetamorphicAmphibolesPlusPlagioclaseSumAsMainFabricConstituent(
			final Composition composition)
			throws SQLException, NamingException, GenericException, SessionException  {

		// Both parts start at zero and never return null, so unboxing them cannot fail. Example:
		// amphiboles 20 plus plagioclases 15 at location 138 gives 35.
		Float fltResult = calcMetamorphicAmphibolesAsMainFabricConstituent(composition) + calcPlagioclasesSumAsMainFabricConstituent(composition);
		return Float.valueOf(fltResult);
	}

	/**
	 * Sums constituent 687 at location 138. Composition must not be null, and an empty or missing
	 * item collection gives 0.
	 */
	private Float calcOmphaciteAsMainFabricConstituent(
			final Composition composition)
			throws SQLException, NamingException, GenericException, SessionException  {

		Float fltResult = Float.valueOf(0);

		IgneousMetamorphicComposition compItem = composition.getIgneousMetamorphicComposition();
		if (compItem != null) {
			Collection<IgneousMetamorphicCompositionItem> colItems = compItem.getAllItems();

			if (colItems != null) {

				Collection<OntologyDefinedValueString> otBaseValues = new ArrayList<>(1);
				otBaseValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(687));

				Collection<OntologyDefinedValueString> otBaseLocationValues = new ArrayList<>(1);
				otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(138));

				for(IgneousMetamorphicCompositionItem item: colItems){
					if (item!=null){
						if (contains(otBaseValues, item.getConstituent())){
							if (contains(otBaseLocationValues, item.getLocation())){
								fltResult = Float.valueOf(fltResult + toFloat(item.getPercentAmount()));
							}
						}
					}
				}
			}
		}
		return fltResult;
	}

	/**
	 * Sums constituent 611 at location 138, with the same null and empty behaviour as the
	 * omphacite total.
	 */
	private Float calcPyropeAsMainFabricConstituent(
			final Composition composition)
			throws SQLException, NamingException, GenericException, SessionException  {

		Float fltResult = Float.valueOf(0);

		IgneousMetamorphicComposition compItem = composition.getIgneousMetamorphicComposition();
		if (compItem != null) {
			Collection<IgneousMetamorphicCompositionItem> colItems = compItem.getAllItems();

			if (colItems != null) {

				Collection<OntologyDefinedValueString> otBaseValues = new ArrayList<>(1);
				otBaseValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(611));

				Collection<OntologyDefinedValueString> otBaseLocationValues = new ArrayList<>(1);
				otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(138));

				for(IgneousMetamorphicCompositionItem item: colItems){
					if (item!=null){
						if (contains(otBaseValues, item.getConstituent())){
							if (contains(otBaseLocationValues, item.getLocation())){
								fltResult = Float.valueOf(fltResult + toFloat(item.getPercentAmount()));
							}
						}
					}
				}
			}
		}
		return fltResult;
	}

	private Float calcOmphacitePlusPyropeAsMainFabricConstituent(
			final Composition composition)
			throws SQLException, NamingException, GenericException, SessionException  {

		// Example: omphacite 40 plus pyrope 25 at location 138 gives 65.
		Float fltResult = calcOmphaciteAsMainFabricConstituent(composition) + calcPyropeAsMainFabricConstituent(composition);
		return Float.valueOf(fltResult);
	}

	/**
	 * Sums the four listed carbonate IDs (946, 950, 951, 952) at location 138. Composition must
	 * not be null. A missing composition or item collection gives 0.
	 */
	private Float calcMetamorphicCarbonatesAsMainFabricConstituent(
			final Composition composition)
			throws SQLException, NamingException, GenericException, SessionException  {

		Float fltResult = Float.valueOf(0);

		IgneousMetamorphicComposition compItem = composition.getIgneousMetamorphicComposition();
		if (compItem != null) {
			Collection<IgneousMetamorphicCompositionItem> colItems = compItem.getAllItems();

			if (colItems != null) {

				Collection<OntologyDefinedValueString> otBaseValues = new ArrayList<>(4);
				otBaseValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(946));
				otBaseValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(950));
				otBaseValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(952));
				otBaseValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(951));

				Collection<OntologyDefinedValueString> otBaseLocationValues = new ArrayList<>(1);
				otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(138));

				for (IgneousMetamorphicCompositionItem item : colItems) {
					if (item != null) {
						if (contains(otBaseValues, item.getConstituent())) {
							if (contains(otBaseLocationValues, item.getLocation())) {
								fltResult = Float.valueOf(fltResult + toFloat(item.getPercentAmount()));
							}
						}
					}
				}
			}
		}
		return fltResult;
	}
}
