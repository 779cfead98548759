package com.ixtedor.common.swing;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;

import javax.swing.JLabel;

/**
 *
 * Enhancement of the JLabel component.
 * Layout left-justified paragraphs.
 */
public class JLabelMultiline extends JLabel {
    
    /** Creates a new instance of JLabelMultiline */
    public JLabelMultiline() {
    }
    
    /** Override the JLabel getPreferredSize method to take into account alignment and word wrapping. 
     * @return the preferredSize. */
    public Dimension getPreferredSize () {
        
        // Figure out how many chars per line we can to accomodate, given the current size of the label.
        int lblAvailableWidth = getSize().width;
        // Before the first layout the width is 0, so the plain JLabel size is used.
        if( lblAvailableWidth < 1 ) {
            return super.getPreferredSize();
        }

        // Calc the average character width as the average of 'W' and 'e' (ok, it's imperfect...)
        Font ftMsg = getFont();
        FontMetrics fmMsg = getFontMetrics(ftMsg);
        // Example: with 'W' 11 px and 'e' 7 px wide, a character counts as 9 px, and a 200 px
        // label fits 22 characters per line.
        int widthChar = (fmMsg.charWidth('W') + fmMsg.charWidth('e'))/2;
        int charsPerLine = lblAvailableWidth / widthChar;
        // Keeps at least one character per line when the label is narrower than one character.
        if( charsPerLine < 1 ) {
            charsPerLine = 1;
        }

        StringBuffer sbLabel = new StringBuffer();
        int len = getText().length();

        // Estimate the number of lines from the text length
        int numLines = (getText().length() + charsPerLine - 1) / charsPerLine;
        if( numLines < 1 ) {
            numLines = 1;
        }


        // Each line takes ascent plus descent plus leading.
        int height = numLines * (fmMsg.getAscent() + fmMsg.getDescent()) + numLines * fmMsg.getLeading();
        // Keeps the current width, so only the height follows the text.
        return new Dimension(getSize().width, height);
    }
}
