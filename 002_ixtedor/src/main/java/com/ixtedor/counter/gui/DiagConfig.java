/*
 * Options dialog where the user edits per-button names, keys and point counts in a
 * PnlAdvancedElementConfig panel and picks the spreadsheet data layout with two radio buttons. The
 * constructor builds the components, sets the radio buttons from ExportPreferences, sizes and
 * places the dialog, then fills the panel from UserConfig and the buttons passed in. OK saves
 * names and keys to UserConfig and the layout to ExportPreferences, sets the OK flag and disposes;
 * Cancel only clears the flag and disposes. Escape and Enter press those buttons from anywhere in
 * the window, and callers read isOkPressed and getNrPoints after the dialog closes.
 */
package com.ixtedor.counter.gui;

import com.ixtedor.counter.config.UserConfig;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

public class DiagConfig extends javax.swing.JDialog
{

    // User settings
    private UserConfig config = UserConfig.getInstance();

    /**
     * Resource bundle
     */
    private ResourceBundle rsbMsgs = ResourceBundle.getBundle("com/endeeper/counter/i18n/MessagesBundle");

    /**
     * Frame's width
     */
    private final int FRAME_WIDTH = 600;

    /**
     * Frame's height
     */
    private final int FRAME_HEIGHT = 700;

    /**
     * Export preference defined by user
     */
    private ExportPreferences expPref = null;

    /**
     * Flag that indicates that button "OK" has been clicked
     */
    private boolean bolOkPressed = false;

    /** 
     * Creates new form DiagConfig
     */
    public DiagConfig(java.awt.Frame parent, boolean modal, List<JCounterButton> currentButtons)
    {
        // The JDialog constructor calls createRootPane here, before the buttons exist, so the key
        // listeners look the buttons up only when a key is pressed.
        super(parent, modal);

        // Initialize flag OK pressed
        this.bolOkPressed = false;

        // Initialize export preferences
        expPref = ExportPreferences.getInstance();

        initComponents();

        // Must follow initComponents, since it sets the radio buttons and overrides the size that
        // pack chose.
        initCustom();

        // Placed after the resize in initCustom so that centering on the parent uses the final 600
        // by 700 size.
        this.setLocationRelativeTo(parent);
        // Replaces the plain title set in initComponents with the application name plus the
        // options label.
        this.setTitle(rsbMsgs.getString("Simple_Counter") + " - " + rsbMsgs.getString("Options"));

        // Filled last, once pnlConfig exists; the saved names and keys come from UserConfig, and
        // the current buttons are passed through.
        pnlConfig.setFields(config.getElementNames(), config.getKeyStrokes(), currentButtons);
    }

    /**
     * Initialize custom selections
     */
    private void initCustom()
    {
        if (this.expPref != null)
        {
            // An unknown layout and a missing preference object both fall back to not transposed,
            // the same default that ExportPreferences returns.
            switch (expPref.getDataLayout())
            {
                case TRANSPOSED:
                    rbtnTransposed.setSelected(true);
                    rbtnNotTransposed.setSelected(false);
                    break;
                case NOT_TRANSPOSED:
                    rbtnTransposed.setSelected(false);
                    rbtnNotTransposed.setSelected(true);
                    break;
                default:
                    rbtnTransposed.setSelected(false);
                    rbtnNotTransposed.setSelected(true);
                    break;

            }
        }
        else
        {
            rbtnTransposed.setSelected(false);
            rbtnNotTransposed.setSelected(true);
        }

        this.setSize(FRAME_WIDTH, FRAME_HEIGHT);
    }

    /**
     * Save user preferences
     */
    public void savePreferences()
    {
        // Only the not-transposed button is tested; if it is unselected, the layout is saved as
        // TRANSPOSED.
        if (rbtnNotTransposed.isSelected())
        {
            expPref.setDataLayout(EnumDataLayout.NOT_TRANSPOSED);
        }
        else
        {
            expPref.setDataLayout(EnumDataLayout.TRANSPOSED);
        }
    }

    @Override
    protected JRootPane createRootPane()
    {
        // Both keys are bound on the root pane with WHEN_IN_FOCUSED_WINDOW, so they act whichever
        // component in the dialog has focus.
        JRootPane rootPane = new JRootPane();
        // click the "Cancel" button when the "ESC" key is pressed
        ActionListener cancelListener = new ActionListener()
        {

            public void actionPerformed(ActionEvent actionEvent)
            {
                // doClick goes through btnCancel's action listener, so Escape runs the same
                // cancelAction as a mouse click.
                btnCancel.doClick();
            }
        };
        // define a key "ESC" without binding to specific control
        KeyStroke cancelStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        // register keyboard action to button with certain key stroke
        rootPane.registerKeyboardAction(cancelListener, cancelStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);

        // click the "OK" button when the "Enter" key is pressed
        ActionListener okListener = new ActionListener()
        {

            public void actionPerformed(ActionEvent actionEvent)
            {
                // Enter likewise runs okAction, saving the settings.
                btnOK.doClick();
            }
        };
        // define a key "ENTER"
        KeyStroke okStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
        // register keyboard action to button with certain key stroke
        rootPane.registerKeyboardAction(okListener, okStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
        return rootPane;

    }

    /** 
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents()
    {

        xlsLayoutGroup = new javax.swing.ButtonGroup();
        pnlConfig = new com.ixtedor.counter.gui.PnlAdvancedElementConfig();
        btnCancel = new com.ixtedor.common.swing.JButtonIxtedor();
        btnOK = new com.ixtedor.common.swing.JButtonIxtedor();
        pnlReportConf = new javax.swing.JPanel();
        lblNotTransposed = new javax.swing.JLabel();
        lblTransposed = new javax.swing.JLabel();
        rbtnNotTransposed = new javax.swing.JRadioButton();
        rbtnTransposed = new javax.swing.JRadioButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(rsbMsgs.getString("Options"));
        getContentPane().setLayout(new java.awt.GridBagLayout());

        pnlConfig.setBorder(javax.swing.BorderFactory.createTitledBorder(rsbMsgs.getString("Buttons_conf")));
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weighty = 1.0;
        // The button panel spans both columns of row 0 and, with weighty 1, takes all extra height
        // when the dialog grows.
        getContentPane().add(pnlConfig, gridBagConstraints);

        btnCancel.setText(rsbMsgs.getString("Cancel"));
        btnCancel.setMinimumSize(new java.awt.Dimension(90, 25));
        btnCancel.setPreferredSize(new java.awt.Dimension(90, 25));
        btnCancel.addActionListener(new java.awt.event.ActionListener()
        {

            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btnCancelActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        // Cancel sits in column 1 anchored west and OK in column 0 anchored east, so with equal
        // weightx the two buttons meet at the centre.
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 0);
        getContentPane().add(btnCancel, gridBagConstraints);

        btnOK.setText(rsbMsgs.getString("OK"));
        btnOK.setMinimumSize(new java.awt.Dimension(90, 25));
        btnOK.setPreferredSize(new java.awt.Dimension(90, 25));
        btnOK.addActionListener(new java.awt.event.ActionListener()
        {

            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btnOKActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 0);
        getContentPane().add(btnOK, gridBagConstraints);

        pnlReportConf.setBorder(javax.swing.BorderFactory.createTitledBorder(rsbMsgs.getString("Data_layout_report")));
        pnlReportConf.setLayout(new java.awt.GridBagLayout());

        // The leading slash makes getResource search from the classpath root rather than from this
        // class's package.
        lblNotTransposed.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ixtedor/counter/media/imgs/tblNotTransposed.png"))); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 70);
        pnlReportConf.add(lblNotTransposed, gridBagConstraints);

        lblTransposed.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ixtedor/counter/media/imgs/tblTransposed.png"))); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        pnlReportConf.add(lblTransposed, gridBagConstraints);

        // Grouping the radio buttons keeps at most one selected; initCustom later sets which one.
        xlsLayoutGroup.add(rbtnNotTransposed);
        rbtnNotTransposed.setSelected(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 70);
        pnlReportConf.add(rbtnNotTransposed, gridBagConstraints);

        xlsLayoutGroup.add(rbtnTransposed);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        pnlReportConf.add(rbtnTransposed, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 0);
        // The layout panel takes row 1, between the button panel and the OK and Cancel row, and
        // stretches only horizontally.
        getContentPane().add(pnlReportConf, gridBagConstraints);

        // pack sizes the dialog to its contents, but initCustom later replaces that with the fixed
        // frame size.
        pack();
    }

    private void btnCancelActionPerformed(java.awt.event.ActionEvent evt)
    {
        this.cancelAction();
    }

    private void btnOKActionPerformed(java.awt.event.ActionEvent evt)
    {
        this.okAction();
    }

    /**
     * Cancel action
     */
    private void cancelAction()
    {
        // Cancel and Escape keep the flag false, as does closing the window, which disposes
        // without reaching either action method.
        this.bolOkPressed = false;
        dispose();
    }

    /**
     * Is Ok pressed
     *
     * @return boolean
     */
    public boolean isOkPressed()
    {
        // Meaningful after the dialog closes: true only when OK or Enter ended it.
        return this.bolOkPressed;
    }

    /**
     * Ok action
     */
    private void okAction()
    {
        // The flag is set before saving; the names and keys are read from the panel and stored in
        // UserConfig, then the layout is stored in ExportPreferences.
        this.bolOkPressed = true;

        // Grab the new names
        config.saveElementNames(pnlConfig.getNames());
        // Grab the new keys
        config.saveElementKeys(pnlConfig.getKeys());

        // Save user preferences
        this.savePreferences();

        dispose();
    }

    /**
     * Gets the number of points for each button.
     *
     * @return The number of points.
     */
    public List<Integer> getNrPoints()
    {
        // Point counts are read straight from the panel and are not saved by okAction, so callers
        // fetch them here.
        return pnlConfig.getPoints();
    }
    // Variables declaration
    private com.ixtedor.common.swing.JButtonIxtedor btnCancel;
    /**
     * Component fields are created in initComponents and stay null before it runs.
     */
    private com.ixtedor.common.swing.JButtonIxtedor btnOK;
    private javax.swing.JLabel lblNotTransposed;
    private javax.swing.JLabel lblTransposed;
    private com.ixtedor.counter.gui.PnlAdvancedElementConfig pnlConfig;
    private javax.swing.JPanel pnlReportConf;
    private javax.swing.JRadioButton rbtnNotTransposed;
    private javax.swing.JRadioButton rbtnTransposed;
    private javax.swing.ButtonGroup xlsLayoutGroup;
    // End of variables declaration
}
