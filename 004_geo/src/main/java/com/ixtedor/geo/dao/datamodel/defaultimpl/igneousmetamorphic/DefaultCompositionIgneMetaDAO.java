/*
 * Loads and saves the igneous/metamorphic part of a petrographic description's composition. That
 * part has three pieces: plain constituent rows, group rows that link back to original constituent
 * rows, and one compositional-points record. Reads fetch rows by description ID over a data
 * connection and turn each stored code into an ontology value through the metamodel DAO bound in
 * the constructor. Constituent sets are looked up separately through a knowledge connection. Saves
 * delete the description's rows in three tables and then insert everything again, and every helper
 * requests and releases its own connections through ConnectionHelper with the session ID.
 */
package com.ixtedor.geo.dao.datamodel.defaultimpl.igneousmetamorphic;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.db.DBHelper;
import com.ixtedor.common.dictionary.IKnowledgeBase;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.dao.datamodel.CompositionDAO;
import com.ixtedor.geo.dao.metamodel.MetaCompositionD2D;
import com.ixtedor.geo.dao.metamodel.MetaModelDAOFactory;
import com.ixtedor.geo.model.datamodel.Composition;
import com.ixtedor.geo.model.datamodel.DataModelFactory;
import com.ixtedor.geo.model.datamodel.IgneousMetamorphicComposition;
import com.ixtedor.geo.model.datamodel.IgneousMetamorphicCompositionItem;
import com.ixtedor.geo.model.datamodel.IgneousMetamorphicGroupComposition;
import com.ixtedor.geo.model.datamodel.IgneousMetamorphicGroupCompositionItem;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.composition.CompositionItem;
import com.ixtedor.geo.model.datamodel.defaultimpl.ModelFactoryImpl;
import com.ixtedor.geo.model.datamodel.defaultimpl.igneousmetamorphic.GenericIgneousMetamorphicCompositionImpl;
import com.ixtedor.geo.model.datamodel.defaultimpl.igneousmetamorphic.GenericIgneousMetamorphicGroupCompositionImpl;
import com.ixtedor.geo.model.datamodel.defaultimpl.igneousmetamorphic.GenericIgneousMetamorphicGroupCompositionItemImpl;

import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.naming.NamingException;

public abstract class DefaultCompositionIgneMetaDAO implements CompositionDAO{
	/**
	 * Metamodel DAO for the igneous/metamorphic rock class, fetched once in the constructor; every
	 * ...ByID lookup made while reading rows goes through it.
	 */
	private MetaCompositionD2D metaDAO = null;
	/**
	 * Passed to every connection request and close, and to both model factories, so all work of
	 * one instance runs under one session.
	 */
	protected UUID sessionID;
	/**
	 * Session-specific factory that creates the empty Composition each read starts from.
	 */
	protected final DataModelFactory dmFactory;
	/**
	 * May be null, as the one-argument constructor passes; it is handed unchanged to every
	 * ConnectionHelper request and to the metamodel factory.
	 */
	protected DBAlternativeConnection dbAltConn;

	/**
	 * Delegates with a null alternative connection.
	 */
	public DefaultCompositionIgneMetaDAO(UUID sessionID) throws SQLException, NamingException, SessionException {
		this(null, sessionID);
	}

	public DefaultCompositionIgneMetaDAO(DBAlternativeConnection dbAltConn,
			UUID sessionID) throws SQLException, NamingException, SessionException {
		// sessionID is assigned first because the factory lookup on the next lines reads
		// this.sessionID.
		this.sessionID = sessionID;
		this.dbAltConn = dbAltConn;
		this.dmFactory = DataModelFactory.getModelFactory(this.sessionID);
		// Binds the metamodel DAO to IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC, so every code
		// lookup in this class resolves against that rock class; exceptions from either factory
		// leave the constructor.
		this.metaDAO = MetaModelDAOFactory.getDAOFactory(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC,dbAltConn,sessionID).getCompositionD2D();	
	}

	@Override
	public Composition getComposition(PetrographicDescription petdescr) throws SQLException, NamingException{
		// The rock class must be an OntologyDefinedValueIndex, or the cast throws
		// ClassCastException; its index selects which composition type the factory builds.
		Integer idRockClass = ((OntologyDefinedValueIndex) petdescr.getIdentification().getRockClass()).getIndex();
		// A description without an ID leaves idDesc null, and the overload then returns a
		// composition with no parts read from the database.
		Double idDesc = null;
		if (petdescr.getPetrographicDescriptionID() != null){
			idDesc = petdescr.getPetrographicDescriptionID().getCode();
		}
		Composition composition = this.getComposition(idDesc, idRockClass);

		return composition;
	}

	/**
	 * Builds the result in a fixed order: plain part, group part, then compositional points. A
	 * null ID returns the factory's fresh composition without opening any connection.
	 */
	protected Composition getComposition(Double idDescription, Integer idRockClass) throws SQLException, NamingException{
		Composition composition = dmFactory.newComposition(idRockClass,sessionID);
		if (idDescription == null)
			return composition;
		composition.addPart(this.getIgneousMetamorphicComposition(idDescription,composition));
		// The group reader re-queries IGME_COMPOSITION for each group's originals on its own; it
		// does not read the part added just above.
		composition.addPart(this.getIgneousMetamorphicGroupComposition(idDescription,composition));
		// Writes into composition.getCompositionalPoints(), so the factory-made composition must
		// already hold a non-null points object when a points row exists.
		this.fillCompositionalPoints(idDescription, composition);
		return composition;
	}

	/**
	 * Turns every IGME_COMPOSITION row of the description into an item in a new container parented
	 * to composition; rows are read by ascending ID_COMPOSITION, so parts keep that order. No
	 * matching rows yield an empty container.
	 */
	private IgneousMetamorphicComposition getIgneousMetamorphicComposition(
			Double idDescription, Composition composition) throws SQLException, NamingException {
		Connection connData = null;
		Connection connKnow = null;
		PreparedStatement pstmt= null;
		ResultSet rs = null;
		PreparedStatement pstmt2= null;
		ResultSet rs2 = null;

		IgneousMetamorphicComposition genCompos = new GenericIgneousMetamorphicCompositionImpl(composition);
		try{
			// Two connections: the data one for composition rows and the knowledge one for
			// TYPE_IGME_CONST_NAME; both are released in finally even when a lookup throws.
			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
			connKnow = ConnectionHelper.requestKnowConnection(dbAltConn, sessionID);
			String strQuery = "SELECT ID_DESCR, ID_COMPOSITION, ID_CONSTITUENT, ID_CONSTITUENT_PARAG_RELATION, ID_HABIT, " +
					"POINTS_AMOUNT, PERCENT_AMOUNT, ID_NOMINAL_AMOUNT, ID_LOCATION, ID_MODIFIER, ID_PARAG_RELATION, " +
					"ID_LOCATION_PARAG_RELATION, DESCRIPTION, NR_COLOR FROM IGME_COMPOSITION WHERE ID_DESCR = ? ORDER BY ID_COMPOSITION";
			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1,idDescription.doubleValue());
			rs = pstmt.executeQuery();
			IgneousMetamorphicCompositionItem genComposItem = null;
			while (rs.next()){
				// The item is bound to the container at creation but only added to it after all
				// fields are set.
				genComposItem = ModelFactoryImpl.getModelFactoryImpl().newIgneousMetamorphicCompositionItem(genCompos,sessionID);
				Integer intCompositionId = rs.getInt("ID_COMPOSITION");

				// The constituent is cast below without a null check, so each row needs a
				// constituent the meta DAO resolves to an OntologyDefinedValueIndex; otherwise a
				// NullPointerException or ClassCastException ends the read.
				OntologyDefinedValueString odvConstituent = metaDAO.getIgneousMetamorphicConstituentNameByID(rs.getInt("ID_CONSTITUENT"));
				// The constituent set is not stored in IGME_COMPOSITION; it is derived from the
				// knowledge base by the constituent's index as PETRO_ID. Only the first matching
				// row is used, and no match leaves the set null.
				String strQuery2 = "SELECT ID_CONSTITUENT_SET FROM TYPE_IGME_CONST_NAME WHERE PETRO_ID = ?";
				pstmt2 = connKnow.prepareStatement(strQuery2);
				pstmt2.setInt(1,((OntologyDefinedValueIndex)odvConstituent).getIndex());
				rs2 = pstmt2.executeQuery();
				OntologyDefinedValueString odvConstituentSet = null;
				if (rs2.next()){
					odvConstituentSet = metaDAO.getIgneousMetamorphicConstituentSetByID(rs2.getInt("ID_CONSTITUENT_SET"));
				}
				// Closed here on each pass because pstmt2 and rs2 are reassigned every iteration;
				// the finally block only sees the last ones, and closing an already closed JDBC
				// object has no effect.
				rs2.close();
				pstmt2.close();
				// The ParagRelation constituent is optional: when the meta DAO returns null, its
				// set stays null and the second knowledge query is skipped.
				OntologyDefinedValueString odvConstParagRelation = metaDAO.getIgneousMetamorphicParagRelationConstituentByID(rs.getInt("ID_CONSTITUENT_PARAG_RELATION"));
				OntologyDefinedValueString odvConstSetParagRelation = null;
				if(odvConstParagRelation != null){
					// Same TYPE_IGME_CONST_NAME lookup as for the constituent, keyed by the
					// ParagRelation constituent's index instead.
					strQuery2 = "SELECT ID_CONSTITUENT_SET FROM TYPE_IGME_CONST_NAME WHERE PETRO_ID = ?";
					pstmt2 = connKnow.prepareStatement(strQuery2);
					pstmt2.setInt(1,((OntologyDefinedValueIndex)odvConstParagRelation).getIndex());
					rs2 = pstmt2.executeQuery();
					if(rs2.next()){
						odvConstSetParagRelation = metaDAO.getIgneousMetamorphicParagRelationConstituentSetByID(rs2.getInt("ID_CONSTITUENT_SET"));
					}
					rs2.close();
					pstmt2.close();
				}
				OntologyDefinedValueString odvHabit = metaDAO.getIgneousMetamorphicHabitByID(rs.getInt("ID_HABIT"));
				// getInt and getFloat return 0 for SQL NULL, so a missing amount arrives as 0 or
				// 0.0, not null; a NULL POINTS_AMOUNT becomes setPointsAmount(0).
				Integer intPointsAmount = rs.getInt("POINTS_AMOUNT");
				Float fltPercentAmount = rs.getFloat("PERCENT_AMOUNT");
				OntologyDefinedValueString odvNominalAmount = metaDAO.getNominalAmountByID(rs.getInt("ID_NOMINAL_AMOUNT"));
				OntologyDefinedValueString odvLocation = metaDAO.getIgneousMetamorphicLocationByID(rs.getInt("ID_LOCATION"));
				OntologyDefinedValueString odvModifier = metaDAO.getIgneousMetamorphicModifierByID(rs.getInt("ID_MODIFIER"));
				OntologyDefinedValueString odvParagRelation = metaDAO.getIgneousMetamorphicParagRelationByID(rs.getInt("ID_PARAG_RELATION"));
				OntologyDefinedValueString odvLocationParagRelation = metaDAO.getIgneousMetamorphicParagRelationConstituentLocByID(rs.getInt("ID_LOCATION_PARAG_RELATION"));
				String strDescription = rs.getString("DESCRIPTION");
				// new Color(int) takes the low 24 bits as RGB and makes the color opaque; a stored
				// -65536 (0xFFFF0000) gives red 255, green 0, blue 0. Saving writes getRGB back,
				// so opaque colors keep the same stored int.
				Color color = new Color(rs.getInt("NR_COLOR"));

				// The ordering carries ID_COMPOSITION; save writes it back as ID_COMPOSITION and
				// uses it as the key in IGME_CONSTS_GROUP links.
				genComposItem.setOrdering(intCompositionId);
				genComposItem.setColor(color);
				genComposItem.setConstituent(odvConstituent);
				genComposItem.setConstituentSet(odvConstituentSet);
				genComposItem.setDescription(strDescription);
				genComposItem.setLocation(odvLocation);
				genComposItem.setModifier(odvModifier);
				genComposItem.setNominalAmount(odvNominalAmount);
				genComposItem.setParagRelation(odvParagRelation);
				genComposItem.setParagRelationConstituent(odvConstParagRelation);
				genComposItem.setParagRelationConstituentLoc(odvLocationParagRelation);
				genComposItem.setParagRelationConstituentSet(odvConstSetParagRelation);
				genComposItem.setPercentAmount(fltPercentAmount);
				genComposItem.setPointsAmount(intPointsAmount);
				genComposItem.setHabit(odvHabit);
				genCompos.addPart(genComposItem);
			}
		}finally{
			// Closing a JDBC Statement also closes its current ResultSet, so the later rs and rs2
			// closes act on already closed sets and have no effect.
			if (pstmt != null)
				pstmt.close();
			if (pstmt2 != null)
				pstmt2.close();
			if (rs != null)
				rs.close();
			if (rs2 != null)
				rs2.close();
			ConnectionHelper.requestClose(connData,sessionID);
			ConnectionHelper.requestClose(connKnow,sessionID);
		}
		return genCompos;
	}

	/**
	 * Reads IGME_COMPOS_GROUP rows by ascending ID_GROUP into a new group container. Each group
	 * item also receives its original constituent items through IGME_CONSTS_GROUP, and no matching
	 * rows give an empty container.
	 */
	private IgneousMetamorphicGroupComposition getIgneousMetamorphicGroupComposition(
			Double idDescription, Composition composition) throws SQLException, NamingException {
		Connection connData = null;
		Connection connKnow = null;
		PreparedStatement pstmt= null;
		ResultSet rs = null;
		PreparedStatement pstmt2= null;
		ResultSet rs2 = null;

		IgneousMetamorphicGroupComposition genGroupCompos = new GenericIgneousMetamorphicGroupCompositionImpl(composition);
		try{
			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
			connKnow = ConnectionHelper.requestKnowConnection(dbAltConn, sessionID);
			String strQuery = "SELECT ID_DESCR, ID_GROUP, ID_CONSTITUENT, ID_HABIT, " +
					"POINTS_AMOUNT, PERCENT_AMOUNT, ID_NOMINAL_AMOUNT, ID_LOCATION, ID_MODIFIER, ID_PARAG_RELATION, " +
					"ID_CONSTITUENT_PARAG_RELATION, ID_LOCATION_PARAG_RELATION, DESCRIPTION, NR_COLOR " +
					"FROM IGME_COMPOS_GROUP WHERE ID_DESCR = ? ORDER BY ID_GROUP";
			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1,idDescription.doubleValue());
			rs = pstmt.executeQuery();
			IgneousMetamorphicGroupCompositionItem genGroupComposItem = null;
			while (rs.next()){
				// Group items are built directly from the implementation class, not through
				// ModelFactoryImpl.
				genGroupComposItem = new GenericIgneousMetamorphicGroupCompositionItemImpl(genGroupCompos);
				// ID_GROUP becomes the item's ordering and is also the key for finding the group's
				// original items.
				Integer intGroupId = rs.getInt("ID_GROUP");
				OntologyDefinedValueString odvConstituent = metaDAO.getIgneousMetamorphicConstituentNameByID(rs.getInt("ID_CONSTITUENT"));
				// Constituent set lookups follow the same rules as in the plain reader: first
				// matching row only, null when nothing matches.
				String strQuery2 = "SELECT ID_CONSTITUENT_SET FROM TYPE_IGME_CONST_NAME WHERE PETRO_ID = ?";
				pstmt2 = connKnow.prepareStatement(strQuery2);
				pstmt2.setInt(1,((OntologyDefinedValueIndex)odvConstituent).getIndex());
				rs2 = pstmt2.executeQuery();
				OntologyDefinedValueString odvConstituentSet = null;
				if (rs2.next()){
					odvConstituentSet = metaDAO.getIgneousMetamorphicConstituentSetByID(rs2.getInt("ID_CONSTITUENT_SET"));
				}
				rs2.close();
				pstmt2.close();
				OntologyDefinedValueString odvConstParagRelation = metaDAO.getIgneousMetamorphicParagRelationConstituentByID(rs.getInt("ID_CONSTITUENT_PARAG_RELATION"));
				OntologyDefinedValueString odvConstSetParagRelation = null;
				if(odvConstParagRelation != null){
					strQuery2 = "SELECT ID_CONSTITUENT_SET FROM TYPE_IGME_CONST_NAME WHERE PETRO_ID = ?";
					pstmt2 = connKnow.prepareStatement(strQuery2);
					pstmt2.setInt(1,((OntologyDefinedValueIndex)odvConstParagRelation).getIndex());
					rs2 = pstmt2.executeQuery();
					if(rs2.next()){
						odvConstSetParagRelation = metaDAO.getIgneousMetamorphicParagRelationConstituentSetByID(rs2.getInt("ID_CONSTITUENT_SET"));
					}
					rs2.close();
					pstmt2.close();
				}
				
				// NULL amounts again arrive as 0 or 0.0 through getInt and getFloat.
				OntologyDefinedValueString odvHabit = metaDAO.getIgneousMetamorphicHabitByID(rs.getInt("ID_HABIT"));
				Integer intPointsAmount = rs.getInt("POINTS_AMOUNT");
				Float fltPercentAmount = rs.getFloat("PERCENT_AMOUNT");
				OntologyDefinedValueString odvNominalAmount = metaDAO.getNominalAmountByID(rs.getInt("ID_NOMINAL_AMOUNT"));
				OntologyDefinedValueString odvLocation = metaDAO.getIgneousMetamorphicLocationByID(rs.getInt("ID_LOCATION"));
				OntologyDefinedValueString odvModifier = metaDAO.getIgneousMetamorphicModifierByID(rs.getInt("ID_MODIFIER"));
				OntologyDefinedValueString odvParagRelation = metaDAO.getIgneousMetamorphicParagRelationByID(rs.getInt("ID_PARAG_RELATION"));
				OntologyDefinedValueString odvLocationParagRelation = metaDAO.getIgneousMetamorphicParagRelationConstituentLocByID(rs.getInt("ID_LOCATION_PARAG_RELATION"));
				String strDescription = rs.getString("DESCRIPTION");
				Color color = new Color(rs.getInt("NR_COLOR"));

				genGroupComposItem.setOrdering(intGroupId);
				genGroupComposItem.setColor(color);
				genGroupComposItem.setConstituent(odvConstituent);
				genGroupComposItem.setConstituentSet(odvConstituentSet);
				genGroupComposItem.setDescription(strDescription);
				genGroupComposItem.setLocation(odvLocation);
				genGroupComposItem.setModifier(odvModifier);
				genGroupComposItem.setNominalAmount(odvNominalAmount);
				genGroupComposItem.setParagRelation(odvParagRelation);
				genGroupComposItem.setParagRelationConstituent(odvConstParagRelation);
				genGroupComposItem.setParagRelationConstituentLoc(odvLocationParagRelation);
				genGroupComposItem.setParagRelationConstituentSet(odvConstSetParagRelation);
				genGroupComposItem.setPercentAmount(fltPercentAmount);
				genGroupComposItem.setPointsAmount(intPointsAmount);
				genGroupComposItem.setHabit(odvHabit);

				//pegar item's originais de GroupComposition
				String strQueryItensCod = "SELECT ID_DESCR, ID_COMPOSITION FROM IGME_CONSTS_GROUP WHERE ID_DESCR_2 = ? AND ID_GROUP = ?";
				// Links are matched on ID_DESCR_2 and the group; save writes the same description
				// ID into both ID_DESCR and ID_DESCR_2, and the selected ID_DESCR column is not
				// read here.
				pstmt2 = connData.prepareStatement(strQueryItensCod);
				pstmt2.setDouble(1,idDescription.doubleValue());
				pstmt2.setInt(2,intGroupId);
				rs2 = pstmt2.executeQuery();
				// A fresh container for each group row, which only parents that group's original
				// items; it is not passed to composition.addPart, so the originals are not added
				// to the plain part's items.
				IgneousMetamorphicComposition gen = new GenericIgneousMetamorphicCompositionImpl(composition);
				while (rs2.next()){
					// Each original costs a separate lookup that opens its own connection pair
					// while this method still holds its own. A link to an ID_COMPOSITION with no
					// row still adds a blank factory-made item.
					genGroupComposItem.addOriginalItem(getIgneousMetamorphicCompositionItemByID(idDescription,gen,rs2.getInt("ID_COMPOSITION")));
				}
				rs2.close();
				pstmt2.close();
				// The group item is appended only after all its originals are attached.
				genGroupCompos.addPart(genGroupComposItem);
			}
		}finally{
			if (pstmt != null)
				pstmt.close();
			if (pstmt2 != null)
				pstmt2.close();
			if (rs != null)
				rs.close();
			if (rs2 != null)
				rs2.close();
			ConnectionHelper.requestClose(connData,sessionID);
			ConnectionHelper.requestClose(connKnow,sessionID);
		}
		return genGroupCompos;
	}

	/**
	 * The locale is ignored; every locale returns the same result as the one-argument call.
	 */
	@Override
	public Composition getComposition(PetrographicDescription petdescr, Locale loc)	throws SQLException, NamingException {
		/**
		 * locale ainda sem implementação
		 */
		return this.getComposition(petdescr);
	}

	@Override
	public void saveComposition(Composition composition) throws SQLException, NamingException {
		Double descID = null;
		// The composition's parent must be a PetrographicDescription or null, or the cast throws
		// ClassCastException.
		PetrographicDescription pDesc = (PetrographicDescription)composition.getParent();
		if (pDesc != null)
			if (pDesc.getPetrographicDescriptionID() != null)
				descID = pDesc.getPetrographicDescriptionID().getCode();
		// When the parent or its ID is missing, descID stays null; the overload passes it to
		// deleteFromDB's primitive double parameter, where unboxing throws NullPointerException
		// before any row changes.
		saveComposition(descID,composition);
	}

	/**
	 * Saving is a full replace: items are collected first, the description's rows in
	 * IGME_COMPOSITION, IGME_COMPOS_GROUP and COMPOSITIONAL_POINTS are deleted, and everything is
	 * inserted again. A null part saves as an empty list, leaving its table without rows for the
	 * description.
	 */
	protected void saveComposition(Double idDescription, Composition composition) throws SQLException, NamingException {

		IgneousMetamorphicComposition genComposition= composition.getIgneousMetamorphicComposition();
		List<IgneousMetamorphicCompositionItem> genComposItens = new ArrayList<IgneousMetamorphicCompositionItem>();
		if (genComposition != null)
			genComposItens = genComposition.getAllItems();

		IgneousMetamorphicGroupComposition genGroupComposition = composition.getIgneousMetamorphicGroupComposition();
		List<IgneousMetamorphicGroupCompositionItem> genGroupComposItens = new ArrayList<IgneousMetamorphicGroupCompositionItem>();
		if (genGroupComposition != null)
			genGroupComposItens = genGroupComposition.getAllItems();

		// Each delete and save step requests its own connection; an exception stops the later
		// steps after the earlier statements have already run.
		this.deleteFromDB("IGME_COMPOSITION",idDescription);
		this.deleteFromDB("IGME_COMPOS_GROUP",idDescription);
		this.deleteFromDB("COMPOSITIONAL_POINTS",idDescription);
		// Plain items go first. The group step then inserts each group's original items into
		// IGME_COMPOSITION as well, keyed by their own orderings.
		this.saveIgneousMetamorphicComposition(genComposItens,idDescription);
		this.saveIgneousMetamorphicGroupComposition(genGroupComposItens,idDescription);
		// A points row is inserted even when the composition has no points object; defaults fill
		// every column.
		this.saveCompositionalPoints(idDescription,composition);
	}

	/**
	 * The table name is concatenated into the SQL text; the callers in this class pass only the
	 * three fixed table names. Zero matching rows is not an error.
	 */
	private void deleteFromDB(String table, double sampleId)
	throws SQLException, NamingException{
		Connection connData = null;
		PreparedStatement pstmt= null;
		try{
			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
			String strQuery = "DELETE FROM "+table+" WHERE ID_DESCR = ?";
			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, sampleId);
			pstmt.executeUpdate();
		}finally{
			if (pstmt != null)
				pstmt.close();
			ConnectionHelper.requestClose(connData,sessionID);
		}
	}

	/**
	 * One statement is prepared and reused for all items, with clearParameters so no binding
	 * carries over from the previous item. An empty list prepares the statement but inserts
	 * nothing.
	 */
	private void saveIgneousMetamorphicComposition(
			List<IgneousMetamorphicCompositionItem> genComposItens,
			double sampleId) throws SQLException, NamingException {
		Connection connData = null;
		PreparedStatement pstmt= null;
		try{
			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
			String strQuery = "INSERT INTO IGME_COMPOSITION " +
					"(ID_CONSTITUENT, ID_HABIT, POINTS_AMOUNT, PERCENT_AMOUNT, " +
					"ID_NOMINAL_AMOUNT, ID_LOCATION, ID_MODIFIER, ID_PARAG_RELATION, ID_CONSTITUENT_PARAG_RELATION, " +
					"ID_LOCATION_PARAG_RELATION, DESCRIPTION, NR_COLOR, ID_DESCR, ID_COMPOSITION) " +
					"VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
			
			pstmt = connData.prepareStatement(strQuery);
			// ID_COMPOSITION comes from each item's ordering, which the group step's links and the
			// item-by-ID read rely on.
			for (IgneousMetamorphicCompositionItem genComposItem : genComposItens) {
				pstmt.clearParameters();
				DBHelper.setOntologyIndex(pstmt, 1, genComposItem.getConstituent());
				DBHelper.setOntologyIndex(pstmt, 2, genComposItem.getHabit());
				DBHelper.setInteger(pstmt, 3, genComposItem.getPointsAmount());
				DBHelper.setFloat(pstmt, 4, genComposItem.getPercentAmount());
				DBHelper.setOntologyIndex(pstmt, 5, genComposItem.getNominalAmount());
				DBHelper.setOntologyIndex(pstmt, 6, genComposItem.getLocation());
				DBHelper.setOntologyIndex(pstmt, 7, genComposItem.getModifier());
				DBHelper.setOntologyIndex(pstmt, 8, genComposItem.getParagRelation());
				DBHelper.setOntologyIndex(pstmt, 9, genComposItem.getParagRelationConstituent());
				DBHelper.setOntologyIndex(pstmt, 10, genComposItem.getParagRelationConstituentLoc());
				pstmt.setString(11, genComposItem.getDescription());
				// The item's color must be non-null. getRGB includes the alpha byte, so opaque
				// blue is stored as 0xFF0000FF, which is -16776961.
				DBHelper.setInteger(pstmt, 12, genComposItem.getColor().getRGB());
				DBHelper.setDouble(pstmt, 13, sampleId);
				DBHelper.setInteger(pstmt, 14, genComposItem.getOrdering());
				pstmt.executeUpdate();
			}
		}finally{
			if (pstmt != null)
				pstmt.close();
			ConnectionHelper.requestClose(connData,sessionID);
		}
	}

	/**
	 * For each group item, binds the group row, saves the group's original items into
	 * IGME_COMPOSITION, runs the group insert, then inserts one IGME_CONSTS_GROUP link per
	 * original item.
	 */
	private void saveIgneousMetamorphicGroupComposition(
			List<IgneousMetamorphicGroupCompositionItem> genGroupComposItens,
			double sampleId) throws SQLException, NamingException {
		Connection connData = null;
		PreparedStatement pstmt= null;
		PreparedStatement pstmt2= null;
		try{
			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
			String strQuery = "INSERT INTO IGME_COMPOS_GROUP " +
			"(ID_CONSTITUENT, ID_HABIT, POINTS_AMOUNT, PERCENT_AMOUNT, " +
			"ID_NOMINAL_AMOUNT, ID_LOCATION, ID_MODIFIER, ID_PARAG_RELATION, ID_CONSTITUENT_PARAG_RELATION, " +
			"ID_LOCATION_PARAG_RELATION, DESCRIPTION, NR_COLOR, ID_DESCR, ID_GROUP) " +
			"VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
			pstmt = connData.prepareStatement(strQuery);
			for (IgneousMetamorphicGroupCompositionItem genGroupComposItem : genGroupComposItens) {
				pstmt.clearParameters();
				DBHelper.setOntologyIndex(pstmt, 1, genGroupComposItem.getConstituent());
				DBHelper.setOntologyIndex(pstmt, 2, genGroupComposItem.getHabit());
				DBHelper.setInteger(pstmt, 3, genGroupComposItem.getPointsAmount());
				DBHelper.setFloat(pstmt, 4, genGroupComposItem.getPercentAmount());
				DBHelper.setOntologyIndex(pstmt, 5, genGroupComposItem.getNominalAmount());
				DBHelper.setOntologyIndex(pstmt, 6, genGroupComposItem.getLocation());
				DBHelper.setOntologyIndex(pstmt, 7, genGroupComposItem.getModifier());
				DBHelper.setOntologyIndex(pstmt, 8, genGroupComposItem.getParagRelation());
				DBHelper.setOntologyIndex(pstmt, 9, genGroupComposItem.getParagRelationConstituent());
				DBHelper.setOntologyIndex(pstmt, 10, genGroupComposItem.getParagRelationConstituentLoc());
				pstmt.setString(11, genGroupComposItem.getDescription());
				DBHelper.setInteger(pstmt, 12, genGroupComposItem.getColor().getRGB());
				DBHelper.setDouble(pstmt, 13, sampleId);
				DBHelper.setInteger(pstmt, 14, genGroupComposItem.getOrdering());
				
				/*
				 * Salva os itens originais do grupo na base de dados
				 */
				List<IgneousMetamorphicCompositionItem> lstGenComposItem = new ArrayList<IgneousMetamorphicCompositionItem>();
				// Every original item must be an IgneousMetamorphicCompositionItem, or the cast
				// throws ClassCastException.
				for (CompositionItem composItem : genGroupComposItem.getOriginalItens()) {
					lstGenComposItem.add((IgneousMetamorphicCompositionItem)composItem);
				}
				// The nested call uses its own connection and statement, so pstmt keeps the
				// parameters bound above for the insert that follows.
				saveIgneousMetamorphicComposition(lstGenComposItem, sampleId);
				
				pstmt.executeUpdate();
				
				/*
				 * Salva a relação no DB do Item com ID_COMPOSITION com o ID_GROUP 
				 */
				for (CompositionItem composItem : genGroupComposItem.getOriginalItens()) {
					// A statement is prepared and closed for each link. The same sampleId fills
					// ID_DESCR and ID_DESCR_2, matching how the group reader queries; a group with
					// ordering 2 and originals 1 and 3 writes (d,d,1,2) and (d,d,3,2).
					String strQuery2 = "INSERT INTO IGME_CONSTS_GROUP (ID_DESCR, ID_DESCR_2, ID_COMPOSITION, ID_GROUP) VALUES (?,?,?,?)";
					pstmt2 = connData.prepareStatement(strQuery2);
					DBHelper.setDouble(pstmt2,1,sampleId);
					DBHelper.setDouble(pstmt2,2,sampleId);
					DBHelper.setInteger(pstmt2,3,composItem.getOrdering());
					DBHelper.setInteger(pstmt2,4,genGroupComposItem.getOrdering());
					pstmt2.executeUpdate();
					pstmt2.close();
				}
			}
		}finally{
			if (pstmt != null)
				pstmt.close();
			if (pstmt2 != null)
				pstmt2.close();
			ConnectionHelper.requestClose(connData,sessionID);
		}
	}

	/**
	 * Reads the single IGME_COMPOSITION row for a description and ID_COMPOSITION into a
	 * factory-made item bound to compos. When no row matches, the item comes back with only its
	 * container set.
	 */
	private IgneousMetamorphicCompositionItem getIgneousMetamorphicCompositionItemByID(
			Double idDescription, IgneousMetamorphicComposition compos, int composItemID) throws SQLException, NamingException {
		Connection connData = null;
		Connection connKnow = null;
		PreparedStatement pstmt= null;
		ResultSet rs = null;
		PreparedStatement pstmt2= null;
		ResultSet rs2 = null;

		IgneousMetamorphicCompositionItem genComposItem = ModelFactoryImpl.getModelFactoryImpl().newIgneousMetamorphicCompositionItem(compos,sessionID);
		try{
			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
			connKnow = ConnectionHelper.requestKnowConnection(dbAltConn, sessionID);
			String strQuery = "SELECT ID_DESCR, ID_COMPOSITION, ID_CONSTITUENT, ID_CONSTITUENT_PARAG_RELATION, ID_HABIT, " +
					"POINTS_AMOUNT, PERCENT_AMOUNT, ID_NOMINAL_AMOUNT, ID_LOCATION, ID_MODIFIER, ID_PARAG_RELATION, " +
					"ID_LOCATION_PARAG_RELATION, DESCRIPTION, NR_COLOR FROM IGME_COMPOSITION " +
					"WHERE ID_DESCR = ? " +
					"AND ID_COMPOSITION = ?";
			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1,idDescription.doubleValue());
			pstmt.setInt(2,composItemID);
			rs = pstmt.executeQuery();
			// Only the first matching row is used; its lookups follow the same rules as the plain
			// reader: constituent cast without a null check, NULL amounts read as 0.
			if (rs.next()){
				Integer intCompositionId = rs.getInt("ID_COMPOSITION");

				OntologyDefinedValueString odvConstituent = metaDAO.getIgneousMetamorphicConstituentNameByID(rs.getInt("ID_CONSTITUENT"));
				String strQuery2 = "SELECT ID_CONSTITUENT_SET FROM TYPE_IGME_CONST_NAME WHERE PETRO_ID = ?";
				pstmt2 = connKnow.prepareStatement(strQuery2);
				pstmt2.setInt(1,((OntologyDefinedValueIndex)odvConstituent).getIndex());
				rs2 = pstmt2.executeQuery();
				OntologyDefinedValueString odvConstituentSet = null;
				if (rs2.next()){
					odvConstituentSet = metaDAO.getIgneousMetamorphicConstituentSetByID(rs2.getInt("ID_CONSTITUENT_SET"));
				}
				rs2.close();
				pstmt2.close();
				OntologyDefinedValueString odvConstParagRelation = metaDAO.getIgneousMetamorphicParagRelationConstituentByID(rs.getInt("ID_CONSTITUENT_PARAG_RELATION"));
				OntologyDefinedValueString odvConstSetParagRelation = null;
				if(odvConstParagRelation != null){
					strQuery2 = "SELECT ID_CONSTITUENT_SET FROM TYPE_IGME_CONST_NAME WHERE PETRO_ID = ?";
					pstmt2 = connKnow.prepareStatement(strQuery2);
					pstmt2.setInt(1,((OntologyDefinedValueIndex)odvConstParagRelation).getIndex());
					rs2 = pstmt2.executeQuery();
					if(rs2.next()){
						odvConstSetParagRelation = metaDAO.getIgneousMetamorphicParagRelationConstituentSetByID(rs2.getInt("ID_CONSTITUENT_SET"));
					}
					rs2.close();
					pstmt2.close();
				}
				OntologyDefinedValueString odvHabit = metaDAO.getIgneousMetamorphicHabitByID(rs.getInt("ID_HABIT"));
				Integer intPointsAmount = rs.getInt("POINTS_AMOUNT");
				Float fltPercentAmount = rs.getFloat("PERCENT_AMOUNT");
				OntologyDefinedValueString odvNominalAmount = metaDAO.getNominalAmountByID(rs.getInt("ID_NOMINAL_AMOUNT"));
				OntologyDefinedValueString odvLocation = metaDAO.getIgneousMetamorphicLocationByID(rs.getInt("ID_LOCATION"));
				OntologyDefinedValueString odvModifier = metaDAO.getIgneousMetamorphicModifierByID(rs.getInt("ID_MODIFIER"));
				OntologyDefinedValueString odvParagRelation = metaDAO.getIgneousMetamorphicParagRelationByID(rs.getInt("ID_PARAG_RELATION"));
				OntologyDefinedValueString odvLocationParagRelation = metaDAO.getIgneousMetamorphicParagRelationConstituentLocByID(rs.getInt("ID_LOCATION_PARAG_RELATION"));
				String strDescription = rs.getString("DESCRIPTION");
				Color color = new Color(rs.getInt("NR_COLOR"));

				genComposItem.setOrdering(intCompositionId);
				genComposItem.setColor(color);
				genComposItem.setConstituent(odvConstituent);
				genComposItem.setConstituentSet(odvConstituentSet);
				genComposItem.setDescription(strDescription);
				genComposItem.setLocation(odvLocation);
				genComposItem.setModifier(odvModifier);
				genComposItem.setNominalAmount(odvNominalAmount);
				genComposItem.setParagRelation(odvParagRelation);
				genComposItem.setParagRelationConstituent(odvConstParagRelation);
				genComposItem.setParagRelationConstituentLoc(odvLocationParagRelation);
				genComposItem.setParagRelationConstituentSet(odvConstSetParagRelation);
				genComposItem.setPercentAmount(fltPercentAmount);
				genComposItem.setPointsAmount(intPointsAmount);
				genComposItem.setHabit(odvHabit);
			}
		}finally{
			if (pstmt != null)
				pstmt.close();
			if (pstmt2 != null)
				pstmt2.close();
			if (rs != null)
				rs.close();
			if (rs2 != null)
				rs2.close();
			ConnectionHelper.requestClose(connData,sessionID);
			ConnectionHelper.requestClose(connKnow,sessionID);
		}
		return genComposItem;
	}

	/**
	 * Subclasses implement this; it takes a description ID, a table name and a column name and
	 * returns an Integer.
	 */
	protected abstract Integer getNextID(double idDescription, String tableName,String columnName)  throws SQLException, NamingException;

	/**
	 * Inserts exactly one COMPOSITIONAL_POINTS row per call. Where the points object or a field is
	 * null, the first point coordinates go in as NULL, the largest side as "x", and the
	 * descriptions as empty strings. The step size, total and expected points come from DEFAULT_*
	 * constants declared outside this class.
	 */
	private void saveCompositionalPoints( Double idDescription,
			Composition composition)  throws SQLException, NamingException {
		Connection connData = null;
		PreparedStatement pstmt= null;
		try{
			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
			String strQuery = "INSERT INTO COMPOSITIONAL_POINTS " +
					"(ID_DESCR, NR_FIRST_POINT_DESCRIPTION_X, NR_FIRST_POINT_DESCRIPTION_Y, IN_LARGEST_SIDE, " +
					"NR_STEP_SIZE, QN_TOTAL_POINTS, QN_EXPECTED_POINTS, DS_POINT_X, DS_POINT_Y) " +
					"VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";
			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1,idDescription);
			// Each column re-checks the points object on its own, so a null object and a null
			// field take the same default path.
			if ((composition.getCompositionalPoints() != null)&&(composition.getCompositionalPoints().getFirstPointX() != null)){
				pstmt.setInt(2, composition.getCompositionalPoints().getFirstPointX());
			}else{
				pstmt.setNull(2, Types.INTEGER);
			}
			if ((composition.getCompositionalPoints() != null)&&(composition.getCompositionalPoints().getFirstPointY() != null)){
				pstmt.setInt(3, composition.getCompositionalPoints().getFirstPointY());
			}else{
				pstmt.setNull(3, Types.INTEGER);
			}
			if ((composition.getCompositionalPoints() != null)&&(composition.getCompositionalPoints().getLargestSide() != null)){
				pstmt.setString(4, composition.getCompositionalPoints().getLargestSide());
			}else{
				pstmt.setString(4, "x");
			}
			if ((composition.getCompositionalPoints() != null)&&(composition.getCompositionalPoints().getStepSize() != null)){
				pstmt.setFloat(5, composition.getCompositionalPoints().getStepSize());
			}else{
				pstmt.setFloat(5, DEFAULT_STEP_SIZE);
			}
			if ((composition.getCompositionalPoints() != null)&&(composition.getCompositionalPoints().getTotalPoints() != null)){
				pstmt.setInt(6, composition.getCompositionalPoints().getTotalPoints());
			}else{
				pstmt.setInt(6, DEFAULT_TOTAL_POINTS);
			}
			if ((composition.getCompositionalPoints() != null)&&(composition.getCompositionalPoints().getExpectedPoints() != null)){
				pstmt.setInt(7, composition.getCompositionalPoints().getExpectedPoints());
			}else{
				pstmt.setInt(7, DEFAULT_EXPECTED_POINTS);
			}
			if ((composition.getCompositionalPoints() != null)&&(composition.getCompositionalPoints().getPointDescriptionX() != null)){
				pstmt.setString(8, composition.getCompositionalPoints().getPointDescriptionX());
			}else{
				pstmt.setString(8, "");
			}
			if ((composition.getCompositionalPoints() != null)&&(composition.getCompositionalPoints().getPointDescriptionY() != null)){
				pstmt.setString(9, composition.getCompositionalPoints().getPointDescriptionY());
			}else{
				pstmt.setString(9, "");
			}

			pstmt.executeUpdate();
		}finally{
			if (pstmt != null)
				pstmt.close();
			ConnectionHelper.requestClose(connData,sessionID);
		}
	}

	/**
	 * Copies the first COMPOSITIONAL_POINTS row for the description into the composition's
	 * existing points object. When no row exists, the object is left as the factory made it.
	 */
	private void fillCompositionalPoints(Double idDescription,
			Composition composition) throws SQLException, NamingException {
		Connection connData = null;
		PreparedStatement pstmt= null;
		ResultSet rs = null;
		try{
			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
			String strQuery = "SELECT ID_DESCR, NR_FIRST_POINT_DESCRIPTION_X, " +
					"NR_FIRST_POINT_DESCRIPTION_Y, IN_LARGEST_SIDE, " +
					"NR_STEP_SIZE, QN_TOTAL_POINTS, QN_EXPECTED_POINTS, DS_POINT_X, DS_POINT_Y " +
					"FROM COMPOSITIONAL_POINTS WHERE ID_DESCR = ?";
			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1,idDescription);
			rs = pstmt.executeQuery();
			if(rs.next()){
				// Expected points, total points and step size go through getInt and getFloat, so a
				// NULL becomes 0 or 0.0.
				composition.getCompositionalPoints().setExpectedPoints(rs.getInt("QN_EXPECTED_POINTS"));
				// Only the first point coordinates keep NULL as null; wasNull refers to the most
				// recent get call, so each check must directly follow its getInt.
				Integer firstPointX = rs.getInt("NR_FIRST_POINT_DESCRIPTION_X");
				if (rs.wasNull())
					firstPointX = null;
				Integer firstPointY = rs.getInt("NR_FIRST_POINT_DESCRIPTION_Y");
				if (rs.wasNull())
					firstPointY = null;
				// Both coordinates are set in one call, so either may be null independently.
				composition.getCompositionalPoints().setFirstPoint(firstPointX, firstPointY);
				composition.getCompositionalPoints().setLargestSide(rs.getString("IN_LARGEST_SIDE"));
				composition.getCompositionalPoints().setPointDescription(rs.getString("DS_POINT_X"), rs.getString("DS_POINT_Y"));
				composition.getCompositionalPoints().setStepSize(rs.getFloat("NR_STEP_SIZE"));
				composition.getCompositionalPoints().setTotalPoints(rs.getInt("QN_TOTAL_POINTS"));
			}
		}finally{
			if (pstmt != null)
				pstmt.close();
			if (rs != null)
				rs.close();
			ConnectionHelper.requestClose(connData,sessionID);

		}
	}	

	/**
	 * Verifica se existe a composição para a descrição, que consta em nos parametros do metodo
	 */
	@Override
	public boolean existsComposition(IDObject description) throws SQLException, NamingException {
		// The description must be non-null; its code is unboxed to double in the overload, so a
		// null code throws NullPointerException.
		return existsComposition(description.getCode());
	}
		
	/**
	 * Only IGME_COMPOSITION rows count: a description with just group rows or a points row reports
	 * false. rs.next() is true as soon as one matching row exists.
	 */
	protected boolean existsComposition(Double idDescription) throws SQLException, NamingException {
		Connection connData = null;
		PreparedStatement pstmt= null;
		ResultSet rs = null;
		boolean exists = false;
		try{
			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
			String strQuery = "SELECT DISTINCT ID_DESCR FROM IGME_COMPOSITION WHERE ID_DESCR = ?";
			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1,idDescription);
			rs = pstmt.executeQuery();
			exists = rs.next();
		}finally{
			if (pstmt != null)
				pstmt.close();
			if (rs != null)
				rs.close();
			ConnectionHelper.requestClose(connData,sessionID);
		}
		return exists;
	}
}
