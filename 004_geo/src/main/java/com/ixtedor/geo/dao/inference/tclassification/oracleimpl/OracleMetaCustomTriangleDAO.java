/*
 * Adds no behaviour to DefaultMetaCustomTriangleDAO. The one-argument constructor forwards a null
 * alternative connection to the two-argument one, which only calls the superclass, and neither
 * declares a checked exception.
 */
package com.ixtedor.geo.dao.inference.tclassification.oracleimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.inference.tclassification.defaultimpl.DefaultMetaCustomTriangleDAO;

import java.util.UUID;

public class OracleMetaCustomTriangleDAO
    extends DefaultMetaCustomTriangleDAO
{

    public OracleMetaCustomTriangleDAO(UUID sessionID)
    {
        this (null, sessionID);
    }

    public OracleMetaCustomTriangleDAO(DBAlternativeConnection dbAltConnect, UUID sessionID)
    {
        super(dbAltConnect, sessionID);
    }
    
}
