package pointcounter.ui;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

/**
 * TableModel extrai os dados dos objetos da classe ConstituentElement
 * para exibicao na interface grafica.
 */
public class ResultTableModel extends AbstractTableModel {
    /**
     * Holds ConstituentElement objects and stays null until setData is first called.
     */
    private Vector rows;
    private TableModelNotifier listener = new TableModelNotifier(this);
    private int column;
    /**
     * Prefix of every cell label; setData sets it to its row argument plus one.
     */
    private int rowBase = 0;

    final ObservationTable owner;

    public ResultTableModel(ObservationTable owner) {
        super();
        this.owner = owner;
    }

    /**
     * One column per entry in the owner's observations list.
     */
    public int getColumnCount() {
        return owner.observations.size();
    }

    public int getRowCount() {
        if (rows == null) {
            return 0;
        }

        return rows.size();
    }

    /**
     * Ignores columnIndex, so every cell in a row shows the same text, chosen by the column field.
     * Example: rowBase 3, row index 0 and column 0 give "3.1) ". Any other column appends
     * toValueList().get(column). An index past either list gives "".
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        String component = null;
        Object nameObject = null;

        try {
            if (column == 0) {
                return rowBase + "." + (rowIndex + 1) + ") ";
            } else {
                ArrayList values = ((ConstituentElement) (rows.get(rowIndex))).toValueList();
                return rowBase + "." + (rowIndex + 1) + ") " + values.get(column);
            }
        } catch (IndexOutOfBoundsException e) {
            return "";
        }
    }

    @Override
    public String getColumnName(int i) {
        return owner.observations.elementAt(i).toString();
    }

    public ConstituentElement getRow(int index) {
        return (ConstituentElement) rows.get(index);
    }

    /**
     * The row argument becomes the label base and column becomes the value index read by
     * getValueAt. rows must not be null.
     */
    public void setData(Vector rows, int row, int column) {
        this.column = column;
        // +1 because the text elements are numbered one based
        rowBase = row + 1;

        // Detach from the old elements first so they stop notifying this model once replaced.
        if (this.rows != null) {
            for (int i = 0; i < this.rows.size(); i++) {
                ((ConstituentElement) (this.rows.get(i))).removeSecondaryListener(listener);
            }
        }

        this.rows = rows;

        for (int i = 0; i < this.rows.size(); i++) {
            ((ConstituentElement) (this.rows.get(i))).addSecondaryListener(listener);
        }

        fireTableChanged(new TableModelEvent(this));
    }
}
