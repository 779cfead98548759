/*
 * Oracle variant of the metamorphic microscopic DAO with no overrides; the constructor taking only
 * a session ID chains with a null alternative connection, and the two-argument one forwards both
 * values to the default superclass.
 */
package com.ixtedor.geo.dao.datamodel.oracleimpl.igneousmetamorphic;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.defaultimpl.igneousmetamorphic.DefaultMicroscopicMetamorphicDAO;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * 
 * @see com.ixtedor.geo.dao.datamodel.defaultimpl.igneousmetamorphic.DefaultMicroscopicMetamorphicDAO
 */
public class OracleMicroscopicMetamorphicDAO extends
        DefaultMicroscopicMetamorphicDAO {

    public OracleMicroscopicMetamorphicDAO(UUID pSessionID) throws SQLException, NamingException,
            SessionException {
        this(null, pSessionID);
    }

    public OracleMicroscopicMetamorphicDAO(DBAlternativeConnection pDBAltConn, UUID pSessionID)
            throws SQLException, NamingException, SessionException {
        super(pDBAltConn, pSessionID);
    }

    
}
