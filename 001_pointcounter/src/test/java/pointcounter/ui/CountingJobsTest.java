package pointcounter.ui;

import java.awt.event.KeyEvent;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.MenuSelectionManager;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Jobs 4 and 5 of the composition window: counting points with the shortcut keys and the mouse,
 * adding constituents from the Insert menu and the toolbar popup, and configuring the keys.
 */
public class CountingJobsTest extends CompositionFixture {

    /**
     * Job 4: a shortcut key and a double click on the points cell count a point, the Insert menu
     * and the Insert button add constituents, and no point is counted past the expected total.
     */
    @Test(timeout = 30000)
    public void countsWithKeysAndMouseUpToTheExpectedTotal() throws Exception {
        countWithShortcutKeys();
        BehindTrialCheck.onEdt(new Runnable() {
            public void run() {
                table.getKeyMap().addShortcut('Q', "Quartz");
                press(table, KeyEvent.VK_Q, 'q');
                assertEquals(4, table.model.getRow(0).getPointsAmount().intValue());
                click(1, 2, 2);
                assertEquals(3, table.model.getRow(1).getPointsAmount().intValue());
                assertEquals("8", frame.descriptionPanel.pointsField.getText());
                assertEquals(50f, table.model.getRow(0).getPercentAmount(), 0.01f);

                JMenu insert = topMenu("Insert");
                insert.setSelected(true);
                JMenu constituents = (JMenu) insert.getMenuComponent(0);
                insert.setSelected(false);
                assertEquals(M.getString("<Empty>"), constituents.getItem(0).getText());
                constituents.getItem(0).doClick();
                assertEquals(4, table.getRowCount());
                assertEquals("", table.model.getRow(3).getElementName());

                button("Adds_a_new_line_to_the_table.").doClick();
                JPopupMenu popup = (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
                JMenu names = (JMenu) popup.getComponent(0);
                String last = names.getItem(names.getItemCount() - 1).getText();
                names.getItem(names.getItemCount() - 1).doClick();
                MenuSelectionManager.defaultManager().clearSelectedPath();
                assertEquals(5, table.getRowCount());
                assertEquals(last, table.model.getRow(4).getElementName());

                // With 100 points expected, the 101st is refused by key and by mouse.
                find(frame.descriptionPanel, JComboBox.class).setSelectedItem("100");
                while (table.model.computeTotal() < 100) {
                    press(table, KeyEvent.VK_Q, 'q');
                }
                press(table, KeyEvent.VK_Q, 'q');
                click(1, 2, 2);
                assertEquals(100, table.model.computeTotal());
                assertEquals("100", frame.descriptionPanel.pointsField.getText());
                assertEquals(M.getString("The_score_of_points_for_this_description_is_complete."), status());
            }
        });
    }

    /**
     * Job 5: keys set in the Keyboard Shortcuts dialog count at once and after a restart; a quote
     * typed into a constituent name is refused.
     */
    @Test(timeout = 30000)
    public void configuredKeysCountAtOnceAndAfterARestart() throws Exception {
        countWithShortcutKeys();
        Dialogs.later(new Runnable() {
            public void run() {
                menu("Keyboard_Shortcuts").doClick();
            }
        });
        final ShortcutConfigDialog dialog = Dialogs.waitFor(ShortcutConfigDialog.class, 5000);
        final JTextField key1 = Menus.find(dialog, JTextField.class, 0);
        final JTextField name1 = Menus.find(dialog, JTextField.class, 1);
        final JTextField key2 = Menus.find(dialog, JTextField.class, 2);
        final JTextField name2 = Menus.find(dialog, JTextField.class, 3);
        final JTextField test = Menus.find(dialog, JTextField.class, 14);
        BehindTrialCheck.onEdt(new Runnable() {
            public void run() {
                dialog.clearFields(null);
                type(key1, "l");
                type(name1, "Lithic");
                type(key2, "k");
                name2.setText("K-feldspar");
                type(name2, "'");
                assertEquals("K-feldspar", name2.getText());
                assertEquals(M.getString("Quoting_character_forbidden"), Menus.find(dialog, JLabel.class, 3).getText());
                type(test, "L");
                assertEquals("L = Lithic", test.getText());
            }
        });
        Dialogs.press(dialog, M.getString("Save"));
        flush();
        assertFalse(dialog.isShowing());
        BehindTrialCheck.onEdt(new Runnable() {
            public void run() {
                press(table, KeyEvent.VK_L, 'l');
                assertEquals(2, table.model.getRow(2).getPointsAmount().intValue());
                press(table, KeyEvent.VK_K, 'k');
                assertEquals("K-feldspar", table.model.getRow(3).getElementName());
                assertEquals(1, table.model.getRow(3).getPointsAmount().intValue());
                frame.setModified(false);
                frame.dispose();
            }
        });
        // A new window reads the stored keys.
        frame = BehindTrialCheck.openMainFrame();
        table = frame.descriptionPanel.pointTable;
        BehindTrialCheck.onEdt(new Runnable() {
            public void run() {
                press(table, KeyEvent.VK_K, 'k');
                press(table, KeyEvent.VK_L, 'l');
                assertEquals("K-feldspar Lithic", names());
            }
        });
    }

    /** Turns on counting with the shortcut keys from the Composition menu, if another test left it off. */
    private void countWithShortcutKeys() throws Exception {
        final JCheckBoxMenuItem realTime = (JCheckBoxMenuItem) menu("Real_Time_Counting");
        BehindTrialCheck.onEdt(new Runnable() {
            public void run() {
                if (!realTime.isSelected()) {
                    realTime.doClick();
                }
            }
        });
    }

    private JMenu topMenu(String key) {
        JMenuBar bar = frame.getJMenuBar();
        for (int i = 0; i < bar.getMenuCount(); i++) {
            if (M.getString(key).equals(bar.getMenu(i).getText())) {
                return bar.getMenu(i);
            }
        }
        throw new AssertionError("no menu " + key);
    }
}
