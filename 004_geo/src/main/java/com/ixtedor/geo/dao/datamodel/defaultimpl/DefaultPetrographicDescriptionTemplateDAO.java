/*
 * Stores and reads description templates in THIN_PETROG_DESCR_TEMPLATE, always scoped to the rock
 * class held in intRockClass. The public save method pulls the ID object, rock class, excludable
 * flag and last edition date out of a DescriptionTemplate and passes them to the protected
 * overload. That overload checks the description's rock class against the DAO's own, inserts a row
 * under an ID from the subclass's getNextID, and writes the new code back into the ID object. The
 * name lookups and the full listing filter on the same rock class, so whatever intRockClass holds
 * decides which rows they see. Each method asks ConnectionHelper for its own connection and hands
 * it back in a finally block.
 */
package com.ixtedor.geo.dao.datamodel.defaultimpl;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.dictionary.IKnowledgeBase;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.geo.beans.IDDescription;
import com.ixtedor.geo.dao.datamodel.PetrographicDescriptionTemplateDAO;
import com.ixtedor.geo.dao.system.ItfSystemDAO;
import com.ixtedor.geo.dao.system.SystemLogDAOFactory;
import com.ixtedor.geo.model.datamodel.DataModelFactory;
import com.ixtedor.geo.model.datamodel.DescriptionTemplate;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.naming.NamingException;

public abstract class DefaultPetrographicDescriptionTemplateDAO
    implements PetrographicDescriptionTemplateDAO {

    protected ItfSystemDAO sysDAO = null;

    /**
     * Rock class this DAO works in, set to sedimentary by the constructor; it is the filter for
     * every lookup and the value written to ID_ROCK_CLASS on insert, and being protected and
     * non-final a subclass may replace it.
     */
    protected Integer intRockClass;
    
    /**
     * Passed to ConnectionHelper on every connection request; it is null when the session-only
     * constructor is used.
     */
    protected DBAlternativeConnection dbAltConn = null;
    
    protected final UUID sessionID;

    public DefaultPetrographicDescriptionTemplateDAO(UUID sessionID) {
        this(null, sessionID);
    }

    public DefaultPetrographicDescriptionTemplateDAO(
        DBAlternativeConnection dbAltConn, UUID sessionID) {
        super();
        this.dbAltConn = dbAltConn;
        this.sessionID = sessionID;
        // The system DAO is resolved once per instance from the factory for this session.
        this.sysDAO =
                SystemLogDAOFactory.getDAO(this.sessionID).getSystemDAO(this.sessionID);
      // With the default sedimentary class, a save succeeds only when the description's rock class
      // is also sedimentary.
      this.intRockClass = Integer.valueOf(IKnowledgeBase.ROCK_CLASS_SEDIMENTARY);
    }

    public void savePetrographicDescriptionTemplate(
        DescriptionTemplate descTemplate) throws GenericException {
        // The template is dereferenced here, so the later null check on descTemplate never changes
        // the outcome for a null argument.
        boolean isExcludable = descTemplate.isExcludable();
        PetrographicDescription petrDescr = null;
        if (descTemplate != null) {
            petrDescr = descTemplate.getData();
        }
        IDObject idDescr = null;
        if (petrDescr != null && petrDescr.getPetrographicDescriptionID() != null) {
            idDescr = petrDescr.getPetrographicDescriptionID();
        }
        // Stays null when the identification or its rock class is missing; with the sedimentary
        // default, a null rock class makes the compatibility check in the overload throw, because
        // systemRockClass.equals(null) is false.
        Integer rockClass = null;
        if (petrDescr != null && petrDescr.getIdentification() != null &&
            petrDescr.getIdentification().getRockClass() != null) {
            rockClass =
                  ((OntologyDefinedValueIndex)petrDescr.getIdentification().getRockClass()).getIndex();
        }
        // Rebuilt from epoch milliseconds as a java.sql.Date so it can be bound with setDate.
        Date lastEditionDate = null;
        if (petrDescr != null && petrDescr.getIdentification() != null &&
            petrDescr.getIdentification().getLastEditionDate() != null) {
            lastEditionDate =
                    new Date(petrDescr.getIdentification().getLastEditionDate().getTime());
        }
        IDObject result =
            savePetrographicDescriptionTemplate(idDescr, rockClass, isExcludable,
                                                lastEditionDate);
        // The overload returns the same ID object it was given, now carrying the new code, so this
        // stores that object back on the description.
        descTemplate.getData().setPetrographicDescriptionID(result);
    }

    /**
     * An ID object that already has a code counts as already saved and is returned unchanged
     * without touching the database; otherwise a row is inserted and its ID becomes the code.
     */
    protected IDObject savePetrographicDescriptionTemplate(
        IDObject idDescr, Integer rockClass, boolean isExcludable,
        Date lastEditionDate) throws GenericException {
        if (idDescr != null && idDescr.getCode() != null) {
            return idDescr;
        }
        Connection connData = null;
        PreparedStatement pstmt = null;
        try {
            connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);
            // The next ID is fetched before the rock class check, so getNextID still runs when the
            // save is then rejected.
            Double nextID = getNextID();
            Integer systemRockClass = this.intRockClass;
            Integer descrRockClass = rockClass;

            // Igneous/metamorphic DAOs accept only igneous or metamorphic descriptions, and
            // sedimentary DAOs accept only sedimentary ones. For example, a sedimentary DAO given
            // an igneous description makes the second clause true and throws. Any other system
            // rock class lets every description through.
            if ( (systemRockClass.equals(Integer.valueOf(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC)) && (!Integer.valueOf(IKnowledgeBase.ROCK_CLASS_IGNEOUS).equals(descrRockClass) && !Integer.valueOf(IKnowledgeBase.ROCK_CLASS_METAMORPHIC).equals(descrRockClass))) ||
                 (systemRockClass.equals(Integer.valueOf(IKnowledgeBase.ROCK_CLASS_SEDIMENTARY)) && (!systemRockClass.equals(descrRockClass)))
                 ) {
              throw new GenericException(
                  "Incompatible rock class",
                  new Exception("Incompatible rock class"));
            }
            String strQuery =
                "INSERT INTO THIN_PETROG_DESCR_TEMPLATE (ID_TEMPLATE, NM_TEMPLATE, DT_UPDATE_TEMPLATE, IN_EXCLUDABLE, ID_ROCK_CLASS) VALUES (?, ?, ?, ?, ?)";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, nextID);
            // The template name comes from the ID object, so callers must pass a non-null ID
            // object even when it has no code yet.
            pstmt.setString(2, idDescr.getName());
            pstmt.setDate(3, lastEditionDate);
            // Stored as 1 or 0; the readers below treat only 1 as excludable.
            pstmt.setInt(4, isExcludable ? 1 : 0);
            // The row is filed under the DAO's rock class rather than the description's, which
            // keeps it visible to the lookups that filter on intRockClass.
            pstmt.setDouble(5, intRockClass);
            pstmt.executeUpdate();
            // The code is set on the caller's object only after executeUpdate returns, so a failed
            // insert leaves it without a code.
            idDescr.setCode(nextID);

            ConnectionHelper.requestClose(connData, this.sessionID);
            return idDescr;
        } catch (SQLException ex) {
            // SQL and naming failures are rethrown as GenericException with the original exception
            // kept as the cause.
            throw new GenericException(ex.getMessage(), ex);
        } catch (javax.naming.NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } finally {
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException ex) {
                    throw new GenericException(ex.getMessage(), ex);
                }
            }
            ConnectionHelper.requestClose(connData, this.sessionID);
        }
    }

    /**
     * Takes the code from the template's description; if the template, its description reference
     * or the description is missing, null is passed on.
     */
    public void removePetrographicDescriptionTemplate(DescriptionTemplate descTemplate) throws SQLException,
                                                                                        javax.naming.NamingException {
        Double idDescrCode = null;
        if (descTemplate != null && descTemplate.getTemplate() != null &&
            descTemplate.getTemplate().getDescription() != null) {
            idDescrCode = descTemplate.getTemplate().getDescription().getCode();
        }
        removePetrographicDescriptionTemplate(idDescrCode);
    }

    /**
     * Deletes by ID_TEMPLATE alone, without the rock class filter the lookups use.
     */
    protected void removePetrographicDescriptionTemplate(Double idDescrCode)
        throws SQLException, javax.naming.NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        try {
            connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);
            String strQuery =
                "DELETE FROM THIN_PETROG_DESCR_TEMPLATE WHERE ID_TEMPLATE = ?  ";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescrCode);

            pstmt.executeUpdate();

        } finally {
            if (pstmt != null) {
                pstmt.close();
            }
            ConnectionHelper.requestClose(connData, this.sessionID);
        }
    }

    /**
     * Supplies the value used both as the ID_TEMPLATE key and as the code written back into the ID
     * object.
     */
    protected abstract Double getNextID() throws SQLException, javax.naming.NamingException;

    /**
     * Returns false for null or blank names, so an empty name is never reported as unique;
     * otherwise it returns true only when no row with that name exists in this DAO's rock class,
     * and a row with that name in another rock class does not count.
     */
    public boolean isUnique(String templateName) throws SQLException,
                                                      javax.naming.NamingException {

        boolean bResult = false;

        if (templateName == null)
            return false;
        if (templateName.trim().length() <= 0)
            return false;
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);

            String sqlQuery =
                "SELECT NM_TEMPLATE FROM THIN_PETROG_DESCR_TEMPLATE WHERE NM_TEMPLATE = ? AND ID_ROCK_CLASS = ?";
            pstmt = connData.prepareStatement(sqlQuery);
            pstmt.setString(1, templateName);
            pstmt.setInt(2, this.intRockClass);
            rs = pstmt.executeQuery();
            // No row means the name is free in this rock class.
            bResult = !rs.next();

            rs.close();
        } finally {
            if (pstmt != null) {
                pstmt.close();
            }
            ConnectionHelper.requestClose(connData, this.sessionID);
        }

        return bResult;
    }

    /**
     * Returns the update date of the first row matching the name in this rock class, or null for a
     * blank name or no match.
     */
    public java.util.Date getTemplateDate(String templateName) throws SQLException,
        javax.naming.NamingException {

        java.util.Date dtResult = null;

        if (templateName == null)
            return null;
        if (templateName.trim().length() <= 0)
            return null;

        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);

            String sqlQuery =
                "SELECT DT_UPDATE_TEMPLATE FROM THIN_PETROG_DESCR_TEMPLATE WHERE NM_TEMPLATE = ? AND ID_ROCK_CLASS = ?";
            pstmt = connData.prepareStatement(sqlQuery);
            pstmt.setString(1, templateName);
            pstmt.setInt(2, this.intRockClass);
            rs = pstmt.executeQuery();

            if (rs.next()) {
                dtResult = rs.getDate("DT_UPDATE_TEMPLATE");
            }

        } finally {
            if (rs != null) {
                rs.close();
            }
            if (pstmt != null) {
                pstmt.close();
            }
            ConnectionHelper.requestClose(connData, this.sessionID);
        }

        return dtResult;
    }

    /**
     * Lists every template of this DAO's rock class ordered by name, or an empty list when there
     * are none; the Integer rock class is written into the SQL text directly instead of being
     * bound.
     */
    public List<DescriptionTemplate> getAllTemplates() throws SQLException,
                                                              javax.naming.NamingException {
        List<DescriptionTemplate> lstTemplates = new ArrayList<DescriptionTemplate>();

        Connection connData = null;
        Statement stmt = null;
        ResultSet rset = null;

        try {
          connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            Double intID = null;
            String strName = null;
            java.util.Date dtUpdate = null;
            Integer rockClass = null;
            Integer intExcludable = null;
            String strWhere = " WHERE (ID_ROCK_CLASS = " + this.intRockClass +
                               ")";
            String sqlQuery =
                "SELECT ID_TEMPLATE CODE, NM_TEMPLATE NAME, DT_UPDATE_TEMPLATE, ID_ROCK_CLASS, IN_EXCLUDABLE FROM THIN_PETROG_DESCR_TEMPLATE" +
                strWhere + " ORDER BY NM_TEMPLATE";
            stmt = connData.createStatement();

            rset = stmt.executeQuery(sqlQuery);

            while (rset.next()) {
                // Under JDBC, getDouble and getInt return 0 for SQL NULL, so a NULL IN_EXCLUDABLE
                // reads as 0 and gives a non-excludable template.
                intID = rset.getDouble("CODE");
                strName = rset.getString("NAME");
                rockClass = rset.getInt("ID_ROCK_CLASS");
                dtUpdate = rset.getDate("DT_UPDATE_TEMPLATE");
                intExcludable = rset.getInt("IN_EXCLUDABLE");

                IDObject idObj = new IDObject(intID, strName);
                IDDescription idDescr =
                    new IDDescription(idObj, rockClass);
                DescriptionTemplate descTemplate =
                    DataModelFactory.getModelFactory(this.sessionID).newDescriptionTemplate(idDescr,
                                                                        dtUpdate);
                // Only the value 1 marks the template as excludable; 0 or any other value leaves
                // it non-excludable.
                if (intExcludable.equals(Integer.valueOf(1))) {
                    descTemplate.setExcludable(true);
                } else {
                    descTemplate.setExcludable(false);
                }
                lstTemplates.add(descTemplate);
            }
        } finally {
            if (rset != null) {
                rset.close();
            }
            if (stmt != null) {
                stmt.close();
            }
            ConnectionHelper.requestClose(connData, this.sessionID);
        }

        return lstTemplates;
    }

    /**
     * Returns the template with that exact name in this rock class, or null when none matches; if
     * several rows match, only the first in name order is used.
     */
    public DescriptionTemplate getTemplate(String templateName) throws SQLException,
                                                                       javax.naming.NamingException {
        DescriptionTemplate template = null;

        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rset = null;

        try {
          connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            Double intID = null;
            String strName = null;
            java.util.Date dtUpdate = null;
            Integer rockClass = null;
            Integer intExcludable = null;
            String strWhere =
                " WHERE (ID_ROCK_CLASS = ? AND NM_TEMPLATE = ?)";
            String sqlQuery =
                "SELECT ID_TEMPLATE CODE, NM_TEMPLATE NAME, DT_UPDATE_TEMPLATE, ID_ROCK_CLASS, IN_EXCLUDABLE FROM THIN_PETROG_DESCR_TEMPLATE" +
                strWhere + " ORDER BY NM_TEMPLATE";
            pstmt = connData.prepareStatement(sqlQuery);
            pstmt.setInt(1, this.intRockClass);
            pstmt.setString(2, templateName);
            rset = pstmt.executeQuery();

            if (rset.next()) {
                intID = rset.getDouble("CODE");
                strName = rset.getString("NAME");
                rockClass = rset.getInt("ID_ROCK_CLASS");
                dtUpdate = rset.getDate("DT_UPDATE_TEMPLATE");
                intExcludable = rset.getInt("IN_EXCLUDABLE");

                IDObject idObj = new IDObject(intID, strName);
                IDDescription idDescr =
                    new IDDescription(idObj, rockClass);
                template = DataModelFactory.getModelFactory(this.sessionID).newDescriptionTemplate(idDescr,
                                                                        dtUpdate);
                if (intExcludable.equals(Integer.valueOf(1))) {
                    template.setExcludable(true);
                } else {
                    template.setExcludable(false);
                }
            }
        } finally {
            if (rset != null) {
                rset.close();
            }
            if (pstmt != null) {
                pstmt.close();
            }
            ConnectionHelper.requestClose(connData, this.sessionID);
        }

        return template;
    }
}
