/*
 * Loads and saves the identification part of an igneous thin-section petrographic description:
 * observation, typer, edition dates, laboratory, rock class, petrographers and uses.
 * loadIdentification reads THIN_PETROG_DESCR, fills the petrographers from PLEN_AUTHOR through
 * getPetrographers on a second connection, and loads uses with a uses DAO picked by the rock class
 * index. saveIdentification updates that row, saves the uses the same way, then replaces the
 * PLEN_AUTHOR rows. SQL, naming and session errors reach callers wrapped in GenericException.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.impl.igneousmetamorphic;

import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.dictionary.IKnowledgeBase;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.geo.dao.datamodel.defaultimpl.igneousmetamorphic.DefaultIdentificationIgneousDAO;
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
import java.util.Iterator;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrIdentificationIgneousDao extends
		DefaultIdentificationIgneousDAO implements IPetrobrIdentificationDao {

	public PetrobrIdentificationIgneousDao(UUID sessionId)
			throws SQLException, NamingException, SessionException {
		super(sessionId);
	}




	/**
	 * Carrega a identificação de uma descrição.
	 * 
	 * @param idDescr
	 *            identificador da descrição associada à identificação
	 * @throws GenericException
	 *             exceção genérica de aplicação
	 * 
	 */
	@Override
	public Identification loadIdentification(Double idDescr)
			throws GenericException {
		Identification identification = dmFactory.newIdentification(sessionId);
		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {
			// A null idDescr means a new description: only the igneous rock class is set and no
			// connection is opened, so connData stays null for the finally block.
			if (idDescr == null) // new identification
				identification.setRockClass(metaDAO.getRockClassByID(IKnowledgeBase.ROCK_CLASS_IGNEOUS));
			else { // edit or read identification
				connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionId);
				String strQuery = "SELECT ID_DESCR, TX_OBSERVATION, ID_TYPER, DT_BEGIN_DESCR, DT_END_DESCR," +
						" ID_ROCK_CLASS, ID_LABORATORY" +
						" FROM THIN_PETROG_DESCR WHERE ID_DESCR =  ?";
				
				pstmt = connData.prepareStatement(strQuery);
				pstmt.setDouble(1, idDescr);
				rs = pstmt.executeQuery();
				// If no row matches, the fields keep their factory values, but uses are still
				// loaded below.
				if (rs.next()) {
					identification.setObservation(rs.getString("TX_OBSERVATION"));

					// A date rejected with IllegalArgumentException is stored as null instead of
					// failing the whole load.
					try {
						identification.setFirstEditionDate(rs.getDate("DT_BEGIN_DESCR"));
					} catch (IllegalArgumentException ex) {
						identification.setFirstEditionDate(null);
					}

					try {
						identification.setLastEditionDate(rs.getDate("DT_END_DESCR"));
					} catch (IllegalArgumentException ex) {
						identification.setLastEditionDate(null);
					}

					// getDouble returns 0 for SQL NULL, so wasNull is what tells an absent
					// laboratory from code 0; an absent one leaves the laboratory unset.
					Double idLab = rs.getDouble("ID_LABORATORY");
					if(!rs.wasNull())
						identification.setLaboratory(metaDAO.getLaboratoryByID(idLab));

					String typerID = rs.getString("ID_TYPER");
					identification.setTyper(metaDAO.getTyperByID(typerID));
					
					// getPetrographers opens its own connection while this one is still held.
					identification.setPetrographers(getPetrographers(idDescr));
					
					identification.setRockClass(metaDAO.getRockClassByID(rs.getInt("ID_ROCK_CLASS")));
					
				}
				
				// The uses DAO is chosen by the rock class index; the cast requires the rock class
				// to be an OntologyDefinedValueIndex.
				MetaUsesDAO metaUsesDAO = MetaModelDAOFactory.getDAOFactory(
						 ((OntologyDefinedValueIndex) identification.getRockClass()).getIndex(), dbAltConn, sessionId).getUsesDAO();
				identification.setUses( metaUsesDAO.getUses(idDescr) );
				
			}
		} catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (SessionException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (pstmt != null)
					pstmt.close();
			} catch (SQLException ex) {
				throw new GenericException(ex.getMessage(), ex);
			}
			// Reached with connData still null on the new-description path.
			ConnectionHelper.requestClose(connData, sessionId);
		}
		return identification;
	}

	
	
	/**
	 * Load the petrographers associated to a description.
	 * 
	 * @param idDescr identification description code
	 * @return a collection of DataUser of String
	 * @throws SQLException SQL error while loading petrographers
	 * @throws NamingException naming error while loading petrographers
	 */
	private Collection<DataUser> getPetrographers(Double idDescr) throws SQLException, NamingException {
		// Builds the list with one metaDAO lookup per PLEN_AUTHOR row, in result order; no rows
		// gives an empty list. SQL and naming errors propagate unwrapped to the caller.
		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Collection<DataUser> petrographers = new ArrayList<DataUser>(0);

		try {
			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionId);

			pstmt = connData.prepareStatement("SELECT ID_USER FROM PLEN_AUTHOR" +
					" WHERE ID_DESCR = ?");
			pstmt.setDouble(1, idDescr);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				String userId = rs.getString("ID_USER");
				petrographers.add( metaDAO.getPetrographerByID(userId) );
			}
		} finally {
			if (rs != null)
				rs.close();
			if (pstmt != null)
				pstmt.close();
			ConnectionHelper.requestClose(connData, sessionId);
		}
		return petrographers;
	}
	
	
	
	/**
	 * Salva uma descrição já existente.
	 */
	@Override
	public void saveIdentification(UUID sessionId, Double idDescr, Double idThin, Identification identification,
			Boolean isInUse, Collection<Integer> usesIndexes)	throws GenericException {
		// Connections and DAO lookups use the instance's session id, not the sessionId argument.
		Connection connData = null;
		PreparedStatement pstmt = null;
		try {
			connData = ConnectionHelper.requestDataConnection(dbAltConn, this.sessionId);
			// One database system date serves as the last edition date and as the default first
			// edition date.
			Date sysDate = sysDAO.getSystemDate();
			
			/* Save the identification data */
			String strQuery = "UPDATE THIN_PETROG_DESCR SET TX_OBSERVATION = ?," +
				" ID_TYPER = ?, DT_BEGIN_DESCR = ?, DT_END_DESCR = ?," +
				" ID_THIN = ?, IN_USE = ?, ID_LABORATORY = ?" +
				" WHERE ID_DESCR = ?";
			pstmt = connData.prepareStatement(strQuery);
			
			pstmt.setString(1, identification.getObservation());
			
			DataUser<String> typer = identification.getTyper();
			if (typer == null)
				pstmt.setNull(2, Types.VARCHAR);
			else 
				pstmt.setString(2, typer.getID());
			
			java.sql.Date firstEditionDate;
			// A first edition date already set is kept, so only the first save stamps it; e.g.
			// saved first on day A and again on day B, the row holds A as begin and B as end.
			if (identification.getFirstEditionDate() == null)
				firstEditionDate = new java.sql.Date(sysDate.getTime());
			else
				firstEditionDate = new java.sql.Date(identification.getFirstEditionDate().getTime());
			
			// The identification object is updated with the dates written, so the caller sees the
			// stored values.
			identification.setFirstEditionDate(firstEditionDate);
			java.sql.Date lastDate = new java.sql.Date(sysDate.getTime());
			identification.setLastEditionDate(sysDate);
			
			pstmt.setDate(3, firstEditionDate);
			pstmt.setDate(4, lastDate);
			pstmt.setDouble(5, idThin);
			int inUse;
			// IN_USE is stored as 1 for true and 0 for false.
			if (isInUse == true)
				inUse = 1;
			else
				inUse = 0;
			pstmt.setInt(6, inUse);
			// Without a laboratory the column is set to NULL.
			if (identification.getLaboratory() != null)
				pstmt.setDouble(7, identification.getLaboratory().getCode());
			else
				pstmt.setNull(7, Types.DOUBLE);
			
			pstmt.setDouble(8, idDescr);
			pstmt.executeUpdate();
			pstmt.close();

			
			/* Save the uses */
			MetaUsesDAO metaUsesDAO = MetaModelDAOFactory.getDAOFactory(
					 ((OntologyDefinedValueIndex) identification.getRockClass()).getIndex(), dbAltConn, this.sessionId).getUsesDAO();
			metaUsesDAO.saveUses(idDescr, usesIndexes);
			
			/* Save authors. PLEN_AUTHOR. */
			strQuery = "DELETE FROM PLEN_AUTHOR WHERE ID_DESCR = ?";
			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, idDescr);
			pstmt.executeUpdate();
			pstmt.close();
			
			if (identification.getPetrographers() != null) {
				Iterator authorIterator = identification.getPetrographers().iterator();
				while (authorIterator.hasNext()) {
					DataUser<String> user = (DataUser<String>) authorIterator.next();
					// Null entries are skipped; each author gets its own statement, closed before
					// the next one replaces pstmt.
					if (user != null) {
						strQuery = "INSERT INTO PLEN_AUTHOR (ID_DESCR, ID_USER)" +
							" VALUES (?, ?)";
						pstmt = connData.prepareStatement(strQuery);
						pstmt.setDouble(1, idDescr);
						pstmt.setString(2, user.getID());
						pstmt.executeUpdate();
						pstmt.close();
					}
				}
			}
			
		} catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (SessionException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} finally {
			try {
				// pstmt may already be closed here; under JDBC, closing a closed statement has no
				// effect.
				if (pstmt != null)
					pstmt.close();
				ConnectionHelper.requestClose(connData, this.sessionId);
			} catch (SQLException ex) {
				throw new GenericException(ex.getMessage(), ex);
			}
		}
	}

}
