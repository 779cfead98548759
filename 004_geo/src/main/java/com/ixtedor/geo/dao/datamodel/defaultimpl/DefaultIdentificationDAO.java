/*
 * Loads and saves the identification part of a thin-section petrographic description: observation,
 * typer, petrographer, institution, edition dates, rock class and project name in one
 * THIN_PETROG_DESCR row keyed by the description id, plus the related uses. Public methods take a
 * description or an identification, work out the numeric id from the parent description, and
 * delegate to protected id-based methods. Those methods wrap SQL, naming and session errors in
 * GenericException, which the public side passes to ExceptionHandler. Rock class, uses and the
 * thin identification go through metamodel and datamodel DAOs; the uses DAO is picked on each call
 * from the identification's rock class index.
 */
package com.ixtedor.geo.dao.datamodel.defaultimpl;

import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.dictionary.IKnowledgeBase;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.geo.dao.datamodel.DataModelDAOFactory;
import com.ixtedor.geo.dao.datamodel.IdentificationDAO;
import com.ixtedor.geo.dao.datamodel.PetrographicDescriptionDAO;
import com.ixtedor.geo.dao.datamodel.ThinIdentificationDao;
import com.ixtedor.geo.dao.metamodel.MetaIdentificationD2D;
import com.ixtedor.geo.dao.metamodel.MetaModelDAOFactory;
import com.ixtedor.geo.dao.metamodel.MetaUsesDAO;
import com.ixtedor.geo.dao.system.ItfLogDAO;
import com.ixtedor.geo.dao.system.ItfSystemDAO;
import com.ixtedor.geo.dao.system.SystemLogDAOFactory;
import com.ixtedor.geo.model.datamodel.DataModelFactory;
import com.ixtedor.geo.model.datamodel.Identification;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.Thin;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import javax.naming.NamingException;

public class DefaultIdentificationDAO implements IdentificationDAO {

    /**
     * Resolves rock class objects from numeric ids, both the sedimentary default and the id stored
     * in a row.
     */
    protected MetaIdentificationD2D metaDAO = null;
    private PetrographicDescriptionDAO petrogDescrDAO = null;
    private ThinIdentificationDao tIdentDAO = null;
    private ItfLogDAO log = null;
    /**
     * Supplies the system date used to stamp edition dates on save.
     */
    protected ItfSystemDAO sysDAO = null;
    protected UUID sessionId;
    protected final DataModelFactory dmFactory;
    protected DBAlternativeConnection dbAltConn;

    public DefaultIdentificationDAO(UUID sessionID) throws SQLException, NamingException, SessionException {

        this(null, sessionID);
    }

    public DefaultIdentificationDAO(DBAlternativeConnection dbAltConn, UUID sessionID)
            throws SQLException, NamingException, SessionException {

        this.dbAltConn = dbAltConn;
        sessionId = sessionID;
        // The model factory creates the identification and the user objects that a load fills in.
        dmFactory = DataModelFactory.getModelFactory(sessionId);
        // Every collaborator is obtained with the sedimentary rock class key, whatever rock class
        // a stored row later turns out to have.
        metaDAO = MetaModelDAOFactory.getDAOFactory( IKnowledgeBase.ROCK_CLASS_SEDIMENTARY, dbAltConn, sessionID).getIdentificationD2D();
        petrogDescrDAO = DataModelDAOFactory.getDAOFactory( IKnowledgeBase.ROCK_CLASS_SEDIMENTARY, dbAltConn, sessionID).getPetrographicDescriptionDAO(sessionID);
        tIdentDAO = DataModelDAOFactory.getDAOFactory( IKnowledgeBase.ROCK_CLASS_SEDIMENTARY, dbAltConn, sessionID).getThinIdentificationDao(sessionID);
        log = SystemLogDAOFactory.getDAO( dbAltConn, sessionID).getLogDAO(sessionID);
        sysDAO = SystemLogDAOFactory.getDAO( dbAltConn, sessionID).getSystemDAO(sessionID);
    }

    @Override
    public Identification loadIdentification(PetrographicDescription petrDescr) throws SessionException, GenericException {

        Identification identification = null;
        try {
            Double idDescr = null;
            // A description without an id is treated as unsaved and loads with a null key.
            if (petrDescr.getPetrographicDescriptionID() != null) {

                idDescr = petrDescr.getPetrographicDescriptionID().getCode();
            }
            identification = loadIdentification(idDescr);
        } catch (GenericException ex) {

            // On failure the error goes to ExceptionHandler and, if that returns, this method
            // returns null.
            ExceptionHandler.process(ex, null);
        }
        return identification;
    }

    /**
     * Builds a new identification for the description id and fills it from the row and the uses
     * lookup; the caller gets it even when no row matched.
     */
    protected Identification loadIdentification(Double idDescr) throws GenericException {

        Identification identification = dmFactory.newIdentification(sessionId);
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        Connection connData = null;
        try {

            // Without a key no query runs: the result is a blank identification with only the
            // sedimentary rock class, and connData stays null for the close in finally.
            if (idDescr == null) {

                identification.setRockClass(metaDAO.getRockClassByID(IKnowledgeBase.ROCK_CLASS_SEDIMENTARY));
            } else {
                connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionId);
                String strQuery =
                        "SELECT ID_DESCR, NM_DESCR, TX_OBSERVATION, NM_TYPER," +
                        " NM_AUTHOR, NM_INSTITUTION, DT_BEGIN_DESCR," +
                        " DT_END_DESCR, ID_ROCK_CLASS, NM_PROJECT_NAME" +
                        " FROM THIN_PETROG_DESCR" +
                        " WHERE ID_DESCR =  ?";
                preparedStatement = connData.prepareStatement(strQuery);
                preparedStatement.setDouble(1, idDescr);
                resultSet = preparedStatement.executeQuery();

                // With no matching row the identification keeps its factory defaults, but the uses
                // lookup below still runs for this id.
                if (resultSet.next()) {

                    identification.setObservation(
                            resultSet.getString("TX_OBSERVATION"));
                    // A date that cannot be read is stored as null instead of failing the whole
                    // load; the end date below is handled the same way.
                    try {

                        identification.setFirstEditionDate(
                                resultSet.getDate("DT_BEGIN_DESCR"));
                    } catch (IllegalArgumentException ex) {

                        identification.setFirstEditionDate(null);
                    }
                    try {

                        identification.setLastEditionDate(
                                resultSet.getDate("DT_END_DESCR"));
                    } catch (IllegalArgumentException ex) {

                        identification.setLastEditionDate(null);
                    }
                    String typer = resultSet.getString("NM_TYPER");
                    // The row holds only the typer's name, so the loaded user is built with the id
                    // -1.
                    identification.setTyper(dmFactory.newDataUser(-1D, typer));

                    String institution = resultSet.getString("NM_INSTITUTION");
                    identification.setInstitution(institution);

                    // this code has to be corrected with authors primary key.
                    // the empty collection must be replaced
                    // by load method result
                    Collection<DataUser> authors = new ArrayList<DataUser>(0);
                    String author = resultSet.getString("NM_AUTHOR");
                    // The single NM_AUTHOR name becomes a one-element petrographer list, also with
                    // id -1.
                    authors.add(dmFactory.newDataUser(-1D, author));
                    identification.setPetrographers(authors);

                    // meta data
                    identification.setRockClass(metaDAO.getRockClassByID(resultSet.getInt("ID_ROCK_CLASS")));
                    identification.setProjectName(resultSet.getString("NM_PROJECT_NAME"));
                }
                // The uses DAO is chosen by the rock class index, so by this point the
                // identification must hold a rock class that is an OntologyDefinedValueIndex.
                MetaUsesDAO metaUsesDAO =
                        MetaModelDAOFactory.getDAOFactory(((OntologyDefinedValueIndex)identification.getRockClass()).getIndex(), dbAltConn, sessionId).getUsesDAO();
                // assign daughters
                identification.setUses(metaUsesDAO.getUses(idDescr));
            }
        } catch (SQLException ex) {

            // SQL, naming and session failures all leave as GenericException with the original
            // cause kept.
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {

            throw new GenericException(ex.getMessage(), ex);
        } catch (SessionException ex) {

            throw new GenericException(ex.getMessage(), ex);
        } finally {
            try {

                if (resultSet != null)
                {
                    resultSet.close();
                }
                if (preparedStatement != null)
                {
                    preparedStatement.close();
                }
            } catch (SQLException ex)
            {
                throw new GenericException(ex.getMessage(), ex);
            }
            ConnectionHelper.requestClose(connData, sessionId);
        }
        return identification;
    }

    @Override
    public void saveIdentification(Identification identification)
            throws SQLException, NamingException, SessionException {

        PetrographicDescription petrDescr =
                (PetrographicDescription) identification.getParent();
        Double idDescr;
        // A missing parent or parent id gives a null key, which makes the id-based save return
        // without writing anything.
        if (petrDescr != null && petrDescr.getPetrographicDescriptionID() != null) {

            idDescr = petrDescr.getPetrographicDescriptionID().getCode();
        } else {
            idDescr = null;
        }
        try {

            saveIdentification(idDescr, identification);
        } catch (GenericException ex) {

            // Errors are handed to ExceptionHandler rather than thrown as the declared SQL or
            // naming exceptions.
            ExceptionHandler.process(ex, null);
        }
    }

    protected void saveIdentification(Double idDescr, Identification identification) throws GenericException {

        PetrographicDescription petrDescr =
                (PetrographicDescription) identification.getParent();
        if (petrDescr == null || idDescr == null) {

            return;
        }
        // The description's parent must be a Thin, whose id and identification are written along
        // with the row.
        Thin thin = (Thin) petrDescr.getParent();
        PreparedStatement preparedStatement = null;
        Connection connData = null;
        try {

            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionId);
            // get current system date
            Date systemDate = sysDAO.getSystemDate();

            // The thin id takes the description id as its code before its name is written into
            // NR_THIN below.
            thin.getThinID().setCode(idDescr);

            // Only an existing row is updated; no row is inserted when none has this id.
            String query =
                    "UPDATE THIN_PETROG_DESCR" +
                    " SET TX_OBSERVATION = ?, NM_TYPER = ?," +
                    " DT_BEGIN_DESCR = ?, DT_END_DESCR = ?," +
                    " NR_THIN = ?, NM_AUTHOR = ?, NM_INSTITUTION = ?," +
                    " ID_ROCK_CLASS = ?, NM_PROJECT_NAME = ?" +
                    " WHERE ID_DESCR = ?";
            preparedStatement = connData.prepareStatement(query);
            preparedStatement.setString(1, identification.getObservation());
            DataUser typer = identification.getTyper();
            // A missing typer is written as SQL NULL, unlike a missing author, which becomes an
            // empty string.
            if (typer == null) {

                preparedStatement.setNull(2, Types.VARCHAR);
            } else {

                preparedStatement.setString(2, typer.getName());
            }
            java.sql.Date firstEditionDate = null;
            // The first edition date survives later saves, and only an identification without one
            // gets the system date: saved first on day 1 and again on day 5, it keeps day 1 as
            // first and gets day 5 as last.
            if (identification.getFirstEditionDate() != null) {

                // firstEdition date treatment
                firstEditionDate =
                        new java.sql.Date(identification.getFirstEditionDate().getTime());
            } else {

                firstEditionDate = new java.sql.Date(systemDate.getTime());
            }
            // The identification gets the values written, so after the call its dates match the
            // row.
            identification.setFirstEditionDate(firstEditionDate);
            java.sql.Date lastEditionDate =
                    new java.sql.Date(systemDate.getTime());
            identification.setLastEditionDate(systemDate);
            // set values
            preparedStatement.setDate(3, firstEditionDate);
            preparedStatement.setDate(4, lastEditionDate);
            preparedStatement.setString(5, thin.getThinID().getName());

            Collection<DataUser> authors = identification.getPetrographers();
            if (authors == null) {

                preparedStatement.setString(6, "");
            } else {

                if (authors.isEmpty()) {

                    preparedStatement.setString(6, "");
                } else {

                    // Only the first petrographer in the collection's iteration order is stored;
                    // with authors A and B, only A's name is written.
                    DataUser author =
                            authors.toArray(new DataUser[1])[0];
                    // A null author or a null name is written as an empty string, as are a null or
                    // empty collection.
                    if (author == null) {

                        preparedStatement.setString(6, "");
                    } else {

                        String authorName = author.getName();
                        if (authorName == null) {

                            preparedStatement.setString(6, "");
                        } else {

                            preparedStatement.setString(6, authorName);
                        }
                    }
                }
            }

            preparedStatement.setString(7, identification.getInstitution());
            // The rock class must be set and be an OntologyDefinedValueIndex, otherwise the cast
            // or the call fails before the update runs.
            preparedStatement.setInt(8, ((OntologyDefinedValueIndex)identification.getRockClass()).getIndex());
            preparedStatement.setString(9, identification.getProjectName());
            preparedStatement.setDouble(10, idDescr);

            preparedStatement.executeUpdate();

            // After the row is updated, the thin identification is saved, then the description's
            // uses, each through its own DAO.
            tIdentDAO.saveThinIdentification(thin.getThinIdentification());

            MetaUsesDAO metaUsesDAO =
                        MetaModelDAOFactory.getDAOFactory(((OntologyDefinedValueIndex)identification.getRockClass()).getIndex(), dbAltConn, sessionId).getUsesDAO();
            metaUsesDAO.saveUses(petrDescr);
        } catch (SQLException ex)
        {
            throw new GenericException(ex.getMessage(), ex);
        }
        catch(NamingException ex)
        {
            throw new GenericException(ex.getMessage(), ex);
        }
        catch(SessionException ex)
        {
            throw new GenericException(ex.getMessage(), ex);
        }
        finally
        {
            try
            {
                // The statement is closed before the connection is handed back to
                // ConnectionHelper.
                if (preparedStatement != null)
                    preparedStatement.close();
                ConnectionHelper.requestClose(connData, sessionId);
            } catch(SQLException ex)
            {
                throw new GenericException(ex.getMessage(), ex);
            }
        }
    }

    @Override
    public Identification loadIdentification(PetrographicDescription petrdescr, Locale loc) throws SessionException, GenericException {

        // The locale is not used; the load is the same as without it.
        return loadIdentification(petrdescr);
    }
}
