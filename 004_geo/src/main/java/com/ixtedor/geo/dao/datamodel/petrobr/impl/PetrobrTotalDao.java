/*
 * Total DAO for the petrobr variant in which reading a total, saving it and handling its custom
 * totals are done by the default implementation. The one exception is a null description id, which
 * yields a new total built only in memory. That total carries volume, extrabasinal and
 * intrabasinal parts made by the factory for it, plus an empty custom-total map, so none of these
 * parts is null.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.impl;

import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyTotalCustom;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultTotalDAO;
import com.ixtedor.geo.dao.datamodel.petrobr.IPetrobrTotalDao;
import com.ixtedor.geo.model.datamodel.Total;
import com.ixtedor.geo.model.datamodel.total.TotalExtrabasinalConstituents;
import com.ixtedor.geo.model.datamodel.total.TotalIntrabasinalConstituents;
import com.ixtedor.geo.model.datamodel.total.TotalVolume;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Implementation of the Total Dao interface
 */

public class PetrobrTotalDao extends DefaultTotalDAO implements IPetrobrTotalDao {

     public PetrobrTotalDao(UUID sessionId) throws SQLException, NamingException, SessionException {
         super(sessionId);
    }

    @Override
    public Total getTotal(Double idDescription, Integer idRockClass) throws SQLException, NamingException, SessionException {
        Total total = null;
        // No database access happens for a null id; idRockClass may itself be null and is passed
        // to newTotal as it is.
        if (idDescription == null) {
            total = dmFactory.newTotal(idRockClass);
            TotalVolume volume = dmFactory.newTotalVolume(total);
            TotalExtrabasinalConstituents extra = dmFactory.newTotalExtrabasinalConstituents(total);
            TotalIntrabasinalConstituents intra = dmFactory.newTotalIntrabasinalConstituents(total);
            total.setVolume(volume);
            total.setExtrabasinalConstituents(extra);
            total.setIntrabasinalConstituents(intra);
            // An empty map rather than null, so looking up a custom total on the new object finds
            // nothing instead of failing.
            total.setCustomTotal(new HashMap<OntologyTotalCustom, Double>());
        }else{
            // For an existing description the whole total, parts included, comes from the parent.
            total = super.getTotal(idDescription, idRockClass);
        }
        return total;
    }

    @Override
    public void saveTotal(Total total, Double idDescription) throws SQLException, NamingException, SessionException {
        super.saveTotal(total, idDescription);
    }

    @Override
    public void saveCustomTotal(OntologyTotalCustom total, Double value, Double idDescription) throws SQLException, NamingException {
        // The custom total, its value and the description id are forwarded unchanged.
        super.saveCustomTotal(total, value, idDescription);
    }

    @Override
    public void removeCustomTotal(OntologyTotalCustom total, Double idDescription) throws SQLException, NamingException {
        super.removeCustomTotal(total, idDescription);
    }

    @Override
    public Map<OntologyTotalCustom, Double> getCustomTotals(Double idDescription) throws SQLException, NamingException, SessionException {
        return super.getCustomTotals(idDescription);
    }
}
