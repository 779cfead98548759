/*
 * Applies a Swing look and feel to the whole application, choosing between Metal and the Windows
 * look and feel from the argument and the running platform. configure is the only public entry
 * point; it turns on text antialiasing and then hands off to one of two private setup methods,
 * each of which installs the look and feel and then overrides entries in the shared UIManager
 * defaults. Because those defaults are global, configure should run before any component is
 * created.
 */
package com.ixtedor.common.swing;

import com.ixtedor.common.util.SystemHelper;
import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.awt.Font;

import javax.swing.LookAndFeel;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.EtchedBorder;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class LFStandard {

    /** Default text font */
    private static Font DEFAULT_TEXT_FONT = new Font("Dialog", Font.PLAIN, 12);

    /**
     * Configure the application to use the specified look and feel. Or the default one if not specified
     * 
     * @param laf
     *            The look and feel to be used.
     */
    public static void configure(LookAndFeel laf) {
        // Antialiased text is requested through a system property, which Swing reads when it sets
        // up text rendering.
        System.setProperty("swing.aatext", "true");
        if (laf == null) {
            LFStandard.configureMetalLookAndFeel();
        } else if (SystemHelper.isWindows() && laf.getClass().equals(WindowsLookAndFeel.class)) {
            try {
                LFStandard.configureWindowsLookAndFeel();
            } catch (UnsupportedLookAndFeelException ex) {
                // When the Windows look and feel cannot be installed, Metal is used instead so the
                // application still gets a configured look.
                LFStandard.configureMetalLookAndFeel();
            }
        } else if (laf.getClass().equals(MetalLookAndFeel.class)) {
            LFStandard.configureMetalLookAndFeel();
        }
    }

    /**
     * Configure Metal look and feel.
     */
    private static void configureMetalLookAndFeel() {
        // Placed in UIManager before Metal is installed, so Metal uses plain rather than bold
        // fonts for its controls.
        UIManager.put("swing.boldMetal", Boolean.FALSE);
        try {
            UIManager.setLookAndFeel(new MetalLookAndFeel());
            UIDefaults defaults = UIManager.getDefaults();
            defaults.put("TitledBorder.border", new EtchedBorder(EtchedBorder.RAISED));
        } catch (UnsupportedLookAndFeelException ex) {
            // A failure to install Metal is rethrown unchecked, since there is no further
            // fallback.
            throw new RuntimeException(ex);
        }
    }

    /**
     * Configure Windows look and feel.
     */
    private static void configureWindowsLookAndFeel() throws UnsupportedLookAndFeelException {
        UIManager.setLookAndFeel(new WindowsLookAndFeel());
        Font defaultFont = UIManager.getDefaults().getFont("TextField.font");
        // Every listed font becomes one point larger than the Windows text field font, for example
        // 11 becomes 12; menus below get one more point, giving 13.
        defaultFont = defaultFont.deriveFont(defaultFont.getSize() + 1f);
        UIDefaults defaults = UIManager.getDefaults();
        defaults.put("Label.font", defaultFont);
        defaults.put("TextArea.font", defaultFont);
        defaults.put("TextField.font", defaultFont);
        defaults.put("FormattedTextField.font", defaultFont);
        defaults.put("PasswordField.font", defaultFont);
        defaults.put("TitledBorder.font", defaultFont);
        defaults.put("CheckBox.font", defaultFont);
        defaults.put("ComboBox.font", defaultFont);
        defaults.put("RadioButton.font", defaultFont);
        defaults.put("List.font", defaultFont);
        defaults.put("Button.font", defaultFont);
        defaults.put("TabbedPane.font", defaultFont);
        defaults.put("ScrollPane.font", defaultFont);
        defaults.put("Table.font", defaultFont);
        defaults.put("TableHeader.font", defaultFont);
        defaults.put("Menu.font", defaultFont.deriveFont(defaultFont.getSize() + 1f));
        defaults.put("MenuItem.font", defaultFont.deriveFont(defaultFont.getSize() + 1f));
        defaults.put("Spinner.font", defaultFont);
        defaults.put("OptionPane.messageFont", defaultFont);
        defaults.put("OptionPane.buttonFont", defaultFont);
        defaults.put("InternalFrame.titleFont", defaultFont);
        // Text fields take the inactive background of formatted text fields, so both kinds look
        // the same when not editable.
        defaults.put("TextField.inactiveBackground", UIManager.getDefaults().getColor(
                "FormattedTextField.inactiveBackground"));
    }
}
