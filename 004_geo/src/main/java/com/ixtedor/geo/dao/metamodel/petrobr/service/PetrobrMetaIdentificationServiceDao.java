/*
 * Answers identification lookups (petrographers, typers, laboratories, rock classes) for both
 * MetaIdentificationDAO and MetaIdentificationD2D by forwarding each call, with the inherited
 * session id, to an identification service fetched once per instance from ServiceFactory. Unlike
 * the other service DAOs here, the list queries start from an empty ArrayList, so a
 * GenericException yields an empty collection, while the single-record lookups start from null and
 * yield null. Each GenericException goes to ExceptionHandler before that default is returned.
 */
package com.ixtedor.geo.dao.metamodel.petrobr.service;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.dao.metamodel.MetaIdentificationD2D;
import com.ixtedor.geo.dao.metamodel.MetaIdentificationDAO;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.IMetaIdentificationService;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrMetaIdentificationServiceDao extends BaseDao
        implements MetaIdentificationDAO, MetaIdentificationD2D {

    /**
     * Set once from the factory for this object's session; final, so it cannot be replaced after
     * construction.
     */
    private final IMetaIdentificationService service;

    public PetrobrMetaIdentificationServiceDao(DBAlternativeConnection dbAltConn, UUID sessionId) throws SQLException {
        super(dbAltConn, sessionId);
        this.service = ServiceFactory.getInstance(sessionId).getMetaIdentificationService();
    }

    @Override
    public Collection<DataUser> getPetrographerNames() throws SQLException, NamingException {
        // Capacity 0 because this list survives only when the service throws; a successful call
        // replaces it with the service's own collection, which is passed through even if it is
        // null.
        Collection<DataUser> petrographerNames = new ArrayList<DataUser>(0);

        try {
            petrographerNames = service.getPetrographerNames(sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }

        return petrographerNames;
    }

    @Override
    public Collection<DataUser> getTyperNames() throws SQLException, NamingException {
        // Same default-then-replace pattern as getPetrographerNames: empty on failure, the
        // service's result otherwise.
        Collection<DataUser> typerNames = new ArrayList<DataUser>(0);

        try {
            typerNames = service.getTyperNames(sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }

        return typerNames;
    }

    @Override
    public Collection<IDObject> getLaboratoryNames() throws SQLException, NamingException {
        Collection<IDObject> laboratoryNames = new ArrayList<IDObject>(0);

        try {
            laboratoryNames = service.getLaboratoryNames(sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }

        return laboratoryNames;
    }

    @Override
    public Collection<OntologyDefinedValueString> getRockClasses() throws SQLException, NamingException {
        // Rock classes follow the list pattern too, so callers iterating the result see no
        // elements after a GenericException instead of null.
        Collection<OntologyDefinedValueString> rockClasses = new ArrayList<OntologyDefinedValueString>(0);

        try {
            rockClasses = service.getRockClasses(sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }

        return rockClasses;
    }

    @Override
    public DataUser getTyperByID(Object id) throws SQLException, NamingException {
        // Stays null when the service throws GenericException; id is an untyped Object, so any
        // conversion to a stored key type is left to the service.
        DataUser dataUser = null;

        try {
            dataUser = service.getTyperByID(sessionId, id);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }

        return dataUser;
    }

    @Override
    public DataUser getPetrographerByID(Object id) throws SQLException, NamingException {
        DataUser dataUser = null;

        try {
            dataUser = service.getPetrographerByID(sessionId, id);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }

        return dataUser;
    }

    /**
     * The rock class id is a primitive int, while laboratories use Double and users Object or
     * String; each id reaches the service without conversion.
     */
    @Override
    public OntologyDefinedValueString getRockClassByID(int id) throws SQLException, NamingException {
        OntologyDefinedValueString rockClass = null;

        try {
            rockClass = service.getRockClassByID(sessionId, id);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }

        return rockClass;
    }

    /**
     * A null Double is forwarded as is; nothing in this method unboxes it.
     */
    @Override
    public IDObject getLaboratoryByID(Double id) throws SQLException, NamingException {
        IDObject laboratory = null;

        try {
            laboratory = service.getLaboratoryByID(sessionId, id);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }

        return laboratory;
    }

    /**
     * Finds a laboratory by a user id string rather than a laboratory id; the result is null if
     * the service throws.
     */
    @Override
    public IDObject getLaboratoryByUser(String idUser) throws SQLException, NamingException {
        IDObject laboratory = null;

        try {
            laboratory = service.getLaboratoryByUser(sessionId, idUser);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }

        return laboratory;
    }
}
