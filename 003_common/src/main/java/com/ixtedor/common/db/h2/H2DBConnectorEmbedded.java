package com.ixtedor.common.db.h2;

import com.ixtedor.common.db.DBParametersStruct;
import com.ixtedor.common.db.exceptions.DBDriverException;

/**
 * Opens an H2 database in-process by name.
 */
public class H2DBConnectorEmbedded extends AbstractH2DBConnector {

    /**
     * Constructor of this class.
     *
     * @throws DBDriverException exception thrown to notify of the problem on
     * loading the driver
     */
    public H2DBConnectorEmbedded() throws DBDriverException {
        super();
    }

    /**
     * Gets the URL of the database connection.
     *
     * @param params the parameters needed to connect (host, port, database
     * name, username and password)
     * @return the URL
     */
    @Override
    protected String getURL(DBParametersStruct params) {
        StringBuilder localURL = new StringBuilder();
        localURL.append("jdbc:h2:");
        localURL.append(params.getDBName());
        // IFEXISTS=TRUE makes H2 refuse to create a missing database, and MODE=Derby turns on
        // Derby compatibility. For example, the name "data/app" gives
        // "jdbc:h2:data/app;IFEXISTS=TRUE;MODE=Derby".
        localURL.append(";IFEXISTS=TRUE;MODE=Derby");
        return localURL.toString();
    }

    /**
     * Loads the suitable database driver. The driver needs to be loaded in
     * order to make the connection to database without problems.
     *
     * @throws DBDriverException exception thrown to notify of the problem on
     * loading the driver
     */
    @Override
    protected void loadDriver() throws DBDriverException {
        try {
            // Any failure, whether a missing class or failed instantiation, becomes
            // DBDriverException without the original cause attached.
            Class.forName("org.h2.Driver").newInstance();
        } catch (Exception e) {
            throw new DBDriverException("Driver Error");
        }
    }
}
