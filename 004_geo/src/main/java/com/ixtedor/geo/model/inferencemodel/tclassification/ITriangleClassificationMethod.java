package com.ixtedor.geo.model.inferencemodel.tclassification;

import com.ixtedor.geo.model.inferencemodel.classification.IClassificationMethod;

/**
 * Holds the methods for the triangle classifications
 *
 */
public interface ITriangleClassificationMethod
    extends IClassificationMethod {

    /**
     * Get the triangle
     *
     * @return a triangle holding all triangle details of the classification
     */
    ITriangle getTriangle();

    /**
     * Set the Triangle
     *
     * @param ptrianTriangle the triangle
     */
    void setTriangle(ITriangle ptrianTriangle);

    /**
     * Get the Rules according to the classification rules data
     *
     * @return the classificationRules
     */
    Object getClassificationRulesInternal();

    /**
     * Set the  Rules
     *
     * @param pclsfRules the classificationRules
     */
    void setClassificationRulesInternal(Object pclsfRules);

}
