/*
 * Petrobr composition DAO that reuses the default implementation with two changes. It computes new
 * composition keys per description with a MAX + 1 query. It returns an empty Composition for the
 * given rock class when no description ID is supplied. Saving and the existence check delegate
 * unchanged.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.impl;

import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultCompositionDAO;
import com.ixtedor.geo.dao.datamodel.petrobr.IPetrobrCompositionDao;
import com.ixtedor.geo.model.datamodel.Composition;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Implementação do DAO para recuperar e atualizar informações sobre a composição subjacente
 * das lâminas PETROBRAS
 */
public class PetrobrCompositionDao extends DefaultCompositionDAO implements IPetrobrCompositionDao {
	
	public PetrobrCompositionDao(UUID sessionId) throws SQLException, NamingException, SessionException {
		super(sessionId);
	}

	/**
	 * Retorna o próximo ID da tabela para a descrição informada (1 quando não houver registros)
	 */
	@Override
	protected Integer getNextID(double idDescription, String compositionTable, String pkCompositionColumnName) throws SQLException, NamingException {
		
		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Integer id = null;
		
		try{
			//get alternative context connection
			connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);
			
			//statement for access the database and return the next id
			String strQuery = "SELECT MAX(" + pkCompositionColumnName + ") + 1 FROM "	+ 
				compositionTable + " WHERE ID_DESCR = ?";
			
			// The table and column names are concatenated into the SQL and only the description ID
			// is bound. For example, rows with keys 1 to 4 for the description give 5.
			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, idDescription);
			rs = pstmt.executeQuery();
			
			if (rs.next()) {
				// An aggregate query returns a row even when nothing matches. MAX is then SQL
				// NULL, NULL + 1 stays NULL, and getInt reports that as 0.
				id = rs.getInt(1);
			}
			
			if (id == null) {
				id = 1;
			} else {
				// Maps that 0 to 1, so the first row for a description gets key 1.
				if (id == 0) {
					id = 1;
				}
			}
		} finally {
			if(rs != null) rs.close();
			if(pstmt != null)pstmt.close();
			ConnectionHelper.requestClose(connData, this.sessionID);
		}
		return id;
	}
	
	@Override
	public Composition getComposition(Double idDescription, Integer idRockClass) throws SQLException, NamingException {
		Composition composition = null;
		
		if (idDescription == null) {
			// A null ID skips the query, and a new Composition is built for the rock class and
			// session.
			composition = dmFactory.newComposition(idRockClass, sessionID);
		} else {
			composition = super.getComposition(idDescription, idRockClass);
		}
		
		return composition;
	}
	
	@Override
	public void saveComposition(Double idLaminaDescription, Composition composition) throws SQLException, NamingException {
		super.saveComposition(idLaminaDescription, composition);
	}
	
	@Override
	public boolean existsComposition(Double idSampleDescription) throws SQLException, NamingException {
		boolean result = false;
		
		result = super.existsComposition(idSampleDescription);
		
		return result;
	}
	
}
