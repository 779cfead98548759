/*
 * Forwards thin-section identification queries to one ThinIdentificationDao, which the constructor
 * gets from DataModelDAOFactory for the given connection and session; that DAO is the controller's
 * only state. The queries narrow a selection step by step. A basin IDObject feeds getFields, and
 * basin and field feed getWells and getOutcrops. Adding an origin feeds getUnits, and adding a
 * unit feeds getThins. A chosen well or outcrop then yields its thins, depths, basin and field.
 * transferTemplate is the one method that combines calls: it loads the source thin's
 * identification through getThinIdentification and then re-parents it.
 */
package com.ixtedor.geo.controller.data.impl;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.controller.data.IControllerThinIdentification;
import com.ixtedor.geo.dao.datamodel.DataModelDAOFactory;
import com.ixtedor.geo.dao.datamodel.ThinIdentificationDao;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.Thin;
import com.ixtedor.geo.model.datamodel.ThinIdentification;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * The ControllerThinIdentificationImpl implements a Java class that corresponds to a
 * Controller Pattern used to implement the feature Thin Identification.
 * <p>
 * This controller executes the DAO and interfaces the View with the Data Base.
 * Methods that declare GenericException rethrow database errors as GenericException; the others
 * hand them to ExceptionHandler and return null (false for isPhotographicRecord).
 */
public class ControllerThinIdentificationImpl implements IControllerThinIdentification {

    /**
     * Every query method calls straight through to this DAO; the controller adds no caching or
     * state of its own.
     */
    private final ThinIdentificationDao thinIdentDAO;

    /**
     * <b>ControllerThinIdentificationImpl</b> is the constructor class with a parameter.
     *
     * @param dbAltConn
     *            object type <b>Connection</b> used to establish a database
     *            connection.
     *
     * @see com.ixtedor.geo.dao.datamodel.ThinIdentificationDao
     */
    public ControllerThinIdentificationImpl(DBAlternativeConnection dbAltConn, UUID sessionID) {
        // If building the DAO fails, the SQLException goes to ExceptionHandler and is then rethrown
        // as an IllegalStateException, so no controller is built without a DAO.
        ThinIdentificationDao identDao = null;
        try {
            // The factory is chosen by Integer.valueOf(9), the connection and the session ID, and
            // the same session ID is passed again to get the thin identification DAO.
            identDao = DataModelDAOFactory.getDAOFactory(Integer.valueOf(9), dbAltConn, sessionID).getThinIdentificationDao(sessionID);
        } catch (SQLException ex) {
            ExceptionHandler.process(ex, null);
            throw new IllegalStateException(ex.getMessage(), ex);
        }
        // Assigned after the try so the final field is written exactly once; the catch above
        // always throws, so this line runs only with a built DAO.
        thinIdentDAO = identDao;
    }

    @Override
    public ThinIdentification getThinIdentification(Thin thin) throws GenericException, SessionException {
        try {
            // Here a failure is not swallowed: SQL and naming errors both become GenericException,
            // so transferTemplate stops before it touches dst.
            return thinIdentDAO.getThinIdentification(thin);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public IDObject[] getBasins() throws SessionException {
        try {
            return thinIdentDAO.getBasins();
        } catch (SQLException ex) {
            ExceptionHandler.process(ex, null);
        } catch (NamingException ex) {
            ExceptionHandler.process(ex, null);
        }
        // Reached only after ExceptionHandler has handled an SQL or naming error, so the caller
        // gets null instead of an exception.
        return null;
    }

    @Override
    public IDObject[] getFields(IDObject basinMinData) throws SessionException {
        try {
            // Takes a basin IDObject of the kind getBasins returns and lists that basin's fields;
            // a handled failure ends in null, as in getBasins.
            return thinIdentDAO.getFields(basinMinData);
        } catch (SQLException ex) {
            ExceptionHandler.process(ex, null);
        } catch (NamingException ex) {
            ExceptionHandler.process(ex, null);
        }
        return null;
    }

    @Override
    public IDObject[] getOrigins() throws SessionException {
        // Origins take no filter; they supply the origin argument that getUnits and getThins take.
        try {
            return thinIdentDAO.getOrigins();
        } catch (SQLException ex) {
            ExceptionHandler.process(ex, null);
        } catch (NamingException ex) {
            ExceptionHandler.process(ex, null);
        }
        return null;
    }

    @Override
    public IDObject[] getOutcrops(IDObject basinMinData, IDObject fieldMinData) throws GenericException, SessionException {
        try {
            // This overload filters by basin and field IDObjects and, unlike getBasins and
            // getFields, rethrows failures as GenericException, so the caller sees an error rather
            // than null.
            return thinIdentDAO.getOutcrops(basinMinData, fieldMinData);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public IDObject[] getOutcrops(String field) throws GenericException, SessionException {
        try {
            // This overload is keyed only by the field as a String, with no basin; its error
            // handling matches the IDObject overload.
            return thinIdentDAO.getOutcrops(field);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public IDObject[] getThinFromOutcrop(IDObject outcropMinData) throws SessionException {
        try {
            // Lists the thins of one outcrop; a handled failure yields null, as getThinFromWell
            // does.
            return thinIdentDAO.getThinFromOutcrop(outcropMinData);
        } catch (SQLException ex) {
            ExceptionHandler.process(ex, null);
        } catch (NamingException ex) {
            ExceptionHandler.process(ex, null);
        }
        return null;
    }

    @Override
    public IDObject[] getThinFromWell(IDObject wellMinData) throws SessionException {
        try {
            // Well counterpart of getThinFromOutcrop, taking a well IDObject of the kind getWells
            // returns.
            return thinIdentDAO.getThinFromWell(wellMinData);
        } catch (SQLException ex) {
            ExceptionHandler.process(ex, null);
        } catch (NamingException ex) {
            ExceptionHandler.process(ex, null);
        }
        return null;
    }

    @Override
    public Map<Double, String> getThinDepthFromWell(List<IDObject> wellIdentifications) throws SessionException {
        try {
            // Passes the list of well identifications through unchanged and returns the DAO's
            // Double-keyed map as is, or null after a handled failure.
            return thinIdentDAO.getThinDepthFromWell(wellIdentifications);
        } catch (SQLException ex) {
            ExceptionHandler.process(ex, null);
        } catch (NamingException ex) {
            ExceptionHandler.process(ex, null);
        }
        return null;
    }

    @Override
    public Map<Double, String> getThinDepthFromOutcrop(List<IDObject> outcropIdentifications) throws SessionException {
        try {
            // Outcrop counterpart of getThinDepthFromWell, with the same map shape and the same
            // null-on-failure rule.
            return thinIdentDAO.getThinDepthFromOutcrop(outcropIdentifications);
        } catch (SQLException ex) {
            ExceptionHandler.process(ex, null);
        } catch (NamingException ex) {
            ExceptionHandler.process(ex, null);
        }
        return null;
    }

    @Override
    public IDObject[] getWells(IDObject basinMinData, IDObject fieldMinData) throws GenericException, SessionException {
        try {
            // Filters wells by basin and field IDObjects; errors are rethrown as GenericException,
            // not turned into null.
            return thinIdentDAO.getWells(basinMinData, fieldMinData);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public IDObject[] getWells(String basin, String field) throws GenericException, SessionException {
        try {
            // This overload takes basin and field as Strings instead of IDObjects and rethrows
            // errors the same way.
            return thinIdentDAO.getWells(basin, field);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public IDObject[] getUnits(IDObject basinMinData, IDObject fieldMinData, IDObject originMinData) throws GenericException, SessionException {
        try {
            // Takes basin, field and an origin of the kind getOrigins returns, and rethrows
            // failures as GenericException.
            return thinIdentDAO.getUnits(basinMinData, fieldMinData, originMinData);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public IDObject[] getThins(IDObject basinMinData, IDObject fieldMinData, IDObject originMinData, IDObject unitMinData) throws GenericException, SessionException {
        try {
            // Adds a unit from getUnits to the three filters of getUnits; it is the last step of
            // the basin, field, origin and unit chain.
            return thinIdentDAO.getThins(basinMinData, fieldMinData, originMinData, unitMinData);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public IDObject getBasinFromWell(IDObject wellMinData) throws SessionException {
        try {
            // Maps a well back to its basin; a handled failure returns null, so a caller filling
            // in basin and field from a well checks each result.
            return thinIdentDAO.getBasinFromWell(wellMinData);
        } catch (SQLException ex) {
            ExceptionHandler.process(ex, null);
        } catch (NamingException ex) {
            ExceptionHandler.process(ex, null);
        }
        return null;
    }

    @Override
    public IDObject getFieldFromWell(IDObject wellMinData) throws SessionException {
        try {
            // Field counterpart of getBasinFromWell; it is a separate DAO call, so one of the two
            // may fail while the other succeeds.
            return thinIdentDAO.getFieldFromWell(wellMinData);
        } catch (SQLException ex) {
            ExceptionHandler.process(ex, null);
        } catch (NamingException ex) {
            ExceptionHandler.process(ex, null);
        }
        return null;
    }

    @Override
    public IDObject getBasinFromOutcrop(IDObject outcropMinData) throws SessionException {
        try {
            // Outcrop counterpart of getBasinFromWell, with the same null-on-failure rule.
            return thinIdentDAO.getBasinFromOutcrop(outcropMinData);
        } catch (SQLException ex) {
            ExceptionHandler.process(ex, null);
        } catch (NamingException ex) {
            ExceptionHandler.process(ex, null);
        }
        return null;
    }

    @Override
    public IDObject getFieldFromOutcrop(IDObject outcropMinData) throws SessionException {
        try {
            // Outcrop counterpart of getFieldFromWell, and a separate DAO call from
            // getBasinFromOutcrop.
            return thinIdentDAO.getFieldFromOutcrop(outcropMinData);
        } catch (SQLException ex) {
            ExceptionHandler.process(ex, null);
        } catch (NamingException ex) {
            ExceptionHandler.process(ex, null);
        }
        return null;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.ixtedor.geo.controller.data.IControllerThinIdentification#transferTemplate(com.ixtedor
     * .geo.model.datamodel.PetrographicDescription,
     * com.ixtedor.geo.model.datamodel.PetrographicDescription)
     */
    @Override
    public void transferTemplate(PetrographicDescription src, PetrographicDescription dst) throws GenericException, SessionException {
        // As for the thin position, the template's parent is the Thin; the loaded identification
        // is re-parented to dst's parent and is not saved here.
        ThinIdentification thinIdent = getThinIdentification((Thin) src.getParent());
        // When the source thin has no identification, dst is left as it is and no error is raised.
        if (thinIdent != null) {
            // Only the parent link of the loaded object changes; dst is only read, never modified.
            thinIdent.setParent(dst.getParent());
        }
    }

    @Override
    public IDObject getOperationalUnit(IDObject thinIdentification) throws SessionException {
        try {
            // Looks up the operational unit of a thin identification IDObject; null after a
            // handled failure.
            return thinIdentDAO.getOperationalUnit(thinIdentification);
        } catch (SQLException ex) {
            ExceptionHandler.process(ex, null);
        } catch (NamingException ex) {
            ExceptionHandler.process(ex, null);
        }
        return null;
    }

    @Override
    public boolean isPhotographicRecord(IDObject photoRecordID) throws SessionException {
        try {
            // The return type is a primitive boolean, so a handled failure cannot yield null and
            // falls through to false instead.
            return thinIdentDAO.isPhotographicRecord(photoRecordID);
        } catch (SQLException ex) {
            ExceptionHandler.process(ex, null);
        } catch (NamingException ex) {
            ExceptionHandler.process(ex, null);
        }
        // A handled SQL or naming error reads the same as a record that is not photographic, so
        // callers cannot tell the two apart.
        return false;
    }

}
