/*
 * Loads and saves the mineral-constituent totals of a petrographic description for igneous and
 * metamorphic rocks. The main figures are kept as one wide row in PLEN_IGME_TOTAL keyed by
 * ID_DESCR, and user-defined custom totals are kept one row per pair in PLEN_TOTAL_DESCR. The
 * public interface methods take the model object, pull the description's numeric code and hand off
 * to protected overloads that take that code as a Double. Each protected method asks
 * ConnectionHelper for a data connection using the optional alternative connection and the session
 * ID, runs its statements and hands the connection back in a finally block. Reading builds the
 * Total through the session's DataModelFactory, fills the custom-total map first and then the
 * constituents for the one rock class in play. Saving replaces the wide row, then inserts or
 * updates each custom total against what is already stored.
 */
package com.ixtedor.geo.dao.datamodel.defaultimpl.igneousmetamorphic;

import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.db.DBHelper;
import com.ixtedor.common.dictionary.IKnowledgeBase;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyTotalCustom;
import com.ixtedor.geo.dao.datamodel.TotalDAO;
import com.ixtedor.geo.dao.metamodel.MetaModelDAOFactory;
import com.ixtedor.geo.dao.metamodel.MetaTotalDAO;
import com.ixtedor.geo.model.datamodel.DataModelFactory;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.Total;
import com.ixtedor.geo.model.datamodel.total.TotalIgneousConstituents;
import com.ixtedor.geo.model.datamodel.total.TotalMetamorphicConstituents;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * No state is kept between calls beyond the three fields set at construction, and every method
 * opens and returns its own connection, so calls may come in any order. getTotal and saveTotal
 * each also call getCustomTotals, which uses a connection of its own.
 */
public class DefaultTotalIgneMetaDAO implements TotalDAO {

	/**
	 * The session whose factory and connections this DAO uses; it is passed to every
	 * ConnectionHelper call and to the meta-model DAO factory.
	 */
	private UUID sessionID;
	protected final DataModelFactory dmFactory;
	/**
	 * An optional alternative connection handed through to ConnectionHelper and to the meta-model
	 * factory; the one-argument constructor leaves it null.
	 */
	private DBAlternativeConnection dbAltConn;

	/**
	 * Passes null for the alternative connection, leaving the choice of connection to
	 * ConnectionHelper.
	 */
	public DefaultTotalIgneMetaDAO(UUID sessionID) throws SQLException {
		this(null, sessionID);
	}
	
	/**
	 * The data-model factory is fetched once here for the session, so a DAO built for one session
	 * keeps building model objects for that session.
	 */
	public DefaultTotalIgneMetaDAO(DBAlternativeConnection dbAltConn, UUID sessionID)
			throws SQLException {
		this.dbAltConn = dbAltConn;
		this.sessionID = sessionID;
		dmFactory = DataModelFactory.getModelFactory(this.sessionID);
	}

	/**
	 * The rock class decides which constituent group gets filled, so it is read from the
	 * description's identification before anything else.
	 */
	@Override
	public Total getTotal(PetrographicDescription petdescr) throws SQLException, NamingException, SessionException {

		// The rock class must be an OntologyDefinedValueIndex or the cast throws
		// ClassCastException; its index is later compared against the IKnowledgeBase rock-class
		// constants.
		Integer idRockClass = ((OntologyDefinedValueIndex) petdescr.getIdentification().getRockClass()).getIndex();

		// A description not yet stored has no rows to read, so it gets a fresh total with an empty
		// custom map and no database access at all.
		if (petdescr.isNew()) {

			Total total = dmFactory.newTotal(idRockClass);
			// An empty map rather than none, so callers and saveTotal can iterate it without a
			// null check.
			total.setCustomTotal(new HashMap<OntologyTotalCustom, Double>());
			return total;

		} else {
			// The description's code is the ID_DESCR key used in both tables; it is boxed to a
			// Double for the protected overload.
			double idDesc = petdescr.getPetrographicDescriptionID().getCode();
			Total total = getTotal(idDesc, idRockClass);
			return total;
		}
	}

	/**
	 * Builds the total, attaches its custom totals, then reads at most one wide row. With no row,
	 * the total comes back with the factory's defaults for its constituents and only the custom
	 * totals filled. An unsupported rock class only throws when a row exists.
	 */
	protected Total getTotal(Double idDescription, Integer idRockClass) throws SQLException, NamingException, SessionException {
		
		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		Total total = null;

		try {

			total = dmFactory.newTotal(idRockClass);
			// getCustomTotals opens and closes its own connection before this method opens one, so
			// the two reads never hold connections at the same time.
			total.setCustomTotal(getCustomTotals(idDescription));
			
			// dbAltConn, when set, is handed to ConnectionHelper together with the session; the
			// same pair is used by every method here.
			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

			// Selects every column in one query regardless of rock class; each branch below reads
			// only the columns for its own class and leaves the rest unread.
			String strQuery = "SELECT MD_SILICATE, MD_NON_SILICATE, MD_POROSITY, MD_MAPHIC_MINERALS_PRESENT, MD_MAPHIC_MINERALS_ORIGINAL," +
					" MD_FELSIC_MINERALS, MD_SHARD_PUMICE_VITRO_PRESENT, MD_SHARD_PUMICE_VITRO_ORIGINAL, MD_SCORIA_PRESENT, MD_SCORIA_ORIGINAL," +
					" MD_CRYSTALLOCLASTS_PRESENT, MD_CRYSTALLOCLASTS_ORIGINAL, MD_VOLCANIC_ROCK_FRAG_PRESENT, MD_VOLCANIC_ROCK_FRAG_ORIGINAL," +
					" MD_PYROCLASTICS_PRESENT, MD_PYROCLASTICS_ORIGINAL, MD_HYALOCLASTICS_PRESENT, MD_HYALOCLASTICS_ORIGINAL, MD_VOLCANICLASTICS_PRESENT," +
					" MD_VOLCANICLASTICS_ORIGINAL, MD_VOLC_PRP_SHAR_PUMI_VIT_PRES, MD_VOLC_PRP_SHAR_PUMI_VIT_ORIG, MD_VOLC_PROP_SCORIA_PRESENT," +
					" MD_VOLC_PROP_SCORIA_ORIGINAL, MD_VOLC_PROP_CRYSTALLOC_PRES, MD_VOLC_PROP_CRYSTALLOC_ORIG, MD_VOLC_PROP_VOL_ROCK_FRG_PRES," +
					" MD_VOLC_PROP_VOL_ROCK_FRG_ORIG, MD_VOLC_PROP_HYALOCLASTS_PRES, MD_VOLC_PROP_HYALOCLASTS_ORIG, " +
					" MD_PLAGIOCLASE_PRESENT, MD_PLAGIOCLASE_ORIGINAL," +
					" MD_SODIC_PLAGIOCLASE_PRESENT, MD_SODIC_PLAGIOCLASE_ORIGINAL," +
					" MD_CALCIC_PLAGIOCLASE_PRESENT, MD_CALCIC_PLAGIOCLASE_ORIGINAL," +
					" MD_OLIVINE_PRESENT, MD_OLIVINE_ORIGINAL," +
					" MD_METAMORPHIC_AMPHIBOLES, MD_PLAGIOCLASES_SUM, MD_METAM_AMPHIB_PLUS_PLAG, MD_OMPHACITE, MD_PYROPE, MD_OMPHACITE_PLUS_PYROPE," +
					" MD_METAMORPHIC_CARBONATES, MD_FELDSPARS, MD_AUGITE, MD_HYPERSTENE, MD_ENSTATITE, MD_MUSCOVITE, MD_TALC, MD_QUARTZ, MD_SERPENTINES," +
					" MD_IRON_OXIDE, MD_SPESSARTINE," +
					" MD_AUTOCLAST_ORIGINAL, MD_AUTOCLAST_PRESENT," +
					" MD_KFELDSPARS_GRANULITE, MD_PLAGIOCLASES_EXCEPT_ALBITE, MD_PYROXENES_GRANULITE, MD_GARNETS_GRANULITE, MD_HORNFELS_CONSTITUENTS," +
					" MD_SILLIMANITE_CORDIERITE, MD_ALBITE, MD_CARBONATES, MD_CALC_SILICATES, MD_IRON_OXIDE_PLUS_QUARTZ" +
					" FROM PLEN_IGME_TOTAL WHERE ID_DESCR = ?";

			pstmt = connData.prepareStatement(strQuery);
			// ID_DESCR is bound as a double, the same type the description code carries.
			pstmt.setDouble(1,idDescription);
			rs = pstmt.executeQuery();

			// Only the first row is read; if ID_DESCR matched several rows, the later ones would
			// be ignored.
			if (rs.next()) {

				// rock class 1 is igneous, 2 is metamorphic
				if (idRockClass.intValue() == IKnowledgeBase.ROCK_CLASS_IGNEOUS) {
					
					// Fills the igneous group the factory created for this rock class. Every read
					// goes through DBHelper.getFloat by column name, so the column order in the
					// SELECT does not matter here.
					TotalIgneousConstituents totalIgneous = total.getIgneousConstituents();
					
					totalIgneous.setSilicate(DBHelper.getFloat(rs, "MD_SILICATE"));
					totalIgneous.setNonSilicate(DBHelper.getFloat(rs, "MD_NON_SILICATE"));
					totalIgneous.setPorosity(DBHelper.getFloat(rs, "MD_POROSITY"));
					totalIgneous.setPresentMaphicMinerals(DBHelper.getFloat(rs, "MD_MAPHIC_MINERALS_PRESENT"));
					totalIgneous.setOriginalMaphicMinerals(DBHelper.getFloat(rs, "MD_MAPHIC_MINERALS_ORIGINAL"));
					totalIgneous.setFelsicMinerals(DBHelper.getFloat(rs, "MD_FELSIC_MINERALS"));
					totalIgneous.setPresentShardPumiceVitroclast(DBHelper.getFloat(rs, "MD_SHARD_PUMICE_VITRO_PRESENT"));
					totalIgneous.setOriginalShardPumiceVitroclast(DBHelper.getFloat(rs, "MD_SHARD_PUMICE_VITRO_ORIGINAL"));
					totalIgneous.setPresentScoria(DBHelper.getFloat(rs, "MD_SCORIA_PRESENT"));
					totalIgneous.setOriginalScoria(DBHelper.getFloat(rs, "MD_SCORIA_ORIGINAL"));
					totalIgneous.setPresentCrystalloclasts(DBHelper.getFloat(rs, "MD_CRYSTALLOCLASTS_PRESENT"));
					totalIgneous.setOriginalCrystalloclasts(DBHelper.getFloat(rs, "MD_CRYSTALLOCLASTS_ORIGINAL"));
					totalIgneous.setPresentVolcanicRockFragments(DBHelper.getFloat(rs, "MD_VOLCANIC_ROCK_FRAG_PRESENT"));
					totalIgneous.setOriginalVolcanicRockFragments(DBHelper.getFloat(rs, "MD_VOLCANIC_ROCK_FRAG_ORIGINAL"));
					totalIgneous.setPresentPyroclastics(DBHelper.getFloat(rs, "MD_PYROCLASTICS_PRESENT"));
					totalIgneous.setOriginalPyroclastics(DBHelper.getFloat(rs, "MD_PYROCLASTICS_ORIGINAL"));
					totalIgneous.setPresentHyaloclastics(DBHelper.getFloat(rs, "MD_HYALOCLASTICS_PRESENT"));
					totalIgneous.setOriginalHyaloclastics(DBHelper.getFloat(rs, "MD_HYALOCLASTICS_ORIGINAL"));
					totalIgneous.setPresentVolcaniclastics(DBHelper.getFloat(rs, "MD_VOLCANICLASTICS_PRESENT"));
					totalIgneous.setOriginalVolcaniclastics(DBHelper.getFloat(rs, "MD_VOLCANICLASTICS_ORIGINAL"));
					
					// These ten hold the present and original volcaniclastic proportions, paired
					// column by column with their setters.
					totalIgneous.setPresentVolcaniclasticProportionOfShardPumiceVitroclast(DBHelper.getFloat(rs, "MD_VOLC_PRP_SHAR_PUMI_VIT_PRES"));
					totalIgneous.setOriginalVolcaniclasticProportionOfShardPumiceVitroclast(DBHelper.getFloat(rs, "MD_VOLC_PRP_SHAR_PUMI_VIT_ORIG"));
					totalIgneous.setPresentVolcaniclasticProportionOfScoria(DBHelper.getFloat(rs, "MD_VOLC_PROP_SCORIA_PRESENT"));
					totalIgneous.setOriginalVolcaniclasticProportionOfScoria(DBHelper.getFloat(rs, "MD_VOLC_PROP_SCORIA_ORIGINAL"));
					totalIgneous.setPresentVolcaniclasticProportionOfCrystalloclasts(DBHelper.getFloat(rs, "MD_VOLC_PROP_CRYSTALLOC_PRES"));
					totalIgneous.setOriginalVolcaniclasticProportionOfCrystalloclasts(DBHelper.getFloat(rs, "MD_VOLC_PROP_CRYSTALLOC_ORIG"));
					totalIgneous.setPresentVolcaniclasticProportionOfVolcanicRockFragments(DBHelper.getFloat(rs, "MD_VOLC_PROP_VOL_ROCK_FRG_PRES"));
					totalIgneous.setOriginalVolcaniclasticProportionOfVolcanicRockFragments(DBHelper.getFloat(rs, "MD_VOLC_PROP_VOL_ROCK_FRG_ORIG"));
					totalIgneous.setPresentVolcaniclasticProportionOfHyaloclast(DBHelper.getFloat(rs, "MD_VOLC_PROP_HYALOCLASTS_PRES"));
					totalIgneous.setOriginalVolcaniclasticProportionOfHyaloclast(DBHelper.getFloat(rs, "MD_VOLC_PROP_HYALOCLASTS_ORIG"));
					
					totalIgneous.setPresentPlagioclase(DBHelper.getFloat(rs, "MD_PLAGIOCLASE_PRESENT"));
					totalIgneous.setOriginalPlagioclase(DBHelper.getFloat(rs, "MD_PLAGIOCLASE_ORIGINAL"));
					totalIgneous.setPresentSodicPlagioclase(DBHelper.getFloat(rs, "MD_SODIC_PLAGIOCLASE_PRESENT"));
					totalIgneous.setOriginalSodicPlagioclase(DBHelper.getFloat(rs, "MD_SODIC_PLAGIOCLASE_ORIGINAL"));
					totalIgneous.setPresentCalcicPlagioclase(DBHelper.getFloat(rs, "MD_CALCIC_PLAGIOCLASE_PRESENT"));
					totalIgneous.setOriginalCalcicPlagioclase(DBHelper.getFloat(rs, "MD_CALCIC_PLAGIOCLASE_ORIGINAL"));
					totalIgneous.setPresentOlivine(DBHelper.getFloat(rs, "MD_OLIVINE_PRESENT"));
					totalIgneous.setOriginalOlivine(DBHelper.getFloat(rs, "MD_OLIVINE_ORIGINAL"));
					
					// These two are read through DBHelper like the reads above.
					totalIgneous.setPresentAutoclast(DBHelper.getFloat(rs, "MD_AUTOCLAST_PRESENT"));
					totalIgneous.setOriginalAutoclast(DBHelper.getFloat(rs, "MD_AUTOCLAST_ORIGINAL"));
				
				} else if (idRockClass.intValue() == IKnowledgeBase.ROCK_CLASS_METAMORPHIC) {
					
					// The metamorphic branch shares the first six common columns with the igneous
					// branch but otherwise reads a separate set of columns.
					TotalMetamorphicConstituents totalMetamorphic = total.getMetamorphicConstituents();
					
					totalMetamorphic.setSilicate(DBHelper.getFloat(rs, "MD_SILICATE"));
					totalMetamorphic.setNonSilicate(DBHelper.getFloat(rs, "MD_NON_SILICATE"));
					totalMetamorphic.setPorosity(DBHelper.getFloat(rs, "MD_POROSITY"));
					totalMetamorphic.setPresentMaphicMinerals(DBHelper.getFloat(rs, "MD_MAPHIC_MINERALS_PRESENT"));
					totalMetamorphic.setOriginalMaphicMinerals(DBHelper.getFloat(rs, "MD_MAPHIC_MINERALS_ORIGINAL"));
					totalMetamorphic.setFelsicMinerals(DBHelper.getFloat(rs, "MD_FELSIC_MINERALS"));
					
					totalMetamorphic.setMetamorphicAmphiboles(DBHelper.getFloat(rs, "MD_METAMORPHIC_AMPHIBOLES"));
					totalMetamorphic.setPlagioclases(DBHelper.getFloat(rs, "MD_PLAGIOCLASES_SUM"));
					totalMetamorphic.setMetamorphicAmphibolesPlusPlagioclases(DBHelper.getFloat(rs, "MD_METAM_AMPHIB_PLUS_PLAG"));
					totalMetamorphic.setOmphacite(DBHelper.getFloat(rs, "MD_OMPHACITE"));
					totalMetamorphic.setPyrope(DBHelper.getFloat(rs, "MD_PYROPE"));
					totalMetamorphic.setOmphacitePlusPyrope(DBHelper.getFloat(rs, "MD_OMPHACITE_PLUS_PYROPE"));
					totalMetamorphic.setMetamorphicCarbonates(DBHelper.getFloat(rs, "MD_METAMORPHIC_CARBONATES"));
					totalMetamorphic.setFeldspars(DBHelper.getFloat(rs, "MD_FELDSPARS"));
					totalMetamorphic.setAugite(DBHelper.getFloat(rs, "MD_AUGITE"));
					totalMetamorphic.setHyperstene(DBHelper.getFloat(rs, "MD_HYPERSTENE"));
					totalMetamorphic.setEnstatite(DBHelper.getFloat(rs, "MD_ENSTATITE"));
					totalMetamorphic.setMuscovite(DBHelper.getFloat(rs, "MD_MUSCOVITE"));
					totalMetamorphic.setTalc(DBHelper.getFloat(rs, "MD_TALC"));
					totalMetamorphic.setQuartz(DBHelper.getFloat(rs, "MD_QUARTZ"));
					totalMetamorphic.setSerpentines(DBHelper.getFloat(rs, "MD_SERPENTINES"));
					totalMetamorphic.setIronOxide(DBHelper.getFloat(rs, "MD_IRON_OXIDE"));
					totalMetamorphic.setSpessartine(DBHelper.getFloat(rs, "MD_SPESSARTINE"));
					
					totalMetamorphic.setKFeldsparsGranulite(DBHelper.getFloat(rs, "MD_KFELDSPARS_GRANULITE"));
					totalMetamorphic.setPlagioclasesExceptAlbite(DBHelper.getFloat(rs, "MD_PLAGIOCLASES_EXCEPT_ALBITE"));
					totalMetamorphic.setPyroxenesGranulite(DBHelper.getFloat(rs, "MD_PYROXENES_GRANULITE"));
					totalMetamorphic.setGarnetsGranulite(DBHelper.getFloat(rs, "MD_GARNETS_GRANULITE"));
					
					totalMetamorphic.setHornfelsConstituents(DBHelper.getFloat(rs, "MD_HORNFELS_CONSTITUENTS"));
					
					totalMetamorphic.setSillimaniteCordierite(DBHelper.getFloat(rs, "MD_SILLIMANITE_CORDIERITE"));
					totalMetamorphic.setAlbite(DBHelper.getFloat(rs, "MD_ALBITE"));
					totalMetamorphic.setCarbonates(DBHelper.getFloat(rs, "MD_CARBONATES"));
					totalMetamorphic.setCalcSilicates(DBHelper.getFloat(rs, "MD_CALC_SILICATES"));
					totalMetamorphic.setIronOxidePlusQuartz(DBHelper.getFloat(rs, "MD_IRON_OXIDE_PLUS_QUARTZ"));
					
				} else {
					// Thrown inside the try, so the result set, statement and connection are still
					// closed by the finally block.
					throw new IllegalArgumentException("This rock class is not supported: " +  idRockClass);
				}
						
			}

		} finally {
			
			// Closes in reverse order of creation; each null check covers a failure that happened
			// before that object was made.
			if (rs != null)
				rs.close();
			if (pstmt != null)
				pstmt.close();
			
			// Runs even when the query or the rock-class check throws, so the connection is handed
			// back in every case; connData may still be null if opening it failed.
			ConnectionHelper.requestClose(connData, sessionID);
		}

		// Never null: the factory's total is returned whether or not a row was found.
		return total;
	}

	/**
	 * The total's parent must be a PetrographicDescription, since its code becomes ID_DESCR.
	 */
	@Override
	public void saveTotal(Total total) throws SQLException, NamingException, SessionException {
		double intID = ((PetrographicDescription)total.getParent()).getPetrographicDescriptionID().getCode();
		saveTotal(total, intID);
	}
	
	/**
	 * Replaces the wide row by delete then insert, then reconciles the custom totals. Example: an
	 * igneous total fills parameters 2 to 41 and binds nulls to 42 to 68, while a metamorphic one
	 * fills 2 to 7 and 42 to 68 and binds nulls to 8 to 41.
	 */
	protected void saveTotal(Total total, Double idDescription) throws SQLException, NamingException, SessionException {
		
		Connection connData = null;
		PreparedStatement pstmt = null;

		try {
			
			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

			// Deleting first makes the save repeatable: saving the same total twice leaves one
			// row, and no separate update statement is needed.
			String strQuery = "DELETE FROM PLEN_IGME_TOTAL WHERE ID_DESCR = ?";
			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1,idDescription);
			pstmt.execute();
			// Closed here because pstmt is reassigned below, and the finally block only closes the
			// last statement it holds.
			pstmt.close();
			
			TotalIgneousConstituents totalIgneous = total.getIgneousConstituents();
			TotalMetamorphicConstituents totalMetamorphic = total.getMetamorphicConstituents();

			// With neither constituent group present, the row stays deleted, so saving an empty
			// total clears the stored figures.
			if (totalIgneous != null || totalMetamorphic != null) {
				
				// There are 68 columns and 68 placeholders. The parameter indexes below follow
				// this column order exactly, including the plagioclase present group at 32 to 35
				// ahead of the original group at 36 to 39, and autoclast original at 40 ahead of
				// present at 41. Adding a column means adding a placeholder and shifting every
				// later index.
				strQuery = "INSERT INTO PLEN_IGME_TOTAL (ID_DESCR, MD_SILICATE, MD_NON_SILICATE, MD_POROSITY, " +
						" MD_MAPHIC_MINERALS_PRESENT, MD_MAPHIC_MINERALS_ORIGINAL, MD_FELSIC_MINERALS, " +
						" MD_SHARD_PUMICE_VITRO_PRESENT, MD_SHARD_PUMICE_VITRO_ORIGINAL, MD_SCORIA_PRESENT, MD_SCORIA_ORIGINAL, MD_CRYSTALLOCLASTS_PRESENT, MD_CRYSTALLOCLASTS_ORIGINAL," +
						" MD_VOLCANIC_ROCK_FRAG_PRESENT, MD_VOLCANIC_ROCK_FRAG_ORIGINAL, MD_PYROCLASTICS_PRESENT, MD_PYROCLASTICS_ORIGINAL, MD_HYALOCLASTICS_PRESENT, MD_HYALOCLASTICS_ORIGINAL," +
						" MD_VOLCANICLASTICS_PRESENT, MD_VOLCANICLASTICS_ORIGINAL," +
						" MD_VOLC_PRP_SHAR_PUMI_VIT_PRES, MD_VOLC_PRP_SHAR_PUMI_VIT_ORIG, MD_VOLC_PROP_SCORIA_PRESENT, MD_VOLC_PROP_SCORIA_ORIGINAL," +
						" MD_VOLC_PROP_CRYSTALLOC_PRES, MD_VOLC_PROP_CRYSTALLOC_ORIG, MD_VOLC_PROP_VOL_ROCK_FRG_PRES, MD_VOLC_PROP_VOL_ROCK_FRG_ORIG," +
						" MD_VOLC_PROP_HYALOCLASTS_PRES, MD_VOLC_PROP_HYALOCLASTS_ORIG," +
						" MD_PLAGIOCLASE_PRESENT, " +
						" MD_SODIC_PLAGIOCLASE_PRESENT," +
						" MD_CALCIC_PLAGIOCLASE_PRESENT," +
						" MD_OLIVINE_PRESENT, " +
						" MD_PLAGIOCLASE_ORIGINAL, " +
						" MD_SODIC_PLAGIOCLASE_ORIGINAL," +
						" MD_CALCIC_PLAGIOCLASE_ORIGINAL, " +
						" MD_OLIVINE_ORIGINAL, " +
						" MD_AUTOCLAST_ORIGINAL, MD_AUTOCLAST_PRESENT, " +
						" MD_METAMORPHIC_AMPHIBOLES, MD_PLAGIOCLASES_SUM, MD_METAM_AMPHIB_PLUS_PLAG, MD_OMPHACITE, MD_PYROPE, MD_OMPHACITE_PLUS_PYROPE," +
						" MD_METAMORPHIC_CARBONATES, MD_FELDSPARS, MD_AUGITE, MD_HYPERSTENE, MD_ENSTATITE, MD_MUSCOVITE, MD_TALC, MD_QUARTZ, MD_SERPENTINES," +
						" MD_IRON_OXIDE, MD_SPESSARTINE," +
						" MD_KFELDSPARS_GRANULITE, MD_PLAGIOCLASES_EXCEPT_ALBITE, MD_PYROXENES_GRANULITE, MD_GARNETS_GRANULITE, MD_HORNFELS_CONSTITUENTS," +
						" MD_SILLIMANITE_CORDIERITE, MD_ALBITE, MD_CARBONATES, MD_CALC_SILICATES, MD_IRON_OXIDE_PLUS_QUARTZ)" +
						" VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " +
						" ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " +
						" ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " +
						" ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " +
						" ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " +
						" ?, ?, ?, ?, ?, ?, ?, ?, ?, ?," +
						" ?, ?, ?, ?, ?, ?, ?, ?)";
				pstmt = connData.prepareStatement(strQuery);
				// Parameter 1 is always the description key; the constituent values start at index
				// 2.
				pstmt.setDouble(1, idDescription);
				
				// The six common columns come from the igneous group when both groups exist, and
				// from the metamorphic group otherwise.
				if (totalIgneous != null) {
					DBHelper.setFloat(pstmt, 2, totalIgneous.getSilicate());
					DBHelper.setFloat(pstmt, 3, totalIgneous.getNonSilicate());
					DBHelper.setFloat(pstmt, 4, totalIgneous.getPorosity());
					DBHelper.setFloat(pstmt, 5, totalIgneous.getPresentMaphicMinerals());
					DBHelper.setFloat(pstmt, 6, totalIgneous.getOriginalMaphicMinerals());
					DBHelper.setFloat(pstmt, 7, totalIgneous.getFelsicMinerals());
				} else if (totalMetamorphic != null) {
					DBHelper.setFloat(pstmt, 2, totalMetamorphic.getSilicate());
					DBHelper.setFloat(pstmt, 3, totalMetamorphic.getNonSilicate());
					DBHelper.setFloat(pstmt, 4, totalMetamorphic.getPorosity());
					DBHelper.setFloat(pstmt, 5, totalMetamorphic.getPresentMaphicMinerals());
					DBHelper.setFloat(pstmt, 6, totalMetamorphic.getOriginalMaphicMinerals());
					DBHelper.setFloat(pstmt, 7, totalMetamorphic.getFelsicMinerals());
				} else {
					for(int i = 2; i <= 7; i++) {
						pstmt.setNull(i, java.sql.Types.FLOAT);
					}
				}
				
				// Columns 8 to 41 are igneous-only. Without an igneous group they are bound as SQL
				// NULL of type FLOAT, so every placeholder is set before executeUpdate.
				if (totalIgneous != null) {
					DBHelper.setFloat(pstmt, 8, totalIgneous.getPresentShardPumiceVitroclast());
					DBHelper.setFloat(pstmt, 9, totalIgneous.getOriginalShardPumiceVitroclast());
					DBHelper.setFloat(pstmt, 10, totalIgneous.getPresentScoria());
					DBHelper.setFloat(pstmt, 11, totalIgneous.getOriginalScoria());
					DBHelper.setFloat(pstmt, 12, totalIgneous.getPresentCrystalloclasts());
					DBHelper.setFloat(pstmt, 13, totalIgneous.getOriginalCrystalloclasts());
					DBHelper.setFloat(pstmt, 14, totalIgneous.getPresentVolcanicRockFragments());
					DBHelper.setFloat(pstmt, 15, totalIgneous.getOriginalVolcanicRockFragments());
					
					DBHelper.setFloat(pstmt, 16, totalIgneous.getPresentPyroclastics());
					DBHelper.setFloat(pstmt, 17, totalIgneous.getOriginalPyroclastics());
					DBHelper.setFloat(pstmt, 18, totalIgneous.getPresentHyaloclastics());
					DBHelper.setFloat(pstmt, 19, totalIgneous.getOriginalHyaloclastics());
					DBHelper.setFloat(pstmt, 20, totalIgneous.getPresentVolcaniclastics());
					DBHelper.setFloat(pstmt, 21, totalIgneous.getOriginalVolcaniclastics());
					
					DBHelper.setFloat(pstmt, 22, totalIgneous.getPresentVolcaniclasticProportionOfShardPumiceVitroclast());
					DBHelper.setFloat(pstmt, 23, totalIgneous.getOriginalVolcaniclasticProportionOfShardPumiceVitroclast());
					DBHelper.setFloat(pstmt, 24, totalIgneous.getPresentVolcaniclasticProportionOfScoria());
					DBHelper.setFloat(pstmt, 25, totalIgneous.getOriginalVolcaniclasticProportionOfScoria());
					DBHelper.setFloat(pstmt, 26, totalIgneous.getPresentVolcaniclasticProportionOfCrystalloclasts());
					DBHelper.setFloat(pstmt, 27, totalIgneous.getOriginalVolcaniclasticProportionOfCrystalloclasts());
					DBHelper.setFloat(pstmt, 28, totalIgneous.getPresentVolcaniclasticProportionOfVolcanicRockFragments());
					DBHelper.setFloat(pstmt, 29, totalIgneous.getOriginalVolcaniclasticProportionOfVolcanicRockFragments());
					DBHelper.setFloat(pstmt, 30, totalIgneous.getPresentVolcaniclasticProportionOfHyaloclast());
					DBHelper.setFloat(pstmt, 31, totalIgneous.getOriginalVolcaniclasticProportionOfHyaloclast());
					
					DBHelper.setFloat(pstmt, 32, totalIgneous.getPresentPlagioclase());
					DBHelper.setFloat(pstmt, 33, totalIgneous.getPresentSodicPlagioclase());
					DBHelper.setFloat(pstmt, 34, totalIgneous.getPresentCalcicPlagioclase());
					DBHelper.setFloat(pstmt, 35, totalIgneous.getPresentOlivine());
					
					DBHelper.setFloat(pstmt, 36, totalIgneous.getOriginalPlagioclase());
					DBHelper.setFloat(pstmt, 37, totalIgneous.getOriginalSodicPlagioclase());
					DBHelper.setFloat(pstmt, 38, totalIgneous.getOriginalCalcicPlagioclase());
					DBHelper.setFloat(pstmt, 39, totalIgneous.getOriginalOlivine());
					DBHelper.setFloat(pstmt, 40, totalIgneous.getOriginalAutoclast());
					DBHelper.setFloat(pstmt, 41, totalIgneous.getPresentAutoclast());
				
				} else {
					for(int i = 8; i <= 41; i++) {
						pstmt.setNull(i, java.sql.Types.FLOAT);
					}
				}
				
				// Columns 42 to 68 are metamorphic-only and follow the same rule: values when the
				// group exists, typed nulls otherwise.
				if (totalMetamorphic != null) {
					
					DBHelper.setFloat(pstmt, 42, totalMetamorphic.getMetamorphicAmphiboles());
					DBHelper.setFloat(pstmt, 43, totalMetamorphic.getPlagioclases());
					DBHelper.setFloat(pstmt, 44, totalMetamorphic.getMetamorphicAmphibolesPlusPlagioclases());
					DBHelper.setFloat(pstmt, 45, totalMetamorphic.getOmphacite());
					DBHelper.setFloat(pstmt, 46, totalMetamorphic.getPyrope());
					DBHelper.setFloat(pstmt, 47, totalMetamorphic.getOmphacitePlusPyrope());
					DBHelper.setFloat(pstmt, 48, totalMetamorphic.getMetamorphicCarbonates());
					DBHelper.setFloat(pstmt, 49, totalMetamorphic.getFeldspars());
					DBHelper.setFloat(pstmt, 50, totalMetamorphic.getAugite());
					DBHelper.setFloat(pstmt, 51, totalMetamorphic.getHyperstene());
					DBHelper.setFloat(pstmt, 52, totalMetamorphic.getEnstatite());
					DBHelper.setFloat(pstmt, 53, totalMetamorphic.getMuscovite());
					DBHelper.setFloat(pstmt, 54, totalMetamorphic.getTalc());
					DBHelper.setFloat(pstmt, 55, totalMetamorphic.getQuartz());
					DBHelper.setFloat(pstmt, 56, totalMetamorphic.getSerpentines());
					DBHelper.setFloat(pstmt, 57, totalMetamorphic.getIronOxide());
					DBHelper.setFloat(pstmt, 58, totalMetamorphic.getSpessartine());
					
					DBHelper.setFloat(pstmt, 59, totalMetamorphic.getKFeldsparsGranulite());
					DBHelper.setFloat(pstmt, 60, totalMetamorphic.getPlagioclasesExceptAlbite());
					DBHelper.setFloat(pstmt, 61, totalMetamorphic.getPyroxenesGranulite());
					DBHelper.setFloat(pstmt, 62, totalMetamorphic.getGarnetsGranulite());
					
					DBHelper.setFloat(pstmt, 63, totalMetamorphic.getHornfelsConstituents());
					
					DBHelper.setFloat(pstmt, 64, totalMetamorphic.getSillimaniteCordierite());
					DBHelper.setFloat(pstmt, 65, totalMetamorphic.getAlbite());
					DBHelper.setFloat(pstmt, 66, totalMetamorphic.getCarbonates());
					DBHelper.setFloat(pstmt, 67, totalMetamorphic.getCalcSilicates());
					DBHelper.setFloat(pstmt, 68, totalMetamorphic.getIronOxidePlusQuartz());
					
				} else {
					for(int i = 42; i <= 68; i++) {
						pstmt.setNull(i, java.sql.Types.FLOAT);
					}
				}
								
				// The insert runs only once all 68 parameters have been bound, each with either a
				// value or a null.
				pstmt.executeUpdate();
				pstmt.close();
				
			}
			
			// Custom Totals
			
			Map<OntologyTotalCustom, Double> mapCustomTotal = total.getCustomTotal();
			// Stored custom totals are read by the parent description's code through a separate
			// connection; when reached through saveTotal(Total), that code equals idDescription.
			Map<OntologyTotalCustom, Double> mapStoredDBCustomTotal = getCustomTotals((PetrographicDescription)total.getParent());

			// An empty or missing map writes nothing. Custom totals already stored but absent from
			// the map are left in place here; they are removed only through removeCustomTotal.
			if (mapCustomTotal != null && !mapCustomTotal.isEmpty()) {

				Iterator<OntologyTotalCustom> itKeys = mapCustomTotal.keySet()
						.iterator();
				while (itKeys.hasNext()) {
					OntologyTotalCustom otc = itKeys.next();
					Double value = mapCustomTotal.get(otc);
					
					// Chooses between insert and update by looking the key up in the stored map,
					// so OntologyTotalCustom equality decides. Example: stored {A=1.0} and model
					// {A=2.0, B=3.0} give an update of A to 2.0 and an insert of B with 3.0.
					if (!mapStoredDBCustomTotal.containsKey(otc)) {
						strQuery = "INSERT INTO PLEN_TOTAL_DESCR (ID_DESCR, ID_TOTAL, MD_VALUE) VALUES (?, ?, ?) ";
						pstmt = connData.prepareStatement(strQuery);
						pstmt.setDouble(1, idDescription);
						pstmt.setDouble(2, otc.getID());
						// value unboxes to a primitive double, so a null value in the map throws
						// NullPointerException.
						pstmt.setDouble(3, value);
					} else {
						strQuery = "UPDATE PLEN_TOTAL_DESCR SET MD_VALUE = ? WHERE ID_DESCR = ? AND ID_TOTAL = ?";
						pstmt = connData.prepareStatement(strQuery);
						pstmt.setDouble(1, value);
						pstmt.setDouble(2, idDescription);
						pstmt.setDouble(3, otc.getID());
					}
					pstmt.executeUpdate();
					// Each statement is closed inside the loop because a new one is prepared for
					// every entry.
					pstmt.close();
					
				}
			}
		
		} finally {
			
			// Closes whatever statement pstmt last referred to, covering a failure partway through
			// the loop.
			if (pstmt != null)
				pstmt.close();
			
			ConnectionHelper.requestClose(connData, sessionID);
		}
	}
	
	/**
	 * Public wrapper: the description's code becomes the ID_DESCR key for the new pair.
	 */
	@Override
	public void saveCustomTotal(OntologyTotalCustom total, Double value, PetrographicDescription petdescr) throws SQLException, NamingException {
		double idDesc = petdescr.getPetrographicDescriptionID().getCode();
		saveCustomTotal(total, value, idDesc);
	}
	
	/**
	 * A plain insert with no check for an existing pair, unlike saveTotal, which looks up the
	 * stored totals and updates pairs that already exist.
	 */
	protected void saveCustomTotal(OntologyTotalCustom total, Double value, Double idDescription) throws SQLException, NamingException {
		Connection connData = null;
		PreparedStatement pstmt = null;

		try {
			
			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
			
			String strQuery = "INSERT INTO PLEN_TOTAL_DESCR (ID_DESCR, ID_TOTAL, MD_VALUE) VALUES (?, ?, ?) ";
			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, idDescription);
			pstmt.setDouble(2, total.getID());
			// value unboxes here, so a null value throws NullPointerException before the insert
			// runs.
			pstmt.setDouble(3, value);
			pstmt.executeUpdate();
		
		} finally {
			
			if (pstmt != null)
				pstmt.close();
			
			ConnectionHelper.requestClose(connData, sessionID);
		}
	}
	
	/**
	 * Public wrapper keyed by the description's code.
	 */
	@Override
	public void removeCustomTotal(OntologyTotalCustom total, PetrographicDescription petdescr) throws SQLException, NamingException {
		double idDesc = petdescr.getPetrographicDescriptionID().getCode();
		removeCustomTotal(total, idDesc);
	}
	
	/**
	 * Deletes one description and custom-total pair; when no row matches, executeUpdate returns
	 * zero and nothing else happens.
	 */
	protected void removeCustomTotal(OntologyTotalCustom total, Double idDescription) throws SQLException, NamingException {

		Connection connData = null;
		PreparedStatement pstmt = null;

		try {
			
			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

			String strQuery = "DELETE FROM PLEN_TOTAL_DESCR WHERE ID_DESCR = ? AND ID_TOTAL = ?";
			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, idDescription);
			pstmt.setDouble(2, total.getID());
			pstmt.executeUpdate();
		
		} finally {
			
			if (pstmt != null)
				pstmt.close();
			
			ConnectionHelper.requestClose(connData, sessionID);
		}
	}
	
	/**
	 * Reads by the description's code; saveTotal uses this to tell new custom totals from stored
	 * ones.
	 */
	@Override
	public Map<OntologyTotalCustom, Double> getCustomTotals(PetrographicDescription petdescr) throws SQLException, NamingException, SessionException	{
		double idDesc = petdescr.getPetrographicDescriptionID().getCode();
		return getCustomTotals(idDesc);
	}
	
	/**
	 * Returns an insertion-ordered map that follows the ORDERING column; it is empty, never null,
	 * when nothing is stored.
	 */
	protected Map<OntologyTotalCustom, Double> getCustomTotals(Double idDescription) throws SQLException, NamingException, SessionException	{
		
		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		// A LinkedHashMap keeps the ORDER BY sequence for callers that iterate it.
		Map<OntologyTotalCustom,Double> mapResult = new LinkedHashMap<OntologyTotalCustom,Double>();

		try {
			
			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
			
			String strQuery = "SELECT ID_TOTAL, MD_VALUE FROM PLEN_TOTAL_DESCR WHERE ID_DESCR = ? ORDER BY ORDERING";
			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, idDescription);
			rs = pstmt.executeQuery();
			
			// The meta DAO is fetched once per call for the combined igneous-metamorphic class,
			// whatever the description's own rock class, and resolves each ID_TOTAL to its
			// ontology object.
			MetaTotalDAO mtdao = MetaModelDAOFactory.getDAOFactory(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC, dbAltConn, sessionID).getTotalDAO();
			
			while (rs.next()) {

				// If two rows resolve to equal keys, the later row's value replaces the earlier
				// one in the map.
				OntologyTotalCustom otc = mtdao.load(rs.getDouble("ID_TOTAL"));
				// getDouble returns 0 for SQL NULL, so a null MD_VALUE comes back as 0.0 rather
				// than null.
				Double value = rs.getDouble("MD_VALUE");
				mapResult.put(otc, value);

			}

		} finally {
			
			if (rs != null)
				rs.close();
			if (pstmt != null)
				pstmt.close();
			
			// Hands the connection back even when a load from the meta DAO throws.
			ConnectionHelper.requestClose(connData, sessionID);
		}

		return mapResult;
	}
}
