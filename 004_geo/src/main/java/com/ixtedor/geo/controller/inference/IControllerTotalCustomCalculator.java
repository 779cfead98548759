/*
 * Declares custom total calculation: one row yields a single Double, and a list of rows yields an
 * array of Double.
 */
package com.ixtedor.geo.controller.inference;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyTotalCustom;
import com.ixtedor.common.ontology.model.ItfQueryRestrictionLine;

import java.util.List;

public interface IControllerTotalCustomCalculator {

  public Double calculateTotal(String row, OntologyTotalCustom cont) throws GenericException,SessionException;

  public Double[] calculateTotal(List<String> rows, OntologyTotalCustom cont) throws GenericException,SessionException;
  /**
   * This overload takes a list of ItfQueryRestrictionLine filters in place of an
   * OntologyTotalCustom.
   */
  public Double[] calculateTotal(List<String> rows, List<ItfQueryRestrictionLine> filter) throws GenericException,SessionException;

}
