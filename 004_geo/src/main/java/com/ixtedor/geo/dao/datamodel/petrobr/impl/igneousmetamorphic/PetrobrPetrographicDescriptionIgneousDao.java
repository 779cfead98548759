/*
 * Works like the igneous-metamorphic variant but is narrowed to rock class 1. It loads
 * descriptions through DAO factories obtained for the igneous rock class and lists or counts only
 * THIN_PETROG_DESCR rows with rock class 1. Full loads fetch the Thin and, optionally, its
 * identification, then build the description through the data model factory with an in-use flag
 * from the superclass. The query methods open a data connection through ConnectionHelper with the
 * inherited alternative connection and session ID, wrap SQL and naming failures in
 * GenericException, and close their result set and statement before requesting the connection's
 * close.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.impl.igneousmetamorphic;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.dictionary.IKnowledgeBase;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.geo.beans.IDDescription;
import com.ixtedor.geo.dao.datamodel.DataModelDAOFactory;
import com.ixtedor.geo.dao.datamodel.petrobr.impl.PetrobrPetrographicDescriptionDao;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.Thin;
import com.ixtedor.geo.model.datamodel.ThinIdentification;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrPetrographicDescriptionIgneousDao extends PetrobrPetrographicDescriptionDao {

    /**
     * Passing null as the alternative connection lets callers without one share the two-argument
     * constructor.
     */
    public PetrobrPetrographicDescriptionIgneousDao(UUID sessionID) throws SQLException, SessionException {
        this(null, sessionID);
    }

    public PetrobrPetrographicDescriptionIgneousDao(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException, SessionException {
        super(dbAltConn, sessionID);
        // This is assigned after super(...), so the igneous factory replaces any factory the
        // superclass constructor may have set and is what code reading daoFactory will use.
        daoFactory = DataModelDAOFactory.getDAOFactory(IKnowledgeBase.ROCK_CLASS_IGNEOUS, dbAltConn, sessionID);
    }

    /**Carrega toda a descrição petrográfica, seus parents e children, a
     * partir do ID da descrição.
     *
     * @param petrdescrID Identificador da descrição petrográfica
     * @param loadParent Flag indicando se se deve
     * carregar o objeto parent
     * @return Objeto da classe PetrographicDescription carregado
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     * @throws com.ixtedor.common.exception.SessionException
     * @throws com.ixtedor.common.exception.GenericException
     */
    @Override
    public PetrographicDescription loadPetrographicDescription(IDObject petrdescrID,
            boolean loadParent) throws SQLException, NamingException, SessionException, GenericException {
        PetrographicDescription petrDescr = null;
        // The Thin ID comes from the inherited getThinID, and the Thin DAO is taken from a factory
        // fetched anew for the igneous class rather than from the daoFactory field.
        Thin thin = DataModelDAOFactory.getDAOFactory(IKnowledgeBase.ROCK_CLASS_IGNEOUS, dbAltConn, sessionID).getThinDAO(sessionID).getThin(getThinID(petrdescrID));
        // The identification is read and attached to the Thin only when loadParent is true;
        // otherwise the Thin is used as getThin returned it.
        if (loadParent) {
            // Objeção: A responsabilidade de determinar o parent é do client, ou do factory?
            // Novo problema: A responsabilidade de CASTEAR é do client ou do factory?
            ThinIdentification thinIdentification = DataModelDAOFactory.getDAOFactory(IKnowledgeBase.ROCK_CLASS_IGNEOUS, dbAltConn, sessionID).getThinIdentificationDao(sessionID).getThinIdentification(thin);
            thin.setThinIdentification(thinIdentification);
        }
        // The description is built by dmFactory from the Thin and the ID. The use check is called
        // through super explicitly, so an override of verifyPetrographicDescriptionUse in a
        // subclass is bypassed here.
        petrDescr = dmFactory.newPetrographicDescription(thin, petrdescrID);
        // Verifica se a descrição petrográfica está sendo utilizada em algum outro lugar
        petrDescr.setInUse(super.verifyPetrographicDescriptionUse(petrdescrID));
        return petrDescr;
    }

    /**Retorna um array de IDDescription dado uma banco alternativo e o ID do thin.
     *
     * @param thin Thin
     * @return Idenfificadores das descrições de um thin
     * @throws com.ixtedor.common.exception.GenericException
     */
    public IDDescription[] getDescriptionIDs(IDObject thin) throws GenericException {
        IDDescription[] arResultIDs = null;
        ArrayList<IDDescription> colIDs = new ArrayList<IDDescription>();
        // A null thin returns null, not an empty array, before any connection is requested.
        if (thin == null) {
            return (null);
        }
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rset = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            // Only rock class 1 rows for the thin are selected, sorted by name. ID_ROCK_CLASS is
            // still read so each IDDescription carries it, and here it is always 1.
            String sqlQuery = "SELECT ID_DESCR CODE, NM_DESCR NAME, ID_ROCK_CLASS"
                    + " FROM THIN_PETROG_DESCR WHERE (ID_ROCK_CLASS = 1) AND ID_THIN = ? "
                    + "ORDER BY NM_DESCR";
            pstmt = connData.prepareStatement(sqlQuery);
            pstmt.setDouble(1, thin.getCode());
            rset = pstmt.executeQuery();
            while (rset.next()) {
                // getDouble and getInt give 0 for a SQL NULL column, so a missing ID becomes 0
                // rather than null.
                Double intID = rset.getDouble("CODE");
                String strName = rset.getString("NAME");
                Integer intRockClass = rset.getInt("ID_ROCK_CLASS");
                IDObject idObj = new IDObject(intID, strName);
                IDDescription idDescr = new IDDescription(idObj, intRockClass);
                colIDs.add(idDescr);
            }
            // No matching rows gives an empty array, not null.
            arResultIDs = colIDs.toArray(new IDDescription[0]);
        } catch (SQLException ex) {
            // Checked SQL and naming failures are rethrown as GenericException carrying the
            // original message and cause.
            throw (new GenericException(ex.getMessage(), ex));
        } catch (NamingException ex) {
            throw (new GenericException(ex.getMessage(), ex));
        } finally {
            try {
                if (rset!=null){
                    rset.close();
                }
                if (pstmt!=null){
                    pstmt.close();
                }
            } catch (SQLException ex) {
                throw (new GenericException(ex.getMessage(), ex));
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }
        return (arResultIDs);
    }

    /**Conta o número de descrições ígneas que existem no Petrography DB
     *
     * @return Número de descrições ígneas que existem no Petrography DB
     * @throws com.ixtedor.common.exception.GenericException
     */
    public int countDescriptions() throws GenericException {
        Connection connData = null;
        Statement stmt = null;
        ResultSet rs = null;
        // Integer.MAX_VALUE survives only if the query returns no row; a COUNT query normally
        // returns one row, so the real count replaces it.
        int intCount = Integer.MAX_VALUE;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            String sqlQuery =
                    "SELECT COUNT(ID_DESCR) FROM THIN_PETROG_DESCR WHERE (ID_ROCK_CLASS = 1)";
            stmt = connData.createStatement();
            rs = stmt.executeQuery(sqlQuery);
            if (rs.next()) {
                intCount = rs.getInt(1);
            }
            // Closing here and again in finally has no effect the second time, since JDBC close on
            // an already closed statement or result set does nothing.
            stmt.close();
            rs.close();
        } catch (SQLException ex) {
            throw (new GenericException(ex.getMessage(), ex));
        } catch (NamingException ex) {
            throw (new GenericException(ex.getMessage(), ex));
        } finally {
            try {
                if (rs!=null){
                    rs.close();
                }
                if (stmt!=null){
                    stmt.close();
                }
            } catch (SQLException ex) {
                throw (new GenericException(ex.getMessage(), ex));
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }
        return (intCount);
    }

    /**Retorna um array de IDDescription das descrições de um usuário.
     *
     * @param thin Objeto pai, Lamina
     * @param user Usuário
     * @return Array de IDDescription
     * @throws com.ixtedor.common.exception.GenericException
     */
    public IDDescription[] getDescriptionIDs(IDObject thin, DataUser user) throws GenericException {
        IDDescription[] arResultIDs = null;
        ArrayList<IDDescription> colIDs = new ArrayList<IDDescription>();
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rset = null;
        // The null check still runs before a connection is requested, so a null thin costs no
        // database access.
        if (thin == null) {
            return (null);
        }
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            // The join with PLEN_AUTHOR keeps only rock class 1 descriptions of the thin that have
            // an author row for the user. A description with several such rows for the user
            // appears once per row.
            String sqlQuery = "SELECT IDEN.ID_DESCR CODE, IDEN.NM_DESCR NAME, ID_ROCK_CLASS"
                    + " FROM THIN_PETROG_DESCR IDEN, PLEN_AUTHOR AUTH WHERE IDEN.ID_THIN = ?"
                    + " AND IDEN.ID_DESCR = AUTH.ID_DESCR AND AUTH.ID_USER = ? "
                    + " AND (ID_ROCK_CLASS = 1) ORDER BY IDEN.NM_DESCR";

            pstmt = connData.prepareStatement(sqlQuery);
            pstmt.setDouble(1, thin.getCode());
            // user must be non-null and its ID a String, as the cast requires; the ID is bound to
            // the second placeholder.
            pstmt.setString(2, (String) user.getID());
            rset = pstmt.executeQuery();
            int i = 0;
            while (rset.next()) {
                Double intID = rset.getDouble("CODE");
                String strName = rset.getString("NAME");
                Integer intRockClass = rset.getInt("ID_ROCK_CLASS");
                IDObject idObj = new IDObject(intID, strName);
                IDDescription idDescr = new IDDescription(idObj, intRockClass);
                colIDs.add(idDescr);
            }
            arResultIDs = colIDs.toArray(new IDDescription[0]);
        } catch (SQLException ex) {
            throw (new GenericException(ex.getMessage(), ex));
        } catch (NamingException ex) {
            throw (new GenericException(ex.getMessage(), ex));
        } finally {
            try {
                if (rset!=null){
                    rset.close();
                }
                if (pstmt!=null){
                    pstmt.close();
                }
            } catch (SQLException ex) {
                throw (new GenericException(ex.getMessage(), ex));
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }
        return (arResultIDs);
    }
}
