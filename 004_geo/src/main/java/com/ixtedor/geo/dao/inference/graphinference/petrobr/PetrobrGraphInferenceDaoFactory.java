/*
 * Creates the four inference DAOs for a session and hands them back behind their interfaces, so
 * callers never name the concrete classes in the impl package. Every method has the same shape: it
 * constructs the implementation with the session UUID and returns it. If the constructor throws
 * SQLException, that exception is turned into a GenericException that keeps the original message
 * and cause. Three methods return IPetrobrGraphClassificationDao (carbonate, metamorphic,
 * volcaniclastic) and one returns IPetrobrEnvironmentInterpretationDao.
 */
package com.ixtedor.geo.dao.inference.graphinference.petrobr;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.dao.inference.graphinference.petrobr.impl.PetrobrCarbonateClassificationDao;
import com.ixtedor.geo.dao.inference.graphinference.petrobr.impl.PetrobrEnvironmentInterpretationDao;
import com.ixtedor.geo.dao.inference.graphinference.petrobr.impl.PetrobrMetamorphicClassificationDao;
import com.ixtedor.geo.dao.inference.graphinference.petrobr.impl.PetrobrVolcaniclasticClassificationDao;

import java.sql.SQLException;
import java.util.UUID;

public class PetrobrGraphInferenceDaoFactory 
{

    /**
     * Each call builds a new instance and nothing is cached, so two calls with the same session
     * give two separate DAOs.
     */
    public static IPetrobrGraphClassificationDao newCarbonateClassificationDao(UUID sessionID) throws GenericException
    {
        try 
        {
            IPetrobrGraphClassificationDao carbonatePetrobrDefaultClassificationDao = new PetrobrCarbonateClassificationDao(sessionID);
            
            return carbonatePetrobrDefaultClassificationDao;
        } 
        catch (SQLException ex) 
        {
            // Wrapping leaves callers with one checked exception type to handle, while the
            // SQLException stays reachable as the cause.
            throw new GenericException(ex.getMessage(),ex);
        }
    }    

    public static IPetrobrGraphClassificationDao newMetamorphicClassificationDao(UUID sessionID) throws GenericException
    {
        try 
        {
            IPetrobrGraphClassificationDao metamorphicPetrobrDefaultClassificationDao = new PetrobrMetamorphicClassificationDao(sessionID);
            
            return metamorphicPetrobrDefaultClassificationDao;
        } 
        catch (SQLException ex) 
        {
            throw new GenericException(ex.getMessage(),ex);
        }
    }    

    public static IPetrobrGraphClassificationDao newVolcaniclasticClassificationDao(UUID sessionID) throws GenericException
    {
        try 
        {
            IPetrobrGraphClassificationDao volcaniclasticPetrobrDefaultClassificationDao = new PetrobrVolcaniclasticClassificationDao(sessionID);
            
            return volcaniclasticPetrobrDefaultClassificationDao;
        } 
        catch (SQLException ex) 
        {
            throw new GenericException(ex.getMessage(),ex);
        }
    }    

    /**
     * The environment interpretation DAO follows the same construct-and-wrap pattern as the three
     * classification methods above, but returns the other interface.
     */
    public static IPetrobrEnvironmentInterpretationDao newEnvironmentInterpretationDao(UUID sessionID) throws GenericException
    {
        try 
        {
            IPetrobrEnvironmentInterpretationDao environmentInterpretationDao = new PetrobrEnvironmentInterpretationDao(sessionID);
            
            return environmentInterpretationDao;
        } 
        catch (SQLException ex) 
        {
            throw new GenericException(ex.getMessage(),ex);
        }
    }    
}
