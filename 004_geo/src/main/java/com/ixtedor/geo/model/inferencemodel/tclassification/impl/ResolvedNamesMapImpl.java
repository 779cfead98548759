/*
 * Maps each decision criterion to the field name it resolves to, backed by a HashMap.
 */
package com.ixtedor.geo.model.inferencemodel.tclassification.impl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.inferencemodel.tclassification.ResolvedNameMap;

import java.util.HashMap;
import java.util.Map;

public class ResolvedNamesMapImpl extends ResolvedNameMap {

	static final long											serialVersionUID	= 1L;

	private Map<DecisionCriterion, OntologyDefinedValueString>	mapNames			= new HashMap<DecisionCriterion, OntologyDefinedValueString>();

	public OntologyDefinedValueString getResolvedName(DecisionCriterion enumKey) {
		// Returns null for a criterion that was never set, and the resolver then names its new
		// polygon with that null.
		return mapNames.get(enumKey);
	}

	public void setResolvedName(
			DecisionCriterion enumKey,
			OntologyDefinedValueString odvsName) {
		// Setting a criterion again overwrites its earlier name.
		mapNames.put(enumKey, odvsName);
	}

}
