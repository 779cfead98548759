package pointcounter.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Sends window-closing events to the text dialog's onWindowClosing method.
 */
class FormWindowCloseAdapter extends WindowAdapter {

    final TextEditDialog owner;

    FormWindowCloseAdapter(TextEditDialog owner) {
        this.owner = owner;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        owner.onWindowClosing(e);
    }
}
