/*
 * Loads the identification section of an igneous petrographic description from the
 * THIN_PETROG_DESCR row keyed by ID_DESCR. The public entry point takes the description's numeric
 * ID and delegates to the protected overload. That overload fills observation, dates, typer,
 * author, institution, rock class and project name, then loads the uses through a meta-model DAO
 * picked by the identification's rock class. A description without an ID gets only the igneous
 * rock class as a default. Failures become GenericException, which the public method hands to
 * ExceptionHandler before returning null.
 */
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
 * identification igneousmetamorphic description dao
 */
public class DefaultIdentificationIgneousDAO extends DefaultIdentificationDAO {

    public DefaultIdentificationIgneousDAO(UUID sessionID) throws SQLException, NamingException, SessionException {
        this(null, sessionID);
    }

    public DefaultIdentificationIgneousDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException, NamingException, SessionException {
        super(dbAltConn, sessionID);

        // This meta DAO is used here only for rock-class lookups by ID; the uses come later from a
        // DAO picked per loaded rock class.
        metaDAO = MetaModelDAOFactory.getDAOFactory(Integer.valueOf(IKnowledgeBase.ROCK_CLASS_IGNEOUS), dbAltConn, sessionID).getIdentificationD2D();
    }

    /** Load an Identification of a PetrographicDescription */

    @Override
    public Identification loadIdentification(PetrographicDescription petrDescr) throws SessionException, GenericException {
        // Stays null if the protected overload throws, so callers get null rather than an
        // exception on that path.
        Identification identification = null;
        try {
            Double idDescr = null;
            // A description not yet stored has no ID, and the null idDescr then takes the default
            // branch of the protected overload.
            if (petrDescr.getPetrographicDescriptionID() != null) {
                idDescr = petrDescr.getPetrographicDescriptionID().getCode();
            }

            identification = loadIdentification(idDescr);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }

        return identification;
    }

    @Override
    protected Identification loadIdentification(Double idDescr) throws GenericException {
        Identification identification = dmFactory.newIdentification(sessionId);

        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {
            // Returning here skips both the query and the uses lookup, though the finally block
            // still runs and requests closing of the still-null connection.
            if (idDescr == null) {
                //set to default rockClass, if description is new
                identification.setRockClass((OntologyDefinedValueIndex) metaDAO.getRockClassByID(IKnowledgeBase.ROCK_CLASS_IGNEOUS));

                return identification;
            }

            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionId);

            String strQuery = "SELECT ID_DESCR, NM_DESCR, TX_OBSERVATION, "
                    + "NM_TYPER, NM_AUTHOR, NM_INSTITUTION, DT_BEGIN_DESCR, DT_END_DESCR, ID_ROCK_CLASS, NM_PROJECT_NAME "
                    + "FROM THIN_PETROG_DESCR "
                    + "WHERE ID_DESCR =  ?";


            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescr);

            rs = pstmt.executeQuery();

            // Only the first matching row is read, and when none matches the identification keeps
            // the factory defaults.
            if (rs.next()) {


                identification.setObservation(rs.getString("TX_OBSERVATION"));


                // if reading a date fails, set it to null

                try {
                    // A date the driver cannot convert raises IllegalArgumentException, which is
                    // caught so that a bad date becomes null instead of failing the whole load.
                    identification.setFirstEditionDate(rs.getDate("DT_BEGIN_DESCR"));
                } catch (IllegalArgumentException iae) {
                    identification.setFirstEditionDate(null);
                }

                try {
                    identification.setLastEditionDate(rs.getDate("DT_END_DESCR"));
                } catch (IllegalArgumentException iae) {
                    identification.setLastEditionDate(null);
                }

                String typer = rs.getString("NM_TYPER");
                // Only a name is stored for the typer, so the DataUser is built from that name
                // with the ID -1.0.
                identification.setTyper(dmFactory.newDataUser(-1.0, typer));

                String institution = rs.getString("NM_INSTITUTION");
                identification.setInstitution(institution);

                // NM_AUTHOR holds a single name, so the petrographer collection always has exactly
                // one entry, even when that name is null.
                Collection<DataUser> colAuthor = new ArrayList<DataUser>();
                String author = rs.getString("NM_AUTHOR");
                colAuthor.add(dmFactory.newDataUser(-1.0, author));
                identification.setPetrographers(colAuthor);

                // getInt maps a NULL rock class to 0, and that 0 is passed to the lookup as it is.
                identification.setRockClass((OntologyDefinedValueIndex) metaDAO.getRockClassByID(rs.getInt("ID_ROCK_CLASS")));

                identification.setProjectName(rs.getString("NM_PROJECT_NAME"));
            }

            // The uses DAO is picked by the identification's own rock class index, so a
            // description stored with another class reads its uses through that class's DAO rather
            // than the igneous one.
            Integer rockClass = ((OntologyDefinedValueIndex) (identification.getRockClass())).getIndex();
            MetaUsesDAO metaUsesDAO = MetaModelDAOFactory.getDAOFactory(rockClass, dbAltConn, sessionId).getUsesDAO();
            identification.setUses(metaUsesDAO.getUses(idDescr));
        } catch (SQLException ex) {
            // Every checked failure, including SessionException, is wrapped in GenericException
            // with the original as cause.
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (SessionException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } finally {
            // Failures while closing the result set or statement are also converted to
            // GenericException.
            try {
                if (rs != null) {
                    rs.close();
                }
                if (pstmt != null) {
                    pstmt.close();
                }
            } catch (SQLException ex) {
                throw new GenericException(ex.getMessage(), ex);
            }
            ConnectionHelper.requestClose(connData, sessionId);
        }

        return identification;
    }

    @Override
    public Identification loadIdentification(PetrographicDescription petrdescr, Locale loc) throws SessionException, GenericException {
        // The locale is ignored, so the result matches the single-argument overload.
        return loadIdentification(petrdescr);
    }
}
