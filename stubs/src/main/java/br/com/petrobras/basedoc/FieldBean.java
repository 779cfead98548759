/*
 * Stand-in for the bean FieldBean (a field defined for a document category) of Petrobras' document-base web service client
 * (br.com.petrobras.basedoc), which cannot be had. See LocalDocumentWebService.
 */
package br.com.petrobras.basedoc;

public class FieldBean {

    private final Integer id;
    private final String name;

    FieldBean(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
