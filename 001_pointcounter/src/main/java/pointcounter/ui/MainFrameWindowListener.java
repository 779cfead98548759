/*
 * Hands only window-closing events, with the owning frame, to the static
 * MainFrame.handleWindowClosing; other window events keep the adapter's empty defaults.
 */
package pointcounter.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class MainFrameWindowListener extends WindowAdapter {
    final MainFrame owner;

    MainFrameWindowListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        MainFrame.handleWindowClosing(owner, e);
    }
}
