package pointcounter.ui;

/**
 * The class implements proxy object with IDatabaseAccess interface.
 * Allows to acquire, as well as to release connections.
 */
public class SessionGateway
{

    /**
     * Returns a session from the pool  
     * 
     * @return Session identifier
     */
    public String getSessionId()
    {
        // The current access is looked up on every call rather than cached.
        DatabaseAccess access = DatabaseConnector.getCurrentAccess();
        return access.getDriverName();
    }
    
    /**
     * Releases session and returns it to the pool
     */
    public void releaseSession()
    {
        DatabaseAccess access = DatabaseConnector.getCurrentAccess();
        access.reconnect();
    }

    /**
     * Closes database access
     */
    public void closeSession()
    {
        try
        {
            DatabaseAccess access = DatabaseConnector.getCurrentAccess();
            // finalize declares Throwable, hence the broad catch. Failures are only printed.
            access.finalize();
        } 
        catch (Throwable e)
        {
            e.printStackTrace();
        }
    }
}
