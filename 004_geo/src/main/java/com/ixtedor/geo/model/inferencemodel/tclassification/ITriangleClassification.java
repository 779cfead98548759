package com.ixtedor.geo.model.inferencemodel.tclassification;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.inferencemodel.classification.AbstractClassificationException;

import java.io.Serializable;

/**
 * The TriangleClassification interface provides the classify method
 *
 */
public interface ITriangleClassification
    extends Serializable {

    /**
     * @param pcusTCM a Triangle Classification Method
     * @param pesfDescription the description to classify
     */
    IClassificationPoint classify(ITriangleClassificationMethod pcusTCM, PetrographicDescription pesfDescription) throws
        AbstractClassificationException, GenericException, SessionException;

}
