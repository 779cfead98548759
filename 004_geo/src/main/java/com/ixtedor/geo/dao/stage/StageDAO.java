/*
 * Declares the database operations for thin points belonging to a standard description: loading
 * them into a table, saving a table together with an int array of intervals, updating a single
 * point, and clearing them. StageDAOFactory supplies a concrete StageDAO for each supported
 * database type.
 */
package com.ixtedor.geo.dao.stage;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.model.datamodel.StandardDescription;
import com.ixtedor.geo.model.datamodel.ThinPoint;
import com.ixtedor.geo.model.datamodel.ThinPointTable;

import java.sql.SQLException;
import java.util.Map;

import javax.naming.NamingException;

public interface StageDAO {

	public ThinPointTable loadThinPoints(StandardDescription stdDescription, Map<Integer, Map<Integer, Integer>> fpIndexMap) throws GenericException, SQLException, NamingException, SessionException;

	public void saveThinPoints(StandardDescription stdDescription, ThinPointTable table, int[] intervals) throws SQLException, NamingException;

	public void updateThinPoint(StandardDescription stdDescription, ThinPoint thinPoint) throws SQLException, NamingException;

	/**
	 * The boolean is handed to the implementation unchanged, so what it does is defined there.
	 */
	public void clearThinPoints(StandardDescription stdDescription, boolean clear) throws SQLException, NamingException;
}
