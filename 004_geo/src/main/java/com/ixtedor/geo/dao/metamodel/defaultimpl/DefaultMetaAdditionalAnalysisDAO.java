/*
 * Supplies the additional analysis types as a single localized label, read from the geo message
 * bundle under the key "Petrophysics".
 */
package com.ixtedor.geo.dao.metamodel.defaultimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.metamodel.MetaAdditionalAnalysisDAO;
import com.ixtedor.geo.i18n.I18NProviderGeo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.ResourceBundle;
import java.util.UUID;

public class DefaultMetaAdditionalAnalysisDAO extends BaseMetaDAO implements MetaAdditionalAnalysisDAO {

    /**
     * Loaded once when the class is initialized and shared by every instance.
     */
    private static ResourceBundle rsbMsgs = I18NProviderGeo.getInstance().getBundle();

    public DefaultMetaAdditionalAnalysisDAO(UUID sessionID) throws SQLException {
        this(null, sessionID);
    }

    public DefaultMetaAdditionalAnalysisDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException {
        super(dbAltConn, sessionID);
    }

    @Override
    public Collection<String> getAnalysisTypes() {
        // Built anew on each call, so the caller may modify it.
        Collection<String> types = new ArrayList<String>(0);
        types.add(rsbMsgs.getString("Petrophysics"));
        return types;
    }
}
