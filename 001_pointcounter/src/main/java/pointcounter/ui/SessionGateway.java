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
     * Returns the folder of the current embedded database
     * 
     * @return Database folder
     */
    public String getDatabasePath()
    {
        // The current access is looked up on every call rather than cached.
        DatabaseAccess access = DatabaseConnector.getCurrentAccess();
        return access.getEmbeddedDatabasePath();
    }
    
    /**
     * Reopens the database access
     */
    public void reopenDatabase()
    {
        DatabaseAccess access = DatabaseConnector.getCurrentAccess();
        access.reconnect();
        // The data source the helpers draw on (as DatabaseConnector.connect registers it) hands out
        // the reopened connection, not the one closeDatabase closed.
        DataSourceManager.registerPetroDataDS(new ProvisoryDataSource(access.getConnection()));
        DataSourceManager.registerPetroKnowDS(DataSourceManager.getPetroDataDS());
    }

    /**
     * Closes database access
     */
    public void closeDatabase()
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
