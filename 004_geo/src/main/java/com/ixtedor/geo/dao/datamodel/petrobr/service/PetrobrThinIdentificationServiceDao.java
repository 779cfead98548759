/*
 * Forwards thin-identification reads, saves and location lookups to a session-scoped
 * IThinIdentificationService. It turns the model objects it receives into the codes or names that
 * the service takes. The lookups form a drill-down: a basin code gives fields, basin and field
 * give wells or outcrops, and an outcrop code or a well object gives thins. getThinIdentification
 * also writes the fetched sample and origin ids into the thin's parent chain, so the thin must sit
 * under a Sample under an Origin. Most methods pass a GenericException to ExceptionHandler.process
 * and then return null or false, but getUnits and getThins let it propagate.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.service;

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
import com.ixtedor.geo.service.dao.IThinIdentificationService;

import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrThinIdentificationServiceDao extends BaseDao implements ThinIdentificationDao {

    /**
     * Resolved once in the constructor from the session's ServiceFactory and shared by every
     * method, so all calls of one instance go to the same service.
     */
    private final IThinIdentificationService service;

    public PetrobrThinIdentificationServiceDao(DBAlternativeConnection dbAltConn, UUID sessionID)
            throws SQLException, SessionException {
        super(dbAltConn, sessionID);
        this.service = ServiceFactory.getInstance(sessionID).getThinIdentificationService();
    }

    @Override
    public ThinIdentification getThinIdentification(Thin thin, Locale loc)
            throws SQLException, NamingException, SessionException {
        // The locale is ignored, and the call gives the same result as the one-argument overload.
        return getThinIdentification(thin);
    }

    @Override
    public ThinIdentification getThinIdentification(Thin thin)
            throws SQLException, NamingException, SessionException {

        // When the thin has no ID, thinId stays null and that null code is still sent to all three
        // service calls below.
        Double thinId = null;
        if (thin.getThinID() != null) {
            thinId = thin.getThinID().getCode();
        }
        ThinIdentification thinIdentification = null;
        try {
            thinIdentification = service.getThinIdentification(sessionId, thinId);
            //Get the sample id and origin id and set them on the thin's sample and origin
            Sample sample = (Sample) thin.getParent();
            IDObject sampleId = service.getThinIdentificationSampleId(sessionId, thinId);
            sample.setSampleID(sampleId);
            Origin origin = (Origin) sample.getParent();
            IDTypedObject originId = service.getThinIdentificationOriginId(sessionId, thinId);
            // Keep the name of the origin's current id on the new id.
            IDObject originIdObject = origin.getID();
            // The new origin id takes its code and type from the service but its name from the
            // origin's old id. For example, if the old id was named "A" and the service returns
            // code 7, the origin ends up with code 7 named "A". Without an old id, the service's
            // name is kept.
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
    public void saveThinIdentification(ThinIdentification tIdentification)
            throws SQLException, NamingException {
        try {
            Thin thin = (Thin) tIdentification.getParent();
            Double thinId = null;
            // A parentless identification, or one whose parent has no id, is saved with a null
            // thin code.
            if (thin != null && thin.getThinID() != null) {
                thinId = thin.getThinID().getCode();
            }
            // The identification and the code of its thin go to the service together, so the
            // service alone decides where the record is stored.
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
            // Only the basin's code is sent; the basin must be non-null.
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
    public IDObject[] getOutcrops(IDObject basin, IDObject field)
            throws SQLException, NamingException, SessionException {
        IDObject[] basins = null;
        try {
            Double basinCode = basin.getCode();
            Double fieldCode = field.getCode();
            // Both arguments must be non-null, because their codes are read before the service
            // call.
            basins = service.getOutcrops(sessionId, basinCode, fieldCode);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return basins;
    }

    @Override
    public IDObject[] getOutcrops(String outcropName) throws SQLException, NamingException, SessionException {
        IDObject[] outcrops = null;
        try {
            // Search by outcrop name, where the other overload takes basin and field codes.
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
            // Sends the outcrop's code, whereas getThinFromWell below passes the whole well
            // object.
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
            // The thin list goes through unchanged, and the service's map is returned as is, or
            // null on failure.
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
    public IDObject[] getWells(IDObject basin, IDObject field)
            throws SQLException, NamingException, SessionException {
        IDObject[] wells = null;
        try {
            // Basin and field go to the service as whole objects, unlike getOutcrops, which sends
            // their codes.
            wells = service.getWells(sessionId, basin, field);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return wells;
    }

    @Override
    public IDObject[] getWells(String wellPart1, String wellPart2)
            throws SQLException, NamingException, SessionException {
        IDObject[] wells = null;
        try {
            // The two name parts are passed through unchanged, without any checks here.
            wells = service.getWells(sessionId, wellPart1, wellPart2);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return wells;
    }

    @Override
    public IDObject[] getUnits(IDObject basin, IDObject field, IDObject well) throws GenericException, SQLException, NamingException {
        String basinName = basin.getName();
        String fieldName = field.getName();
        String wellName = well.getName();
        return this.service.getUnits(this.sessionId, basinName, fieldName, wellName);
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
        String basinName = basin.getName();
        String fieldName = field.getName();
        String originName = origin.getName();
        String unitName = unit.getName();
        return this.service.getThins(this.sessionId, basinName, fieldName, originName, unitName);
    }

    @Override
    public IDObject getBasinFromWell(IDObject well) throws SQLException, NamingException {
        IDObject basin = null;
        try {
            // Takes the whole well object, while the outcrop variants below send only the
            // outcrop's code.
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
        // On failure this stays false, so callers cannot tell a failed lookup from a thin that is
        // not a photographic record.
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
