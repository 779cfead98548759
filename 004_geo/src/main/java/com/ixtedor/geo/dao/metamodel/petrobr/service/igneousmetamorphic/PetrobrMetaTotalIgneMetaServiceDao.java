/*
 * Reuses the parent's MetaTotal data access behaviour and changes only which service it talks to,
 * the igneous and metamorphic one.
 */
package com.ixtedor.geo.dao.metamodel.petrobr.service.igneousmetamorphic;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.metamodel.petrobr.service.PetrobrMetaTotalServiceDao;
import com.ixtedor.geo.service.ServiceFactory;

import java.sql.SQLException;
import java.util.UUID;

/**
 * MetaTotal data access object implementation for Igneous and Metamorphic
 * model.
 */
public class PetrobrMetaTotalIgneMetaServiceDao
        extends PetrobrMetaTotalServiceDao {

    public PetrobrMetaTotalIgneMetaServiceDao(
            DBAlternativeConnection dbAltConn, UUID sessionId)
            throws SQLException {
        super(dbAltConn, sessionId);
        // Sets the inherited service field after the parent constructor returns, so inherited
        // methods that read it use the igneous and metamorphic service for this session.
        this.service = ServiceFactory.getInstance(this.sessionId).
                getMetaTotalIgneMetaService();
    }
}
