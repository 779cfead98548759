/*
 * Each public method calls connect(), which records one opening through WebServiceConnect and
 * WebServiceManager and takes the session's DocumentWebService. It then makes a single remote
 * call, and stopWebService in finally takes the opening back on every path. Helpers and other
 * callers on the same session share one connection, counted in WebServiceManager, so it stays open
 * until the last of their openings is closed. Field lookup failures and RemoteExceptions reach the
 * caller as GenericException.
 */
package com.ixtedor.docbase.ws;

import br.com.petrobras.basedoc.DocumentBean;
import br.com.petrobras.basedoc.DocumentIdGuidBean;
import br.com.petrobras.basedoc.DocumentWebService;
import br.com.petrobras.basedoc.FieldBean;
import br.com.petrobras.basedoc.FieldValueBean;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.WebServiceOperationException;
import com.ixtedor.geo.i18n.I18NProviderGeo;

import java.rmi.RemoteException;
import java.util.ResourceBundle;
import java.util.UUID;

/**
 * Document base operations for one user of a session. Each call opens the session's connection
 * for itself and closes it again; a RemoteException is rethrown as a GenericException with the
 * same message and the original as cause.
 */
public class WebServiceHelper {

    /**
     * Loaded once for all helpers, with the bundle's default locale.
     */
    private static ResourceBundle rsbMsgs = I18NProviderGeo.getInstance().getBundle();
    private final String userName;
    private final UUID sessionID;
    /**
     * Counts only this helper's openings, so stopping never closes an opening made by someone else
     * on the session.
     */
    private final WebServiceConnect wsConnect;

    public WebServiceHelper(String userName, UUID sessionID) {
        this.userName = userName;
        this.sessionID = sessionID;
        this.wsConnect = new WebServiceConnect(sessionID);
    }

    private DocumentWebService connect() {
        // If opening throws, no opening is counted, so the stop in the caller's finally does
        // nothing and the count stays balanced.
        wsConnect.startWebService(WSParametersBuilder.getParameters(sessionID, EnumSystemID.SYSTEM_ROCKVIEWER, userName));
        return WebServiceManager.getDocumentWebService(sessionID);
    }

    /**
     * The field of the atlas category whose name is the ontology name.
     */
    public CustomField getCustomFieldByOntologyName(String ontologyName) throws GenericException {
        try {
            // The first field whose name equals the ontology name exactly (case-sensitive) is
            // returned.
            for (FieldBean field : connect().getCategoryFields(WebServiceParams.ATLAS_CATEGORY_ID)) {
                if (field.getName().equals(ontologyName)) {
                    return new CustomField(field.getName(), field.getId());
                }
            }
            // This is not a RemoteException, so it skips the catch below, and the connection is
            // still closed by finally.
            throw new GenericException(rsbMsgs.getString("WS_Field_Not_Exists"), new WebServiceOperationException("WebService Error: Field " + ontologyName + " does not exist at document base"));
        } catch (RemoteException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } finally {
            // Runs on success, on a match, on not found and on a remote failure alike.
            wsConnect.stopWebService();
        }
    }

    public DocumentBean getDocument(String guid) throws GenericException {
        try {
            return connect().getDocumentByGuid(guid);
        } catch (RemoteException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } finally {
            wsConnect.stopWebService();
        }
    }

    public DocumentBean getDocument(int documentId) throws GenericException {
        try {
            return connect().getDocument(documentId);
        } catch (RemoteException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } finally {
            wsConnect.stopWebService();
        }
    }

    public FieldValueBean[] getDocumentFieldsAndValues(Integer documentId) throws GenericException {
        try {
            return connect().getDocumentFieldValue(documentId);
        } catch (RemoteException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } finally {
            wsConnect.stopWebService();
        }
    }

    /**
     * The GUIDs of the given documents; documents that do not exist are left out.
     */
    public DocumentIdGuidBean[] getDocumentGUIDs(int[] documentIds) throws GenericException {
        try {
            return connect().getDocumentIdGuid(documentIds);
        } catch (RemoteException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } finally {
            wsConnect.stopWebService();
        }
    }

    /**
     * Replaces the field values of the document with the given ones.
     */
    public void updateDocumentFields(DocumentBean document, FieldValueBean[] fieldValues) throws GenericException {
        try {
            // Only the document's id is sent; the other fields of the bean are not read.
            connect().updateDocumentFieldValue(document.getId(), fieldValues);
        } catch (RemoteException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } finally {
            wsConnect.stopWebService();
        }
    }
}
