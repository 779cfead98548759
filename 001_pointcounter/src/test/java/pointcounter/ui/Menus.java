package pointcounter.ui;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * Finds the main window's menu items by their message key, and components inside a window by type,
 * for the tests of the Help menu's jobs.
 */
public final class Menus {

    private Menus() {
    }

    /** The menu item whose caption is the bundle's text for key. */
    public static JMenuItem item(MainFrame frame, String key) {
        String text = new MessageBundleLoader().getBundle().getString(key);
        JMenuBar bar = frame.getJMenuBar();
        for (int m = 0; m < bar.getMenuCount(); m++) {
            JMenu menu = bar.getMenu(m);
            for (int i = 0; i < menu.getItemCount(); i++) {
                if (menu.getItem(i) != null && text.equals(menu.getItem(i).getText())) {
                    return menu.getItem(i);
                }
            }
        }
        throw new AssertionError("no menu item " + key);
    }

    /** The n-th component of the given type under c (depth first), or null. */
    public static <T extends Component> T find(Container c, Class<T> type, int n) {
        int[] left = {n};
        return find(c, type, left);
    }

    private static <T extends Component> T find(Container c, Class<T> type, int[] left) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child) && left[0]-- == 0) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T found = find((Container) child, type, left);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
