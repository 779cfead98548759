package com.ixtedor.common.db.javadb;

import com.ixtedor.common.db.DBParametersStruct;
import com.ixtedor.common.db.exceptions.DBDriverException;

/**
 * Opens a Derby database in-process by name.
 */
public class JavaDBConnectorEmbedded extends AbstractJavaDBConnector {

    /**
     * Constructor of this class.
     *
     * @throws DBDriverException exception thrown to notify of the problem on
     * loading the driver
     */
    public JavaDBConnectorEmbedded() throws DBDriverException {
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
        localURL.append("jdbc:derby:");
        // There is no create attribute, so a missing database fails to connect instead of being
        // created. For example, the name "db/app" gives "jdbc:derby:db/app".
        localURL.append(params.getDBName());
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
            // DBDriverException without the original cause.
            Class.forName("org.apache.derby.jdbc.EmbeddedDriver").newInstance();
        } catch (Exception e) {
            throw new DBDriverException("Driver Error");
        }
    }
}
