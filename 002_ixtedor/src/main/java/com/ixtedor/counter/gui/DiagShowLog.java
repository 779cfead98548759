/*
 * Dialog that shows the current client session's system log and lets the user copy it to the
 * system clipboard or close it. The constructor builds the components, gets the session UUID from
 * SessionManagement, fixes the size at 800 by 600 and centres the dialog on screen. It then loads
 * the log text from that session's SystemConfig, leaving the caret at the end.
 */
package com.ixtedor.counter.gui;

import com.ixtedor.common.security.SessionManagement;
import com.ixtedor.counter.config.SystemConfig;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.util.ResourceBundle;
import java.util.UUID;

/**
 * ClipboardOwner lets the dialog pass itself as owner in the copy handler; lostOwnership does
 * nothing.
 */
public class DiagShowLog extends javax.swing.JDialog implements ClipboardOwner
{

    /**
     * Frame's width.
     */
    private static final int MIN_WIDTH = 800;
    /**
     * Frame's height.
     */
    private static final int MIN_HEIGHT = 600;
    /**
     * Resource bundle
     */
    private ResourceBundle rsbMsgs = ResourceBundle.getBundle("com/endeeper/counter/i18n/MessagesBundle");
    // UUID of client session
    private UUID sessionID;

    /** 
     * Creates new form DiagShowLog
     */
    public DiagShowLog(java.awt.Frame parent, boolean modal)
    {
        super(parent, modal);

        // Init components
        initComponents();

        // Get client session UUID
        sessionID = SessionManagement.getInstance().getClientCurrentSessionUUID();

        // Set after pack in initComponents, so the fixed 800 by 600 size replaces the packed one;
        // the preferred size is set too so that a later pack keeps it.
        this.setSize(new Dimension(MIN_WIDTH, MIN_HEIGHT));
        this.setPreferredSize(new Dimension(MIN_WIDTH, MIN_HEIGHT));

        // A null reference centres the dialog on the screen rather than on the parent frame.
        this.setLocationRelativeTo(null);

        txtLog.setText(SystemConfig.getInstance(sessionID).getLogData());
        // Moving the caret to the end of the text scrolls the view to the latest log lines.
        txtLog.setCaretPosition(txtLog.getText().length());
    }

    /** 
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents()
    {

        scpLog = new javax.swing.JScrollPane();
        txtLog = new javax.swing.JTextArea();
        btnClose = new com.ixtedor.common.swing.JButtonIxtedor();
        btnCopy = new com.ixtedor.common.swing.JButtonIxtedor();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(rsbMsgs.getString("System_Log"));
        getContentPane().setLayout(new java.awt.GridBagLayout());

        txtLog.setColumns(20);
        // The log font is two points smaller than the text area's default.
        txtLog.setFont(txtLog.getFont().deriveFont(txtLog.getFont().getSize() - 2f));
        txtLog.setRows(5);
        // The area is disabled so it cannot be edited, and the black disabled-text colour keeps
        // the log readable instead of greyed out.
        txtLog.setDisabledTextColor(new java.awt.Color(0, 0, 0));
        txtLog.setEnabled(false);
        scpLog.setViewportView(txtLog);

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        getContentPane().add(scpLog, gridBagConstraints);

        btnClose.setText(rsbMsgs.getString("Close"));
        btnClose.setPreferredSize(new java.awt.Dimension(80, 25));
        btnClose.addActionListener(new java.awt.event.ActionListener()
        {

            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btnCloseActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        // Close in column 1 anchored west and Copy in column 0 anchored east meet in the middle
        // below the log.
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        getContentPane().add(btnClose, gridBagConstraints);

        btnCopy.setText(rsbMsgs.getString("Copy"));
        btnCopy.setPreferredSize(new java.awt.Dimension(80, 25));
        btnCopy.addActionListener(new java.awt.event.ActionListener()
        {

            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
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

    private void btnCopyActionPerformed(java.awt.event.ActionEvent evt)
    {
        // Copies the whole log, not just a selection, and the dialog becomes the clipboard owner.
        StringSelection stringSelection = new StringSelection(this.txtLog.getText());
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        clipboard.setContents(stringSelection, this);
    }

    private void btnCloseActionPerformed(java.awt.event.ActionEvent evt)
    {
        // Closing disposes the dialog; a new dialog reloads the log in its constructor.
        this.dispose();
    }

    /**
     * Nothing needs releasing when another application takes over the clipboard.
     */
    public void lostOwnership(Clipboard clipboard, Transferable contents)
    {
    }
    // Variables declaration
    private com.ixtedor.common.swing.JButtonIxtedor btnClose;
    private com.ixtedor.common.swing.JButtonIxtedor btnCopy;
    private javax.swing.JScrollPane scpLog;
    private javax.swing.JTextArea txtLog;
    // End of variables declaration

}
