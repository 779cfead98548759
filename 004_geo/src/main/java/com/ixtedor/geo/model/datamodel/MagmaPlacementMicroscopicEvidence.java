/*
 * One microscopic evidence for magma placement, made of an ontology-defined evidence value and an
 * Integer importance.
 */
package com.ixtedor.geo.model.datamodel;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

public interface MagmaPlacementMicroscopicEvidence extends GeologicalObject {

	public OntologyDefinedValueString getEvidenceValue();

	public void setEvidenceValue(OntologyDefinedValueString value);

	public Integer getImportance();

	public void setImportance(Integer value);
}
