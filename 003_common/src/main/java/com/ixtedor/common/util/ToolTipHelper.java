package com.ixtedor.common.util;

import java.awt.FontMetrics;
import java.awt.Toolkit;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Used to wrap tooltip text to fit the width of the screen
 *
<code>
    JLabel c; // The one you want to add the wrapped tooltip text to
	String toolTipText; // The tooltip text

	String newToolTipText = fitToolTip(toolTipText,c);
	c.setToolTipText(newToolTipText);
</code>
*/
public class ToolTipHelper {

    public static String fitToolTip(String text, JLabel c) {
        FontMetrics metrics = Toolkit.getDefaultToolkit().getFontMetrics(c.getFont());
        int screenWidth = Toolkit.getDefaultToolkit().getScreenSize().width;
        String newTipText = "";
        String line = "";
        boolean openedTag = false;
        int lastPos = 0;
        int lastSpace = 0;

        // Loop through the characters
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);

            // Characters inside angle brackets are left out of the measured width so markup does
            // not cause breaks.
            if (ch == '<') {
                openedTag = true;
                continue;
            } else if (ch == '>') {
                openedTag = false;
                continue;
            }

            if (ch == ' ' && !openedTag) {
                lastSpace = i;
            }
            if (!openedTag) {
                line += ch;
            }

            if (SwingUtilities.computeStringWidth(metrics, line) >= screenWidth) {
                if (lastSpace <= lastPos) {
                    lastSpace = i;
                }
                if (!newTipText.equals("")) {
                    newTipText += "<br>";
                }
                // Output is cut from the original text, so tags are kept even though they were not
                // measured.
                newTipText += text.substring(lastPos, lastSpace);
                lastPos = lastSpace;
                // The measured line restarts from the last space, so the carried-over word counts
                // toward the next line's width.
                line = "" + text.substring(lastSpace, i) + ch;
            }
        }
        if (!newTipText.equals("")) {
            newTipText += "<br>";
        }
        newTipText += text.substring(lastPos, text.length());
        return newTipText;
    }
}
