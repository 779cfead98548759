/*
 * Exposes the igneous/metamorphic totals DAO through IPetrobrTotalDao. Each of the five overrides
 * passes its arguments straight to DefaultTotalIgneMetaDAO and returns its result unchanged.
 * Totals and custom totals, all keyed by description id, therefore behave exactly as in the
 * default implementation.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.impl.igneousmetamorphic;

import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyTotalCustom;
import com.ixtedor.geo.dao.datamodel.defaultimpl.igneousmetamorphic.DefaultTotalIgneMetaDAO;
import com.ixtedor.geo.dao.datamodel.petrobr.IPetrobrTotalDao;
import com.ixtedor.geo.model.datamodel.Total;

import java.sql.SQLException;
import java.util.Map;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrTotalIgneMetaDao
extends DefaultTotalIgneMetaDAO implements IPetrobrTotalDao {


	public PetrobrTotalIgneMetaDao(UUID sessionId)
	throws SQLException, NamingException, SessionException {
		super(sessionId);
	}

	/**
	 * idRockClass is forwarded as given, with no rock-class filter added here.
	 */
	@Override
	public Total getTotal(Double idDescription, Integer idRockClass) throws SQLException, NamingException, SessionException {
		return super.getTotal(idDescription, idRockClass);
	}
	
	@Override
	public void saveTotal(Total total, Double idDescription) throws SQLException, NamingException, SessionException {
		super.saveTotal(total, idDescription);
	}
	
	/**
	 * The custom total and its value are handed to the superclass as received, with no null or
	 * range checks at this level.
	 */
	@Override
	public void saveCustomTotal(OntologyTotalCustom total, Double value, Double idDescription) throws SQLException, NamingException {
		super.saveCustomTotal(total, value, idDescription);
	}
	
	@Override
	public void removeCustomTotal(OntologyTotalCustom total, Double idDescription) throws SQLException, NamingException {
		super.removeCustomTotal(total, idDescription);
	}
	
	@Override
	public Map<OntologyTotalCustom,Double> getCustomTotals(Double idDescription) throws SQLException, NamingException, SessionException {
		return super.getCustomTotals(idDescription);
	}
}
