package pointcounter.ui;

import com.ixtedor.common.db.DataSourceManager;
import com.ixtedor.common.db.ProvisoryDataSource;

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
        return access.getEmbeddedDatabasePath();
    }
    
    /**
     * Releases session and returns it to the pool
     */
    public void releaseSession()
    {
        DatabaseAccess access = DatabaseConnector.getCurrentAccess();
        access.reconnect();
        // The data source the helpers draw on (as DatabaseConnector.connect registers it) hands out
        // the reopened connection, not the one closeSession closed.
        DataSourceManager.registerPetroDataDS(new ProvisoryDataSource(access.getConnection()));
        DataSourceManager.registerPetroKnowDS(DataSourceManager.getPetroDataDS());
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
