/*
 * Loads and stores the additional analysis of a petrographic description: free-text observations
 * held in the ADDITIONAL_ANALYSIS table, keyed by the description's numeric ID code, plus a
 * petrophysics record handled by a PetrophysicsDAO obtained from DataModelDAOFactory. The public
 * methods take the ID code from the description, or from the analysis's parent, and pass it to
 * protected overloads that do the JDBC work. Each call requests its own data connection through
 * ConnectionHelper with the stored alternative connection and session, and hands it back in a
 * finally block. Saving is an upsert: a SELECT chooses between UPDATE and INSERT, and petrophysics
 * is saved afterwards.
 */
package com.ixtedor.geo.dao.datamodel.defaultimpl;

import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.dictionary.IKnowledgeBase;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.AdditionalAnalysisDAO;
import com.ixtedor.geo.dao.datamodel.DataModelDAOFactory;
import com.ixtedor.geo.dao.datamodel.PetrophysicsDAO;
import com.ixtedor.geo.model.datamodel.AdditionalAnalysis;
import com.ixtedor.geo.model.datamodel.DataModelFactory;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.Petrophysics;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;
import java.util.UUID;

import javax.naming.NamingException;

public class DefaultAdditionalAnalysisDAO implements AdditionalAnalysisDAO {
 
  protected UUID		            sessionId=null;
  /**
   * Null when built with the one-argument constructor; passed unchanged to ConnectionHelper and
   * DataModelDAOFactory on each call.
   */
  protected DBAlternativeConnection dbAltConn;
  protected final DataModelFactory  dmFactory;

  public DefaultAdditionalAnalysisDAO(UUID sessionID) throws SQLException  {
    this(null, sessionID);
  }
  
  public DefaultAdditionalAnalysisDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException {
    this.dbAltConn = dbAltConn;
    sessionId = sessionID;        
    // Session-bound factory that creates the AdditionalAnalysis instances returned by the read
    // path.
    dmFactory = DataModelFactory.getModelFactory(sessionId);
  }
  
  @Override
  public AdditionalAnalysis getAdditionalAnalysis(PetrographicDescription petrDescr) throws SQLException, 
  NamingException, SessionException{    
     // Stays null when the description has no ID; the overload still loads petrophysics for it but
     // skips the observations query.
     Double idDesc = null;
     if(petrDescr.getPetrographicDescriptionID() != null) {
       idDesc = petrDescr.getPetrographicDescriptionID().getCode();
     }
     AdditionalAnalysis analysis = getAdditionalAnalysis(idDesc);
     return analysis;
  } 
  
  protected AdditionalAnalysis getAdditionalAnalysis(Double idDescription)throws SQLException,
  NamingException, SessionException {
    Connection        connData = null;
    PreparedStatement pstmt    = null;
    ResultSet         rs       = null;    
    AdditionalAnalysis analysis = null;
    try{
      // The analysis is created and its petrophysics attached before the ID check, so even a null
      // ID yields an analysis with petrophysics.
      analysis = dmFactory.newAdditionalAnalysis();
      //reading petrophysics (9 is the data source type code)
      PetrophysicsDAO petroDAO = DataModelDAOFactory.getDAOFactory(Integer.valueOf(IKnowledgeBase.ROCK_CLASS_ALL), 
                 dbAltConn, sessionId).getPetrophysicsDAO(sessionId);      
      Petrophysics petrophysics = petroDAO.getPetrophysics(idDescription);
      analysis.setPetrophysics(petrophysics);
      // Links both directions, so the petrophysics can reach its owning analysis.
      petrophysics.setParent(analysis);
      
      // Returning here still runs the finally block, where nothing has been opened yet.
      if (idDescription == null) return analysis;
      connData = ConnectionHelper.requestDataConnection(dbAltConn,sessionId);
      String strQuery = "SELECT TX_OBSERVATIONS FROM ADDITIONAL_ANALYSIS WHERE ID_DESCR = ?";
      
      pstmt = connData.prepareStatement(strQuery);
      pstmt.setDouble(1,idDescription);
      
      rs = pstmt.executeQuery();
      // If several rows share the ID, the last one read sets the observations; with no row,
      // observations are left as the factory created them.
      while(rs.next()) {
        analysis.setObservations(rs.getString("TX_OBSERVATIONS"));
      }
    } finally {
      if(rs != null) rs.close();
      if(pstmt != null) pstmt.close();
      ConnectionHelper.requestClose(connData, sessionId);
    }    
    return analysis;
  }
  
  @Override
  public void saveAdditionalAnalysis(AdditionalAnalysis analysis) throws SQLException, 
  NamingException, SessionException{    
    Double idDescription = null;    
    // Assumes the parent is a PetrographicDescription; any other parent type fails this cast with
    // a ClassCastException.
    PetrographicDescription pDesc = (PetrographicDescription)analysis.getParent();
    
    if (pDesc != null && pDesc.getPetrographicDescriptionID() != null){
      idDescription  = pDesc.getPetrographicDescriptionID().getCode();
    }

    saveAdditionalAnalysis(idDescription, analysis);        
  } 
  
  protected void saveAdditionalAnalysis(Double idDescription, AdditionalAnalysis analysis) throws SQLException, 
  NamingException, SessionException{    
    Connection        connData = null;
    PreparedStatement pstmt    = null;
    ResultSet         rs       = null;    
    try{
      // Without a description ID there is no row to write, for observations or petrophysics.
      if (idDescription == null) return;
      connData = ConnectionHelper.requestDataConnection(dbAltConn,sessionId);
      String strQuery =	"SELECT ID_DESCR FROM ADDITIONAL_ANALYSIS WHERE ID_DESCR = ?";
      pstmt = connData.prepareStatement(strQuery);
      pstmt.setDouble(1,idDescription);
      rs = pstmt.executeQuery();      
      // Any existing row with this ID selects UPDATE, otherwise INSERT; e.g. ID 12.0 already
      // stored gives UPDATE … WHERE ID_DESCR = 12.0.
      if (rs != null && rs.next()) {
        //if already exists
        strQuery = "UPDATE ADDITIONAL_ANALYSIS SET "+
                   "TX_OBSERVATIONS = ? "+
                   "WHERE ID_DESCR = ?";
      } else {
         //if doesn't exist yet
         strQuery = "INSERT INTO ADDITIONAL_ANALYSIS (TX_OBSERVATIONS, ID_DESCR) "+
                    "VALUES (?, ?)";
      }
      // The lookup statement and its result are closed before pstmt is reassigned, so the first
      // statement is not left open.
      rs.close();
      pstmt.close();
      
      pstmt = connData.prepareStatement(strQuery);            
      // Both query texts put observations first and the ID second, so one set of bindings serves
      // UPDATE and INSERT.
      pstmt.setString(1,analysis.getObservations());
      pstmt.setDouble(2,idDescription);  
      
      pstmt.executeUpdate();
      
      pstmt.close();
      
      // save petrophysics
      savePetrophysics(idDescription, analysis.getPetrophysics());
      
    } finally {
      if(rs != null) rs.close();
      if(pstmt != null) pstmt.close();
      ConnectionHelper.requestClose(connData, sessionId);
    }        
  }
  
  protected void savePetrophysics(Double idDescr, Petrophysics petrophysics) 
  throws SQLException, NamingException, SessionException {             
    // A fresh PetrophysicsDAO for the all-rock-class factory is obtained per save, matching the
    // one used when reading.
    PetrophysicsDAO petroDAO = DataModelDAOFactory.getDAOFactory(Integer.valueOf(IKnowledgeBase.ROCK_CLASS_ALL), 
                dbAltConn, sessionId).getPetrophysicsDAO(sessionId);    
    petroDAO.savePetrophysics(petrophysics);                  
  }
  
  @Override
  public AdditionalAnalysis getAdditionalAnalysis(PetrographicDescription petrdescr, Locale loc) throws SQLException,
      NamingException, SessionException {
    // The locale is not used; the result is the same as the one-argument version.
    return getAdditionalAnalysis(petrdescr);
  }
}
