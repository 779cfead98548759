package pointcounter.ui;

import com.ixtedor.common.swing.JStatusBar;
import com.ixtedor.geo.model.datamodel.ThinPoint;
import com.ixtedor.gui.i18n.I18NProviderGUI;
import com.ixtedor.stage.StageStandIn;
import com.ixtedor.stage.common.messages.I18NProviderStage;
import com.ixtedor.stage.gui.ModeSelectionDialog;

import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.RandomAccessFile;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.concurrent.Callable;
import java.util.prefs.Preferences;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

import static pointcounter.ui.BehindTrialCheck.waitFor;

/**
 * The main window behind the trial check with the stage stand-in on the serial link, for the tests
 * of job 12 (the stage windows and their pictures), and the means they use to work the windows as a
 * user would.
 */
public abstract class StageFixture {

    /**
     * Shared by every test of a class: started before the first and stopped after the last, so its
     * position carries over between tests.
     */
    static StageStandIn stage;
    /**
     * frame and composition are replaced before each test; composition is always frame's
     * description panel.
     */
    MainFrame frame;
    CompositionFrame composition;

    @BeforeClass
    public static void startStage() throws Exception {
        stage = StageStandIn.start(4);
    }

    @AfterClass
    public static void stopStage() throws Exception {
        stage.stop();
    }

    @Before
    public void open() throws Exception {
        // Dropping the stored MODE entry stops the mode dialog from offering a choice remembered
        // by an earlier test.
        Preferences.userNodeForPackage(ModeSelectionDialog.class).remove("MODE");
        frame = BehindTrialCheck.openMainFrame();
        composition = frame.descriptionPanel;
    }

    @After
    public void close() throws Exception {
        BehindTrialCheck.onEdt(new Runnable() {
            public void run() {
                frame.setModified(false);
                composition.releaseStage();
                frame.dispose();
            }
        });
    }

    /** A text of the stage windows. */
    static String text(String key) {
        // Stage window texts come from the stage bundle, while panelText reads the picture panel's
        // bundle; using the wrong one fails to match the button text.
        return I18NProviderStage.getInstance().getBundle().getString(key);
    }

    /** A text of the picture panel. */
    static String panelText(String key) {
        return I18NProviderGUI.getInstance().getBundle().getString(key);
    }

    /** Presses the Stage menu's Initiate item and returns the mode dialog it shows. */
    ModeSelectionDialog initiate() throws Exception {
        // The click is handed to Dialogs.later so this thread is free to wait, with a limit of
        // 5000, for the mode dialog to appear.
        Dialogs.later(new Runnable() {
            public void run() {
                frame.initiateItem.doClick();
            }
        });
        return Dialogs.waitFor(ModeSelectionDialog.class, 5000);
    }

    /** Initiate, the given mode chosen in the mode dialog, and its stage window open. */
    void openStageWindow(String modeKey) throws Exception {
        ModeSelectionDialog modes = initiate();
        click(radio(modes, modeKey));
        Dialogs.press(modes, "OK");
        waitForStage();
    }

    /**
     * Polls until the description panel reports its stage in use, which is when the chosen stage
     * window is open.
     */
    void waitForStage() throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return composition.isStageInUse();
            }
        });
    }

    Callable<Boolean> received(final String frame) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return stage.received(frame);
            }
        };
    }

    static void click(final AbstractButton button) throws Exception {
        BehindTrialCheck.onEdt(new Runnable() {
            public void run() {
                button.doClick();
            }
        });
    }

    /** Complete Way, walked automatically: the stage replays the recorded path to its last point. */
    static void replayPath(final Container stageWindow) throws Exception {
        // Complete Way asks a question that is answered No; the button turning disabled is taken
        // as the end of the replay.
        Dialogs.press(stageWindow, text("Complete_Way"));
        Dialogs.answer("no", 5000);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !button(stageWindow, text("Complete_Way")).isEnabled();
            }
        });
    }

    /** Puts x and y in the Go panel's two fields. */
    static void type(final Container goPanel, final String x, final String y) throws Exception {
        BehindTrialCheck.onEdt(new Runnable() {
            public void run() {
                // The first text field found is the X field and the second the Y field.
                Menus.find(goPanel, JTextField.class, 0).setText(x);
                Menus.find(goPanel, JTextField.class, 1).setText(y);
            }
        });
    }

    /**
     * Walks the buttons by index until one's text matches; when Menus.find runs out it returns
     * null, which ends the loop with null. A button with null text never matches, because equals
     * is called on the searched text.
     */
    static AbstractButton button(Container c, String text) {
        for (int i = 0; ; i++) {
            AbstractButton b = Menus.find(c, AbstractButton.class, i);
            if (b == null || text.equals(b.getText())) {
                return b;
            }
        }
    }

    /** The arrow button (no text) showing the given icon file. */
    static AbstractButton arrow(Container c, String icon) {
        // Matches a button with null or empty text whose ImageIcon description ends with
        // /image/media/ plus the file name, e.g. east.gif. String.valueOf turns a null description
        // into "null", which does not match.
        for (int i = 0; ; i++) {
            AbstractButton b = Menus.find(c, AbstractButton.class, i);
            if (b == null || (b.getText() == null || b.getText().length() == 0) && b.getIcon() instanceof ImageIcon
                    && String.valueOf(((ImageIcon) b.getIcon()).getDescription()).endsWith("/image/media/" + icon)) {
                return b;
            }
        }
    }

    static JRadioButton radio(Container c, String key) {
        for (int i = 0; ; i++) {
            JRadioButton b = Menus.find(c, JRadioButton.class, i);
            // Compared with the stage bundle's text for the key, so the radio is found in whatever
            // language the bundle provides.
            if (b == null || b.getText().equals(text(key))) {
                return b;
            }
        }
    }

    /**
     * All names are counted in one runnable in the given order, and a repeated name counts twice:
     * Quartz, Quartz, Feldspar gives Quartz 2 and Feldspar 1.
     */
    void count(final String... names) throws Exception {
        BehindTrialCheck.onEdt(new Runnable() {
            public void run() {
                for (String name : names) {
                    composition.pointTable.incrementConstituent(name);
                }
            }
        });
    }

    void selectRow(final int row) throws Exception {
        BehindTrialCheck.onEdt(new Runnable() {
            public void run() {
                // Selects the row at column 1, replacing any earlier selection because both toggle
                // and extend are false.
                composition.pointTable.changeSelection(row, 1, false, false);
            }
        });
    }

    /**
     * The text of the first status bar in the main window's content pane.
     */
    String status() {
        return Menus.find(frame.getContentPane(), JStatusBar.class, 0).getText();
    }

    /**
     * Binds the one placeholder to the description ID and reads the first column of the first row;
     * a COUNT query always yields one row. The statement is closed in finally even when the query
     * fails.
     */
    static int count(String sql, double id) throws Exception {
        PreparedStatement st = DatabaseConnector.getCurrentAccess().getConnection().prepareStatement(sql);
        try {
            st.setDouble(1, id);
            ResultSet rs = st.executeQuery();
            rs.next();
            return rs.getInt(1);
        } finally {
            st.close();
        }
    }

    /** Clicks a point of the printed rows in the stage window's list, which moves the stage there. */
    static void selectPoint(final Container stageWindow, final int index) throws Exception {
        BehindTrialCheck.onEdt(new Runnable() {
            public void run() {
                JList list = null;
                // Skips lists that are empty or whose first element is not a ThinPoint, and stops
                // at the first list of stage points.
                for (int i = 0; list == null; i++) {
                    JList l = Menus.find(stageWindow, JList.class, i);
                    if (l.getModel().getSize() > 0 && l.getModel().getElementAt(0) instanceof ThinPoint) {
                        list = l;
                    }
                }
                list.setSelectedIndex(index);
                // setSelectedIndex alone fires no mouse handler, so a single click at (5, 5) is
                // delivered directly to every listener of the list to trigger the move.
                MouseEvent click = new MouseEvent(list, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                        5, 5, 1, false);
                for (MouseListener listener : list.getMouseListeners()) {
                    listener.mouseClicked(click);
                }
            }
        });
    }

    /**
     * Reads the button anew on each poll, so a button the panel replaces is still found.
     */
    static Callable<Boolean> enabled(final Container c, final String key) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return button(c, panelText(key)).isEnabled();
            }
        };
    }

    /**
     * True once the panel's first text field shows exactly the given value.
     */
    static Callable<Boolean> field(final Container c, final String value) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return value.equals(Menus.find(c, JTextField.class, 0).getText());
            }
        };
    }

    /** Types the answer into the input box that is showing and presses OK. */
    static void answerInput(final String value) throws Exception {
        // Waits up to 5000 for a JOptionPane in any open window, types into its first text field,
        // then presses the pane's OK.
        final JOptionPane pane = Dialogs.waitForPart(JOptionPane.class, 5000);
        BehindTrialCheck.onEdt(new Runnable() {
            public void run() {
                Menus.find(pane, JTextField.class, 0).setText(value);
            }
        });
        Dialogs.press(pane, "OK");
    }

    static File picture(String name, Color colour) throws Exception {
        // 64 by 48 pixels in a single colour; PictureJobsTest checks the exported width against
        // this 64.
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(colour);
        g.fillRect(0, 0, 64, 48);
        g.dispose();
        // Written under target as name.png; a later call with the same name overwrites the file.
        File file = new File("target/" + name + ".png").getAbsoluteFile();
        ImageIO.write(image, "png", file);
        return file;
    }

    /** A file over the panel's 2 MB limit. */
    static File oversized() throws Exception {
        File file = new File("target/oversized.png").getAbsoluteFile();
        RandomAccessFile f = new RandomAccessFile(file, "rw");
        // 2,200,000 bytes is above 2 MB whether that is counted as 2,000,000 or 2,097,152 bytes;
        // only the length matters for the size refusal the picture test expects.
        f.setLength(2200000L);
        f.close();
        return file;
    }
}
