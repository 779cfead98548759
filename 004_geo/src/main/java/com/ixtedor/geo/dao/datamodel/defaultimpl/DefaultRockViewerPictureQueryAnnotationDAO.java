/*
 * Reads and writes annotations that link atlas pictures to ontology terms in ATLAS_ANNOTATION.
 * Each row holds a photo id, an attribute id (ID_TERM) and a value index (PETRO_ID). Reads resolve
 * each attribute and value through the session's ontology, together with the attribute's parent
 * concept, and return either a list of Annotation objects for one photo or an AnnotationsCache
 * built from every row. Writes insert one row per annotation. Each method requests its own
 * connection through ConnectionHelper and releases it in a finally block, so calls share only the
 * session ID, the factory and dbAltConn.
 */
package com.ixtedor.geo.dao.datamodel.defaultimpl;

import com.ixtedor.common.annotation.AnnotationsCache;
import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.model.ItfOntology;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.common.ontology.model.ItfOntologyConcept;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.dao.datamodel.RockViewerPictureQueryAnnotationDAO;
import com.ixtedor.geo.model.datamodel.Annotation;
import com.ixtedor.geo.model.datamodel.DataModelFactory;
import com.ixtedor.geo.model.datamodel.Picture;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Default implementation of an DAO to access to the annotation associated to
 * the pictures of the atlas.
 */
public class DefaultRockViewerPictureQueryAnnotationDAO implements RockViewerPictureQueryAnnotationDAO {
    private final DataModelFactory dmFactory;
    protected final UUID sessionID;
    /**
     * This class's constructor leaves this null; it is protected so a subclass can set an
     * alternative connection, which each method then passes to ConnectionHelper.
     */
    protected DBAlternativeConnection dbAltConn;

    public DefaultRockViewerPictureQueryAnnotationDAO(UUID sessionID) {
        this.sessionID = sessionID;
        dmFactory = DataModelFactory.getModelFactory(sessionID);
    }

    @Override
    public List<Annotation> getQueryAnnotations(Picture photo)
        throws SQLException, NamingException
    {
        // Delegates to the protected overload so that subclasses can query by a bare photo id.
        Double photoId = photo.getPictureID();
        return getQueryAnnotations(photoId);
    }

    protected List<Annotation> getQueryAnnotations(Double photoId) 
        throws SQLException, NamingException
    {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        // Stays empty when the photo has no annotation rows.
        List<Annotation> lstAnnotations = new ArrayList<Annotation>(0);
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            String strQuery = "SELECT ID_TERM, PETRO_ID " +
                    "FROM ATLAS_ANNOTATION " +
                    "WHERE ID_PHOTO = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, photoId);

            rs = pstmt.executeQuery();
            while (rs.next()) {
                // JDBC getInt yields 0 for a SQL NULL, so a null ID_TERM or PETRO_ID is looked up
                // as id 0.
                Integer idTerm = rs.getInt("ID_TERM");
                Integer petroID = rs.getInt("PETRO_ID");
                // The ontology is requested from the session's loader again for every row.
                ItfOntology itfOntology = ControllerFactory.getInstance()
                        .getOntologyLoader(sessionID).loadOntology();
                ItfOntologyAttribute itfOntoAttrib  = itfOntology.loadAttributeByID(idTerm);
                ItfOntologyConcept   itfOntoConcept = itfOntoAttrib.getParent();
                OntologyDefinedValueString odvValue = itfOntoAttrib.getValueByID(petroID);
                // The photo id becomes the annotation's parent id, which saveQueryAnnotation later
                // writes back as ID_PHOTO.
                Annotation annotation = dmFactory.newAnnotation(
                        photoId, itfOntoConcept, itfOntoAttrib, odvValue);
                lstAnnotations.add(annotation);
            }
        } finally {
            if (rs != null) { rs.close(); }
            if (pstmt != null) { pstmt.close(); }
            ConnectionHelper.requestClose(connData, sessionID);
        }
        return lstAnnotations;
    }

    @Override
    public void saveQueryAnnotations(List<Annotation> annots, int origin) throws GenericException {
        // Each annotation is inserted with its own connection, in list order; the first failure
        // throws and stops the loop, and the earlier annotations have already been sent.
        for (Annotation annot : annots) {
            saveQueryAnnotation(annot);
        }
    }

    @Override
    public void saveQueryAnnotation(Annotation annot) throws GenericException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            // A plain INSERT with no prior delete, so saving the same annotation twice adds a
            // second row unless the database rejects it.
            String strQuery = "INSERT INTO ATLAS_ANNOTATION " +
                    "(ID_PHOTO, ID_TERM, PETRO_ID) " +
                    "VALUES (?, ?, ?)";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, annot.getParentId());
            pstmt.setDouble(2, annot.getOntoAttribute().getID());
            // The value must be an OntologyDefinedValueIndex, or the cast throws
            // ClassCastException; its index is stored as PETRO_ID, the same id that getValueByID
            // resolves on reading.
            pstmt.setDouble(3, ((OntologyDefinedValueIndex)annot.getOntoValue()).getIndex().intValue() );
            pstmt.executeUpdate();
        } catch (SQLException ex) {
            // SQL and naming failures are rethrown as GenericException, with the original
            // exception kept as the cause.
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } finally {
            try {
                if (pstmt != null) { pstmt.close(); }
            } catch (SQLException ex) {
                throw new GenericException(ex.getMessage(), ex);
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }
    }

    @Override
    public AnnotationsCache getAllConceptsUsedAnnotation() throws GenericException {
    
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;        
        AnnotationsCache cache = new AnnotationsCache();
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            // Has no WHERE clause, so the cache covers the annotations of every atlas photo.
            String strQuery = "SELECT ID_TERM, PETRO_ID " +
                    "FROM ATLAS_ANNOTATION";
            pstmt = connData.prepareStatement(strQuery);
            rs = pstmt.executeQuery();
            while (rs.next()) {                
                Integer idTerm = rs.getInt("ID_TERM");
                Integer petroID = rs.getInt("PETRO_ID");
                ItfOntology itfOntology = ControllerFactory.getInstance()
                        .getOntologyLoader(sessionID).loadOntology();
                ItfOntologyAttribute   itfOntoAttrib = itfOntology.loadAttributeByID(idTerm);
                ItfOntologyConcept     itfOntoConcept = itfOntoAttrib.getParent();
                OntologyDefinedValueString odvsValue = itfOntoAttrib.getValueByID(petroID);
                // Adds each resolved concept, attribute and value triple to the cache.
                cache.addValue(itfOntoConcept, itfOntoAttrib, odvsValue);
            }            
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } finally {
            try {
                if (rs != null) { rs.close();}
                if (pstmt != null) { pstmt.close(); }
            } catch (SQLException ex) {
                throw new GenericException(ex.getMessage(), ex);
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }
        // Empty when ATLAS_ANNOTATION has no rows.
        return cache;   
    }
}
