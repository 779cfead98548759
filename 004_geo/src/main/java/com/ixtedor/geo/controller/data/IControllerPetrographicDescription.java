/*
 * Declares the operations callers use on petrographic description records: loading one
 * description, from a Thin plus an origin ID or from its own ID, and then loading its parts;
 * saving, renaming, removing and counting descriptions; and checking a name for uniqueness.
 * Listings return IDDescription arrays in several ways: for an origin (optionally with a
 * DataUser), for all descriptions, or narrowed through a chain of basin, field, origin,
 * operational unit and thin IDs. Implementations signal session problems with SessionException and
 * other failures with GenericException.
 */
package com.ixtedor.geo.controller.data;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.geo.beans.IDDescription;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.Thin;

import java.sql.SQLException;

import javax.naming.NamingException;

/**
 * Used for handle basic requests to the datamodel
 */
public interface IControllerPetrographicDescription
{
    PetrographicDescription loadDescription( Thin thin, IDObject originID ) throws SessionException, GenericException;
    /**
     * Unlike the Thin-based overload, this one takes a flag that chooses whether the description's
     * parts are loaded together with it.
     */
    PetrographicDescription loadDescription( IDObject id, boolean loadParts ) throws SessionException, GenericException;
    boolean removeDescription( IDObject descId ) throws SessionException;
    
    @SuppressWarnings("unchecked")
    IDDescription[] getDescriptionIDs( IDObject originId ) throws GenericException, SessionException;

    @SuppressWarnings("unchecked")
    IDDescription[] getDescriptionIDs( IDObject originId,DataUser user ) throws GenericException, SessionException;

    /**
     * These two part loaders also declare SQLException and NamingException, so callers must handle
     * database and JNDI lookup failures as well.
     */
    PetrographicDescription loadAllPartsWithoutImages( PetrographicDescription description ) throws SQLException, NamingException, GenericException, SessionException;
    
    PetrographicDescription loadParts( PetrographicDescription description, Class<?>... parts ) throws SQLException, NamingException, GenericException, SessionException;
    
    public boolean isUnique( String descName ) throws SessionException;
	public IDDescription[] getAllDescriptionIDs() throws GenericException, SessionException;
	/**
	 * Each of these five lookups takes the IDs of the level before it plus one more, in the order
	 * basin, field, origin, operational unit, thin.
	 */
	IDDescription[] getDescriptionIDsFromBasin( IDObject basinId ) throws GenericException, SessionException;
	IDDescription[] getDescriptionIDsFromField( IDObject basinId, IDObject fieldId ) throws GenericException, SessionException;
	IDDescription[] getDescriptionIDsFromOrigin( IDObject basinId, IDObject fieldId, IDObject currentOriginId ) throws GenericException, SessionException;
	IDDescription[] getDescriptionIDsFromUnit( IDObject basinId, IDObject fieldId, IDObject originId, IDObject operationalUnitId ) throws GenericException, SessionException;
	IDDescription[] getDescriptionIDsFromThin( IDObject basinId, IDObject fieldId, IDObject originId, IDObject operationalUnitId, IDObject thinId ) throws GenericException, SessionException;
    public IDObject renameDescription( IDObject descMin ) throws GenericException, SessionException;
    public IDObject saveDescription( PetrographicDescription descr ) throws GenericException, SessionException;
    int countDescriptions() throws GenericException, SessionException;
    
    /**
     * @param description Description to load
     */
    public void loadDescriptionInUseStatus(PetrographicDescription description, IDObject descMin) throws GenericException, SessionException;
}
