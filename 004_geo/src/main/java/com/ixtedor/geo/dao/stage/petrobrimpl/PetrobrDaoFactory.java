/*
 * A static factory that builds a PetrobrStageDao for a session with no alternative connection and
 * wraps its checked construction failures in GenericException, so callers handle only one
 * exception type.
 */
package com.ixtedor.geo.dao.stage.petrobrimpl;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.stage.petrobrimpl.impl.PetrobrStageDao;

import java.sql.SQLException;
import java.util.UUID;

public class PetrobrDaoFactory {

    /**
     * Private, so the class is used only through its static method.
     */
    private PetrobrDaoFactory() {
    }

    public static IPetrobrStageDao newStageDao(final UUID sessionId) throws GenericException {
        try {
             IPetrobrStageDao stageDao = new PetrobrStageDao(sessionId);
             return stageDao;
        } catch (final SQLException ex) {
            // The cause is kept, so the original SQL or session error stays in the stack trace.
            throw new GenericException(ex.getMessage(), ex);
        } catch (final SessionException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

}
