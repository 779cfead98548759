/*
 * Hands the window-closing event to the login dialog's onWindowClosing; every other window event
 * keeps WindowAdapter's empty handler.
 */
package pointcounter.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowClosingForwarder extends WindowAdapter {

    final DatabaseLoginDialog owner;

    WindowClosingForwarder(DatabaseLoginDialog owner) {
        this.owner = owner;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        owner.onWindowClosing(e);
    }
}
