/*
 * Declares lookups that walk the sample location hierarchy as IDObject values. It lists basins,
 * the fields of a basin, origins, the wells and outcrops of a basin and field, operational units,
 * thins, and thins from a well or outcrop, and builds Double-keyed depth maps for lists of wells
 * or outcrops. Reverse lookups give the basin or field of a well or outcrop and the operational
 * unit of a thin identification. It also loads a Thin's ThinIdentification, transfers template
 * data between descriptions and checks a photographic record ID.
 */
package com.ixtedor.geo.controller.data;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.Thin;
import com.ixtedor.geo.model.datamodel.ThinIdentification;

import java.util.List;
import java.util.Map;

public interface IControllerThinIdentification {
    public ThinIdentification getThinIdentification(Thin thin) throws GenericException, SessionException;

    public IDObject[] getBasins() throws SessionException;
    public IDObject[] getFields( IDObject basinMinData ) throws SessionException;
    public IDObject[] getOrigins() throws SessionException;
    public IDObject[] getOutcrops( IDObject basinMinData, IDObject fieldMinData ) throws GenericException, SessionException;
    /**
     * The String overloads of getOutcrops and getWells take their arguments as text instead of
     * IDObject values; the outcrop version takes only the field, and the well version takes a
     * basin and a field.
     */
    public IDObject[] getOutcrops( String field ) throws GenericException, SessionException;
    public IDObject[] getThinFromOutcrop( IDObject outcropMinData ) throws SessionException;
    public IDObject[] getThinFromWell( IDObject wellMinData) throws SessionException;
    public Map<Double, String> getThinDepthFromWell( List<IDObject> wellIdentifications ) throws SessionException;
    public Map<Double,String> getThinDepthFromOutcrop( List<IDObject> outcropIdentifications ) throws SessionException;
    public IDObject[] getWells( IDObject basinMinData, IDObject fieldMinData) throws GenericException, SessionException;
    public IDObject[] getWells( String basin, String field ) throws GenericException, SessionException;
    /**
     * getUnits and getThins narrow the lookup with each added ID, in the order basin, field,
     * origin, then unit.
     */
    public IDObject[] getUnits( IDObject basinMinData, IDObject fieldMinData, IDObject originMinData ) throws GenericException, SessionException;
    public IDObject[] getThins( IDObject basinMinData, IDObject fieldMinData, IDObject originMinData, IDObject unitMinData ) throws GenericException, SessionException;
    public IDObject getBasinFromWell( IDObject wellMinData ) throws SessionException;
    public IDObject getFieldFromWell( IDObject wellMinData ) throws SessionException;
    public IDObject getBasinFromOutcrop( IDObject outcropMinData ) throws SessionException;
    public IDObject getFieldFromOutcrop( IDObject outcropMinData ) throws SessionException;
    
    /**
     * @param src Source description
     * @param dst Target description
     * @throws GenericException if not supported on configuration or if some error on processing
     */
    public void transferTemplate(PetrographicDescription src, PetrographicDescription dst) throws GenericException, SessionException;
    
    public IDObject getOperationalUnit(IDObject thinIdentification) throws SessionException;
	public boolean isPhotographicRecord(IDObject photoRecordID) throws SessionException;
}
