/*
 * Declares a single operation that builds a MultiTriangleClassificationResult from classification
 * point groups, clusters of descriptions and a classification type.
 */
package com.ixtedor.geo.controller.inference;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.inferencemodel.tclassification.MultiTriangleClassificationResult;
import com.ixtedor.geo.model.inferencemodel.tclassification.impl.ClassificationPointGroup;

import java.util.List;

public interface IControllerMultiTriangleClassification {
  /**
   * clusters is a list of lists, so each inner list gathers the PetrographicDescription objects of
   * one cluster; SessionException is declared besides GenericException.
   */
  public MultiTriangleClassificationResult classify(List<ClassificationPointGroup> points, List<List<PetrographicDescription>> clusters,
      OntologyDefinedValueString classificationType)
      throws GenericException, SessionException;
}
