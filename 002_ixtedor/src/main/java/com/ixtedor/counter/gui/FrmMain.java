/*
 * Main window of a point counter that drives a motorized stage: it builds the Swing screen, opens
 * the stage link through ControllerMechanicalStage and keeps the count in PnlAdvancedButtons,
 * while a shared CompositionalPoints object holds the chosen counting axis and step size. The
 * constructor reads the session and configuration, lays out the components, and connects to the
 * stage, ending the program if that fails. It then registers the counter-panel callbacks, restores
 * the saved step and axis, and binds the numeric keypad. Each counter click moves the stage one
 * step and refreshes the total and per-button percentages, and the step and axis combo boxes write
 * their value into both the model and the controller. Export goes through a file chooser to
 * ControllerExportXLS, which reports back through expAdapter, and closing saves step and axis to
 * UserConfig before exiting.
 */
package com.ixtedor.counter.gui;

import com.ixtedor.common.exportevent.ProgressAdapter;
import com.ixtedor.common.security.SessionManagement;
import com.ixtedor.common.swing.BrowserLauncher;
import com.ixtedor.common.swing.JStatusBar;
import com.ixtedor.common.swing.filechooser.ExcelFileFilter;
import com.ixtedor.common.swing.filechooser.InteligentFileChooser;
import com.ixtedor.counter.config.SystemConfig;
import com.ixtedor.counter.config.UserConfig;
import com.ixtedor.counter.controller.ControllerExportXLS;
import com.ixtedor.counter.event.CounterButtonAdapter;
import com.ixtedor.counter.help.HelpStarter;
import com.ixtedor.counter.model.CompositionalPointsImpl;
import com.ixtedor.counter.validator.PointAddingStatusEnum;
import com.ixtedor.geo.model.datamodel.CompositionalPoints;
import com.ixtedor.stage.communication.lowlevel.StageCommunicationFailedException;
import com.ixtedor.stage.controller.ControllerMechanicalStage;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;

import javax.help.CSH;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

/**
 * Simple Counter main screen. It allows starting the different dialogs and tasks,
 * providing screen feedback to the user.
 * @see JStatusBar
 */
public class FrmMain extends javax.swing.JFrame {

    /**
     * Counter texts, loaded as a field initializer so they already exist when the constructor body
     * calls initComponents, which reads titles and labels from here.
     */
    private ResourceBundle rsbMsgs = ResourceBundle.getBundle("com/endeeper/counter/i18n/MessagesBundle"); //$NON-NLS-1$
    /**
     * Second bundle used only for the stage-related labels: the Stage_Config border, axis and step
     * labels, Directions border and the Orientation, Keyboard and Step_over buttons.
     */
    private ResourceBundle rsbMsgsStage = ResourceBundle.getBundle("com/ixtedor/stage/common/messages/MessageBundle"); //$NON-NLS-1$
    /**
     * The constructor uses these two sizes as both the preferred and the minimum size of the
     * frame, so the window cannot be shrunk below 800 by 600.
     */
    private static final int MIN_WIDTH = 800;
    private static final int MIN_HEIGHT = 600;
    //Objects used to configuration:
    private UserConfig config = null;
    //Controller to the export:
    private ControllerExportXLS xlsGen = null;
    //Controller to the stage communications:
    private ControllerMechanicalStage controllerMechanicalStage = null;
    // Compositional Data:
    private CompositionalPoints compositionalPoints;
    // Indicates the step size (when the stage is moving) in string format:
    private static final String DEFAULT_STEP_SIZE = "1.0";
    // Indicates the default counting axle:
    private static final String DEFAULT_AXLE = "x";
    /**
     * Read once from SystemConfig for the current session and passed to the
     * ControllerMechanicalStage constructor in initializeCommunication.
     */
    private boolean isStageDebug = false;
    /**
     * The item most recently deselected in the expected-points combo box; adjustPreviewedPoints
     * puts it back when the new choice is below the current count. It stays null until the first
     * deselection event.
     */
    private Object oldTotalPointsValue = null;
    /**
     * Client session UUID from SessionManagement; it selects the SystemConfig instance and is
     * handed to the stage controller.
     */
    private UUID sessionID;
    /**
     * Re-entry guard for the expected-points listener: adjustPreviewedPoints may call
     * setSelectedItem, which fires item events again, and this flag stops that nested event from
     * running the check a second time.
     */
    private boolean adjustingComboBox = false;

    /**
     * Creates new form FrmMain.
     */
    public FrmMain() {
        // Created before anything else because initializeCommunication passes it to the stage
        // controller and loadStageAdjust reads and writes its axis and step.
        compositionalPoints = new CompositionalPointsImpl();
        // The session UUID must be known before SystemConfig and the stage controller are looked
        // up with it.
        sessionID = SessionManagement.getInstance().getClientCurrentSessionUUID();
        // Debug mode comes from the session's SystemConfig.
        isStageDebug = SystemConfig.getInstance(sessionID).isStageDebugMode();
        // User settings supply the restored step and axis below, the element names and key strokes
        // in refreshConfig, and the target of saveStageConfig on close.
        config = UserConfig.getInstance();

        // Components must exist before initializeCommunication, because that method replaces the
        // step model and selects combo box items. During this call the controller is still null,
        // so the step combo box first receives an empty model.
        this.initComponents();

        // Without a working stage link the program shows an error dialog and terminates with exit
        // code 0; the window is never used in that case.
        if (!initializeCommunication()) {
            JOptionPane.showMessageDialog(this, rsbMsgs.getString("Stage_required"), rsbMsgs.getString("Simple_Counter"), JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$ //$NON-NLS-2$
            System.exit(0);
        }
        // Frame icon loaded from the classpath resource.
        setIconImage(new javax.swing.ImageIcon(getClass().getResource("/com/ixtedor/counter/media/imgs/simple_counter16.gif")).getImage()); //$NON-NLS-1$

        //Initializes the object that control the exports:
        xlsGen = new ControllerExportXLS(expAdapter);

        // Callbacks from the counter panel connect each counter interaction to the stage and to
        // the totals on this frame.
        pnlElements.addCounterButtonListener(new CounterButtonAdapter() {

            @Override
            public boolean mouseClicked() {
                // A counter click moves the stage one step; the boolean passed back is the result
                // of that movement, false when the controller refused the step.
                return moveStageNextStep();
            }

            @Override
            public void counterUpdated() {
                // Shows the panel's new total padded to four digits, for example 37 becomes 0037.
                updateTotalPointsLabel(formatNumber(pnlElements.getTotalPoints()));
            }

            @Override
            public void updateButtonsPercentage() {
                // Recomputes every button's share of the total after a count changes.
                updatePercentageEachButton();
            }

            @Override
            public PointAddingStatusEnum canAddPoint() {
                // Strict comparison against the selected target: with 100 expected, a total of 99
                // still returns OK, while a total of 100 returns TOTAL_POINTS_REACHED.
                if (pnlElements.getTotalPoints() < expectedPoints()) {
                    return PointAddingStatusEnum.OK;
                } else {
                    return PointAddingStatusEnum.TOTAL_POINTS_REACHED;
                }
            }
        });
        // Restores the step saved by close(). On a non-editable combo box a value not among the
        // items leaves the selection as it was, so a stored step absent from the stage's list
        // keeps the step chosen by loadStageAdjust.
        stepComboBox.setSelectedItem(config.getStepSize());
        // Restores the saved counting axis the same way; the only items are x and y.
        axleComboBox.setSelectedItem(config.getCountingAxle());
        // The count display starts at zero in the same four-digit format formatNumber produces.
        updateTotalPointsLabel("0000"); //$NON-NLS-1$

        // Keypad bindings and help are registered after all buttons exist, because the actions
        // call doClick on them.
        configureKeyStrokes();
        initHelp();

        // Preferred and minimum size are set to the same 800 by 600 dimension after layout.
        this.setPreferredSize(new Dimension(MIN_WIDTH, MIN_HEIGHT));
        this.setMinimumSize(new Dimension(MIN_WIDTH, MIN_HEIGHT));

        // Applies element names and key strokes from UserConfig to the counter buttons; showConfig
        // calls this again after the options dialog is confirmed.
        refreshConfig();
    }

    /*
     * Return the expected points, selected at Expected Points Box.
     */
    public int expectedPoints() {
        // The items are the Integer values 100 to 1000 set in initComponents, so the selected item
        // is unboxed directly into the limit that canAddPoint compares against.
        return Integer.valueOf((Integer) previewedPointsComboBox.getSelectedItem());
    }

    private void initHelp() {
        // Context-sensitive help id for the whole frame.
        CSH.setHelpIDString(this, "top");

        // The Help Content menu item and the help key on the root pane both open the same overview
        // topic.
        HelpStarter.enableHelpOnButton(mnuHelpContent, "STAGECOUNTEROverview");
        HelpStarter.enableHelpKey(getRootPane(), "STAGECOUNTEROverview");
    }

    /**
     * Initialize the Stage Communication and GUI step component.
     */
    public boolean initializeCommunication() {
        // Creating the controller and restarting the stage can throw
        // StageCommunicationFailedException; any such failure makes this method report false
        // instead of propagating.
        try {
            // The controller shares the compositionalPoints instance with this frame, so axis and
            // step written here are the ones the stage works with.
            controllerMechanicalStage = new ControllerMechanicalStage(compositionalPoints, isStageDebug, false, false, sessionID);
            // The step list can only be built once the controller exists, so this replaces the
            // empty model installed during initComponents.
            this.stepComboBox.setModel(initStepComboBoxComponent());
            // Chooses axis and step, from the model if both are set or from the defaults
            // otherwise, before the stage is restarted.
            loadStageAdjust();
            controllerMechanicalStage.restartStage();
            // Pushes the current combo box selections into the controller after the restart.
            initialState();
            return true;
        } catch (StageCommunicationFailedException ex) {
            // The constructor reacts to false by showing the Stage_required error and exiting.
            return false;
        }

    }

    /**
     * Configure the initial state of the screen parameters.
     */
    public void initialState() {
        // The handlers ignore their event argument, so null is passed. The axis is applied first,
        // which also sets the initial direction and the orientation icon, then the step size.
        this.axleComboBoxActionPerformed(null);
        this.stepComboBoxActionPerformed(null);
    }

    /**
     * This method configures the step size and counting axis for this software.
     */
    private boolean loadStageAdjust() {
        // Both values must be present to reuse them. The step is compared as text, so a stored
        // 1.0f becomes "1.0" via Float.toString and must equal an item of the step list exactly to
        // be selected.
        if (compositionalPoints.getLargestSide() != null && compositionalPoints.getStepSize() != null) {
            axleComboBox.setSelectedItem(compositionalPoints.getLargestSide());
            stepComboBox.setSelectedItem(Float.toString(compositionalPoints.getStepSize().floatValue()));
            return false;
        } else {
            // Otherwise the defaults ("1.0" and "x") are put in both the combo boxes and the
            // model, so screen and model agree from the start.
            stepComboBox.setSelectedItem(DEFAULT_STEP_SIZE);
            axleComboBox.setSelectedItem(DEFAULT_AXLE);
            compositionalPoints.setLargestSide(DEFAULT_AXLE);
            compositionalPoints.setStepSize(Float.valueOf(DEFAULT_STEP_SIZE));
            return false;
        }
    }

    /**
     * Initialize the step component box.
     * @return DefaultComboModel - the step items.
     */
    private DefaultComboBoxModel initStepComboBoxComponent() {
        // The controller is null when initComponents runs, so that first call gets an empty model;
        // initializeCommunication calls this again after the controller is created.
        if (controllerMechanicalStage != null) {
            return new DefaultComboBoxModel(controllerMechanicalStage.getStepList());
        } else {
            return new DefaultComboBoxModel(new String[0]);
        }
    }

    /** 
     * This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // Layout code produced by the form editor; the content pane is a GridBagLayout with row 0
        // the toolbar, row 1 the stage configuration, row 2 a separator, row 3 the counter panel,
        // row 4 the points summary and row 5 the status bar.
        java.awt.GridBagConstraints gridBagConstraints;

        barMain = new javax.swing.JToolBar();
        tbbNew = new javax.swing.JButton();
        expConfig = new javax.swing.JButton();
        tbbConfig = new javax.swing.JButton();
        pnlElements = new com.ixtedor.counter.gui.PnlAdvancedButtons();
        pointsPanel = new javax.swing.JPanel();
        totalPointsLabelIxtedor = new com.ixtedor.common.swing.JLabelIxtedor();
        tfldPointsAmount = new javax.swing.JTextField();
        lblOf = new javax.swing.JLabel();
        previewedPointsComboBox = new javax.swing.JComboBox();
        configPanel = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        configPanel1 = new javax.swing.JPanel();
        axleLabel = new javax.swing.JLabel();
        stepLabel = new javax.swing.JLabel();
        blankLabel = new javax.swing.JLabel();
        axleComboBox = new javax.swing.JComboBox();
        stepComboBox = new javax.swing.JComboBox();
        directionPanel = new javax.swing.JPanel();
        forwardXBackYButton = new javax.swing.JButton();
        backXYButton = new javax.swing.JButton();
        forwardXButton = new javax.swing.JButton();
        backXButton = new javax.swing.JButton();
        forwardXYButton = new javax.swing.JButton();
        forwardYButton = new javax.swing.JButton();
        backXForwardYButton = new javax.swing.JButton();
        backYButton = new javax.swing.JButton();
        orientationButton = new javax.swing.JButton();
        keyboardButton = new javax.swing.JToggleButton();
        stepOverButton = new javax.swing.JButton();
        mainStatusBar = new com.ixtedor.common.swing.JStatusBar();
        jSeparator4 = new javax.swing.JSeparator();
        mnbMain = new javax.swing.JMenuBar();
        mnuCounter = new javax.swing.JMenu();
        mnuNew = new javax.swing.JMenuItem();
        mnuExport = new javax.swing.JMenuItem();
        jSeparator2 = new javax.swing.JSeparator();
        mnuOptions = new javax.swing.JMenuItem();
        jSeparator1 = new javax.swing.JSeparator();
        mnuExit = new javax.swing.JMenuItem();
        mnuHelp = new javax.swing.JMenu();
        mnuHelpContent = new javax.swing.JMenuItem();
        mnuSupport = new javax.swing.JMenu();
        mnuMail = new javax.swing.JMenuItem();
        jSeparator3 = new javax.swing.JSeparator();
        mnuLog = new javax.swing.JMenuItem();
        mnuAbout = new javax.swing.JMenuItem();

        // The window listener below runs close(), which saves the stage settings and calls
        // System.exit, so settings are saved when the window is closed as well as through the Exit
        // menu.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle(rsbMsgs.getString("Simple_Counter"));
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        getContentPane().setLayout(new java.awt.GridBagLayout());

        barMain.setFloatable(false);
        barMain.setRollover(true);
        // Toolbar buttons are not focusable, so clicking them does not take focus from the counter
        // panel.
        tbbNew.setFocusable(false);
        tbbNew.setIcon(new javax.swing.ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/New24.gif")));
        tbbNew.setToolTipText(rsbMsgs.getString("New_Description"));
        tbbNew.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                tbbNewActionPerformed(evt);
            }
        });

        barMain.add(tbbNew);

        expConfig.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ixtedor/counter/media/imgs/ExportExcel24.gif")));
        expConfig.setToolTipText(rsbMsgs.getString("Export_to_XLS"));
        expConfig.setFocusable(false);
        expConfig.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                expConfigActionPerformed(evt);
            }
        });

        barMain.add(expConfig);

        tbbConfig.setIcon(new javax.swing.ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/Preferences24.gif")));
        tbbConfig.setToolTipText(rsbMsgs.getString("Show_Options"));
        tbbConfig.setFocusable(false);
        tbbConfig.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                tbbConfigActionPerformed(evt);
            }
        });

        barMain.add(tbbConfig);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 0, 0);
        getContentPane().add(barMain, gridBagConstraints);

        // The counter panel is the only content-pane cell with weight in both directions, so it
        // takes all extra space when the window grows.
        pnlElements.setMinimumSize(new java.awt.Dimension(800, 400));
        pnlElements.setPreferredSize(new java.awt.Dimension(800, 400));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        getContentPane().add(pnlElements, gridBagConstraints);

        pointsPanel.setLayout(new java.awt.GridBagLayout());

        // The Total Points label is drawn bold and two points larger than its default font.
        totalPointsLabelIxtedor.setText(rsbMsgs.getString("Total_Points"));
        totalPointsLabelIxtedor.setFont(totalPointsLabelIxtedor.getFont().deriveFont(totalPointsLabelIxtedor.getFont().getStyle() | java.awt.Font.BOLD, totalPointsLabelIxtedor.getFont().getSize() + 2));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 3);
        pointsPanel.add(totalPointsLabelIxtedor, gridBagConstraints);

        // Read-only, right-aligned display of the current count; adjustPreviewedPoints parses its
        // text back to an integer, so it must keep holding digits only.
        tfldPointsAmount.setBackground(java.awt.Color.lightGray);
        tfldPointsAmount.setEditable(false);
        tfldPointsAmount.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        tfldPointsAmount.setMinimumSize(new java.awt.Dimension(50, 4));
        tfldPointsAmount.setPreferredSize(new java.awt.Dimension(50, 5));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipady = 16;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 50.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        pointsPanel.add(tfldPointsAmount, gridBagConstraints);

        lblOf.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // Text between the current count and the expected-points combo box.
        lblOf.setText(rsbMsgs.getString("OF"));
        lblOf.setMaximumSize(new java.awt.Dimension(20, 14));
        lblOf.setMinimumSize(new java.awt.Dimension(30, 4));
        lblOf.setPreferredSize(new java.awt.Dimension(30, 4));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipady = 16;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 50.0;
        pointsPanel.add(lblOf, gridBagConstraints);

        // Expected-point targets from 100 to 1000 in steps of 100, stored as Integer objects
        // because expectedPoints casts the selected item to Integer.
        previewedPointsComboBox.setModel(new javax.swing.DefaultComboBoxModel(new Integer[] {new Integer(100), new Integer(200), new Integer(300), new Integer(400), new Integer(500), new Integer(600), new Integer(700), new Integer(800), new Integer(900), new Integer(1000)}));
        previewedPointsComboBox.setMinimumSize(new java.awt.Dimension(70, 4));
        previewedPointsComboBox.setPreferredSize(new java.awt.Dimension(70, 5));
        // An item listener is used because it also receives DESELECTED events, which is how the
        // previous target is remembered before a change is checked.
        previewedPointsComboBox.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                previewedPointsComboBoxItemStateChanged(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipady = 16;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 50.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        pointsPanel.add(previewedPointsComboBox, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 13);
        getContentPane().add(pointsPanel, gridBagConstraints);

        configPanel.setMinimumSize(new java.awt.Dimension(73, 200));
        configPanel.setPreferredSize(new java.awt.Dimension(73, 200));
        configPanel.setLayout(new java.awt.GridBagLayout());

        jPanel1.setMinimumSize(new java.awt.Dimension(400, 195));
        jPanel1.setPreferredSize(new java.awt.Dimension(450, 195));
        // Stage configuration group: counting axis and step size side by side.
        configPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(rsbMsgsStage.getString("Stage_Config")));
        configPanel1.setMinimumSize(new java.awt.Dimension(50, 55));
        axleLabel.setText(rsbMsgsStage.getString("Counting_Axle:"));
        stepLabel.setText(rsbMsgsStage.getString("Step_Size_(mm):"));
        // The two axis values; refreshOrientationInformation compares the model's largest side
        // against these same letters.
        axleComboBox.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "x", "y" }));
        axleComboBox.setMaximumSize(new java.awt.Dimension(35, 24));
        axleComboBox.setMinimumSize(new java.awt.Dimension(35, 20));
        axleComboBox.setPreferredSize(new java.awt.Dimension(35, 24));
        // Selecting an axis writes it into the model and the controller immediately.
        axleComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                axleComboBoxActionPerformed(evt);
            }
        });

        // Empty model at this point since the stage controller has not been created yet.
        stepComboBox.setModel(initStepComboBoxComponent());
        stepComboBox.setMaximumSize(new java.awt.Dimension(35, 24));
        stepComboBox.setMinimumSize(new java.awt.Dimension(35, 20));
        stepComboBox.setPreferredSize(new java.awt.Dimension(35, 24));
        // Selecting a step sends the new size to the controller and the model.
        stepComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                stepComboBoxActionPerformed(evt);
            }
        });

        // GroupLayout from the org.jdesktop.layout library keeps both labels and combo boxes on
        // one row.
        org.jdesktop.layout.GroupLayout configPanel1Layout = new org.jdesktop.layout.GroupLayout(configPanel1);
        configPanel1.setLayout(configPanel1Layout);
        configPanel1Layout.setHorizontalGroup(
            configPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(configPanel1Layout.createSequentialGroup()
                .add(configPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(blankLabel)
                    .add(configPanel1Layout.createSequentialGroup()
                        .addContainerGap()
                        .add(axleLabel)
                        .add(3, 3, 3)
                        .add(axleComboBox, 0, 115, Short.MAX_VALUE)
                        .add(37, 37, 37)
                        .add(stepLabel)
                        .add(3, 3, 3)
                        .add(stepComboBox, 0, 115, Short.MAX_VALUE))).addContainerGap())
        );
        configPanel1Layout.setVerticalGroup(
            configPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(configPanel1Layout.createSequentialGroup()
                .add(configPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(blankLabel)
                .add(configPanel1Layout.createSequentialGroup()
                    .add(2, 2, 2)
                    .add(axleLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 15, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(axleComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(configPanel1Layout.createSequentialGroup()
                    .add(2, 2, 2)
                    .add(stepLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 15, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(stepComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).addContainerGap())
        );
        // Direction pad laid out on a three-column grid: compass arrows in rows 0 to 2 with the
        // keyboard toggle in the centre, and the step-over and orientation buttons in row 3.
        directionPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(rsbMsgsStage.getString("Directions")));
        directionPanel.setMinimumSize(new java.awt.Dimension(212, 100));
        directionPanel.setPreferredSize(new java.awt.Dimension(212, 100));
        directionPanel.setLayout(new java.awt.GridBagLayout());

        // Top-left cell with the northwest icon: x forward with y back.
        forwardXBackYButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ixtedor/common/image/media/northwest.gif")));
        forwardXBackYButton.setMaximumSize(new java.awt.Dimension(50, 25));
        forwardXBackYButton.setMinimumSize(new java.awt.Dimension(25, 25));
        forwardXBackYButton.setPreferredSize(new java.awt.Dimension(25, 25));
        forwardXBackYButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                forwardXBackYButtonActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 1, 1);
        directionPanel.add(forwardXBackYButton, gridBagConstraints);

        // Top-right cell with the northeast icon: both axes moved back.
        backXYButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ixtedor/common/image/media/northeast.gif")));
        backXYButton.setMaximumSize(new java.awt.Dimension(50, 25));
        backXYButton.setMinimumSize(new java.awt.Dimension(25, 25));
        backXYButton.setPreferredSize(new java.awt.Dimension(25, 25));
        backXYButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                backXYButtonActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 1, 1, 0);
        directionPanel.add(backXYButton, gridBagConstraints);

        // Middle-left cell with the west icon: x forward.
        forwardXButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ixtedor/common/image/media/west16.gif")));
        forwardXButton.setMaximumSize(new java.awt.Dimension(50, 25));
        forwardXButton.setMinimumSize(new java.awt.Dimension(25, 25));
        forwardXButton.setPreferredSize(new java.awt.Dimension(25, 25));
        forwardXButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                forwardXButtonActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(1, 0, 1, 1);
        directionPanel.add(forwardXButton, gridBagConstraints);

        // Middle-right cell with the east icon: x back.
        backXButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ixtedor/common/image/media/east.gif")));
        backXButton.setMaximumSize(new java.awt.Dimension(50, 25));
        backXButton.setMinimumSize(new java.awt.Dimension(25, 25));
        backXButton.setPreferredSize(new java.awt.Dimension(25, 25));
        backXButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                backXButtonActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 0);
        directionPanel.add(backXButton, gridBagConstraints);

        // Bottom-left cell with the southwest icon: both axes forward.
        forwardXYButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ixtedor/common/image/media/southwest.gif")));
        forwardXYButton.setMaximumSize(new java.awt.Dimension(50, 25));
        forwardXYButton.setMinimumSize(new java.awt.Dimension(25, 25));
        forwardXYButton.setPreferredSize(new java.awt.Dimension(25, 25));
        forwardXYButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                forwardXYButtonActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(1, 0, 1, 1);
        directionPanel.add(forwardXYButton, gridBagConstraints);

        // Bottom-centre cell with the south icon: y forward.
        forwardYButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ixtedor/common/image/media/south.gif")));
        forwardYButton.setMaximumSize(new java.awt.Dimension(50, 25));
        forwardYButton.setMinimumSize(new java.awt.Dimension(25, 25));
        forwardYButton.setPreferredSize(new java.awt.Dimension(25, 25));
        forwardYButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                forwardYButtonActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        directionPanel.add(forwardYButton, gridBagConstraints);

        // Bottom-right cell with the southeast icon: x back with y forward.
        backXForwardYButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ixtedor/common/image/media/southeast.gif")));
        backXForwardYButton.setMaximumSize(new java.awt.Dimension(50, 25));
        backXForwardYButton.setMinimumSize(new java.awt.Dimension(25, 25));
        backXForwardYButton.setPreferredSize(new java.awt.Dimension(25, 25));
        backXForwardYButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                backXForwardYButtonActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 0);
        directionPanel.add(backXForwardYButton, gridBagConstraints);

        // Top-centre cell with the north icon: y back.
        backYButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ixtedor/common/image/media/north.gif")));
        backYButton.setMaximumSize(new java.awt.Dimension(50, 25));
        backYButton.setMinimumSize(new java.awt.Dimension(25, 25));
        backYButton.setPreferredSize(new java.awt.Dimension(25, 25));
        backYButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                backYButtonActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 1, 1, 1);
        directionPanel.add(backYButton, gridBagConstraints);

        // Starts with text only; refreshOrientationInformation later gives it an arrow icon for
        // the current direction.
        orientationButton.setText(rsbMsgsStage.getString("Orientation"));
        orientationButton.setMargin(new java.awt.Insets(2, 4, 2, 4));
        orientationButton.setMaximumSize(new java.awt.Dimension(50, 25));
        orientationButton.setMinimumSize(new java.awt.Dimension(25, 25));
        orientationButton.setPreferredSize(new java.awt.Dimension(25, 25));
        orientationButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                orientationButtonActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 3, 0);
        directionPanel.add(orientationButton, gridBagConstraints);

        // No listener is attached to this toggle; its selected state is what lets the keypad
        // actions in configureKeyStrokes press the direction buttons.
        keyboardButton.setText(rsbMsgsStage.getString("Keyboard"));
        keyboardButton.setMaximumSize(new java.awt.Dimension(50, 25));
        keyboardButton.setMinimumSize(new java.awt.Dimension(25, 25));
        keyboardButton.setPreferredSize(new java.awt.Dimension(25, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        directionPanel.add(keyboardButton, gridBagConstraints);

        // Moves the stage one step through moveStageNextStep, like a counter click.
        stepOverButton.setText(rsbMsgsStage.getString("Step_over"));
        stepOverButton.setMargin(new java.awt.Insets(2, 4, 2, 4));
        stepOverButton.setMaximumSize(new java.awt.Dimension(50, 25));
        stepOverButton.setMinimumSize(new java.awt.Dimension(25, 25));
        stepOverButton.setPreferredSize(new java.awt.Dimension(25, 25));
        stepOverButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                stepOverButtonActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 3, 0);
        directionPanel.add(stepOverButton, gridBagConstraints);

        org.jdesktop.layout.GroupLayout jPanel1Layout = new org.jdesktop.layout.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, configPanel1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(directionPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 450, Short.MAX_VALUE)
        );
        // Stage configuration above and the direction pad below, at fixed preferred heights of 56
        // and 132.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .add(configPanel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 56, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(directionPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 132, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        configPanel.add(jPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        getContentPane().add(configPanel, gridBagConstraints);

        mainStatusBar.setMinimumSize(new java.awt.Dimension(12, 25));
        mainStatusBar.setPreferredSize(new java.awt.Dimension(12, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        getContentPane().add(mainStatusBar, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 10, 5, 10);
        getContentPane().add(jSeparator4, gridBagConstraints);

        // Menu bar font set to plain Dialog 12.
        mnbMain.setFont(new java.awt.Font("Dialog", 0, 12));
        mnuCounter.setText(rsbMsgs.getString("File"));
        mnuNew.setText(rsbMsgs.getString("New"));
        mnuNew.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuNewActionPerformed(evt);
            }
        });

        mnuCounter.add(mnuNew);

        mnuExport.setText(rsbMsgs.getString("Export_to_XLS"));
        mnuExport.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuExportActionPerformed(evt);
            }
        });

        mnuCounter.add(mnuExport);

        mnuCounter.add(jSeparator2);

        mnuOptions.setText(rsbMsgs.getString("Options"));
        mnuOptions.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuOptionsActionPerformed(evt);
            }
        });

        mnuCounter.add(mnuOptions);

        mnuCounter.add(jSeparator1);

        mnuExit.setText(rsbMsgs.getString("Exit"));
        mnuExit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuExitActionPerformed(evt);
            }
        });

        mnuCounter.add(mnuExit);

        mnbMain.add(mnuCounter);

        // The Help Content item gets no action listener here; initHelp connects it to the help
        // system.
        mnuHelp.setText(rsbMsgs.getString("Help"));
        mnuHelpContent.setText(rsbMsgs.getString("HelpContent"));
        mnuHelp.add(mnuHelpContent);

        mnuSupport.setText(rsbMsgs.getString("Support"));
        // Support submenu with the e-mail contact and the system log.
        mnuMail.setText(rsbMsgs.getString("E-mail"));
        mnuMail.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuMailActionPerformed(evt);
            }
        });

        mnuSupport.add(mnuMail);

        mnuSupport.add(jSeparator3);

        mnuLog.setText(rsbMsgs.getString("System_Log"));
        mnuLog.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuLogActionPerformed(evt);
            }
        });

        mnuSupport.add(mnuLog);

        mnuHelp.add(mnuSupport);

        mnuAbout.setText(rsbMsgs.getString("About"));
        mnuAbout.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuAboutActionPerformed(evt);
            }
        });

        mnuHelp.add(mnuAbout);

        mnbMain.add(mnuHelp);

        setJMenuBar(mnbMain);

        pack();
    }//GEN-END:initComponents

    private void mnuAboutActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mnuAboutActionPerformed
        // Modal About dialog; the call blocks until the dialog closes.
        new DialogAboutGUI(this, true).setVisible(true);
    }//GEN-LAST:event_mnuAboutActionPerformed

    private void mnuMailActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mnuMailActionPerformed
        // Opens the support contact page in the browser.
        new BrowserLauncher().displayURL("http://www.support.example/contact"); //$NON-NLS-1$
}//GEN-LAST:event_mnuMailActionPerformed

    private void expConfigActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_expConfigActionPerformed
        // Toolbar export and File > Export share exportToXLS.
        exportToXLS();
    }//GEN-LAST:event_expConfigActionPerformed

    private void tbbNewActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_tbbNewActionPerformed
        // Toolbar New and File > New share newAction.
        newAction();
    }//GEN-LAST:event_tbbNewActionPerformed

    private void mnuNewActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mnuNewActionPerformed
        newAction();
    }//GEN-LAST:event_mnuNewActionPerformed

    private void mnuOptionsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mnuOptionsActionPerformed
        // Toolbar options and File > Options share showConfig.
        showConfig();
    }//GEN-LAST:event_mnuOptionsActionPerformed

    private void mnuExitActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mnuExitActionPerformed
        // Exit saves the stage settings and ends the process.
        close();
    }//GEN-LAST:event_mnuExitActionPerformed

    private void formWindowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        // Closing the window takes the same route as the Exit menu item.
        close();
    }//GEN-LAST:event_formWindowClosing

    private void tbbConfigActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_tbbConfigActionPerformed
        showConfig();



    }//GEN-LAST:event_tbbConfigActionPerformed

    private void mnuExportActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mnuExportActionPerformed
        exportToXLS();
}//GEN-LAST:event_mnuExportActionPerformed

    private void mnuLogActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mnuLogActionPerformed
        // Modal dialog that shows the system log.
        DiagShowLog dLog = new DiagShowLog(this, true);
        dLog.setVisible(true);
}//GEN-LAST:event_mnuLogActionPerformed

    private void axleComboBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_axleComboBoxActionPerformed
        // The chosen axis is written to the model first, and the controller then reads it back
        // from the model, so both hold the same value; the orientation icon is refreshed for the
        // new axis.
        compositionalPoints.setLargestSide(axleComboBox.getSelectedItem().toString());
        controllerMechanicalStage.refreshInitialDirection(compositionalPoints.getLargestSide());
        refreshOrientationInformation();
    }//GEN-LAST:event_axleComboBoxActionPerformed

    /**
     * Sets the orientation icon from the stage direction code and the counting axis: direction 2
     * shows east for x and north for y, direction 1 shows west for x and south for y. Any other
     * code leaves the icon as it was, and the axis is compared trimmed and ignoring case.
     */
    public void refreshOrientationInformation() {
        if (controllerMechanicalStage.getStageDirection() == 2) {
            if (compositionalPoints.getLargestSide().trim().equalsIgnoreCase("x")) {
                orientationButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ixtedor/common/image/media/east.gif")));
            }
            if (compositionalPoints.getLargestSide().trim().equalsIgnoreCase("y")) {
                orientationButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ixtedor/common/image/media/north.gif")));
            }
        } else if (controllerMechanicalStage.getStageDirection() == 1) {
            if (compositionalPoints.getLargestSide().trim().equalsIgnoreCase("x")) {
                orientationButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ixtedor/common/image/media/west16.gif")));
            }
            if (compositionalPoints.getLargestSide().trim().equalsIgnoreCase("y")) {
                orientationButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ixtedor/common/image/media/south.gif")));
            }
        }

    }

    private void stepComboBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_stepComboBoxActionPerformed

        // The selected text is parsed as a float, for example "0.5" gives 0.5f, and that same
        // value goes to the controller and the model so the two stay in step.
        Float step = Float.valueOf(stepComboBox.getSelectedItem().toString());
        controllerMechanicalStage.setSoftwareStep(step);
        compositionalPoints.setStepSize(step);
    }//GEN-LAST:event_stepComboBoxActionPerformed

    private void forwardXBackYButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_forwardXBackYButtonActionPerformed
        // A wait cursor is shown while the controller performs the move; the same pattern is used
        // for most direction buttons.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        controllerMechanicalStage.moveXForwardYBack();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }//GEN-LAST:event_forwardXBackYButtonActionPerformed

    private void backXYButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_backXYButtonActionPerformed
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        controllerMechanicalStage.moveXYBack();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }//GEN-LAST:event_backXYButtonActionPerformed

    private void forwardXButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_forwardXButtonActionPerformed
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        controllerMechanicalStage.moveXForward();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }//GEN-LAST:event_forwardXButtonActionPerformed

    private void backXButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_backXButtonActionPerformed
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        controllerMechanicalStage.moveXBack();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }//GEN-LAST:event_backXButtonActionPerformed

    private void forwardXYButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_forwardXYButtonActionPerformed
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        controllerMechanicalStage.moveXYForward();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

    }//GEN-LAST:event_forwardXYButtonActionPerformed

    private void forwardYButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_forwardYButtonActionPerformed
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        controllerMechanicalStage.moveYForward();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }//GEN-LAST:event_forwardYButtonActionPerformed

    private void backXForwardYButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_backXForwardYButtonActionPerformed
        // Diagonal move, x back with y forward, passed straight to the controller.
        controllerMechanicalStage.moveXBackYForward();
    }//GEN-LAST:event_backXForwardYButtonActionPerformed

    private void backYButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_backYButtonActionPerformed
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        controllerMechanicalStage.moveYBack();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }//GEN-LAST:event_backYButtonActionPerformed

    private void orientationButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_orientationButtonActionPerformed
        // Switches the stage between its two directions.
        changeOrientation();
    }//GEN-LAST:event_orientationButtonActionPerformed

    private void stepOverButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_stepOverButtonActionPerformed
        // The result of the move is not used here; a refused move is still reported on the status
        // bar by moveStageNextStep.
        moveStageNextStep();
    }//GEN-LAST:event_stepOverButtonActionPerformed

    private void previewedPointsComboBoxItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_previewedPointsComboBoxItemStateChanged
        // On a change JComboBox sends DESELECTED for the old item before SELECTED for the new one.
        // Example: the count is 150 and the target goes from 300 to 100, so 300 is stored here,
        // then 100 fails the check and 300 is selected again; the nested events store 100 and skip
        // the check because the guard is set.
        if (evt.getStateChange() == ItemEvent.DESELECTED) {
            //The deselected item is kept as the previous value.
            oldTotalPointsValue = evt.getItem();
            return;
        }
        if (!adjustingComboBox) {
            adjustingComboBox = true;
            adjustPreviewedPoints();
            adjustingComboBox = false;
        }
}//GEN-LAST:event_previewedPointsComboBoxItemStateChanged

    private void adjustPreviewedPoints() {
        Object newValue = previewedPointsComboBox.getSelectedItem();
        // The display text is parsed as a number, so "0150" gives 150. A target equal to the
        // current count is accepted; only a lower target is rejected.
        if (Integer.valueOf(newValue.toString()) < Integer.valueOf(tfldPointsAmount.getText())) {
            // Warns that the expected total cannot be below the points already counted, then
            // restores the previous target.
            JOptionPane.showMessageDialog(this, rsbMsgs.getString("Expected_Points_Lower"), rsbMsgs.getString("Warning"), JOptionPane.WARNING_MESSAGE);
            previewedPointsComboBox.setSelectedItem(oldTotalPointsValue);
        }
    }

    private void changeOrientation() {
        // Flips the direction code between 1 and 2; any other code is left unchanged, and the icon
        // is refreshed in every case.
        if (controllerMechanicalStage.getStageDirection() == 1) {
            controllerMechanicalStage.setStageDirection(2);
        } else if (controllerMechanicalStage.getStageDirection() == 2) {
            controllerMechanicalStage.setStageDirection(1);
        }
        refreshOrientationInformation();
    }

    private boolean moveStageNextStep() {

        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // The controller decides whether the next step is possible. A refused step shows
        // Invalid_Movement as an error on the status bar, and the default cursor is restored on
        // both paths.
        if (controllerMechanicalStage.nextStep(false)) {
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            return true;
        } else {
            modifyStatusBar(rsbMsgs.getString("Invalid_Movement"), JStatusBar.ERRORMESSAGE); //$NON-NLS-1$
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            return false;
        }
    }

    private void updateTotalPointsLabel(String strNumber) {
        // Every caller passes a four-digit string, either "0000" or the result of formatNumber.
        tfldPointsAmount.setText(strNumber);
    }

    /*
     * Calculates the percentage corresponding to each button and update the information on them
     */
    private void updatePercentageEachButton() {
        //This is a simple division to get the percentage:
        //<each button> / <total counting points> = percentage/100
        for (JCounterButton button : pnlElements.getButtons()) {
            // With no points counted every percentage is set to zero, which also avoids dividing
            // by a zero total.
            if (pnlElements.getTotalPoints() > 0) {
                // Multiplying by 1.0f makes the division floating-point; with plain ints 25/200
                // would give 0. Here 25 of 200 gives 0.125 times 100, which is 12.5.
                button.setPercentValue((1.0f * button.getPointsNumber() / pnlElements.getTotalPoints()) * 100);
            } else {
                button.setPercentValue(0.0f);
            }
        }
    }

    /*
     * formats the number (all numbers are 4 characters 
     * long, for example, 11 will be shown as 0011.
     */
    private String formatNumber(int number) {
        // Zero-pads to four characters: 5 gives "0005", 11 gives "0011", 250 gives "0250". Values
        // of 1000 or more are returned unchanged, so 12345 stays "12345".
        if (number < 10) {
            return "000" + String.valueOf(number);
        } else {
            if (number < 100) {
                return "00" + String.valueOf(number);
            } else {
                if (number < 1000) {
                    return "0" + String.valueOf(number);
                } else {
                    return String.valueOf(number);
                }
            }
        }
    }

    private void modifyStatusBar(String message, int type) {
        // Every status message from this method is shown with the same duration argument of 1000.
        mainStatusBar.setText(message, type, 1000);
    }

    private void newAction() {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // Clears all counts, so the next line can reset the display to zero and the percentage
        // update sets every button to 0.
        pnlElements.reset();
        updateTotalPointsLabel("0000"); //$NON-NLS-1$
        updatePercentageEachButton();
        // Restarts the stage and then reapplies the current axis and step, the same sequence used
        // at startup.
        controllerMechanicalStage.restartStage();
        initialState();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    private void close() {
        // Saves the current step and axis as strings so the constructor can restore them next
        // time, then terminates the JVM.
        config.saveStageConfig(stepComboBox.getSelectedItem().toString(), axleComboBox.getSelectedItem().toString());
        System.exit(0);
    }

    private void showConfig() {
        // Modal options dialog built from the current buttons; the code after setVisible runs only
        // once it closes.
        DiagConfig dgConfig = new DiagConfig(this, true, pnlElements.getButtons());
        dgConfig.setVisible(true);
        if (dgConfig.isOkPressed()) {
            // After confirmation, names and key strokes are reloaded from UserConfig before the
            // edited counts are copied.
            refreshConfig();
            List<Integer> lstNrPoints = dgConfig.getNrPoints();
            List<JCounterButton> lstCounterButtons = pnlElements.getButtons();
            // The counts are copied by index, so the dialog's list must have at least one entry
            // for each button, in the same order.
            for (int i = 0; i < lstCounterButtons.size(); i++) {
                lstCounterButtons.get(i).setPointsNumber(lstNrPoints.get(i).intValue());
            }
            // The total and every percentage are recomputed, since the edited counts can change
            // both.
            updateTotalPointsLabel(formatNumber(pnlElements.getTotalPoints()));
            updatePercentageEachButton();
        }
    }

    private void refreshConfig() {
        // Display names for the counter buttons from the user configuration.
        pnlElements.setNames(config.getElementNames());
        // Key strokes that trigger each counter button.
        pnlElements.setKeyStrokes(config.getKeyStrokes());
    }

    private void exportToXLS() {
        InteligentFileChooser ifc = new InteligentFileChooser();

        ifc.setDialogTitle(rsbMsgs.getString("Simple_Counter") + " - " + rsbMsgs.getString("ExportDescriptionToXLS")); //$NON-NLS-1$ //$NON-NLS-2$
        ifc.addChoosableFileFilter(new ExcelFileFilter());
        // Returns the file chosen in a save dialog, or null if the user cancelled, in which case
        // nothing is exported.
        File selectedFile = ifc.saveToFileProcedure(this);

        if (selectedFile != null) {
            String fileName = selectedFile.getName();
            // Keeps the part of the name before ".xls" for the export, so "sample.xls" becomes
            // "sample".
            fileName = fileName.substring(0, fileName.indexOf(".xls")); //$NON-NLS-1$
            boolean transposed = false;
            // Only the TRANSPOSED layout preference turns transposition on; every other layout
            // exports with transposed set to false.
            switch (ExportPreferences.getInstance().getDataLayout()) {
                case TRANSPOSED: {
                    transposed = true;
                    break;
                }
                default: {
                    transposed = false;
                }
            }
            // The panel builds the data in the chosen orientation. Progress and errors come back
            // through expAdapter, which handles the cursor and the status bar.
            xlsGen.export(selectedFile,
                    pnlElements.getDataToExport(transposed), fileName, transposed);
        }
    }

    /*
     * This method configures keyboard controls, simulating stage movement
     * from the 8 arrows of the numeric keypad.
     */
    private void configureKeyStrokes() {
        /*
         * Interface methods to move the stage by the keyboard:
         */
        Action northButtonClick = new AbstractAction() {

            // Each keypad action does nothing unless the Keyboard toggle is selected, and then it
            // presses the matching direction button through doClick, so the same handler and
            // cursor change as a mouse click run.
            public void actionPerformed(ActionEvent e) {
                if (keyboardButton.isSelected()) {
                    backYButton.doClick();
                }
            }
        };

        // WHEN_IN_FOCUSED_WINDOW makes the key work whichever component has focus. Modifier 0
        // binds the unmodified key, and the VK_NUMPAD codes are the keypad digits, so keypad 8
        // moves north with the y-back button.
        this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD8, 0), "northButtonClick");
        this.getRootPane().getActionMap().put("northButtonClick", northButtonClick);

        Action northeastButtonClick = new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                if (keyboardButton.isSelected()) {
                    backXYButton.doClick();
                }
            }
        };

        // Keypad 9 presses the northeast button, which moves both axes back.
        this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD9, 0), "northeastButtonClick");
        this.getRootPane().getActionMap().put("northeastButtonClick", northeastButtonClick);

        Action eastButtonClick = new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                if (keyboardButton.isSelected()) {
                    backXButton.doClick();
                }
            }
        };

        // Keypad 6 presses the east button, moving x back.
        this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD6, 0), "eastButtonClick");
        this.getRootPane().getActionMap().put("eastButtonClick", eastButtonClick);

        Action southeastButtonClick = new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                if (keyboardButton.isSelected()) {
                    backXForwardYButton.doClick();
                }
            }
        };
        // Keypad 3 presses the southeast button, moving x back and y forward.
        this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD3, 0), "southeastButtonClick"); //$NON-NLS-1$
        this.getRootPane().getActionMap().put("southeastButtonClick", southeastButtonClick);

        Action southButtonClick = new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                if (keyboardButton.isSelected()) {
                    forwardYButton.doClick();
                }
            }
        };
        // Keypad 2 presses the south button, moving y forward.
        this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD2, 0), "southButtonClick"); //$NON-NLS-1$
        this.getRootPane().getActionMap().put("southButtonClick", southButtonClick);

        Action southwestButtonClick = new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                if (keyboardButton.isSelected()) {
                    forwardXYButton.doClick();
                }
            }
        };
        // Keypad 1 presses the southwest button, moving both axes forward.
        this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD1, 0), "southwestButtonClick"); //$NON-NLS-1$
        this.getRootPane().getActionMap().put("southwestButtonClick", southwestButtonClick);

        Action westButtonClick = new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                if (keyboardButton.isSelected()) {
                    forwardXButton.doClick();
                }
            }
        };
        // Keypad 4 presses the west button, moving x forward.
        this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD4, 0), "westButtonClick");
        this.getRootPane().getActionMap().put("westButtonClick", westButtonClick);

        Action northwestButtonClick = new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                if (keyboardButton.isSelected()) {
                    forwardXBackYButton.doClick();
                }
            }
        };
        // Keypad 7 presses the northwest button, moving x forward and y back.
        this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD7, 0), "northwestButtonClick");
        this.getRootPane().getActionMap().put("northwestButtonClick", northwestButtonClick);
    }

    /**
     * Field initializers run before the constructor body, so this adapter already exists when it
     * is passed to ControllerExportXLS.
     */
    private ProgressAdapter expAdapter = new ProgressAdapter() {

        public void exportStarted() {
            // A wait cursor and a long-lived "Exporting..." status with a duration argument of
            // 500000, meant to stay until the completion or error message replaces it.
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            mainStatusBar.setText(rsbMsgs.getString("Exporting..."), JStatusBar.WARNINGMESSAGE, 500000); //$NON-NLS-1$
        }

        public void exportCompleted(Object directory) {
            BrowserLauncher bwLauncher = new BrowserLauncher();
            // The exporter passes the output directory as an Object, which is cast to String and
            // opened with BrowserLauncher before the success message is shown.
            bwLauncher.displayURL((String) directory);
            mainStatusBar.setText(rsbMsgs.getString("File(s)_successfully_generated."), JStatusBar.WARNINGMESSAGE, 5000); //$NON-NLS-1$
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }

        public void exceptionRaised(Exception ex) {
            // The exception's message is appended to the localized error text, and the cursor is
            // restored here as well.
            mainStatusBar.setText(rsbMsgs.getString("Error_during_the_task.") + " " + ex.getMessage(), JStatusBar.ERRORMESSAGE, 5000); //$NON-NLS-1$ //$NON-NLS-2$
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    };
// Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JComboBox axleComboBox;
    private javax.swing.JLabel axleLabel;
    private javax.swing.JButton backXButton;
    private javax.swing.JButton backXForwardYButton;
    private javax.swing.JButton backXYButton;
    private javax.swing.JButton backYButton;
    private javax.swing.JToolBar barMain;
    private javax.swing.JLabel blankLabel;
    private javax.swing.JPanel configPanel;
    private javax.swing.JPanel configPanel1;
    private javax.swing.JPanel directionPanel;
    private javax.swing.JButton expConfig;
    private javax.swing.JButton forwardXBackYButton;
    private javax.swing.JButton forwardXButton;
    private javax.swing.JButton forwardXYButton;
    private javax.swing.JButton forwardYButton;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSeparator jSeparator2;
    private javax.swing.JSeparator jSeparator3;
    private javax.swing.JSeparator jSeparator4;
    /**
     * Gate for the keypad bindings; only its selected state is read.
     */
    private javax.swing.JToggleButton keyboardButton;
    private javax.swing.JLabel lblOf;
    /**
     * Status bar used for movement errors and export progress.
     */
    private com.ixtedor.common.swing.JStatusBar mainStatusBar;
    private javax.swing.JMenuBar mnbMain;
    private javax.swing.JMenuItem mnuAbout;
    private javax.swing.JMenu mnuCounter;
    private javax.swing.JMenuItem mnuExit;
    private javax.swing.JMenuItem mnuExport;
    private javax.swing.JMenu mnuHelp;
    private javax.swing.JMenuItem mnuHelpContent;
    private javax.swing.JMenuItem mnuLog;
    private javax.swing.JMenuItem mnuMail;
    private javax.swing.JMenuItem mnuNew;
    private javax.swing.JMenuItem mnuOptions;
    private javax.swing.JMenu mnuSupport;
    private javax.swing.JButton orientationButton;
    /**
     * Counter panel that owns the buttons, counts, totals and export data.
     */
    private com.ixtedor.counter.gui.PnlAdvancedButtons pnlElements;
    private javax.swing.JPanel pointsPanel;
    /**
     * Target total that canAddPoint enforces and adjustPreviewedPoints keeps from going below the
     * current count.
     */
    private javax.swing.JComboBox previewedPointsComboBox;
    /**
     * Step sizes supplied by the stage controller; its selection is saved on close.
     */
    private javax.swing.JComboBox stepComboBox;
    private javax.swing.JLabel stepLabel;
    private javax.swing.JButton stepOverButton;
    private javax.swing.JButton tbbConfig;
    private javax.swing.JButton tbbNew;
    /**
     * Four-digit count display, parsed again when the target changes.
     */
    private javax.swing.JTextField tfldPointsAmount;
    private com.ixtedor.common.swing.JLabelIxtedor totalPointsLabelIxtedor;
    // End of variables declaration//GEN-END:variables
}
