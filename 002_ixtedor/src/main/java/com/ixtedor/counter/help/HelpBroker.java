package com.ixtedor.counter.help;

import java.awt.Window;

import javax.help.DefaultHelpBroker;
import javax.help.HelpSet;
import javax.swing.ImageIcon;
import javax.swing.JFrame;

/**
 * Help broker of the Counter program. The help window gets the program's icon, set once when the
 * broker is built from its HelpSet.
 */
public class HelpBroker extends DefaultHelpBroker {

    public HelpBroker(HelpSet hs) {
        super(hs);
        applyWindowIcon();
    }

    private void applyWindowIcon() {
        // Initialised first so the help window exists; it must be a JFrame or the cast throws.
        initPresentation();
        Window w = getWindowPresentation().getHelpWindow();

        if (w != null) {
            ((JFrame) w).setIconImage(
                    new ImageIcon(
                            getClass().getResource("/com/ixtedor/counter/media/imgs/simple_counter16.gif")).getImage());
        }
    }
}
