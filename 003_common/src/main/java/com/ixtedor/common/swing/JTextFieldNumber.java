/*
 * A text field that accepts only an integer or a decimal number within configurable lower and
 * upper bounds, each bound inclusive or exclusive. setLimits wires everything: it swaps in a
 * FixedSizePlainDocument sized from the bounds, adds a key listener that passes each typed key to
 * NumberValidator, a focus listener that records the current value on focus gain, and an input
 * verifier that calls verifyTextComponent when focus leaves. verifyTextComponent parses the text,
 * checks it against the bounds and, if it is out of range or unparsable, puts back the value
 * recorded on focus gain, or clears the field when null is allowed. Every text assignment goes
 * through the overridden setText, which rewrites the text in BigDecimal form.
 */
package com.ixtedor.common.swing;

import com.ixtedor.common.swing.text.FixedSizePlainDocument;
import com.ixtedor.common.validator.gui.NumberValidator;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

/**
 * JTextFieldNumber class.
 * 
 */
public class JTextFieldNumber extends JTextFieldIxtedor {

    /**
     * INTEGER makes verifyTextComponent parse with Integer.parseInt and compare ints; FLOAT makes
     * it parse and compare as BigDecimal.
     */
    public enum NumberType {
        INTEGER, FLOAT
    }

    /**
     * CLOSED includes the bound and OPEN excludes it; the first word applies to the lower bound
     * and the second to the upper, so CLOSED_OPEN with 0 and 10 accepts 0 but rejects 10.
     */
    public enum ComparisonType {
        CLOSED_CLOSED, OPEN_OPEN, CLOSED_OPEN, OPEN_CLOSED
    }

    /** Reference of NumberType object */
    private NumberType nbtType = null;
    /** Reference of ComparisonType object */
    private ComparisonType cptType = null;
    /** Reference to NumberValidator object */
    private NumberValidator inOnlyNumbersObject = null;
    /** Lower limit */
    private Number infValue = Double.MIN_VALUE;
    /** Upper limit */
    private Number supValue = Double.MAX_VALUE;
    /** Value restored when the text is not accepted */
    private Number numPreviousValue = 0;
    /** Out of range message */
    private String strMessage = "";
    /** True if the text is set to null when it cannot be parsed. */
    private boolean isPossibleNullValue = false;

    /** ResourceBundle for messages. */
    private ResourceBundle rsbMsgs = ResourceBundle.getBundle("com/endeeper/common/i18n/MessagesBundle");

    /**
     * Constructor for JTextFieldNumber
     */
    public JTextFieldNumber() {
        // With no arguments, setLimits falls back to FLOAT, CLOSED_CLOSED and the range 0.0 up to
        // Float.MAX_VALUE.
        setText("0.0");
        setLimits(null, null, null, null);
    }

    /**
     * Constructor for JTextFieldNumber
     */
    public JTextFieldNumber(NumberType numType, ComparisonType compType, Number infLimit, Number supLimit) {
        // The starting text is set before setLimits because setLimits reads it as the first
        // previous value and copies it into the new document; a null numType sets no text here.
        if (numType == NumberType.INTEGER) {
            setText("0");
        } else if (numType == NumberType.FLOAT) {
            setText("0.0");
        }
        setLimits(numType, compType, infLimit, supLimit);
    }

    /**
     * Set the isPossibleNullValue attribute of the JTextFieldNumber object
     * 
     * @param b
     *            The new isPossibleNullValue value
     */
    public void setIsPossibleNullValue(boolean b) {
        isPossibleNullValue = b;
    }

    /**
     * Sets the limits attribute of the JTextFieldNumber object
     * 
     * @param numType
     *            The number type
     * @param compType
     *            The comparison type
     * @param inferiorLimit
     *            The lower limit
     * @param superiorLimit
     *            The upper limit
     */
    public void setLimits(NumberType numType, ComparisonType compType, Number inferiorLimit, Number superiorLimit) {
        // Saved now because setDocument below installs an empty document, and this text is put
        // back into it afterwards.
        final String strText = getText();
        nbtType = numType;
        cptType = compType;

        if (nbtType == null) {
            nbtType = NumberType.FLOAT;
        }
        if (cptType == null) {
            cptType = ComparisonType.CLOSED_CLOSED;
        }
        // Null bounds default to zero below and to the type's largest value above, so a field with
        // no explicit limits never accepts negative numbers.
        if (inferiorLimit == null) {
            if (nbtType == NumberType.INTEGER) {
                infValue = 0;
            } else if (nbtType == NumberType.FLOAT) {
                infValue = 0.0f;
            }
        } else {
            infValue = inferiorLimit;
        }
        if (superiorLimit == null) {
            if (nbtType == NumberType.INTEGER) {
                supValue = Integer.MAX_VALUE;
            } else if (nbtType == NumberType.FLOAT) {
                supValue = Float.MAX_VALUE;
            }
        } else {
            supValue = superiorLimit;
        }

        // Set the previous value
        try {
            // Seeds the value that verifyTextComponent restores, in case verification runs before
            // the field ever gains focus; unparsable text, such as empty text, seeds zero.
            if (nbtType == NumberType.INTEGER) {
                Integer value = Integer.parseInt(getText());
                numPreviousValue = value;
            } else if (nbtType == NumberType.FLOAT) {
                Float value = Float.parseFloat(getText());
                numPreviousValue = value;
            }
        } catch (NumberFormatException nfe) {
            if (nbtType == NumberType.INTEGER) {
                numPreviousValue = 0;
            } else if (nbtType == NumberType.FLOAT) {
                numPreviousValue = 0.0f;
            }
        }

        // Set a new document
        final NumberFormat numFormat = NumberFormat.getNumberInstance(new Locale("en", "US"));
        numFormat.setMaximumFractionDigits(6);

        // Floats get 24 characters; integers get the width of the longer bound formatted in US
        // style, so the defaults 0 and Integer.MAX_VALUE give "0" (1) and "2,147,483,647" (13),
        // which yields 13.
        int txtLength = 24;
        if (nbtType == NumberType.INTEGER) {
            final int infLength = numFormat.format(infValue).length();
            final int supLength = numFormat.format(supValue).length();
            txtLength = (infLength > supLength) ? infLength : supLength;
        }

        // Replacing the document drops the old text, which the next line restores through the
        // overridden setText.
        setDocument(new FixedSizePlainDocument(txtLength));
        setText(strText);

        // Find and remove old focus listeners
        FocusListener[] arOld = getFocusListeners();
        if (arOld != null) {
            for (int i = 0; i < arOld.length; i++) {
                // Only listeners whose class is declared inside JTextFieldNumber are removed, i.e.
                // the anonymous ones added below, so calling setLimits again does not stack
                // duplicate listeners while listeners added by other code stay.
                if (arOld[i].getClass().getEnclosingClass() == JTextFieldNumber.class) {
                    removeFocusListener(arOld[i]);
                }
            }
        }

        // Find and remove old key listeners
        KeyListener[] arOldKey = getKeyListeners();
        if (arOld != null) {
            for (int i = 0; i < arOldKey.length; i++) {
                if (arOldKey[i].getClass().getEnclosingClass() == JTextFieldNumber.class) {
                    removeKeyListener(arOldKey[i]);
                }
            }
        }
        // verify always returns true, so focus is never held in the field; a bad value is
        // corrected in place by verifyTextComponent instead.
        setInputVerifier(new InputVerifier() {
            public boolean verify(JComponent input) {
                verifyTextComponent();
                return true;
            }
        });
        addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                // Records the value at focus gain, which becomes the fallback if the edit made
                // before focus leaves is rejected.
                getValue((JTextComponent) evt.getSource());
            }
        });
        addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                verifyOnlyNumbers(evt);
            }
        });

        // Picks the out-of-range message template matching the comparison type; the templates hold
        // %1 and %2 for the lower and upper bounds.
        if (cptType == ComparisonType.CLOSED_CLOSED) {
            strMessage = rsbMsgs.getString("Out_of_range_closed_closed");
        } else if (cptType == ComparisonType.CLOSED_OPEN) {
            strMessage = rsbMsgs.getString("Out_of_range_closed_open");
        } else if (cptType == ComparisonType.OPEN_CLOSED) {
            strMessage = rsbMsgs.getString("Out_of_range_open_closed");
        } else if (cptType == ComparisonType.OPEN_OPEN) {
            strMessage = rsbMsgs.getString("Out_of_range_open_open");
        }
    }

    /**
     * Verify Only Numbers
     * 
     * @param evt
     *            The typed key event
     */
    private void verifyOnlyNumbers(KeyEvent evt) {
        if (nbtType == NumberType.FLOAT) {
            inOnlyNumbersObject = new NumberValidator(evt);
        } else if (nbtType == NumberType.INTEGER) {
            // The second constructor argument selects integer checking, while the single-argument
            // form is used for floats; the checking itself happens inside NumberValidator.
            inOnlyNumbersObject = new NumberValidator(evt, 0);
        }
    }

    /**
     * Verify the text component value
     * 
     * @return boolean
     */
    public boolean verifyTextComponent() {
        boolean accept = true;

        try {
            if (nbtType == NumberType.INTEGER) {
                Integer value = Integer.parseInt(getText());
                // Bounds are truncated to int, so a Double lower bound of 2.7 acts as 2.
                Integer inf = (Integer) infValue.intValue();
                Integer sup = (Integer) supValue.intValue();

                if (cptType == ComparisonType.CLOSED_CLOSED || cptType == ComparisonType.CLOSED_OPEN) {
                    accept &= (value.intValue() >= inf.intValue());
                } else if (cptType == ComparisonType.OPEN_OPEN || cptType == ComparisonType.OPEN_CLOSED) {
                    accept &= (value.intValue() > inf.intValue());
                }

                if (cptType == ComparisonType.CLOSED_CLOSED || cptType == ComparisonType.OPEN_CLOSED) {
                    accept &= (value.intValue() <= sup.intValue());
                } else if (cptType == ComparisonType.OPEN_OPEN || cptType == ComparisonType.CLOSED_OPEN) {
                    accept &= (value.intValue() < sup.intValue());
                }

                if (!accept) {
                    String strWarning = strMessage;
                    strWarning = strWarning.replace("%1", inf.toString());
                    strWarning = strWarning.replace("%2", sup.toString());
                    // A rejected value is swapped for the value recorded on focus gain; for
                    // example with bounds 1 and 10 closed, typing 15 after focusing a field
                    // holding 4 puts 4 back.
                    value = (Integer) numPreviousValue.intValue();
                }
                // Normalizes the text, e.g. no "0012" or "00000"
                setText(value.toString());
            } else if (nbtType == NumberType.FLOAT) {
                // BigDecimal compares by value regardless of scale, so "2.50" and the bound 2.5
                // compare equal.
                BigDecimal value = new BigDecimal(getText());
                // Bounds are built from their decimal string, so a bound of 0.1 stays exactly 0.1
                // and a typed "0.1" compares equal to it.
                BigDecimal inf = new BigDecimal(infValue.toString());
                BigDecimal sup = new BigDecimal(supValue.toString());

                if (cptType == ComparisonType.CLOSED_CLOSED || cptType == ComparisonType.CLOSED_OPEN) {
                    accept &= (value.compareTo(inf) != -1);
                } else if (cptType == ComparisonType.OPEN_OPEN || cptType == ComparisonType.OPEN_CLOSED) {
                    // For an open lower bound the value must be strictly greater, so compareTo
                    // must be neither -1 nor 0.
                    accept &= (value.compareTo(inf) != -1) && (value.compareTo(inf) != 0);
                }

                if (cptType == ComparisonType.CLOSED_CLOSED || cptType == ComparisonType.OPEN_CLOSED) {
                    accept &= (value.compareTo(sup) != 1);
                } else if (cptType == ComparisonType.OPEN_OPEN || cptType == ComparisonType.CLOSED_OPEN) {
                    accept &= (value.compareTo(sup) != 1) && (value.compareTo(sup) != 0);
                }

                if (!accept) {
                    String strWarning = strMessage;
                    strWarning = strWarning.replace("%1", inf.toString());
                    strWarning = strWarning.replace("%2", sup.toString());
                    // The previous value is a Float here, converted through its decimal string, so
                    // 2.5f becomes exactly 2.5.
                    value = new BigDecimal(numPreviousValue.toString());
                }
                // Normalizes the text, e.g. no "0012" or "00000"
                setText(value.toString());
            }
        } catch (NumberFormatException nfe) {
            // Reached for empty text, non-numeric text, and integers too large for
            // Integer.parseInt, such as "99999999999".
            String strWarning = rsbMsgs.getString("Format_Error");
            if (isPossibleNullValue) {
                setText(null);
            } else {
                if (nbtType == NumberType.INTEGER) {
                    // The cast holds because for INTEGER both setLimits and getValue store an
                    // Integer in numPreviousValue.
                    setText(((Integer) numPreviousValue).toString());
                } else if (nbtType == NumberType.FLOAT) {
                    setText(new BigDecimal(numPreviousValue.toString()).toString());
                }
            }
            // Returns false even though the text has already been corrected, so callers learn that
            // the typed text was not kept.
            accept = false;
        }
        return accept;
    }

    /**
     * Fetches the data of the JTextComponent
     * 
     * @param txtComponent
     *            The 'sender' component
     */
    private void getValue(JTextComponent txtComponent) {
        // Unparsable text on focus gain, for example an empty field, records zero as the fallback
        // value.
        try {
            if (nbtType == NumberType.INTEGER) {
                Integer value = Integer.parseInt(txtComponent.getText());
                numPreviousValue = value;
            } else if (nbtType == NumberType.FLOAT) {
                Float value = Float.parseFloat(txtComponent.getText());
                numPreviousValue = value;
            }
        } catch (NumberFormatException nfe) {
            if (nbtType == NumberType.INTEGER) {
                numPreviousValue = 0;
            } else if (nbtType == NumberType.FLOAT) {
                numPreviousValue = 0.0f;
            }
        }
    }

    /**
     * Checks whether the current text is valid.
     * 
     * @return boolean: Value of the text is correct or not.
     */
    public boolean isEditValid() {
        // Has the same side effects as verifyTextComponent: an invalid text is replaced before the
        // result is returned.
        return verifyTextComponent();
    }

    /**
     * Sets the text attribute of the JTextFieldNumber object
     * 
     * @param t
     *            The new text value
     */
    public void setText(String t) {
        if (t != null) {
            try {
                // Round-tripping through BigDecimal normalizes the text, so "007" becomes "7" and
                // "1e3" becomes "1E+3".
                BigDecimal bigDecimal = new BigDecimal(t);
                super.setText(bigDecimal.toString());
            } catch (NumberFormatException nfe) {
                // Any non-numeric text becomes "0.0", selected so the next keystroke replaces it.
                super.setText("0.0");
                super.selectAll();
            }
        } else {
            // Null is passed through so an empty field can be shown when null values are allowed.
            super.setText(null);
        }
    }
}
