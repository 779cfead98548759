/*
 * Declares saving, loading, updating and clearing thin points for a stage.
 */
package com.ixtedor.geo.controller.stage;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.model.datamodel.ThinPoint;
import com.ixtedor.geo.model.datamodel.ThinPointTable;

import java.util.Map;

public interface IControllerDataStage {
	void saveThinPoints(ThinPointTable completeThinPoints) throws GenericException, SessionException;
	/**
	 * The nested map is passed through to the loader as is.
	 */
	ThinPointTable loadThinPoints(Map<Integer, Map<Integer, Integer>> mapRowsInfo) throws GenericException, SessionException;
	boolean updateThinPoint(ThinPoint thinPoint) throws GenericException, SessionException;
	/**
	 * Clears the points and also returns a table loaded with the given map; the no-argument form
	 * only clears.
	 */
	ThinPointTable clearPoints(Map<Integer, Map<Integer, Integer>> map) throws GenericException, SessionException;
	void clearPoints() throws GenericException, SessionException;
}
