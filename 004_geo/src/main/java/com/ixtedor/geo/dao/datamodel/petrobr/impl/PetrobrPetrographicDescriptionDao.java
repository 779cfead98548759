/*
 * Reads, lists, creates and deletes petrographic description rows in THIN_PETROG_DESCR for this
 * data-model variant, and takes other behaviour from DefaultPetrographicDescriptionDAO. Each query
 * method asks ConnectionHelper for its own data connection using dbAltConn and sessionID, and
 * hands it back in a finally block. Creating a description runs savePetrographicDescription, which
 * calls createDescriptionName; that method gets a letter suffix from getDescriptionSuffix and a
 * fresh code from getNextID before the row is inserted. Loading pairs a description with its thin
 * and sets the in-use flag through verifyPetrographicDescriptionUse. Listing only returns rock
 * class 3, and the basin, field, origin, unit and thin listing variants throw
 * UnsupportedOperationException.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.impl;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.dictionary.IKnowledgeBase;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.i18n.LocaleManager;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.geo.beans.IDDescription;
import com.ixtedor.geo.dao.datamodel.DataModelDAOFactory;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultPetrographicDescriptionDAO;
import com.ixtedor.geo.dao.datamodel.petrobr.IPetrobrPetrographicDescriptionDao;
import com.ixtedor.geo.model.datamodel.IPetrobrIgneousMetamorphicCompositionItem;
import com.ixtedor.geo.model.datamodel.LaboratorialAnalysisRequestSet;
import com.ixtedor.geo.model.datamodel.MagmaPlacement;
import com.ixtedor.geo.model.datamodel.MagmaPlacementCompositionEvidenceSet;
import com.ixtedor.geo.model.datamodel.MagmaPlacementMicroscopicEvidenceSet;
import com.ixtedor.geo.model.datamodel.Petrogenesis;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.TechnicalReport;
import com.ixtedor.geo.model.datamodel.Thin;
import com.ixtedor.geo.model.datamodel.ThinIdentification;
import com.ixtedor.geo.model.datamodel.part.Part;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrPetrographicDescriptionDao extends
		DefaultPetrographicDescriptionDAO implements
		IPetrobrPetrographicDescriptionDao {

	public PetrobrPetrographicDescriptionDao(UUID sessionId)
			throws SQLException, SessionException {
		// A null alternative connection is passed on to the two-argument constructor.
		this(null, sessionId);
	}

	public PetrobrPetrographicDescriptionDao(DBAlternativeConnection dbAltConn,
			UUID sessionId) throws SQLException, SessionException {
		super(dbAltConn, sessionId);
	}

	@Override
	public boolean isUnique(String descriptionName) throws SQLException,
			NamingException {
		return super.isUnique(descriptionName);
	}

	@Override
	public PetrographicDescription loadPetrographicDescription(Thin thin,
			IDObject petrdescrID) throws GenericException {
		PetrographicDescription petrDescr = super.loadPetrographicDescription(
				thin, petrdescrID);
		// The parent load leaves the in-use flag unset, so it is read from the IN_USE column here.
		petrDescr.setInUse(this.verifyPetrographicDescriptionUse(petrdescrID));

		return petrDescr;
	}
	
	@Override
	public PetrographicDescription
			loadPetrographicDescription(IDObject petrdescrID, boolean loadParent)
			throws SQLException, NamingException, SessionException, GenericException
	{
		// The thin id is looked up from the description row first. The thin is then loaded through
		// the sedimentary rock-class DAO factory, with the same alternative connection and
		// session.
		Thin thin = DataModelDAOFactory
				.getDAOFactory(IKnowledgeBase.ROCK_CLASS_SEDIMENTARY, dbAltConn,sessionID) 
				.getThinDAO(sessionID)
				.getThin(
					getThinID(petrdescrID)
				);

		
		// The thin identification is attached only when the caller asks for the parent.
		if (loadParent) {
			ThinIdentification thinIdent = DataModelDAOFactory
			.getDAOFactory(IKnowledgeBase.ROCK_CLASS_SEDIMENTARY, this.dbAltConn, this.sessionID)
				.getThinIdentificationDao(this.sessionID)
					.getThinIdentification(thin);

			thin.setThinIdentification(thinIdent);
		}
		
		// The factory builds the description from the thin and id alone. Parts are fetched
		// separately through getParts.
		PetrographicDescription petrDescr = 
			dmFactory.newPetrographicDescription(
					thin, 
					petrdescrID
			);

		petrDescr.setInUse(this.verifyPetrographicDescriptionUse(petrdescrID));
		
		return petrDescr;
	}

	@Override
	public boolean verifyPetrographicDescriptionUse(IDObject petrDescrID)
			throws GenericException {
		// A description with no code cannot have a row, so it reports not in use without running a
		// query.
		if (petrDescrID.getCode() == null) {
			return false;
		}

		boolean bResult = false;

		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			connData = ConnectionHelper.requestDataConnection(dbAltConn,
					sessionID);

			String strQuery = "SELECT IN_USE FROM THIN_PETROG_DESCR WHERE ID_DESCR = ?";

			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, petrDescrID.getCode());
			rs = pstmt.executeQuery();
			if (rs.next()) {

				// getInt returns 0 for SQL NULL, so wasNull is checked as well. Only a stored 1
				// counts as in use, and a missing row also gives false.
				Integer inValue = rs.getInt("IN_USE");

				if (!rs.wasNull() && inValue == 1) {
					bResult = true;
				}
			}
		} catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch (NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} finally {
			try {
				// The result set and statement are closed before the connection goes back to
				// ConnectionHelper.
				if (rs != null) {
					rs.close();
				}
				if (pstmt != null) {
					pstmt.close();
				}
			} catch (SQLException ex) {
				throw new GenericException(ex.getMessage(), ex);
			}
			ConnectionHelper.requestClose(connData, sessionID);
		}

		return bResult;

	}
	
	@Override
	public IDDescription[] getDescriptionIDs(IDObject thin) throws
		GenericException, SessionException {
	
	// A null thin returns null. A thin with no matching rows returns an empty array.
	if (thin == null) {
		return null;
	}
	IDDescription[] arResultIDs = null;
	
	ArrayList<IDDescription> colIDs = new ArrayList<IDDescription>();
	
	Connection connData = null;
	PreparedStatement pstmt = null;
	ResultSet rset = null;
	try {
		connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
		
		// Only rock class 3 rows for the thin are listed, sorted by description name.
		String sqlQuery = "SELECT ID_DESCR CODE, NM_DESCR NAME, ID_ROCK_CLASS FROM THIN_PETROG_DESCR" +
		                  " WHERE (ID_ROCK_CLASS = 3) AND ID_THIN = ? ORDER BY NM_DESCR";
		
		pstmt = connData.prepareStatement(sqlQuery);
		pstmt.setDouble(1, thin.getCode());
		
		rset = pstmt.executeQuery();
		
		while (rset.next()) {
			
			Double intID = rset.getDouble("CODE");
			String strName = rset.getString("NAME");
			// A NULL rock class reads as 0 because getInt is used.
			Integer intRockClass = rset.getInt("ID_ROCK_CLASS");

			
			IDObject idObj = new IDObject(intID, strName);
			IDDescription idDescr = new IDDescription(idObj, intRockClass);

			colIDs.add(idDescr);
		}
		
		arResultIDs = colIDs.toArray(new IDDescription[0]);
		

	} catch (java.sql.SQLException ex) {
		throw new GenericException(ex.getMessage(), ex);
	} catch (NamingException ex) {
		throw new GenericException(ex.getMessage(), ex);
	} finally {
		try {
			if (rset != null) {
				rset.close();
			}
			if (pstmt != null) {
				pstmt.close();
			}
		} catch (java.sql.SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
		ConnectionHelper.requestClose(connData, sessionID);
	}

	return arResultIDs;	
	
}

@Override
public IDDescription[] getDescriptionIDs(IDObject thin, DataUser user)
		throws GenericException {
	if (thin == null) {
		return null;
	}
	IDDescription[] arResultIDs = null;

	ArrayList<IDDescription> colIDs = new ArrayList<IDDescription>();

	Connection connData = null;
	PreparedStatement pstmt = null;
	ResultSet rset = null;
	try {
		connData = ConnectionHelper
				.requestDataConnection(this.dbAltConn, this.sessionID);

		String sqlQuery = "SELECT IDEN.ID_DESCR CODE," +
				" IDEN.NM_DESCR NAME, ID_ROCK_CLASS" +
				" FROM THIN_PETROG_DESCR IDEN, PLEN_AUTHOR AUTH" +
				" WHERE IDEN.ID_THIN = ? AND IDEN.ID_DESCR = AUTH.ID_DESCR" +
				" AND AUTH.ID_USER = ? " +
				" AND (ID_ROCK_CLASS = 3) ORDER BY IDEN.NM_DESCR";

		pstmt = connData.prepareStatement(sqlQuery);
		pstmt.setDouble(1, thin.getCode());
		pstmt.setString(2, (String)user.getID());

		rset = pstmt.executeQuery();

		while (rset.next()) {

			Double intID = rset.getDouble("CODE");
			String strName = rset.getString("NAME");
			Integer intRockClass = rset.getInt("ID_ROCK_CLASS");

			IDObject idObj = new IDObject(intID, strName);
			IDDescription idDescr = new IDDescription(idObj, intRockClass);

			colIDs.add(idDescr);
		}

		arResultIDs = colIDs.toArray(new IDDescription[0]);

	} catch (java.sql.SQLException ex) {
		throw new GenericException(ex.getMessage(), ex);
	} catch (NamingException ex) {
		throw new GenericException(ex.getMessage(), ex);
	} finally {
		try {
			if (rset != null) {
				rset.close();
			}
			if (pstmt != null) {
				pstmt.close();
			}
		} catch (java.sql.SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
		ConnectionHelper.requestClose(connData, sessionID);
	}

	return arResultIDs;

}

	/**
	 * Every listing variant from here to getDescriptionIDsFromThin is unsupported in this variant
	 * and throws UnsupportedOperationException.
	 */
	@Override
	public IDDescription[] getDescriptionIDs() throws GenericException,
			SessionException {
		throw new UnsupportedOperationException("Not supported.");
	}

	@Override
	public IDDescription[] getDescriptionIDsFromBasin(IDObject basin)
			throws GenericException, SQLException, NamingException,
			SessionException {
		throw new UnsupportedOperationException("Not supported.");
	}

	@Override
	public IDDescription[] getDescriptionIDsFromField(IDObject basin,
			IDObject field) throws GenericException, SessionException {
		throw new UnsupportedOperationException("Not supported.");
	}

	@Override
	public IDDescription[] getDescriptionIDsFromOrigin(IDObject basin,
			IDObject field, IDObject origin) throws GenericException,
			SessionException {
		throw new UnsupportedOperationException("Not supported.");
	}

	@Override
	public IDDescription[] getDescriptionIDsFromUnit(IDObject basin,
			IDObject field, IDObject origin, IDObject unit)
			throws GenericException, SessionException {
		throw new UnsupportedOperationException("Not supported.");
	}

	@Override
	public IDDescription[] getDescriptionIDsFromThin(IDObject basin,
			IDObject field, IDObject origin, IDObject unit, IDObject thin)
			throws GenericException, SessionException {
		throw new UnsupportedOperationException("Not supported.");
	}

	@Override
	public IDObject getThinID(IDObject descriptionID) throws SQLException,
			NamingException {
		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		IDObject id = null;

		try {

			connData = ConnectionHelper.requestDataConnection(dbAltConn,
					sessionID);
			String sqlQuery = "SELECT ID_THIN FROM THIN_PETROG_DESCR WHERE ID_DESCR = ?";
			pstmt = connData.prepareStatement(sqlQuery);
			pstmt.setDouble(1, descriptionID.getCode());
			rs = pstmt.executeQuery();

			if (rs.next()) {
				id = new IDObject(rs.getDouble(1), "Not loaded.");
			}

		} finally {
			if (rs != null) {
				rs.close();
			}
			if (pstmt != null) {
				pstmt.close();
			}
			ConnectionHelper.requestClose(connData, sessionID);
		}

		return id;

	}

	@Override
	public IDObject savePetrographicDescription(IDObject idDescr,
			Integer idRockClass, Thin thin, Date firstEditionDate)
			throws SQLException, NamingException {

		if (idDescr != null && idDescr.getCode() != null) {
			return idDescr;
		}

		Connection connData = null;
		PreparedStatement pstmt = null;

		try {

			{
				connData = ConnectionHelper.requestDataConnection(dbAltConn,
						sessionID);

				// The thin must carry a thin id, and idRockClass must be non-null because it is
				// unboxed when bound.
				Double thinID = thin.getThinID().getCode();

				// The system date from sysDAO is cast to java.sql.Date so that it can be bound
				// directly.
				java.sql.Date sysDate = (java.sql.Date) sysDAO.getSystemDate();

				// The generated name takes its date from firstEditionDate whenever it is given,
				// matching DT_BEGIN_DESCR. Otherwise the database system date is used.
				if (firstEditionDate != null) {
					idDescr = this.createDescriptionName(thin, firstEditionDate);
				} else {
					idDescr = this.createDescriptionName(thin, sysDate);
				}

				String strQuery = "INSERT INTO THIN_PETROG_DESCR"
						+ " (ID_DESCR, NM_DESCR, DT_BEGIN_DESCR, DT_END_DESCR, ID_THIN, ID_ROCK_CLASS)"
						+ " VALUES (?, ?, ?, ?, ?, ?)";

				pstmt = connData.prepareStatement(strQuery);

				pstmt.setDouble(1, idDescr.getCode());
				pstmt.setString(2, idDescr.getName());

				if (firstEditionDate != null) {
					pstmt.setDate(3, new java.sql.Date(firstEditionDate
							.getTime()));
				} else {
					pstmt.setDate(3, sysDate);
				}
				// DT_END_DESCR always gets the database system date, even when an earlier
				// first-edition date fills DT_BEGIN_DESCR.
				pstmt.setDate(4, sysDate);
				pstmt.setDouble(5, thinID);
				pstmt.setDouble(6, idRockClass);

				pstmt.executeUpdate();

			}

		} finally {
			if (pstmt != null)
				pstmt.close();
			ConnectionHelper.requestClose(connData, sessionID);
		}

		return idDescr;

	}

	private IDObject createDescriptionName(Thin thin, Date firstDescr)
			throws SQLException, NamingException {

		IDObject idDescr = new IDObject();

		Double thinId = thin.getThinID().getCode();
		String strOrigin = thin.getThinIdentification().getOrigin();
		String strThin = thin.getThinID().getName();

		String strName = LocaleManager.toYYYY_MM_DD(firstDescr) + " - "
				+ strOrigin + " - " + strThin + " - "
				+ getDescriptionSuffix(thinId, firstDescr);

		Double intCode = getNextID();

		idDescr.setCode(intCode);
		idDescr.setName(strName);

		return idDescr;

	}

	/**
	 * Finds the next letter by reading the names of descriptions with the same thin and the same
	 * DT_BEGIN_DESCR, sorted by name, and stepping past the last one. For example, if "… - A" and
	 * "… - B" exist, the last is "… - B" and the result is "C". With no such rows the result is
	 * "A".
	 */
	private String getDescriptionSuffix(Double thinID, Date firstDescr)
			throws SQLException, NamingException {
		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		List<String> lstDescNames = new ArrayList<String>();

		try {

			connData = ConnectionHelper.requestDataConnection(dbAltConn,
					sessionID);

			String strQuery = "SELECT NM_DESCR"
					+ " FROM THIN_PETROG_DESCR" + " WHERE ID_THIN = ?"
					+ " AND DT_BEGIN_DESCR = ?"
					+ " ORDER BY NM_DESCR";

			pstmt = connData.prepareStatement(strQuery);
			
			pstmt.setDouble(1, thinID);
			// The date must match exactly the value written to DT_BEGIN_DESCR, or earlier
			// descriptions from the same day are missed and a suffix repeats.
			pstmt.setDate(2, new java.sql.Date(firstDescr.getTime()));

			rs = pstmt.executeQuery();

			while (rs.next()) {
				lstDescNames.add(rs.getString(1));
			}

		} finally {
			if (rs != null) {
				rs.close();
			}
			if (pstmt != null) {
				pstmt.close();
			}
			ConnectionHelper.requestClose(connData, sessionID);
		}

		String lastDesc = "";
		if (lstDescNames.size() > 0) {
			lastDesc = lstDescNames.get(lstDescNames.size() - 1);
		}

		char c = 'A';
		// The trim check covers the empty case, where lastDesc is still "" and the letter stays
		// 'A'.
		if (!lastDesc.trim().equals("")) {

			int pos = lastDesc.lastIndexOf("-");

			// The first character after the last hyphen, trimmed, is the previous suffix. It is
			// advanced by one character code.
			c = lastDesc.substring(pos + 1, lastDesc.length()).trim().charAt(0);
			c++;
		}

		return String.valueOf(c);

	}

	@Override
	public Double getNextID() throws SQLException, NamingException {
		Connection connData = null;
		Statement stmt = null;
		ResultSet rs = null;

		PreparedStatement pstmtVerify = null;

		ResultSet rsVerify = null;

		Double id = null;
		try {

			connData = ConnectionHelper.requestDataConnection(dbAltConn,
					sessionID);

			String strQuery = "SELECT SQ_PDPL_CD_DES_PET_LAM.NEXTVAL FROM dual";

			String strQueryVerify = "SELECT ID_DESCR FROM THIN_PETROG_DESCR WHERE ID_DESCR = ?";

			while (id == null) {

				// A new statement and result set are created on each pass and closed at the end of
				// that pass. The finally block closes whichever are still open if an exception
				// interrupts the loop.
				stmt = connData.createStatement();
				rs = stmt.executeQuery(strQuery);

				if (rs.next()) {
					id = rs.getDouble(1);
					pstmtVerify = connData.prepareStatement(strQueryVerify);
					pstmtVerify.setDouble(1, id);
					rsVerify = pstmtVerify.executeQuery();
					if (rsVerify.next()) {
						id = null; // cod existe, gera de novo.
					}
					rsVerify.close();
					pstmtVerify.close();
				}
				rs.close();
				stmt.close();

			}
		} finally {
			if (rs != null) {
				rs.close();
			}
			if (rsVerify != null) {
				rsVerify.close();
			}
			if (stmt != null) {
				stmt.close();
			}
			if (pstmtVerify != null) {
				pstmtVerify.close();
			}
			ConnectionHelper.requestClose(connData, sessionID);
		}

		return id;
	}

	@Override
	public boolean removePetrographicDescription(IDObject id) throws SQLException,
			NamingException, SessionException {
		
		Connection connData = null;
		PreparedStatement pstmt = null;

		int count = 0;
		try {
			connData = ConnectionHelper.requestDataConnection(this.dbAltConn,
					this.sessionID);
			if (id == null) {
				throw new RuntimeException("Invalid argument.");
			}

			String strQuery = "DELETE FROM THIN_PETROG_DESCR WHERE ID_DESCR = ?";
			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, id.getCode());

			count = pstmt.executeUpdate();
		} finally {

			if (pstmt != null) {
				pstmt.close();
			}
			ConnectionHelper.requestClose(connData, this.sessionID);
		}

		if (count > 0) {
			this.log.log(this.usrCurrent.getUsername(),
					"Description deleted: " + id.getName());
			return true;
		}

		return false;
	}

	@Override
	public int countDescriptions() throws GenericException {
		return super.countDescriptions();
	}

	@Override
	public void saveAllParts(PetrographicDescription description)
			throws SQLException, NamingException, GenericException,
			SessionException {
		// Saving all parts at once is unsupported in this variant.
		throw new UnsupportedOperationException("Not supported.");
	}

	@Override
	public List<Part> getParts(Thin thin, IDObject idDescr, Class... cl) 
		throws GenericException, SessionException {

		PetrographicDescription pResult = dmFactory
				.newPetrographicDescription(thin, idDescr);

		List<Part> lstParts = new ArrayList<Part>();
		
		try {

			lstParts = super.getCommonParts(pResult, lstParts, cl);

			for (Class c : cl) {
				if (c == LaboratorialAnalysisRequestSet.class) {
					LaboratorialAnalysisRequestSet laboratorialAnalysisRequestSet = daoFactory
							.getLaboratorialAnalysisDAO(sessionID)
							.loadLaboratorialAnalysis(pResult);
					pResult
							.setLaboratorialAnalysisRequestSet(laboratorialAnalysisRequestSet);
					lstParts.add(laboratorialAnalysisRequestSet);

					continue;
				}

				if (c == MagmaPlacement.class) {
					MagmaPlacement magmaPlacement = daoFactory
							.getMagmaPlacementDAO(sessionID).getMagmaPlacement(
									pResult);
					pResult.setMagmaPlacement(magmaPlacement);

					lstParts.add(magmaPlacement);

					continue;
				}

				// Composition evidence items are not added to the returned list. Each item is only
				// given the description's igneous-metamorphic composition as its parent.
				if (c == MagmaPlacementCompositionEvidenceSet.class) {
					List<IPetrobrIgneousMetamorphicCompositionItem> compositionItems = daoFactory
							.getMagmaPlacementDAO(sessionID)
							.getCompositionEvidenceSet(pResult);

					for (IPetrobrIgneousMetamorphicCompositionItem item : compositionItems) {

						item.setParent(pResult.getComposition()
								.getIgneousMetamorphicComposition());
					}

					continue;
				}

				if (c == MagmaPlacementMicroscopicEvidenceSet.class) {

					MagmaPlacementMicroscopicEvidenceSet evidenceSet = daoFactory
							.getMagmaPlacementDAO(sessionID)
							.getMicroscopicEvidences(pResult);
					pResult.setMagmaPlacementMicroscopicEvidenceSet(evidenceSet);

					lstParts.add(evidenceSet);

					continue;
				}

				if (c == TechnicalReport.class) {

					TechnicalReport technicalReport = daoFactory
							.getTechnicalReportDAO(sessionID)
							.getTechnicalReport(pResult);
					pResult.setTechnicalReport(technicalReport);

					lstParts.add(technicalReport);

					continue;
				}

				if (c == Petrogenesis.class) {
					Petrogenesis petrogenesis = daoFactory.getPetrogenesisDAO(
							sessionID).getPetrogenesis(pResult);
					pResult.setPetrogenesis(petrogenesis);

					lstParts.add(petrogenesis);

					continue;
				}

			}
			
			return lstParts;
		} catch (SQLException ex) {
			// SQL and naming failures are wrapped in GenericException, the same as the query
			// methods above.
			throw new GenericException(ex.getMessage(), ex);
		} catch (NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}		
	}

	@Override
	public IDObject renamePetrographicDescription(IDObject description)
			throws GenericException {
		// Renaming is unsupported in this variant.
		throw new UnsupportedOperationException("Not supported.");
	}

}
