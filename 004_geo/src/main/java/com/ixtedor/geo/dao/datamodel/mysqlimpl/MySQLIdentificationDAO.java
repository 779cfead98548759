/*
 * Implements IdentificationDAO with no state: the constructor does nothing, and every operation,
 * including getSystemDate, throws RuntimeException. The factory returns this class for clients
 * other than CLIENT_PETROBR when the rock class is null or neither igneous nor metamorphic. A
 * caller of that path therefore gets an exception, not data, from any call.
 */
package com.ixtedor.geo.dao.datamodel.mysqlimpl;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.IdentificationDAO;
import com.ixtedor.geo.model.datamodel.Identification;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;

import java.sql.SQLException;
import java.util.Date;
import java.util.Locale;

public class MySQLIdentificationDAO implements IdentificationDAO {

    /** Creates a new instance of MySQLIdentificationDAO */
    public MySQLIdentificationDAO() throws SQLException {
    }

    public Date getSystemDate() throws SQLException {
        throw new RuntimeException("Not implemented.");
    }

    @Override
    public Identification loadIdentification(PetrographicDescription petdescr) throws SessionException, GenericException {
        throw new RuntimeException("Not implemented.");
    }

    @Override
    public Identification loadIdentification(PetrographicDescription petdescr, Locale loc) throws SessionException, GenericException {
        throw new RuntimeException("Not implemented.");
    }

    @Override
    public void saveIdentification(Identification identification) throws SQLException {
        throw new RuntimeException("Not implemented.");
    }

}
