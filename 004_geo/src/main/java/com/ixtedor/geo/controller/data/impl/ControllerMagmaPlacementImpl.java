/*
 * Loads and saves the magma-placement data of a petrographic description through one
 * MagmaPlacementDAO created in the constructor. That data is the placement itself, its microscopic
 * evidence set and the evidence flags of each composition item. Loaded objects are attached to the
 * description they were read for. Composition evidences are not returned but copied onto the
 * description's existing igneous/metamorphic composition items. SQLException and NamingException
 * from the DAO are rethrown as GenericException with the same message and cause.
 */
package com.ixtedor.geo.controller.data.impl;

import com.ixtedor.common.config.SystemConfig;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.controller.data.IControllerMagmaPlacement;
import com.ixtedor.geo.dao.datamodel.DataModelDAOFactory;
import com.ixtedor.geo.dao.datamodel.MagmaPlacementDAO;
import com.ixtedor.geo.model.datamodel.IPetrobrIgneousMetamorphicCompositionItem;
import com.ixtedor.geo.model.datamodel.IgneousMetamorphicCompositionItem;
import com.ixtedor.geo.model.datamodel.MagmaPlacement;
import com.ixtedor.geo.model.datamodel.MagmaPlacementMicroscopicEvidenceSet;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;

import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

import javax.naming.NamingException;

public class ControllerMagmaPlacementImpl implements IControllerMagmaPlacement {

	private DataModelDAOFactory modelDAOFactory = null;
	private MagmaPlacementDAO magmaPlacementDao = null;
	/**
	 * Kept after construction because loadCompositionEvidences needs it to read the session's
	 * client from the system configuration.
	 */
	private final UUID sessionID;
	
	public ControllerMagmaPlacementImpl(UUID sessionID) throws GenericException, SessionException{
		this(null,sessionID);
		
	}
	
	
	public ControllerMagmaPlacementImpl(DBAlternativeConnection dbAltConn, UUID sessionID) throws GenericException, SessionException{
		try{
			this.sessionID = sessionID;
			// The factory is requested with the fixed value 1 rather than a caller-supplied rock
			// class, so only the alternative connection and session vary between instances.
			modelDAOFactory = DataModelDAOFactory.getDAOFactory(Integer.valueOf(1),
																dbAltConn, this.sessionID);
		    magmaPlacementDao = modelDAOFactory.getMagmaPlacementDAO(this.sessionID);
		}catch(SQLException ex){
			throw new GenericException(ex.getMessage(),ex);
		}catch(NamingException ex){
			throw new GenericException(ex.getMessage(),ex);
		}
		
		
	}
	
	
	public MagmaPlacement loadMagmaPlacement(PetrographicDescription pgdDescr) throws GenericException{
		try{
			MagmaPlacement magmaPlacement = magmaPlacementDao.getMagmaPlacement(pgdDescr);
			// The parent link is set only for a non-null description; with a null one the DAO
			// result is returned without a parent.
			if(pgdDescr != null){
			   magmaPlacement.setParent(pgdDescr);
			}
			return magmaPlacement;
		}catch(SQLException ex){
			throw new GenericException(ex.getMessage(),ex);
		}catch(NamingException ex){
			throw new GenericException(ex.getMessage(),ex);
		}
	}
	
	public void saveMagmaPlacement(MagmaPlacement magmaPlacement) throws GenericException{
		try{
			magmaPlacementDao.saveMagmaPlacement(magmaPlacement);
		}catch(SQLException ex){
			throw new GenericException(ex.getMessage(),ex);
		}catch(NamingException ex){
			throw new GenericException(ex.getMessage(),ex);
		}
		
	}
	
	public MagmaPlacementMicroscopicEvidenceSet getMicroscopicEvidences(PetrographicDescription pgdDescr) throws GenericException{
		try{
			MagmaPlacementMicroscopicEvidenceSet microscopicEvidences = magmaPlacementDao.getMicroscopicEvidences(pgdDescr);
		    // Same rule as for the placement: a null description leaves the evidence set without a
		    // parent.
		    if(pgdDescr != null){
		      microscopicEvidences.setParent(pgdDescr);
		    }
		    return microscopicEvidences;
		}catch(SQLException ex){
			throw new GenericException(ex.getMessage(),ex);
		}catch(NamingException ex){
			throw new GenericException(ex.getMessage(),ex);
		}
	}
	
	public void saveMicroscopicEvidences(MagmaPlacementMicroscopicEvidenceSet microscopicEvidences) throws GenericException{
		try{
			magmaPlacementDao.saveMicroscopicEvidenceSet(microscopicEvidences);
		}catch(SQLException ex){
			throw new GenericException(ex.getMessage(),ex);
		}catch(NamingException ex){
			throw new GenericException(ex.getMessage(),ex);
		}
		
	}
	
	public void loadCompositionEvidences(PetrographicDescription pgdDescr) throws GenericException{
		try{
		    // The DAO query runs before the client check, so its SQL or naming failures surface
		    // for every client, even one for which nothing is copied afterwards.
		    List<IPetrobrIgneousMetamorphicCompositionItem> compositionItems = magmaPlacementDao.getCompositionEvidenceSet(pgdDescr);
		    // evidences are only copied onto the composition items for client 0
		    if(SystemConfigImpl.getInstance(sessionID).getClient() != SystemConfig.CLIENT_PETROBR){
		    	return;
		    }
		    
		    // Items are matched by position: each loaded item's ordering is used as a zero-based
		    // index into getAllItems, so ordering 2 updates the third item. An ordering outside
		    // the list raises IndexOutOfBoundsException, which is not wrapped in GenericException.
		    List<IgneousMetamorphicCompositionItem> lstComposItems = pgdDescr.getComposition().getIgneousMetamorphicComposition().getAllItems();
		    for(IPetrobrIgneousMetamorphicCompositionItem item: compositionItems){
		    	int composOrder = item.getOrdering();
		    	// The item at that index must implement the client-specific interface, or a
		    	// ClassCastException propagates.
		    	IPetrobrIgneousMetamorphicCompositionItem itemComposition = (IPetrobrIgneousMetamorphicCompositionItem)lstComposItems.get(composOrder);
		    	// Only the seven evidence flags are copied; every other field of the existing
		    	// composition item is left as it was.
		    	itemComposition.setConstituentEvidence(item.isConstituentEvidence());
		    	itemComposition.setHabitEvidence(item.isHabitEvidence());
		    	itemComposition.setLocationEvidence(item.isLocationEvidence());
		    	itemComposition.setParagRelConstituentEvidence(item.isParagRelConstituentEvidence());
		    	itemComposition.setParagRelLocationEvidence(item.isParagRelLocationEvidence());
		    	itemComposition.setParagRelationEvidence(item.isParagRelationEvidence());
		    	itemComposition.setQualifierEvidence(item.isQualifierEvidence());
		    }
		}catch(SQLException ex){
			throw new GenericException(ex.getMessage(),ex);
		}catch(NamingException ex){
			throw new GenericException(ex.getMessage(),ex);
		}
	}
	
	/**
	 * Takes the whole description rather than an evidence list, mirroring
	 * loadCompositionEvidences, which writes the flags into that same description.
	 */
	public void saveCompositionEvidences(PetrographicDescription pgdDescr) throws GenericException{
		try{
			magmaPlacementDao.saveCompositionEvidenceSet(pgdDescr);
		}catch(SQLException ex){
			throw new GenericException(ex.getMessage(),ex);
		}catch(NamingException ex){
			throw new GenericException(ex.getMessage(),ex);
		}
	}

}
