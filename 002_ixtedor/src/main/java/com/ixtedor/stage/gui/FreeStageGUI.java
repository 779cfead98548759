/*
 * Provides a Swing internal frame for driving a mechanical stage by hand, through eight direction
 * buttons or the numeric keypad, with combo boxes that set the counting axle and the step size.
 * The constructor checks its arguments and builds and enables the controls.
 * initializeCommunication must then run, because it creates the ControllerMechanicalStage that
 * every move, orientation and combo handler calls. The shared CompositionalPoints object carries
 * the largest side, the step size and the point list: the combo handlers write it, and orientation
 * and clearing read it. The StandardStageGUI point methods pass addPoint and removePoint to the
 * controller's step calls, and most of the others return fixed values or do nothing.
 */
package com.ixtedor.stage.gui;

import com.ixtedor.common.gui.StandardDialog;
import com.ixtedor.common.gui.StandardStageGUI;
import com.ixtedor.common.security.ItfSession;
import com.ixtedor.common.security.SessionManagement;
import com.ixtedor.geo.model.datamodel.CompositionalPoints;
import com.ixtedor.geo.model.datamodel.DescriptionPoint;
import com.ixtedor.geo.model.datamodel.StandardDescription;
import com.ixtedor.geo.model.stage.DataModelFactory;
import com.ixtedor.stage.common.messages.I18NProviderStage;
import com.ixtedor.stage.communication.lowlevel.StageCommunicationFailedException;
import com.ixtedor.stage.controller.ControllerMechanicalStage;

import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.UUID;

import javax.swing.Action;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * Class that will provide a free standing stage controller.
 *
 */
public class FreeStageGUI extends javax.swing.JInternalFrame implements StandardStageGUI {

    /**
     * Model shared with the controller: holds the largest side read by
     * refreshOrientationInformation, the step size written by the step combo handler and the point
     * list that clearPoints and initialState manage.
     */
    private CompositionalPoints compositionalPoints = null;
    private StandardDescription stdDescription = null;
    private boolean isStageDebug = false;
    /**
     * Status codes for setStageGUIStatus; both codes currently enable the same set of controls.
     */
    private static final int DEFAULT_INITIALIZATION = 0;
    private static final int COMPOSITIONAL_INITIALIZATION = 1;
    /**
     * Kept as text so it can be selected in the step combo box and also parsed with
     * Float.parseFloat into the model's step size.
     */
    private static final String DEFAULT_STEP_SIZE = "1.0";
    /**
     * Matches one of the two items ("x", "y") placed in the axle combo box, so selecting it
     * succeeds.
     */
    private static final String DEFAULT_AXLE = "x";
    /**
     * Created on the first Track click and then reused, so later clicks show the same dialog
     * instance.
     */
    private StandardDialog stageDialog = null;
    /**
     * Set by setNecessaryToRestart and consumed by the next setVisible(true), which restarts the
     * stage once and clears the flag.
     */
    private boolean necessaryToRestart = false;
    private ResourceBundle rsbMsgs = I18NProviderStage.getInstance().getBundle();
    /**
     * Reassigned to the enclosing JFrame every time the frame is shown.
     */
    private Frame frmParent = null;
    /**
     * Stays null until initializeCommunication builds it; every button handler and refresh calls
     * it, so that call must come first.
     */
    private ControllerMechanicalStage controllerMechanicalStage = null;
    private ImageIcon frameIcon = null;
    private ItfSession ssnLive;
    /**
     * Taken from SessionManagement when the frame is built and passed to the controller
     * constructor.
     */
    private UUID sessionID;
    private javax.swing.JComboBox axleComboBox;
    private javax.swing.JLabel axleLabel;
    private javax.swing.JButton backXButton;
    private javax.swing.JButton backXForwardYButton;
    private javax.swing.JButton backXYButton;
    private javax.swing.JButton backYButton;
    private javax.swing.JLabel blankLabel;
    private javax.swing.JPanel configPanel;
    private javax.swing.JPanel directionPanel;
    private javax.swing.JButton forwardXBackYButton;
    private javax.swing.JButton forwardXButton;
    private javax.swing.JButton forwardXYButton;
    private javax.swing.JButton forwardYButton;
    private javax.swing.JToggleButton keyboardButton;
    private javax.swing.JButton orientationButton;
    private javax.swing.JButton returnButton;
    private javax.swing.JComboBox stepComboBox;
    private javax.swing.JLabel stepLabel;
    private javax.swing.JButton trackButton;
    // End of variables declaration

    /**
     * Creates new form FreeStageGUI.
     * @param stdDescr
     * @param composPoints
     * @param mapGeoTableInfo
     * @param debugStatus
     * @param icon
     */
    public FreeStageGUI(StandardDescription stdDescr, CompositionalPoints composPoints, Map<Integer, Map<Integer, Integer>> mapGeoTableInfo, boolean debugStatus, ImageIcon icon) {
        // Rejects missing model data before any field is set; the icon may be null because nothing
        // here checks it.
        if (stdDescr == null || composPoints == null || mapGeoTableInfo == null) {
            throw new IllegalArgumentException();
        }

        sessionID = SessionManagement.getInstance().getClientCurrentSessionUUID();
        // Must be assigned before initComponents, which passes frameIcon to setFrameIcon.
        frameIcon = icon;
        compositionalPoints = composPoints;
        stdDescription = stdDescr;
        isStageDebug = debugStatus;
        // The controller is still null here, so the step combo box gets an empty model until
        // initializeCommunication replaces it.
        initComponents();
        setStageGUIStatus(DEFAULT_INITIALIZATION);
        // Needs stdDescription, which is already set, because the title depends on whether the
        // description is new.
        refreshTitle();
        // load ignores the map and returns true, so this call changes no state.
        load(mapGeoTableInfo);

        returnButton.setVisible(false);
        // Hiding Track leaves the Orientation button visible in the grid cell the two buttons
        // share.
        trackButton.setVisible(false);

        // Runs after initComponents because the key actions click buttons that must already exist
        // and bind to this frame's root pane.
        configureKeyStrokes();

    }

    /**
     * Toggles the controller direction between 1 and 2, for example 1 becomes 2. Any other value
     * is left unchanged, and the icon is refreshed in every case.
     */
    private void changeOrientation() {
        if (controllerMechanicalStage.getStageDirection() == 1) {
            controllerMechanicalStage.setStageDirection(2);
        } else if (controllerMechanicalStage.getStageDirection() == 2) {
            controllerMechanicalStage.setStageDirection(1);
        }
        refreshOrientationInformation();
    }

    /**
     * Chooses the orientation icon from the direction and the trimmed, case-insensitive largest
     * side. Direction 2 shows east for "x" and north for "y"; direction 1 shows west for "x" and
     * south for "y". Any other combination keeps the current icon. getLargestSide must be non-null
     * because it is trimmed.
     */
    public void refreshOrientationInformation() {
        if (controllerMechanicalStage.getStageDirection() == 2) {
            if (compositionalPoints.getLargestSide().trim().equalsIgnoreCase("x")) {
                orientationButton.setIcon(new ImageIcon(FreeStageGUI.this.getClass().getResource("/com/ixtedor/stage/media/icons/east.gif")));
            }
            if (compositionalPoints.getLargestSide().trim().equalsIgnoreCase("y")) {
                orientationButton.setIcon(new ImageIcon(FreeStageGUI.this.getClass().getResource("/com/ixtedor/stage/media/icons/north.gif")));
            }
        } else if (controllerMechanicalStage.getStageDirection() == 1) {
            if (compositionalPoints.getLargestSide().trim().equalsIgnoreCase("x")) {
                orientationButton.setIcon(new ImageIcon(FreeStageGUI.class.getResource("/com/ixtedor/stage/media/icons/west16.gif")));
            }
            if (compositionalPoints.getLargestSide().trim().equalsIgnoreCase("y")) {
                orientationButton.setIcon(new ImageIcon(FreeStageGUI.this.getClass().getResource("/com/ixtedor/stage/media/icons/south.gif")));
            }
        }
    }

    /**
     * Order matters: the controller is built first, then the step list it supplies fills the step
     * combo, loadStageAdjust selects the stored or default axle and step, the stage is restarted,
     * and initialState pushes the selections to the controller and seeds the point list.
     */
    public boolean initializeCommunication() {
        try {
            controllerMechanicalStage = new ControllerMechanicalStage(compositionalPoints, isStageDebug, false, false, sessionID);
            stepComboBox.setModel(initStepComboBoxComponent());
            loadStageAdjust();
            controllerMechanicalStage.restartStage();
            initialState();
            return true;
        } catch (StageCommunicationFailedException ex) {
            return false;
        }
    }

    public void setNecessaryToRestart() {
        necessaryToRestart = true;
    }

    /**
     * When both the largest side and the step size are stored, they are selected in the combos.
     * Otherwise both are reset to the defaults in the combos and in the model, for example a null
     * side with a step of 2.5 becomes "x" and 1.0. The caller ignores the result, and both paths
     * return false.
     */
    private boolean loadStageAdjust() {
        if (compositionalPoints.getLargestSide() != null && compositionalPoints.getStepSize() != null) {
            axleComboBox.setSelectedItem(compositionalPoints.getLargestSide());
            // Float.toString produces text such as "2.5", which is selected only if the
            // controller's step list holds an item equal to that text.
            stepComboBox.setSelectedItem(Float.toString(compositionalPoints.getStepSize()));
        } else {
            stepComboBox.setSelectedItem(DEFAULT_STEP_SIZE);
            axleComboBox.setSelectedItem(DEFAULT_AXLE);
            compositionalPoints.setLargestSide(DEFAULT_AXLE);
            compositionalPoints.setStepSize(Float.parseFloat(DEFAULT_STEP_SIZE));
            return false;
        }
        return false;
    }

    /**
     * Exposes the controller as a plain Object, so callers must cast it to
     * ControllerMechanicalStage.
     */
    public Object getMechanicalStageController() {
        return controllerMechanicalStage;
    }

    /**
     * Advances the stage by one step, passing false to nextStep where addPoint passes true;
     * returns the controller's result.
     */
    public boolean moveStageForward() {
        return controllerMechanicalStage.nextStep(false);
    }

    /**
     * Gives an empty model while the controller is null, as during initComponents, and otherwise a
     * model filled with the controller's step list.
     */
    private DefaultComboBoxModel initStepComboBoxComponent() {
        if (controllerMechanicalStage != null) {
            return new DefaultComboBoxModel(controllerMechanicalStage.getStepList());
        }
        return new DefaultComboBoxModel(new String[0]);
    }

    /**
     * Binds keypad digits to the direction buttons so the key layout matches the compass icons: 8
     * north, 9 northeast, 6 east, 3 southeast, 2 south, 1 southwest, 4 west, 7 northwest. Each
     * action does something only while the Keyboard toggle is selected.
     */
    private void configureKeyStrokes() {
        // doClick sends the key through the button's own listener, so the same move handler and
        // cursor changes run as for a mouse click.
        Action northButtonClick = new javax.swing.AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                if (keyboardButton.isSelected()) {
                    backYButton.doClick();
                }
            }
        };
        // WHEN_IN_FOCUSED_WINDOW makes the key work whenever focus is anywhere inside this
        // internal frame, not only on a button.
        this.getRootPane().getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_NUMPAD8, 0), "northButtonClick");
        this.getRootPane().getActionMap().put("northButtonClick", northButtonClick);

        Action northeastButtonClick = new javax.swing.AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                if (keyboardButton.isSelected()) {
                    backXYButton.doClick();
                }
            }
        };
        this.getRootPane().getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD9, 0), "northeastButtonClick");
        this.getRootPane().getActionMap().put("northeastButtonClick", northeastButtonClick);

        Action eastButtonClick = new javax.swing.AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                if (keyboardButton.isSelected()) {
                    backXButton.doClick();
                }
            }
        };
        this.getRootPane().getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD6, 0), "eastButtonClick");
        this.getRootPane().getActionMap().put("eastButtonClick", eastButtonClick);

        Action southeastButtonClick = new javax.swing.AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                if (keyboardButton.isSelected()) {
                    backXForwardYButton.doClick();
                }
            }
        };
        this.getRootPane().getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD3, 0), "southeastButtonClick");
        this.getRootPane().getActionMap().put("southeastButtonClick", southeastButtonClick);

        Action southButtonClick = new javax.swing.AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                if (keyboardButton.isSelected()) {
                    forwardYButton.doClick();
                }
            }
        };
        this.getRootPane().getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD2, 0), "southButtonClick");
        this.getRootPane().getActionMap().put("southButtonClick", southButtonClick);

        Action southwestButtonClick = new javax.swing.AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                if (keyboardButton.isSelected()) {
                    forwardXYButton.doClick();
                }
            }
        };
        this.getRootPane().getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD1, 0), "southwestButtonClick");
        this.getRootPane().getActionMap().put("southwestButtonClick", southwestButtonClick);

        Action westButtonClick = new javax.swing.AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                if (keyboardButton.isSelected()) {
                    forwardXButton.doClick();
                }
            }
        };
        this.getRootPane().getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD4, 0), "westButtonClick");
        this.getRootPane().getActionMap().put("westButtonClick", westButtonClick);

        Action northwestButtonClick = new javax.swing.AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                if (keyboardButton.isSelected()) {
                    forwardXBackYButton.doClick();
                }
            }
        };
        this.getRootPane().getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD7, 0), "northwestButtonClick");
        this.getRootPane().getActionMap().put("northwestButtonClick", northwestButtonClick);




    }

    /**
     * Enables the combos and the eight direction, Track and Return buttons; the Orientation and
     * Keyboard buttons are never changed here, and an unknown code changes nothing.
     */
    private void setStageGUIStatus(int intFrmStatus) {
        switch (intFrmStatus) {

            // Permits any operation and everything enabled
            case DEFAULT_INITIALIZATION:
                axleComboBox.setEnabled(true);
                stepComboBox.setEnabled(true);
                forwardXBackYButton.setEnabled(true);
                backXForwardYButton.setEnabled(true);
                backXYButton.setEnabled(true);
                forwardXYButton.setEnabled(true);
                backXButton.setEnabled(true);
                backYButton.setEnabled(true);
                forwardYButton.setEnabled(true);
                forwardXButton.setEnabled(true);
                trackButton.setEnabled(true);
                returnButton.setEnabled(true);
                break;
            // This case has no break and falls into the empty default, which ends the switch
            // without further effect.
            case COMPOSITIONAL_INITIALIZATION:
                stepComboBox.setEnabled(true);
                axleComboBox.setEnabled(true);
                forwardXBackYButton.setEnabled(true);
                backXForwardYButton.setEnabled(true);
                backXYButton.setEnabled(true);
                forwardXYButton.setEnabled(true);
                backXButton.setEnabled(true);
                backYButton.setEnabled(true);
                forwardYButton.setEnabled(true);
                forwardXButton.setEnabled(true);
                trackButton.setEnabled(true);
                returnButton.setEnabled(true);
            default:
        }
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        configPanel = new javax.swing.JPanel();
        axleLabel = new javax.swing.JLabel();
        stepLabel = new javax.swing.JLabel();
        blankLabel = new javax.swing.JLabel();
        axleComboBox = new javax.swing.JComboBox();
        stepComboBox = new javax.swing.JComboBox();
        directionPanel = new javax.swing.JPanel();
        forwardXBackYButton = new javax.swing.JButton();
        backXYButton = new javax.swing.JButton();
        returnButton = new javax.swing.JButton();
        forwardXButton = new javax.swing.JButton();
        backXButton = new javax.swing.JButton();
        forwardXYButton = new javax.swing.JButton();
        forwardYButton = new javax.swing.JButton();
        backXForwardYButton = new javax.swing.JButton();
        trackButton = new javax.swing.JButton();
        backYButton = new javax.swing.JButton();
        orientationButton = new javax.swing.JButton();
        keyboardButton = new javax.swing.JToggleButton();

        setClosable(true);
        // Closing is not automatic; the internal frame listener routes a close request to
        // formInternalFrameClosing, which disposes the frame through close().
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle(rsbMsgs.getString("Stage_Controller"));
        setToolTipText(rsbMsgs.getString("Stage_Controller"));
        setDoubleBuffered(true);
        // Uses the icon stored by the constructor before this method was called.
        setFrameIcon(frameIcon);
        setLayer(1);
        // The minimum and preferred sizes are the same, so the frame opens at 420 by 225 and
        // cannot shrink below that.
        setMinimumSize(new java.awt.Dimension(420, 225));
        setPreferredSize(new java.awt.Dimension(420, 225));
        addInternalFrameListener(new javax.swing.event.InternalFrameListener() {

            public void internalFrameActivated(javax.swing.event.InternalFrameEvent evt) {
            }

            public void internalFrameClosed(javax.swing.event.InternalFrameEvent evt) {
            }

            // The only listener callback that acts: a close request goes to
            // formInternalFrameClosing, and the other events are ignored.
            public void internalFrameClosing(javax.swing.event.InternalFrameEvent evt) {
                formInternalFrameClosing(evt);
            }

            public void internalFrameDeactivated(javax.swing.event.InternalFrameEvent evt) {
            }

            public void internalFrameDeiconified(javax.swing.event.InternalFrameEvent evt) {
            }

            public void internalFrameIconified(javax.swing.event.InternalFrameEvent evt) {
            }

            public void internalFrameOpened(javax.swing.event.InternalFrameEvent evt) {
            }
        });


        configPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(rsbMsgs.getString("Stage_Config")));
        configPanel.setMinimumSize(new java.awt.Dimension(50, 55));
        configPanel.setPreferredSize(new java.awt.Dimension(50, 55));
        axleLabel.setText(rsbMsgs.getString("Counting_Axle:"));

        stepLabel.setText(rsbMsgs.getString("Step_Size_(mm):"));

        // These two values are the exact sides refreshOrientationInformation and the default axle
        // compare against.
        axleComboBox.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"x", "y"}));
        axleComboBox.setMaximumSize(new java.awt.Dimension(35, 24));
        axleComboBox.setMinimumSize(new java.awt.Dimension(35, 22));
        axleComboBox.setPreferredSize(new java.awt.Dimension(35, 22));
        // The listener is added after the model is set, so installing the model does not run the
        // handler while the controller is still null.
        axleComboBox.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                axleComboBoxActionPerformed(evt);
            }
        });

        // Returns an empty model here because the controller does not exist yet.
        stepComboBox.setModel(initStepComboBoxComponent());
        stepComboBox.setMaximumSize(new java.awt.Dimension(35, 24));
        stepComboBox.setMinimumSize(new java.awt.Dimension(35, 22));
        stepComboBox.setPreferredSize(new java.awt.Dimension(35, 22));
        stepComboBox.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                stepComboBoxActionPerformed(evt);
            }
        });

        // GroupLayout from the swing-layout library places the axle label and combo on the left
        // and the step label and combo on the right, with a stretchable gap between them.
        org.jdesktop.layout.GroupLayout configPanelLayout = new org.jdesktop.layout.GroupLayout(configPanel);
        configPanel.setLayout(configPanelLayout);
        configPanelLayout.setHorizontalGroup(
                configPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(configPanelLayout.createSequentialGroup().add(configPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(blankLabel).add(configPanelLayout.createSequentialGroup().addContainerGap().add(axleLabel).add(3, 3, 3).add(axleComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 80, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 60, Short.MAX_VALUE).add(stepLabel).add(3, 3, 3).add(stepComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 80, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))).addContainerGap()));
        configPanelLayout.setVerticalGroup(
                configPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(configPanelLayout.createSequentialGroup().add(configPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(blankLabel).add(configPanelLayout.createSequentialGroup().add(2, 2, 2).add(axleLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 15, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).add(axleComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 22, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(configPanelLayout.createSequentialGroup().add(2, 2, 2).add(stepLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 15, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).add(stepComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 22, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).addContainerGap()));


        directionPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(rsbMsgs.getString("Directions")));
        directionPanel.setMinimumSize(new java.awt.Dimension(212, 100));
        directionPanel.setPreferredSize(new java.awt.Dimension(212, 100));
        // Three-column grid: row 0 holds northwest, north and northeast; row 1 holds west,
        // Keyboard and east; row 2 holds southwest, south and southeast; row 3 holds Return on the
        // left, and Track and Orientation both in the right cell.
        directionPanel.setLayout(new java.awt.GridBagLayout());

        // The icon shows the combined move on screen: forward in X appears as west and back in Y
        // as north, so this button moves northwest.
        forwardXBackYButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ixtedor/common/image/media/northwest.gif"))); // NOI18N
        forwardXBackYButton.setMaximumSize(new java.awt.Dimension(50, 25));
        forwardXBackYButton.setMinimumSize(new java.awt.Dimension(25, 25));
        forwardXBackYButton.setPreferredSize(new java.awt.Dimension(25, 25));
        forwardXBackYButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                forwardXBackYButtonActionPerformed(evt);
            }
        });
        // A fresh GridBagConstraints is created for each button so that settings from one
        // placement never carry into the next.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 1, 1);
        directionPanel.add(forwardXBackYButton, gridBagConstraints);

        backXYButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ixtedor/common/image/media/northeast.gif"))); // NOI18N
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

        // Return sits in row 3 with a larger bottom inset; the constructor hides it, so its
        // restart handler runs only if it is made visible elsewhere.
        returnButton.setText(rsbMsgs.getString("Return"));
        returnButton.setMaximumSize(new java.awt.Dimension(50, 25));
        returnButton.setMinimumSize(new java.awt.Dimension(25, 25));
        returnButton.setPreferredSize(new java.awt.Dimension(25, 25));
        returnButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                returnButtonActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 3, 1);
        directionPanel.add(returnButton, gridBagConstraints);

        forwardXButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ixtedor/common/image/media/west16.gif"))); // NOI18N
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

        backXButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ixtedor/common/image/media/east.gif"))); // NOI18N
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

        forwardXYButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ixtedor/common/image/media/southwest.gif"))); // NOI18N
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

        forwardYButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ixtedor/common/image/media/south.gif"))); // NOI18N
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

        backXForwardYButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ixtedor/common/image/media/southeast.gif"))); // NOI18N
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

        // Track is placed in the same cell as Orientation; because the constructor hides Track,
        // only Orientation is seen there.
        trackButton.setText(rsbMsgs.getString("Track"));
        trackButton.setMargin(new java.awt.Insets(2, 4, 2, 4));
        trackButton.setMaximumSize(new java.awt.Dimension(50, 25));
        trackButton.setMinimumSize(new java.awt.Dimension(25, 25));
        trackButton.setPreferredSize(new java.awt.Dimension(25, 25));
        trackButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                trackButtonActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 3, 0);
        directionPanel.add(trackButton, gridBagConstraints);

        backYButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ixtedor/common/image/media/north.gif"))); // NOI18N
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

        orientationButton.setText(rsbMsgs.getString("Orientation"));
        orientationButton.setMargin(new java.awt.Insets(2, 4, 2, 4));
        orientationButton.setMaximumSize(new java.awt.Dimension(50, 25));
        orientationButton.setMinimumSize(new java.awt.Dimension(25, 25));
        orientationButton.setPreferredSize(new java.awt.Dimension(25, 25));
        orientationButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                orientationButtonActionPerformed(evt);
            }
        });
        // Same cell and constraints as Track, so only one of the two should be visible at a time.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 3, 0);
        directionPanel.add(orientationButton, gridBagConstraints);

        // The toggle has no listener of its own; the keypad actions read its selected state before
        // clicking a direction button.
        keyboardButton.setText(rsbMsgs.getString("Keyboard"));
        keyboardButton.setMaximumSize(new java.awt.Dimension(50, 25));
        keyboardButton.setMinimumSize(new java.awt.Dimension(25, 25));
        keyboardButton.setPreferredSize(new java.awt.Dimension(25, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 3, 1);
        directionPanel.add(keyboardButton, gridBagConstraints);

        // Both panels fill the full width, the configuration panel keeps its preferred height and
        // the direction panel takes the remaining vertical space.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(configPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 404, Short.MAX_VALUE).add(directionPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 404, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(layout.createSequentialGroup().add(configPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(0, 0, 0).add(directionPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 143, Short.MAX_VALUE)));
        // Sizes the frame to its layout after all components are added.
        pack();
    }//GEN-END:initComponents

    /**
     * Event to attempt move the stage forward in the X and back in the Y directions.
     * @param evt
     */
private void forwardXBackYButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_forwardXBackYButtonActionPerformed
    // The move runs on the event thread, so the wait cursor is shown for as long as the controller
    // call takes and is reset afterwards.
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    controllerMechanicalStage.moveXForwardYBack();
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
}//GEN-LAST:event_forwardXBackYButtonActionPerformed
    /**
     * Event to attempt move the stage back in the X and Y directions.
     * @param evt
     */
private void backXYButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_backXYButtonActionPerformed
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    controllerMechanicalStage.moveXYBack();
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
}//GEN-LAST:event_backXYButtonActionPerformed

    /**
     * Event to restart the stage position.
     * @param evt
     */
private void returnButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_returnButtonActionPerformed
    // Restarts the stage position through the controller, the same call refresh uses.
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    controllerMechanicalStage.restartStage();
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
}//GEN-LAST:event_returnButtonActionPerformed

    /**
     * Event to attempt move the stage in the forward X direction.
     * @param evt
     */
private void forwardXButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_forwardXButtonActionPerformed
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    controllerMechanicalStage.moveXForward();
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
}//GEN-LAST:event_forwardXButtonActionPerformed

    /**
     * Event to attempt move the stage back in the X direction.
     * @param evt
     */
private void backXButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_backXButtonActionPerformed
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    controllerMechanicalStage.moveXBack();
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
}//GEN-LAST:event_backXButtonActionPerformed
    /**
     * Event to attempt move the stage in the forward X and Y directions.
     * @param evt
     */
private void forwardXYButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_forwardXYButtonActionPerformed
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    controllerMechanicalStage.moveXYForward();
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
}//GEN-LAST:event_forwardXYButtonActionPerformed

    /**
     * Event to attempt move the stage in the forward Y direction.
     * @param evt
     */
private void forwardYButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_forwardYButtonActionPerformed
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    controllerMechanicalStage.moveYForward();
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
}//GEN-LAST:event_forwardYButtonActionPerformed
    /**
     * Event to attempt move the stage back in the X and forward in the Y directions.
     * @param evt
     */
private void backXForwardYButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_backXForwardYButtonActionPerformed
    // Unlike the other move handlers, this one does not switch the cursor around the controller
    // call.
    controllerMechanicalStage.moveXBackYForward();
}//GEN-LAST:event_backXForwardYButtonActionPerformed
    /**
     * Button to open the stage tracker dialog and track feature.
     * @param evt
     */
private void trackButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_trackButtonActionPerformed
    // The dialog is built once, with the enclosing frame cast to JFrame as its owner and the
    // shared controller. A construction error is printed and leaves stageDialog null.
    if (stageDialog == null) {
        try {
            stageDialog = new StageTrackDialog((javax.swing.JFrame) javax.swing.SwingUtilities.getAncestorOfClass(Frame.class, this), controllerMechanicalStage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    stageDialog.setVisible(true);
    // The option is read right after setVisible returns; only OK advances the stage by one step.
    if (stageDialog.getOption() == JOptionPane.OK_OPTION) {
        moveStageForward();


    }

}//GEN-LAST:event_trackButtonActionPerformed

    private void formInternalFrameClosing(javax.swing.event.InternalFrameEvent evt) {//GEN-FIRST:event_formInternalFrameClosing
        // Disposes the frame; close() always reports success.
        close();
}//GEN-LAST:event_formInternalFrameClosing
    /**
     * Event to attempt to move the stage back in the Y direction.
     * @param evt
     */
private void backYButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_backYButtonActionPerformed
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    controllerMechanicalStage.moveYBack();
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
}//GEN-LAST:event_backYButtonActionPerformed

private void axleComboBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_axleComboBoxActionPerformed
    // Writes the selected side into the shared model first, so the controller and the icon refresh
    // both read the new value. The event argument is never read, which lets initialState call this
    // with null.
    compositionalPoints.setLargestSide(axleComboBox.getSelectedItem().toString());
    controllerMechanicalStage.refreshInitialDirection(compositionalPoints.getLargestSide());
    refreshOrientationInformation();
}//GEN-LAST:event_axleComboBoxActionPerformed

private void stepComboBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_stepComboBoxActionPerformed
    // Expects a selected item whose text parses as a float, for example "0.5" becomes 0.5f, which
    // goes to the controller's software step and is stored in the model.
    Float step = Float.valueOf(stepComboBox.getSelectedItem().toString());
    controllerMechanicalStage.setSoftwareStep(step);
    compositionalPoints.setStepSize(step);
}//GEN-LAST:event_stepComboBoxActionPerformed

private void orientationButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_orientationButtonActionPerformed

    // Flips the direction between 1 and 2 and updates the orientation icon to match.
    changeOrientation();


}
//GEN-LAST:event_orientationButtonActionPerformed
    /**
     * Shows or hides the stage. 
     * When showing, it will begin to check if it's necessary
     * to reset the position of the stage.
     * @param b show == true, hide == false.
     */
    @Override
    public void setVisible(boolean b) {

        // Only showing the frame captures the parent frame and performs a pending restart; hiding
        // skips both and just passes to the superclass.
        if (b) {
            frmParent = (javax.swing.JFrame) javax.swing.SwingUtilities.getAncestorOfClass(java.awt.Frame.class, this);
            if (necessaryToRestart) {
                // Runs before the frame becomes visible, so the stage is restarted and the title
                // updated before the user sees the frame.
                refresh();
                necessaryToRestart = false;
            }
        }
        super.setVisible(b);
    }

    /**
     * Updates the stage position and description for this internal frame.
     */
    public void refresh() {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // Restarts the stage, re-enables Track even though it stays hidden, and reloads the title,
        // all under a wait cursor.
        controllerMechanicalStage.restartStage();
        trackButton.setEnabled(true);
        refreshTitle();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Updates the title of the internal frame with the sample name or the new description mark.
     */
    public void refreshTitle() {
        // A new description gets a fixed localized title; otherwise the localized prefix is
        // followed by the description ID's name.
        if (stdDescription.isNew()) {
            setTitle(rsbMsgs.getString("Stage_-_Sample:_-_New_Description"));
        } else {
            setTitle(rsbMsgs.getString("Stage_-_Sample:") + stdDescription.getID().getName());
        }
    }

    /**
     * Closes the frame by disposing of it.
     * @return
     */
    public boolean close() {
        // Releases the frame's resources and always returns true; the internal frame close request
        // reaches this method through formInternalFrameClosing.
        dispose();
        return true;
    }

    public boolean addPoint(int row, int ptID) throws Exception {
        // The row and point ID are not used; a successful step means the point is counted, and a
        // failed step becomes an Exception with a localized message asking the user to change
        // direction.
        if (controllerMechanicalStage.nextStep(true)) {
            return true;
        } else {
            throw new Exception(rsbMsgs.getString("You_need_to_change_direction_to_continue_counting"));
        }
    }

    public boolean removePoint(int row) throws Exception {
        // Steps the stage back once and always reports success, whatever the row.
        controllerMechanicalStage.previousStep();
        return true;
    }
    public void addRow(int row, int ptID) {
    }

    public void removeRows(int[] rows) {
    }

    public void moveRow(int fromRow, int toRow) {
    }

    public void createGroup(int[] rows, int groupID) {
    }

    public void removeGroup(int groupID) {
    }

    public void printConstituentPoints(int[] rows) {
    }

    /**
     * Ignores the map and reports success; the constructor calls this, and no state changes.
     */
    public boolean load(Map<Integer, Map<Integer, Integer>> mapGeoTableInfo) {
        return true;
    }

    /**
     * The map is not read. The loop calls removePoint until the list is empty, so it relies on
     * each call shortening the list. initialState then seeds a new first point.
     */
    public void clearPoints(Map<Integer, Map<Integer, Integer>> mapGeoTableInfo) {
        // Clears collection
        while (compositionalPoints.getPointDescription().size() > 0) {
            compositionalPoints.removePoint();
        }
        // Restore initial state
        initialState();
        // Updates the orientation icon after the reset, using the model's largest side and the
        // controller's direction.
        refreshOrientationInformation();
    }

    // Applies the selected axle and step and adds a first point when there is none
    public void initialState() {
        // Both handlers read the current combo selections and the controller, so this must run
        // only after initializeCommunication has created the controller.
        axleComboBoxActionPerformed(null);
        stepComboBoxActionPerformed(null);

        if (compositionalPoints.getPointDescription().size() == 0) {
            // Adds a point at (0, 0) of the irremovable type only when the list is empty, so after
            // clearPoints the list holds exactly this one point.
            compositionalPoints.addPoint(DataModelFactory.getModelFactory().newDescriptionPoint(0, 0, DescriptionPoint.POINT_IRREMOVABLE_TYPE));
        }
    }
    /**
     * Reports success without storing anything.
     */
    public boolean save() {
        return true;
    }

    /**
     * Always reports saved, so callers never see unsaved work from this frame.
     */
    public boolean isSaved() {
        return true;
    }

    /**
     * Reports success without loading anything.
     */
    public boolean load() {
        return true;
    }
    // Does nothing
    public void setNecessaryToSave(boolean necessaryToSave) {
    }
    // Does nothing
    public boolean isLastQuantifiedPoint() {
        // Always answers true, whatever the stage or point list holds.
        return true;
    }
    // Does nothing
    public void moveToPoint(final int x, final int y) {
    }
    // Does nothing
    public void enableJoystick() {
    }
}
