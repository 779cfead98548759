/*
 * Oracle variant of the igneous microscopic DAO that inherits everything; both constructors reach
 * the default superclass, the session-only one by passing a null alternative connection along with
 * the session ID.
 */
package com.ixtedor.geo.dao.datamodel.oracleimpl.igneousmetamorphic;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.defaultimpl.igneousmetamorphic.DefaultMicroscopicIgneousDAO;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * 
 * @see com.ixtedor.geo.dao.datamodel.defaultimpl.igneousmetamorphic.DefaultMicroscopicIgneousDAO
 */
public class OracleMicroscopicIgneousDAO extends DefaultMicroscopicIgneousDAO {

    public OracleMicroscopicIgneousDAO(UUID pSessionID) throws SQLException, NamingException,
            SessionException {
        this(null, pSessionID);
    }

    public OracleMicroscopicIgneousDAO(DBAlternativeConnection pDBAltConn, UUID pSessionID)
            throws SQLException, NamingException, SessionException {
        super(pDBAltConn, pSessionID);
    }

}
