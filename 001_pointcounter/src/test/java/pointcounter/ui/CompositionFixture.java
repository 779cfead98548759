/*
 * Base for the composition-window job tests. Before each test it opens a main window, loads the
 * message bundle into the shared static M and counts six points over three constituents. After
 * each test it clears the modified flag and disposes the window. Subclasses find widgets by their
 * resource texts, menu items by key and buttons by tooltip. Input is simulated by redispatching
 * key events through the focus manager or dispatching mouse events at a cell's centre. select,
 * key, mouse, click and names do not switch threads, so tests call them inside an onEdt task,
 * while waitForStatus and flush run on the test thread and reach the event thread themselves.
 */
package pointcounter.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;

import com.ixtedor.common.swing.JStatusBar;

import org.junit.After;
import org.junit.Before;

import static org.junit.Assert.assertEquals;

/**
 * The main window behind the trial check with a description of three counted constituents, and
 * the means the job tests use to work it as a user would: menu items, the composition window's
 * buttons, keys and mouse on the table, and the status bar.
 */
public abstract class CompositionFixture {

    /**
     * Static and reloaded at every setup, so static helpers and subclasses read the same bundle.
     */
    static ResourceBundle M;

    MainFrame frame;
    CompositionTable table;

    @Before
    public void open() throws Exception {
        frame = BehindTrialCheck.openMainFrame();
        table = frame.descriptionPanel.pointTable;
        M = new MessageBundleLoader().getBundle();
        // Quartz 3, Feldspar 2, Lithic 1, counted as with the shortcut keys.
        BehindTrialCheck.onEdt(new Runnable() {
            public void run() {
                // The subclasses rely on rows 0, 1 and 2 holding these constituents in this order.
                for (String name : new String[]{"Quartz", "Quartz", "Quartz", "Feldspar", "Feldspar", "Lithic"}) {
                    table.incrementConstituent(name);
                }
            }
        });
    }

    @After
    public void close() throws Exception {
        BehindTrialCheck.onEdt(new Runnable() {
            public void run() {
                frame.setModified(false);
                frame.dispose();
            }
        });
    }

    JMenuItem menu(String key) {
        return Menus.item(frame, key);
    }

    /** A button of the composition window, found by its tooltip. */
    AbstractButton button(String tooltipKey) {
        AbstractButton b = findButton(frame.descriptionPanel, M.getString(tooltipKey));
        if (b == null) {
            throw new AssertionError("no button " + tooltipKey);
        }
        return b;
    }

    /**
     * Depth-first search in component order in which the first match wins; a button with a null
     * tooltip never matches, and null comes back when nothing matches.
     */
    static AbstractButton findButton(Container c, String tooltip) {
        for (Component child : c.getComponents()) {
            if (child instanceof AbstractButton && tooltip.equals(((AbstractButton) child).getToolTipText())) {
                return (AbstractButton) child;
            }
            if (child instanceof Container) {
                AbstractButton b = findButton((Container) child, tooltip);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    static <T extends Component> T find(Container c, Class<T> type) {
        return Menus.find(c, type, 0);
    }

    /** Waits for the status bar to show the text, then clears it. */
    void waitForStatus(String text) throws Exception {
        // Polls every 50 ms for up to 20 s; on timeout assertEquals reports the last text seen.
        // Clearing afterwards keeps a later wait for the same text from matching this old message.
        long end = System.currentTimeMillis() + 20000;
        while (!text.equals(status()) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals(text, status());
        BehindTrialCheck.onEdt(new Runnable() {
            public void run() {
                frame.showStatus("", 1);
            }
        });
    }

    String status() {
        // The first JStatusBar found in the content pane.
        return find(frame.getContentPane(), JStatusBar.class).getText();
    }

    String names() {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < table.getRowCount(); i++) {
            // Space-separated names in row order, for example "Quartz Feldspar Lithic"; empty when
            // the table has no rows.
            s.append(i > 0 ? " " : "").append(table.model.getRow(i).getElementName());
        }
        return s.toString();
    }

    void select(int row) {
        // With toggle and extend both false, the given row replaces any earlier selection.
        table.changeSelection(row, 1, false, false);
    }

    void key(int code, int modifiers) {
        // Redispatching delivers the key press to the table's handlers without the window needing
        // real keyboard focus.
        KeyboardFocusManager.getCurrentKeyboardFocusManager().redispatchEvent(table,
                new KeyEvent(table, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), modifiers, code, KeyEvent.CHAR_UNDEFINED));
    }

    /**
     * Typed events carry VK_UNDEFINED as key code and the character itself, one event per
     * character.
     */
    static void type(Component c, String s) {
        for (char ch : s.toCharArray()) {
            KeyboardFocusManager.getCurrentKeyboardFocusManager().redispatchEvent(c,
                    new KeyEvent(c, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, ch));
        }
    }

    /**
     * A press followed by the matching typed event, covering handlers that listen for either kind.
     */
    static void press(Component c, int code, char ch) {
        KeyboardFocusManager.getCurrentKeyboardFocusManager().redispatchEvent(c,
                new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, code, ch));
        type(c, String.valueOf(ch));
    }

    void mouse(int id, Rectangle cell) {
        // Pressed and dragged events carry the button-1 down mask, while released carries none;
        // the point is the cell centre, so a cell at x 100 and 80 wide gives x 140.
        table.dispatchEvent(new MouseEvent(table, id, System.currentTimeMillis(),
                id == MouseEvent.MOUSE_RELEASED ? 0 : InputEvent.BUTTON1_DOWN_MASK,
                cell.x + cell.width / 2, cell.y + cell.height / 2, 1, false, MouseEvent.BUTTON1));
    }

    /** A left click with the given click count on a cell of the table. */
    void click(int row, int column, int count) {
        // includeSpacing true measures the cell with its grid spacing, so the centre used below is
        // that of the full cell.
        Rectangle cell = table.getCellRect(row, column, true);
        table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                cell.x + cell.width / 2, cell.y + cell.height / 2, count, false, MouseEvent.BUTTON1));
    }

    /**
     * The empty task returns only after every event queued before it has run.
     */
    static void flush() throws Exception {
        BehindTrialCheck.onEdt(new Runnable() {
            public void run() {
            }
        });
    }
}
