/*
 * Declares saving and listing operational units as IDObject lists, either for a username or for
 * the server.
 */
package com.ixtedor.geo.service.dao;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.exception.GenericException;

import java.util.List;
import java.util.UUID;

public interface IManageOperationalUnitService {
	public boolean saveOperationalUnits(UUID serverID,String username,List<IDObject> operationalUnitList)throws GenericException;
	public List<IDObject> getOperationalUnits(UUID serverID,String username)throws GenericException;
	/**
	 * Overload without a username argument.
	 */
	public List<IDObject> getOperationalUnits(UUID serverID)throws GenericException;
}
