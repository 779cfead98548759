/*
 * Declares reads of system database facts: the update as a String, the version as an Integer and
 * the date as a Date. Each read goes through a DBAlternativeConnection and a session UUID.
 */
package com.ixtedor.geo.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;

import java.util.Date;
import java.util.UUID;

public interface IOldSystemService {
    String getSystemDatabaseUpdate(DBAlternativeConnection altConn, UUID sessionID) throws PropertyFileMissingException, GenericException;

    Integer getSystemDatabaseVersion(DBAlternativeConnection altConn, UUID sessionID) throws PropertyFileMissingException, GenericException;

    Date getSystemDate(DBAlternativeConnection altConn, UUID sessionID) throws PropertyFileMissingException, GenericException;
}
