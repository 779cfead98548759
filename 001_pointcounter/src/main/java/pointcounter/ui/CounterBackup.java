package pointcounter.ui;

import com.ixtedor.common.io.FileHelper;
import com.ixtedor.common.zip.ZipCustomException;
import com.ixtedor.common.zip.ZipManager;

import java.io.File;
import java.io.IOException;

/**
 * Backup/restore utilities
 */
public class CounterBackup {

    private SessionGateway folderGuard = new SessionGateway();
    private ZipManager zipManager = new ZipManager();
    
    /**
     * Backup handler
     * @param file is the file where to copy the data to
     * @return false if the copy failed
     */
    public boolean backupTo(File file) {
        boolean done = false;
        if (file != null) {
            
            try {
                try {
                    // A failure to close the database is only logged, and the folder is zipped as
                    // it stands.
                    folderGuard.closeDatabase();
                } catch (Throwable e) {
                    
                    e.printStackTrace();
                }
                
                done = zipManager.zipFolder(folderGuard.getDatabasePath(), file, false);
                
            } catch (ZipCustomException e) {
                e.printStackTrace();
            }finally{
                // The database is reopened even when zipping throws.
                folderGuard.reopenDatabase();
            }
        }
        return done;
    }

    /**
     * Restore handler
     * @param file is the backup that we want to restore into the data store
     * @return false if the copy failed 
     */
    public boolean restoreFrom(File file) {
        try {
            boolean done = false;
            if (file != null) {
                
                
                // Archives without a "log.ctrl" entry are rejected before any current data is
                // touched.
                if(!zipManager.contains(file, "log.ctrl")){
                    throw new ExportException("Invalid file.");
                }
                
                
                File backupToDelete = null;
                try {
                    // This temporary copy of the current data is used to roll back if unpacking
                    // the chosen backup fails.
                    backupToDelete = File.createTempFile("countertmp", "zip");
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }
                
                // If the safety copy cannot be written, nothing is deleted and false is returned.
                try {
                if (backupTo(backupToDelete)) {
                    // backupTo reopened the database; it is closed again while its folder is
                    // replaced.
                    folderGuard.closeDatabase();
                    String databasePath = folderGuard.getDatabasePath();
                    
                    // The database folder is emptied first so restored files do not mix with the
                    // old ones.
                    FileHelper.deleteDir(new File(databasePath + System.getProperty("file.separator")));
                    
                    done = zipManager.unzip(file, databasePath);
                    
                    if (!done) {

                        // This rolls back to the safety copy. Its result is ignored, so done stays
                        // false.
                        FileHelper.deleteDir(new File(databasePath + System.getProperty("file.separator")));
                        zipManager.unzip(backupToDelete, databasePath);

                    }
                }
                
                } finally {
                    folderGuard.reopenDatabase();
                    backupToDelete.delete();
                }

            }
            return done;
        } catch (Throwable thrown) {
            // Any failure, checked ones included, reaches the caller unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any exception, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
