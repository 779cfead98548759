package com.ixtedor.geo.model.inferencemodel.tclassification.impl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.geo.model.datamodel.Total;
import com.ixtedor.geo.model.datamodel.total.TotalIgneousConstituents;
import com.ixtedor.geo.model.inferencemodel.tclassification.ITriangleClassificationMethod;
import com.ixtedor.geo.model.inferencemodel.tclassification.ITrianglePolygon;
import com.ixtedor.geo.model.inferencemodel.tclassification.ResolvedNameMap;
import com.ixtedor.geo.model.inferencemodel.tclassification.TriangleClassificationFactory;

/**
 * Swaps a found triangle polygon for one named by its resolved-name map, choosing the name from
 * the rock's igneous totals.
 */
public class MultipleResultPolygonResolver {

	/**
	 * Overload without an alternative connection; the factory then receives null.
	 */
	public static ITrianglePolygon resolve(
			Total total,
			ITriangleClassificationMethod method,
			ITrianglePolygon result) {

		return resolve(total, method, result, (DBAlternativeConnection) null);
	}

	public static ITrianglePolygon resolve(
			Total total,
			ITriangleClassificationMethod method,
			ITrianglePolygon result,
			DBAlternativeConnection dbAltConn) {

		// Without a criterion the input polygon is returned unchanged.
		ITrianglePolygon resolved = result;
		Integer methodID = null;
		Integer resultID = null;
		ResolvedNameMap.DecisionCriterion resolvedCriterion = null;

		// Both names must be index-valued, otherwise a RuntimeException is thrown. polygonIndex
		// holds the method's name, not the polygon's.
		if (method.getName() instanceof OntologyDefinedValueIndex
				&& result.getName() instanceof OntologyDefinedValueIndex) {

			OntologyDefinedValueIndex polygonIndex = (OntologyDefinedValueIndex) method.getName();
			methodID = polygonIndex.getIndex();

			OntologyDefinedValueIndex resultIndex = (OntologyDefinedValueIndex) result.getName();
			resultID = resultIndex.getIndex();

			// TODO: Find better way to compare the polygon names than hardcoded IDs

			TotalIgneousConstituents totIgneous = null;

			// Method IDs other than the four listed leave the criterion null.
			switch (methodID.intValue()) {
			case 15: // Plutonic - Streckeisen present
				totIgneous = total.getIgneousConstituents();
				resolvedCriterion = resolveStreckeisenPlutonicPresent(totIgneous, result, resultID);
				break;
			case 16: // Volcanic - Streckeisen present
				totIgneous = total.getIgneousConstituents();
				resolvedCriterion = resolveStreckeisenVolcanicPresent(totIgneous, result, resultID);
				break;
			case 21: // Plutonic - Streckeisen original
				totIgneous = total.getIgneousConstituents();
				resolvedCriterion = resolveStreckeisenPlutonicOriginal(totIgneous, result, resultID);
				break;
			case 22: // Volcanic - Streckeisen original
				totIgneous = total.getIgneousConstituents();
				resolvedCriterion = resolveStreckeisenVolcanicOriginal(totIgneous, result, resultID);
				break;
			default: // do nothing
			}

			if (resolvedCriterion != null) {
				// The returned polygon is a new one carrying only the resolved name, which can be
				// null when the map has no entry for the criterion.
				resolved = TriangleClassificationFactory.getTriangleClassificationFactory(dbAltConn).newTrianglePolygon();
				resolved.setName(result.getResolvedNames().getResolvedName(resolvedCriterion));
			}

			return resolved;

		} else {
			throw new RuntimeException(
					"The classification method or the resulting polygon doesn't have an ID.");
		}
	}

	//
	// Private methods for coding the procedures for different triangles
	//
	private static ResolvedNameMap.DecisionCriterion resolveStreckeisenPlutonicPresent(
			TotalIgneousConstituents total,
			ITrianglePolygon polygon,
			Integer polygonID) {

		ResolvedNameMap.DecisionCriterion criterion = null;

		// Polygon IDs not listed give no criterion, so the polygon stays as found.
		switch (polygonID.intValue()) {
		case 140:
		case 145:
		case 150:
		case 154:
		case 155:
			// Predominance in the plagioclase part only considered for
			// the resolution of the results
			criterion = decidePlagioclasePresent(total);
			break;
		// Maphic content strictly below 10 wins; at 10 or more the plagioclase decision applies,
		// which can still yield null.
		case 141:
		case 146:
		case 151:
			// Decide first based on the Maphic mineral content,
			// then predominance in the feldspar part is considered
			criterion = ((total.getPresentMaphicMinerals()).floatValue() < 10) ? ResolvedNameMap.DecisionCriterion.LOW_MAPHIC_CONTENT
					:
					decidePlagioclasePresent(total);
			break;
		default: // do nothing
		}

		return criterion;
	}

	private static ResolvedNameMap.DecisionCriterion resolveStreckeisenPlutonicOriginal(
			TotalIgneousConstituents total,
			ITrianglePolygon polygon,
			Integer polygonID) {

		ResolvedNameMap.DecisionCriterion criterion = null;

		// Same rules as the present variant, read from the original amounts.
		switch (polygonID.intValue()) {
		case 140:
		case 145:
		case 150:
		case 154:
		case 155:
			// Predominance in the plagioclase part only considered for
			// the resolution of the results
			criterion = decidePlagioclaseOriginal(total);
			break;
		case 141:
		case 146:
		case 151:
			// Decide first based on the Maphic mineral content,
			// then predominance in the feldspar part is considered
			criterion = ((total.getOriginalMaphicMinerals()).floatValue() < 10) ? ResolvedNameMap.DecisionCriterion.LOW_MAPHIC_CONTENT
					:
					decidePlagioclaseOriginal(total);
			break;
		default: // do nothing
		}

		return criterion;
	}

	private static ResolvedNameMap.DecisionCriterion resolveStreckeisenVolcanicPresent(
			TotalIgneousConstituents total,
			ITrianglePolygon polygon,
			Integer polygonID) {

		ResolvedNameMap.DecisionCriterion criterion = null;

		switch (polygonID.intValue()) {
		case 176:
		case 177:
			// Predominance in the plagioclase part only considered for
			// the resolution of the results
			criterion = decidePlagioclasePresent(total);
			break;
		// Olivine above 10 maps to LOW_OLIVINE_CONTENT, 10 or below to HIGH_OLIVINE_CONTENT. The
		// value is unboxed, so it must not be null.
		case 186:
		case 187:
			// Decides on the content of the Olivine minerals
			criterion = ((total.getPresentOlivine()).floatValue() > 10) ? ResolvedNameMap.DecisionCriterion.LOW_OLIVINE_CONTENT
					:
					ResolvedNameMap.DecisionCriterion.HIGH_OLIVINE_CONTENT;
			break;
		default: // do nothing
		}

		return criterion;
	}

	private static ResolvedNameMap.DecisionCriterion resolveStreckeisenVolcanicOriginal(
			TotalIgneousConstituents total,
			ITrianglePolygon polygon,
			Integer polygonID) {

		ResolvedNameMap.DecisionCriterion criterion = null;

		// Same rules as the present variant, read from the original amounts.
		switch (polygonID.intValue()) {
		case 176:
		case 177:
			// Predominance in the plagioclase part only considered for
			// the resolution of the results
			criterion = decidePlagioclaseOriginal(total);
			break;
		case 186:
		case 187:
			// Decides on the content of the Olivine minerals
			criterion = ((total.getOriginalOlivine()).floatValue() > 10) ? ResolvedNameMap.DecisionCriterion.LOW_OLIVINE_CONTENT
					:
					ResolvedNameMap.DecisionCriterion.HIGH_OLIVINE_CONTENT;
			break;
		default: // do nothing
		}

		return criterion;
	}

	/**
	 * Returns null when plain plagioclase strictly exceeds both sodic and calcic, or when sodic
	 * equals calcic; otherwise the larger of the two. A tie with plain plagioclase does not count:
	 * 5, 5, 3 gives sodic predominance.
	 */
	private static ResolvedNameMap.DecisionCriterion decidePlagioclasePresent(
			TotalIgneousConstituents total) {

		ResolvedNameMap.DecisionCriterion criterion = null;
		float fltPlagioclase = total.getPresentPlagioclase();
		float fltSodicPlagioclase = total.getPresentSodicPlagioclase();
		float fltCalcicPlagioclase = total.getPresentCalcicPlagioclase();

		// Decides based on which feldspar feature is predominant: Sodic Plagioclase,
		// Calcic Plagioclase or Plagioclase

		// Decides first the case of predominance in plagioclase, itself
		if ((fltPlagioclase > fltSodicPlagioclase) && (fltPlagioclase > fltCalcicPlagioclase)) {

			criterion = null;

		} else if (fltSodicPlagioclase == fltCalcicPlagioclase) {

			// sodic and calcic are equal: no predominance (plagioclase has already been discarded)
			criterion = null;

		} else if (fltSodicPlagioclase > fltCalcicPlagioclase) {
			// Sodic Plagioclase dominant
			criterion = ResolvedNameMap.DecisionCriterion.SODIC_PLAGIOCLASE_PREDOMINANCE;

		} else {
			// Calcic Plagioclase dominant
			criterion = ResolvedNameMap.DecisionCriterion.CALCIC_PLAGIOCLASE_PREDOMINANCE;

		}

		return criterion;

	}

	/**
	 * Same decision as the present variant, on original amounts.
	 */
	private static ResolvedNameMap.DecisionCriterion decidePlagioclaseOriginal(
			TotalIgneousConstituents total) {

		ResolvedNameMap.DecisionCriterion criterion = null;
		float fltPlagioclase = total.getOriginalPlagioclase();
		float fltSodicPlagioclase = total.getOriginalSodicPlagioclase();
		float fltCalcicPlagioclase = total.getOriginalCalcicPlagioclase();

		// Decides based on which feldspar feature is predominant: Sodic Plagioclase,
		// Calcic Plagioclase or Plagioclase

		// Decides first the case of predominance in plagioclase, itself

		if ((fltPlagioclase > fltSodicPlagioclase) && (fltPlagioclase > fltCalcicPlagioclase)) {

			criterion = null;

		} else if (fltSodicPlagioclase == fltCalcicPlagioclase) {

			// sodic and calcic are equal: no predominance (plagioclase has already been discarded)
			criterion = null;

		} else if (fltSodicPlagioclase > fltCalcicPlagioclase) {
			// Sodic Plagioclase predominant
			criterion = ResolvedNameMap.DecisionCriterion.SODIC_PLAGIOCLASE_PREDOMINANCE;

		} else {
			// Calcic Plagioclase predominant
			criterion = ResolvedNameMap.DecisionCriterion.CALCIC_PLAGIOCLASE_PREDOMINANCE;
		}

		return criterion;

	}

}
