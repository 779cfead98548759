/*
 * Acts as a thin translation layer over a GraphManagementDAO obtained once for one session. Each
 * interface method hands its arguments to the DAO method of the same name and returns that result
 * unchanged. The only added work is turning SQLException and NamingException into a
 * GenericException that keeps the original message and the original exception as its cause. The
 * DAO is resolved in the constructor, so a failed lookup stops construction, and all later calls
 * share that one instance.
 */
package com.ixtedor.geo.controller.grapheditor.impl;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.controller.grapheditor.IControllerGraphManagement;
import com.ixtedor.geo.dao.grapheditor.GraphManagementDAO;
import com.ixtedor.geo.dao.grapheditor.GraphManagementDAOFactory;
import com.ixtedor.geo.model.inferencemodel.graphinference.ClassificationGraphs;
import com.ixtedor.geo.model.inferencemodel.graphinference.IEnvironmentInterpretationMethod;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Attribute;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Concept;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Graph;

import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

import javax.naming.NamingException;

public class ControllerGraphManagementImpl implements IControllerGraphManagement {
    /**
     * All eleven interface operations go through this single final DAO.
     */
    private final GraphManagementDAO managementDAO;
    /**
     * Read only in the constructor, to pick the DAO factory; no other method uses it.
     */
    private final UUID sessionID;

    /**
     * Only SQLException is wrapped here, while the methods below also wrap NamingException.
     */
    public ControllerGraphManagementImpl(UUID sessionID) throws GenericException {
        this.sessionID = sessionID;
        try {
            this.managementDAO = GraphManagementDAOFactory.getDAOFactory(this.sessionID).getGraphManagementDAO();
        } catch (SQLException ex) {
            // The original exception is kept as the cause, so the underlying database error stays
            // attached to the GenericException.
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public void loadOntologyNames(List<Graph> engines, int rockClass) throws GenericException {
        try {
            // Because the method is void, the DAO's results are visible only through the graphs in
            // the engines list.
            this.managementDAO.loadOntologyNames(engines, rockClass);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            // This separate NamingException catch wraps exactly like the SQLException one; the
            // same pair recurs in every method below.
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public List<OntologyDefinedValueString> loadConcepts() throws GenericException {
        try {
            return this.managementDAO.loadConcepts();
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public List<OntologyDefinedValueString> loadAttributes(Concept parent) throws GenericException {
        try {
            // The parent concept is passed through as it is, with no checks in this layer.
            return this.managementDAO.loadAttributes(parent);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public boolean hasSourceTable(Attribute attribute) throws GenericException {
        try {
            // The boolean comes straight from the DAO and has no fallback; a failure arrives only
            // as GenericException.
            return this.managementDAO.hasSourceTable(attribute);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public String loadSourceTable(Attribute attribute) throws GenericException {
        try {
            // Same behaviour as the neighbouring methods, even though this line calls the field
            // without the this qualifier.
            return managementDAO.loadSourceTable(attribute);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public String loadTable(Attribute attribute) throws GenericException {
        try {
            return this.managementDAO.loadTable(attribute);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public String loadColumn(Attribute attribute) throws GenericException {
        try {
            return this.managementDAO.loadColumn(attribute);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public List<OntologyDefinedValueString> loadValues(Attribute attribute) throws GenericException {
        try {
            // Returns the DAO's list object as it is, without copying or filtering it.
            return this.managementDAO.loadValues(attribute);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public int loadIndex(OntologyDefinedValueString value, String table) throws GenericException {
        try {
            // The int result has no default value; failures surface only as the wrapped exception.
            return this.managementDAO.loadIndex(value, table);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public String update(IEnvironmentInterpretationMethod engine) throws GenericException {
        try {
            // The engine's static type picks this overload; the rockClass version below passes its
            // extra argument through to the DAO.
            return this.managementDAO.update(engine);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public String update(ClassificationGraphs engine, int rockClass) throws GenericException {
        try {
            // The returned String comes unchanged from the DAO's matching update overload.
            return this.managementDAO.update(engine, rockClass);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }
}
