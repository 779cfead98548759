package com.ixtedor.geo.dao.datamodel.defaultimpl;

import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.model.ItfOntology;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.common.ontology.model.ItfOntologyConcept;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.dao.datamodel.PictureShapeAnnotationDAO;
import com.ixtedor.geo.model.datamodel.AnnotatedShape;
import com.ixtedor.geo.model.datamodel.Annotation;
import com.ixtedor.geo.model.datamodel.DataModelFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Default implementation of the DAO to load shape annotations associated to a petrographic
 * picture in a data access session.
 */
public class DefaultPictureShapeAnnotationDAO implements PictureShapeAnnotationDAO {
    /**
     * Shared by every load in this DAO; it is obtained once for the session in the constructor.
     */
    private final DataModelFactory dmFactory;
    private UUID sessionID;
    private DBAlternativeConnection dbAltConn;

    public DefaultPictureShapeAnnotationDAO(UUID sessionID) {
        // No alternative connection, so ConnectionHelper receives null and picks the connection
        // for the session.
        this(null, sessionID);
    }
    
    /**
     * @param dbAltConn -- an optional access to an alternative data connection, if the
     *        main database connection needs to be overriden 
     */
    
    public DefaultPictureShapeAnnotationDAO(DBAlternativeConnection dbAltConn, UUID sessionID) {
        this.dbAltConn = dbAltConn;
        this.sessionID = sessionID;
        dmFactory = DataModelFactory.getModelFactory(this.sessionID);
    }

    /**
     * Gets the annotations associated to a shape associated to a petrographic
     * picture.
     * @param idDescr -- the ID of the PetrographicDescrtipion
     * @param shape -- a sharped AnnotatedShape of the picture
     */
    @Override
    public void loadShapeAnnotation(Double idDescr, AnnotatedShape shape) throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            // Starts empty, so a shape with no stored rows ends up with an empty list rather than
            // keeping its old annotations.
            List<Annotation> lstAnnotations = new ArrayList<Annotation>();            
            String strQuery = "SELECT ID_TERM, PETRO_ID " +
                    "FROM PHOTO_SHAPE_ANNOTATION " +
                    "WHERE ID_PHOTO = ? AND ID_SHAPE = ? AND ID_DESCR = ?";
            pstmt = connData.prepareStatement(strQuery);
            // The photo comes from the shape's parent id, and the three keys bind in the same
            // order as the WHERE clause: photo, shape, description.
            pstmt.setDouble(1, shape.getParentId());
            pstmt.setInt(2, shape.getIdShape().intValue());
            pstmt.setDouble(3, idDescr);

            rs = pstmt.executeQuery();
            while (rs.next()) {                
                // getInt returns 0 when the column is SQL NULL, so a NULL term or value is looked
                // up as ID 0.
                Integer idTerm = rs.getInt("ID_TERM");
                Integer petroID = rs.getInt("PETRO_ID");
                ItfOntology itfOntology = ControllerFactory.getInstance()
                        .getOntologyLoader(sessionID).loadOntology();
                ItfOntologyAttribute itfOntoAttrib = itfOntology.loadAttributeByID(idTerm);
                ItfOntologyConcept itfOntoConcept  = itfOntoAttrib.getParent();
                OntologyDefinedValueString odvValue = itfOntoAttrib.getValueByID(petroID);
                // Each annotation takes the shape id, widened to Double, as its parent id.
                Annotation annotation = dmFactory.newAnnotation(new Double(shape.getIdShape().intValue()), itfOntoConcept, itfOntoAttrib, odvValue);
                lstAnnotations.add(annotation);
            }
            // Only reached when every row resolved; on an exception the shape keeps its previous
            // annotations.
            shape.setAnnotations(lstAnnotations);
        } finally {
            if (rs != null) { rs.close(); }
            if (pstmt != null) { pstmt.close(); }
            ConnectionHelper.requestClose(connData, sessionID);
        }
    }

    /**
     * Saves the associated shape annotations between the shape and the petrographic picture
     * @param idDescr -- the ID of the PetrographicDescrtiption
     * @param shape -- the annotated shape to save
     */
    @Override
    public void saveAnnotatedShape(Double idDescr, AnnotatedShape shape) throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;

        try {
            // Replaces rather than appends: existing rows for this photo, shape and description
            // are deleted first. With an empty annotation list, only the delete runs. The delete
            // uses its own connection, separate from the inserts below.
            removeShapeAnnotation(idDescr, shape);
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            String strQuery = "INSERT INTO PHOTO_SHAPE_ANNOTATION " +
                    "(ID_DESCR, ID_PHOTO, ID_SHAPE, ID_TERM, PETRO_ID) " +
                    "VALUES (?, ?, ?, ?, ?)";
            pstmt = connData.prepareStatement(strQuery);
            // Parameters 1 to 3 are bound once and reused for every row, because JDBC keeps bound
            // values until they are reset.
            pstmt.setDouble(1, idDescr);
            pstmt.setDouble(2, shape.getParentId());
            pstmt.setInt(3, shape.getIdShape().intValue());
            for (Annotation annot : shape.getAnnotations()) {
                pstmt.setDouble(4, annot.getOntoAttribute().getID());
                // The value must be an OntologyDefinedValueIndex, or the cast throws
                // ClassCastException. Its index is stored as PETRO_ID, the same column that
                // loadShapeAnnotation reads back through getValueByID.
                pstmt.setDouble(5, ((OntologyDefinedValueIndex)annot.getOntoValue()).getIndex().intValue() );
                pstmt.executeUpdate();
            }
        } finally {
            if (pstmt != null) { pstmt.close(); }
            ConnectionHelper.requestClose(connData, sessionID);
        }
    }

    /**
     * Removes the annotations associated to a shape for a given picture
     * @param idDescr -- the ID of the PetrographicDescription
     * @param shape -- the associated shape to what we want to remove
     * the annotations
     */
    @Override
    public void removeShapeAnnotation(Double idDescr, AnnotatedShape shape) throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;

        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            String strQuery = "DELETE FROM PHOTO_SHAPE_ANNOTATION " +
                    "WHERE ID_PHOTO = ? AND ID_SHAPE = ? AND ID_DESCR = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, shape.getParentId());
            pstmt.setInt(2, shape.getIdShape().intValue());
            pstmt.setDouble(3, idDescr);
            pstmt.executeUpdate();
        } finally {
            if (pstmt != null) { pstmt.close(); }
            ConnectionHelper.requestClose(connData, sessionID);
        }
    }

}
