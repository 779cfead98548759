package com.ixtedor.geo.model.inferencemodel.tclassification;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.datamodel.GeologicalObject;
import com.ixtedor.geo.model.datamodel.part.Part;

import java.awt.geom.Point2D;

/**
 * Holds a Classification Point
 *
 */
public interface IClassificationPoint
    extends GeologicalObject, Part {

    /**
     * Declared limit of 600 for the observation text given to setObservation. An interface cannot
     * check lengths, so any check on it has to happen in implementations or callers.
     */
    int MAX_OBSERVATION_SIZE = 600;

    /**
     * Get the used classification method.
     */
    ITriangleClassificationMethod getClassificationMethod();

    /**
     * Get the classification result.
     */
    OntologyDefinedValueString getResult();

    /**
     * The Index A of this classification
     *
     * @return the Index A
     */
    Float getIndexA();

    /**
     * The Index B of this classification
     *
     * @return the Index B
     */
    Float getIndexB();

    /**
     * The Index C of this classification
     *
     * @return the Index C
     */
    Float getIndexC();

    /**
     * The Index D of this classification
     *
     * @return the Index D
     */
    Float getIndexD();

    /**
     * Get the classification point in cartesian coordinates. This point can be invalid.
     */
    Point2D getCartesianPoint();

    /**
     * Get the observation for this point.
     */
    String getObservation();

    /**
     * Set the observation
     */
    void setObservation(String pstrObservation);

    /**
     * True if the point is a valid classified point.
     */
    boolean isValid();
}
