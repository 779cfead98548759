/*
 * Drives the composition window through three description jobs: starting a new description, saving
 * and reopening one, and opening and deleting stored ones from the description dialog. Any click
 * that opens a modal dialog is queued with clickLater or Dialogs.later, so the test thread stays
 * free to find the dialog and answer it. State checks run on the event thread through
 * BehindTrialCheck.onEdt, and flush() comes after each step. Stored descriptions get names made
 * unique with System.nanoTime, and count() checks them against the repository's list of IDs.
 */
package pointcounter.ui;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTextField;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 1 to 3 of the composition window: a new description, opening and deleting stored ones in
 * the description dialog, and Save / Save as, after which a description opens again as it was.
 */
public class DescriptionJobsTest extends CompositionFixture {

    /** Job 1: New asks to save a changed description; Cancel keeps it, No empties the table. */
    @Test(timeout = 30000)
    public void newAsksToSaveThenEmptiesTheTable() throws Exception {
        // Queued rather than clicked directly, because the changed description makes New show a
        // modal question that would block this thread.
        clickLater(button("Open_a_new_description."));
        // Cancel has to leave the three rows from the fixture untouched.
        assertEquals(M.getString("Save_the_changes?"), Dialogs.answer("cancel", 5000));
        flush();
        assertEquals("Quartz Feldspar Lithic", names());
        clickLater(button("Open_a_new_description."));
        // No throws the changes away, so the window drops to an empty description with no stored
        // ID and an unmarked title.
        Dialogs.answer("no", 5000);
        flush();
        BehindTrialCheck.onEdt(new Runnable() {
            public void run() {
                assertEquals(0, table.getRowCount());
                assertEquals("0", frame.descriptionPanel.pointsField.getText());
                assertNull(frame.currentDescription.getID());
                assertFalse(frame.descriptionPanel.isNecessaryToSave());
                assertEquals(M.getString("CounterLEDGE"), frame.getTitle());
            }
        });
    }

    /**
     * Job 3: Ctrl+S names an unnamed description in the save dialog (an empty name is ignored),
     * Save as asks before overwriting, and the description opens again with its group, points,
     * colours, observations and expected total; the name is found by typing it (Enter in the list
     * loads).
     */
    @Test(timeout = 40000)
    public void savesAndOpensTheDescriptionAgain() throws Exception {
        // The nanoTime suffix keeps the name apart from stored descriptions, so count(name) sees
        // only this test's saves.
        final String name = "Thin section " + System.nanoTime();
        BehindTrialCheck.onEdt(new Runnable() {
            public void run() {
                // Row 2 is Lithic at this point, and grouping rows 0 and 1 moves it to row 1,
                // where the colour is checked after reopening.
                table.model.getRow(2).setColor(new Color(10, 200, 30));
                // Column 4 of row 1 holds Feldspar's observations.
                table.setValueAt("weathered", 1, 4);
                table.setObservations("Fine sandstone");
                find(frame.descriptionPanel, JComboBox.class).setSelectedItem("500");
                menu("Group_by").doClick();
                // Quartz (3 points) and Feldspar (2 points) go into a group that becomes row 0
                // with 5 points.
                table.setRowSelectionInterval(0, 1);
                menu("Group").doClick();
            }
        });
        Dialogs.later(new Runnable() {
            public void run() {
                // Ctrl+S reaches the table as a raw key event, and it is queued because it opens
                // the modal save dialog.
                table.dispatchEvent(new KeyEvent(table, KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
                        KeyEvent.CTRL_DOWN_MASK, KeyEvent.VK_S, KeyEvent.CHAR_UNDEFINED));
            }
        });
        DescriptionDialog save = Dialogs.waitFor(DescriptionDialog.class, 5000);
        Dialogs.press(save, M.getString("Save"));
        flush();
        // Saving with an empty name leaves the dialog showing.
        assertTrue(save.isShowing());
        fillName(save, name);
        Dialogs.press(save, M.getString("Save"));
        flush();
        assertEquals(M.getString("CounterLEDGE") + " - " + name, frame.getTitle());

        // Save as the same name: No keeps the dialog open, Yes overwrites.
        clickLater(menu("Save_As..."));
        save = Dialogs.waitFor(DescriptionDialog.class, 5000);
        fillName(save, name);
        Dialogs.press(save, M.getString("Save"));
        // Saving as the existing name asks first. No keeps the dialog open so the same name can be
        // saved again.
        assertEquals(M.getString("Existing_Description"), Dialogs.answer("no", 5000));
        flush();
        assertTrue(save.isShowing());
        Dialogs.press(save, M.getString("Save"));
        Dialogs.answer("yes", 5000);
        flush();
        // Two saves under one name still leave exactly one stored entry.
        assertEquals(1, count(name));

        // Nothing is answered here, because the description was just saved and New should ask
        // nothing.
        clickLater(button("Open_a_new_description."));
        flush();
        clickLater(button("Open_an_existing_description"));
        DescriptionDialog open = Dialogs.waitFor(DescriptionDialog.class, 5000);
        final JList list = find(open, JList.class);
        final JTextField field = find(open, JTextField.class);
        BehindTrialCheck.onEdt(new Runnable() {
            public void run() {
                // Typing into the dialog's field selects the matching list entry, and Enter in the
                // list loads it.
                type(field, name);
                assertEquals(name, list.getSelectedValue());
                press(list, KeyEvent.VK_ENTER, '\n');
            }
        });
        flush();
        assertFalse(open.isShowing());
        BehindTrialCheck.onEdt(new Runnable() {
            public void run() {
                assertEquals(name, frame.currentDescription.getID().getName());
                ComponentGroup group = (ComponentGroup) table.model.getRow(0);
                // 5 points is Quartz 3 plus Feldspar 2. 83.33 percent is 5 of the description's 6
                // points.
                assertEquals(5, group.getPointsAmount().intValue());
                assertEquals(83.33f, group.getPercentAmount(), 0.01f);
                // Children keep their table order, so index 1 is Feldspar.
                ConstituentElement feldspar = (ConstituentElement) group.getChildren().get(1);
                assertEquals("Feldspar", feldspar.getElementName());
                assertEquals(2, feldspar.getPointsAmount().intValue());
                assertEquals("weathered", feldspar.getObservations());
                assertEquals("Lithic", table.model.getRow(1).getElementName());
                assertEquals(new Color(10, 200, 30), table.model.getRow(1).getColor());
                assertEquals("Fine sandstone", table.getObservations());
                assertEquals("6", frame.descriptionPanel.pointsField.getText());
                assertEquals(500, frame.descriptionPanel.getSelectedPointValue());
                assertFalse(frame.descriptionPanel.isNecessaryToSave());
            }
        });
        // Removes the stored description so runs don't pile up entries in the repository.
        frame.repository.deleteDescription(frame.currentDescription.getID());
    }

    /**
     * Job 2: File > Load opens a stored description on a double click, and the same dialog
     * deletes it (Load with nothing selected does nothing; the Delete key asks first). Deleting
     * the open description closes it.
     */
    @Test(timeout = 30000)
    public void opensAndDeletesFromTheDialog() throws Exception {
        final String name = "Opened " + System.nanoTime();
        BehindTrialCheck.onEdt(new Runnable() {
            public void run() {
                // Saving under a given name opens no dialog, so it runs directly on the event
                // thread. Closing afterwards leaves nothing open to load over.
                frame.saveDescription(name);
                frame.closeDescription();
            }
        });
        clickLater(menu("Load_Description"));
        DescriptionDialog dialog = Dialogs.waitFor(DescriptionDialog.class, 5000);
        final JList list = find(dialog, JList.class);
        // Load with no selection does nothing, and the dialog stays up.
        Dialogs.press(dialog, M.getString("Load"));
        flush();
        assertTrue(dialog.isShowing());
        BehindTrialCheck.onEdt(new Runnable() {
            public void run() {
                list.setSelectedValue(name, true);
                // A synthetic double click with the first button, two pixels into the selected
                // cell's bounds, loads the entry.
                list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                        2, list.getCellBounds(list.getSelectedIndex(), list.getSelectedIndex()).y + 2, 2, false,
                        MouseEvent.BUTTON1));
            }
        });
        flush();
        assertFalse(dialog.isShowing());
        assertEquals("Quartz Feldspar Lithic", names());

        clickLater(button("Open_an_existing_description"));
        dialog = Dialogs.waitFor(DescriptionDialog.class, 5000);
        final JList again = find(dialog, JList.class);
        Dialogs.later(new Runnable() {
            public void run() {
                again.setSelectedValue(name, true);
                // The Delete key is queued because it opens a confirmation.
                press(again, KeyEvent.VK_DELETE, '\u007f');
            }
        });
        // The question names the description. No keeps it stored, so it still counts once.
        assertTrue(Dialogs.answer("no", 5000).contains(name));
        flush();
        assertEquals(1, count(name));
        Dialogs.press(dialog, M.getString("Delete"));
        Dialogs.answer("yes", 5000);
        flush();
        assertEquals(0, count(name));
        BehindTrialCheck.onEdt(new Runnable() {
            public void run() {
                // The deleted description was the open one, so the list loses it, the table
                // empties and the window has no ID.
                assertEquals(-1, indexOf(again, name));
                assertEquals(0, table.getRowCount());
                assertNull(frame.currentDescription.getID());
            }
        });
        Dialogs.press(dialog, M.getString("Cancel"));
        flush();
        assertFalse(dialog.isShowing());
    }

    /**
     * The click is queued on the event thread, so a modal dialog it opens doesn't block the
     * caller.
     */
    private static void clickLater(final javax.swing.AbstractButton b) {
        Dialogs.later(new Runnable() {
            public void run() {
                b.doClick();
            }
        });
    }

    /**
     * Fills the first text field found in the dialog, which is where the save and open dialogs
     * take the name.
     */
    private static void fillName(final DescriptionDialog dialog, final String name) throws Exception {
        BehindTrialCheck.onEdt(new Runnable() {
            public void run() {
                find(dialog, JTextField.class).setText(name);
            }
        });
    }

    /**
     * Counts repository IDs equal to name, so 1 means one stored copy and 0 means it is gone.
     */
    private int count(String name) {
        int n = 0;
        for (Object stored : frame.repository.listDescriptionIds()) {
            n += name.equals(stored) ? 1 : 0;
        }
        return n;
    }

    /**
     * Scans the list model in order and returns the first matching index, or -1 when the name is
     * absent.
     */
    private static int indexOf(JList list, String name) {
        for (int i = 0; i < list.getModel().getSize(); i++) {
            if (name.equals(list.getModel().getElementAt(i))) {
                return i;
            }
        }
        return -1;
    }
}
