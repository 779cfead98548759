/*
 * Modal dialog around a JColorChooser with restore-default, OK and cancel buttons. A caller sets
 * the starting color, shows the dialog, which blocks until it is disposed, then reads isAccepted,
 * isRestoreRequested and getColor. Showing it resets both flags, so each showing starts neither
 * accepted nor restore-requested. OK, cancel, restore and closing the window all end the dialog by
 * disposing it.
 */
package pointcounter.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

public class ColorChooserDialog
        extends JDialog
{
    /**
     * Set true only by confirm; cancel sets it false, and restore and closing the window leave it
     * false.
     */
    private boolean accepted = false;
    private JPanel buttonPanel;
    private JButton cancelButton;
    private JColorChooser colorChooser;
    private JButton okButton;
    private JButton restoreButton;
    /**
     * Set only by restoreDefaults; accepted stays false then, so callers must check this flag
     * separately.
     */
    private boolean restoreRequested = false;

    private ResourceBundle messages;
    private MessageBundleLoader bundleSource;

    public ColorChooserDialog(Frame frame)
    {
        // Passing true makes the dialog modal, so setVisible(true) returns only after it is hidden
        // or disposed.
        super(frame, true);
        bundleSource = new MessageBundleLoader();
        messages = bundleSource.getBundle();
        setTitle(messages.getString("CounterLEDGE"));
        initComponents();
        ColorChooserEscapeAction escapeAction = new ColorChooserEscapeAction(this);
        // Escape works from any focused child.
        KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);
        getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(keyStroke, "escape");
        getRootPane().getActionMap().put("escape", escapeAction);
    }

    private void initComponents()
    {
        this.colorChooser = new JColorChooser();
        this.buttonPanel = new JPanel();
        this.restoreButton = new JButton();
        this.okButton = new JButton();
        this.cancelButton = new JButton();

        // Closing the window leaves accepted false.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        getContentPane().add(this.colorChooser, BorderLayout.CENTER);

        this.buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        this.restoreButton.setText(this.messages.getString("Composition_Restore_Default"));
        this.restoreButton.addActionListener(new ColorChooserRestoreListener(this));

        this.buttonPanel.add(this.restoreButton);

        this.okButton.setText(this.messages.getString("OK"));
        this.okButton.setPreferredSize(new Dimension(71, 25));
        this.okButton.addActionListener(new ColorChooserOkListener(this));

        this.buttonPanel.add(this.okButton);

        this.cancelButton.setText(this.messages.getString("Cancel"));
        this.cancelButton.addActionListener(new ColorChooserCancelListener(this));

        this.buttonPanel.add(this.cancelButton);

        getContentPane().add(this.buttonPanel, BorderLayout.SOUTH);

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centers a fixed 462 by 293 window: on a 1920 by 1080 screen it is placed at 729, 393,
        // the odd half pixel dropped by integer division.
        setBounds((screenSize.width - 462) / 2, (screenSize.height - 293) / 2, 462, 293);
    }

    private void restoreDefaults(ActionEvent event) {
        this.restoreRequested = true;
        dispose();
    }

    /**
     * Package-visible so the listener objects can end the dialog; each result method records its
     * flag first and then disposes.
     */
    final void cancel(ActionEvent event) {
        this.accepted = false;
        dispose();
    }

    final void confirm(ActionEvent event) {
        this.accepted = true;
        dispose();
    }

    /**
     * Flags are reset only when showing, so a reused dialog does not report the previous outcome;
     * hiding keeps them for the caller to read.
     */
    public void setVisible(boolean visible) {
        if (visible) {
            this.accepted = false;
            this.restoreRequested = false;
        }
        super.setVisible(visible);
    }

    public Color getColor() {
        return this.colorChooser.getColor();
    }

    public void setColor(Color color) {
        this.colorChooser.setColor(color);
    }

    public boolean isAccepted() {
        return this.accepted;
    }

    public boolean isRestoreRequested() {
        return this.restoreRequested;
    }

    /**
     * Static hook that lets the restore listener reach the private restoreDefaults.
     */
    static void requestRestore(ColorChooserDialog dialog, ActionEvent event) {
        dialog.restoreDefaults(event);
    }
}
