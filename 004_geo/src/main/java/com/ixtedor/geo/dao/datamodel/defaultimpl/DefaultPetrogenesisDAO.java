/*
 * Reads and writes the protolith of a petrographic description, stored in METAMORPHIC_PROTOLITH
 * rows keyed by ID_DESCR. The constructor obtains a meta-model lookup for the igneous/metamorphic
 * rock class, and loading uses it to turn the stored protolith ID into an ontology value. The
 * public methods pull the description ID (and, for loading, the rock class index) from the
 * description and pass them to protected overloads that do the JDBC work. A null description ID
 * means nothing is stored yet: loading then returns an empty Petrogenesis and saving does nothing.
 */
package com.ixtedor.geo.dao.datamodel.defaultimpl;

import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.db.DBHelper;
import com.ixtedor.common.dictionary.IKnowledgeBase;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.dao.datamodel.PetrogenesisDAO;
import com.ixtedor.geo.dao.metamodel.MetaModelDAOFactory;
import com.ixtedor.geo.dao.metamodel.MetaPetrogenesisD2D;
import com.ixtedor.geo.model.datamodel.DataModelFactory;
import com.ixtedor.geo.model.datamodel.Petrogenesis;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

/***************************************************************************************************
 * Description: Default implementation of 'PetrogenesisDAO' 
 ***************************************************************************************************
 */
public class DefaultPetrogenesisDAO implements PetrogenesisDAO {

    /**
     * Lookup from protolith IDs to ontology values, fixed at construction for the
     * igneous/metamorphic rock class.
     */
    private final MetaPetrogenesisD2D metaDAO;
    protected final UUID sessionID;
    protected final DataModelFactory dmFactory;
    protected final DBAlternativeConnection dbAltConn;

    /**
     * Same as the two-argument constructor with no alternative connection.
     */
    public DefaultPetrogenesisDAO(UUID sessionID)
        throws SQLException, NamingException, SessionException {
        this(null, sessionID);
    }

    public DefaultPetrogenesisDAO(DBAlternativeConnection dbAltConn, UUID sessionID)
        throws SQLException, NamingException, SessionException {
        this.dbAltConn = dbAltConn;
        this.sessionID = sessionID;
        this.dmFactory = DataModelFactory.getModelFactory(this.sessionID);

        // Load meta model implementation
        this.metaDAO = MetaModelDAOFactory.getDAOFactory(Integer.valueOf(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC), 
                                                         this.dbAltConn, this.sessionID).getPetrogenesisD2D();
    }

    /**
     * Retrieve Petrogenesis data from database
     *
     * @param   petrDescr   Petrographic description (caller)
     * @return  Petrogenesis 
     * @throws  SQLException    Database problem
     */
    @Override
    public Petrogenesis getPetrogenesis(PetrographicDescription petrDescr) 
        throws SQLException, NamingException {

        // Identification and rock class are dereferenced without a check, and the rock class must
        // be an OntologyDefinedValueIndex; its index chooses what dmFactory creates.
        Integer idRockClass = 
            ((OntologyDefinedValueIndex)petrDescr.getIdentification().getRockClass()).getIndex();
        // Stays null for a description without an ID, which makes the overload below skip the
        // database.
        Double idDescr = null;
        if (petrDescr.getPetrographicDescriptionID() != null)
            idDescr = petrDescr.getPetrographicDescriptionID().getCode();

        Petrogenesis petrogenesis = this.getPetrogenesis(idDescr, idRockClass);

        return petrogenesis;
    }

    /**
     * For example, a null idDescr returns a fresh Petrogenesis for the rock class without
     * requesting a connection.
     */
    protected Petrogenesis getPetrogenesis(Double idDescr, Integer idRockClass) 
        throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        Petrogenesis petrogenesis = this.dmFactory.newPetrogenesis(idRockClass);
        if (idDescr == null) return petrogenesis;

        try {
            // Request database connection
            connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);

            String strQuery = "SELECT ID_DESCR, ID_PROTOLITH FROM METAMORPHIC_PROTOLITH WHERE ID_DESCR = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescr);

            rs = pstmt.executeQuery();
            // Only the first matching row is read. A NULL ID_PROTOLITH comes back as 0 from getInt
            // and is still passed to the lookup.
            if (rs.next()) {
                Integer intProtolithID = rs.getInt("ID_PROTOLITH");
                OntologyDefinedValueString odvProtolith = this.metaDAO.getProtolithByID(intProtolithID);
                petrogenesis.setProtolith(odvProtolith);
            }
        } finally {
            if (rs != null) rs.close();
            if (pstmt != null) pstmt.close();
            ConnectionHelper.requestClose(connData, this.sessionID);
        }

        return petrogenesis;
    }

    /**
     * Save Petrogenesis data to database 
     *
     * @param   petrogenesis     Petrogenesis
     * @throws  SQLException         Database problem
     */
    @Override
    public void savePetrogenesis(Petrogenesis petrogenesis) throws SQLException, NamingException {

        Double idDescr = null;
        // The parent is cast without a type check; a missing parent or ID leaves idDescr null, so
        // the save below does nothing.
        PetrographicDescription petrDescr = (PetrographicDescription) petrogenesis.getParent();
        if (petrDescr != null && petrDescr.getPetrographicDescriptionID() != null)
            idDescr = petrDescr.getPetrographicDescriptionID().getCode();
        this.savePetrogenesis(idDescr, petrogenesis);
    }

    protected void savePetrogenesis(Double idDescr, Petrogenesis petrogenesis) 
        throws SQLException, NamingException {

        Connection connData = null;
        PreparedStatement pstmt = null;
        // Checked before the try block, so no connection is requested for an unsaved description.
        if (idDescr == null) return;

        try {
            // Request database connection
            connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);

            // Existing rows are deleted first, so saving a Petrogenesis without a protolith clears
            // the stored one, and a re-save never adds a second row.
            String strQuery = "DELETE FROM METAMORPHIC_PROTOLITH WHERE ID_DESCR = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescr);
            pstmt.executeUpdate();
            pstmt.close();

            // Returning here still runs the finally block, which returns the connection; pstmt is
            // already closed, and closing it again has no effect in JDBC.
            if (petrogenesis == null || petrogenesis.getProtolith() == null) return;

            strQuery = "INSERT INTO METAMORPHIC_PROTOLITH (ID_PROTOLITH, ID_DESCR) VALUES (?, ?)";
            pstmt = connData.prepareStatement(strQuery);
            DBHelper.setOntologyIndex(pstmt, 1, petrogenesis.getProtolith());
            pstmt.setDouble(2, idDescr);
            pstmt.executeUpdate();

            pstmt.close();
        } finally {
            // Returns the connection through ConnectionHelper even when the delete or insert
            // throws.
            if (pstmt != null) pstmt.close();
            ConnectionHelper.requestClose(connData, this.sessionID);
        }
    }
}
