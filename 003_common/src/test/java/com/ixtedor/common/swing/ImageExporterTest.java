/*
 * The test drives the real save dialog from the test thread. Export runs on the event thread and
 * stays there while its chooser is open. The test polls the open dialogs until the chooser shows,
 * sets the accept-all filter and approves a path ending in .png. It then keeps closing any message
 * until export returns, and checks that the result is FALSE and no file exists. Square is a
 * minimal picture, a red square that fills whatever rectangle it is drawn into.
 */
package com.ixtedor.common.swing;

import com.ixtedor.common.image.ExportableImage;
import com.ixtedor.common.swing.filechooser.ImageSaveFileChooser;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Saving a picture with the "All files" filter kept in the save dialog: it names no format, so
 * nothing is written and the export is reported as not saved.
 */
public class ImageExporterTest {

    @Test(timeout = 60000)
    public void withAllFilesKeptNothingIsSaved() throws Exception {
        File dir = Files.createTempDirectory(new File("target").toPath(), "export").toFile();
        final JFrame frame = new JFrame("Pictures");
        final JPanel parent = new JPanel();
        // The frame is packed on the event thread but never made visible; the panel only needs a
        // window above it to act as the dialogs' parent.
        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
                frame.add(parent);
                frame.pack();
            }
        });

        File png = new File(dir, "quartz.png");
        assertEquals(Boolean.FALSE, export(parent, png));
        assertFalse(png.exists());
        frame.dispose();
    }

    /** Exports, keeping the accept-all filter and typing file's name; closes the error message. */
    private static Boolean export(JPanel parent, final File file) throws Exception {
        final ImageExporter exporter = new ImageExporter(new Square(), parent);
        // A null entry means export has not returned yet; the loop below polls it.
        final Boolean[] result = new Boolean[1];
        // invokeLater rather than invokeAndWait: export does not return until the chooser is
        // approved, and approving is done by this same test thread.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                result[0] = exporter.export();
            }
        });
        // This blocks, checking every 100 ms, until the chooser is showing; the test timeout ends
        // the wait if it never appears.
        final ImageSaveFileChooser chooser = (ImageSaveFileChooser) find(ImageSaveFileChooser.class);
        // Filter, selection and approval are set on the event thread, as for any Swing component.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                chooser.setFileFilter(chooser.getAcceptAllFileFilter());
                chooser.setSelectedFile(file);
                chooser.approveSelection();
            }
        });
        // Each pass waits 100 ms inside find; a message found is answered with OK so that export
        // can go on and set the result.
        while (result[0] == null) {
            final Component message = find(JOptionPane.class, 100);
            if (message != null) {
                // invokeAndWait, so the message is answered before the next poll and is not found
                // and answered twice.
                EventQueue.invokeAndWait(new Runnable() {
                    public void run() {
                        ((JOptionPane) message).setValue(JOptionPane.OK_OPTION);
                    }
                });
            }
        }
        return result[0];
    }

    private static Component find(Class<?> type) throws Exception {
        Component found = null;
        while (found == null) {
            found = find(type, 100);
        }
        return found;
    }

    /** A showing part of the given type in a dialog, after waiting ms for it, else null. */
    private static Component find(Class<?> type, long ms) throws Exception {
        // The sleep comes first, so each call waits the full ms even when the part is already
        // showing.
        Thread.sleep(ms);
        for (Window w : Window.getWindows()) {
            // Only showing JDialogs are searched; the test's own frame is a JFrame and is skipped.
            if (w instanceof JDialog && w.isShowing()) {
                Component c = find(type, (Container) w);
                if (c != null) {
                    return c;
                }
            }
        }
        return null;
    }

    private static Component find(Class<?> type, Container in) {
        for (Component c : in.getComponents()) {
            if (type.isInstance(c)) {
                return c;
            }
            // The search is depth first: a match inside a child comes before any later sibling,
            // and the child is searched again to return it.
            if (c instanceof Container && find(type, (Container) c) != null) {
                return find(type, (Container) c);
            }
        }
        return null;
    }

    private static class Square implements ExportableImage {

        public void draw(Graphics2D g2, Rectangle rctPlaceHolder) {
            g2.setColor(Color.RED);
            g2.fill(rctPlaceHolder);
        }

        public Dimension getDimension() {
            return new Dimension(40, 40);
        }

        /**
         * The height equals the width asked for, in keeping with the aspect ratio of 1.
         */
        public Dimension getDimension(int intFinalWidth) {
            return new Dimension(intFinalWidth, intFinalWidth);
        }

        public double getAspectRatio() {
            return 1;
        }
    }
}
