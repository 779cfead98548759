package com.ixtedor.common.bridge;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.rockviewer.communication.exception.NonExistentAttributeException;
import com.ixtedor.rockviewer.communication.exception.NonExistentAttributeValueException;

/**
 * Class that enables the communication with objects from the atlas.
 */
public abstract class AtlasCommunication {

    /**
     * Assigned by a subclass. getInstance returns null until that assignment happens.
     */
    protected static AtlasCommunication instance;

    /**
     * Creates nothing; it only returns what a subclass stored.
     */
    public static AtlasCommunication getInstance() {
        return instance;
    }

    /**
     * Clear the query
     */
    public abstract void clearQueryParameters();

    /**
     * Add a parameter to the query.
     *
     * @param concept attribute of the condition
     * @param value value of the condition
     */
    public abstract void addQueryParameter(ItfOntologyAttribute concept, OntologyDefinedValueIndex value);

    /**
     * Set a parameter of the query.
     *
     * @param concept attribute of the condition
     * @param value value of the condition
     */
    public abstract void setQueryParameter(ItfOntologyAttribute concept, OntologyDefinedValueIndex value);

    /**
     * Executes the query with the current parameters
     *
     * @throws Exception
     */
    public abstract void executeQuery() throws Exception;

    /**
     * Identifies the attribute, qualifier and value by Integer IDs instead of ontology objects.
     * Callers must handle both checked exceptions.
     */
    public abstract void addQueryParameter(Integer attributeID, Integer qualifier, Integer value) throws NonExistentAttributeException, NonExistentAttributeValueException;

    public abstract void setQueryParameter(Integer attributeID, Integer qualifier, Integer value) throws NonExistentAttributeException, NonExistentAttributeValueException;
}
