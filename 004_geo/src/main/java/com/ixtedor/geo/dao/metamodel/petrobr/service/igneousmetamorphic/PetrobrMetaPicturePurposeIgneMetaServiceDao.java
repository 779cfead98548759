package com.ixtedor.geo.dao.metamodel.petrobr.service.igneousmetamorphic;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.dao.metamodel.MetaPicturePurposeDAO;
import com.ixtedor.geo.model.datamodel.Picture;
import com.ixtedor.geo.model.datamodel.StandardDescription;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.IMetaPicturePurposeService;

import java.sql.SQLException;
import java.util.Collection;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * MetaPicturePurpose data access object implementation for Igneous and
 * Metamorphic model.
 */
public class PetrobrMetaPicturePurposeIgneMetaServiceDao extends BaseDao
        implements MetaPicturePurposeDAO {

    private IMetaPicturePurposeService service;

    public PetrobrMetaPicturePurposeIgneMetaServiceDao(
            DBAlternativeConnection dbAltConn, UUID sessionId)
            throws SQLException {
        super(dbAltConn, sessionId);
        this.service = ServiceFactory.getInstance(this.sessionId).
                getMetaPicturePurposeIgneMetaService();
    }

    /**
     * Consume the service to return the collection of ontology defined values
     * for PicturePurpose according to related standard description and 
     * image pictureId.
     *
     * @param stdDescr Related Standard Description.
     * @param picture Related image.
     * @return The collection of ontology defined values for PicturePurpose
     * according to related standard description and image pictureId.
     * @throws SQLException
     * @throws NamingException
     */
    @Override
    public Collection<OntologyDefinedValueString> getPicturePurposes(
            StandardDescription stdDescr, Picture picture)
            throws SQLException, NamingException, GenericException {
        // Stays null when the description has no ID yet, and that null is what the service
        // receives.
        Double idDescr = null;
        // stdDescr itself must not be null, and neither must picture below; only a null ID on the
        // description is tolerated.
        if (stdDescr.getID() != null) {
            idDescr = stdDescr.getID().getCode();
        }
        Double pictureId = picture.getPictureID();
        // Unlike the other DAOs here, GenericException is not caught and goes to the caller.
        return this.service.getPicturePurposes(this.sessionId, idDescr, pictureId);
    }

    /**
     * Consume the service to save the purpose for an image according to
     * StandardDescription.
     *
     * @param stdDescr Related Standard Description.
     * @param picture Related image.
     * @param purposes Related purposes.
     * @throws SQLException
     * @throws NamingException
     */
    @Override
    public void savePicturePurpose(StandardDescription stdDescr, Picture picture,
            Collection<OntologyDefinedValueString> purposes)
            throws SQLException, NamingException, GenericException {
        Double idDescr = null;
        if (stdDescr.getID() != null) {
            idDescr = stdDescr.getID().getCode();
        }
        // Same description ID rule as the lookup: a description without an ID sends null as
        // idDescr.
        this.service.savePicturePurpose(
                this.sessionId, idDescr, picture.getPictureID(), purposes);
    }

    /**
     * Consume the service to return the collection of ontology defined values
     * for the picture purposes.
     *
     * @return The collection of ontology defined values for picture purposes.
     */
    @Override
    public Collection<OntologyDefinedValueString>
            getPicturePurposes() throws SQLException, NamingException,
            GenericException {
        // Lists every picture purpose value, with no description or picture filter.
        return this.service.getPicturePurposes(this.sessionId);
    }

    /**
     * Consume the service to return the PicturePurpose according to given ID.
     *
     * @param id PicturePurpose ID.
     * @return The PicturePurpose according to given ID.
     */
    @Override
    public OntologyDefinedValueString getPicturePurposeByID(int id)
            throws GenericException, SQLException, NamingException {
        return this.service.getPicturePurposeByID(this.sessionId, id);
    }

    /**
     * Consume the service to return the collection of ontology defined values
     * for PicturePurpose according to related description and 
     * image pictureId.
     *
     * @param idDescr Related description ID.
     * @param pictureId Related Picture ID.
     * @return The collection of ontology defined values for PicturePurpose
     * according to related description and image pictureId.
     * @throws SQLException
     * @throws NamingException
     */
    @Override
    public Collection<OntologyDefinedValueString> getPicturePurposes(
            Double idDescr, Double pictureId)
            throws SQLException, NamingException, GenericException {
        // Pass-through for callers that already hold the raw IDs. Either ID may be null and is
        // sent to the service as is.
        return this.service.getPicturePurposes(this.sessionId, idDescr, pictureId);
    }
}
