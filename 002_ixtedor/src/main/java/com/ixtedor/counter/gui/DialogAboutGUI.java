/*
 * Builds a non-resizable about dialog that shows an icon beside three lines of text: a bold
 * program title from the message bundle, the system name joined to the version name, and the
 * version number. The constructor first reads the version of the current client session's system
 * configuration. It then lays out the labels and the close button in a grid, and finally centres
 * the window. initComponents needs version to be set before it runs, because it copies the names
 * from version into the labels. The Close button, Enter and the window frame each end by disposing
 * the dialog.
 */
package com.ixtedor.counter.gui;

import com.ixtedor.common.security.SessionManagement;
import com.ixtedor.counter.config.ItfSystemVersion;
import com.ixtedor.counter.config.SystemConfig;

import java.awt.Font;
import java.util.ResourceBundle;

/**
 * About box of the Counter program. System name, version name and version number come from the
 * current session's system version; captions come from the counter message bundle.
 */
public class DialogAboutGUI extends javax.swing.JDialog
{

    /**
     * Resource bundle
     */
    private ResourceBundle rsbMsgs = ResourceBundle.getBundle("com/endeeper/counter/i18n/MessagesBundle");

    /**
     * Version shown in the dialog
     */
    private ItfSystemVersion version;

    /**
     * Creates new form DialogAboutGUI
     */
    public DialogAboutGUI(java.awt.Frame parent, boolean modal)
    {
        super(parent, modal);

        // Must be read before initComponents, which shows its names.
        version = SystemConfig.getInstance(SessionManagement.getInstance().getClientCurrentSessionUUID()).getVersion();

        initComponents();

        // Centred on the parent, or on the screen when there is none.
        this.setLocationRelativeTo(parent);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents()
    {

        lblIcon = new javax.swing.JLabel();
        lblTitle = new javax.swing.JLabel();
        lblSystemName = new javax.swing.JLabel();
        lblVersion = new javax.swing.JLabel();
        btnClose = new com.ixtedor.common.swing.JButtonIxtedor();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(rsbMsgs.getString("About"));
        setResizable(false);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        // The icon is looked up on the class path. If the resource is missing, getResource returns
        // null and the ImageIcon constructor throws a NullPointerException.
        lblIcon.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ixtedor/counter/media/imgs/simple_counter16.gif")));
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // Spanning three rows puts the icon beside the title, the names and the number, which sit
        // in rows 0 to 2 of column 1. NORTH keeps the icon level with the title.
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 10);
        getContentPane().add(lblIcon, gridBagConstraints);

        // OR-ing BOLD into the current style adds bold and keeps any other style the look and feel
        // gave the label.
        lblTitle.setFont(lblTitle.getFont().deriveFont(lblTitle.getFont().getStyle() | Font.BOLD));
        lblTitle.setText(rsbMsgs.getString("Simple_Counter"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        // Only this cell has horizontal weight, so extra width goes to the text column and the
        // icon column keeps its preferred width.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 3, 10);
        getContentPane().add(lblTitle, gridBagConstraints);

        // A system name "Counter" and a version name "Lite" show as "Counter Lite". A null part
        // would appear as the text "null" through string concatenation.
        lblSystemName.setText(version.getSystemName() + " " + version.getVersionName());
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 10);
        getContentPane().add(lblSystemName, gridBagConstraints);

        lblVersion.setText(version.getVersionNumber());
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 10, 10);
        getContentPane().add(lblVersion, gridBagConstraints);

        btnClose.setText(rsbMsgs.getString("Close"));
        // The fixed preferred size keeps the button 80 by 25 whatever the length of its translated
        // caption.
        btnClose.setPreferredSize(new java.awt.Dimension(80, 25));
        btnClose.addActionListener(new java.awt.event.ActionListener()
        {

            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btnCloseActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        // Starting at column 0 and spanning both columns, with the default CENTER anchor, centres
        // the button under the icon and the text.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 10, 0);
        getContentPane().add(btnClose, gridBagConstraints);

        // Enter presses Close while the dialog has focus.
        getRootPane().setDefaultButton(btnClose);

        // pack sizes the window to the texts already set, so the constructor centres the final
        // size.
        pack();
    }

    private void btnCloseActionPerformed(java.awt.event.ActionEvent evt)
    {
        this.dispose();
    }
    // Variables declaration
    private com.ixtedor.common.swing.JButtonIxtedor btnClose;
    private javax.swing.JLabel lblIcon;
    private javax.swing.JLabel lblSystemName;
    private javax.swing.JLabel lblTitle;
    private javax.swing.JLabel lblVersion;
    // End of variables declaration

}
