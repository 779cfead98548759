/*
 * Runs a point-counting applet that steps a mechanical stage while the user records counts on the
 * element buttons of PnlAdvancedButtons. init opens a session, creates the stage controller and
 * restarts the stage, then builds the Swing form. The form's combo box models are read from that
 * controller, so the controller must exist before initComponents runs. A click on a counter button
 * first asks the stage to advance through moveStageNextStep, and the panel's counterUpdated
 * callback refreshes the zero-padded total label. Toolbar buttons, both menu sets and fixed keys
 * all route into shared helpers, and export progress returns through the expAdapter callbacks,
 * which drive the status bar and the wait cursor.
 */
package com.ixtedor.counter.applet;

import com.ixtedor.common.exportevent.ProgressAdapter;
import com.ixtedor.common.security.SessionManagement;
import com.ixtedor.common.swing.BrowserLauncher;
import com.ixtedor.common.swing.JStatusBar;
import com.ixtedor.common.swing.filechooser.ExcelFileFilter;
import com.ixtedor.common.swing.filechooser.InteligentFileChooser;
import com.ixtedor.counter.config.UserConfig;
import com.ixtedor.counter.controller.ControllerExportXLS;
import com.ixtedor.counter.controller.ControllerMechanicalStage;
import com.ixtedor.counter.event.CounterButtonAdapter;
import com.ixtedor.counter.gui.DiagConfig;
import com.ixtedor.counter.gui.DiagShowLog;
import com.ixtedor.counter.gui.DialogAboutGUI;
import com.ixtedor.stage.communication.lowlevel.StageCommunicationFailedException;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ResourceBundle;
import java.util.UUID;

import javax.swing.AbstractAction;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Applet form that owns the stage controller, the export controller and every widget. All handlers
 * call into the shared controllerMechanicalStage field, which is non-null only after the try block
 * in init succeeds.
 */
public class StageCounterApplet extends javax.swing.JApplet {

    //Messages
    private ResourceBundle rsbMsgs;
    //Constants
    private static final int MIN_WIDTH = 800;
    /**
     * Used by init as both the preferred and the minimum size of the applet, so the form is never
     * laid out smaller than 800 by 600 pixels.
     */
    private static final int MIN_HEIGHT = 600;
    /**
     * Shared user settings read in init; they seed the step and axle combo boxes and supply the
     * element names and key strokes pushed into pnlElements by refreshConfig.
     */
    private UserConfig config;
    /**
     * Export worker built in init with expAdapter as its progress listener; exportToXLS calls it
     * only after the user picks a target file.
     */
    private ControllerExportXLS xlsGen;
    /**
     * Stage driver used by every movement handler and by the two combo box models. It stays null
     * if the stage cannot be reached during init, and in that case init returns before any widget
     * is built.
     */
    private ControllerMechanicalStage controllerMechanicalStage;
    

    /**
     * Only loads the message bundle and clears the references. The real setup waits for init,
     * because the applet container calls init after construction, and the stage connection and the
     * widgets depend on it.
     */
    public StageCounterApplet() {
        // Every visible text and status message is looked up in this bundle by key, so a key
        // missing from it makes getString throw at the point of use.
        rsbMsgs = ResourceBundle.getBundle("com/endeeper/counter/i18n/MessagesBundle");
        config = null;
        xlsGen = null;
        controllerMechanicalStage = null;
    }

    /**
     * Setup order matters. The stage controller is created first, because initComponents fills
     * both combo box models from it. The counter listener is registered after the widgets exist.
     * The saved step and axle are applied after the combo boxes are wired, so their listeners push
     * those values to the controller. refreshConfig runs last, on the fully built panel.
     */
    @Override
    public void init() {

        try {
            // A fresh session id is created and recorded as the client's current session; the same
            // UUID is passed to the stage controller on the next lines, so both sides refer to one
            // session.
            UUID sessionID = SessionManagement.getInstance().createNewSessionUID(null);
            SessionManagement.getInstance().setClientCurrentSessionUUID(sessionID);
            // restartStage runs at once, so counting starts from the stage's restarted position.
            controllerMechanicalStage = new ControllerMechanicalStage(false, sessionID);
            controllerMechanicalStage.restartStage();
        } catch (StageCommunicationFailedException e) {
            // If any call in the try block throws, the user gets a modal error dialog with no
            // parent frame, titled with the application name.
            JOptionPane.showMessageDialog(null, rsbMsgs.getString("Stage_required"),
                    rsbMsgs.getString("Simple_Counter"),
                    JOptionPane.ERROR_MESSAGE);
            // The applet is hidden and init returns early. No widgets, listeners or export
            // controller are created, and controllerMechanicalStage may be null from here on.
            this.setVisible(false);
            return;
        }

        //Read the user configuration
        config = UserConfig.getInstance();

        //Init swing components
        initComponents();

        // expAdapter is an instance field initialiser, so it already exists when init runs, even
        // though it is declared further down the class.
        xlsGen = new ControllerExportXLS(expAdapter);

        // Connects the counter panel to the stage. The panel asks mouseClicked before acting on a
        // click, and it calls counterUpdated after its count changes.
        pnlElements.addCounterButtonListener(new CounterButtonAdapter() {

            // Returns whether the stage accepted the next step, so the panel receives false when
            // the movement is rejected.
            public boolean mouseClicked() {
                return StageCounterApplet.this.moveStageNextStep();
            }

            // Reads the panel's running total and shows it zero-padded, for example 7 points is
            // shown as "0007".
            public void counterUpdated() {
                StageCounterApplet.this.updateTotalPointsLabel(formatNumber(pnlElements.getTotalPoints()));
            }
        });

        // setSelectedItem fires the combo box's action listeners when the stored value matches an
        // entry. The stored step and axle therefore reach controllerMechanicalStage through
        // stepComboBoxActionPerformed and axleComboBoxActionPerformed, not only the display.
        stepComboBox.setSelectedItem(config.getStepSize());
        axleComboBox.setSelectedItem(config.getCountingAxle());

        //Startup state
        updateTotalPointsLabel("0000");
        //Fixed keyboard shortcuts for the stage position buttons
        configureKeyStrokes();
        //Setting minimum window dimensions
        this.setPreferredSize(new Dimension(MIN_WIDTH, MIN_HEIGHT));
        // The minimum and preferred sizes both use the constants, so the layout starts at and
        // never shrinks below 800 by 600.
        this.setMinimumSize(new Dimension(MIN_WIDTH, MIN_HEIGHT));
        //Set the element's config
        refreshConfig();
    }

    /**
     * Wraps one stage advance in a wait cursor. On rejection it flashes the "Invalid_Movement"
     * message in the status bar. The cursor is reset on both branches before returning, so the
     * pointer is not left busy.
     */
    private boolean moveStageNextStep() {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // nextStep reports success as a boolean rather than throwing, and that value is passed
        // straight back to the counter panel.
        if (controllerMechanicalStage.nextStep()) {
            this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            return true;
        } else {
            modifyStatusBar(rsbMsgs.getString("Invalid_Movement"), JStatusBar.ERRORMESSAGE);
            this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            return false;
        }

    }

    /**
     * The label always shows the localised prefix plus the given digits; callers pass either
     * formatNumber output or the literal "0000".
     */
    private void updateTotalPointsLabel(String strNumber) {
        totalPointsLabelIxtedor.setText(rsbMsgs.getString("Total_Points") + " " + strNumber);

    }

    /**
     * Left-pads to four digits by choosing how many zeros to add from the magnitude: 5 gives
     * "0005", 42 gives "0042", 314 gives "0314". Values of 1000 or more are returned unpadded, so
     * 12345 stays "12345".
     */
    private String formatNumber(int number) {
        if (number < 10) {
            return "000" + String.valueOf(number);
        } else if (number < 100) {
            return "00" + String.valueOf(number);
        } else if (number < 1000) {
            return "0" + String.valueOf(number);
        } else {
            return String.valueOf(number);
        }
    }

    /**
     * Starts a new count. It clears the panel's tallies, resets the label to "0000" and restarts
     * the stage, all under a wait cursor. The same path runs from the toolbar and from both File
     * menus.
     */
    private void newAction() {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // Reset here is followed by an explicit label update rather than relying on the panel's
        // callback, so the label reads "0000" after this call.
        pnlElements.reset();
        updateTotalPointsLabel("0000");
        // The stage is restarted after the tallies are cleared, so the count and the stage
        // position start over together.
        controllerMechanicalStage.restartStage();
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Opens the options dialog on the panel's current buttons, then re-applies names and key
     * strokes from the shared config.
     */
    private void showConfig() {
        DiagConfig dgConfig = new DiagConfig(null, true, pnlElements.getButtons());
        dgConfig.setVisible(true);
        // Runs after setVisible returns, so any names or key strokes the dialog stored in the
        // config are copied onto the panel buttons.
        refreshConfig();
    }

    /**
     * Copies the configured element names and key strokes onto pnlElements. It is called at the
     * end of init and after the options dialog closes.
     */
    private void refreshConfig() {
        //Refresh the element names and key strokes
        pnlElements.setNames(config.getElementNames());
        pnlElements.setKeyStrokes(config.getKeyStrokes());
    }

    /**
     * Asks for a target file with the Excel filter and hands the panel's data to the export
     * controller. It does nothing when the chooser returns null, which is the cancel case.
     * Progress and the result arrive later through expAdapter.
     */
    private void exportToXLS() {
        InteligentFileChooser ifc = new InteligentFileChooser();
        String fileName;
        ifc.setDialogTitle(rsbMsgs.getString("Simple_Counter") + " - " + rsbMsgs.getString("ExportDescriptionToXLS"));
        ifc.addChoosableFileFilter(new ExcelFileFilter());
        // saveToFileProcedure is given the applet as the dialog parent and returns the chosen
        // file, or null when nothing was chosen.
        File selectedFile = ifc.saveToFileProcedure(this);
        if (selectedFile != null) {
            fileName = selectedFile.getName();
            // The base name is cut at the first ".xls". For example "survey.xls" becomes "survey",
            // and "a.xls.xls" also becomes "a". It is passed as the name argument of export.
            fileName = fileName.substring(0, fileName.indexOf(".xls"));
            // getDataToExport collects the panel's current counts at this moment, so counts made
            // after this call are not in the file.
            xlsGen.export(selectedFile, pnlElements.getDataToExport(false), fileName, false);

        }
    }

    /**
     * Binds fixed keys to the four position buttons on the root pane with WHEN_IN_FOCUSED_WINDOW,
     * so they work whichever component has focus. Each binding pairs an input-map key name with an
     * action-map entry of the same name. The names must match exactly or the key does nothing.
     */
    private void configureKeyStrokes() {


        // doClick reproduces a real press, including the pressed look and the button's own action
        // listener, so a key and a mouse click take the same handler path.
        AbstractAction originButtonClick = new AbstractAction() {

            public void actionPerformed(java.awt.event.ActionEvent e) {
                StageCounterApplet.this.originButton.doClick();
            }
        };
        // The 0 key with no modifiers maps to the origin button, which restarts the stage.
        getRootPane().getInputMap(JPanel.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_0, 0), "originButtonClick");
        getRootPane().getActionMap().put("originButtonClick", originButtonClick);

        AbstractAction forwardButtonClick = new AbstractAction() {

            public void actionPerformed(java.awt.event.ActionEvent e) {
                StageCounterApplet.this.forwardButton.doClick();
            }
        };
        getRootPane().getInputMap(JPanel.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0), "forwardButtonClick");
        getRootPane().getActionMap().put("forwardButtonClick", forwardButtonClick);

        AbstractAction backButtonClick = new AbstractAction() {

            public void actionPerformed(java.awt.event.ActionEvent e) {
                StageCounterApplet.this.backButton.doClick();
            }
        };
        getRootPane().getInputMap(JPanel.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0), "backButtonClick");
        getRootPane().getActionMap().put("backButtonClick", backButtonClick);

        AbstractAction returnButtonClick = new AbstractAction() {

            public void actionPerformed(java.awt.event.ActionEvent e) {
                StageCounterApplet.this.returnButton.doClick();
            }
        };
        getRootPane().getInputMap(JPanel.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "returnButtonClick");
        getRootPane().getActionMap().put("returnButtonClick", returnButtonClick);
    }

    /** This method is called from within the init() method to
     * initialize the form.
     */
    private void initComponents() {
        // All widgets are created before any is configured or added. Two full menu bar trees are
        // built; setJMenuBar further down installs only mnbMain1, whose items call the same
        // handlers.
        barMain = new javax.swing.JToolBar();
        tbbNew = new javax.swing.JButton();
        expConfig = new javax.swing.JButton();
        tbbConfig = new javax.swing.JButton();
        mnbMain = new javax.swing.JMenuBar();
        mnuCounter = new javax.swing.JMenu();
        mnuNew = new javax.swing.JMenuItem();
        mnuExport = new javax.swing.JMenuItem();
        jSeparator2 = new javax.swing.JSeparator();
        mnuOptions = new javax.swing.JMenuItem();
        jSeparator1 = new javax.swing.JSeparator();
        mnuHelp = new javax.swing.JMenu();
        mnuSupport = new javax.swing.JMenu();
        mnuMail = new javax.swing.JMenuItem();
        jSeparator3 = new javax.swing.JSeparator();
        mnuLog = new javax.swing.JMenuItem();
        mnuAbout = new javax.swing.JMenuItem();
        configPanel = new javax.swing.JPanel();
        pointsPanel = new javax.swing.JPanel();
        totalPointsLabelIxtedor = new com.ixtedor.common.swing.JLabelIxtedor();
        optionsPanel = new javax.swing.JPanel();
        stepSizeLabelIxtedor = new com.ixtedor.common.swing.JLabelIxtedor();
        pointsLabelIxtedor = new com.ixtedor.common.swing.JLabelIxtedor();
        stepComboBox = new javax.swing.JComboBox();
        axleComboBox = new javax.swing.JComboBox();
        positionPanel = new javax.swing.JPanel();
        forwardButton = new javax.swing.JButton();
        backButton = new javax.swing.JButton();
        originButton = new javax.swing.JButton();
        returnButton = new javax.swing.JButton();
        pnlElements = new com.ixtedor.counter.gui.PnlAdvancedButtons();
        mainStatusBar = new com.ixtedor.common.swing.JStatusBar();
        mnbMain1 = new javax.swing.JMenuBar();
        mnuCounter1 = new javax.swing.JMenu();
        mnuNew1 = new javax.swing.JMenuItem();
        mnuExport1 = new javax.swing.JMenuItem();
        jSeparator4 = new javax.swing.JSeparator();
        mnuOptions1 = new javax.swing.JMenuItem();
        jSeparator5 = new javax.swing.JSeparator();
        mnuHelp1 = new javax.swing.JMenu();
        mnuSupport1 = new javax.swing.JMenu();
        mnuMail1 = new javax.swing.JMenuItem();
        jSeparator6 = new javax.swing.JSeparator();
        mnuLog1 = new javax.swing.JMenuItem();
        mnuAbout1 = new javax.swing.JMenuItem();

        // A light grey applet background, RGB 240,240,240.
        setBackground(new java.awt.Color(240, 240, 240));
        // The toolbar is fixed in place and highlights its buttons on hover.
        barMain.setFloatable(false);
        barMain.setRollover(true);
        // The toolbar buttons cannot take focus, so focus never lands on them and keyboard input
        // is left to the window-level key bindings.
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

        mnbMain.add(mnuCounter);

        mnuHelp.setText(rsbMsgs.getString("Help"));
        mnuSupport.setText(rsbMsgs.getString("Support"));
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

        mnuCounter1.setText(rsbMsgs.getString("File"));
        mnuNew1.setText(rsbMsgs.getString("New"));
        mnuNew1.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuNewActionPerformed(evt);
            }
        });

        mnuCounter1.add(mnuNew1);

        mnuExport1.setText(rsbMsgs.getString("Export_to_XLS"));
        mnuExport1.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuExportActionPerformed(evt);
            }
        });

        mnuCounter1.add(mnuExport1);

        mnuCounter1.add(jSeparator4);

        mnuOptions1.setText(rsbMsgs.getString("Options"));
        mnuOptions1.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuOptionsActionPerformed(evt);
            }
        });

        mnuCounter1.add(mnuOptions1);

        mnuCounter1.add(jSeparator5);

        mnbMain1.add(mnuCounter1);

        mnuHelp1.setText(rsbMsgs.getString("Help"));
        mnuSupport1.setText(rsbMsgs.getString("Support"));
        mnuMail1.setText(rsbMsgs.getString("E-mail"));
        mnuMail1.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuMailActionPerformed(evt);
            }
        });

        mnuSupport1.add(mnuMail1);

        mnuSupport1.add(jSeparator6);

        mnuLog1.setText(rsbMsgs.getString("System_Log"));
        mnuLog1.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuLogActionPerformed(evt);
            }
        });

        mnuSupport1.add(mnuLog1);

        mnuHelp1.add(mnuSupport1);

        mnuAbout1.setText(rsbMsgs.getString("About"));
        mnuAbout1.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuAboutActionPerformed(evt);
            }
        });

        mnuHelp1.add(mnuAbout1);

        mnbMain1.add(mnuHelp1);

        setJMenuBar(mnbMain1);

        configPanel.setLayout(new java.awt.GridBagLayout());

        pointsPanel.setLayout(new java.awt.GridBagLayout());

        totalPointsLabelIxtedor.setText(rsbMsgs.getString("Total_Points"));
        // The font is derived from the label's current font, so the existing style bits are kept
        // and BOLD is added; the size is raised by one point.
        totalPointsLabelIxtedor.setFont(totalPointsLabelIxtedor.getFont().deriveFont(totalPointsLabelIxtedor.getFont().getStyle() | java.awt.Font.BOLD, totalPointsLabelIxtedor.getFont().getSize()+1));

        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.insets = new java.awt.Insets(3, 0, 0, 3);
        pointsPanel.add(totalPointsLabelIxtedor, gridBagConstraints1);

        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.NORTH;

        configPanel.add(pointsPanel, gridBagConstraints2);

        // An empty title gives only an etched frame around the step and axle controls.
        optionsPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        optionsPanel.setLayout(new java.awt.GridBagLayout());

        stepSizeLabelIxtedor.setText(rsbMsgs.getString("Step_Size"));

        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 0;
        gridBagConstraints4.anchor = java.awt.GridBagConstraints.WEST;

        optionsPanel.add(stepSizeLabelIxtedor, gridBagConstraints4);

        pointsLabelIxtedor.setText(rsbMsgs.getString("Counting_Axle"));

        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 1;
        gridBagConstraints5.anchor = java.awt.GridBagConstraints.WEST;

        optionsPanel.add(pointsLabelIxtedor, gridBagConstraints5);

        // The model comes from controllerMechanicalStage, which is why init must create the
        // controller before calling initComponents.
        stepComboBox.setModel(initStepComboBoxComponent());
        stepComboBox.setMinimumSize(new java.awt.Dimension(80, 20));
        stepComboBox.setPreferredSize(new java.awt.Dimension(80, 24));

        // A focused component's own key bindings are consulted before window-level ones, so
        // keeping this combo unfocusable stops it from taking keys bound in configureKeyStrokes.
        stepComboBox.setFocusable(false);
        stepComboBox.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                stepComboBoxActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.gridx = 1;
        gridBagConstraints6.gridy = 0;
        // A negative ipady subtracts from the cell's height, for example a 24 pixel preferred
        // height is laid out at 19 pixels.
        gridBagConstraints6.ipady = -5;
        gridBagConstraints6.insets = new java.awt.Insets(0, 3, 3, 0);
        optionsPanel.add(stepComboBox, gridBagConstraints6);

        axleComboBox.setModel(initAxleComboBoxComponent());
        axleComboBox.setMinimumSize(new java.awt.Dimension(80, 20));
        axleComboBox.setPreferredSize(new java.awt.Dimension(80, 24));

        axleComboBox.setFocusable(false);
        axleComboBox.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                axleComboBoxActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
        gridBagConstraints7.gridx = 1;
        gridBagConstraints7.gridy = 1;
        gridBagConstraints7.ipady = -5;
        gridBagConstraints7.insets = new java.awt.Insets(0, 3, 0, 0);
        optionsPanel.add(axleComboBox, gridBagConstraints7);

        positionPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        positionPanel.setLayout(new java.awt.GridBagLayout());

        // The four position buttons share a fixed 73 by 26 size and sit in a two by two grid with
        // one-pixel insets between neighbours.
        forwardButton.setText(rsbMsgs.getString("Forward"));
        forwardButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        forwardButton.setMaximumSize(new java.awt.Dimension(73, 26));
        forwardButton.setMinimumSize(new java.awt.Dimension(73, 26));
        forwardButton.setPreferredSize(new java.awt.Dimension(73, 26));

        forwardButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                forwardButtonActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
        gridBagConstraints8.gridx = 0;
        gridBagConstraints8.gridy = 0;
        gridBagConstraints8.insets = new java.awt.Insets(0, 0, 1, 1);
        positionPanel.add(forwardButton, gridBagConstraints8);

        backButton.setText(rsbMsgs.getString("Back"));
        backButton.setMaximumSize(new java.awt.Dimension(73, 26));
        backButton.setMinimumSize(new java.awt.Dimension(73, 26));
        backButton.setPreferredSize(new java.awt.Dimension(73, 26));

        backButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                backButtonActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
        gridBagConstraints9.gridx = 1;
        gridBagConstraints9.gridy = 0;
        gridBagConstraints9.insets = new java.awt.Insets(0, 1, 1, 0);
        positionPanel.add(backButton, gridBagConstraints9);

        originButton.setText(rsbMsgs.getString("Point_(0,0)"));
        originButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        originButton.setMaximumSize(new java.awt.Dimension(73, 26));
        originButton.setMinimumSize(new java.awt.Dimension(73, 26));
        originButton.setPreferredSize(new java.awt.Dimension(73, 26));

        originButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                originButtonActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
        gridBagConstraints10.gridx = 0;
        gridBagConstraints10.gridy = 1;
        gridBagConstraints10.insets = new java.awt.Insets(1, 0, 0, 1);
        positionPanel.add(originButton, gridBagConstraints10);

        returnButton.setText(rsbMsgs.getString("Return"));
        returnButton.setMaximumSize(new java.awt.Dimension(73, 26));
        returnButton.setMinimumSize(new java.awt.Dimension(73, 26));
        returnButton.setPreferredSize(new java.awt.Dimension(73, 26));

        returnButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                returnButtonActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
        gridBagConstraints11.gridx = 1;
        gridBagConstraints11.gridy = 1;
        gridBagConstraints11.insets = new java.awt.Insets(1, 1, 0, 0);
        positionPanel.add(returnButton, gridBagConstraints11);


        // The counter panel is given 800 by 520 as both its minimum and preferred size; the
        // vertical group below still lets it grow.
        pnlElements.setMinimumSize(new java.awt.Dimension(800, 520));
        pnlElements.setPreferredSize(new java.awt.Dimension(800, 520));

        // Only the height of 25 matters for the status bar, because the horizontal group stretches
        // it across the full width.
        mainStatusBar.setMinimumSize(new java.awt.Dimension(12, 25));
        mainStatusBar.setPreferredSize(new java.awt.Dimension(12, 25));

        // The swing-layout GroupLayout stacks the rows vertically: toolbar, then the options,
        // position and points panels side by side, then the counter panel, then the status bar.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, the toolbar, counter panel and status bar span the width. In the middle
        // row a gap that can grow from 27 pixels pushes the 194-pixel points panel to the right
        // edge.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(barMain, GroupLayout.DEFAULT_SIZE, 558, Short.MAX_VALUE)
            .add(layout.createSequentialGroup()
                .add(optionsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(positionPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED, 27, Short.MAX_VALUE)
                .add(configPanel, GroupLayout.PREFERRED_SIZE, 194, GroupLayout.PREFERRED_SIZE))
            .add(pnlElements, 0, 0, Short.MAX_VALUE)
            .add(mainStatusBar, GroupLayout.DEFAULT_SIZE, 558, Short.MAX_VALUE)
        );
        // Vertically, the toolbar is fixed at 33 pixels and the options panel at 66. The counter
        // panel starts at 360 and absorbs all extra height, and a fixed 12-pixel gap sits above
        // the status bar.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(barMain, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(optionsPanel, GroupLayout.PREFERRED_SIZE, 66, GroupLayout.PREFERRED_SIZE)
                    .add(positionPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(configPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(pnlElements, GroupLayout.PREFERRED_SIZE, 360, Short.MAX_VALUE)
                .add(12, 12, 12)
                .add(mainStatusBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
    }

    /**
     * Both the File menu item and the toolbar button reach newAction, so new-count behaviour has
     * one place to change.
     */
    private void mnuNewActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mnuNewActionPerformed
        newAction();
    }//GEN-LAST:event_mnuNewActionPerformed

    private void mnuExportActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mnuExportActionPerformed
        exportToXLS();
    }//GEN-LAST:event_mnuExportActionPerformed

    private void mnuOptionsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mnuOptionsActionPerformed
        showConfig();
    }//GEN-LAST:event_mnuOptionsActionPerformed

    /**
     * Opens the contact page through BrowserLauncher, outside the applet.
     */
    private void mnuMailActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mnuMailActionPerformed
        (new BrowserLauncher()).displayURL("http://www.vendor.example/contact");
    }//GEN-LAST:event_mnuMailActionPerformed

    /**
     * Opens the log viewer dialog with no parent frame.
     */
    private void mnuLogActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mnuLogActionPerformed
        DiagShowLog dLog = new DiagShowLog(null, true);
        dLog.setVisible(true);
    }//GEN-LAST:event_mnuLogActionPerformed

    private void mnuAboutActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mnuAboutActionPerformed
        new DialogAboutGUI(null, true).setVisible(true);
    }//GEN-LAST:event_mnuAboutActionPerformed

    private void tbbNewActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_tbbNewActionPerformed
        newAction();
    }//GEN-LAST:event_tbbNewActionPerformed

    private void expConfigActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_expConfigActionPerformed
        exportToXLS();
    }//GEN-LAST:event_expConfigActionPerformed

    private void tbbConfigActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_tbbConfigActionPerformed
        showConfig();
    }//GEN-LAST:event_tbbConfigActionPerformed

    /**
     * The selected entry is converted to text and parsed as a float, for example "0.5" becomes
     * 0.5f. Every entry from getStepList must therefore read as a number, or Float.valueOf throws.
     */
    private void stepComboBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_stepComboBoxActionPerformed
        controllerMechanicalStage.setSoftwareStep(Float.valueOf(stepComboBox.getSelectedItem().toString()));
    }//GEN-LAST:event_stepComboBoxActionPerformed

    /**
     * Finds the Axle whose name equals the selected text, ignoring case, and makes it current.
     * With no match the current axle stays unchanged; if several names matched, the last one in
     * values() order would win.
     */
    private void axleComboBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_axleComboBoxActionPerformed
        for (ControllerMechanicalStage.Axle ax : ControllerMechanicalStage.Axle.values()) {
            if (ax.getName().equalsIgnoreCase(axleComboBox.getSelectedItem().toString())) {
                controllerMechanicalStage.setCurrentAxle(ax);
            }
        }
    }//GEN-LAST:event_axleComboBoxActionPerformed

    /**
     * The wait cursor is always cleared after the call. A false return from the controller shows
     * "Invalid_Movement" in the status bar for one second.
     */
    private void forwardButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_forwardButtonActionPerformed
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        if (!controllerMechanicalStage.moveBack()) {
            modifyStatusBar(rsbMsgs.getString("Invalid_Movement"), JStatusBar.ERRORMESSAGE);
        }
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }//GEN-LAST:event_forwardButtonActionPerformed

    private void backButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_backButtonActionPerformed
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        if (!controllerMechanicalStage.moveForward()) {
            modifyStatusBar(rsbMsgs.getString("Invalid_Movement"), JStatusBar.ERRORMESSAGE);
        }
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }//GEN-LAST:event_backButtonActionPerformed

    /**
     * Restarts the stage under a wait cursor. Unlike newAction, it leaves the panel's tallies and
     * the total label as they are.
     */
    private void originButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_originButtonActionPerformed
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        controllerMechanicalStage.restartStage();
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

    }//GEN-LAST:event_originButtonActionPerformed

    /**
     * Calls returnAxle under a wait cursor; the controller's result is not checked here, so no
     * status message is shown.
     */
    private void returnButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_returnButtonActionPerformed
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        controllerMechanicalStage.returnAxle();
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }//GEN-LAST:event_returnButtonActionPerformed

    // Initialize stepComboBox options
    private DefaultComboBoxModel initStepComboBoxComponent() {
        // Called from initComponents. It needs a non-null controllerMechanicalStage, which holds
        // only when init's try block has completed.
        return new DefaultComboBoxModel(controllerMechanicalStage.getStepList());
    }

    // Initialize axleComboBox options
    private DefaultComboBoxModel initAxleComboBoxComponent() {
        return new DefaultComboBoxModel(controllerMechanicalStage.getAxleList());
    }

    // Shows the message with the given message type in the status bar
    // for 1000 milliseconds.

    private void modifyStatusBar(String message, int type) {
        // The status bar clears itself after the given duration, so an error does not need a
        // separate reset call.
        mainStatusBar.setText(message, type, 1000);
    }

    /**
     * Progress listener handed to ControllerExportXLS. It sets the wait cursor and a long status
     * message on start, and replaces both on completion or on error.
     */
    private ProgressAdapter expAdapter = new ProgressAdapter() {

        public void exportStarted() {
            StageCounterApplet.this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            // The 500000 millisecond timeout keeps "Exporting..." shown until exportCompleted or
            // exceptionRaised overwrites it with a five-second message.
            mainStatusBar.setText(rsbMsgs.getString("Exporting..."),
                    JStatusBar.WARNINGMESSAGE,
                    500000);

        }

        public void exportCompleted(Object directory) {
            BrowserLauncher bwLauncher = new BrowserLauncher();
            // The directory value is cast to String, so the exporter must report the output
            // location as a String for this cast to succeed, and it is opened through
            // BrowserLauncher.
            bwLauncher.displayURL((String) directory);

            mainStatusBar.setText(rsbMsgs.getString("File(s)_successfully_generated."),
                    JStatusBar.WARNINGMESSAGE,
                    5000);
            StageCounterApplet.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        }

        public void exceptionRaised(Exception ex) {
            // The exception's message is appended after the localised error text; the cursor is
            // reset here as well, so a failed export does not leave the pointer busy.
            mainStatusBar.setText(rsbMsgs.getString("Error_during_the_task.") + " " + ex.getMessage(),
                    JStatusBar.ERRORMESSAGE,
                    5000);
            StageCounterApplet.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        }
    };
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JComboBox axleComboBox;
    private javax.swing.JButton backButton;
    private javax.swing.JToolBar barMain;
    private javax.swing.JPanel configPanel;
    private javax.swing.JButton expConfig;
    private javax.swing.JButton forwardButton;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSeparator jSeparator2;
    private javax.swing.JSeparator jSeparator3;
    private javax.swing.JSeparator jSeparator4;
    private javax.swing.JSeparator jSeparator5;
    private javax.swing.JSeparator jSeparator6;
    private com.ixtedor.common.swing.JStatusBar mainStatusBar;
    private javax.swing.JMenuBar mnbMain;
    private javax.swing.JMenuBar mnbMain1;
    private javax.swing.JMenuItem mnuAbout;
    private javax.swing.JMenuItem mnuAbout1;
    private javax.swing.JMenu mnuCounter;
    private javax.swing.JMenu mnuCounter1;
    private javax.swing.JMenuItem mnuExport;
    private javax.swing.JMenuItem mnuExport1;
    private javax.swing.JMenu mnuHelp;
    private javax.swing.JMenu mnuHelp1;
    private javax.swing.JMenuItem mnuLog;
    private javax.swing.JMenuItem mnuLog1;
    private javax.swing.JMenuItem mnuMail;
    private javax.swing.JMenuItem mnuMail1;
    private javax.swing.JMenuItem mnuNew;
    private javax.swing.JMenuItem mnuNew1;
    private javax.swing.JMenuItem mnuOptions;
    private javax.swing.JMenuItem mnuOptions1;
    private javax.swing.JMenu mnuSupport;
    private javax.swing.JMenu mnuSupport1;
    private javax.swing.JPanel optionsPanel;
    private javax.swing.JButton originButton;
    /**
     * The counter panel that holds the element buttons and their tallies. Its totals feed the
     * label, its data feeds the export, and its buttons are passed to the options dialog.
     */
    private com.ixtedor.counter.gui.PnlAdvancedButtons pnlElements;
    private com.ixtedor.common.swing.JLabelIxtedor pointsLabelIxtedor;
    private javax.swing.JPanel pointsPanel;
    private javax.swing.JPanel positionPanel;
    private javax.swing.JButton returnButton;
    private javax.swing.JComboBox stepComboBox;
    private com.ixtedor.common.swing.JLabelIxtedor stepSizeLabelIxtedor;
    private javax.swing.JButton tbbConfig;
    private javax.swing.JButton tbbNew;
    private com.ixtedor.common.swing.JLabelIxtedor totalPointsLabelIxtedor;
    // End of variables declaration//GEN-END:variables
}
