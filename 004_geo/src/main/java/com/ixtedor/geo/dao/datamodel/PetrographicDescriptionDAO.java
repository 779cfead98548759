package com.ixtedor.geo.dao.datamodel;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.geo.beans.IDDescription;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.Thin;
import com.ixtedor.geo.model.datamodel.part.Part;

import java.util.List;

/**
 * An interface to be implemented for classes that intend to implement DAO
 * between the data structure in database and the data container classes (Beans) of
 * the management information consolidated on the system.
 * A Data Access Object must be provided the sufficient implementation to treat a Table
 * or a set of tables for the persistent information of a Bean.
 */
public interface PetrographicDescriptionDAO {

    /**
     * Check if a given name is unique in persistence context of PetrographicDescription.
     * @param entityName The name to be verified.
     * @return true or false.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    public boolean isUnique(String entityName) throws java.sql.SQLException, javax.naming.NamingException;

    /**
     * Loads the a PetrographicDescription with a given Thin and a persistent ID.
     * This is the best way to load PetrographicDescriptions. and works like following:
     * <br>
     * 1. Loads all Descriptions from parents (Field, Basin etc...). Until to get the correct PetrographicDescriptionID
     * <br>
     * 2. Check the expected ThinParent wanted.<br>
     *
     * @param thin The Thin parent.
     * @param PetrographicDescriptionID The ID of the PetrographicDescription to be loaded
     * @return PertographicDescription
     * @throws com.ixtedor.common.exception.GenericException
     */
    public PetrographicDescription loadPetrographicDescription(Thin thin, IDObject PetrographicDescriptionID) throws GenericException;

    /**
     * Returns a PetrographicDescription whose owner PetrographicDescription ID is equals
     * to the referred by parameter pd.
     * @param PetrographicDescriptionID The PetrographicDescription ID.
     * @param loadChildren Indicates if all siblings of the retreieved PetrographicDescription
     * (with the same Sample ID) should be retrieved together with it.
     * @return A PetrographicDescription with the same ID of the provided.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     * @throws com.ixtedor.common.exception.SessionException
     * @throws com.ixtedor.common.exception.GenericException
     */
    public PetrographicDescription loadPetrographicDescription(IDObject PetrographicDescriptionID, boolean loadChildren) throws java.sql.SQLException, javax.naming.NamingException, SessionException, GenericException;

    /**
     * Get a list of all available PetrographicDescription ids.
     * @param thinId the Thin unique ID.
     * @return array containing all available PetrographicDescription ids.
     * @throws com.ixtedor.common.exception.GenericException
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     * @throws com.ixtedor.common.exception.SessionException
     */
    public IDDescription[] getDescriptionIDs(IDObject thinId) throws GenericException, java.sql.SQLException, javax.naming.NamingException, SessionException;

    /**
     * Get a list of all available PetrographicDescription ids which user has the acess.
     * @param thinId the Thin unique ID.
     * @param user the user with roles and groups to search for accessible PetrographicDescriptions
     * @return array containing all available PetrographicDescription ids.
     * @throws com.ixtedor.common.exception.GenericException
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    public IDDescription[] getDescriptionIDs(IDObject thinId, DataUser user) throws GenericException, java.sql.SQLException, javax.naming.NamingException;

    /**
     * Get a list of all available PetrographicDescription ids.
     * @return array containing all available PetrographicDescription ids.
     * @throws com.ixtedor.common.exception.GenericException
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     * @throws com.ixtedor.common.exception.SessionException
     */
    public IDDescription[] getDescriptionIDs() throws GenericException, java.sql.SQLException, javax.naming.NamingException, SessionException;

    /**
     * Get a list of all available PetrographicDescription ids from a basin.
     * @param basinId the Basin unique ID.
     * @return array containing all available PetrographicDescription ids.
     * @throws com.ixtedor.common.exception.GenericException
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     * @throws com.ixtedor.common.exception.SessionException
     */
    public IDDescription[] getDescriptionIDsFromBasin(IDObject basinId) throws GenericException, java.sql.SQLException, javax.naming.NamingException, SessionException;

    /**
     * Get a list of all available PetrographicDescription ids from a Field.
     * @param basinId the Basin unique ID.
     * @param fieldId the Field unique ID.
     * @return array containing all available PetrographicDescription ids.
     * @throws com.ixtedor.common.exception.GenericException
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     * @throws com.ixtedor.common.exception.SessionException
     */
    public IDDescription[] getDescriptionIDsFromField(IDObject basinId, IDObject fieldId)  throws GenericException, java.sql.SQLException, javax.naming.NamingException, SessionException;

    /**
     * Get a list of all available PetrographicDescription ids from a Origin.
     * @param basinId the Basin unique ID.
     * @param fieldId the Field unique ID.
     * @param originId the Origin unique ID.
     * @return array containing all available PetrographicDescription ids.
     * @throws com.ixtedor.common.exception.GenericException
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     * @throws com.ixtedor.common.exception.SessionException
     */
    public IDDescription[] getDescriptionIDsFromOrigin(IDObject basinId, IDObject fieldId,IDObject originId) throws GenericException, java.sql.SQLException, javax.naming.NamingException, SessionException;

    /**
     * Get a list of all available PetrographicDescription ids from a Unit.
     * @param basinId the Basin unique ID.
     * @param fieldId the Field unique ID.
     * @param originId the Origin unique ID.
     * @param unitId the Unit unique ID.
     * @return array containing all available PetrographicDescription ids.
     * @throws com.ixtedor.common.exception.GenericException
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     * @throws com.ixtedor.common.exception.SessionException
     */
    public IDDescription[] getDescriptionIDsFromUnit(IDObject basinId, IDObject fieldId, IDObject originId, IDObject unitId) throws GenericException, java.sql.SQLException, javax.naming.NamingException, SessionException;


    /**
     * Get a list of all available PetrographicDescription ids from a Thin Section.
     * @param basinId the Basin unique ID.
     * @param fieldId the Field unique ID.
     * @param originId the Origin unique ID.
     * @param unitId the Unit unique ID.
     * @param sampleId the Thin Section unique ID.
     * @return array containing all available PetrographicDescription ids.
     * @throws com.ixtedor.common.exception.GenericException
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     * @throws com.ixtedor.common.exception.SessionException
     */
    public IDDescription[] getDescriptionIDsFromThin(IDObject basinId,IDObject fieldId,IDObject originId,IDObject unitId,IDObject sampleId)  throws GenericException, java.sql.SQLException, javax.naming.NamingException, SessionException;

    /**
     * Recovers an ID for the Thin that contains a given PetrographicDescription
     * @param pdId The ID of the PetrographicDescription.
     * @return ID of the Thin (Parent) that contains the PetrographicDescription.
     */
    public IDObject getThinID(IDObject pdId) throws java.sql.SQLException, javax.naming.NamingException;

    /**
     * Saves the current set of data referred to PetrographicDescription instance
     * perssistently on database.
     * @param pd The PetrographicDescription whose data that must be saved into database.
     * @return It returns the new Petrographic description persistent ID.
     */
    public IDObject savePetrographicDescription(PetrographicDescription pd) throws java.sql.SQLException, javax.naming.NamingException;

    /**
     * Removes the current set of data referred to PetrographicDescription instance
     * perssistently on database.
     * @param pdID The PetrographicDescription whose data that must be removed from database.
     * @return True if all Petrographic Description was removed as specified above; False Otherwise.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     * @throws com.ixtedor.common.exception.SessionException
     */
    public boolean removePetrographicDescription(IDObject pdID) throws java.sql.SQLException, javax.naming.NamingException, SessionException;

    /**
     * Returns Descriptions count
     * @return Description count
     * @throws com.ixtedor.common.exception.GenericException
     */
    public int countDescriptions() throws GenericException;

    /**
     * Saves all Descriptions parts : Identification, Composition, Macro, Micro etc...
     * @param pd
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     * @throws com.ixtedor.common.exception.GenericException
     * @throws com.ixtedor.common.exception.SessionException
     */
    public void saveAllParts(PetrographicDescription pd) throws java.sql.SQLException, javax.naming.NamingException, GenericException, SessionException;

    /**
     * Returns PetrographicDescription parts according class reference as parameter
     * @param pd
     * @param javaClass
     * @return the matching parts
     * @throws com.ixtedor.common.exception.GenericException
     * @throws com.ixtedor.common.exception.SessionException
     */
    public List<Part> getParts(PetrographicDescription pd, Class... javaClass) throws GenericException, SessionException;

    /**
     * Renames a Petrographic Description Name to make it unique into a Thin Section
     * if a PD with the same Name exists, so automatically it is renamed with the suffix _n
     * Ex.: SAMPLE-A1 to SAMPLE-A1_1
     * Ex.: SAMPLE-A1_1 to SAMPLE-A1_2
     * if a PD with the same Name doesnt exists, so automatically it is NOT renamed or  keep the last name
     * Ex.: SAMPLE-A2 would be keep SAMPLE-A2
     * @param petrographicDescriptionId
     * @return the ID of the renamed Petrographic Description
     * @throws com.ixtedor.common.exception.GenericException
     */
    public IDObject renamePetrographicDescription(IDObject petrographicDescriptionId) throws GenericException;

    /**
     * Verifies if Petrographic Description is in use and cannot be removed
     * @param petrographicDescriptionId ID of Petrographic Description
     * @return  true if Petrographic Description is in use and cannot be removed
     * @throws com.ixtedor.common.exception.GenericException
     */
    public boolean verifyPetrographicDescriptionUse(IDObject petrographicDescriptionId) throws GenericException;
}
