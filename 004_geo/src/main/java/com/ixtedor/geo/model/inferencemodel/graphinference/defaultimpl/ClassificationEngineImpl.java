package com.ixtedor.geo.model.inferencemodel.graphinference.defaultimpl;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.i18n.LocaleManager;
import com.ixtedor.common.ontology.metamodel.MetaModelFactory;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.controller.inference.IControllerClassificationGraph;
import com.ixtedor.geo.i18n.I18NProviderGeo;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.inferencemodel.graphinference.ClassificationEngine;
import com.ixtedor.geo.model.inferencemodel.graphinference.ClassificationMessageSet;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Chunk;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Graph;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Node;
import com.ixtedor.geo.model.inferencemodel.graphinference.nodes.Value;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.UUID;

/**
 * This class represents a generic classification engine.
 * This will be implemented by the concrete classification
 * engines and configured as implemented.
 *
 */
public abstract class ClassificationEngineImpl implements ClassificationEngine {
    /**
     * Read once at construction from the session's config. Later changes to debug mode do not
     * reach this engine.
     */
    protected boolean DEBUG;

    /**
     * Related petrographic description.
     */
    protected transient PetrographicDescription pgdDescr = null;

    /**
     * Classification graph.
     */
    private Graph gphGraph = null;

    /**
     * Classification result.
     */
    private Chunk chkResult = null;

    /**
     * General observations.
     */
    private String strObservations = null;

    /**
     * Classification method.
     */
    private OntologyDefinedValueString odvValue = null;

    /**
     * Warning: the information is inadequate, etc.
     */
    private OntologyDefinedValueString odvWarning = null;

    /**
     * Collection of messages associated with the classification result.
     */
    private ClassificationMessageSet cmsMessageSet = null;

    /**
     * Interface object with the IControllerClassificationGraph controller.
     */
    protected IControllerClassificationGraph ccControl = null;

    /**
     * Alternative database connection.
     */
    protected DBAlternativeConnection dbAltConn = null;

    /**
     * The session ID of the user for the
     * session object.
     */
    protected UUID sessionID;

    /**
     * Default constructor.
     */
    public ClassificationEngineImpl( UUID sessionID ) {
        this(null, sessionID );
    }

    public ClassificationEngineImpl( DBAlternativeConnection dbAltConn, UUID sessionID ){
        this.dbAltConn = dbAltConn;
        this.sessionID = sessionID;

        // sessionID must resolve through SystemConfigImpl.getInstance here, before any other
        // method runs.
        DEBUG = SystemConfigImpl.getInstance(sessionID).isDebugMode();
    }

    /**
     * Sets the classification graph.
     *
     * @param graph graph.
     */
    public void setGraph(Graph graph) {
        // Null is rejected, so getGraph returns null only before the first successful set.
        if (graph == null) {
            throw new IllegalArgumentException();
        }
        gphGraph = graph;
    }

    /**
     * Gets the classification graph.
     *
     * @return Classification graph.
     */
    public Graph getGraph() {
        return gphGraph;
    }

    /**
     * Sets the classification result.
     *
     * @param chkResult Classification result.
     */
    public void setResult(Chunk chkResult) {
        this.chkResult = chkResult;
    }

    /**
     * Gets the classification result.
     *
     * @return Classification result.
     */
    public Chunk getResult() {
        return chkResult;
    }
    
    /**
     * Gets the features.
     *
     * @return Set of Values representing the active features.
     */
    public List<Value> getFeatures() {
    	// Walks exactly three levels below the result: concepts, then attributes, then values.
    	// Only active nodes are visited at each level. setResult must have been given a non-null
    	// chunk first. Every third-level node must be a Value or the cast throws. With no active
    	// nodes the list is empty.
    	ArrayList<Value> values = new ArrayList<Value>();
    	// Collect the active values of every active attribute
    	// of every active concept in the result.
    	for (Node cpt : this.chkResult.getActiveChildren()) {
    		for (Node att : cpt.getActiveChildren()) {
    			for (Node child : att.getActiveChildren()) {
    				Value val = (Value) child;
    				values.add(val);
    			}
    		}
    	}
        return values;
    }

    /**
     * Sets the related petrographic description.
     *
     * @param description The related petrographic description.
     */
    public void setDescription(PetrographicDescription description) {
        // Null is rejected, so getDescription returns null only before the first successful set.
        if (description == null) {
            throw new IllegalArgumentException();
        }
        pgdDescr = description;
    }

    /**
     * Gets the related petrographic description.
     *
     * @return Related petrographic description.
     */
    public PetrographicDescription getDescription() {
        return pgdDescr;
    }

    /**
     * Sets the associated observation text.
     *
     * @param observations General observations.
     */
    public void setObservations(String observations) {
        strObservations = observations;
    }

    /**
     * Gets the associated observation text.
     *
     * @return General observations.
     */
    public String getObservations() {
        return strObservations;
    }

    /**
     * Sets the warning object associated with the classification result.
     *
     * @param warning Warning: the information is inadequate, other, etc.
     */
    public void setWarning(boolean warning) {
        // True builds a new localized string from the "Inadequate_warning" key in every available
        // language and replaces any earlier warning object. False clears it.
        if (warning) {
            // Create the OntologyDefinedValueString object.
            HashMap<Locale, String> map = new HashMap<Locale, String>();
            LocaleManager locMan = SystemConfigImpl.getInstance(sessionID).getLocaleManager();

            for (Locale loc : SystemConfigImpl.getInstance(sessionID).getAvailableLanguages()) {
                // If a language's bundle lacks the key, getString throws MissingResourceException
                // and the warning is left unchanged.
                ResourceBundle locBundle = I18NProviderGeo.getInstance().getBundle(loc);
                map.put(loc, locBundle.getString("Inadequate_warning"));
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
     * Sets the messages associated with the classification result.
     *
     * @param messageSet Collection of messages associated with the classification result.
     */
    public void setMessages(ClassificationMessageSet messageSet) {
        cmsMessageSet = messageSet;
    }

    /**
     * Gets the messages associated with the classification result.
     *
     * @return Collection of messages associated with the classification result.
     */
    public ClassificationMessageSet getMessages() {
        return cmsMessageSet;
    }

    /**
     * Sets the value of the classification method.
     *
     * @param method Classification method.
     */
    public void setMethod(OntologyDefinedValueString method) {
        odvValue = method;
    }

    /**
     * Gets the value of the classification method.
     *
     * @return Classification method.
     */
    public OntologyDefinedValueString getMethod() {
        return odvValue;
    }
}
