/*
 * Binds the shared graph classification DAO to the session's metamorphic classification service,
 * set in the constructor right after the superclass call so every inherited method forwards to it.
 */
package com.ixtedor.geo.dao.inference.graphinference.petrobr.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.service.ServiceFactory;

import java.sql.SQLException;
import java.util.UUID;

public class PetrobrMetamorphicClassificationServiceDao extends AbstractPetrobrGraphClassificationServiceDao {
  public PetrobrMetamorphicClassificationServiceDao(DBAlternativeConnection dbAltConn, UUID sessionId) throws SQLException {
    super(dbAltConn, sessionId);
    this.service = ServiceFactory.getInstance(sessionId).getMetamorphicClassificationService();
  }
}
