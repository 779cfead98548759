package com.ixtedor.geo.service.dao;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.security.ItfSessionUser;

import java.util.UUID;

/**
 * Every check is keyed by serverID, so the same session user can get different answers on
 * different servers.
 */
public interface IAccessPermissionService {
	/**
	 * Takes the analysis as an IDObject, not the Double id that the other services in this package
	 * use.
	 */
	public boolean canCreateDescription(UUID serverID,ItfSessionUser sessionUser,IDObject laboratorialAnalysis) throws GenericException;
	/**
	 * insert permission to use DESGRA database
	 * @param serverID
	 * @param sessionUser
	 * @param dataBaseName
	 * @return return a SQL statement to be used by connectio to insert permission
	 * @throws GenericException
	 */
	String insertDescriptionPermission(UUID serverID,ItfSessionUser sessionUser,String dataBaseName) throws GenericException;
	/**
	 * insert permission to use DESGRA database
	 * @param serverID
	 * @param sessionUser
	 * @param dataBaseName
	 * @return return a SQL statement to be used by connectio to insert permission
	 * @throws GenericException
	 */
	String insertOperationalUnitPermission(UUID serverID,ItfSessionUser sessionUser,String dataBaseName) throws GenericException;
	
	/**
	 * Returns a String, like the two insert methods above, and takes the same arguments.
	 */
	public String insertOperationalUnitQueryPermission(UUID serverID,ItfSessionUser sessionUser,String dataBaseName) throws GenericException;
	
	public boolean isQueryUser(final UUID serverID, final ItfSessionUser sessionUser) throws GenericException;
	
	public boolean isDescriptionUser(final UUID serverID, final ItfSessionUser sessionUser) throws GenericException;
	
	public boolean isSystemUser(final UUID serverID, final ItfSessionUser sessionUser) throws GenericException;
	
	public boolean isFreeCAL(final UUID serverID) throws GenericException;
	
	/**
	 * Takes no user, so the CAL state read or changed here is selected by serverID alone.
	 */
	public boolean updateLastTimeCALUsage(UUID serverID) throws GenericException;
	
	public void unassignCAL(UUID serverID) throws GenericException;
}
