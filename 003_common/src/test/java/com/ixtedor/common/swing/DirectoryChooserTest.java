package com.ixtedor.common.swing;

import java.awt.EventQueue;
import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The folder chooser of the HTML export and the converter gives back the folder the user chose,
 * whatever its name, and not a folder of the same name elsewhere.
 */
public class DirectoryChooserTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void givesTheChosenFolderWithItsWholePath() throws Exception {
        final File shift = tmp.newFolder("shift 10:30");
        tmp.newFolder("out");
        // On the event thread, as the chooser's file list loads and changes there.
        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
                DirectoryChooser chooser = new DirectoryChooser();
                chooser.setCurrentDirectory(tmp.getRoot());
                // Set as the chooser sets it when the folder is picked or its name typed.
                chooser.setSelectedFile(shift);
                assertEquals(shift.getPath() + File.separator, chooser.getSelectedDirectory());

                // A typed path into a folder that is missing, beside a folder "out" that is not
                // meant.
                chooser.setSelectedFile(new File(tmp.getRoot(), "missing/out"));
                assertFalse(chooser.selectedDirectoryExists());
            }
        });
    }
}
