/*
 * Declares storage operations on petrographic descriptions under a source UUID, every one able to
 * throw GenericException and SessionException. Descriptions are loaded by thin section and picture
 * or by description ID, and listed as IDDescription arrays at each level of a basin, field,
 * origin, unit and thin hierarchy. They are also saved, renamed, removed and counted, and their
 * Part objects are saved together or fetched by type.
 */
package com.ixtedor.geo.service.dao;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.geo.beans.IDDescription;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.Thin;
import com.ixtedor.geo.model.datamodel.part.Part;

import java.util.Date;
import java.util.List;
import java.util.UUID;

public interface IPetrographicDescriptionService
{

    boolean isUnique(UUID source, String name)
            throws GenericException, SessionException;


    /**
     * The two loads differ in their last two arguments: a Thin plus a picture IDObject here, or a
     * description IDObject plus a boolean complete flag in the next overload.
     */
    PetrographicDescription loadPetrographicDescription(UUID source, Thin thinID, IDObject picID)
            throws GenericException, SessionException;


    PetrographicDescription loadPetrographicDescription(UUID source, IDObject descID, boolean complete)
            throws GenericException, SessionException;


    IDDescription[] getDescriptionIDs(UUID source, IDObject thinID)
            throws GenericException, SessionException;


    IDDescription[] getDescriptionIDs(UUID source, IDObject thinID, DataUser user)
            throws GenericException, SessionException;


    IDDescription[] getDescriptionIDs(UUID source)
            throws GenericException, SessionException;


    /**
     * Each FromX method adds one more IDObject, in the order basin, field, origin, unit, thin, so
     * a call supplies every ancestor ID down to the level being listed.
     */
    IDDescription[] getDescriptionIDsFromBasin(UUID source, IDObject BasinID)
            throws GenericException, SessionException;


    IDDescription[] getDescriptionIDsFromField(UUID source, IDObject BasinID, IDObject FieldID)
            throws GenericException, SessionException;


    IDDescription[] getDescriptionIDsFromOrigin(UUID source, IDObject BasinID, IDObject FieldID, IDObject OriginID)
            throws GenericException, SessionException;


    IDDescription[] getDescriptionIDsFromUnit(UUID source, IDObject BasinID, IDObject FieldID, IDObject OriginID, IDObject UnitID)
            throws GenericException, SessionException;


    IDDescription[] getDescriptionIDsFromThin(UUID source, IDObject BasinID, IDObject FieldID, IDObject OriginID, IDObject UnitID, IDObject ThinID)
            throws GenericException, SessionException;


    IDObject getThinID(UUID source, IDObject descriptionID)
            throws GenericException, SessionException;


    /**
     * Returns the IDObject of the saved description; the Date here is java.util.Date, unlike the
     * java.sql.Date the template service's save takes.
     */
    IDObject savePetrographicDescription(UUID source, IDObject thinID, Integer index,
            Thin thin, Date userDate)
            throws GenericException, SessionException;


    boolean removePetrographicDescription(UUID source, IDObject petrographicDescriptionID)
            throws GenericException, SessionException;


    int countDescriptions(UUID source)
            throws GenericException, SessionException;


    void saveAllParts(UUID source, PetrographicDescription descpack)
            throws GenericException, SessionException;

    /**
     * types is a varargs of raw Class, so a call may name any number of Part classes, including
     * none, which reaches the implementation as an empty array.
     */
    List<Part> getParts(UUID source, Thin thin, IDObject descriptionID, Class... types)
            throws GenericException, SessionException;

    IDObject renamePetrographicDescription(UUID source, IDObject descID)
            throws GenericException, SessionException;

    boolean verifyPetrographicDescriptionUse(UUID source, IDObject PetrographicDescriptionID)
            throws GenericException, SessionException;

}
