package pointcounter.ui;

import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * Read-only grid under the composition toolbar that shows the content of the selected cell for
 * every selected constituent; a selected group shows one line per child. The lines come from a
 * ResultTableModel over this table and are drawn by a WrappingCellRenderer.
 */
public class ObservationTable extends JTable {

    /**
     * Column headers: the model shows one column for each entry.
     */
    public Vector observations = new Vector();

    private ResultTableModel resultModel;
    private ResourceBundle messages = new MessageBundleLoader().getBundle();

    public ObservationTable() {
        super();
        // The header must be present before the model is set, since the model reads the column
        // count from it.
        observations.add(messages.getString("Cell_Content"));
        resultModel = new ResultTableModel(this);
        setModel(resultModel);
        setDefaultRenderer(Object.class, new WrappingCellRenderer());
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setTableHeader(null);
    }

    /**
     * Shows the given elements. row is the selected table row and column the selected column
     * whose value is listed, as ResultTableModel.setData takes them.
     */
    public void setData(Vector elements, int row, int column) {
        resultModel.setData(elements, row, column);
    }

    /**
     * Replaces the shown elements, for example with an empty list when the composition table has
     * no rows left.
     */
    public void loadObservations(Vector elements, int row, int column) {
        setData(elements, row, column);
    }
}
