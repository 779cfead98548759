/*
 * Adapts the PetrographicDescriptionDAO contract for the PETROBR datamodel by forwarding each call
 * to an IPetrographicDescriptionService taken from the session's ServiceFactory, passing the
 * sessionId held by BaseDao as the first argument every time. The DAO runs no SQL itself; its work
 * is turning model objects into the flat arguments the service expects and matching exception
 * signatures. Where a DAO signature omits GenericException or SessionException, the caught
 * exception goes to ExceptionHandler.process and the method returns its starting default (false,
 * null or -1) instead of throwing. Everywhere else, exceptions propagate unchanged.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.service;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.geo.beans.IDDescription;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.dao.datamodel.PetrographicDescriptionDAO;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.Thin;
import com.ixtedor.geo.model.datamodel.part.Part;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.IPetrographicDescriptionService;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Implementation of {@link PetrographicDescriptionDAO} for PETROBR datamodel, backed by
 * {@link IPetrographicDescriptionService}.
 *
 */
public class PetrobrPetrographicDescriptionServiceDao extends BaseDao implements PetrographicDescriptionDAO {
    /**
     * Resolved once in the constructor from the session-scoped factory. Unlike the sibling DAOs it
     * is protected and not final, so a subclass can reach or reassign it.
     */
    protected IPetrographicDescriptionService service;

    /**
     * The sessionId fixes both the service instance and the id forwarded on each call, so one
     * instance serves only that session.
     */
    public PetrobrPetrographicDescriptionServiceDao(DBAlternativeConnection dbAltConn, UUID sessionId) {
        super(dbAltConn, sessionId);
        this.service = ServiceFactory.getInstance(sessionId).getPetrographicDescriptionService();
    }

    @Override
    public boolean isUnique(String descriptionName) throws SQLException, NamingException {
        // Starts false, so a GenericException or SessionException from the service makes the name
        // read as not unique.
        boolean isUnique = false;
        try {
            isUnique = this.service.isUnique(this.sessionId, descriptionName);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        } catch (SessionException ex) {
            ExceptionHandler.process(ex, null);
        }
        return isUnique;
    }

    @Override
    public PetrographicDescription loadPetrographicDescription(Thin thin, IDObject idDescr) throws GenericException {
        // Stays null when the service raises SessionException, so callers must handle a null
        // description here. GenericException still propagates.
        PetrographicDescription result = null;
        try {
            result = this.service.loadPetrographicDescription(this.sessionId, thin, idDescr);
        } catch (SessionException ex) {
            ExceptionHandler.process(ex, null);
        }
        return result;
    }

    /**
     * Unlike the Thin overload, this one lets SessionException propagate. The flag is passed to
     * the service without being interpreted here.
     */
    @Override
    public PetrographicDescription loadPetrographicDescription(IDObject idDescr, boolean flag) throws SQLException, NamingException, SessionException, GenericException {
        return this.service.loadPetrographicDescription(this.sessionId, idDescr, flag);
    }

    @Override
    public IDDescription[] getDescriptionIDs(IDObject idObject) throws GenericException, SQLException, NamingException, SessionException {
        return this.service.getDescriptionIDs(this.sessionId, idObject);
    }

    /**
     * Same as the overload above, but also forwards dataUser. On SessionException the result is
     * null rather than an empty array.
     */
    @Override
    public IDDescription[] getDescriptionIDs(IDObject idObject, DataUser dataUser) throws GenericException, SQLException, NamingException {
        IDDescription[] arrIDDescription = null;
        try {
            arrIDDescription = this.service.getDescriptionIDs(this.sessionId, idObject, dataUser);
        } catch (SessionException ex) {
            ExceptionHandler.process(ex, null);
        }
        return arrIDDescription;
    }

    @Override
    public IDDescription[] getDescriptionIDs() throws GenericException, SQLException, NamingException, SessionException {
        return this.service.getDescriptionIDs(this.sessionId);
    }

    /**
     * The FromBasin, FromField, FromOrigin, FromUnit and FromThin variants narrow step by step.
     * Each takes all ids of the previous one plus one more, in the order basin, field, origin,
     * unit, thin, and forwards them unchanged.
     */
    @Override
    public IDDescription[] getDescriptionIDsFromBasin(IDObject idBasin) throws GenericException, SQLException, NamingException, SessionException {
        return this.service.getDescriptionIDsFromBasin(this.sessionId, idBasin);
    }

    @Override
    public IDDescription[] getDescriptionIDsFromField(IDObject idBasin, IDObject idField) throws GenericException, SQLException, NamingException, SessionException {
        return this.service.getDescriptionIDsFromField(this.sessionId, idBasin, idField);
    }

    @Override
    public IDDescription[] getDescriptionIDsFromOrigin(IDObject idBasin, IDObject idField, IDObject idOrigin) throws GenericException, SQLException, NamingException, SessionException {
        return this.service.getDescriptionIDsFromOrigin(this.sessionId, idBasin, idField, idOrigin);
    }

    @Override
    public IDDescription[] getDescriptionIDsFromUnit(IDObject idBasin, IDObject idField, IDObject idOrigin, IDObject idUnit) throws GenericException, SQLException, NamingException, SessionException {
        return this.service.getDescriptionIDsFromUnit(this.sessionId, idBasin, idField, idOrigin, idUnit);
    }

    @Override
    public IDDescription[] getDescriptionIDsFromThin(IDObject idBasin, IDObject idField, IDObject idOrigin, IDObject idUnit, IDObject idThin) throws GenericException, SQLException, NamingException, SessionException {
        return this.service.getDescriptionIDsFromThin(this.sessionId, idBasin, idField, idOrigin, idUnit, idThin);
    }

    @Override
    public IDObject getThinID(IDObject idDescr) throws SQLException, NamingException {
        IDObject idThin = null;
        try {
            idThin = this.service.getThinID(this.sessionId, idDescr);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        } catch (SessionException ex) {
            ExceptionHandler.process(ex, null);
        }
        return idThin;
    }

    @Override
    public IDObject savePetrographicDescription(PetrographicDescription petrDescr) throws SQLException, NamingException {
        // Each input is read behind its own null-guard chain, so a missing identification, rock
        // class, parent or date becomes a null argument instead of an exception.
        IDObject idDescr = (petrDescr != null) ? petrDescr.getPetrographicDescriptionID() : null;
        // Only the integer index of the rock class is sent. A rock class that is not an
        // OntologyDefinedValueIndex raises ClassCastException at this cast.
        Integer idRockClass = (petrDescr != null && petrDescr.getIdentification() != null && petrDescr.getIdentification().getRockClass() != null) ? ((OntologyDefinedValueIndex) petrDescr.getIdentification().getRockClass()).getIndex() : null;
        // The parent is cast to Thin, so a parent of any other type raises ClassCastException.
        Thin thin = (petrDescr != null && petrDescr.getParent() != null) ? (Thin) petrDescr.getParent() : null;
        Date firstEditionDate = (petrDescr != null && petrDescr.getIdentification() != null && petrDescr.getIdentification().getFirstEditionDate() != null) ? (petrDescr.getIdentification().getFirstEditionDate()) : null;

        try {
            // The service returns the id the description was stored under. That id is written back
            // onto petrDescr, so later calls on the same object, such as getParts, use it.
            idDescr = this.service.savePetrographicDescription(this.sessionId, idDescr, idRockClass, thin, firstEditionDate);
            petrDescr.setPetrographicDescriptionID(idDescr);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            // Returns null rather than the pre-save id, so callers can tell that the save did not
            // complete.
            return null;
        } catch (SessionException ex) {
            ExceptionHandler.process(ex, null);
            return null;
        }
        return idDescr;
    }

    @Override
    public boolean removePetrographicDescription(IDObject idDescr) throws SQLException, NamingException, SessionException {
        boolean remDescr = false;
        try {
            remDescr = this.service.removePetrographicDescription(this.sessionId, idDescr);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return remDescr;
    }

    @Override
    public int countDescriptions() throws GenericException {
        // -1 marks a count that failed on SessionException, which keeps it distinct from a genuine
        // count of zero.
        int countDescription = -1;
        try {
            countDescription = this.service.countDescriptions(this.sessionId);
        } catch (SessionException ex) {
            ExceptionHandler.process(ex, null);
        }
        return countDescription;
    }

    @Override
    public void saveAllParts(PetrographicDescription petrDescr) throws SQLException, NamingException, GenericException, SessionException {
        this.service.saveAllParts(this.sessionId, petrDescr);
    }

    @Override
    public List<Part> getParts(PetrographicDescription petrDescr, Class... type) throws GenericException, SessionException {
        List<Part> listParts = null;

        Thin thin = (petrDescr != null && petrDescr.getParent() != null) ? (Thin) petrDescr.getParent() : null;
        IDObject idDescr = (petrDescr != null && petrDescr.getPetrographicDescriptionID() != null) ? petrDescr.getPetrographicDescriptionID() : null;

        listParts = this.service.getParts(this.sessionId, thin, idDescr, type);
        return listParts;
    }

    @Override
    public IDObject renamePetrographicDescription(IDObject idDescr) throws GenericException {
        // Holds the IDObject the service returns for the rename. It is null when SessionException
        // is caught.
        IDObject oldDescr = null;
        try {
            oldDescr = this.service.renamePetrographicDescription(this.sessionId, idDescr);
        } catch (SessionException ex) {
            ExceptionHandler.process(ex, null);
        }
        return oldDescr;
    }

    @Override
    public boolean verifyPetrographicDescriptionUse(IDObject idDescr) throws GenericException {
        // Defaults to false, so a SessionException reports the description as unused.
        boolean descriptionUsed = false;
        try {
            descriptionUsed = this.service.verifyPetrographicDescriptionUse(this.sessionId, idDescr);
        } catch (SessionException ex) {
            ExceptionHandler.process(ex, null);
        }
        return descriptionUsed;
    }
}
