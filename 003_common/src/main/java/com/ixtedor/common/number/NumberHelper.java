package com.ixtedor.common.number;

import java.math.BigDecimal;

import javax.swing.JTextField;

/**
 * Class that stands for helper methods for data of type Number or derived types like integers, floats and doubles.
 */
public class NumberHelper {

    /**
     * Show a number in a text field in the GUI
     * 
     * @param value
     *            The value which we wish to show
     */
    public static void loadNumberFieldGUI(JTextField txtNumeric, Number value) {
        // A null value leaves the field's current text unchanged.
        if (value != null) {
            // Parses value.toString(), so NaN or Infinity makes the BigDecimal constructor throw
            // NumberFormatException.
            BigDecimal bigDecimal = new BigDecimal(value.toString());
            txtNumeric.setText(bigDecimal.toString());
        }
    }

    /**
     * Verifies if the given object is null and returns a new value if it is.
     * 
     * @param v
     *            Object to verify
     * @return a new Float Object with zero value if the input was null
     */
    public static Float nullFloatToZero(Float v) {
        if (v == null) {
            return new Float(0);
        }
        return v;
    }

    /**
     * Verifies if the given object is null and returns a new value if it is.
     * 
     * @param v
     *            Object to verify
     * @return a new Integer Object with zero value if the input was null
     */
    public static Integer nullIntegerToZero(Integer v) {
        if (v == null) {
            return new Integer(0);
        }
        return v;
    }

    /**
     * Verifies if the given object is null or zero.
     * 
     * @return true if the value is null or zero
     */
    public static <T extends Number> boolean isNullOrZero(T v) {
        boolean b = false;
        // Compared as double, so 0, 0.0 and -0.0 all count as zero.
        b = v == null ? true : v.doubleValue() == 0;
        return b;
    }
}
