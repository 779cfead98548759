package com.ixtedor.counter.gui;

import com.ixtedor.common.security.SessionManagement;
import com.ixtedor.counter.config.SystemConfig;
import com.ixtedor.counter.config.UserConfig;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** Drives the program's windows as a user does: its own buttons, and real keys and clicks. */
final class Gui {

    private static Robot robot;

    private Gui() {
    }

    /** A new user's first start: no config.cfg yet, and the default spreadsheet layout. */
    static void firstRun() throws Exception {
        for (File versionHome : new File(System.getProperty("user.home")).listFiles()) {
            new File(versionHome, "config.cfg").delete();
        }
        Field instance = UserConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ExportPreferences.getInstance().restoreDefault();
    }

    /** The folder of the program's own files, as the running program names it. */
    static File home() {
        UUID session = SessionManagement.getInstance().getClientCurrentSessionUUID();
        return new File(SystemConfig.getInstance(session).getUserVersionHome());
    }

    static void edt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    /** Clicks a button whose action opens a modal window, so the caller can answer it. */
    static void clickLater(AbstractButton b) {
        SwingUtilities.invokeLater(b::doClick);
    }

    /** Clicks a button; a modal window it closes lets its opener finish before this returns. */
    static void click(AbstractButton b) throws Exception {
        edt(b::doClick);
        edt(() -> { });
    }

    @SuppressWarnings("unchecked")
    static <T> T get(Object o, String field) throws Exception {
        for (Class<?> c = o.getClass(); ; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(field);
                f.setAccessible(true);
                return (T) f.get(o);
            } catch (NoSuchFieldException e) {
                if (c.getSuperclass() == null) {
                    throw e;
                }
            }
        }
    }

    /** The first showing window of the type, waiting up to ten seconds. */
    static <T extends Window> T await(Class<T> type) throws Exception {
        return await(type, w -> true);
    }

    static <T extends Window> T await(Class<T> type, Predicate<T> which) throws Exception {
        for (int i = 0; i < 100; i++) {
            edt(() -> { });
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && type.isInstance(w) && which.test(type.cast(w))) {
                    return type.cast(w);
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** The message or question the program shows. */
    static JDialog message() throws Exception {
        return await(JDialog.class, d -> !all(d, JOptionPane.class).isEmpty());
    }

    static <T extends Component> List<T> all(Container c, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component x : c.getComponents()) {
            if (type.isInstance(x)) {
                found.add(type.cast(x));
            }
            if (x instanceof Container) {
                found.addAll(all((Container) x, type));
            }
        }
        return found;
    }

    /** The button with the text, e.g. the OK or Yes of a message. */
    static AbstractButton button(Container c, String text) {
        for (AbstractButton b : all(c, AbstractButton.class)) {
            if (text.equals(b.getText())) {
                return b;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /** A real mouse click, with the modifier keys held (e.g. VK_ALT). */
    static void mouse(Component c, int... keys) throws Exception {
        if (robot == null) {
            robot = new Robot();
        }
        Point p = c.getLocationOnScreen();
        robot.mouseMove(p.x + c.getWidth() / 2, p.y + c.getHeight() / 2);
        for (int k : keys) {
            robot.keyPress(k);
        }
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        for (int k : keys) {
            robot.keyRelease(k);
        }
        settle();
    }

    /** A real key press (the last code), with the ones before it held. */
    static void keys(int... codes) throws Exception {
        if (robot == null) {
            robot = new Robot();
        }
        for (int k : codes) {
            robot.keyPress(k);
        }
        for (int i = codes.length - 1; i >= 0; i--) {
            robot.keyRelease(codes[i]);
        }
        settle();
    }

    private static void settle() throws Exception {
        robot.delay(150);
        edt(() -> { });
    }
}
