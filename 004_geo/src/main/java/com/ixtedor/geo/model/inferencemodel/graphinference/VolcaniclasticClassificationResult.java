/*
 * Marker type for volcaniclastic classification results; it adds no members.
 */
package com.ixtedor.geo.model.inferencemodel.graphinference;

public interface VolcaniclasticClassificationResult extends ClassificationResult {
}
