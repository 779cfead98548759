/*
 * Looks up one RGB color, as an ontology-defined string value, by its numeric id through the
 * session's RGB-color service, adding the session id to the call.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.dao.datamodel.RGBColorDAO;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.IRGBColorService;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrRGBColorServiceDao extends BaseDao implements RGBColorDAO {

    private final IRGBColorService service;

    public PetrobrRGBColorServiceDao(DBAlternativeConnection dbAltConn, UUID sessionId) throws SQLException {
        super(dbAltConn, sessionId);
        service = ServiceFactory.getInstance(sessionId).getRGBColorService();
    }

    @Override
    public OntologyDefinedValueString getRGBColor(Double idRGB) throws SQLException, NamingException {
        // Starts null, so that when a GenericException is passed to ExceptionHandler.process and
        // the handler returns, the caller receives null rather than an exception.
        OntologyDefinedValueString rgbColor = null;
        try {
            // idRGB is forwarded unchanged, including null.
            rgbColor = this.service.getRGBColor(super.sessionId, idRGB);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return rgbColor;
    }

}
