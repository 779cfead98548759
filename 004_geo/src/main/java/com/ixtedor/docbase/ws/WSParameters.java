package com.ixtedor.docbase.ws;

import java.util.UUID;

/**
 * What a connection to the document base is opened with: the session, the calling system and the
 * user.
 */
public class WSParameters {

    private final UUID sessionID;
    private final EnumSystemID systemID;
    private final String userName;

    public WSParameters(UUID sessionID, EnumSystemID systemID, String userName) {
        this.sessionID = sessionID;
        this.systemID = systemID;
        this.userName = userName;
    }

    public UUID getSessionID() {
        return sessionID;
    }
}
