/*
 * Stand-in for the bean SearchResult (one document found by a search) of Petrobras' document-base web service client
 * (br.com.petrobras.basedoc), which cannot be had. See LocalDocumentWebService.
 */
package br.com.petrobras.basedoc;

public class SearchResult {

    private final Integer id;

    SearchResult(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }
}
