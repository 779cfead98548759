/*
 * Loads the JavaHelp set pointcounter/help/SystemHelp.hs from the class loader on first use and
 * attaches help to components through a shared HelpBrokerWithIcon. Both public methods initialise
 * lazily by checking helpBroker, so getInstance runs again only while helpBroker is still null.
 */
package pointcounter.ui;

import java.awt.Component;
import java.net.URL;

import javax.help.HelpSet;

public class HelpManager {

    private static HelpManager instance;
    private static HelpSet helpSet;
    private static HelpBrokerWithIcon helpBroker;

    private HelpManager() {
    }

    private void initHelpSet() {
        ClassLoader loader = getClass().getClassLoader();

        // If the help set cannot be found or read, the error is printed and the broker is still
        // built with helpSet as it stands, which is null after a first failure.
        try {
            URL url = HelpSet.findHelpSet(loader, "pointcounter/help/SystemHelp.hs");
            helpSet = new HelpSet(loader, url);
        } catch (Exception ee) {
            System.out.println("Help Set " + ee.getMessage());
            System.out.println("Help Set " + "pointcounter/help/SystemHelp.hs" + " not found");
            ee.printStackTrace();
        }

        helpBroker = new HelpBrokerWithIcon(helpSet);

    }

    /**
     * Builds a fresh instance on every call; callers guard it with the helpBroker check.
     */
    private static HelpManager getInstance() {

        instance = new HelpManager();
        instance.initHelpSet();

        return instance;
    }

    public static void enableHelpKey(Component component, String id) {

        if (helpBroker == null) {
            getInstance();
        }
        helpBroker.enableHelpKey(component, id, helpSet);
    }

    public static void enableHelpOnButton(Component component, String id) {
        if (helpBroker == null) {
            getInstance();
        }
        helpBroker.enableHelpOnButton(component, id, helpSet);
    }
}
