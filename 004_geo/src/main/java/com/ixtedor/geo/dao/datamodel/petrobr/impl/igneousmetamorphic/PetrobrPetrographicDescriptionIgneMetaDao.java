/*
 * Reads petrographic descriptions from THIN_PETROG_DESCR whose rock class is 1 or 2, building on
 * the Petrobr petrographic description DAO. Loading a full description fetches the Thin and,
 * optionally, its identification through DAO factories obtained for the igneous-metamorphic rock
 * class, then asks the data model factory for the description object. The listing and counting
 * methods each open a data connection from ConnectionHelper with the inherited alternative
 * connection and session ID. They wrap SQL and naming failures in GenericException, and close the
 * result set and statement before requesting the connection's close.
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

/**
 * Classe de acesso a dados
 */
public class PetrobrPetrographicDescriptionIgneMetaDao extends PetrobrPetrographicDescriptionDao {

    /**
     * Passing null as the alternative connection lets callers without one share the two-argument
     * constructor.
     */
    public PetrobrPetrographicDescriptionIgneMetaDao(UUID sessionID) throws SQLException, SessionException {
        this(null, sessionID);
    }

    public PetrobrPetrographicDescriptionIgneMetaDao(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException, SessionException {
        super(dbAltConn, sessionID);
        // This is assigned after super(...), so the igneous-metamorphic factory replaces any
        // factory the superclass constructor may have set and is what code reading daoFactory will
        // use.
        daoFactory = DataModelDAOFactory.getDAOFactory(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC, dbAltConn, sessionID);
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
    public PetrographicDescription loadPetrographicDescription(IDObject petrdescrID,
            boolean loadParent) throws SQLException, NamingException, SessionException, GenericException {
        PetrographicDescription petrDescr = null;
        // The Thin ID is resolved from the description ID by the inherited getThinID. A factory is
        // fetched anew for the igneous-metamorphic class rather than taken from the daoFactory
        // field.
        Thin thin = DataModelDAOFactory.getDAOFactory(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC, dbAltConn, sessionID).getThinDAO(sessionID).getThin(getThinID(petrdescrID));
        // The identification is read and attached only when loadParent is true; with false, the
        // Thin keeps whatever identification getThin gave it.
        if (loadParent) {
            // Objeção: A responsabilidade de determinar o parent é do client, ou do factory?
            // Novo problema: A responsabilidade de CASTEAR é do client ou do factory?
            ThinIdentification thinIdentification = DataModelDAOFactory.getDAOFactory(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC, dbAltConn, sessionID).getThinIdentificationDao(sessionID).getThinIdentification(thin);
            thin.setThinIdentification(thinIdentification);
        }
        // The description object is built by dmFactory from the loaded Thin and the given ID, and
        // its in-use flag is then set from the inherited use check.
        petrDescr = dmFactory.newPetrographicDescription(thin, petrdescrID);
        // Verifica se a descrição petrográfica está sendo utilizada em algum outro lugar
        petrDescr.setInUse(verifyPetrographicDescriptionUse(petrdescrID));
        return petrDescr;
    }

    /**Retorna um array de IDDescription.
     *
     * @param thin Objeto pai, Lamina
     * @return Array de IDDescription's
     * @throws com.ixtedor.common.exception.GenericException
     */
    public IDDescription[] getDescriptionIDs(IDObject thin) throws GenericException {
        IDDescription[] arResultIDs = null;
        ArrayList<IDDescription> colIDs = new ArrayList<IDDescription>();
        // A null thin returns null, not an empty array, before any connection is requested, so
        // callers must check for both.
        if (thin == null) {
            return (null);
        }
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rset = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            // Only rows for the given thin with rock class 1 or 2 are selected, sorted by name.
            // Each row's rock class is kept so callers can tell which of the two it is.
            String sqlQuery =
                    "SELECT ID_DESCR CODE, NM_DESCR NAME, ID_ROCK_CLASS FROM THIN_PETROG_DESCR WHERE ((ID_ROCK_CLASS = 1) OR (ID_ROCK_CLASS = 2)) AND ID_THIN = ? ORDER BY NM_DESCR";
            pstmt = connData.prepareStatement(sqlQuery);
            pstmt.setDouble(1, thin.getCode());
            rset = pstmt.executeQuery();
            int i = 0;
            while (rset.next()) {
                // getDouble and getInt return 0 when the column is SQL NULL, so a row with no ID
                // or rock class yields 0 rather than null.
                Double intID = rset.getDouble("CODE");
                String strName = rset.getString("NAME");
                Integer intRockClass = rset.getInt("ID_ROCK_CLASS");
                IDObject idObj = new IDObject(intID, strName);
                IDDescription idDescr = new IDDescription(idObj, intRockClass);
                colIDs.add(idDescr);
            }
            // With no matching rows the list is empty and an empty array is returned.
            arResultIDs = colIDs.toArray(new IDDescription[0]);
        } catch (SQLException ex) {
            // Both checked exception types are wrapped with their message and cause, so callers
            // handle a single GenericException.
            throw (new GenericException(ex.getMessage(), ex));
        } catch (NamingException ex) {
            throw (new GenericException(ex.getMessage(), ex));
        } finally {
            // The result set is closed before its statement, and a failure closing either is
            // rethrown as GenericException.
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
            // The connection is handed back through ConnectionHelper with the session ID rather
            // than closed on the Connection itself.
            ConnectionHelper.requestClose(connData, sessionID);
        }
        return (arResultIDs);
    }

    /**Conta o número de descrições ígneas e metamórficas que existem no Petrography DB
     *
     * @return Número de descrições ígneas e metamórficas que existem no Petrography DB
     * @throws com.ixtedor.common.exception.GenericException
     */
    public int countDescriptions() throws GenericException {
        Connection connData = null;
        Statement stmt = null;
        ResultSet rs = null;
        // Integer.MAX_VALUE is returned only if the query gives no row. A COUNT query normally
        // returns exactly one row, so the value is usually overwritten.
        int intCount = Integer.MAX_VALUE;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            // COUNT(ID_DESCR) skips rows whose ID_DESCR is null. No parameters are needed, so a
            // plain Statement is used.
            String sqlQuery =
                    "SELECT COUNT(ID_DESCR) FROM THIN_PETROG_DESCR WHERE ((ID_ROCK_CLASS = 1) OR (ID_ROCK_CLASS = 2))";
            stmt = connData.createStatement();
            rs = stmt.executeQuery(sqlQuery);
            if (rs.next()) {
                intCount = rs.getInt(1);
            }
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
     * @param user Usuario
     * @return Array de IDDescription das descrições de um usuário
     * @throws com.ixtedor.common.exception.GenericException
     */
    public IDDescription[] getDescriptionIDs(IDObject thin, DataUser user) throws GenericException {
        IDDescription[] arResultIDs = null;
        ArrayList<IDDescription> colIDs = new ArrayList<IDDescription>();
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rset = null;
        if (thin == null) {
            return (null);
        }
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            // Joining PLEN_AUTHOR on ID_DESCR keeps only descriptions for which the user has an
            // author row. A description with several such rows for the same user appears once per
            // row.
            String sqlQuery = "SELECT IDEN.ID_DESCR CODE, IDEN.NM_DESCR NAME, ID_ROCK_CLASS"
                    + " FROM THIN_PETROG_DESCR IDEN, PLEN_AUTHOR AUTH WHERE IDEN.ID_THIN = ?"
                    + " AND IDEN.ID_DESCR = AUTH.ID_DESCR AND AUTH.ID_USER = ? "
                    + " AND ((ID_ROCK_CLASS = 1) OR (ID_ROCK_CLASS = 2)) ORDER BY IDEN.NM_DESCR";

            pstmt = connData.prepareStatement(sqlQuery);
            pstmt.setDouble(1, thin.getCode());
            // user must be non-null and its ID must be a String, as the cast requires; the ID is
            // bound as the second parameter.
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
                if(pstmt!=null){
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
