package pointcounter.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyEventForwarder extends KeyAdapter {

    final ShortcutConfigDialog owner;

    KeyEventForwarder(ShortcutConfigDialog shortcutconfigdialog) {
        this.owner = shortcutconfigdialog;
    }

    @Override
    public void keyPressed(KeyEvent keyevent) {
        // A key press goes to the owner's closeOrSave. Actual key releases are not forwarded.
        owner.closeOrSave(keyevent);
    }

    @Override
    public void keyTyped(KeyEvent keyevent) {
        owner.keyTyped(keyevent);
    }
}
