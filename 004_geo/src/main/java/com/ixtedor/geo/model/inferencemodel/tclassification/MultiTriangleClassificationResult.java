/*
 * Bundles the outcome of classifying several descriptions with one triangle classification method.
 * The method and the point groups are fixed at construction. The map of descriptions that could
 * not be classified is filled in afterwards and stays null until its setter is called.
 */
package com.ixtedor.geo.model.inferencemodel.tclassification;

import com.ixtedor.geo.model.inferencemodel.tclassification.impl.ClassificationPointGroup;

import java.util.List;
import java.util.Map;

public class MultiTriangleClassificationResult {

  // passed parameters
  private final ITriangleClassificationMethod tcMethod;
  private final List<ClassificationPointGroup> lstGroups;

  // descriptions that can not be classified
  private Map<String, String> mapDescriptionsNotClassified = null;

  public MultiTriangleClassificationResult(ITriangleClassificationMethod tcMethod, List<ClassificationPointGroup> lstGroups) {
    this.tcMethod = tcMethod;
    this.lstGroups = lstGroups;
  }

  public ITriangleClassificationMethod getMethod() {
    return tcMethod;
  }

  /**
   * Returns the same list passed to the constructor, so changes made to it through either
   * reference show in both.
   */
  public List<ClassificationPointGroup> getClassificationPointGroups() {
    return lstGroups;
  }

  public Map<String, String> getMapDescriptionsNotClassified() {
    return mapDescriptionsNotClassified;
  }

  public void setMapDescriptionsNotClassified(Map<String, String> mapDescriptionsNotClassified) {
    this.mapDescriptionsNotClassified = mapDescriptionsNotClassified;
  }
}
