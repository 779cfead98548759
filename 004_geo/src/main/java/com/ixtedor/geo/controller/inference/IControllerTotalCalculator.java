/*
 * Declares computing a Total from a PetrographicDescription and refreshing an existing Total;
 * refreshCustomTotal returns void, so it can only change the passed object or state elsewhere.
 */
package com.ixtedor.geo.controller.inference;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.Total;

public interface IControllerTotalCalculator {
  public Total calculate(PetrographicDescription data) throws GenericException, SessionException;
  public void refreshCustomTotal(Total result) throws GenericException, SessionException;

}
