/*
 * Marker type for carbonate classifications; it adds no members.
 */
package com.ixtedor.geo.model.inferencemodel.graphinference;

public interface CarbonateClassification extends Classification {
}
