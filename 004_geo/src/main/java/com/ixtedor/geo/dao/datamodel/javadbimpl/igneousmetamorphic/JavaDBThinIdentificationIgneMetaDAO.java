/*
 * Binds the igneous/metamorphic thin identification DAO to JavaDB with no overrides. Construction
 * goes straight to the default implementation, which may raise SessionException.
 */
package com.ixtedor.geo.dao.datamodel.javadbimpl.igneousmetamorphic;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.defaultimpl.igneousmetamorphic.DefaultThinIdentificationIgneMetaDAO;

import java.sql.SQLException;
import java.util.UUID;

public class JavaDBThinIdentificationIgneMetaDAO extends DefaultThinIdentificationIgneMetaDAO {

    /**
     * Delegates with a null alternative connection, so it ends in the same superclass setup as the
     * two-argument form.
     */
    public JavaDBThinIdentificationIgneMetaDAO(UUID sessionID) throws SQLException, SessionException {
        this(null, sessionID);
    }

    public JavaDBThinIdentificationIgneMetaDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException, SessionException {
        super(dbAltConn, sessionID);
    }

}
