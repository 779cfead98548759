/*
 * Supplies the microscopic data of metamorphic petrographic descriptions for the Petrobr
 * interface. A null description ID yields a new object from the data model factory, and any other
 * ID is loaded by the default metamorphic implementation. Saving is delegated unchanged.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.impl.igneousmetamorphic;

import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.defaultimpl.igneousmetamorphic.DefaultMicroscopicMetamorphicDAO;
import com.ixtedor.geo.dao.datamodel.petrobr.IPetrobrMicroscopicDao;
import com.ixtedor.geo.model.datamodel.Microscopic;

import java.sql.SQLException;
import java.util.Locale;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrMicroscopicMetamorphicDao extends DefaultMicroscopicMetamorphicDAO
implements IPetrobrMicroscopicDao{

    public PetrobrMicroscopicMetamorphicDao(UUID sessionID) throws SQLException, NamingException, SessionException {
        super(sessionID);
    }

    @Override
    public Microscopic getMicroscopic(Double idPetrogDescr, Integer idRockClass) throws SQLException, NamingException {
        Microscopic microscopic = null;
        // A null ID means nothing is stored yet, so a new Microscopic for the rock class and this
        // session is returned without querying.
        if(idPetrogDescr == null){
            microscopic = dmFactory.newMicroscopic(idRockClass, sessionId);
        }else{
            microscopic = super.getMicroscopic(idPetrogDescr, idRockClass);
        }
        return microscopic;
    }

    @Override
    public Microscopic getMicroscopic(Double idPetrogDescr, Locale loc, Integer idRockClass) throws SQLException, NamingException {
        // The locale is not used. Calling through this keeps the null-ID shortcut, and a subclass
        // override of the two-argument method would also be reached.
        return this.getMicroscopic(idPetrogDescr, idRockClass);
    }

    @Override
    public void saveMicroscopic(Microscopic microscopic, Double parentId) throws SQLException, NamingException {
        super.saveMicroscopic(microscopic, parentId); 
    }

}
