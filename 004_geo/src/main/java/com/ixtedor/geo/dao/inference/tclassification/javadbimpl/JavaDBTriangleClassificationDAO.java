/*
 * Adds no behaviour to DefaultTriangleClassificationDAO. The one-argument constructor forwards a
 * null alternative connection to the two-argument one, which only calls the superclass, so its
 * SQLException and SessionException reach the caller unchanged.
 */
package com.ixtedor.geo.dao.inference.tclassification.javadbimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.inference.tclassification.defaultimpl.DefaultTriangleClassificationDAO;

import java.sql.SQLException;
import java.util.UUID;

public class JavaDBTriangleClassificationDAO
    extends DefaultTriangleClassificationDAO
{

    public JavaDBTriangleClassificationDAO(UUID sessionID)
        throws SQLException, SessionException
    {
        this (null, sessionID);
    }

    public JavaDBTriangleClassificationDAO(DBAlternativeConnection dbAltConn, UUID sessionID)
        throws SQLException, SessionException
    {
        super(dbAltConn, sessionID);
    }

}
