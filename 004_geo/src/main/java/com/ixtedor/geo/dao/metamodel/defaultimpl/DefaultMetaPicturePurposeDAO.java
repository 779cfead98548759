/*
 * Reads and writes the purposes attached to a photo within a standard description. These are
 * stored as PHOTO_PURPOSE rows linking a description id, a photo id and a purpose index, and each
 * index resolves to a value of the Photo concept's PhotoPurpose attribute.
 * getPicturePurposes(Double, Double) queries the link rows and turns each index into a value
 * through getPicturePurposeByID, while savePicturePurpose replaces the rows for one photo and
 * description. The constructor loads the ontology, which both value lookups need, and each
 * database method takes a data connection from ConnectionHelper and hands it back in a finally
 * block.
 */
package com.ixtedor.geo.dao.metamodel.defaultimpl;

import com.ixtedor.common.cache.CacheManagerCollection;
import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.dictionary.IKnowledgeBase;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.model.ItfOntology;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.common.ontology.model.ItfOntologyConcept;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.dao.metamodel.MetaPicturePurposeD2D;
import com.ixtedor.geo.dao.metamodel.MetaPicturePurposeDAO;
import com.ixtedor.geo.model.datamodel.Picture;
import com.ixtedor.geo.model.datamodel.StandardDescription;
import com.ixtedor.geo.util.RockClassUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

import javax.naming.NamingException;

public class DefaultMetaPicturePurposeDAO extends BaseMetaDAO implements MetaPicturePurposeDAO, MetaPicturePurposeD2D {
	protected ItfOntology ontology = null;
	private CacheManagerCollection<OntologyDefinedValueString> cacheMan;
	private boolean cacheEnabled = false;

	public DefaultMetaPicturePurposeDAO(UUID sessionID) throws SQLException {
		this(null, sessionID);
	}
	public DefaultMetaPicturePurposeDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException {
		super(dbAltConn, sessionID);
		this.ontology = ControllerFactory.getInstance().getOntologyLoader(this.sessionId).loadOntology();
	}
	
	@Override
	public Collection<OntologyDefinedValueString> getPicturePurposes(StandardDescription stdDescr, Picture picture) throws SQLException, NamingException {
		// Null when the description has no ID yet; the query below then binds SQL NULL for
		// ID_DESCR instead of a number.
		Double idDescr;
		if (stdDescr.getID() != null)
			idDescr = stdDescr.getID().getCode();
		else
			idDescr = null;
		
		// Unboxed by setDouble below, so a picture with no ID makes the call fail with a
		// NullPointerException before the query runs.
		Double pictureId = picture.getPictureID();

		return getPicturePurposes(idDescr, pictureId);
	}
	
	@Override
	public Collection<OntologyDefinedValueString> getPicturePurposes(Double idDescr, Double pictureId) throws SQLException, NamingException {
		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Collection<OntologyDefinedValueString> lstPhotoPurposes = new ArrayList<OntologyDefinedValueString>();

		try {
			//
			//	PHOTO_PURPOSE
			//
			connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionId);
			pstmt = connData.prepareStatement("SELECT ID_PURPOSE FROM PHOTO_PURPOSE WHERE ID_PHOTO = ? AND ID_DESCR = ?");
			pstmt.setDouble(1, pictureId);
			if (idDescr != null)
				pstmt.setDouble(2, idDescr);
			else
				pstmt.setNull(2, Types.DOUBLE);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				// Per JDBC, getInt returns 0 when the column is SQL NULL; each row costs one
				// ontology value lookup through getPicturePurposeByID.
				Integer purposeId = rs.getInt("ID_PURPOSE");
				lstPhotoPurposes.add(getPicturePurposeByID(purposeId));
			}
		} finally {
			// The result set is closed before its statement, and the connection is returned last.
			if (rs != null)
				rs.close();
			if (pstmt != null)
				pstmt.close();

			ConnectionHelper.requestClose(connData, this.sessionId);
		}

		return lstPhotoPurposes;
	}
	@Override
	public void savePicturePurpose(StandardDescription stdDescr, Picture picture,
			Collection<OntologyDefinedValueString> purposes) throws SQLException, NamingException {
		// Unlike the read path, this calls getCode() on getID() directly, so the description must
		// already have an ID.
		savePicturePurpose(stdDescr.getID().getCode(), picture.getPictureID(), purposes);
	}
	protected void savePicturePurpose(Double idDescr, Double pictureId,
			Collection<OntologyDefinedValueString> purposes) throws SQLException, NamingException {
		Connection connData = null;
		PreparedStatement pstmt = null;
		String strQuery;

		try {
			connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionId);

			//	delete first
			strQuery = "DELETE FROM PHOTO_PURPOSE WHERE ID_PHOTO = ? AND ID_DESCR = ? ";
			// Deleting every existing link for this photo and description before inserting makes
			// the save a full replacement, so an empty purposes collection leaves the photo with
			// no purposes at all.
			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, pictureId);
			pstmt.setDouble(2, idDescr);
			pstmt.executeUpdate();
			// Closed here because the same variable is reused for each insert statement below.
			pstmt.close();

			//	insert then
			for (OntologyDefinedValueString odvsObj : purposes) {
				// Each element must be an OntologyDefinedValueIndex, since its index becomes the
				// stored ID_PURPOSE; a null element passes the cast and is skipped.
				OntologyDefinedValueIndex purpose = (OntologyDefinedValueIndex) odvsObj;
				if (purpose != null) {
					strQuery = "INSERT INTO PHOTO_PURPOSE (ID_DESCR, ID_PURPOSE, ID_PHOTO) VALUES (?, ?, ?)";
					// One statement is prepared per purpose, so three purposes give one delete
					// followed by three single-row inserts on the same connection.
					pstmt = connData.prepareStatement(strQuery);
					pstmt.setDouble(1, idDescr);
					pstmt.setInt(2, purpose.getIndex());
					pstmt.setDouble(3, pictureId);
					pstmt.executeUpdate();
					pstmt.close();
				}
			}
		} finally {
			if (pstmt != null)
				pstmt.close();
			ConnectionHelper.requestClose(connData, this.sessionId);
		}
	}

	//	Photo Purpose
	@Override
	public Collection<OntologyDefinedValueString> getPicturePurposes() throws SQLException, NamingException {
		ItfOntologyConcept concept = this.ontology.getConcept("Photo");
		ItfOntologyAttribute attribute = concept.getAttribute("PhotoPurpose");
		// Lists only the purposes allowed for the rock classes that RockClassUtil reports as
		// compatible with the sedimentary class, ordered by name through the three-argument
		// getValue.
		return getValue(attribute, "TYPE_PHOTO_PURPOSE", RockClassUtil.getCompatibleRockClass(IKnowledgeBase.ROCK_CLASS_SEDIMENTARY));
	}
	@Override
	public OntologyDefinedValueString getPicturePurposeByID(int id) throws SQLException, NamingException {
		ItfOntologyConcept concept = this.ontology.getConcept("Photo");
		ItfOntologyAttribute attribute = concept.getAttribute("PhotoPurpose");
		// Resolves one purpose index, such as the ID_PURPOSE values read by getPicturePurposes, to
		// its ontology value.
		return getValue(attribute, "TYPE_PHOTO_PURPOSE", id);
	}
	private OntologyDefinedValueString getValue(ItfOntologyAttribute attrib, String table, int id) throws SQLException, NamingException {
		if (cacheEnabled)
			return cacheMan.fetchValue(table, id);
		return super.getSODValue(attrib, table, id);
	}
	private Collection<OntologyDefinedValueString> getValue(ItfOntologyAttribute attrib, String table) throws SQLException, NamingException {
		if (cacheEnabled)
			return cacheMan.fetchValues(table);
		return super.getSODValueOrderedByName(attrib, table);
	}
	/**
	 * Protected, so subclasses can call it with other rock classes; the rock-class array is passed
	 * through to the base name-ordered lookup as a filter.
	 */
	protected Collection<OntologyDefinedValueString> getValue(ItfOntologyAttribute attrib, String table, Integer[] rockClass) throws SQLException, NamingException {
		if (cacheEnabled)
			return cacheMan.fetchValues(table);
		return super.getSODValueOrderedByName(attrib, table, rockClass);
	}
}
