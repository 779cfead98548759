/*
 * Declares lookups and persistence for thin-section identification data keyed by Double IDs. Most
 * lookups return IDObject arrays narrowed by a parent ID or ID string (basin, field, outcrop,
 * well, owner, unit). A few reverse lookups go from a well or outcrop back to its basin or field,
 * and a load/save pair handles the ThinIdentification itself. Every method can fail with
 * SQLException or NamingException, and some also declare GenericException and SessionException.
 */
package com.ixtedor.geo.dao.datamodel.petrobr;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.beans.IDTypedObject;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.model.datamodel.ThinIdentification;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import javax.naming.NamingException;

/**
 * Interface que define um DAO com a tarefa de identificar
 * uma lâmina na sua base de dados
 */
public interface IPetrobrThinIdentificationDao {

	public ThinIdentification getThinIdentification(Double idLamina) throws GenericException, SQLException, NamingException, SessionException;
	
	/**
	 * Unlike the load above, this declares no GenericException or SessionException, so an
	 * implementation cannot let either of them escape.
	 */
	public void saveThinIdentification(Double idLamina, ThinIdentification id) throws SQLException, NamingException;

	public IDObject getThinIdentificationSampleId(Double idLaminaBasin) throws GenericException,
			SQLException, NamingException, SessionException;

	public IDTypedObject getThinIdentificationOriginId(Double idLamina)
			throws GenericException, SQLException, NamingException, SessionException;

	public IDObject[] getBasins() throws SQLException, NamingException;

	public IDObject[] getFields(Double idBasin) throws SQLException, NamingException;

	public IDObject[] getOrigins() throws SQLException, NamingException;

	/**
	 * This overload narrows by basin and field IDs, while the next one narrows by a formation name
	 * string.
	 */
	public IDObject[] getOutcrops(Double idBasin, Double idField) throws GenericException, SQLException, NamingException, SessionException;

	public IDObject[] getOutcrops(String formationName) throws GenericException, SQLException, NamingException, SessionException;

	public IDObject[] getThinFromOutcrop(Double idOutcrop) throws SQLException, NamingException;

	public IDObject[] getThinFromWell(IDObject well) throws SQLException, NamingException;

	/**
	 * Batch form that takes a list of wells and returns one map of Double keys to String values
	 * covering all of them.
	 */
	public Map<Double, String> getThinDepthFromWell(List<IDObject> wells) throws SQLException, NamingException;

	public Map<Double, String> getThinDepthFromOutcrop(List<IDObject> outcrops) throws SQLException, NamingException;

	public IDObject[] getWells(IDObject owner, IDObject field) throws GenericException, SQLException, NamingException, SessionException;

	/**
	 * String-ID counterpart of the IDObject overload above; the same owner, field and well ID
	 * strings also feed getUnits and getThins below.
	 */
	public IDObject[] getWells(String ownerId, String fieldId) throws GenericException, SQLException, NamingException, SessionException;
	
	public IDObject[] getUnits(String ownerId, String fieldId, String wellId) throws SQLException, NamingException;
	
	public IDObject getOperationalUnit(Double idOpUnit) throws SQLException, NamingException;

	public IDObject[] getThins(String ownerId, String fieldId, String wellId, String unitId) throws SQLException, NamingException;

	public IDObject getBasinFromWell(IDObject well) throws SQLException, NamingException;

	public IDObject getFieldFromWell(IDObject well) throws SQLException, NamingException;

	public IDObject getBasinFromOutcrop(Double idOutcrop) throws SQLException, NamingException;
	
	public IDObject getFieldFromOutcrop(Double idOutcrop) throws SQLException, NamingException;

	public boolean isPhotographicRecord(Double idMaterial) throws SQLException, NamingException;
	
}
