/*
 * Declares the controller contract for triangle classification of a PetrographicDescription. It
 * covers classifying a description under a given OntologyDefinedValueString, reclassifying earlier
 * results, and saving, removing and listing IClassificationPoint results.
 */
package com.ixtedor.geo.controller.inference;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.inferencemodel.classification.AbstractClassificationException;
import com.ixtedor.geo.model.inferencemodel.tclassification.IClassificationPoint;

import java.util.Collection;

public interface IControllerTriangleClassification {
	/**
	 * Only classify and reclassifyAllPreviousResults declare AbstractClassificationException; the
	 * other methods declare only GenericException and SessionException.
	 */
	public IClassificationPoint classify(PetrographicDescription data, OntologyDefinedValueString cls) throws GenericException, SessionException, AbstractClassificationException;
	public void reclassifyAllPreviousResults(PetrographicDescription data) throws GenericException, SessionException, AbstractClassificationException;

	public void removeResult(PetrographicDescription data, IClassificationPoint result) throws GenericException, SessionException;

	public void saveResult(PetrographicDescription data, IClassificationPoint result) throws GenericException, SessionException;

	public Collection<IClassificationPoint> getPreviousResults(PetrographicDescription data) throws GenericException, SessionException;

  /**
   * Identifies descriptions by Double values, as the copyObservations methods of the other
   * inference controllers do. Among those methods, this one alone also declares SessionException.
   */
  public void copyObservations(Double descriptionFrom, Double descriptionTo) throws GenericException, SessionException;
}
