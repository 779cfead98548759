/*
 * Stand-in for the bean FieldValueBean (the values of one field of a document) of Petrobras' document-base web service client
 * (br.com.petrobras.basedoc), which cannot be had. See LocalDocumentWebService.
 */
package br.com.petrobras.basedoc;

public class FieldValueBean {

    private FieldBean field;
    private String[] values;

    public FieldBean getField() {
        return field;
    }

    public void setField(FieldBean field) {
        this.field = field;
    }

    public String[] getValues() {
        return values;
    }

    public void setValues(String[] values) {
        this.values = values;
    }
}
