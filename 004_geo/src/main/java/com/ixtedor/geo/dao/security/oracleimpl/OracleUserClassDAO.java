/*
 * Thin subclass of DefaultUserClassDAO adding no behavior; both factories build it when neither
 * Petrobr flag is set, and the session-only constructor passes a null connection.
 */
package com.ixtedor.geo.dao.security.oracleimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.security.defaultimpl.DefaultUserClassDAO;

import java.util.UUID;

/**
 * @Implements ItfUserClassDAO 
 */
public class OracleUserClassDAO extends DefaultUserClassDAO{
   
  public OracleUserClassDAO (UUID sessionID){
    this (null, sessionID);
  }
  
  public OracleUserClassDAO (DBAlternativeConnection dbAltConn, UUID sessionID){
    super(dbAltConn, sessionID);
  }
}
