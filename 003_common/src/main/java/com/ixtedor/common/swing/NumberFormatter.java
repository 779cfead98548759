package com.ixtedor.common.swing;

import com.ixtedor.common.messagepostevent.EnumMessageType;
import com.ixtedor.common.swing.text.FixedSizePlainDocument;
import com.ixtedor.common.validator.gui.NumberValidator;

import java.math.BigDecimal;
import java.util.ResourceBundle;

import javax.swing.text.JTextComponent;

/**
 * Verify if a numeric value is in a specified range when exiting the component.
 * 
 */
public class NumberFormatter {
    /**
     * Enumerate the acceptable numeric data.
     */
    public static enum NumberType {
        /**
         * Acceptable integer values.
         */
        INTEGER,
        /**
         * Acceptable float values.
         */
        FLOAT
    };

    /**
     * Enumerate the comparison types.
     */
    public static enum ComparisonType {
        /**
         * x .. y means x >= l1 and y <= l2.
         */
        CLOSED_CLOSED,
        /**
         * x .. y means x > l1 and y < l2.
         */
        OPEN_OPEN,
        /**
         * x .. y means x >= l1 and y < l2.
         */
        CLOSED_OPEN,
        /**
         * x .. y means x > l1 and y <= l2.
         */
        OPEN_CLOSED
    };

    /**
     * Numeric type (integer or float).
     */
    private NumberType nbtType = null;
    /**
     * Comparison type: x .. y could mean (where x and y are the interval
     * limits): x <= n <= y (closed:closed), x < n < y (open:open), x <= n
     * &lt;y (closed:open) or x &lt; n &lt;= y (open:closed).
     */
    private ComparisonType cptType = null;
    /**
     * Size passed to the document installed on each registered component.
     */
    private static final int DOCUMENT_SIZE = 24;

    /**
     * Hash map of intervals.
     */
    private java.util.HashMap<JTextComponent, Interval> mapIntervals = null;
    /**
     * Hash map of previous values.
     */
    private java.util.HashMap<JTextComponent, Number> mapPreviousValues = null;
    /**
     * Hash map of messages, according the verification type.
     */
    private java.util.HashMap<JTextComponent, String> mapMessages = null;

    /**
     * Interface of the component where the messages will be posted.
     */
    private com.ixtedor.common.messagepostevent.IMessagePostListener jsbStatusBar = null;

    /*
     * internationalization bundle
     */
    private ResourceBundle rsbMsgs = ResourceBundle.getBundle(
            "com/endeeper/common/i18n/MessagesBundle");

    private NumberValidator inOnlyNumbersObject = null;

    /**
     * Builds an instance of this class.
     * 
     * @param numType
     *            numeric type.
     * @param compType
     *            type of comparison.
     */
    public NumberFormatter(NumberType numType, ComparisonType compType) {
        // A null type falls back to FLOAT and a null comparison to CLOSED_CLOSED.
        nbtType = numType;
        cptType = compType;

        // If one of constructor's parameters is null, set a default value
        // and continue.
        if (nbtType == null) {
            nbtType = NumberType.FLOAT;
        }

        if (cptType == null) {
            cptType = ComparisonType.CLOSED_CLOSED;
        }

        // All maps are keyed by component. Registering a component again replaces its entries but
        // adds another set of listeners.
        mapIntervals = new java.util.HashMap<JTextComponent, Interval>();
        mapPreviousValues = new java.util.HashMap<JTextComponent, Number>();
        mapMessages = new java.util.HashMap<JTextComponent, String>();
    }

    /**
     * Adds a component to be verified.
     * 
     * @param component
     *            a component which the value has to be verified.
     * @param inferiorLimit
     *            inferior limit.
     * @param superiorLimit
     *            superior limit.
     */
    public void addComponentToVerify(JTextComponent component,
            Number inferiorLimit, Number superiorLimit) {

        // Captured before setDocument, which discards the current content. It is put back at the
        // end of the document setup.
        final String strText = component.getText();
        // Check, now, if superiorLimit or inferiorLimit are null.
        Number inf = inferiorLimit;
        Number sup = superiorLimit;

        // Missing limits default by type. The lower one becomes 0. The upper one becomes
        // Integer.MAX_VALUE or Float.MAX_VALUE.
        if (inf == null) {
            if (nbtType == NumberType.INTEGER) {
                inf = Integer.valueOf(0);
            } else if (nbtType == NumberType.FLOAT) {
                inf = Float.valueOf(0);
            }
        }

        if (sup == null) {
            if (nbtType == NumberType.INTEGER) {
                sup = Integer.valueOf(Integer.MAX_VALUE);
            } else if (nbtType == NumberType.FLOAT) {
                sup = Float.valueOf(Float.MAX_VALUE);
            }
        }

        // Add the interval.
        final Interval i = new Interval(inf, sup);
        mapIntervals.put(component, i);

        // Add a value too.
        try {
            // The stored fallback must be an Integer for INTEGER and a Float for FLOAT, because
            // verify casts it back. Empty or unparsable text stores zero of that type.
            if (nbtType == NumberType.INTEGER) {
                final Integer value = Integer.parseInt(component.getText());
                mapPreviousValues.put(component, value);
            } else if (nbtType == NumberType.FLOAT) {
                final Float value = Float.parseFloat(component.getText());
                mapPreviousValues.put(component, value);
            }
        } catch (NumberFormatException nfe) {
            if (nbtType == NumberType.INTEGER) {
                mapPreviousValues.put(component, 0);
            } else if (nbtType == NumberType.FLOAT) {
                mapPreviousValues.put(component, 0.0f);
            }
        }

        // The document is replaced, and then the captured text is written back into it.
        component.setDocument(new FixedSizePlainDocument(DOCUMENT_SIZE));
        component.setText(strText);

        // Add a focus listener.
        component.addFocusListener(new java.awt.event.FocusAdapter() {
            // On focus gain the current value is recorded as the fallback. On focus loss it is
            // range-checked and reverted to that fallback if rejected.
            @Override
            public void focusGained(java.awt.event.FocusEvent evt) {
                getValue((JTextComponent) (evt.getSource()));
            }

            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                verify((JTextComponent) (evt.getSource()));
            }
        });

        // Add key listener
        component.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyTyped(java.awt.event.KeyEvent evt) {
                verifyOnlyNumbers(evt);
            }
        });

        // Add the status bar message:
        if (cptType == ComparisonType.CLOSED_CLOSED) {
            mapMessages.put(component,
                    rsbMsgs.getString("Out_of_range_closed_closed"));
        } else if (cptType == ComparisonType.CLOSED_OPEN) {
            mapMessages.put(component,
                    rsbMsgs.getString("Out_of_range_closed_open"));
        } else if (cptType == ComparisonType.OPEN_CLOSED) {
            mapMessages.put(component,
                    rsbMsgs.getString("Out_of_range_open_closed"));
        } else if (cptType == ComparisonType.OPEN_OPEN) {
            mapMessages.put(component,
                    rsbMsgs.getString("Out_of_range_open_open"));
        }
    }

    /**
     * Inner class of interval.
     */
    private class Interval {
        /**
         * These initial values are always overwritten by the constructor.
         */
        private Number nbrInferiorLimit = Integer.valueOf(0);
        private Number nbrSuperiorLimit = Integer.valueOf(100);

        /**
         * Contructs an instance of the inner class.
         * 
         * @param inferiorLimit
         *            inferior limit.
         * @param superiorLimit
         *            superior limit.
         */
        private Interval(Number inferiorLimit, Number superiorLimit) {
            nbrInferiorLimit = inferiorLimit;
            nbrSuperiorLimit = superiorLimit;
        }

        /**
         * Retrieves the inferior limit.
         * 
         * @return the inferior limit.
         */
        private Number getInferiorLimit() {
            return this.nbrInferiorLimit;
        }

        /**
         * Retrieves the superior limit.
         * 
         * @return the superior limit.
         */
        private Number getSuperiorLimit() {
            return this.nbrSuperiorLimit;
        }
    }

    /**
     * Sets the status bar, where a message will be posted if an out of out of
     * limits verified.
     * 
     * @param statusBar
     *            the "status bar" component.
     */
    public void setStatusBar(
        com.ixtedor.common.messagepostevent.IMessagePostListener statusBar) {
        jsbStatusBar = statusBar;
    }

    /**
     * Sets the message to a component verified.
     * 
     * @param component
     *            the verified component.
     * @param message
     *            the message to be posted to the status bar.
     */
    public void setMessage(JTextComponent component, String message) {
        mapMessages.put(component, message);
    }

    /**
     * Get the value of a component.
     * 
     * @param component
     *            the component to retrieve the value.
     */
    private void getValue(JTextComponent component) {
        // Refreshes the fallback value. Unparsable text stores zero, so a later revert shows 0
        // rather than the bad text.
        try {
            if (nbtType == NumberType.INTEGER) {
                final Integer value = Integer.parseInt(component.getText());
                mapPreviousValues.put(component, value);
            } else if (nbtType == NumberType.FLOAT) {
                final Float value = Float.parseFloat(component.getText());
                mapPreviousValues.put(component, value);
            }
        } catch (NumberFormatException nfe) {
            if (nbtType == NumberType.INTEGER) {
                mapPreviousValues.put(component, 0);
            } else if (nbtType == NumberType.FLOAT) {
                mapPreviousValues.put(component, 0.0f);
            }
        }
    }

    /**
     * Verify if the number entered is in the interval.
     * 
     * @param component
     *            the component where the value will be extracted.
     */
    private void verify(JTextComponent component) {
        try {
            if (nbtType == NumberType.INTEGER) {
                // Each bound is tested against the comparison type separately. Example:
                // CLOSED_OPEN with limits 0 and 10 accepts 0 and rejects 10.
                Integer value = Integer.parseInt(component.getText());
                final Interval i = mapIntervals.get(component);
                final Integer inf = i.getInferiorLimit().intValue();
                final Integer sup = i.getSuperiorLimit().intValue();
                // Check if the value entered is in the interval.
                boolean accept = true;
                if (cptType == ComparisonType.CLOSED_CLOSED
                        || cptType == ComparisonType.CLOSED_OPEN) {
                    accept &= (value.intValue() >= inf.intValue());
                } else if (cptType == ComparisonType.OPEN_OPEN
                        || cptType == ComparisonType.OPEN_CLOSED) {
                    accept &= (value.intValue() > inf.intValue());
                }

                if (cptType == ComparisonType.CLOSED_CLOSED
                        || cptType == ComparisonType.OPEN_CLOSED) {
                    accept &= (value.intValue() <= sup.intValue());
                } else if (cptType == ComparisonType.OPEN_OPEN
                        || cptType == ComparisonType.CLOSED_OPEN) {
                    accept &= (value.intValue() < sup.intValue());
                }

                // A rejected value posts a message only if a status bar is set. The previous value
                // is restored either way.
                if (!accept) {
                    if (jsbStatusBar != null) {
                        String strWarning = mapMessages
                                .get(component);
                        strWarning = strWarning.replace("%1", inf.toString());
                        strWarning = strWarning.replace("%2", sup.toString());
                        jsbStatusBar
                                .messagePosted(new com.ixtedor.common.messagepostevent.MessagePostEvent(
                                        component, strWarning,
                                        EnumMessageType.ERROR_MESSAGE));
                    }
                    value = (Integer) mapPreviousValues.get(component);
                }

                component.setText(value.toString());
            } else if (nbtType == NumberType.FLOAT) {
                // Each bound is tested against the comparison type separately. Empty
                // or non-numeric text throws NumberFormatException and goes to the catch below.
                BigDecimal value = new BigDecimal(component.getText());
                final Interval i = mapIntervals.get(component);
                // The limits are built from the float's shortest decimal text, so a limit of 0.1f
                // becomes 0.1, and that is the text shown in the message.
                final BigDecimal inf = new BigDecimal(Float.toString(i.getInferiorLimit()
                        .floatValue()));
                final BigDecimal sup = new BigDecimal(Float.toString(i.getSuperiorLimit()
                        .floatValue()));
                final boolean infOpen = cptType == ComparisonType.OPEN_OPEN
                        || cptType == ComparisonType.OPEN_CLOSED;
                final boolean supOpen = cptType == ComparisonType.OPEN_OPEN
                        || cptType == ComparisonType.CLOSED_OPEN;

                // BigDecimal.compareTo returns only -1, 0 or 1.
                if ((value.compareTo(inf)) < (infOpen ? 1 : 0)
                        || (value.compareTo(sup)) > (supOpen ? -1 : 0)) {
                    if (jsbStatusBar != null) {
                        String strWarning = mapMessages
                                .get(component);
                        strWarning = strWarning.replace("%1", inf.toString());
                        strWarning = strWarning.replace("%2", sup.toString());
                        jsbStatusBar
                                .messagePosted(new com.ixtedor.common.messagepostevent.MessagePostEvent(
                                        component, strWarning,
                                        EnumMessageType.ERROR_MESSAGE));
                    }
                    // The previous Float goes through its text form, so the value 0.0f is shown as
                    // "0.0".
                    value = new BigDecimal(mapPreviousValues.get(component)
                            .toString());
                }

                component.setText(value.toString());
            }
        } catch (NumberFormatException nfe) {
            // Number format error
            if (jsbStatusBar != null) {
                // Format errors, including empty text, post Format_Error and restore the previous
                // value of the matching type.
                jsbStatusBar
                        .messagePosted(new com.ixtedor.common.messagepostevent.MessagePostEvent(
                                component,
                                rsbMsgs.getString("Format_Error"),
                                EnumMessageType.ERROR_MESSAGE));
            }

            if (nbtType == NumberType.INTEGER) {
                final Integer value = (Integer) mapPreviousValues.get(component);

                component.setText(value.toString());
            } else if (nbtType == NumberType.FLOAT) {
                final Float value = (Float) mapPreviousValues.get(component);

                component.setText(value.toString());
            }

        }
    }

    /**
     * Verify if only number digits are allowed.
     * 
     * @param evt
     *            KeyEvent.
     */
    private void verifyOnlyNumbers(final java.awt.event.KeyEvent evt) {
        // A new validator is built for every typed key, receiving the key event.
        inOnlyNumbersObject = new NumberValidator(evt);
    }
}
