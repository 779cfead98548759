package com.ixtedor.docbase.ws;

import java.util.UUID;

/**
 * Builds the parameters WebServiceConnect opens a connection with.
 */
public class WSParametersBuilder {

    public static WSParameters getParameters(UUID sessionID, EnumSystemID systemID, String userName) {
        return new WSParameters(sessionID, systemID, userName);
    }
}
