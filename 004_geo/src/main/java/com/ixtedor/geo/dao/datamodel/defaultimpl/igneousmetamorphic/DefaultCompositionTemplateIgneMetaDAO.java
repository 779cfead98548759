/*
 * Stores and rebuilds the igneous-metamorphic part of a composition template as rows of
 * IGME_COMPOSITION_TEMPLATE, one row per item, keyed by ID_TEMPLATE. Saving replaces the template
 * wholesale: the inherited deleteFromDB removes the template's rows, then each current item is
 * inserted with an ordering number from the inherited getNextID. Loading selects the rows in
 * ID_COMPOSITION order and turns each stored index back into an ontology value through the
 * meta-model DAO set in the constructor. The result comes back wrapped in a Composition attached
 * to a dummy petrographic description.
 */
package com.ixtedor.geo.dao.datamodel.defaultimpl.igneousmetamorphic;

import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.db.DBHelper;
import com.ixtedor.common.dictionary.IKnowledgeBase;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultCompositionTemplateDAO;
import com.ixtedor.geo.dao.metamodel.MetaModelDAOFactory;
import com.ixtedor.geo.model.datamodel.Composition;
import com.ixtedor.geo.model.datamodel.DataModelFactory;
import com.ixtedor.geo.model.datamodel.IgneousMetamorphicComposition;
import com.ixtedor.geo.model.datamodel.IgneousMetamorphicCompositionItem;
import com.ixtedor.geo.model.datamodel.defaultimpl.ModelFactoryImpl;
import com.ixtedor.geo.model.datamodel.defaultimpl.igneousmetamorphic.GenericIgneousMetamorphicCompositionImpl;

import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.naming.NamingException;

/**
 composition template igneousmetamorphic description dao
 */
public abstract class DefaultCompositionTemplateIgneMetaDAO extends DefaultCompositionTemplateDAO {

	public DefaultCompositionTemplateIgneMetaDAO(UUID sessionID) throws SQLException, NamingException, SessionException {
		this(null, sessionID);
	}

	public DefaultCompositionTemplateIgneMetaDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException, NamingException, SessionException {
		super(dbAltConn, sessionID);

		// The composition D2D for the igneous-metamorphic rock class, through which every index
		// lookup in getIGMECompositionTemplate goes.
		metaDAO = MetaModelDAOFactory.getDAOFactory(Integer.valueOf(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC), dbAltConn, this.sessionID).getCompositionD2D();
	}

	@Override
	protected void saveCompositionTemplate(Double idDescr, Composition composition) throws GenericException, SessionException {

		IgneousMetamorphicComposition igmeComposition = composition.getIgneousMetamorphicComposition();
		// A composition with no igneous-metamorphic part keeps this empty list, so after the
		// delete the template is left with no rows.
		List<IgneousMetamorphicCompositionItem> igmeComposItens = new ArrayList<IgneousMetamorphicCompositionItem>();
		if (igmeComposition != null) {
			igmeComposItens = igmeComposition.getAllItems();
		}

		try {
			// The delete comes before the insert so that removed items disappear and re-saved
			// items are not duplicated.
			deleteFromDB("IGME_COMPOSITION_TEMPLATE", idDescr);

			saveIGMECompositionTemplate(igmeComposItens, idDescr);
		} catch (SQLException ex) {
			// Checked database and naming failures are rethrown as GenericException with the
			// original as cause, while SessionException passes through unchanged.
			throw new GenericException(ex.getMessage(), ex);
		} catch (NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
	}

	private void saveIGMECompositionTemplate(List<IgneousMetamorphicCompositionItem> igmeComposItens, double templateId) throws SQLException, NamingException, SessionException {
		Connection connData = null;
		PreparedStatement pstmt = null;
		try {
			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

			String strQuery = "INSERT INTO IGME_COMPOSITION_TEMPLATE ("
					+ "ID_CONSTITUENT, "
					+ "ID_HABIT, "
					+ "ID_LOCATION, "
					+ "ID_MODIFIER, "
					+ "ID_PARAG_RELATION, "
					+ "ID_CONSTITUENT_PARAG_RELATION, "
					+ "ID_LOCATION_PARAG_RELATION, "
					+ "DESCRIPTION, "
					+ "NR_COLOR, "
					+ "ID_TEMPLATE, "
					+ "ID_COMPOSITION"
					+ ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

			// One statement is prepared and reused for every item, and clearParameters drops the
			// previous item's bindings before the next are set.
			pstmt = connData.prepareStatement(strQuery);
			for (IgneousMetamorphicCompositionItem igmeComposItem : igmeComposItens) {
				pstmt.clearParameters();

				// The ordering is written back into the caller's item before binding, so after a
				// save each item carries the ID_COMPOSITION value stored for it.
				igmeComposItem.setOrdering(getNextID(templateId, "IGME_COMPOSITION_TEMPLATE", "ID_COMPOSITION"));

				// Parameters follow the INSERT column list, not the loader's SELECT order: the
				// constituent parag relation goes to position 6 and the location parag relation to
				// position 7.
				DBHelper.setOntologyIndex(pstmt, 1, igmeComposItem.getConstituent());
				DBHelper.setOntologyIndex(pstmt, 2, igmeComposItem.getHabit());
				DBHelper.setOntologyIndex(pstmt, 3, igmeComposItem.getLocation());
				DBHelper.setOntologyIndex(pstmt, 4, igmeComposItem.getModifier());
				DBHelper.setOntologyIndex(pstmt, 5, igmeComposItem.getParagRelation());
				DBHelper.setOntologyIndex(pstmt, 6, igmeComposItem.getParagRelationConstituent());
				DBHelper.setOntologyIndex(pstmt, 7, igmeComposItem.getParagRelationConstituentLoc());
				pstmt.setString(8, igmeComposItem.getDescription());
				// The color is stored as its packed ARGB integer, so opaque red gives -65536. A
				// null color throws NullPointerException here.
				DBHelper.setInteger(pstmt, 9, igmeComposItem.getColor().getRGB());
				DBHelper.setDouble(pstmt, 10, templateId);
				DBHelper.setInteger(pstmt, 11, igmeComposItem.getOrdering());

				pstmt.executeUpdate();
			}
		} finally {
			if (pstmt != null) {
				pstmt.close();
			}
			ConnectionHelper.requestClose(connData, sessionID);
		}
	}

	//dao provider methods
	@Override
	public Composition getCompositionTemplate(Double idTemplate) throws SQLException, NamingException {
		// The inner call builds a placeholder description carrying the template ID, and the outer
		// call wraps it in the Composition that will own the IGME part.
		Composition composition = DataModelFactory.getModelFactory(sessionID).newComposition(
				DataModelFactory.getModelFactory(sessionID).newDummyPetrographicDescription(idTemplate));
		composition.addPart(getIGMECompositionTemplate(idTemplate, composition));

		return composition;
	}

	private IgneousMetamorphicComposition getIGMECompositionTemplate(Double idTemplate, Composition composition) throws SQLException, NamingException {
		Connection connData = null;
		Connection connKnow = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		// The result exists before the query runs, so a template with no rows yields an empty
		// igneous-metamorphic composition rather than null.
		IgneousMetamorphicComposition igmeCompos = new GenericIgneousMetamorphicCompositionImpl(composition);
		try {
			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
			connKnow = ConnectionHelper.requestKnowConnection(dbAltConn, sessionID);

			String strQuery = "SELECT ID_TEMPLATE, "
					+ "ID_COMPOSITION, "
					+ "ID_CONSTITUENT, "
					+ "ID_CONSTITUENT_PARAG_RELATION, "
					+ "ID_HABIT, "
					+ "ID_LOCATION, "
					+ "ID_MODIFIER, "
					+ "ID_PARAG_RELATION, "
					+ "ID_LOCATION_PARAG_RELATION, "
					+ "DESCRIPTION, "
					+ "NR_COLOR "
					+ "FROM IGME_COMPOSITION_TEMPLATE "
					+ "WHERE ID_TEMPLATE = ? "
					+ "ORDER BY ID_COMPOSITION";

			// Rows come back sorted by ID_COMPOSITION, so items are added in the order they were
			// numbered when saved.
			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, idTemplate);

			rs = pstmt.executeQuery();

			IgneousMetamorphicCompositionItem igmeComposItem;
			while (rs.next()) {
				igmeComposItem = ModelFactoryImpl.getModelFactoryImpl().newIgneousMetamorphicCompositionItem(igmeCompos, sessionID);

				Integer intCompositionId = rs.getInt("ID_COMPOSITION");

				// getInt returns 0 for SQL NULL, so an empty index column reaches these lookups as
				// ID 0.
				OntologyDefinedValueString odvConstituent = metaDAO.getIgneousMetamorphicConstituentNameByID(rs.getInt("ID_CONSTITUENT"));
				OntologyDefinedValueString odvConstParagRelation = metaDAO.getIgneousMetamorphicParagRelationConstituentByID(rs.getInt("ID_CONSTITUENT_PARAG_RELATION"));
				OntologyDefinedValueString odvHabit = metaDAO.getIgneousMetamorphicHabitByID(rs.getInt("ID_HABIT"));
				OntologyDefinedValueString odvLocation = metaDAO.getIgneousMetamorphicLocationByID(rs.getInt("ID_LOCATION"));
				OntologyDefinedValueString odvModifier = metaDAO.getIgneousMetamorphicModifierByID(rs.getInt("ID_MODIFIER"));
				OntologyDefinedValueString odvParagRelation = metaDAO.getIgneousMetamorphicParagRelationByID(rs.getInt("ID_PARAG_RELATION"));
				OntologyDefinedValueString odvLocationParagRelation = metaDAO.getIgneousMetamorphicParagRelationConstituentLocByID(rs.getInt("ID_LOCATION_PARAG_RELATION"));

				String strDescription = rs.getString("DESCRIPTION");
				// new Color(int) treats the value as opaque RGB: -65536 becomes red again, any
				// saved alpha is dropped, and a NULL column gives black.
				Color color = new Color(rs.getInt("NR_COLOR"));

				igmeComposItem.setOrdering(intCompositionId);
				igmeComposItem.setColor(color);
				igmeComposItem.setConstituent(odvConstituent);
				igmeComposItem.setDescription(strDescription);
				igmeComposItem.setLocation(odvLocation);
				igmeComposItem.setModifier(odvModifier);
				igmeComposItem.setParagRelation(odvParagRelation);
				igmeComposItem.setParagRelationConstituent(odvConstParagRelation);
				igmeComposItem.setParagRelationConstituentLoc(odvLocationParagRelation);
				igmeComposItem.setHabit(odvHabit);

				// The template table has no amount columns, so point count and percentage start at
				// zero for every loaded item.
				igmeComposItem.setPointsAmount(0);
				igmeComposItem.setPercentAmount((float) 0);

				// Each item is created already pointing at igmeCompos and is then registered as
				// one of its parts.
				igmeCompos.addPart(igmeComposItem);
			}
		} finally {
			if (rs != null) {
				rs.close();
			}
			if (pstmt != null) {
				pstmt.close();
			}
			ConnectionHelper.requestClose(connData, sessionID);
			ConnectionHelper.requestClose(connKnow, sessionID);
		}

		return igmeCompos;
	}
}
