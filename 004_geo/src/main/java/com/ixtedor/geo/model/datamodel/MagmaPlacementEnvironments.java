package com.ixtedor.geo.model.datamodel;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

public interface MagmaPlacementEnvironments extends GeologicalObject {
	
	/**
	 * Gets the geotectonic setting environment value.
	 * 
	 * @return The environment ontology value.
	 */
	public OntologyDefinedValueString getEnvironmentName();
	
	/**
	 * The environment name is an ontology value, not free text.
	 */
	public void setEnvironmentName(OntologyDefinedValueString environmentName);

}
