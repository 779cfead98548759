package pointcounter.ui;

import java.awt.event.KeyEvent;

import javax.swing.JList;
import javax.swing.JTextField;

public class AutoCompleteHelper {

    JList list;
    /**
     * Static, so the flag is shared by all helpers, and each new helper resets it for all of them.
     */
    static boolean suppressUpdate;
    private JTextField field;

    public AutoCompleteHelper(JTextField textField, JList list) {
        this.list = list;
        this.field = textField;
        suppressUpdate = false;

        field.addKeyListener(new ListTextFieldKeyAdapter(this));
        
        list.addListSelectionListener(new ListSelectionRefresher(this));
        list.addKeyListener(new ListKeyNavigationAdapter(this));
    }

    /**
     * This method determines the String in the list that was selected and
     * sets the text field to that value.
     */
    final void updateFieldFromList() {
        // case: the user has selected an item in the list
        String selectedValue = (String) list.getSelectedValue();
        // No selection, or a suppressed update, leaves the field untouched.
        if (selectedValue != null && !suppressUpdate) {
            field.setText(selectedValue);
        }
    }

    /*
     * This method attempts to match the text entered in the text field
     * to items in the autocomplete list via a linear search.
     */
    final void autoComplete(JTextField field, JList list, KeyEvent evt) {
        // Builds the text as it will read once this key lands, and matches that against the list.
        int range = list.getModel().getSize();
        String fieldValue = field.getText();
        String enteredValue = fieldValue;
        // Action keys and control combinations add no character.
        if (!evt.isActionKey() && !evt.isControlDown()) {
            enteredValue += evt.getKeyChar();
        }
        // When text is selected, the typed key replaces the selection instead of being appended.
        if (field.getSelectedText() != null) {
            enteredValue = "";
            int selectionStart = field.getSelectionStart();
            int selectionEnd = field.getSelectionEnd();
            for (int i = 0; i < fieldValue.length(); i++) {
                if (i == selectionStart) {
                    enteredValue += evt.getKeyChar();
                } else if (i < selectionStart || i >= selectionEnd) {
                    enteredValue += fieldValue.charAt(i);
                }
            }
        }
        // The first item in model order wins. The match is a case-sensitive prefix, and an empty
        // entry matches the first non-null item.
        for (int i = 0; i < range; i++) {
            String selectedValue = (String) list.getModel().getElementAt(i);
            if (selectedValue != null) {
                if (selectedValue.startsWith(enteredValue)) {
                    // Consumed because the field now holds the whole item; letting the key through
                    // would insert it twice.
                    evt.consume();
                    int currentStart = field.getSelectionStart();
                    field.setText(selectedValue);
                    try {
                        // the caret does not advance while control is held down
                        field.moveCaretPosition(currentStart + 1 - (evt.isControlDown() ? 1 : 0));
                    } catch (IllegalArgumentException selectionException) {
                        // ignore invalid caret positions
                    }
                    list.setSelectedIndex(i);
                    list.ensureIndexIsVisible(i);
                    break;
                }
            }
        }
    }

}
