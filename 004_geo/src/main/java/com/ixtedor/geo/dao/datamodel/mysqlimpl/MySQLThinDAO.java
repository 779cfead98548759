/*
 * Implements ThinDAO directly rather than extending a default DAO, and holds no connection or
 * session. getThin, saveThin and getThinRegister each throw RuntimeException with the same message
 * on every call.
 */
package com.ixtedor.geo.dao.datamodel.mysqlimpl;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.geo.dao.datamodel.ThinDAO;
import com.ixtedor.geo.model.datamodel.Thin;

import java.sql.SQLException;

public class MySQLThinDAO implements ThinDAO {

    /**
     * Takes no arguments and does nothing, although it declares SQLException.
     */
    public MySQLThinDAO() throws SQLException {
    }

    @Override
    public Thin getThin(IDObject thinID) throws SQLException {
        throw new RuntimeException("Not supported.");
    }

    @Override
    public void saveThin(Thin thin) throws SQLException {
        throw new RuntimeException("Not supported.");
    }

    @Override
    public Double getThinRegister(IDObject thinID) throws SQLException {
        throw new RuntimeException("Not supported.");
    }
}
