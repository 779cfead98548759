/*
 * Adds no behaviour to DefaultMetaClassificationDAO. Both constructors end in the superclass
 * constructor, and the one-argument form supplies a null alternative connection. Any
 * SessionException the superclass throws passes straight to the caller.
 */
package com.ixtedor.geo.dao.inference.tclassification.javadbimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.inference.tclassification.defaultimpl.DefaultMetaClassificationDAO;

import java.util.UUID;

public class JavaDBMetaClassificationDAO
    extends DefaultMetaClassificationDAO
{

    public JavaDBMetaClassificationDAO(UUID sessionID)
        throws SessionException
    {
        this (null, sessionID);
    }

    public JavaDBMetaClassificationDAO(DBAlternativeConnection dbAltConn, UUID sessionID)
        throws SessionException
    {
        super(dbAltConn, sessionID);
    }

}
