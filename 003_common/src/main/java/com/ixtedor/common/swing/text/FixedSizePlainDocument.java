/*
 * Plain text document that refuses any insertion that would make its text longer than the limit
 * given at construction, throwing BadLocationException rather than cutting the text.
 */
package com.ixtedor.common.swing.text;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class FixedSizePlainDocument extends PlainDocument {
    int maxLength;

    public FixedSizePlainDocument(int maxChar) {
        maxLength = maxChar;
    }

    public void insertString(int offs, String str, AttributeSet attributes) throws BadLocationException {
        // The whole insert is accepted or refused: with a limit of 5 and 3 characters held,
        // inserting "abc" gives 6 > 5, so nothing is inserted.
        if (getLength() + str.length() <= maxLength) {
            super.insertString(offs, str, attributes);
        } else {
            throw new BadLocationException("Insertion exceeds max size of text", offs);
        }
    }
}
