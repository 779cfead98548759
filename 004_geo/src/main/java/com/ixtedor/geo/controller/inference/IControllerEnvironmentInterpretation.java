/*
 * Declares the controller contract for environment interpretations. It covers listing graphs,
 * getting the interpretations of a PetrographicDescription, reading the observations of an
 * IDObject as a String, saving interpretation results and their observations, validating concepts
 * and graphs, and copying observations between descriptions. Unlike
 * IControllerClassificationGraph, it is not Serializable and declares only GenericException.
 */
package com.ixtedor.geo.controller.inference;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.inferencemodel.graphinference.EnvironmentInterpretation;
import com.ixtedor.geo.model.inferencemodel.graphinference.IEnvironmentInterpretationMethod;
import com.ixtedor.geo.model.inferencemodel.graphinference.IEnvironmentInterpretationResult;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Concept;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Graph;

import java.util.List;

/**
 * Interface for environment interpretations.
  */
public interface IControllerEnvironmentInterpretation {
  public List<Graph> getGraphs() throws GenericException;

  /**
   * The no-argument getGraphs takes no forValidation flag and leaves its value to the
   * implementation.
   */
  public List<Graph> getGraphs(boolean forValidation) throws GenericException;

  public EnvironmentInterpretation getInterpretations(PetrographicDescription thinSection) throws GenericException;

  public String getObservations(IDObject obj) throws GenericException;

  public void saveInterpretations(IEnvironmentInterpretationResult interpretation) throws GenericException;

  public void saveObservations(IEnvironmentInterpretationResult interpretations) throws GenericException;

  public boolean validateConcept(Concept concept, PetrographicDescription data) throws GenericException;

  /**
   * Takes the IEnvironmentInterpretationMethod type that
   * ControllerGraphManagementServiceImpl.update sends to its service, and returns the result type
   * that both save methods accept.
   */
  public IEnvironmentInterpretationResult validateGraphs(IEnvironmentInterpretationMethod method,PetrographicDescription data) throws GenericException;

  public void copyObservations(Double descriptionFrom, Double descriptionTo) throws GenericException;
}
