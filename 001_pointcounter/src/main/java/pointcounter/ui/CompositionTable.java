/*
 * Swing table that shows the point-count composition of a description, one row per constituent or
 * group, and keeps the description panel's point counter in step with it. Edits go to
 * CompositionTableModel. The table then pushes the model's total to controller.descriptionPanel,
 * recalculates percentages outside group mode and marks the MainFrame as modified. Mouse, key and
 * selection listeners registered in the constructor call back into these methods. Column widths
 * are kept in user preferences, keyed by the localized header texts.
 */
package pointcounter.ui;

import com.ixtedor.common.beans.IDObject;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.prefs.Preferences;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;

public class CompositionTable extends JTable {


    /**
     * Shared with TableKeyListener, which reads it back through getModel() in its own constructor.
     */
    public CompositionTableModel model;
    public MainFrame controller;
    /**
     * The field initializers at the end of the class run before this body, so bundle, the header
     * strings and preferences are ready here. setModel must come before the TableKeyListener
     * constructor, which casts getModel() to CompositionTableModel.
     */
    public CompositionTable(MainFrame  controller_component,
            ObservationTable SelectedDocument) {

        this.controller = controller_component;
        this.document = SelectedDocument;

        // This order fixes the column indices used elsewhere: 0 line number, 1 constituent, 2
        // points, 3 percent, 4 observations.
        columnNames = new ArrayList();
        columnNames.add(lineNumberHeader);
        columnNames.add(constituentHeader);
        columnNames.add(pointsHeader);
        columnNames.add(percentHeader);
        columnNames.add(observationsHeader);

        model = new CompositionTableModel(columnNames, this);
        this.setModel(model);
        this.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        this.setRowSelectionAllowed(true);
        TableMouseHandler mouseHandler = new TableMouseHandler(this, controller_component);
        addMouseListener(mouseHandler);
        addMouseMotionListener(mouseHandler);
        this.addKeyListener(new TableKeyListener(this, controller_component));

        registerSelectionListeners();
        loadColumnWidths();

        keyMap = new ShortcutMap();
    }

    /**
     * Returns -1 for every argument.
     */
    public int getRowIndex(int rowToSelect) {
        return -1;
    }

    public void refreshModel() {
        model.reset();
    }

    /**
     * Each index must be a valid model row; the colour is stored on the row element, and
     * prepareRenderer paints it from there.
     */
    public void colorRows(int[] rows, Color color) {
        for (int i = 0; i < rows.length; i++) {
            model.getRow(rows[i]).setColor(color);
        }
        controller.setModified(true);
    }

    public ShortcutMap getKeyMap() {
        return keyMap;
    }

    /**
     * The scroll rectangle comes from column 2 and the selection from column 1. With toggle and
     * extend both false, changeSelection replaces the current selection with that single cell.
     */
    public void scrollToRow(int row) {
        this.model.fireTableDataChanged();
        Rectangle r = this.getCellRect(row, 2, true);
        this.scrollRectToVisible(r);
        this.changeSelection(row, 1, false, false);
        this.model.fireTableDataChanged();
    }

    public void deleteSelectedRows() {
        if (getSelectedRow() < 0) {
            controller.showStatus(bundle.getString("Please,_select_a_row_to_be_deleted"), JOptionPane.INFORMATION_MESSAGE);
        } else {
            int[] rows = getSelectedRows();
            // Precedence makes this hasStageData() || (isStageInUse() && getStageMode() == 1). In
            // that case, one selected row holding points cancels the whole deletion, not just that
            // row.
            if (controller.descriptionPanel.hasStageData()
                    || controller.descriptionPanel.isStageInUse()
                    && controller.descriptionPanel.getStageMode() == 1) {
                for (int i = 0; i < rows.length; i++) {
                    if (model.getRow(rows[i]).getPointsAmount() > 0) {
                        showMessage(bundle.getString("STAGE_Constituent_Cant_Be_Removed"), JOptionPane.INFORMATION_MESSAGE);
                        return;
                    }
                }
            }
            deleteRows(rows);
        }
    }

    /**
     * If any row is a group, the user must confirm first; any answer but YES_OPTION aborts. Sub-rows
     * are detached before the rows themselves are deleted.
     */
    public void deleteRows(int[] rows) {
        if (model.firstGroupIndex(rows) > -1) {
            if (JOptionPane.showConfirmDialog(controller, bundle.getString("You're_deleting_a_group_line"), 
                    bundle.getString("Petrographer_-_Composition"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION) 
            {
                return;
            }
        }
        model.detachSubRows(rows);
        model.deleteRows(rows);

        // An emptied table also resets the linked observation table with an empty list.
        if (model.getRowCount() == 0) {
            document.loadObservations(new Vector(), 0, 1);
        }

        // The panel total is recomputed from the remaining rows, so deleted points drop out of the
        // count.
        controller.descriptionPanel.setPointCountText(model.computeTotal());

        if(!groupMode){
            refreshRows();
        }

        controller.setModified(true);
    }

    /**
     * Called after point changes; deleteRows, mergeRows and ungroupRow skip it while groupMode is
     * set, incrementConstituent calls it every time.
     */
    protected void refreshRows() {
        model.recalculatePercentages();
    }

    /**
     * Has an empty body here; replaceDescription passes mode names to it.
     */
    public void notifyMessage(String msg) {
    }

    public void showMessage(String msg, int type) {
        controller.showStatus(msg, type);
    }

    /**
     * This is the limit chosen in the panel, whereas getCurrentPoints returns the panel's current
     * count.
     */
    public int getTotalPoints() {
        return controller.descriptionPanel.getSelectedPointValue();
    }

    public int getCurrentPoints() {
        return controller.descriptionPanel.getPointCount();
    }

    public void setCurrentPoints(int sum) {
        controller.descriptionPanel.setPointCountText(sum);
    }

    /**
     * Preference keys are the localized header texts, so under a different language bundle the
     * stored widths are not found and the defaults are written again. The lineNumberHeader key
     * doubles as the first-run marker: -1 means nothing is stored yet.
     */
    private void loadColumnWidths() {
        // First run: store default column widths
        if (preferences.getInt(lineNumberHeader, -1) == -1) {
            // Default widths add up to 30 + 50 + 50 + 260 + 630 = 1020 pixels.
            preferences.putInt(lineNumberHeader, 30);
            preferences.putInt(pointsHeader, 50);
            preferences.putInt(percentHeader, 50);
            preferences.putInt(observationsHeader, 260);
            preferences.putInt(constituentHeader, 630);
        }

        setPreferredScrollableViewportSize(new Dimension(5000, 30));

        // Array slots follow the column order from the constructor, so slot 1 is the constituent
        // column even though it is filled last.
        columnWidths = new int[columnNames.size()];
        columnWidths[0] = preferences.getInt(lineNumberHeader, 30);
        columnWidths[2] = preferences.getInt(pointsHeader, 50);
        columnWidths[3] = preferences.getInt(percentHeader, 50);
        columnWidths[4] = preferences.getInt(observationsHeader, 260);
        columnWidths[1] = preferences.getInt(constituentHeader, 630);

        this.getColumnModel().getColumn(0).setPreferredWidth(columnWidths[0]);
        this.getColumnModel().getColumn(1).setPreferredWidth(columnWidths[1]);
        this.getColumnModel().getColumn(2).setPreferredWidth(columnWidths[2]);
        this.getColumnModel().getColumn(3).setPreferredWidth(columnWidths[3]);
        this.getColumnModel().getColumn(4).setPreferredWidth(columnWidths[4]);
    }


    public boolean isSeparateMode() {
        return separateMode;
    }

    public boolean isGroupMode() {
        return groupMode;
    }

    /**
     * The two setters never leave both modes true. Turning one on turns the other off, while
     * turning one off leaves the other as it was, so both may be false.
     */
    public void setSeparateMode(boolean separateMode) {
        this.separateMode = separateMode;
        if (separateMode==true){
            this.groupMode=!separateMode;
        }
    }

    public void setGroupMode(boolean groupMode) {
        this.groupMode = groupMode;
        if (groupMode==true){
            this.separateMode=!groupMode;
        }
        // Only the next statement is conditional. When checkPointLimit(0) passes, the panel's
        // counter text is set to 0, while the points on the rows stay as they are.
        if (controller.checkPointLimit(0))
        controller.descriptionPanel.setPointCountText(0);
    }

    /**
     * Rows are matched by exact, case-sensitive name, and every matching row gets one point. The
     * limit is checked against the total plus one before anything changes. Example: with rows A at
     * 3 and B at 1, key "B" checks 5 against the limit, B becomes 2 and the panel shows 5.
     */
    public void incrementConstituent(String keyElement) {
        if (!controller.checkPointLimit(model.computeTotal() + 1)) {
            return;
        }

        boolean check = false;
        for (int n = 0; n < model.getRowCount(); n++) {
            if (model.getRow(n).getElementName().equals(keyElement)) {
                controller.descriptionPanel.setPercentModeEnabled(false);
                ConstituentElement current = model.getRow(n);
                int previous = current.getPointsAmount();
                current.setPointsAmount(previous + 1);

                boolean addPoint = true;

                // In stage mode the stage may refuse the point given the new total. The row then
                // goes back to its previous count, but percentages are still refreshed and the
                // frame is still marked modified.
                if (controller.descriptionPanel.isStageInUse()) {
                    addPoint = controller.descriptionPanel.addStagePoint(n, model.computeTotal());
                }

                if (addPoint) {
                    controller.descriptionPanel.setPointCountText(model.computeTotal());
                } else {
                    current.setPointsAmount(previous);
                }
                refreshRows();
                controller.setModified(true);
                check = true;
            }
        }
        // Constituent not in the table yet: add a row and count the point on it
        if (!check) {
            // The result of addNewRow is not used, so the loop below finds the new row by name and
            // gives it one point in the same way as an existing row.
            model.addNewRow(keyElement);
            for (int n = 0; n < model.getRowCount(); n++) {
                if (model.getRow(n).getElementName().equals(keyElement)) {
                    controller.descriptionPanel.setPercentModeEnabled(false);
                    ConstituentElement current = model.getRow(n);
                    int previous = current.getPointsAmount();
                    current.setPointsAmount(previous + 1);

                    boolean addPoint = true;

                    if (controller.descriptionPanel.isStageInUse()) {
                        addPoint = controller.descriptionPanel.addStagePoint(n, model.computeTotal());
                    }

                    if (addPoint) {
                        controller.descriptionPanel.setPointCountText(model.computeTotal());
                    } else {
                        current.setPointsAmount(previous);
                    }
                    refreshRows();
                    controller.setModified(true);
                    check = true;
                }
            }
        }
    }

    /**
     * Clears the row and column selection models directly.
     */
    @Override
    public void clearSelection() {
        selectionModel.clearSelection();
        columnModel.getSelectionModel().clearSelection();
    }

    public void selectRow(int row) {
        changeSelection(row, 1, false, false);
    }

    public void addEmptyConstituent() {
        this.addConstituent("");
    }

    /**
     * Refused when the description has stage data but the stage is not in use. Otherwise the new
     * row is appended, registered in the current description's part container and selected.
     */
    public void addConstituent(String selected) {

        if (controller.descriptionPanel.hasStageData()
                && !controller.descriptionPanel.isStageInUse()) {
            controller.showStatus(bundle.getString("STAGE_Described_Points"), JOptionPane.ERROR_MESSAGE);
            return;
        }

        model.addNewRow(selected);
        controller.currentDescription.getPartContainer().addPart(model.getRow(model.getRowCount() - 1));
        selectRow(model.getRowCount() - 1);
        controller.setModified(true);
    }

    /**
     * One listener watches both row and column selection, so moving between cells of the same row
     * also notifies it.
     */
    private void registerSelectionListeners() {
        ListSelectionModel rowSelectionModel = getSelectionModel();
        ListSelectionModel colSelectionModel = getColumnModel().getSelectionModel();
        TableSelectionListener s = new TableSelectionListener(this);
        rowSelectionModel.addListSelectionListener(s);
        colSelectionModel.addListSelectionListener(s);
    }

    public String getMode() {
        return controller.descriptionPanel.getGroupAction();
    }

    /**
     * rows must hold at least one index, because rows[0] is read. If any selected row is already a
     * ComponentGroup, the rows are merged into groups; otherwise they form a new group. Afterwards
     * the first index is reselected if it still exists.
     */
    public void mergeRows(int[] rows) {
        if (!controller.descriptionPanel.getGroupAction().equals("group")) {
            JOptionPane.showMessageDialog(controller,
                    bundle.getString("To_merge_the_rows_you_should_select_the_group_mode"), 
                    bundle.getString("Petrographer_-_Composition"),
                    JOptionPane.WARNING_MESSAGE);
            return;
        }

        boolean conflict = false;

        for (int i = 0; i < rows.length; i++) {
            if (model.getRow(rows[i]) instanceof ComponentGroup) {
                conflict = true;
            }
        }

        if (!conflict) {
            model.groupRows(rows);
        } else {
            model.mergeGroups(rows);
        }
        if(!groupMode){
          refreshRows();
        }
        if (model.getRowCount() > rows[0]) {
            changeSelection(rows[0], 1, false, false);
        }
        model.fireTableRowsUpdated(rows[0], rows[0]);
    }

    /**
     * -1 is what getSelectedRow returns when nothing is selected, so it is ignored. Only a
     * ComponentGroup row under the "group" action is exploded, yet the percentage refresh and the
     * reselection at i run on every path past the first check.
     */
    public void ungroupRow(int i) {
        if (i == -1) {
            return;
        }
        if (!controller.descriptionPanel.getGroupAction().equals("group")) {
            controller.showStatus(
                    bundle.getString("In_order_to_ungroup_a_group_of_constituents_we_should_be_in_the_separate_mode!"), JOptionPane.INFORMATION_MESSAGE);
        } else if (!(model.getRow(i) instanceof ComponentGroup)) {
            controller.showStatus(
                    bundle.getString("It_is_just_possible_to_separate_a_group!"), JOptionPane.INFORMATION_MESSAGE);
        } else {
            model.explodeGroup(i);
            controller.setModified(true);
        }
        if(!groupMode){
          refreshRows();
        }
        if (model.getRowCount() > i) {
            changeSelection(i, 1, false, false);
            model.fireTableRowsUpdated(i, i);
        }
    }

    /**
     * Brightness is 0.1299R + 0.587G + 0.114B, with a threshold of 100. Example: Color(0,0,128)
     * scores about 14.6, so a group row shows brighter red text and, when not selected, white text
     * on the navy background. White scores about 211.9 and keeps the dark text. Selected cells
     * keep the selection colours from super.prepareRenderer.
     */
    @Override
    public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
        Component component = super.prepareRenderer(renderer, row, column);

        ConstituentElement lineItem = model.getRow(row);
        Color color = lineItem.getColor();

        // Weighted brightness of the row colour decides the text colour
        if (lineItem instanceof ComponentGroup) {
            if ((0.1299 * color.getRed() + 0.587 * color.getGreen() + 0.114 * color.getBlue()) < 100) {
                component.setForeground(Color.RED.brighter());
            } else {
                component.setForeground(Color.RED);
            }
        } else {
            component.setForeground(Color.BLACK);
        }

        if (!isCellSelected(row, column)) {
            component.setBackground(Color.WHITE);
            // White is set first as the fallback; an exception while applying the row colour is
            // printed and the cell is still rendered.
            try {
                component.setBackground(color);
                if ((0.1299 * color.getRed() + 0.587 * color.getGreen() + 0.114 * color.getBlue()) < 100) {
                    component.setForeground(Color.WHITE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return component;
    }

    public void setRefreshPending(boolean refreshPending) {
        this.refreshPending = refreshPending;
    }

    public boolean isGroupingEnabled() {
        return this.groupMode;
    }

    public boolean isSeparateEnabled() {
        return this.separateMode;
    }

    /**
     * Sets points and percentages to zero on every row and every constituent inside a group. The
     * panel's point count is not updated here.
     */
    public void resetCounts() {
        for (int i = 0; i < model.getRowCount(); i++) {
            ConstituentElement item = model.getRow(i);
            item.setPointsAmount(0);
            item.setPercentAmount(Float.valueOf(0.0F));
            if (item instanceof ComponentGroup) {
                for (Object child : ((ComponentGroup) item).getChildren()) {
                    ((ConstituentElement) child).setPointsAmount(0);
                    ((ConstituentElement) child).setPercentAmount(Float.valueOf(0.0F));
                }
            }
        }
        // One whole-table event after the loop repaints every reset row.
        model.fireTableDataChanged();
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean mode) {
        this.editable = mode;
    }

    /**
     * notifyMessage has no body in this class; the calls bracket setSettings with "separate"
     * before it and the previously selected group action after it.
     */
    public void replaceDescription(ItemDescription newVersion) {
        String selectedMode = controller.descriptionPanel.getGroupAction();
        notifyMessage("separate");
        model.setSettings(newVersion);
        notifyMessage(selectedMode);
    }

    public void loadItem(IDObject item){
      model.loadFromObject(item);
      // Selects the first row only when the load produced at least one.
      if(model.getRowCount()> 0){
            changeSelection(0, 1, false, false);

        }
      // The panel shows the loaded point count.
      controller.descriptionPanel.setPointCountText(getPointTotal());
    }

    /**
     * Returns model.computeTotal(), the point total.
     */
    public int getPointTotal(){
      return model.computeTotal();

    }

    public double getTotalPercent() {
        return model.sumValues();
    }

    public void showStatus(String msg, int messageType) {
        controller.showStatus(msg, messageType);
    }

    public List getItems() {
        return this.model.getRows();
    }

    public List getFilteredItems(boolean ignoreEmpty){
      return model.toExportList(ignoreEmpty);
    }

    public String getObservations() {
        return model.getDescription();
    }

    /**
     * Sets the model description to content.
     */
    public void setObservations(String content) {
        model.setDescription(content);
    }
    /**
     * Field initializers run in textual order before the constructor body: resources must come
     * before bundle, and bundle before the header strings that read from it.
     */
    private MessageBundleLoader resources = new MessageBundleLoader();
    private ResourceBundle bundle = resources.getBundle();
    private ArrayList columnNames;
    private ShortcutMap keyMap;
    private int[] columnWidths;
    ObservationTable document;
    private boolean separateMode = false;
    private boolean groupMode = false;
    private boolean refreshPending = false;
    private boolean editable = true;
    /**
     * Headers serve both as column names and as preference keys for the widths; percentHeader is a
     * literal and does not change with the language.
     */
    public final String lineNumberHeader = bundle.getString("Line_Number");
    public final String constituentHeader = bundle.getString("Constituent_Identification");
    public final String pointsHeader = bundle.getString("Points");
    public final String percentHeader = "%";
    public final String observationsHeader  = bundle.getString("Observations");
    /**
     * Stored per user under this class's package node and shared by every CompositionTable.
     */
    private Preferences preferences = Preferences.userNodeForPackage(CompositionTable.class);
}
