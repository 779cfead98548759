package com.ixtedor.geo.dao.inference.tclassification.petrobr.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PreDefinedValueException;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.dao.inference.tclassification.MetaCustomTriangleDAO;
import com.ixtedor.geo.model.inferencemodel.tclassification.ITriangle;
import com.ixtedor.geo.model.inferencemodel.tclassification.ITriangleClassificationMethod;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.IMetaCustomTriangleService;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Custom triangle DAO that delegates every call to the meta custom triangle
 * service obtained from the ServiceFactory.
 */
public class PetrobrMetaCustomTriangleServiceDao extends BaseDao implements
        MetaCustomTriangleDAO {

    /**
     * Looked up once in the constructor for that session. Every method forwards to it.
     */
    public IMetaCustomTriangleService service;

    /**
     * Creates the DAO and obtains the meta custom triangle service for the session.
     *
     * @param dbAltConn DBAlternativeConnection
     * @param sessionId
     * @throws java.sql.SQLException
     */
    public PetrobrMetaCustomTriangleServiceDao(DBAlternativeConnection dbAltConn,
            UUID sessionId) throws SQLException {

        super(dbAltConn, sessionId);

        service = ServiceFactory.getInstance(sessionId).getMetaCustomTriangleService();

    }

    /**
     * Check if classification method name is alerady in used by the user
     *
     * @param name
     * @param user
     * @return True only if there is a triangle classification method with the
     * argument name mapped to the current user
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public boolean existsMethodUser(String name, DataUser user) throws SQLException, NamingException {

        // Only GenericException is caught in this class. Any other exception from the service
        // reaches the caller.
        try {
            return service.existsMethodUser(sessionId, name, user);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return false;
    }

    /**
     * Check if pre defined classification method name is already in used
     *
     * @param name
     * @return True only if there is a PRE DEFINED triangle classification method
     * with the argument name
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public boolean existsPreDefinedMethod(String name) throws SQLException, NamingException {

        try {
            return service.existsPreDefinedMethod(sessionId, name);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return false;
    }

    /**
     * Check if classification method is in use
     *
     * @param method
     * @return
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public boolean isTriangleInUse(OntologyDefinedValueString method) throws SQLException, NamingException {
		// method must be an OntologyDefinedValueIndex, because the service identifies the triangle
		// by its index and not by its name. Any other subtype makes this cast throw
		// ClassCastException. A null method is forwarded as a null index.
		Integer idIndex;
		if(method!= null){
			idIndex = ((OntologyDefinedValueIndex)method).getIndex();
		}
		else{
			idIndex = null;
		}
        try {
            return service.isTriangleInUse(sessionId, idIndex);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return false;
    }

    /**
     * Removes the given triangle classification method, identified by its index.
     *
     * @param method
     * @return True if triangle was successfuly removed False otherwise
     */
    @Override
    public boolean removeTriangle(OntologyDefinedValueString method)
            throws SQLException, PreDefinedValueException, NamingException {
		// Same rule as isTriangleInUse: a non-null method must be an OntologyDefinedValueIndex,
		// and null is forwarded as a null index.
		Integer idIndex;
		if(method!= null){
			idIndex = ((OntologyDefinedValueIndex)method).getIndex();
		}
		else{
			idIndex = null;
		}
        try {
            return service.removeTriangle(sessionId, idIndex);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }

        // false covers both a false result from the service and a handled GenericException.
        return false;
    }

    /**
     *
     * Save the triangle. If doesn't exist at the bank, create a new
     * occurrence. Otherwise, change.
     *
     * @param method Triangle Classification Method to be used
     * @param previousMethodName Name (previous version only, if there is one)
     */
    @Override
    public Integer saveTriangle(final ITriangleClassificationMethod method, final OntologyDefinedValueString previousMethodName)
            throws SQLException, NamingException {
		
		// A null method, or a method without a triangle, returns null without reaching the
		// service. That is the same value returned after a failure.
		if (method == null) {
            return null;
        }
		
		if (method.getTriangle() == null) {
            return null;
        }

        ITriangle triangle = method.getTriangle();
        // The name's value must be a String or this cast throws. getName() and getType() must also
        // be non-null.
        String triangleMethodName = method.getName().getValue();
        Integer triangleMethodTypeId = method.getType().getID();
		DataUser<String> triangleDataUser = method.getUser();
		String previousMethodNameValue;
		// With no previous version, null is forwarded instead of a name value.
		if (previousMethodName != null) {
			previousMethodNameValue = previousMethodName.getValue();
		} else {
			previousMethodNameValue = null;
		}
				
		try {

			return service.saveTriangle(sessionId, triangle, triangleMethodName, 
										triangleMethodTypeId, triangleDataUser, 
										previousMethodNameValue);
			
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }

        // Reached only after a handled GenericException. Otherwise the service's Integer is
        // returned as is.
        return null;
    }
}
