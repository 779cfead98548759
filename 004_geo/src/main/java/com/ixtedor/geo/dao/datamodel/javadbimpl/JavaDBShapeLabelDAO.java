/*
 * JavaDB variant of the shape label DAO made of two constructors that forward to the Default
 * parent, with the session-only one passing a null alternative connection.
 */
package com.ixtedor.geo.dao.datamodel.javadbimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultShapeLabelDAO;

import java.sql.SQLException;
import java.util.UUID;

public class JavaDBShapeLabelDAO extends DefaultShapeLabelDAO {
	public JavaDBShapeLabelDAO(UUID sessionID) throws SQLException {
		this(null, sessionID);
	}
	public JavaDBShapeLabelDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException {
		super(dbAltConn, sessionID);
	}
}
