/*
 * Adds no behaviour to DefaultMetaClassificationDAO. Both constructors end in the superclass
 * constructor, and the one-argument form supplies a null alternative connection. Any
 * SessionException the superclass throws passes straight to the caller.
 */
package com.ixtedor.geo.dao.inference.tclassification.oracleimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.inference.tclassification.defaultimpl.DefaultMetaClassificationDAO;

import java.util.UUID;

public class OracleMetaClassificationDAO
    extends DefaultMetaClassificationDAO
{

    public OracleMetaClassificationDAO(UUID sessionID)
        throws SessionException
    {
        this (null, sessionID);
    }

    public OracleMetaClassificationDAO(DBAlternativeConnection dbAltConnect, UUID sessionID)
        throws SessionException
    {
        super(dbAltConnect, sessionID);
    }

}
