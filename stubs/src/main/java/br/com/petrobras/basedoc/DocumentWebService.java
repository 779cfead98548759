/*
 * Stand-in for the service interface DocumentWebService of Petrobras' document-base web service client
 * (br.com.petrobras.basedoc), which cannot be had. See LocalDocumentWebService.
 */
package br.com.petrobras.basedoc;

import java.rmi.RemoteException;

public interface DocumentWebService {

    boolean hasCategoryWritePermission(Integer categoryId, Integer elementId) throws RemoteException;

    String getUploadURL(Integer categoryId, Integer elementId) throws RemoteException;

    FieldBean getCategoryField(Integer categoryId, Integer fieldId) throws RemoteException;

    FieldBean[] getCategoryFields(Integer categoryId) throws RemoteException;

    DocumentBean getDocument(Integer documentId) throws RemoteException;

    DocumentBean getDocumentByGuid(String guid) throws RemoteException;

    DocumentIdGuidBean[] getDocumentIdGuid(int[] documentIds) throws RemoteException;

    FieldValueBean[] getDocumentFieldValue(Integer documentId) throws RemoteException;

    void updateDocumentFieldValue(Integer documentId, FieldValueBean[] values) throws RemoteException;

    FormatBean getFormat(Integer formatId) throws RemoteException;

    SearchResult[] searchDocumentInDatabase(String query) throws RemoteException;
}
