/*
 * Subclasses DefaultPetrographicDescriptionMetamorphicDAO and provides two constructors,
 * session-only and connection-plus-session, that both end in one superclass call. It overrides two
 * inherited methods, the protected no-argument getNextID and the public
 * savePetrographicDescription(IDObject, Integer, Thin, Date). Any call to them on this object,
 * whether from a caller or from superclass code, runs these overrides instead of the inherited
 * bodies.
 */
package com.ixtedor.geo.dao.datamodel.mysqlimpl.igneousmetamorphic;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.defaultimpl.igneousmetamorphic.DefaultPetrographicDescriptionMetamorphicDAO;
import com.ixtedor.geo.model.datamodel.Thin;

import java.sql.SQLException;
import java.util.Date;
import java.util.UUID;

public class MySQLPetrographicDescriptionMetamorphicDAO
        extends DefaultPetrographicDescriptionMetamorphicDAO {

    // Constructor.
    public MySQLPetrographicDescriptionMetamorphicDAO(UUID pcSessionID) throws SQLException, SessionException {
        // Supplies null for the alternative connection, so construction always goes through the
        // two-argument form below.
        this(null, pcSessionID);
    }

    // Constructor.
    public MySQLPetrographicDescriptionMetamorphicDAO(DBAlternativeConnection pcDBAltConn,
                                                      UUID pcSessionID) throws SQLException, SessionException {
        // Forwards both arguments unchanged. Only SQLException and SessionException are declared,
        // and either one propagates from the superclass constructor.
        super(pcDBAltConn, pcSessionID);
    }

    // Utilitaires
    @Override
    protected Double getNextID()throws SQLException {
        throw new UnsupportedOperationException("Not supported.");
    }

    @Override
    public IDObject savePetrographicDescription(
			IDObject idIncrementedObject,
			Integer pIdRockClass,
			Thin pThin,
			Date pdtFirstEdition) throws SQLException{
        throw new UnsupportedOperationException("Not implemented.");
	}
}
