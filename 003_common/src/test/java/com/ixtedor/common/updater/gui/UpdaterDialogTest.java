/*
 * Checks that a failed online update tells the user and lets them try again. A loopback HTTP
 * server serves the update descriptor and answers 404 for everything else, including the patch it
 * lists. An UpdateInfo is pointed at that server, and the dialog is opened and its Update button
 * clicked on the event thread. The test then polls the window list for the error message box,
 * answers it, and polls until Update is enabled again. The server is stopped and every window is
 * disposed in finally, even when an assertion fails.
 */
package com.ixtedor.common.updater.gui;

import com.ixtedor.common.i18n.I18NProviderCommon;
import com.ixtedor.common.updater.UpdateInfo;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The updater dialog's online update: when the server lists a newer patch that cannot be
 * fetched, the user is told the update failed and may press Update again.
 */
public class UpdaterDialogTest {

    @Test(timeout = 60000)
    public void aPatchThatCannotBeFetchedIsReportedAndUnblocksTheDialog() throws Exception {
        // The parent folder "target" is resolved against the working directory and must already
        // exist, or createTempDirectory throws.
        final File updates = Files.createTempDirectory(new File("target").toPath(), "updates").toFile();
        // Port 0 has the system pick a free port, and a backlog of 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The port is only known after binding, so the base URL is built from the bound address.
        final String base = "http://localhost:" + server.getAddress().getPort() + "/update";
        // The descriptor offers 3.1.10 to this 3.1.9; its patch is not on the server.
        final byte[] descriptor = ("<ixtedorUpdates><update><version>3.1.10.1110</version><filePath>" + base
                + "/p-3.1.10.zip</filePath><fileHash>0</fileHash></update></ixtedorUpdates>").getBytes(StandardCharsets.UTF_8);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                // Only paths ending in /descriptor.xml are found, so the request for
                // /update/p-3.1.10.zip gets a 404.
                boolean found = exchange.getRequestURI().getPath().endsWith("/descriptor.xml");
                exchange.getResponseHeaders().set("Content-Type", "application/xml");
                // A length of -1 sends no body, which is what a 404 needs here.
                exchange.sendResponseHeaders(found ? 200 : 404, found ? descriptor.length : -1);
                OutputStream out = exchange.getResponseBody();
                if (found) {
                    out.write(descriptor);
                }
                // Closing the body stream finishes the exchange, also when nothing was written.
                out.close();
            }
        });
        server.start();
        final UpdateInfo info = new UpdateInfo();
        info.setUpdateDirectory(updates.getPath());
        info.setUpdateDescriptorFile("descriptor.xml");
        info.setDefaultUpdateHost(base);
        info.setUpdateListFile("descriptor.xml");
        info.setLocale(new Locale("en", "US"));
        info.setSystemVersion("3.1.9.1110");
        ResourceBundle messages = I18NProviderCommon.getInstance().getBundle(info.getLocale());
        // The single-element array lets the Runnable hand the dialog back, because the local must
        // be final.
        final UpdaterDialog[] dialog = new UpdaterDialog[1];
        try {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    dialog[0] = new UpdaterDialog(null, info, false);
                    dialog[0].setVisible(true);
                }
            });
            // The button is matched by the text from the same bundle and locale as the dialog, so
            // it is found in any language; if it is missing, update is null and doClick throws.
            final JButton update = button(dialog[0], messages.getString("Update"));
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    update.doClick();
                }
            });

            // waitForMessage waits up to 20 s, because the updater works away from the event
            // thread.
            final JOptionPane error = waitForMessage();
            assertEquals(messages.getString("Update_process_error"), error.getMessage());
            assertEquals(JOptionPane.ERROR_MESSAGE, error.getMessageType());
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    // Setting the pane's value is how a JOptionPane dialog learns that it was
                    // answered and closes.
                    error.setValue(JOptionPane.OK_OPTION);
                }
            });
            // Closing the message ends the failure handling, which unblocks the dialog.
            long end = System.currentTimeMillis() + 10000;
            // Polls every 50 ms for up to 10 s.
            while (!update.isEnabled()) {
                assertTrue("Update stays blocked", System.currentTimeMillis() < end);
                Thread.sleep(50);
            }
        } finally {
            server.stop(0);
            // Disposing every window also closes any message box still open, so none is left for
            // the next test.
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        }
    }

    /** The message box the updater shows, once it is up. */
    private static JOptionPane waitForMessage() throws InterruptedException {
        // Deadline of 20 s, checked every 50 ms.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            for (Window w : Window.getWindows()) {
                // Only showing JDialogs count, and the first one that holds a JOptionPane wins.
                if (w instanceof JDialog && w.isShowing()) {
                    JOptionPane pane = find(w, JOptionPane.class);
                    if (pane != null) {
                        return pane;
                    }
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no message shown");
    }

    /**
     * Depth-first search of the component tree for the first JButton whose text equals text;
     * returns null when none does.
     */
    private static JButton button(Container c, String text) {
        for (Component child : c.getComponents()) {
            if (child instanceof JButton && text.equals(((JButton) child).getText())) {
                return (JButton) child;
            }
            if (child instanceof Container) {
                JButton b = button((Container) child, text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    /**
     * The same depth-first search, but it matches any component of the given type.
     */
    private static <T> T find(Container c, Class<T> type) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T t = find((Container) child, type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
