package com.ixtedor.counter.gui;

import com.ixtedor.common.swing.BrowserLauncher;
import com.ixtedor.counter.config.UserConfig;
import com.ixtedor.counter.launcher.CounterLauncher;
import com.ixtedor.counter.validator.PointAddingStatusEnum;
import com.ixtedor.stage.StageStandIn;

import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The Counter program's jobs, as a new user does them: started by its launcher against a version 4
 * stage stand-in on a pseudo-terminal, then driven through its own buttons, menus and keys.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CounterJobsTest {

    /**
     * This is the look and feel's own OK text, so the button is found on option panes whatever the
     * language.
     */
    private static final String OK = UIManager.getString("OptionPane.okButtonText");
    private static StageStandIn stage;
    private static File home;
    private static FrmMain frame;

    @BeforeClass
    public static void start() throws Exception {
        Gui.firstRun();
        stage = StageStandIn.start(4);
        // Both streams are kept because starting the program may replace them, and job 1 expects
        // output.log in home. Restoring them keeps the test output on the console.
        PrintStream out = System.out, err = System.err;
        // on its own thread: without a stage the program shows its message and waits
        Thread launcher = new Thread(() -> CounterLauncher.main(new String[0]));
        // As a daemon, a launcher thread that is still waiting does not keep the JVM alive after
        // the tests.
        launcher.setDaemon(true);
        launcher.start();
        try {
            // Waits for the main window. The finally block restores the streams also when this
            // wait fails.
            frame = Gui.await(FrmMain.class);
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        home = Gui.home();
    }

    @AfterClass
    public static void stop() throws Exception {
        Gui.edt(frame::dispose);
        stage.stop();
    }

    /**
     * A component renamed in the program breaks these lookups by name.
     */
    private static List<JCounterButton> buttons() throws Exception {
        PnlAdvancedButtons panel = Gui.get(frame, "pnlElements");
        return panel.getButtons();
    }

    private static AbstractButton button(String name) throws Exception {
        return Gui.get(frame, name);
    }

    private static String total() throws Exception {
        return Gui.<JTextField>get(frame, "tfldPointsAmount").getText();
    }

    /** Clicks into the window, as a user does before typing. */
    private static void focus() throws Exception {
        // A real mouse click on the total field gives the frame keyboard focus, which the key
        // steps need.
        Gui.mouse(Gui.get(frame, "tfldPointsAmount"));
    }

    @Test
    public void job1StartFindsTheStageByItsProbeAndShowsTheMainWindow() throws Exception {
        assertTrue(frame.isShowing());
        // the probe, then the stage is sent home
        assertEquals(Arrays.asList("PSF", "PZF", "PSF"), stage.take());
        assertTrue(UIManager.getLookAndFeel() instanceof MetalLookAndFeel);
        assertTrue(new File(home, "output.log").isFile());
        // a first start copies the default button layout; its version 4 step list is offered
        assertEquals(UserConfig.getInstance().getElementNames().size(), buttons().size());
        assertTrue(UserConfig.getInstance().getElementNames().size() > 1);
        assertEquals(15, Gui.<JComboBox<?>>get(frame, "stepComboBox").getItemCount());
    }

    @Test
    public void job2CountAddsAPointAndMovesTheStageOneStep() throws Exception {
        JCounterButton first = buttons().get(0);
        AbstractButton counter = Gui.get(first, "btnCounter");
        // The first configured shortcut is stored as a key code string and belongs to the first
        // button.
        int key = Integer.parseInt(UserConfig.getInstance().getKeyStrokes().get(0));
        // Empties the frames recorded so far, so only this job's frames are compared.
        stage.take();
        Gui.click(counter);
        focus();
        Gui.keys(key);
        // One click and one key press each add a point. The total shows as four digits with
        // leading zeros, and one frame is sent per point.
        assertEquals(2, first.getPointsNumber());
        assertEquals("0002", total());
        assertEquals(Arrays.asList("PRX002000F", "PRX002000F"), stage.take());

        // Alt takes a point away, with the mouse or the key, and the stage stays
        Gui.mouse(counter, KeyEvent.VK_ALT);
        Gui.keys(KeyEvent.VK_ALT, key);
        assertEquals(0, first.getPointsNumber());
        assertEquals("0000", total());
        assertEquals(0, stage.take().size());

        // the expected total (100) takes the hundredth point and refuses the next one
        Gui.edt(() -> first.setPointsNumber(99));
        // 99 plus this click reaches 100. The next click is made with clickLater because the
        // warning it raises must be answered first.
        Gui.click(counter);
        Gui.clickLater(counter);
        JDialog warning = Gui.message();
        assertTrue(Gui.all(warning, javax.swing.JLabel.class).stream()
                .anyMatch(l -> PointAddingStatusEnum.TOTAL_POINTS_REACHED.getMessage().equals(l.getText())));
        Gui.click(Gui.button(warning, OK));
        assertEquals(100, first.getPointsNumber());
        // Only the click that reached 100 sent a frame; the refused click sent none.
        assertEquals(1, stage.take().size());
    }

    @Test
    public void job3NewCountResetsTheCountsAndHomesTheStage() throws Exception {
        // The first New clears any counts left by job 2.
        Gui.click(button("tbbNew"));
        Gui.click(Gui.get(buttons().get(1), "btnCounter"));
        stage.take();
        Gui.click(button("tbbNew"));
        for (JCounterButton b : buttons()) {
            assertEquals(0, b.getPointsNumber());
        }
        assertEquals("0000", total());
        // New after a count sends two frames and leaves the stage at position 0, 0.
        assertEquals(Arrays.asList("PZF", "PSF"), stage.take());
        assertArrayEquals(new int[] {0, 0}, stage.position());
    }

    @Test
    public void job4StageMovesFollowTheArrowsTheStepTheAxisAndTheKeypad() throws Exception {
        JComboBox<?> step = Gui.get(frame, "stepComboBox"), axle = Gui.get(frame, "axleComboBox");
        // The step is chosen by its text. At 0.5, every frame ends with the suffix that frames()
        // adds.
        Gui.edt(() -> step.setSelectedItem("0.5"));
        for (String arrow : new String[]{"backXForwardYButton", "backXYButton", "forwardXYButton",
                "forwardXBackYButton", "backXButton", "forwardYButton", "forwardXButton", "backYButton"}) {
            Gui.click(button(arrow));
        }
        // The four diagonal arrows send two frames each and the four straight ones send one,
        // twelve frames in all.
        assertEquals(frames("PRX PAY PRX PRY PAX PAY PRY PAX PRX PAY PAX PRY"), stage.take());

        // step over goes along the counting axis, Orientation turns it round, and axis y steps along y
        AbstractButton orientation = button("orientationButton");
        Gui.click(button("stepOverButton"));
        Gui.click(orientation);
        // An ImageIcon built from a resource has that resource's location as its description, so
        // the ending shows which arrow icon is current.
        assertTrue(((ImageIcon) orientation.getIcon()).getDescription().endsWith("/west16.gif"));
        Gui.click(button("stepOverButton"));
        Gui.edt(() -> axle.setSelectedItem("y"));
        Gui.click(button("stepOverButton"));
        // Three presses of step over send one frame each.
        assertEquals(frames("PRX PAX PAY"), stage.take());

        // the keypad moves the stage only while Keyboard is down
        if (!Toolkit.getDefaultToolkit().getLockingKeyState(KeyEvent.VK_NUM_LOCK)) {
            Gui.keys(KeyEvent.VK_NUM_LOCK);
        }
        focus();
        Gui.keys(KeyEvent.VK_NUMPAD8);
        assertEquals(0, stage.take().size());
        Gui.click(button("keyboardButton"));
        // Keypad 5 is skipped. The corner digits 1, 3, 7 and 9 send two frames each and the others
        // one, giving the twelve frames checked below.
        for (int k : new int[]{1, 2, 3, 4, 6, 7, 8, 9}) {
            Gui.keys(KeyEvent.VK_NUMPAD0 + k);
        }
        // Pressing Keyboard again turns keypad moves off before the frames are checked.
        Gui.click(button("keyboardButton"));
        assertEquals(frames("PAX PAY PAY PRX PAY PAX PRX PRY PAX PRY PRX PRY"), stage.take());
    }

    private static List<String> frames(String moves) {
        // For example, frames("PRX PAY") gives PRX001000F and PAY001000F.
        List<String> frames = new ArrayList<String>();
        for (String m : moves.split(" ")) {
            frames.add(m + "001000F");
        }
        return frames;
    }

    @Test
    public void job5OptionsAddEditReorderAndDeleteButtonsAndChooseTheLayout() throws Exception {
        // The list is copied because the program's list changes as buttons are added, and the copy
        // is compared at the end.
        List<String> names = new ArrayList<String>(UserConfig.getInstance().getElementNames());
        int n = names.size();
        Gui.clickLater(button("tbbConfig"));
        DiagConfig options = Gui.await(DiagConfig.class);
        PnlAdvancedElementConfig panel = Gui.get(options, "pnlConfig");
        JTable table = Gui.get(panel, "tblButtons");
        JTextField shortcut = Gui.get(panel, "tfldShortcut");
        JTextField name = Gui.get(panel, "tfldButtonName");
        Gui.edt(() -> name.setText("Opaque"));
        Gui.mouse(shortcut);
        // Q is refused because the first button already has it, so the field ends up holding only
        // Z.
        Gui.keys(KeyEvent.VK_Q);   // taken by the first button: refused
        Gui.keys(KeyEvent.VK_Z);
        assertEquals("Z", shortcut.getText());
        Gui.click(Gui.get(panel, "btnAdd"));
        // The new button is appended as row n, the last row.
        Gui.edt(() -> table.setRowSelectionInterval(n, n));
        Gui.clickLater(Gui.get(panel, "btnEdit"));
        JDialog edit = Gui.message();
        Gui.edt(() -> Gui.all(edit, JTextField.class).get(0).setText("Opaque grains"));
        Gui.click(Gui.button(edit, OK));
        // Moving up puts the button at row n - 1, so it is saved as number n, and the button that
        // was last becomes number n + 1.
        Gui.click(Gui.get(panel, "btnMoveUp"));
        Gui.click(Gui.get(options, "rbtnTransposed"));
        Gui.click(Gui.get(options, "btnOK"));

        Properties saved = new Properties();
        // Reads the configuration that OK wrote to the home folder.
        try (InputStream in = new FileInputStream(new File(home, "config.cfg"))) {
            saved.load(in);
        }
        assertEquals("Opaque grains", saved.getProperty("button.name.#" + n));
        assertEquals(names.get(n - 1), saved.getProperty("button.name.#" + (n + 1)));
        assertEquals("" + KeyEvent.VK_Z, saved.getProperty("button.keystroke.#" + n));
        assertEquals("Opaque grains", buttons().get(n - 1).getButtonText());
        assertEquals(EnumDataLayout.TRANSPOSED, ExportPreferences.getInstance().getDataLayout());
        focus();
        // Z now counts on the moved button at index n - 1.
        Gui.keys(KeyEvent.VK_Z);
        assertEquals(1, buttons().get(n - 1).getPointsNumber());

        // delete it again, and back to the plain layout
        Gui.clickLater(button("tbbConfig"));
        DiagConfig again = Gui.await(DiagConfig.class);
        PnlAdvancedElementConfig panel2 = Gui.get(again, "pnlConfig");
        JTable table2 = Gui.get(panel2, "tblButtons");
        Gui.edt(() -> table2.setRowSelectionInterval(n - 1, n - 1));
        Gui.clickLater(Gui.get(panel2, "btnDelete"));
        // Deleting asks for confirmation, which is answered with the look and feel's Yes text.
        Gui.click(Gui.button(Gui.message(), UIManager.getString("OptionPane.yesButtonText")));
        Gui.click(Gui.get(again, "rbtnNotTransposed"));
        Gui.click(Gui.get(again, "btnOK"));
        // After the delete, the names and the button count equal the copy taken at the start.
        assertEquals(names, UserConfig.getInstance().getElementNames());
        assertEquals(n, buttons().size());
        assertEquals(EnumDataLayout.NOT_TRANSPOSED, ExportPreferences.getInstance().getDataLayout());
    }

    @Test
    public void job6ExportXlsWritesTheCountsToASpreadsheet() throws Exception {
        // Resets the counts, so the sheet holds 2 points for the first button and 1 for the
        // second.
        Gui.click(button("tbbNew"));
        List<JCounterButton> b = buttons();
        Gui.click(Gui.get(b.get(0), "btnCounter"));
        Gui.click(Gui.get(b.get(0), "btnCounter"));
        Gui.click(Gui.get(b.get(1), "btnCounter"));
        File xls = new File("target/counts.xls").getAbsoluteFile();
        // The old file is deleted, so the file read below is the one this export writes.
        xls.delete();
        Gui.clickLater(button("expConfig"));
        JFileChooser chooser = Gui.all(Gui.await(JDialog.class), JFileChooser.class).get(0);
        Gui.edt(() -> {
            chooser.setSelectedFile(xls);
            chooser.approveSelection();
        });
        // An empty task on the event thread returns only after the events queued before it have
        // run, so the file is read after the approval has been handled.
        Gui.edt(() -> { });

        ResourceBundle texts = ResourceBundle.getBundle("com/endeeper/counter/i18n/MessagesBundle");
        Sheet sheet = Workbook.getWorkbook(xls).getSheet(0);
        assertEquals("counts", sheet.getName());
        assertEquals(texts.getString("Constituents"), sheet.getCell(0, 2).getContents());
        assertEquals(b.get(0).getButtonText(), sheet.getCell(0, 3).getContents());
        assertEquals("2", sheet.getCell(1, 3).getContents());
        // 2 of 3 points gives 66.67 and 1 of 3 gives 33.33, rounded to two decimals.
        assertEquals("66.67", sheet.getCell(2, 3).getContents());
        assertEquals("33.33", sheet.getCell(2, 4).getContents());
        assertEquals(texts.getString("Total_Points"), sheet.getCell(0, sheet.getRows() - 1).getContents());
        // The last row holds the total caption and the sum of the counts, 3.
        assertEquals("3", sheet.getCell(1, sheet.getRows() - 1).getContents());
    }

    @Test
    public void job7SystemLogSupportPageHelpAndAbout() throws Exception {
        Gui.clickLater(button("mnuLog"));
        DiagShowLog log = Gui.await(DiagShowLog.class);
        assertFalse(Gui.<JTextArea>get(log, "txtLog").getText().isEmpty());
        Gui.click(Gui.get(log, "btnClose"));
        assertFalse(log.isShowing());

        // the support page goes to the browser; a machine without one logs the address it was given
        List<String> failures = new ArrayList<String>();
        // Collects every message that the browser launcher's logger publishes while Mail is
        // pressed.
        Handler h = new Handler() {
            public void publish(LogRecord r) { failures.add(r.getMessage()); }
            public void flush() { }
            public void close() { }
        };
        Logger.getLogger(BrowserLauncher.class.getName()).addHandler(h);
        Gui.click(button("mnuMail"));
        Logger.getLogger(BrowserLauncher.class.getName()).removeHandler(h);
        // When nothing is logged, the loop checks nothing. Each logged message must end with the
        // support page's address.
        for (String f : failures) {
            assertTrue(f, f.endsWith("http://www.support.example/contact"));
        }

        // Help is opened once from the menu and once with F1. Each help window is found by its
        // title and disposed.
        Gui.click(button("mnuHelpContent"));
        JFrame help = Gui.await(JFrame.class, f -> f.getTitle().contains("Help"));
        Gui.edt(help::dispose);
        focus();
        Gui.keys(KeyEvent.VK_F1);
        Gui.edt(Gui.await(JFrame.class, f -> f.getTitle().contains("Help"))::dispose);

        Gui.clickLater(button("mnuAbout"));
        DialogAboutGUI about = Gui.await(DialogAboutGUI.class);
        Gui.click(Gui.get(about, "btnClose"));
        assertFalse(about.isShowing());
    }
}
