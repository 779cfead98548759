/*
 * Extends the JavaHelp DefaultHelpBroker so that, when it is built with a HelpSet, its help window
 * gets an icon loaded from a GIF on the classpath; the no-argument constructor keeps the default
 * icon.
 */
package pointcounter.ui;

import java.awt.Window;

import javax.help.DefaultHelpBroker;
import javax.help.HelpSet;
import javax.swing.ImageIcon;
import javax.swing.JFrame;

public class HelpBrokerWithIcon extends DefaultHelpBroker {
    public HelpBrokerWithIcon() {
    }

    public HelpBrokerWithIcon(HelpSet hs) {
        super(hs);
        applyWindowIcon();
    }

    /**
     * initPresentation runs first so that the window presentation exists. A null window leaves the
     * icon unchanged.
     */
    private void applyWindowIcon() {
        initPresentation();
        Window w = getWindowPresentation().getHelpWindow();

        if (w != null) {
            ((JFrame) w).setIconImage(
                    new ImageIcon(
                            getClass().getResource("/media/imgs/counterledge16.gif")).getImage());
        }
    }
}
