/*
 * Stand-in for the bean DocumentIdGuidBean (a document's ID and GUID) of Petrobras' document-base web service client
 * (br.com.petrobras.basedoc), which cannot be had. See LocalDocumentWebService.
 */
package br.com.petrobras.basedoc;

public class DocumentIdGuidBean {

    private final Integer id;
    private final String guid;

    DocumentIdGuidBean(Integer id, String guid) {
        this.id = id;
        this.guid = guid;
    }

    public String getGuid() {
        return guid;
    }
}
