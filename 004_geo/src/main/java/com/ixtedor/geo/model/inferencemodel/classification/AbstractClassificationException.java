package com.ixtedor.geo.model.inferencemodel.classification;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.i18n.I18NProviderGeo;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;

import java.io.Serializable;
import java.util.ResourceBundle;

/**
 * Subclasses must supply getMessage. rsbMsgs is static, so it is loaded once, when the class is
 * first initialized, and shared by every subclass.
 */
public abstract class AbstractClassificationException extends Exception implements Serializable {

    static final long serialVersionUID = 1L;
    /** Resource bundle used to access strings for classification exceptions*/
    protected static ResourceBundle rsbMsgs = I18NProviderGeo.getInstance().getBundle();
    protected OntologyDefinedValueString odvMethod = null;
    protected PetrographicDescription pdDescr = null;

    /**
     * Constructor for a classification exception
     * @param method Defines the type of classification tested (used for exception
     *               classification).
     * @param descr The description (i.e. sample) to be classified or that causes
     *              the exception
     */
    public AbstractClassificationException(OntologyDefinedValueString method, PetrographicDescription descr) {

        // Both values are stored as given and may be null. No message or cause is passed to
        // Exception.
        odvMethod = method;
        pdDescr = descr;
    }

    /**
     * Returns a localized message that describes the exception.
     * @return Localized text describing the error
     */
    @Override
    public abstract String getMessage();

    /**
     * Returns the type of classification that caused the exception
     * @return The OntologyDefinedValueString value that represents the type
     *      of classification where the error occured.
     */
    public OntologyDefinedValueString getMethod() {

        // Null when the exception was built without a method.
        return this.odvMethod;
    }

    /**
     * Returns the PetrographicDescription that caused the exception
     * @return The PetrographicDescription to be classified
     */
    public PetrographicDescription getDescription() {

        return this.pdDescr;
    }
}
