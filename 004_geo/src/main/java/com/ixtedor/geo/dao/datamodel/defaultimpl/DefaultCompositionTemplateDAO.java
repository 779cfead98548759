/*
 * Saves and loads composition templates, each made of diagenetic, primary and pore item lists kept
 * in three tables and keyed by a template id. Saving removes every existing row for the id from
 * all three tables and then inserts each item, taking its ordering from the subclass's getNextID.
 * Loading wraps a new Composition around a dummy petrographic description, reads each table in
 * ID_COMPOSITION order and turns stored integer ids back into ontology values through metaDAO.
 * Each database helper requests its own connection from ConnectionHelper and hands it back in a
 * finally block, using the shared dbAltConn and sessionID fields.
 */
package com.ixtedor.geo.dao.datamodel.defaultimpl;

import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.db.DBHelper;
import com.ixtedor.common.dictionary.IKnowledgeBase;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.dao.datamodel.CompositionTemplateDAO;
import com.ixtedor.geo.dao.metamodel.MetaCompositionD2D;
import com.ixtedor.geo.dao.metamodel.MetaModelDAOFactory;
import com.ixtedor.geo.model.datamodel.Composition;
import com.ixtedor.geo.model.datamodel.DataModelFactory;
import com.ixtedor.geo.model.datamodel.DiageneticComposition;
import com.ixtedor.geo.model.datamodel.DiageneticCompositionItem;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.PoreComposition;
import com.ixtedor.geo.model.datamodel.PoreCompositionItem;
import com.ixtedor.geo.model.datamodel.PrimaryComposition;
import com.ixtedor.geo.model.datamodel.PrimaryCompositionItem;
import com.ixtedor.geo.model.datamodel.defaultimpl.DiageneticCompositionImpl;
import com.ixtedor.geo.model.datamodel.defaultimpl.DiageneticCompositionItemImpl;
import com.ixtedor.geo.model.datamodel.defaultimpl.PoreCompositionImpl;
import com.ixtedor.geo.model.datamodel.defaultimpl.PoreCompositionItemImpl;
import com.ixtedor.geo.model.datamodel.defaultimpl.PrimaryCompositionImpl;
import com.ixtedor.geo.model.datamodel.defaultimpl.PrimaryCompositionItemImpl;

import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.naming.NamingException;

public abstract class DefaultCompositionTemplateDAO
    implements CompositionTemplateDAO
{
  /**
   * Lookup object that turns stored integer ids into ontology values while templates are loaded;
   * the constructor sets it up for the sedimentary rock class.
   */
  protected MetaCompositionD2D metaDAO = null;
  /**
   * Alternative connection passed to every ConnectionHelper and factory call; it is null when the
   * one-argument constructor is used.
   */
  protected final DBAlternativeConnection dbAltConn;
  protected final UUID sessionID;

  public DefaultCompositionTemplateDAO(UUID sessionID)
      throws SQLException, NamingException, SessionException
  {
    // Passes null as the alternative connection, so every connection request made by this instance
    // receives null for it.
    this(null, sessionID);
  }

  public DefaultCompositionTemplateDAO(DBAlternativeConnection dbAltConn,
      UUID sessionID) throws SQLException, NamingException, SessionException
  {
    this.dbAltConn = dbAltConn;
    this.sessionID = sessionID;

    // Built once per instance, so every load made through this object uses the sedimentary rock
    // class's composition lookups.
    metaDAO = MetaModelDAOFactory.getDAOFactory(
        Integer.valueOf(IKnowledgeBase.ROCK_CLASS_SEDIMENTARY), this.dbAltConn,
        this.sessionID).getCompositionD2D();
  }

  /**
   * Works out the template id from the composition's parent petrographic description, then hands
   * off to the protected overload.
   */
  @Override
  public void saveCompositionTemplate(Composition composition)
      throws GenericException, SessionException
  {
    PetrographicDescription petrDescr = null;
    if (composition != null)
    {
      // The cast requires the parent to be a PetrographicDescription; any other parent type throws
      // ClassCastException here.
      petrDescr = (PetrographicDescription) composition.getParent();
    }

    // Stays null when there is no composition, no parent or no description id; the overload then
    // unboxes it to double and fails with NullPointerException. A real id is therefore a
    // precondition of saving.
    Double idDescr = null;
    if (petrDescr != null && petrDescr.getPetrographicDescriptionID() != null)
    {
      idDescr = petrDescr.getPetrographicDescriptionID().getCode();
    }

    saveCompositionTemplate(idDescr, composition);
  }

  /**
   * Replaces the stored template with the given composition's items: deletes from all three tables
   * first, then inserts the items in the order diagenetic, primary, pore. composition must not be
   * null.
   */
  protected void saveCompositionTemplate(Double idDescr,
      Composition composition) throws GenericException, SessionException
  {
    DiageneticComposition diagComposition = composition
        .getDiageneticComposition();
    PrimaryComposition primComposition = composition.getPrimaryComposition();
    PoreComposition poreComposition = composition.getPoreComposition();

    // A missing sub-composition leaves an empty list, so its table is still cleared but gets no
    // new rows.
    List<DiageneticCompositionItem> diagComposItens = new ArrayList<>();
    if (diagComposition != null)
    {
      diagComposItens = diagComposition.getAllItems();
    }

    List<PrimaryCompositionItem> primComposItens = new ArrayList<>();
    if (primComposition != null)
    {
      primComposItens = primComposition.getAllItems();
    }

    List<PoreCompositionItem> poreComposItens = new ArrayList<>();
    if (poreComposition != null)
    {
      poreComposItens = poreComposition.getAllItems();
    }

    try
    {
      // The deletes come before the inserts, so old rows never mix with the new ones; a failure
      // part-way can leave a table cleared but not refilled.
      deleteFromDB("DIAGENETIC_COMPOS_TEMPLATE", idDescr);
      deleteFromDB("PRIMARY_COMPOS_TEMPLATE", idDescr);
      deleteFromDB("POROSITY_COMPOS_TEMPLATE", idDescr);

      saveDiageneticCompositionTemplate(diagComposItens, idDescr);
      savePrimaryCompositionTemplate(primComposItens, idDescr);
      savePoreCompositionTemplate(poreComposItens, idDescr);
    }
    catch (SQLException ex)
    {
      // SQL and naming failures are wrapped in GenericException with the same message and cause;
      // SessionException from the insert helpers passes through unchanged.
      throw new GenericException(ex.getMessage(), ex);
    }
    catch (NamingException ex)
    {
      throw new GenericException(ex.getMessage(), ex);
    }
  }

  /**
   * Deletes every row whose ID_TEMPLATE equals the id. A table name cannot be a bind parameter, so
   * it is concatenated into the SQL; the callers in this class pass only the three fixed template
   * table names.
   */
  protected void deleteFromDB(String table, double sampleId)
      throws SQLException, NamingException
  {
    Connection connData = null;

    PreparedStatement pstmt = null;
    try
    {
      connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

      String strQuery = "DELETE FROM " + table + " WHERE ID_TEMPLATE = ?";

      pstmt = connData.prepareStatement(strQuery);

      pstmt.setDouble(1, sampleId);

      pstmt.executeUpdate();
    }
    finally
    {
      // The statement is closed before the connection is given back, and this also runs when
      // preparing or executing throws.
      if (pstmt != null)
      {
        pstmt.close();
      }

      ConnectionHelper.requestClose(connData, sessionID);
    }
  }

  /**
   * Inserts one DIAGENETIC_COMPOS_TEMPLATE row per item, reusing a single prepared statement. Each
   * item's ordering is overwritten with a fresh value from getNextID, so the caller's objects are
   * changed as a side effect.
   */
  private void saveDiageneticCompositionTemplate(
      List<DiageneticCompositionItem> diagComposItens, double templateId)
      throws SQLException, NamingException, SessionException
  {

    Connection connData = null;
    PreparedStatement pstmt = null;

    try
    {
      connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

      String strQuery = "INSERT INTO DIAGENETIC_COMPOS_TEMPLATE (ID_CONSTITUENT, ID_HABIT, ID_LOCATION, ID_MODIFIER, ID_PARAG_RELATION, ID_CONSTITUENT_PARAG_RELATION, ID_LOCATION_PARAG_RELATION, DESCRIPTION, NR_COLOR, ID_TEMPLATE, ID_COMPOSITION) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

      pstmt = connData.prepareStatement(strQuery);

      for (DiageneticCompositionItem diagComposItem : diagComposItens)
      {
        // Drops the previous item's bound values so nothing from one row carries over into the
        // next.
        pstmt.clearParameters();

        // Asks the subclass for the next ID_COMPOSITION before each insert, and stores it on the
        // item, so the value bound at parameter 11 is the one just assigned.
        diagComposItem.setOrdering(
            getNextID(templateId, "DIAGENETIC_COMPOS_TEMPLATE",
                "ID_COMPOSITION"));

        DBHelper.setOntologyIndex(pstmt, 1, diagComposItem.getConstituent());
        DBHelper.setOntologyIndex(pstmt, 2, diagComposItem.getHabit());
        DBHelper.setOntologyIndex(pstmt, 3, diagComposItem.getLocation());
        DBHelper.setOntologyIndex(pstmt, 4, diagComposItem.getModifier());
        DBHelper.setOntologyIndex(pstmt, 5, diagComposItem.getParagRelation());
        DBHelper.setOntologyIndex(pstmt, 6, diagComposItem.getParagRelationConstituent());
        DBHelper.setOntologyIndex(pstmt, 7, diagComposItem.getParagRelationConstituentLoc());
        pstmt.setString(8, diagComposItem.getDescription());
        // Color must not be null. getRGB packs alpha into the top byte, so opaque red is stored as
        // 0xFFFF0000, which is -65536.
        DBHelper.setInteger(pstmt, 9, diagComposItem.getColor().getRGB());
        // Ties the row to its template; the delete and the load both filter on this same column.
        DBHelper.setDouble(pstmt, 10, templateId);
        DBHelper.setInteger(pstmt, 11, diagComposItem.getOrdering());

        pstmt.executeUpdate();
      }
    }
    finally
    {
      if (pstmt != null)
      {
        pstmt.close();
      }

      ConnectionHelper.requestClose(connData, sessionID);
    }
  }

  /**
   * Same pattern as the diagenetic insert, but with only the seven columns that
   * PRIMARY_COMPOS_TEMPLATE holds: constituent, location and modifier ids, description, color,
   * template id and ordering.
   */
  private void savePrimaryCompositionTemplate(
      List<PrimaryCompositionItem> primComposItens, double templateId)
      throws SQLException, NamingException, SessionException
  {

    Connection connData = null;
    PreparedStatement pstmt = null;

    try
    {
      connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

      String strQuery = "INSERT INTO PRIMARY_COMPOS_TEMPLATE (ID_CONSTITUENT, ID_LOCATION, ID_MODIFIER, DESCRIPTION, NR_COLOR, ID_TEMPLATE, ID_COMPOSITION) VALUES (?, ?, ?, ?, ?, ?, ?)";

      pstmt = connData.prepareStatement(strQuery);

      for (PrimaryCompositionItem primComposItem : primComposItens)
      {
        pstmt.clearParameters();

        // The ordering is rewritten on the item, and that new value is what parameter 7 stores as
        // ID_COMPOSITION.
        primComposItem.setOrdering(
            getNextID(templateId, "PRIMARY_COMPOS_TEMPLATE", "ID_COMPOSITION"));

        DBHelper.setOntologyIndex(pstmt, 1, primComposItem.getConstituent());
        DBHelper.setOntologyIndex(pstmt, 2, primComposItem.getLocation());
        DBHelper.setOntologyIndex(pstmt, 3, primComposItem.getModifier());
        pstmt.setString(4, primComposItem.getDescription());
        // Every primary item must carry a non-null color, or getRGB throws before the insert runs.
        DBHelper.setInteger(pstmt, 5, primComposItem.getColor().getRGB());
        DBHelper.setDouble(pstmt, 6, templateId);
        DBHelper.setInteger(pstmt, 7, primComposItem.getOrdering());

        pstmt.executeUpdate();
      }
    }
    finally
    {
      if (pstmt != null)
      {
        pstmt.close();
      }

      ConnectionHelper.requestClose(connData, sessionID);
    }
  }

  /**
   * Inserts pore items into POROSITY_COMPOS_TEMPLATE; the item's porosity value goes into the
   * ID_CONSTITUENT column.
   */
  private void savePoreCompositionTemplate(
      List<PoreCompositionItem> poreComposItens, double templateId)
      throws SQLException, NamingException, SessionException
  {

    Connection connData = null;
    PreparedStatement pstmt = null;

    try
    {
      connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

      String strQuery = "INSERT INTO POROSITY_COMPOS_TEMPLATE (ID_CONSTITUENT, ID_LOCATION, ID_MODIFIER, ID_PARAG_RELATION, ID_CONSTITUENT_PARAG_RELATION, ID_LOCATION_PARAG_RELATION, DESCRIPTION, NR_COLOR, ID_TEMPLATE, ID_COMPOSITION) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

      pstmt = connData.prepareStatement(strQuery);

      for (PoreCompositionItem poreComposItem : poreComposItens)
      {
        pstmt.clearParameters();

        // Each pore item's ordering is replaced by the next id that the subclass gives for this
        // template and table.
        poreComposItem.setOrdering(
            getNextID(templateId, "POROSITY_COMPOS_TEMPLATE", "ID_COMPOSITION"));

        // Parameter 1 fills ID_CONSTITUENT with getPorosity; the pore loader reads that column
        // back through setPorosity.
        DBHelper.setOntologyIndex(pstmt, 1, poreComposItem.getPorosity());
        DBHelper.setOntologyIndex(pstmt, 2, poreComposItem.getLocation());
        DBHelper.setOntologyIndex(pstmt, 3, poreComposItem.getModifier());
        DBHelper.setOntologyIndex(pstmt, 4, poreComposItem.getParagRelation());
        DBHelper.setOntologyIndex(pstmt, 5, poreComposItem.getParagRelationConstituent());
        DBHelper.setOntologyIndex(pstmt, 6, poreComposItem.getParagRelationConstituentLoc());
        pstmt.setString(7, poreComposItem.getDescription());
        // The packed ARGB value is read back by the loader with new Color(int), which keeps only
        // the low 24 bits and makes the color opaque.
        DBHelper.setInteger(pstmt, 8, poreComposItem.getColor().getRGB());
        DBHelper.setDouble(pstmt, 9, templateId);
        DBHelper.setInteger(pstmt, 10, poreComposItem.getOrdering());

        pstmt.executeUpdate();
      }
    }
    finally
    {
      if (pstmt != null)
      {
        pstmt.close();
      }

      ConnectionHelper.requestClose(connData, sessionID);
    }
  }

  /**
   * idTemplate must be non-null, since it is unboxed for the dummy description and for every
   * query. A template with no rows still returns a composition with three empty parts.
   */
  @Override
  public Composition getCompositionTemplate(Double idTemplate)
      throws SQLException, NamingException
  {
    // The dummy description carries the template id as its code and becomes the new composition's
    // parent; the public save reads that code back as its id.
    Composition composition = DataModelFactory.getModelFactory(sessionID)
        .newComposition(DataModelFactory.getModelFactory(sessionID)
            .newDummyPetrographicDescription(idTemplate.doubleValue()));

    // Parts are added in the order diagenetic, primary, pore; each part is built against this
    // composition as its parent.
    composition
        .addPart(getDiageneticCompositionTemplate(idTemplate, composition));
    composition
        .addPart(getPrimaryCompositionTemplate(idTemplate, composition));
    composition.addPart(getPoreCompositionTemplate(idTemplate, composition));

    return composition;
  }

  /**
   * Builds a DiageneticComposition with one item per row, in ascending ID_COMPOSITION order, and
   * maps each stored id to an ontology value through metaDAO.
   */
  private DiageneticComposition getDiageneticCompositionTemplate(
      Double idTemplate, Composition composition) throws SQLException,
      NamingException
  {
    Connection connData = null;
    Connection connKnow = null;

    PreparedStatement pstmt = null;
    ResultSet rs = null;

    DiageneticComposition diagCompos = new DiageneticCompositionImpl(
        composition);

    try
    {
      connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
      // A knowledge-base connection is requested and released here in step with the data
      // connection.
      connKnow = ConnectionHelper.requestKnowConnection(dbAltConn, sessionID);

      String strQuery = "SELECT ID_TEMPLATE, ID_COMPOSITION, "
          + "ID_CONSTITUENT, ID_CONSTITUENT_PARAG_RELATION, ID_HABIT, ID_LOCATION, "
          + "ID_MODIFIER, ID_PARAG_RELATION, "
          + "ID_LOCATION_PARAG_RELATION, DESCRIPTION, NR_COLOR "
          + "FROM DIAGENETIC_COMPOS_TEMPLATE "
          + "WHERE ID_TEMPLATE = ? ORDER BY ID_COMPOSITION";

      pstmt = connData.prepareStatement(strQuery);

      pstmt.setDouble(1, idTemplate.doubleValue());

      rs = pstmt.executeQuery();

      DiageneticCompositionItem diagComposItem = null;

      OntologyDefinedValueString odvConstituent;
      OntologyDefinedValueString odvConstParagRelation;
      OntologyDefinedValueString odvHabit;
      OntologyDefinedValueString odvLocation;
      OntologyDefinedValueString odvModifier;
      OntologyDefinedValueString odvParagRelation;
      OntologyDefinedValueString odvLocationParagRelation;
      Color color;

      while (rs.next())
      {
        diagComposItem = new DiageneticCompositionItemImpl(diagCompos);

        // JDBC getInt returns 0 for SQL NULL, so an empty column comes back as id 0 both here and
        // in the lookups below.
        Integer intCompositionId = rs.getInt("ID_COMPOSITION");

        odvConstituent = metaDAO.getDiageneticConstituentNameByID(rs
            .getInt("ID_CONSTITUENT"));
        // The constituent and location linked by the paragenetic relation use the general lookups,
        // getConstituentNameByID and getLocationByID, not the diagenetic-specific ones.
        odvConstParagRelation = metaDAO.getConstituentNameByID(rs
            .getInt("ID_CONSTITUENT_PARAG_RELATION"));
        odvHabit = metaDAO.getDiageneticHabitByID(rs.getInt("ID_HABIT"));
        odvLocation = metaDAO.getDiageneticLocationByID(rs
            .getInt("ID_LOCATION"));
        odvModifier = metaDAO.getDiageneticModifierByID(rs
            .getInt("ID_MODIFIER"));
        odvParagRelation = metaDAO.getDiageneticParagRelationByID(rs
            .getInt("ID_PARAG_RELATION"));
        odvLocationParagRelation = metaDAO.getLocationByID(rs
            .getInt("ID_LOCATION_PARAG_RELATION"));
        String strDescription = rs.getString("DESCRIPTION");
        // Rebuilds the color from the stored ARGB int; for example, -65536 gives opaque red (255,
        // 0, 0).
        color = new Color(rs.getInt("NR_COLOR"));

        // The stored ID_COMPOSITION becomes the item's ordering, so saving the loaded template
        // again goes through getNextID once more.
        diagComposItem.setOrdering(intCompositionId);
        diagComposItem.setColor(color);
        diagComposItem.setConstituent(odvConstituent);
        diagComposItem.setDescription(strDescription);
        diagComposItem.setLocation(odvLocation);
        diagComposItem.setModifier(odvModifier);
        diagComposItem.setParagRelation(odvParagRelation);
        diagComposItem.setParagRelationConstituent(odvConstParagRelation);
        diagComposItem.setParagRelationConstituentLoc(odvLocationParagRelation);
        diagComposItem.setHabit(odvHabit);

        // Templates keep no amounts, so each loaded item starts with zero points and a zero
        // percentage.
        diagComposItem.setPointsAmount(0);
        diagComposItem.setPercentAmount(0.0F);

        diagCompos.addPart(diagComposItem);
      }
    }
    finally
    {
      // The result set, statement and both connections are released even if a lookup throws
      // part-way through the rows.
      if (rs != null)
      {
        rs.close();
      }

      if (pstmt != null)
      {
        pstmt.close();
      }

      ConnectionHelper.requestClose(connData, sessionID);
      ConnectionHelper.requestClose(connKnow, sessionID);
    }

    return diagCompos;
  }

  /**
   * Reads PRIMARY_COMPOS_TEMPLATE rows for the template in ID_COMPOSITION order and turns each
   * into a PrimaryCompositionItem with zero amounts.
   */
  private PrimaryComposition getPrimaryCompositionTemplate(Double idTemplate,
      Composition composition) throws SQLException, NamingException
  {

    Connection connData = null;
    Connection connKnow = null;

    PreparedStatement pstmt = null;
    ResultSet rs = null;

    PrimaryComposition primCompos = new PrimaryCompositionImpl(composition);

    try
    {
      connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
      connKnow = ConnectionHelper.requestKnowConnection(dbAltConn, sessionID);

      String strQuery = "SELECT ID_TEMPLATE, ID_COMPOSITION, ID_CONSTITUENT, "
          + "ID_LOCATION, ID_MODIFIER, DESCRIPTION, NR_COLOR "
          + "FROM PRIMARY_COMPOS_TEMPLATE "
          + "WHERE ID_TEMPLATE = ? ORDER BY ID_COMPOSITION";

      pstmt = connData.prepareStatement(strQuery);

      pstmt.setDouble(1, idTemplate.doubleValue());

      rs = pstmt.executeQuery();

      PrimaryCompositionItem primComposItem = null;

      OntologyDefinedValueString odvConstituent;
      OntologyDefinedValueString odvLocation;
      OntologyDefinedValueString odvModifier;

      Color color;

      while (rs.next())
      {
        primComposItem = new PrimaryCompositionItemImpl(primCompos);

        // getInt yields 0 for a NULL ordering, so such rows sort first and load with ordering 0.
        Integer intCompositionId = rs.getInt("ID_COMPOSITION");

        odvConstituent = metaDAO.getPrimaryConstituentNameByID(rs
            .getInt("ID_CONSTITUENT"));
        // Primary items use the primary-specific location and modifier lookups, matching the ids
        // the primary insert wrote.
        odvLocation = metaDAO.getPrimaryLocationByID(rs.getInt("ID_LOCATION"));
        odvModifier = metaDAO
            .getPrimaryModifierByID(rs.getInt("ID_MODIFIER"));
        String strDescription = rs.getString("DESCRIPTION");
        color = new Color(rs.getInt("NR_COLOR"));

        primComposItem.setOrdering(intCompositionId);
        primComposItem.setColor(color);
        primComposItem.setConstituent(odvConstituent);
        primComposItem.setDescription(strDescription);
        primComposItem.setLocation(odvLocation);
        primComposItem.setModifier(odvModifier);

        // Amounts are reset because the template table has no amount columns to read them from.
        primComposItem.setPointsAmount(0);
        primComposItem.setPercentAmount(0.0F);

        primCompos.addPart(primComposItem);
      }
    }
    finally
    {
      if (rs != null)
      {
        rs.close();
      }

      if (pstmt != null)
      {
        pstmt.close();
      }

      // Both connections are handed back to ConnectionHelper, in the same order they were
      // requested.
      ConnectionHelper.requestClose(connData, sessionID);
      ConnectionHelper.requestClose(connKnow, sessionID);
    }

    return primCompos;
  }

  /**
   * Reads POROSITY_COMPOS_TEMPLATE rows in ID_COMPOSITION order and builds pore items; the
   * ID_CONSTITUENT column is resolved as a porosity value.
   */
  private PoreComposition getPoreCompositionTemplate(Double idTemplate,
      Composition composition) throws SQLException, NamingException
  {

    Connection connData = null;
    Connection connKnow = null;

    PreparedStatement pstmt = null;
    ResultSet rs = null;

    PoreComposition poreCompos = new PoreCompositionImpl(composition);

    try
    {
      connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
      connKnow = ConnectionHelper.requestKnowConnection(dbAltConn, sessionID);

      String strQuery = "SELECT ID_TEMPLATE, ID_COMPOSITION, ID_CONSTITUENT, ID_CONSTITUENT_PARAG_RELATION, "
          + "ID_LOCATION, ID_MODIFIER, ID_PARAG_RELATION, ID_LOCATION_PARAG_RELATION, DESCRIPTION, NR_COLOR "
          + "FROM POROSITY_COMPOS_TEMPLATE "
          + "WHERE ID_TEMPLATE = ? ORDER BY ID_COMPOSITION";

      pstmt = connData.prepareStatement(strQuery);

      pstmt.setDouble(1, idTemplate.doubleValue());

      rs = pstmt.executeQuery();

      PoreCompositionItem poreComposItem = null;

      OntologyDefinedValueString odvConstituent;
      OntologyDefinedValueString odvConstParagRelation;
      OntologyDefinedValueString odvLocation;
      OntologyDefinedValueString odvModifier;
      OntologyDefinedValueString odvParagRelation;
      OntologyDefinedValueString odvLocationParagRelation;
      Color color;

      while (rs.next())
      {
        poreComposItem = new PoreCompositionItemImpl(poreCompos);

        Integer intCompositionId = rs.getInt("ID_COMPOSITION");

        // ID_CONSTITUENT holds the porosity written by the save, so it is looked up with the
        // porosity-specific method and then set through setPorosity.
        odvConstituent = metaDAO.getPorosityConstituentNameByID(rs
            .getInt("ID_CONSTITUENT"));
        odvConstParagRelation = metaDAO.getConstituentNameByID(rs
            .getInt("ID_CONSTITUENT_PARAG_RELATION"));
        odvLocation = metaDAO.getPorosityLocationByID(rs.getInt("ID_LOCATION"));
        odvModifier = metaDAO.getPorosityModifierByID(rs.getInt("ID_MODIFIER"));

        odvParagRelation = metaDAO.getPorosityParagRelationByID(rs
            .getInt("ID_PARAG_RELATION"));
        // As in the diagenetic loader, the paragenetic relation's location is resolved with the
        // general getLocationByID.
        odvLocationParagRelation = metaDAO.getLocationByID(rs
            .getInt("ID_LOCATION_PARAG_RELATION"));
        String strDescription = rs.getString("DESCRIPTION");
        color = new Color(rs.getInt("NR_COLOR"));

        poreComposItem.setOrdering(intCompositionId);
        poreComposItem.setColor(color);
        poreComposItem.setPorosity(odvConstituent);
        poreComposItem.setDescription(strDescription);
        poreComposItem.setLocation(odvLocation);
        poreComposItem.setModifier(odvModifier);
        poreComposItem.setParagRelation(odvParagRelation);
        poreComposItem.setParagRelationConstituent(odvConstParagRelation);
        poreComposItem.setParagRelationConstituentLoc(odvLocationParagRelation);

        // Loaded pore items start with zero points and a zero percentage, like items from the
        // other two tables.
        poreComposItem.setPointsAmount(0);
        poreComposItem.setPercentAmount(0.0F);

        poreCompos.addPart(poreComposItem);
      }
    }
    finally
    {
      if (rs != null)
      {
        rs.close();
      }

      if (pstmt != null)
      {
        pstmt.close();
      }

      // Cleanup mirrors the other loaders: result set, then statement, then the data and knowledge
      // connections.
      ConnectionHelper.requestClose(connData, sessionID);
      ConnectionHelper.requestClose(connKnow, sessionID);
    }

    return poreCompos;
  }

  /**
   * Supplies the ID_COMPOSITION value for the next row of the given template in the given table
   * and column; it is called once per item, right before that item's insert.
   */
  protected abstract Integer getNextID(double templateId, String table,
      String column) throws SQLException, NamingException, SessionException;
}
