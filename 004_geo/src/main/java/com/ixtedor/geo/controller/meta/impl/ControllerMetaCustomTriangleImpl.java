/*
 * Manages user-defined triangle classification methods: saving, removing, checking use and name
 * existence, and listing them. Two DAOs from TriangleClassificationDAOFactory do the work, one for
 * custom-triangle storage and one for listing classification methods, both created once in the
 * constructor for the given connection and session. Save and remove report their outcome to a
 * message listener as well as returning it, while the checks and listings only wrap SQLException
 * and NamingException in GenericException. The per-user listing asks a class verifier from
 * SecurityDAOFactory whether the user may see every custom triangle.
 */
package com.ixtedor.geo.controller.meta.impl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PreDefinedValueException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.messagepostevent.EnumMessageType;
import com.ixtedor.common.messagepostevent.IMessagePostListener;
import com.ixtedor.common.messagepostevent.MessagePostEvent;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.security.ItfClassVerifier;
import com.ixtedor.geo.controller.meta.IControllerMetaCustomTriangle;
import com.ixtedor.geo.dao.inference.tclassification.MetaClassificationDAO;
import com.ixtedor.geo.dao.inference.tclassification.MetaCustomTriangleDAO;
import com.ixtedor.geo.dao.inference.tclassification.TriangleClassificationDAOFactory;
import com.ixtedor.geo.dao.security.SecurityDAOFactory;
import com.ixtedor.geo.i18n.I18NProviderGeo;
import com.ixtedor.geo.model.inferencemodel.classification.EnumClassificationMethodType;
import com.ixtedor.geo.model.inferencemodel.tclassification.ITriangleClassificationMethod;

import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;

import javax.naming.NamingException;

public class ControllerMetaCustomTriangleImpl implements IControllerMetaCustomTriangle {
	private final MetaCustomTriangleDAO metaCustomTriangleDAO;
	private final MetaClassificationDAO metaClassificationDAO;
	private IMessagePostListener msgListener = null;
    /**
     * Loaded once at class initialisation and shared by all instances; the Information_Saved,
     * Information_not_saved, Information_Removed and Information_not_removed keys must be present,
     * or getString throws MissingResourceException.
     */
    private static ResourceBundle rsbMsgs = I18NProviderGeo.getInstance().getBundle();
    /**
     * May be null; kept so getCustomTriangles(DataUser) can build its security DAO on the same
     * connection as the triangle DAOs.
     */
    private final DBAlternativeConnection dbAltConn;
    private final UUID sessionID;
	
	public ControllerMetaCustomTriangleImpl(IMessagePostListener msgListener, UUID sessionID) throws GenericException, SessionException {
		// Delegates with a null alternative connection.
		this(msgListener, null, sessionID);
	}
	
	public ControllerMetaCustomTriangleImpl(IMessagePostListener msgListener, DBAlternativeConnection dbAltConn, UUID sessionID) throws GenericException, SessionException {
		this.dbAltConn = dbAltConn;
		this.sessionID = sessionID;
		try {
			// The factory is looked up twice with the same arguments; an SQLException from either
			// call makes the constructor throw GenericException before the listener is set.
			this.metaCustomTriangleDAO = TriangleClassificationDAOFactory.getDAOFactory(dbAltConn, sessionID).getMetaCustomTriangleDAO(sessionID);
			this.metaClassificationDAO = TriangleClassificationDAOFactory.getDAOFactory(dbAltConn, sessionID).getMetaClassificationDAO(sessionID);
		} catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex); 
		}
		// A null listener is replaced by one that ignores every event, so the methods below call
		// messagePosted without null checks.
		this.msgListener = msgListener != null ? msgListener : 
			new IMessagePostListener() {
			@Override
			public void messagePosted(MessagePostEvent mpe) {
			}
		};
	}
	
	@Override
	public Integer saveTriangle(ITriangleClassificationMethod method, OntologyDefinedValueString previousMethodName) throws GenericException {	
			try {
				// A null id from the DAO makes this return null with no message posted; only a
				// non-null id produces the Information_Saved message, sent with the
				// WARNING_MESSAGE type.
				Integer triangleId = metaCustomTriangleDAO.saveTriangle(method, previousMethodName);
				if (triangleId == null)
					return null;
	    		msgListener.messagePosted(new MessagePostEvent(this, rsbMsgs.getString("Information_Saved"), EnumMessageType.WARNING_MESSAGE));
	    		return triangleId;
			} catch (SQLException ex) {
	    		// The failure message is posted before the wrapped exception is thrown, so the
	    		// listener learns of it even if the caller only handles the GenericException.
	    		msgListener.messagePosted(new MessagePostEvent(this, rsbMsgs.getString("Information_not_saved"), EnumMessageType.ERROR_MESSAGE));
				throw new GenericException(ex.getMessage(), ex);
			} catch (NamingException ex) {
	    		msgListener.messagePosted(new MessagePostEvent(this, rsbMsgs.getString("Information_not_saved"), EnumMessageType.ERROR_MESSAGE));
				throw new GenericException(ex.getMessage(), ex);
			}
	}

	@Override
	public boolean removeTriangle(OntologyDefinedValueString method) throws GenericException {
		boolean b = false;
		try {
			b = metaCustomTriangleDAO.removeTriangle(method);
	    	// A false result from the DAO is reported as an error message but returned normally,
	    	// not thrown.
	    	if (b)
	    		msgListener.messagePosted(new MessagePostEvent(this, rsbMsgs.getString("Information_Removed"), EnumMessageType.WARNING_MESSAGE));
	    	else
	    		msgListener.messagePosted(new MessagePostEvent(this, rsbMsgs.getString("Information_not_removed"), EnumMessageType.ERROR_MESSAGE));
		} catch (PreDefinedValueException ex) {  
			// Not rethrown: the exception's own message is posted and the method returns false,
			// because b keeps its initial value.
			msgListener.messagePosted(new MessagePostEvent(this, ex.getMessage(), EnumMessageType.ERROR_MESSAGE));
		} catch (SQLException ex) {
    		msgListener.messagePosted(new MessagePostEvent(this, rsbMsgs.getString("Information_not_removed"), EnumMessageType.ERROR_MESSAGE));
			throw new GenericException(ex.getMessage(), ex);
		} catch (NamingException ex) {
    		msgListener.messagePosted(new MessagePostEvent(this, rsbMsgs.getString("Information_not_removed"), EnumMessageType.ERROR_MESSAGE));
			throw new GenericException(ex.getMessage(), ex);
		}
		return b;
	}
	
	/**
	 * 
	 * @param method the triangle method to check
	 * @return true if this triangle is in use and false otherwise
	 * @throws GenericException 
	 */
	@Override
	public boolean isTriangleInUse(OntologyDefinedValueString method) throws GenericException {
		boolean b = false;
		try {
			// Posts no message in either outcome; failures only surface as GenericException, as in
			// existsMethod and isPreDefinedMethod.
			b = metaCustomTriangleDAO.isTriangleInUse(method);
	    	return b;
		} catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
	}
	
	
	/**
	 * 
	 * @param name name of the method to search
	 * @return true if this method name exists and false otherwise
	 * @throws GenericException 
	 */
	@Override
	public boolean existsMethod(String name, DataUser user) throws GenericException {
		boolean b = false;
		try {
			b = metaCustomTriangleDAO.existsMethodUser(name, user);
	    	return b;
		} catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
	}
	
	@Override
	public boolean isPreDefinedMethod(String name) throws GenericException {
		boolean b = false;
		try {
			// Checks the name alone with no user, unlike existsMethod, which asks the DAO about
			// the name for a given user.
			b = metaCustomTriangleDAO.existsPreDefinedMethod(name);
	    	return b;
		} catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}		
	}
	
	@Override
	public List<OntologyDefinedValueString> getCustomTriangles () throws GenericException {
		try {
			return metaClassificationDAO.getAllTriangleClassificationMethods(EnumClassificationMethodType.CUSTOM);
		} catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
	}
	
	@Override
	public List<OntologyDefinedValueString> getCustomTriangles (DataUser user) throws GenericException, SessionException {
		try {
			// A new class verifier is built on each call with the same connection and session as
			// the DAOs; a null user fails at getID.
			ItfClassVerifier clVerifierDAO = SecurityDAOFactory.getDAOFactory(dbAltConn, sessionID).getClassVerifierDAO(sessionID);
			// users of class 500000 see every custom triangle
			if (clVerifierDAO.isClass(user.getID(), 500000)) 
				return getCustomTriangles();
			else		
				return metaClassificationDAO.getAllTriangleClassificationMethods(EnumClassificationMethodType.CUSTOM, user);
		} catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
	}
	
	@Override
	public List<OntologyDefinedValueString> getCustomTrianglesNotFromUser(DataUser user) throws GenericException {
		try {
			// Leaves the user filtering to the DAO; no class check is made here, unlike
			// getCustomTriangles(DataUser).
			return metaClassificationDAO.getAllTriangleClassificationMethodsNotFromUser(EnumClassificationMethodType.CUSTOM, user);
		} catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
	}
}
