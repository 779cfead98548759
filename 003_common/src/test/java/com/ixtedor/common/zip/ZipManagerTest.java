/*
 * Zips an empty folder, expects zipFolder to report failure, and then looks through this process's
 * open file descriptors for the zip.
 */
package com.ixtedor.common.zip;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertFalse;

/**
 * A backup that cannot be made leaves no zip file held open (Linux: read from /proc/self/fd).
 */
public class ZipManagerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aFailedZipClosesTheZipFile() throws Exception {
        File zip = new File(tmp.getRoot(), "backup.zip");
        ZipManager manager = new ZipManager();
        // An empty folder is the input that makes the backup fail.
        assertFalse(manager.zipFolder(tmp.newFolder("empty"), zip, false));
        assertFalse("still open", isOpen(zip));
    }

    private static boolean isOpen(File file) throws IOException {
        // Each entry in /proc/self/fd is a link to an open file. Without /proc, listFiles returns
        // null and the loop throws.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            try {
                // The link targets are absolute paths with links resolved, so the file is compared
                // in canonical form.
                if (Files.readSymbolicLink(fd.toPath()).equals(file.getCanonicalFile().toPath())) {
                    return true;
                }
            } catch (IOException gone) {
                // closed while listing
            }
        }
        return false;
    }
}
