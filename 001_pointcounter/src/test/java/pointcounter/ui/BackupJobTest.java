/*
 * Works the File menu's Backup and Restore items on top of the composition fixture. A description
 * is saved, the database backed up, another description saved, a zip that is no backup offered for
 * restore, then the real backup restored. The description saved after the backup is the evidence:
 * still present after the refused restore, gone after the good one. Each menu click is posted with
 * Dialogs.later so the test thread can answer the chooser, and each step waits for its status-bar
 * message before the next.
 */
package pointcounter.ui;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 4: File > Backup zips the embedded database folder, and File > Restore brings its
 * descriptions back; a zip without Derby's log.ctrl is refused and changes nothing. Saving goes on
 * working after both.
 */
public class BackupJobTest extends CompositionFixture {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test(timeout = 60000)
    public void backsUpAndRestoresTheDescriptions() throws Exception {
        saveAs("Before backup");
        File zip = new File(tmp.getRoot(), "counter.zip");
        Dialogs.later(new Runnable() {
            public void run() {
                menu("Backup...").doClick();
            }
        });
        Choosers.choose(zip, 10000);
        waitForStatus(M.getString("Backup_done"));
        ZipFile entries = new ZipFile(zip);
        // These two entries show the zip holds the Derby database folder, not just loose files.
        assertNotNull(entries.getEntry("log/log.ctrl"));
        assertNotNull(entries.getEntry("service.properties"));
        entries.close();

        saveAs("After backup");
        assertTrue(frame.repository.listDescriptionIds().contains("After backup"));

        // The mistake: a zip that is no database backup.
        File wrong = tmp.newFile("notes.zip");
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(wrong));
        out.putNextEntry(new ZipEntry("notes.txt"));
        out.write("not a backup".getBytes("UTF-8"));
        out.close();
        restore(wrong);
        waitForStatus(M.getString("Restore_failed") + " Invalid file.");
        // The refused restore must leave the current database as it was.
        assertTrue(frame.repository.listDescriptionIds().contains("After backup"));

        restore(zip);
        waitForStatus(M.getString("Restore_done"));
        assertTrue(frame.repository.listDescriptionIds().contains("Before backup"));
        assertFalse(frame.repository.listDescriptionIds().contains("After backup"));
        ItemDescription restored = frame.repository.loadDescription("Before backup");
        // Three elements, from the Quartz, Feldspar and Lithic rows the fixture counted before the
        // first save.
        assertEquals(3, frame.repository.loadElements(restored.getID()).size());

        saveAs("After restore");
        assertTrue(frame.repository.listDescriptionIds().contains("After restore"));
    }

    private void saveAs(final String name) throws Exception {
        BehindTrialCheck.onEdt(new Runnable() {
            public void run() {
                frame.saveDescription(name);
            }
        });
    }

    private void restore(File zip) throws Exception {
        Dialogs.later(new Runnable() {
            public void run() {
                menu("Restore...").doClick();
            }
        });
        // The confirmation must come first and show the Restore_confirmation text; it is answered
        // yes before the file chooser appears.
        assertEquals(M.getString("Restore_confirmation"), Dialogs.answer("yes", 10000));
        Choosers.choose(zip, 10000);
    }
}
