/*
 * Translates classification requests on petrographic descriptions into calls on a graph
 * classification service. Each method pulls plain ids out of the description, engine or result it
 * receives and forwards them, together with the session id from BaseDao, to the service field.
 * That field is null here, so a subclass constructor must set it before any method runs, because
 * every method calls it. Missing ids mostly become null arguments rather than errors. Checked
 * exceptions from the service reach the caller unchanged.
 */
package com.ixtedor.geo.dao.inference.graphinference.petrobr.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.dao.inference.graphinference.ClassificationDAO;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.inferencemodel.graphinference.Classification;
import com.ixtedor.geo.model.inferencemodel.graphinference.ClassificationEngine;
import com.ixtedor.geo.model.inferencemodel.graphinference.ClassificationGraphs;
import com.ixtedor.geo.model.inferencemodel.graphinference.ClassificationMessageSet;
import com.ixtedor.geo.model.inferencemodel.graphinference.ClassificationResult;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Concept;
import com.ixtedor.geo.service.dao.IClassificationGraphService;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public abstract class AbstractPetrobrGraphClassificationServiceDao extends BaseDao implements ClassificationDAO {
  /**
   * Set by each concrete subclass constructor right after the super call, and used by every method
   * below without a null check.
   */
  protected IClassificationGraphService service;

  public AbstractPetrobrGraphClassificationServiceDao(DBAlternativeConnection dbAltConn, UUID sessionId) throws SQLException {
    super(dbAltConn, sessionId);
  }

  @Override
  public ClassificationGraphs loadGraphs(boolean loadStrings) throws SQLException, NamingException, GenericException {
    // Returns the service's graphs directly, with loadStrings passed through unchanged.
    return this.service.loadGraphs(sessionId, loadStrings);
  }

  @Override
  public ClassificationEngine loadGraph(OntologyDefinedValueString method) throws SQLException, NamingException, GenericException {
    return this.service.loadGraph(sessionId, method);
  }

  @Override
  public ClassificationEngine loadGraph(OntologyDefinedValueString method, boolean loadStrings) throws SQLException, NamingException, GenericException {
    return this.service.loadGraph(sessionId, method, loadStrings);
  }

  @Override
  public String getObservations(ClassificationEngine classificationEngine) throws SQLException, NamingException, GenericException {
    // Stays null when the engine has no description or the description has no id, and the service
    // receives that null as the description key.
    Double idDescr = null;
    Integer methodId = null;

    PetrographicDescription petrDescr = classificationEngine.getDescription();
    if (petrDescr != null && petrDescr.getPetrographicDescriptionID() != null) {
      idDescr = petrDescr.getPetrographicDescriptionID().getCode();
    }

    // The cast assumes any non-null method is an OntologyDefinedValueIndex; another subtype throws
    // ClassCastException before the service is reached, while a null method passes the cast and
    // leaves methodId null.
    OntologyDefinedValueIndex odvValue = (OntologyDefinedValueIndex) classificationEngine.getMethod();
    if (odvValue != null) {
      methodId = odvValue.getIndex();
    }

    return this.service.getObservations(this.sessionId, idDescr, methodId);
  }

  @Override
  public boolean validateConcept(Concept concept, PetrographicDescription petrDescr) throws SQLException, NamingException,
      GenericException {
    Double idDescr = null;
    // Unlike the engine-based methods, petrDescr itself is dereferenced without a check, so it
    // must be non-null; only its id may be absent.
    if (petrDescr.getPetrographicDescriptionID() != null) {
      idDescr = petrDescr.getPetrographicDescriptionID().getCode();
    }

    return this.service.validateConcept(this.sessionId, concept, idDescr);
  }

  @Override
  public Classification loadClassifications(PetrographicDescription petrDescr) throws SQLException, NamingException,
      SessionException, GenericException {

    Double idDescr = null;
    if (petrDescr.getPetrographicDescriptionID() != null) {
      idDescr = petrDescr.getPetrographicDescriptionID().getCode();
    }

    Classification classification = null;
    // The result is used without a null check, so setParent below needs the service to return an
    // object even when idDescr is null.
    classification = this.service.loadClassifications(this.sessionId, idDescr);

    // Links the loaded classification back to the description that was passed in, since the
    // service only received its numeric id.
    classification.setParent(petrDescr);

    return classification;
  }

  @Override
  public void saveClassification(ClassificationEngine classificationEngine) throws SQLException, NamingException,
      GenericException {
    Double idDescr = null;
    Integer methodId = null;

    // The result and graph are reduced to their integer ids, while the warning below is passed as
    // the ontology value itself.
    Integer clResultId = null;

    Integer clGraphId = null;

    OntologyDefinedValueString clWarning = null;

    PetrographicDescription petrDescr = classificationEngine.getDescription();
    if (petrDescr != null && petrDescr.getPetrographicDescriptionID() != null) {
      idDescr = petrDescr.getPetrographicDescriptionID().getCode();
    }

    OntologyDefinedValueIndex odvValue = (OntologyDefinedValueIndex) classificationEngine.getMethod();
    if (odvValue != null) {
      methodId = odvValue.getIndex();
    }

    // Each optional part of the engine is checked separately, so a partly filled engine still
    // saves, with nulls for the parts it lacks.
    if (classificationEngine.getResult() != null) {
      clResultId = classificationEngine.getResult().getID();
    }

    if (classificationEngine.getGraph() != null) {
      clGraphId = classificationEngine.getGraph().getID();
    }

    if (classificationEngine.getWarning() != null) {
      clWarning = classificationEngine.getWarning();
    }

    this.service.saveClassification(this.sessionId, idDescr, methodId, clResultId, clGraphId, clWarning);
  }

  @Override
  public void saveObservations(ClassificationEngine classificationEngine) throws SQLException, NamingException,
      GenericException {
    Double idDescr = null;
    Integer methodId = null;

    String observations = null;

    PetrographicDescription petrDescr = classificationEngine.getDescription();
    if (petrDescr != null && petrDescr.getPetrographicDescriptionID() != null) {
      idDescr = petrDescr.getPetrographicDescriptionID().getCode();
    }

    OntologyDefinedValueIndex odvValue = (OntologyDefinedValueIndex) classificationEngine.getMethod();
    if (odvValue != null) {
      methodId = odvValue.getIndex();
    }

    if (classificationEngine.getObservations() != null) {
      observations = classificationEngine.getObservations();
    }

    // The observations text goes with the same description and method keys that getObservations
    // uses, so the two calls read and write one record per description and method.
    this.service.saveObservations(this.sessionId, idDescr, methodId, observations);
  }

  @Override
  public ClassificationMessageSet getMessages(ClassificationEngine classificationEngine) throws SQLException, NamingException,
      GenericException {

    Double idDescr = null;
    Integer clResultId = null;
    Integer clGraphId = null;

    PetrographicDescription petrDescr = classificationEngine.getDescription();
    if (petrDescr != null && petrDescr.getPetrographicDescriptionID() != null) {
      idDescr = petrDescr.getPetrographicDescriptionID().getCode();
    }

    if (classificationEngine.getResult() != null) {
      clResultId = classificationEngine.getResult().getID();
    }

    if (classificationEngine.getGraph() != null) {
      clGraphId = classificationEngine.getGraph().getID();
    }

    // Messages are looked up by description, result and graph; the method id plays no part here.
    return this.service.getMessages(this.sessionId, idDescr, clResultId, clGraphId);
  }

  @Override
  public void removeResult(PetrographicDescription petrDescr, ClassificationResult result) throws SQLException, NamingException,
      GenericException {
    Double idDescr = null;
    Integer methodId = null;

    if (petrDescr != null && petrDescr.getPetrographicDescriptionID() != null) {
      idDescr = petrDescr.getPetrographicDescriptionID().getCode();
    }

    // The method comes from the result rather than from an engine; a null result leaves methodId
    // null, so the service gets only the description id.
    if (result != null) {
      OntologyDefinedValueIndex odvValue = (OntologyDefinedValueIndex) result.getMethod();
      if (odvValue != null) {
        methodId = odvValue.getIndex();
      }
    }
    this.service.removeResult(this.sessionId, idDescr, methodId);
  }

  @Override
  public void copyObservations(Double fromDescr, Double toDescr) throws SQLException, NamingException, GenericException {
    // Both description ids are forwarded exactly as given, with no null check or conversion.
    this.service.copyObservations(this.sessionId, fromDescr, toDescr);
  }
}
