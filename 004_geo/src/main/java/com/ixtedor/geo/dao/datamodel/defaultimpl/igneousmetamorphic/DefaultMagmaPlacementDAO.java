/*
 * Reads and writes the magma placement interpretation of a petrographic description, keyed by the
 * description's numeric ID, across three tables: one environment row per description, a list of
 * microscopic evidences, and composition evidence rows that tie composition items to ontology
 * terms. Each public method turns the description into its ID through getPetrographicDescriptionId
 * and hands off to a protected overload that takes the ID, so subclasses can call those overloads
 * directly. Every protected method requests its own data connection from ConnectionHelper and
 * releases it in a finally block. Evidence saves delete all rows for the ID and then reinsert
 * them, while the environment save updates or inserts. Evidence reads rebuild values by looking up
 * the stored term and value IDs in the session's ontology.
 */
package com.ixtedor.geo.dao.datamodel.defaultimpl.igneousmetamorphic;

import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.db.DBHelper;
import com.ixtedor.common.dictionary.IKnowledgeBase;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.model.ItfOntology;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.dao.datamodel.MagmaPlacementDAO;
import com.ixtedor.geo.dao.metamodel.MetaMagmaPlacementEnvironmentsD2D;
import com.ixtedor.geo.dao.metamodel.MetaModelDAOFactory;
import com.ixtedor.geo.model.datamodel.DataModelFactory;
import com.ixtedor.geo.model.datamodel.IPetrobrIgneousMetamorphicCompositionItem;
import com.ixtedor.geo.model.datamodel.IgneousMetamorphicCompositionItem;
import com.ixtedor.geo.model.datamodel.MagmaPlacement;
import com.ixtedor.geo.model.datamodel.MagmaPlacementEnvironments;
import com.ixtedor.geo.model.datamodel.MagmaPlacementMicroscopicEvidence;
import com.ixtedor.geo.model.datamodel.MagmaPlacementMicroscopicEvidenceSet;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Declared abstract, so it can only be used through a subclass; it holds no state beyond the
 * fields set in the constructor.
 */
public abstract class DefaultMagmaPlacementDAO implements MagmaPlacementDAO {

    /**
     * Assigned once in the constructor and used only by getMagmaPlacement to turn a stored
     * ID_MAGMA_PLACEMENT_ENV into an environment object.
     */
    private MetaMagmaPlacementEnvironmentsD2D metaD2D = null;
    
    /**
     * May be null, as the one-argument constructor shows; it is passed unchanged to every
     * ConnectionHelper request and to the metamodel factory.
     */
    private final DBAlternativeConnection dbAltConn;
    /**
     * Session-specific factory that produces the empty model objects the read methods fill in and
     * return.
     */
    private final DataModelFactory dmFactory;
    /**
     * Keys the model factory, the metamodel factory, every connection request and close, and the
     * ontology loader.
     */
    private final UUID sessionID;    
    /**
     * Creates a new instance using the default data connection.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     * @throws com.ixtedor.common.exception.SessionException
     */
    public DefaultMagmaPlacementDAO(UUID sessionID)
        throws SQLException, NamingException, SessionException {
        // Passes null as dbAltConn, so every later connection request for this instance receives
        // null.
        this(null, sessionID);
    }

    /**
    *
    * @throws java.sql.SQLException
    * @throws javax.naming.NamingException
     * @throws com.ixtedor.common.exception.SessionException
    */
    public DefaultMagmaPlacementDAO(DBAlternativeConnection dbAltConn, UUID sessionID)
        throws SQLException, NamingException, SessionException {
        
        this.dbAltConn    = dbAltConn;
        this.sessionID    = sessionID;
        // Built before the metamodel lookup; both depend only on the session ID.
        this.dmFactory   = DataModelFactory.getModelFactory(this.sessionID);
        
        // The metamodel factory is chosen for the igneous rock class, so environment IDs are
        // resolved against that metamodel; any exception raised here escapes the constructor and
        // no instance is created.
        this.metaD2D = MetaModelDAOFactory.getDAOFactory(IKnowledgeBase.ROCK_CLASS_IGNEOUS, dbAltConn, sessionID).getMagmaPlacementEnvironmentsD2D(sessionID);
    }  
    
    @Override
    public MagmaPlacement getMagmaPlacement(PetrographicDescription pgdDescr) throws SQLException, NamingException {
        // A null description or a description without an ID gives a null idDescr, which yields an
        // empty placement without touching the database.
        Double idDescr = getPetrographicDescriptionId(pgdDescr);        
        return getMagmaPlacement(idDescr);
    }
    
    /**
     * Always returns a fresh placement from the factory; the query may return zero, one or more
     * rows, and each row's environment is passed to setEnvironment in turn, so with zero rows the
     * placement stays as the factory created it.
     */
    protected MagmaPlacement getMagmaPlacement(Double idDescr) throws SQLException, NamingException {
        MagmaPlacement magmaPlacement;
        
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        
        magmaPlacement = dmFactory.newMagmaPlacement();
        
        // Returns before any connection is requested, so a description that has not been stored
        // yet costs no database work.
        if (idDescr == null) return magmaPlacement;
        
        String strQuery = "SELECT ID_MAGMA_PLACEMENT_ENV " +
                "FROM MAGMA_PLACE_ENV_INTERP " +
                "WHERE ID_DESCR = ? "; 
        
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescr);
            rs = pstmt.executeQuery();
            
            while (rs.next()) {
                // Under JDBC a SQL NULL in ID_MAGMA_PLACEMENT_ENV reads as 0, and that 0 is what
                // the metamodel lookup receives.
                MagmaPlacementEnvironments environment = metaD2D.getMagmaPlacementEnvironmentsByID(rs.getInt("ID_MAGMA_PLACEMENT_ENV"));
                magmaPlacement.setEnvironment(environment);
            }
        } finally {
            // Resources are released in reverse order of creation: result set, statement, then the
            // connection through the helper.
            if (rs != null) {
                rs.close();
            }
            if (pstmt != null) {
                pstmt.close();
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }
        
        return magmaPlacement;
    }
    
    @Override
    public void saveMagmaPlacement(MagmaPlacement magmaPlacement) throws SQLException, NamingException {
        // The placement's parent must be a PetrographicDescription; any other parent type throws
        // ClassCastException here.
        PetrographicDescription parent = 
                (PetrographicDescription) magmaPlacement.getParent();
        
        // Null when the parent or its ID is null; the overload below then receives that null.
        Double parentId = getPetrographicDescriptionId(parent);
        
        this.saveMagmaPlacement(parentId, magmaPlacement);
    }
    
    /**
     * Acts as a hand-written upsert: a null environment deletes the description's row; otherwise a
     * SELECT decides between UPDATE and INSERT. Example: the first save with an environment
     * inserts a row, a second save updates that same row, and a later save with a null environment
     * deletes it.
     */
    protected void saveMagmaPlacement(Double magmaPlacementParentId,
                                            MagmaPlacement magmaPlacement) 
                                            throws SQLException, NamingException {
        
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            if (magmaPlacement.getEnvironment() == null) {
                String strDeleteQuery = "DELETE FROM MAGMA_PLACE_ENV_INTERP WHERE ID_DESCR = ?";
                pstmt = connData.prepareStatement(strDeleteQuery);
                // magmaPlacementParentId must be non-null here, because unboxing a null Double for
                // setDouble throws NullPointerException before the statement runs.
                pstmt.setDouble(1, magmaPlacementParentId);
                pstmt.executeUpdate();
                pstmt.close();
            } else {
                String strSelectQuery = "SELECT ID_DESCR " +
                                  "FROM MAGMA_PLACE_ENV_INTERP " +
                                  "WHERE ID_DESCR = ?";
                
                pstmt = connData.prepareStatement(strSelectQuery);
                pstmt.setDouble(1, magmaPlacementParentId);
                rs = pstmt.executeQuery();
                
                String strUpdateOrInsertQuery;
                
                // Any row for the description means a row already exists, so it is updated in
                // place rather than duplicated.
                if (rs != null && rs.next()) {
                    strUpdateOrInsertQuery = "UPDATE MAGMA_PLACE_ENV_INTERP " +
                            "SET ID_MAGMA_PLACEMENT_ENV = ? WHERE ID_DESCR = ?";
                } else {
                    strUpdateOrInsertQuery = "INSERT INTO MAGMA_PLACE_ENV_INTERP " +
                        "(ID_MAGMA_PLACEMENT_ENV, ID_DESCR ) VALUES (?, ?)";
                }
                // The SELECT's result set and statement are closed before the variable is reused
                // for the write; the finally block closes them again, which JDBC treats as a no-op
                // on closed objects.
                rs.close();
                pstmt.close();
                
                pstmt = connData.prepareStatement(strUpdateOrInsertQuery);
                
                // Both the UPDATE and INSERT strings put the environment at parameter 1 and the
                // description ID at parameter 2, so the same bindings serve either statement.
                DBHelper.setOntologyIndex(pstmt, 1,
                        magmaPlacement.getEnvironment().getEnvironmentName());
                
                pstmt.setDouble(2, magmaPlacementParentId);
                
                pstmt.executeUpdate();

                pstmt.close();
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
    }

    /**
     * Null-tolerant: gives null for a null description or a null ID object, otherwise the ID's
     * code; every public method relies on this to reach the ID-based overloads.
     */
    private static Double getPetrographicDescriptionId(PetrographicDescription pgdDescr) {
        Double idDescr;        
        
        if ((pgdDescr != null) && (pgdDescr.getPetrographicDescriptionID() != null)) {
            idDescr = pgdDescr.getPetrographicDescriptionID().getCode();
        } else {
            idDescr = null;
        }
        return idDescr;
    }
    
    @Override
    public MagmaPlacementMicroscopicEvidenceSet getMicroscopicEvidences(PetrographicDescription pgdDescr) throws SQLException, NamingException {

        // Null descriptions pass through as a null ID, which the overload answers with an empty
        // set.
        Double idDescr = getPetrographicDescriptionId(pgdDescr);
        return getMicroscopicEvidences(idDescr);
    }
    
    /**
     * Each row names an ontology attribute (ID_TERM), a value within it (PETRO_ID) and an
     * importance. Example: a row with ID_TERM 12, NR_IMPORTANCE 2 and PETRO_ID 5 loads attribute
     * 12, takes its value 5, sets that value's parent to the attribute, and adds an evidence with
     * importance 2.
     */
    protected MagmaPlacementMicroscopicEvidenceSet getMicroscopicEvidences(Double idDescr) 
            throws SQLException, NamingException {
        MagmaPlacementMicroscopicEvidenceSet microscopicEvidences;
                
        Connection connData = null;
        microscopicEvidences = dmFactory.newMagmaPlacementMicroscopicEvidenceSet();
        
        // On a null ID the set is returned exactly as the factory made it; setMicroscopicEvidences
        // is never called on this path.
        if (idDescr == null) return microscopicEvidences;
        
        List<MagmaPlacementMicroscopicEvidence> lstMicroscopicEvidences = new ArrayList<>(0);
       
        String strQuery = "SELECT ID_TERM, NR_IMPORTANCE, PETRO_ID " +
                         "FROM MAGMA_PLACE_ENV_MICRO_EVID " +
                         "WHERE ID_DESCR = ? ";

        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescr);
            rs = pstmt.executeQuery();
            
            while (rs.next()) {
                MagmaPlacementMicroscopicEvidence microscopicEvidence = dmFactory.newMagmaPlacementMicroscopicEvidence();
                Integer idTerm = rs.getInt("ID_TERM");
                Integer importance = rs.getInt("NR_IMPORTANCE");
                Integer petroID = rs.getInt("PETRO_ID");
                // The ontology is fetched through the controller's loader once for every row, not
                // once per call.
                ItfOntology itfOntology = ControllerFactory.getInstance().getOntologyLoader(sessionID).loadOntology();
                ItfOntologyAttribute itfOntoAttrib = itfOntology.loadAttributeByID(idTerm);
                OntologyDefinedValueString odvValue = itfOntoAttrib.getValueByID(petroID);
                // Setting the parent lets saveMicroscopicEvidenceSet later read the term ID back
                // through getEvidenceValue().getParent().getID().
                odvValue.setParent(itfOntoAttrib);

                microscopicEvidence.setEvidenceValue(odvValue);
                microscopicEvidence.setImportance(importance);
                
                lstMicroscopicEvidences.add(microscopicEvidence);
            }
            // Called even when no rows matched, so the set then holds an empty list.
            microscopicEvidences.setMicroscopicEvidences(lstMicroscopicEvidences);
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (pstmt != null) {
                pstmt.close();
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }
        
        return microscopicEvidences;
    }
    
    @Override
    public void saveMicroscopicEvidenceSet(MagmaPlacementMicroscopicEvidenceSet microscopicEvidences) 
            throws SQLException, NamingException {
        // The evidence set's parent must be a PetrographicDescription, or the cast throws
        // ClassCastException.
        PetrographicDescription pgdDescr =
                (PetrographicDescription) microscopicEvidences.getParent();
        
        Double parentId = getPetrographicDescriptionId(pgdDescr);
        
        this.saveMicroscopicEvidenceSet(parentId, microscopicEvidences.getMicroscopicEvidences());
    }
    
    /**
     * Replaces the stored evidences for parentId: all rows for the ID are deleted first, then one
     * row is inserted per list entry, so repeated saves never pile up duplicates and an empty list
     * leaves no rows; parentId must be non-null for setDouble.
     */
    protected void saveMicroscopicEvidenceSet(Double parentId,
            List<MagmaPlacementMicroscopicEvidence> lstMicroscopicEvidences) 
                                                throws SQLException, NamingException {
        
        Connection connData = null;
        PreparedStatement pstmt = null;
        
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            
            String strDeleteQuery = "DELETE FROM MAGMA_PLACE_ENV_MICRO_EVID WHERE ID_DESCR = ?";
            pstmt = connData.prepareStatement(strDeleteQuery);
            pstmt.setDouble(1, parentId);
            pstmt.executeUpdate();
            pstmt.close();

            for (MagmaPlacementMicroscopicEvidence microscopicEvidence :lstMicroscopicEvidences) {
                // The term ID comes from the value's parent attribute, so each evidence value must
                // have its parent set, as the read path does.
                Integer microEvidenceID = microscopicEvidence.getEvidenceValue().getParent().getID();
                Integer microEvidenceImportance = microscopicEvidence.getImportance();
                // The evidence value must be an OntologyDefinedValueIndex or this cast throws
                // ClassCastException; its index is what is stored as PETRO_ID.
                Integer microEvidenceValueID =
                        ((OntologyDefinedValueIndex) microscopicEvidence.getEvidenceValue()).getIndex();
                
                String strInsertQuery = "INSERT INTO MAGMA_PLACE_ENV_MICRO_EVID (ID_DESCR, ID_TERM, NR_IMPORTANCE, PETRO_ID) VALUES (?, ?, ?, ?)";
                pstmt = connData.prepareStatement(strInsertQuery);
                // All four columns are bound with setDouble, so the integer IDs and importance are
                // widened to double.
                pstmt.setDouble(1, parentId);
                pstmt.setDouble(2, microEvidenceID);
                pstmt.setDouble(3, microEvidenceImportance);
                pstmt.setDouble(4, microEvidenceValueID);
                pstmt.executeUpdate();
                pstmt.close();
            }            
        } finally {
            if (pstmt != null) {
                pstmt.close();
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }
    }
    
    @Override
    public List<IPetrobrIgneousMetamorphicCompositionItem> getCompositionEvidenceSet(PetrographicDescription pgdDescr) 
            throws SQLException, NamingException {
        
        // pgdDescr itself must be non-null, since getComposition is called on it below even though
        // the ID lookup tolerates null.
        Double idDescr = getPetrographicDescriptionId(pgdDescr);
        
        List<IgneousMetamorphicCompositionItem> compositionItems =
                pgdDescr.getComposition().getIgneousMetamorphicComposition().getAllItems();
        
        return getCompositionEvidenceSet(idDescr, compositionItems);
    }
    
    /**
     * Clears the seven evidence flags on every matching item, then, for each stored row, picks the
     * item at the 1-based ID_COMPOSITION, sets its ordering, raises each flag whose field's
     * attribute ID equals ID_TERM, and collects the item once. Example: a row with ID_COMPOSITION
     * 3 whose ID_TERM matches the habit's attribute gives the item at list index 2 an ordering of
     * 2 and a true habit flag. With a null idDescr the flags are untouched and the list is empty.
     */
    protected List<IPetrobrIgneousMetamorphicCompositionItem> getCompositionEvidenceSet(Double idDescr,
            List<IgneousMetamorphicCompositionItem> compositionItems) 
                throws SQLException, NamingException {
        
        Connection connData = null;
        
        List<IPetrobrIgneousMetamorphicCompositionItem> lstCompositionItems = new ArrayList<>(0);
        if (idDescr != null) {
            // clear all evidence flags before applying the stored ones
            for (IgneousMetamorphicCompositionItem compositionItem : compositionItems) {
                // Items that are not IPetrobrIgneousMetamorphicCompositionItem are skipped here; a
                // stored row that points at such an item fails the cast below with
                // ClassCastException.
                if (compositionItem instanceof IPetrobrIgneousMetamorphicCompositionItem) {
                    ((IPetrobrIgneousMetamorphicCompositionItem) compositionItem).setConstituentEvidence(false);
                    ((IPetrobrIgneousMetamorphicCompositionItem) compositionItem).setHabitEvidence(false);
                    ((IPetrobrIgneousMetamorphicCompositionItem) compositionItem).setLocationEvidence(false);
                    ((IPetrobrIgneousMetamorphicCompositionItem) compositionItem).setQualifierEvidence(false);
                    ((IPetrobrIgneousMetamorphicCompositionItem) compositionItem).setParagRelationEvidence(false);
                    ((IPetrobrIgneousMetamorphicCompositionItem) compositionItem).setParagRelConstituentEvidence(false);
                    ((IPetrobrIgneousMetamorphicCompositionItem) compositionItem).setParagRelLocationEvidence(false);
                }
            }

            String strQuery = "SELECT ID_COMPOSITION, ID_DESCR, ID_TERM, PETRO_ID " +
                    "FROM MAGMA_PLACE_ENV_COMPOS_EVID " +
                    "WHERE ID_DESCR = ? ";
            PreparedStatement pstmt = null;
            ResultSet rs = null;

            try {
                connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
                pstmt = connData.prepareStatement(strQuery);
                pstmt.setDouble(1, idDescr);
                rs = pstmt.executeQuery();

                while (rs.next()) {
                    Integer idComposition = rs.getInt("ID_COMPOSITION");
                    Integer idTerm = rs.getInt("ID_TERM");
                    Integer petroID = rs.getInt("PETRO_ID");
                    // ID_COMPOSITION is stored 1-based
                    IPetrobrIgneousMetamorphicCompositionItem compositionItem =
                            (IPetrobrIgneousMetamorphicCompositionItem) compositionItems.get(idComposition - 1);
                    // The ordering is set to the item's zero-based position in compositionItems.
                    compositionItem.setOrdering(idComposition - 1);

                    // The constituent is assumed present; the other six fields are checked for
                    // null before their attribute IDs are compared. One row can raise several
                    // flags when more than one field belongs to the same attribute.
                    if (compositionItem.getConstituent().getParent().getID() == idTerm) {
                        compositionItem.setConstituentEvidence(true);
                    }
                    if ((compositionItem.getHabit() != null) &&
                            (compositionItem.getHabit().getParent().getID() == idTerm)) {                        
                        compositionItem.setHabitEvidence(true);
                    }
                    if ((compositionItem.getLocation() != null) &&
                            (compositionItem.getLocation().getParent().getID() == idTerm)) {                        
                        compositionItem.setLocationEvidence(true);
                    }
                    if ((compositionItem.getModifier() != null) &&
                            (compositionItem.getModifier().getParent().getID() == idTerm)) {                        
                        compositionItem.setQualifierEvidence(true);
                    }
                    if ((compositionItem.getParagRelation() != null) &&
                            (compositionItem.getParagRelation().getParent().getID() == idTerm)) {                        
                        compositionItem.setParagRelationEvidence(true);
                    }
                    if ((compositionItem.getParagRelationConstituent() != null) &&
                            (compositionItem.getParagRelationConstituent().getParent().getID() == idTerm)) {                        
                        compositionItem.setParagRelConstituentEvidence(true);
                    }
                    if ((compositionItem.getParagRelationConstituentLoc() != null) &&
                            (compositionItem.getParagRelationConstituentLoc().getParent().getID() == idTerm)) {                        
                        compositionItem.setParagRelLocationEvidence(true);
                    }

                    ItfOntology itfOntology = ControllerFactory.getInstance().getOntologyLoader(sessionID).loadOntology();
                    ItfOntologyAttribute itfOntoAttrib = itfOntology.loadAttributeByID(idTerm);
                    OntologyDefinedValueString odvValue = itfOntoAttrib.getValueByID(petroID);
                    odvValue.setParent(itfOntoAttrib);

                    // Several rows can point at the same item, so contains keeps it to one entry;
                    // the list follows the order in which items first appear in the result set.
                    if (!lstCompositionItems.contains(compositionItem)) {
                        lstCompositionItems.add(compositionItem);
                    }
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
        }        
        
        return lstCompositionItems;
    }
    
    @Override
    public void saveCompositionEvidenceSet(PetrographicDescription pgdDescr)
                                                    throws SQLException, NamingException {
                                                        
        // A null description or ID gives a null parentId, and then no composition is read, so only
        // the delete below runs.
        Double parentId = getPetrographicDescriptionId(pgdDescr);
        
        List<IgneousMetamorphicCompositionItem> compositionItems;
        if (parentId != null) {
            compositionItems = 
                    pgdDescr.getComposition().getIgneousMetamorphicComposition().getAllItems();
        } else {
            compositionItems = new ArrayList<>(0);
        }
        
        this.saveCompositionEvidenceSet(parentId, compositionItems);
    }
    
    /**
     * Replaces the stored composition evidence for parentId: all rows are deleted, then one row is
     * inserted for each raised flag on each IPetrobrIgneousMetamorphicCompositionItem.
     */
    protected void saveCompositionEvidenceSet(Double parentId,
            List<IgneousMetamorphicCompositionItem> compositionItems)
                                                throws SQLException, NamingException {
        
        Connection connData = null;
        PreparedStatement pstmt = null;
        
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            String strDeleteQuery = "DELETE FROM MAGMA_PLACE_ENV_COMPOS_EVID WHERE ID_DESCR = ?";
            pstmt = connData.prepareStatement(strDeleteQuery);
            // Binding SQL NULL means the condition ID_DESCR = NULL matches no rows under SQL
            // comparison rules, so a null parent deletes nothing; with the empty list passed by
            // the public method, nothing is inserted either.
            if (parentId == null) {
                pstmt.setNull(1, Types.DOUBLE);
            } else {
                pstmt.setDouble(1, parentId);
            }
            pstmt.executeUpdate();
            pstmt.close();
            // The insert string is built once, but a new statement is prepared for every row
            // written.
            String strInsertQuery = "INSERT INTO MAGMA_PLACE_ENV_COMPOS_EVID " +
                    "(ID_COMPOSITION, ID_DESCR, ID_TERM, PETRO_ID) VALUES (?, ?, ?, ?)";

            // The seven flags are checked in a fixed order, and each raised flag writes its own
            // row. Example: an item with ordering 4 and both constituent and habit flags raised
            // writes two rows, both with ID_COMPOSITION 4, one per attribute.
            for (IgneousMetamorphicCompositionItem compositionItem :compositionItems) {
                if (compositionItem instanceof IPetrobrIgneousMetamorphicCompositionItem) {
                    if (((IPetrobrIgneousMetamorphicCompositionItem) compositionItem).isConstituentEvidence()) {
                        pstmt = connData.prepareStatement(strInsertQuery);
                        // ID_COMPOSITION is written from the item's ordering.
                        pstmt.setDouble(1, compositionItem.getOrdering());
                        pstmt.setDouble(2, parentId);
                        pstmt.setDouble(3, compositionItem.getConstituent().getParent().getID());
                        // Each evidence field must be an OntologyDefinedValueIndex, and its index
                        // is stored as PETRO_ID; the same pattern repeats for the six flags below.
                        pstmt.setDouble(4, ((OntologyDefinedValueIndex) compositionItem.getConstituent()).getIndex());
                        pstmt.executeUpdate();
                        pstmt.close();
                    }
                    if (((IPetrobrIgneousMetamorphicCompositionItem) compositionItem).isHabitEvidence()) {
                        pstmt = connData.prepareStatement(strInsertQuery);
                        pstmt.setDouble(1, compositionItem.getOrdering());
                        pstmt.setDouble(2, parentId);
                        pstmt.setDouble(3, compositionItem.getHabit().getParent().getID());
                        pstmt.setDouble(4, ((OntologyDefinedValueIndex) compositionItem.getHabit()).getIndex());
                        pstmt.executeUpdate();
                        pstmt.close();
                    }
                    if (((IPetrobrIgneousMetamorphicCompositionItem) compositionItem).isLocationEvidence()) {
                        pstmt = connData.prepareStatement(strInsertQuery);
                        pstmt.setDouble(1, compositionItem.getOrdering());
                        pstmt.setDouble(2, parentId);
                        pstmt.setDouble(3, compositionItem.getLocation().getParent().getID());
                        pstmt.setDouble(4, ((OntologyDefinedValueIndex) compositionItem.getLocation()).getIndex());
                        pstmt.executeUpdate();
                        pstmt.close();
                    }
                    if (((IPetrobrIgneousMetamorphicCompositionItem) compositionItem).isQualifierEvidence()) {
                        pstmt = connData.prepareStatement(strInsertQuery);
                        pstmt.setDouble(1, compositionItem.getOrdering());
                        pstmt.setDouble(2, parentId);
                        pstmt.setDouble(3, compositionItem.getModifier().getParent().getID());
                        pstmt.setDouble(4, ((OntologyDefinedValueIndex) compositionItem.getModifier()).getIndex());
                        pstmt.executeUpdate();
                        pstmt.close();
                    }
                    if (((IPetrobrIgneousMetamorphicCompositionItem) compositionItem).isParagRelationEvidence()) {
                        pstmt = connData.prepareStatement(strInsertQuery);
                        pstmt.setDouble(1, compositionItem.getOrdering());
                        pstmt.setDouble(2, parentId);
                        pstmt.setDouble(3, compositionItem.getParagRelation().getParent().getID());
                        pstmt.setDouble(4, ((OntologyDefinedValueIndex) compositionItem.getParagRelation()).getIndex());
                        pstmt.executeUpdate();
                        pstmt.close();
                    }
                    if (((IPetrobrIgneousMetamorphicCompositionItem) compositionItem).isParagRelConstituentEvidence()) {
                        pstmt = connData.prepareStatement(strInsertQuery);
                        pstmt.setDouble(1, compositionItem.getOrdering());
                        pstmt.setDouble(2, parentId);
                        pstmt.setDouble(3, compositionItem.getParagRelationConstituent().getParent().getID());
                        pstmt.setDouble(4, ((OntologyDefinedValueIndex) compositionItem.getParagRelationConstituent()).getIndex());
                        pstmt.executeUpdate();
                        pstmt.close();
                    }
                    if (((IPetrobrIgneousMetamorphicCompositionItem) compositionItem).isParagRelLocationEvidence()) {
                        pstmt = connData.prepareStatement(strInsertQuery);
                        pstmt.setDouble(1, compositionItem.getOrdering());
                        pstmt.setDouble(2, parentId);
                        pstmt.setDouble(3, compositionItem.getParagRelationConstituentLoc().getParent().getID());
                        pstmt.setDouble(4, ((OntologyDefinedValueIndex) compositionItem.getParagRelationConstituentLoc()).getIndex());
                        pstmt.executeUpdate();
                        pstmt.close();
                    }

                    // At this point pstmt holds the last statement prepared, which is already
                    // closed, or the closed delete statement; closing it again is a no-op under
                    // JDBC.
                    pstmt.close();
                }
            }            
        } finally {
            // Reached on success and on failure; when an insert throws before its own close, this
            // closes that statement before the connection is released.
            if (pstmt != null) {
                pstmt.close();
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }
    }

}
