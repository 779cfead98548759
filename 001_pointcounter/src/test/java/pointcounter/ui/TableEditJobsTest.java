/*
 * Drives the composition window on the event thread through the fixture's helpers, clicking menu
 * items, toolbar buttons and keys, then checks the row names, points, colours and status text that
 * result. The tests start from three rows, Quartz, Feldspar and Lithic, with 3, 2 and 1 points, 6
 * in all, as the assertions below show. Modal dialogs are opened with Dialogs.later and answered
 * from the test thread, since a modal dialog would hold the event thread until it closes. The two
 * tests that store a description remove it again at the end.
 */
package pointcounter.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.sql.PreparedStatement;

import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 6 to 8 of the composition window: editing the table, the observations, and grouping.
 */
public class TableEditJobsTest extends CompositionFixture {

    /** Job 6: undo, redo, cut, copy, paste, delete and select all from the menu, toolbar and keys. */
    @Test(timeout = 30000)
    public void editsTheTableFromMenuToolbarAndKeys() throws Exception {
        // All steps run in one event-thread block because no dialog opens here; they share one
        // selection and one undo history, so their order matters.
        BehindTrialCheck.onEdt(new Runnable() {
            public void run() {
                select(0);
                menu("Copy").doClick();
                select(2);
                menu("Paste").doClick();
                assertEquals("Quartz Feldspar Quartz Lithic", names());
                // A pasted copy of Quartz starts at 0 points, not the 3 the copied row holds.
                assertEquals(0, table.model.getRow(2).getPointsAmount().intValue());
                menu("Undo").doClick();
                assertEquals("Quartz Feldspar Lithic", names());
                menu("Redo").doClick();
                assertEquals("Quartz Feldspar Quartz Lithic", names());
                // The toolbar buttons are found by their tooltip keys and undo and redo the same
                // paste the menu items did.
                button("Goes_back_to_the_previous_states,_undoing_the_last_action.").doClick();
                assertEquals("Quartz Feldspar Lithic", names());
                button("Goes_further_to_the_next_state,_redoing_the_last_undone_action.").doClick();
                assertEquals("Quartz Feldspar Quartz Lithic", names());

                // Paste puts the row at the selected index and pushes the selected row down, as
                // the paste at index 2 above showed.
                select(1);
                menu("Cut").doClick();
                assertEquals("Quartz Quartz Lithic", names());
                // Cutting Feldspar takes its 2 points out of the total: 6 - 2 = 4.
                assertEquals("4", frame.descriptionPanel.pointsField.getText());
                select(0);
                menu("Paste").doClick();
                assertEquals("Feldspar Quartz Quartz Lithic", names());

                // Select all picks all 4 rows; the select(0) after it narrows the selection again
                // before Delete.
                menu("Select_All").doClick();
                assertEquals(4, table.getSelectedRowCount());
                select(0);
                menu("Delete").doClick();
                assertEquals("Quartz Quartz Lithic", names());
                select(1);
                button("Removes_the_selested_lines_from_the_table.").doClick();
                assertEquals("Quartz Lithic", names());

                select(1);
                // Ctrl+C and Ctrl+V act like the Copy and Paste menu items.
                key(KeyEvent.VK_C, InputEvent.CTRL_DOWN_MASK);
                select(0);
                key(KeyEvent.VK_V, InputEvent.CTRL_DOWN_MASK);
                assertEquals("Lithic Quartz Lithic", names());
                select(0);
                key(KeyEvent.VK_DELETE, 0);
                assertEquals("Quartz Lithic", names());
                // Only Quartz with 3 and Lithic with 1 remain, and pasted rows carried no points:
                // 3 + 1 = 4.
                assertEquals("4", frame.descriptionPanel.pointsField.getText());

                // Delete with nothing selected only tells the user.
                table.clearSelection();
                key(KeyEvent.VK_DELETE, 0);
                assertEquals("Quartz Lithic", names());
                assertEquals(M.getString("Please,_select_a_row_to_be_deleted"), status());
            }
        });
    }

    /** Job 6: row colour through ColorChooserDialog (OK and Restore), and dragging a row. */
    @Test(timeout = 30000)
    public void coloursAndDragsRows() throws Exception {
        BehindTrialCheck.onEdt(new Runnable() {
            public void run() {
                // Clearing the modified flag here means the title's trailing * checked below can
                // only come from the colour change.
                table.setRowSelectionInterval(0, 1);
                frame.setModified(false);
            }
        });
        // The chooser is modal, so it is opened from a later event-thread task while the test
        // thread waits for it.
        Dialogs.later(new Runnable() {
            public void run() {
                menu("Row_Color...").doClick();
            }
        });
        final ColorChooserDialog chooser = Dialogs.waitFor(ColorChooserDialog.class, 5000);
        BehindTrialCheck.onEdt(new Runnable() {
            public void run() {
                chooser.setColor(Color.BLUE);
            }
        });
        Dialogs.press(chooser, M.getString("OK"));
        flush();
        BehindTrialCheck.onEdt(new Runnable() {
            public void run() {
                assertEquals(Color.BLUE, table.model.getRow(0).getColor());
                assertEquals(Color.BLUE, table.model.getRow(1).getColor());
                // Row 2 was not selected, so it keeps white.
                assertEquals(Color.WHITE, table.model.getRow(2).getColor());
                assertTrue(frame.getTitle().endsWith("*"));
                select(1);
            }
        });
        Dialogs.later(new Runnable() {
            public void run() {
                button("Sets_the_selected_rows_color...").doClick();
            }
        });
        // Restore Default with only row 1 selected puts that row back to white and leaves row 0
        // blue.
        Dialogs.press(Dialogs.waitFor(ColorChooserDialog.class, 5000), M.getString("Composition_Restore_Default"));
        flush();
        BehindTrialCheck.onEdt(new Runnable() {
            public void run() {
                assertEquals(Color.BLUE, table.model.getRow(0).getColor());
                assertEquals(Color.WHITE, table.model.getRow(1).getColor());

                // Drag Quartz from the first row to the last.
                Rectangle from = table.getCellRect(0, 1, true);
                Rectangle to = table.getCellRect(2, 1, true);
                // Press, drag and release on column 1 move the row; Quartz keeps its 3 points at
                // its new place.
                mouse(MouseEvent.MOUSE_PRESSED, from);
                mouse(MouseEvent.MOUSE_DRAGGED, to);
                mouse(MouseEvent.MOUSE_RELEASED, to);
                assertEquals("Feldspar Lithic Quartz", names());
                assertEquals(3, table.model.getRow(2).getPointsAmount().intValue());
            }
        });
    }

    /** Job 7: observations edited in TextEditDialog, kept to their characters and length, saved and loaded. */
    @Test(timeout = 30000)
    public void editsAndSavesObservations() throws Exception {
        // The nanoTime suffix keeps the name apart from descriptions left by earlier runs.
        final String name = "Observed " + System.nanoTime();
        // The description is inserted through JDBC with 300 previewed points and empty
        // observations, so it exists before the window saves under its name.
        PreparedStatement insert = DatabaseConnector.getCurrentAccess().getConnection().prepareStatement(
                "INSERT INTO description (DESCRIPTIONID, PREVIEWEDPOINTS, OBSERVATIONS) VALUES (?, 300, '')");
        insert.setString(1, name);
        insert.executeUpdate();
        insert.close();

        Dialogs.later(new Runnable() {
            public void run() {
                menu("Observations").doClick();
            }
        });
        final TextEditDialog dialog = Dialogs.waitFor(TextEditDialog.class, 5000);
        final JTextArea text = find(dialog, JTextArea.class);
        BehindTrialCheck.onEdt(new Runnable() {
            public void run() {
                type(text, "Fine sand");
                // A quote is refused, and so are Tab and Enter.
                type(text, "\"");
                assertEquals(M.getString("Quoting_character_forbidden"), status());
                // press sends the key together with its character; neither Tab nor Enter reaches
                // the text, which stays "Fine sand".
                press(text, KeyEvent.VK_TAB, '\t');
                assertEquals(M.getString("Tab_character_forbidden"), status());
                press(text, KeyEvent.VK_ENTER, '\n');
                assertEquals("Fine sand", text.getText());
            }
        });
        Dialogs.press(dialog, M.getString("OK"));
        flush();
        BehindTrialCheck.onEdt(new Runnable() {
            public void run() {
                assertEquals("Fine sand", table.getObservations());
                frame.saveDescription(name);
            }
        });
        // The repository is read on the test thread; the loaded description gives back the
        // observations text from getName.
        assertEquals("Fine sand", frame.repository.loadDescription(name).getName());

        // At 2000 characters no more can be typed.
        Dialogs.later(new Runnable() {
            public void run() {
                menu("Observations").doClick();
            }
        });
        final TextEditDialog full = Dialogs.waitFor(TextEditDialog.class, 5000);
        final JTextArea fullText = find(full, JTextArea.class);
        final StringBuilder limit = new StringBuilder();
        // "sandstone " has 10 characters, so 200 appends reach exactly 2000.
        while (limit.length() < 2000) {
            limit.append("sandstone ");
        }
        BehindTrialCheck.onEdt(new Runnable() {
            public void run() {
                assertEquals("Fine sand", fullText.getText());
                // setText fills the area to the limit; the one typed x after it is refused.
                fullText.setText(limit.toString());
                type(fullText, "x");
                assertEquals(2000, fullText.getText().length());
                assertEquals(M.getString("Text_too_long"), status());
            }
        });
        // Cancel drops the 2000-character text, so the table keeps the observations saved before.
        Dialogs.press(full, M.getString("Cancel"));
        flush();
        assertEquals("Fine sand", table.getObservations());
        frame.repository.deleteDescription(frame.repository.loadDescription(name).getID());
    }

    /** Job 8: group and ungroup constituents in the grouped view. */
    @Test(timeout = 30000)
    public void groupsAndUngroupsConstituents() throws Exception {
        // Outside the grouped view, Group is refused with a message.
        BehindTrialCheck.onEdt(new Runnable() {
            public void run() {
                table.setRowSelectionInterval(0, 1);
            }
        });
        Dialogs.later(new Runnable() {
            public void run() {
                menu("Group").doClick();
            }
        });
        // Dialogs.answer dismisses the message with ok and returns its text, the group-mode
        // warning.
        assertEquals(M.getString("To_merge_the_rows_you_should_select_the_group_mode"), Dialogs.answer("ok", 5000));
        flush();
        BehindTrialCheck.onEdt(new Runnable() {
            public void run() {
                assertEquals(3, table.getRowCount());

                // Group_by turns on the grouped view; grouping Quartz and Feldspar then leaves 2
                // rows, the group holding 3 + 2 = 5 points while the total stays 6.
                menu("Group_by").doClick();
                table.setRowSelectionInterval(0, 1);
                menu("Group").doClick();
                assertEquals(2, table.getRowCount());
                ComponentGroup group = (ComponentGroup) table.model.getRow(0);
                assertEquals(2, group.getChildren().size());
                assertEquals(5, group.getPointsAmount().intValue());
                assertEquals("6", frame.descriptionPanel.pointsField.getText());
                // The group row's cell is rendered in red.
                Component cell = table.prepareRenderer(table.getCellRenderer(0, 1), 0, 1);
                assertEquals(Color.RED, cell.getForeground());
                select(0);
            }
        });
        // Deleting the group asks first; closing the question's window deletes nothing.
        Dialogs.later(new Runnable() {
            public void run() {
                menu("Delete").doClick();
            }
        });
        // The confirmation's JOptionPane is found so that its window can be closed without
        // pressing any of its buttons.
        final JOptionPane question = Dialogs.waitForPart(JOptionPane.class, 5000);
        BehindTrialCheck.onEdt(new Runnable() {
            public void run() {
                Window window = SwingUtilities.getWindowAncestor(question);
                // WINDOW_CLOSING acts like the window's close box and answers neither yes nor no.
                window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
            }
        });
        flush();
        BehindTrialCheck.onEdt(new Runnable() {
            public void run() {
                assertEquals(2, table.getRowCount());
                assertTrue(table.model.getRow(0) instanceof ComponentGroup);

                // Ungrouping a plain row is refused; ungrouping the group brings its rows back.
                select(1);
                menu("Ungroup").doClick();
                assertEquals(M.getString("It_is_just_possible_to_separate_a_group!"), status());
                select(0);
                menu("Ungroup").doClick();
                assertEquals("Quartz Feldspar Lithic", names());
                // Ungrouping puts Quartz and Feldspar back with their points, so the total stays
                // 6.
                assertEquals("6", frame.descriptionPanel.pointsField.getText());
            }
        });
    }

    /**
     * Job 8 on a stored description: a group's share after another count is read back, Clear
     * Points reaches the constituents inside a group, and Ungroup is a change to save.
     */
    @Test(timeout = 40000)
    public void groupsAreStoredClearedAndUngrouped() throws Exception {
        final String name = "Grouped " + System.nanoTime();
        BehindTrialCheck.onEdt(new Runnable() {
            public void run() {
                menu("Group_by").doClick();
                table.setRowSelectionInterval(0, 1);
                menu("Group").doClick();
                // Quartz 3 and Feldspar 2 in the group, and Lithic counted twice: 5 of 7 points.
                table.incrementConstituent("Lithic");
                frame.saveDescription(name);
            }
        });
        // Reopening reads the group back from the database; its share is 5 of 7 points, 500 / 7 ≈
        // 71.43 percent.
        BehindTrialCheck.reopen(frame, name);
        assertEquals(500f / 7, table.model.getRow(0).getPercentAmount(), 0.01f);

        Dialogs.later(new Runnable() {
            public void run() {
                menu("Clear_Points").doClick();
            }
        });
        // Answering yes confirms clearing the points.
        Dialogs.answer("yes", 5000);
        flush();
        // Reopening again makes the zero shares come from the stored values, and a freshly loaded
        // window is not marked modified.
        BehindTrialCheck.reopen(frame, name);
        BehindTrialCheck.onEdt(new Runnable() {
            public void run() {
                assertEquals(0f, table.model.getRow(0).getPercentAmount(), 0.001f);
                assertFalse(frame.getTitle().endsWith("*"));
                select(0);
                // Ungrouping the cleared group shows its constituents with 0 points and marks the
                // window modified, a change still to save.
                menu("Ungroup").doClick();
                assertEquals("Quartz Feldspar Lithic", names());
                assertEquals(0, table.model.computeTotal());
                assertTrue(frame.getTitle().endsWith("*"));
            }
        });
        frame.repository.deleteDescription(frame.currentDescription.getID());
    }
}
