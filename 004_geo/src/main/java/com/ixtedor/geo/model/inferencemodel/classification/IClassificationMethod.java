package com.ixtedor.geo.model.inferencemodel.classification;

import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import java.io.Serializable;

/**
 * Interface related with classification methods supported by geo api.
 * For description of operation see related interface IClassification.
 *
 */
public interface IClassificationMethod extends Serializable
{

    /**
     * Returns name of the method
     * @return ontology defined value associated with the method name
     */
    public abstract OntologyDefinedValueString getName ();

    /**
     * Returns type of the classification method
     * @return the classification method type
     */
    public abstract EnumClassificationMethodType getType();

    /**
     * Returns user that runs the classification
     * @return the user associated with the method
     */
    public abstract DataUser getUser();
}
