/*
 * A classification exception whose message names both the method and the description for which no
 * constituents were found.
 */
package com.ixtedor.geo.model.inferencemodel.tclassification.impl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.inferencemodel.classification.AbstractClassificationException;

public class NoConstituentsFoundException extends AbstractClassificationException {

	static final long	serialVersionUID	= 1L;

	public NoConstituentsFoundException(
			OntologyDefinedValueString odvs,
			PetrographicDescription pdDescr) {
		super(odvs, pdDescr);

	}

	public String getMessage() {

		// The parts are joined in this order with spaces: part-one text, the method value,
		// part-two text, the description ID's name, then a period. odvMethod and pdDescr come from
		// the superclass constructor.
		return rsbMsgs.getString("IntMsgClassification_ConstituentNotFound_Part1") + " "
				+ odvMethod.getValue() + " "
				+ rsbMsgs.getString("IntMsgClassification_ConstituentNotFound_Part2") + " "
				+ pdDescr.getPetrographicDescriptionID().getName() + ".";

	}
}
