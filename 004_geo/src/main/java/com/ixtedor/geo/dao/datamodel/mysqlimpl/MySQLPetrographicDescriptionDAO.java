/*
 * Petrographic description DAO built on DefaultPetrographicDescriptionDAO, which it extends, with
 * both constructors forwarding the optional alternative connection and the session. Its two
 * overrides replace the inherited ID source and save method. The factory returns it for clients
 * other than CLIENT_PETROBR when the rock class matches none of the three igneous or metamorphic
 * constants.
 */
package com.ixtedor.geo.dao.datamodel.mysqlimpl;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.PetrographicDescriptionDAO;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultPetrographicDescriptionDAO;
import com.ixtedor.geo.model.datamodel.Thin;

import java.sql.SQLException;
import java.util.Date;
import java.util.UUID;

/**
 * <em>This class provides interface to petrographic description DAO object </em>
 */
public class MySQLPetrographicDescriptionDAO extends DefaultPetrographicDescriptionDAO implements PetrographicDescriptionDAO {

    public MySQLPetrographicDescriptionDAO(UUID sessionID) throws SQLException, SessionException {
        // Delegates to the two-argument constructor with a null alternative connection.
        this(null, sessionID);
    }

    /** Creates a new instance of MySQLPetrographicDescriptionDAO */
    public MySQLPetrographicDescriptionDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException, SessionException {
        super(dbAltConn, sessionID);
    }

    /**
     * A call to this override ends in UnsupportedOperationException instead of the inherited
     * behaviour.
     */
    @Override
    protected Double getNextID() throws SQLException {
        throw new UnsupportedOperationException("Not supported.");
    }

    /**
     * A call to this override throws UnsupportedOperationException for any arguments, so nothing
     * reaches storage.
     */
    @Override
    public IDObject savePetrographicDescription(IDObject idDescr, Integer idRockClass, Thin thin, Date firstEditionDate) throws SQLException {
        throw new UnsupportedOperationException("Not implemented.");
    }
    
}
