/*
 * Exposes classification-method metadata through the MetaClassificationDAO interface by forwarding
 * each request to a session-bound IMetaClassificationService. The constructor resolves the service
 * once from the ServiceFactory, and each method then passes the inherited sessionId as the first
 * argument, followed by its own parameters unchanged. GenericException and SessionException raised
 * by the service go to ExceptionHandler.process. If that call returns, the method falls through to
 * null, or to false for existsMethod. SQLException and NamingException are not caught here and
 * reach the caller as thrown.
 */
package com.ixtedor.geo.dao.inference.tclassification.petrobr.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.dao.inference.tclassification.MetaClassificationDAO;
import com.ixtedor.geo.model.inferencemodel.classification.EnumClassificationMethodType;
import com.ixtedor.geo.model.inferencemodel.tclassification.ITriangleClassificationMethod;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.IMetaClassificationService;

import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SortedMap;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Classification metadata DAO that delegates every call to the meta
 * classification service obtained from the ServiceFactory.
 */
public class PetrobrMetaClassificationServiceDao extends BaseDao implements MetaClassificationDAO {

    /**
     * Public and non-final, so other code can replace it after construction; each method reads the
     * field at call time, so a replacement takes effect on the next call.
     */
    public IMetaClassificationService service;

    /**
     * Creates the DAO and obtains the meta classification service for the session.
     *
     * @param dbAltConn DBAlternativeConnection
     * @param sessionId Session ID
     * @throws java.sql.SQLException
     */
    public PetrobrMetaClassificationServiceDao(DBAlternativeConnection dbAltConn,
            UUID sessionId) throws SQLException {

        // The base class keeps the sessionId that the service lookup below and every delegating
        // call depend on.
        super(dbAltConn, sessionId);
        // Resolved once per instance, so a DAO keeps using the service of the session it was built
        // with even if it is later shared.
        service = ServiceFactory.getInstance(sessionId).getMetaClassificationService();
    }

    /**
     * Returns ALL possible classification methods mapped to user
     *
     * @return ALL possible classification methods
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public SortedMap<OntologyDefinedValueString, List<OntologyDefinedValueString>> getAllClassificationMethods()
            throws SQLException, NamingException {

        try {
            // On a caught service exception the caller gets null, not an empty map, so callers
            // must check for null before iterating.
            return service.getAllClassificationMethods(sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        } catch (SessionException ex) {
            ExceptionHandler.process(ex, null);
        }
        // Reached only when ExceptionHandler.process returns instead of rethrowing.
        return null;
    }

    @Override
    public OntologyDefinedValueString getMethodNameByID(int id)
            throws SQLException, NamingException {

        try {
            // No range check on id here; whether an unknown id yields null or an exception is
            // decided by the service.
            return service.getMethodNameByID(sessionId, id);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        } catch (SessionException ex) {
            ExceptionHandler.process(ex, null);
        }
        return null;
    }

    @Override
    public EnumClassificationMethodType getMethodType(
            OntologyDefinedValueString method) throws SQLException, NamingException {

        try {
            // A null method is forwarded as is; this DAO does not reject it.
            return service.getMethodType(sessionId, method);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        } catch (SessionException ex) {
            ExceptionHandler.process(ex, null);
        }
        return null;
    }

    @Override
    public Map<OntologyDefinedValueString, List<OntologyDefinedValueString>> getAllTriangleClassificationMethods() throws SQLException, NamingException {

        try {
            // This overload takes no filter; the two overloads below add the method type, then the
            // type plus the user.
            return service.getAllTriangleClassificationMethods(sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        } catch (SessionException ex) {
            ExceptionHandler.process(ex, null);
        }
        return null;
    }

    /**
     * @return List of {@link OntologyDefinedValueString} with all triangles
     * including predefined triangles
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public List<OntologyDefinedValueString> getAllTriangleClassificationMethods(EnumClassificationMethodType type) throws SQLException, NamingException {

        try {
            // The type is forwarded unchanged, including null, so filtering semantics belong
            // entirely to the service.
            return service.getAllTriangleClassificationMethods(sessionId, type);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        } catch (SessionException ex) {
            ExceptionHandler.process(ex, null);
        }
        return null;
    }

    /**
     * @param type
     * @param user
     * @return List of all triangle classification methods in summary (name,
     * points, sorting)
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public List<OntologyDefinedValueString> getAllTriangleClassificationMethods(EnumClassificationMethodType type, DataUser user) throws SQLException, NamingException {

        try {
            // Same query as the type-only overload but narrowed by user; the user object is passed
            // through without inspection.
            return service.getAllTriangleClassificationMethods(sessionId, type, user);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        } catch (SessionException ex) {
            ExceptionHandler.process(ex, null);
        }
        return null;
    }

    @Override
    public Map<OntologyDefinedValueString, List<OntologyDefinedValueString>> getTriangleClassificationMethodsByType(EnumClassificationMethodType type) throws SQLException, NamingException {
		
		try {
            // Unlike the overloads above, the result is a map rather than a list, and it is still
            // null on a caught failure.
            return service.getTriangleClassificationMethodsByType(sessionId, type);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        } catch (SessionException ex) {
            ExceptionHandler.process(ex, null);
        }
        return null;
	}

    /**
     * @param type
     * @param user
     * @return List of all triangle classification methods in summary (name,
     * points, sorting) NOT from the later user argument
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public List<OntologyDefinedValueString> getAllTriangleClassificationMethodsNotFromUser(EnumClassificationMethodType type, DataUser user) throws SQLException, NamingException {

        try {
            // Complements the user-scoped overload above: same type and user arguments, opposite
            // selection on the service side.
            return service.getAllTriangleClassificationMethodsNotFromUser(sessionId, type, user);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        } catch (SessionException ex) {
            ExceptionHandler.process(ex, null);
        }
        return null;
    }

    @Override
    public Map<Locale, String> getTriangleTypeName(EnumClassificationMethodType type) throws SQLException, NamingException {

        try {
            // The map is keyed by Locale, so callers look up the type name for their own locale
            // and must handle a missing key as well as a null map.
            return service.getTriangleTypeName(sessionId, type);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        } catch (SessionException ex) {
            ExceptionHandler.process(ex, null);
        }
        return null;
    }

    @Override
    public ITriangleClassificationMethod loadClassificationMethod(
            OntologyDefinedValueString method) throws SQLException,
            NamingException, SessionException {

        try {
            // The signature declares SessionException, yet one thrown here is caught below and
            // processed, so it reaches callers only if ExceptionHandler.process rethrows it.
            return service.loadClassificationMethod(sessionId, method);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        } catch (SessionException ex) {
            ExceptionHandler.process(ex, null);
        }
        // A null result means either the service found nothing or a service exception was
        // processed; the two cases look the same to callers.
        return null;
    }

    @Override
    public boolean existsMethod(String name) throws SQLException, NamingException {

        try {
            // The name is a plain String, unlike the other lookups that take
            // OntologyDefinedValueString.
            return service.existsMethod(sessionId, name);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        } catch (SessionException ex) {
            ExceptionHandler.process(ex, null);
        }
        // False stands for both "no such method" and "lookup failed after a processed exception",
        // so callers cannot tell them apart.
        return false;
    }
}
