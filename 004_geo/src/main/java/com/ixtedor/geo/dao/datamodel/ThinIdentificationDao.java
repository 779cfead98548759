/*
 * Declares reading and saving a thin's identification, together with lookups over a location
 * hierarchy whose levels come back as IDObject arrays. Basins lead to fields, fields and basins
 * narrow wells and outcrops, and from there the code reaches units and thins. Reverse lookups go
 * from a well or outcrop back up to its field or basin. Two further maps give depth strings for
 * lists of boxes or outcrops.
 */
package com.ixtedor.geo.dao.datamodel;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.model.datamodel.Thin;
import com.ixtedor.geo.model.datamodel.ThinIdentification;

import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.naming.NamingException;

/**
 * Abstraction for loading thin identification data on relational databases.
 */

public interface ThinIdentificationDao {
	public ThinIdentification getThinIdentification( Thin thin ) throws GenericException, SQLException, NamingException, SessionException;

	/**
	 * The Locale overload returns the same type, for callers that need localized values.
	 */
	public ThinIdentification getThinIdentification( Thin thin, Locale loc ) throws GenericException, SQLException, NamingException, SessionException;

	public void saveThinIdentification( ThinIdentification info ) throws SQLException, NamingException;

	public IDObject[] getBasins() throws SQLException, NamingException;

	/**
	 * Filters wells by String basin and field ids. The overload further below takes the same
	 * filters as IDObjects.
	 */
	public IDObject[] getWells( String basinID, String fieldID ) throws GenericException, SQLException, NamingException, SessionException;

	public IDObject getOperationalUnit( IDObject well ) throws SQLException, NamingException;

	public IDObject getFieldFromWell( IDObject pozo ) throws SQLException, NamingException;

	public IDObject getBasinFromOutcrop( IDObject afloramiento ) throws SQLException, NamingException;

	/**
	 * Returns a boolean test on one record, so it can be used to pick a branch before other
	 * lookups.
	 */
	public boolean isPhotographicRecord( IDObject record ) throws SQLException, NamingException;

	/**
	 * Filters outcrops by basin and field IDObjects. The overload below takes only a String basin.
	 */
	public IDObject[] getOutcrops( IDObject basin, IDObject field ) throws GenericException, SQLException, NamingException, SessionException;

	public IDObject[] getFields( IDObject basin ) throws SQLException, NamingException;

	public IDObject getBasinFromWell( IDObject pozo ) throws SQLException, NamingException;

	public IDObject getFieldFromOutcrop( IDObject afloramiento ) throws SQLException, NamingException;

	public IDObject[] getOrigins() throws SQLException, NamingException;

	public IDObject[] getOutcrops( String basin ) throws GenericException, SQLException, NamingException, SessionException;

	public IDObject[] getThinFromOutcrop( IDObject afloramiento ) throws SQLException, NamingException;

	public IDObject[] getThinFromWell( IDObject pozo ) throws SQLException, NamingException;

	/**
	 * Returns depth strings keyed by Double for a whole list of boxes in one call. Map keys are
	 * unique, so each key maps to a single depth.
	 */
	public Map<Double, String> getThinDepthFromWell( List<IDObject> boxes ) throws SQLException, NamingException;

	public Map<Double, String> getThinDepthFromOutcrop( List<IDObject> outcrops ) throws SQLException, NamingException;

	public IDObject[] getWells( IDObject basin, IDObject field ) throws GenericException, SQLException, NamingException, SessionException;

	/**
	 * Takes four IDObject levels to narrow the thins. getUnits takes the first three, so the unit
	 * argument here can come from its result.
	 */
	public IDObject[] getThins( IDObject basin, IDObject field, IDObject well, IDObject unit ) throws GenericException, SQLException, NamingException;

	public IDObject[] getUnits( IDObject basin, IDObject field, IDObject well ) throws GenericException, SQLException, NamingException;
}
