package com.ixtedor.geo.dao.datamodel.defaultimpl;

import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.model.ItfOntology;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.common.ontology.model.ItfOntologyConcept;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.dao.datamodel.RockviewerPictureShapeAnnotationDAO;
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
 * DAO that reads and writes the annotations of picture shapes.
 */
public class DefaultRockviewerPictureShapeAnnotationDAO
                implements RockviewerPictureShapeAnnotationDAO {

    /**
     * Factory used to instantiate objects.
     */
    private final DataModelFactory dmFactory;
    
    /**
     * Currently running session ID.
     */
    private final UUID sessionID;

    /**
     * Alternative DB connection to use.
     */
    private final DBAlternativeConnection dbAltConn;


    /**
     * Public constructor for this object.
     * @param sessionID Currently running session ID.
     */
    public DefaultRockviewerPictureShapeAnnotationDAO(final UUID sessionID) {
        this(null, sessionID);
    }


    /**
     * Public constructor for this object using an already provided
     * alternative DB connection.
     * @param dbAltConn Alternative DB connection.
     * @param sessionID Currently running session ID.
     */
    public DefaultRockviewerPictureShapeAnnotationDAO(
        final DBAlternativeConnection dbAltConn,
        final UUID sessionID) {
        
        this.dbAltConn = dbAltConn;
        this.sessionID = sessionID;
        
        this.dmFactory = DataModelFactory.getModelFactory(this.sessionID);
    }


    /**
     * Retrieves the shape annotations for the specified shape.
     * @param shape Shape one wants to retrieve the annotation for.
     * @return List of annotation related to the specified shape.
     * @throws SQLException SQL exception in case
     *                            something goes wrong.
     * @throws NamingException Exception in case something goes
     *                            wrong while collecting data.
     */
    @Override
    public List<Annotation>
                getShapeAnnotations(final AnnotatedShape shape)
                throws SQLException, NamingException {

        final Integer shapeId = shape.getIdShape();
        final Double shapeParentId = shape.getParentId();
        
        // The photo ID and the shape ID together identify a shape's annotation rows.
        return this.getShapeAnnotations(
            shapeId, 
            shapeParentId);

    }


    /**
     * Retrieves the shape annotations for the specified shape ID.
     * @param shapeID ID of the shape one wants to retrieve the 
     *                annotation for.
     * @param shapeParentID ID of the photo the shape belongs to.
     * @return List of annotation related to the specified shape.
     * @throws SQLException SQL exception in case
     *                            something goes wrong.
     * @throws NamingException Exception in case something goes
     *                            wrong while collecting data.
     */
    protected List<Annotation>
                getShapeAnnotations(
                    final Integer shapeID,
                    final Double shapeParentID)
                throws SQLException, NamingException {

        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        // creates the object that will be returned
        final List<Annotation> lstAnnotations =
            new ArrayList<Annotation>(0);

        try {
            // retrieves the connection
            connData =
                ConnectionHelper.
                    requestDataConnection(this.dbAltConn,
                        this.sessionID);

            // There is no ORDER BY, so the list follows whatever order the database returns rows
            // in.
            final String strQuery =
                "SELECT ID_TERM, PETRO_ID "
                + "FROM ATLAS_SHAPE_ANNOTATION "
                + "WHERE ID_PHOTO = ? AND ID_SHAPE = ?";

            // creates a prepared statement for the connection
            pstmt = connData.prepareStatement(strQuery);
            // Both IDs are unboxed when bound, so neither may be null.
            pstmt.setDouble(1, shapeParentID);
            pstmt.setInt(2, shapeID);

            // executes the query
            rs = pstmt.executeQuery();

            // paste the returned data in the object
            while (rs.next()) {

                // getInt returns 0 for SQL NULL, so a null term ID or value ID is looked up as 0.
                final Integer idTerm = rs.getInt("ID_TERM");
                final Integer petroID = rs.getInt("PETRO_ID");

                // The ontology is requested again for every row, from the loader tied to this
                // session.
                final ItfOntology itfOntology =
                    ControllerFactory.getInstance().
                    getOntologyLoader(this.sessionID).loadOntology();

                // The term ID selects the attribute, the attribute's parent is the concept, and
                // the stored value ID selects one of the attribute's defined values.
                final ItfOntologyAttribute itfOntoAttrib =
                    itfOntology.loadAttributeByID(idTerm);
                final ItfOntologyConcept itfOntoConcept =
                    itfOntoAttrib.getParent();
                final OntologyDefinedValueString odvValue =
                    itfOntoAttrib.getValueByID(petroID);

                // The annotation receives the shape ID converted to Double, not the photo ID.
                final Annotation annotation =
                    dmFactory.
                    newAnnotation(
                        new Double(shapeID),
                        itfOntoConcept,
                        itfOntoAttrib,
                        odvValue);

                lstAnnotations.add(annotation);
            }

        } finally {

            // SQLException and NamingException propagate without wrapping. Resources are closed in
            // result set, statement, connection order.
            if (rs != null) {
                rs.close();
            }

            if (pstmt != null) {
                pstmt.close();
            }

            ConnectionHelper.requestClose(connData, this.sessionID);
        }

        // returns the object
        return lstAnnotations;
    }


    /**
     * Inserts or update an annotation for the specified shape.
     * @param shape Shape to associate the annotation with.
     * @throws SQLException SQL exception in case
     *                            something goes wrong.
     * @throws NamingException Exception thrown in case an
     *                          error occurs with collecting data.
     */
    @Override
    public void saveAnnotatedShape(final AnnotatedShape shape)
                throws SQLException,
                       NamingException {
        
        final Integer shapeId = shape.getIdShape();
        final Double shapeParentId = shape.getParentId();
        final List<Annotation> annotations = shape.getAnnotations();
        
        this.saveAnnotatedShape(
            shapeId,
            shapeParentId, 
            annotations);

    }

    /**
     * This replaces all annotations of the shape by deleting the existing rows and then inserting
     * one row per annotation. An empty list leaves the shape with none. A null list throws at the
     * loop after the delete has run in the same transaction.
     */
    protected void saveAnnotatedShape(
        final Integer shapeID, 
        final Double shapeParentID,
        final List<Annotation> annotations)
        throws SQLException, NamingException {

        // The delete and the inserts use the same connection and transaction.
        Connection connData = null;
        PreparedStatement pstmt = null;
        boolean ownTransaction = false;
        boolean committed = false;

        try {

            // retrieve the connection
            connData =
                ConnectionHelper.
                    requestDataConnection(this.dbAltConn,
                        this.sessionID);

            ownTransaction = connData.getAutoCommit();
            if (ownTransaction) {
                connData.setAutoCommit(false);
            }

            // removes any previous annotations of the shape before
            // inserting the new ones
            pstmt = connData.prepareStatement(
                "DELETE FROM ATLAS_SHAPE_ANNOTATION "
                + "WHERE ID_PHOTO = ? AND ID_SHAPE = ?");
            pstmt.setDouble(1, shapeParentID);
            pstmt.setInt(2, shapeID);
            pstmt.executeUpdate();
            pstmt.close();

            final String strQuery =
                "INSERT INTO ATLAS_SHAPE_ANNOTATION "
                + "(ID_PHOTO, ID_SHAPE, ID_TERM, PETRO_ID) "
                + "VALUES (?, ?, ?, ?)";
            
            // creates a prepared statement for the connection
            pstmt = connData.prepareStatement(strQuery);
            // The photo ID and shape ID are bound once, because JDBC keeps parameter values across
            // executions. Only the term and value change per row.
            pstmt.setDouble(1, shapeParentID);
            pstmt.setInt(2, shapeID);

            for (Annotation annot :annotations) {
                pstmt.setDouble(3, annot.getOntoAttribute().getID());
                // The value must be an OntologyDefinedValueIndex, or a ClassCastException is
                // thrown. Its index is stored as PETRO_ID, the ID the reader passes to
                // getValueByID.
                pstmt.setDouble(4, ((OntologyDefinedValueIndex) annot.getOntoValue()).getIndex().intValue());
                // Each annotation gets its own statement execution, with no batching.
                pstmt.executeUpdate();
            }

            if (ownTransaction) {
                connData.commit();
                committed = true;
            }

        } finally {

            if (pstmt != null) {
                pstmt.close();
            }

            if (connData != null && ownTransaction) {
                try {
                    if (!committed) {
                        connData.rollback();
                    }
                } finally {
                    connData.setAutoCommit(true);
                }
            }

            ConnectionHelper.requestClose(connData, this.sessionID);
        }

    }


    /**
     * Remove an annotation for the specified shape.
     * @param shape Shape to remove the annotation for.
     * @throws SQLException SQL exception in case
     *                            something goes wrong.
     * @throws NamingException Exception thrown in case an
     *                          error occurs with collecting data.
     */
    @Override
    public void
                removeShapeAnnotation(final AnnotatedShape shape)
                throws SQLException, NamingException {
        
        final Integer shapeId = shape.getIdShape();
        final Double shapeParentId = shape.getParentId();
        
        this.removeShapeAnnotation(shapeId, shapeParentId);
    }


    /**
     * Remove an annotation for the specified shape.
     * @param shapeID ID of the shape to remove the annotation for.
     * @param shapeParentID ID of the photo the shape belongs to.
     * @throws SQLException SQL exception in case
     *                            something goes wrong.
     * @throws NamingException Exception thrown in case an
     *                          error occurs with collecting data.
     */
    protected void
                removeShapeAnnotation(
                    final Integer shapeID,
                    final Double shapeParentID)
                throws SQLException, NamingException {

        Connection connData = null;
        PreparedStatement pstmt = null;

        try {

            // retrieve the connection
            connData =
                ConnectionHelper.requestDataConnection(this.dbAltConn,
                    this.sessionID);

            // This removes every annotation of the shape on that photo, not a single one.
            final String strQuery =
                "DELETE FROM ATLAS_SHAPE_ANNOTATION "
                + "WHERE ID_PHOTO = ? AND ID_SHAPE = ?";
            
            // creates a prepared statement for the connection
            pstmt = connData.prepareStatement(strQuery);

            pstmt.setDouble(1, shapeParentID);
            pstmt.setInt(2, shapeID);

            // executes the query
            pstmt.executeUpdate();

        } finally {

            if (pstmt != null) {
                pstmt.close();
            }

            ConnectionHelper.requestClose(connData, this.sessionID);
        }

    }
}
