/*
 * Passes each key press to ShortcutConfigDialog.filterPaste and each typed key to filterQuote; key
 * releases use KeyAdapter's empty default, and the dialog is its only state.
 */
package pointcounter.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ThirdShortcutFieldKeyAdapter extends KeyAdapter {
    final ShortcutConfigDialog dialog;

    ThirdShortcutFieldKeyAdapter(ShortcutConfigDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void keyPressed(KeyEvent event) {
        dialog.filterPaste(event);
    }

    @Override
    public void keyTyped(KeyEvent event) {
        dialog.filterQuote(event);
    }
}
