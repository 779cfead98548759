/*
 * Adapts the ThinIdentificationDao calls for igneous and metamorphic thin sections to a
 * session-bound IThinIdentificationIgneMetaService. Each method takes codes or names out of the
 * model objects, forwards them with the session id, and returns the service's answer. The service
 * is looked up once in the constructor and shared by every call. Most methods catch
 * GenericException, pass it to ExceptionHandler.process and then return null or false, so callers
 * must be ready for a missing result; getWells by name parts, getUnits and getThins let
 * GenericException reach the caller instead. getThinIdentification also writes sample and origin
 * IDs back into the thin's parent chain.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.service.igneousmetamorphic;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.beans.IDTypedObject;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.dao.datamodel.ThinIdentificationDao;
import com.ixtedor.geo.model.datamodel.Origin;
import com.ixtedor.geo.model.datamodel.Sample;
import com.ixtedor.geo.model.datamodel.Thin;
import com.ixtedor.geo.model.datamodel.ThinIdentification;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.IThinIdentificationIgneMetaService;

import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * @see ThinIdentificationDao
 * @see IThinIdentificationIgneMetaService
 */
public class PetrobrThinIdentificationIgneMetaServiceDao extends BaseDao implements ThinIdentificationDao {

    /**
     * Taken from the ServiceFactory instance for the session given to the constructor and never
     * replaced, so this DAO keeps using that session's service.
     */
    private final IThinIdentificationIgneMetaService service;

    public PetrobrThinIdentificationIgneMetaServiceDao(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException, SessionException {
        super(dbAltConn, sessionID);
        service = ServiceFactory.getInstance(sessionID).getThinIdentificationIgneMetaService();
    }

    /**
     * The locale is ignored; the result is the same as the one-argument overload.
     */
    @Override
    public ThinIdentification getThinIdentification(Thin thin, Locale loc) throws SQLException, NamingException, SessionException {
        return getThinIdentification(thin);
    }

    @Override
    public ThinIdentification getThinIdentification(Thin thin) throws SQLException, NamingException, SessionException {
        // A thin with no ID is still looked up, with a null code passed to the service.
        Double thinId;
        if (thin.getThinID() != null) {
            thinId = thin.getThinID().getCode();
        } else {
            thinId = null;
        }
        ThinIdentification thinIdentification = null;
        try {
            // The identification is fetched first, so if a later service call throws
            // GenericException, the error is processed and this identification is still returned,
            // while the sample or origin IDs may be left unchanged.
            thinIdentification = service.getThinIdentification(sessionId, thinId);
            // The thin's parent must be a Sample and that sample's parent an Origin; any other
            // type fails the cast with a ClassCastException, which the GenericException catch does
            // not handle.
            Sample sample = (Sample) thin.getParent();
            IDObject sampleId = service.getThinIdentificationSampleId(sessionId, thinId);
            sample.setSampleID(sampleId);
            Origin origin = (Origin) sample.getParent();
            IDTypedObject originId = service.getThinIdentificationOriginId(sessionId, thinId);
            // The service's origin ID replaces the current one but takes over the current ID's
            // name when there is one; for example, if the origin's current ID is named N, the new
            // ID is named N, whatever name the service sent.
            IDObject originIdObject = origin.getID();
            if (originIdObject != null) {
                originId.setName(originIdObject.getName());
            }
            origin.setID(originId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return thinIdentification;
    }

    @Override
    public void saveThinIdentification(ThinIdentification tIdentification) throws SQLException, NamingException {
        try {
            Thin thin = (Thin) tIdentification.getParent();
            Double thinId;
            // A missing parent thin, or one with no ID, gives a null thinId.
            if (thin != null && thin.getThinID() != null) {
                thinId = thin.getThinID().getCode();
            } else {
                thinId = null;
            }
            // The identification is forwarded even with a null thinId; a GenericException from the
            // save is processed and swallowed, so the caller gets no sign that saving failed.
            service.saveThinIdentification(sessionId, thinId, tIdentification);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
    }

    @Override
    public IDObject[] getBasins() throws SQLException, NamingException {
        IDObject[] basins = null;
        try {
            basins = service.getBasins(sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return basins;
    }

    @Override
    public IDObject[] getFields(IDObject basin) throws SQLException, NamingException {
        IDObject[] fields = null;
        try {
            // Only the basin's code is sent; if the service throws GenericException, the caller
            // gets null rather than an empty array.
            fields = service.getFields(sessionId, basin.getCode());
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return fields;
    }

    @Override
    public IDObject[] getOrigins() throws SQLException, NamingException {
        IDObject[] origins = null;
        try {
            origins = service.getOrigins(sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return origins;
    }

    @Override
    public IDObject[] getOutcrops(IDObject basin, IDObject field) throws SQLException, NamingException, SessionException {
        IDObject[] basins = null;
        try {
            Double basinCode = basin.getCode();
            Double fieldCode = field.getCode();
            basins = service.getOutcrops(sessionId, basinCode, fieldCode);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return basins;
    }

    @Override
    public IDObject[] getOutcrops(String outcropName) throws SQLException, NamingException, SessionException {
        IDObject outcrops[] = null;
        try {
            outcrops = service.getOutcrops(sessionId, outcropName);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return outcrops;
    }

    @Override
    public IDObject[] getThinFromOutcrop(IDObject outcrop) throws SQLException, NamingException {
        IDObject[] thins = null;
        try {
            Double outcropCode = outcrop.getCode();
            thins = service.getThinFromOutcrop(sessionId, outcropCode);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return thins;
    }

    @Override
    public IDObject[] getThinFromWell(IDObject well) throws SQLException, NamingException {
        IDObject[] thins = null;
        try {
            // The whole well object goes to the service, whereas the outcrop lookups send only the
            // outcrop's code.
            thins = service.getThinFromWell(sessionId, well);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return thins;
    }

    @Override
    public Map<Double, String> getThinDepthFromWell(List<IDObject> thins) throws SQLException, NamingException {
        Map<Double, String> thinsDepths = null;
        try {
            // A GenericException leaves the result null rather than an empty map.
            thinsDepths = service.getThinDepthFromWell(sessionId, thins);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return thinsDepths;
    }

    @Override
    public Map<Double, String> getThinDepthFromOutcrop(List<IDObject> thins) throws SQLException, NamingException {
        Map<Double, String> thinsDepths = null;
        try {
            thinsDepths = service.getThinDepthFromOutcrop(sessionId, thins);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return thinsDepths;
    }

    @Override
    public IDObject[] getWells(IDObject basin, IDObject field) throws SQLException, NamingException, SessionException {
        IDObject[] wells = null;
        try {
            wells = service.getWells(sessionId, basin, field);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return wells;
    }

    @Override
    public IDObject[] getWells(String wellPart1, String wellPart2) throws GenericException, SQLException, NamingException, SessionException {
        // Unlike most lookups here, a GenericException from the service is not caught and reaches
        // the caller.
        return service.getWells(sessionId, wellPart1, wellPart2);
    }

    @Override
    public IDObject[] getUnits(IDObject basin, IDObject field, IDObject well) throws GenericException, SQLException, NamingException {
        IDObject[] units = null;
        // The lookup is by basin, field and well names, not codes, and a GenericException from the
        // service propagates to the caller.
        String basinName = basin.getName();
        String fieldName = field.getName();
        String wellName = well.getName();
        units = service.getUnits(sessionId, basinName, fieldName, wellName);
        return units;
    }

    @Override
    public IDObject getOperationalUnit(IDObject thin) throws SQLException, NamingException {
        IDObject operationalUnit = null;
        try {
            Double thinCode = thin.getCode();
            operationalUnit = service.getOperationalUnit(sessionId, thinCode);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return operationalUnit;
    }

    @Override
    public IDObject[] getThins(IDObject basin, IDObject field, IDObject origin, IDObject unit) throws GenericException, SQLException, NamingException {
        IDObject[] thins = null;
        // Filters by names rather than codes; GenericException is left to the caller, as in
        // getUnits.
        String basinName = basin.getName();
        String fieldName = field.getName();
        String originName = origin.getName();
        String unitName = unit.getName();
        thins = service.getThins(sessionId, basinName, fieldName, originName, unitName);
        return thins;
    }

    @Override
    public IDObject getBasinFromWell(IDObject well) throws SQLException, NamingException {
        IDObject basin = null;
        try {
            basin = service.getBasinFromWell(sessionId, well);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return basin;
    }

    @Override
    public IDObject getFieldFromWell(IDObject well) throws SQLException, NamingException {
        IDObject field = null;
        try {
            field = service.getFieldFromWell(sessionId, well);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return field;
    }

    @Override
    public IDObject getBasinFromOutcrop(IDObject outcrop) throws SQLException, NamingException {
        IDObject basin = null;
        try {
            Double outcropCode = outcrop.getCode();
            basin = service.getBasinFromOutcrop(sessionId, outcropCode);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return basin;
    }

    @Override
    public IDObject getFieldFromOutcrop(IDObject outcrop) throws SQLException, NamingException {
        IDObject field = null;
        try {
            Double outcropCode = outcrop.getCode();
            field = service.getFieldFromOutcrop(sessionId, outcropCode);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return field;
    }

    @Override
    public boolean isPhotographicRecord(IDObject thin) throws SQLException, NamingException {
        // Starts as false, so a GenericException from the service gives the same answer as a thin
        // with no photographic record.
        boolean isPhotographicRecord = false;

        try {
            Double thinCode = thin.getCode();
            isPhotographicRecord = service.isPhotographicRecord(sessionId, thinCode);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return isPhotographicRecord;
    }
}
