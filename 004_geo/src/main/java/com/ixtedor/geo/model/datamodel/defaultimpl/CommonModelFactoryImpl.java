/*
 * Creates the geo data-model objects: description points, data users and pictures. The picture
 * type depends on the client set in the session's system config, or on the client of an
 * alternative database connection when one is given. The two shorter newPicture overloads forward
 * to the full one with a null connection, and the shortest also passes a null parent, so for them
 * only the session config decides. The factory has no fields, so separate instances behave the
 * same.
 */
package com.ixtedor.geo.model.datamodel.defaultimpl;

import com.ixtedor.common.config.SystemConfig;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.geo.model.datamodel.CommonDataModelFactory;
import com.ixtedor.geo.model.datamodel.DescriptionPoint;
import com.ixtedor.geo.model.datamodel.Picture;
import com.ixtedor.geo.model.datamodel.StandardDescription;
import com.ixtedor.geo.model.datamodel.petrobrimpl.PetrobrDataUserImpl;
import com.ixtedor.geo.model.datamodel.proxy.PictureProxyFileBaseImpl;
import com.ixtedor.geo.model.datamodel.proxy.PictureProxyImpl;

import java.util.UUID;

/**
 * Default implementation of {@link CommonDataModelFactory}
 */
public class CommonModelFactoryImpl extends CommonDataModelFactory
{

	
	/**
	 * Return an implemented instance of {@link CommonModelFactoryImpl}
	 * @return an instance of {@link CommonModelFactoryImpl}
	 */
	public static CommonModelFactoryImpl getModelFactoryImpl()
	{
		// A new instance is built on every call; nothing is cached or shared between callers.
		return new CommonModelFactoryImpl();
	}
	
	@Override
	public DescriptionPoint newDescriptionPoint(int iX, int iY, int iPointType)
	{
		return new DescriptionPointImpl( iX,  iY,  iPointType);
	}	

	/**
	 * A numeric id produces a DataUserImpl.
	 */
	@Override
	public DataUser newDataUser(double id, String strName) {
		
        return new DataUserImpl(id,strName);
    } 


    /**
     * A String id produces a PetrobrDataUserImpl instead, so the id's type selects the
     * implementation.
     */
    @Override
    public DataUser newDataUser(String id,String strName) {
        return new PetrobrDataUserImpl(id,strName);
    }
    

	@Override
	public Picture newPicture(StandardDescription parent, Double dblPictureID, String strPictureExtension, String strPictureDescription, DBAlternativeConnection dbAltConn, UUID sessionId) throws GenericException, SessionException
	{
		Picture pictResult;
		// Either test is enough to choose the file-based proxy. For example, a session configured
		// for another client but a connection whose client is CLIENT_PETROBR still gets
		// PictureProxyFileBaseImpl. The null check lets the overloads below pass no connection,
		// and then only the session config counts.
		if((SystemConfigImpl.getInstance(sessionId).getClient() == SystemConfig.CLIENT_PETROBR) || 
				(dbAltConn != null && dbAltConn.getClient().intValue() == SystemConfig.CLIENT_PETROBR))
		{
			pictResult = new PictureProxyFileBaseImpl(parent, dblPictureID, strPictureExtension, strPictureDescription, dbAltConn,sessionId);
		}else
		{
			pictResult = new PictureProxyImpl(parent, dblPictureID, strPictureExtension, strPictureDescription, dbAltConn,sessionId);
		}
		return pictResult;
	}

	@Override
	public Picture newPicture(StandardDescription parent, Double dblPictureID, String strPictureExtension, String strPictureDescription, UUID sessionId) throws GenericException, SessionException
	{
		// Same as the full method with no alternative connection.
		return this.newPicture(parent, dblPictureID, strPictureExtension, strPictureDescription, null,sessionId);
	}	
	
	
	@Override
	public Picture newPicture( Double dblPictureID, String strPictureExtension, String strPictureDescription, UUID sessionId) throws GenericException, SessionException
	{
		// Same as the full method with neither a parent description nor an alternative connection.
		return this.newPicture(null, dblPictureID, strPictureExtension, strPictureDescription, null,sessionId);
	}	
	
}
