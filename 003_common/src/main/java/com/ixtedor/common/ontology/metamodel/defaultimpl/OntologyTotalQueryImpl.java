package com.ixtedor.common.ontology.metamodel.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyTotalCustom;
import com.ixtedor.common.ontology.metamodel.OntologyTotalQuery;
import com.ixtedor.common.ontology.model.ItfQueryRestrictionLine;

/**
 * A query only links to its parent. It is not registered in the parent's list, so the caller keeps
 * the two sides in step.
 */
public class OntologyTotalQueryImpl implements OntologyTotalQuery {

    /** Konstant. */
    static final long serialVersionUID = 1L;

    private OntologyTotalCustom parent;
    private Double dblCode;
    private ItfQueryRestrictionLine queryRestriction;

    /**
     * <p>Konstruktor dla OntologyTotalQueryImpl obiektu.</p>
     *
     * @param parent a {@link com.ixtedor.common.ontology.metamodel.OntologyTotalCustom} object.
     */
    public OntologyTotalQueryImpl(OntologyTotalCustom parent) {
        // Code and restriction stay null until their setters are called.
        this.parent = parent;
    }

    /**
     * <p>Getter dla pola <code>parent</code>.</p>
     *
     * @return a {@link com.ixtedor.common.ontology.metamodel.OntologyTotalCustom} object.
     */
    public OntologyTotalCustom getParent() {
        return parent;
    }
    

    /**
     * <p>Setter dla pola <code>parent</code>.</p>
     *
     * @param parent a {@link com.ixtedor.common.ontology.metamodel.OntologyTotalCustom} object.
     */
    public void setParent(OntologyTotalCustom parent) {
        // Moving a query to another parent neither removes it from the old parent's list nor adds
        // it to the new one.
        this.parent = parent;
    }

    /**
     * <p>Getter dla pola <code>code</code>.</p>
     *
     * @return a {@link java.lang.Double} object.
     */
    public Double getCode() {
        return dblCode;
    }

    /**
     * <p>Setter dla pola <code>code</code>.</p>
     *
     * @param code a {@link java.lang.Double} object.
     */
    public void setCode(Double code) {
        this.dblCode = code;
    }

    /**
     * <p>Setter dla pola <code>queryRestriction</code>.</p>
     *
     * @param restr a {@link com.ixtedor.common.ontology.model.ItfQueryRestrictionLine} object.
     */
    public void setQueryRestriction(ItfQueryRestrictionLine restr) {
        queryRestriction = restr;
    }

    /**
     * <p>Getter dla pola <code>restriction</code>.</p>
     *
     * @return a {@link com.ixtedor.common.ontology.model.ItfQueryRestrictionLine} object.
     */
    public ItfQueryRestrictionLine getRestriction() {
        // Returns the value stored by setQueryRestriction, even though the getter and setter names
        // differ.
        return this.queryRestriction;
    }
}
