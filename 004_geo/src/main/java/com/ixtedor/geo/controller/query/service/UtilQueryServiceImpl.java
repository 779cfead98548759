/*
 * Forwards query operations for one session to an IOldUtilQueryService, appending the alternative
 * connection and session ID stored at construction to every call. Each method wraps its call in
 * the same recovery. On a RemoteAccessException it asks the user through TryAgainServerConnection
 * and, on YES, calls itself again. On a PropertyFileMissingException it registers the session's
 * properties file with the system config controller and repeats the call once. When the user
 * declines, or the repeat throws a GenericException or PropertyFileMissingException, the method
 * returns null, so callers must be ready for null results.
 */
package com.ixtedor.geo.controller.query.service;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.common.ontology.model.ItfOntologyConcept;
import com.ixtedor.common.ontology.model.ItfOntologyQuery;
import com.ixtedor.common.ontology.model.ItfPetroQueryOntology;
import com.ixtedor.common.ontology.model.ItfQueryPredicate;
import com.ixtedor.common.security.TryAgainServerConnection;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.query.IUtilQuery;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.service.IOldUtilQueryService;
import com.ixtedor.geo.service.OldServiceFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.Vector;

import javax.swing.JOptionPane;

import org.springframework.remoting.RemoteAccessException;

@Deprecated
public class UtilQueryServiceImpl implements IUtilQuery {

    /**
     * Fetched once per instance from OldServiceFactory for the session; every method delegates to
     * it.
     */
    private IOldUtilQueryService service;
    /**
     * Passed unchanged as an argument to every service call, along with dbAltConn.
     */
    private UUID sessionID;
    /**
     * Forwarded as given to the service on every call; nothing here checks or replaces it.
     */
    private DBAlternativeConnection dbAltConn;

    /**
     * Package-private, so instances are created inside this package, as
     * ControllerQueryServiceFactory does. The service is fetched with the sessionID argument
     * before the fields are assigned.
     */
    UtilQueryServiceImpl( DBAlternativeConnection dbAltConn, UUID sessionID ) {
        service = OldServiceFactory.getInstance( sessionID ).getUtilQueryService();
        this.sessionID = sessionID;
        this.dbAltConn = dbAltConn;
    }

    /**
     * Returns the attribute's values as the service reports them, or null when recovery yields
     * nothing.
     */
    @Override
    public List getValues(ItfOntologyAttribute attribute) {
        List retval = null;
        try {
            retval = service.getValues(attribute, dbAltConn, sessionID);
        } catch (org.springframework.remoting.RemoteAccessException ex) {
            // The dialog's reply is compared with JOptionPane.YES_OPTION; any other reply leaves
            // retval null.
            int reply = TryAgainServerConnection.showTryAgainPaneWait();
            if (reply == JOptionPane.YES_OPTION) {
                // Recursing reruns the whole method, including these handlers, so each further
                // remote failure prompts again. Retries go on for as long as the user answers YES,
                // and each retry adds a stack frame.
                retval = getValues(attribute);
            }
        } catch (PropertyFileMissingException ex) {
            try {
                // Registers the session's configured properties file before the single repeat
                // below. A remote failure during that repeat is not caught here, so it reaches the
                // caller.
                ControllerFactory.getInstance().
                        getControllerSystemConfig(sessionID).addPropertyFile(
                        SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                retval = service.getValues(attribute, dbAltConn, sessionID);
            } catch (GenericException e) {
                // Both kinds of failure in the repeat go to ExceptionHandler.process, and retval
                // stays null.
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
        return retval;
    }

    /**
     * Only remote and missing-property failures are caught, so a GenericException or
     * SessionException from the first call reaches the caller.
     */
    @Override
    public List<Vector> getVectorData(ItfOntologyConcept concept,
                                      Object[] descriptionIDs,
                                      ItfOntologyQuery query, Integer... rockClass) throws GenericException, SessionException {
        List<Vector> data = null;
        try {
            // rockClass arrives as a varargs array and is forwarded as that one array; the retry
            // below passes it back the same way, so the caller's values are kept.
            data = service.getVectorData(concept, descriptionIDs, query, dbAltConn, sessionID, rockClass);
        } catch (RemoteAccessException ex) {
            int reply = TryAgainServerConnection.showTryAgainPaneWait();
            if (reply == JOptionPane.YES_OPTION) {
                data = getVectorData(concept, descriptionIDs, query, rockClass);
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().
                        getControllerSystemConfig(sessionID).addPropertyFile(
                        SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                // A GenericException from this repeat is handled here rather than thrown, unlike
                // one from the first call.
                data = service.getVectorData(concept, descriptionIDs, query, dbAltConn, sessionID, rockClass);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
        return data;
    }

    /**
     * The attribute lists, the attribute array and the aggregate function go to the service
     * unchanged, and the field text comes back from the service. A null result means recovery
     * failed or the user declined.
     */
    @Override
    public String createSQLFields(ArrayList arMultiValAttribs,
                                  ArrayList arSpecialJoinAttribs, ItfOntologyAttribute[] attributes,
                                  String aggregateFunction) {
        
        String fields = null;
        
        try {
            fields = service.createSQLFields(arMultiValAttribs,
                    arSpecialJoinAttribs, attributes, aggregateFunction,
                    dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            int reply = TryAgainServerConnection.showTryAgainPaneWait();
            if (reply == JOptionPane.YES_OPTION) {
                // The retry receives the same list and array objects as the failed attempt.
                fields = createSQLFields(arMultiValAttribs, arSpecialJoinAttribs,
                        attributes, aggregateFunction);
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().
                        getControllerSystemConfig(sessionID).addPropertyFile(
                        SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                fields = service.createSQLFields(arMultiValAttribs, arSpecialJoinAttribs,
                        attributes, aggregateFunction, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
        return fields;
    }

    /**
     * strWhereAdditional and strGroupBy are forwarded as given with the query. Each row comes back
     * as a map of strings.
     */
    @Override
    public List<Map<String, String>> getData(ItfOntologyQuery query, String strFields,
                                             String strWhereAdditional, String strGroupBy)
                throws GenericException, SessionException {
        // Stays null unless a call succeeds; the declared exceptions from the first attempt
        // propagate to the caller.
        List<Map<String, String>> data = null;
        try {
            data = service.getData(query, strFields,
                    strWhereAdditional, strGroupBy,
                    dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            int reply = TryAgainServerConnection.showTryAgainPaneWait();
            if (reply == JOptionPane.YES_OPTION) {
                data = getData(query, strFields,
                        strWhereAdditional, strGroupBy);
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().
                        getControllerSystemConfig(sessionID).addPropertyFile(
                        SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                data = service.getData(query, strFields,
                        strWhereAdditional, strGroupBy,
                        dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
        return data;
    }

    /**
     * Same call shape and recovery as getData, but each row comes back as a list rather than a
     * map.
     */
    @Override
    public List<List> getListData(ItfOntologyQuery query, String strFields,
                                  String strWhereAdditional, String strGroupBy)
                throws GenericException, SessionException {
        List<List> data = null;
        try {
            data = service.getListData(query, strFields, strWhereAdditional,
                    strGroupBy, dbAltConn, sessionID);
        
        } catch (RemoteAccessException ex) {
            int reply = TryAgainServerConnection.showTryAgainPaneWait();
            if (reply == JOptionPane.YES_OPTION) {
                // Retries with the same four arguments, so the query text stays the same on every
                // attempt.
                data = getListData(query, strFields, strWhereAdditional,
                        strGroupBy);
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().
                        getControllerSystemConfig(sessionID).addPropertyFile(
                        SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                data = service.getListData(query, strFields, strWhereAdditional,
                        strGroupBy, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
        return data;
    }

    /**
     * Asks the service to build a predicate from the attribute and the selected values; the
     * overload below adds the fullName flag.
     */
    @Override
    public ItfQueryPredicate createPredicate(ItfOntologyAttribute attribute,
                                             List listSelectedValues) {
        ItfQueryPredicate retval = null;
        try {
            retval = service.createPredicate(attribute, listSelectedValues, dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            int reply = TryAgainServerConnection.showTryAgainPaneWait();
            if (reply == JOptionPane.YES_OPTION) {
                // Calls this two-argument overload again, so the retry does not pass a fullName
                // value.
                retval = createPredicate(attribute, listSelectedValues);
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().
                        getControllerSystemConfig(sessionID).addPropertyFile(
                        SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                retval = service.createPredicate(attribute, listSelectedValues, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
        return retval;
    }

    /**
     * The retry below calls this same overload, so the fullName flag is kept across attempts.
     */
    @Override
    public ItfQueryPredicate createPredicate(ItfOntologyAttribute attribute,
                                             List listSelectedValues, boolean fullName) {
        ItfQueryPredicate retval = null;
        try {
            retval = service.createPredicate(attribute, listSelectedValues, fullName, dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            int reply = TryAgainServerConnection.showTryAgainPaneWait();
            if (reply == JOptionPane.YES_OPTION) {
                retval = createPredicate(attribute, listSelectedValues,
                        fullName);
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().
                        getControllerSystemConfig(sessionID).addPropertyFile(
                        SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                retval = service.createPredicate(attribute, listSelectedValues, fullName, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
        return retval;
    }

    /**
     * Nothing is cached here: each call asks the service again for the ontology, using only the
     * stored connection and session.
     */
    @Override
    public ItfPetroQueryOntology getOntology() {
        ItfPetroQueryOntology ontology = null;
        try {
            ontology = service.getOntology(dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            int reply = TryAgainServerConnection.showTryAgainPaneWait();
            if (reply == JOptionPane.YES_OPTION) {
                // A YES reply re-enters getOntology, so a repeated remote failure prompts the user
                // again.
                ontology = getOntology();
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().
                        getControllerSystemConfig(sessionID).addPropertyFile(
                        SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                ontology = service.getOntology(dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
        return ontology;
    }

    /**
     * Returns the description strings the service finds for the query, or null when recovery
     * yields nothing.
     */
    @Override
    public List<String> getDescriptions(ItfOntologyQuery query)
                throws GenericException, SessionException {
        List<String> data = null;
        try {
            data = service.getDescriptions(query,
                    dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            int reply = TryAgainServerConnection.showTryAgainPaneWait();
            if (reply == JOptionPane.YES_OPTION) {
                data = getDescriptions(query);
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().
                        getControllerSystemConfig(sessionID).addPropertyFile(
                        SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                data = service.getDescriptions(query,
                        dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
        return data;
    }

    /**
     * Declared exceptions from the first call reach the caller; failures in the repeat after a
     * missing properties file are handled here, and null is returned.
     */
    @Override
    public List<PetrographicDescription> getPetrographicDescriptions(
            ItfOntologyQuery query) throws SessionException,
                GenericException {
        List<PetrographicDescription> descriptions = null;
        try {
            descriptions = service.getPetrographicDescriptions(query, dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            int reply = TryAgainServerConnection.showTryAgainPaneWait();
            if (reply == JOptionPane.YES_OPTION) {
                descriptions = getPetrographicDescriptions(query);
            }
        } catch (PropertyFileMissingException ex) {
            try {
                // Registers the properties file the same way as every other method before the
                // single repeat.
                ControllerFactory.
                        getInstance().getControllerSystemConfig(sessionID).addPropertyFile(
                        SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                descriptions = service.getPetrographicDescriptions(query,
                        dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }

        }
        return descriptions;
    }

    /**
     * Passes the query and the arIDs array to the service and returns its untyped List unchanged.
     */
    @Override
    public List getDescriptionsSubset(ItfOntologyQuery query, Object[] arIDs)
                throws GenericException, SessionException {
        List retval = null;
        try {
            retval = service.getDescriptionsSubset(query, arIDs,
                    dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            int reply = TryAgainServerConnection.showTryAgainPaneWait();
            if (reply == JOptionPane.YES_OPTION) {
                retval = getDescriptionsSubset(query, arIDs);
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().
                        getControllerSystemConfig(sessionID).addPropertyFile(
                        SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                retval = service.getDescriptionsSubset(query, arIDs,
                        dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
        return retval;
    }

    /**
     * The service parses the template. A null result may come from the service itself, from a
     * declined retry, or from a failed repeat.
     */
    @Override
    public List<ItfQueryPredicate> parseQueryTemplate(String template) {
        List<ItfQueryPredicate> retval = null;
        try {
            retval = service.parseQueryTemplate(template, dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            int reply = TryAgainServerConnection.showTryAgainPaneWait();
            if (reply == JOptionPane.YES_OPTION) {
                retval = parseQueryTemplate(template);
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().
                        getControllerSystemConfig(sessionID).addPropertyFile(
                        SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                retval = service.parseQueryTemplate(template, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
        return retval;
    }

    /**
     * Combines the description strings and the predicates into a query through the service. As in
     * the other methods, null means the user declined a retry or the repeat failed.
     */
    @Override
    public ItfOntologyQuery createQueryPredicates(List<String> descriptions,
                                                  List<ItfQueryPredicate> predicates) {
        ItfOntologyQuery query = null;
        try {
            query = service.createQueryPredicates(descriptions, predicates, dbAltConn, sessionID);
        } catch (RemoteAccessException ex) {
            int reply = TryAgainServerConnection.showTryAgainPaneWait();
            if (reply == JOptionPane.YES_OPTION) {
                // Retries with the same lists, so the predicates and descriptions are the same
                // ones passed to the failed attempt.
                query = createQueryPredicates(descriptions, predicates);
            }
        } catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().
                        getControllerSystemConfig(sessionID).addPropertyFile(
                        SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                query = service.createQueryPredicates(descriptions, predicates, dbAltConn, sessionID);
            } catch (GenericException e) {
                ExceptionHandler.process(e, null);
            } catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
            }
        }
        return query;
    }

    
}
