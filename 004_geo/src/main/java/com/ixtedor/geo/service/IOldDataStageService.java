/*
 * Declares operations on thin points tied to a StandardDescription. A whole ThinPointTable can be
 * saved or loaded, a single ThinPoint updated, and points cleared. Loading and one clearPoints
 * overload select points by a nested Map<Integer,Map<Integer,Integer>> of tag IDs and return a
 * ThinPointTable. The other clearPoints overload takes no tag map and returns nothing. Every
 * method takes a DBAlternativeConnection and a UUID session id and declares GenericException,
 * PropertyFileMissingException and SessionException.
 */
package com.ixtedor.geo.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.model.datamodel.StandardDescription;
import com.ixtedor.geo.model.datamodel.ThinPoint;
import com.ixtedor.geo.model.datamodel.ThinPointTable;

import java.util.Map;
import java.util.UUID;

public interface IOldDataStageService {
	public void saveThinPoints(ThinPointTable thinPointTable, StandardDescription standardDescription, DBAlternativeConnection connection, UUID interfaceSessionId) throws GenericException, PropertyFileMissingException, SessionException;
	/**
	 * The tag map has two levels of Integer keys ending in an Integer value; the tag-map
	 * clearPoints overload takes the same type, so one map can be passed to both.
	 */
	public ThinPointTable loadThinPoints(Map<Integer,Map<Integer,Integer>> tagIDs, StandardDescription standardDescription, DBAlternativeConnection connection, UUID interfaceSessionId) throws GenericException, PropertyFileMissingException, SessionException;
	public boolean updateThinPoint(ThinPoint thinPoint, StandardDescription standardDescription, DBAlternativeConnection connection, UUID interfaceSessionId) throws GenericException, PropertyFileMissingException, SessionException;
	public ThinPointTable clearPoints(Map<Integer,Map<Integer,Integer>> tagIDs, StandardDescription standardDescription, DBAlternativeConnection connection, UUID interfaceSessionId) throws GenericException, PropertyFileMissingException, SessionException;
	/**
	 * Interface methods are implicitly public, so leaving off the modifier changes nothing. This
	 * overload differs from the one above by taking no tag map and returning void.
	 */
	void clearPoints(StandardDescription standardDescription, DBAlternativeConnection connection, UUID interfaceSessionId) throws GenericException, PropertyFileMissingException,SessionException;
}
