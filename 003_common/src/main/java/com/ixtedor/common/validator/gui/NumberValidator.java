package com.ixtedor.common.validator.gui;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.KeyEvent;
import java.io.IOException;

import javax.swing.text.JTextComponent;

/**
 * Lets only numbers be typed in a text field. Built from the key typed event, it
 * consumes (ignores) every key that would not keep the text a number: digits, one
 * decimal separator ('.' or ',') unless no decimals are allowed, a leading minus
 * sign, and the editing keys.
 */
public class NumberValidator {

    /** Number of decimals when there is no limit. */
    private static final int ANY_DECIMALS = -1;

    /**
     * Builds a validator to call testClipboard.
     */
    public NumberValidator() {
    }

    /**
     * Checks the typed key of a field of decimal numbers.
     * @param evt the key typed event
     */
    public NumberValidator(KeyEvent evt) {
        this(evt, ANY_DECIMALS);
    }

    /**
     * Checks the typed key of a field of numbers with the given number of decimals
     * (0 for integers).
     * @param evt the key typed event
     * @param decimals number of decimals allowed
     */
    public NumberValidator(KeyEvent evt, int decimals) {
        if (!isAccepted(evt, decimals)) {
            evt.consume();
        }
    }

    private static boolean isAccepted(KeyEvent evt, int decimals) {
        char c = evt.getKeyChar();
        // Backspace, delete, tab, enter and the control combinations (Ctrl+C, Ctrl+V...).
        if (c < ' ' || c == KeyEvent.VK_DELETE || c == KeyEvent.CHAR_UNDEFINED || evt.isControlDown()) {
            return true;
        }
        if (!(evt.getSource() instanceof JTextComponent)) {
            return Character.isDigit(c);
        }
        JTextComponent field = (JTextComponent) evt.getSource();
        String text = field.getText();
        int selStart = field.getSelectionStart();
        int selEnd = field.getSelectionEnd();
        // The text as it stays around the typed key.
        String before = text.substring(0, Math.min(selStart, text.length()));
        String after = text.substring(Math.min(selEnd, text.length()));
        String rest = before + after;
        int sep = Math.max(rest.indexOf('.'), rest.indexOf(','));
        if (c >= '0' && c <= '9') {
            if (decimals > 0 && sep >= 0 && before.length() > sep) {
                // Typed after the separator: the decimals must stay within the limit.
                return rest.length() - sep - 1 < decimals;
            }
            return true;
        }
        if (c == '.' || c == ',') {
            return decimals != 0 && sep < 0;
        }
        if (c == '-') {
            return before.length() == 0 && !rest.startsWith("-");
        }
        return false;
    }

    /**
     * Checks the text of the clipboard before it is pasted in the field (the source
     * of the event): the field must not grow past the limit and the text must be a
     * number. Otherwise the event is consumed and the exception thrown.
     * @param evt key event of the paste
     * @param toolkit toolkit giving the clipboard
     * @param limit maximum length of the field
     * @param integer true when only integers are allowed
     * @throws InvalidCharTypedException when the text can't be pasted
     */
    public void testClipboard(KeyEvent evt, Toolkit toolkit, int limit, boolean integer)
            throws InvalidCharTypedException {
        Transferable clipText = toolkit.getSystemClipboard().getContents(null);
        if (clipText == null) {
            return;
        }
        try {
            String text = (String) clipText.getTransferData(DataFlavor.stringFlavor);
            String previousText = ((JTextComponent) evt.getSource()).getText();
            if ((text.length() + previousText.length()) > limit) {
                evt.consume(); // ignore the event
                throw new InvalidCharTypedException("Text too long"); //$NON-NLS-1$
            }
            boolean separator = false;
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                boolean valid = (c >= '0' && c <= '9')
                        || (c == '-' && i == 0)
                        || (!integer && !separator && (c == '.' || c == ','));
                if (c == '.' || c == ',') {
                    separator = true;
                }
                if (!valid) {
                    evt.consume(); // ignore the event
                    throw new InvalidCharTypedException("Invalid character pasted"); //$NON-NLS-1$
                }
            }
        } catch (UnsupportedFlavorException UFEx) {
        } catch (IOException IOEx) {
        }
    }
}
