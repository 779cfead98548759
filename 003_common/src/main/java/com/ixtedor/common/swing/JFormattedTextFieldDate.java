package com.ixtedor.common.swing;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JFormattedTextField;
import javax.swing.text.MaskFormatter;

public class JFormattedTextFieldDate extends JFormattedTextField {
    /**
     * Stays null after the deprecated constructor or an invalid mask. installMask, isEmpty and
     * getDate then throw NullPointerException.
     */
    private MaskFormatter maskFormat = null;

    private String strDateMask = null;

    /**
     * Default constructor, leaves the component without mask and date format.
     */
    @Deprecated
    public JFormattedTextFieldDate() {
    }

    /**
     * @param strMask A date displayed in following: ##/##/####
     * @param dateMask A date format in following: dd/MM/yyyy
     */
    public JFormattedTextFieldDate(String strMask, String dateMask) {
        // A ParseException from an invalid mask is only printed. The field then has neither a mask
        // nor a date format.
        try {
            maskFormat = new MaskFormatter(strMask);
            strDateMask = dateMask;
            installMask();
        }
        catch (ParseException ex) {
            ex.printStackTrace();
        }
    }

    public void installMask() {
        maskFormat.install(this);
    }

    public void uninstallMask() {
        maskFormat.uninstall();
    }

    /**
     * Validation method. The expected date from the user has to be the same or
     * greater than supplied by lowestDate parameter.
     *
     * @param lowestDate Date constant as String. eg. 01/01/2000
     * @return TRUE - when the date is correct otherwise FALSE
     */
    public boolean validate(String lowestDate) {
        setText(getText().trim());

        // An empty field passes validation, and in that case the mask stays installed.
        if (isEmpty()) {
            return true;
        }

        // After a non-empty check the mask is uninstalled while the date is read, then reinstalled.
        uninstallMask();

        /* Convert date from String to Date elements so I can compare them */
        SimpleDateFormat dateForm = new SimpleDateFormat(strDateMask);
        // Non-lenient parsing rejects out-of-range values such as 32/01/2000 instead of rolling
        // them into the next month.
        dateForm.setLenient(false);
        Date date = getDate();
        Date valid = dateForm.parse(lowestDate, new ParsePosition(0));
        String strText = getText();
        installMask();
        setText(strText);

        // A date equal to lowestDate passes, because before() is strict.
        if (date == null || date.before(valid)) {
            return false;
        }
        else {
            return true;
        }
    }

    /**
     * Check if the component has no characters entered.
     *
     * @return TRUE if the field is empty
     */
    public boolean isEmpty() {
        // The empty pattern is the mask with each # turned into a space, so "##/##/####" becomes "
        // /  /    ". Other mask characters are kept.
        String strEmpty = maskFormat.getMask().replaceAll("#", " ");
        if (getText().equals(strEmpty)) {
            return true;
        }
        return false;
    }

    /**
     * Get Date - convert text to a date. If format is wrong or field is empty -
     * return null.
     *
     * @return Date or NULL when the format is wrong or field is empty
     */
    public Date getDate() {
        if (isEmpty()) {
            return null;
        }
        SimpleDateFormat dateForm = new SimpleDateFormat(strDateMask);
        dateForm.setLenient(false);
        // Returns null instead of throwing when parsing fails. Text after a complete date is
        // ignored.
        Date date = dateForm.parse(getText(), new ParsePosition(0));
        return date;
    }

    /**
     * Compare date from control to the supplied date
     *
     * @param d Date we compare to
     * @return TRUE if equals otherwise FALSE
     */
    public boolean equalsToDate(Date d) {
        // Two empty values count as equal; exactly one empty value counts as unequal.
        if (getDate() == null && d == null) {
            return true;
        }
        else if (getDate() == null || d == null) {
            return false;
        }

        // Compares formatted text, so the field text must match the formatted string character for
        // character.
        SimpleDateFormat dateFormat = new SimpleDateFormat(strDateMask);
        String df = dateFormat.format(d);

        return getText().equals(df);
    }
}
