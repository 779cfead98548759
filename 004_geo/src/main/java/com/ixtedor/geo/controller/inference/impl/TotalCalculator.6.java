package com.ixtedor.geo.controller.inference.impl;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.controller.meta.IControllerMetaComposition;
import com.ixtedor.geo.model.datamodel.Composition;
import com.ixtedor.geo.model.datamodel.IgneousMetamorphicComposition;
import com.ixtedor.geo.model.datamodel.IgneousMetamorphicCompositionItem;
import com.ixtedor.geo.model.datamodel.PrimaryComposition;
import com.ixtedor.geo.model.datamodel.PrimaryCompositionItem;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

import javax.naming.NamingException;

/**
 * This class turns a Composition into percentage totals. It matches composition items against
 * ontology values that controlMetaCompos resolves from numeric IDs and adds up their percent
 * amounts. Every total starts at 0, and an item adds to it only when all of its method's tests
 * match. Checked exceptions from the ID lookups reach the caller, and no partial total is
 * returned.
 */
class TotalCalculator {
	/*
	 * FIELDS
	 */

	private final IControllerMetaComposition controlMetaCompos;

	// --- calculators as main fabric constituent ---

	private Float calcCalcSilicateMineralsAsMainFabricConstituent(Composition composition) throws SQLException, NamingException, GenericException, SessionException {
		float fltResult = 0F;
		IgneousMetamorphicComposition compItem = composition.getIgneousMetamorphicComposition();
		// A missing igneous/metamorphic composition or a null item list gives 0, and no ID lookups
		// are made.
		if (compItem != null) {
			Collection<IgneousMetamorphicCompositionItem> colItems = compItem.getAllItems();
			if (colItems != null) {
				// The list holds exactly the 18 constituent names added below, so its capacity
				// matches its size.
				Collection<OntologyDefinedValueString> otBaseValues = new ArrayList<OntologyDefinedValueString>(18);
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(675));
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(698));
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(699));
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(795));
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(765));
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(609));
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(762));
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(767));
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(1071));
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(1068));
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(1070));
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(1069));
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(769));
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(614));
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(617));
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(610));
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(616));
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(615));
				Collection<OntologyDefinedValueString> otBaseConstSetValues = new ArrayList<OntologyDefinedValueString>(1);
				otBaseConstSetValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentSetByID(53));
				Collection<OntologyDefinedValueString> otBaseLocationValues = new ArrayList<OntologyDefinedValueString>(1);
				otBaseLocationValues.add(this.controlMetaCompos.getIgneousMetamorphicLocationByID(138));
				for (IgneousMetamorphicCompositionItem item : colItems) {
					// The parentheses group the two name/set tests, so location 138 is required
					// for both. An item is counted when its constituent is in the 18 names or its
					// set is constituent set 53, and its location is 138. An item that matches
					// both a name and set 53 is still added only once, since the OR yields a
					// single true.
					if ((item != null) && (contains(otBaseValues, item.getConstituent()) || contains(otBaseConstSetValues, item.getConstituentSet()))
							&& (contains(otBaseLocationValues, item.getLocation()))) {
						fltResult += toFloat(item.getPercentAmount());
					}
				}
			}
		}
		return fltResult;
	}

	private Float calcFeldspars(Composition composition) throws SQLException, NamingException, GenericException, SessionException {
		// Unlike the fabric calculators, this sums set 63 over every location.
		Float fltResult = getIgneousMetamorphicConstituentSetPercentAmountSum(composition, 63);
		return fltResult;
	}

	private Float calcAugite(Composition composition) throws SQLException, NamingException, GenericException, SessionException {
		// This has no location filter, so constituent 678 is summed from all locations.
		Float fltResult = getIgneousMetamorphicConstituentNamePercentAmountSum(composition, 678);
		return fltResult;
	}

	private Float calcHypersteneAsMainFabricConstituent(Composition composition) throws SQLException, NamingException, GenericException, SessionException {
		float fltResult = 0F;
		IgneousMetamorphicComposition compItem = composition.getIgneousMetamorphicComposition();
		if (compItem != null) {
			Collection<IgneousMetamorphicCompositionItem> colItems = compItem.getAllItems();
			if (colItems != null) {
				Collection<OntologyDefinedValueString> otBaseValues = new ArrayList<OntologyDefinedValueString>(1);
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(674));
				Collection<OntologyDefinedValueString> otBaseLocationValues = new ArrayList<OntologyDefinedValueString>(1);
				otBaseLocationValues.add(this.controlMetaCompos.getIgneousMetamorphicLocationByID(138));
				for (IgneousMetamorphicCompositionItem item : colItems) {
					if ((item != null) && contains(otBaseValues, item.getConstituent()) && (contains(otBaseLocationValues, item.getLocation()))) {
						fltResult += toFloat(item.getPercentAmount());
					}
				}
			}
		}
		return fltResult;
	}

	private Float calcEnstatite(Composition composition) throws SQLException, NamingException, GenericException, SessionException {
		Float fltResult = getIgneousMetamorphicConstituentNamePercentAmountSum(composition, 672);
		return fltResult;
	}

	private Float calcMuscovite(Composition composition) throws SQLException, NamingException, GenericException, SessionException {
		float fltResult = 0F;
		IgneousMetamorphicComposition compItem = composition.getIgneousMetamorphicComposition();
		if (compItem != null) {
			Collection<IgneousMetamorphicCompositionItem> colItems = compItem.getAllItems();
			if (colItems != null) {
				Collection<OntologyDefinedValueString> otBaseValues = new ArrayList<OntologyDefinedValueString>(1);
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(725));
				Collection<OntologyDefinedValueString> otBaseLocationValues = new ArrayList<OntologyDefinedValueString>(1);
				otBaseLocationValues.add(this.controlMetaCompos.getIgneousMetamorphicLocationByID(138));
				for (IgneousMetamorphicCompositionItem item : colItems) {
					if ((item != null) && contains(otBaseValues, item.getConstituent()) && (contains(otBaseLocationValues, item.getLocation()))) {
						fltResult += toFloat(item.getPercentAmount());
					}
				}
			}
		}
		return fltResult;
	}

	private Float calcTalcAsMainFabricConstituent(Composition composition) throws SQLException, NamingException, GenericException, SessionException {
		float fltResult = 0F;
		IgneousMetamorphicComposition compItem = composition.getIgneousMetamorphicComposition();
		if (compItem != null) {
			Collection<IgneousMetamorphicCompositionItem> colItems = compItem.getAllItems();
			if (colItems != null) {
				Collection<OntologyDefinedValueString> otBaseValues = new ArrayList<OntologyDefinedValueString>(1);
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(758));
				Collection<OntologyDefinedValueString> otBaseLocationValues = new ArrayList<OntologyDefinedValueString>(1);
				otBaseLocationValues.add(this.controlMetaCompos.getIgneousMetamorphicLocationByID(138));
				for (IgneousMetamorphicCompositionItem item : colItems) {
					if ((item != null) && contains(otBaseValues, item.getConstituent()) && (contains(otBaseLocationValues, item.getLocation()))) {
						fltResult += toFloat(item.getPercentAmount());
					}
				}
			}
		}
		return fltResult;
	}

	/**
	 * Only constituents 777, 771 and 772 at location 138 are summed. Items at other locations are
	 * skipped.
	 */
	private Float calcKFeldsparsGranuliteAsMainFabricConstituent(Composition composition) throws SQLException, NamingException, GenericException, SessionException {
		float fltResult = 0F;
		IgneousMetamorphicComposition compItem = composition.getIgneousMetamorphicComposition();
		if (compItem != null) {
			Collection<IgneousMetamorphicCompositionItem> colItems = compItem.getAllItems();
			if (colItems != null) {
				Collection<OntologyDefinedValueString> otBaseValues = new ArrayList<OntologyDefinedValueString>(3);
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(777));
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(771));
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(772));
				Collection<OntologyDefinedValueString> otBaseLocationValues = new ArrayList<OntologyDefinedValueString>(1);
				otBaseLocationValues.add(this.controlMetaCompos.getIgneousMetamorphicLocationByID(138));
				for (IgneousMetamorphicCompositionItem item : colItems) {
					if ((item != null) && contains(otBaseValues, item.getConstituent()) && (contains(otBaseLocationValues, item.getLocation()))) {
						fltResult += toFloat(item.getPercentAmount());
					}
				}
			}
		}
		return fltResult;
	}

	private Float calcPlagioclasesExceptAlbite(Composition composition) throws SQLException, NamingException, GenericException, SessionException {
		// The name list does not include 768, the ID that calcAlbiteAsMainFabricConstituent sums.
		// This total and that one never share an item.
		Float fltResult = getIgneousMetamorphicConstituentNamePercentAmountSum(composition, 1068, 769, 1071, 1069, 1070, 765, 767, 766);
		return fltResult;
	}

	/**
	 * Constituent 675 is also in the silicate-minerals list, so an item with that constituent at
	 * location 138 adds to both totals.
	 */
	private Float calcPyroxenesGranuliteAsMainFabricConstituent(Composition composition) throws SQLException, NamingException, GenericException, SessionException {
		float fltResult = 0F;
		IgneousMetamorphicComposition compItem = composition.getIgneousMetamorphicComposition();
		if (compItem != null) {
			Collection<IgneousMetamorphicCompositionItem> colItems = compItem.getAllItems();
			if (colItems != null) {
				Collection<OntologyDefinedValueString> otBaseValues = new ArrayList<OntologyDefinedValueString>(4);
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(678));
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(675));
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(679));
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(685));
				Collection<OntologyDefinedValueString> otBaseLocationValues = new ArrayList<OntologyDefinedValueString>(1);
				otBaseLocationValues.add(this.controlMetaCompos.getIgneousMetamorphicLocationByID(138));
				for (IgneousMetamorphicCompositionItem item : colItems) {
					if ((item != null) && contains(otBaseValues, item.getConstituent()) && (contains(otBaseLocationValues, item.getLocation()))) {
						fltResult += toFloat(item.getPercentAmount());
					}
				}
			}
		}
		return fltResult;
	}

	private Float calcGarnetsGranulite(Composition composition) throws SQLException, NamingException, GenericException, SessionException {
		Float fltResult = getIgneousMetamorphicConstituentNamePercentAmountSum(composition, 611, 612, 613);
		return fltResult;
	}

	private Float calcHornfelsConstituentsAsMainFabricConstituent(Composition composition) throws SQLException, NamingException, GenericException, SessionException {
		float fltResult = 0F;
		IgneousMetamorphicComposition compItem = composition.getIgneousMetamorphicComposition();
		if (compItem != null) {
			Collection<IgneousMetamorphicCompositionItem> colItems = compItem.getAllItems();
			if (colItems != null) {
				Collection<OntologyDefinedValueString> otBaseValues = new ArrayList<OntologyDefinedValueString>(6);
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(690));
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(614));
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(645));
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(665));
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(643));
				Collection<OntologyDefinedValueString> otBaseConstSetValues = new ArrayList<OntologyDefinedValueString>(1);
				// An item counts if its constituent is one of the five names or its set is
				// constituent set 67, and only at location 138.
				otBaseConstSetValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentSetByID(67));
				Collection<OntologyDefinedValueString> otBaseLocationValues = new ArrayList<OntologyDefinedValueString>(1);
				otBaseLocationValues.add(this.controlMetaCompos.getIgneousMetamorphicLocationByID(138));
				for (IgneousMetamorphicCompositionItem item : colItems) {
					if ((item != null) && (contains(otBaseValues, item.getConstituent()) || contains(otBaseConstSetValues, item.getConstituentSet()))
							&& (contains(otBaseLocationValues, item.getLocation()))) {
						fltResult += toFloat(item.getPercentAmount());
					}
				}
			}
		}
		return fltResult;
	}

	private Float calcSillimaniteCordierite(Composition composition) throws SQLException, NamingException, GenericException, SessionException {
		// Both IDs, 643 and 665, are also in the calcHornfelsConstituentsAsMainFabricConstituent
		// name list.
		Float fltResult = getIgneousMetamorphicConstituentNamePercentAmountSum(composition, 643, 665);
		return fltResult;
	}

	private Float calcAlbiteAsMainFabricConstituent(Composition composition) throws SQLException, NamingException, GenericException, SessionException {
		float fltResult = 0F;
		IgneousMetamorphicComposition compItem = composition.getIgneousMetamorphicComposition();
		if (compItem != null) {
			Collection<IgneousMetamorphicCompositionItem> colItems = compItem.getAllItems();
			if (colItems != null) {
				Collection<OntologyDefinedValueString> otBaseValues = new ArrayList<OntologyDefinedValueString>(1);
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(768));
				Collection<OntologyDefinedValueString> otBaseLocationValues = new ArrayList<OntologyDefinedValueString>(1);
				otBaseLocationValues.add(this.controlMetaCompos.getIgneousMetamorphicLocationByID(138));
				for (IgneousMetamorphicCompositionItem item : colItems) {
					if ((item != null) && contains(otBaseValues, item.getConstituent()) && (contains(otBaseLocationValues, item.getLocation()))) {
						fltResult += toFloat(item.getPercentAmount());
					}
				}
			}
		}
		return fltResult;
	}

	private Float calcCarbonatesAsMainFabricConstituent(Composition composition) throws SQLException, NamingException, GenericException, SessionException {
		float fltResult = 0F;
		IgneousMetamorphicComposition compItem = composition.getIgneousMetamorphicComposition();
		if (compItem != null) {
			Collection<IgneousMetamorphicCompositionItem> colItems = compItem.getAllItems();
			if (colItems != null) {
				Collection<OntologyDefinedValueString> otBaseValues = new ArrayList<OntologyDefinedValueString>(1);
				// Carbonates are matched on constituent set 73 through getConstituentSet, not on a
				// constituent name, so every member of that set is counted at location 138.
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentSetByID(73));
				Collection<OntologyDefinedValueString> otBaseLocationValues = new ArrayList<OntologyDefinedValueString>(1);
				otBaseLocationValues.add(this.controlMetaCompos.getIgneousMetamorphicLocationByID(138));
				for (IgneousMetamorphicCompositionItem item : colItems) {
					if ((item != null) && contains(otBaseValues, item.getConstituentSet()) && (contains(otBaseLocationValues, item.getLocation()))) {
						fltResult += toFloat(item.getPercentAmount());
					}
				}
			}
		}
		return fltResult;
	}

	private Float calcQuartzAsMainFabricConstituent(Composition composition) throws SQLException, NamingException, GenericException, SessionException {
		float fltResult = 0F;
		IgneousMetamorphicComposition compItem = composition.getIgneousMetamorphicComposition();
		if (compItem != null) {
			Collection<IgneousMetamorphicCompositionItem> colItems = compItem.getAllItems();
			if (colItems != null) {
				Collection<OntologyDefinedValueString> otBaseValues = new ArrayList<OntologyDefinedValueString>(1);
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(778));
				Collection<OntologyDefinedValueString> otBaseLocationValues = new ArrayList<OntologyDefinedValueString>(1);
				otBaseLocationValues.add(this.controlMetaCompos.getIgneousMetamorphicLocationByID(138));
				for (IgneousMetamorphicCompositionItem item : colItems) {
					if ((item != null) && contains(otBaseValues, item.getConstituent()) && (contains(otBaseLocationValues, item.getLocation()))) {
						fltResult += toFloat(item.getPercentAmount());
					}
				}
			}
		}
		return fltResult;
	}

	private Float calcSerpentinesAsMainFabricConstituent(Composition composition) throws SQLException, NamingException, GenericException, SessionException {
		float fltResult = 0F;
		IgneousMetamorphicComposition compItem = composition.getIgneousMetamorphicComposition();
		if (compItem != null) {
			Collection<IgneousMetamorphicCompositionItem> colItems = compItem.getAllItems();
			if (colItems != null) {
				Collection<OntologyDefinedValueString> otBaseValues = new ArrayList<OntologyDefinedValueString>(1);
				// Serpentines likewise match constituent set 61 rather than a name.
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentSetByID(61));
				Collection<OntologyDefinedValueString> otBaseLocationValues = new ArrayList<OntologyDefinedValueString>(1);
				otBaseLocationValues.add(this.controlMetaCompos.getIgneousMetamorphicLocationByID(138));
				for (IgneousMetamorphicCompositionItem item : colItems) {
					if ((item != null) && contains(otBaseValues, item.getConstituentSet()) && (contains(otBaseLocationValues, item.getLocation()))) {
						fltResult += toFloat(item.getPercentAmount());
					}
				}
			}
		}
		return fltResult;
	}

	/**
	 * Three constituent names are counted here, and only at location 138.
	 */
	private Float calcIronOxideAsMainFabricConstituent(Composition composition) throws SQLException, NamingException, GenericException, SessionException {
		float fltResult = 0F;
		IgneousMetamorphicComposition compItem = composition.getIgneousMetamorphicComposition();
		if (compItem != null) {
			Collection<IgneousMetamorphicCompositionItem> colItems = compItem.getAllItems();
			if (colItems != null) {
				Collection<OntologyDefinedValueString> otBaseValues = new ArrayList<OntologyDefinedValueString>(1);
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(845));
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(832));
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(1035));
				Collection<OntologyDefinedValueString> otBaseLocationValues = new ArrayList<OntologyDefinedValueString>(1);
				otBaseLocationValues.add(this.controlMetaCompos.getIgneousMetamorphicLocationByID(138));
				for (IgneousMetamorphicCompositionItem item : colItems) {
					if ((item != null) && contains(otBaseValues, item.getConstituent()) && (contains(otBaseLocationValues, item.getLocation()))) {
						fltResult += toFloat(item.getPercentAmount());
					}
				}
			}
		}
		return fltResult;
	}

	private Float calcIronOxidePlusQuartzAsMainFabricConstituent(Composition composition) throws SQLException, NamingException, GenericException, SessionException {
		// Both operands come from methods that return a boxed primitive float, so neither is null
		// and the unboxing in this sum cannot throw. The two name lists (845, 832, 1035 and 778)
		// share no ID, so an item with one constituent adds to only one of the operands. For
		// example, iron oxide 7 plus quartz 12, both at location 138, gives 19.
		return (calcIronOxideAsMainFabricConstituent(composition) + calcQuartzAsMainFabricConstituent(composition));
	}

	/**
	 * ID 613 is also in the calcGarnetsGranulite list, so this amount is already part of that
	 * garnet total.
	 */
	private Float calcSpessartine(Composition composition) throws SQLException, NamingException, GenericException, SessionException {
		Float fltResult = getIgneousMetamorphicConstituentNamePercentAmountSum(composition, 613);
		return fltResult;
	}

	// --- utilities ---

	private Float getPrimaryConstituentSetPercentAmountSum(Composition composition, int... setIDs) throws SQLException, NamingException, GenericException, SessionException {
		float fltResult = 0F;
		Collection<OntologyDefinedValueString> otValues = new ArrayList<OntologyDefinedValueString>();
		if (composition == null) {
			return fltResult;
		}
		PrimaryComposition compItem = composition.getPrimaryComposition();
		if (compItem == null) {
			return fltResult;
		}
		Collection<PrimaryCompositionItem> colItems = compItem.getAllItems();
		if (colItems == null) {
			return fltResult;
		}
		for (int i = 0; i < setIDs.length; i++) {
			otValues.add(this.controlMetaCompos.getPrimaryConstituentSetByID(setIDs[i]));
		}
		// There is no null test on elements here, unlike the fabric calculators. A null entry in
		// colItems throws NullPointerException when getConstituentSet is called.
		for (PrimaryCompositionItem item : colItems) {
			if (contains(otValues, item.getConstituentSet())) {
				fltResult += toFloat(item.getPercentAmount());
			}
		}
		return fltResult;
	}

	/**
	 * This is the igneous/metamorphic counterpart of the primary set sum and applies no location
	 * filter. Null composition, null igneous/metamorphic composition or null item list each return
	 * 0 before any lookup.
	 */
	public Float getIgneousMetamorphicConstituentSetPercentAmountSum(Composition composition, int... setIDs) throws SQLException, NamingException, GenericException, SessionException {
		float fltResult = 0F;
		Collection<OntologyDefinedValueString> otValues = new ArrayList<OntologyDefinedValueString>();
		if (composition == null) {
			return fltResult;
		}
		IgneousMetamorphicComposition compItem = composition.getIgneousMetamorphicComposition();
		if (compItem == null) {
			return fltResult;
		}
		Collection<IgneousMetamorphicCompositionItem> colItems = compItem.getAllItems();
		if (colItems == null) {
			return fltResult;
		}
		for (int i = 0; i < setIDs.length; i++) {
			otValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentSetByID(setIDs[i]));
		}
		// Elements must be non-null here, since item.getConstituentSet() is called without a
		// check.
		for (IgneousMetamorphicCompositionItem item : colItems) {
			if (contains(otValues, item.getConstituentSet())) {
				fltResult += toFloat(item.getPercentAmount());
			}
		}
		return fltResult;
	}

	/**
	 * This sums primary items whose constituent set is setID but leaves out items whose
	 * constituent equals any exConstIDs name. For example, a set holding A 30, B 20 and C 10 with
	 * B as the exception yields 40. With no exception IDs, every item in the set is counted.
	 */
	private Float getPrimaryConstituentSetWithExceptionsPercentAmountSum(Composition composition, int setID, int... exConstIDs) throws SQLException, NamingException, GenericException, SessionException {
		float fltResult = 0F;
		Collection<OntologyDefinedValueString> otValues = new ArrayList<OntologyDefinedValueString>();
		if (composition == null) {
			return fltResult;
		}
		PrimaryComposition compItem = composition.getPrimaryComposition();
		if (compItem == null) {
			return fltResult;
		}
		Collection<PrimaryCompositionItem> colItems = compItem.getAllItems();
		if (colItems == null) {
			return fltResult;
		}
		// The exception names are resolved once, before the item loop, so each lookup runs once
		// per call rather than once per item.
		Collection<OntologyDefinedValueString> colExceptions = new ArrayList<OntologyDefinedValueString>();
		for (int i = 0; i < exConstIDs.length; i++) {
			colExceptions.add(this.controlMetaCompos.getPrimaryConstituentNameByID(exConstIDs[i]));
		}
		otValues.add(this.controlMetaCompos.getPrimaryConstituentSetByID(setID));
		// The same rule holds here: a null element in colItems throws NullPointerException when
		// its set is read.
		for (PrimaryCompositionItem item : colItems) {
			OntologyDefinedValueString odvConst = item.getConstituent();
			OntologyDefinedValueString odvConstSet = item.getConstituentSet();
			if (contains(otValues, item.getConstituentSet())) {
				boolean isException = false;
				for (OntologyDefinedValueString exception : colExceptions) {
					// The comparison is called on the resolved exception value, not on the item.
					// An item with a null constituent is therefore compared without dereferencing
					// it.
					if (exception.equals(item.getConstituent())) {
						isException = true;
						break;
					}
				}
				if (!isException) {
					fltResult += toFloat(item.getPercentAmount());
				}
			}
		}
		return fltResult;
	}
}
