/*
 * Declares loading the petrogenesis data of a petrographic description and saving a petrogenesis
 * object, both able to throw SQL or naming exceptions.
 */
package com.ixtedor.geo.dao.datamodel;

import com.ixtedor.geo.model.datamodel.Petrogenesis;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;

public interface PetrogenesisDAO {

    public Petrogenesis getPetrogenesis(PetrographicDescription pd) throws java.sql.SQLException, javax.naming.NamingException;

    public void savePetrogenesis(Petrogenesis p) throws java.sql.SQLException, javax.naming.NamingException;

}
