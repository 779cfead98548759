/*
 * Ends the whole JVM with exit status 0 as soon as the window it listens to starts closing.
 */
package pointcounter.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseExit extends WindowAdapter {

    final ConverterLauncher owner;

    WindowCloseExit(ConverterLauncher converterlauncher) {
        this.owner = converterlauncher;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        System.exit(0);
    }
}
