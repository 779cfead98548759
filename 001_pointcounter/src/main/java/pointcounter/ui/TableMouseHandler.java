package pointcounter.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Mouse counting and row dragging on the composition table. A click on the points cell of a row
 * adds a point to that constituent, and a right click takes one away. With the one-click
 * preference a single click counts; otherwise a double click is needed. Dragging a row moves it.
 */
public class TableMouseHandler extends MouseAdapter {

    private final CompositionTable table;
    private final MainFrame controller;
    private UserPreferences preferences = UserPreferences.getInstance();
    /**
     * Row under the pointer while a drag is in progress, -1 otherwise.
     */
    private int dragRow = -1;

    public TableMouseHandler(CompositionTable table, MainFrame controller) {
        this.table = table;
        this.controller = controller;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        int row = table.rowAtPoint(e.getPoint());
        int column = table.columnAtPoint(e.getPoint());
        if (row < 0 || !table.isEditable()
                || column != table.model.indexOfColumn(table.pointsHeader).intValue()) {
            return;
        }
        // The preference is read on every click, so a change in Preferences applies at once.
        int clicksNeeded = preferences.isOneClick() ? 1 : 2;
        if (e.getClickCount() != clicksNeeded) {
            return;
        }
        if (SwingUtilities.isLeftMouseButton(e)) {
            // Same path as a shortcut key; it checks the expected-points limit and feeds the stage.
            table.incrementConstituent(table.model.getRow(row).getElementName());
        } else if (SwingUtilities.isRightMouseButton(e)) {
            decrement(row);
        }
    }

    /**
     * Takes one point from the row; with the stage in use the stage must accept the removal.
     */
    private void decrement(int row) {
        ConstituentElement current = table.model.getRow(row);
        int previous = current.getPointsAmount();
        if (previous <= 0) {
            return;
        }
        if (controller.descriptionPanel.isStageInUse()
                && !controller.descriptionPanel.removeStagePoint(row)) {
            return;
        }
        current.setPointsAmount(previous - 1);
        controller.descriptionPanel.setPointCountText(table.model.computeTotal());
        table.refreshRows();
        controller.setModified(true);
    }

    @Override
    public void mousePressed(MouseEvent e) {
        dragRow = SwingUtilities.isLeftMouseButton(e) ? table.rowAtPoint(e.getPoint()) : -1;
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        dragRow = -1;
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        int target = table.rowAtPoint(e.getPoint());
        if (dragRow < 0 || target < 0 || target == dragRow) {
            return;
        }
        try {
            // Rows with stored stage coordinates keep their order unless the stage is running,
            // since the stored points refer to row positions.
            if (controller.descriptionPanel.hasStageData() && !controller.descriptionPanel.isStageInUse()) {
                throw new RowMoveException();
            }
            table.model.moveRow(dragRow, target);
            dragRow = target;
            controller.setModified(true);
        } catch (RowMoveException ex) {
            dragRow = -1;
            controller.showStatus(ex.toString(), JOptionPane.INFORMATION_MESSAGE);
        }
    }
}
