package pointcounter.ui;

import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JCheckBox;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 9 to 11 of the composition window: the entry modes and Clear all points, the one-click
 * preference, and leaving the program.
 */
public class ModesJobsTest extends CompositionFixture {

    /** Job 9: manual points, percentage mode and Clear all points. */
    @Test(timeout = 30000)
    public void entersPointsAndPercentagesAndClearsPoints() throws Exception {
        // Declining the manual mode leaves the points column closed.
        Dialogs.later(new Runnable() {
            public void run() {
                menu("Manual_Points_Mode").doClick();
            }
        });
        assertEquals(M.getString("When_you_enter_manually_with_points"), Dialogs.answer("no", 5000));
        flush();
        assertFalse(table.isCellEditable(1, 2));
        Dialogs.later(new Runnable() {
            public void run() {
                button("Enables_the_manual_points_mode.").doClick();
            }
        });
        Dialogs.answer("yes", 5000);
        flush();
        BehindTrialCheck.onEdt(new Runnable() {
            public void run() {
                assertTrue(table.isCellEditable(1, 2));
                table.setValueAt("10", 1, 2);
                assertEquals(10, table.model.getRow(1).getPointsAmount().intValue());
                assertEquals("14", frame.descriptionPanel.pointsField.getText());
                // More points than the expected 300 allow are refused.
                table.setValueAt("400", 1, 2);
                assertEquals(10, table.model.getRow(1).getPointsAmount().intValue());

                menu("Percentage_Mode").doClick();
                assertFalse(table.isCellEditable(1, 2));
                assertTrue(table.isCellEditable(1, 3));
                table.setValueAt("12,5", 1, 3);
                assertEquals(12.5f, table.model.getRow(1).getPercentAmount(), 0.001f);
            }
        });

        // No keeps the points; Yes clears them all.
        Dialogs.later(new Runnable() {
            public void run() {
                button("Clears_the_Points_Amount_column_for_the_entire_table.").doClick();
            }
        });
        assertEquals(M.getString("not_undoable_action_confirmation"), Dialogs.answer("no", 5000));
        flush();
        assertEquals(10, table.model.getRow(1).getPointsAmount().intValue());
        Dialogs.later(new Runnable() {
            public void run() {
                menu("Clear_Points").doClick();
            }
        });
        Dialogs.answer("yes", 5000);
        flush();
        BehindTrialCheck.onEdt(new Runnable() {
            public void run() {
                assertEquals(0, table.model.computeTotal());
                assertEquals(3, table.getRowCount());
                assertEquals("0", frame.descriptionPanel.pointsField.getText());
            }
        });
    }

    /** Job 10: the one-click preference decides how many clicks on a points cell count a point. */
    @Test(timeout = 30000)
    public void oneClickPreferenceCountsWithOneClick() throws Exception {
        try {
            setOneClick(true, M.getString("OK"));
            assertTrue(UserPreferences.getInstance().isOneClick());
            BehindTrialCheck.onEdt(new Runnable() {
                public void run() {
                    click(0, 2, 1);
                    assertEquals(4, table.model.getRow(0).getPointsAmount().intValue());
                }
            });
            // Cancel keeps the stored setting.
            setOneClick(false, M.getString("Cancel"));
            assertTrue(UserPreferences.getInstance().isOneClick());
            setOneClick(false, M.getString("OK"));
            BehindTrialCheck.onEdt(new Runnable() {
                public void run() {
                    click(0, 2, 1);
                    assertEquals(4, table.model.getRow(0).getPointsAmount().intValue());
                    click(0, 2, 2);
                    assertEquals(5, table.model.getRow(0).getPointsAmount().intValue());
                    assertEquals("8", frame.descriptionPanel.pointsField.getText());
                }
            });
        } finally {
            UserPreferences.getInstance().setOneClick(false);
        }
    }

    private void setOneClick(final boolean on, String buttonText) throws Exception {
        Dialogs.later(new Runnable() {
            public void run() {
                button("Configure_Preferences...").doClick();
            }
        });
        final PreferencesDialog dialog = Dialogs.waitFor(PreferencesDialog.class, 5000);
        BehindTrialCheck.onEdt(new Runnable() {
            public void run() {
                find(dialog, JCheckBox.class).setSelected(on);
            }
        });
        Dialogs.press(dialog, buttonText);
        flush();
    }

    /** Job 11: closing the window with a changed description asks to save; Cancel keeps it open. */
    @Test(timeout = 30000)
    public void closingAsksToSaveAndCancelKeepsTheWindow() throws Exception {
        Dialogs.later(new Runnable() {
            public void run() {
                frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
            }
        });
        assertEquals(M.getString("Save_the_changes?"), Dialogs.answer("cancel", 5000));
        flush();
        assertTrue(frame.isShowing());
        assertFalse(DatabaseConnector.getCurrentAccess().getConnection().isClosed());
    }

    /**
     * Job 11: File > Exit, answered No to the save question, ends the program with the database
     * shut down (Derby removes its lock file then). Exit ends in System.exit, so it runs in a child
     * JVM with its own home.
     */
    @Test(timeout = 120000)
    public void exitAsksToSaveAndClosesTheDatabase() throws Exception {
        File home = new File(System.getProperty("user.home"), "exit-home");
        home.mkdirs();
        String output = ChildJvm.run(home, ModesJobsTest.class);
        assertTrue(output, output.contains("asked: " + new MessageBundleLoader().getBundle().getString("Save_the_changes?")));
        assertTrue(new File(home, "counterledge/counterdb/log").isDirectory());
        assertFalse(new File(home, "counterledge/counterdb/db.lck").exists());
    }

    /** The child JVM of the exit test: a counted point, then File > Exit, answered No. */
    public static void main(String[] args) throws Exception {
        final MainFrame frame = BehindTrialCheck.openMainFrame();
        BehindTrialCheck.onEdt(new Runnable() {
            public void run() {
                frame.descriptionPanel.pointTable.incrementConstituent("Quartz");
            }
        });
        Dialogs.later(new Runnable() {
            public void run() {
                Menus.item(frame, "Exit").doClick();
            }
        });
        System.out.println("asked: " + Dialogs.answer("no", 10000));
        Thread.sleep(30000);
        System.exit(3);
    }
}
