package com.ixtedor.common.validator.gui;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.KeyEvent;

import javax.swing.JTextArea;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Ctrl+V in the observations and login fields: the clipboard text is let in while the field
 * stays within its limit and holds no quote, Tab or Enter; otherwise the paste is dropped.
 */
public class TextValidatorTest {

    @Test(timeout = 20000)
    public void pasteIsKeptToTheLimitAndRefusesQuotesTabsAndLineBreaks() {
        JTextArea field = new JTextArea();
        StringBuilder text = new StringBuilder();
        while (text.length() < 1990) {
            text.append("sandstone ");
        }
        field.setText(text.toString());

        // 1990 + 10 reaches the limit of 2000 exactly; one more character passes it.
        assertTrue(paste(field, "0123456789"));
        assertFalse(paste(field, "0123456789x"));

        field.setText("Fine sand");
        for (String bad : new String[] {"a'b", "a\"b", "a\tb", "a\nb", "a\u2019b", "a\u201Db"}) {
            assertFalse(bad, paste(field, bad));
        }
        assertTrue(paste(field, "quartz, feldspar (10%)"));
    }

    /** Presses Ctrl+V in the field with the text on the clipboard; true when the paste goes through. */
    private static boolean paste(JTextArea field, String clipboard) {
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        toolkit.getSystemClipboard().setContents(new StringSelection(clipboard), null);
        KeyEvent ctrlV = new KeyEvent(field, KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
                KeyEvent.CTRL_DOWN_MASK, KeyEvent.VK_V, 'v');
        try {
            new TextValidator().testClipboard(ctrlV, toolkit, 2000);
        } catch (InvalidCharTypedException refused) {
            assertTrue("refused but not dropped", ctrlV.isConsumed());
            return false;
        }
        assertFalse(ctrlV.isConsumed());
        return true;
    }
}
