/*
 * The thin-point and picture operations of the stage DAO, addressed by a numeric description ID
 * instead of a StandardDescription object; PetrobrStageDao implements them by forwarding to the
 * ID-based methods it inherits from DefaultStageDAO.
 */
package com.ixtedor.geo.dao.stage.petrobrimpl;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.model.datamodel.Picture;
import com.ixtedor.geo.model.datamodel.ThinPoint;
import com.ixtedor.geo.model.datamodel.ThinPointTable;

import java.sql.SQLException;
import java.util.Map;

import javax.naming.NamingException;

public interface IPetrobrStageDao {

    void clearThinPoints(final Double idDescr, final boolean clearPictures) throws SQLException, NamingException;

    Picture createPicture(final Double idDescr, final Double photoId) throws GenericException, SQLException, NamingException, SessionException;

    /**
     * The nested integer map mapRowsInfo is passed through unchanged by PetrobrStageDao to the
     * inherited loader.
     */
    ThinPointTable loadThinPoints(final Double idDescr, final Map<Integer, Map<Integer, Integer>> mapRowsInfo) throws GenericException, SQLException, NamingException, SessionException;

    /**
     * The array compositionalClasses travels with the table to the inherited save, unchanged.
     */
    void saveThinPoints(final Double idDescr, final ThinPointTable completeTableElement, final int[] compositionalClasses) throws SQLException, NamingException;

    void updateThinPoint(final Double idDescr, final ThinPoint thinPoint) throws SQLException, NamingException;

}
