/*
 * Authenticates a login in two steps: a user DAO checks the name and password, then a static
 * authenticator loaded by reflection produces the AuthResultStruct, which is joined with the DAO's
 * user into a new User. Each call first requires the system configuration to report client-side
 * services for this session and connection, otherwise the login is refused. The session id and
 * optional alternative connection given to the constructor are passed on to every configuration,
 * DAO and authenticator call.
 */
package com.ixtedor.geo.security.petrobr;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.security.AuthResultStruct;
import com.ixtedor.common.security.ItfAuthUser;
import com.ixtedor.common.security.ItfSessionUser;
import com.ixtedor.common.security.User;
import com.ixtedor.geo.dao.security.ItfUserDAO;
import com.ixtedor.geo.dao.security.petrobr.impl.PetrobrUserDao;
import com.ixtedor.geo.dao.security.petrobr.service.PetrobrUserServiceDao;
import com.ixtedor.geo.i18n.I18NProviderGeo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ResourceBundle;
import java.util.UUID;

import javax.security.auth.login.LoginException;

/**
 * Authenticate a user.
 */

public class PetrobrCAUser implements ItfAuthUser
{
    /**
     * Shared by all instances; supplies the localized messages used for login failures.
     */
    private static ResourceBundle rsbMsgs = I18NProviderGeo.getInstance().getBundle();

    private UUID sessionId;
    private DBAlternativeConnection dbAltConn;
    
    public PetrobrCAUser(UUID sessionID)
    {
        // A null alternative connection is passed on to the configuration and the DAOs as is.
        this(null, sessionID);
    }
    
    public PetrobrCAUser(DBAlternativeConnection dbAltConn, UUID sessionId)
    {
        this.dbAltConn = dbAltConn;
        this.sessionId = sessionId;
    }
    
    /**
     * Throws unless the configuration reports client-side service use for this session and
     * connection.
     */
    private void checkMethodUsageAllowed() throws GenericException
    {                        
        if (!SystemConfigImpl.getInstance(this.sessionId).isPetrobrUsingServicesAtClientSide(this.dbAltConn, this.sessionId))
        {
            throw new GenericException( "This method must not be called by server side!",
                    new Exception( "This method must not be called by server side!" ) );            
        }
    }        
    
    @Override
    public ItfSessionUser authUser(String name, String pass)
            throws LoginException
    {       
        try
        {
            checkMethodUsageAllowed();
        }
        catch (GenericException ex)
        {
            // The configuration failure becomes a LoginException that carries only its message, so
            // callers see a single exception type.
            throw new LoginException( ex.getMessage() );
        }
        
        ItfUserDAO<String> userDAO = null;
        
        if (SystemConfigImpl.getInstance(this.sessionId).isPetrobrUsingServicesAtClientSide(this.dbAltConn, this.sessionId))
        {
            userDAO = new PetrobrUserServiceDao(this.dbAltConn, this.sessionId);
        }
        else
        {
            userDAO = new PetrobrUserDao(this.dbAltConn, this.sessionId);
        }

        ItfSessionUser<String> usr = userDAO.authUser(name, pass);

        // Try to authenticate the user using the external authenticator class.
        try
        {
            // The authenticator class is looked up by name at run time, so a missing class is
            // reported as Auth_Class_Not_Found instead of failing when this class loads.
            Class clAuth = Class.forName( "com.ixtedor.petrobrauth.PetrobrAuthenticator" );
            Method mAuth = clAuth.getMethod( "authentify", String.class, String.class, UUID.class );
            // A null receiver means authentify is called as a static method; its result has to be
            // an AuthResultStruct for the cast below.
            Object oResult = mAuth.invoke( null, name, pass, this.sessionId );

            // Join the User and the AuthResultStruct objects.             
            usr = new User(usr.getID(), usr.getUsername(), (AuthResultStruct) oResult);
            return usr;
        }
        catch (IllegalAccessException ex)
        {
            throw new LoginException( rsbMsgs.getString( "Unable_Invoke_Auth_Method" ) );
        }
        catch (IllegalArgumentException ex)
        {
            throw new LoginException( rsbMsgs.getString( "Unable_Invoke_Auth_Method" ) );
        }
        catch (InvocationTargetException ex)
        {
            // A LoginException thrown inside the authenticator is passed through unchanged, so its
            // own message reaches the caller; any other failure is printed and reported as
            // Unable_Invoke_Auth_Method.
            if (ex.getTargetException() instanceof LoginException)
            {
                throw (LoginException) ex.getTargetException();
            }
            ex.printStackTrace();
            throw new LoginException( rsbMsgs.getString( "Unable_Invoke_Auth_Method" ) );
        }
        catch (NoSuchMethodException ex)
        {
            throw new LoginException( rsbMsgs.getString( "Unable_Invoke_Auth_Method" ) );
        }
        catch (SecurityException ex)
        {
            throw new LoginException( rsbMsgs.getString( "Unable_Invoke_Auth_Method" ) );
        }
        catch (ClassNotFoundException ex)
        {
            throw new LoginException( rsbMsgs.getString( "Auth_Class_Not_Found" ) );
        }
    }

}
