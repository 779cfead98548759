/*
 * Declares loading the technical report of a PetrographicDescription and saving it back.
 */
package com.ixtedor.geo.dao.datamodel;

import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.TechnicalReport;

import java.sql.SQLException;

import javax.naming.NamingException;

/**
 * Abstraction for loading technical report on relational databases.
 */

public interface TechnicalReportDAO {
    public TechnicalReport getTechnicalReport( PetrographicDescription petrographicDescription )
            throws SQLException, NamingException;

    /**
     * Saving takes only the report, so the description it belongs to has to be reachable from the
     * TechnicalReport.
     */
    public void saveTechnicalReport( TechnicalReport technicalReport ) throws SQLException, NamingException;
}
