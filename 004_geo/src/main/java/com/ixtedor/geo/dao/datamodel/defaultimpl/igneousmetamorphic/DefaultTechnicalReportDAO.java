/*
 * Loads and saves the single technical report linked to a petrographic description, keyed in
 * PETRO_TECHNICAL_REPORT by the description's numeric code (ID_DESCR). The public interface
 * methods extract that code from the description. They delegate to protected overloads that take
 * the raw Double and do the JDBC work. Any GenericException is handed to ExceptionHandler rather
 * than thrown to the caller. Each call opens and closes its own connection through
 * ConnectionHelper for the session given at construction.
 */
package com.ixtedor.geo.dao.datamodel.defaultimpl.igneousmetamorphic;

import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.dao.datamodel.TechnicalReportDAO;
import com.ixtedor.geo.model.datamodel.DataModelFactory;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.TechnicalReport;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class DefaultTechnicalReportDAO implements TechnicalReportDAO
{

    /**
     * Report factory obtained for this session at construction; every read starts from one of its
     * new, empty reports.
     */
    protected final DataModelFactory dmFactory;
    /**
     * May be null, since the one-argument constructor passes null; it is handed unchanged to
     * ConnectionHelper on every connection request.
     */
    protected final DBAlternativeConnection dbAltConn;
    private final UUID sessionID;

    public DefaultTechnicalReportDAO(UUID sessionID) throws SQLException, NamingException
    {
        this(null, sessionID);
    }

    public DefaultTechnicalReportDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException, NamingException
    {
        this.dbAltConn = dbAltConn;
        this.sessionID = sessionID;
        this.dmFactory = DataModelFactory.getModelFactory(this.sessionID);
    }
    @Override
    public TechnicalReport getTechnicalReport(PetrographicDescription petrDescr) throws SQLException, NamingException
    {
        try
        {
            // Stays null when the description has no ID, so the overload below returns an empty
            // report without touching the database.
            Double idDescr = null;
            if (petrDescr.getPetrographicDescriptionID() != null)
                idDescr = petrDescr.getPetrographicDescriptionID().getCode();
            TechnicalReport technicalReport = getTechnicalReport(idDescr);
            return technicalReport;
        }
        catch (GenericException ex)
        {
            // The error is reported through ExceptionHandler and turned into a null result.
            // Callers must therefore tell null (failure) apart from an empty report (no ID or no
            // stored row).
            ExceptionHandler.process(ex, null);
            return null;
        }
    }
    protected TechnicalReport getTechnicalReport(Double idDescr) throws GenericException
    {
        Connection connData = null;
        // Created before the null check so that even a description without an ID yields a
        // non-null, empty report.
        TechnicalReport technicalReport = dmFactory.newTechnicalReport();
        if (idDescr == null)
            return technicalReport;
        
        String strQuery = "SELECT NR_NUMBER, TX_CONTENT FROM PETRO_TECHNICAL_REPORT WHERE ID_DESCR = ? ";
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try
        {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescr);
            rs = pstmt.executeQuery();
            // If several rows share the same ID_DESCR, each overwrites the previous one, so the
            // last row returned wins; with no rows the report keeps its empty state.
            while (rs.next())
            {
                String number = rs.getString("NR_NUMBER");
                String content = rs.getString("TX_CONTENT");
                
                technicalReport.setNumber(number);
                technicalReport.setContent(content);
            }
        }
        catch (SQLException ex)
        {
            throw new GenericException(ex.getMessage(), ex);
        }
        catch (NamingException ex)
        {
            throw new GenericException(ex.getMessage(), ex);
        }
        finally
        {
            // Closes in reverse order of opening. connData can still be null here if the
            // connection request itself failed, and it is passed to requestClose as is.
            try
            {
                if(rs!=null) 
                    rs.close();
                if (pstmt != null)
                    pstmt.close();
                ConnectionHelper.requestClose(connData, sessionID);
            }
            catch (SQLException ex)
            {
                throw new GenericException(ex.getMessage(), ex);
            }
        }
        return technicalReport;
    }
    @Override
    public void saveTechnicalReport(TechnicalReport technicalReport) throws SQLException, NamingException
    {
        Double idDescr = null;
        // The report's parent is cast to PetrographicDescription. A null parent or a null ID
        // leaves idDescr null, which makes the save a no-op.
        PetrographicDescription petrDescr = (PetrographicDescription)technicalReport.getParent();
        if(petrDescr != null && petrDescr.getPetrographicDescriptionID() != null)
            idDescr = petrDescr.getPetrographicDescriptionID().getCode();
        
        try {
            saveTechnicalReport(idDescr, technicalReport);
        }
        catch (GenericException ex)
        {
            // The failure is processed and swallowed, so the caller gets no exception when the
            // save did not happen.
            ExceptionHandler.process(ex, null);
        }
    }    
    
    /**
     * Replaces rather than updates: it deletes any existing row for idDescr, then inserts a new
     * one only when the report number is non-blank. A number of null or "  " therefore clears the
     * stored report and writes nothing back.
     */
    protected void saveTechnicalReport(Double idDescr, TechnicalReport technicalReport) throws GenericException
    {
        Connection connData = null;
        if (idDescr == null)
            return;
        PreparedStatement pstmt = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            String strQuery = "DELETE FROM PETRO_TECHNICAL_REPORT WHERE ID_DESCR = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescr);
            pstmt.executeUpdate();

            // Closed here because pstmt is reassigned for the insert; the finally block only sees
            // whichever statement the variable holds last.
            pstmt.close();
            
            if (technicalReport.getNumber() != null && !technicalReport.getNumber().trim().equals(""))
            {
                String number = technicalReport.getNumber();
                String content = technicalReport.getContent();

                strQuery = "INSERT INTO PETRO_TECHNICAL_REPORT (ID_DESCR, NR_NUMBER, TX_CONTENT) VALUES (?, ?, ?)";

                pstmt = connData.prepareStatement(strQuery);
                pstmt.setDouble(1, idDescr);
                pstmt.setString(2, number);
                pstmt.setString(3, content);
                pstmt.executeUpdate();

                pstmt.close();
            }
        }
        catch (SQLException ex)
        {
            throw new GenericException(ex.getMessage(), ex);
        }
        catch (NamingException ex)
        {
            throw new GenericException(ex.getMessage(), ex);
        }
        finally
        {
            try
            {
                if (pstmt != null)
                    pstmt.close();
                ConnectionHelper.requestClose(connData, sessionID);
            }
            catch (SQLException ex)
            {
                throw new GenericException(ex.getMessage(), ex);
            }
        }
    }
    
    
}
