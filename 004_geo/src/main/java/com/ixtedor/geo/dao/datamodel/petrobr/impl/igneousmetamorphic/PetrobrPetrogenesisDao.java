/*
 * Provides petrogenesis data for the Petrobr interface on top of the default petrogenesis DAO. It
 * returns a blank object from the data model factory when no description ID is given, and
 * otherwise loads or saves through the superclass.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.impl.igneousmetamorphic;

import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultPetrogenesisDAO;
import com.ixtedor.geo.dao.datamodel.petrobr.IPetrobrPetrogenesisDao;
import com.ixtedor.geo.model.datamodel.Petrogenesis;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrPetrogenesisDao extends DefaultPetrogenesisDAO
implements IPetrobrPetrogenesisDao{

    public PetrobrPetrogenesisDao(UUID sessionID) throws SQLException, NamingException, SessionException {
        super(sessionID);
    }

    @Override
    public Petrogenesis getPetrogenesis(Double descrID, Integer idRockClass) throws SQLException, NamingException {
        Petrogenesis petrogenesis = null;
        // Without a description ID there is nothing to read, so the factory creates an empty
        // Petrogenesis for the rock class; unlike the microscopic DAOs, no session ID is passed.
        if (descrID==null){
            petrogenesis = dmFactory.newPetrogenesis(idRockClass);
        }else{
            petrogenesis = super.getPetrogenesis(descrID, idRockClass);
        }
        return petrogenesis;
    }

    @Override
    public void savePetrogenesis(Double parentId, Petrogenesis petrogenesis) throws SQLException, NamingException {
        super.savePetrogenesis(parentId, petrogenesis);
    }

    
}
