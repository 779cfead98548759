/*
 * Offers igneous and metamorphic composition lookups through the Petrobr composition interface by
 * forwarding each call unchanged to the default igneous/metamorphic composition DAO. The lookups
 * fall into a few groups: the constituent sets and their names, the locations, modifiers, habits
 * and paragenetic relations, and the paragenetic-relation constituent sets, names and locations.
 * The set-to-constituent map and the nominal amounts complete them. No result is filtered, cached
 * or checked here.
 */
package com.ixtedor.geo.dao.metamodel.petrobr.impl.igneousmetamorphic;

import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.dao.metamodel.defaultimpl.igneousmetamorphic.DefaultMetaCompositionIgneMetaDAO;
import com.ixtedor.geo.dao.metamodel.petrobr.IPetrobrMetaCompositionIgneMetaDao;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrMetaCompositionIgneMetaDao extends
		DefaultMetaCompositionIgneMetaDAO implements
		IPetrobrMetaCompositionIgneMetaDao {

	public PetrobrMetaCompositionIgneMetaDao(UUID sessionId)
			throws SQLException, NamingException, SessionException {
		// Only a session ID is taken, so unlike the sibling DAOs this one offers no way to supply
		// an alternative connection.
		super(sessionId);
	}

	@Override
	public Collection<OntologyDefinedValueString> getIgneousMetamorphicConstituentSet()
			throws SQLException, NamingException {
		return super.getIgneousMetamorphicConstituentSet();
	}

	/**
	 * Whatever set is passed goes straight to the superclass, which alone decides how it narrows
	 * the names returned.
	 */
	@Override
	public Collection<OntologyDefinedValueString> getIgneousMetamorphicConstituentName(
			OntologyDefinedValueString constSet) throws SQLException,
			NamingException {
		return super.getIgneousMetamorphicConstituentName(constSet);
	}

	@Override
	public Collection<OntologyDefinedValueString> getIgneousMetamorphicLocation()
			throws SQLException, NamingException {
		return super.getIgneousMetamorphicLocation();
	}

	@Override
	public Collection<OntologyDefinedValueString> getIgneousMetamorphicModifier()
			throws SQLException, NamingException {
		return super.getIgneousMetamorphicModifier();
	}

	@Override
	public Collection<OntologyDefinedValueString> getIgneousMetamorphicHabit()
			throws SQLException, NamingException {
		return super.getIgneousMetamorphicHabit();
	}

	@Override
	public Collection<OntologyDefinedValueString> getIgneousMetamorphicParagRelation()
			throws SQLException, NamingException {
		return super.getIgneousMetamorphicParagRelation();
	}

	@Override
	public Collection<OntologyDefinedValueString> getIgneousMetamorphicParagRelConstituentSet()
			throws SQLException, NamingException {
		return super.getIgneousMetamorphicParagRelConstituentSet();
	}

	/**
	 * Mirrors the constituent-name lookup above, but for the paragenetic-relation constituents;
	 * the set argument is forwarded unchanged.
	 */
	@Override
	public Collection<OntologyDefinedValueString> getIgneousMetamorphicParagRelConstituentName(
			OntologyDefinedValueString constSet) throws SQLException,
			NamingException {
		return super.getIgneousMetamorphicParagRelConstituentName(constSet);
	}

	@Override
	public Collection<OntologyDefinedValueString> getIgneousMetamorphicParagRelConstituentLoc()
			throws SQLException, NamingException {
		return super.getIgneousMetamorphicParagRelConstituentLoc();
	}

	/**
	 * The map is keyed by an Integer set ID with a list of Integer constituent IDs as each value,
	 * exactly as the superclass returns it.
	 */
	@Override
	public Map<Integer, List<Integer>> getMapSetIdToConstIds()
			throws SQLException, NamingException {
		return super.getMapSetIdToConstIds();
	}

	/**
	 * Returns the superclass's nominal amounts unchanged.
	 */
	@Override
	public Collection<OntologyDefinedValueString> getNominalAmount()
			throws SQLException, NamingException {
		return super.getNominalAmount();
	}

}
