package com.ixtedor.common.swing;

import com.ixtedor.common.validator.gui.InvalidCharTypedException;
import com.ixtedor.common.validator.gui.NumberValidator;
import com.ixtedor.common.validator.gui.TextValidator;

import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.JTextArea;
import javax.swing.text.JTextComponent;

/**
 * JTextFieldHelper class, it has the methods for verifying JTextFields inputs.
 * 
 */
public class JTextFieldHelper {

    /** ResourceBundle for messages. */
    private static ResourceBundle rsbMsgs = ResourceBundle.getBundle("com/endeeper/common/i18n/MessagesBundle");

    /**
     * Verify if an JTextComponent is giving a consistent numeric value to the user of a float value.
     * 
     * @param textComp
     *            the text component for verification
     * @param statusbar
     *            the statusBar where the test results will be displayed
     */
    public static void verifyNumericConsistency(JTextComponent textComp, JStatusBar statusbar) {
        // A value that parses leaves the text and status bar untouched, so only unparseable text
        // is handled below.
        double fieldValue = 0.0;
        try {
            fieldValue = Double.parseDouble(textComp.getText());
        } catch (NumberFormatException ex) {
            // Double.parseDouble("") throws, so empty text arrives here. It counts as an omission:
            // the field becomes "0.0" and the message uses ERRORMESSAGE, not WARNINGMESSAGE.
            if (textComp.getText().equals("")) {
                if (statusbar != null) {
                    statusbar.setText(rsbMsgs.getString("Attention!_You_didn't_enter_any_number!"), JStatusBar.ERRORMESSAGE);
                }
                textComp.setText("0.0");
            } else {
                if (statusbar != null) {
                    statusbar.setText(rsbMsgs.getString("Format_Error") + " "
                            + rsbMsgs.getString("Enter_with_a_numeric_value._Ex:100.0"), JStatusBar.WARNINGMESSAGE);
                }
                // Non-empty text that doesn't parse is cleared, and focus is pulled back so the
                // user must retype a value.
                textComp.setText("");
                textComp.requestFocus();
            }
        }
    }

    /**
     * Method formated for key event checking. checks various aspects of the text in the field, for eg.
     * 
     * @param evt
     *            The key event active when the method is invoked to check field events
     * @param statusbar
     *            the statusBar where the test results will be displayed
     * @param fieldLimit
     *            the limit number of allowed characters in the field.
     */
    public static void checkQuotingLimit(KeyEvent evt, JStatusBar statusbar, int fieldLimit) {
        // Only register this on key events from a JTextComponent; any other source throws
        // ClassCastException on this cast.
        JTextComponent textComp = (JTextComponent) evt.getSource();
        try {
            // A forbidden quote only sets a message here. Whether the key itself is blocked
            // depends on testQuoting.
            new TextValidator().testQuoting(evt);
        } catch (InvalidCharTypedException ex) {
            if (statusbar != null) {
                statusbar.setText(rsbMsgs.getString("Quoting_character_forbidden"), JStatusBar.WARNINGMESSAGE);
            }
        }
        // This runs after the quoting check, so on the same key "Text_too_long!" overwrites the
        // quoting message. Because of the >= test, with fieldLimit 10 every key is consumed once
        // the text already holds 10 characters. Backspace is let through so a full field can still
        // be shortened.
        if (textComp.getText().length() >= fieldLimit) {
            if (evt.getKeyChar() != KeyEvent.VK_BACK_SPACE) {
                evt.consume();
                if (statusbar != null) {
                    statusbar.setText(rsbMsgs.getString("Text_too_long!"), JStatusBar.WARNINGMESSAGE);
                }
            }
        }
    }

    /**
     * Method formated for key event checking. checks various aspects of the text in the field, for eg.
     * 
     * @param evt
     *            The key event active when the method is invoked to check field events
     * @param statusbar
     *            the statusBar where the test results will be displayed
     * @param fieldLimit
     *            the limit number of allowed characters in the field.
     */
    public static void checkNotValidFileNameChar(KeyEvent evt, JStatusBar statusbar, int fieldLimit) {
        JTextComponent textComp = (JTextComponent) evt.getSource();
        try {
            // As in checkQuotingLimit, a rejected character only produces a message here, and the
            // length check that follows can overwrite it.
            new TextValidator().testInvalidFileNameChar(evt);
        } catch (InvalidCharTypedException ex) {
            if (statusbar != null) {
                statusbar.setText(rsbMsgs.getString("Character_not_allowed"), JStatusBar.WARNINGMESSAGE);
            }
        }
        if (textComp.getText().length() >= fieldLimit) {
            if (evt.getKeyChar() != KeyEvent.VK_BACK_SPACE) {
                evt.consume();
                if (statusbar != null) {
                    statusbar.setText(rsbMsgs.getString("Text_too_long!"), JStatusBar.WARNINGMESSAGE);
                }
            }
        }
    }

    /**
     * Method formated for key event checking. checks various aspects of the text in the field, for eg.
     * 
     * @param evt
     *            The key event active when the method is invoked to check field events
     * @param statusbar
     *            the statusBar where the test results will be displayed
     * @param systemClipboard
     *            the toolkit used to access the clipboard
     * @param fieldLimit
     *            the limit number of allowed characters in the field.
     */
    public static void checkClipboardValid(KeyEvent evt, JStatusBar statusbar, Toolkit systemClipboard, int fieldLimit) {
        JTextComponent textComp = (JTextComponent) evt.getSource();
        // VK_TAB and VK_ENTER equal the char values '\t' (9) and '\n' (10), so comparing them with
        // getKeyChar works. Both keys are consumed only in a JTextArea; other text components
        // receive them unchanged.
        if (evt.getKeyChar() == KeyEvent.VK_TAB || evt.getKeyChar() == KeyEvent.VK_ENTER) {
            if (textComp instanceof JTextArea) {
                evt.consume();
                if (statusbar != null) {
                    statusbar.setText(rsbMsgs.getString("Tab_character_forbidden"), JStatusBar.WARNINGMESSAGE);
                }
            }
        }
        // Paste is recognised by key code plus modifier, for both Ctrl+V and Shift+Insert.
        // KEY_TYPED events carry VK_UNDEFINED as their key code, so this branch only fires for
        // pressed or released events.
        if ((evt.getKeyCode() == KeyEvent.VK_V && evt.isControlDown())
                || (evt.getKeyCode() == KeyEvent.VK_INSERT && evt.isShiftDown())) {
            try {
                // Checking the clipboard content and its length against fieldLimit is left to
                // testClipboard. This method only maps a rejection to a status message.
                new TextValidator().testClipboard(evt, systemClipboard, fieldLimit);
            } catch (InvalidCharTypedException ICTEx) {
                if (statusbar != null) {
                    statusbar.setText(rsbMsgs.getString("Clipboard_character_forbidden"), JStatusBar.WARNINGMESSAGE);
                }
            }
        }
    }

    /**
     * Method formated for key event checking. checks various aspects of the text in the field, for eg.
     * 
     * @param statusbar
     *            the statusBar where the test results will be displayed
     * @param evt
     *            The key event active when the method is invoked to check field events
     * @param systemClipboard
     *            the toolkit used to access the clipboard
     * @param fieldLimit
     *            the limit number of allowed characters in the field.
     */
    public static void checkNumericClipboardValid(KeyEvent evt, JStatusBar statusbar, Toolkit systemClipboard,
            int fieldLimit) {
        JTextComponent textComp = (JTextComponent) evt.getSource();
        if (evt.getKeyChar() == KeyEvent.VK_TAB || evt.getKeyChar() == KeyEvent.VK_ENTER) {
            if (textComp instanceof JTextArea) {
                evt.consume();
                if (statusbar != null) {
                    statusbar.setText(rsbMsgs.getString("Tab_character_forbidden"), JStatusBar.WARNINGMESSAGE);
                }
            }
        }
        if ((evt.getKeyCode() == KeyEvent.VK_V && evt.isControlDown())
                || (evt.getKeyCode() == KeyEvent.VK_INSERT && evt.isShiftDown())) {
            try {
                // Identical to checkIntegerClipboardValid except that testClipboard gets false
                // here and true there.
                new NumberValidator().testClipboard(evt, systemClipboard, fieldLimit, false);
            } catch (InvalidCharTypedException ICTEx) {
                if (statusbar != null) {
                    statusbar.setText(rsbMsgs.getString("Clipboard_character_forbidden"), JStatusBar.WARNINGMESSAGE);
                }
            }
        }
    }

    /**
     * Method formated for key event checking. checks various aspects of the text in the field, for eg.
     * 
     * @param statusbar
     *            the statusBar where the test results will be displayed
     * @param evt
     *            The key event active when the method is invoked to check field events
     * @param systemClipboard
     *            the toolkit used to access the clipboard
     * @param fieldLimit
     *            the limit number of allowed characters in the field.
     */
    public static void checkIntegerClipboardValid(KeyEvent evt, JStatusBar statusbar, Toolkit systemClipboard,
            int fieldLimit) {
        JTextComponent textComp = (JTextComponent) evt.getSource();
        if (evt.getKeyChar() == KeyEvent.VK_TAB || evt.getKeyChar() == KeyEvent.VK_ENTER) {
            if (textComp instanceof JTextArea) {
                evt.consume();
                if (statusbar != null) {
                    statusbar.setText(rsbMsgs.getString("Tab_character_forbidden"), JStatusBar.WARNINGMESSAGE);
                }
            }
        }
        if ((evt.getKeyCode() == KeyEvent.VK_V && evt.isControlDown())
                || (evt.getKeyCode() == KeyEvent.VK_INSERT && evt.isShiftDown())) {
            try {
                // Same flow as checkNumericClipboardValid, with true passed as the last
                // testClipboard argument.
                new NumberValidator().testClipboard(evt, systemClipboard, fieldLimit, true);
            } catch (InvalidCharTypedException ICTEx) {
                if (statusbar != null) {
                    statusbar.setText(rsbMsgs.getString("Clipboard_character_forbidden"), JStatusBar.WARNINGMESSAGE);
                }
            }
        }
    }

    /**
     * Trims the text and reports an error if it consists only of a number.
     * 
     * @param statusbar
     *            the statusBar where the test results will be displayed
     * @param textField
     *            the JTextComponent to check
     */
    public static void checkOnlyNumbersTyped(JTextComponent textField, JStatusBar statusbar) {
        // The trimmed text is written back to the field, so surrounding spaces are removed even
        // when no message follows.
        textField.setText(textField.getText().trim());
        try {
            // A message appears only when the whole trimmed text parses as a double, e.g. "42",
            // "1e3" or "NaN". Text such as "42a" and empty text throw and are ignored.
            double tmpValue = Double.parseDouble(textField.getText());
            if (statusbar != null) {
                statusbar.setText(rsbMsgs.getString("Only_numbers_typed"), JStatusBar.WARNINGMESSAGE);
            }
        } catch (Exception ex) {};
    }

    /**
     * Method formated for key event checking. checks various aspects of the text in the field, for eg.
     * 
     * @param evt
     *            The key event active when the method is invoked to check field events
     * @param statusbar
     *            the statusBar where the test results will be displayed
     * @param systemClipboard
     *            the toolkit used to access the clipboard
     * @param fieldLimit
     *            the limit number of allowed characters in the field.
     */
    public static void checkClipboardLimit(KeyEvent evt, JStatusBar statusbar, Toolkit systemClipboard, int fieldLimit) {
        // Unlike the other clipboard checks, this one shows the validator's own exception message
        // rather than a bundle string.
        if ((evt.getKeyCode() == KeyEvent.VK_V && evt.isControlDown())
                || (evt.getKeyCode() == KeyEvent.VK_INSERT && evt.isShiftDown())) {
            try {
                new TextValidator().testClipboardLimit(evt, systemClipboard, fieldLimit);
            } catch (InvalidCharTypedException ICTEx) {
                if (statusbar != null) {
                    statusbar.setText(ICTEx.getMessage(), JStatusBar.WARNINGMESSAGE);
                }
            }
        }
    }

    /**
     * Method formated for key event checking. checks various aspects of the text in the field, for eg.
     * 
     * @param evt
     *            The key event active when the method is invoked to check field events
     * @param statusbar
     *            the statusBar where the test results will be displayed
     * @param fieldLimit
     *            the limit number of allowed characters in the field.
     */
    public static void checkComponentLimit(KeyEvent evt, JStatusBar statusbar, int fieldLimit) {
        JTextComponent textComp = (JTextComponent) evt.getSource();
        // At fieldLimit 10 a key is consumed once the text already has 10 characters. Backspace is
        // exempt so the text can still be shortened.
        if (textComp.getText().length() >= fieldLimit) {
            if (evt.getKeyChar() != KeyEvent.VK_BACK_SPACE) {
                evt.consume();
                if (statusbar != null) {
                    statusbar.setText(rsbMsgs.getString("Text_too_long!"), JStatusBar.WARNINGMESSAGE);
                }
            }
        }
    }
}
