/*
 * Shows a table inside a scroll pane whose row header is a list of row names. The grid keeps its
 * GridModel in gdModel. The table reads data through its own model, while the header list reads
 * the row count and names from gdModel through RowHeaderListModel on every call. setModel updates
 * both, so they keep showing the same rows. The remaining public methods pass settings straight to
 * the inner table or scroll pane.
 */
package com.ixtedor.common.swing.grid;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.UIManager;
import javax.swing.event.ListDataListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

@SuppressWarnings("serial")
public class JGrid extends JComponent {

    private JTable innerTable;
    private JScrollPane innerScrollPane;
    /**
     * Starts as an empty model that names each row by its index; the inner table keeps its own
     * empty default model until setModel runs.
     */
    private GridModel gdModel = new DefaultGridModel();

    public JGrid() {
        initMyComponents();
    }

    private void initMyComponents() {
        innerTable = new JTable();
        innerScrollPane = new JScrollPane(innerTable);

        JList rowHeader = new JList(new RowHeaderListModel());
        // -1 leaves the width to be measured from the rendered names, so the header grows to fit
        // the longest one.
        rowHeader.setFixedCellWidth(-1);
        // Uses the table's row height at this moment so that each name lines up with its table
        // row.
        rowHeader.setFixedCellHeight(innerTable.getRowHeight());
        rowHeader.setCellRenderer(new RowHeaderRenderer());
        innerScrollPane.setRowHeaderView(rowHeader);

        setLayout(new BorderLayout());
        add(innerScrollPane, BorderLayout.CENTER);
    }

    public void setModel(GridModel dataModel) {
        gdModel = dataModel;
        innerTable.setModel(dataModel);
        // A new list model makes the header list count and measure the new model's rows.
        ((JList) innerScrollPane.getRowHeader().getView()).setModel(new RowHeaderListModel());
    }

    public GridModel getModel() {
        return gdModel;
    }

    public void setAutoResizeMode(int mode) {
        innerTable.setAutoResizeMode(mode);
    }

    public void setVerticalScrollBarPolicy(int policy) {
        innerScrollPane.setVerticalScrollBarPolicy(policy);
    }

    public void setHorizontalScrollBarPolicy(int policy) {
        innerScrollPane.setHorizontalScrollBarPolicy(policy);
    }

    public int getVerticalScrollBarPolicy() {
        return innerScrollPane.getVerticalScrollBarPolicy();
    }

    public int getHorizontalScrollBarPolicy() {
        return innerScrollPane.getHorizontalScrollBarPolicy();
    }

    /**
     * Paints each row name as a right-aligned label styled like the table's column header cells.
     */
    private class RowHeaderRenderer extends JLabel implements ListCellRenderer {

        RowHeaderRenderer() {
            JTableHeader header = innerTable.getTableHeader();

            setOpaque(true);
            setBorder(UIManager.getBorder("TableHeader.cellBorder"));
            setHorizontalAlignment(RIGHT);
            setForeground(header.getForeground());
            setBackground(header.getBackground());
            setFont(header.getFont());
        }

        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            // A null row name shows as an empty label.
            setText((value == null) ? "" : value.toString());
            return this;
        }
    }

    /**
     * Reads the current gdModel on every call. Listeners are dropped, so the list gets no change
     * events, and setModel hands the list a new one of these.
     */
    private class RowHeaderListModel implements ListModel {

        public int getSize() {
            return gdModel.getRowCount();
        }

        public Object getElementAt(int index) {
            return gdModel.getRowName(index);
        }

        public void addListDataListener(ListDataListener l) {
        }

        public void removeListDataListener(ListDataListener l) {
        }
    }

    private class DefaultGridModel extends DefaultTableModel implements GridModel {

        /**
         * Names are zero-based indexes, so the first row reads "0" and the tenth reads "9".
         */
        public String getRowName(int rowIndex) {
            return String.valueOf(rowIndex);
        }
    }
}
