package pointcounter.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableCellRenderer;

/**
 * One text area renders every cell, so any state not set in a call carries over from the previous
 * cell.
 */
public class WrappingCellRenderer extends JTextArea 
        implements TableCellRenderer {
    /**
     * Only this class sets it, always to false, so wrapAtComma is used unless other code changes
     * the field.
     */
    boolean wordWrap = false;

    /**
     * This simply sets the options of the default renderer shared by
     * most tables.
     */
    public WrappingCellRenderer() {
        // The text area's own wrapping stays off; line breaks come only from the newlines the wrap
        // methods insert.
        setLineWrap(false);
        setWrapStyleWord(false);
        setEditable(false);
        setOpaque(true);
        wordWrap = false;
        setEditable(false);
    }

    /**
     * This method overrides the default table cell rendering method.
     * If the specified value is too long for the column, the String will
     * be wrapped and the field will be multiple lines.
     */
    public Component getTableCellRendererComponent(
            JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        if (isSelected) {
            setForeground(table.getSelectionForeground());
            setBackground(table.getSelectionBackground());
        } else {
            try {
                // Values that are not ConstituentElement, or null, throw here and take the table's
                // colours.
                ConstituentElement object = (ConstituentElement)value;
                setBackground(object.getColor());
                if (object instanceof ConstituentElement) {
                    setForeground(java.awt.Color.RED);
                } else {
                    setForeground(Color.BLACK);
                }
            } catch (Exception exception) {
                // ignore cast exceptions for non-ConstituentElement
                setForeground(table.getForeground());
                setBackground(table.getBackground());
            }
        }
        if (value == null) {
            setText("");
        } else {
            int columnWidth = (table.getColumn(table.getColumnName(column)).getWidth());
            FontMetrics fontMetrics = getFontMetrics(getFont());
            int textWidth = fontMetrics.stringWidth(value.toString());
            if (wordWrap) {
                // Space wrapping leaves a 5-pixel margin and comma wrapping a 20-pixel one.
                setText(textWidth < columnWidth ? value.toString() : wrapAtSpace(value.toString(), columnWidth - 5, fontMetrics));
            } else {
                setText(textWidth < columnWidth ? value.toString() : wrapAtComma(value.toString(), columnWidth - 20, fontMetrics));
            }
        }
        if (this.getLineCount() > 1) {
            // Base height 16 with 3 lines gives (16+1)*3 = 51. Single-line cells never shrink a
            // row back.
            int newRowHeight = (table.getRowHeight() + 1) * this.getLineCount();
            // Resizing only on change avoids relayout on every repaint.
            if (table.getRowHeight(row) != newRowHeight) {
                table.setRowHeight(row, (table.getRowHeight() + 1) * this.getLineCount());
            }
        }
        return this;
    }

    /**
     * This method fits the given String within a specified column width.
     * If the string is too long for the current column width, the wrapping
     * algorithm determines where that line of text should be ended and
     * simply inserts a newline stroke at that point.
     * This wraps the String at comma boundaries whenever possible.
     */
    protected String wrapAtComma(String s, int resultWidth, FontMetrics fontMetrics) {
        // iterator counts inserted characters. After one insertion, index 10 in s is index 11 in
        // buffer.
        StringBuffer buffer = new StringBuffer(s);
        int stringWidth;
        int iterator = 0;
        int insertPoint = 0;
        int column = 0;
        int i = 0;
        while (column < s.length()) {
            stringWidth = fontMetrics.stringWidth(s.substring(i, column));
            while (stringWidth < resultWidth) {
                column++;
                stringWidth = fontMetrics.stringWidth(s.substring(i, column));
                // Stopping one short of the end means the last line is never broken.
                if (column >= s.length() - 1) {
                    break;
                }
            }
            if (column >= s.length() - 1) {
                break;
            }

            // case, the column width is too short 
            // so break the text field by character instead of by word
            insertPoint = column;
            // Scans back for a comma inside the current line. If none is found, the line is broken
            // mid-word at the width limit.
            while (s.charAt(column) != ',' && i != column) {
                column--;
            }
            if (i == column) {
                column = insertPoint;
            }

            // accounting for extra character spaces
            // added due to newline characters inserted
            if (buffer.charAt(column + iterator) == ',') {
                buffer.setCharAt(column + iterator, '\n');
            } else {
                buffer.insert(column + iterator, '\n');
                iterator++;
            }

            column++;
            // The next line starts just after the break character.
            i = column;
        }
        return buffer.toString();
    }


    /**
     * This method fits the given String within a specified column width.
     * If the string is too long for the current column width, the wrapping
     * algorithm determines where that line of text should be ended and
     * simply inserts a newline stroke at that point.
     * This wraps the String at whitespace boundaries whenever possible.
     */
    protected String wrapAtSpace(String s, int resultWidth, FontMetrics fontMetrics) {
        StringBuffer buffer = new StringBuffer(s);
        int stringWidth;
        int iterator = 0;
        int insertPoint = 0;
        int column = 0;
        int i = 0;
        while (column < s.length()) {
            stringWidth = fontMetrics.stringWidth(s.substring(i, column));
            while (stringWidth < resultWidth) {
                // An existing newline restarts the line, so width is measured from after it.
                if (s.charAt(column) == '\n') {
                    column++;
                    i = column;
                } else {
                    column++;
                }
                stringWidth = fontMetrics.stringWidth(s.substring(i, column));
                if (column >= s.length() - 1) {
                    break;
                }
            }
            if (column >= s.length() - 1) {
                break;
            }

            // case, the column width is too short 
            // so break the text field by character instead of by word
            insertPoint = column;
            while (s.charAt(column) != ' ' && i != column) {
                column--;
            }
            if (i == column) {
                column = insertPoint;
            }

            // accounting for extra character spaces
            // added due to newline characters inserted
            if (buffer.charAt(column + iterator) == ' ' || buffer.charAt(column + iterator) == ',') {
                buffer.setCharAt(column + iterator, '\n');
            } else {
                buffer.insert(column + iterator, '\n');
                iterator++;
            }

            column++;
            i = column;
        }
        return buffer.toString();
    }
}
