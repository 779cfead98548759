package com.ixtedor.common.db.h2;

import com.ixtedor.common.db.DBParametersStruct;
import com.ixtedor.common.db.exceptions.DBDriverException;

public class H2DBConnectorNetwork extends AbstractH2DBConnector {

    /**
     * Constructor of this class.
     *
     * @throws DBDriverException exception thrown to notify of the problem on
     * loading the driver
     */
    public H2DBConnectorNetwork() throws DBDriverException {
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
        localURL.append("ssl://");
        localURL.append(params.getHost());
        localURL.append(":");
        localURL.append(params.getPort());
        localURL.append("/");
        localURL.append(params.getDBName());
        localURL.append(";IFEXISTS=true");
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
            Class.forName("org.h2.Driver").newInstance();
        } catch (Exception e) {
            throw new DBDriverException("Driver Error");
        }
    }
}
