package com.ixtedor.geo.controller.data;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

/**
 * Utility functionalities for rgb color
 */
public interface IControllerRGBColor 
{
	/**
	 * Looks a colour up by Double ID and declares no checked exceptions.
	 */
	public OntologyDefinedValueString getRGBColor(Double id);
}
