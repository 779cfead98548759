/*
 * Loads and stores the composition of a petrographic description. A composition is six item lists
 * (diagenetic, primary and porosity items, each also in grouped form) plus one row of
 * compositional point settings, all keyed by the description's numeric ID. A read goes from the
 * public getComposition to the protected overload, which builds an empty Composition and calls one
 * loader per list; each loader reads its data table on a data connection, resolves constituent
 * sets on a separate knowledge connection, and turns integer codes into ontology values through
 * metaDAO. Group loaders also follow join tables to reload the original items each group was built
 * from. A save deletes every list's rows for the description and then reinserts them, writing a
 * group's originals before the join rows that point at them.
 */
package com.ixtedor.geo.dao.datamodel.defaultimpl;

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
import com.ixtedor.geo.model.datamodel.DiageneticComposition;
import com.ixtedor.geo.model.datamodel.DiageneticCompositionItem;
import com.ixtedor.geo.model.datamodel.DiageneticGroupComposition;
import com.ixtedor.geo.model.datamodel.DiageneticGroupCompositionItem;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.PoreComposition;
import com.ixtedor.geo.model.datamodel.PoreCompositionItem;
import com.ixtedor.geo.model.datamodel.PoreGroupComposition;
import com.ixtedor.geo.model.datamodel.PoreGroupCompositionItem;
import com.ixtedor.geo.model.datamodel.PrimaryComposition;
import com.ixtedor.geo.model.datamodel.PrimaryCompositionItem;
import com.ixtedor.geo.model.datamodel.PrimaryGroupComposition;
import com.ixtedor.geo.model.datamodel.PrimaryGroupCompositionItem;
import com.ixtedor.geo.model.datamodel.composition.CompositionItem;
import com.ixtedor.geo.model.datamodel.defaultimpl.DiageneticCompositionImpl;
import com.ixtedor.geo.model.datamodel.defaultimpl.DiageneticCompositionItemImpl;
import com.ixtedor.geo.model.datamodel.defaultimpl.DiageneticGroupCompositionImpl;
import com.ixtedor.geo.model.datamodel.defaultimpl.DiageneticGroupCompositionItemImpl;
import com.ixtedor.geo.model.datamodel.defaultimpl.PoreCompositionImpl;
import com.ixtedor.geo.model.datamodel.defaultimpl.PoreCompositionItemImpl;
import com.ixtedor.geo.model.datamodel.defaultimpl.PoreGroupCompositionImpl;
import com.ixtedor.geo.model.datamodel.defaultimpl.PoreGroupCompositionItemImpl;
import com.ixtedor.geo.model.datamodel.defaultimpl.PrimaryCompositionImpl;
import com.ixtedor.geo.model.datamodel.defaultimpl.PrimaryCompositionItemImpl;
import com.ixtedor.geo.model.datamodel.defaultimpl.PrimaryGroupCompositionImpl;
import com.ixtedor.geo.model.datamodel.defaultimpl.PrimaryGroupCompositionItemImpl;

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

/**
 * The only abstract member declared here is getNextID, which subclasses supply. Each method that
 * touches the database requests its own connections by session ID and releases them in a finally
 * block.
 */
public abstract class DefaultCompositionDAO implements CompositionDAO {

	/**
	 * Turns the integer codes stored in the composition tables into OntologyDefinedValueString
	 * objects. It is set once in the constructor and shared by every loader.
	 */
	private MetaCompositionD2D metaDAO = null;

	/**
	 * Session key passed to the model factory, the metamodel factory and every ConnectionHelper
	 * request and close call.
	 */
	protected UUID sessionID;

	/**
	 * Used only to create the empty root Composition for a rock class. It is looked up once per
	 * session at construction.
	 */
	protected final DataModelFactory dmFactory;

	/**
	 * Optional alternative connection source. The one-argument constructor leaves it null, and it
	 * is handed unchanged to ConnectionHelper and to the metamodel DAO factory.
	 */
	protected DBAlternativeConnection dbAltConn;

	/**
	 * 
	 * @param sessionID
	 * @throws SQLException
	 * @throws NamingException
	 * @throws SessionException
	 */
	public DefaultCompositionDAO(UUID sessionID) throws SQLException,
			NamingException, SessionException {
		// Delegates with no alternative connection, so ConnectionHelper and the metamodel factory
		// receive null for it.
		this(null, sessionID);
	}

	/**
	 * 
	 * @param dbAltConn
	 * @param sessionID
	 * @throws SQLException
	 * @throws NamingException
	 * @throws SessionException
	 */
	public DefaultCompositionDAO(DBAlternativeConnection dbAltConn,
			UUID sessionID) throws SQLException, NamingException,
			SessionException {
		this.dbAltConn = dbAltConn;
		this.sessionID = sessionID;

		// The factory is resolved by session ID before metaDAO is built; getComposition depends on
		// both.
		this.dmFactory = DataModelFactory.getModelFactory(this.sessionID);

		// The metamodel DAO is always obtained for the sedimentary rock class. All code-to-value
		// lookups in this class therefore use that vocabulary, whatever rock class getComposition
		// later receives.
		this.metaDAO = MetaModelDAOFactory.getDAOFactory(
				Integer.valueOf(IKnowledgeBase.ROCK_CLASS_SEDIMENTARY), dbAltConn, sessionID)
				.getCompositionD2D();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ixtedor.geo.dao.datamodel.CompositionDAO#getComposition(com.ixtedor
	 * .geo.model.datamodel.PetrographicDescription)
	 */
	@Override
	public Composition getComposition(PetrographicDescription petdescr)
			throws SQLException, NamingException {

		// The rock class must be an OntologyDefinedValueIndex, because it is cast to read its
		// index. That index selects the kind of Composition the factory builds.
		Integer idRockClass = ((OntologyDefinedValueIndex) petdescr
				.getIdentification().getRockClass()).getIndex();
		// A description without an ID leaves idDesc null, and the protected overload then returns
		// an empty composition without touching the database.
		Double idDesc = null;
		if (petdescr.getPetrographicDescriptionID() != null) {
			idDesc = petdescr.getPetrographicDescriptionID().getCode();
		}

		Composition composition = getComposition(idDesc, idRockClass);

		return composition;
	}

	/**
	 * Gets a Composition object from database
	 * 
	 * @param idDescription
	 * @param idRockClass
	 * @return
	 * @throws SQLException
	 * @throws NamingException
	 */
	protected Composition getComposition(Double idDescription,
			Integer idRockClass) throws SQLException, NamingException {

		// Petrographic Description Database reference
		Composition composition = dmFactory.newComposition(idRockClass,
				this.sessionID);

		// If there's no reference, connection and getting of this petrographic
		// description are ignored
		if (idDescription == null) {
			return composition;
		}

		// The parts are added in a fixed order: the three plain lists, then the three group lists.
		// Each loader receives the same root composition as the parent of the part it builds.
		composition
				.addPart(getDiageneticComposition(idDescription, composition));
		composition.addPart(getPrimaryComposition(idDescription, composition));
		composition.addPart(getPorosityComposition(idDescription, composition));

		composition.addPart(getDiageneticGroupComposition(idDescription,
				composition));
		composition.addPart(getPrimaryGroupComposition(idDescription,
				composition));
		composition.addPart(getPorosityGroupComposition(idDescription,
				composition));

		// Point settings are read last and written into the points object the new composition
		// already holds. If no row exists, that object keeps the values it was created with.
		fillCompositionalPoints(idDescription, composition);

		return composition;
	}

	/**
	 * Gets a DiageneticComposition from database
	 * 
	 * @param idDescription
	 * @param composition
	 * @return
	 * @throws SQLException
	 * @throws NamingException
	 */
	protected DiageneticComposition getDiageneticComposition(
			Double idDescription, Composition composition) throws SQLException,
			NamingException {
		// Two connections are held for the whole method: connData for the description's rows and
		// connKnow for the constituent-set lookup tables.
		Connection connData = null;
		Connection connKnow = null;

		PreparedStatement pstmt = null;
		PreparedStatement pstmt2 = null;

		ResultSet rs = null;
		ResultSet rs2 = null;

		DiageneticComposition diagCompos = new DiageneticCompositionImpl(
				composition);

		try {
			connData = ConnectionHelper.requestDataConnection(dbAltConn,
					this.sessionID);
			connKnow = ConnectionHelper.requestKnowConnection(dbAltConn,
					this.sessionID);
			// Rows come ordered by ID_COMPOSITION, so items are added in that order. Each item's
			// ordering equals its stored ID_COMPOSITION.
			String strQuery = "SELECT ID_DESCR, ID_COMPOSITION, ID_CONSTITUENT, "
					+ "ID_CONSTITUENT_PARAG_RELATION, ID_HABIT, POINTS_AMOUNT, "
					+ "PERCENT_AMOUNT, ID_NOMINAL_AMOUNT, ID_LOCATION, "
					+ "ID_MODIFIER, ID_PARAG_RELATION, ID_LOCATION_PARAG_RELATION, "
					+ "DESCRIPTION, NR_COLOR FROM DIAGENETIC_COMPOS "
					+ "WHERE ID_DESCR = ? ORDER BY ID_COMPOSITION";

			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, idDescription);
			rs = pstmt.executeQuery();

			DiageneticCompositionItem diagComposItem = null;

			// One item per row. With no rows the part is still returned, just with no items.
			while (rs.next()) {
				diagComposItem = new DiageneticCompositionItemImpl(diagCompos);

				Integer intCompositionId = rs.getInt("ID_COMPOSITION");
				// The constituent lookup result is cast to OntologyDefinedValueIndex a few lines
				// below, so for every row it must be non-null and of that type.
				OntologyDefinedValueString odvConstituent = metaDAO
						.getDiageneticConstituentNameByID(rs
								.getInt("ID_CONSTITUENT"));
				// The constituent set is not stored in the row. It is looked up on the knowledge
				// connection by the constituent's index in TYPE_DIAG_CONST_NAME, and it stays null
				// when no row matches.
				String strQuery2 = "SELECT ID_CONSTITUENT_SET FROM TYPE_DIAG_CONST_NAME WHERE PETRO_ID = ?";
				pstmt2 = connKnow.prepareStatement(strQuery2);
				pstmt2.setInt(1, ((OntologyDefinedValueIndex) odvConstituent)
						.getIndex());

				rs2 = pstmt2.executeQuery();

				OntologyDefinedValueString odvConstituentSet = null;
				if (rs2.next()) {
					odvConstituentSet = metaDAO
							.getDiageneticConstituentSetByID(rs2
									.getInt("ID_CONSTITUENT_SET"));
				}

				// pstmt2 and rs2 are reused for several queries per row, so each is closed as soon
				// as its value is read. The finally block closes the last ones again, which JDBC
				// permits on already closed objects.
				rs2.close();
				pstmt2.close();

				// The paragenetic-relation constituent is resolved through the general constituent
				// vocabulary, not the diagenetic one. Its set is looked up in TYPE_CONST_NAME only
				// when this lookup returned a value.
				OntologyDefinedValueString odvConstParagRelation = metaDAO
						.getConstituentNameByID(rs
								.getInt("ID_CONSTITUENT_PARAG_RELATION"));

				OntologyDefinedValueString odvConstSetParagRelation = null;
				if (odvConstParagRelation != null) {
					strQuery2 = "SELECT ID_CONSTITUENT_SET FROM TYPE_CONST_NAME WHERE PETRO_ID = ?";
					pstmt2 = connKnow.prepareStatement(strQuery2);
					pstmt2.setInt(1, ((OntologyDefinedValueIndex) odvConstParagRelation)
							.getIndex());

					rs2 = pstmt2.executeQuery();

					if (rs2.next()) {
						odvConstSetParagRelation = metaDAO
								.getConstituentSetByID(rs2
										.getInt("ID_CONSTITUENT_SET"));
					}

					rs2.close();
					pstmt2.close();
				}

				OntologyDefinedValueString odvHabit = metaDAO
						.getDiageneticHabitByID(rs.getInt("ID_HABIT"));
				// getInt and getFloat return 0 for SQL NULL, so an absent count or percentage
				// arrives as 0 or 0.0 rather than null.
				Integer intPointsAmount = rs.getInt("POINTS_AMOUNT");
				Float fltPercentAmount = rs.getFloat("PERCENT_AMOUNT");

				OntologyDefinedValueString odvNominalAmount = metaDAO
						.getNominalAmountByID(rs.getInt("ID_NOMINAL_AMOUNT"));
				OntologyDefinedValueString odvLocation = metaDAO
						.getDiageneticLocationByID(rs.getInt("ID_LOCATION"));
				OntologyDefinedValueString odvModifier = metaDAO
						.getDiageneticModifierByID(rs.getInt("ID_MODIFIER"));

				// The paragenetic relation uses the diagenetic vocabulary, while its location uses
				// the general getLocationByID.
				OntologyDefinedValueString odvParagRelation = metaDAO
						.getDiageneticParagRelationByID(rs
								.getInt("ID_PARAG_RELATION"));
				OntologyDefinedValueString odvLocationParagRelation = metaDAO
						.getLocationByID(rs.getInt("ID_LOCATION_PARAG_RELATION"));
				String strDescription = rs.getString("DESCRIPTION");

				// NR_COLOR holds a packed RGB int. Color(int) reads the low 24 bits and makes the
				// colour opaque. For example, -65536 (0xFFFF0000, which getRGB of opaque red
				// produces on save) reads back as red with alpha 255.
				Color color = new Color(rs.getInt("NR_COLOR"));

				// The ordering is the row's ID_COMPOSITION, the same value the save methods write
				// back into that column and the value that group join rows refer to.
				diagComposItem.setOrdering(intCompositionId);
				diagComposItem.setColor(color);
				diagComposItem.setConstituent(odvConstituent);
				diagComposItem.setConstituentSet(odvConstituentSet);
				diagComposItem.setDescription(strDescription);
				diagComposItem.setLocation(odvLocation);
				diagComposItem.setModifier(odvModifier);
				diagComposItem.setNominalAmount(odvNominalAmount);
				diagComposItem.setParagRelation(odvParagRelation);
				diagComposItem
						.setParagRelationConstituent(odvConstParagRelation);
				diagComposItem
						.setParagRelationConstituentLoc(odvLocationParagRelation);
				diagComposItem
						.setParagRelationConstituentSet(odvConstSetParagRelation);
				diagComposItem.setPercentAmount(fltPercentAmount);
				diagComposItem.setPointsAmount(intPointsAmount);
				diagComposItem.setHabit(odvHabit);

				diagCompos.addPart(diagComposItem);
			}
		} finally {
			// Runs even when a query or lookup throws, so both statements and both connections are
			// released. The connections go back through ConnectionHelper with the session ID.
			if (rs != null) {
				rs.close();
			}
			if (rs2 != null) {
				rs2.close();
			}

			if (pstmt != null) {
				pstmt.close();
			}
			if (pstmt2 != null) {
				pstmt2.close();
			}

			ConnectionHelper.requestClose(connData, this.sessionID);
			ConnectionHelper.requestClose(connKnow, this.sessionID);
		}

		return diagCompos;
	}

	/**
	 * Gets a DiageneticGroupComposition from database
	 * 
	 * @param idDescription
	 * @param composition
	 * @return
	 * @throws SQLException
	 * @throws NamingException
	 */
	protected DiageneticGroupComposition getDiageneticGroupComposition(
			Double idDescription, Composition composition) throws SQLException,
			NamingException {
		Connection connData = null;
		Connection connKnow = null;

		PreparedStatement pstmt = null;
		PreparedStatement pstmt2 = null;

		ResultSet rs = null;
		ResultSet rs2 = null;

		DiageneticGroupComposition diagGroupCompos = new DiageneticGroupCompositionImpl(
				composition);

		try {
			connData = ConnectionHelper.requestDataConnection(dbAltConn,
					this.sessionID);
			connKnow = ConnectionHelper.requestKnowConnection(dbAltConn,
					this.sessionID);
			// Same columns as the plain diagenetic table, except that the key is ID_GROUP. Rows
			// are ordered by it, and each group item's ordering is its ID_GROUP.
			String strQuery = "SELECT ID_DESCR, ID_GROUP, ID_CONSTITUENT, "
					+ "ID_HABIT, POINTS_AMOUNT, "
					+ "PERCENT_AMOUNT, ID_NOMINAL_AMOUNT, ID_LOCATION, "
					+ "ID_MODIFIER, ID_PARAG_RELATION, ID_CONSTITUENT_PARAG_RELATION, ID_LOCATION_PARAG_RELATION, "
					+ "DESCRIPTION, NR_COLOR FROM DIAG_COMPOS_GROUP "
					+ "WHERE ID_DESCR = ? ORDER BY ID_GROUP";

			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, idDescription);
			rs = pstmt.executeQuery();

			DiageneticGroupCompositionItem diagGroupComposItem = null;

			while (rs.next()) {
				diagGroupComposItem = new DiageneticGroupCompositionItemImpl(
						diagGroupCompos);

				// intGroupId becomes the item's ordering and is also the key of the join-table
				// query further down.
				Integer intGroupId = rs.getInt("ID_GROUP");
				OntologyDefinedValueString odvConstituent = metaDAO
						.getDiageneticConstituentNameByID(rs
								.getInt("ID_CONSTITUENT"));
				// The constituent-set lookup is the same as for plain diagenetic items:
				// TYPE_DIAG_CONST_NAME by constituent index, null when unmatched.
				String strQuery2 = "SELECT ID_CONSTITUENT_SET FROM TYPE_DIAG_CONST_NAME WHERE PETRO_ID = ?";
				pstmt2 = connKnow.prepareStatement(strQuery2);
				pstmt2.setInt(1, ((OntologyDefinedValueIndex) odvConstituent)
						.getIndex());

				rs2 = pstmt2.executeQuery();

				OntologyDefinedValueString odvConstituentSet = null;
				if (rs2.next()) {
					odvConstituentSet = metaDAO
							.getDiageneticConstituentSetByID(rs2
									.getInt("ID_CONSTITUENT_SET"));
				}
				rs2.close();
				pstmt2.close();

				OntologyDefinedValueString odvConstParagRelation = metaDAO
						.getConstituentNameByID(rs
								.getInt("ID_CONSTITUENT_PARAG_RELATION"));

				OntologyDefinedValueString odvConstSetParagRelation = null;
				if (odvConstParagRelation != null) {
					strQuery2 = "SELECT ID_CONSTITUENT_SET FROM TYPE_CONST_NAME WHERE PETRO_ID = ?";
					pstmt2 = connKnow.prepareStatement(strQuery2);
					pstmt2.setInt(1, ((OntologyDefinedValueIndex) odvConstParagRelation)
							.getIndex());

					rs2 = pstmt2.executeQuery();

					if (rs2.next()) {
						odvConstSetParagRelation = metaDAO
								.getConstituentSetByID(rs2
										.getInt("ID_CONSTITUENT_SET"));
					}

					rs2.close();
					pstmt2.close();
				}

				OntologyDefinedValueString odvHabit = metaDAO
						.getDiageneticHabitByID(rs.getInt("ID_HABIT"));
				Integer intPointsAmount = rs.getInt("POINTS_AMOUNT");
				Float fltPercentAmount = rs.getFloat("PERCENT_AMOUNT");

				OntologyDefinedValueString odvNominalAmount = metaDAO
						.getNominalAmountByID(rs.getInt("ID_NOMINAL_AMOUNT"));
				OntologyDefinedValueString odvLocation = metaDAO
						.getDiageneticLocationByID(rs.getInt("ID_LOCATION"));
				OntologyDefinedValueString odvModifier = metaDAO
						.getDiageneticModifierByID(rs.getInt("ID_MODIFIER"));

				OntologyDefinedValueString odvParagRelation = metaDAO
						.getDiageneticParagRelationByID(rs
								.getInt("ID_PARAG_RELATION"));
				OntologyDefinedValueString odvLocationParagRelation = metaDAO
						.getLocationByID(rs.getInt("ID_LOCATION_PARAG_RELATION"));
				String strDescription = rs.getString("DESCRIPTION");

				Color color = new Color(rs.getInt("NR_COLOR"));

				diagGroupComposItem.setOrdering(intGroupId);
				diagGroupComposItem.setColor(color);
				diagGroupComposItem.setConstituent(odvConstituent);
				diagGroupComposItem.setConstituentSet(odvConstituentSet);
				diagGroupComposItem.setDescription(strDescription);
				diagGroupComposItem.setLocation(odvLocation);
				diagGroupComposItem.setModifier(odvModifier);
				diagGroupComposItem.setNominalAmount(odvNominalAmount);
				diagGroupComposItem.setParagRelation(odvParagRelation);
				diagGroupComposItem
						.setParagRelationConstituent(odvConstParagRelation);
				diagGroupComposItem
						.setParagRelationConstituentLoc(odvLocationParagRelation);
				diagGroupComposItem
						.setParagRelationConstituentSet(odvConstSetParagRelation);
				diagGroupComposItem.setPercentAmount(fltPercentAmount);
				diagGroupComposItem.setPointsAmount(intPointsAmount);
				diagGroupComposItem.setHabit(odvHabit);

				// DIAG_CONSTS_GROUP links a group to the plain items it was made from. Rows are
				// matched on ID_DESCR_2 and ID_GROUP, and the selected ID_COMPOSITION names each
				// original row in DIAGENETIC_COMPOS.
				String strQueryItensCod = "SELECT ID_DESCR, ID_COMPOSITION FROM DIAG_CONSTS_GROUP WHERE ID_DESCR_2 = ? AND ID_GROUP = ?";
				// This statement runs on connData while the outer result set rs on the same
				// connection is still being iterated.
				pstmt2 = connData.prepareStatement(strQueryItensCod);
				pstmt2.setDouble(1, idDescription);
				pstmt2.setInt(2, intGroupId);

				rs2 = pstmt2.executeQuery();

				// A fresh diagenetic part is created for each group to parent its reloaded
				// originals. That part is never added to the composition, so the originals sit
				// apart from the part built by getDiageneticComposition.
				DiageneticComposition diagCompos = new DiageneticCompositionImpl(
						composition);

				// Each join row triggers one getDiageneticCompositionItemByID call, which opens
				// its own two connections. An ID with no matching item row still yields an empty
				// item, and that item is added.
				while (rs2.next()) {
					diagGroupComposItem
							.addOriginalItem(getDiageneticCompositionItemByID(
									idDescription, diagCompos,
									rs2.getInt("ID_COMPOSITION")));
				}

				rs2.close();
				pstmt2.close();

				diagGroupCompos.addPart(diagGroupComposItem);
			}
		} finally {
			if (rs != null) {
				rs.close();
			}
			if (rs2 != null) {
				rs2.close();
			}

			if (pstmt != null) {
				pstmt.close();
			}
			if (pstmt2 != null) {
				pstmt2.close();
			}

			ConnectionHelper.requestClose(connData, this.sessionID);
			ConnectionHelper.requestClose(connKnow, this.sessionID);
		}

		return diagGroupCompos;
	}

	/**
	 * Gets a PrimaryComposition from database
	 * 
	 * @param idDescription
	 * @param composition
	 * @return
	 * @throws SQLException
	 * @throws NamingException
	 */
	protected PrimaryComposition getPrimaryComposition(Double idDescription,
			Composition composition) throws SQLException, NamingException {
		Connection connData = null;
		Connection connKnow = null;

		PreparedStatement pstmt = null;
		PreparedStatement pstmt2 = null;

		ResultSet rs = null;
		ResultSet rs2 = null;

		PrimaryComposition primCompos = new PrimaryCompositionImpl(composition);

		try {
			// Here the knowledge connection is requested before the data connection. Both are held
			// until the finally block.
			connKnow = ConnectionHelper.requestKnowConnection(dbAltConn,
					this.sessionID);
			connData = ConnectionHelper.requestDataConnection(dbAltConn,
					this.sessionID);

			// Primary rows have no habit or paragenetic-relation columns, so only the constituent,
			// amounts, location, modifier, description and colour are read.
			String strQuery = "SELECT ID_DESCR, ID_COMPOSITION, ID_CONSTITUENT, "
					+ "POINTS_AMOUNT, "
					+ "PERCENT_AMOUNT, ID_NOMINAL_AMOUNT, ID_LOCATION, "
					+ "ID_MODIFIER, "
					+ "DESCRIPTION, NR_COLOR FROM PRIMARY_COMPOS "
					+ "WHERE ID_DESCR = ? ORDER BY ID_COMPOSITION";

			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, idDescription);
			rs = pstmt.executeQuery();

			PrimaryCompositionItem primComposItem = null;

			while (rs.next()) {
				primComposItem = new PrimaryCompositionItemImpl(primCompos);

				Integer intCompositionId = rs.getInt("ID_COMPOSITION");
				OntologyDefinedValueString odvConstituent = metaDAO
						.getPrimaryConstituentNameByID(rs
								.getInt("ID_CONSTITUENT"));

				// Sets for primary constituents come from TYPE_PRIM_CONST_NAME. No match leaves
				// the set null.
				String strQuery2 = "SELECT ID_CONSTITUENT_SET FROM TYPE_PRIM_CONST_NAME WHERE PETRO_ID = ?";
				pstmt2 = connKnow.prepareStatement(strQuery2);
				pstmt2.setInt(1, ((OntologyDefinedValueIndex) odvConstituent)
						.getIndex());

				rs2 = pstmt2.executeQuery();

				OntologyDefinedValueString odvConstituentSet = null;
				if (rs2.next()) {
					odvConstituentSet = metaDAO
							.getPrimaryConstituentSetByID(rs2
									.getInt("ID_CONSTITUENT_SET"));
				}
				rs2.close();
				pstmt2.close();

				Integer intPointsAmount = rs.getInt("POINTS_AMOUNT");
				Float fltPercentAmount = rs.getFloat("PERCENT_AMOUNT");

				OntologyDefinedValueString odvNominalAmount = metaDAO
						.getNominalAmountByID(rs.getInt("ID_NOMINAL_AMOUNT"));

				// Location and modifier use the primary vocabularies of metaDAO, while the nominal
				// amount uses the shared getNominalAmountByID.
				OntologyDefinedValueString odvLocation = metaDAO
						.getPrimaryLocationByID(rs.getInt("ID_LOCATION"));
				OntologyDefinedValueString odvModifier = metaDAO
						.getPrimaryModifierByID(rs.getInt("ID_MODIFIER"));

				String strDescription = rs.getString("DESCRIPTION");

				Color color = new Color(rs.getInt("NR_COLOR"));

				primComposItem.setOrdering(intCompositionId);
				primComposItem.setColor(color);
				primComposItem.setConstituent(odvConstituent);
				primComposItem.setConstituentSet(odvConstituentSet);
				primComposItem.setDescription(strDescription);
				primComposItem.setLocation(odvLocation);
				primComposItem.setModifier(odvModifier);
				primComposItem.setNominalAmount(odvNominalAmount);
				primComposItem.setPercentAmount(fltPercentAmount);
				primComposItem.setPointsAmount(intPointsAmount);

				primCompos.addPart(primComposItem);
			}
		} finally {
			if (rs != null) {
				rs.close();
			}
			if (rs2 != null) {
				rs2.close();
			}

			if (pstmt != null) {
				pstmt.close();
			}
			if (pstmt2 != null) {
				pstmt2.close();
			}

			ConnectionHelper.requestClose(connData, this.sessionID);
			ConnectionHelper.requestClose(connKnow, this.sessionID);
		}

		return primCompos;
	}

	/**
	 * Gets a PrimaryGroupComposition from database
	 * 
	 * @param idDescription
	 * @param composition
	 * @return
	 * @throws SQLException
	 * @throws NamingException
	 */
	protected PrimaryGroupComposition getPrimaryGroupComposition(
			Double idDescription, Composition composition) throws SQLException,
			NamingException {
		Connection connData = null;
		Connection connKnow = null;

		PreparedStatement pstmt = null;
		PreparedStatement pstmt2 = null;

		ResultSet rs = null;
		ResultSet rs2 = null;

		PrimaryGroupComposition primGroupCompos = new PrimaryGroupCompositionImpl(
				composition);

		try {
			connData = ConnectionHelper.requestDataConnection(dbAltConn,
					this.sessionID);
			connKnow = ConnectionHelper.requestKnowConnection(dbAltConn,
					this.sessionID);

			// Ordered by ID_GROUP, which becomes each group item's ordering and the join key used
			// below.
			String strQuery = "SELECT ID_DESCR, ID_GROUP, ID_CONSTITUENT, "
					+ "POINTS_AMOUNT, "
					+ "PERCENT_AMOUNT, ID_NOMINAL_AMOUNT, ID_LOCATION, "
					+ "ID_MODIFIER, "
					+ "DESCRIPTION, NR_COLOR FROM PRIM_GROUP_COMPOS "
					+ "WHERE ID_DESCR = ? ORDER BY ID_GROUP";

			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, idDescription);
			rs = pstmt.executeQuery();

			PrimaryGroupCompositionItem primGroupComposItem = null;

			while (rs.next()) {
				primGroupComposItem = new PrimaryGroupCompositionItemImpl(
						primGroupCompos);
			
				Integer intGroupId = rs.getInt("ID_GROUP");
				OntologyDefinedValueString odvConstituent = metaDAO
						.getPrimaryConstituentNameByID(rs
								.getInt("ID_CONSTITUENT"));

				String strQuery2 = "SELECT ID_CONSTITUENT_SET FROM TYPE_PRIM_CONST_NAME WHERE PETRO_ID = ?";
				pstmt2 = connKnow.prepareStatement(strQuery2);
				pstmt2.setInt(1, ((OntologyDefinedValueIndex) odvConstituent)
						.getIndex());

				rs2 = pstmt2.executeQuery();

				OntologyDefinedValueString odvConstituentSet = null;
				if (rs2.next()) {
					odvConstituentSet = metaDAO
							.getPrimaryConstituentSetByID(rs2
									.getInt("ID_CONSTITUENT_SET"));
				}
				rs2.close();
				pstmt2.close();

				Integer intPointsAmount = rs.getInt("POINTS_AMOUNT");
				Float fltPercentAmount = rs.getFloat("PERCENT_AMOUNT");

				OntologyDefinedValueString odvNominalAmount = metaDAO
						.getNominalAmountByID(rs.getInt("ID_NOMINAL_AMOUNT"));

				OntologyDefinedValueString odvLocation = metaDAO
						.getPrimaryLocationByID(rs.getInt("ID_LOCATION"));
				OntologyDefinedValueString odvModifier = metaDAO
						.getPrimaryModifierByID(rs.getInt("ID_MODIFIER"));
				String strDescription = rs.getString("DESCRIPTION");

				Color color = new Color(rs.getInt("NR_COLOR"));

				primGroupComposItem.setOrdering(intGroupId);
				primGroupComposItem.setColor(color);
				primGroupComposItem.setConstituent(odvConstituent);
				primGroupComposItem.setConstituentSet(odvConstituentSet);
				primGroupComposItem.setDescription(strDescription);
				primGroupComposItem.setLocation(odvLocation);
				primGroupComposItem.setModifier(odvModifier);
				primGroupComposItem.setNominalAmount(odvNominalAmount);
				primGroupComposItem.setPercentAmount(fltPercentAmount);
				primGroupComposItem.setPointsAmount(intPointsAmount);

				// PRIM_CONSTS_GROUP maps this group, by ID_DESCR_2 and ID_GROUP, to the
				// ID_COMPOSITION values of its original PRIMARY_COMPOS rows.
				String strQueryItensCod = "SELECT ID_DESCR, ID_COMPOSITION FROM "
						+ "PRIM_CONSTS_GROUP WHERE ID_DESCR_2 = ? AND ID_GROUP = ?";
				pstmt2 = connData.prepareStatement(strQueryItensCod);
				pstmt2.setDouble(1, idDescription);
				pstmt2.setInt(2, intGroupId);

				rs2 = pstmt2.executeQuery();

				// The originals are parented to a new primary part for each group, separate from
				// the part the composition holds.
				PrimaryComposition primCompos = new PrimaryCompositionImpl(
						composition);

				// One getPrimaryCompositionItemByID call per join row, each with its own
				// connections. An unmatched ID adds an item whose fields were never set.
				while (rs2.next()) {
					primGroupComposItem
							.addOriginalItem(getPrimaryCompositionItemByID(
									idDescription, primCompos,
									rs2.getInt("ID_COMPOSITION")));
				}

				rs2.close();
				pstmt2.close();

				primGroupCompos.addPart(primGroupComposItem);
			}
		} finally {
			if (rs != null) {
				rs.close();
			}
			if (rs2 != null) {
				rs2.close();
			}

			if (pstmt != null) {
				pstmt.close();
			}
			if (pstmt2 != null) {
				pstmt2.close();
			}

			ConnectionHelper.requestClose(connData, this.sessionID);
			ConnectionHelper.requestClose(connKnow, this.sessionID);
		}

		return primGroupCompos;
	}

	/**
	 * Gets a PoreComposition from database
	 * 
	 * @param idDescription
	 * @param composition
	 * @return
	 * @throws SQLException
	 * @throws NamingException
	 */
	protected PoreComposition getPorosityComposition(Double idDescription,
			Composition composition) throws SQLException, NamingException {
		Connection connData = null;
		Connection connKnow = null;

		PreparedStatement pstmt = null;
		PreparedStatement pstmt2 = null;

		ResultSet rs = null;
		ResultSet rs2 = null;

		PoreComposition poreCompos = new PoreCompositionImpl(composition);

		try {
			connKnow = ConnectionHelper.requestKnowConnection(dbAltConn,
					this.sessionID);
			connData = ConnectionHelper.requestDataConnection(dbAltConn,
					this.sessionID);

			// Porosity rows carry the paragenetic-relation columns but no habit column.
			String strQuery = "SELECT ID_DESCR, ID_COMPOSITION, ID_CONSTITUENT, "
					+ "ID_CONSTITUENT_PARAG_RELATION, POINTS_AMOUNT, "
					+ "PERCENT_AMOUNT, ID_NOMINAL_AMOUNT, ID_LOCATION, "
					+ "ID_MODIFIER, ID_PARAG_RELATION, ID_LOCATION_PARAG_RELATION, "
					+ "DESCRIPTION, NR_COLOR FROM POROSITY_COMPOS "
					+ "WHERE ID_DESCR = ? ORDER BY ID_COMPOSITION";

			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, idDescription);
			rs = pstmt.executeQuery();

			PoreCompositionItem poreComposItem = null;

			while (rs.next()) {
				poreComposItem = new PoreCompositionItemImpl(poreCompos);

				Integer intCompositionId = rs.getInt("ID_COMPOSITION");
				// This value is later stored with setPorosity rather than setConstituent. The save
				// methods read it back through getPorosity into ID_CONSTITUENT.
				OntologyDefinedValueString odvConstituent = metaDAO
						.getPorosityConstituentNameByID(rs
								.getInt("ID_CONSTITUENT"));
				String strQuery2 = "SELECT ID_CONSTITUENT_SET FROM TYPE_PORO_CONST_NAME WHERE PETRO_ID = ?";
				pstmt2 = connKnow.prepareStatement(strQuery2);
				pstmt2.setInt(1, ((OntologyDefinedValueIndex) odvConstituent)
						.getIndex());

				rs2 = pstmt2.executeQuery();

				OntologyDefinedValueString odvConstituentSet = null;
				if (rs2.next()) {
					odvConstituentSet = metaDAO
							.getPorosityConstituentSetByID(rs2
									.getInt("ID_CONSTITUENT_SET"));
				}
				rs2.close();
				pstmt2.close();

				// As for diagenetic items, the related constituent uses the general vocabulary,
				// and its set is looked up only when it resolved to a value.
				OntologyDefinedValueString odvConstParagRelation = metaDAO
						.getConstituentNameByID(rs
								.getInt("ID_CONSTITUENT_PARAG_RELATION"));

				OntologyDefinedValueString odvConstSetParagRelation = null;
				if (odvConstParagRelation != null) {
					strQuery2 = "SELECT ID_CONSTITUENT_SET FROM TYPE_CONST_NAME WHERE PETRO_ID = ?";
					pstmt2 = connKnow.prepareStatement(strQuery2);
					pstmt2.setInt(1, ((OntologyDefinedValueIndex) odvConstParagRelation)
							.getIndex());

					rs2 = pstmt2.executeQuery();

					if (rs2.next()) {
						odvConstSetParagRelation = metaDAO
								.getConstituentSetByID(rs2
										.getInt("ID_CONSTITUENT_SET"));
					}

					rs2.close();
					pstmt2.close();
				}

				Integer intPointsAmount = rs.getInt("POINTS_AMOUNT");
				Float fltPercentAmount = rs.getFloat("PERCENT_AMOUNT");

				OntologyDefinedValueString odvNominalAmount = metaDAO
						.getNominalAmountByID(rs.getInt("ID_NOMINAL_AMOUNT"));

				OntologyDefinedValueString odvLocation = metaDAO
						.getPorosityLocationByID(rs.getInt("ID_LOCATION"));
				OntologyDefinedValueString odvModifier = metaDAO
						.getPorosityModifierByID(rs.getInt("ID_MODIFIER"));

				// The paragenetic relation uses the porosity vocabulary, while its location uses
				// the general getLocationByID.
				OntologyDefinedValueString odvParagRelation = metaDAO
						.getPorosityParagRelationByID(rs
								.getInt("ID_PARAG_RELATION"));
				OntologyDefinedValueString odvLocationParagRelation = metaDAO
						.getLocationByID(rs.getInt("ID_LOCATION_PARAG_RELATION"));
				String strDescription = rs.getString("DESCRIPTION");

				Color color = new Color(rs.getInt("NR_COLOR"));

				poreComposItem.setOrdering(intCompositionId);
				poreComposItem.setColor(color);
				poreComposItem.setDescription(strDescription);
				poreComposItem.setLocation(odvLocation);
				poreComposItem.setModifier(odvModifier);
				poreComposItem.setNominalAmount(odvNominalAmount);
				poreComposItem.setParagRelation(odvParagRelation);
				poreComposItem
						.setParagRelationConstituent(odvConstParagRelation);
				poreComposItem
						.setParagRelationConstituentLoc(odvLocationParagRelation);
				poreComposItem
						.setParagRelationConstituentSet(odvConstSetParagRelation);
				poreComposItem.setPercentAmount(fltPercentAmount);
				poreComposItem.setPointsAmount(intPointsAmount);
				poreComposItem.setPorosity(odvConstituent);

				poreCompos.addPart(poreComposItem);
			}
		} finally {
			if (rs != null) {
				rs.close();
			}
			if (rs2 != null) {
				rs2.close();
			}

			if (pstmt != null) {
				pstmt.close();
			}
			if (pstmt2 != null) {
				pstmt2.close();
			}

			ConnectionHelper.requestClose(connData, this.sessionID);
			ConnectionHelper.requestClose(connKnow, this.sessionID);
		}

		return poreCompos;
	}

	/**
	 * Gets a PoreGroupComposition from database
	 * 
	 * @param idDescription
	 * @param composition
	 * @return
	 * @throws SQLException
	 * @throws NamingException
	 */
	protected PoreGroupComposition getPorosityGroupComposition(
			Double idDescription, Composition composition) throws SQLException,
			NamingException {
		Connection connData = null;
		Connection connKnow = null;

		PreparedStatement pstmt = null;
		PreparedStatement pstmt2 = null;

		ResultSet rs = null;
		ResultSet rs2 = null;

		PoreGroupComposition poreGroupCompos = new PoreGroupCompositionImpl(
				composition);

		try {
			connData = ConnectionHelper.requestDataConnection(dbAltConn,
					this.sessionID);
			connKnow = ConnectionHelper.requestKnowConnection(dbAltConn,
					this.sessionID);

			// Ordered by ID_GROUP. This loader does no set lookup for the main constituent, so the
			// knowledge connection serves only the related-constituent set.
			String strQuery = "SELECT ID_DESCR, ID_GROUP, ID_CONSTITUENT, "
					+ "POINTS_AMOUNT, "
					+ "PERCENT_AMOUNT, ID_NOMINAL_AMOUNT, ID_LOCATION, "
					+ "ID_MODIFIER, ID_PARAG_RELATION, ID_CONSTITUENT_PARAG_RELATION, "
					+ "ID_LOCATION_PARAG_RELATION, "
					+ "DESCRIPTION, NR_COLOR FROM PORO_GROUP_COMPOS "
					+ "WHERE ID_DESCR = ? ORDER BY ID_GROUP";

			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, idDescription);
			rs = pstmt.executeQuery();

			PoreGroupCompositionItem poreGroupComposItem = null;

			while (rs.next()) {
				poreGroupComposItem = new PoreGroupCompositionItemImpl(
						poreGroupCompos);

				Integer intGroupId = rs.getInt("ID_GROUP");
				OntologyDefinedValueString odvConstituent = metaDAO
						.getPorosityConstituentNameByID(rs
								.getInt("ID_CONSTITUENT"));

				Integer intPointsAmount = rs.getInt("POINTS_AMOUNT");
				Float fltPercentAmount = rs.getFloat("PERCENT_AMOUNT");

				OntologyDefinedValueString odvNominalAmount = metaDAO
						.getNominalAmountByID(rs.getInt("ID_NOMINAL_AMOUNT"));

				OntologyDefinedValueString odvLocation = metaDAO
						.getPorosityLocationByID(rs.getInt("ID_LOCATION"));
				OntologyDefinedValueString odvModifier = metaDAO
						.getPorosityModifierByID(rs.getInt("ID_MODIFIER"));

				OntologyDefinedValueString odvParagRelation = metaDAO
						.getPorosityParagRelationByID(rs
								.getInt("ID_PARAG_RELATION"));
				OntologyDefinedValueString odvConstParagRelation = metaDAO
						.getConstituentNameByID(rs
								.getInt("ID_CONSTITUENT_PARAG_RELATION"));

				OntologyDefinedValueString odvConstSetParagRelation = null;
				// TYPE_CONST_NAME is queried only when the related constituent resolved. Otherwise
				// pstmt2 is first assigned by the join query below.
				if (odvConstParagRelation != null) {
					String strQuery2 = "SELECT ID_CONSTITUENT_SET FROM TYPE_CONST_NAME WHERE PETRO_ID = ?";
					pstmt2 = connKnow.prepareStatement(strQuery2);
					pstmt2.setInt(1,
							((OntologyDefinedValueIndex) odvConstParagRelation)
									.getIndex());

					rs2 = pstmt2.executeQuery();

					if (rs2.next()) {
						odvConstSetParagRelation = metaDAO
								.getConstituentSetByID(rs2
										.getInt("ID_CONSTITUENT_SET"));
					}
					rs2.close();
					pstmt2.close();
				}

				OntologyDefinedValueString odvLocationParagRelation = metaDAO
						.getLocationByID(rs.getInt("ID_LOCATION_PARAG_RELATION"));
				String strDescription = rs.getString("DESCRIPTION");

				Color color = new Color(rs.getInt("NR_COLOR"));

				poreGroupComposItem.setOrdering(intGroupId);
				poreGroupComposItem.setColor(color);
				poreGroupComposItem.setDescription(strDescription);
				poreGroupComposItem.setLocation(odvLocation);
				poreGroupComposItem.setModifier(odvModifier);
				poreGroupComposItem.setNominalAmount(odvNominalAmount);
				poreGroupComposItem.setParagRelation(odvParagRelation);
				poreGroupComposItem
						.setParagRelationConstituent(odvConstParagRelation);
				poreGroupComposItem
						.setParagRelationConstituentLoc(odvLocationParagRelation);
				poreGroupComposItem
						.setParagRelationConstituentSet(odvConstSetParagRelation);
				poreGroupComposItem.setPercentAmount(fltPercentAmount);
				poreGroupComposItem.setPointsAmount(intPointsAmount);
				poreGroupComposItem.setPorosity(odvConstituent);

				// PORO_CONSTS_GROUP gives the ID_COMPOSITION of each POROSITY_COMPOS row this
				// group came from, matched on ID_DESCR_2 and ID_GROUP.
				String strQueryItensCod = "SELECT ID_DESCR, ID_COMPOSITION "
						+ "FROM PORO_CONSTS_GROUP WHERE "
						+ "ID_DESCR_2 = ? AND ID_GROUP = ?";
				pstmt2 = connData.prepareStatement(strQueryItensCod);
				pstmt2.setDouble(1, idDescription);
				pstmt2.setInt(2, intGroupId);

				rs2 = pstmt2.executeQuery();

				// A new porosity part is created per group as the parent of the reloaded
				// originals; it is not added to the composition.
				PoreComposition poreCompos = new PoreCompositionImpl(
						composition);

				while (rs2.next()) {
					poreGroupComposItem
							.addOriginalItem(getPoreCompositionItemByID(
									idDescription, poreCompos,
									rs2.getInt("ID_COMPOSITION")));
				}

				rs2.close();
				pstmt2.close();

				poreGroupCompos.addPart(poreGroupComposItem);
			}
		} finally {
			if (rs != null) {
				rs.close();
			}
			if (rs2 != null) {
				rs2.close();
			}

			if (pstmt != null) {
				pstmt.close();
			}
			if (pstmt2 != null) {
				pstmt2.close();
			}

			ConnectionHelper.requestClose(connData, this.sessionID);
			ConnectionHelper.requestClose(connKnow, this.sessionID);
		}

		return poreGroupCompos;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ixtedor.geo.dao.datamodel.CompositionDAO#getComposition(com.ixtedor
	 * .geo.model.datamodel.PetrographicDescription, java.util.Locale)
	 */
	@Override
	public Composition getComposition(PetrographicDescription petdescr,
			Locale loc) throws SQLException, NamingException {
		// The locale plays no part in the result. This overload returns exactly what the
		// one-argument getComposition returns.
		return getComposition(petdescr);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ixtedor.geo.dao.datamodel.CompositionDAO#saveComposition(com.ixtedor
	 * .geo.model.datamodel.Composition)
	 */
	@Override
	public void saveComposition(Composition composition) throws SQLException,
			NamingException {
		Double descID = null;

		// The parent is cast to PetrographicDescription. When it or its ID is absent, descID stays
		// null and is passed on as null.
		PetrographicDescription pDesc = (PetrographicDescription) composition
				.getParent();
		if (pDesc != null && pDesc.getPetrographicDescriptionID() != null) {
			descID = pDesc.getPetrographicDescriptionID().getCode();
		}

		saveComposition(descID, composition);
	}

	/**
	 * Stores a Composition into database
	 * 
	 * @param idDescription
	 * @param composition
	 * @throws SQLException
	 * @throws NamingException
	 */
	protected void saveComposition(Double idDescription, Composition composition)
			throws SQLException, NamingException {

		// Every part is read from the composition before anything is deleted. The stored state is
		// then rebuilt by deleting each table's rows for the description and inserting the current
		// items. Each delete and insert helper requests its own connection, and this class issues
		// no commit or rollback.
		DiageneticComposition diagComposition = composition
				.getDiageneticComposition();
		PrimaryComposition primComposition = composition
				.getPrimaryComposition();
		PoreComposition poreComposition = composition.getPoreComposition();

		// Each list starts empty, so a composition without that part saves no rows for it.
		// getAllItems replaces the list when the part exists.
		List<DiageneticCompositionItem> diagComposItens = new ArrayList<DiageneticCompositionItem>();
		if (diagComposition != null)
			diagComposItens = diagComposition.getAllItems();
		List<PrimaryCompositionItem> primComposItens = new ArrayList<PrimaryCompositionItem>();
		if (primComposition != null)
			primComposItens = primComposition.getAllItems();
		List<PoreCompositionItem> poreComposItens = new ArrayList<PoreCompositionItem>();
		if (poreComposition != null)
			poreComposItens = poreComposition.getAllItems();

		DiageneticGroupComposition diagGroupComposition = composition
				.getDiageneticGroupComposition();
		PrimaryGroupComposition primGroupComposition = composition
				.getPrimaryGroupComposition();
		PoreGroupComposition poreGroupComposition = composition
				.getPoreGroupComposition();

		List<DiageneticGroupCompositionItem> diagGroupComposItens = new ArrayList<DiageneticGroupCompositionItem>();
		if (diagGroupComposition != null)
			diagGroupComposItens = diagGroupComposition.getAllItems();
		List<PrimaryGroupCompositionItem> primGroupComposItens = new ArrayList<PrimaryGroupCompositionItem>();
		if (primGroupComposition != null)
			primGroupComposItens = primGroupComposition.getAllItems();
		List<PoreGroupCompositionItem> poreGroupComposItens = new ArrayList<PoreGroupCompositionItem>();
		if (poreGroupComposition != null)
			poreGroupComposItens = poreGroupComposition.getAllItems();

		// Delete old Compositions
		deleteFromDB("DIAGENETIC_COMPOS", idDescription);
		deleteFromDB("PRIMARY_COMPOS", idDescription);
		deleteFromDB("POROSITY_COMPOS", idDescription);

		deleteFromDB("DIAG_COMPOS_GROUP", idDescription);
		deleteFromDB("PRIM_GROUP_COMPOS", idDescription);
		deleteFromDB("PORO_GROUP_COMPOS", idDescription);

		// The points row is deleted along with the item lists because saveCompositionalPoints
		// always inserts a new row. Without this delete, each save would add another points row
		// for the description.
		deleteFromDB("COMPOSITIONAL_POINTS", idDescription);

		// Save Diagenetic Compositions
		saveDiageneticComposition(diagComposItens, idDescription);
		// Save Primary Compositions
		savePrimaryComposition(primComposItens, idDescription);
		// Save Pore Compositions
		savePoreComposition(poreComposItens, idDescription);

		// Save Diagenetic Group Compositions
		saveDiageneticGroupComposition(diagGroupComposItens, idDescription);
		// Save Primary Group Compositions
		savePrimaryGroupComposition(primGroupComposItens, idDescription);
		// Save Pore Group Compositions
		savePoreGroupComposition(poreGroupComposItens, idDescription);

		// Written last, after all item rows. It produces one row even when the composition holds
		// no points object, filling defaults for absent values.
		saveCompositionalPoints(idDescription, composition);
	}

	/**
	 * Delete a composition from DB
	 * 
	 * @param table
	 * @param sampleId
	 * @throws SQLException
	 * @throws NamingException
	 */
	private void deleteFromDB(String table, double sampleId)
			throws SQLException, NamingException {
		Connection connData = null;
		PreparedStatement pstmt = null;
		try {
			connData = ConnectionHelper.requestDataConnection(dbAltConn,
					this.sessionID);
			// The table name is concatenated into the SQL because JDBC binds values but not
			// identifiers. Callers here pass only fixed table names, and the description ID is
			// bound as a parameter.
			String strQuery = "DELETE FROM " + table + " WHERE ID_DESCR = ?";
			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, sampleId);
			// Removes every row for that description. Zero matching rows is not an error.
			pstmt.executeUpdate();
		} finally {
			if (pstmt != null)
				pstmt.close();
			ConnectionHelper.requestClose(connData, this.sessionID);
		}
	}

	/**
	 * Save DiageneticComposition list into database
	 * 
	 * @param diagComposItens
	 * @param sampleId
	 * @throws SQLException
	 * @throws NamingException
	 */
	private void saveDiageneticComposition(
			List<DiageneticCompositionItem> diagComposItens, double sampleId)
			throws SQLException, NamingException {
		Connection connData = null;
		PreparedStatement pstmt = null;
		try {
			connData = ConnectionHelper.requestDataConnection(dbAltConn,
					this.sessionID);
			// ID_DESCR and ID_COMPOSITION come last in the column list, so their placeholders are
			// 13 and 14. The key is taken from the item's ordering.
			String strQuery = "INSERT INTO DIAGENETIC_COMPOS (ID_CONSTITUENT, ID_HABIT, "
					+ "POINTS_AMOUNT, PERCENT_AMOUNT, ID_NOMINAL_AMOUNT, ID_LOCATION, "
					+ "ID_MODIFIER, ID_PARAG_RELATION, ID_CONSTITUENT_PARAG_RELATION, "
					+ "ID_LOCATION_PARAG_RELATION, DESCRIPTION, NR_COLOR, ID_DESCR, ID_COMPOSITION) "
					+ "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

			pstmt = connData.prepareStatement(strQuery);
			// One prepared statement is reused for all items. An empty list inserts nothing.
			for (DiageneticCompositionItem diagComposItem : diagComposItens) {
				// Drops the previous item's bindings so that no value carries over from one item
				// to the next.
				pstmt.clearParameters();
				// Each coded column is bound from an ontology value through DBHelper, mirroring
				// the metaDAO lookups used when loading.
				DBHelper.setOntologyIndex(pstmt, 1,
						diagComposItem.getConstituent());
				DBHelper.setOntologyIndex(pstmt, 2, diagComposItem.getHabit());
				DBHelper.setInteger(pstmt, 3,
						diagComposItem.getPointsAmount());
				DBHelper.setFloat(pstmt, 4, diagComposItem.getPercentAmount());
				DBHelper.setOntologyIndex(pstmt, 5,
						diagComposItem.getNominalAmount());
				DBHelper.setOntologyIndex(pstmt, 6, diagComposItem.getLocation());
				DBHelper.setOntologyIndex(pstmt, 7,
						diagComposItem.getModifier());
				DBHelper.setOntologyIndex(pstmt, 8,
						diagComposItem.getParagRelation());
				DBHelper.setOntologyIndex(pstmt, 9,
						diagComposItem.getParagRelationConstituent());
				DBHelper.setOntologyIndex(pstmt, 10,
						diagComposItem.getParagRelationConstituentLoc());
				// The description is bound with plain setString; the other columns go through
				// DBHelper.
				pstmt.setString(11, diagComposItem.getDescription());
				// getColor must be non-null because it is dereferenced. getRGB includes the alpha
				// byte, so opaque colours are stored as negative ints that the loaders' Color(int)
				// reads back.
				DBHelper.setInteger(pstmt, 12,
						diagComposItem.getColor().getRGB());
				DBHelper.setDouble(pstmt, 13, sampleId);
				// The ordering becomes ID_COMPOSITION, the value group join rows use to point at
				// this item.
				DBHelper.setInteger(pstmt, 14, diagComposItem.getOrdering());
				pstmt.executeUpdate();
			}

		} finally {
			if (pstmt != null)
				pstmt.close();
			ConnectionHelper.requestClose(connData, this.sessionID);
		}
	}

	/**
	 * Save DiageneticGroupComposition list into database
	 * 
	 * @param diagGroupComposItens
	 * @param sampleId
	 * @throws SQLException
	 * @throws NamingException
	 */
	private void saveDiageneticGroupComposition(
			List<DiageneticGroupCompositionItem> diagGroupComposItens,
			double sampleId) throws SQLException, NamingException {
		Connection connData = null;
		PreparedStatement pstmt = null;
		PreparedStatement pstmt2 = null;
		try {
			connData = ConnectionHelper.requestDataConnection(dbAltConn,
					this.sessionID);
			// Same columns as DIAGENETIC_COMPOS, with ID_GROUP as the final key, filled from the
			// group item's ordering.
			String strQuery = "INSERT INTO DIAG_COMPOS_GROUP (ID_CONSTITUENT, "
					+ "ID_HABIT, POINTS_AMOUNT, PERCENT_AMOUNT, "
					+ "ID_NOMINAL_AMOUNT, ID_LOCATION, ID_MODIFIER, "
					+ "ID_PARAG_RELATION, ID_CONSTITUENT_PARAG_RELATION, ID_LOCATION_PARAG_RELATION, "
					+ "DESCRIPTION, NR_COLOR, ID_DESCR, ID_GROUP) "
					+ "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

			pstmt = connData.prepareStatement(strQuery);
			for (DiageneticGroupCompositionItem diagGroupComposItem : diagGroupComposItens) {
				pstmt.clearParameters();
				DBHelper.setOntologyIndex(pstmt, 1,
						diagGroupComposItem.getConstituent());
				DBHelper.setOntologyIndex(pstmt, 2,
						diagGroupComposItem.getHabit());
				DBHelper.setInteger(pstmt, 3,
						diagGroupComposItem.getPointsAmount());
				DBHelper.setFloat(pstmt, 4,
						diagGroupComposItem.getPercentAmount());
				DBHelper.setOntologyIndex(pstmt, 5,
						diagGroupComposItem.getNominalAmount());
				DBHelper.setOntologyIndex(pstmt, 6,
						diagGroupComposItem.getLocation());
				DBHelper.setOntologyIndex(pstmt, 7,
						diagGroupComposItem.getModifier());
				DBHelper.setOntologyIndex(pstmt, 8,
						diagGroupComposItem.getParagRelation());
				DBHelper.setOntologyIndex(pstmt, 9,
						diagGroupComposItem.getParagRelationConstituent());
				DBHelper.setOntologyIndex(pstmt, 10,
						diagGroupComposItem.getParagRelationConstituentLoc());
				pstmt.setString(11, diagGroupComposItem.getDescription());
				DBHelper.setInteger(pstmt, 12,
						diagGroupComposItem.getColor().getRGB());
				DBHelper.setDouble(pstmt, 13, sampleId);
				DBHelper.setInteger(pstmt, 14, diagGroupComposItem.getOrdering());

				// Originals come back as CompositionItem and are cast to
				// DiageneticCompositionItem, so a diagenetic group can hold only diagenetic
				// originals.
				List<DiageneticCompositionItem> lstDiagComposItem = new ArrayList<DiageneticCompositionItem>();
				for (CompositionItem composItem : diagGroupComposItem
						.getOriginalItens()) {
					lstDiagComposItem.add((DiageneticCompositionItem) composItem);
				}

				// Original items are saved before their join table rows
				saveDiageneticComposition(lstDiagComposItem, sampleId);

				// In this method the group row is inserted after its originals. pstmt keeps its
				// bindings across the nested call because saveDiageneticComposition uses its own
				// connection and statement.
				pstmt.executeUpdate();

				// One DIAG_CONSTS_GROUP row per original. Both description columns get sampleId,
				// ID_COMPOSITION is the original's ordering and ID_GROUP is the group's, which is
				// what getDiageneticGroupComposition queries.
				for (CompositionItem composItem : diagGroupComposItem
						.getOriginalItens()) {

					String strQuery2 = "INSERT INTO DIAG_CONSTS_GROUP (ID_DESCR, ID_DESCR_2, ID_COMPOSITION, ID_GROUP) VALUES (?,?,?,?)";
					// A new statement is prepared and closed for each join row. The finally block
					// closes the last one again, which JDBC treats as having no effect.
					pstmt2 = connData.prepareStatement(strQuery2);
					DBHelper.setDouble(pstmt2, 1, sampleId);
					DBHelper.setDouble(pstmt2, 2, sampleId);
					DBHelper.setInteger(pstmt2, 3, composItem.getOrdering());
					DBHelper.setInteger(pstmt2, 4, diagGroupComposItem.getOrdering());

					pstmt2.executeUpdate();
					pstmt2.close();
				}
			}

		} finally {
			if (pstmt != null)
				pstmt.close();
			if (pstmt2 != null)
				pstmt2.close();
			ConnectionHelper.requestClose(connData, this.sessionID);
		}
	}

	/**
	 * Save PrimaryComposition list into database
	 * 
	 * @param primComposItens
	 * @param sampleId
	 * @throws SQLException
	 * @throws NamingException
	 */
	private void savePrimaryComposition(
			List<PrimaryCompositionItem> primComposItens, double sampleId)
			throws SQLException, NamingException {
		Connection connData = null;
		PreparedStatement pstmt = null;
		try {
			connData = ConnectionHelper.requestDataConnection(dbAltConn,
					this.sessionID);
			// Ten columns ending in ID_DESCR and ID_COMPOSITION. Primary items have no habit or
			// paragenetic columns to bind.
			String strQuery = "INSERT INTO PRIMARY_COMPOS (ID_CONSTITUENT, "
					+ "POINTS_AMOUNT, PERCENT_AMOUNT, ID_NOMINAL_AMOUNT, ID_LOCATION, "
					+ "ID_MODIFIER, DESCRIPTION, NR_COLOR, ID_DESCR, ID_COMPOSITION) "
					+ "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

			pstmt = connData.prepareStatement(strQuery);
			for (PrimaryCompositionItem primComposItem : primComposItens) {
				pstmt.clearParameters();
				DBHelper.setOntologyIndex(pstmt, 1,
						primComposItem.getConstituent());
				DBHelper.setInteger(pstmt, 2,
						primComposItem.getPointsAmount());
				DBHelper.setFloat(pstmt, 3, primComposItem.getPercentAmount());
				DBHelper.setOntologyIndex(pstmt, 4,
						primComposItem.getNominalAmount());
				DBHelper.setOntologyIndex(pstmt, 5, primComposItem.getLocation());
				DBHelper.setOntologyIndex(pstmt, 6,
						primComposItem.getModifier());
				pstmt.setString(7, primComposItem.getDescription());
				DBHelper.setInteger(pstmt, 8,
						primComposItem.getColor().getRGB());
				DBHelper.setDouble(pstmt, 9, sampleId);
				// The ordering is stored as ID_COMPOSITION; PRIM_CONSTS_GROUP rows refer to items
				// by this value.
				DBHelper.setInteger(pstmt, 10, primComposItem.getOrdering());

				pstmt.executeUpdate();
			}

		} finally {
			if (pstmt != null)
				pstmt.close();
			ConnectionHelper.requestClose(connData, this.sessionID);
		}
	}

	/**
	 * Save PrimaryGroupComposition list into database
	 * 
	 * @param primGroupComposItens
	 * @param sampleId
	 * @throws SQLException
	 * @throws NamingException
	 */
	private void savePrimaryGroupComposition(
			List<PrimaryGroupCompositionItem> primGroupComposItens,
			double sampleId) throws SQLException, NamingException {
		Connection connData = null;
		PreparedStatement pstmt = null;
		PreparedStatement pstmt2 = null;
		try {
			connData = ConnectionHelper.requestDataConnection(dbAltConn,
					this.sessionID);
			String strQuery = "INSERT INTO PRIM_GROUP_COMPOS (ID_CONSTITUENT, "
					+ "POINTS_AMOUNT, PERCENT_AMOUNT, ID_NOMINAL_AMOUNT, ID_LOCATION, "
					+ "ID_MODIFIER, DESCRIPTION, NR_COLOR, ID_DESCR, ID_GROUP) "
					+ "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

			pstmt = connData.prepareStatement(strQuery);
			for (PrimaryGroupCompositionItem primGroupComposItem : primGroupComposItens) {
				pstmt.clearParameters();
				DBHelper.setOntologyIndex(pstmt, 1,
						primGroupComposItem.getConstituent());
				DBHelper.setInteger(pstmt, 2,
						primGroupComposItem.getPointsAmount());
				DBHelper.setFloat(pstmt, 3,
						primGroupComposItem.getPercentAmount());
				DBHelper.setOntologyIndex(pstmt, 4,
						primGroupComposItem.getNominalAmount());
				DBHelper.setOntologyIndex(pstmt, 5,
						primGroupComposItem.getLocation());
				DBHelper.setOntologyIndex(pstmt, 6,
						primGroupComposItem.getModifier());
				pstmt.setString(7, primGroupComposItem.getDescription());
				DBHelper.setInteger(pstmt, 8,
						primGroupComposItem.getColor().getRGB());
				DBHelper.setDouble(pstmt, 9, sampleId);
				DBHelper.setInteger(pstmt, 10, primGroupComposItem.getOrdering());

				// Here the group row is inserted before its originals, unlike the diagenetic
				// version. In both versions the group row and the originals are written before the
				// join rows.
				pstmt.executeUpdate();

				List<PrimaryCompositionItem> lstPrimComposItem = new ArrayList<PrimaryCompositionItem>();
				for (CompositionItem composItem : primGroupComposItem
						.getOriginalItens()) {
					// Originals are cast to PrimaryCompositionItem, so a primary group can hold
					// only primary originals.
					lstPrimComposItem.add((PrimaryCompositionItem) composItem);
				}

				// Original items are saved before their join table rows
				savePrimaryComposition(lstPrimComposItem, sampleId);

				for (CompositionItem composItem : primGroupComposItem
						.getOriginalItens()) {

					// Both description columns receive sampleId. ID_COMPOSITION and ID_GROUP come
					// from the two orderings, matching the lookup in getPrimaryGroupComposition.
					String strQuery2 = "INSERT INTO PRIM_CONSTS_GROUP (ID_DESCR, ID_DESCR_2, ID_COMPOSITION, ID_GROUP) VALUES (?,?,?,?)";
					pstmt2 = connData.prepareStatement(strQuery2);
					DBHelper.setDouble(pstmt2, 1, sampleId);
					DBHelper.setDouble(pstmt2, 2, sampleId);
					DBHelper.setInteger(pstmt2, 3, composItem.getOrdering());
					DBHelper.setInteger(pstmt2, 4, primGroupComposItem.getOrdering());

					pstmt2.executeUpdate();
					pstmt2.close();
				}
			}

		} finally {
			if (pstmt != null)
				pstmt.close();
			if (pstmt2 != null)
				pstmt2.close();
			ConnectionHelper.requestClose(connData, this.sessionID);
		}
	}

	/**
	 * Save PoreComposition list into database
	 * 
	 * @param poreComposItens
	 * @param sampleId
	 * @throws SQLException
	 * @throws NamingException
	 */
	private void savePoreComposition(List<PoreCompositionItem> poreComposItens,
			double sampleId) throws SQLException, NamingException {
		Connection connData = null;
		PreparedStatement pstmt = null;
		try {
			connData = ConnectionHelper.requestDataConnection(dbAltConn,
					this.sessionID);
			String strQuery = "INSERT INTO POROSITY_COMPOS (ID_CONSTITUENT, "
					+ "POINTS_AMOUNT, PERCENT_AMOUNT, ID_NOMINAL_AMOUNT, ID_LOCATION, "
					+ "ID_MODIFIER, ID_PARAG_RELATION, ID_CONSTITUENT_PARAG_RELATION, ID_LOCATION_PARAG_RELATION, "
					+ "DESCRIPTION, NR_COLOR, ID_DESCR, ID_COMPOSITION) "
					+ "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

			pstmt = connData.prepareStatement(strQuery);

			for (PoreCompositionItem poreComposItem : poreComposItens) {
				pstmt.clearParameters();

				// ID_CONSTITUENT is filled from getPorosity, matching the loaders, which store
				// that column's value with setPorosity.
				DBHelper.setOntologyIndex(pstmt, 1,
						poreComposItem.getPorosity());
				DBHelper.setInteger(pstmt, 2, poreComposItem.getPointsAmount());
				DBHelper.setFloat(pstmt, 3, poreComposItem.getPercentAmount());
				DBHelper.setOntologyIndex(pstmt, 4,
						poreComposItem.getNominalAmount());
				DBHelper.setOntologyIndex(pstmt, 5, poreComposItem.getLocation());
				DBHelper.setOntologyIndex(pstmt, 6,
						poreComposItem.getModifier());
				DBHelper.setOntologyIndex(pstmt, 7,
						poreComposItem.getParagRelation());
				DBHelper.setOntologyIndex(pstmt, 8,
						poreComposItem.getParagRelationConstituent());
				DBHelper.setOntologyIndex(pstmt, 9,
						poreComposItem.getParagRelationConstituentLoc());
				pstmt.setString(10, poreComposItem.getDescription());
				DBHelper.setInteger(pstmt, 11,
						poreComposItem.getColor().getRGB());
				// With thirteen columns here, the description key and ordering take placeholders
				// 12 and 13.
				DBHelper.setDouble(pstmt, 12, sampleId);
				DBHelper.setInteger(pstmt, 13, poreComposItem.getOrdering());

				pstmt.executeUpdate();
			}

		} finally {
			if (pstmt != null)
				pstmt.close();
			ConnectionHelper.requestClose(connData, this.sessionID);
		}
	}

	/**
	 * Save PoreGroupComposition list into database
	 * 
	 * @param poreGroupComposItens
	 * @param sampleId
	 * @throws SQLException
	 * @throws NamingException
	 */
	private void savePoreGroupComposition(
			List<PoreGroupCompositionItem> poreGroupComposItens, double sampleId)
			throws SQLException, NamingException {
		Connection connData = null;
		PreparedStatement pstmt = null;
		PreparedStatement pstmt2 = null;
		try {
			connData = ConnectionHelper.requestDataConnection(dbAltConn,
					this.sessionID);
			String strQuery = "INSERT INTO PORO_GROUP_COMPOS (ID_CONSTITUENT, "
					+ "POINTS_AMOUNT, PERCENT_AMOUNT, ID_NOMINAL_AMOUNT, ID_LOCATION, "
					+ "ID_MODIFIER, ID_PARAG_RELATION, ID_CONSTITUENT_PARAG_RELATION, ID_LOCATION_PARAG_RELATION, "
					+ "DESCRIPTION, NR_COLOR, ID_DESCR, ID_GROUP) "
					+ "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

			pstmt = connData.prepareStatement(strQuery);
			for (PoreGroupCompositionItem poreGroupComposItem : poreGroupComposItens) {
				pstmt.clearParameters();

				DBHelper.setOntologyIndex(pstmt, 1,
						poreGroupComposItem.getPorosity());
				DBHelper.setInteger(pstmt, 2,
						poreGroupComposItem.getPointsAmount());
				DBHelper.setFloat(pstmt, 3,
						poreGroupComposItem.getPercentAmount());
				DBHelper.setOntologyIndex(pstmt, 4,
						poreGroupComposItem.getNominalAmount());
				DBHelper.setOntologyIndex(pstmt, 5,
						poreGroupComposItem.getLocation());
				DBHelper.setOntologyIndex(pstmt, 6,
						poreGroupComposItem.getModifier());
				DBHelper.setOntologyIndex(pstmt, 7,
						poreGroupComposItem.getParagRelation());
				DBHelper.setOntologyIndex(pstmt, 8,
						poreGroupComposItem.getParagRelationConstituent());
				DBHelper.setOntologyIndex(pstmt, 9,
						poreGroupComposItem.getParagRelationConstituentLoc());
				pstmt.setString(10, poreGroupComposItem.getDescription());
				DBHelper.setInteger(pstmt, 11,
						poreGroupComposItem.getColor().getRGB());
				DBHelper.setDouble(pstmt, 12, sampleId);
				DBHelper.setInteger(pstmt, 13, poreGroupComposItem.getOrdering());

				// As in the primary version, the group row precedes its originals and join rows.
				pstmt.executeUpdate();

				List<PoreCompositionItem> lstPoreComposItem = new ArrayList<PoreCompositionItem>();
				for (CompositionItem composItem : poreGroupComposItem
						.getOriginalItens()) {
					// Originals are cast to PoreCompositionItem, so a pore group can hold only
					// porosity originals.
					lstPoreComposItem.add((PoreCompositionItem) composItem);
				}

				// Original items are saved before their join table rows
				savePoreComposition(lstPoreComposItem, sampleId);

				for (CompositionItem composItem : poreGroupComposItem
						.getOriginalItens()) {

					// One join row per original. Both description columns get sampleId, and
					// ID_COMPOSITION and ID_GROUP come from the two orderings that
					// getPorosityGroupComposition later queries.
					String strQuery2 = "INSERT INTO PORO_CONSTS_GROUP (ID_DESCR, ID_DESCR_2, ID_COMPOSITION, ID_GROUP) VALUES (?,?,?,?)";
					pstmt2 = connData.prepareStatement(strQuery2);
					DBHelper.setDouble(pstmt2, 1, sampleId);
					DBHelper.setDouble(pstmt2, 2, sampleId);
					DBHelper.setInteger(pstmt2, 3, composItem.getOrdering());
					DBHelper.setInteger(pstmt2, 4, poreGroupComposItem.getOrdering());

					pstmt2.executeUpdate();
					pstmt2.close();
				}
			}

		} finally {
			if (pstmt != null)
				pstmt.close();
			if (pstmt2 != null)
				pstmt2.close();
			ConnectionHelper.requestClose(connData, this.sessionID);
		}
	}

	/**
	 * Select one DiageneticComposition from database
	 * 
	 * @param idDescription
	 * @param compos
	 * @param composItemID
	 * @return
	 * @throws SQLException
	 * @throws NamingException
	 */
	private DiageneticCompositionItem getDiageneticCompositionItemByID(
			Double idDescription, DiageneticComposition compos, int composItemID)
			throws SQLException, NamingException {
		Connection connData = null;
		Connection connKnow = null;
		PreparedStatement pstmt = null;
		PreparedStatement pstmt2 = null;
		ResultSet rs = null;
		ResultSet rs2 = null;

		// The item is created before the query and returned even when no row matches; in that case
		// none of its setters run.
		DiageneticCompositionItem diagComposItem = new DiageneticCompositionItemImpl(
				compos);

		try {
			// Called once per join row by the group loader, so each call opens and closes its own
			// pair of connections.
			connKnow = ConnectionHelper.requestKnowConnection(dbAltConn,
					sessionID);
			connData = ConnectionHelper.requestDataConnection(dbAltConn,
					sessionID);

			// Same columns as the list loader, narrowed by ID_COMPOSITION. Only the first matching
			// row is read.
			String strQuery = "SELECT ID_DESCR, ID_COMPOSITION, ID_CONSTITUENT, "
					+ "ID_CONSTITUENT_PARAG_RELATION, ID_HABIT, POINTS_AMOUNT, "
					+ "PERCENT_AMOUNT, ID_NOMINAL_AMOUNT, ID_LOCATION, "
					+ "ID_MODIFIER, ID_PARAG_RELATION, ID_LOCATION_PARAG_RELATION, "
					+ "DESCRIPTION, NR_COLOR FROM DIAGENETIC_COMPOS "
					+ "WHERE ID_DESCR = ? AND ID_COMPOSITION = ?";

			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, idDescription);
			pstmt.setInt(2, composItemID);
			rs = pstmt.executeQuery();

			if (rs.next()) {
				Integer intCompositionId = rs.getInt("ID_COMPOSITION");
				OntologyDefinedValueString odvConstituent = metaDAO
						.getDiageneticConstituentNameByID(rs
								.getInt("ID_CONSTITUENT"));
				String strQuery2 = "SELECT ID_CONSTITUENT_SET FROM TYPE_DIAG_CONST_NAME WHERE PETRO_ID = ?";
				pstmt2 = connKnow.prepareStatement(strQuery2);
				pstmt2.setInt(1, ((OntologyDefinedValueIndex) odvConstituent)
						.getIndex());

				rs2 = pstmt2.executeQuery();

				OntologyDefinedValueString odvConstituentSet = null;
				if (rs2.next()) {
					odvConstituentSet = metaDAO
							.getDiageneticConstituentSetByID(rs2
									.getInt("ID_CONSTITUENT_SET"));
				}
				rs2.close();
				pstmt2.close();

				OntologyDefinedValueString odvConstParagRelation = metaDAO
						.getConstituentNameByID(rs
								.getInt("ID_CONSTITUENT_PARAG_RELATION"));

				OntologyDefinedValueString odvConstSetParagRelation = null;
				if (odvConstParagRelation != null) {
					strQuery2 = "SELECT ID_CONSTITUENT_SET FROM TYPE_CONST_NAME WHERE PETRO_ID = ?";
					pstmt2 = connKnow.prepareStatement(strQuery2);
					pstmt2.setInt(1, ((OntologyDefinedValueIndex) odvConstParagRelation)
							.getIndex());

					rs2 = pstmt2.executeQuery();

					if (rs2.next()) {
						odvConstSetParagRelation = metaDAO
								.getConstituentSetByID(rs2
										.getInt("ID_CONSTITUENT_SET"));
					}

					rs2.close();
					pstmt2.close();
				}

				OntologyDefinedValueString odvHabit = metaDAO
						.getDiageneticHabitByID(rs.getInt("ID_HABIT"));
				Integer intPointsAmount = rs.getInt("POINTS_AMOUNT");
				Float fltPercentAmount = rs.getFloat("PERCENT_AMOUNT");

				OntologyDefinedValueString odvNominalAmount = metaDAO
						.getNominalAmountByID(rs.getInt("ID_NOMINAL_AMOUNT"));
				OntologyDefinedValueString odvLocation = metaDAO
						.getDiageneticLocationByID(rs.getInt("ID_LOCATION"));
				OntologyDefinedValueString odvModifier = metaDAO
						.getDiageneticModifierByID(rs.getInt("ID_MODIFIER"));

				OntologyDefinedValueString odvParagRelation = metaDAO
						.getDiageneticParagRelationByID(rs
								.getInt("ID_PARAG_RELATION"));
				OntologyDefinedValueString odvLocationParagRelation = metaDAO
						.getLocationByID(rs.getInt("ID_LOCATION_PARAG_RELATION"));
				String strDescription = rs.getString("DESCRIPTION");

				Color color = new Color(rs.getInt("NR_COLOR"));

				diagComposItem.setOrdering(intCompositionId);
				diagComposItem.setColor(color);
				diagComposItem.setConstituent(odvConstituent);
				diagComposItem.setConstituentSet(odvConstituentSet);
				diagComposItem.setDescription(strDescription);
				diagComposItem.setLocation(odvLocation);
				diagComposItem.setModifier(odvModifier);
				diagComposItem.setNominalAmount(odvNominalAmount);
				diagComposItem.setParagRelation(odvParagRelation);
				diagComposItem
						.setParagRelationConstituent(odvConstParagRelation);
				diagComposItem
						.setParagRelationConstituentLoc(odvLocationParagRelation);
				diagComposItem
						.setParagRelationConstituentSet(odvConstSetParagRelation);
				diagComposItem.setPercentAmount(fltPercentAmount);
				diagComposItem.setPointsAmount(intPointsAmount);
				diagComposItem.setHabit(odvHabit);
			}
		} finally {
			// Statements are closed before their result sets. Under JDBC, closing a statement also
			// closes its open result set, so the later close calls act on already closed sets.
			if (pstmt != null) {
				pstmt.close();
			}
			if (pstmt2 != null) {
				pstmt2.close();
			}
			if (rs != null) {
				rs.close();
			}
			if (rs2 != null) {
				rs2.close();
			}
			ConnectionHelper.requestClose(connData, this.sessionID);
			ConnectionHelper.requestClose(connKnow, this.sessionID);
		}
		return diagComposItem;
	}

	/**
	 * Select one PrimaryCompositionItem from database
	 * 
	 * @param idDescription
	 * @param compos
	 * @param composItemID
	 * @return
	 * @throws SQLException
	 * @throws NamingException
	 */
	private CompositionItem getPrimaryCompositionItemByID(
			Double idDescription, PrimaryComposition compos, int composItemID)
			throws SQLException, NamingException {

		Connection connData = null;
		Connection connKnow = null;
		PreparedStatement pstmt = null;
		PreparedStatement pstmt2 = null;
		ResultSet rs = null;
		ResultSet rs2 = null;

		// Returned unpopulated when no PRIMARY_COMPOS row has this description and ID_COMPOSITION.
		PrimaryCompositionItem primComposItem = new PrimaryCompositionItemImpl(
				compos);

		try {
			connKnow = ConnectionHelper.requestKnowConnection(dbAltConn,
					this.sessionID);
			connData = ConnectionHelper.requestDataConnection(dbAltConn,
					this.sessionID);

			String strQuery = "SELECT ID_DESCR, ID_COMPOSITION, ID_CONSTITUENT, "
					+ "POINTS_AMOUNT, "
					+ "PERCENT_AMOUNT, ID_NOMINAL_AMOUNT, ID_LOCATION, "
					+ "ID_MODIFIER, DESCRIPTION, NR_COLOR FROM PRIMARY_COMPOS "
					+ "WHERE ID_DESCR = ? AND ID_COMPOSITION = ?";

			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, idDescription);
			pstmt.setInt(2, composItemID);
			rs = pstmt.executeQuery();

			if (rs.next()) {
				Integer intCompositionId = rs.getInt("ID_COMPOSITION");
				OntologyDefinedValueString odvConstituent = metaDAO
						.getPrimaryConstituentNameByID(rs
								.getInt("ID_CONSTITUENT"));
				// Same set lookup as the list loader: TYPE_PRIM_CONST_NAME by constituent index,
				// null when unmatched.
				String strQuery2 = "SELECT ID_CONSTITUENT_SET FROM TYPE_PRIM_CONST_NAME WHERE PETRO_ID = ?";
				pstmt2 = connKnow.prepareStatement(strQuery2);
				pstmt2.setInt(1, ((OntologyDefinedValueIndex) odvConstituent)
						.getIndex());

				rs2 = pstmt2.executeQuery();

				OntologyDefinedValueString odvConstituentSet = null;
				if (rs2.next()) {
					odvConstituentSet = metaDAO
							.getPrimaryConstituentSetByID(rs2
									.getInt("ID_CONSTITUENT_SET"));
				}
				rs2.close();
				pstmt2.close();

				Integer intPointsAmount = rs.getInt("POINTS_AMOUNT");
				Float fltPercentAmount = rs.getFloat("PERCENT_AMOUNT");

				OntologyDefinedValueString odvNominalAmount = metaDAO
						.getNominalAmountByID(rs.getInt("ID_NOMINAL_AMOUNT"));

				OntologyDefinedValueString odvLocation = metaDAO
						.getPrimaryLocationByID(rs.getInt("ID_LOCATION"));
				OntologyDefinedValueString odvModifier = metaDAO
						.getPrimaryModifierByID(rs.getInt("ID_MODIFIER"));

				String strDescription = rs.getString("DESCRIPTION");

				Color color = new Color(rs.getInt("NR_COLOR"));

				primComposItem.setOrdering(intCompositionId);
				primComposItem.setColor(color);
				primComposItem.setConstituent(odvConstituent);
				primComposItem.setConstituentSet(odvConstituentSet);
				primComposItem.setDescription(strDescription);
				primComposItem.setLocation(odvLocation);
				primComposItem.setModifier(odvModifier);
				primComposItem.setNominalAmount(odvNominalAmount);
				primComposItem.setPercentAmount(fltPercentAmount);
				primComposItem.setPointsAmount(intPointsAmount);
			}
		} finally {
			if (pstmt != null) {
				pstmt.close();
			}
			if (pstmt2 != null) {
				pstmt2.close();
			}
			if (rs != null) {
				rs.close();
			}
			if (rs2 != null) {
				rs2.close();
			}

			ConnectionHelper.requestClose(connData, this.sessionID);
			ConnectionHelper.requestClose(connKnow, this.sessionID);
		}
		return primComposItem;
	}

	/**
	 * Select one PoreCompositionItem from database
	 * 
	 * @param idDescription
	 * @param compos
	 * @param composItemID
	 * @return
	 * @throws SQLException
	 * @throws NamingException
	 */
	private CompositionItem getPoreCompositionItemByID(Double idDescription,
			PoreComposition compos, int composItemID) throws SQLException,
			NamingException {
		Connection connData = null;
		Connection connKnow = null;
		PreparedStatement pstmt = null;
		PreparedStatement pstmt2 = null;
		ResultSet rs = null;
		ResultSet rs2 = null;

		// Returned unpopulated when no POROSITY_COMPOS row matches the description and
		// ID_COMPOSITION.
		PoreCompositionItem poreComposItem = new PoreCompositionItemImpl(
				compos);

		try {
			connKnow = ConnectionHelper.requestKnowConnection(dbAltConn,
					this.sessionID);
			connData = ConnectionHelper.requestDataConnection(dbAltConn,
					this.sessionID);

			String strQuery = "SELECT ID_DESCR, ID_COMPOSITION, ID_CONSTITUENT, "
					+ "ID_CONSTITUENT_PARAG_RELATION, POINTS_AMOUNT, "
					+ "PERCENT_AMOUNT, ID_NOMINAL_AMOUNT, ID_LOCATION, "
					+ "ID_MODIFIER, ID_PARAG_RELATION, ID_LOCATION_PARAG_RELATION, "
					+ "DESCRIPTION, NR_COLOR FROM POROSITY_COMPOS "
					+ "WHERE ID_DESCR = ? AND ID_COMPOSITION = ?";

			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, idDescription);
			pstmt.setInt(2, composItemID);
			rs = pstmt.executeQuery();

			if (rs.next()) {

				Integer intCompositionId = rs.getInt("ID_COMPOSITION");
				OntologyDefinedValueString odvConstituent = metaDAO
						.getPorosityConstituentNameByID(rs
								.getInt("ID_CONSTITUENT"));
				String strQuery2 = "SELECT ID_CONSTITUENT_SET FROM TYPE_PORO_CONST_NAME WHERE PETRO_ID = ?";
				pstmt2 = connKnow.prepareStatement(strQuery2);
				pstmt2.setInt(1, ((OntologyDefinedValueIndex) odvConstituent)
						.getIndex());

				rs2 = pstmt2.executeQuery();

				OntologyDefinedValueString odvConstituentSet = null;
				if (rs2.next()) {
					odvConstituentSet = metaDAO
							.getPorosityConstituentSetByID(rs2
									.getInt("ID_CONSTITUENT_SET"));
				}
				rs2.close();
				pstmt2.close();

				OntologyDefinedValueString odvConstParagRelation = metaDAO
						.getConstituentNameByID(rs
								.getInt("ID_CONSTITUENT_PARAG_RELATION"));

				OntologyDefinedValueString odvConstSetParagRelation = null;
				if (odvConstParagRelation != null) {
					strQuery2 = "SELECT ID_CONSTITUENT_SET FROM TYPE_CONST_NAME WHERE PETRO_ID = ?";
					pstmt2 = connKnow.prepareStatement(strQuery2);
					pstmt2.setInt(1, ((OntologyDefinedValueIndex) odvConstParagRelation)
							.getIndex());

					rs2 = pstmt2.executeQuery();

					if (rs2.next()) {
						odvConstSetParagRelation = metaDAO
								.getConstituentSetByID(rs2
										.getInt("ID_CONSTITUENT_SET"));
					}

					rs2.close();
					pstmt2.close();
				}

				Integer intPointsAmount = rs.getInt("POINTS_AMOUNT");
				Float fltPercentAmount = rs.getFloat("PERCENT_AMOUNT");

				OntologyDefinedValueString odvNominalAmount = metaDAO
						.getNominalAmountByID(rs.getInt("ID_NOMINAL_AMOUNT"));

				OntologyDefinedValueString odvLocation = metaDAO
						.getPorosityLocationByID(rs.getInt("ID_LOCATION"));
				OntologyDefinedValueString odvModifier = metaDAO
						.getPorosityModifierByID(rs.getInt("ID_MODIFIER"));

				OntologyDefinedValueString odvParagRelation = metaDAO
						.getPorosityParagRelationByID(rs
								.getInt("ID_PARAG_RELATION"));
				OntologyDefinedValueString odvLocationParagRelation = metaDAO
						.getLocationByID(rs.getInt("ID_LOCATION_PARAG_RELATION"));
				String strDescription = rs.getString("DESCRIPTION");

				Color color = new Color(rs.getInt("NR_COLOR"));

				poreComposItem.setOrdering(intCompositionId);
				poreComposItem.setColor(color);
				poreComposItem.setDescription(strDescription);
				poreComposItem.setLocation(odvLocation);
				poreComposItem.setModifier(odvModifier);
				poreComposItem.setNominalAmount(odvNominalAmount);
				poreComposItem.setParagRelation(odvParagRelation);
				poreComposItem
						.setParagRelationConstituent(odvConstParagRelation);
				poreComposItem
						.setParagRelationConstituentLoc(odvLocationParagRelation);
				poreComposItem
						.setParagRelationConstituentSet(odvConstSetParagRelation);
				poreComposItem.setPercentAmount(fltPercentAmount);
				poreComposItem.setPointsAmount(intPointsAmount);
				// The constituent goes into the porosity field, the same field savePoreComposition
				// writes to ID_CONSTITUENT.
				poreComposItem.setPorosity(odvConstituent);
			}
		} finally {
			if (pstmt != null) {
				pstmt.close();
			}
			if (pstmt2 != null) {
				pstmt2.close();
			}
			if (rs != null) {
				rs.close();
			}
			if (rs2 != null) {
				rs2.close();
			}

			ConnectionHelper.requestClose(connData, this.sessionID);
			ConnectionHelper.requestClose(connKnow, this.sessionID);
		}

		return poreComposItem;
	}

	/**
	 * Gets the next ID to use when inserting.
	 * 
	 * @param sampleId
	 *            Sample ID.
	 * @param tableName
	 *            Table to get the ID.
	 * @param columnName
	 *            Column to get the ID.
	 * @return The next avaliable ID for the given table.
	 * @throws SQLException
	 * @throws NamingException
	 */
	protected abstract Integer getNextID(double sampleId, String tableName,
			String columnName) throws SQLException, NamingException;

	/**
	 * Stores the compositional points data of Composition into database
	 * @param idDescription
	 * @param composition
	 * @throws SQLException
	 * @throws NamingException
	 */
	private void saveCompositionalPoints(Double idDescription, Composition composition) 
		throws SQLException, NamingException {
		Connection connData = null;
		PreparedStatement pstmt = null;
		
		try{
			connData = ConnectionHelper.requestDataConnection(dbAltConn,
					this.sessionID);
			// Exactly one row per call. saveComposition, the only caller, deletes the previous row
			// first.
			String strQuery = "INSERT INTO COMPOSITIONAL_POINTS (ID_DESCR, " +
					"NR_FIRST_POINT_DESCRIPTION_X, NR_FIRST_POINT_DESCRIPTION_Y, IN_LARGEST_SIDE, " +
					"NR_STEP_SIZE, QN_TOTAL_POINTS, QN_EXPECTED_POINTS, DS_POINT_X, DS_POINT_Y) " +
					"VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";
			
			pstmt = connData.prepareStatement(strQuery);
			
			pstmt.setDouble(1, idDescription);
			// Every column checks the points object before the field, so a composition without
			// points still writes a full row.
			if (composition.getCompositionalPoints() != null
					&& composition.getCompositionalPoints().getFirstPointX() != null) {
				pstmt.setInt(2, composition.getCompositionalPoints()
						.getFirstPointX());
			} else {
				// Absent first-point coordinates are stored as SQL NULL. fillCompositionalPoints
				// detects this with wasNull and turns the value back into null.
				pstmt.setNull(2, Types.INTEGER);
			}
			if (composition.getCompositionalPoints() != null
					&& composition.getCompositionalPoints().getFirstPointY() != null) {
				pstmt.setInt(3, composition.getCompositionalPoints()
						.getFirstPointY());
			} else {
				pstmt.setNull(3, Types.INTEGER);
			}

			if (composition.getCompositionalPoints() != null
					&& composition.getCompositionalPoints().getLargestSide() != null) {
				pstmt.setString(4, 
						composition.getCompositionalPoints().getLargestSide());
			} else {
				// An absent largest side is stored as the string x, not NULL.
				pstmt.setString(4, "x");
			}
			
			if (composition.getCompositionalPoints() != null
					&& composition.getCompositionalPoints().getStepSize() != null) {
				pstmt.setFloat(5, 
						composition.getCompositionalPoints().getStepSize());
			} else {
				// Step size, total points and expected points fall back to the DEFAULT_ constants
				// instead of NULL. Loading reads them with getFloat and getInt, so those defaults
				// come back rather than 0.
				pstmt.setFloat(5, DEFAULT_STEP_SIZE);
			}
			
			if (composition.getCompositionalPoints() != null
					&& composition.getCompositionalPoints().getTotalPoints() != null) {
				pstmt.setInt(6, 
						composition.getCompositionalPoints().getTotalPoints());
			} else {
				pstmt.setInt(6, DEFAULT_TOTAL_POINTS);
			}
			
			if (composition.getCompositionalPoints() != null
					&& composition.getCompositionalPoints().getExpectedPoints() != null) {
				pstmt.setInt(7, 
						composition.getCompositionalPoints().getExpectedPoints());
			} else {
				pstmt.setInt(7, DEFAULT_EXPECTED_POINTS);
			}
			
			if (composition.getCompositionalPoints() != null
					&& composition.getCompositionalPoints().getPointDescriptionX() != null) {
				pstmt.setString(8, 
						composition.getCompositionalPoints().getPointDescriptionX());
			} else {
				// Absent point descriptions are stored as empty strings, so they load back as
				// empty strings rather than null.
				pstmt.setString(8, "");
			}
			
			if (composition.getCompositionalPoints() != null
					&& composition.getCompositionalPoints().getPointDescriptionY() != null) {
				pstmt.setString(9, 
						composition.getCompositionalPoints().getPointDescriptionY());
			} else {
				pstmt.setString(9, "");
			}
		
			pstmt.executeUpdate();
			
		} finally {
			if (pstmt != null){
				pstmt.close();
			}
			ConnectionHelper.requestClose(connData, this.sessionID);
		}
	}
	
	
	/**
	 * Fills the compositional points data of Composition 
	 * @param idDescription
	 * @param composition
	 * @throws SQLException
	 * @throws NamingException
	 */
	private void fillCompositionalPoints(Double idDescription, Composition composition) 
			throws SQLException, NamingException {
		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try{
			connData = ConnectionHelper.requestDataConnection(dbAltConn,
					this.sessionID);
			String strQuery = "SELECT ID_DESCR, " +
					"NR_FIRST_POINT_DESCRIPTION_X, NR_FIRST_POINT_DESCRIPTION_Y, IN_LARGEST_SIDE, " +
					"NR_STEP_SIZE, QN_TOTAL_POINTS, QN_EXPECTED_POINTS, DS_POINT_X, DS_POINT_Y " +
					"FROM COMPOSITIONAL_POINTS WHERE ID_DESCR = ?";
			
			pstmt = connData.prepareStatement(strQuery);
			
			pstmt.setDouble(1, idDescription);
		
			rs = pstmt.executeQuery();
			
			// Only the first row is used. With no row, the composition's points object is left as
			// it was.
			if (rs.next()){
				// getCompositionalPoints must be non-null here because it is dereferenced.
				// Expected points has no wasNull check, so NULL reads as 0.
				composition.getCompositionalPoints().setExpectedPoints(
						rs.getInt("QN_EXPECTED_POINTS"));
				
				// wasNull is checked right after each getInt, so a NULL column becomes null rather
				// than 0. For example, a row with X = 12 and Y NULL gives setFirstPoint(12, null).
				Integer firstPointX = rs.getInt("NR_FIRST_POINT_DESCRIPTION_X");
				if (rs.wasNull()){
					firstPointX = null;
				}
				Integer firstPointY = rs.getInt("NR_FIRST_POINT_DESCRIPTION_Y");
				if (rs.wasNull()){
					firstPointY = null;
				}
				composition.getCompositionalPoints().setFirstPoint(firstPointX, firstPointY);
				
				composition.getCompositionalPoints().setLargestSide(
						rs.getString("IN_LARGEST_SIDE"));
			
				composition.getCompositionalPoints().setPointDescription(
						rs.getString("DS_POINT_X"), 
						rs.getString("DS_POINT_Y"));
				
				// Step size and total points have no wasNull check, so NULL reads as 0.0 and 0.
				composition.getCompositionalPoints().setStepSize(
						rs.getFloat("NR_STEP_SIZE"));
				
				composition.getCompositionalPoints().setTotalPoints(
						rs.getInt("QN_TOTAL_POINTS"));
				
			}
			
		} finally {
			if (pstmt != null){
				pstmt.close();
			}
			if (rs != null){
				rs.close();
			}
			ConnectionHelper.requestClose(connData, this.sessionID);
		}
	}
	
	
	/**
	 * Reads the object's code and delegates to the Double overload.
	 */
	@Override
	public boolean existsComposition(IDObject description)
			throws SQLException, NamingException {
		return existsComposition(description.getCode());
	}

	
	/**
	 * Verifies if there are any composition data -- diagenetic, primary or porosity --
	 * for a PetrographicDescription from database
	 * 
	 * @param descID
	 * @return
	 * @throws SQLException
	 * @throws NamingException
	 */
	protected boolean existsComposition(Double descID)
			throws SQLException, NamingException {
		Connection connData = null;
		
		PreparedStatement pstmt = null;
		
		ResultSet rs = null;
		
		boolean exists = false;
		
		try {
			connData = ConnectionHelper.requestDataConnection(dbAltConn,
					this.sessionID);
			
			// UNION merges the three single-column results, so a row in any one of the plain
			// tables makes rs.next() true; group tables and compositional points are not
			// consulted. For example, a description with only porosity rows counts as having a
			// composition.
			String strQuery = 
					"SELECT DISTINCT ID_DESCR " +
					"FROM PRIMARY_COMPOS " +
					"WHERE ID_DESCR = ? " +
					"UNION " +
					"SELECT DISTINCT ID_DESCR " +
					"FROM DIAGENETIC_COMPOS " +
					"WHERE ID_DESCR = ? " +
					"UNION " +
					"SELECT DISTINCT ID_DESCR " +
					"FROM POROSITY_COMPOS " +
					"WHERE ID_DESCR = ?";
			
			pstmt = connData.prepareStatement(strQuery);
			
			// The same ID is bound to all three placeholders, one for each UNION branch.
			pstmt.setDouble(1, descID);
			pstmt.setDouble(2, descID);
			pstmt.setDouble(3, descID);
			
			rs = pstmt.executeQuery();
			
			// Only whether a first row exists matters. Its value is never read.
			exists = rs.next(); // True if result set has at least one tuple
		
		} finally {
			
			if (pstmt != null) {
				pstmt.close();
			}
			
			if (rs != null) {
				rs.close();
			}
			
			ConnectionHelper.requestClose(connData, this.sessionID);
		}
		
		return exists;
	}

}
