/*
 * A classification exception whose message is the bundle text under the fill-microscopic-field
 * key, then the description ID's name and a period.
 */
package com.ixtedor.geo.model.inferencemodel.tclassification.impl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.inferencemodel.classification.AbstractClassificationException;

public class InsufficientInformationException extends AbstractClassificationException {

	static final long	serialVersionUID	= 1L;

	public InsufficientInformationException(
			OntologyDefinedValueString odvs,
			PetrographicDescription pdDescr) {
		super(odvs, pdDescr);
	}

	/**
	 * Reads rsbMsgs and pdDescr from the superclass, so the description and its ID must be
	 * non-null when the message is built.
	 */
	public String getMessage() {
		return rsbMsgs.getString("IntMsgClassification_FillMicroscopicField_Part1") + " "
				+ pdDescr.getPetrographicDescriptionID().getName() + ".";
	}

}
