package com.ixtedor.common.swing;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Opens web addresses in the system browser and local folders or files in the
 * system file manager.
 */
public class BrowserLauncher {

    private static final Logger LOGGER = Logger.getLogger(BrowserLauncher.class.getName());

    public BrowserLauncher() {
    }

    /**
     * Shows the given address: a URL with a scheme (http:, https:, mailto:, file:...)
     * goes to the browser, anything else is taken as a local path and opened.
     * Failures are logged, not thrown.
     * @param url web address or local path
     */
    public void displayURL(String url) {
        if (url == null || url.trim().length() == 0) {
            return;
        }
        String target = url.trim();
        try {
            URI uri = toURI(target);
            if (Desktop.isDesktopSupported()) {
                Desktop desktop = Desktop.getDesktop();
                if ("file".equalsIgnoreCase(uri.getScheme()) && desktop.isSupported(Desktop.Action.OPEN)) {
                    desktop.open(new File(uri));
                    return;
                }
                if (desktop.isSupported(Desktop.Action.BROWSE)) {
                    desktop.browse(uri);
                    return;
                }
            }
            openWithSystemCommand(uri);
        } catch (Exception ex) {
            LOGGER.log(Level.WARNING, "Could not display " + target, ex);
        }
    }

    /**
     * A text with a scheme of two or more letters is a URL; anything else (also
     * "C:\dir", whose one-letter "scheme" is a drive) is a local path.
     */
    private static URI toURI(String target) throws URISyntaxException {
        if (target.matches("^[a-zA-Z][a-zA-Z0-9+.-]+:.*")) {
            return new URI(target.replace(" ", "%20"));
        }
        return new File(target).getAbsoluteFile().toURI();
    }

    /**
     * Used where java.awt.Desktop can't do it: the command each system has to open a document.
     */
    private static void openWithSystemCommand(URI uri) throws IOException {
        String os = System.getProperty("os.name", "").toLowerCase();
        String arg = "file".equalsIgnoreCase(uri.getScheme()) ? new File(uri).getPath() : uri.toString();
        String[] cmd;
        if (os.startsWith("windows")) {
            cmd = new String[]{"rundll32", "url.dll,FileProtocolHandler", arg};
        } else if (os.startsWith("mac")) {
            cmd = new String[]{"open", arg};
        } else {
            cmd = new String[]{"xdg-open", arg};
        }
        new ProcessBuilder(cmd).start();
    }
}
