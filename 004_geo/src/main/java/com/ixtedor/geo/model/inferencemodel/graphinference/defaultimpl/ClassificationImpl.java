package com.ixtedor.geo.model.inferencemodel.graphinference.defaultimpl;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.i18n.LocaleManager;
import com.ixtedor.common.ontology.metamodel.MetaModelFactory;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.util.MultiKeyMap;
import com.ixtedor.geo.i18n.I18NProviderGeo;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.defaultimpl.GeologicalObjectImpl;
import com.ixtedor.geo.model.datamodel.part.Parent;
import com.ixtedor.geo.model.datamodel.part.Part;
import com.ixtedor.geo.model.inferencemodel.graphinference.Classification;
import com.ixtedor.geo.model.inferencemodel.graphinference.ClassificationResult;

import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.UUID;

/**
 * Classification implementation.
 *
 */
public abstract class ClassificationImpl extends GeologicalObjectImpl implements Classification {
    static final long serialVersionUID = 1L;
    /**
     * Parent petrographic description.
     */
    protected transient PetrographicDescription pgdParent = null;

    /**
     * Collection of classification results.
     */
    private Collection<ClassificationResult> colResults = null;

    /**
     * Warning: the information is inadequate, etc.
     */
    private OntologyDefinedValueString odvWarning = null;

    /**
     * Map with the part objects of the classification.
     */
    private MultiKeyMap mapClassificationParts = new MultiKeyMap();

    /**
     * Assigned after setParent in the constructor, so setParent implementations see it as null.
     */
    private UUID sessionID;

    /**
     * Generates a classification implementation with a parent.
     */
    public ClassificationImpl( PetrographicDescription pgdParent, UUID sessionID )
    {
        super();
        // The abstract setParent runs here, before sessionID is set and before subclass field
        // initializers run. Overrides must not depend on either.
        setParent( pgdParent );
        this.sessionID = sessionID;
    }

    /**
     * Gets the parent petrographic description.
     *
     * @return Parent petrographic description.
     */
    public Parent getParent() {
        return pgdParent;
    }

    /**
     * Adds a part to the classification.
     *
     * @param part A particular classification part.
     */
    public void addPart(Part part) {
        // Only calls whose argument has static type Part reach this method. An argument typed as
        // Object binds to the no-op overload even when it is a Part.
        if (part != null) {
            // The key is the part's runtime class name, not the part itself.
            mapClassificationParts.set(part.getClass().getName(), part);
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Removes all classification parts.
     */
    public void removeAllParts() {
        mapClassificationParts.clear();
    }

    /**
     * Gets the classification parts.
     *
     * @return Collection of parts.
     */
    @SuppressWarnings("unchecked")
    public Collection<Part> getParts() {
        return mapClassificationParts.getAllValues();
    }

    /**
     * Gets the rock classification results.
     *
     * @return Collection of classification results.
     */
    public Collection<ClassificationResult> getResults() {
        return colResults;
    }

    /**
     * Sets the rock classification results.
     *
     * @param results Collection of classification results.
     */
    public void setResults(Collection<ClassificationResult> results) {
        colResults = results;
    }

    /**
     * Sets the warning object associated with the classification result.
     *
     * @param warning Warning: the information is inadequate, other, etc.
     */
    public void setWarning(boolean warning) {
        // True builds a new localized string from the "Inadequate_warning" key in every available
        // language, using this object's sessionID. False clears the warning.
        if (warning) {
            // Create the OntologyDefinedValueString object.
            HashMap<Locale, String> map = new HashMap<Locale, String>();
            LocaleManager locMan = SystemConfigImpl.getInstance(sessionID).getLocaleManager();

            for (Locale loc : SystemConfigImpl.getInstance(sessionID).getAvailableLanguages()) {
                ResourceBundle rsbMsgs = I18NProviderGeo.getInstance().getBundle(loc);
                // If a language's bundle lacks the key, getString throws MissingResourceException
                // and the old warning stays.
                map.put(loc, rsbMsgs.getString("Inadequate_warning"));
            }

            MetaModelFactory metaFactory = MetaModelFactory.getMetaModelFactory();
            odvWarning = metaFactory.newOntologyDefinedValueString(map, locMan.getDefaultLocale());
        } else {
            odvWarning = null;
        }
    }

    /**
     * Gets the warning object associated with the classification result.
     *
     * @return Warning: the information is inadequate, other, etc.
     */
    public OntologyDefinedValueString getWarning() {
        return odvWarning;
    }

    /**
     * Sets the parent petrographic description.
     *
     * @param parent Parent petrographic description.
     */
    public abstract void setParent( Parent parent );

    /**
     * Does nothing; only Part objects are stored.
     *
     * @param part Ignored object.
     */
    public void addPart(Object part) {}
}
