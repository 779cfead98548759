package com.ixtedor.common.swing;

import com.ixtedor.common.swing.text.FixedSizePlainDocument;

/**
 * Enhancement of the JTextField component.
 * Has added some properties and behaviour.
 */
public class JTextFieldIxtedor extends javax.swing.JTextField {

    /**
     * Creates new JTextFieldIxtedor component with fixed maximum size of a value.
     * And sets default text.
     */
    public JTextFieldIxtedor() {
        super();


        // The document is set before the text, so "Label" is inserted into the fixed-size
        // document.
        setDocument(new FixedSizePlainDocument(100));


        setText("Label");
    }


    /**
     * Initializes the fixed size Document of the component to be the size as entered.
     */
    public void setMaximumLength(int length) {


        // Replacing the document discards the current text.
        setDocument(new FixedSizePlainDocument(length));

    }

    /**
     *  Checks the value of the component.
     */
    public boolean checkValue() throws BlankValueException {

        // Whitespace-only text counts as blank. The method either throws BlankValueException or
        // returns true; it never returns false.
        String strV = this.getText().trim();

        if (strV.equals("")) {

            throw new BlankValueException();

        }

        return true;

    }
}
