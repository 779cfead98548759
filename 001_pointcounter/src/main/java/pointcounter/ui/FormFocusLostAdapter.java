package pointcounter.ui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Sends focus-lost events to the text dialog's onFocusLost method.
 */
class FormFocusLostAdapter extends FocusAdapter {

    final TextEditDialog owner;

    FormFocusLostAdapter(TextEditDialog owner) {
        this.owner = owner;
    }

    @Override
    public void focusLost(FocusEvent e) {
        owner.onFocusLost(e);
    }
}
