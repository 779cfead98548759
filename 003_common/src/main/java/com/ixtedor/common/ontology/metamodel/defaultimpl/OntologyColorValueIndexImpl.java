/*
 * Adds a color code to an indexed defined value while keeping the index-based equality and hash
 * code of its base. The code is separate from the text and can be changed after construction.
 */
package com.ixtedor.common.ontology.metamodel.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyColorValue;

import java.util.Locale;
import java.util.Map;

public class OntologyColorValueIndexImpl extends OntologyDefinedValueIndexImpl implements OntologyColorValue {
    private String strCode = null;


    /**
     * The index, ordering and text go to the base, and the code is kept here.
     */
    protected OntologyColorValueIndexImpl(Integer index,String code, int ordering, String value) {
        super(index,ordering,value);
        strCode = code;
    }


    public OntologyColorValueIndexImpl(Integer index, String code, int ordering, Map<Locale, String> regionalValues, Locale defaultLocale) {
        super(index,ordering,regionalValues,defaultLocale);
        strCode = code;
    }


    public void setCode(String name) {
        strCode = name;
    }

    public String getCode() {
        return strCode;
    }

    /**
     * Only the index decides equality, so two colors with the same index but different codes are
     * equal.
     */
    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    /**
     * Prints the color code, not the text.
     */
    @Override
    public String toString() {
        return strCode;
    }


}
