/*
 * Pore-system geometry of a geological part, described by six attributes: sorting, orientation and
 * distribution geometry, plus average throat size, pore size and coordination number. Each
 * attribute is an ontology-defined string and not a number, so even sizes and counts are chosen
 * from ontology terms.
 */
package com.ixtedor.geo.model.datamodel;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.datamodel.part.Part;

public interface PoreSystem extends GeologicalObject, Part {

    public OntologyDefinedValueString getSortingGeometry();

    public OntologyDefinedValueString getThroatAverageSize();

    public OntologyDefinedValueString getOrientationGeometry();

    public OntologyDefinedValueString getDistributionGeometry();

    public OntologyDefinedValueString getCoordinationNumberAverageSize();

    public OntologyDefinedValueString getPoreAverageSize();

    public void setSortingGeometry(OntologyDefinedValueString sortingGeometry);

    /**
     * Its parameter name orders the words differently, but it writes the same attribute that
     * getThroatAverageSize reads.
     */
    public void setThroatAverageSize(
            OntologyDefinedValueString averageThroatSize);

    public void setOrientationGeometry(
            OntologyDefinedValueString orientationGeometry);

    public void setDistributionGeometry(
            OntologyDefinedValueString distributionGeometry);

    public void setCoordinationNumberAverageSize(
            OntologyDefinedValueString averageCoordenationNumber);

    public void setPoreAverageSize(OntologyDefinedValueString poreAverageSize);

}
