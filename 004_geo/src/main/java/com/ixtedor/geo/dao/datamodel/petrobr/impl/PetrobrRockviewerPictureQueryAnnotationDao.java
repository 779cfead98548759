/*
 * Saves a picture's query annotations by adding them as extra field values on the picture's
 * document in the document-base web service. For the ATLAS editor origin, the document GUID is
 * read from ATLAS_PHOTO_DESCRIPTION by photo id. For any other origin, the GUID is asked from the
 * web service, using the photo id as an integer document id. Once the GUID is known, the
 * document's current fields are fetched and the fields built from the annotations are placed after
 * them. The combined array is then sent back in one update call.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.impl;

import br.com.petrobras.basedoc.DocumentBean;
import br.com.petrobras.basedoc.DocumentIdGuidBean;
import br.com.petrobras.basedoc.FieldValueBean;

import com.ixtedor.common.annotation.AnnotationsCache;
import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.exception.WebServiceOperationException;
import com.ixtedor.common.security.ItfSessionUser;
import com.ixtedor.common.security.SessionManagement;
import com.ixtedor.docbase.ws.WebServiceHelper;
import com.ixtedor.geo.dao.datamodel.RockviewerPictureDAO;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultRockViewerPictureQueryAnnotationDAO;
import com.ixtedor.geo.dao.datamodel.petrobr.IPetrobrRockviewerPictureQueryAnnotationDao;
import com.ixtedor.geo.model.datamodel.Annotation;
import com.ixtedor.geo.util.WSRockviewerHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrRockviewerPictureQueryAnnotationDao extends DefaultRockViewerPictureQueryAnnotationDAO implements IPetrobrRockviewerPictureQueryAnnotationDao {

    public PetrobrRockviewerPictureQueryAnnotationDao(UUID sessionID) throws SQLException {
        super(sessionID);
    }

    @Override
    public List<Annotation> getQueryAnnotations(Double photoId) throws SQLException, NamingException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void saveQueryAnnotation(Annotation annot) throws GenericException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Appends the annotations to the fields of the picture's document and saves them.
     * @param annots the annotations to save
     * @param origin the origin of the picture
     * @throws GenericException 
     */
    @Override
    public void saveQueryAnnotations(List<Annotation> annots, int origin) throws GenericException {
        // An empty list returns at once, without opening a connection or calling any service; a
        // null list is not accepted here.
        if (annots.size() > 0) {
            Connection connData = null;
            PreparedStatement pstmt = null;
            ResultSet rs = null;
            try {
                // Get generic query parameter
                ItfSessionUser user = SessionManagement.getInstance().getSessionUser(sessionID);
                WSRockviewerHelper wsRvHelper = new WSRockviewerHelper(user.getUsername(), sessionID);

                WebServiceHelper wsHelper = new WebServiceHelper(user.getUsername(), sessionID);

                String docGUID;
                // Only the first annotation's parent id picks the document, so every annotation in
                // the list is written to that one picture's document.
                Double photoId = annots.get(0).getParentId();
                // Example: with the ATLAS editor origin, ID_PHOTO_DOC_VIEWER is read for the
                // photo; with another origin and photoId 1234.0, the service is asked for the GUID
                // of document 1234.
                if (origin == RockviewerPictureDAO.ATLAS_EDITOR_ORIGIN) {
                    //req the GUID
                    connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
                    String strQuery = "SELECT ID_PHOTO_DOC_VIEWER FROM ATLAS_PHOTO_DESCRIPTION WHERE ID_PHOTO = ?";
                    pstmt = connData.prepareStatement(strQuery);
                    pstmt.setDouble(1, photoId);
                    rs = pstmt.executeQuery();
                    if (rs.next()) {                        
                        //fetch the guid
                        docGUID = rs.getString("ID_PHOTO_DOC_VIEWER");
                    } else {
                        // If no description row matches, the GUID stays null and the update below
                        // is skipped, so nothing is saved and no error is raised.
                        docGUID = null;
                    }
                } else {
                    //use the doc
                    DocumentIdGuidBean[] docGUIDs = wsHelper.getDocumentGUIDs(new int[]{photoId.intValue()});
                    if (docGUIDs != null && docGUIDs.length > 0) {
                        docGUID = docGUIDs[0].getGuid();
                    } else {
                        // A null or empty answer from the service is reported as an error, unlike
                        // the database branch, where a missing row is skipped silently.
                        throw new GenericException("WebService Error", new WebServiceOperationException("WebService Error: It was not possible to get the GUID from document " + photoId.intValue()));
                    }
                }
                if (docGUID != null) {
                    DocumentBean docBean = wsHelper.getDocument(docGUID);
                    // The current fields are read through the document's numeric id taken from the
                    // fetched bean, not through the GUID.
                    FieldValueBean[] fieldValueBeans = wsHelper.getDocumentFieldsAndValues(docBean.getId());

                    List<FieldValueBean> lstAnnot = wsRvHelper.generateFieldValueByAnnotations(annots);
                    // The array is sized for the old fields followed by the new ones: 5 existing
                    // fields plus 3 annotation fields give 8 slots, old at 0..4 and new at 5..7.
                    FieldValueBean[] newFieldValues = new FieldValueBean[fieldValueBeans.length + lstAnnot.size()];
                    //copy old values
                    for (int i = 0; i < fieldValueBeans.length; i++) {
                        newFieldValues[i] = fieldValueBeans[i];
                    }
                    //attach new ones
                    int i = fieldValueBeans.length;
                    for (FieldValueBean fieldValue : lstAnnot) {
                        newFieldValues[i] = fieldValue;
                        i++;
                    }
                    // The existing values are sent back together with the new ones in a single
                    // call.
                    wsHelper.updateDocumentFields(docBean, newFieldValues);
                }
            }catch (SQLException ex) {
                // Database, naming and session failures are each wrapped in a GenericException
                // that keeps the original message and cause.
                throw new GenericException(ex.getMessage(), ex);
            } catch (NamingException ex) {
                throw new GenericException(ex.getMessage(), ex);
            } catch (SessionException ex) {
                throw new GenericException(ex.getMessage(), ex);
            } finally {
                try {
                    if (rs != null) rs.close();
                    if (pstmt != null) pstmt.close();
                } catch (SQLException ex) {
                    throw new GenericException(ex.getMessage(), ex);
                }
                // In the web-service branch no connection was opened, so connData is still null
                // when it is handed back here.
                ConnectionHelper.requestClose(connData, sessionID);
            }
        }

    }

    @Override
    public AnnotationsCache getAllConceptsUsedAnnotation() throws GenericException {
        throw new UnsupportedOperationException("The method getAllConceptsUsedAnnotation is not supported in petrobr version."); 
    }
}
