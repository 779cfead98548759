/*
 * Wraps a petrographic-description DAO, built once in the constructor from the rock class, an
 * optional alternative connection and the session, and forwards loading, saving, renaming,
 * removal, uniqueness checks and ID searches to it. Several methods turn SQL and naming errors
 * into GenericException, while removal and the basin-to-thin hierarchy lookups print the stack
 * trace and return false or null. loadAllPartsWithoutImages picks a list of part classes from the
 * client id and the rock class and hands it to loadParts, which sets the description as parent of
 * every part the DAO returns. The session user read in the constructor is kept for the permission
 * check in the user-filtered ID lookup.
 */
package com.ixtedor.geo.controller.data.impl;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.config.SystemConfig;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.security.ItfClassVerifier;
import com.ixtedor.common.security.ItfSessionUser;
import com.ixtedor.common.security.SessionManagement;
import com.ixtedor.geo.beans.IDDescription;
import com.ixtedor.geo.controller.data.IControllerPetrographicDescription;
import com.ixtedor.geo.dao.datamodel.DataModelDAOFactory;
import com.ixtedor.geo.dao.datamodel.PetrographicDescriptionDAO;
import com.ixtedor.geo.dao.security.SecurityDAOFactory;
import com.ixtedor.geo.model.datamodel.AdditionalAnalysis;
import com.ixtedor.geo.model.datamodel.Composition;
import com.ixtedor.geo.model.datamodel.GrainAnalysis;
import com.ixtedor.geo.model.datamodel.Macroscopic;
import com.ixtedor.geo.model.datamodel.MagmaPlacement;
import com.ixtedor.geo.model.datamodel.MagmaPlacementCompositionEvidenceSet;
import com.ixtedor.geo.model.datamodel.MagmaPlacementMicroscopicEvidenceSet;
import com.ixtedor.geo.model.datamodel.Microscopic;
import com.ixtedor.geo.model.datamodel.Petrogenesis;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.PoreSystem;
import com.ixtedor.geo.model.datamodel.TechnicalReport;
import com.ixtedor.geo.model.datamodel.Thin;
import com.ixtedor.geo.model.datamodel.ThinPointTable;
import com.ixtedor.geo.model.datamodel.Total;
import com.ixtedor.geo.model.datamodel.part.Part;
import com.ixtedor.geo.model.inferencemodel.graphinference.CarbonateClassification;
import com.ixtedor.geo.model.inferencemodel.graphinference.EnvironmentInterpretation;
import com.ixtedor.geo.model.inferencemodel.graphinference.MetamorphicClassification;
import com.ixtedor.geo.model.inferencemodel.graphinference.VolcaniclasticClassification;
import com.ixtedor.geo.model.inferencemodel.tclassification.IClassificationPoint;

import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * This class provides methods to create, delete, remove, rename and search for
 * petrographic descriptions from the data base.
 * 
 */
public class ControllerPetrographicDescriptionImpl implements IControllerPetrographicDescription {

	/**
	 * Stays null when the factory returns null; the methods below then throw
	 * NullPointerException on first use.
	 */
	private PetrographicDescriptionDAO dao = null; // Petrog. description DAO
	/**
	 * Null when the two-argument constructor is used; read later by the user-filtered ID lookup to
	 * build the security DAO factory, and by loadAllPartsWithoutImages to override the configured
	 * client.
	 */
	private DBAlternativeConnection dbAltConn = null;  // Connection manager for this object
	/**
	 * Session user captured once at construction; getDescriptionIDs(thin, user) compares its ID
	 * with the requested user and reads its cached auth result.
	 */
	private ItfSessionUser usrCurrent = null;
	private UUID sessionID;
	/**
	 * Selects the DAO factory in the constructor and the part list in the switch of
	 * loadAllPartsWithoutImages.
	 */
	private final Integer rockClass;

  public ControllerPetrographicDescriptionImpl(
      Integer rockClass,
      UUID sessionID
      ) {
    // Passes a null alternative connection, so the client id later comes only from the system
    // configuration.
    this(rockClass, null, sessionID);
  }
  
	/**
	 * Constructor creating and configuring a ControllerPetrographicDescription instance.
	 * @param rockClass
	 * @param dbAltConnect 
	 * @param sessionID for the web context
	 */
	public ControllerPetrographicDescriptionImpl(
      Integer rockClass,
      DBAlternativeConnection dbAltConnect, 
      UUID sessionID) {
    
    dbAltConn = dbAltConnect;
		this.sessionID = sessionID;
		this.rockClass = rockClass;
		// SQL and session errors are rethrown as IllegalStateException, so construction fails
		// instead of leaving the DAO unset.
		try {
			// The session user is fetched before the DAO, so an unknown session aborts
			// construction before any DAO lookup.
			usrCurrent = SessionManagement.getInstance().getSessionUser(sessionID);
			DataModelDAOFactory dmdFactory = null;
			dmdFactory = DataModelDAOFactory
				.getDAOFactory(rockClass, dbAltConnect, sessionID);

			if(dmdFactory != null) {

			  dao = dmdFactory.getPetrographicDescriptionDAO(sessionID);
			}

		} catch(SQLException ex) {
			throw new IllegalStateException(ex.getMessage(), ex);
		} catch(SessionException ex) {
			throw new IllegalStateException(ex.getMessage(), ex);
		}
	}

	@Override
	public PetrographicDescription loadDescription(Thin thin, IDObject id) throws GenericException {
		// No catch here: whatever the DAO throws reaches the caller unchanged.
		return dao.loadPetrographicDescription(thin,id);
	}

	@Override
	public PetrographicDescription loadDescription(IDObject id, boolean loadParent) throws SessionException, GenericException {
		// SQL and naming errors are rethrown as GenericException.
		try {
			return dao.loadPetrographicDescription(id,loadParent);
		} catch(SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch(NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
	}

	@Override
	public boolean removeDescription(IDObject id) throws SessionException {
		try {
			// On an SQL or naming error the trace is printed and false is returned, the same value
			// as a DAO result of false.
			return dao.removePetrographicDescription(id);
		} catch(SQLException ex) {
			ex.printStackTrace();
		} catch(NamingException ex) {
			ex.printStackTrace();
		}
		return false;
	}

	@Override
	public IDDescription[] getDescriptionIDs(IDObject thin) throws GenericException, SessionException {
		// Errors are rethrown as GenericException.
		try {
			return dao.getDescriptionIDs(thin);
		} catch(SQLException ex) {			
			throw new GenericException(ex.getMessage(), ex);
		} catch(NamingException ex) {				
			throw new GenericException(ex.getMessage(), ex);
		}
	}

	@Override
	public IDDescription[] getDescriptionIDs(IDObject thin, DataUser user) throws GenericException, SessionException {
		try{
			// A security DAO factory is built on every call, with the same alternative connection
			// and session as the data DAO.
			ItfClassVerifier clVerifierDAO = SecurityDAOFactory
				.getDAOFactory(dbAltConn, sessionID)
				.getClassVerifierDAO(sessionID);
			
			// Users holding permission class 500000 see every description of the thin section
			if(this.usrCurrent.getID().equals(user.getID())) {
				// For the session's own user the cached auth result decides; another user is
				// checked through the class verifier. If the session's own user lacks class
				// 500000, the verifier is not asked and control falls to the filtered query below.
				if(this.usrCurrent.getAuthResult().hasPermission(500000)) {
					return dao.getDescriptionIDs(thin);
				}
			} else if(clVerifierDAO.isClass(user.getID(), 500000)) {
				return dao.getDescriptionIDs(thin);
			}
			
			// Reached when the user holds no class 500000, so only descriptions tied to that user
			// are returned.
			return dao.getDescriptionIDs(thin, user);			
		} catch(SQLException ex) {			
				throw new GenericException(ex.getMessage(), ex);
		} catch(NamingException ex) {				
				throw new GenericException(ex.getMessage(), ex);
		}
	}

	@Override
	public PetrographicDescription loadAllPartsWithoutImages(PetrographicDescription description) throws SQLException, NamingException, GenericException, SessionException {
		// Starts from the configured client; a client set on the alternative connection replaces
		// it.
		int idClient = SystemConfigImpl.getInstance(sessionID).getClient();
		
		if ( this.dbAltConn != null &&
	  			 this.dbAltConn.getClient() != null ) {
			// Client defined by alternative database connection
			idClient = this.dbAltConn.getClient(); 
		}
		
		PetrographicDescription loadedDescr = null;
		
		
		// Only for this one client is the rock class consulted; every other client gets the single
		// fixed list in the else branch, whatever the rock class.
		if ( idClient == SystemConfig.CLIENT_PETROBR ) {			
			//TODO: Use rock class/type to constructe dinamically 
			switch ( this.rockClass ) {
				// All three cases share the same first ten classes, Macroscopic through
				// ThinPointTable. Case 1 adds the three magma-placement classes and
				// TechnicalReport; case 2 adds TechnicalReport, MetamorphicClassification and
				// Petrogenesis; case 3 adds nothing.
				case 1:
					loadedDescr =
						this.loadParts(
								description,
								Macroscopic.class,
								Microscopic.class,
								Composition.class,
								AdditionalAnalysis.class,
								PoreSystem.class,
								EnvironmentInterpretation.class,
								CarbonateClassification.class,
								Total.class,
								IClassificationPoint.class,
								ThinPointTable.class,
								MagmaPlacement.class, 
								MagmaPlacementMicroscopicEvidenceSet.class,
								MagmaPlacementCompositionEvidenceSet.class,
								TechnicalReport.class
						);
					break;
					
				case 2:
					loadedDescr =
							this.loadParts(
									description,
									Macroscopic.class,
									Microscopic.class,
									Composition.class,
									AdditionalAnalysis.class,
									PoreSystem.class,
									EnvironmentInterpretation.class,
									CarbonateClassification.class,
									Total.class,
									IClassificationPoint.class,
									ThinPointTable.class,
									TechnicalReport.class, // Technical Interpretation
									MetamorphicClassification.class,
									Petrogenesis.class // Petrogenesis
							);
						break;	
						
				case 3:
					loadedDescr =
						this.loadParts(
								description,
								Macroscopic.class,
								Microscopic.class,
								Composition.class,
								AdditionalAnalysis.class,
								PoreSystem.class,
								EnvironmentInterpretation.class,
								CarbonateClassification.class,
								Total.class,
								IClassificationPoint.class,
								ThinPointTable.class
						);
					break;
				// Any other value ends here. A null rockClass fails earlier, with
				// NullPointerException, when the switch unboxes it.
				default:
					throw new IllegalArgumentException("The description's value for Rock Class is not supported. It must be either Sedimentary, Igneous, or Metamorphic.");
			}
			
		
		} else {
			// This list is the only one with VolcaniclasticClassification and GrainAnalysis, and
			// it has no TechnicalReport or magma-placement classes.
			loadedDescr =
				this.loadParts(
						description,
						Macroscopic.class,
						Microscopic.class,
						Composition.class,
						AdditionalAnalysis.class,
						PoreSystem.class,
						EnvironmentInterpretation.class,
						CarbonateClassification.class,
						VolcaniclasticClassification.class,
						Total.class,
						IClassificationPoint.class,
						ThinPointTable.class,
						GrainAnalysis.class,
						Petrogenesis.class,
						MetamorphicClassification.class
				);
			
		}
		// Holds the same object that was passed in, because loadParts returns its argument.
		return loadedDescr;
	}

	@Override
	@SuppressWarnings("unchecked")
	public PetrographicDescription loadParts(
			PetrographicDescription description,
			Class... cl
			) throws GenericException, SessionException {
		// The DAO receives the raw class array and decides which parts to load; each returned part
		// is linked back to the description before returning.
		List<Part> lstParts = dao.getParts(description, cl);
		for ( Part part : lstParts ) {
			part.setParent(description);
		}
		// Returns the argument itself, now the parent of the loaded parts, rather than a new copy.
		return description;
	}
	
	@Override
	public boolean isUnique(String descriptionName) {
		try {
			// A database error is rethrown as IllegalStateException, so a failure is not read as
			// a name that is not unique.
			return dao.isUnique(descriptionName);
		} catch(SQLException ex) {
			throw new IllegalStateException(ex.getMessage(), ex);
		} catch(NamingException ex) {
			throw new IllegalStateException(ex.getMessage(), ex);
		}
	}

	@Override
	public IDDescription[] getAllDescriptionIDs() throws GenericException, SessionException {
		try {
			// Errors are rethrown as GenericException.
			return dao.getDescriptionIDs();
		} catch(SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch(NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
	}

	@Override
	public IDDescription[] getDescriptionIDsFromBasin(IDObject basin) throws GenericException, SessionException {
		try {
			// On an SQL or naming error the trace is printed and null is returned instead of an
			// array.
			return dao.getDescriptionIDsFromBasin(basin);
		} catch(SQLException ex) {
			ex.printStackTrace();
		} catch(NamingException ex) {
			ex.printStackTrace();
		}
		return null;
	}

	@Override
	public IDDescription[] getDescriptionIDsFromField(IDObject basin, IDObject field) throws GenericException, SessionException {
		try {
			return dao.getDescriptionIDsFromField(basin, field);
		} catch(SQLException ex) {
			ex.printStackTrace();
		} catch(NamingException ex) { 
			ex.printStackTrace();
		}
		return null;
	}

	@Override
	public IDDescription[] getDescriptionIDsFromOrigin(IDObject basin, IDObject field, IDObject origin) throws GenericException, SessionException {
		try {
			return dao.getDescriptionIDsFromOrigin(basin, field, origin);
		} catch(SQLException ex) {
			ex.printStackTrace();
		} catch(NamingException ex) {
			ex.printStackTrace();
		}
		return null;
	}

	@Override
	public IDDescription[] getDescriptionIDsFromUnit(IDObject basin, IDObject field, IDObject origin, IDObject unit) throws GenericException, SessionException {
		try {
			return dao.getDescriptionIDsFromUnit(basin, field, origin, unit);
		} catch(SQLException ex) {
			ex.printStackTrace();
		} catch(NamingException ex) {
			ex.printStackTrace();
		}
		return null;
	}

	@Override
	public IDDescription[] getDescriptionIDsFromThin(IDObject basin, IDObject field, IDObject origin, IDObject unit, IDObject thin) throws GenericException, SessionException {
		try {
			return dao.getDescriptionIDsFromThin(basin, field, origin, unit, thin);
		} catch(SQLException ex) {
			ex.printStackTrace();
		} catch(NamingException ex) {
			ex.printStackTrace();
		}
		return null;
	}

	@Override
	public IDObject renameDescription(IDObject description) throws GenericException {
		// No conversion of errors; the DAO's GenericException propagates.
		return dao.renamePetrographicDescription(description);
	}

	@Override
	public IDObject saveDescription(PetrographicDescription description) throws GenericException, SessionException {
		try {
			return dao.savePetrographicDescription(description);
		} catch(SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} catch(NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);
		}
	}

	@Override
	public int countDescriptions() throws GenericException {
		return dao.countDescriptions();
	}

	@Override
	public void loadDescriptionInUseStatus(PetrographicDescription description, IDObject id) throws GenericException {
		// The in-use flag is queried by the separate id, not by the description, so the caller
		// must pass the id that belongs to that description.
		boolean result = dao.verifyPetrographicDescriptionUse(id);
		description.setInUse(result);
	}
}
