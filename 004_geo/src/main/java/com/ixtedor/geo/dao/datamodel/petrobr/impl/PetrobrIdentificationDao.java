/*
 * Reads and writes the identification of one thin-section description. The THIN_PETROG_DESCR row
 * holds the observation, typer, dates, rock class and laboratory, PLEN_AUTHOR holds one row per
 * petrographer, and the uses go through a MetaUsesDAO chosen by the rock class index. Stored IDs
 * are turned into metadata objects through metaDAO. Both public methods wrap SQL, naming and
 * session failures in GenericException with the original as its cause. Loading runs the main
 * query, then getPetrographers on a second connection, then the uses. Saving updates the row,
 * saves the uses and then replaces the author rows, all on one connection.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.impl;

import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.dictionary.IKnowledgeBase;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultIdentificationDAO;
import com.ixtedor.geo.dao.datamodel.petrobr.IPetrobrIdentificationDao;
import com.ixtedor.geo.dao.metamodel.MetaModelDAOFactory;
import com.ixtedor.geo.dao.metamodel.MetaUsesDAO;
import com.ixtedor.geo.model.datamodel.Identification;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Implementação do DAO para recuperar informações identificadoras das lâminas no modelo PETROBRAS
 */

public class PetrobrIdentificationDao extends DefaultIdentificationDAO implements IPetrobrIdentificationDao {

	public PetrobrIdentificationDao(UUID sessionId) throws SQLException, NamingException, SessionException {
		super(sessionId);
	}
	
	@Override
	public Identification loadIdentification(Double idLaminaDescr) throws GenericException {
		// Created before any query, so a null ID or a missing row still returns an object rather
		// than null.
		Identification identification = dmFactory.newIdentification(sessionId);
		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		try {
			if (idLaminaDescr == null) {
				// A null ID means a new description: only the rock class is set, to sedimentary,
				// and no connection is opened.
				identification.setRockClass(metaDAO.getRockClassByID(IKnowledgeBase.ROCK_CLASS_SEDIMENTARY));
				
			} else {	
				//get alternative context connection
				connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionId);
				
				//statement for access the database and return one identification
				String strQuery = "SELECT ID_DESCR, TX_OBSERVATION, ID_TYPER, DT_BEGIN_DESCR, DT_END_DESCR, ID_ROCK_CLASS, ID_LABORATORY FROM THIN_PETROG_DESCR WHERE ID_DESCR =  ?";
				pstmt = connData.prepareStatement(strQuery);
				pstmt.setDouble(1, idLaminaDescr);
				rs = pstmt.executeQuery();
				
				if (rs.next()){
					identification.setObservation(rs.getString("TX_OBSERVATION"));
					
					try{
						identification.setFirstEditionDate(rs.getDate("DT_BEGIN_DESCR"));
					}catch(IllegalArgumentException ex){
						identification.setFirstEditionDate(null);
					}					
					try{
						identification.setLastEditionDate(rs.getDate("DT_END_DESCR"));
					}catch(IllegalArgumentException ex){
						identification.setLastEditionDate(null);
					}
					
					Double idLab = rs.getDouble("ID_LABORATORY");
					// getDouble gives 0 for SQL NULL, so wasNull leaves the laboratory unset
					// instead of looking up ID 0.
					if(!rs.wasNull()){
						identification.setLaboratory(metaDAO.getLaboratoryByID(idLab));
						
					}
					//start/initialize the typer
					String typerID = rs.getString("ID_TYPER");
					identification.setTyper(metaDAO.getTyperByID(typerID));
					
					//start/initialize the petrographer list
					identification.setPetrographers(getPetrographers(idLaminaDescr));
					
					//retrieve the RockClass
					identification.setRockClass(metaDAO.getRockClassByID(rs.getInt("ID_ROCK_CLASS")));
				}
				
				// Retorna o DAO de usos compatível com a RockClass que está sendo
				// utilizada.
				MetaUsesDAO metaUsesDAO = MetaModelDAOFactory.getDAOFactory(
					((OntologyDefinedValueIndex)identification.getRockClass()).getIndex(), dbAltConn, sessionId).getUsesDAO();
				// This runs even when no row matched, so it depends on the rock class already on
				// the identification. That rock class must be a non-null
				// OntologyDefinedValueIndex, or the cast or the call fails.
				identification.setUses(metaUsesDAO.getUses(idLaminaDescr));
			}
		} catch (SQLException e) {
			throw new GenericException(e.getMessage(),e); 
		} catch (NamingException e) {
			throw new GenericException(e.getMessage(),e); 
	    } catch (SessionException e) {
			throw new GenericException(e.getMessage(),e); 
		} finally {
			try{
				if(rs != null) rs.close();
				if(pstmt != null) pstmt.close();
			} catch (SQLException e){
				throw new GenericException(e.getMessage(),e); 
			}
			ConnectionHelper.requestClose(connData, sessionId);
		}
		
		return identification;
	}

	/**
	 * Recupera a lista de pessoas responsáveis pela descrição/elaboração da lâmina
	 * @param idLaminaDescr
	 * @return
	 * @throws SQLException
	 * @throws NamingException
	 */
	@SuppressWarnings("unchecked")
	private Collection<DataUser> getPetrographers(Double idLaminaDescr)
			throws SQLException, NamingException {
		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		// Returns an empty list when the description has no author rows.
		Collection<DataUser> petrographers = new ArrayList<DataUser>(0);
		
		try{
			//get alternative context connection (datawarehouse)
			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionId);
		
			//statement for access the database and return the petrographer list of a given thin description
			String strQuery = "SELECT ID_USER FROM PLEN_AUTHOR WHERE ID_DESCR = ?";
			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, idLaminaDescr);
			
			rs = pstmt.executeQuery();
			
			
			// The query has no ORDER BY, so petrographers come back in whatever order the database
			// returns them.
			while (rs.next()){
				String userId = rs.getString("ID_USER");
				petrographers.add(metaDAO.getPetrographerByID(userId));
			}			
		}finally {
			if(rs != null) rs.close();
			if(pstmt != null) pstmt.close();
			ConnectionHelper.requestClose(connData, sessionId);
		}
			
		return petrographers;
	}
	
	@Override
	public void saveIdentification(UUID sessionId, Double idLaminaDescr, Double idLamina, Identification identification, Boolean isInUse, Collection<Integer> uses) throws GenericException {
		Connection connData = null;
		PreparedStatement pstmt = null;
		
		try {
			//get alternative context connection
			connData = ConnectionHelper.requestDataConnection(dbAltConn, this.sessionId);
			// One system date serves as the default first edition date and is always used as the
			// last edition date.
			Date sysDate = sysDAO.getSystemDate();
			
			//save the paramaters for THIN_PETROG_DESCR
			String strQuery = "UPDATE THIN_PETROG_DESCR SET TX_OBSERVATION = ?, ID_TYPER = ?, DT_BEGIN_DESCR = ?, DT_END_DESCR = ?, ID_THIN = ?, IN_USE = ?, ID_LABORATORY = ? WHERE ID_DESCR = ?";
			pstmt = connData.prepareStatement(strQuery);
			pstmt.setString(1, identification.getObservation());
			
			//update the typer
			DataUser<String> typer = identification.getTyper();
			if(typer == null){
				pstmt.setNull(2, Types.VARCHAR);
			} else {
				pstmt.setString(2, typer.getID());
			}
			
			java.sql.Date firstEditionDate;
			if (identification.getFirstEditionDate() != null){
				firstEditionDate = new java.sql.Date(identification.getFirstEditionDate().getTime());
			} else {
				firstEditionDate = new java.sql.Date(sysDate.getTime());
			}
			// The identification is updated in place, so after saving the caller holds the dates
			// that were written.
			identification.setFirstEditionDate(firstEditionDate);
			java.sql.Date lastDate = new java.sql.Date(sysDate.getTime());
			identification.setLastEditionDate(sysDate);
			
			pstmt.setDate(3, firstEditionDate); 
			pstmt.setDate(4, lastDate); 
			// idLamina, isInUse and idLaminaDescr are unboxed in this block, so a null in any of
			// them throws NullPointerException before the update runs.
			pstmt.setDouble(5, idLamina);
			
			int inUse;
			if (isInUse)
				inUse = 1;
			else 
				inUse = 0;
			
			
			pstmt.setInt(6, inUse);
			if(identification.getLaboratory() != null){
				pstmt.setDouble(7, identification.getLaboratory().getCode());
			}else{
				pstmt.setNull(7, Types.DOUBLE);
			}
			
			
			pstmt.setDouble(8, idLaminaDescr);
			// This is only an UPDATE. If no row has this ID_DESCR, nothing is written and the zero
			// count is ignored, while the uses and authors are still saved.
			pstmt.executeUpdate();
			pstmt.close();
			
			// Retorna o DAO de usos compatível com a RockClass que está sendo
			// utilizada.
			MetaUsesDAO metaUsesDAO = MetaModelDAOFactory.getDAOFactory(
				((OntologyDefinedValueIndex)identification.getRockClass()).getIndex(), dbAltConn, this.sessionId).getUsesDAO();
			
			// Saves the uses argument, not any uses held on the identification.
			metaUsesDAO.saveUses(idLaminaDescr, uses);
			
			//remove the previous author entries associated with this LaminaDescription
			strQuery = "DELETE FROM PLEN_AUTHOR WHERE ID_DESCR = ?";
			// Deleting first makes the insert loop below replace the author set. For example, two
			// stored authors and one given author leave a single row.
			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, idLaminaDescr);
			pstmt.executeUpdate();
			pstmt.close();
			
			//save the paramenters for PLEN_AUTHOR
			if (identification.getPetrographers() != null){
				for(DataUser<String> user : identification.getPetrographers()){
					// Null entries are skipped, and duplicates are inserted as given.
					if(user != null){
						strQuery = "INSERT INTO PLEN_AUTHOR (ID_DESCR, ID_USER) VALUES (?, ?)";
						pstmt = connData.prepareStatement(strQuery);
						pstmt.setDouble(1, idLaminaDescr);
						pstmt.setString(2, user.getID());
						pstmt.executeUpdate();
						pstmt.close();
					}
				}
			}
		} catch (SQLException e) {
			throw new GenericException(e.getMessage(),e); 
	    } catch (NamingException e) {
			throw new GenericException(e.getMessage(),e); 
		} catch (SessionException e) {
			throw new GenericException(e.getMessage(),e); 
		} finally {
			try{
				// pstmt may already have been closed above, and closing a closed JDBC statement
				// has no effect.
				if(pstmt != null)pstmt.close();
				ConnectionHelper.requestClose(connData, this.sessionId);
				
			} catch (SQLException e){
				throw new GenericException(e.getMessage(),e); 
			}
		}
	}

}
