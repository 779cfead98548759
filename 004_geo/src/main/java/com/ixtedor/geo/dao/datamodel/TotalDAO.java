/*
 * Declares loading and saving the totals of a PetrographicDescription. It also keeps custom
 * totals, each of which pairs an OntologyTotalCustom with a Double amount for one description.
 */
package com.ixtedor.geo.dao.datamodel;

import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyTotalCustom;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.Total;

import java.sql.SQLException;
import java.util.Map;

import javax.naming.NamingException;

/**
 * Abstraction for loading total data on relational databases.
 */

public interface TotalDAO {
    public Total getTotal( PetrographicDescription petrographicDescription ) throws SQLException, NamingException,
            SessionException;

    public void saveTotal( Total total ) throws SQLException, NamingException, SessionException;

    /**
     * Stores the Double cantidade for one custom total within the given description.
     */
    public void saveCustomTotal( OntologyTotalCustom totalCustom, Double cantidade,
            PetrographicDescription petrographicDescription ) throws SQLException, NamingException;

    /**
     * Removal takes no amount, so a custom total is identified only by its OntologyTotalCustom and
     * the description.
     */
    public void removeCustomTotal( OntologyTotalCustom ontologyTotalCustom,
            PetrographicDescription petrographicDescription ) throws SQLException, NamingException;

    /**
     * The result is a Map, so each OntologyTotalCustom carries at most one Double for the
     * description. Saving the same custom total twice can therefore produce only one entry here.
     */
    public Map<OntologyTotalCustom, Double> getCustomTotals( PetrographicDescription petrographicDescription )
            throws SQLException, NamingException, SessionException;
}
