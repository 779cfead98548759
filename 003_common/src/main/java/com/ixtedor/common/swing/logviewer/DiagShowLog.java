/*
 * Dialog that shows a log string in a read-only text area with Copy and Close buttons. The
 * constructor builds the components in initComponents, then sizes the dialog to 800 by 600,
 * centers it on the screen, loads the text and puts the caret at its end. Copy places the whole
 * text on the system clipboard with the dialog as owner, and Close disposes the dialog. The title
 * and button labels come from the common resource bundle.
 */
package com.ixtedor.common.swing.logviewer;

import com.ixtedor.common.i18n.I18NProviderCommon;
import com.ixtedor.common.swing.JButtonIxtedor;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * This class is used to show the content of log in text format.
 */
public class DiagShowLog extends JDialog implements ClipboardOwner {

    // Define the min width and min height of the screen
    private static final int MIN_WIDTH = 800;
    /**
     * Both sizes are applied only as the initial and preferred size; no minimum size is set on the
     * dialog.
     */
    private static final int MIN_HEIGHT = 600;
    /**
     * The keys System_Log, Close and Copy must be present, since getString throws
     * MissingResourceException for a missing key.
     */
    private ResourceBundle rsbMsgs = I18NProviderCommon.getInstance().getBundle();
    private JButtonIxtedor btnClose;
    private JButtonIxtedor btnCopy;
    private JScrollPane scpLog;
    private JTextArea txtLog;

    /**
     * Constructor
     */
    public DiagShowLog(java.awt.Frame parent, boolean modal, String strLog) {
        super(parent, modal);
        this.initComponents();
        // Replaces the size that pack chose at the end of initComponents.
        this.setSize((new Dimension(MIN_WIDTH, MIN_HEIGHT)));
        this.setPreferredSize(new java.awt.Dimension(MIN_WIDTH, MIN_HEIGHT));
        // A null argument centers the dialog on the screen rather than over the parent frame.
        this.setLocationRelativeTo(null);
        txtLog.setText(strLog);
        // The caret goes after the last character; for an empty log this is position 0.
        txtLog.setCaretPosition(txtLog.getText().length());
    }

    //***********************************************************************
    //
    //				Components Declaration
    //
    //***********************************************************************
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        scpLog = new javax.swing.JScrollPane();
        txtLog = new javax.swing.JTextArea();
        btnClose = new com.ixtedor.common.swing.JButtonIxtedor();
        btnCopy = new com.ixtedor.common.swing.JButtonIxtedor();

        // Closing from the window frame disposes the dialog, the same as the Close button.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(rsbMsgs.getString("System_Log"));
        getContentPane().setLayout(new java.awt.GridBagLayout());

        txtLog.setColumns(20);
        // The log font is the text area's default font made two points smaller.
        txtLog.setFont(txtLog.getFont().deriveFont(txtLog.getFont().getSize()-2f));
        txtLog.setRows(5);
        // Disabling stops editing; black disabled text keeps the log readable instead of using the
        // look and feel's disabled color.
        txtLog.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtLog.setEnabled(false);
        scpLog.setViewportView(txtLog);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // The log spans both button columns and, with both weights at 1, takes all extra space.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        getContentPane().add(scpLog, gridBagConstraints);

        btnClose.setText(rsbMsgs.getString("Close"));
        btnClose.setPreferredSize(new java.awt.Dimension(80, 25));

        btnClose.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnCloseActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        // Close sits at the west of the right column and Copy at the east of the left one. The two
        // columns have equal weights, so the buttons sit next to each other with 3 + 3 = 6 pixels
        // between them.
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        getContentPane().add(btnClose, gridBagConstraints);

        btnCopy.setText(rsbMsgs.getString("Copy"));
        btnCopy.setPreferredSize(new java.awt.Dimension(80, 25));

        btnCopy.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnCopyActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 3);
        getContentPane().add(btnCopy, gridBagConstraints);
        pack();
    }

    //***********************************************************************
    //
    //				Events Handler
    //
    //***********************************************************************
    private void btnCopyActionPerformed(ActionEvent evt) {
        //Copying the whole log to the system clipboard
        StringSelection stringSelection = new StringSelection(txtLog.getText());
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        // Registering the dialog as owner means lostOwnership is called when other content
        // replaces this text; that method does nothing.
        clipboard.setContents(stringSelection, this);
    }

    private void btnCloseActionPerformed(ActionEvent evt) {
        this.dispose();
    }

    /**
     * @see java.awt.datatransfer.ClipboardOwner#lostOwnership(Clipboard, Transferable)
     */
    public void lostOwnership(Clipboard clipboard, Transferable contents) {
    }
}
