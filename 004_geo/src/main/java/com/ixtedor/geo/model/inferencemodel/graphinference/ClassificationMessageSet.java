/*
 * Contract for classification messages: one label message plus lists of related information
 * messages grouped under string keys.
 */
package com.ixtedor.geo.model.inferencemodel.graphinference;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public interface ClassificationMessageSet extends Serializable {

    public void setRelatedInformationMessages(HashMap<String, List<String>> information);

    public HashMap<String, List<String>> getRelatedInformationMessages();

    public void setLabelMessage(String information);

    public String getLabelMessage();
}
