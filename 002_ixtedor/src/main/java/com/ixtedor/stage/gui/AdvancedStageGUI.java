/*
 * Drives a mechanical thin-section stage and draws its state on a NavigatorPanel map: yellow way
 * lines, a white first point, a red last point, a red cross at the current position and counted
 * points coloured by table row. The constructor builds the controls and loads the thin picture and
 * the thin point table into CompositionalMapHelper. initializeCommunication must then create the
 * ControllerMechanicalStage before any move or combo handler runs. Buttons, keypad, map clicks,
 * the point list and the Go fields pass through verifyBeforeMovementAction, and the controller
 * calls back printLineStageWay and printPoint. Stored X values are drawn mirrored, as
 * getMaximalX() minus x.
 */
package com.ixtedor.stage.gui;

import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.gui.StandardStageGUI;
import com.ixtedor.common.image.ImageFileView;
import com.ixtedor.common.image.ImageFilter;
import com.ixtedor.common.image.ImageIconIxtedor;
import com.ixtedor.common.image.ImagePreview;
import com.ixtedor.common.security.SessionManagement;
import com.ixtedor.common.stage.config.StageConfiguration;
import com.ixtedor.common.string.StringHelper;
import com.ixtedor.common.swing.ColorChooser;
import com.ixtedor.common.swing.JButtonIxtedor;
import com.ixtedor.common.swing.JLabelIxtedor;
import com.ixtedor.common.swing.JTextFieldHelper;
import com.ixtedor.common.swing.JTextFieldNumber;
import com.ixtedor.common.swing.filechooser.InteligentFileChooser;
import com.ixtedor.common.validator.gui.NumberValidator;
import com.ixtedor.counter.config.SystemConfig;
import com.ixtedor.docbase.ws.WSProcessException;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.data.IControllerPicture;
import com.ixtedor.geo.controller.stage.ControllerPictureFactory;
import com.ixtedor.geo.controller.stage.IControllerDataStage;
import com.ixtedor.geo.model.datamodel.CompositionalPoints;
import com.ixtedor.geo.model.datamodel.DescriptionPoint;
import com.ixtedor.geo.model.datamodel.Picture;
import com.ixtedor.geo.model.datamodel.StandardDescription;
import com.ixtedor.geo.model.datamodel.ThinPoint;
import com.ixtedor.geo.model.datamodel.ThinPointTable;
import com.ixtedor.geo.model.stage.DataModelFactory;
import com.ixtedor.gui.image.StandardDescriptionPhotosGUI;
import com.ixtedor.gui.image.navigator.NavigatorElement;
import com.ixtedor.gui.image.navigator.NavigatorListener;
import com.ixtedor.gui.image.navigator.NavigatorPanel;
import com.ixtedor.stage.common.dictionary.IDataBase;
import com.ixtedor.stage.common.event.image.ImageAdapter;
import com.ixtedor.stage.common.messages.I18NProviderStage;
import com.ixtedor.stage.communication.lowlevel.StageCommunicationFailedException;
import com.ixtedor.stage.config.StageConfig;
import com.ixtedor.stage.controller.ControllerMechanicalStage;
import com.ixtedor.stage.event.StageAdapter;
import com.ixtedor.stage.gui.defaultimpl.StageDescriptionPhotosGUI;
import com.ixtedor.stage.gui.petrobrimpl.PetrobrStageDescriptionPhotosGUI;
import com.ixtedor.stage.util.CompositionalMapHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.beans.PropertyVetoException;
import java.io.File;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.UUID;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;
import javax.swing.text.JTextComponent;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * The table-facing side is formed by addPoint, removePoint, addRow, removeRows, createGroup,
 * removeGroup, moveRow, clearPoints, printConstituentPoints, save and load; the remaining methods
 * react to Swing events. Positions are held as integer stage units, and the conversion methods at
 * the end treat 10000 of them as one millimetre. Shapes added to the map use those stage-unit
 * coordinates after X has been mirrored against getMaximalX().
 */
public class AdvancedStageGUI extends JInternalFrame implements StandardStageGUI {

    /**
     * Side length of the square that isLastPoint centres on the last walked point. At 10000 stage
     * units per millimetre this allows 5000 units, or 0.5 mm, on each side of that point.
     */
    private static final int MAX_RECTANGLE_SIZE = 10000;
    /**
     * Kept as a string so it can be selected directly in the step combo. It is also parsed to 1.0f
     * for the compositional model when a description has no first point yet.
     */
    private static final String DEFAULT_STEP_SIZE = "1.0";
    /**
     * Counting axle applied together with the default step when loadStageAdjust finds no stored
     * first point.
     */
    private static final String DEFAULT_AXLE = "x";
    private static final int HUNDRED = 100;
    private static final int TEN_THOUSAND = 10000;
    private static final int THOUSAND = 1000;
    private static final int TEN = 10;
    private static final String MILIMETER = "mm";
    /**
     * The four values from here on are the states that setStageGUIStatus switches between. Each
     * state decides which controls and which tabs are enabled.
     */
    private static final int DEFAULT_INITIALIZATION = 0;
    private static final int COMPOSITIONAL_INITIALIZATION = 1;
    private static final int POINT_SELECTED = 2;
    private static final int NO_POINT_SELECTED = 3;
    /**
     * Parent frame
     */
    private Frame frmParent = null;
    /**
     * Controller of Stage
     */
    private ControllerMechanicalStage controllerMechanicalStage = null;
    /**
     * Controller of geological description data
     */
    private IControllerDataStage controllerDataStage = null;
    /**
     * Controller of Image Editor
     */
    private IControllerPicture controllerPicture = null;
    /**
     * ResourceBundle to make the application internationalized!
     */
    private ResourceBundle rsbMsgs = I18NProviderStage.getInstance().getBundle();
    /**
     * Part of the GUI in which all the information related to the pictures are displayed.
     */
    private StandardDescriptionPhotosGUI photosGUI = null;
    /**
     * Component to manage the compositional datamodel.
     */
    private CompositionalPoints compositionalPoints = null;
    /**
     * Current description.
     */
    private StandardDescription stdDescription = null;
    /**
     * Rows of the geo table printed upon the stage
     */
    private int[] lastPrintedRows = null;
    /**
     * Current thin point selected by the user. 
     */
    private ThinPoint currentThinPoint = null;
    /**
     * Class created to avoid the input of characters.
     */
    private NumberValidator inOnlyNumbersObject = null;
    /**
     * Size of the complete GUI
     */
    private Dimension dimGUI = new Dimension();
    /**
     * Variable created to control the first point.
     */
    private boolean bolPoint = false;
    /**
     * Variable that controls the status of the described point to know if the complete way was walked.
     */
    private boolean bolCompleteWayMoved = false;
    /**
     * Variable that controls if the model is necessary to be saved.
     */
    private boolean necessaryToSave = false;
    /**
     * Variable that represents the status of information in the form.
     * It becames true when information is loaded from the table.
     */
    public boolean informationLoaded = false;
    /**
     * Variable that controls the existence of the thin pictures
     */
    private boolean thinPictureLoaded = false;
    /**
     * Boolean that controls when the user require the stage to be restarted if the value is true.
     */
    private boolean necessaryToRestart = false;
    /**
     * True when the stage is used in debug mode.
     */
    private boolean isStageDebug = false;
    /**
     * Listener of the component that draw the stage map.
     */
    private NavigatorListenerImpl navListener = new NavigatorListenerImpl();
    /**
     * List model created to the list of selected points
     */
    private DefaultListModel listModel = new DefaultListModel<>();
    /**
     * Icon of the frame.
     */
    private ImageIcon frameIcon = null;
    /**
     * Current user's session 
     */
    private UUID sessionID;
    /**
     * Swing controls below are all created and laid out in initComponents. The constructor hides
     * setConfigButton, returnButton, initialPointButton, both current step fields and the thin
     * image panel after creation.
     */
    private JLabel XpixLabel;
    private JTextField XstepTextField;
    private JLabel YpixLabel;
    private JTextField YstepTextField;
    /**
     * Selecting an item here runs axleComboBoxActionPerformed, which writes the largest side into
     * compositionalPoints and the controller. That handler dereferences controllerMechanicalStage,
     * so selections must only happen after initializeCommunication.
     */
    private JComboBox axleComboBox;
    private JLabel axleLabel;
    private JButton backXButton;
    private JButton backXForwardYButton;
    private JButton backXYButton;
    private JButton backYButton;
    private JLabel blankLabel;
    private JButtonIxtedor changeColorButtonIxtedor;
    private JButton completeWayButton;
    private JPanel configPanel;
    private JLabel currentLabel;
    private JPanel currentPanel;
    private JTextField currentXmmTextField;
    private JTextField currentXstepTextField;
    private JTextField currentYmmTextField;
    private JTextField currentYstepTextField;
    private JPanel directionPanel;
    private JButton forwardXBackYButton;
    private JButton forwardXButton;
    private JButton forwardXYButton;
    private JButton forwardYButton;
    private JButton goButton;
    private JPanel goPanel;
    private JPanel imagePanel;
    private JButton initialPointButton;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    /**
     * Backed by listModel. Both printConstituentPoints and refreshSelectedPoints clear and refill
     * it, and refreshSelectedList reselects currentThinPoint in it.
     */
    private JList jlstSelectedPoints;
    private JButton joystickButton;
    /**
     * Toggle with no listener of its own. The keypad actions added in configureKeyStrokes read its
     * selected state and only click the direction buttons while it is pressed.
     */
    private JToggleButton keyboardButton;
    private JLabel lblMouseLocation;
    private JLabel lblXmm;
    private JLabel lblYmm;
    private JButtonIxtedor loadImageButtonIxtedor;
    private JCheckBox mapCheckBox;
    private JPanel mapPanel;
    /**
     * Map component whose element list holds every drawn shape. Extra data in each element's map
     * (THIN_POINT, FIRST_POINT, LAST_POINT, CURRENT_POSITION) lets later code find a shape again
     * or remove it.
     */
    private NavigatorPanel navigatorPanel1;
    private JPanel newDisplayPanel;
    private JTextArea obsTextArea;
    private JPanel observationsPanel;
    private JScrollPane observationsScrollPane;
    private JButton orientationButton;
    private JLabelIxtedor pointColorLabelIxtedor;
    private JPanel pointColorPanel;
    private JPanel pointsPanel;
    private JPanel positionPanel;
    private JPanel positioningPanel;
    private JButtonIxtedor removeImageButtonIxtedor;
    private JButton returnButton;
    private JButtonIxtedor saveObsButton;
    private JButton setConfigButton;
    private JTabbedPane stageOptionsTabbedPane;
    private JPanel stagePanel;
    /**
     * Starts with an empty model because initComponents runs before the controller exists.
     * initializeCommunication later fills it from the controller's step list, and its handler
     * pushes the chosen step to the controller and the model.
     */
    private JComboBox stepComboBox;
    private JLabel stepLabel;
    private JTextFieldNumber tfldZoom;
    private JLabelIxtedor thinImageLabelIxtedor;
    private JPanel thinImagePanel;
    private JLabel uselessLabel2;
    private JPanel uselessPanel;

    /**
     * Applies a zoom suited to the step size and repaints the printed points or the walked way.
     * Steps above 0.8 use a zoom of 100%, smaller steps use 75 / step.
     * @param step the step size of the stage.
     */
    private void applySuggestedZoom(Float step) {
        // Both branches first redraw the same content: printed rows when some exist, otherwise the
        // complete way once it has been walked. They differ only in the zoom that is applied
        // afterwards.
        if (step > 0.8) {
            if (lastPrintedRows != null) {
                printConstituentPoints(lastPrintedRows);
            } else if (bolCompleteWayMoved) {
                repaintCompleteWay();
            }
            // A coarse step gets a fixed 100% zoom, after which the map is centred on its last
            // element.
            navigatorPanel1.setZoomValue(100);
            navigatorPanel1.focusLastElement();
            navigatorPanel1.repaint();
        } else {
            if (lastPrintedRows != null) {
                printConstituentPoints(lastPrintedRows);
            } else if (bolCompleteWayMoved) {
                repaintCompleteWay();
            }
            // Finer steps zoom in proportionally, truncated to an int. For example, a step of 0.5
            // gives 75 / 0.5 = 150%, and a step of 0.25 gives 300%.
            navigatorPanel1.setZoomValue((int)(75f / step));
            navigatorPanel1.focusLastElement();
            navigatorPanel1.repaint();
        }
    }

    /**
     * Changes the orientation of the stage.
     * Updates the ControllerMechanicalStage controller.
     */
    private void changeOrientation() {
        // Only the values 1 and 2 are swapped. Any other direction value is left as it is, but the
        // icon is still refreshed.
        if (controllerMechanicalStage.getStageDirection() == 1) {
            controllerMechanicalStage.setStageDirection(2);
        } else if (controllerMechanicalStage.getStageDirection() == 2) {
            controllerMechanicalStage.setStageDirection(1);
        }
        refreshOrientationInformation();
    }

    /**
     * Sets the current orientation of the stage on the GUI.
     */
    public void refreshOrientationInformation() {
        // The icon follows the direction together with the largest side. Direction 2 shows east
        // for x and north for y, and direction 1 shows west for x and south for y. A largest side
        // other than x or y leaves the icon unchanged.
        if (controllerMechanicalStage.getStageDirection() == 2) {
            if (compositionalPoints.getLargestSide().trim().equalsIgnoreCase("x")) {
                orientationButton.setIcon(new ImageIcon(getClass().getResource("/com/ixtedor/common/image/media/east.gif")));
            }
            if (compositionalPoints.getLargestSide().trim().equalsIgnoreCase("y")) {
                orientationButton.setIcon(new ImageIcon(getClass().getResource("/com/ixtedor/common/image/media/north.gif")));
            }
        } else if (controllerMechanicalStage.getStageDirection() == 1) {
            if (compositionalPoints.getLargestSide().trim().equalsIgnoreCase("x")) {
                orientationButton.setIcon(new ImageIcon(getClass().getResource("/com/ixtedor/common/image/media/west16.gif")));
            }
            if (compositionalPoints.getLargestSide().trim().equalsIgnoreCase("y")) {
                orientationButton.setIcon(new ImageIcon(getClass().getResource("/com/ixtedor/common/image/media/south.gif")));
            }
        }
    }

    /**
     * Private class that receives the events from the component responsible
     * to display the stage map.
     */
    private class NavigatorListenerImpl implements NavigatorListener {

        /**
         * Called when the user clicks a map element. The data stored on the element decides
         * whether the stage moves to a counted thin point, to the first point or to the last
         * walked point. A null element is ignored.
         */
        public void setSelectedElement(NavigatorElement elem) {
            if (elem != null) {
                // The joystick is switched off before the stage is positioned by software.
                // joystickButton or initializeCommunication switch it on again.
                controllerMechanicalStage.disableJoystick();
                currentThinPoint = (ThinPoint) elem.getMapGeneralInformation().get(GraphicalPointsConfiguration.THIN_POINT);
                Boolean isFirstPoint = (Boolean) elem.getMapGeneralInformation().get(GraphicalPointsConfiguration.FIRST_POINT);
                // First and last point markers carry a null THIN_POINT, so this branch is taken
                // only for counted points. A point element flagged as last point would fall
                // through to the later branches.
                if (currentThinPoint != null && (elem.getMapGeneralInformation().get(GraphicalPointsConfiguration.LAST_POINT) == null || (Boolean) elem.getMapGeneralInformation().get(GraphicalPointsConfiguration.LAST_POINT) == Boolean.FALSE)) {
                    // Stored X is mirrored before moving. With a maximal X of 800000, a point
                    // stored at x 200000 is moved to map x 600000; Y is passed through unchanged.
                    moveToPoint((controllerMechanicalStage.getMaximalX() - currentThinPoint.getPointLocationX()), currentThinPoint.getPointLocationY());
                } else if (isFirstPoint != null && isFirstPoint) {
                    // The first point is read from the controller's compositional points and
                    // mirrored in the same way as the thin points.
                    Point firstPoint = new Point(controllerMechanicalStage.getCompositionalPoints().getFirstPointX(), controllerMechanicalStage.getCompositionalPoints().getFirstPointY());
                    firstPoint.setLocation(controllerMechanicalStage.getMaximalX() - firstPoint.x, firstPoint.y);
                    moveToPoint(firstPoint.x, firstPoint.y);
                } else if (elem.getMapGeneralInformation().get(GraphicalPointsConfiguration.LAST_POINT) != null && (Boolean) elem.getMapGeneralInformation().get(GraphicalPointsConfiguration.LAST_POINT) == Boolean.TRUE) {
                    // Copies the last description point into a fresh Point so that mirroring it
                    // does not alter the model's own point.
                    Point lastPoint = new Point(controllerMechanicalStage.getCompositionalPoints().getLastPoint().toPoint());
                    lastPoint.setLocation(controllerMechanicalStage.getMaximalX() - lastPoint.x, lastPoint.y);
                    moveToPoint(lastPoint.x, lastPoint.y);
                }
            }
        }

        /**
         * The zoom argument is not used. The field is refreshed from the panel's current zoom
         * value instead.
         */
        public void setSelectedZoom(Integer zoom) {
            refreshZoomField();
        }

        /**
         * Converts the map position under the cursor to millimetres rounded to 3 decimals. For
         * example, x 123456 becomes 12.3456 mm and is shown as 12.346.
         */
        public void setMouseLocation(double x, double y) {
            BigDecimal bigDecX = new BigDecimal(transformStageUnitToMillimeters((int) x));
            // ROUND_HALF_EVEN is applied to the exact binary value of the double. Values that look
            // like an exact half in decimal may therefore round either way.
            bigDecX = bigDecX.setScale(3, BigDecimal.ROUND_HALF_EVEN);
            BigDecimal bigDecY = new BigDecimal(transformStageUnitToMillimeters((int) y));
            bigDecY = bigDecY.setScale(3, BigDecimal.ROUND_HALF_EVEN);
            lblMouseLocation.setText("(" + bigDecX.doubleValue() + " , " + bigDecY.doubleValue() + ") " + MILIMETER);
        }
    }

    /**
     * Creates the stage controller frame.
     * @param stdDescr the current description.
     * @param composPoints the compositional points of the description.
     * @param mapGeoTableInfo the information of the geo table.
     * @param debugStatus true when the stage is used in debug mode.
     * @param icon the icon of the frame.
     * @param systemVersion the version of the system.
     */
    public AdvancedStageGUI(StandardDescription stdDescr, CompositionalPoints composPoints, Map<Integer,Map<Integer,Integer>> mapGeoTableInfo, boolean debugStatus, ImageIcon icon, int systemVersion) {
        try {
            // All three arguments are required. The IllegalArgumentException is not a
            // SessionException, so the catch at the end of the constructor lets it reach the
            // caller.
            if (stdDescr == null || composPoints == null || mapGeoTableInfo == null) {
                throw new IllegalArgumentException();
            }
            
            // The client session UUID is passed to every controller and config lookup below. If
            // obtaining it throws SessionException, construction stops and the error is reported.
            sessionID = SessionManagement.getInstance().getClientCurrentSessionUUID();
            // frameIcon has to be assigned before initComponents, because initComponents passes it
            // to setFrameIcon.
            frameIcon = icon;
            compositionalPoints = composPoints;
            stdDescription = stdDescr;
            controllerPicture = ControllerPictureFactory.getControllerPicture(sessionID);
            isStageDebug = debugStatus;
            // Builds every control. It must run before any of the panel or button fields below are
            // touched.
            initComponents();
            
            // Only version code 11 shows the Go panel and gives the positioning panel room for it.
            // Other versions collapse that panel to 60 pixels high.
            if (StageConfig.getInstance().getVersion().getVersionCode() == 11) {
                goPanel.setVisible(true);
                positioningPanel.setPreferredSize(new Dimension(10, 120));
            } else {
                goPanel.setVisible(false);
                positioningPanel.setPreferredSize(new Dimension(10, 60));
            }
            
            try {
                // If this lookup fails, the error is reported and controllerDataStage stays null.
                // frmParent is still null at this point, because it is assigned only in
                // setVisible.
                controllerDataStage = ControllerFactory.getInstance().getControllerDataStage(stdDescr, null, sessionID);
            } catch (GenericException ex) {
                ExceptionHandler.process(ex, (JFrame)frmParent, ex.getMessage());
            }

            // The client check and systemVersion together choose the photos panel class and its
            // image editor. systemVersion 1 gets the editor from the common image editor package,
            // and any other value gets the stage ImageEditorGUI built for this description.
            if (SystemConfig.getInstance(sessionID).getClient() == SystemConfig.CLIENT_PETROBR) {
                if(systemVersion != 1) {
                    photosGUI = new PetrobrStageDescriptionPhotosGUI(stdDescription, controllerPicture, new ImageEditorGUI(stdDescr));
                } else {
                    photosGUI = new PetrobrStageDescriptionPhotosGUI(stdDescription, controllerPicture, new com.ixtedor.gui.image.editor.ImageEditorGUI());
                }
            } else {
                if(systemVersion != 1) {
                    photosGUI = new StageDescriptionPhotosGUI(stdDescription, controllerPicture, new ImageEditorGUI(stdDescr));
                } else {
                    photosGUI = new StageDescriptionPhotosGUI(stdDescription, controllerPicture, new com.ixtedor.gui.image.editor.ImageEditorGUI());
                }
            }
            
            // Places the photos panel in the first cell of the Image Options tab, stretched in
            // both directions.
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.anchor = GridBagConstraints.NORTH;
            gridBagConstraints.weighty = 1.0;
            imagePanel.add(photosGUI, gridBagConstraints);

            // Picture events from the photos panel are routed to the currently selected thin
            // point. Both handlers rely on currentThinPoint being set, which the POINT_SELECTED
            // state guarantees before the import button is enabled.
            photosGUI.addImageListener(new ImageAdapter() {

                @Override
                public void addPicture(Picture pic) {
                    addPictureToPoint(pic);
                }

                @Override
                public void removePicture(Picture pic) {
                    removePictureFromPoint(pic);
                }
            });
            // This has to follow the creation of photosGUI, because the default state calls
            // setExibithionPicture and setImportButtonStatus on it.
            setStageGUIStatus(DEFAULT_INITIALIZATION);
            navigatorPanel1.setDefaultPicture(new ImageIcon(getClass().getResource("/com/ixtedor/stage/media/imgs/fundoLaminaPreto.png")));
            // Sizes the map from the largest stage side with integer division. For example, a
            // largest side of 400000 stage units gives 400000 / 1000 + 5 = 405.
            navigatorPanel1.setSize(new Dimension((StageConfiguration.getLargestSide() / THOUSAND) + 5, (StageConfiguration.getLargestSide() / THOUSAND) + 5));
            navigatorPanel1.setPreferredSize(new Dimension((StageConfiguration.getLargestSide() / THOUSAND) + 5, (StageConfiguration.getLargestSide() / THOUSAND) + 5));
            // A new description has no stored thin picture yet, so the map starts without a
            // background.
            if (stdDescription.isNew()) {
                navigatorPanel1.setPicture(null);
            } else {
                try {
                    // thinPictureLoaded takes the result of setPicture. That result later decides
                    // whether the Remove button is enabled.
                    ImageIconIxtedor thinPict = (ImageIconIxtedor) controllerPicture.getThinPicture(stdDescription);
                    thinPictureLoaded = navigatorPanel1.setPicture(thinPict);
                } catch (GenericException ex) {
                    // Web service failures show a generic message and print the trace. Every other
                    // GenericException goes through WSProcessException.process with an
                    // image-loading message.
                    if(WSProcessException.isWebServiceException(ex)) {
                        JOptionPane.showMessageDialog(frmParent, rsbMsgs.getString("WebService_Error"), rsbMsgs.getString("Error"), JOptionPane.ERROR_MESSAGE);
                        ex.printStackTrace();
                    } else {
                        WSProcessException.process(sessionID, ex, (JFrame)frmParent, rsbMsgs.getString("Error_loading_image"));
                    }
                }
            }
            // The title depends on whether the description is new. For a saved description it
            // includes the description's name.
            refreshTitle();
            // Loads the thin point table for the given table information and sets
            // informationLoaded. That flag later blocks stage moves until the complete way has
            // been walked.
            load(mapGeoTableInfo);
            // The zoom field accepts only integers strictly greater than 0, with no upper limit.
            tfldZoom.setLimits(JTextFieldNumber.NumberType.INTEGER, JTextFieldNumber.ComparisonType.OPEN_OPEN, 0, null);
            // These controls are built and laid out, but are kept hidden in this frame.
            setConfigButton.setVisible(false);
            returnButton.setVisible(false);
            currentXstepTextField.setVisible(false);
            currentYstepTextField.setVisible(false);
            initialPointButton.setVisible(false);
            // Returning to the first tab (index 0, Stage Options) rebuilds the selected points
            // list from the last printed rows.
            stageOptionsTabbedPane.addChangeListener(new ChangeListener() {

                public void stateChanged(ChangeEvent e) {
                    if (stageOptionsTabbedPane.getSelectedIndex() == 0) {
                        refreshSelectedPoints();
                    }
                }
            });

            thinImagePanel.setVisible(false);
            // systemVersion 1 shows pictures without the edit and export functions. Any other
            // value enables both.
            if(systemVersion == 1) {
                photosGUI.setEditEnable(false);
                photosGUI.setExportPopup(false);
            } else {
                photosGUI.setEditEnable(true);
                photosGUI.setExportPopup(true);
            }
            // The Complete Way button starts enabled only when the description already has walked
            // description points.
            checkCompleteWayStatus();
            // Registers the numeric keypad shortcuts. This needs the root pane, which exists once
            // the frame has been constructed.
            configureKeyStrokes();
        } catch (SessionException ex) {
            ExceptionHandler.process(ex, (JFrame)frmParent, ex.getMessage());
        }
    }

    /**
     * Starts the communication with the stage and initializes the GUI with it.
     * @return true if the communication is initialized, false otherwise.
     */
    public boolean initializeCommunication() {
        try {
            // Creating the controller must come first, because every call below and most event
            // handlers dereference controllerMechanicalStage. If the constructor throws
            // StageCommunicationFailedException, the field stays null.
            controllerMechanicalStage = new ControllerMechanicalStage(compositionalPoints, isStageDebug, true, true, sessionID);
            // The controller reports drawing events back to this frame: a new way segment, the
            // first point being set, and the request to move to the next step.
            controllerMechanicalStage.addStageListener(new StageAdapter() {
                // Holds the position the controller stores through setCurrentPosition, so it can
                // read it back through getCurrentPosition.
                Point currentPoint;

                public void printLineEvent(int x1, int x2, int y1, int y2) {
                    printLineStageWay(x1, x2, y1, y2);
                }

                public void setFirstPointEvent() {
                    printPoint();
                }

                public void showNextStepDialogEvent() {
                    nextStepDialog();
                }

                public void setCurrentPosition(Point p) {
                    this.currentPoint = p;
                }

                public Point getCurrentPosition() {
                    return currentPoint;
                }
            });
            // Now that the controller exists, the step combo can be filled with its step list,
            // replacing the empty model set in initComponents.
            stepComboBox.setModel(initStepComboBoxComponent());
            // Restores the axle and step from the description or applies the defaults. Its
            // setSelectedItem calls can fire the combo handlers, which is why it runs only after
            // the controller is assigned.
            loadStageAdjust();
            // Returns the stage to its starting state before the axle and step are applied to it.
            controllerMechanicalStage.restartStage();
            // Runs both combo handlers directly with a null event. This pushes the selected axle
            // and step into the model and the controller even when a selection fired no event.
            axleComboBoxActionPerformed(null);
            stepComboBoxActionPerformed(null);
            // An empty description gets an irremovable description point at the controller's
            // initial position, so the way always has a starting vertex.
            if (compositionalPoints.getPointDescription().size() == 0) {
                compositionalPoints.addPoint(DataModelFactory.getModelFactory().newDescriptionPoint(controllerMechanicalStage.getInitialXPos(), controllerMechanicalStage.getInitialYPos(), DescriptionPoint.POINT_IRREMOVABLE_TYPE));
            }
            // The initial position is stored unmirrored in the model but mirrored as the position
            // to describe. For example, an initial X of 50000 with a maximal X of 800000 gives
            // 750000.
            controllerMechanicalStage.setPtPositionToDescribe(new Point(((controllerMechanicalStage.getMaximalX() - controllerMechanicalStage.getInitialXPos())), controllerMechanicalStage.getInitialYPos()));
            // The read-only fields show the mirrored position in millimetres. For example, 750000
            // is shown as "75.0 mm".
            currentXmmTextField.setText(Double.toString(transformStageUnitToMillimeters(controllerMechanicalStage.getPtPositionToDescribe().x)) + " " + MILIMETER);
            currentYmmTextField.setText(Double.toString(transformStageUnitToMillimeters(controllerMechanicalStage.getPtPositionToDescribe().y)) + " " + MILIMETER);
            enableJoystick();
            return true;
        } catch (StageCommunicationFailedException ex) {
            // The caller only learns that communication failed. No dialog is shown here.
            return false;
        }
    }

    /**
     * Set the variable that controls if the stage is necessary to be restarted.
     */
    public void setNecessaryToRestart() {
        // The flag is consumed by the next setVisible(true). That call runs refresh and then
        // clears the flag.
        necessaryToRestart = true;
    }

    /**
     * Load the GUI information.
     * @return false if not possible and true if something loaded.
     */
    public boolean load() {
        // This variant loads nothing and always reports false. Loading is done by load(Map).
        return false;
    }

    /**
     * Verifies if the necessaryToSave variable is true or not.
     * @return !necessaryToSave (a boolean value that represents if the compositional data is saved or not).
     */
    public boolean isSaved() {
        // Inverts the flag set through setNecessaryToSave. Colour changes set it, and nothing
        // shown here resets it.
        return !necessaryToSave;
    }

    /**
     * Loads the thin points of the given table information.
     * @return false if not possible and true if something loaded.
     */
    public boolean load(Map<Integer,Map<Integer,Integer>> mapTableInfo) {
        try {
            // Replaces the shared thin point table with the rows loaded for the given table
            // information.
            CompositionalMapHelper.updateThinPointTable(controllerDataStage.loadThinPoints(mapTableInfo));
            // Having any described point marks the form as loaded. verifyStage then refuses stage
            // moves until the complete way has been walked.
            if (CompositionalMapHelper.getNumberOfDescribedPoints() > 0) {
                informationLoaded = true;
            } else {
                informationLoaded = false;
            }
            // Returns true even when no described points were found. false is returned only when
            // loading threw.
            return true;
        } catch (GenericException ex) {
            // Both failure kinds are reported with frmParent, which is still null when this runs
            // from the constructor.
            ExceptionHandler.process(ex, (JFrame)frmParent, ex.getMessage());
            return false;
        } catch (SessionException ex) {
            ExceptionHandler.process(ex, (JFrame)frmParent, ex.getMessage());
            return false;
        }
    }

    /**
     * Sets whether the compositional data needs to be saved.
     * @param necessary
     */
    public void setNecessaryToSave(boolean necessary) {
        // Marks whether save should be offered. changeColorButtonIxtedorActionPerformed sets it to
        // true after recolouring rows.
        necessaryToSave = necessary;
    }

    /**
     * Restores the axle and step size of the description, or applies the defaults when there is no first point.
     * @return true if the adjust was restored, false if the defaults were applied.
     */
    private boolean loadStageAdjust() {
        // A description counts as unconfigured only when both first point coordinates are null. A
        // single null coordinate takes the restore path below.
        if (compositionalPoints.getFirstPointX() == null && compositionalPoints.getFirstPointY() == null) {
            // On a non-editable combo, setSelectedItem ignores an item that is not in the list.
            // The default step therefore appears only if the controller's step list contains an
            // equal "1.0" entry.
            stepComboBox.setSelectedItem(DEFAULT_STEP_SIZE);
            axleComboBox.setSelectedItem(DEFAULT_AXLE);
            compositionalPoints.setLargestSide(DEFAULT_AXLE);
            // The model gets the parsed default step of 1.0f, whatever the combo ended up showing.
            compositionalPoints.setStepSize(Float.parseFloat(DEFAULT_STEP_SIZE));
            return false;
        }
        // Restores the stored axle and step. Float.toString(1.0f) gives "1.0", which has to equal
        // a combo item for the selection to change.
        axleComboBox.setSelectedItem(compositionalPoints.getLargestSide());
        stepComboBox.setSelectedItem(Float.toString(compositionalPoints.getStepSize()));
        // A configured description can move right away, so the movement controls are enabled and
        // the zoom is set for the stored step.
        setStageGUIStatus(COMPOSITIONAL_INITIALIZATION);
        applySuggestedZoom(compositionalPoints.getStepSize());
        return true;
    }

    /**
     * Returns the controllerMechanicalStage.
     */
    public Object getMechanicalStageController() {
        // Returned as Object to fit the StandardStageGUI interface. It is null until
        // initializeCommunication succeeds.
        return controllerMechanicalStage;
    }

    /**
     * Moves the stage to the next point.
     * @return the result of the step of the stage controller.
     */
    public boolean moveStageForward() throws Exception {
        // Under version code 11, advancing is refused unless the stage sits on the last quantified
        // point, and the exception reaches the caller.
        validateArrowsMovement();
        // false asks the controller for a plain step. addPoint passes true when it counts a point.
        return controllerMechanicalStage.nextStep(false);
    }

    /**
     * Initialize the combo of step that configures the stage.
     */
    private DefaultComboBoxModel initStepComboBoxComponent() {
        // Before initializeCommunication there is no controller, so the combo gets an empty model.
        if (controllerMechanicalStage != null) {
            return new DefaultComboBoxModel(controllerMechanicalStage.getStepList());
        }
        return new DefaultComboBoxModel(new String[]{});
    }

    /** This method is called from within the constructor to
    initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        stagePanel = new JPanel();
        configPanel = new JPanel();
        axleLabel = new JLabel();
        stepLabel = new JLabel();
        blankLabel = new JLabel();
        axleComboBox = new JComboBox();
        stepComboBox = new JComboBox();
        setConfigButton = new JButton();
        mapPanel = new JPanel();
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        tfldZoom = new JTextFieldNumber();
        lblMouseLocation = new JLabel();
        jLabel2 = new JLabel();
        jPanel2 = new JPanel();
        navigatorPanel1 = new NavigatorPanel(1000.0, navListener);
        uselessPanel = new JPanel();
        uselessLabel2 = new JLabel();
        mapCheckBox = new JCheckBox();
        stageOptionsTabbedPane = new JTabbedPane();
        positionPanel = new JPanel();
        positioningPanel = new JPanel();
        currentPanel = new JPanel();
        currentLabel = new JLabel();
        currentXmmTextField = new JTextField();
        currentYmmTextField = new JTextField();
        currentXstepTextField = new JTextField();
        currentYstepTextField = new JTextField();
        goPanel = new JPanel();
        XpixLabel = new JLabel();
        XstepTextField = new JTextField();
        lblXmm = new JLabel();
        YpixLabel = new JLabel();
        YstepTextField = new JTextField();
        lblYmm = new JLabel();
        goButton = new JButton();
        directionPanel = new JPanel();
        forwardXBackYButton = new JButton();
        backYButton = new JButton();
        backXYButton = new JButton();
        returnButton = new JButton();
        forwardXButton = new JButton();
        initialPointButton = new JButton();
        backXButton = new JButton();
        forwardXYButton = new JButton();
        forwardYButton = new JButton();
        backXForwardYButton = new JButton();
        completeWayButton = new JButton();
        orientationButton = new JButton();
        joystickButton = new JButton();
        keyboardButton = new JToggleButton();
        newDisplayPanel = new JPanel();
        thinImagePanel = new JPanel();
        thinImageLabelIxtedor = new JLabelIxtedor();
        loadImageButtonIxtedor = new JButtonIxtedor();
        removeImageButtonIxtedor = new JButtonIxtedor();
        pointColorPanel = new JPanel();
        pointColorLabelIxtedor = new JLabelIxtedor();
        changeColorButtonIxtedor = new JButtonIxtedor();
        pointsPanel = new JPanel();
        jScrollPane1 = new JScrollPane();
        jlstSelectedPoints = new JList(listModel);
        imagePanel = new JPanel();
        observationsPanel = new JPanel();
        observationsScrollPane = new JScrollPane();
        obsTextArea = new JTextArea();
        saveObsButton = new JButtonIxtedor();

        // Closing goes through internalFrameClosing and close(), because the default close
        // operation is disabled.
        setClosable(true);
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle(rsbMsgs.getString( "Stage_Controller" ));
        setToolTipText(rsbMsgs.getString( "Stage_Controller" ));
        setDoubleBuffered(true);
        // Reads the frameIcon field, which the constructor assigns before calling this method.
        setFrameIcon(frameIcon);
        setLayer(1);
        setMinimumSize(new Dimension(870, 620));
        setPreferredSize(new Dimension(870, 620));
        // Only the closing event does anything. It calls formInternalFrameClosing, which disposes
        // the frame.
        addInternalFrameListener(new InternalFrameListener() {
            public void internalFrameActivated(InternalFrameEvent evt) {
            }
            public void internalFrameClosed(InternalFrameEvent evt) {
            }
            public void internalFrameClosing(InternalFrameEvent evt) {
                formInternalFrameClosing(evt);
            }
            public void internalFrameDeactivated(InternalFrameEvent evt) {
            }
            public void internalFrameDeiconified(InternalFrameEvent evt) {
            }
            public void internalFrameIconified(InternalFrameEvent evt) {
            }
            public void internalFrameOpened(InternalFrameEvent evt) {
            }
        });

        stagePanel.setMinimumSize(new Dimension(400, 350));
        stagePanel.setPreferredSize(new Dimension(400, 350));
        stagePanel.setLayout(new GridBagLayout());

        configPanel.setBorder(BorderFactory.createTitledBorder(rsbMsgs.getString( "Stage_Config" )));
        configPanel.setMaximumSize(new Dimension(2147483647, 2147483647));
        configPanel.setMinimumSize(new Dimension(50, 55));
        configPanel.setPreferredSize(new Dimension(50, 55));
        configPanel.setLayout(new GridBagLayout());

        axleLabel.setText(rsbMsgs.getString( "Counting_Axle:" ));
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.ipady = -1;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 3);
        configPanel.add(axleLabel, gridBagConstraints1);

        stepLabel.setText(rsbMsgs.getString( "Step_Size_(mm):" ));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.ipady = -1;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 3);
        configPanel.add(stepLabel, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        configPanel.add(blankLabel, gridBagConstraints1);

        // The axle model is set before the listener is attached, so building the model does not
        // run the handler while the controller is still null.
        axleComboBox.setModel(new DefaultComboBoxModel(new String[]{"x", "y"}));
        axleComboBox.setMaximumSize(new Dimension(35, 24));
        axleComboBox.setMinimumSize(new Dimension(35, 22));
        axleComboBox.setPreferredSize(new Dimension(35, 22));
        // Every selection change runs axleComboBoxActionPerformed, which needs
        // controllerMechanicalStage.
        axleComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                axleComboBoxActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        configPanel.add(axleComboBox, gridBagConstraints1);

        // Still empty here, because initStepComboBoxComponent returns an empty model while the
        // controller is null.
        stepComboBox.setModel(initStepComboBoxComponent());
        stepComboBox.setMaximumSize(new Dimension(35, 24));
        stepComboBox.setMinimumSize(new Dimension(35, 22));
        stepComboBox.setPreferredSize(new Dimension(35, 22));
        // Every step selection goes to stepComboBoxActionPerformed, which parses the item as a
        // Float.
        stepComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                stepComboBoxActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        configPanel.add(stepComboBox, gridBagConstraints1);

        setConfigButton.setText(rsbMsgs.getString( "Set" ));
        setConfigButton.setHorizontalTextPosition(SwingConstants.CENTER);
        setConfigButton.setMargin(new Insets(2, 2, 2, 2));
        setConfigButton.setMaximumSize(new Dimension(73, 26));
        setConfigButton.setMinimumSize(new Dimension(73, 26));
        setConfigButton.setPreferredSize(new Dimension(73, 26));
        setConfigButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                setConfigButtonActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        configPanel.add(setConfigButton, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.NORTH;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(3, 3, 0, 3);
        stagePanel.add(configPanel, gridBagConstraints1);

        mapPanel.setBorder(BorderFactory.createTitledBorder(rsbMsgs.getString( "Map" )));
        mapPanel.setMinimumSize(new Dimension(50, 49));
        mapPanel.setPreferredSize(new Dimension(50, 50));

        jPanel1.setBorder(BorderFactory.createTitledBorder(""));

        jLabel1.setText(rsbMsgs.getString( "Zoom" ));

        tfldZoom.setMaximumSize(new Dimension(15, 21));
        tfldZoom.setMinimumSize(new Dimension(15, 21));
        tfldZoom.setPreferredSize(new Dimension(15, 21));
        // Leaving the zoom field discards any typed value that was not applied with Enter, and
        // shows the panel's zoom again.
        tfldZoom.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                tfldZoomFocusLost(evt);
            }
        });
        // Only the Enter key applies the zoom. Other keys just edit the text.
        tfldZoom.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                tfldZoomKeyTyped(evt);
            }
        });

        lblMouseLocation.setHorizontalAlignment(SwingConstants.RIGHT);
        lblMouseLocation.setText("(0.0 , 0.0) mm");
        lblMouseLocation.setToolTipText(rsbMsgs.getString( "Mouse_Position" ));

        jLabel2.setText("%");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .add(5, 5, 5)
                .add(jLabel1, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE)
                .add(tfldZoom, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
                .add(jLabel2)
                .addPreferredGap(LayoutStyle.RELATED, 179, Short.MAX_VALUE)
                .add(lblMouseLocation, GroupLayout.PREFERRED_SIZE, 153, GroupLayout.PREFERRED_SIZE)
                .add(6, 6, 6))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(9, 9, 9)
                        .add(jLabel1))
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(7, 7, 7)
                        .add(tfldZoom, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(9, 9, 9)
                        .add(jLabel2))
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(9, 9, 9)
                        .add(lblMouseLocation)))
                .addContainerGap(12, Short.MAX_VALUE))
        );

        // jPanel2 uses absolute positioning, so the map keeps the fixed bounds set below rather
        // than being stretched.
        jPanel2.setLayout(null);

        navigatorPanel1.setMinimumSize(new Dimension(405, 405));
        navigatorPanel1.setPreferredSize(new Dimension(405, 405));

        GroupLayout navigatorPanel1Layout = new GroupLayout(navigatorPanel1);
        navigatorPanel1.setLayout(navigatorPanel1Layout);
        navigatorPanel1Layout.setHorizontalGroup(
            navigatorPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 405, Short.MAX_VALUE)
        );
        navigatorPanel1Layout.setVerticalGroup(
            navigatorPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 405, Short.MAX_VALUE)
        );

        jPanel2.add(navigatorPanel1);
        // The map is placed at the top-left corner of jPanel2 with 405 x 405 bounds.
        navigatorPanel1.setBounds(0, 0, 405, 405);

        GroupLayout mapPanelLayout = new GroupLayout(mapPanel);
        mapPanel.setLayout(mapPanelLayout);
        mapPanelLayout.setHorizontalGroup(
            mapPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2, GroupLayout.DEFAULT_SIZE, 464, Short.MAX_VALUE)
            .add(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        mapPanelLayout.setVerticalGroup(
            mapPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(mapPanelLayout.createSequentialGroup()
                .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel2, GroupLayout.DEFAULT_SIZE, 490, Short.MAX_VALUE))
        );

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(3, 3, 0, 3);
        stagePanel.add(mapPanel, gridBagConstraints1);

        uselessPanel.setMinimumSize(new Dimension(50, 30));
        uselessPanel.setPreferredSize(new Dimension(50, 30));
        uselessPanel.setLayout(new GridBagLayout());

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        uselessPanel.add(uselessLabel2, gridBagConstraints1);

        mapCheckBox.setText(rsbMsgs.getString( "show_only_map" ));
        mapCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        mapCheckBox.setMargin(new Insets(0, 0, 0, 0));
        mapCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mapCheckBoxActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        uselessPanel.add(mapCheckBox, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(3, 3, 3, 3);
        stagePanel.add(uselessPanel, gridBagConstraints1);

        positionPanel.setLayout(new GridBagLayout());

        positioningPanel.setBorder(BorderFactory.createTitledBorder(rsbMsgs.getString( "Positioning" )));
        positioningPanel.setPreferredSize(new Dimension(10, 120));
        positioningPanel.setLayout(new GridBagLayout());

        currentPanel.setMinimumSize(new Dimension(148, 25));
        currentPanel.setPreferredSize(new Dimension(148, 25));
        currentPanel.setLayout(new GridBagLayout());

        currentLabel.setText(rsbMsgs.getString( "Current_(X,Y)" ));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.ipady = -1;
        currentPanel.add(currentLabel, gridBagConstraints1);

        currentXmmTextField.setEditable(false);
        currentXmmTextField.setMinimumSize(new Dimension(15, 21));
        currentXmmTextField.setPreferredSize(new Dimension(15, 21));

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 2);
        currentPanel.add(currentXmmTextField, gridBagConstraints1);

        currentYmmTextField.setEditable(false);
        currentYmmTextField.setMinimumSize(new Dimension(15, 21));
        currentYmmTextField.setPreferredSize(new Dimension(15, 21));

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(0, 2, 0, 2);
        currentPanel.add(currentYmmTextField, gridBagConstraints1);

        currentXstepTextField.setEditable(false);
        currentXstepTextField.setMinimumSize(new Dimension(15, 21));
        currentXstepTextField.setPreferredSize(new Dimension(15, 21));

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.5;
        gridBagConstraints1.insets = new Insets(0, 2, 0, 2);
        currentPanel.add(currentXstepTextField, gridBagConstraints1);

        currentYstepTextField.setEditable(false);
        currentYstepTextField.setMinimumSize(new Dimension(15, 21));
        currentYstepTextField.setPreferredSize(new Dimension(15, 21));

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.5;
        gridBagConstraints1.insets = new Insets(0, 2, 0, 0);
        currentPanel.add(currentYstepTextField, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        positioningPanel.add(currentPanel, gridBagConstraints1);

        goPanel.setBorder(BorderFactory.createTitledBorder(""));
        goPanel.setMinimumSize(new Dimension(175, 60));
        goPanel.setLayout(new GridBagLayout());

        XpixLabel.setText("X:");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        goPanel.add(XpixLabel, gridBagConstraints1);

        XstepTextField.setMinimumSize(new Dimension(15, 21));
        XstepTextField.setPreferredSize(new Dimension(15, 21));
        // Enter in the X field runs setCentimetersX, which caps the typed value at 640.
        XstepTextField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                XstepTextFieldActionPerformed(evt);
            }
        });
        // The X and Y fields share the key handlers that enforce the length limit from getLimit.
        XstepTextField.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                textComponentKeyPressed(evt);
            }
            public void keyTyped(KeyEvent evt) {
                textComponentKeyTyped(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 3);
        goPanel.add(XstepTextField, gridBagConstraints1);

        lblXmm.setText("(mm)");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        goPanel.add(lblXmm, gridBagConstraints1);

        YpixLabel.setText("Y:");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(0, 5, 0, 3);
        goPanel.add(YpixLabel, gridBagConstraints1);

        YstepTextField.setMinimumSize(new Dimension(15, 21));
        YstepTextField.setPreferredSize(new Dimension(15, 21));
        YstepTextField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                YstepTextFieldActionPerformed(evt);
            }
        });
        YstepTextField.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                textComponentKeyPressed(evt);
            }
            public void keyTyped(KeyEvent evt) {
                textComponentKeyTyped(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        goPanel.add(YstepTextField, gridBagConstraints1);

        lblYmm.setText("(mm)");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(0, 3, 0, 5);
        goPanel.add(lblYmm, gridBagConstraints1);

        goButton.setText(rsbMsgs.getString( "Go" ));
        goButton.setMaximumSize(new Dimension(73, 26));
        goButton.setMinimumSize(new Dimension(73, 26));
        goButton.setPreferredSize(new Dimension(73, 26));
        // The Go button validates the typed millimetre values, snaps them to the stage resolution
        // and moves there.
        goButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                goButtonActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        goPanel.add(goButton, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(1, 0, 0, 0);
        positioningPanel.add(goPanel, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.NORTH;
        gridBagConstraints1.insets = new Insets(3, 3, 0, 3);
        positionPanel.add(positioningPanel, gridBagConstraints1);

        directionPanel.setBorder(BorderFactory.createTitledBorder(rsbMsgs.getString( "Directions" )));
        directionPanel.setMinimumSize(new Dimension(212, 120));
        directionPanel.setPreferredSize(new Dimension(212, 130));
        directionPanel.setLayout(new GridBagLayout());

        // The eight direction buttons form a 3 x 3 grid in directionPanel with a middle cell at
        // (1,1). Their icons match the compass names used by the keypad actions.
        forwardXBackYButton.setIcon(new ImageIcon(getClass().getResource("/com/ixtedor/common/image/media/northwest.gif")));
        forwardXBackYButton.setMaximumSize(new Dimension(50, 25));
        forwardXBackYButton.setMinimumSize(new Dimension(25, 25));
        forwardXBackYButton.setPreferredSize(new Dimension(25, 25));
        forwardXBackYButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                forwardXBackYButtonActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(0, 0, 1, 1);
        directionPanel.add(forwardXBackYButton, gridBagConstraints1);

        backYButton.setIcon(new ImageIcon(getClass().getResource("/com/ixtedor/common/image/media/north.gif")));
        backYButton.setMaximumSize(new Dimension(50, 25));
        backYButton.setMinimumSize(new Dimension(25, 25));
        backYButton.setPreferredSize(new Dimension(25, 25));
        backYButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                backYButtonActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(0, 1, 1, 1);
        directionPanel.add(backYButton, gridBagConstraints1);

        backXYButton.setIcon(new ImageIcon(getClass().getResource("/com/ixtedor/common/image/media/northeast.gif")));
        backXYButton.setMaximumSize(new Dimension(50, 25));
        backXYButton.setMinimumSize(new Dimension(25, 25));
        backXYButton.setPreferredSize(new Dimension(25, 25));
        backXYButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                backXYButtonActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(0, 1, 1, 0);
        directionPanel.add(backXYButton, gridBagConstraints1);

        // The Return button shares cell (0,3) with the Joystick button added later. It is hidden
        // in the constructor, so only the Joystick button shows there.
        returnButton.setText(rsbMsgs.getString( "Return" ));
        returnButton.setMaximumSize(new Dimension(50, 25));
        returnButton.setMinimumSize(new Dimension(25, 25));
        returnButton.setPreferredSize(new Dimension(25, 25));
        returnButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                returnButtonActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(1, 1, 3, 1);
        directionPanel.add(returnButton, gridBagConstraints1);

        forwardXButton.setIcon(new ImageIcon(getClass().getResource("/com/ixtedor/common/image/media/west16.gif")));
        forwardXButton.setMaximumSize(new Dimension(50, 25));
        forwardXButton.setMinimumSize(new Dimension(25, 25));
        forwardXButton.setPreferredSize(new Dimension(25, 25));
        forwardXButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                forwardXButtonActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(1, 0, 1, 1);
        directionPanel.add(forwardXButton, gridBagConstraints1);

        // Shares cell (1,1) with the Keyboard toggle added later. The constructor hides it, so the
        // toggle fills the centre of the grid.
        initialPointButton.setText(rsbMsgs.getString( "Initial_Point" ));
        initialPointButton.setMaximumSize(new Dimension(50, 25));
        initialPointButton.setMinimumSize(new Dimension(25, 25));
        initialPointButton.setPreferredSize(new Dimension(25, 25));
        initialPointButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                initialPointButtonActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(1, 1, 1, 1);
        directionPanel.add(initialPointButton, gridBagConstraints1);

        backXButton.setIcon(new ImageIcon(getClass().getResource("/com/ixtedor/common/image/media/east.gif")));
        backXButton.setMaximumSize(new Dimension(50, 25));
        backXButton.setMinimumSize(new Dimension(25, 25));
        backXButton.setPreferredSize(new Dimension(25, 25));
        backXButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                backXButtonActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(1, 1, 1, 0);
        directionPanel.add(backXButton, gridBagConstraints1);

        forwardXYButton.setIcon(new ImageIcon(getClass().getResource("/com/ixtedor/common/image/media/southwest.gif")));
        forwardXYButton.setMaximumSize(new Dimension(50, 25));
        forwardXYButton.setMinimumSize(new Dimension(25, 25));
        forwardXYButton.setPreferredSize(new Dimension(25, 25));
        forwardXYButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                forwardXYButtonActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(1, 0, 1, 1);
        directionPanel.add(forwardXYButton, gridBagConstraints1);

        forwardYButton.setIcon(new ImageIcon(getClass().getResource("/com/ixtedor/common/image/media/south.gif")));
        forwardYButton.setMaximumSize(new Dimension(50, 25));
        forwardYButton.setMinimumSize(new Dimension(25, 25));
        forwardYButton.setPreferredSize(new Dimension(25, 25));
        forwardYButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                forwardYButtonActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(1, 1, 1, 1);
        directionPanel.add(forwardYButton, gridBagConstraints1);

        backXForwardYButton.setIcon(new ImageIcon(getClass().getResource("/com/ixtedor/common/image/media/southeast.gif")));
        backXForwardYButton.setMaximumSize(new Dimension(50, 25));
        backXForwardYButton.setMinimumSize(new Dimension(25, 25));
        backXForwardYButton.setPreferredSize(new Dimension(25, 25));
        backXForwardYButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                backXForwardYButtonActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(1, 1, 1, 0);
        directionPanel.add(backXForwardYButton, gridBagConstraints1);

        completeWayButton.setText(rsbMsgs.getString( "Complete_Way" ));
        completeWayButton.setMargin(new Insets(2, 4, 2, 4));
        completeWayButton.setMaximumSize(new Dimension(50, 25));
        completeWayButton.setMinimumSize(new Dimension(25, 25));
        completeWayButton.setPreferredSize(new Dimension(25, 25));
        completeWayButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                completeWayButtonActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(1, 1, 3, 0);
        directionPanel.add(completeWayButton, gridBagConstraints1);

        orientationButton.setText(rsbMsgs.getString( "Orientation" ));
        orientationButton.setMargin(new Insets(2, 4, 2, 4));
        orientationButton.setMaximumSize(new Dimension(50, 25));
        orientationButton.setMinimumSize(new Dimension(25, 25));
        orientationButton.setPreferredSize(new Dimension(25, 25));
        orientationButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                orientationButtonActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(1, 1, 3, 0);
        directionPanel.add(orientationButton, gridBagConstraints1);

        joystickButton.setText(rsbMsgs.getString( "Joystick" ));
        joystickButton.setMaximumSize(new Dimension(50, 25));
        joystickButton.setMinimumSize(new Dimension(25, 25));
        joystickButton.setPreferredSize(new Dimension(25, 25));
        joystickButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                joystickButtonActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(1, 1, 3, 1);
        directionPanel.add(joystickButton, gridBagConstraints1);

        // No listener is attached. The toggle is only read by the keypad actions.
        keyboardButton.setText(rsbMsgs.getString( "Keyboard" ));
        keyboardButton.setMaximumSize(new Dimension(50, 25));
        keyboardButton.setMinimumSize(new Dimension(25, 25));
        keyboardButton.setPreferredSize(new Dimension(25, 25));

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(1, 1, 1, 1);
        directionPanel.add(keyboardButton, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.NORTH;
        gridBagConstraints1.insets = new Insets(3, 3, 0, 3);
        positionPanel.add(directionPanel, gridBagConstraints1);

        newDisplayPanel.setBorder(BorderFactory.createTitledBorder(rsbMsgs.getString( "Display_Settings" )));
        newDisplayPanel.setLayout(new GridBagLayout());

        thinImagePanel.setBorder(BorderFactory.createTitledBorder(""));
        thinImagePanel.setLayout(new GridBagLayout());

        thinImageLabelIxtedor.setText(rsbMsgs.getString( "Thins_Section_Picture" ));
        thinImageLabelIxtedor.setToolTipText(rsbMsgs.getString( "Load/Remove_thin_picture" ));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        thinImagePanel.add(thinImageLabelIxtedor, gridBagConstraints1);

        loadImageButtonIxtedor.setText(rsbMsgs.getString( "Load" ));
        loadImageButtonIxtedor.setMargin(new Insets(2, 2, 2, 2));
        loadImageButtonIxtedor.setMaximumSize(new Dimension(73, 26));
        loadImageButtonIxtedor.setMinimumSize(new Dimension(73, 26));
        loadImageButtonIxtedor.setPreferredSize(new Dimension(73, 26));
        loadImageButtonIxtedor.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                loadImageButtonIxtedorActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(3, 3, 3, 3);
        thinImagePanel.add(loadImageButtonIxtedor, gridBagConstraints1);

        removeImageButtonIxtedor.setText(rsbMsgs.getString( "Remove" ));
        removeImageButtonIxtedor.setMargin(new Insets(2, 2, 2, 2));
        removeImageButtonIxtedor.setMaximumSize(new Dimension(73, 26));
        removeImageButtonIxtedor.setMinimumSize(new Dimension(73, 26));
        removeImageButtonIxtedor.setPreferredSize(new Dimension(73, 26));
        removeImageButtonIxtedor.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                removeImageButtonIxtedorActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(3, 0, 3, 3);
        thinImagePanel.add(removeImageButtonIxtedor, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 3);
        newDisplayPanel.add(thinImagePanel, gridBagConstraints1);

        pointColorPanel.setBorder(BorderFactory.createTitledBorder(""));
        pointColorPanel.setLayout(new GridBagLayout());

        pointColorLabelIxtedor.setText(rsbMsgs.getString( "Color_Selected_Points" ));
        pointColorLabelIxtedor.setToolTipText(rsbMsgs.getString( "Change_color_of_the_printed_points" ));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pointColorPanel.add(pointColorLabelIxtedor, gridBagConstraints1);

        changeColorButtonIxtedor.setText(rsbMsgs.getString( "Color" ));
        changeColorButtonIxtedor.setMargin(new Insets(2, 2, 2, 2));
        changeColorButtonIxtedor.setMaximumSize(new Dimension(73, 26));
        changeColorButtonIxtedor.setMinimumSize(new Dimension(73, 26));
        changeColorButtonIxtedor.setPreferredSize(new Dimension(73, 26));
        changeColorButtonIxtedor.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                changeColorButtonIxtedorActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(3, 0, 3, 3);
        pointColorPanel.add(changeColorButtonIxtedor, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(3, 3, 0, 3);
        newDisplayPanel.add(pointColorPanel, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.NORTH;
        gridBagConstraints1.insets = new Insets(3, 3, 0, 3);
        positionPanel.add(newDisplayPanel, gridBagConstraints1);

        pointsPanel.setBorder(BorderFactory.createTitledBorder(rsbMsgs.getString( "Selected_Points" )));
        pointsPanel.setMinimumSize(new Dimension(35, 20));
        pointsPanel.setPreferredSize(new Dimension(100, 30));
        pointsPanel.setLayout(new GridBagLayout());

        // Single selection lets a click resolve to exactly one ThinPoint to move to.
        jlstSelectedPoints.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jlstSelectedPoints.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jlstSelectedPointsMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(jlstSelectedPoints);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        pointsPanel.add(jScrollPane1, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.NORTH;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(3, 3, 0, 3);
        positionPanel.add(pointsPanel, gridBagConstraints1);

        // The tab order fixes the indices used elsewhere: 0 Stage Options, 1 Image Options, 2
        // Observations. setStageGUIStatus enables and disables tabs 1 and 2 by these numbers.
        stageOptionsTabbedPane.addTab(rsbMsgs.getString( "Stage_Options" ), positionPanel);

        imagePanel.setBorder(BorderFactory.createTitledBorder(rsbMsgs.getString( "Image_Options" )));
        imagePanel.setMinimumSize(new Dimension(365, 26));
        imagePanel.setPreferredSize(new Dimension(365, 26));
        imagePanel.setLayout(new GridBagLayout());
        stageOptionsTabbedPane.addTab(rsbMsgs.getString( "Image_Options" ), imagePanel);

        observationsPanel.setBorder(BorderFactory.createTitledBorder(rsbMsgs.getString( "Observations" )));
        observationsPanel.setLayout(new GridBagLayout());

        obsTextArea.setLineWrap(true);
        obsTextArea.setRows(8);
        obsTextArea.setWrapStyleWord(true);
        obsTextArea.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                obsTextAreaKeyPressed(evt);
            }
            public void keyTyped(KeyEvent evt) {
                obsTextAreaKeyTyped(evt);
            }
        });
        observationsScrollPane.setViewportView(obsTextArea);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 0, 3, 0);
        observationsPanel.add(observationsScrollPane, gridBagConstraints1);

        saveObsButton.setText(rsbMsgs.getString( "Save" ));
        saveObsButton.setMaximumSize(new Dimension(73, 26));
        saveObsButton.setMinimumSize(new Dimension(73, 26));
        saveObsButton.setPreferredSize(new Dimension(73, 26));
        saveObsButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                saveObsButtonActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        observationsPanel.add(saveObsButton, gridBagConstraints1);

        stageOptionsTabbedPane.addTab(rsbMsgs.getString( "Observations" ), observationsPanel);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridheight = 3;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(3, 0, 3, 3);
        stagePanel.add(stageOptionsTabbedPane, gridBagConstraints1);
        getContentPane().add(stagePanel, BorderLayout.CENTER);

        // Sizes the frame to its preferred 870 x 620 layout.
        pack();
    }//GEN-END:initComponents

    /**
     * Refills the list with the points of the last printed rows.
     */
    private void refreshSelectedPoints() {
        // Clears the list first, so it ends up empty when no rows have been printed yet.
        listModel.removeAllElements();
        if (lastPrintedRows != null) {
            for (int i = 0; i < lastPrintedRows.length; i++) {
                // Points are listed row by row in the order of lastPrintedRows. Within each row
                // they follow CompositionalMapHelper's order.
                for (ThinPoint thinPoint : CompositionalMapHelper.getRowThinPoints(lastPrintedRows[i])) {
                    listModel.addElement(thinPoint);
                }
            }
        }
        // Reselects the current thin point after the refill, if there is one.
        refreshSelectedList();
    }

    /**
     * Configures the keyboard strokes to work on internal frame.
     * Binds the numeric keypad keys to the direction buttons.
     */
    private void configureKeyStrokes() {
        // Each keypad action clicks the matching direction button. doClick goes through that
        // button's listener, so the same checks run, and a disabled button produces no action.
        Action northButtonClick = new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                Component currentFocusOwner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
                // The branch is empty on purpose: keypad digits typed into a text field or text
                // area must not also move the stage.
                if (currentFocusOwner instanceof JTextField || currentFocusOwner instanceof JTextArea) {
                } else {
                    // Keypad movement is active only while the Keyboard toggle is pressed.
                    if (keyboardButton.isSelected()) {
                        backYButton.doClick();
                    }
                }
            }
        };
        // WHEN_IN_FOCUSED_WINDOW lets the key work whichever component inside the frame has focus.
        // Numpad 8 clicks the button with the north icon.
        getRootPane().getInputMap(JInternalFrame.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD8, 0), "northButtonClick");
        getRootPane().getActionMap().put("northButtonClick", northButtonClick);
        Action northeastButtonClick = new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                Component currentFocusOwner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
                if (currentFocusOwner instanceof JTextField || currentFocusOwner instanceof JTextArea) {
                } else {
                    if (keyboardButton.isSelected()) {
                        backXYButton.doClick();
                    }
                }
            }
        };
        // Numpad 9 clicks the button with the northeast icon.
        getRootPane().getInputMap(JInternalFrame.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD9, 0), "northeastButtonClick");
        getRootPane().getActionMap().put("northeastButtonClick", northeastButtonClick);
        Action eastButtonClick = new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                Component currentFocusOwner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
                if (currentFocusOwner instanceof JTextField || currentFocusOwner instanceof JTextArea) {
                } else {
                    if (keyboardButton.isSelected()) {
                        backXButton.doClick();
                    }
                }
            }
        };
        // Numpad 6 clicks the button with the east icon.
        getRootPane().getInputMap(JInternalFrame.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD6, 0), "eastButtonClick");
        getRootPane().getActionMap().put("eastButtonClick", eastButtonClick);
        Action southeastButtonClick = new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                Component currentFocusOwner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
                if (currentFocusOwner instanceof JTextField || currentFocusOwner instanceof JTextArea) {
                } else {
                    if (keyboardButton.isSelected()) {
                        backXForwardYButton.doClick();
                    }
                }
            }
        };
        // Numpad 3 clicks the button with the southeast icon.
        getRootPane().getInputMap(JInternalFrame.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD3, 0), "southeastButtonClick");
        getRootPane().getActionMap().put("southeastButtonClick", southeastButtonClick);
        Action southButtonClick = new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                Component currentFocusOwner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
                if (currentFocusOwner instanceof JTextField || currentFocusOwner instanceof JTextArea) {
                } else {
                    if (keyboardButton.isSelected()) {
                        forwardYButton.doClick();
                    }
                }
            }
        };
        // Numpad 2 clicks the button with the south icon.
        getRootPane().getInputMap(JInternalFrame.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD2, 0), "southButtonClick");
        getRootPane().getActionMap().put("southButtonClick", southButtonClick);
        Action southwestButtonClick = new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                Component currentFocusOwner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
                if (currentFocusOwner instanceof JTextField || currentFocusOwner instanceof JTextArea) {
                } else {
                    if (keyboardButton.isSelected()) {
                        forwardXYButton.doClick();
                    }
                }
            }
        };
        // Numpad 1 clicks the button with the southwest icon.
        getRootPane().getInputMap(JInternalFrame.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD1, 0), "southwestButtonClick");
        getRootPane().getActionMap().put("southwestButtonClick", southwestButtonClick);
        Action westButtonClick = new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                Component currentFocusOwner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
                if (currentFocusOwner instanceof JTextField || currentFocusOwner instanceof JTextArea) {
                } else {
                    if (keyboardButton.isSelected()) {
                        forwardXButton.doClick();
                    }
                }
            }
        };
        // Numpad 4 clicks the button with the west icon.
        getRootPane().getInputMap(JInternalFrame.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD4, 0), "westButtonClick");
        getRootPane().getActionMap().put("westButtonClick", westButtonClick);
        Action northwestButtonClick = new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                Component currentFocusOwner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
                if (currentFocusOwner instanceof JTextField || currentFocusOwner instanceof JTextArea) {
                } else {
                    if (keyboardButton.isSelected()) {
                        forwardXBackYButton.doClick();
                    }
                }
            }
        };
        // Numpad 7 clicks the button with the northwest icon.
        getRootPane().getInputMap(JInternalFrame.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_NUMPAD7, 0), "northwestButtonClick");
        getRootPane().getActionMap().put("northwestButtonClick", northwestButtonClick);
    }

    /**
     * Delete an image from thin section.
     * @param evt
     */
    private void removeImageButtonIxtedorActionPerformed(ActionEvent evt) {//GEN-FIRST:event_removeImageButtonIxtedorActionPerformed
        // Nothing changes unless the user confirms with OK.
        int option = JOptionPane.showConfirmDialog(this, rsbMsgs.getString("confirm_remove_image"), rsbMsgs.getString("Petroledge_-_Stage_Controller"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
        if (option == JOptionPane.OK_OPTION) {
            // The zoom and panel location are captured before the picture changes, and reapplied
            // at the end so the view stays where the user left it.
            int previousZoom = navigatorPanel1.getZoomValue();
            Point previousLocation = navigatorPanel1.getLocation();
            try {
                controllerPicture.removeThinPicture(stdDescription);
            } catch (GenericException ex) {
                // A GenericException leaves the map and flags untouched because of the return
                // below. Only a GenericException stops here; after a reported SessionException,
                // the steps below still run.
                if(WSProcessException.isWebServiceException(ex)) {
                    JOptionPane.showMessageDialog(frmParent, rsbMsgs.getString("WebService_Error"), rsbMsgs.getString("Error"), JOptionPane.ERROR_MESSAGE);
                    ex.printStackTrace();
                } else {
                    WSProcessException.process(sessionID, ex, (JFrame)frmParent, rsbMsgs.getString("Error_removing_image"));
                }
                return;
            } catch (SessionException ex) {
                ExceptionHandler.process(ex, (JFrame)frmParent, ex.getMessage());
            }
            // The way is redrawn after the background is removed.
            navigatorPanel1.setPicture(null);
            repaintCompleteWay();
            thinPictureLoaded = false;
            // The Remove button follows thinPictureLoaded, which is now false.
            removeImageButtonIxtedor.setEnabled(thinPictureLoaded);
            navigatorPanel1.setZoomValue(previousZoom);
            navigatorPanel1.setLocation(previousLocation);
        }
    }//GEN-LAST:event_removeImageButtonIxtedorActionPerformed

    /**
     * Change the selected color of the selected points.
     * @param evt
     */
    private void changeColorButtonIxtedorActionPerformed(ActionEvent evt) {//GEN-FIRST:event_changeColorButtonIxtedorActionPerformed
        // Recolouring needs printed rows. Without them only an information dialog is shown.
        if (lastPrintedRows != null) {
            Color color = null;
            ColorChooser colorChooser = new ColorChooser((JFrame) SwingUtilities.getWindowAncestor(getParent()));
            colorChooser.setVisible(true);
            // Cancelling the chooser changes nothing. OK applies the colour to every printed row.
            if (colorChooser.isOk()) {
                color = colorChooser.getSelectedColor();
                for (int i = 0; i < lastPrintedRows.length; i++) {
                    CompositionalMapHelper.changeTableItemColor(lastPrintedRows[i], color);
                }
                // Reprinting redraws the row dots with the new colour, and marking the model
                // unsaved makes isSaved return false.
                printConstituentPoints(lastPrintedRows);
                setNecessaryToSave(true);
            }
        } else {
            JOptionPane.showMessageDialog(this, rsbMsgs.getString("There_are_no_selected_points"), rsbMsgs.getString("Petroledge_-_Stage_Controller"), JOptionPane.INFORMATION_MESSAGE);
        }
    }//GEN-LAST:event_changeColorButtonIxtedorActionPerformed

    /**
     * Loads the thin section picture of the description.
     * @param evt
     */
    private void loadImageButtonIxtedorActionPerformed(ActionEvent evt) {//GEN-FIRST:event_loadImageButtonIxtedorActionPerformed
        // The chooser accepts a single image file: the image filter replaces the accept-all
        // filter, and a preview accessory is shown.
        InteligentFileChooser fcImport = new InteligentFileChooser();
        fcImport.addChoosableFileFilter(new ImageFilter());
        fcImport.setAcceptAllFileFilterUsed(false);
        fcImport.setFileView(new ImageFileView());
        fcImport.setAccessory(new ImagePreview(fcImport));
        fcImport.setMultiSelectionEnabled(false);
        fcImport.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fcImport.setSelectedFiles(null);
        int returnVal = fcImport.showDialog(this, rsbMsgs.getString("Import"));
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            // The view is captured before the new background is set and reapplied after it,
            // whether or not the import succeeded.
            int previousZoom = navigatorPanel1.getZoomValue();
            Point previousLocation = navigatorPanel1.getLocation();
            File imageFile = fcImport.getSelectedFile();
            try {
                // The picture is stored through the picture controller first. The map shows it
                // only if that call did not throw.
                controllerPicture.addThinPicture(stdDescription, imageFile);
                navigatorPanel1.setPicture(new ImageIconIxtedor(imageFile.getPath()));
                // The way is redrawn over the new background.
                repaintCompleteWay();
                thinPictureLoaded = true;
                removeImageButtonIxtedor.setEnabled(thinPictureLoaded);
            } catch (GenericException ex) {
                ExceptionHandler.process(ex, (JFrame)frmParent, ex.getMessage());
            } catch (SessionException ex) {
                ExceptionHandler.process(ex, (JFrame)frmParent, ex.getMessage());
            }
            navigatorPanel1.setZoomValue(previousZoom);
            navigatorPanel1.setLocation(previousLocation);
        }
        // Clears the selection so the next import starts without a preselected file.
        fcImport.setSelectedFile(null);
    }//GEN-LAST:event_loadImageButtonIxtedorActionPerformed

    /**
     * Save the observation of the current point.
     * @param evt
     */
    private void saveObsButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_saveObsButtonActionPerformed
        // currentThinPoint is set whenever this button is enabled, because only the POINT_SELECTED
        // state enables it. The observation is written to that object and then persisted.
        currentThinPoint.setObservation(obsTextArea.getText());
        try {
            controllerDataStage.updateThinPoint(currentThinPoint);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, (JFrame)frmParent, ex.getMessage());
        } catch (SessionException ex) {
            ExceptionHandler.process(ex, (JFrame)frmParent, ex.getMessage());
        }
    }//GEN-LAST:event_saveObsButtonActionPerformed

    /**
     * Checks the clipboard key actions against the limit of the observation field.
     * @param evt
     */
    private void obsTextAreaKeyPressed(KeyEvent evt) {//GEN-FIRST:event_obsTextAreaKeyPressed
        // Checks clipboard key actions against the observation limit from getLimit.
        JTextFieldHelper.checkClipboardValid(evt, null, getToolkit(), getLimit((JTextComponent) evt.getSource()));
    }//GEN-LAST:event_obsTextAreaKeyPressed

    /**
     * Verifies if the text typed in the observation field is already in the limit and can not accept more characters.
     * @param evt
     */
    private void obsTextAreaKeyTyped(KeyEvent evt) {//GEN-FIRST:event_obsTextAreaKeyTyped
        // Checks each typed character against the same limit.
        JTextFieldHelper.checkQuotingLimit(evt, null, getLimit((JTextComponent) evt.getSource()));
    }//GEN-LAST:event_obsTextAreaKeyTyped

    /**
     * Verifies the limit of characters for the components of the stageGUI.
     * @param field
     * @return the maximum number of characters of the field.
     */
    private int getLimit(JTextComponent field) {
        // Fields are matched by identity: X and Y get TEXT_FIELD_LIMIT, the observation area gets
        // MAX_OBS_SIZE, and any other component gets 1.
        if (field == XstepTextField) {
            return IDataBase.TEXT_FIELD_LIMIT;
        } else if (field == YstepTextField) {
            return IDataBase.TEXT_FIELD_LIMIT;
        } else if (field == obsTextArea) {
            return IDataBase.MAX_OBS_SIZE;
        } else {
            return 1;
        }
    }

    /**
     * Create an instance of the NumberValidator class to check if the char is in a valid range.
     * @param evt
     */
    private void textComponentKeyTyped(KeyEvent evt) {//GEN-FIRST:event_textComponentKeyTyped
        // A NumberValidator is built on each typed key and kept in inOnlyNumbersObject. The length
        // limit check then runs on the same event.
        inOnlyNumbersObject = new NumberValidator(evt);
        JTextFieldHelper.checkQuotingLimit(evt, null, getLimit((JTextComponent) evt.getSource()));
    }//GEN-LAST:event_textComponentKeyTyped

    /**
     * Checks the clipboard key actions against the limit of the field.
     * @param evt
     */
    private void textComponentKeyPressed(KeyEvent evt) {//GEN-FIRST:event_textComponentKeyPressed
        // Checks clipboard key actions in the X and Y fields against their limit.
        JTextFieldHelper.checkClipboardValid(evt, null, getToolkit(), getLimit((JTextComponent) evt.getSource()));

    }//GEN-LAST:event_textComponentKeyPressed

    /**
     * Closes this form.
     * @param evt
     */
    private void formInternalFrameClosing(InternalFrameEvent evt) {//GEN-FIRST:event_formInternalFrameClosing
        // Needed because the frame's default close operation does nothing.
        close();
    }//GEN-LAST:event_formInternalFrameClosing

    /**
     * Moves the Stage forward the X-axle and backward the Y-axle.
     * @param evt
     */
    private void forwardXBackYButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_forwardXBackYButtonActionPerformed
        // Each direction handler follows the same pattern: check that moving is allowed, verify
        // the stage is on the last quantified point, move, and report any message as a warning.
        if (verifyBeforeMovementAction()) {
            try {
                // The wait cursor is reset in finally, so it is cleared even when the move throws.
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                validateArrowsMovement();
                // The controller performs the diagonal step; the way is drawn through the
                // printLineEvent callback.
                controllerMechanicalStage.moveXForwardYBack();
            } catch (Exception e) {
                // Only exceptions with non-empty text produce a dialog. Exceptions with a null or
                // empty message are dropped silently.
                if (!("".equalsIgnoreCase(e.getMessage())) && e.getMessage() != null) {
                    JOptionPane.showMessageDialog(this, e.getMessage(), rsbMsgs.getString("Warning"), JOptionPane.WARNING_MESSAGE);
                }
            } finally {
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        }
    }//GEN-LAST:event_forwardXBackYButtonActionPerformed

    private void validateArrowsMovement() throws Exception {
        // Only version code 11 requires the stage to stand on the last quantified point before an
        // arrow move. Other versions always pass.
        if (StageConfig.getInstance().getVersion().getVersionCode() == 11) {
            if (!isLastQuantifiedPoint()) {
                // The localized message tells the user to move to the next quantified point, and
                // the handlers show it as a warning.
                throw new Exception(rsbMsgs.getString("Move_stage_next_quantified_point"));
            }
        }

    }

    /**
     * Activate the button to set stage config user friendly.
     * @param evt
     */
    private void setConfigButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_setConfigButtonActionPerformed
        // The hidden Set button applies the axle and step together, in the same way as the two
        // combo handlers.
        compositionalPoints.setLargestSide(axleComboBox.getSelectedItem().toString());
        Float step = Float.valueOf(stepComboBox.getSelectedItem().toString());
        controllerMechanicalStage.setSoftwareStep(step);
        compositionalPoints.setStepSize(step);
        setStageGUIStatus(COMPOSITIONAL_INITIALIZATION);
        applySuggestedZoom(step);
    }//GEN-LAST:event_setConfigButtonActionPerformed

    /**
     * Enter in the X field caps the typed value through setCentimetersX.
     */
    private void XstepTextFieldActionPerformed(ActionEvent evt) {//GEN-FIRST:event_XstepTextFieldActionPerformed
        setCentimetersX();
}//GEN-LAST:event_XstepTextFieldActionPerformed

    /**
     * Enter in the Y field caps the typed value through setCentimetersY.
     */
    private void YstepTextFieldActionPerformed(ActionEvent evt) {//GEN-FIRST:event_YstepTextFieldActionPerformed
        setCentimetersY();
}//GEN-LAST:event_YstepTextFieldActionPerformed

    /**
     * Move the stage to the typed values on XStepTextField and YStepTextField.
     * @param evt
     */
    private void goButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_goButtonActionPerformed
        // Nothing happens when moving is blocked, and only the warning dialog from
        // verifyBeforeMovementAction is shown.
        if (verifyBeforeMovementAction()) {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            // Both fields must hold text. If either is blank, the wait cursor is set and reset
            // without moving.
            if (XstepTextField.getText().trim().length() > 0 && YstepTextField.getText().trim().length() > 0) {
                double x, y;
                // The typed values are millimetres in the same mirrored frame that the current
                // position fields show.
                x = StringHelper.stringToDouble(XstepTextField.getText());
                y = StringHelper.stringToDouble(YstepTextField.getText());
                try {
                    // Out-of-range values abort with a warning before any snapping. X is checked
                    // before Y, so only the first violation is reported.
                    validateGoValues(x, y);
                    // Each coordinate is snapped to the stage resolution and kept within 0 and the
                    // axis maximum in millimetres.
                    x = correctCoordinate(x, 0, transformStageUnitToMillimeters(controllerMechanicalStage.getMaximalX()));
                    y = correctCoordinate(y, 0, transformStageUnitToMillimeters(controllerMechanicalStage.getMaximalY()));
                    // The snapped values are written back so the user sees where the stage
                    // actually goes.
                    XstepTextField.setText(String.valueOf(x));
                    YstepTextField.setText(String.valueOf(y));
                } catch (Exception e) {
                    JOptionPane.showMessageDialog(this, e.getMessage(), rsbMsgs.getString("Warning"), JOptionPane.WARNING_MESSAGE);
                    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    return;
                }
                // Millimetres become stage units with ×10000 truncation. For example, 2.5 mm
                // becomes 25000, and moveToPoint receives those map-frame values.
                moveToPoint(transformMillimetersToStageUnit(x), transformMillimetersToStageUnit(y));
            }
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }//GEN-LAST:event_goButtonActionPerformed

    /**
     * Validate the input parameters of the goButton.
     * @param x
     * @param y
     */
    private void validateGoValues(double x, double y) throws Exception {
        // Both values must be at least 0. A negative value in either produces the message with
        // "0.0" as the bound.
        if (!(x < 0) && !(y < 0)) {
            // The axis limits are converted from stage units. For example, a maximal X of 800000
            // gives 80.0 mm.
            double maxX = transformStageUnitToMillimeters(controllerMechanicalStage.getMaximalX());
            double maxY = transformStageUnitToMillimeters(controllerMechanicalStage.getMaximalY());
            if (x > maxX) {
                String msg = rsbMsgs.getString("Coordinate_Lower_Value");
                // The localized message has %1 replaced by the axis letter and %2 by the maximum
                // in millimetres.
                msg = msg.replace("%1", "X");
                msg = msg.replace("%2", String.valueOf(maxX));
                throw new Exception(msg);
            } else if (y > maxY) {
                String msg = rsbMsgs.getString("Coordinate_Lower_Value");
                msg = msg.replace("%1", "Y");
                msg = msg.replace("%2", String.valueOf(maxY));
                throw new Exception(msg);
            }
        } else {
            String msg = rsbMsgs.getString("Coordinates_Higher_Value");
            msg = msg.replace("%1", "0.0");
            throw new Exception(msg);
        }
    }

    /**
     * Correct de coordinate to be a value of step size.
     * @param coord    is the coordinate to be corrected.
     * @param minimalValue    is the minimal value of the current coordinate (X or Y).
     * @param maximalValue    is the maximal value of the current coordinate (X or Y).
     * @return        is the corrected coordinate value.
     */
    private double correctCoordinate(double coord, double minimalValue, double maximalValue) {
        // The resolution is in the same millimetre units as coord, because both are compared and
        // combined directly.
        double minimalStep = controllerMechanicalStage.getStageResolution();
        // A nonzero value below one step becomes exactly one step. For example, with a resolution
        // of 0.1, 0.04 becomes 0.1, while 0 stays 0.
        if (coord < minimalStep && coord != 0) {
            return minimalStep;
        }
        // The remainder is rounded to 4 decimals to hide floating error. For example, 2.37 % 0.1
        // is about 0.0699999 and becomes 0.07.
        BigDecimal bigDecAux = new BigDecimal(coord % minimalStep); // remainder of the step
        bigDecAux = bigDecAux.setScale(4, BigDecimal.ROUND_HALF_EVEN);
        // A remainder of zero, or one equal to a whole step after rounding, means coord is already
        // on the grid and is returned unchanged.
        if (bigDecAux.doubleValue() != 0f && bigDecAux.doubleValue() != minimalStep) {
            double lowerPossibleValue = coord - bigDecAux.doubleValue();
            lowerPossibleValue = new BigDecimal(lowerPossibleValue).setScale(4, BigDecimal.ROUND_HALF_EVEN).doubleValue();
            // The next grid value above is found by truncating coord / step and adding one step.
            // For 2.37 with a 0.1 step this gives 24 × 0.1 = 2.4; the lower value is 2.3.
            double higherPossibleValue = (((int)(coord / minimalStep)) + 1) * minimalStep;
            higherPossibleValue = new BigDecimal(higherPossibleValue).setScale(4, BigDecimal.ROUND_HALF_EVEN).doubleValue();
            // The nearer grid value wins, and a tie goes to the lower one. For 2.37, the distances
            // 0.07 and 0.03 make 2.4 the result.
            if ((coord - lowerPossibleValue) <= (higherPossibleValue - coord)) {
                // The chosen value is clamped into [minimalValue, maximalValue]; a value beyond
                // either bound returns that bound itself.
                if (lowerPossibleValue <= maximalValue && lowerPossibleValue >= minimalValue) {
                    return lowerPossibleValue;
                } else if (lowerPossibleValue > maximalValue) {
                    return maximalValue;
                } else if (lowerPossibleValue < minimalValue) {
                    return minimalValue;
                }
            }
            if ((coord - lowerPossibleValue) > (higherPossibleValue - coord)) {
                if (higherPossibleValue <= maximalValue && higherPossibleValue >= minimalValue) {
                    return higherPossibleValue;
                } else if (higherPossibleValue > maximalValue) {
                    return maximalValue;
                } else if (higherPossibleValue < minimalValue) {
                    return minimalValue;
                }
            }
        }
        // Reached when coord is already on the grid.
        return coord;
    }

    /**
     * Moves the stage to the given point and refreshes the map and the current position fields.
     * @param x
     * @param y
     */
    public void moveToPoint(int x, int y) {
        // x and y are in the mirrored map frame. Callers holding stored thin point coordinates
        // subtract them from getMaximalX() before calling.
        controllerMechanicalStage.moveXCoordinatedDefined(x);
        controllerMechanicalStage.moveYCoordinatedDefined(y);
        // The position to describe has to be updated before containPoint and
        // printConstituentPoints, because printConstituentPoints draws its red cross from this
        // position.
        controllerMechanicalStage.setPtPositionToDescribe(new Point(x,y));
        // Finds which selectable map shape lies under the new position, and sets currentThinPoint
        // and the GUI state from it.
        containPoint(x, y);
        // With no printed rows this only redraws the current-position cross. Otherwise the printed
        // rows are redrawn.
        printConstituentPoints(lastPrintedRows);
        // The displayed millimetres come from the map-frame values. For example, 600000 is shown
        // as "60.0 mm".
        currentXmmTextField.setText(Double.toString(transformStageUnitToMillimeters(x)) + " " + MILIMETER);
        currentYmmTextField.setText(Double.toString(transformStageUnitToMillimeters(y)) + " " + MILIMETER);
        // Selects the new current thin point in the list, scrolling to it.
        refreshSelectedList();
    }

    /**
     * Update the current selected index of the list to the same that is in the thin point table.
     */
    public void refreshSelectedList() {
        if(currentThinPoint != null) {
            // The list selection is set only when a point is current. Otherwise the previous
            // selection stays.
            jlstSelectedPoints.setSelectedValue(currentThinPoint, true);
        }
    }

    /**
     * Verifies if the current point (x,y) is over the last quantified point
     * @return true if the stage is over the last quantified point.
     */
    public boolean isLastQuantifiedPoint() {
        if (StageConfig.getInstance().getVersion().getVersionCode() != 11) {
            // Only version 11 verifies the current position.
            return true;
        } else {
            // Asks the controller to refresh its own position before the comparison below.
            controllerMechanicalStage.updateCurrentPosition();
            //verifies if the quantified point is the same as the current point.
            if (controllerMechanicalStage.getCompositionalPoints().getPointDescription().size() <= 1) {
                // With at most one description point, the mirrored position to describe replaces
                // the stored one and is added as a removable free-movement description point. The
                // method then reports true.
                Point p = new Point(((controllerMechanicalStage.getMaximalX() - controllerMechanicalStage.getPtPositionToDescribe().x)), controllerMechanicalStage.getPtPositionToDescribe().y);
                controllerMechanicalStage.setPtPositionToDescribe(p);
                compositionalPoints.addPoint(DataModelFactory.getModelFactory().newDescriptionPoint(p.x, p.y, DescriptionPoint.FREE_MOVEMENT_REMOVABLE_TYPE));
                return true;
            } else if (controllerMechanicalStage.getPtPositionToDescribe() != null && controllerMechanicalStage.getCompositionalPoints().getPointDescription().size() > 0
                    && controllerMechanicalStage.getPtPositionToDescribe().getX() == (controllerMechanicalStage.getMaximalX() - controllerMechanicalStage.getCompositionalPoints().getLastPoint().getIntX())
                    && controllerMechanicalStage.getPtPositionToDescribe().getY() == controllerMechanicalStage.getCompositionalPoints().getLastPoint().getIntY()) {
                // Otherwise the position to describe must equal the mirrored last description
                // point exactly in both coordinates.
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Enables the completeWayButton when there is a described way.
     */
    private void checkCompleteWayStatus() {
        // The button depends only on getPointDescriptionX being non-null.
        if (compositionalPoints.getPointDescriptionX() != null) {
            completeWayButton.setEnabled(true);
        } else {
            completeWayButton.setEnabled(false);
        }
    }

    /**
     * Sends the compositional points helper to the controllerMechanicalStage.
     * Display all the described points.
     * @param evt
     */
    private void completeWayButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_completeWayButtonActionPerformed
        int option;
        boolean bolMoveAutomatic = false;
        if (compositionalPoints.getPointDescriptionX() != null) {
            // YES walks the way step by step and NO walks it automatically. Cancel or closing the
            // dialog leaves everything unchanged.
            option = JOptionPane.showConfirmDialog(
                    this,
                    rsbMsgs.getString("Would_you_like_to_walk_step_by_step"),
                    rsbMsgs.getString("Petroledge_-_Stage_Controller"),
                    JOptionPane.YES_NO_CANCEL_OPTION,
                    JOptionPane.QUESTION_MESSAGE,
                    null);
            if (option == JOptionPane.YES_OPTION) {
                bolMoveAutomatic = false;
            } else if (option == JOptionPane.NO_OPTION) {
                bolMoveAutomatic = true;
            } else {
                return;
            }
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            // The stage is restarted before the walk, so the way is replayed from the initial
            // position.
            controllerMechanicalStage.restartStage();
            controllerMechanicalStage.moveCompleteWay(bolMoveAutomatic);
            // After the walk, the position to describe is the mirrored last description point.
            controllerMechanicalStage.setPtPositionToDescribe(new Point(controllerMechanicalStage.getMaximalX() - compositionalPoints.getLastPoint().getIntX(), compositionalPoints.getLastPoint().getIntY()));
            // If the first point marker is already drawn, the initial point can no longer be set.
            if (bolPoint) {
                initialPointButton.setEnabled(false);
            }
            repaint();
            // Setting this flag lets verifyStage allow moves on a loaded description. The later
            // repaint calls depend on it too.
            bolCompleteWayMoved = true;
            // Printed rows are redrawn over the walked way.
            if (lastPrintedRows != null) {
                printConstituentPoints(lastPrintedRows);
            }
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            // The walk ends on a way vertex, so no thin point is treated as selected.
            setStageGUIStatus(NO_POINT_SELECTED);
            bolCompleteWayMoved = true;
        }
        // Whether or not a way existed, the button is disabled once it has been used.
        completeWayButton.setEnabled(false);
        refreshOrientationInformation();
        // The fields show the position to describe in millimetres after the walk.
        currentXmmTextField.setText(Double.toString(transformStageUnitToMillimeters(controllerMechanicalStage.getPtPositionToDescribe().x)) + " " + MILIMETER);
        currentYmmTextField.setText(Double.toString(transformStageUnitToMillimeters(controllerMechanicalStage.getPtPositionToDescribe().y)) + " " + MILIMETER);
    }//GEN-LAST:event_completeWayButtonActionPerformed

    /**
     * Move the stage to initial point.
     * @param evt
     */
    private void returnButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_returnButtonActionPerformed
        if (verifyBeforeMovementAction()) {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            // Restarts the stage and places the position to describe at the mirrored initial
            // point.
            controllerMechanicalStage.restartStage();
            controllerMechanicalStage.setPtPositionToDescribe(new Point(controllerMechanicalStage.getMaximalX() - controllerMechanicalStage.getInitialXPos(), controllerMechanicalStage.getInitialYPos()));
            currentXmmTextField.setText(Double.toString(transformStageUnitToMillimeters(controllerMechanicalStage.getMaximalX() - controllerMechanicalStage.getInitialXPos())) + " " + MILIMETER);
            currentYmmTextField.setText(Double.toString(transformStageUnitToMillimeters(controllerMechanicalStage.getInitialYPos())) + " " + MILIMETER);
            // The way can be walked again after a return.
            completeWayButton.setEnabled(true);
            // Only version code 10 clears the walked flag here. Under other versions, moves on a
            // loaded description stay allowed.
            if (StageConfig.getInstance().getVersion().getVersionCode() == 10) {
                bolCompleteWayMoved = false;
            }
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }//GEN-LAST:event_returnButtonActionPerformed

    /**
     * Sets the first point at the last point of the way.
     * @param evt
     */
    private void initialPointButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_initialPointButtonActionPerformed
        if (verifyBeforeMovementAction()) {
            // Setting the first point is subject to the same movement gate as the arrow buttons.
            setFirstPoint();
        }
    }//GEN-LAST:event_initialPointButtonActionPerformed

    /**
     * Moves the Stage towards the Y-axle and backward the X-axle.
     * @param evt
     */
    private void backXForwardYButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_backXForwardYButtonActionPerformed
        // Same pattern as the other direction handlers, with a diagonal step back in X and forward
        // in Y.
        if (verifyBeforeMovementAction()) {
            try {
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                validateArrowsMovement();
                controllerMechanicalStage.moveXBackYForward();
            } catch (Exception e) {
                if (!("".equalsIgnoreCase(e.getMessage())) && e.getMessage() != null) {
                    JOptionPane.showMessageDialog(this, e.getMessage(), rsbMsgs.getString("Warning"), JOptionPane.WARNING_MESSAGE);
                }
            } finally {
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        }
    }//GEN-LAST:event_backXForwardYButtonActionPerformed

    /**
     * Moves the stage forward the Y-axle.
     * @param evt
     */
    private void forwardYButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_forwardYButtonActionPerformed
        // Same pattern as the other direction handlers, with a single step forward in Y.
        if (verifyBeforeMovementAction()) {
            try {
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                validateArrowsMovement();
                controllerMechanicalStage.moveYForward();
            } catch (Exception e) {
                if (!("".equalsIgnoreCase(e.getMessage())) && e.getMessage() != null) {
                    JOptionPane.showMessageDialog(this, e.getMessage(), rsbMsgs.getString("Warning"), JOptionPane.WARNING_MESSAGE);
                }
            } finally {
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        }
    }//GEN-LAST:event_forwardYButtonActionPerformed

    /**
     * Moves the Stage to the southwest.
     * @param evt
     */
    private void forwardXYButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_forwardXYButtonActionPerformed
        // Same pattern as the other direction handlers, with a diagonal step forward in both X and
        // Y.
        if (verifyBeforeMovementAction()) {
            try {
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                validateArrowsMovement();
                controllerMechanicalStage.moveXYForward();
            } catch (Exception e) {
                if (!("".equalsIgnoreCase(e.getMessage())) && e.getMessage() != null) {
                    JOptionPane.showMessageDialog(this, e.getMessage(), rsbMsgs.getString("Warning"), JOptionPane.WARNING_MESSAGE);
                }
            } finally {
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        }
    }//GEN-LAST:event_forwardXYButtonActionPerformed

    /**
     * Moves the stage backward the X-axle.
     * @param evt
     */
    private void backXButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_backXButtonActionPerformed
        // Same pattern as the other direction handlers, with a single step back in X.
        if (verifyBeforeMovementAction()) {
            try {
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                validateArrowsMovement();
                controllerMechanicalStage.moveXBack();
            } catch (Exception e) {
                if (!("".equalsIgnoreCase(e.getMessage())) && e.getMessage() != null) {
                    JOptionPane.showMessageDialog(this, e.getMessage(), rsbMsgs.getString("Warning"), JOptionPane.WARNING_MESSAGE);
                }
            } finally {
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        }
    }//GEN-LAST:event_backXButtonActionPerformed

    /**
     * Moves the stage forward the X-axle.
     * @param evt
     */
    private void forwardXButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_forwardXButtonActionPerformed
        // Same pattern as the other direction handlers, with a single step forward in X.
        if (verifyBeforeMovementAction()) {
            try {
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                validateArrowsMovement();
                controllerMechanicalStage.moveXForward();
            } catch (Exception e) {
                if (!("".equalsIgnoreCase(e.getMessage())) && e.getMessage() != null) {
                    JOptionPane.showMessageDialog(this, e.getMessage(), rsbMsgs.getString("Warning"), JOptionPane.WARNING_MESSAGE);
                }
            } finally {
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        }
    }//GEN-LAST:event_forwardXButtonActionPerformed

    /**
     * Moves the stage backward the X-axle and the Y-axle.
     * @param evt
     */
    private void backXYButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_backXYButtonActionPerformed
        // Same pattern as the other direction handlers, with a diagonal step back in both X and Y.
        if (verifyBeforeMovementAction()) {
            try {
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                validateArrowsMovement();
                controllerMechanicalStage.moveXYBack();
            } catch (Exception e) {
                if (!("".equalsIgnoreCase(e.getMessage())) && e.getMessage() != null) {
                    JOptionPane.showMessageDialog(this, e.getMessage(), rsbMsgs.getString("Warning"), JOptionPane.WARNING_MESSAGE);
                }
            } finally {
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        }
    }//GEN-LAST:event_backXYButtonActionPerformed

    /**
     * Moves the stage backward the Y-axle.
     * @param evt
     */
    private void backYButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_backYButtonActionPerformed
        // Same pattern as the other direction handlers, with a single step back in Y.
        if (verifyBeforeMovementAction()) {
            try {
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                validateArrowsMovement();
                controllerMechanicalStage.moveYBack();
            } catch (Exception e) {
                if (!("".equalsIgnoreCase(e.getMessage())) && e.getMessage() != null) {
                    JOptionPane.showMessageDialog(this, e.getMessage(), rsbMsgs.getString("Warning"), JOptionPane.WARNING_MESSAGE);
                }
            } finally {
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        }
    }//GEN-LAST:event_backYButtonActionPerformed

    /**
     * Shows only the map, with the internal frame sized to 480 x 540,
     * or restores the complete GUI.
     * @param evt
     */
    private void mapCheckBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mapCheckBoxActionPerformed
        if (mapCheckBox.isSelected()) {
            // The full size is saved before shrinking and restored when the box is cleared.
            dimGUI.setSize(getWidth(), getHeight());
            configPanel.setVisible(false);
            stageOptionsTabbedPane.setVisible(false);
            try {
                // A maximized frame is restored first, so the fixed map-only size takes effect.
                if (isMaximum()) {
                    setMaximum(false);
                }
            } catch (PropertyVetoException e) {
                e.printStackTrace();
            }
            // The map-only view cannot be maximized or resized until the box is cleared.
            setMaximizable(false);
            setResizable(false);
            setSize(new Dimension(480, 540));
        } else {
            setMaximizable(true);
            setResizable(true);
            // Restores the size saved when map-only mode was turned on. clearPoints also calls
            // this with a null event after clearing the box.
            setSize(dimGUI);
            configPanel.setVisible(true);
            stageOptionsTabbedPane.setVisible(true);
        }
    }//GEN-LAST:event_mapCheckBoxActionPerformed

    /**
     * Applies the typed zoom when the enter key is typed in the zoom field.
     * @param evt
     */
    private void tfldZoomKeyTyped(KeyEvent evt) {//GEN-FIRST:event_tfldZoomKeyTyped
        // Enter applies the typed zoom. The text is parsed with Integer.parseInt, so a non-integer
        // would throw.
        if (evt.getKeyChar() == KeyEvent.VK_ENTER) {
            int zoom = Integer.parseInt(tfldZoom.getText());
            navigatorPanel1.setZoomValue(zoom);
            // Printed rows are redrawn for the new zoom, and the map is then centred on its last
            // element.
            if (lastPrintedRows != null) {
                printConstituentPoints(lastPrintedRows);
            }
            navigatorPanel1.focusLastElement();
            navigatorPanel1.repaint();
        }
    }//GEN-LAST:event_tfldZoomKeyTyped

    /**
     * Set the zoom value on the tfldZoom field.
     */
    private void refreshZoomField() {
        // Shows the panel's actual zoom. Both the focus-lost handler and the navigator zoom event
        // call this.
        tfldZoom.setText(String.valueOf(navigatorPanel1.getZoomValue()));
    }

    /**
     * Refresh the zoom field.
     * @param evt
     */
    private void tfldZoomFocusLost(FocusEvent evt) {//GEN-FIRST:event_tfldZoomFocusLost
        refreshZoomField();
    }//GEN-LAST:event_tfldZoomFocusLost

    /**
     * Activate the refresh function of the compositionalPoints data model.
     * @param evt
     */
    private void axleComboBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_axleComboBoxActionPerformed
        // Writes the chosen axle into the model, enables movement, and has the controller
        // recompute its starting direction for that axle.
        compositionalPoints.setLargestSide(axleComboBox.getSelectedItem().toString());
        setStageGUIStatus(COMPOSITIONAL_INITIALIZATION);
        controllerMechanicalStage.refreshInitialDirection(compositionalPoints.getLargestSide());
        // The orientation icon depends on the new largest side.
        refreshOrientationInformation();
    }//GEN-LAST:event_axleComboBoxActionPerformed

    /**
     * Change the software step size.
     * @param evt
     */
    private void stepComboBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_stepComboBoxActionPerformed
        // Combo items are parsed as Float. For example, "0.5" sets a software step of 0.5 on both
        // the controller and the model.
        Float step = Float.valueOf(stepComboBox.getSelectedItem().toString());
        controllerMechanicalStage.setSoftwareStep(step);
        compositionalPoints.setStepSize(step);
        setStageGUIStatus(COMPOSITIONAL_INITIALIZATION);
        // The map zoom is adjusted to the new step.
        applySuggestedZoom(step);
    }//GEN-LAST:event_stepComboBoxActionPerformed

    /**
     * Moves the stage to the point selected in the jlstSelectedPoints.
     * @param evt
     */
    private void jlstSelectedPointsMouseClicked(MouseEvent evt) {//GEN-FIRST:event_jlstSelectedPointsMouseClicked
        // A click with no selected item does nothing. A selected point is mirrored and moved to.
        ThinPoint tp = (ThinPoint)jlstSelectedPoints.getSelectedValue();
        if (tp != null) {
            moveToPoint(controllerMechanicalStage.getMaximalX() - tp.getPointLocationX(), tp.getPointLocationY());
        }
    }//GEN-LAST:event_jlstSelectedPointsMouseClicked

    private void orientationButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_orientationButtonActionPerformed
        changeOrientation();
    }//GEN-LAST:event_orientationButtonActionPerformed

    /**
     * Enables the joystick.
     * @param evt
     */
    private void joystickButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_joystickButtonActionPerformed
        // Switches the joystick back on after a map click or list selection turned it off.
        enableJoystick();
    }//GEN-LAST:event_joystickButtonActionPerformed

    private void setFirstPoint() {
        // Runs only once until bolPoint is cleared. The first point is taken from the last
        // description point, which is where the stage currently stands.
        if (!bolPoint) {
            compositionalPoints.setFirstPoint(compositionalPoints.getLastPoint().getIntX(), compositionalPoints.getLastPoint().getIntY());
            // Draws the white first-point marker and sets bolPoint.
            printPoint();
            // The position to describe becomes the mirrored first point.
            controllerMechanicalStage.setPtPositionToDescribe(new Point(controllerMechanicalStage.getMaximalX() - compositionalPoints.getLastPoint().getIntX(), compositionalPoints.getLastPoint().getIntY()));
            // After the first point is set, neither the initial point nor the complete way can be
            // chosen again from these buttons.
            initialPointButton.setEnabled(false);
            completeWayButton.setEnabled(false);
        }
    }

    /**
     * Limits the typed X value and converts it with the stage controller.
     */
    private void setCentimetersX() {
        double douAux = 0;
        String strAux = "";
        int intValueX = StringHelper.stringToInteger(XstepTextField.getText());
        // Typed values above 640 are capped and the field is rewritten. For example, 700 becomes
        // 640.
        if (intValueX > 640) {
            intValueX = 640;
            XstepTextField.setText("640");
        }
        int guiPic = 40;
        // The capped value goes to the controller together with the constant 40.
        douAux = controllerMechanicalStage.calcCentimeters(guiPic, intValueX);
        strAux = Double.toString(douAux);
        if (strAux.length() > 7) {
            strAux = strAux.substring(0, 6);
        }
    }

    /**
     * Limits the typed Y value and converts it with the stage controller.
     */
    private void setCentimetersY() {
        double douAux = 0;
        String strAux = "";
        int intValueY = StringHelper.stringToInteger(YstepTextField.getText());
        // Same cap as for X. For example, 900 becomes 640 and the field shows it.
        if (intValueY > 640) {
            intValueY = 640;
            YstepTextField.setText("640");
        }
        int guiPic = 0;
        // The capped value goes to the controller together with the constant 0.
        douAux = controllerMechanicalStage.calcCentimeters(guiPic, intValueY);
        strAux = Double.toString(douAux);
        if (strAux.length() > 7) {
            strAux = strAux.substring(0, 6);
        }
    }

    /**
     * Disposes this form.
     * @return true
     */
    public boolean close() {
        // Disposes the frame and always reports success.
        dispose();
        return true;
    }

    /**
     * Prints a line of the walked way and marks its end as the last point.
     * @param x0 the x coordinate of the start of the line.
     * @param x1 the x coordinate of the end of the line.
     * @param y0 the y coordinate of the start of the line.
     * @param y1 the y coordinate of the end of the line.
     */
    private void printLineStageWay(int x0, int x1, int y0, int y1) {
        // The controller reports stored coordinates, which are mirrored here before drawing. The
        // parameters come as x0, x1, y0, y1, not as two points.
        x0 = controllerMechanicalStage.getMaximalX() - x0;
        x1 = controllerMechanicalStage.getMaximalX() - x1;
        NavigatorElement neLastPoint = null;
        String strToolTip = rsbMsgs.getString("Click_to_move_stage");
        // The tooltip placeholders %1 and %2 receive the end point in millimetres.
        strToolTip = strToolTip.replace("%1", String.valueOf(transformStageUnitToMillimeters(x1)));
        strToolTip = strToolTip.replace("%2", String.valueOf(transformStageUnitToMillimeters(y1)));
        Double step = Double.valueOf(String.valueOf(stepComboBox.getSelectedItem()));
        // The dot size follows the selected step through GraphicalPointsConfiguration.
        Double dblDiameter = GraphicalPointsConfiguration.getPointDiameter(step).doubleValue();
        Ellipse2D ellipse = new Ellipse2D.Double(x1 - (dblDiameter / 2), y1 - (dblDiameter / 2), dblDiameter, dblDiameter);
        // Only one last-point marker may exist, so the previous one is removed before the new end
        // gets its marker.
        navigatorPanel1.getNavigatorElementList().removeElementHavingInfo(GraphicalPointsConfiguration.LAST_POINT, Boolean.TRUE);
        Map mapAux = new HashMap();
        mapAux.put(GraphicalPointsConfiguration.THIN_POINT, null);
        mapAux.put(GraphicalPointsConfiguration.LAST_POINT, Boolean.TRUE);
        neLastPoint = new NavigatorElement(ellipse, Color.RED, Color.RED, mapAux, true, strToolTip);
        Line2D line = new Line2D.Double(x0, y0, x1, y1);
        // The segment is added before the marker, so the marker is the newest element and
        // focusLastElement centres on it.
        navigatorPanel1.addElement(new NavigatorElement(line, Color.YELLOW, Color.YELLOW, null, false, null));
        if (neLastPoint != null) {
            navigatorPanel1.addElement(neLastPoint);
        }
        // Any current-position cross is removed; printConstituentPoints draws a new one when it
        // runs.
        navigatorPanel1.getNavigatorElementList().removeElementHavingInfo(GraphicalPointsConfiguration.CURRENT_POSITION, Boolean.TRUE);
        navigatorPanel1.focusLastElement();
        navigatorPanel1.repaint();
        repaint();
        // The position fields show the segment end in millimetres.
        currentXmmTextField.setText(Double.toString(transformStageUnitToMillimeters(x1)) + " " + MILIMETER);
        currentYmmTextField.setText(Double.toString(transformStageUnitToMillimeters(y1)) + " " + MILIMETER);
        int guiPic = 400000;
        // The step fields show the controller's step count for this segment, computed with the
        // constant 400000.
        Point pStep = controllerMechanicalStage.getPointStep(guiPic, x0, x1, y0, y1);
        currentXstepTextField.setText(Integer.toString(Double.valueOf(pStep.getX()).intValue()));
        currentYstepTextField.setText(Integer.toString(Double.valueOf(pStep.getY()).intValue()));
    }

    /**
     * Repaints the whole walked way on the map.
     * @return true if the way was repainted.
     */
    private boolean repaintCompleteWay() {
        List<DescriptionPoint> lstPoints = compositionalPoints.getPointDescription();
        // Needs at least one description point and a permitted stage state. Otherwise nothing is
        // cleared and false is returned.
        if ((lstPoints != null) && (lstPoints.size() != 0) && verifyStage()) {
            // Clearing removes every element, including thin point dots. Callers that need the
            // dots, such as printConstituentPoints, add them again afterwards.
            navigatorPanel1.clear();
            // bolPoint is rebuilt by printPoint below, only if the first point lies on the way.
            bolPoint = false;
            try {
                // The first point marker is drawn when the first way vertex equals the stored
                // first point.
                if (lstPoints.size() > 0 && (compositionalPoints.getFirstPointX() != null) && (compositionalPoints.getFirstPointY() != null) && lstPoints.get(0).getIntX() == compositionalPoints.getFirstPointX() && lstPoints.get(0).getIntY() == compositionalPoints.getFirstPointY()) {
                    printPoint();
                }
                // Each consecutive pair of vertices becomes one segment. Because every segment
                // replaces the red marker, only the final vertex keeps it; with 3 vertices, 2
                // segments are drawn.
                for (int i = 1; i < lstPoints.size(); i++) {
                    printLineStageWay(lstPoints.get(i - 1).getIntX(), lstPoints.get(i).getIntX(), lstPoints.get(i - 1).getIntY(), lstPoints.get(i).getIntY());
                    // Any later vertex equal to the first point also gets the white marker.
                    if ((compositionalPoints.getFirstPointX() != null) && (compositionalPoints.getFirstPointY() != null) && lstPoints.get(i).getIntX() == compositionalPoints.getFirstPointX() && lstPoints.get(i).getIntY() == compositionalPoints.getFirstPointY()) {
                        printPoint();
                    }
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception while drawing is printed and reported as false.
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * This method prints the first point
     */
    private void printPoint() {
        int x = 0;
        int y = 0;
        // The first point must be set, since both coordinates are unboxed here. X is mirrored like
        // every other stored coordinate.
        x = controllerMechanicalStage.getMaximalX() - compositionalPoints.getFirstPointX();
        y = compositionalPoints.getFirstPointY();
        Double step = Double.valueOf(String.valueOf(stepComboBox.getSelectedItem()));
        // intValue truncates the diameter before centring, unlike printLineStageWay, which keeps
        // the fractional diameter.
        double dblDiameter = GraphicalPointsConfiguration.getPointDiameter(step).intValue();
        Ellipse2D ellipse = new Ellipse2D.Double(x - (dblDiameter / 2), y - (dblDiameter / 2), dblDiameter, dblDiameter);
        Map mapAux = new HashMap();
        mapAux.put(GraphicalPointsConfiguration.THIN_POINT, null);
        mapAux.put(GraphicalPointsConfiguration.FIRST_POINT, Boolean.TRUE);
        String strToolTip = rsbMsgs.getString("Click_to_move_stage");
        strToolTip = strToolTip.replace("%1", String.valueOf(transformStageUnitToMillimeters(x)));
        strToolTip = strToolTip.replace("%2", String.valueOf(transformStageUnitToMillimeters(y)));
        // The marker is selectable and carries FIRST_POINT, so a click on it moves the stage to
        // the first point.
        navigatorPanel1.addElement(new NavigatorElement(ellipse, Color.WHITE, Color.WHITE, mapAux, true, strToolTip));
        navigatorPanel1.repaint();
        // Records that the first point is drawn. setFirstPoint and addPoint check this before
        // setting it again.
        bolPoint = true;
        repaint();
    }

    /**
     * Not supported by this stage.
     */
    public java.awt.Color getCurrentColor() {
        // Any call throws UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    /**
     * JUST A IMPLEMENTATION OF ABSTRACT METHOD.
     * NOT USED IN THIS VERSION OF THE STAGE.
     * @param status
     */
    public void setStatus(String status) {
        // Any call throws UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    /**
     * Display a dialog indicating to the geologist that
     * this is the time to move to the next step of the microscope.
     */
    private void nextStepDialog() {
        // The controller asks for this dialog through its showNextStepDialogEvent callback.
        JOptionPane.showMessageDialog(this, rsbMsgs.getString("Move_to_next_step"), rsbMsgs.getString("Petroledge_-_Stage_Controller"), JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Saves the thin point table of the description.
     * @return true
     */
    public boolean save() {
        try {
            // Only a non-null table is saved. Failures are reported, and the method returns true
            // in every case.
            ThinPointTable thinPointTable = CompositionalMapHelper.getThinPointTable();
            if (thinPointTable != null) {
                controllerDataStage.saveThinPoints(thinPointTable);
            }
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, (JFrame)frmParent, ex.getMessage());
        } catch (SessionException ex) {
            ExceptionHandler.process(ex, (JFrame)frmParent, ex.getMessage());
        }
        return true;
    }

    /**
     * Sets the Form visible or invisible.
     * @param visible
     */
    @Override
    public void setVisible(boolean visible) {
        if (visible) {
            // The parent frame can only be found once the frame is inside a container, so it is
            // captured each time the frame is shown.
            frmParent = (JFrame) SwingUtilities.getAncestorOfClass(Frame.class, this);
            // A pending restart from setNecessaryToRestart is run once and then cleared.
            if (necessaryToRestart) {
                refresh();
                necessaryToRestart = false;
            }
        }
        // The superclass call comes last, so the refresh above is done before the frame appears.
        super.setVisible(visible);
    }

    /**
     * Refresh all the fields encapsulated in this component.
     */
    public void refresh() {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // Restarts the stage and clears the map and the way flags, so the user starts a fresh
        // walk.
        controllerMechanicalStage.restartStage();
        completeWayButton.setEnabled(true);
        navigatorPanel1.clear();
        bolCompleteWayMoved = false;
        bolPoint = false;
        // Switching to the first tab also fires the tab listener, which rebuilds the selected
        // points list.
        stageOptionsTabbedPane.setSelectedIndex(0);
        refreshTitle();
        // Running both combo handlers reapplies the axle, step, zoom and orientation to the
        // restarted stage.
        axleComboBoxActionPerformed(null);
        stepComboBoxActionPerformed(null);
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Set the current title of the GUI.
     */
    public void refreshTitle() {
        if (stdDescription.isNew()) {
            setTitle(rsbMsgs.getString("Stage_-_Sample:_-_New_Description"));
        } else {
            // Saved descriptions show the localized prefix followed by the description's name.
            setTitle(rsbMsgs.getString("Stage_-_Sample:") + stdDescription.getID().getName());
        }
    }

    /**
     * Verifies the shape that contains the point (x,y) and attributes the currentThinPoint if it has one.
     * @param x coordinate of the origin of the map image.
     * @param y coordinate of the origin of the map image.
     */
    private void containPoint(int x, int y) {
        // Cleared first, so a position over no selectable shape leaves no current point.
        currentThinPoint = null;
        for (NavigatorElement nel : navigatorPanel1.getNavigatorElementList().getElements()) {
            // Every selectable element is tested, and the last one containing the point wins.
            // First and last point markers carry a null THIN_POINT, so landing on one of them
            // clears the current point.
            if (nel.isSelectable() && nel.getShape().contains(x, y)) {
                currentThinPoint = (ThinPoint) nel.getMapGeneralInformation().get(GraphicalPointsConfiguration.THIN_POINT);
            }
        }
        if (currentThinPoint != null) {
            // The map element holds a clone, so the point is looked up again by its stored
            // location in the thin point table.
            currentThinPoint = CompositionalMapHelper.getThinPoint(currentThinPoint.getPointLocationX(), currentThinPoint.getPointLocationY());
            if (currentThinPoint != null) {
                // A point found in the table loads its observation and picture under version code
                // 11.
                setStageGUIStatus(POINT_SELECTED);
            } else {
                // A clone with no matching table entry is treated as no selection.
                setStageGUIStatus(NO_POINT_SELECTED);
            }
        } else {
            setStageGUIStatus(NO_POINT_SELECTED);
        }
    }

    /**
     * Verifies if x and y are near the last point walked.
     * @param x
     * @param y
     * @return true if the point is inside the area around the last point.
     */
    private boolean isLastPoint(int x, int y) {
        // Needs at least one description point. Otherwise the answer is false.
        if (controllerMechanicalStage.getCompositionalPoints().getPointDescription() != null && controllerMechanicalStage.getCompositionalPoints().getPointDescription().size() > 0) {
            Point lastPoint = new Point(controllerMechanicalStage.getCompositionalPoints().getLastPoint().toPoint());
            lastPoint.setLocation(controllerMechanicalStage.getMaximalX() - lastPoint.x, lastPoint.y);
            // The square is centred on the mirrored last point. With MAX_RECTANGLE_SIZE 10000, a
            // last point at map x 600000 accepts x from 595000 to 605000.
            Rectangle rec = new Rectangle(lastPoint.x - (MAX_RECTANGLE_SIZE / 2), lastPoint.y - (MAX_RECTANGLE_SIZE / 2), MAX_RECTANGLE_SIZE, MAX_RECTANGLE_SIZE);
            if (rec.contains(x, y)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds a thin point to the given row at the current stage position,
     * moves the stage to the next step and prints the row on the map.
     */
    public boolean addPoint(int row, int ptID) throws Exception {
        // Counting is refused unless the stage stands on the last quantified point. Under version
        // code 11 this check can itself add a description point.
        if (!isLastQuantifiedPoint()) {
            throw new Exception(rsbMsgs.getString("Move_stage_next_quantified_point"));
        }
        // A position that already holds a thin point cannot be counted twice. The mirrored
        // position is mapped back to stored X for the lookup.
        if (controllerMechanicalStage.getPtPositionToDescribe() != null && CompositionalMapHelper.getThinPoint(controllerMechanicalStage.getMaximalX() - controllerMechanicalStage.getPtPositionToDescribe().x, controllerMechanicalStage.getPtPositionToDescribe().y) != null) {
            throw new Exception(rsbMsgs.getString("Point_already_quantified"));
        }
        // The first counted point also fixes the first point of the way, if it has not been set
        // yet.
        if (!bolPoint) {
            setFirstPoint();
        }
        if (verifyBeforeMovementAction()) {
            // nextStep(true) advances the stage. A false result means the step could not continue
            // in the current direction.
            if (controllerMechanicalStage.nextStep(true)) {
                // The new thin point takes its location from the described point and receives
                // ptID.
                ThinPoint tpAux = DataModelFactory.getModelFactory().newThinPoint(ptID, compositionalPoints.getDescribedPoint().toPoint());
                this.currentThinPoint = tpAux;
                // The table stores a clone, so currentThinPoint and the table entry are separate
                // objects.
                CompositionalMapHelper.addThinPoint(row, (ThinPoint) currentThinPoint.clone());
                // Only this row is printed, which replaces lastPrintedRows with this row under
                // version code 11.
                printConstituentPoints(new int[]{row});
                return true;
            } else {
                throw new Exception(rsbMsgs.getString("You_need_to_change_direction_to_continue_counting"));
            }
        } else {
            // A blocked move throws an exception with no message, because
            // verifyBeforeMovementAction has already shown its warning.
            throw new Exception();
        }
    }

    /**
     * Remove the last point if is possible.
     */
    public boolean removePoint(int row) throws Exception {
        // Removal follows the same movement gate and last-quantified-point rule as counting.
        if (verifyBeforeMovementAction()) {
            if (isLastQuantifiedPoint()) {
                // The helper removes the row's last thin point and receives the description and
                // picture controller for it. A null result means there was nothing to remove.
                ThinPoint tpTemp = CompositionalMapHelper.removeThinPoint(row, stdDescription, controllerPicture);
                if (tpTemp != null) {
                    // The stage steps back, and the position to describe becomes the removed
                    // point's mirrored location.
                    controllerMechanicalStage.previousStep();
                    controllerMechanicalStage.setPtPositionToDescribe(new Point(controllerMechanicalStage.getMaximalX() - tpTemp.getPointLocationX(), tpTemp.getPointLocationY()));
                    printConstituentPoints(new int[]{row});
                    // If that position is the first point, the first point marker and the stored
                    // first point are cleared. The next addPoint then sets them again.
                    if (controllerMechanicalStage.getPtPositionToDescribe().x == controllerMechanicalStage.getMaximalX() - controllerMechanicalStage.getCompositionalPoints().getFirstPointX() && controllerMechanicalStage.getPtPositionToDescribe().y == controllerMechanicalStage.getCompositionalPoints().getFirstPointY()) {
                        navigatorPanel1.getNavigatorElementList().removeElementHavingInfo(GraphicalPointsConfiguration.FIRST_POINT, Boolean.TRUE);
                        this.compositionalPoints.setFirstPoint(null, null);
                        bolPoint = false;
                    }
                    // After removal no thin point counts as selected.
                    setStageGUIStatus(NO_POINT_SELECTED);
                    return true;
                } else {
                    throw new Exception(rsbMsgs.getString("not_possible_to_decrement_points"));
                }
            } else {
                throw new Exception(rsbMsgs.getString("Move_stage_next_quantified_point"));
            }
        } else {
            throw new Exception();
        }
    }

    /**
     * Associate a picture to the current point.
     * @param picture
     */
    private void addPictureToPoint(Picture picture) {
        // The photos panel enables import only in POINT_SELECTED, so currentThinPoint is set here.
        // The picture is attached and the point persisted.
        this.currentThinPoint.setPicture(picture);
        try {
            controllerDataStage.updateThinPoint(currentThinPoint);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, (JFrame)frmParent, ex.getMessage());
        } catch (SessionException ex) {
            ExceptionHandler.process(ex, (JFrame)frmParent, ex.getMessage());
        }
    }

    /**
     * Removes the picture from the current point when it is the picture of the point.
     * @param picture
     */
    private void removePictureFromPoint(Picture picture) {
        // The point is cleared and persisted only when the removed picture has the same ID as the
        // point's picture.
        if (this.currentThinPoint.getPicture().getPictureID() == picture.getPictureID()) {
            this.currentThinPoint.setPicture(null);
        try {
            controllerDataStage.updateThinPoint(currentThinPoint);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, (JFrame)frmParent, ex.getMessage());
        } catch (SessionException ex) {
            ExceptionHandler.process(ex, (JFrame)frmParent, ex.getMessage());
        }
        }
    }

    /****************************************************************************************************************
     ******************************************* CONSTITUENT FUNCTIONS **********************************************
     ****************************************************************************************************************/
    /**
     * Print the selected rows on the map component.
     * @param rows
     */
    public void printConstituentPoints(int[] rows) {
        // The selection is captured before the list is cleared, so it can be restored if the same
        // point is listed again.
        Object selectedPoint = jlstSelectedPoints.getSelectedValue();
        listModel.removeAllElements();
        // Null or empty rows skip the point drawing and only redraw the current-position cross,
        // when a position is known.
        if (rows != null && rows.length > 0) {
            // The zoom is reapplied after the redraw, so the map keeps the zoom it had before.
            int zoomAux = navigatorPanel1.getZoomValue();
            if (StageConfig.getInstance().getVersion().getVersionCode() == 11) {
                // Only version code 11 draws thin point dots, and it remembers which rows were
                // printed for later redraws.
                lastPrintedRows = rows.clone();
                // If the way cannot be repainted, for example while moves are blocked, nothing
                // more is drawn. lastPrintedRows is still updated and the list stays empty.
                if (repaintCompleteWay()) {
                    Double step = Double.valueOf(String.valueOf(stepComboBox.getSelectedItem()));
                    Double dblDiameter = GraphicalPointsConfiguration.getPointDiameter(step).doubleValue();
                    
                    // The first and last markers just drawn by repaintCompleteWay are kept aside,
                    // because the next step removes every ellipse.
                    List<NavigatorElement> neLastPointList = navigatorPanel1.getNavigatorElementList().getElementsHavingInfo(GraphicalPointsConfiguration.LAST_POINT, Boolean.TRUE);
                    List<NavigatorElement> neFirstPointList = navigatorPanel1.getNavigatorElementList().getElementsHavingInfo(GraphicalPointsConfiguration.FIRST_POINT, Boolean.TRUE);
                    // Removing all ellipses clears the markers and any earlier dots, so every dot
                    // is redrawn from the current table.
                    navigatorPanel1.removeAllElements(Ellipse2D.class);

                    navigatorPanel1.getNavigatorElementList().removeElementHavingInfo(GraphicalPointsConfiguration.FIRST_POINT, Boolean.TRUE);
                    // The first marker is put back before the dots.
                    if (neFirstPointList.size() > 0) {
                        navigatorPanel1.addElement(neFirstPointList.get(0));
                    }
                    for (int i = 0; i < rows.length; i++) {
                        for (ThinPoint thinPoint : CompositionalMapHelper.getRowThinPoints(rows[i])) {
                            // Each dot is centred on the point's mirrored location with the
                            // step-based diameter, and filled with its row's colour.
                            double xLocation = controllerMechanicalStage.getMaximalX() - thinPoint.getPointLocationX();
                            Ellipse2D ellipse = new Ellipse2D.Double(xLocation - (dblDiameter.doubleValue() / 2), thinPoint.getPointLocationY() - (dblDiameter.doubleValue() / 2), dblDiameter.doubleValue(), dblDiameter.doubleValue());
                            String strToolTip = rsbMsgs.getString("Click_to_move_stage");
                            strToolTip = strToolTip.replace("%1", String.valueOf(transformStageUnitToMillimeters((int)xLocation)));
                            strToolTip = strToolTip.replace("%2", String.valueOf(transformStageUnitToMillimeters(thinPoint.getPointLocationY())));
                            Map mapAux = new HashMap();
                            // The element stores a clone of the point. containPoint later looks
                            // the point up in the table again.
                            mapAux.put(GraphicalPointsConfiguration.THIN_POINT, thinPoint.clone());
                            navigatorPanel1.addElement(new NavigatorElement(ellipse, CompositionalMapHelper.getTableItemColor(rows[i]), CompositionalMapHelper.getTableItemColor(rows[i]), mapAux, true, strToolTip));
                            listModel.addElement(thinPoint);
                        }
                    }
                    // The previous selection is restored only when that point is listed again.
                    if(listModel.contains(selectedPoint)) {
                        jlstSelectedPoints.setSelectedValue(selectedPoint, true);                    
                    }
                    // The last marker is added after the dots, so it stays the last element and
                    // focusLastElement centres on it.
                    if (neLastPointList.size() > 0) {
                        navigatorPanel1.addElement(neLastPointList.get(0));
                    }
                    // The current position is drawn as a red cross two diameters wide. For
                    // example, with a diameter of 20 at (600000, 300000), the lines run from
                    // 599990 to 600010 in each axis.
                    if (controllerMechanicalStage.getPtPositionToDescribe() != null) {
                        Point currentPos = controllerMechanicalStage.getPtPositionToDescribe();
                        int diameter = GraphicalPointsConfiguration.getPointDiameter(step).intValue();
                        int x0 = currentPos.x - diameter / 2;
                        int x1 = currentPos.x + diameter / 2;
                        int y0 = currentPos.y - diameter / 2;
                        int y1 = currentPos.y + diameter / 2;
                        Line2D line1 = new Line2D.Double(x0, currentPos.y, x1, currentPos.y);
                        Line2D line2 = new Line2D.Double(currentPos.x, y0, currentPos.x, y1);
                        Map mapAux = new HashMap();
                        // Both cross lines carry CURRENT_POSITION, which is how printLineStageWay
                        // and the empty-rows branch remove them.
                        mapAux.put(GraphicalPointsConfiguration.CURRENT_POSITION, Boolean.TRUE);
                        navigatorPanel1.addElement(new NavigatorElement(line1, Color.RED, Color.RED, mapAux, false, null));
                        navigatorPanel1.addElement(new NavigatorElement(line2, Color.RED, Color.RED, mapAux, false, null));
                    }
                    navigatorPanel1.setZoomValue(zoomAux);
                    navigatorPanel1.focusLastElement();
                    navigatorPanel1.repaint();
                    repaint();
                }
            } else {
                // Other versions only redraw the way, with no dots or list entries.
                repaintCompleteWay();
                navigatorPanel1.setZoomValue(zoomAux);
                navigatorPanel1.focusLastElement();
                navigatorPanel1.repaint();
            }
        } else if (controllerMechanicalStage.getPtPositionToDescribe() != null) {
            // The earlier cross is removed before the new one is drawn, so only one cross shows.
            navigatorPanel1.getNavigatorElementList().removeElementHavingInfo(GraphicalPointsConfiguration.CURRENT_POSITION, Boolean.TRUE);
            Double step = Double.valueOf(String.valueOf(stepComboBox.getSelectedItem()));
            Point currentPos = controllerMechanicalStage.getPtPositionToDescribe();
            int diameter = GraphicalPointsConfiguration.getPointDiameter(step).intValue();
            int x0 = currentPos.x - diameter / 2;
            int x1 = currentPos.x + diameter / 2;
            int y0 = currentPos.y - diameter / 2;
            int y1 = currentPos.y + diameter / 2;
            Line2D line1 = new Line2D.Double(x0, currentPos.y, x1, currentPos.y);
            Line2D line2 = new Line2D.Double(currentPos.x, y0, currentPos.x, y1);
            Map mapAux = new HashMap();
            mapAux.put(GraphicalPointsConfiguration.CURRENT_POSITION, Boolean.TRUE);
            navigatorPanel1.addElement(new NavigatorElement(line1, Color.RED, Color.RED, mapAux, false, null));
            navigatorPanel1.addElement(new NavigatorElement(line2, Color.RED, Color.RED, mapAux, false, null));
            navigatorPanel1.repaint();
        }
    }

    public void addRow(int rowNumber, int constituentType) {
        // Adds an empty constituent row to the shared table.
        CompositionalMapHelper.addConstituentRow(rowNumber, constituentType);
    }

    public void removeRows(int[] rows) {
        // Removes the given rows from the shared table. The map is not redrawn here.
        CompositionalMapHelper.removeRows(rows);
    }

    public void createGroup(int[] rows, int constituentType) {
        // Groups the given rows under one constituent type in the shared table.
        CompositionalMapHelper.groupRows(rows, constituentType);
    }

    public void removeGroup(int row) {
        // Ungroups the row in the shared table.
        CompositionalMapHelper.ungroupRow(row);
    }

    public void moveRow(int from, int to) {
        // Moves a row between positions in the shared table.
        CompositionalMapHelper.moveRow(from, to);
    }

    public void clearPoints(Map<Integer,Map<Integer,Integer>> map) {
        try {
            // The data controller returns the cleared table, which replaces the shared one before
            // the GUI is reset.
            CompositionalMapHelper.updateThinPointTable(controllerDataStage.clearPoints(map));
            refresh();
            // With no loaded information, verifyStage allows moves again.
            informationLoaded = false;
            // Map-only mode is turned off so the full GUI comes back.
            if (mapCheckBox.isSelected()) {
                mapCheckBox.setSelected(false);
                mapCheckBoxActionPerformed(null);
            }
            setStageGUIStatus(COMPOSITIONAL_INITIALIZATION);
            // The irremovable starting point is seeded again if the way is now empty, as
            // initializeCommunication does.
            if (compositionalPoints.getPointDescription().size() == 0) {
                compositionalPoints.addPoint(DataModelFactory.getModelFactory().newDescriptionPoint(controllerMechanicalStage.getInitialXPos(), controllerMechanicalStage.getInitialYPos(), DescriptionPoint.POINT_IRREMOVABLE_TYPE));
            }
            // The position is reset to the mirrored initial point, and the controller recomputes
            // its direction for the current axle.
            controllerMechanicalStage.setPtPositionToDescribe(new Point(controllerMechanicalStage.getMaximalX() - controllerMechanicalStage.getInitialXPos(), controllerMechanicalStage.getInitialYPos()));
            controllerMechanicalStage.refreshInitialDirection(compositionalPoints.getLargestSide());
            refreshOrientationInformation();
        } catch (GenericException ex) {
            // Errors here are reported with a null parent rather than frmParent.
            ExceptionHandler.process(ex, null, ex.getMessage());
        } catch (SessionException ex) {
            ExceptionHandler.process(ex, null, ex.getMessage());
        }
    }

    /**
     * Auxiliar method that validate if the GUI is set to receive the action that the geologist intent.
     * @return true if the stage can be moved.
     */
    private boolean verifyBeforeMovementAction() {
        // Wraps verifyStage and shows the localized warning when moving is blocked.
        if (verifyStage()) {
            return true;
        } else {
            JOptionPane.showMessageDialog(this, rsbMsgs.getString("do_not_move_stage"), rsbMsgs.getString("Petroledge_-_Stage_Controller"), JOptionPane.WARNING_MESSAGE);
            return false;
        }
    }

    /**
     * Auxiliar method that validate if the form is set to receive the action that the geologist intent.
     * @return true when no information is loaded or the complete way was walked.
     */
    private boolean verifyStage() {
        // Moving is allowed on a description with no loaded points, or once the complete way has
        // been walked.
        return (!informationLoaded || bolCompleteWayMoved);
    }

    /**
     * Enables or disables the components according to the mode of operation of the stage.
     * @param intFrmStatus
     */
    private void setStageGUIStatus(int intFrmStatus) {
        // Switches the enabled state of the controls between the four modes. POINT_SELECTED reads
        // currentThinPoint, so it must be set first.
        switch (intFrmStatus) {
            case DEFAULT_INITIALIZATION:
                // Before compositional setup only the configuration combos, the Set button and the
                // Go fields are enabled. The tabbed pane and the point tabs 1 and 2 are disabled.
                axleComboBox.setEnabled(true);
                stepComboBox.setEnabled(true);
                setConfigButton.setEnabled(true);
                forwardXBackYButton.setEnabled(false);
                backXForwardYButton.setEnabled(false);
                backXYButton.setEnabled(false);
                forwardXYButton.setEnabled(false);
                backXButton.setEnabled(false);
                backYButton.setEnabled(false);
                forwardYButton.setEnabled(false);
                forwardXButton.setEnabled(false);
                returnButton.setEnabled(false);
                initialPointButton.setEnabled(false);
                mapCheckBox.setEnabled(false);
                stageOptionsTabbedPane.setEnabled(false);
                currentXmmTextField.setEnabled(false);
                currentYmmTextField.setEnabled(false);
                currentXstepTextField.setEnabled(false);
                currentYstepTextField.setEnabled(false);
                XstepTextField.setEnabled(true);
                YstepTextField.setEnabled(true);
                goButton.setEnabled(true);
                saveObsButton.setEnabled(false);
                obsTextArea.setEnabled(false);
                removeImageButtonIxtedor.setEnabled(false);
                loadImageButtonIxtedor.setEnabled(false);
                changeColorButtonIxtedor.setEnabled(false);
                // The photos panel is reset to show no picture with import disabled.
                photosGUI.setExibithionPicture(null);
                photosGUI.setImportButtonStatus(false);
                stageOptionsTabbedPane.setEnabledAt(1, false);
                stageOptionsTabbedPane.setEnabledAt(2, false);
                break;
            case COMPOSITIONAL_INITIALIZATION:
                // Compositional setup enables every movement control and the position fields.
                forwardXBackYButton.setEnabled(true);
                backXForwardYButton.setEnabled(true);
                backXYButton.setEnabled(true);
                forwardXYButton.setEnabled(true);
                backXButton.setEnabled(true);
                backYButton.setEnabled(true);
                forwardYButton.setEnabled(true);
                forwardXButton.setEnabled(true);
                returnButton.setEnabled(true);
                initialPointButton.setEnabled(true);
                mapCheckBox.setEnabled(true);
                currentXmmTextField.setEnabled(true);
                currentYmmTextField.setEnabled(true);
                currentXstepTextField.setEnabled(true);
                currentYstepTextField.setEnabled(true);
                XstepTextField.setEnabled(true);
                YstepTextField.setEnabled(true);
                goButton.setEnabled(true);
                // Only version code 11 enables the tabbed pane and the image and colour buttons;
                // Remove follows thinPictureLoaded. Other versions keep the tabbed pane disabled
                // from the default state.
                if (StageConfig.getInstance().getVersion().getVersionCode() == 11) {
                    stageOptionsTabbedPane.setEnabled(true);
                    loadImageButtonIxtedor.setEnabled(true);
                    removeImageButtonIxtedor.setEnabled(thinPictureLoaded);
                    changeColorButtonIxtedor.setEnabled(true);
                }
                // The picture and observation tabs stay off until a point is selected.
                stageOptionsTabbedPane.setEnabledAt(1, false);
                stageOptionsTabbedPane.setEnabledAt(2, false);
                break;
            case POINT_SELECTED:
                // Under version code 11 the selected point's observation and picture are shown,
                // with import enabled only when the point has no picture. The point tabs are then
                // enabled.
                if (StageConfig.getInstance().getVersion().getVersionCode() == 11) {
                    obsTextArea.setText(currentThinPoint.getObservation());
                    photosGUI.setVisible(true);
                    if (currentThinPoint.getPicture() != null) {
                        photosGUI.setExibithionPicture(currentThinPoint.getPicture());
                        photosGUI.setImportButtonStatus(false);
                    } else {
                        photosGUI.setImportButtonStatus(true);
                        photosGUI.setExibithionPicture(null);
                    }
                    saveObsButton.setEnabled(true);
                    obsTextArea.setEnabled(true);
                    stageOptionsTabbedPane.setEnabledAt(1, true);
                    stageOptionsTabbedPane.setEnabledAt(2, true);
                }
                break;
            case NO_POINT_SELECTED:
                // Under version code 11 the observation, the picture and the point tabs are
                // cleared and disabled.
                if (StageConfig.getInstance().getVersion().getVersionCode() == 11) {
                    obsTextArea.setText(null);
                    photosGUI.setExibithionPicture(null);
                    photosGUI.setImportButtonStatus(false);
                    saveObsButton.setEnabled(false);
                    obsTextArea.setEnabled(false);
                    stageOptionsTabbedPane.setEnabledAt(1, false);
                    stageOptionsTabbedPane.setEnabledAt(2, false);
                }
                break;
        }
    }  // CONVERTION METHODS *******************************************************************************************

    /**
     * It is created to avoid confusions during the development and not get lost between pixels and millimetres.
     * @param pxlValue    is the value in pixel to be transformed to stage unit.
     * @return            the stage value respectively to the pixel representation;
     */
    public int transformPixelToStageUnit(int pxlValue) {
        // One pixel is 1000 stage units. For example, 3 pixels become 3000.
        return pxlValue * THOUSAND;
    }

    /**
     * It is created to avoid confusions during the development and not get lost between pixels and millimetres.
     * @param stgUnit    is the value in stage unit to be transformed to pixels measure.
     * @return            the pixel value respectively to the stage unit representation;
     */
    public int transformStageUnitToPixel(int stgUnit) {
        // Integer division truncates. For example, 1999 stage units become 1 pixel.
        return stgUnit / THOUSAND;
    }

    /**
     * Conversor that returns a stage measure equivalent to the value in millimetres sent in the argument.
     * @param mmValue    is the value in millimetres to be transformed to stage unit.
     * @return            the stage value respectively to the millimetre representation;
     */
    public int transformMillimetersToStageUnit(double mmValue) {
        // The int cast truncates toward zero. For example, 2.5 mm becomes 25000, and 0.00005 mm
        // becomes 0.
        return (int) (mmValue * TEN_THOUSAND);
    }

    /**
     * Conversor that returns a millimetre measure equivalent to the value in stage unit representation sent in the argument.
     * @param stgUnit    is the value in stage unit to be transformed to millimetres.
     * @return            a stage value respectively to the millimetre representation;
     */
    public double transformStageUnitToMillimeters(int stgUnit) {
        // Dividing by a double keeps the fraction. For example, 25000 units become 2.5 mm.
        return stgUnit / (double) TEN_THOUSAND;
    }

    /**
     * Conversor that returns the millimetre representation of a number of pixels.
     * @param pxlValue         is the number of pixels to project in millimetre representation.
     * @return                 the millimetre representation of the pixels.
     */
    public float transformPixelToMillimeters(int pxlValue) {
        // Ten pixels make a millimetre here. For example, 25 pixels become 2.5 mm.
        return pxlValue / (float) TEN;
    }

    /**
     * Enables the stage joystick.
     */
    public void enableJoystick() {
        // Does nothing until initializeCommunication has created the controller.
        if (controllerMechanicalStage != null) {
            controllerMechanicalStage.enableJoystick();
        }
    }
}
