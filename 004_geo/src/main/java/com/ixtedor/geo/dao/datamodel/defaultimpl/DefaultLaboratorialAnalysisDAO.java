package com.ixtedor.geo.dao.datamodel.defaultimpl;

import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.dictionary.IKnowledgeBase;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.geo.dao.datamodel.DataModelDAOFactory;
import com.ixtedor.geo.dao.datamodel.LaboratorialAnalysisDAO;
import com.ixtedor.geo.dao.datamodel.PictureDAO;
import com.ixtedor.geo.dao.metamodel.MetaLaboratorialAnalysisD2D;
import com.ixtedor.geo.dao.metamodel.MetaModelDAOFactory;
import com.ixtedor.geo.model.datamodel.DataModelFactory;
import com.ixtedor.geo.model.datamodel.LaboratorialAnalysis;
import com.ixtedor.geo.model.datamodel.LaboratorialAnalysisRequest;
import com.ixtedor.geo.model.datamodel.LaboratorialAnalysisRequestSet;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.Picture;
import com.ixtedor.geo.model.datamodel.StandardDescription;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Shared JDBC logic for analysis requests; subclasses only decide how new request IDs are
 * produced.
 */
public abstract class DefaultLaboratorialAnalysisDAO implements LaboratorialAnalysisDAO {

	private final DataModelFactory dmFactory;
	private MetaLaboratorialAnalysisD2D metaD2D = null;

	protected UUID sessionID;
	protected DBAlternativeConnection dbAltConn;

	public DefaultLaboratorialAnalysisDAO(UUID sessionID) throws SQLException, SessionException {
		this(null, sessionID);
	}

	/**
	 * dbAltConn may be null when created through the session-only constructor; it is passed on
	 * unchanged to every connection request.
	 */
	public DefaultLaboratorialAnalysisDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException, SessionException {
		this.dbAltConn = dbAltConn;
		this.sessionID = sessionID;
		this.dmFactory = DataModelFactory.getModelFactory(this.sessionID);

		this.metaD2D = MetaModelDAOFactory.getDAOFactory(Integer.valueOf(IKnowledgeBase.ROCK_CLASS_ALL), this.dbAltConn, this.sessionID).getLaboratorialAnalysisD2D();
	}

	/**
	 * The locale is ignored; loading is the same for every locale.
	 */
	@Override
	public LaboratorialAnalysisRequestSet loadLaboratorialAnalysis(PetrographicDescription petrdescr, Locale loc)
			throws GenericException, SQLException, NamingException, SessionException {

		return this.loadLaboratorialAnalysis(petrdescr);
	}

	/**
	 * Load the laboratorial analysis defined for the petrographic description passed as a parameter.
	 * 
	 * @param petrDescr
	 *            the parent petrographic description
	 * @return the set of required laboratorial analysis, with the associated purpose and pertinent pictures
	 * @throws GenericException
	 * @throws SQLException
	 * @throws NamingException
	 * @throws SessionException
	 */
	@Override
	public LaboratorialAnalysisRequestSet loadLaboratorialAnalysis(PetrographicDescription petrDescr)
			throws GenericException, SQLException, NamingException, SessionException {

		Double idDescr;
		if (petrDescr.getPetrographicDescriptionID() != null) {
			idDescr = petrDescr.getPetrographicDescriptionID().getCode();
		} else {
			idDescr = null;
		}

		return this.loadLaboratorialAnalysis(petrDescr, idDescr);
	}

	/*
	 * Some methods of this DAO need the whole parent, others only the ID: to avoid the need to unnecessarily load the parent side (e.g. when deleting a child),
	 * 
	 * Methods with the idDescr parameter are additional!
	 */

	/**
	 * Load the laboratorial analysis defined for the petrographic description passed as a parameter.
	 * 
	 * @param petrDescr
	 *            the parent petrographic description
	 * @param idDescr
	 *            the ID of the parent petrographic description
	 * @return the set of required laboratorial analysis, with the associated purpose and pertinent pictures
	 * @throws GenericException
	 * @throws SQLException
	 * @throws NamingException
	 * @throws SessionException
	 */
	protected LaboratorialAnalysisRequestSet loadLaboratorialAnalysis(PetrographicDescription petrDescr, Double idDescr)
			throws GenericException, SQLException, NamingException, SessionException {

		LaboratorialAnalysisRequestSet analysisReqSet = this.dmFactory.newLaboratorialAnalysisRequestSet();

		// A description without an ID has nothing stored yet, so an empty set is returned without
		// touching the database, and its request list is never set.
		if (idDescr == null) {
			return analysisReqSet;
		}

		Connection connData = null;
		List<LaboratorialAnalysisRequest> lstRequests = new ArrayList<LaboratorialAnalysisRequest>(0);

		String strQuery = "SELECT ID_REQUEST, ID_ANALYSIS, TX_PURPOSE FROM LABORAT_ANALYSIS_REQUEST WHERE ID_DESCR = ? ORDER BY ID_REQUEST";
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {

			connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);

			pstmt = connData.prepareStatement(strQuery);

			pstmt.setDouble(1, idDescr.doubleValue());

			rs = pstmt.executeQuery();

			// Ordering is 0-based and follows ascending ID_REQUEST, so it reflects insertion order
			// only while getNextRequestID hands out increasing values.
			int ordering = 0;
			while (rs.next()) {

				LaboratorialAnalysisRequest request = this.dmFactory.newLaboratorialAnalysisRequest();

				Double dblIDRequest = rs.getDouble("ID_REQUEST");
				request.setID(dblIDRequest);

				Integer intIDAnalysis = rs.getInt("ID_ANALYSIS");
				LaboratorialAnalysis analysis = this.metaD2D.getLaboratorialAnalysisByID(intIDAnalysis);
				request.setLaboratorialAnalysis(analysis);

				request.setPurpose(rs.getString("TX_PURPOSE"));

				// Pictures are read on the same connection while this result set is still open, so
				// the driver must allow a second open statement per connection.
				List<Picture> lstPictures = this.loadPictures(petrDescr, idDescr, intIDAnalysis, dblIDRequest, connData);
				request.setPictures(lstPictures);

				request.setOrdering(ordering++);

				lstRequests.add(request);
			}

			analysisReqSet.setRequests(lstRequests);

		} finally {

			if (rs != null) {
				rs.close();
			}
			if (pstmt != null) {
				pstmt.close();
			}

			// This runs even when requesting the connection threw, so connData may still be null
			// here.
			ConnectionHelper.requestClose(connData, this.sessionID);
		}

		return analysisReqSet;
	}

	/**
	 * Save the laboratorial analysis defined for the laboratorial analysis set passed as a parameter.
	 * 
	 * @param analysis
	 *            the laboratorial analysis set
	 * @throws SQLException
	 * @throws NamingException
	 */
	@Override
	public void saveLaboratorialAnalysis(LaboratorialAnalysisRequestSet analysis) throws SQLException, NamingException {

		// The parent must be a PetrographicDescription with a non-null ID; otherwise this fails
		// with ClassCastException or NullPointerException before any row is deleted.
		PetrographicDescription analysisParent = (PetrographicDescription) analysis.getParent();
		Double analysisParentId = analysisParent.getPetrographicDescriptionID().getCode();

		this.saveLaboratorialAnalysis(analysis, analysisParentId);
	}

	/**
	 * Save the laboratorial analysis defined for the laboratorial analysis set and the provided parent's ID passed.
	 * 
	 * @param analysis
	 *            the laboratorial analysis set
	 * @param analysisParentId
	 *            the ID of the parent's petrographic description
	 * @throws SQLException
	 * @throws NamingException
	 */
	protected void saveLaboratorialAnalysis(LaboratorialAnalysisRequestSet analysis, Double analysisParentId) throws SQLException, NamingException {

		Connection connData = null;
		PreparedStatement pstmt = null;

		try {

			connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);

			// Saving replaces every request of the description: all rows are deleted and each
			// request is inserted again under a fresh ID, so request IDs held elsewhere become
			// stale after a save.
			String strDeletePicturesQuery = "DELETE FROM PHOTO_LAB_ANALYSIS_REQUEST WHERE ID_DESCR = ?";
			pstmt = connData.prepareStatement(strDeletePicturesQuery);

			pstmt.setDouble(1, analysisParentId.doubleValue());

			pstmt.executeUpdate();
			pstmt.close();

			String strDeleteQuery = "DELETE FROM LABORAT_ANALYSIS_REQUEST WHERE ID_DESCR = ?";
			pstmt = connData.prepareStatement(strDeleteQuery);

			pstmt.setDouble(1, analysisParentId.doubleValue());

			pstmt.executeUpdate();
			// Each statement is closed before the variable is reused; the finally block closes the
			// last one again, which JDBC treats as a no-op on a closed statement.
			pstmt.close();

			for (LaboratorialAnalysisRequest request : analysis.getRequests()) {

				// The analysis name must be an OntologyDefinedValueIndex, because its index is
				// what is stored as ID_ANALYSIS.
				Integer analysisID = ((OntologyDefinedValueIndex) request.getLaboratorialAnalysis().getName()).getIndex();

				Double dblRequestID = this.getNextRequestID(); // get a new request ID for the request

				String strUpdateQuery = "INSERT INTO LABORAT_ANALYSIS_REQUEST (ID_DESCR, ID_ANALYSIS, TX_PURPOSE, ID_REQUEST) VALUES (?, ?, ?, ?)";
				pstmt = connData.prepareStatement(strUpdateQuery);

				pstmt.setDouble(1, analysisParentId.doubleValue());
				// The Integer index is widened to double for the numeric column; for example 3 is
				// bound as 3.0.
				pstmt.setDouble(2, analysisID.intValue());
				pstmt.setString(3, request.getPurpose());
				pstmt.setDouble(4, dblRequestID.doubleValue());

				pstmt.executeUpdate();
				pstmt.close();

				// savePictures keys its rows by request.getID(), so the new ID must be set before
				// that call.
				request.setID(dblRequestID); // also update the in-memory object

				this.savePictures(analysisParentId, request, connData);
			}

		} finally {

			if (pstmt != null) {
				pstmt.close();
			}

			ConnectionHelper.requestClose(connData, this.sessionID);
		}
	}

	/**
	 * Called once per saved request and must return an ID not already used in
	 * LABORAT_ANALYSIS_REQUEST.
	 */
	protected abstract Double getNextRequestID() throws SQLException, NamingException;

	/**
	 * Save the pictures of the laboratorial analysis request passed as a parameter.
	 * 
	 * @throws SQLException
	 * @throws NamingException
	 */
	private void savePictures(Double idDescr, LaboratorialAnalysisRequest request, Connection connData) throws SQLException, NamingException {

		PreparedStatement pstmt = null;

		try {

			Integer dblIDAnalysis = ((OntologyDefinedValueIndex) request.getLaboratorialAnalysis().getName()).getIndex();

			String strDeleteQuery = "DELETE FROM PHOTO_LAB_ANALYSIS_REQUEST WHERE ID_DESCR = ? AND ID_ANALYSIS = ? AND ID_REQUEST = ?";
			pstmt = connData.prepareStatement(strDeleteQuery);

			pstmt.setDouble(1, idDescr.doubleValue());
			pstmt.setDouble(2, dblIDAnalysis.intValue());
			pstmt.setDouble(3, request.getID().doubleValue());

			pstmt.executeUpdate();
			pstmt.close();

			for (Picture picture : request.getPictures()) {

				String strInsertQuery = "INSERT INTO PHOTO_LAB_ANALYSIS_REQUEST (ID_DESCR, ID_ANALYSIS, ID_PHOTO, ID_REQUEST) VALUES (?, ?, ?, ?)";
				pstmt = connData.prepareStatement(strInsertQuery);

				pstmt.setDouble(1, idDescr.doubleValue());
				pstmt.setDouble(2, dblIDAnalysis.intValue());
				pstmt.setDouble(3, picture.getPictureID().doubleValue());
				pstmt.setDouble(4, request.getID());

				pstmt.executeUpdate();
				pstmt.close();
			}

		} finally {

			if (pstmt != null) {
				pstmt.close();
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public LaboratorialAnalysisRequest getLaboratorialAnalysisRequest(Double descrID, Double requestID, Integer analysisID)
			throws GenericException, SQLException, NamingException, SessionException {

		Connection connData = null;

		LaboratorialAnalysisRequest analysisReq = this.dmFactory.newLaboratorialAnalysisRequest();

		String strQuery = "SELECT TX_PURPOSE FROM LABORAT_ANALYSIS_REQUEST WHERE ID_DESCR = ? AND ID_REQUEST = ? AND ID_ANALYSIS = ?";
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		// A dummy description built from the ID stands in for the parent, so pictures can be
		// loaded without reading the whole description.
		StandardDescription stdDescrDummy = this.dmFactory.newDummyPetrographicDescription(descrID);

		try {

			connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);

			pstmt = connData.prepareStatement(strQuery);

			pstmt.setDouble(1, descrID.doubleValue());
			pstmt.setDouble(2, requestID.doubleValue());
			pstmt.setDouble(3, analysisID.intValue());

			rs = pstmt.executeQuery();

			int ordering = 0;
			// At most one row is used. If none matches, the request comes back with no ID,
			// analysis, purpose or pictures instead of null.
			if (rs.next()) {
				// La richiesta va costruita con un ID determinato per reperimento esplicito
				analysisReq.setID(requestID);

				LaboratorialAnalysis analysis = this.metaD2D.getLaboratorialAnalysisByID(analysisID);
				analysisReq.setLaboratorialAnalysis(analysis);

				analysisReq.setPurpose(rs.getString("TX_PURPOSE"));

				List<Picture> lstPictures = this.loadPictures((PetrographicDescription) stdDescrDummy, descrID, analysisID, requestID, connData);
				analysisReq.setPictures(lstPictures);

				// Ordering is always 0 here, since only a single request is built.
				analysisReq.setOrdering(ordering++);
			}

		} finally {

			if (rs != null) {
				rs.close();
			}
			if (pstmt != null) {
				pstmt.close();
			}

			ConnectionHelper.requestClose(connData, this.sessionID);
		}

		return analysisReq;
	}

	/**
	 * Load the pictures for the laboratorial analysis request identified by the parameters.
	 * 
	 * @param petrDescr
	 *            the parent petrographic description
	 * @return the pictures for the laboratorial analysis
	 * @throws GenericException
	 * @throws SQLException
	 * @throws NamingException
	 * @throws SessionException
	 */
	private List<Picture> loadPictures(PetrographicDescription petrDescr, Double idDescr, Integer intAnalysisID, Double dblRequestID, Connection connData)
			throws GenericException, SQLException, NamingException, SessionException {

		PreparedStatement pstmt = null;
		ResultSet rs = null;

		List<Picture> lstPictures = new ArrayList<Picture>(0);

		try {

			String strQuery = "SELECT ID_PHOTO FROM PHOTO_LAB_ANALYSIS_REQUEST WHERE ID_DESCR = ? AND ID_ANALYSIS = ? AND ID_REQUEST = ? ORDER BY ID_PHOTO";
			pstmt = connData.prepareStatement(strQuery);

			pstmt.setDouble(1, idDescr.doubleValue());
			pstmt.setDouble(2, intAnalysisID.intValue());
			pstmt.setDouble(3, dblRequestID.doubleValue());

			rs = pstmt.executeQuery();
			while (rs.next()) {

				// ID_PHOTO is read as an int and widened to Double to match the picture DAO's
				// signature.
				Double intIDPhoto = (double) rs.getInt("ID_PHOTO");

				Picture pic = this.loadPictureById(petrDescr, idDescr, intIDPhoto);

				lstPictures.add(pic);
			}

		} finally {

			if (rs != null) {
				rs.close();
			}
			if (pstmt != null) {
				pstmt.close();
			}
		}

		return lstPictures;
	}

	/**
	 * Load a picture.
	 * 
	 * @param petrDescr
	 *            the parent petrographic description
	 * @param idDescr
	 *            the ID of the parent petrographic description
	 * @param photoId
	 *            the photo ID
	 */
	protected Picture loadPictureById(PetrographicDescription petrDescr, Double idDescr, Double photoId)
			throws GenericException, SQLException, NamingException, SessionException {
		PictureDAO pictureDAO = DataModelDAOFactory.getDAOFactory(Integer.valueOf(IKnowledgeBase.ROCK_CLASS_ALL), this.dbAltConn, this.sessionID).getPictureDAO(this.sessionID);
		return pictureDAO.getPictureByID(petrDescr, photoId);
	}
}
