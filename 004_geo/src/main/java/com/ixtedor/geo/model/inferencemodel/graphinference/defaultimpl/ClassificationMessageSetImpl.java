package com.ixtedor.geo.model.inferencemodel.graphinference.defaultimpl;

import com.ixtedor.geo.model.inferencemodel.graphinference.ClassificationMessageSet;

import java.util.HashMap;
import java.util.List;

/**
 * Implements the collections of messages related to
 * the classification result.
 *
 */
public class ClassificationMessageSetImpl implements ClassificationMessageSet {
    /**
     * Related information messages.
     */
    private HashMap<String, List<String>> mapMessages = null;

    /**
     * Label message.
     */
    private String strLabelMessage = null;

    /**
     * Sets the related information messages.
     *
     * @param map The related information messages.
     */
    public void setRelatedInformationMessages(HashMap<String, List<String>> map) {
        // The caller's map is stored by reference, and null is accepted. Each key maps to a list
        // of message strings.
        mapMessages = map;
    }

    /**
     * Gets the related information messages.
     *
     * @return Related information messages.
     */
    public HashMap<String, List<String>> getRelatedInformationMessages() {
        // Returns the same map that was set, so edits by either holder are shared.
        return mapMessages;
    }

    /**
     * Sets the label message.
     *
     * @param label Label message.
     */
    public void setLabelMessage (String label) {
        // Null is allowed; the label stays null until set.
        strLabelMessage = label;
    }

    /**
     * Gets the label message.
     *
     * @return The label message.
     */
    public String getLabelMessage() {
        return strLabelMessage;
    }
}
