/*
 * Declares the controller contract for classification graphs. It covers loading all graphs, or one
 * ClassificationEngine by name; loading and saving an engine's observations, messages and
 * classification; validating a Concept or Graph against a PetrographicDescription; and removing or
 * reclassifying results of a description. It extends Serializable, so implementing classes and
 * their non-transient fields must be serializable for instances to be serialized. Only
 * loadClassifications, reclassifyAllPreviousResults and checkWarning also declare
 * SessionException.
 */
package com.ixtedor.geo.controller.inference;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.inferencemodel.graphinference.Classification;
import com.ixtedor.geo.model.inferencemodel.graphinference.ClassificationEngine;
import com.ixtedor.geo.model.inferencemodel.graphinference.ClassificationGraphs;
import com.ixtedor.geo.model.inferencemodel.graphinference.ClassificationResult;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Chunk;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Concept;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Graph;

import java.io.Serializable;

/**
 * Controller interface for classification graphs
 * ({@link com.ixtedor.geo.model.inferencemodel.graphinference.ClassificationEngine}) and their results.
 */
public interface IControllerClassificationGraph extends Serializable {

  public ClassificationGraphs loadGraphs(boolean includeInactive) throws GenericException;

  /**
   * Two overloads exist: the second adds a forceReload flag, and this one-argument form leaves
   * that choice to the implementation.
   */
  public ClassificationEngine loadGraph(OntologyDefinedValueString name) throws GenericException;

  public ClassificationEngine loadGraph(OntologyDefinedValueString name, boolean forceReload) throws GenericException;

  /**
   * loadObservations, saveClassification, saveObservations and loadMessages all return void, so
   * any loaded data can only reach the caller through the passed ClassificationEngine.
   */
  public void loadObservations(ClassificationEngine graph) throws GenericException;

  public boolean validateConcept(Concept concept, PetrographicDescription data) throws GenericException;

  public Classification loadClassifications(PetrographicDescription data) throws GenericException, SessionException;

  public void saveClassification(ClassificationEngine graph) throws GenericException;

  public void saveObservations(ClassificationEngine graph) throws GenericException;

  public void loadMessages(ClassificationEngine graph) throws GenericException;

  public void reclassifyAllPreviousResults(PetrographicDescription data) throws GenericException, SessionException;

  public boolean checkWarning(PetrographicDescription data) throws GenericException, SessionException;

  public void removeResult(PetrographicDescription data, ClassificationResult result) throws GenericException;

  /**
   * Descriptions are identified here by Double values, not by PetrographicDescription objects.
   */
  public void copyObservations(Double descriptionFrom, Double descriptionTo) throws GenericException;

  public Chunk validateGraph(Graph graph, PetrographicDescription data) throws GenericException;
}
