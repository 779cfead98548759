package pointcounter.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

/**
 * Keys in the search field: arrows move the list selection, and typed characters and paste trigger
 * autocompletion.
 */
class ListTextFieldKeyAdapter extends KeyAdapter
{
    // ~ Instance fields
    // ----------------------------------------------------------------------------------------------------------------
    final AutoCompleteHelper owner;

    // ~ Constructors
    // ---------------------------------------------------------------------------------------------------------------
    ListTextFieldKeyAdapter(AutoCompleteHelper owner)
    {
        this.owner = owner;
    }

    // ~ Methods
    // --------------------------------------------------------------------------------------------------------------------

    @Override
    public void keyPressed(KeyEvent e)
    {
        JTextField textField = (JTextField) e.getSource();
        boolean isDownArrow = true;

        switch (e.getKeyCode())
        {
        case KeyEvent.VK_BACK_SPACE:

            // BACK_SPACE, we support intelligent behaviour by removing the selected text AND the character immediately prior to the selected text
            if (textField.getSelectedText() != null)
            {
                int start = textField.getSelectionStart();
                int end = textField.getSelectionEnd();

                try
                {
                    textField.setCaretPosition(end);
                    // Moving the caret back to one before the selection start adds the preceding
                    // character, so the pending backspace removes it too. At start 0 the move
                    // throws, and the original selection is restored.
                    textField.moveCaretPosition(start - 1);
                }
                catch (IllegalArgumentException badLocation)
                {
                    // caused by an overzealous text field
                    textField.select(start, end);
                }

            }

            break;

        case KeyEvent.VK_UP:
            isDownArrow = false;

            // Fall through
        case KeyEvent.VK_DOWN:

            // If we received a key event for one of the arrows, it is destined for the list; increment (or decrement) the actual list selection
            owner.list.setSelectedIndex(owner.list.getSelectedIndex() + (isDownArrow ? 1 : -1));
            owner.list.ensureIndexIsVisible(owner.list.getSelectedIndex());
            // Focus moves to the list, so further arrow presses are handled by the list itself.
            owner.list.requestFocus();

            break;

        case KeyEvent.VK_PASTE:
            owner.autoComplete(textField, owner.list, e);

            break;

        default:
            break; // causes no field selection change
        }
    }

    @Override
    public void keyTyped(KeyEvent e)
    {
        // Disable updates to the list selection, as this would trigger a field update
        AutoCompleteHelper.suppressUpdate = true;

        JTextField textField = (JTextField) e.getSource();

        // delegate to this class to complete the JTextField as the user expects
        owner.autoComplete(textField, owner.list, e);

        // Re-enable ListSelectionEvent-fired changes to the field selection
        AutoCompleteHelper.suppressUpdate = false;
    }
}
