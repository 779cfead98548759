/*
 * Reuses DefaultMetaTotalDAO for igneous/metamorphic descriptions, changing nothing but the
 * inherited rockClass field.
 */
package com.ixtedor.geo.dao.metamodel.defaultimpl.igneousmetamorphic;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.metamodel.defaultimpl.DefaultMetaTotalDAO;

import java.util.UUID;

public class DefaultMetaTotalIgneMetaDAO extends DefaultMetaTotalDAO {
    public DefaultMetaTotalIgneMetaDAO(UUID sessionID) {
        this(null, sessionID);
    }

    public DefaultMetaTotalIgneMetaDAO(DBAlternativeConnection dbAltConn, UUID sessionID) {
        super(dbAltConn, sessionID);
        // rock class 8: igneous/metamorphic
        this.rockClass = 8;
    }
}
