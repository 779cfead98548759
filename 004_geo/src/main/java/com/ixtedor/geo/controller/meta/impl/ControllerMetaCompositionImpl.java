/*
 * Serves composition metadata lookups for one session from an in-memory MetaCompositionCache built
 * once in the constructor. The constructor picks a composition DAO by application name, loads the
 * session's ontology through ControllerFactory, reads the set-id-to-constituent-ids map from that
 * DAO and hands all three to the cache. After that every public lookup delegates straight to the
 * cache, so the DAO is never queried again and answers reflect the data as loaded at construction.
 * Only getAttributeValues alters the cache's answer, and only for one attribute name.
 */
package com.ixtedor.geo.controller.meta.impl;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.model.ItfOntology;
import com.ixtedor.common.util.CollectionHelper;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.meta.IControllerMetaComposition;
import com.ixtedor.geo.dao.metamodel.MetaCompositionDAO;
import com.ixtedor.geo.dao.metamodel.MetaModelDAOFactory;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Every dependency is obtained with the session id given at construction, so an instance's data
 * belongs to that one session.
 */
public class ControllerMetaCompositionImpl implements IControllerMetaComposition {
	/**
	 * Read only inside the constructor to fetch the id map; the lookups below go to the cache
	 * instead.
	 */
	private MetaCompositionDAO metaDAO;
	private UUID sessionId;
	/**
	 * Starts null and is assigned as the constructor's last step; any failure before that throws
	 * out of the constructor, so a constructed instance always has it set.
	 */
	private MetaCompositionCache metaComposCache = null;
	
	public ControllerMetaCompositionImpl(UUID sessionId) throws SessionException,GenericException{
		this.sessionId = sessionId;
        try {
        	// Factory selector 8 is used when the configured application name equals one of the
        	// three listed names exactly (case-sensitive), and selector 3 for any other name;
        	// getInstance is asked again for each comparison. Both branches then take the
        	// composition DAO from the chosen factory, so the rest of the constructor runs the
        	// same either way.
        	if (!SystemConfigImpl.getInstance(sessionId).getAppName().equals("hardledge") && !SystemConfigImpl.getInstance(sessionId).getAppName().equals("hardledge-i") && !SystemConfigImpl.getInstance(sessionId).getAppName().equals("hardledge-m"))
        		metaDAO = MetaModelDAOFactory.getDAOFactory(Integer.valueOf(3), sessionId).getCompositionDAO();
            else
            	metaDAO = MetaModelDAOFactory.getDAOFactory(Integer.valueOf(8), sessionId).getCompositionDAO();
        	// Loaded before the cache is built because the cache constructor takes the ontology
        	// together with the id map.
        	ItfOntology ontology = ControllerFactory.getInstance().getOntologyLoader(sessionId).loadOntology();
        	// Keys are set ids and values are lists of constituent ids; this is the only DAO read
        	// the class makes.
        	Map<Integer, List<Integer>> mapSetIdToConstIds = metaDAO.getMapSetIdToConstIds();
        	metaComposCache = new MetaCompositionCache(sessionId, ontology, mapSetIdToConstIds);
        } catch (SQLException ex) {
            // SQLException and NamingException are wrapped with their message and cause kept,
            // while SessionException and GenericException from the calls above propagate
            // unchanged.
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } 
	}
	
	/**
	 * This and every lookup below answer from the cache and let its exceptions pass through; none
	 * of them catch or translate anything.
	 */
	public OntologyDefinedValueString getConstituentSetOfConstituent(OntologyDefinedValueString constituent) throws GenericException, SessionException {
		return metaComposCache.getConstituentSetOfConstituent(constituent);
	}
	
	public Collection<OntologyDefinedValueString> getConstituentSet (int constType) throws GenericException {
		return metaComposCache.getConstituentSet(constType);
	}


	
	public Collection<OntologyDefinedValueString> getConstituentName (int constType, OntologyDefinedValueString constSet) throws GenericException {
		return metaComposCache.getConstituentName(constType, constSet);
	}

	
	public Collection<OntologyDefinedValueString> getParagRelConstituentSet (int constType) throws GenericException {
		return metaComposCache.getParagRelConstituentSet(constType);
	}

	
	public Collection<OntologyDefinedValueString> getParagRelConstituentName (int constType, OntologyDefinedValueString constSet) throws GenericException {
		return metaComposCache.getParagRelConstituentName(constType, constSet);
	}
	
	/**
	 * The cache is queried first, so a null attributeName only fails afterwards, with a
	 * NullPointerException at the equals check.
	 */
	public Collection<OntologyDefinedValueString> getAttributeValues(int constType, String attributeName) throws GenericException {
		Collection<OntologyDefinedValueString> colResult = metaComposCache.getAttributeValues(constType, attributeName);
		// Only the attribute named exactly "Nominal amount" has its result replaced by what
		// CollectionHelper.addNullElementFirstPos returns; every other name gets the cache result
		// unchanged.
		if (attributeName.equals("Nominal amount")) colResult = CollectionHelper.addNullElementFirstPos(colResult);  
		return colResult;
	}
	
	/**
	 * Returns the cache result as is, without the CollectionHelper.addNullElementFirstPos step
	 * that getAttributeValues applies to "Nominal amount".
	 */
	public Collection<OntologyDefinedValueString> getNominalAmount() throws GenericException {
		return metaComposCache.getNominalAmount();
	}
	
	public OntologyDefinedValueString getPrimaryConstituentSetByID(int id) throws GenericException, SessionException {
		return metaComposCache.getPrimaryConstituentSetByID(id);
	}
	
	public OntologyDefinedValueString getPrimaryLocationByID(int id) throws GenericException, SessionException {
		return metaComposCache.getPrimaryLocationByID(id);
	}
	
	public OntologyDefinedValueString getIgneousMetamorphicLocationByID(int id) throws GenericException, SessionException {
		return metaComposCache.getIgneousMetamorphicLocationByID(id);
	}
	
	public OntologyDefinedValueString getIgneousMetamorphicConstituentSetByID(int id) throws GenericException, SessionException {
		return metaComposCache.getIgneousMetamorphicConstituentSetByID(id);
	}
	
	public OntologyDefinedValueString getIgneousMetamorphicConstituentNameByID(int id) throws GenericException, SessionException {
		return metaComposCache.getIgneousMetamorphicConstituentNameByID(id);
	}
	
	public OntologyDefinedValueString getPrimaryConstituentNameByID(int id) throws GenericException, SessionException {
		return metaComposCache.getPrimaryConstituentNameByID(id);
	}
	
	public OntologyDefinedValueString getPrimaryModifierByID(int id) throws GenericException, SessionException {
		return metaComposCache.getPrimaryModifierByID(id);
	}
	
	public OntologyDefinedValueString getNominalAmountByID(int id) throws GenericException, SessionException {
		return metaComposCache.getNominalAmountByID(id);
	}
	
	public OntologyDefinedValueString getDiageneticConstituentSetByID(int id) throws GenericException, SessionException {
		return metaComposCache.getDiageneticConstituentSetByID(id);
	}
	
	public OntologyDefinedValueString getDiageneticConstituentNameByID(int id) throws GenericException, SessionException {
		return metaComposCache.getDiageneticConstituentNameByID(id);
	}
	
	public OntologyDefinedValueString getPorosityConstituentNameByID(int id) throws GenericException, SessionException {
		return metaComposCache.getPorosityConstituentNameByID(id);
	}
	
	/**
	 * Declares no checked exceptions, unlike the other ByID lookups, so the cache method it calls
	 * must throw none either.
	 */
	public OntologyDefinedValueString getPorosityConstituentSetByID(int id) {
		return metaComposCache.getPorosityConstituentSetByID(id);
	}
	
	public OntologyDefinedValueString getPorosityParagRelationByID(int id) throws GenericException, SessionException {
		return metaComposCache.getPorosityParagRelationByID(id);
	}
	
	public OntologyDefinedValueString getLocationByID(int id) throws GenericException, SessionException {
		return metaComposCache.getLocationByID(id);
	}
	
	public OntologyDefinedValueString getDiageneticParagRelationByID(int id) throws GenericException, SessionException {
		return metaComposCache.getDiageneticParagRelationByID(id);
	}
	
	public OntologyDefinedValueString getDiageneticHabitByID(int id) throws GenericException, SessionException {
		return metaComposCache.getDiageneticHabitByID(id);
	}
	
	public OntologyDefinedValueString getDiageneticLocationByID(int id) throws GenericException, SessionException {
		return metaComposCache.getDiageneticLocationByID(id);
	}
	
	public OntologyDefinedValueString getConstituentNameByID(int id) throws GenericException, SessionException {
		return metaComposCache.getConstituentNameByID(id);
	}
	
	public OntologyDefinedValueString getPorosityLocationByID(int id) throws GenericException, SessionException {
		return metaComposCache.getPorosityLocationByID(id);
	}
	
	public OntologyDefinedValueString getConstituentSetByID(int id) throws GenericException, SessionException {
		return metaComposCache.getConstituentSetByID(id);
	}
	
	public OntologyDefinedValueString getPorosityModifierByID(int id) throws GenericException, SessionException {
		return metaComposCache.getPorosityModifierByID(id);
	}
	
	public OntologyDefinedValueString getDiageneticModifierByID(int id) throws GenericException, SessionException {
		return metaComposCache.getDiageneticModifierByID(id);
	}
	
	public OntologyDefinedValueString getIgneousMetamorphicModifierByID(int id) throws GenericException, SessionException {
		return metaComposCache.getIgneousMetamorphicModifierByID(id);
	}

	public OntologyDefinedValueString getIgneousMetamorphicHabitByID(int id) throws GenericException,SessionException {
		return metaComposCache.getIgneousMetamorphicHabitByID(id);
	}

	public OntologyDefinedValueString getIgneousMetamorphicParagRelationByID(int id) throws GenericException, SessionException {
		return metaComposCache.getIgneousMetamorphicParagRelationByID(id);
	}

	public OntologyDefinedValueString getIgneousMetamorphicParagRelationConstituentByID(int id) throws GenericException, SessionException {
		return metaComposCache.getIgneousMetamorphicParagRelationConstituentByID(id);
	}

	public OntologyDefinedValueString getIgneousMetamorphicParagRelationConstituentSetByID(int id)	throws GenericException, SessionException {
		return metaComposCache.getIgneousMetamorphicParagRelationConstituentSetByID(id);
	}

	public OntologyDefinedValueString getIgneousMetamorphicParagRelationConstituentLocByID(int id) throws GenericException, SessionException {
		return metaComposCache.getIgneousMetamorphicParagRelationConstituentLocByID(id);
	}


}
