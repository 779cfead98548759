/*
 * Stores metamorphic petrographic descriptions in JavaDB, with a save that lets the database
 * assign each description's code. A description that already carries a code is returned untouched.
 * Otherwise a row is inserted into THIN_PETROG_DESCR, the generated key is copied onto the
 * description, and the connection is released. Only then is the description linked to the current
 * user through the security DAO factory.
 */
package com.ixtedor.geo.dao.datamodel.javadbimpl.igneousmetamorphic;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.defaultimpl.igneousmetamorphic.DefaultPetrographicDescriptionMetamorphicDAO;
import com.ixtedor.geo.dao.security.SecurityAdminDAOFactory;
import com.ixtedor.geo.model.datamodel.Thin;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.UUID;

import javax.naming.NamingException;

public class JavaDBPetrographicDescriptionMetamorphicDAO extends DefaultPetrographicDescriptionMetamorphicDAO {

    /**
     * Passes a null alternative connection to the two-argument constructor, so both forms end in
     * the same superclass setup.
     */
    public JavaDBPetrographicDescriptionMetamorphicDAO(UUID sessionID) throws SQLException, SessionException {    
        this(null, sessionID);
    }

    public JavaDBPetrographicDescriptionMetamorphicDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException, SessionException {
        super(dbAltConn, sessionID);
    }

    @Override
    protected Double getNextID() throws SQLException {
        // A constant 0.0; the save below reads the code from the generated key rather than from
        // this value.
        return new Double(0.0);
    }
    
    @Override
    public IDObject savePetrographicDescription(IDObject idDescr, Integer idRockClass, Thin thin, Date firstEditionDate)
            throws SQLException, NamingException {
        // A description that already has a code counts as saved: no row is inserted and no user
        // relation is written.
        if(idDescr != null && idDescr.getCode() != null) return idDescr;
        
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            // One system date fills both the begin and end columns, so a new description starts
            // with equal dates.
            java.sql.Date sysDate = (java.sql.Date) sysDAO.getSystemDate();
            String strQuery = "INSERT INTO THIN_PETROG_DESCR " +
                "(NM_DESCR, DT_BEGIN_DESCR, DT_END_DESCR, ID_ROCK_CLASS) " +
                "VALUES " +
                "(?, ?, ?, ?)";
            pstmt = connData.prepareStatement(strQuery, Statement.RETURN_GENERATED_KEYS);
            pstmt.setString(1, idDescr.getName());
            pstmt.setDate(2, sysDate);
            pstmt.setDate(3, sysDate);
            // The rock class goes in as a double built from its int value.
            pstmt.setDouble(4, idRockClass.intValue());
            pstmt.executeUpdate();
            
            // Get id
            // The code is the key generated for the inserted row. If none comes back, the code
            // stays unchanged.
            rs = pstmt.getGeneratedKeys();
            if(rs.next())
                idDescr.setCode(rs.getDouble(1));
        } finally {
            if(rs != null)
                rs.close();
            if(pstmt != null)
                pstmt.close();
            ConnectionHelper.requestClose(connData, sessionID);
        }
        
        // This runs only after the statement finishes without throwing and the connection is
        // closed. It goes through a separate DAO from the security factory.
        SecurityAdminDAOFactory.getDAOFactory(dbAltConn, sessionID).getManageUserDescriptionDAO(sessionID).saveRelation(usrCurrent, idDescr);
        return idDescr;
    }

}
