package com.ixtedor.geo.model.inferencemodel.tclassification;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import java.io.Serializable;

/*
 ResolvedNameMap gives a standardized access to resolved names.

 The DecisionCriterion enumeration maps the direction
 which is the reference of the resolved name.
 */
abstract public class ResolvedNameMap
    implements Serializable {

  final static long serialVersionUID = 1L;

  /**
   * The DecisionCriterion assign a resolved name to the real objects (the triangle fields).
   * So one resolved name can have different directions.
   */
  public enum DecisionCriterion {

    /**
     * The ids are what gets stored, so each must stay unique and unchanged. Lookup goes by id, not
     * ordinal, so reordering constants is harmless.
     */
    LOW_MAPHIC_CONTENT(0),

    SODIC_PLAGIOCLASE_PREDOMINANCE(1),

    CALCIC_PLAGIOCLASE_PREDOMINANCE(2),

    LOW_OLIVINE_CONTENT(3),

    HIGH_OLIVINE_CONTENT(4);

    private Integer id;

    DecisionCriterion(Integer id) {
      this.id = id;
    }

    /**
     * The returned ID is used to store the DecisionCriterion
     * @return Integer
     */
    public Integer getID() {
      return id;
    }
  }

  /**
   * Resolved Names can have different DecisionCriteria.
   * This base implementation returns null.
   */
  public OntologyDefinedValueString getResolvedName(DecisionCriterion decisionCriterion) {
    // Subclasses override this pair to hold names. In this base the setter keeps nothing, so a set
    // followed by a get still returns null.
    return null;
  }

  public void setResolvedName(DecisionCriterion decisionCriterion, OntologyDefinedValueString osfResolvedName){
  }

  /**
   * Helper method for internal ones.
   * @param id of criterion
   * @return the criterion for the id
   * @throws IllegalArgumentException if the id doesn't exist
   */
  public static DecisionCriterion getCriterionByID(Integer id) {
    // Linear scan over the constants using equals on Integer. A null id matches nothing and ends
    // in IllegalArgumentException.
    for ( DecisionCriterion criterion : DecisionCriterion.values() ) {
      if( criterion.getID().equals(id) ) return criterion;
    }
    throw new IllegalArgumentException("Criterion ID "+id+" doesn't exist!");
  }

}
