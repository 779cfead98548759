/*
 * Adapts PictureIdentificationDAO for the PETROBR datamodel by forwarding to an
 * IPictureIdentificationService bound to the session. The read needs more context than the DAO
 * signature supplies, so getPictureIdentification gathers it from the object graph: the
 * description's code, its parent Thin's id and identification, and the typer from the
 * description's identification. Both save overloads reduce the description to a numeric code and
 * pass the PictureIdentification through. No exception is caught in this class.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.service;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.dao.datamodel.PictureIdentificationDAO;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.PictureIdentification;
import com.ixtedor.geo.model.datamodel.StandardDescription;
import com.ixtedor.geo.model.datamodel.Thin;
import com.ixtedor.geo.model.datamodel.ThinIdentification;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.IPictureIdentificationService;

import java.sql.SQLException;
import java.util.UUID;

/**
 * Implementation of {@link PictureIdentificationDAO} for PETROBR datamodel, backed by
 * {@link IPictureIdentificationService}.
 *
 */
public class PetrobrPictureIdentificationServiceDao extends BaseDao implements PictureIdentificationDAO {
    private final IPictureIdentificationService service;    

    public PetrobrPictureIdentificationServiceDao(DBAlternativeConnection dbAltConn, UUID sessionId) throws SQLException {
        super(dbAltConn, sessionId);
        this.service = ServiceFactory.getInstance(sessionId).getPictureIdentificationService();
    }    

    @Override
    public PictureIdentification getPictureIdentification(StandardDescription description, Double imageCode) throws GenericException {
        // obtain description code
        Double idDescr = (description.getID() != null) ? description.getID().getCode() : null;

        // obtain thin identification and id
        PetrographicDescription pgdDescr = (PetrographicDescription) description;
        // The description must be a PetrographicDescription whose parent is a Thin. Any other type
        // raises ClassCastException at these casts.
        Thin thin = (Thin) pgdDescr.getParent();
        ThinIdentification thinIdentification = thin.getThinIdentification();
        IDObject thindId = thin.getThinID();
        
        // The typer is read from the description's identification and sent together with the thin
        // data.
        DataUser typer = pgdDescr.getIdentification().getTyper();
        
        // A description without an id is forwarded with a null code. imageCode is passed through
        // unchanged.
        return this.service.getPictureIdentification(this.sessionId, idDescr, thindId, thinIdentification, typer, imageCode);
    }

    @Override
    public void savePictureIdentification(StandardDescription description, PictureIdentification pictIdentification) throws GenericException{
        // Reduces the description to its code, then makes the same service call as the Double
        // overload below.
        Double idDescr = (description.getID() != null) ? description.getID().getCode() : null;
        
        this.service.savePictureIdentification(this.sessionId, idDescr, pictIdentification);
    }
    
    @Override
    public void savePictureIdentification(Double idDescr, PictureIdentification photoIdent) throws GenericException{
        // For callers that already hold the description code, with no StandardDescription to
        // unpack.
        this.service.savePictureIdentification(this.sessionId, idDescr, photoIdent);
    }
}
