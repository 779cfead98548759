/*
 * Answers every observation change by firing a table-changed event on the result table model, so
 * views treat all rows as changed.
 */
package pointcounter.ui;

import javax.swing.event.TableModelEvent;

public class TableModelNotifier implements ObservationListener {

    final ResultTableModel table;

    public TableModelNotifier(ResultTableModel table) {
        this.table = table;
    }

    public void observationChanged(CounterEvent event) {
        table.fireTableChanged(new TableModelEvent(table));
    }
}
