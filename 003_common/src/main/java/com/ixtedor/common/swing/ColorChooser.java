/*
 * Modal dialog that wraps a JColorChooser with Restore Default, OK and Cancel buttons. A caller
 * sets the starting color and shows the dialog. Once setVisible(true) returns, it reads
 * getSelectedColor, isOk and isRestoreDefault. Each button sets its flag and disposes the dialog,
 * and showing the dialog again resets both flags.
 */
package com.ixtedor.common.swing;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.security.SessionManagement;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class ColorChooser extends JDialog {

    private ResourceBundle rsbMsgs = ResourceBundle.getBundle("com/endeeper/common/i18n/MessagesBundle");

    /** Creates new form ColorChooser */
    public ColorChooser(Frame parent) {
        // Passing true makes the dialog modal, so setVisible(true) blocks the caller until a
        // button or the window's close control disposes it.
        super(parent, true);
        initComponents();
        // Replaces the plain title set in initComponents with one where %1 becomes the upper-cased
        // application name for the client's current session, so the client session UUID and its
        // configuration must be available when the dialog is built.
        this.setTitle(rsbMsgs.getString("Petrographer_-_Composition").replaceAll("%1",SystemConfigImpl.getInstance(SessionManagement.getInstance().getClientCurrentSessionUUID()).getAppName().toUpperCase()));
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        colorChooser1 = new JColorChooser();
        buttonsPanel = new JPanel();
        restoreButton = new JButton();
        okButton = new JButton();
        cancelButton = new JButton();

        // Closing with the window control disposes the dialog without touching either flag, so the
        // caller sees the same result as Cancel.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(rsbMsgs.getString("Petrographer_-_Composition"));
        getContentPane().add(colorChooser1, java.awt.BorderLayout.CENTER);

        buttonsPanel.setLayout(new FlowLayout(FlowLayout.TRAILING));

        restoreButton.setText(rsbMsgs.getString("Composition_Restore_Default"));
        restoreButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                restoreButtonActionPerformed(evt);
            }
        });
        buttonsPanel.add(restoreButton);

        okButton.setText(rsbMsgs.getString("OK"));
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });
        buttonsPanel.add(okButton);

        cancelButton.setText(rsbMsgs.getString("Cancel"));
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });
        buttonsPanel.add(cancelButton);

        getContentPane().add(buttonsPanel, java.awt.BorderLayout.SOUTH);

        pack();
    }

    /**
     * Leaves okState false, as setVisible(true) reset it, so a restore is told apart from OK only
     * by isRestoreDefault.
     */
    private void restoreButtonActionPerformed(ActionEvent evt) {
        restoreDefault = true;
        dispose();
    }

    private void cancelButtonActionPerformed(ActionEvent evt) {
        okState = false;
        dispose();
    }

    private void okButtonActionPerformed(ActionEvent evt) {
        okState = true;
        dispose();
    }
    /**
     * Showing the dialog resets both flags; hiding it leaves them as they are.
     */
    public void setVisible(boolean b) {
        if (b) {
            okState = false;
            restoreDefault = false;
        }
        super.setVisible(b);
    }

    /**
     * The chooser keeps the picked color even after Cancel, so callers use isOk to decide whether
     * to apply it.
     */
    public Color getSelectedColor() {
        return colorChooser1.getColor();
    }

    public void setSelectedColor(Color c) {
        colorChooser1.setColor(c);
    }

    public boolean isOk() {
        return okState;
    }

    public boolean isRestoreDefault() {
        return restoreDefault;
    }

    private JPanel buttonsPanel;
    private JButton cancelButton;
    private JColorChooser colorChooser1;
    private JButton okButton;
    private JButton restoreButton;
    private boolean okState = false;
    private boolean restoreDefault = false;
}
