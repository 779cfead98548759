/*
 * Serves a temporary folder over HTTP on the loopback address, points the updater at it through
 * the update.url system property, and opens the updater dialog twice, first from the Help menu and
 * then from the toolbar. The server's handler records each requested path, so the test can check
 * which files the updater fetched and which it skipped. The updates directory is emptied first, so
 * only this run's downloads are found there. The finally block clears the property, stops the
 * server and disposes every window even when an assertion fails.
 */
package pointcounter.ui;

import com.ixtedor.common.i18n.I18NProviderCommon;
import com.ixtedor.common.swing.JStatusBar;
import com.ixtedor.common.updater.gui.UpdaterDialog;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JButton;
import javax.swing.JToolBar;

import org.junit.Test;

import pointcounter.config.SystemConfig;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Check for updates against a plain update server on this machine, which the update.url setting
 * points the updater at: a descriptor with no newer version downloads nothing; one with a newer
 * version of this edition is fetched into the data folder's updates directory and recorded there.
 */
public class UpdaterTest {

    @Test(timeout = 90000)
    public void updaterFetchesOnlyANewerVersionFromTheLocalServer() throws Exception {
        final File site = Files.createTempDirectory("update-site").toFile();
        new File(site, "update").mkdir();
        // The handler runs on the server's thread while the test thread reads this list, so it
        // needs a thread-safe list.
        final List<String> requests = new CopyOnWriteArrayList<String>();
        // Port 0 lets the system choose a free port, which is read back below to build the base
        // URL.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                requests.add(exchange.getRequestURI().getPath());
                File file = new File(site, exchange.getRequestURI().getPath());
                byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
                exchange.getResponseHeaders().set("Content-Type", file.getName().endsWith(".xml") ? "application/xml" : "application/zip");
                // A missing file gets 404; a length of -1 tells HttpServer that no body follows,
                // which also covers an existing empty file.
                exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/update/";
        // Set before the updater is opened, so that it asks this server.
        System.setProperty("update.url", base);
        final MainFrame frame = BehindTrialCheck.openMainFrame();
        File updates = new File(SystemConfig.getInstance(frame.clientUuid).getUpdatesDirectory());
        // Leftovers from earlier runs would otherwise satisfy or break the file checks below.
        deleteTree(updates);
        byte[] patch = "patch 3.1.2".getBytes(StandardCharsets.UTF_8);
        Files.write(new File(site, "update/patch-3.1.2.1110.zip").toPath(), patch);
        try {
            // This version (3.1.0.1110, en_US), an older one and another edition's newer one.
            writeDescriptor(site, base, "3.1.0.1110", "3.0.9.1110", "3.1.2.1111");
            UpdaterDialog dialog = openUpdater(frame, true);
            Dialogs.press(dialog, "Update");
            JStatusBar status = Menus.find(dialog, JStatusBar.class, 0);
            waitForText(status, I18NProviderCommon.getInstance().getBundle().getString("There_is_no_new_updates"));
            // Only the descriptor was fetched, twice; the double slash comes from base ending in /
            // with /descriptor.xml joined after it.
            assertEquals(Arrays.asList("/update//descriptor.xml", "/update//descriptor.xml"), requests);
            assertFalse(new File(updates, "patch-3.1.2.1110.zip").exists());
            dialog.dispose();

            // Now a newer version with the same last part as this one, 1110, is offered next to
            // the other edition's newer one.
            writeDescriptor(site, base, "3.1.0.1110", "3.1.2.1110", "3.1.2.1111");
            dialog = openUpdater(frame, false);
            Dialogs.press(dialog, "Update");
            // The updater asks about restarting once the patch is in; answering no keeps the JVM
            // running for the checks below.
            String question = Dialogs.answer("no", 20000);
            assertTrue(question, question.contains("restart"));
            assertTrue(requests.toString(), requests.contains("/update/patch-3.1.2.1110.zip"));
            assertFalse(requests.contains("/update/patch-3.1.2.1111.zip"));
            // The downloaded patch must match the served bytes exactly.
            assertArrayEquals(patch, Files.readAllBytes(new File(updates, "patch-3.1.2.1110.zip").toPath()));
            // The descriptor kept in the updates directory records the one version installed and
            // not the other edition's.
            String record = new String(Files.readAllBytes(new File(updates, "descriptor.xml").toPath()), StandardCharsets.UTF_8);
            assertTrue(record, record.contains("<version>3.1.2.1110</version>"));
            assertTrue(record, record.contains("<fileName>patch-3.1.2.1110.zip</fileName>"));
            assertFalse(record, record.contains("3.1.2.1111"));
        } finally {
            System.clearProperty("update.url");
            server.stop(0);
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                w.dispose();
            }
        }
    }

    /** Opens the updater from the Help menu, or from the toolbar button, and waits for it. */
    private static UpdaterDialog openUpdater(final MainFrame frame, final boolean fromMenu) throws Exception {
        Dialogs.later(new Runnable() {
            public void run() {
                if (fromMenu) {
                    Menus.item(frame, "System_Updater...").doClick();
                    return;
                }
                // The toolbar button is found by its tooltip, the bundle's text for the menu
                // item's key; the loop walks the buttons until find returns null.
                String tip = new MessageBundleLoader().getBundle().getString("System_Updater...");
                JToolBar bar = Menus.find(frame, JToolBar.class, 0);
                for (int i = 0; Menus.find(bar, JButton.class, i) != null; i++) {
                    if (tip.equals(Menus.find(bar, JButton.class, i).getToolTipText())) {
                        Menus.find(bar, JButton.class, i).doClick();
                    }
                }
            }
        });
        return Dialogs.waitFor(UpdaterDialog.class, 10000);
    }

    /** The update descriptor the server offers: one update element per version. */
    private static void writeDescriptor(File site, String base, String... versions) throws IOException {
        // Each update's filePath is base plus patch-<version>.zip, the names the site folder
        // serves; fileHash is 0 for every entry.
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ixtedorUpdates>\n");
        for (String v : versions) {
            xml.append("  <update><version>").append(v).append("</version><filePath>").append(base)
                    .append("patch-").append(v).append(".zip</filePath><fileHash>0</fileHash></update>\n");
        }
        xml.append("</ixtedorUpdates>\n");
        Files.write(new File(site, "update/descriptor.xml").toPath(), xml.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Polls every 20 ms for up to 20 seconds and fails with the status text shown at that moment.
     */
    private static void waitForText(JStatusBar status, String text) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!text.equals(status.getText())) {
            assertTrue("status bar: " + status.getText(), System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /**
     * listFiles is null for a plain file or a missing path, which ends the recursion; children are
     * deleted before their folder.
     */
    private static void deleteTree(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                deleteTree(c);
            }
        }
        f.delete();
    }
}
