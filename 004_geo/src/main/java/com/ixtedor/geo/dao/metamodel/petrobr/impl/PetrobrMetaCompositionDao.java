/*
 * Exposes the petrographical composition vocabulary through IPetrobrMetaCompositionDao by
 * inheriting DefaultMetaCompositionDAO. Each method here only calls its superclass version, so
 * queries, connections and results all come from the default implementation. The lookups form
 * three parallel families, diagenetic, primary and porosity. Each family offers constituent sets,
 * constituent names for a given set, locations and modifiers, and some families have extra lists.
 * The name lookups take an OntologyDefinedValueString as the set argument, the same element type
 * the set lookups return.
 */
package com.ixtedor.geo.dao.metamodel.petrobr.impl;

import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.dao.metamodel.defaultimpl.DefaultMetaCompositionDAO;
import com.ixtedor.geo.dao.metamodel.petrobr.IPetrobrMetaCompositionDao;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * This class is responsible for retrieving Petrographical Modal Composition information from the Persistence Layer.<br>
 * 
 */
public class PetrobrMetaCompositionDao extends DefaultMetaCompositionDAO implements IPetrobrMetaCompositionDao {
	/**
	 * Unlike the additional-analysis and identification DAOs, this one takes only a session ID and
	 * has no alternative-connection constructor. It also declares SessionException from the
	 * superclass constructor.
	 */
	public PetrobrMetaCompositionDao(final UUID sessionId) throws SQLException, NamingException, SessionException {
		super(sessionId);
	}

	@Override
	public Collection<OntologyDefinedValueString> getDiageneticConstituentSet() throws SQLException, NamingException {
		return super.getDiageneticConstituentSet();
	}

    @Override
    public Collection<OntologyDefinedValueString> getPrimaryConstituentSet() throws SQLException, NamingException {
        return super.getPrimaryConstituentSet();
    }
    
    @Override
    public Collection<OntologyDefinedValueString> getPorosityConstituentSet() throws SQLException, NamingException {
        return super.getPorosityConstituentSet();
    }
	
	/**
	 * The argument selects the constituent set whose names are listed. How a null or unknown set
	 * is handled is left entirely to the superclass.
	 */
	@Override
    public Collection<OntologyDefinedValueString> getDiageneticConstituentName(final OntologyDefinedValueString constSet) throws SQLException, NamingException {
	    return super.getDiageneticConstituentName(constSet);
	}
	
    @Override
    public Collection<OntologyDefinedValueString> getPrimaryConstituentName(final OntologyDefinedValueString constSet) throws SQLException, NamingException {
        return super.getPrimaryConstituentName(constSet);
    }

    @Override
    public Collection<OntologyDefinedValueString> getPorosityConstituentName(final OntologyDefinedValueString constSet) throws SQLException, NamingException {
        return super.getPorosityConstituentName(constSet);
    }
	
	@Override
	public Collection<OntologyDefinedValueString> getDiageneticLocation() throws SQLException, NamingException {
		return super.getDiageneticLocation();
	}

    @Override
    public Collection<OntologyDefinedValueString> getPrimaryLocation() throws SQLException, NamingException {
        return super.getPrimaryLocation();
    }
    
    @Override
    public Collection<OntologyDefinedValueString> getPorosityLocation() throws SQLException, NamingException {
        return super.getPorosityLocation();
    }
    
	@Override
	public Collection<OntologyDefinedValueString> getDiageneticModifier() throws SQLException, NamingException {
	    return super.getDiageneticModifier();
	}

	@Override
    public Collection<OntologyDefinedValueString> getPrimaryModifier() throws SQLException, NamingException {
	    return super.getPrimaryModifier();
	}
	
    @Override
    public Collection<OntologyDefinedValueString> getPorosityModifier() throws SQLException, NamingException {
        return super.getPorosityModifier();
    }
	
	/**
	 * Habit exists only for the diagenetic family; there is no primary or porosity counterpart
	 * here.
	 */
	@Override
	public Collection<OntologyDefinedValueString> getDiageneticHabit() throws SQLException, NamingException {
		return super.getDiageneticHabit();
	}

    /**
     * ParagRelation lists exist only for the diagenetic and porosity families, not for primary.
     */
    @Override
    public Collection<OntologyDefinedValueString> getDiageneticParagRelation() throws SQLException, NamingException {
        return super.getDiageneticParagRelation();
    }
    
    @Override
    public Collection<OntologyDefinedValueString> getPorosityParagRelation() throws SQLException, NamingException {
        return super.getPorosityParagRelation();
    }

	/**
	 * Nominal amounts form a single list with no diagenetic, primary or porosity variant.
	 */
	@Override
	public Collection<OntologyDefinedValueString> getNominalAmount() throws SQLException, NamingException {
		return super.getNominalAmount();
    }

	/**
	 * Both keys and list elements are Integer IDs. The map is passed through exactly as the
	 * superclass returns it, with no wrapping.
	 */
	@Override
	public Map<Integer, List<Integer>> getMapSetIdToConstIds() throws SQLException, NamingException {
	    return super.getMapSetIdToConstIds();
	}

}
