package com.ixtedor.geo.service;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.Thin;
import com.ixtedor.geo.model.datamodel.ThinIdentification;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 
 * Interface for ThinIdentification service
 * 
 */
public interface IOldThinIdentificationService {
    
    /**
     * 
     * 
     * @param aThin
     *            - thin object
     * @return - thin identification object
     * @throws GenericException
     * @throws PropertyFileMissingException
     * @throws SessionException
     */
    public ThinIdentification getThinIdentification(Thin aThin, DBAlternativeConnection aConn, UUID sessionId)
            throws GenericException, PropertyFileMissingException, SessionException;
    
    /**
     * 
     * 
     * 
     * @return - array of basin objects
     * @throws PropertyFileMissingException
     */
    public IDObject[] getBasins(DBAlternativeConnection aConn, UUID sessionId) throws PropertyFileMissingException,
            SessionException;
    
    /**
     * 
     * 
     * @param aDb
     *            - db id
     * @return - array of fields objects
     * @throws PropertyFileMissingException
     */
    public IDObject[] getFields(IDObject aDb, DBAlternativeConnection aConn, UUID sessionId)
            throws PropertyFileMissingException, SessionException;
    
    /**
     * 
     * 
     * 
     * @return - array of origins objects
     * @throws PropertyFileMissingException
     */
    public IDObject[] getOrigins(DBAlternativeConnection aConn, UUID sessionId) throws PropertyFileMissingException,
            SessionException;
    
    /**
     * 
     * 
     * @param aDb
     *            - database
     * @param aField
     *            - field
     * @return - array of outcrops objects
     * @throws GenericException
     * @throws PropertyFileMissingException
     */
    public IDObject[] getOutcrops(IDObject aDb, IDObject aField, DBAlternativeConnection aConn, UUID sessionId)
            throws GenericException, PropertyFileMissingException, SessionException;
    
    /**
     * 
     * @param aOutcropName
     *            - string based outcrop name
     * @return
     * @throws GenericException
     * @throws PropertyFileMissingException
     */
    public IDObject[] getOutcrops(String aOutcropName, DBAlternativeConnection aConn, UUID sessionId)
            throws GenericException, PropertyFileMissingException, SessionException;
    
    /**
     * 
     * @param aOutcrop
     * @return
     * @throws PropertyFileMissingException
     */
    public IDObject[] getThinFromOutcrop(IDObject aOutcrop, DBAlternativeConnection aConn, UUID sessionId)
            throws PropertyFileMissingException, SessionException;
    
    /**
     * 
     * 
     * @param aWell
     *            - well
     * @return - array of thins
     * @throws PropertyFileMissingException
     */
    public IDObject[] getThinFromWell(IDObject aWell, DBAlternativeConnection aConn, UUID sessionId)
            throws PropertyFileMissingException, SessionException;
    
    /**
     * Results are keyed by Double. A Map keeps one value per key, so wells yielding the same
     * Double key share a single entry. Several wells are resolved in one call.
     */
    public Map<Double, String> getThinDepthFromWell(List<IDObject> wells, DBAlternativeConnection aConn, UUID sessionId)
            throws PropertyFileMissingException, SessionException;
    
    /**
     * Counterpart of getThinDepthFromWell for outcrops. The same one-value-per-Double-key rule
     * applies to the returned map.
     */
    public Map<Double, String> getThinDepthFromOutcrop(List<IDObject> outcrops, DBAlternativeConnection aConn,
            UUID sessionId) throws PropertyFileMissingException, SessionException;
    
    /**
     * 
     * 
     * @param aDb
     *            - basin
     * @param aField
     *            - field
     * @return - array of wells
     * @throws GenericException
     * @throws PropertyFileMissingException
     */
    public IDObject[] getWells(IDObject aDb, IDObject aField, DBAlternativeConnection aConn, UUID sessionId)
            throws GenericException, PropertyFileMissingException, SessionException;
    
    /**
     * 
     * 
     * @param aDb
     *            - basin id
     * @param aField
     *            - field id
     * @return - array of wells
     * @throws GenericException
     * @throws PropertyFileMissingException
     */
    public IDObject[] getWells(String aDb, String aField, DBAlternativeConnection aConn, UUID sessionId)
            throws GenericException, PropertyFileMissingException, SessionException;
    
    /**
     * 
     * 
     * @param aDb
     *            - basin
     * @param aField
     *            - field
     * @param aWell
     *            - well
     * @return - array of geologic units
     * @throws PropertyFileMissingException
     * @throws GenericException
     */
    public IDObject[] getUnits(IDObject aDb, IDObject aField, IDObject aWell, DBAlternativeConnection aConn,
            UUID sessionId) throws PropertyFileMissingException, GenericException, SessionException;
    
    /**
     * 
     * 
     * 
     * @param aDb
     *            - basin
     * @param aField
     *            - field
     * @param aWell
     *            - well
     * @param aGeoUnitFormation
     *            - formation
     * @return - array of thins
     * @throws PropertyFileMissingException
     * @throws GenericException
     */
    public IDObject[] getThins(IDObject aDb, IDObject aField, IDObject aWell, IDObject aGeoUnitFormation,
            DBAlternativeConnection aConn, UUID sessionId) throws PropertyFileMissingException, GenericException,
            SessionException;
    
    /**
     * 
     * 
     * 
     * @param aWell
     *            - well id
     * @return - basin object
     * @throws PropertyFileMissingException
     */
    public IDObject getBasinFromWell(IDObject aWell, DBAlternativeConnection aConn, UUID sessionId)
            throws PropertyFileMissingException, SessionException;
    
    /**
     * 
     * 
     * 
     * @param aWell
     *            - well id
     * @return - field object
     * @throws PropertyFileMissingException
     */
    public IDObject getFieldFromWell(IDObject aWell, DBAlternativeConnection aConn, UUID sessionId)
            throws PropertyFileMissingException, SessionException;
    
    /**
     * 
     * 
     * 
     * @param aOutcrop
     *            - outcrop
     * @return - basin id
     * @throws PropertyFileMissingException
     */
    public IDObject getBasinFromOutcrop(IDObject aOutcrop, DBAlternativeConnection aConn, UUID sessionId)
            throws PropertyFileMissingException, SessionException;
    
    /**
     * 
     * 
     * @param aOutcrop
     *            - outcrop
     * @return - field id
     * @throws PropertyFileMissingException
     */
    public IDObject getFieldFromOutcrop(IDObject aOutcrop, DBAlternativeConnection aConn, UUID sessionId)
            throws PropertyFileMissingException, SessionException;
    
    /**
     * 
     * @param petrographicDescriptionSource
     * @param petrographicDescriptionTarget
     * @param aConn
     * @param sessionId
     * @throws GenericException
     * @throws PropertyFileMissingException
     * @throws SessionException
     */
    public void transferTemplate(PetrographicDescription petrographicDescriptionSource,
            PetrographicDescription petrographicDescriptionTarget, DBAlternativeConnection aConn, UUID sessionId)
            throws GenericException, PropertyFileMissingException, SessionException;
    
    /**
     * @param object
     * @param aConn
     * @param sessionId
     * @return
     * @throws PropertyFileMissingException
     * @throws SessionException
     */
    public IDObject getOperationalUnit(IDObject object, DBAlternativeConnection aConn, UUID sessionId)
            throws PropertyFileMissingException, SessionException;
    
    /**
     * Returns a primitive boolean, so unlike the IDObject getters in this interface the result can
     * never be null.
     */
    public boolean isPhotographicRecord(IDObject object, DBAlternativeConnection aConn, UUID sessionId)
            throws PropertyFileMissingException, SessionException;
}
