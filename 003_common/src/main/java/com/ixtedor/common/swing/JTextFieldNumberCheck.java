package com.ixtedor.common.swing;

import javax.swing.JTextField;

/**
 * subclass of JTextField. This class is responsible to check the if the text string is a valid number.
 * 
 */
public class JTextFieldNumberCheck extends JTextField {

    /**
     * Checks whether the text represents a value.
     * 
     * @return boolean. Tells whether this string represents a value or not.
     */
    public boolean checkValue() throws NumberFormatException, BlankValueException {
        // Never returns false. Blank or whitespace-only text throws BlankValueException("empty
        // String"), and non-numeric text throws BlankValueException with an empty message.
        boolean bolResult = false;
        String strV = this.getText().trim();
        if (strV.equals("")) {
            throw new BlankValueException("empty String");
        }
        try {
            Double.parseDouble(strV);
            bolResult = true;
        } catch (NumberFormatException e) {
            bolResult = false;
        }
        if (!bolResult) {
            throw new BlankValueException("");
        }
        return bolResult;
    }

} //end of JTextFieldNumberCheck class
