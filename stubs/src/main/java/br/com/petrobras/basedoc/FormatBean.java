/*
 * Stand-in for the bean FormatBean (a document format) of Petrobras' document-base web service client
 * (br.com.petrobras.basedoc), which cannot be had. See LocalDocumentWebService.
 */
package br.com.petrobras.basedoc;

public class FormatBean {

    private final String extension;

    FormatBean(String extension) {
        this.extension = extension;
    }

    public String getExtension() {
        return extension;
    }
}
