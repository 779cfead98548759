package com.ixtedor.geo.dao.datamodel.defaultimpl.igneousmetamorphic;

import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.dictionary.IKnowledgeBase;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultIdentificationDAO;
import com.ixtedor.geo.dao.metamodel.MetaModelDAOFactory;
import com.ixtedor.geo.dao.metamodel.MetaUsesDAO;
import com.ixtedor.geo.model.datamodel.Identification;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Default DAO class for managing data model Identification-Petrographic specialization for Metamorphic
 */
public class DefaultIdentificationMetamorphicDAO extends DefaultIdentificationDAO {

  /**
   * Constructor without database connection. It uses default database connection.
   * @param sessionID sessionID associated to accede data
   */
  public DefaultIdentificationMetamorphicDAO(UUID sessionID)
      throws SQLException, NamingException, SessionException {
    // A null alternative connection makes the superclass use the default database connection.
    this(null, sessionID);
  }

  /**
   * Constructor with database connection.
   * @param dbAltConn alternative database connection
   * @param sessionID sessionID associated to accede data
   */
  public DefaultIdentificationMetamorphicDAO(DBAlternativeConnection dbAltConn, UUID sessionID)
      throws SQLException, NamingException, SessionException {
    super(dbAltConn, sessionID);

    // MetaData2Data identification Metamorphic
    metaDAO = MetaModelDAOFactory.getDAOFactory(IKnowledgeBase.ROCK_CLASS_METAMORPHIC, dbAltConn, sessionID).
        getIdentificationD2D();
  }

  /**
   * Load Identification data
   * @param petrDescr  petrographic description related to the requested identification data
   * @return Identification data retrieved
   */
  @Override
  public Identification loadIdentification(PetrographicDescription petrDescr)
      throws SessionException, GenericException {
    // Stays null when loading fails, because the GenericException is passed to ExceptionHandler
    // and not rethrown.
    Identification identification = null;
    try {
      Double idDescr = null;
      if (petrDescr.getPetrographicDescriptionID() != null) {
        idDescr = petrDescr.getPetrographicDescriptionID().getCode();
      }
      // A description without an ID reaches the protected overload as null, which returns an
      // identification holding only the default rock class.
      identification = loadIdentification(idDescr);
    } catch (GenericException ex) {
      ExceptionHandler.process(ex, null);
    }
    return identification;
  }

  /**
   * Load Identification data
   * @param idDescr  identification data's code
   * @return Identification data retrieved
   */
  @Override
  protected Identification loadIdentification(Double idDescr) throws GenericException {
    Identification identification = dmFactory.newIdentification(sessionId);
    Connection connData = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    try {
      if (idDescr == null){
        // no stored description: only the default rock class is set
        identification.setRockClass(metaDAO.getRockClassByID(IKnowledgeBase.ROCK_CLASS_METAMORPHIC)); //HARDCODED
        // Returning here still runs the finally block, with connection, statement and result set
        // all still null.
        return identification;
      }
      connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionId);
      // retrieve THIN_PETROG_DESCR table data
      String strQuery = "SELECT ID_DESCR, NM_DESCR, TX_OBSERVATION, " +
          "NM_TYPER, NM_AUTHOR, NM_INSTITUTION, " +
          "DT_BEGIN_DESCR, DT_END_DESCR, ID_ROCK_CLASS, NM_PROJECT_NAME " +
          "FROM THIN_PETROG_DESCR WHERE ID_DESCR =  ?";
      pstmt = connData.prepareStatement(strQuery);
      pstmt.setDouble(1, idDescr);
      rs = pstmt.executeQuery();

      // At most one row is read. If none matches, the fields keep the factory defaults, but uses
      // are still loaded below.
      if (rs.next()) {
        identification.setObservation(rs.getString("TX_OBSERVATION"));
        try {
          // A date the driver cannot convert is stored as null, so one bad date does not abort the
          // whole load.
          identification.setFirstEditionDate(rs.getDate("DT_BEGIN_DESCR"));
        } catch (IllegalArgumentException iae) {
          identification.setFirstEditionDate(null);
        }
        try {
          identification.setLastEditionDate(rs.getDate("DT_END_DESCR"));
        } catch (IllegalArgumentException iae) {
          identification.setLastEditionDate(null);
        }
        // Typer
        String typer = rs.getString("NM_TYPER");
        // Only a name is stored for the typer, so the user is built with code -1.0.
        identification.setTyper(dmFactory.newDataUser(-1.0, typer));
        // institution
        String institution = rs.getString("NM_INSTITUTION");
        identification.setInstitution(institution);
        // Petrographers
        Collection<DataUser> colAuthor = new ArrayList<DataUser> ();
        String author = rs.getString("NM_AUTHOR");
        // The single NM_AUTHOR column always yields a one-element petrographer collection, even
        // when the name is null.
        colAuthor.add(dmFactory.newDataUser(-1.0,author));
        identification.setPetrographers(colAuthor);

        // Rock class composition
        identification.setRockClass(metaDAO.getRockClassByID(rs.getInt("ID_ROCK_CLASS")));
        // Project name
        identification.setProjectName(rs.getString("NM_PROJECT_NAME"));
      }
      // Uses: load it from MetaUsesDAO
      MetaUsesDAO metaUsesDAO =
          MetaModelDAOFactory.getDAOFactory(
              ((OntologyDefinedValueIndex)identification.getRockClass()).
              getIndex(), dbAltConn, sessionId).getUsesDAO();
      // Uses are keyed by description ID, and their DAO is chosen by the rock class index, so the
      // rock class must be set before this step.
      identification.setUses(metaUsesDAO.getUses(idDescr));
    } catch (SQLException ex) {
      // Checked failures are wrapped into GenericException with the original exception kept as
      // cause.
      throw new GenericException(ex.getMessage(), ex);
    } catch (NamingException ex) {
      throw new GenericException(ex.getMessage(), ex);
    } catch (SessionException ex) {
      throw new GenericException(ex.getMessage(), ex);
    } finally {
      try {
        if (rs != null)
          rs.close();
        if (pstmt != null)
          pstmt.close();
      } catch (SQLException ex) {
        throw new GenericException(ex.getMessage(), ex);
      }
      ConnectionHelper.requestClose(connData, sessionId);
    }
    return identification;
  } //loadIdentification

  /**
   * Load Identification data with new locale
   * @param petrdescr  petrographic description related to the requested identification data
   * @param loc new locale for the data
   * @return Identification data retrieved in new locale
   */
  @Override
  public Identification loadIdentification(PetrographicDescription petrdescr, Locale loc)
      throws SessionException, GenericException {
    // not implemented
    return loadIdentification(petrdescr);
  }
}
