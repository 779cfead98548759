/*
 * Adds no behaviour to DefaultMetaCustomTriangleDAO. The one-argument constructor forwards a null
 * alternative connection to the two-argument one, which only calls the superclass, and neither
 * declares a checked exception.
 */
package com.ixtedor.geo.dao.inference.tclassification.javadbimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.inference.tclassification.defaultimpl.DefaultMetaCustomTriangleDAO;

import java.util.UUID;

public class JavaDBMetaCustomTriangleDAO
    extends DefaultMetaCustomTriangleDAO
{

    public JavaDBMetaCustomTriangleDAO(UUID sessionID)
    {
        this (null, sessionID);
    }

    public JavaDBMetaCustomTriangleDAO(DBAlternativeConnection dbAltConn, UUID sessionID)
    {
        super(dbAltConn, sessionID);
    }
    
}
