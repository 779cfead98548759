/*
 * Adds no behaviour to DefaultTriangleClassificationDAO. The one-argument constructor forwards a
 * null alternative connection to the two-argument one, which only calls the superclass, so the
 * superclass's SQLException and SessionException reach the caller unchanged.
 */
package com.ixtedor.geo.dao.inference.tclassification.oracleimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.inference.tclassification.defaultimpl.DefaultTriangleClassificationDAO;

import java.sql.SQLException;
import java.util.UUID;

public class OracleTriangleClassificationDAO
    extends DefaultTriangleClassificationDAO
{

    public OracleTriangleClassificationDAO(UUID sessionID)
        throws SQLException, SessionException
    {
        this (null, sessionID);
    }

    public OracleTriangleClassificationDAO(DBAlternativeConnection dbAltConnect, UUID sessionID)
        throws SQLException, SessionException
    {
        super(dbAltConnect, sessionID);
    }

}
