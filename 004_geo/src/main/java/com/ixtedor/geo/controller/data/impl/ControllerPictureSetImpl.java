package com.ixtedor.geo.controller.data.impl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.docbase.ws.WSProcessException;
import com.ixtedor.geo.controller.data.IControllerPictureSet;
import com.ixtedor.geo.dao.datamodel.DataModelDAOFactory;
import com.ixtedor.geo.dao.datamodel.PictureSetDAO;
import com.ixtedor.geo.i18n.I18NProviderGeo;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.PictureSet;

import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.UUID;

/**
 * This class provides methods to connect the data model to the common web application
 * and vice-versa. It uses the DAO Factory method, thus providing a data base
 * independent controller object.
 */
@Deprecated
public class ControllerPictureSetImpl implements IControllerPictureSet {

    private final DataModelDAOFactory daoFactory;

    private PictureSetDAO pictureSetDAO = null; // Data model DAO

    /**
     * Static, so the bundle is fetched once when the class loads and shared by every instance.
     */
    private static ResourceBundle rsbMsgs = I18NProviderGeo.getInstance().getBundle();

    private final UUID sessionID;

    /**
     * Constructor.
     *
     * @param sessionID
     */
    public ControllerPictureSetImpl(UUID sessionID) {
        this(null, sessionID);
    }

    public ControllerPictureSetImpl(DBAlternativeConnection dbAltConn, UUID sessionID) {
        this.sessionID = sessionID;
        // Called outside the try; only getPictureSetDAO's SQLException is handled, and it leaves
        // pictureSetDAO null.
        this.daoFactory = DataModelDAOFactory.getDAOFactory(Integer.valueOf(9), dbAltConn, sessionID);
        try {
            this.pictureSetDAO = this.daoFactory.getPictureSetDAO(sessionID);
        } catch (SQLException e) {
            ExceptionHandler.process(e, null);
        }
    }

    /**
     * Implementation for the interface method of the same name
     *
     * @param petrDescr
     * @return PictureSet
     */
    @Override
    public PictureSet getPictureSet(PetrographicDescription petrDescr) {
        try {
            PictureSet pictureSet = this.pictureSetDAO.getPictureSet(petrDescr);
            if (pictureSet != null) {
                pictureSet.setParent(petrDescr);
            }
            return pictureSet;
        } catch (Exception e) {
            WSProcessException.process(this.sessionID,
                    new GenericException(
                            e.getMessage(), e), null,
                    rsbMsgs.getString("Error_loading_image"));
            return null;
        }
    }

    /**
     * Implementation for the interface method of the same name
     *
     * @param template
     * @param petrDescr
     */
    @Override
    public void transferTemplate(
            PetrographicDescription template,
            PetrographicDescription petrDescr
    ) {
        // Loading first attaches the set to template; it is then reattached to petrDescr. Nothing
        // is saved here, and if loading fails or the template has no set, nothing is transferred.
        PictureSet pictureSet = this.getPictureSet(template);
        if (pictureSet != null) {
            pictureSet.setParent(petrDescr);
        }
    }
}
