package com.ixtedor.geo.service.dao;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.beans.IDTypedObject;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.model.datamodel.ThinIdentification;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Lookups of thin identification data. Ids are Double, and most lookups return arrays of IDObject.
 */
public interface IThinIdentificationService
{
	ThinIdentification getThinIdentification(UUID sessionId, Double thinId) throws GenericException;

	void saveThinIdentification(UUID sessionId, Double thinId, ThinIdentification thinIdentification)
			throws GenericException;

	IDObject getThinIdentificationSampleId(UUID sessionId, Double thinId) throws GenericException;

	IDTypedObject getThinIdentificationOriginId(UUID sessionId, Double thinId) throws GenericException;

	IDObject[] getBasins(UUID sessionId) throws GenericException;

	/**
	 * Filters by basin, field and well names as strings, while getFields and getOutcrops filter by
	 * Double ids.
	 */
	IDObject[] getUnits(UUID sessionId, String basin, String field, String well) throws GenericException;

	IDObject[] getOrigins(UUID sessionId) throws GenericException;

	IDObject[] getOutcrops(UUID sessionId, Double fieldId, Double basinId) throws GenericException;

	/**
	 * This overload filters by an outcrop sample string instead of field and basin ids.
	 */
	IDObject[] getOutcrops(UUID sessionId, String outCropSample) throws GenericException;

	IDObject[] getFields(UUID sessionId, Double basinId) throws GenericException;

	/**
	 * Four string filters. Keep the argument order, since all four share the same type.
	 */
	IDObject[] getThins(UUID sessionId, String wellBasin, String wellField, String wellSample, String sample)
			throws GenericException;

	/**
	 * Wells are passed as IDObject, while outcrop lookups below take a Double id_dbo.
	 */
	IDObject[] getThinFromWell(UUID sessionId, IDObject well) throws GenericException;

	IDObject[] getThinFromOutcrop(UUID sessionId, Double id_dbo) throws GenericException;

	IDObject getBasinFromWell(UUID sessionId, IDObject well) throws GenericException;

	IDObject getFieldFromWell(UUID sessionId, IDObject well) throws GenericException;

	IDObject getBasinFromOutcrop(UUID sessionId, Double id_dbo) throws GenericException;

	IDObject getFieldFromOutcrop(UUID sessionId, Double id_dbo) throws GenericException;

	/**
	 * Get a map with the depths of each thin related to the given wells.
	 * @param sessionId
	 * @param wells
	 * @return The map for thin ID and the string represeting the depth between top and base
	 * @throws GenericException
	 */
	public Map<Double, String> getThinDepthFromWell(UUID sessionId, List<IDObject> wells) throws GenericException;

	/**
	 * Get a map with the depths of each thin related to the given outcrops.
	 * @param sessionId
	 * @param outcrops
	 * @return The map for thin ID and the string represeting the depth between top and base
	 * @throws GenericException
	 */
	public Map<Double, String> getThinDepthFromOutcrop(UUID sessionId, List<IDObject> outcrops)
														throws GenericException;

	/**
	 * Returns a list of wells for given basin.
	 * @param sessionId The token.
	 * @param basin The basin.
	 * @param oilDesc The relationship oic_desc.
	 */
	IDObject[] getWells(UUID sessionId, IDObject basin, IDObject oilDesc) throws GenericException;

	/**
	 * Returns a list of wells for given basin name.
	 * @param sessionId The token.
	 * @param basin The basin.
	 * @param oilDesc The relationship oic_desc.
	 */
	IDObject[] getWells(UUID sessionId, String basin, String oilDesc) throws GenericException;

	/**
	 * Takes the same Double id_dbo form used by the outcrop lookups.
	 */
	IDObject getOperationalUnit(UUID sessionId, Double id_dbo) throws GenericException;

	boolean isPhotographicRecord(UUID sessionID, Double id_dbo) throws GenericException;
}
