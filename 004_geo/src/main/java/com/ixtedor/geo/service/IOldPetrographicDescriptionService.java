/*
 * Declares the operations on petrographic descriptions. A description can be loaded by ID with all
 * or some of its parts, or its ID can be found by thin, by user, or down a chain of basin, field,
 * origin, unit and thin IDs. Descriptions can also be saved, renamed, removed, counted and checked
 * for name uniqueness. Each method takes an operational-unit ID, a DBAlternativeConnection and a
 * session UUID, so callers carry those three values through every call. A loaded
 * PetrographicDescription can be passed back into loadParts or loadAllPartsWithoutImages to add
 * more of its data.
 */
package com.ixtedor.geo.service;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.geo.beans.IDDescription;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.Thin;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public interface IOldPetrographicDescriptionService {
    /**
     * This overload takes the owning Thin along with the description ID. The other overload takes
     * a loadAllParts flag instead of the Thin.
     */
    PetrographicDescription loadDescription(Thin thin, IDObject descriptionID, Integer operationalUnitID, DBAlternativeConnection altConn, UUID sessionID) throws PropertyFileMissingException, SessionException, GenericException;

    /**
     * The loadAllParts flag picks a full or a partial load. A caller can load a light description
     * here and fill in parts later through loadParts.
     */
    PetrographicDescription loadDescription(IDObject descriptionID, boolean loadAllParts, Integer operationalUnitID, DBAlternativeConnection altConn, UUID sessionID) throws PropertyFileMissingException, SessionException, GenericException;

    /**
     * Reports the outcome as a boolean. Unlike the load methods, it does not declare
     * GenericException.
     */
    boolean removeDescription(IDObject descriptionID, Integer operationalUnitID, DBAlternativeConnection altConn, UUID sessionID) throws PropertyFileMissingException, SessionException;

    IDDescription[] getDescriptionIDs(IDObject thinID, Integer operationalUnitID, DBAlternativeConnection altConn, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    /**
     * Same lookup as the overload above, but it also takes a DataUser.
     */
    IDDescription[] getDescriptionIDs(IDObject thinID, DataUser dataUser, Integer operationalUnitID, DBAlternativeConnection altConn, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    /**
     * This method and loadParts are the only ones here that declare SQLException and
     * NamingException besides the service exceptions. Callers must handle JDBC and JNDI failures
     * themselves.
     */
    PetrographicDescription loadAllPartsWithoutImages(PetrographicDescription petrographicDescription, Integer operationalUnitID, DBAlternativeConnection altConn, UUID sessionID) throws SQLException, NamingException, GenericException, PropertyFileMissingException, SessionException;

    /**
     * The varargs Class list names the part types to load. Called with no classes, it receives an
     * empty array.
     */
    PetrographicDescription loadParts(PetrographicDescription petrographicDescription, Integer operationalUnitID, DBAlternativeConnection altConn, UUID sessionID, Class... parts) throws SQLException, NamingException, GenericException, PropertyFileMissingException, SessionException;

    boolean isUnique(String name, Integer operationalUnitID, DBAlternativeConnection altConn, UUID sessionID) throws PropertyFileMissingException, SessionException;

    /**
     * Lists description IDs across the whole operational unit, with no parent filter.
     */
    IDDescription[] getAllDescriptionIDs(Integer operationalUnitID, DBAlternativeConnection altConn, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    /**
     * These five lookups narrow the same hierarchy one step at a time. Each repeats the parent IDs
     * of the one before and adds one more, from basin through field, origin and unit down to thin.
     */
    IDDescription[] getDescriptionIDsFromBasin(IDObject basinID, Integer operationalUnitID, DBAlternativeConnection altConn, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    IDDescription[] getDescriptionIDsFromField(IDObject basinID, IDObject fieldID, Integer operationalUnitID, DBAlternativeConnection altConn, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    IDDescription[] getDescriptionIDsFromOrigin(IDObject basinID, IDObject fieldID, IDObject originID, Integer operationalUnitID, DBAlternativeConnection altConn, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    IDDescription[] getDescriptionIDsFromUnit(IDObject basinID, IDObject fieldID, IDObject originID, IDObject unitID, Integer operationalUnitID, DBAlternativeConnection altConn, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    IDDescription[] getDescriptionIDsFromThin(IDObject basinID, IDObject fieldID, IDObject originID, IDObject unitID, IDObject thinID, Integer operationalUnitID, DBAlternativeConnection altConn, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    /**
     * Takes only the description ID and no new name, and returns an IDObject.
     */
    IDObject renameDescription(IDObject descriptionID, Integer operationalUnitID, DBAlternativeConnection altConn, UUID sessionID) throws PropertyFileMissingException, GenericException, SessionException;

    /**
     * Returns an IDObject for the saved description.
     */
    IDObject saveDescription(PetrographicDescription petrographicDescription, Integer operationalUnitID, DBAlternativeConnection altConn, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    int countDescriptions(Integer operationalUnitID, DBAlternativeConnection altConn, UUID sessionID) throws PropertyFileMissingException, GenericException, SessionException;

    /**
     * Returns void and takes both the description object and its ID, so any status it loads can
     * only come back through the object passed in.
     */
    void loadDescriptionInUseStatus(PetrographicDescription petrographicDescription, IDObject descriptionID, Integer operationalUnitID, DBAlternativeConnection altConn, UUID sessionID) throws PropertyFileMissingException, GenericException, SessionException;
}
