/*
 * Supplies JavaDB ID generation for the igneous/metamorphic petrographic description template DAO.
 * Everything else comes from the default implementation, and the class also declares
 * PetrographicDescriptionTemplateDAO directly.
 */
package com.ixtedor.geo.dao.datamodel.javadbimpl.igneousmetamorphic;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.db.JavaDBHelper;
import com.ixtedor.geo.dao.datamodel.PetrographicDescriptionTemplateDAO;
import com.ixtedor.geo.dao.datamodel.defaultimpl.igneousmetamorphic.DefaultPetrographicDescriptionTemplateIgneMetaDAO;

import java.sql.SQLException;
import java.util.UUID;

public class JavaDBPetrographicDescriptionTemplateIgneMetaDAO extends DefaultPetrographicDescriptionTemplateIgneMetaDAO implements PetrographicDescriptionTemplateDAO {

    public JavaDBPetrographicDescriptionTemplateIgneMetaDAO(UUID sessionID) throws SQLException {
        this(null, sessionID);
    }

    public JavaDBPetrographicDescriptionTemplateIgneMetaDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException {
        super(dbAltConn, sessionID);
    }

    @Override
    protected Double getNextID() throws SQLException {
        // Takes the next identity value of ID_TEMPLATE in THIN_PETROG_DESCR_TEMPLATE, read through
        // the same alternative connection the DAO was built with.
        return JavaDBHelper.getNextIdentityValue("THIN_PETROG_DESCR_TEMPLATE", "ID_TEMPLATE", dbAltConn);
    }

}
