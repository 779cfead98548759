/*
 * Shows and edits the point-count composition of the main frame's current description: a
 * CompositionTable of constituents, a read-only field with the quantified points, a combo of
 * expected points, and controls for an electromechanical stage. Table edits go to CompositionTable
 * and its CompositionTableModel, while stage actions go to the StandardStageGUI in the stage
 * field. startStageTracking creates that stage as a free stage (mode 0) or an advanced stage (mode
 * 1), and releaseStage drops it. Undo, redo, direct entry, manual entry and row deletion are each
 * gated by hasStageData, stageMode and the enabled state of the stage buttons. necessaryToSave is
 * static, so every instance shares one save flag.
 */
package pointcounter.ui;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.gui.StandardDescriptionGUI;
import com.ixtedor.common.gui.StandardDialog;
import com.ixtedor.common.gui.StandardStageGUI;
import com.ixtedor.common.security.SessionManagement;
import com.ixtedor.stage.gui.AdvancedStageGUI;
import com.ixtedor.stage.gui.FreeStageGUI;
import com.ixtedor.stage.gui.ModeSelectionDialog;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.TreeMap;
import java.util.UUID;

import javax.swing.BorderFactory;
import javax.swing.DebugGraphics;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.table.TableModel;

import pointcounter.config.SystemConfig;

/**
 * Internal frame for the point-count composition of a description.
 */
public class CompositionFrame extends JInternalFrame implements StandardDescriptionGUI {

    /**
     * Set true only after stage.initializeCommunication succeeds in startStageTracking, and
     * cleared by a failed connection, disableStageControls and the no-stage branch of
     * updateControlsForMode. Every call that forwards to the stage checks it first, so nothing
     * reaches a stage that is not connected.
     */
    private boolean stageActive = false;
    /**
     * Null until createStage runs. releaseStage, and updateControlsForMode for a mode other than 0
     * or 1, set it back to null, so the next startStageTracking builds a new stage.
     */
    public StandardStageGUI stage = null; //currently loaded stage GUI
    private ShortcutConfigDialog shortcutDialog;
    private boolean pendingReset;
    /**
     * 0 means a free stage and 1 an advanced stage, as set by createStage. clearAllPoints sets -1,
     * and updateControlsForMode treats any value other than 0 or 1 as having no stage. Mode 1 must
     * only be set while stage is an AdvancedStageGUI, because startStageTracking casts it on that
     * value.
     */
    private int stageMode;
    public String defaultText = "x";
    public Float defaultStep = new Float(0.1);
    public int pointStep = 1;
    /**
     * Follows whether the selected description has stored stage coordinates (see
     * onObjectSelected). confirmEraseVirtualMap, clearAllPoints and resetAll clear it.
     */
    private boolean hasStageData;
    private ResourceBundle messages;
    /**
     * Set true on every setPointCountText call, including the one in the constructor.
     */
    public boolean modified;
    public CompositionTable pointTable;
    /**
     * Static, so all frames share one flag. The constructor and resetAll clear it for every
     * instance, and onExpectedPointsChanged sets it when the user picks a new expected total.
     */
    private static boolean necessaryToSave = false;
    private MainFrame mainFrame;
    /**
     * True only inside refreshExpectedPoints, while that method selects a stored value in the
     * combo.
     */
    private boolean updatingCombo = false;
    /**
     * The small grid shown in cellScroll. It is also handed to the CompositionTable when the table
     * is built.
     */
    private ObservationTable pointGrid;
    private ColorChooserDialog colorDialog;
    private MessageBundleLoader localizer;
    /**
     * Built on first use by showStageTrackDialog and bound to the current stage's mechanical
     * controller. releaseStage drops it together with the stage, so a later stage gets a dialog
     * bound to its own controller.
     */
    private StandardDialog stageTrackDialog = null;
    /**
     * Read once at construction and used to look up the SystemConfig that supplies the stage debug
     * flag in createStage.
     */
    private UUID sessionId;

    /**
     * Creates the composition window.
     */
    public CompositionFrame(MainFrame mainFrame) {
        this.mainFrame = mainFrame;
        // The session id is captured before any stage exists, because createStage needs it later
        // to look up SystemConfig.
        sessionId = SessionManagement.getInstance().getClientCurrentSessionUUID();
        localizer = new MessageBundleLoader();
        messages = localizer.getBundle();

        //building the user interface
        initComponents();
        // cellScroll and tableScroll exist only after initComponents, so both tables must be built
        // after that call.
        pointGrid = new ObservationTable();
        cellScroll.setViewportView(pointGrid);
        pointGrid.setPreferredScrollableViewportSize(new Dimension(300, 70));

        // The shortcut dialog takes the table's key map, so the table has to exist first.
        pointTable = new CompositionTable(this.mainFrame, pointGrid);
        shortcutDialog = new ShortcutConfigDialog(this.mainFrame, true, pointTable.getKeyMap());
        colorDialog = new ColorChooserDialog(this.mainFrame);
        tableScroll.setViewportView(pointTable);


        //other attribute initializing
        hasStageData = false;
        // Both calls write pointsField. The second call leaves the table's point total on screen
        // and also stores it in the description's compositional points, so
        // mainFrame.currentDescription must already be set when a frame is built.
        setPointCountText(0);
        setPointTotal(pointTable.getPointTotal());

        // The group buttons stay hidden, yet toggleGroup and setGroupMode still change their icon
        // and action command.
        hideGroupButtons();
        shortcutsButton.setVisible(false);
        // Index 2 is "300" in the combo model from initComponents. resetAll uses the same index
        // and refreshExpectedPoints falls back to "300", so these must change together.
        pointsCombo.setSelectedIndex(2);
        // Cleared after the combo selection above, so a newly built frame never starts out marked
        // as needing a save.
        necessaryToSave = false;
        this.setSize(800, 600);

    }

    /*
     *  Hides the grouping buttons.
     */
    private void hideGroupButtons() {
        groupByButton.setVisible(false);
        groupButton.setVisible(false);
        ungroupButton.setVisible(false);
    }

    /**
     * Notifies the stage that a row was moved and therefore
     * the locations should be updated.
     */
    public void onRowMoved(int from, int to) {
        // With no connected stage, a row move changes only the table.
        if (stageActive) {
            stage.moveRow(from, to);
        }
    }

    public void setPointTotal(int total) {
        // pointsField is also written by setPointCountText, so it shows whichever of the two ran
        // last.
        pointsField.setText(Integer.toString(total));
        mainFrame.currentDescription.getPartContainer().getCompositionalPoints().setTotalPoints(total);
    }

    /**
     * Selects the expected points stored for the current description.
     */
    public void refreshExpectedPoints() {
        // The stored value is looked up by the description's ID name. A result of 0 or less means
        // nothing is stored, and the combo falls back to 300.
        int savedCount = mainFrame.repository.loadPreviewedPoints(mainFrame.currentDescription.getID().getName());
        // While this is set, onExpectedPointsChanged leaves necessaryToSave untouched, so showing a
        // stored value does not mark the description as changed.
        updatingCombo = true;
        if (savedCount <= 0) {
            pointsCombo.setSelectedItem(new Integer(300).toString());
            adjustPointsToLimit();
        } else {
            // The combo is not editable, so a stored value that is not one of its strings, such as
            // 250, leaves the current selection as it was before the limit check runs.
            pointsCombo.setSelectedItem(new Integer(savedCount).toString());
            adjustPointsToLimit();
        }
        updatingCombo = false;
    }

    /**
     * Forces the point count to necessary amount and notifies the user.
     */
    private void adjustPointsToLimit() {
        // Walks up the combo's fixed list until it finds an entry no lower than the points already
        // counted in pointsField. Example: with 420 counted and "300" at index 2 selected, one
        // step moves to index 3, "500", and one status message is shown. With 1500 counted, the
        // walk passes index 4; getItemAt(5) returns null, its toString throws, and the catch sets
        // overflow and picks the last entry, "1000".
        int overflow = 0, index = 0;
        index = pointsCombo.getSelectedIndex();
        try {
            while (overflow == 0 && !isAboveMinimum(Integer.parseInt(pointsCombo.getItemAt(index).toString()))) {
                index++;
                // The status message repeats once for each step the walk takes.
                mainFrame.showStatus(messages.getString("Composition_pointsAdjusted"), JOptionPane.INFORMATION_MESSAGE);
            }
        } catch (NullPointerException npe) {
            overflow = 1;
            index = pointsCombo.getItemCount() - 1;
        }

        // The overflow dialog appears only when even the largest entry is below the counted
        // points, and that largest entry is still selected below.
        if (overflow != 0) {
            JOptionPane.showMessageDialog(this, messages.getString("Composition_overflowMessage"),
                    messages.getString("Composition_overflowTitle"), JOptionPane.ERROR_MESSAGE);
        }
        pointsCombo.setSelectedItem(pointsCombo.getItemAt(index));
    }

    /**
     * Tests if the given total is at least the number of points already used in
     * the description.
     *
     * @param pointCount
     *            The total to compare against the already used points.
     * @return true if pointCount is not lower than the already used points,
     *         otherwise false.
     */
    private boolean isAboveMinimum(int pointCount) {
        return pointCount >= getPointCount();
    }

    public int getPointCount() {
        // The field is not editable and is only ever written from int values, so parsing it gives
        // back the last total or count that was set.
        return Integer.parseInt(pointsField.getText());
    }

    public void releaseStage() {
        if (stage != null) {
            // Gives the joystick back, hides the stage window and drops both references.
            // stageActive and the buttons are left as they are, so callers such as resetStage and
            // clearAllPoints reset the controls themselves.
            stage.enableJoystick();
            stage.setVisible(false);
            stage = null;
            stageTrackDialog = null;
        }
    }

    private void setToolsEnabled(boolean flag) {
        // Initiate is always the opposite of the other three buttons. Passing false therefore
        // returns to the idle state, with only Initiate usable.
        initiateButton.setEnabled(!flag);
        trackButton.setEnabled(flag);
        stepOverButton.setEnabled(flag);
        controllerButton.setEnabled(flag);
    }

    public void resetStage() {
        if (stage != null) {
            releaseStage();
            setToolsEnabled(false);
        }
        // The table model and the count are reset even when no stage exists.
        pointTable.refreshModel();
        setPointCountText(0);
    }

    /**
     * Updates the total number of points in the description.
     *
     * @param count
     *            The new total.
     */
    public void setPointCountText(int count) {
        pointsField.setText(Integer.toString(count));
        modified = true;
    }

    public void setNecessaryToSave(boolean necessary) {
        necessaryToSave = necessary;
    }

    public boolean isNecessaryToSave() {
        return necessaryToSave;
    }

    private void resetToDefaultMode() {
        // Leaves group mode, which enableDirectEntry turns on, and re-enables both mode buttons.
        pointTable.setGroupMode(false);
        setManualModeEnabled(true);
        setPercentModeEnabled(true);
    }

    public void setPercentModeEnabled(boolean flag) {
        percentModeButton.setEnabled(flag);
    }

    public void setManualModeEnabled(boolean flag) {
        manualModeButton.setEnabled(flag);
    }

    private void switchToPointsMode() {
        // Leaves separate mode, which enterPointsManually turns on. resetAll calls this together
        // with resetToDefaultMode, so neither entry mode survives a reset.
        pointTable.setSeparateMode(false);
        setManualModeEnabled(true);
        setPercentModeEnabled(true);
    }

    public void disableStageControls() {
        // Unlike the no-stage branch of updateControlsForMode, this leaves the stage reference and
        // the main frame's menu items untouched.
        initiateButton.setEnabled(true);
        trackButton.setEnabled(false);
        stepOverButton.setEnabled(false);
        controllerButton.setEnabled(false);
        stageActive = false;
    }

    public int getSelectedPointValue() {
        // The combo items are numeric strings, so the parse always works on the model set in
        // initComponents.
        return Integer.parseInt(pointsCombo.getSelectedItem().toString());
    }

    private void showPopupMenu() {
        ConstituentsPopupMenu popRow = new ConstituentsPopupMenu(pointTable);
        // The menu opens at a fixed offset from the insert button's position.
        popRow.show(this, insertRowButton.getX() + 30, insertRowButton.getY() + 75);
    }

    public void addEmptyConstituent() {
        pointTable.addEmptyConstituent();
    }

    public void deleteSelectedRows() {
        // Deletion goes ahead without a prompt while a stage is in use. Otherwise
        // confirmEraseVirtualMap must return true: right away when there is no stored stage data,
        // or after the user accepts erasing it.
        if (!isStageInUse() && !confirmEraseVirtualMap()) {
            return;
        }
        pointTable.deleteSelectedRows();
    }

    public boolean confirmEraseVirtualMap() {
        // Returns true when there is nothing to erase or the user chose OK, and false on cancel. A
        // false result leaves the stored data and hasStageData unchanged.
        if (hasStageData()) {
            int option = JOptionPane.showConfirmDialog(this,
                    messages.getString("STAGE_confirm_erase_virtual_map"), "STAGELEDGE",
                    JOptionPane.OK_CANCEL_OPTION);
            // Stored coordinates are deleted from the repository only then.
            if (option == JOptionPane.OK_OPTION) {
                mainFrame.repository.deleteCompositionalPoints(mainFrame.currentDescription.getID());
                hasStageData = false;
                return true;
            }
            return false;
        } else {
            return true;
        }
    }

    public boolean hasStageData() {
        return hasStageData;
    }

    public boolean isStageInUse() {
        // Judged from button state alone: it is true only when Initiate is disabled and both Track
        // and Controller are enabled. That is the state updateControlsForMode sets for modes 0 and
        // 1.
        if (initiateButton.isEnabled() || trackButton.isEnabled() == false
                || controllerButton.isEnabled() == false) {
            return false;
        }
        return true;
    }

    public boolean addStagePoint(int row, int pointId) {
        // Returns true when no stage is connected, so table edits go ahead without one. A stage
        // exception gives false, and its message is shown only when it is neither null nor empty.
        if (stageActive) {
            try {
                return stage.addPoint(row, pointId);
            } catch (Exception e) {
                if (!"".equalsIgnoreCase(e.getMessage()) && e.getMessage() != null) {
                    mainFrame.showStatus(e.getMessage(), JOptionPane.INFORMATION_MESSAGE);
                }
                return false;
            }
        }

        return true;
    }

    public void addStageRow(int row, int points) {
        // Ignored unless a stage is connected.
        if (stageActive) {
            stage.addRow(row, points);
        }
    }

    public void undo() {
        // Refused when the description has stored stage coordinates, or while an advanced stage
        // (mode 1) is in use; a free stage does not block it.
        if (!hasStageData() && !(isStageInUse() && getStageMode() == 1)) {
            ((CompositionTableModel) pointTable.getModel()).undo(getGroupAction());
        } else {
            mainFrame.showStatus(messages.getString("You_cant_use_this_feature_in_this_sample"), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Returns the mode opposite to the groupBy button's current action command. After
     * setGroupMode("separate") the command is "separate", so this returns "group". After
     * setGroupMode("group") it returns "separate".
     */
    public String getGroupAction() {
        String action;
        if (groupByButton.getActionCommand().equals("group")) {
            action = "separate";
        } else {
            action = "group";
        }
        return action;
    }

    public void redo() {
        // Uses the same guard as undo. Stored coordinates or an advanced stage in use block it.
        if (!hasStageData() && !(isStageInUse() && getStageMode() == 1)) {
            ((CompositionTableModel) pointTable.getModel()).redo(getGroupAction());
        } else {
            mainFrame.showStatus(messages.getString("You_cant_use_this_feature_in_this_sample"),
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    public int getStageMode() {
        return stageMode;
    }

    public void setStageMode(int mode) {
        stageMode = mode;
    }

    private void enableDirectEntry() {
        // Stricter than undo: a stage in use of either kind blocks direct entry.
        if (!hasStageData() && !isStageInUse()) {
            // Turns on the table's group mode and locks both mode buttons until resetToDefaultMode
            // enables them again.
            pointTable.setGroupMode(true);
            setManualModeEnabled(false);
            setPercentModeEnabled(false);
        } else {
            mainFrame.showStatus(messages.getString("You_cant_use_this_feature_in_this_sample"),
                    JOptionPane.ERROR_MESSAGE);
        }

    }

    private void enterPointsManually() {
        // Same guard as undo; the mode switch then needs an explicit yes from the user.
        if (!hasStageData() && !(isStageInUse() && getStageMode() == 1)) {
            int answer = JOptionPane.showConfirmDialog(this, messages.getString("When_you_enter_manually_with_points"),
                    messages.getString("Petrographer_-_Composition"), JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE);
            if (answer == JOptionPane.YES_OPTION) {
                // Disabling Initiate means no stage can be started while the table is in separate,
                // manual mode.
                initiateButton.setEnabled(false);
                initiateButton.setEnabled(false);
                pointTable.setSeparateMode(true);
                setManualModeEnabled(false);
                setPercentModeEnabled(false);
            }
        } else {
            mainFrame.showStatus(messages.getString("You_cant_use_this_feature_in_this_sample"),
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    public void clearAllPoints() {
        // Nothing changes unless the user confirms, since the action cannot be undone.
        int answer = JOptionPane.showConfirmDialog(this,
                messages.getString("not_undoable_action_confirmation"),
                messages.getString("Petrographer_-_Composition"), JOptionPane.YES_NO_OPTION);
        if (answer == JOptionPane.YES_OPTION) {
            // A description without an ID has nothing stored, so only stored descriptions are
            // deleted from the repository.
            if (mainFrame.currentDescription.getID() != null) {
                mainFrame.repository.deleteCompositionalPoints(
                        mainFrame.currentDescription.getID());
            }
            // The description gets a fresh CompositionalDescription on the same part container,
            // which drops every counted point.
            mainFrame.currentDescription.getPartContainer().setCompositionalPoints(
                    new CompositionalDescription(mainFrame.currentDescription.getPartContainer()));
            //clean all data
            for (int i=0; i<pointTable.model.getRowCount();i++) {
                // For each table row index, the thin point table, when present, is asked to remove
                // element i. The cast requires the current description to be a
                // PetrographicDescription.
                if (((PetrographicDescription)mainFrame.currentDescription).getThinPointTable()!=null){
                    ((PetrographicDescription)mainFrame.currentDescription).getThinPointTable().removeElement(i);
                }
            }
            // The stage is dropped and the mode set to -1 only when the buttons show a stage in
            // use. disableStageControls below then resets the stage buttons either way.
            if (isStageInUse()) {
                releaseStage();
                pendingReset = false;
                setStageMode(-1);
            }

            pointTable.resetCounts();
            hasStageData = false;
            disableStageControls();
            setPointCountText(0);
            // Only a description that already has an ID is saved again, so the cleared state is
            // stored at once.
            if (mainFrame.currentDescription.getID() != null) {
                mainFrame.saveDescription("");
            }
        }
    }

    public boolean removeStagePoint(int index) {
        // Same contract as addStagePoint: true when no stage is connected, false when the stage
        // throws.
        if (stageActive) {
            try {
                return stage.removePoint(index);
            } catch (Exception e) {
                if (!"".equalsIgnoreCase(e.getMessage()) && e.getMessage() != null) {
                    mainFrame.showStatus(e.getMessage(), JOptionPane.INFORMATION_MESSAGE);
                }
                return false;
            }
        }
        return true;
    }

    public void showShortcutDialog() {
        shortcutDialog.setVisible(true);
    }

    public void changeSelectedColor() {
        // Nothing happens when no row is selected. The dialog starts with the color of the first
        // selected row.
        int[] rows = pointTable.getSelectedRows();
        if (rows.length > 0) {
            ColorChooserDialog colorDialog = new ColorChooserDialog(mainFrame);
            colorDialog.setColor(
                    ((CompositionTableModel) pointTable.getModel()).getRow(rows[0]).getColor());
            colorDialog.setVisible(true);
            // Accepting colors every selected row. Asking for a restore paints them white. Any
            // other close leaves them unchanged.
            if (colorDialog.isAccepted()) {
                pointTable.colorRows(rows, colorDialog.getColor());
            } else {
                if (colorDialog.isRestoreRequested()) {
                    pointTable.colorRows(rows, Color.WHITE);
                }
            }
        }
    }

    private void toggleGroupMode() {
        // The table is told the command that is current before the flip, not the new one.
        pointTable.notifyMessage(groupByButton.getActionCommand());
        toggleGroup();
    }

    public void toggleGroup() {
        // The action command flips between "group" and "separate", and setGroupMode swaps the icon
        // with it.
        if (groupByButton.getActionCommand().equals("group")) {
            setGroupMode("separate");
        } else {
            setGroupMode("group");
        }
    }

    /**
     * Sets the group mode to the provided mode.
     *
     * @param mode
     *            The new mode, which can be "group" or "separate".
     */
    public void setGroupMode(String mode) {
        if (mode.equals("separate")) {
            // "separate" pairs with the groupby16 icon, and any other mode sets the separate16
            // icon with command "group".
            groupByButton.setIcon(new ImageIcon(getClass().getResource("/media/imgs/groupby16.gif")));
            groupByButton.setActionCommand("separate");
        } else {
            groupByButton.setIcon(new ImageIcon(getClass().getResource("/media/imgs/separate16.gif")));
            groupByButton.setActionCommand("group");
        }
    }

    /**
     * Displays the Preferences window.
     */
    private void openPreferences() {
        new PreferencesDialog(mainFrame, true).setVisible(true);
    }

    /* ================= Stage Controls ============================= */
    /**
     * Initializes the Stage.
     */
    public void startStageTracking() {
        // A stage is created only when none exists. After a failed connection the existing stage
        // is kept and used again on the next click.
        if (stage == null) {
            PointCoordinateReader pointReader = new PointCoordinateReader();
            String x = "";
            // x holds the stored X coordinates of a saved description and stays empty for a
            // description that has no ID.
            if (mainFrame.currentDescription.getID() != null) {
                x = pointReader.getPointX(mainFrame.currentDescription.getID());
            }

            // Points in the table with no stored coordinates give a free stage. Points together
            // with entries in the point description give an advanced stage. Otherwise the user
            // picks one, and any choice other than 0 or 1 ends here without a stage.
            if (pointTable.model.computeTotal() > 0 && x.trim().length() <= 0) { //if there are points in the table
                createStage(0);
            } else if (pointTable.model.computeTotal() > 0 && //if there are points in the table  + points in the points pad
                    mainFrame.currentDescription.getPartContainer().getCompositionalPoints().getPointDescription().size() > 0) {
                createStage(1);
            } else { //otherwise let the user choose the mode
                ModeSelectionDialog msd = new ModeSelectionDialog(mainFrame, true);
                msd.setVisible(true);
                int selected = msd.getSelectedMode();
                if (selected == 0) {
                    createStage(0);
                } else if (selected == 1) {
                    createStage(1);
                } else {
                    return;
                }
            }
        }

        // Runs only while Initiate is still enabled and a stage exists, so a createStage that
        // failed and left stage null does nothing here.
        if (initiateButton.isEnabled() && stage != null) {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            if (stage.initializeCommunication()) {
                stageActive = true;
                // The stage gets a new snapshot of the table's rows and points, and the current
                // selection is printed on it at once.
                stage.load(buildPointMap());
                printSelectedPoints(pointTable.getSelectedRows());
                if (getStageMode() == 1) {
                    // An advanced stage that loaded no stored information gets one row for each
                    // table row.
                    if (!((AdvancedStageGUI) stage).informationLoaded) {
                        addRowsToStage();
                    }
                    mainFrame.showStatus(messages.getString("When_you_opt_to_work_with_electronic_stage_you_will_not_be_able_to_enter_points_manually."), JOptionPane.WARNING_MESSAGE);
                }
                updateControlsForMode();
                // The stage is added to the main frame only after its controls have been set for
                // the mode.
                mainFrame.add((Component) stage);
            } else {
                mainFrame.showStatus(messages.getString("Eletromechanical_stage_was_not_connected."), JOptionPane.INFORMATION_MESSAGE);
                stageActive = false;
            }
            // The default cursor comes back after both success and failure.
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    public void updateControlsForMode() {
        // Both stage modes disable Initiate, enable Controller and Track, and keep the matching
        // main frame menu items in step with the buttons.
        if (stageMode == 0 || stageMode == 1) {
            initiateButton.setEnabled(false);
            mainFrame.initiateItem.setEnabled(false);
            controllerButton.setEnabled(true);
            mainFrame.controllerItem.setEnabled(true);
            trackButton.setEnabled(true);
            mainFrame.trackItem.setEnabled(true);

            // A free stage keeps undo, redo and manual points available.
            if (getStageMode() == 0) {
                stepOverButton.setEnabled(true);
                mainFrame.stepOverItem.setEnabled(true);
                undoButton.setEnabled(true);
                redoButton.setEnabled(true);

                // Percent mode is locked once the description has any total points. Example: a
                // total of 12 disables it, and 0 enables it.
                if (mainFrame.currentDescription.getPartContainer().getCompositionalPoints().getTotalPoints() > 0) {
                    percentModeButton.setEnabled(false);
                } else {
                    percentModeButton.setEnabled(true);
                }
                manualModeButton.setEnabled(true);
            } else if (getStageMode() == 1) {
                stepOverButton.setEnabled(true);
                mainFrame.stepOverItem.setEnabled(true);
                undoButton.setEnabled(false);
                redoButton.setEnabled(false);
                if (mainFrame.currentDescription.getPartContainer().getCompositionalPoints().getTotalPoints() > 0) {
                    percentModeButton.setEnabled(false);
                } else {
                    percentModeButton.setEnabled(true);
                }
                manualModeButton.setEnabled(false);
            }
        } else {
            // Any other mode means no stage. The reference is dropped without releaseStage, and
            // every button and menu item returns to the idle state.
            stage = null;
            stageActive = false;
            initiateButton.setEnabled(true);
            mainFrame.initiateItem.setEnabled(true);
            controllerButton.setEnabled(false);
            mainFrame.controllerItem.setEnabled(false);
            trackButton.setEnabled(false);
            mainFrame.trackItem.setEnabled(false);
            stepOverButton.setEnabled(false);
            mainFrame.stepOverItem.setEnabled(false);
            undoButton.setEnabled(true);
            redoButton.setEnabled(true);
            percentModeButton.setEnabled(true);
            manualModeButton.setEnabled(true);
        }
    }

    public void printSelectedPoints(int[] rows) {
        // Ignored unless a stage is connected.
        if (stageActive) {
            stage.printConstituentPoints(rows);
        }
    }

    private void createStage(int type) {
        try {
            // Both stage kinds get the same icon, the current description, its compositional
            // points and a new point map.
            ImageIcon ledge = new ImageIcon(getClass().getResource("/media/imgs/counterledge16.gif"));
            if (type == 1) {
                stage = new AdvancedStageGUI(mainFrame.currentDescription,
                        mainFrame.currentDescription.getPartContainer().getCompositionalPoints(),
                        buildPointMap(),
                        SystemConfig.getInstance(sessionId).isStageDebug(),
                        ledge, 1);
            } else if (type == 0) {
                stage = new FreeStageGUI(mainFrame.currentDescription,
                        mainFrame.currentDescription.getPartContainer().getCompositionalPoints(),
                        buildPointMap(),
                        SystemConfig.getInstance(sessionId).isStageDebug(),
                        ledge);
            }
            // The mode is set only when construction did not throw, and also for a type other than
            // 0 or 1, which leaves stage unchanged. A failed construction prints the trace and
            // leaves the mode as it was.
            setStageMode(type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Map buildPointMap() {
        // The outer key is the row index from 0 to rowCount - 1. Each inner map holds one entry
        // from the row's "Points" column value, looked up through the localized column name, to
        // pointTable.getRowIndex(i). Example: two rows holding 5 and 0 points give {0={5=r0},
        // 1={0=r1}}. The Points cell must hold an Integer for the cast.
        Map pointMap = new TreeMap();
        Map innerMap = null;
        TableModel model;
        int i = 0;
        while (i < pointTable.getModel().getRowCount()) {
            innerMap = new TreeMap();
            model = pointTable.getModel();
            innerMap.put((Integer) model.getValueAt(i, ((CompositionTableModel) model).indexOfColumn(
                    messages.getString("Points"))),
                    new Integer(pointTable.getRowIndex(i)));
            pointMap.put(Integer.valueOf(i), innerMap);
            i++;
        }
        return pointMap;
    }

    public void showStageTrackDialog() {
        if (stageActive) {
            // The dialog is cached until releaseStage clears it.
            if (stageTrackDialog == null) {
                try {
                    // loaded by name from the stage library
                    Class c = Class.forName("com.ixtedor.stage.gui.StageTrackDialog");
                    stageTrackDialog = (StandardDialog) c.getConstructor(new Class[]{JFrame.class,
                        Object.class}).newInstance(new Object[]{mainFrame, stage.getMechanicalStageController()});
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            stageTrackDialog.setVisible(true);
            // Only an OK close moves the stage one step and then refreshes its orientation data.
            if (stageTrackDialog.getOption() == JOptionPane.OK_OPTION) {
                moveStageForward();
                stage.refreshOrientationInformation();
            }
        }
    }

    /**
     * Moves the stage forward by invoking the
     * <code>moveStageForward</code> method.
     */
    public void stepOver() {
        // The moved-or-not result is dropped. A refusal is still reported through the status
        // message.
        moveStageForward();
    }

    public boolean moveStageForward() {
        try {
            // A false result means counting cannot go on in the current direction, and the user is
            // told to change it.
            boolean moved = stage.moveStageForward();
            if (moved) {
                return true;
            } else {
                mainFrame.showStatus(messages.getString("You_need_to_change_direction_to_continue_counting."), JOptionPane.INFORMATION_MESSAGE);
                return false;
            }
        } catch (Exception e) {
            // Stage errors appear in a warning dialog, not in the status bar as they do in
            // addStagePoint.
            if (!"".equalsIgnoreCase(e.getMessage()) && e.getMessage() != null) {
                JOptionPane.showMessageDialog(this, e.getMessage(), messages.getString("Warning"), JOptionPane.WARNING_MESSAGE);
            }
            return false;
        }
    }

    public void restoreStageWindow() {
        if (stageActive) {
            // Adds the stage window to the main frame again, but only while a stage is connected.
            mainFrame.add((Component) stage);
        }
    }

    /**
     * Restores the default state of the window.
     *
     * @return always true
     */
    public boolean resetAll() {
        // The stage reference is not released here: disableStageControls clears stageActive and
        // the buttons, but the stage field keeps its value.
        pointsCombo.setSelectedIndex(2);
        setNecessaryToSave(false);
        pointTable.refreshModel();
        resetToDefaultMode();
        switchToPointsMode();
        disableStageControls();
        hasStageData = false;
        // Puts pointStep back to its default of 1.
        pointStep = 1;
        return true;
    }

    /* =========== Event Hook Methods ============= */
    public void onObjectSelected(IDObject object) {
        // hasStageData follows whether the selected object has stored stage coordinates. Undo,
        // redo, direct entry, manual entry and deleteSelectedRows all check it.
        PointCoordinateReader pointReader = new PointCoordinateReader();
        // A new reader is made for each selection, and the flag is overwritten on every call.
        if (pointReader.hasPoints(object)) {
            hasStageData = true;
        } else {
            hasStageData = false;
        }
    }

    public void cutSelectedRows() {
        ((CompositionTableModel) pointTable.getModel()).cutRows(
                pointTable.getSelectedRows());
    }

    public void pasteRows() {
        ((CompositionTableModel) pointTable.getModel()).pasteRows();
    }

    public void copySelectedRows() {
        ((CompositionTableModel) pointTable.getModel()).copyRows(pointTable.getSelectedRows());
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {
        // Every component is created before any is set up or placed. The messages bundle must
        // already be loaded, because labels, tooltips and titles are read from it.
        toolbarPanel = new JPanel();
        northPanel = new JPanel();
        contentPanel = new JPanel();
        newButton = new JButton();
        openButton = new JButton();
        saveButton = new JButton();
        insertRowButton = new JButton();
        deleteRowButton = new JButton();
        undoButton = new JButton();
        redoButton = new JButton();
        percentModeButton = new JButton();
        manualModeButton = new JButton();
        clearPointsButton = new JButton();
        shortcutsButton = new JToggleButton();
        ungroupButton = new JButton();
        groupButton = new JButton();
        colorButton = new JButton();
        groupByButton = new JButton();
        preferencesButton = new JButton();
        pointsPanel = new JPanel();
        cellPanel = new JPanel();
        cellScroll = new JScrollPane();
        centerPanel = new JPanel();
        quantifiedLabel = new JLabel();
        pointsField = new JTextField();
        expectedLabel = new JLabel();
        pointsCombo = new JComboBox();
        stageControlPanel = new JPanel();
        initiateButton = new JButton();
        trackButton = new JButton();
        stepOverButton = new JButton();
        controllerButton = new JButton();
        tableScroll = new JScrollPane();

        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle(messages.getString("Composition"));
        setFrameIcon(new ImageIcon(getClass().getResource("/media/imgs/counterledge16.gif")));
        setLayer(1);
        contentPanel.setLayout(new java.awt.BorderLayout());

        northPanel.setMaximumSize(new java.awt.Dimension(70, 15));
        northPanel.setMinimumSize(new java.awt.Dimension(50, 14));
        northPanel.setPreferredSize(new java.awt.Dimension(10, 80));
        northPanel.setLayout(new java.awt.BorderLayout());

        toolbarPanel.setBorder(BorderFactory.createEmptyBorder(12, 5, 1, 5));
        toolbarPanel.setMaximumSize(new java.awt.Dimension(350, 39));
        toolbarPanel.setMinimumSize(new java.awt.Dimension(265, 28));
        toolbarPanel.setPreferredSize(new java.awt.Dimension(280, 28));
        // The toolbar is a GridBagLayout with two rows of 26 by 26 buttons: gridy 0 holds the
        // standard and mode buttons, and gridy 1 holds the pads.
        toolbarPanel.setLayout(new java.awt.GridBagLayout());

        newButton.setIcon(new ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/New16.gif")));
        newButton.setToolTipText(messages.getString("Open_a_new_description."));
        newButton.setMaximumSize(new java.awt.Dimension(26, 26));
        newButton.setMinimumSize(new java.awt.Dimension(25, 25));
        newButton.setPreferredSize(new java.awt.Dimension(26, 26));
        newButton.addActionListener(new NewButtonListener(this));

        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        toolbarPanel.add(newButton, gridBagConstraints1);

        openButton.setIcon(new ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/Open16.gif")));
        openButton.setToolTipText(messages.getString("Open_an_existing_description"));
        openButton.setMaximumSize(new java.awt.Dimension(26, 26));
        openButton.setMinimumSize(new java.awt.Dimension(25, 25));
        openButton.setPreferredSize(new java.awt.Dimension(26, 26));
        openButton.addActionListener(new OpenClickListener(this));

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 0;
        toolbarPanel.add(openButton, gridBagConstraints2);

        saveButton.setIcon(new ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/Save16.gif")));
        saveButton.setToolTipText(messages.getString("Save_the_current_description."));
        saveButton.setMaximumSize(new java.awt.Dimension(26, 26));
        saveButton.setMinimumSize(new java.awt.Dimension(25, 25));
        saveButton.setPreferredSize(new java.awt.Dimension(26, 26));
        saveButton.addActionListener(new SaveClickListener(this));

        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 2;
        gridBagConstraints3.gridy = 0;
        toolbarPanel.add(saveButton, gridBagConstraints3);

        insertRowButton.setIcon(new ImageIcon(getClass().getResource("/media/imgs/insert.gif")));
        insertRowButton.setToolTipText(messages.getString("Adds_a_new_line_to_the_table."));
        insertRowButton.setMaximumSize(new java.awt.Dimension(26, 26));
        insertRowButton.setMinimumSize(new java.awt.Dimension(25, 25));
        insertRowButton.setPreferredSize(new java.awt.Dimension(26, 26));
        insertRowButton.addActionListener(new ShowPopupListener(this));

        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 3;
        gridBagConstraints4.gridy = 0;
        toolbarPanel.add(insertRowButton, gridBagConstraints4);

        deleteRowButton.setIcon(new ImageIcon(getClass().getResource("/media/imgs/deleteRow16.gif")));
        deleteRowButton.setToolTipText(messages.getString("Removes_the_selested_lines_from_the_table."));
        deleteRowButton.setMaximumSize(new java.awt.Dimension(26, 26));
        deleteRowButton.setMinimumSize(new java.awt.Dimension(25, 25));
        deleteRowButton.setPreferredSize(new java.awt.Dimension(26, 26));
        deleteRowButton.addActionListener(new DeleteRowsActionListener(this));

        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 4;
        gridBagConstraints5.gridy = 0;
        toolbarPanel.add(deleteRowButton, gridBagConstraints5);

        undoButton.setIcon(new ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/Undo16.gif")));
        undoButton.setToolTipText(messages.getString("Goes_back_to_the_previous_states,_undoing_the_last_action."));
        // The undo action command is taken from the bundle, unlike the fixed "group" command of
        // groupByButton.
        undoButton.setActionCommand(messages.getString("undoButton"));
        undoButton.setMaximumSize(new java.awt.Dimension(26, 26));
        undoButton.setMinimumSize(new java.awt.Dimension(25, 25));
        undoButton.setPreferredSize(new java.awt.Dimension(26, 26));
        undoButton.addActionListener(new UndoActionListener(this));

        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 5;
        gridBagConstraints6.gridy = 0;
        toolbarPanel.add(undoButton, gridBagConstraints6);

        redoButton.setIcon(new ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/Redo16.gif")));
        redoButton.setToolTipText(messages.getString("Goes_further_to_the_next_state,_redoing_the_last_undone_action."));
        redoButton.setMaximumSize(new java.awt.Dimension(26, 26));
        redoButton.setMinimumSize(new java.awt.Dimension(25, 25));
        redoButton.setPreferredSize(new java.awt.Dimension(26, 26));
        redoButton.addActionListener(new RedoActionListener(this));

        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 6;
        gridBagConstraints7.gridy = 0;
        toolbarPanel.add(redoButton, gridBagConstraints7);

        percentModeButton.setIcon(new ImageIcon(getClass().getResource("/media/imgs/percent.gif")));
        percentModeButton.setToolTipText(messages.getString("Enables_the_manual_percentage_mode."));
        percentModeButton.setMaximumSize(new java.awt.Dimension(26, 26));
        percentModeButton.setMinimumSize(new java.awt.Dimension(25, 25));
        percentModeButton.setPreferredSize(new java.awt.Dimension(26, 26));
        percentModeButton.addActionListener(new DirectEntryActionListener(this));

        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 7;
        gridBagConstraints8.gridy = 0;
        toolbarPanel.add(percentModeButton, gridBagConstraints8);

        manualModeButton.setIcon(new ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/Add16.gif")));
        manualModeButton.setToolTipText(messages.getString("Enables_the_manual_points_mode."));
        manualModeButton.setMaximumSize(new java.awt.Dimension(26, 26));
        manualModeButton.setMinimumSize(new java.awt.Dimension(25, 25));
        manualModeButton.setPreferredSize(new java.awt.Dimension(26, 26));
        manualModeButton.addActionListener(new ManualEntryActionListener(this));

        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 8;
        gridBagConstraints9.gridy = 0;
        toolbarPanel.add(manualModeButton, gridBagConstraints9);

        clearPointsButton.setIcon(new ImageIcon(getClass().getResource("/media/imgs/clearPoints24.gif")));
        clearPointsButton.setToolTipText(messages.getString("Clears_the_Points_Amount_column_for_the_entire_table."));
        clearPointsButton.setMaximumSize(new java.awt.Dimension(26, 26));
        clearPointsButton.setMinimumSize(new java.awt.Dimension(25, 25));
        clearPointsButton.setPreferredSize(new java.awt.Dimension(26, 26));
        clearPointsButton.addActionListener(new ClearAllActionListener(this));

        // Default constraints place this button in the next free column of its row, after the
        // manual mode button.
        toolbarPanel.add(clearPointsButton, new GridBagConstraints());

        shortcutsButton.setIcon(new ImageIcon(getClass().getResource("/media/imgs/key.gif")));
        shortcutsButton.setToolTipText(messages.getString("Configures_the_keyboard_shortcuts."));
        shortcutsButton.setMargin(new java.awt.Insets(1, 1, 1, 1));
        shortcutsButton.setMaximumSize(new java.awt.Dimension(26, 26));
        shortcutsButton.setMinimumSize(new java.awt.Dimension(25, 25));
        shortcutsButton.setPreferredSize(new java.awt.Dimension(26, 26));
        shortcutsButton.addActionListener(new ShowShortcutsActionListener(this));

        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
        gridBagConstraints13.gridx = 0;
        gridBagConstraints13.gridy = 1;
        // shortcutsButton, groupButton and colorButton all use cell (0,1), and ungroupButton and
        // preferencesButton both use (1,1). The constructor hides the shortcut and group buttons,
        // so color and preferences are what show in those cells.
        toolbarPanel.add(shortcutsButton, gridBagConstraints13);

        ungroupButton.setIcon(new ImageIcon(getClass().getResource("/media/imgs/ungroup20.gif")));
        ungroupButton.setEnabled(false);
        ungroupButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
        ungroupButton.setMaximumSize(new java.awt.Dimension(26, 26));
        ungroupButton.setMinimumSize(new java.awt.Dimension(25, 25));
        ungroupButton.setPreferredSize(new java.awt.Dimension(26, 26));
        ungroupButton.addActionListener(new UngroupRowActionListener(this));

        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.gridx = 1;
        gridBagConstraints14.gridy = 1;
        toolbarPanel.add(ungroupButton, gridBagConstraints14);

        groupButton.setIcon(new ImageIcon(getClass().getResource("/media/imgs/group20.gif")));
        groupButton.setEnabled(false);
        groupButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
        groupButton.setMaximumSize(new java.awt.Dimension(26, 26));
        groupButton.setMinimumSize(new java.awt.Dimension(25, 25));
        groupButton.setPreferredSize(new java.awt.Dimension(26, 26));
        groupButton.addActionListener(new GroupRowsActionListener(this));

        GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
        gridBagConstraints15.gridx = 0;
        gridBagConstraints15.gridy = 1;
        toolbarPanel.add(groupButton, gridBagConstraints15);

        colorButton.setIcon(new ImageIcon(getClass().getResource("/media/imgs/color.gif")));
        colorButton.setToolTipText(messages.getString("Sets_the_selected_rows_color..."));
        colorButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
        colorButton.setMaximumSize(new java.awt.Dimension(26, 26));
        colorButton.setMinimumSize(new java.awt.Dimension(25, 25));
        colorButton.setPreferredSize(new java.awt.Dimension(26, 26));
        colorButton.addActionListener(new ChangeColorActionListener(this));

        GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
        gridBagConstraints16.gridx = 0;
        gridBagConstraints16.gridy = 1;
        toolbarPanel.add(colorButton, gridBagConstraints16);

        groupByButton.setIcon(new ImageIcon(getClass().getResource("/media/imgs/groupby16.gif")));
        // "group" is the starting command that getGroupAction and toggleGroup read.
        groupByButton.setActionCommand("group");
        groupByButton.setEnabled(false);
        groupByButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
        groupByButton.setMaximumSize(new java.awt.Dimension(26, 26));
        groupByButton.setMinimumSize(new java.awt.Dimension(25, 25));
        groupByButton.setPreferredSize(new java.awt.Dimension(26, 26));
        groupByButton.addActionListener(new ToggleGroupForwarder(this));

        GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.gridx = 2;
        gridBagConstraints17.gridy = 1;
        toolbarPanel.add(groupByButton, gridBagConstraints17);

        preferencesButton.setIcon(new ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/Preferences16.gif")));
        preferencesButton.setToolTipText(messages.getString("Configure_Preferences..."));
        preferencesButton.setMaximumSize(new java.awt.Dimension(26, 26));
        preferencesButton.setMinimumSize(new java.awt.Dimension(26, 26));
        preferencesButton.setPreferredSize(new java.awt.Dimension(26, 26));
        preferencesButton.addActionListener(new PreferencesForwarder(this));

        GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
        gridBagConstraints18.gridx = 1;
        gridBagConstraints18.gridy = 1;
        toolbarPanel.add(preferencesButton, gridBagConstraints18);

        northPanel.add(toolbarPanel, java.awt.BorderLayout.WEST);

        pointsPanel.setMaximumSize(new java.awt.Dimension(10, 70));
        pointsPanel.setMinimumSize(new java.awt.Dimension(250, 45));
        pointsPanel.setPreferredSize(new java.awt.Dimension(250, 70));
        pointsPanel.setLayout(new java.awt.GridBagLayout());

        cellPanel.setLayout(new java.awt.BorderLayout());

        cellScroll.setBorder(BorderFactory.createTitledBorder(messages.getString("Cell_Content")));
        cellScroll.setViewportBorder(BorderFactory.createEmptyBorder(1, 10, 1, 10));
        cellScroll.setOpaque(false);
        cellScroll.setPreferredSize(new java.awt.Dimension(100, 29));
        cellPanel.add(cellScroll, java.awt.BorderLayout.CENTER);

        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridx = 1;
        gridBagConstraints10.gridy = 0;
        gridBagConstraints10.fill = GridBagConstraints.BOTH;
        gridBagConstraints10.weightx = 100.0;
        pointsPanel.add(cellPanel, gridBagConstraints10);

        centerPanel.setBorder(BorderFactory.createEmptyBorder(1, 3, 1, 1));
        centerPanel.setMinimumSize(new java.awt.Dimension(86, 0));
        centerPanel.setPreferredSize(new java.awt.Dimension(105, 5));
        centerPanel.setLayout(new java.awt.GridBagLayout());

        quantifiedLabel.setHorizontalAlignment(SwingConstants.LEFT);
        quantifiedLabel.setText(messages.getString("Quantified_Points:"));
        quantifiedLabel.setVerticalAlignment(SwingConstants.TOP);
        quantifiedLabel.setAlignmentY(0.0F);
        quantifiedLabel.setMinimumSize(new java.awt.Dimension(103, 16));
        quantifiedLabel.setPreferredSize(new java.awt.Dimension(103, 16));
        quantifiedLabel.setVerticalTextPosition(SwingConstants.TOP);

        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridx = 0;
        gridBagConstraints11.gridy = 2;
        gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints11.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints11.weightx = 100.0;
        gridBagConstraints11.weighty = 40.0;
        gridBagConstraints11.insets = new java.awt.Insets(0, 3, 0, 3);
        centerPanel.add(quantifiedLabel, gridBagConstraints11);

        // Read-only: its text changes only through setPointCountText and setPointTotal, and
        // getPointCount parses it.
        pointsField.setBackground(Color.lightGray);
        pointsField.setEditable(false);
        pointsField.setHorizontalAlignment(SwingConstants.RIGHT);
        pointsField.setText("0");
        pointsField.setMinimumSize(new java.awt.Dimension(80, 4));
        pointsField.setPreferredSize(new java.awt.Dimension(80, 5));

        GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
        gridBagConstraints20.gridx = 0;
        gridBagConstraints20.gridy = 3;
        gridBagConstraints20.ipady = 16;
        gridBagConstraints20.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints20.weighty = 50.0;
        gridBagConstraints20.insets = new java.awt.Insets(0, 3, 0, 3);
        centerPanel.add(pointsField, gridBagConstraints20);

        expectedLabel.setText(messages.getString("Expected_Points:"));

        GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
        gridBagConstraints24.gridx = 0;
        gridBagConstraints24.gridy = 0;
        gridBagConstraints24.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints24.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints24.weighty = 40.0;
        gridBagConstraints24.insets = new java.awt.Insets(0, 3, 0, 3);
        centerPanel.add(expectedLabel, gridBagConstraints24);

        // Index 2 is "300", the value the constructor and resetAll select. The listener is added
        // after the model is set, so setting the model does not trigger it.
        pointsCombo.setModel(new DefaultComboBoxModel(new String[]{"100", "200", "300", "500", "1000"}));
        pointsCombo.setMinimumSize(new java.awt.Dimension(80, 4));
        pointsCombo.setPreferredSize(new java.awt.Dimension(80, 5));
        pointsCombo.addActionListener(new ExpectedPointsForwarder(this));

        GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
        gridBagConstraints28.gridx = 0;
        gridBagConstraints28.gridy = 1;
        gridBagConstraints28.ipady = 16;
        gridBagConstraints28.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints28.weighty = 50.0;
        gridBagConstraints28.insets = new java.awt.Insets(0, 3, 0, 3);
        centerPanel.add(pointsCombo, gridBagConstraints28);

        GridBagConstraints gridBagConstraints30 = new GridBagConstraints();
        gridBagConstraints30.gridx = 2;
        gridBagConstraints30.gridy = 0;
        gridBagConstraints30.fill = GridBagConstraints.BOTH;
        pointsPanel.add(centerPanel, gridBagConstraints30);

        stageControlPanel.setBorder(BorderFactory.createTitledBorder(messages.getString("Stage_Control")));
        stageControlPanel.setMaximumSize(new java.awt.Dimension(120, 45));
        stageControlPanel.setMinimumSize(new java.awt.Dimension(120, 40));
        stageControlPanel.setPreferredSize(new java.awt.Dimension(120, 40));
        // A 2 by 2 grid filled in order: Initiate, Track, Step Over, Controller. Only Initiate
        // starts enabled.
        stageControlPanel.setLayout(new java.awt.GridLayout(2, 2));

        initiateButton.setText(messages.getString("Initiate"));
        initiateButton.setHorizontalTextPosition(SwingConstants.CENTER);
        initiateButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        initiateButton.setMaximumSize(new java.awt.Dimension(55, 26));
        initiateButton.setMinimumSize(new java.awt.Dimension(55, 26));
        initiateButton.setPreferredSize(new java.awt.Dimension(55, 26));
        initiateButton.addActionListener(new InitiateForwarder(this));

        stageControlPanel.add(initiateButton);

        trackButton.setText(messages.getString("Track"));
        trackButton.setEnabled(false);
        trackButton.setHorizontalTextPosition(SwingConstants.CENTER);
        trackButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        trackButton.setMaximumSize(new java.awt.Dimension(55, 26));
        trackButton.setMinimumSize(new java.awt.Dimension(55, 26));
        trackButton.setPreferredSize(new java.awt.Dimension(55, 26));
        trackButton.addActionListener(new TrackForwarder(this));

        stageControlPanel.add(trackButton);

        stepOverButton.setText(messages.getString("Step_Over"));
        stepOverButton.setEnabled(false);
        stepOverButton.setHorizontalTextPosition(SwingConstants.CENTER);
        stepOverButton.setMargin(new java.awt.Insets(2, 0, 2, 0));
        stepOverButton.setMaximumSize(new java.awt.Dimension(55, 26));
        stepOverButton.setMinimumSize(new java.awt.Dimension(55, 26));
        stepOverButton.setPreferredSize(new java.awt.Dimension(55, 26));
        stepOverButton.addActionListener(new StepOverForwarder(this));

        stageControlPanel.add(stepOverButton);

        controllerButton.setText(messages.getString("Controller"));
        controllerButton.setEnabled(false);
        controllerButton.setHorizontalTextPosition(SwingConstants.CENTER);
        controllerButton.setMargin(new java.awt.Insets(2, 0, 2, 0));
        controllerButton.setMaximumSize(new java.awt.Dimension(55, 26));
        controllerButton.setMinimumSize(new java.awt.Dimension(55, 26));
        controllerButton.setPreferredSize(new java.awt.Dimension(55, 26));
        controllerButton.addActionListener(new RestoreStageForwarder(this));

        stageControlPanel.add(controllerButton);

        GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
        gridBagConstraints29.gridx = 0;
        gridBagConstraints29.gridy = 0;
        gridBagConstraints29.fill = GridBagConstraints.BOTH;
        gridBagConstraints29.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints29.weightx = 20.0;
        gridBagConstraints29.weighty = 100.0;
        gridBagConstraints29.insets = new java.awt.Insets(0, 0, 0, 10);
        pointsPanel.add(stageControlPanel, gridBagConstraints29);

        northPanel.add(pointsPanel, java.awt.BorderLayout.CENTER);

        contentPanel.add(northPanel, java.awt.BorderLayout.NORTH);

        tableScroll.setDebugGraphicsOptions(DebugGraphics.NONE_OPTION);
        tableScroll.setMaximumSize(new java.awt.Dimension(32767, 42767));
        tableScroll.setMinimumSize(new java.awt.Dimension(0, 0));
        // A preferred size of zero lets the table take whatever space BorderLayout.CENTER leaves.
        tableScroll.setPreferredSize(new java.awt.Dimension(0, 0));
        contentPanel.add(tableScroll, java.awt.BorderLayout.CENTER);

        getContentPane().add(contentPanel, java.awt.BorderLayout.CENTER);

        // The size packed here is replaced by the constructor's setSize(800, 600).
        pack();
    }

    /**
     * The New button closes the current description through the main frame.
     */
    void onNewClicked(ActionEvent evt) {
        mainFrame.closeDescription();
    }

    void onOpenClicked(ActionEvent evt) {
        mainFrame.loadDescription();
    }

    void onSaveClicked(ActionEvent evt) {
        // Saves through the main frame with an empty string argument, as clearAllPoints does.
        mainFrame.saveDescription("");
    }

    void onShowPopup(ActionEvent evt) {
        showPopupMenu();
    }

    final void onDeleteRows(ActionEvent evt) {
        deleteSelectedRows();
    }

    final void onUndo(ActionEvent evt) {
        undo();
    }

    final void onRedo(ActionEvent evt) {
        redo();
    }

    final void onDirectEntry(ActionEvent evt) {
        enableDirectEntry();
    }

    final void onManualEntry(ActionEvent evt) {
        enterPointsManually();
    }

    final void onClearAll(ActionEvent evt) {
        clearAllPoints();
    }

    final void onShowShortcuts(ActionEvent evt) {
        showShortcutDialog();
    }

    final void onUngroupRow(ActionEvent evt) {
        // Only the lead selected row is ungrouped, while grouping merges every selected row.
        pointTable.ungroupRow(pointTable.getSelectedRow());
    }

    final void onGroupRows(ActionEvent evt) {
        pointTable.mergeRows(pointTable.getSelectedRows());
    }

    final void onChangeColor(ActionEvent evt) {
        changeSelectedColor();
    }

    final void onToggleGroup(ActionEvent evt) {
        toggleGroupMode();
    }

    final void onPreferences(ActionEvent evt) {
        openPreferences();
    }

    final void onExpectedPointsChanged(ActionEvent evt) {
        // Ignored while refreshExpectedPoints is selecting a stored value.
        if (!updatingCombo) {
            necessaryToSave = true;
        }
    }

    final void onInitiate(ActionEvent evt) {
        startStageTracking();
    }

    final void onTrack(ActionEvent evt) {
        showStageTrackDialog();
    }

    final void onStepOver(ActionEvent evt) {
        stepOver();
    }

    final void onRestoreStage(ActionEvent evt) {
        restoreStageWindow();
    }

    private JButton clearPointsButton;

    /**
     * Public and shared by the quantified total and the point count.
     */
    public JTextField pointsField;

    private void addRowsToStage() {
        // Every table row is added to the stage with 1 as its second argument, whatever value the
        // table holds.
        for (int i = 0; i < pointTable.model.getRowCount(); i++) {
            stage.addRow(i, 1);
        }
    }

    public boolean save() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public boolean isSaved() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public boolean load() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void refresh() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void refreshTitle() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public boolean close() {
        // Releasing the stage gives the joystick back before the frame closes, and the method
        // always reports success.
        releaseStage();
        return true;
    }

    private JButton colorButton;	// Color Pad
    private JButton controllerButton;	// Stage Controls
    private JPanel contentPanel;
    private JButton deleteRowButton;
    private JButton groupButton;	// Group Pad
    private JButton groupByButton;	// Group Pad
    private JPanel northPanel;	// holds the toolbar and the points pad
    private JButton initiateButton;	// Stage Controls
    private JButton insertRowButton;
    private JScrollPane tableScroll;	// Point Config Table
    private JToggleButton shortcutsButton;	// Toggle Shortcuts Pad
    private JButton openButton;	// Standard Controls
    private JButton newButton;	// Standard Controls
    private JButton percentModeButton;	// Mode Pad
    private JLabel quantifiedLabel;	// Point Pad
    private JPanel pointsPanel;	// Point Pad
    private JButton manualModeButton;	// Mode Pad
    private JButton preferencesButton;
    /**
     * Holds the expected totals as strings, so readers parse them before comparing.
     */
    private JComboBox pointsCombo;
    private JLabel expectedLabel;	// Point Pad
    private JButton redoButton;	// Standard Controls
    private JPanel centerPanel;	// Point Pad
    private JButton saveButton;	// Standard Controls
    private JPanel stageControlPanel;	// Stage Controls
    private JButton stepOverButton;	// Stage Controls
    private JButton trackButton;	// Stage Controls
    private JButton undoButton;	// Standard Controls
    private JButton ungroupButton;	// Group Pad
    private JPanel toolbarPanel;	// Standard Controls Pad
    private JPanel cellPanel;	// Point Pad
    private JScrollPane cellScroll;	// Point Pad
}
