/*
 * Swing table model for a point-count composition, where each row is a constituent or a group of
 * constituents, shown as a numbered table and edited through the CompositionTable it is bound to.
 * Rows come from the DescriptionDao through loadFromObject, or from user edits. Each reshaping
 * edit (group, merge, explode, delete, paste, new row) first clears the redo side and saves the
 * current rows and groups on the UndoRedoStack, which undo and redo swap back. A grouped
 * constituent leaves rows and lives among its group's children. Points drive percentages:
 * computeTotal caches the sum in total, and recalculatePercentages divides each row and child by
 * it.
 */
package pointcounter.ui;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.security.SessionManagement;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;

public class CompositionTableModel extends AbstractTableModel {

    /**
     * reset() runs before columnNames and table are set, so the event fired by its clearRows
     * reaches no listener yet; the data store is tied to the client session current at
     * construction.
     */
    public CompositionTableModel(ArrayList columnNames, CompositionTable table) {
        super();

        dataStore = new DescriptionDao(SessionManagement.getInstance().getClientCurrentSessionUUID());
        reset();
        this.columnNames = columnNames;
        this.table = table;
        settings = new MessageBundleLoader();
        messages = settings.getBundle();
    }

    /**
     * Starts over with empty rows, groups and description and a fresh history, so nothing done
     * before the reset can be undone.
     */
    void reset() {
        rows = new ArrayList<>();
        groups = new ArrayList<>();
        description = "";
        clearRows();
        history = new UndoRedoStack();
    }

    public int getColumnCount() {
        return columnNames.size();
    }

    /**
     * Each column reports the runtime class of its header object in columnNames, not of its cell
     * values.
     */
    @Override
    public Class getColumnClass(int c) {

        return columnNames.get(c).getClass();
    }

    public int getRowCount() {
        return rows.size();
    }

    /**
     * Column 0 shows the 1-based position, so the first row reads 1; other columns come from the
     * element's toValueList at the same index, so that list's entry 0 is never shown here.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        if (columnIndex == 0) {
            return new Integer(rowIndex + 1);
        }

        return ((ConstituentElement) rows.get(rowIndex)).toValueList().get(columnIndex);
    }
    
    /**
     * Out-of-range columns get an empty name instead of an exception.
     */
    @Override
    public String getColumnName(int column) {
        try {
            return columnNames.get(column).toString();
        } catch (IndexOutOfBoundsException e) {
            return "";
        }
    }

    /**
     * Retorna o índice da coluna em que se encontra 'nome', ou -1.
     */
    public Integer indexOfColumn(String nome) {
        // Entries are cast to String, so the names list must hold strings for this lookup;
        // matching ignores case and the first match wins.
        for (int i = 0; i < columnNames.size(); i++) {
            String rotulo = (String) columnNames.get(i);

            if (rotulo.equalsIgnoreCase(nome)) {
                return new Integer(i);
            }
        }

        return -1;
    }

    public ConstituentElement getRow(int rowIndex) {
        return (ConstituentElement) rows.get(rowIndex);
    }

    /**
     * An index of -1 or past the end selects the last row, and nothing is selected when the table
     * is empty; either way the selected column is kept, or column 1 is used when none is selected.
     */
    public void selectRow(int rowIndex) {
        if (rowIndex == -1 || rowIndex >= rows.size()) {
            if (rows.size() > 0) {
                table.setRowSelectionInterval(rows.size() - 1, rows.size() - 1);

                table.changeSelection(rows.size() - 1,
                        (table.getSelectedColumn() != -1) ? table.getSelectedColumn() : 1,
                        false,
                        false /* extend */);

            }
        } else {
            table.setRowSelectionInterval(rowIndex, rowIndex);

            table.changeSelection(rowIndex,
                    (table.getSelectedColumn() != -1) ? table.getSelectedColumn() : 1,
                    false, false /* extend */);
        }
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        boolean retorno = false;

        // Column 0 is never editable; column 2 only in the manual points (separate) mode; column 3
        // only while grouping is enabled; column 1 and columns from 4 up always.
        switch (col) {
            case 0: //coluna no.
                retorno = false;
                break;
            case 1:
                retorno = true;
                break;
            case 2:
                if (table.isSeparateEnabled()){ 
                	retorno = true;
                }else{
                    retorno = false;
                }
                
                break;
            case 3:
                if(table.isGroupingEnabled()){
                	retorno = true;
                }else{
                	retorno = false;
                }
                
                break;
            default:
                retorno = true;
        }

        return retorno;
    }

    /**
     * Sums points over all rows and caches the sum in total, which computePercent divides by.
     */
    public int computeTotal(){
    	total = 0;
        for (int i = 0; i < getRowCount(); i++) {
            total += getRow(i).getPointsAmount().intValue();
        }
        
		return total;
    }
    
    /**
     * Adds up the percentages of the top-level rows only, so grouped constituents count through
     * their group's row; the result is not cached in total.
     */
    public double sumValues() {
        double soma = 0;

        for (int i = 0; i < this.getRowCount(); i++) {
            ConstituentElement linha;
            linha = getRow(i);
            soma += (double) linha.getPercentAmount();
        }

        return soma;
    }
    
    /**
     * Shares of the current total, of every row and of the constituents inside each group.
     */
    public void recalculatePercentages(){
        // total must be refreshed before any computePercent call, since computePercent reads the
        // cached field; with rows of 30 and 10 points the total is 40 and the shares become 75 and
        // 25.
        computeTotal();
        for (int i = 0; i < getRowCount(); i++) {

            ConstituentElement item = getRow(i);
            item.setPercentAmount(computePercent(item));
            if (item instanceof ComponentGroup) {
                // Children are divided by the same overall total, so a child of 6 points out of 40
                // shows 15, not its share within the group.
                for (Object child : ((ComponentGroup) item).getChildren()) {
                    ((ConstituentElement) child).setPercentAmount(computePercent((ConstituentElement) child));
                }
            }
           
        }
        
        fireTableDataChanged();
    }

    /**
     * Returns points times 100 over total as a float, so 3 points of a total of 12 gives 25.0; a
     * zero total gives 0 instead of dividing.
     */
    private Float computePercent(ConstituentElement item){

        int points = item.getPointsAmount();
        Float result;

        if (total == 0) {
            return 0f;
        }
        
        try{
            result = ((float)points*100f)/total;
        }catch(ArithmeticException e){
            result = 0f;
        }
        
        return result;
    }

    /**
     * For each given row, a group only leaves the groups list and keeps its place in rows, while a
     * plain element is taken out of every group's children; nothing is recorded in history and no
     * table event is fired.
     */
    public void detachSubRows(int rowIndices[]) {
        for (int i = 0; i < rowIndices.length; i++) {
            ConstituentElement item = (ConstituentElement) rows.get(rowIndices[i]);
            if (item instanceof ComponentGroup) {
                groups.remove(item);
            } else {
                for (int j = 0; j < groups.size(); j++) {
                    ((ComponentGroup) groups.get(j)).removeChild(item);
                }
            }
        }
    }

    /**
     * Appends to the current rows, loading elements first and groups second. Group children are
     * found among already added rows by element id, and each group's row replaces them. History is
     * reset, so the load cannot be undone.
     */
    public void loadFromObject(IDObject model) {
        ArrayList elementos = dataStore.loadElements(model);
        // Null results from the data store are skipped, so a model with no elements or no groups
        // still loads the rest.
        if (elementos != null) {

        //Carrega os elementos do banco de dados
            for (HashMap map : (ArrayList<HashMap>) elementos) {
                addRow(map);
            }
        }

        //Carrega os grupos do banco de dados
        ArrayList grupos = dataStore.loadGroups(model);
        if (grupos != null) {

            for (HashMap map : (ArrayList<HashMap>) grupos) {
                // Groups load after all elements because addGroup finds each child among the rows
                // already added.
                addGroup(map, model);
            }
        }

        description = dataStore.loadObservations(model);

        history = new UndoRedoStack();
    }

    /**
     * Appends without an undo entry and without a new id; the element's fields come from the map.
     */
    public void addRow(HashMap map) {
        ConstituentElement linha = new ConstituentElement(map);

        rows.add(linha);

        fireTableChanged(new TableModelEvent(this));
    }

    /**
     * The row must be a ComponentGroup, as the cast shows. Each child record is matched on its
     * "elementid" against rows, and records with no matching row are skipped. Children are only
     * linked here and stay in rows until addGroup takes them out.
     */
    public void loadChildren(IDObject container, ConstituentElement row) {
        ArrayList children = dataStore.loadGroupElements(row.getElementId(), container);
        if (children != null) {

            for (HashMap map : (ArrayList<HashMap>) children) {
                int index = indexOfElement(((Number) map.get("elementid")).intValue());
                if (index != -1) {
                    ConstituentElement child = (ConstituentElement) rows.get(index);
                    ((ComponentGroup) row).addChild(child);
                }
            }
        }
    }

    /**
     * Linear search returning the first row with that element id, or -1.
     */
    public int indexOfElement(int id) {
        for (int i = 0; i < rows.size(); i++) {
            if (getRow(i).getElementId() == id) {
                return i;
            }
        }

        return -1;
    }

    public void addGroup(HashMap map, IDObject model) {

        ComponentGroup newGroup = new ComponentGroup(map);
        groups.add(newGroup);

        loadChildren(model, newGroup);
        // As groupRows leaves it: the group's row stands where its first constituent was, in place
        // of its constituents. tbGroup keeps no percentage, so its share is that of its points, as
        // recalculatePercentages gives it, or without points (percentages entered) its constituents'.
        ArrayList children = newGroup.getChildren();
        if (!children.isEmpty()) {
            // The index is read before any child is removed, and the group is inserted there.
            int index = rows.indexOf(children.get(0));
            float percent = 0f;
            for (Object child : children) {
                rows.remove(child);
                percent += ((ConstituentElement) child).getPercentAmount();
            }
            rows.add(index, newGroup);
            // computeTotal here already counts the group's own points, since the group is back in
            // rows; without points, children of 20 and 15 percent give the group 35.
            newGroup.setPercentAmount(computeTotal() > 0 ? computePercent(newGroup) : Float.valueOf(percent));
        }

        fireTableChanged(new TableModelEvent(this));
    }

    /**
     * Cancels rather than commits an open cell edit, so a half-typed value is dropped instead of
     * written into rows that are about to be replaced or reshaped.
     */
    private void stopEditing() {
        TableCellEditor editor = table.getCellEditor();
        if (editor != null) {
            editor.cancelCellEditing();
        }
    }

    public void redo(String message) {
        stopEditing();
        // When the redo side is empty, the call only cancels editing.
        DescriptionDetails newState = history.takeRedo();
        if (newState == null) {
            return;
        }

        // The current state goes on the undo side before rows and groups are swapped, which lets
        // undo return to it.
        history.recordUndo(rows, groups, table.getMode());

        // When the given message differs from the state's title, the table is told the title
        // before the swap and the message after it.
        if (!message.equals(newState.getTitle())) {
            table.notifyMessage(newState.getTitle());
        }

        rows = newState.getElements();
        groups = newState.getGroups();

        if (!message.equals(newState.getTitle())) {
            table.notifyMessage(message);
        }

        // Points are recomputed from the restored rows and pushed to the table's counter.
        table.setCurrentPoints(computeTotal());

        fireTableChanged(new TableModelEvent(this));
    }

    /**
     * Mirror of redo: takes a state from takeUndo and records the current one with recordRedo.
     * Does nothing when takeUndo returns null.
     */
    public void undo(String message) {
        stopEditing();
        DescriptionDetails oldState = history.takeUndo();
        if (oldState == null) {
            return;
        }

        history.recordRedo(rows, groups, table.getMode());

        if (!message.equals(oldState.getTitle())) {
            table.notifyMessage(oldState.getTitle());
        }

        rows = oldState.getElements();
        groups = oldState.getGroups();

        if (!message.equals(oldState.getTitle())) {
            table.notifyMessage(message);
        }

        table.setCurrentPoints(computeTotal());

        fireTableChanged(new TableModelEvent(this));
    }

    /**
     * Puts a group's children back in its place, in child order: a group at row 2 with three
     * children leaves them at rows 2, 3 and 4. The row at rowIndex must be a group.
     * checkGroupConsistency then corrects the table's point counter if it no longer matches the
     * rows.
     */
    public void explodeGroup(int rowIndex) {
        stopEditing();
        history.clearRedo();
        history.recordUndo(rows, groups, table.getMode());

        ComponentGroup grupo = (ComponentGroup) getRow(rowIndex);
        removeRowAt(rowIndex);
        insertChildRows(grupo, rowIndex);
        groups.remove(grupo);

        checkGroupConsistency();
        fireTableChanged(new TableModelEvent(this));
    }

    private void insertChildRows(ComponentGroup item, int rowIndex) {
        ArrayList children = item.getChildren();
        for (int i = 0; i < children.size(); i++) {
            rows.add(rowIndex + i, children.get(i));
        }
    }

    /**
     * Indices must be ascending, since removeRowsAt shifts by position; the group takes the place
     * of the first selected row, with children in selection order. Grouping rows 1 and 3 of
     * [A,B,C,D] gives [A,group(B,D),C].
     */
    void groupRows(int[] rowIndices) {
        stopEditing();
        history.clearRedo();
        history.recordUndo(rows, groups, table.getMode());

        ComponentGroup group = new ComponentGroup();
        for (int i = 0; i < rowIndices.length; i++) {
            group.addChild(getRow(rowIndices[i]));
        }
        removeRowsAt(rowIndices);
        group.refreshFromFirst();
        // The group holds its children's points from the start, not only after a child changes.
        group.updateTotal();

        // Group ids come from the same static counter as new rows and clones.
        group.setElementId(nextId++);
        rows.add(rowIndices[0], group);
        groups.add(group);
        table.controller.setPercentModeEnabled(true);
        fireTableChanged(new TableModelEvent(this));
    }

    /**
     * Merges the selected rows into one group: other groups give up their children and leave
     * groups, and plain rows become children.
     */
    public void mergeGroups(int[] gruposIndex) {
        history.clearRedo();
        history.recordUndo(rows, groups, table.getMode());

        // The destination is the first selected row that is a group; at least one selected row
        // must be a group, or getRow(-1) throws.
        int destinoIndex = -1;
        for (int i = 0; i < gruposIndex.length; i++) {
            ConstituentElement item = getRow(gruposIndex[i]);
            if (item instanceof ComponentGroup) {
                destinoIndex = gruposIndex[i];
                break;
            }
        }

        ComponentGroup destino = (ComponentGroup) getRow(destinoIndex);

        for (int i = 0; i < gruposIndex.length; i++) {
            if (gruposIndex[i] == destinoIndex) {
                continue;
            }

            ConstituentElement item = getRow(gruposIndex[i]);
            if (item instanceof ComponentGroup) {
                ComponentGroup origem = (ComponentGroup) getRow(gruposIndex[i]);
                ArrayList alist = origem.getChildren();
                for (int j = 0; j < alist.size(); j++) {
                    destino.addChild((ConstituentElement) alist.get(j));
                }

                groups.remove(origem);
            } else {
                destino.addChild(getRow(gruposIndex[i]));
            }
        }

        // Every selected row, the destination included, is removed, and the destination is put
        // back at the first selected index; indices must be ascending for removeRowsAt.
        removeRowsAt(gruposIndex);
        rows.add(gruposIndex[0], destino);

        destino.refreshFromFirst();
        destino.updateTotal();
        fireTableChanged(new TableModelEvent(this));
        table.controller.setPercentModeEnabled(true);
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        if (columnIndex < 0) {
            return;
        }

        // A null value becomes 0 before it is parsed; the name and observation columns take it as it is.
        if (value == null && columnIndex != 1 && columnIndex != 4) {
            value = new Integer(0);
        }

        int points;

        ConstituentElement row = (ConstituentElement) rows.get(rowIndex);

        switch (columnIndex) {
            case 2:
                points = Integer.parseInt(value.toString());

                // A new point count is kept only if the other rows' points plus it stay within
                // table.getTotalPoints(): with a limit of 100, a total of 95 and this row at 5, up
                // to 10 is accepted and 12 is dropped silently. Either way the counter and
                // percentages are refreshed.
                if( points <= (table.getTotalPoints() - ( computeTotal() - row.getPointsAmount().intValue()) ) ){
                    row.setPointsAmount(points);
                }
                table.setRefreshPending(false);
                table.setCurrentPoints(computeTotal());
                recalculatePercentages();
                
                break;
            case 3:
                try{
                    // Comma decimals are read as points, so 12,5 becomes 12.5; unparseable text
                    // sets 0.
                    row.setPercentAmount(Float.valueOf(Float.parseFloat(value.toString().replace(',', '.').toString())));
                }catch(NumberFormatException e){
                    row.setPercentAmount(Float.valueOf(0f));
                }
                break;
            case 1:
                String nome = (String) value;
                if (nome != null) {
                    // Over 255 characters the edit is refused with an error message and the row
                    // keeps its old name; null becomes empty.
                    if (nome.length() > 255) {
                        table.showMessage(
                                messages.getString("The_maximum_length_is_%_characters.")
                                .replace("%", Integer.toString(255)), JOptionPane.ERROR_MESSAGE
                                );
                        return;
                    }
                }
                else{
                    nome = "";
                }
                
                row.setElementName(nome);
                break;
            case 4:
                String observations = (String) value;

                if (observations != null) {
                    // Same 255-character rule as the name column.
                    if (observations.length() > 255) {
                        table.showMessage(
                                messages.getString("The_maximum_length_is_%_characters.")
                                .replace("%", Integer.toString(255)), JOptionPane.ERROR_MESSAGE
                                );
                        return;
                    }
                }
                else{
                    observations = "";
                }
                
                row.setObservations(observations);
                break;

            default:
                break;
        }

        fireTableCellUpdated(rowIndex, columnIndex);
        table.controller.setPercentModeEnabled(true);
    }

    /**
     * Equal indices go through moveRowForward, which leaves the list unchanged; the description
     * panel is told the original indices after the move.
     */
    public void moveRow(int origem, int destino) {
        if (origem > destino) {
            moveRowBackward(origem, destino);
        } else {
            moveRowForward(origem, destino);
        }

        table.controller.descriptionPanel.onRowMoved(origem, destino);
    }

    public void moveRowForward(int row, int rowNew) {
        if (row < 0) {
            return;
        }
        if (rowNew < 0 || rowNew >= rows.size()) {
            return;
        }
        if (row > rowNew) {
            return;
        }

        // Removing first shifts later rows down, so adding at rowNew lands the row there: moving 1
        // to 3 in [A,B,C,D] gives [A,C,D,B].
        ConstituentElement valor1 = (ConstituentElement) rows.get(row);
        rows.remove(row);
        rows.add(rowNew, valor1);

        table.changeSelection(rowNew, 1, false, false);
        fireTableChanged(new TableModelEvent(this));
    }

    public void moveRowBackward(int row, int rowNew) {
        if (row < 0) {
            return;
        }
        if (rowNew < 0 || rowNew >= rows.size()) {
            return;
        }

        // Adding first pushes the original to row + 1, which is then removed: moving 3 to 1 in
        // [A,B,C,D] gives [A,D,B,C]. This relies on rowNew not exceeding row, as moveRow ensures.
        ConstituentElement item = (ConstituentElement) rows.get(row);
        rows.add(rowNew, item);
        rows.remove(row + 1);

        table.changeSelection(rowNew, 1, false, false);
        fireTableChanged(new TableModelEvent(this));
    }

    /**
     * Removes only from rows; groups and group children are left as they are, and no history is
     * recorded.
     */
    public void removeRowAt(int index) {
        stopEditing();

        ConstituentElement row = (ConstituentElement) rows.get(index);
        rows.remove(index);

        fireTableRowsDeleted(index, index);
    }

    public void removeRowsAt(int[] indices) {
        for (int i = 0; i < indices.length; i++) {            
            // Each earlier removal shifts the rest up by one, so indices must be ascending:
            // [2,5,7] removes positions 2, 4 and 5 of the shrinking list.
            removeRowAt(indices[i] - i);
        }
    }

    public void deleteRows(int[] rows) {
        history.clearRedo();
        history.recordUndo(this.rows, groups, table.getMode());
        removeRowsAt(rows);
        // The row now at the first deleted position is selected, or the last row if that position
        // is past the end, which includes the case where no rows were given.
        int rowIndex = -1;
        if (rows.length > 0) {
            rowIndex = rows[0];
        }
        
        selectRow(rowIndex);
    }

    /**
     * Returns the table index, not the array position, of the first group in array order, or -1.
     */
    public int firstGroupIndex(int[] rows) {
        for (int i = 0; i < rows.length; i++) {
            Object item = this.rows.get(rows[i]);

            if (item instanceof ComponentGroup) {
                return rows[i];
            }
        }

        return -1;
    }

    public void addNewRow(String pattern) {
        history.clearRedo();
        history.recordUndo(rows, groups, table.getMode());

        ConstituentElement newRow = new ConstituentElement();
        newRow.setElementName(pattern);
        // Ids come from the static counter shared by every model, so a new row never repeats an id
        // the counter has already handed out.
        newRow.setElementId(nextId++);

        rows.add(newRow);
        table.controller.descriptionPanel.addStageRow(rows.size() - 1, 1);
        
        fireTableDataChanged();
    }

    /**
     * The copy keeps the other cloned fields but starts with no points, percentage or observations
     * and gets a fresh id; it is not added to rows.
     */
    public ConstituentElement cloneRow(int row) {
        ConstituentElement selecionado = getRow(row);

        ConstituentElement clone = (ConstituentElement) selecionado.clone();
        clone.setPercentAmount(Float.valueOf(0f));
        clone.setPointsAmount(new Integer(0));
        clone.setObservations(null);

        clone.setElementId(nextId++);

        return clone;
    }

    public void copyRows(int[] rows) {
        ItemListTransferable clone = new ItemListTransferable();

        for (int i = 0; i < rows.length; i++) {
            clone.addItem(cloneRow(rows[i]));
        }

        // The clipboard is a private static one shared by all models, not the system clipboard,
        // and no owner is told when its contents are replaced.
        clipboard.setContents(clone, null);
    }

    public void cutRows(int[] rows) {
        ItemListTransferable clone = new ItemListTransferable();

        for (int i = 0; i < rows.length; i++) {
            clone.addItem(cloneRow(rows[i]));
        }

        clipboard.setContents(clone, null);

        // Deletion goes through deleteRows, so a cut can be undone.
        deleteRows(rows);
    }

    public void pasteRows() {

        try {
            history.clearRedo();
            // History is saved before the clipboard is read.
            history.recordUndo(rows, groups, table.getMode());
            ItemListTransferable itens = (ItemListTransferable) clipboard.getContents(null);

            ArrayList list = (ArrayList) itens.getTransferData(ItemListTransferable.objectFlavor);

            // Items go in last to first at the selected row, which stays selected after each
            // insert, so they keep their copied order: pasting [X,Y] with row 2 selected puts X at
            // 2 and Y at 3.
            for (int i = list.size() - 1; i >= 0; i--) {
                insertRowAtSelection((ConstituentElement) list.get(i));
            }

            table.setCurrentPoints(computeTotal());

            recalculatePercentages();
            table.controller.setPercentModeEnabled(true);

        } catch (UnsupportedFlavorException e) {
            System.out.println("Erro ao colar!");
        } catch(java.lang.NullPointerException e){
            // clipboard is empty
        }
    }

    /**
     * Inserir valor no rowIndex
     */
    private int insertRowAtSelection(ConstituentElement item) {
        // With no selection the item is appended at the end.
        int rowIndex = table.getSelectedRow();
        if (rowIndex < 0) {
            rowIndex = getRowCount();
        }

        rows.add(rowIndex, item);
        table.scrollToRow(rowIndex);
        table.changeSelection(rowIndex, 1, false, false);

        return rowIndex;
    }

    private void checkGroupConsistency() {
        // Compares the counter shown by the table with the points summed over rows; on a mismatch
        // the counter is corrected and the user is told.
        int current = table.getCurrentPoints();
        int correct = computeTotal();

        if (current != correct) {
            table.setCurrentPoints(correct);
            table.showMessage(messages.getString("composition_consistency_problems_grouping"), JOptionPane.INFORMATION_MESSAGE);
        }

        return;
    }

    /**
     * @param settingsModel the settingsModel to set
     */
    public void setSettings(ItemDescription settingsModel) {
        // Saves the given description through the data store; the model keeps no reference to it.
        dataStore.saveDescription(settingsModel);
    }

    /**
     * Empties rows and groups in place, keeping the same list objects, and leaves history
     * untouched.
     */
    public void clearRows() {
        rows.clear();
        groups.clear();
        fireTableDataChanged();
    }

    /**
     * Returns the live list, so changes by the caller alter the table without firing events.
     */
    public List getRows() {
        return this.rows;
    }

    /**
     * With the flag set the result is column-wise: five lists, one per column 0 to 4, each headed
     * by '&' and the column name and followed by that value from every row's toValueList, so two
     * rows give five lists of three entries. Entry 0 comes from toValueList, not the row number
     * the table shows. Without the flag, the first list holds every column name prefixed with '&',
     * and each row's toValueList follows as one list.
     */
    public List toExportList(boolean includeNotAvaliableValuesFlag) {
        List retorno = new ArrayList<>();

        if (includeNotAvaliableValuesFlag) {
            if (rows != null) {
                ArrayList linha1 = new ArrayList();
                linha1.add("&" + columnNames.get(0));
                for (int i = 0; i < rows.size(); i++) {
                    linha1.add(((ConstituentElement) rows.get(i)).toValueList().get(0));
                }
                retorno.add(linha1);

                ArrayList linha2 = new ArrayList();
                linha2.add("&" + columnNames.get(1));
                for (int i = 0; i < rows.size(); i++) {
                    linha2.add(((ConstituentElement) rows.get(i)).toValueList().get(1));
                }
                retorno.add(linha2);

                ArrayList linha3 = new ArrayList();
                linha3.add("&" + columnNames.get(2));
                for (int i = 0; i < rows.size(); i++) {
                    linha3.add(((ConstituentElement) rows.get(i)).toValueList().get(2));
                }
                retorno.add(linha3);

                ArrayList linha4 = new ArrayList();
                linha4.add("&" + columnNames.get(3));
                for (int i = 0; i < rows.size(); i++) {
                    linha4.add(((ConstituentElement) rows.get(i)).toValueList().get(3));
                }
                retorno.add(linha4);

                ArrayList linha5 = new ArrayList();
                linha5.add("&" + columnNames.get(4));
                for (int i = 0; i < rows.size(); i++) {
                    linha5.add(((ConstituentElement) rows.get(i)).toValueList().get(4));
                }
                retorno.add(linha5);

            }
        } else {
            ArrayList linha1 = new ArrayList();
            for (int i = 0; i < columnNames.size(); i++) {
                String nome = String.valueOf(columnNames.get(i));
                nome = "&" + nome;

                linha1.add(nome);
            }
            retorno.add(linha1);

            if (rows != null) {
                for (int i = 0; i < rows.size(); i++) {
                    ArrayList linha = ((ConstituentElement) rows.get(i)).toValueList();
                    retorno.add(linha);
                }

            }
        }

        return retorno;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Replaces the free text that loadFromObject filled from the stored observations.
     */
    public void setDescription(String text) {
        this.description = text;

    }
    /**
     * Bound to the client session that was current when the model was built.
     */
    private DescriptionDao dataStore = null;
    /**
     * Static, so copy and paste work across every model instance in the program.
     */
    private static Clipboard clipboard = new Clipboard("Composition Clipboard");


    /**
     * Snapshots of rows, groups and table mode; replaced by reset and loadFromObject.
     */
    private UndoRedoStack history;

    private ArrayList columnNames;
    /**
     * Top-level table rows in display order; grouped constituents are held by their group, not
     * here.
     */
    private ArrayList rows;
    /**
     * Groups known to the model; detachSubRows can drop a group here while its row stays in rows.
     */
    private ArrayList groups;
    private CompositionTable table;

    /**
     * Point sum cached by computeTotal and read by computePercent; it is stale until computeTotal
     * runs again.
     */
    private int total;
    private ResourceBundle messages;
    private MessageBundleLoader settings;
    private String description = "";

    /**
     * Next id for new rows, groups and clones; static, so it is shared by every model and never
     * reset.
     */
    private static int nextId = 1;

}
