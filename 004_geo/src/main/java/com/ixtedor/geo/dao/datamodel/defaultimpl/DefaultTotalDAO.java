/*
 * Loads and stores the totals of a petrographic description: one fixed row of volume, extrabasinal
 * and intrabasinal figures in PLEN_TOTAL and any number of custom totals in PLEN_TOTAL_DESCR, both
 * keyed by the description's numeric code. Each public method resolves that code from a
 * PetrographicDescription or Total and hands it to a protected overload. The protected overloads
 * each request their own data connection from ConnectionHelper, using the optional alternative
 * connection and the session ID, and release it in a finally block. Loading builds an empty Total
 * through the session's DataModelFactory and then fills its three parts from the row. Saving
 * deletes and re-inserts the fixed row, then inserts or updates each custom total.
 */
package com.ixtedor.geo.dao.datamodel.defaultimpl;

import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.db.DBHelper;
import com.ixtedor.common.dictionary.IKnowledgeBase;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.number.NumberHelper;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyTotalCustom;
import com.ixtedor.geo.dao.datamodel.TotalDAO;
import com.ixtedor.geo.dao.metamodel.MetaModelDAOFactory;
import com.ixtedor.geo.dao.metamodel.MetaTotalDAO;
import com.ixtedor.geo.model.datamodel.DataModelFactory;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.Total;
import com.ixtedor.geo.model.datamodel.total.TotalExtrabasinalConstituents;
import com.ixtedor.geo.model.datamodel.total.TotalIntrabasinalConstituents;
import com.ixtedor.geo.model.datamodel.total.TotalVolume;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Holds no connection or cached data between calls; the only state is the session ID, the model
 * factory and the alternative connection, all fixed at construction, so calls may come in any
 * order.
 */
public class DefaultTotalDAO implements TotalDAO {
  
  /**
   * Passed to every connection request and close, and to the metamodel DAO factory, so all work
   * done by this object runs under the same session.
   */
  protected UUID sessionID = null;
  /**
   * Resolved once in the constructor from the session ID and used to create every Total and Total
   * part this class returns.
   */
  protected final DataModelFactory dmFactory;

  /**
   * Handed unchanged to ConnectionHelper and MetaModelDAOFactory on every call; the one-argument
   * constructor leaves it null.
   */
  private DBAlternativeConnection dbAltConn = null;

  /**
   * Delegates with no alternative connection, so every later call passes null as the alternative
   * connection.
   */
  public DefaultTotalDAO(UUID sessionID) throws SQLException {
    this(null, sessionID);
  }

  /**
   * The session ID is assigned before the factory lookup because that lookup reads this.sessionID;
   * swapping the two lines would request the factory for a null session.
   */
  public DefaultTotalDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException {
    this.dbAltConn = dbAltConn;
    this.sessionID = sessionID;
    this.dmFactory = DataModelFactory.getModelFactory(this.sessionID);    
  }

  /**
   * A description that reports itself as new gets a Total with empty parts and an empty custom map
   * without touching the database; any other description is loaded by its code. The rock class
   * must be an OntologyDefinedValueIndex, or the cast throws ClassCastException before either
   * branch runs.
   */
  @Override
  public Total getTotal(PetrographicDescription petdescr) throws SQLException, NamingException, SessionException {

    Total total = null;
    // The rock class index decides which Total variant the factory builds, both for new and for
    // stored descriptions.
    Integer idRockClass = ((OntologyDefinedValueIndex)petdescr.getIdentification().getRockClass()).getIndex();

    if(petdescr.isNew()) {
      total = dmFactory.newTotal(idRockClass);

      TotalVolume volume = dmFactory.newTotalVolume(total);
      TotalExtrabasinalConstituents extra = dmFactory.newTotalExtrabasinalConstituents(total);
      TotalIntrabasinalConstituents intra = dmFactory.newTotalIntrabasinalConstituents(total);
        
      total.setVolume(volume);
      total.setExtrabasinalConstituents(extra);
      total.setIntrabasinalConstituents(intra);
      // A new HashMap gives callers an empty, mutable custom map rather than null, matching what
      // the loading path returns when no custom rows exist.
      total.setCustomTotal(new HashMap<OntologyTotalCustom, Double>());
        
      return total;
    } else {
      // The code is a Double, which is why the protected overloads throughout this class take the
      // description ID as Double.
      Double idDesc = petdescr.getPetrographicDescriptionID().getCode();
      total = this.getTotal(idDesc, idRockClass);
    }

    return total;
  }

  /**
   * The Total and its three parts are fully built and wired before the query runs, so when
   * PLEN_TOTAL has no row for the ID the caller still gets a complete Total whose parts keep
   * whatever values the factory gave them, with the custom totals loaded.
   */
  protected Total getTotal(Double idDescription, Integer idRockClass) throws SQLException, NamingException, SessionException {

    Connection connData = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;

    Total total = null;

    try {
      total = dmFactory.newTotal(idRockClass);

      TotalVolume volume = dmFactory.newTotalVolume(total);
      TotalExtrabasinalConstituents extra = dmFactory.newTotalExtrabasinalConstituents(total);
      TotalIntrabasinalConstituents intra = dmFactory.newTotalIntrabasinalConstituents(total);
        
      total.setVolume(volume);
      total.setExtrabasinalConstituents(extra);
      total.setIntrabasinalConstituents(intra);
      // getCustomTotals requests and closes its own connection, so it finishes before this method
      // requests the connection used for the main query.
      total.setCustomTotal(this.getCustomTotals(idDescription));
        
      connData = ConnectionHelper.requestDataConnection(this.dbAltConn,
                                                        this.sessionID);

      // The numbers in the comments are labels only; every value below is read by column name, so
      // reordering this list does not change the result, but a column removed here makes its
      // DBHelper.getFloat lookup fail at run time.
      String strQuery =
        /* 0 */ "SELECT MD_GRAIN_VOLUME, " +
          /* 1  */ "MD_INTERGRANULAR_VOLUME, " +
          /* 2  */ "MD_CEMENT_VOLUME, " +
          /* 3  */ "MD_MATRIX_VOLUME, " +
          /* 4  */ "MD_POROSITY_VOLUME, " +
          /* 5  */ "MD_MICROPOROSITY_VOLUME, " +
          /* 6  */ "MD_DIAGENETIC, " +
          /* 7  */ "MD_RIGID_GRAIN_VOLUME, " +
          /* 8  */ "MD_DUCTILE_GRAIN_VOLUME, " +

          // TotalExtrabasinalConstituents

          /* 9  */ "MD_EXTRABASINAL_CONSTITUENTS, " +
          /* 10  */ "MD_EXTRABASINAL_GRAINS, " +
          /* 11  */ "MD_DETRITAL_QUARTZ, " +
          /* 12  */ "MD_DETRITAL_FELDSPAR, " +
          /* 13  */ "MD_PLUTONIC_ROCK_FRAGMENT, " +
          /* 14  */ "MD_VOLCANIC_ROCK_FRAGMENT, " +
          /* 15  */ "MD_SEDIMENTARY_ROCK_FRAGMENT, " +
          /* 16  */ "MD_CARBONATIC_ROCK_FRAGMENT, " +
          /* 17  */ "MD_METAMORPHIC_ROCK_FRAGMENT, " +
          /* 18  */ "MD_DETRITAL_MATRIX_VOLUME, " +

          // TotalIntrabasinalConstituents

          /* 19  */ "MD_INTRABASINAL_CONSTITUENTS, " +
          /* 20  */ "MD_PRIM_CARBONATE_CONSTITUENTS, " +
          /* 21  */ "MD_PRIM_CARB_CONST_ORIGINAL, " +
          /* 22  */ "MD_INTRABASINAL_GRAINS, " +
          /* 23  */ "MD_CARBONATE_ALLOCHEMS, " +
          /* 24  */ "MD_CARB_ALLOCHEMS_ORIGINAL, " +
          /* 25  */ "MD_PRIM_PROP_ORIG_CARB_ALLOC, " +
          /* 26  */ "MD_CARBONATE_BIOCLAST, " +
          /* 27  */ "MD_CARBONATE_INTRACLAST, " +
          /* 28  */ "MD_CARBONATE_OOID, " +
          /* 29  */ "MD_CARBONATE_PELOID, " +
          /* 30  */ "MD_ORIGINAL_BIOCONSTRUCTER, " +
          /* 31  */ "MD_CARBONATE_BIOCONSTRUCTER, " +
          /* 32  */ "MD_CARB_BIOCONSTR_ORIGINAL, " +
          /* 33 */ "MD_PRIM_PROP_ORIG_CARB_BIOC, " +
          /* 34 */ "MD_CARBONATE_MATRIX, " +
          /* 35 */ "MD_CARBONATE_MATRIX_ORIGINAL, " +
          /* 36 */ "MD_PRIM_PROP_ORIG_CARB_MATRIX, " +
          /* 37 */ "MD_CARBONATE_CEMENT, " +
          /* 38 */ "MD_NON_CARBONATIC_GRAINS, " +
          /* 39 */ "MD_NON_CARB_GRAINS_ORIGINAL, " +
          /* 40  */ "MD_CARB_MATRIX_CEMENT_RATIO, " +
          /* 41  */ "MD_DOLOMITE_CALCITE_RATIO, " +
          /* 42  */ "MD_DOLOMITE_PLUS_CALCITE, " +
          /* 43  */ "MD_ORIG_CARBONATE_BIOCLAST " +

        "FROM PLEN_TOTAL WHERE ID_DESCR = ?";

      pstmt = connData.prepareStatement(strQuery);
      // Auto-unboxing means a null description ID throws NullPointerException here, after the
      // connection has been requested, and the finally block still closes it.
      pstmt.setDouble(1, idDescription.doubleValue());
      rs = pstmt.executeQuery();

      // Only the first row is read; any further rows for the same ID are ignored, and with no row
      // the parts stay as created above.
      if(rs.next()) {
        // Each value comes from DBHelper.getFloat by column name and is stored on the matching
        // part; the column-to-setter pairing must mirror the parameter pairing in saveTotal so
        // that a save and reload round-trips each field.
        volume.setFramework(DBHelper.getFloat(rs,
                                              "MD_GRAIN_VOLUME"));
        volume.setIntergranular(DBHelper.getFloat(rs,
                                                  "MD_INTERGRANULAR_VOLUME"));
        volume.setCement(DBHelper.getFloat(rs,
                                           "MD_CEMENT_VOLUME"));
        volume.setMatrix(DBHelper.getFloat(rs,
                                           "MD_MATRIX_VOLUME"));
        volume.setPorosity(DBHelper.getFloat(rs,
                                             "MD_POROSITY_VOLUME"));
        volume.setMicroporosity(DBHelper.getFloat(rs,
                                                  "MD_MICROPOROSITY_VOLUME"));
        volume.setTotalDiageneticConstituents(DBHelper.getFloat(rs,
                                                                "MD_DIAGENETIC"));
        volume.setRigidGrains(DBHelper.getFloat(rs,
                                                "MD_RIGID_GRAIN_VOLUME"));
        volume.setDuctileGrains(DBHelper.getFloat(rs,
                                                  "MD_DUCTILE_GRAIN_VOLUME"));
        extra.setExtrabasinalConstituents(DBHelper.getFloat(rs,
                                                            "MD_EXTRABASINAL_CONSTITUENTS"));
        extra.setExtrabasinalGrains(DBHelper.getFloat(rs,
                                                      "MD_EXTRABASINAL_GRAINS"));
        extra.setDetritalQuartz(DBHelper.getFloat(rs,
                                                  "MD_DETRITAL_QUARTZ"));
        extra.setDetritalFeldspar(DBHelper.getFloat(rs,
                                                    "MD_DETRITAL_FELDSPAR"));
        extra.setPlutonicRockFragments(DBHelper.getFloat(rs,
                                                         "MD_PLUTONIC_ROCK_FRAGMENT"));
        extra.setVolcanicRockFragments(DBHelper.getFloat(rs,
                                                         "MD_VOLCANIC_ROCK_FRAGMENT"));
        extra.setSedimentaryRockFragments(DBHelper.getFloat(rs,
                                                            "MD_SEDIMENTARY_ROCK_FRAGMENT"));
        extra.setCarbonaticRockFragments(DBHelper.getFloat(rs,
                                                           "MD_CARBONATIC_ROCK_FRAGMENT"));
        extra.setMetamorphicRockFragments(DBHelper.getFloat(rs,
                                                            "MD_METAMORPHIC_ROCK_FRAGMENT"));
        extra.setDetritalMatrix(DBHelper.getFloat(rs,
                                                  "MD_DETRITAL_MATRIX_VOLUME"));
        intra.setIntrabasinalPrimaryConstituents(DBHelper.getFloat(rs,
                                                                   "MD_INTRABASINAL_CONSTITUENTS"));
        intra.setTotalPresentPrimaryCarbonateConstituents(DBHelper.getFloat(rs,
                                                                            "MD_PRIM_CARBONATE_CONSTITUENTS"));
        intra.setTotalOriginalPrimaryCarbonateConstituents(DBHelper.getFloat(rs,
                                                                             "MD_PRIM_CARB_CONST_ORIGINAL"));
        intra.setIntrabasinalGrains(DBHelper.getFloat(rs,
                                                      "MD_INTRABASINAL_GRAINS"));
        intra.setPresentCarbonateAllochems(DBHelper.getFloat(rs,
                                                             "MD_CARBONATE_ALLOCHEMS"));
        intra.setOriginalCarbonateAllochems(DBHelper.getFloat(rs,
                                                              "MD_CARB_ALLOCHEMS_ORIGINAL"));
        intra.setPrimaryProportionOfOriginalCarbonateAllochems(DBHelper.getFloat(rs,
                                                                                 "MD_PRIM_PROP_ORIG_CARB_ALLOC"));
        intra.setPresentCarbonateBioclasts(DBHelper.getFloat(rs,
                                                             "MD_CARBONATE_BIOCLAST"));

        // MD_ORIG_CARBONATE_BIOCLAST is last in the select list but read here next to the present
        // bioclasts, which works only because lookups are by name.
        intra.setOriginalCarbonateBioclasts(DBHelper.getFloat(rs,
                                                              "MD_ORIG_CARBONATE_BIOCLAST"));
       
        intra.setCarbonateIntraclasts(DBHelper.getFloat(rs,
                                                        "MD_CARBONATE_INTRACLAST"));
        intra.setCarbonateOoids(DBHelper.getFloat(rs,
                                                  "MD_CARBONATE_OOID"));
        intra.setCarbonatePeloidsPellets(DBHelper.getFloat(rs,
                                                           "MD_CARBONATE_PELOID"));
        // The four bioconstructer fields and the two original-matrix fields below pass through
        // NumberHelper.nullFloatToZero, whereas the other fields take DBHelper.getFloat's result
        // as it is.
        intra.setOriginalBioconstructers(NumberHelper.nullFloatToZero(DBHelper.getFloat(rs,
                                                                                        "MD_ORIGINAL_BIOCONSTRUCTER")));
        intra.setPresentCarbonateBioconstructers(NumberHelper.nullFloatToZero(DBHelper.getFloat(rs,
                                                                                               "MD_CARBONATE_BIOCONSTRUCTER")));
        intra.setOriginalCarbonateBioconstructers(NumberHelper.nullFloatToZero(DBHelper.getFloat(rs,
                                                                                                 "MD_CARB_BIOCONSTR_ORIGINAL")));
        intra.setPrimaryProportionOfOriginalCarbonateBioconstructers(NumberHelper.nullFloatToZero(DBHelper.getFloat(rs,
                                                                                                                   "MD_PRIM_PROP_ORIG_CARB_BIOC")));
        intra.setPresentCarbonateMatrix(DBHelper.getFloat(rs,
                                                          "MD_CARBONATE_MATRIX"));
        intra.setOriginalCarbonateMatrix(NumberHelper.nullFloatToZero(DBHelper.getFloat(rs,
                                                                                        "MD_CARBONATE_MATRIX_ORIGINAL")));
        intra.setPrimaryProportionOfOriginalCarbonateMatrix(NumberHelper.nullFloatToZero(DBHelper.getFloat(rs,
                                                                                                           "MD_PRIM_PROP_ORIG_CARB_MATRIX")));
        intra.setCarbonateCement(DBHelper.getFloat(rs,
                                                   "MD_CARBONATE_CEMENT"));
        intra.setPresentIntrabasinalNonCarbonateGrains(DBHelper.getFloat(rs,
                                                                         "MD_NON_CARBONATIC_GRAINS"));
        intra.setOriginalIntrabasinalNonCarbonateGrains(DBHelper.getFloat(rs,
                                                                          "MD_NON_CARB_GRAINS_ORIGINAL"));
        intra.setCarbonateCementRatio(DBHelper.getFloat(rs,
                                                        "MD_CARB_MATRIX_CEMENT_RATIO"));
        intra.setDolomiteCalciteRatio(DBHelper.getFloat(rs,
                                                        "MD_DOLOMITE_CALCITE_RATIO"));
        intra.setDolomitePlusCalcite(DBHelper.getFloat(rs,
                                                       "MD_DOLOMITE_PLUS_CALCITE"));
      }
    } finally {
      // Resources are closed in reverse order of opening; this block also runs when an exception
      // was thrown before any of them was assigned.
      if(rs != null) {
        rs.close();
      }
      if(pstmt != null) {
        pstmt.close();
      }

      // Runs even when the connection request itself threw, so connData can be null at this point.
      ConnectionHelper.requestClose(connData, this.sessionID);
    }

    return total;
  }

  @Override
  public void saveTotal(Total total) throws SQLException, NamingException, SessionException {
    // The Total's parent must be a PetrographicDescription, or the cast throws; the code is
    // unboxed to double and boxed again when passed on.
    double intID = ((PetrographicDescription)total.getParent()).getPetrographicDescriptionID().getCode();
    this.saveTotal(total,
                   intID);
  }

  /**
   * Replaces the fixed totals row for the description and then merges the custom totals, all on
   * one connection requested here.
   */
  protected void saveTotal(Total total,
                           Double idDescription) throws SQLException, NamingException, SessionException {
    Connection connData = null;
    PreparedStatement pstmt = null;

    try {
      connData = ConnectionHelper.requestDataConnection(this.dbAltConn,
                                                        this.sessionID);
      String strQuery = null;
        
      // Removing every existing row for the ID first means the single insert below replaces the
      // totals instead of adding a second row that getTotal would never read.
      strQuery = "DELETE FROM PLEN_TOTAL WHERE ID_DESCR = ?";
      pstmt = connData.prepareStatement(strQuery);
      pstmt.setDouble(1,
                      idDescription.doubleValue());
      pstmt.execute();
      // The closed statement is still referenced by pstmt; if nothing else is prepared, the
      // finally block closes it again, which JDBC defines as having no effect.
      pstmt.close();

      TotalVolume volume = total.getVolume();
      TotalExtrabasinalConstituents extra = total.getExtrabasinalConstituents();
      TotalIntrabasinalConstituents intra = total.getIntrabasinalConstituents();

      // The row is written when at least one part exists; when all three are null the delete above
      // leaves the description with no PLEN_TOTAL row at all.
      if(volume != null |
          extra != null |
          intra != null) {

        // Forty-five columns with forty-five placeholders (four groups of ten plus five); each
        // parameter index is the comment label plus one, for example MD_GRAIN_VOLUME, labelled 1,
        // is parameter 2.
        strQuery =
          "INSERT INTO PLEN_TOTAL (" +
          /* 0 */ "ID_DESCR, " +
          /* 1 */ "MD_GRAIN_VOLUME, " +
          /* 2  */ "MD_INTERGRANULAR_VOLUME, " +
          /* 3  */ "MD_CEMENT_VOLUME, " +
          /* 4  */ "MD_MATRIX_VOLUME, " +
          /* 5  */ "MD_POROSITY_VOLUME, " +
          /* 6  */ "MD_MICROPOROSITY_VOLUME, " +
          /* 7  */ "MD_DIAGENETIC, " +
          /* 8  */ "MD_RIGID_GRAIN_VOLUME, " +
          /* 9  */ "MD_DUCTILE_GRAIN_VOLUME, " +

          // TotalExtrabasinalConstituents

          /* 10  */ "MD_EXTRABASINAL_CONSTITUENTS, " +
          /* 11  */ "MD_EXTRABASINAL_GRAINS, " +
          /* 12  */ "MD_DETRITAL_QUARTZ, " +
          /* 13  */ "MD_DETRITAL_FELDSPAR, " +
          /* 14  */ "MD_PLUTONIC_ROCK_FRAGMENT, " +
          /* 15  */ "MD_VOLCANIC_ROCK_FRAGMENT, " +
          /* 16  */ "MD_SEDIMENTARY_ROCK_FRAGMENT, " +
          /* 17  */ "MD_CARBONATIC_ROCK_FRAGMENT, " +
          /* 18  */ "MD_METAMORPHIC_ROCK_FRAGMENT, " +
          /* 19  */ "MD_DETRITAL_MATRIX_VOLUME, " +

          // TotalIntrabasinalConstituents

          /* 20  */ "MD_INTRABASINAL_CONSTITUENTS, " +
          /* 21  */ "MD_PRIM_CARBONATE_CONSTITUENTS, " +
          /* 22  */ "MD_PRIM_CARB_CONST_ORIGINAL, " +
          /* 23  */ "MD_INTRABASINAL_GRAINS, " +
          /* 24  */ "MD_CARBONATE_ALLOCHEMS, " +
          /* 25  */ "MD_CARB_ALLOCHEMS_ORIGINAL, " +
          /* 26  */ "MD_PRIM_PROP_ORIG_CARB_ALLOC, " +
          /* 27  */ "MD_CARBONATE_BIOCLAST, " +
          /* 28  */ "MD_CARBONATE_INTRACLAST, " +
          /* 29  */ "MD_CARBONATE_OOID, " +
          /* 30  */ "MD_CARBONATE_PELOID, " +
          /* 31  */ "MD_ORIGINAL_BIOCONSTRUCTER, " +
          /* 32  */ "MD_CARBONATE_BIOCONSTRUCTER, " +
          /* 33  */ "MD_CARB_BIOCONSTR_ORIGINAL, " +
          /* 34 */ "MD_PRIM_PROP_ORIG_CARB_BIOC, " +
          /* 35 */ "MD_CARBONATE_MATRIX, " +
          /* 36 */ "MD_CARBONATE_MATRIX_ORIGINAL, " +
          /* 37 */ "MD_PRIM_PROP_ORIG_CARB_MATRIX, " +
          /* 38 */ "MD_CARBONATE_CEMENT, " +
          /* 39 */ "MD_NON_CARBONATIC_GRAINS, " +
          /* 40 */ "MD_NON_CARB_GRAINS_ORIGINAL, " +
          /* 41  */ "MD_CARB_MATRIX_CEMENT_RATIO, " +
          /* 42  */ "MD_DOLOMITE_CALCITE_RATIO, " +
          /* 43  */ "MD_DOLOMITE_PLUS_CALCITE, " +
          /* 44  */ "MD_ORIG_CARBONATE_BIOCLAST) " +
          "VALUES (" +
          "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " +
          "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " +
          "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " +
          "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " +
          "?, ?, ?, ?, ?)";

        pstmt = connData.prepareStatement(strQuery);
        pstmt.setDouble(1,
                        idDescription.doubleValue());

        // TotalVolume
        if(volume == null) {
          // A missing volume part writes SQL NULL into parameters 2 to 10, the nine volume
          // columns, so the insert still binds every placeholder.
          for(int i = 2; i <= 10; i++) {
            pstmt.setNull(i,
                          Types.FLOAT);
          }
        } else {
          DBHelper.setFloat(pstmt,
                            2,
                            volume.getFramework());
          DBHelper.setFloat(pstmt,
                            3,
                            volume.getIntergranular());
          DBHelper.setFloat(pstmt,
                            4,
                            volume.getCement());
          DBHelper.setFloat(pstmt,
                            5,
                            volume.getMatrix());
          DBHelper.setFloat(pstmt,
                            6,
                            volume.getPorosity());
          DBHelper.setFloat(pstmt,
                            7,
                            volume.getMicroporosity());
          DBHelper.setFloat(pstmt,
                            8,
                            volume.getTotalDiageneticConstituents());
          DBHelper.setFloat(pstmt,
                            9,
                            volume.getRigidGrains());
          DBHelper.setFloat(pstmt,
                            10,
                            volume.getDuctileGrains());
        }

        // TotalExtrabasinalConstituents
        if(extra == null) {
          // A missing extrabasinal part nulls parameters 11 to 20, its ten columns.
          for(int i = 11; i <= 20; i++) {
            pstmt.setNull(i,
                          Types.FLOAT);
          }
        } else {
          DBHelper.setFloat(pstmt,
                            11,
                            extra.getExtrabasinalConstituents());
          DBHelper.setFloat(pstmt,
                            12,
                            extra.getExtrabasinalGrains());
          DBHelper.setFloat(pstmt,
                            13,
                            extra.getDetritalQuartz());
          DBHelper.setFloat(pstmt,
                            14,
                            extra.getDetritalFeldspar());
          DBHelper.setFloat(pstmt,
                            15,
                            extra.getPlutonicRockFragments());
          DBHelper.setFloat(pstmt,
                            16,
                            extra.getVolcanicRockFragments());
          DBHelper.setFloat(pstmt,
                            17,
                            extra.getSedimentaryRockFragments());
          DBHelper.setFloat(pstmt,
                            18,
                            extra.getCarbonaticRockFragments());
          DBHelper.setFloat(pstmt,
                            19,
                            extra.getMetamorphicRockFragments());
          DBHelper.setFloat(pstmt,
                            20,
                            extra.getDetritalMatrix());
        }
        // TotalIntrabasinalConstituents
        if(intra == null) {
          // A missing intrabasinal part nulls parameters 21 to 45, its twenty-five columns
          // including MD_ORIG_CARBONATE_BIOCLAST at 45.
          for(int i = 21; i <= 45; i++) {
            pstmt.setNull(i,
                          Types.FLOAT);
          }
        } else {
          // Parameters 21 through 44 follow the column list in order, so each getter must stay
          // aligned with its label plus one, for example the intraclasts at label 28 bind as
          // parameter 29.
          DBHelper.setFloat(pstmt,
                            21,
                            intra.getIntrabasinalPrimaryConstituents());
          DBHelper.setFloat(pstmt,
                            22,
                            intra.getTotalPresentPrimaryCarbonateConstituents());
          DBHelper.setFloat(pstmt,
                            23,
                            intra.getTotalOriginalPrimaryCarbonateConstituents());
          DBHelper.setFloat(pstmt,
                            24,
                            intra.getIntrabasinalGrains());
          DBHelper.setFloat(pstmt,
                            25,
                            intra.getPresentCarbonateAllochems());
          DBHelper.setFloat(pstmt,
                            26,
                            intra.getOriginalCarbonateAllochems());
          DBHelper.setFloat(pstmt,
                            27,
                            intra.getPrimaryProportionOfOriginalCarbonateAllochems());
          DBHelper.setFloat(pstmt,
                            28,
                            intra.getPresentCarbonateBioclasts());
          DBHelper.setFloat(pstmt,
                            29,
                            intra.getCarbonateIntraclasts());
          DBHelper.setFloat(pstmt,
                            30,
                            intra.getCarbonateOoids());
          DBHelper.setFloat(pstmt,
                            31,
                            intra.getCarbonatePeloidsPellets());
          DBHelper.setFloat(pstmt,
                            32,
                            intra.getOriginalBioconstructers());
          DBHelper.setFloat(pstmt,
                            33,
                            intra.getPresentCarbonateBioconstructers());
          DBHelper.setFloat(pstmt,
                            34,
                            intra.getOriginalCarbonateBioconstructers());
          DBHelper.setFloat(pstmt,
                            35,
                            intra.getPrimaryProportionOfOriginalCarbonateBioconstructers());
          DBHelper.setFloat(pstmt,
                            36,
                            intra.getPresentCarbonateMatrix());
          DBHelper.setFloat(pstmt,
                            37,
                            intra.getOriginalCarbonateMatrix());
          DBHelper.setFloat(pstmt,
                            38,
                            intra.getPrimaryProportionOfOriginalCarbonateMatrix());
          DBHelper.setFloat(pstmt,
                            39,
                            intra.getCarbonateCement());
          DBHelper.setFloat(pstmt,
                            40,
                            intra.getPresentIntrabasinalNonCarbonateGrains());
          DBHelper.setFloat(pstmt,
                            41,
                            intra.getOriginalIntrabasinalNonCarbonateGrains());
          DBHelper.setFloat(pstmt,
                            42,
                            intra.getCarbonateCementRatio());
          DBHelper.setFloat(pstmt,
                            43,
                            intra.getDolomiteCalciteRatio());
          DBHelper.setFloat(pstmt,
                            44,
                            intra.getDolomitePlusCalcite());
          // The original bioclasts go last because MD_ORIG_CARBONATE_BIOCLAST is the last column
          // in the insert list, not next to the present bioclasts at parameter 28.
          DBHelper.setFloat(pstmt,
                            45,
                            intra.getOriginalCarbonateBioclasts());
        }

        pstmt.executeUpdate();
        pstmt.close();
      }

      // Custom totals are merged rather than replaced: stored rows whose key is absent from this
      // map are left in the table, and removeCustomTotal is what deletes one.
      Map<OntologyTotalCustom, Double> mapCustomTotal = total.getCustomTotal();

      // This reads the stored rows through a separate connection that is opened and closed inside
      // getCustomTotals, while connData stays open.
      Map<OntologyTotalCustom, Double> mapStoredDBCustomTotal = this.getCustomTotals(idDescription);

      // A null or empty map skips the merge entirely, so a save with no custom totals changes only
      // PLEN_TOTAL.
      if(mapCustomTotal != null &&
         !mapCustomTotal.isEmpty()) {

        Iterator<OntologyTotalCustom> itKeys = mapCustomTotal.keySet().iterator();

        while(itKeys.hasNext()) {
          OntologyTotalCustom otc = itKeys.next();
          // Each value is unboxed when bound, so a key mapped to null throws NullPointerException
          // partway through, after earlier keys were already written.
          Double value = mapCustomTotal.get(otc);

          // containsKey relies on OntologyTotalCustom's equals and hashCode, so a key in the
          // Total's map counts as stored only when it equals an object loaded by the metamodel
          // DAO; otherwise an insert is attempted even though a row exists.
          if(!mapStoredDBCustomTotal.containsKey(otc)) {
            strQuery = "INSERT INTO PLEN_TOTAL_DESCR " +
              "(ID_DESCR, ID_TOTAL, MD_VALUE) VALUES (?, ?, ?)";

            // The total ID is bound as a double, the same type the ID_TOTAL column is read back as
            // in getCustomTotals.
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1,
                            idDescription.doubleValue());
            pstmt.setDouble(2,
                            otc.getID());
            pstmt.setDouble(3,
                            value.doubleValue());
          } else {
            strQuery = "UPDATE PLEN_TOTAL_DESCR SET MD_VALUE = ? WHERE ID_DESCR = ? AND ID_TOTAL = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1,
                            value.doubleValue());
            pstmt.setDouble(2,
                            idDescription.doubleValue());
            pstmt.setDouble(3,
                            otc.getID());
          }

          // Each key gets its own prepared statement, executed and closed before the next key, so
          // at most one statement is open at a time.
          pstmt.executeUpdate();
          pstmt.close();
        }
      }
    } finally {
      // Closes whichever statement pstmt last referred to; statements already closed in the loop
      // or after the insert are closed again without effect.
      if(pstmt != null) {
        pstmt.close();
      }

      ConnectionHelper.requestClose(connData, this.sessionID);
    }
  }

  /**
   * The description's code is resolved here and the single row is written by the protected
   * overload.
   */
  @Override
  public void saveCustomTotal(OntologyTotalCustom total,
                              Double value,
                              PetrographicDescription petdescr) throws SQLException, NamingException {
    double idDesc = petdescr.getPetrographicDescriptionID().getCode();
    this.saveCustomTotal(total, value, idDesc);
  }

  /**
   * Inserts one custom total row without checking for an existing one, unlike saveTotal, which
   * chooses between insert and update; whether a second row for the same description and total is
   * accepted depends on the table's constraints.
   */
  protected void saveCustomTotal(OntologyTotalCustom total,
                                 Double value,
                                 Double idDescription) throws SQLException, NamingException {
    Connection connData = null;
    PreparedStatement pstmt = null;

    try {
      connData = ConnectionHelper.requestDataConnection(this.dbAltConn,
                                                        this.sessionID);
      
      String strQuery = "INSERT INTO PLEN_TOTAL_DESCR (ID_DESCR, ID_TOTAL, MD_VALUE) VALUES (?, ?, ?) ";

      pstmt = connData.prepareStatement(strQuery);
      pstmt.setDouble(1,
                      idDescription.doubleValue());
      pstmt.setDouble(2,
                      total.getID());
      // Both the value and the description ID are unboxed, so a null for either throws
      // NullPointerException before any statement runs.
      pstmt.setDouble(3,
                      value.doubleValue());
    
      pstmt.executeUpdate();
    } finally {
      if(pstmt != null) {
        pstmt.close();
      }

      ConnectionHelper.requestClose(connData, this.sessionID);
    }
  }

  /**
   * Resolves the description's code and deletes that description's row for the given custom total.
   */
  @Override
  public void removeCustomTotal(OntologyTotalCustom total,
                                PetrographicDescription petdescr) throws SQLException, NamingException {
    double idDesc = petdescr.getPetrographicDescriptionID().getCode();
    this.removeCustomTotal(total,
                           idDesc);
  }

  /**
   * Deletes only the row matching both the description and the total ID; when no such row exists
   * the update count is zero and nothing is reported.
   */
  protected void removeCustomTotal(OntologyTotalCustom total,
                                   Double idDescription) throws SQLException, NamingException {
    Connection connData = null;
    PreparedStatement pstmt = null;

    try {
      connData = ConnectionHelper.requestDataConnection(this.dbAltConn,
                                                        this.sessionID);
      
      String strQuery = "DELETE FROM PLEN_TOTAL_DESCR WHERE ID_DESCR = ? AND ID_TOTAL = ?";
      pstmt = connData.prepareStatement(strQuery);
      pstmt.setDouble(1,
                      idDescription.doubleValue());
      pstmt.setDouble(2,
                      total.getID());
    
      pstmt.executeUpdate();
    } finally {
      if(pstmt != null) {
        pstmt.close();
      }

      ConnectionHelper.requestClose(connData, this.sessionID);
    }
  }

  /**
   * Resolves the description's code and returns the custom totals stored for it.
   */
  @Override
  public Map<OntologyTotalCustom, Double> getCustomTotals(PetrographicDescription petdescr) throws SQLException, NamingException, SessionException {
    double idDesc =petdescr.getPetrographicDescriptionID().getCode();
    return this.getCustomTotals(idDesc);
  }

  /**
   * Returns a LinkedHashMap so iteration follows the ORDERING column of the query; an ID with no
   * custom rows yields an empty map, never null.
   */
  protected Map<OntologyTotalCustom, Double> getCustomTotals(Double idDescription) throws SQLException, NamingException, SessionException {
    Connection connData = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
   
    Map<OntologyTotalCustom, Double> mapResult = new LinkedHashMap<OntologyTotalCustom, Double>();

    try {
      connData = ConnectionHelper.requestDataConnection(this.dbAltConn,
                                                        this.sessionID);
      String strQuery = "SELECT ID_TOTAL, MD_VALUE FROM PLEN_TOTAL_DESCR WHERE ID_DESCR = ? ORDER BY ORDERING";
      pstmt = connData.prepareStatement(strQuery);
      // Unlike getTotal, this passes the Double directly and relies on auto-unboxing, so a null ID
      // throws NullPointerException.
      pstmt.setDouble(1,
                      idDescription);

      rs = pstmt.executeQuery();
      // The metamodel DAO is always taken for the sedimentary rock class, whatever the rock class
      // of the description, and it is looked up again on every call.
      MetaTotalDAO mtdao = MetaModelDAOFactory.getDAOFactory(Integer.valueOf(IKnowledgeBase.ROCK_CLASS_SEDIMENTARY),
                                                             this.dbAltConn,
                                                             this.sessionID).getTotalDAO();
        
      while(rs.next()) {
        // Each row costs one metamodel load by ID to turn the stored number into an
        // OntologyTotalCustom key.
        OntologyTotalCustom otc = mtdao.load(Double.valueOf(rs.getDouble("ID_TOTAL")));
        // ResultSet.getDouble returns 0 for SQL NULL, so a null MD_VALUE appears in the map as
        // 0.0, not as null.
        Double value = rs.getDouble("MD_VALUE");
        // If two rows load equal keys, the later value overwrites the earlier one, and the
        // LinkedHashMap keeps the key at its first position; for example rows A=2.0 then A=5.0
        // give a single A mapped to 5.0.
        mapResult.put(otc, value);
      }
    } finally {
      if(rs != null) {
        rs.close();
      }
      if(pstmt != null) {
        pstmt.close();
      }
      ConnectionHelper.requestClose(connData, this.sessionID);
    }

    return mapResult;
  }
}
