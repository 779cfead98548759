package pointcounter.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * Finds the dialogs the program shows during a test and presses their buttons, as a user would.
 * Modal dialogs must be opened with EventQueue.invokeLater, so the test thread stays free to
 * answer them.
 */
public final class Dialogs {

    private Dialogs() {
    }

    /** Waits until a window of the given type is showing and returns it. */
    public static <T extends Window> T waitFor(Class<T> type, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    settle();
                    return type.cast(w);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName() + " showing after " + timeoutMs + " ms");
    }

    /** Presses, on the event thread, the first button under c whose text is text. */
    public static void press(Container c, final String text) throws Exception {
        final AbstractButton button = find(c, AbstractButton.class, text);
        if (button == null) {
            throw new AssertionError("no button '" + text + "'");
        }
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                button.doClick();
            }
        });
    }

    /**
     * Waits for a JOptionPane dialog, presses its button named by answer ("yes", "no", "ok" or
     * "cancel", in the look and feel's language) and returns the message it showed.
     */
    public static String answer(String answer, long timeoutMs) throws Exception {
        JOptionPane pane = waitForPart(JOptionPane.class, timeoutMs);
        press(pane, UIManager.getString("OptionPane." + answer + "ButtonText", pane.getLocale()));
        return String.valueOf(pane.getMessage());
    }

    /** Waits until a showing dialog holds a component of the given type and returns it. */
    public static <T extends Component> T waitForPart(Class<T> type, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            for (Window w : Window.getWindows()) {
                T part = w instanceof JDialog && w.isShowing() ? find((Container) w, type, null) : null;
                if (part != null) {
                    settle();
                    return part;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName() + " showing after " + timeoutMs + " ms");
    }

    /**
     * Lets a dialog that has just shown finish showing. A modal dialog is showing a moment before
     * its event loop starts, and a press handled in that moment hides it without ending the loop,
     * so the program would wait on a hidden dialog for ever.
     */
    private static void settle() throws InterruptedException {
        Thread.sleep(250);
        try {
            EventQueue.invokeAndWait(new Runnable() {
                public void run() {
                }
            });
        } catch (InvocationTargetException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs r on the event thread without waiting, for actions that open a modal dialog. */
    public static void later(Runnable r) {
        EventQueue.invokeLater(r);
    }

    private static <T extends Component> T find(Container c, Class<T> type, String text) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)
                    && (text == null || text.equals(((AbstractButton) child).getText()))) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T found = find((Container) child, type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
