/*
 * Key listener that hands each key press and key typed event, with the dialog it was given, to
 * ShortcutConfigDialog's static forwarding methods.
 */
package pointcounter.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ButtonKeyAdapter
        extends KeyAdapter {
    final ShortcutConfigDialog owner;

    ButtonKeyAdapter(ShortcutConfigDialog dialog) {
        owner = dialog;
    }

    public void keyPressed(KeyEvent event) {
        ShortcutConfigDialog.forwardKeyPress(owner, event);
    }

    public void keyTyped(KeyEvent event) {
        ShortcutConfigDialog.forwardKeyTyped(owner, event);
    }
}
