/*
 * The caller's rock class is the key for the data model factory, so each instance serves one data
 * model, and the IdentificationDAO it yields is kept for every load and save. Loading links the
 * identification back to its description. transferTemplate loads the template's identification and
 * links it to the target description instead. Save failures of the SQL or naming kind become
 * GenericException.
 */
package com.ixtedor.geo.controller.data.impl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.controller.data.IControllerIdentification;
import com.ixtedor.geo.dao.datamodel.DataModelDAOFactory;
import com.ixtedor.geo.dao.datamodel.IdentificationDAO;
import com.ixtedor.geo.model.datamodel.Identification;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Loads and saves the Identification of petrographic descriptions, using the
 * data model of the given rock class.
 */

public class ControllerIdentificationImpl implements IControllerIdentification
{
    private DataModelDAOFactory dao = null;
    private IdentificationDAO identDAO = null; 
    /**
     * Assigned after both DAO lookups, so it is set only when construction succeeds.
     */
    private UUID sessionID;
    
    public ControllerIdentificationImpl(Integer rockClass, UUID sessionID)
        throws GenericException
    {
        this(rockClass, null, sessionID);
    }
    
    public ControllerIdentificationImpl(Integer rockClass,
            DBAlternativeConnection dbAltConnect, UUID sessionID)
            throws GenericException
    {
        try
        {
            // rockClass goes straight to the factory; its value is not checked here.
            this.dao = DataModelDAOFactory.getDAOFactory(rockClass, dbAltConnect, sessionID);
            this.identDAO = this.dao.getIdentificationDAO(sessionID);
            this.sessionID = sessionID;
        }
        catch (SQLException ex)
        {
            throw new GenericException(ex.getMessage(), ex);
        }

    }

    @Override
    public void transferTemplate(PetrographicDescription template,
            PetrographicDescription pd) throws SessionException,
            GenericException
    {
        Identification identification = loadIdentification(template);
        // A template without an identification leaves pd untouched; the relinked object is not
        // saved in this method.
        if (identification != null)
            identification.setParent(pd);
    }
    
    @Override
    public Identification loadIdentification(PetrographicDescription petrDescr) throws SessionException, GenericException
    {
        // Called without a try block, so this DAO method's checked exceptions must fall within
        // SessionException and GenericException, which pass straight to the caller.
        Identification identification = identDAO.loadIdentification(petrDescr);
        if (identification != null)
            identification.setParent(petrDescr);
        return identification;
    }

	@Override
	public void saveIdentification(Identification identification) throws SessionException, GenericException
	{
		try
		{
			identDAO.saveIdentification(identification);
		} 
		catch (SQLException ex) 
		{
			throw new GenericException(ex.getMessage(), ex);
		} 
		catch (NamingException ex) 
		{
			throw new GenericException(ex.getMessage(), ex);
		}
	}
}
