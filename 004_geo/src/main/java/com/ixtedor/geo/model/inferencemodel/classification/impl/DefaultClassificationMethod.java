/*
 * Holds the type, ontology name and user of a classification method, set once in the constructor
 * and read through the IClassificationMethod getters, with no setters.
 */
package com.ixtedor.geo.model.inferencemodel.classification.impl;

import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.inferencemodel.classification.EnumClassificationMethodType;
import com.ixtedor.geo.model.inferencemodel.classification.IClassificationMethod;

/**
 * Default classification method supported by geo api.
 * For description of operation see related interface IClassification.
 *
 */
public class DefaultClassificationMethod implements IClassificationMethod {

    static final long serialVersionUID = 1L;
    private EnumClassificationMethodType ecmtType;
    private OntologyDefinedValueString odvName;
    private DataUser idoUser;

    /**
     * Protected, so instances come only from subclasses or classes in this package. A null type or
     * name throws IllegalArgumentException. The user may be null, and getUser then returns null.
     */
    protected DefaultClassificationMethod(final EnumClassificationMethodType ecmtType,
            final OntologyDefinedValueString odvName, final DataUser idoUser) {
        super();

        if (odvName == null || ecmtType == null) {
            throw new IllegalArgumentException();
        }

        this.ecmtType = ecmtType;
        this.odvName = odvName;
        this.idoUser = idoUser;
    }

    @Override
    public OntologyDefinedValueString getName() {
        return odvName;
    }

    @Override
    public EnumClassificationMethodType getType() {
        return ecmtType;
    }

    @Override
    public DataUser getUser() {
        return idoUser;
    }
}
