package com.ixtedor.docbase.ws;

import java.util.UUID;

/**
 * Opens and closes a session's connection to the document base. Each stopWebService closes one
 * earlier startWebService; a stop without a start does nothing.
 */
public class WebServiceConnect {

    private final UUID sessionID;
    /**
     * Connections this object opened and has not closed yet.
     */
    private int intOpen = 0;

    public WebServiceConnect(UUID sessionID) {
        this.sessionID = sessionID;
    }

    public synchronized void startWebService(WSParameters params) {
        WebServiceManager.open(params);
        intOpen++;
    }

    public synchronized void stopWebService() {
        if (intOpen > 0) {
            intOpen--;
            WebServiceManager.close(sessionID);
        }
    }
}
