/*
 * Exposes DefaultStageDAO's thin-point operations through IPetrobrStageDao, which addresses a
 * standard description by its numeric ID. The save, clear and update methods forward the ID
 * straight to the inherited ID-based versions, and loading calls the inherited loader with a null
 * description plus the ID. Pictures are fetched through the PictureDAO that StageDAOFactory gives
 * for the same connection and session, then passed through two adapters to come back as a Picture.
 * OracleStageDAOFactory returns this class when the configuration reports the Petrobr version but
 * not client-side services.
 */
package com.ixtedor.geo.dao.stage.petrobrimpl.impl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.PictureDAO;
import com.ixtedor.geo.dao.stage.StageDAOFactory;
import com.ixtedor.geo.dao.stage.defaultimpl.DefaultStageDAO;
import com.ixtedor.geo.dao.stage.petrobrimpl.IPetrobrStageDao;
import com.ixtedor.geo.model.datamodel.IIdentifiedPicture;
import com.ixtedor.geo.model.datamodel.IPictureFileBase;
import com.ixtedor.geo.model.datamodel.Picture;
import com.ixtedor.geo.model.datamodel.ThinPoint;
import com.ixtedor.geo.model.datamodel.ThinPointTable;
import com.ixtedor.geo.model.datamodel.adapter.IdentifiedPictureToPictureAdapter;
import com.ixtedor.geo.model.datamodel.adapter.PictureToIdentifiedPictureAdapter;

import java.sql.SQLException;
import java.util.Map;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrStageDao extends DefaultStageDAO implements IPetrobrStageDao {

    /**
     * Delegates with a null alternative connection; PetrobrDaoFactory builds instances this way.
     */
    public PetrobrStageDao(final UUID sessionID) throws SQLException, SessionException {
        this(null, sessionID);
    }

    public PetrobrStageDao(final DBAlternativeConnection dbAltConn, final UUID sessionID) throws SQLException, SessionException {
        super(dbAltConn, sessionID);
    }

    @Override
    public Picture createPicture(final Double idDescr, final Double photoId) throws GenericException, SQLException, NamingException, SessionException {
      // Uses the inherited dbAltConn and sessionID, so the picture is read with the same
      // connection setting and session as this DAO.
      final PictureDAO pictureDAO = StageDAOFactory.getPictureDAO(dbAltConn, sessionID);
      // The cast requires getPictureByID to return an IPictureFileBase; any other type throws
      // ClassCastException here.
      final IPictureFileBase pictureFileBase = (IPictureFileBase) pictureDAO.getPictureByID(idDescr, photoId);
      // Converts the file-based picture into the identified form, which the second adapter then
      // presents as a Picture.
      final IIdentifiedPicture identifiedPicture = new PictureToIdentifiedPictureAdapter(pictureFileBase).toPictureIdentified();
      return new IdentifiedPictureToPictureAdapter(identifiedPicture);
    }

    @Override
    public ThinPointTable loadThinPoints(final Double idDescr, final Map<Integer, Map<Integer, Integer>> mapRowsInfo) throws GenericException, SQLException, NamingException, SessionException {
        // Passes null for the description, so only the ID and the row map reach the inherited
        // loader.
        return super.loadThinPoints(null, idDescr, mapRowsInfo);
    }

    @Override
    public void saveThinPoints(final Double idDescr, final ThinPointTable completeTableElement, final int[] compositionalClasses) throws SQLException, NamingException {
        // This method and the next two are plain pass-throughs to the inherited ID-based methods,
        // with arguments unchanged.
        super.saveThinPoints(idDescr, completeTableElement, compositionalClasses);
    }

    @Override
    public void clearThinPoints(final Double idDescr, final boolean clearPictures) throws SQLException, NamingException {
        super.clearThinPoints(idDescr, clearPictures);
    }

    @Override
    public void updateThinPoint(final Double idDescr, final ThinPoint thinPoint) throws SQLException, NamingException {
        super.updateThinPoint(idDescr, thinPoint);
    }

}
