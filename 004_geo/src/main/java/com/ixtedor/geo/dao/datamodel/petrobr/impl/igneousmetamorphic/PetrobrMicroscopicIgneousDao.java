/*
 * Supplies the microscopic data of igneous petrographic descriptions for the Petrobr interface. A
 * null description ID yields a new object from the data model factory, and any other ID is loaded
 * by the default igneous implementation. Saving is delegated unchanged.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.impl.igneousmetamorphic;

import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.defaultimpl.igneousmetamorphic.DefaultMicroscopicIgneousDAO;
import com.ixtedor.geo.dao.datamodel.petrobr.IPetrobrMicroscopicDao;
import com.ixtedor.geo.model.datamodel.Microscopic;

import java.sql.SQLException;
import java.util.Locale;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrMicroscopicIgneousDao extends DefaultMicroscopicIgneousDAO
implements IPetrobrMicroscopicDao{

    public PetrobrMicroscopicIgneousDao(UUID sessionID) throws SQLException, NamingException, SessionException {
        super(sessionID);
    }

    @Override
    public Microscopic getMicroscopic(Double idPetrogDescr, Integer idRockClass) throws SQLException, NamingException {
        Microscopic microscopic = null;
        // A null ID means no stored description exists yet, so a fresh Microscopic built for the
        // given rock class and this session is returned instead of querying.
        if (idPetrogDescr == null){
            microscopic = dmFactory.newMicroscopic(idRockClass, sessionId);
        }else{
            microscopic = super.getMicroscopic(idPetrogDescr, idRockClass);
        }
        return microscopic;
    }

    @Override
    public Microscopic getMicroscopic(Double idPetrogDescr, Locale loc, Integer idRockClass) throws SQLException, NamingException {
        // The locale is ignored, and delegating to the two-argument version keeps the null-ID case
        // the same.
        return getMicroscopic(idPetrogDescr, idRockClass);
    }

    @Override
    public void saveMicroscopic(Microscopic microscopic, Double parentId) throws SQLException, NamingException {
        super.saveMicroscopic(microscopic, parentId); 
    }



    
}
