/*
 * Drives a motorized microscope stage from a Swing internal frame, drawing the walked path and
 * counted points over a thin-section picture and keeping per-point observations and photos in step
 * with the data layer. The constructor builds the widgets, loads stored thin points into
 * CompositionalMapHelper and shows the thin picture. Movement, drawing and conversion paths that
 * read the maximal X all need initializeCommunication to have created the mechanical controller
 * first. The controller calls back through a StageAdapter, and setStageGUIStatus switches which
 * controls are enabled among four states. Positions pass between pixels (1000 stage units each),
 * millimetres (10000 units) and stage units, with X drawn mirrored as maximal X minus stage X.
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
import com.ixtedor.common.image.gui.shapes.BigPoint;
import com.ixtedor.common.image.gui.shapes.IShapeComponent;
import com.ixtedor.common.image.gui.shapes.SmallPoint;
import com.ixtedor.common.image.gui.shapes.component.BigPointComponent;
import com.ixtedor.common.image.gui.shapes.component.SmallPointComponent;
import com.ixtedor.common.security.ItfSession;
import com.ixtedor.common.security.SessionManagement;
import com.ixtedor.common.string.StringHelper;
import com.ixtedor.common.swing.ColorChooser;
import com.ixtedor.common.swing.JButtonIxtedor;
import com.ixtedor.common.swing.JLabelIxtedor;
import com.ixtedor.common.swing.JTextFieldHelper;
import com.ixtedor.common.swing.filechooser.InteligentFileChooser;
import com.ixtedor.common.validator.gui.NumberValidator;
import com.ixtedor.counter.config.SystemConfig;
import com.ixtedor.docbase.ws.WSProcessException;
import com.ixtedor.geo.component.ShapeComponentFactory;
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
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;
import java.io.File;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.UUID;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;
import javax.swing.text.JTextComponent;

/**
 * Stage Controller Class
 */
public class StageGUI extends javax.swing.JInternalFrame implements StandardStageGUI{
    
    /**
     * Side of the square hit box, in stage units, used by containPoint and isLastPoint. At 10000
     * units per millimetre and 1000 per pixel it spans 1 mm or 10 pixels, so a click counts when
     * it lies within 5000 units (0.5 mm, 5 pixels) of a point on each axis.
     */
    private static final int MAX_RECTANGLE_SIZE = 10000;
    
    /**
     * Default step
     */
    private static final String DEFAULT_STEP_SIZE = "1.0";
    /**
     * Default axle
     */
    private static final String DEFAULT_AXLE = "x";
    /**
     * Decimal conversion constant
     */
    private final static int HUNDRED = 100;
    /**
     * Stage units per millimeter
     */
    private final static int TEN_THOUSAND = 10000;
    /**
     * Stage units per pixel
     */
    private final static int THOUSAND = 1000;
    /**
     * Pixels per millimeter
     */
    private final static int TEN = 10;
    /**
     * Milimeter sign
     */
    private final static String MILIMETER = "mm";
    /**
     * Initial Y position text
     */
    private final static String INITIAL_POSITION_Y_MM_TEXT = "0.0 mm";
    /**
     * Initial X position text
     */
    private static final String INITIAL_POSITION_X_MM_TEXT = "40.0 mm";
    
    // :::::::::::::::::::::::::::::::::: //
    //             Permissions
    // :::::::::::::::::::::::::::::::::: //
    /**
     * Default initialization.
     */
    private static final int DEFAULT_INITIALIZATION = 0;
    /**
     * Compositional initialization;
     */
    private static final int COMPOSITIONAL_INITIALIZATION = 1;
    /**
     * Point on photo selected.
     */
    private static final int POINT_SELECTED = 2;
    /**
     * Point on photo not selected.
     */
    private static final int NO_POINT_SELECTED = 3;
    
    // :::::::::::::::::::::::::::::::::: //
    //           Frame Variables
    // :::::::::::::::::::::::::::::::::: //
    /**
     * Parent frame
     */
    private Frame frmParent = null;
    /**
     * Controller
     */
    private ControllerMechanicalStage controllerMechanicalStage = null;
    /**
     * Stage data layer controller
     */
    private IControllerDataStage controllerDataStage = null;
    /**
     * Picture controller
     */
    private IControllerPicture controllerPicture = null;
    /**
     * Picture display component
     */
    private PictureView pnlView = null;
    /**
     * Drawing that represents Stage movement
     */
    private ThinSectionView pvlView = null;
    /**
     * Interface strings
     */
    private ResourceBundle rsbMsgs = I18NProviderStage.getInstance().getBundle();  
    /**
     * Component maninpulate stage photos
     */
    private StandardDescriptionPhotosGUI photosGUI = null;
    /**
     * Compositional Points
     */
    private CompositionalPoints compositionalPoints = null;
    /**
     * Description
     */
    private StandardDescription stdDescription = null;
    /**
     * Last printed rows
     */
    private int[] lastPrintedRows = null;    
    /**
     * Currently selected point
     */
    private ThinPoint currentThinPoint = null;
    /**
     * Allows only numbers to be typed on a certain text field
     */
    private NumberValidator inOnlyNumbersObject = null;
    /**
     * Size of GUI saved before map only is selected
     */
    private Dimension dimGUI=new Dimension();
    /**
     * Point set in the initial point
     */
    private boolean bolPoint=false;
    /**
     * Complete Way was already moved
     */
    private boolean bolCompleteWayMoved=false;
    /**
     * Is it necessary to save
     */
    private boolean necessaryToSave = false;
    /**
     * Is the data complete
     */
    private boolean informationLoaded = false;
    /**
     * Is the thin picture loaded
     */
    private boolean thinPictureLoaded = false;
    /**
     * checks to see if it is necessary to refresh this component
     */
    private boolean necessaryToRestart = false;
    /**
     * Debugging mode?
     */
    private boolean isStageDebug = false;
    /**
     * Live parallel session
     */
    private ItfSession ssnLive;
    /**
     * Session UUID of the current session
     */
    private UUID sessionID;
    
    //Standard Constructor
    public StageGUI(StandardDescription stdDescr, CompositionalPoints composPoints, 
            Map< Integer,Map< Integer, Integer > > mapGeoTableInfo, boolean bolDebugStatus) {
        
        
        // Order matters in this block. initComponents must run before goPanel and positioningPanel
        // are touched. photosGUI must exist before setStageGUIStatus(DEFAULT_INITIALIZATION)
        // resets it. controllerDataStage must be set before load reads the thin points. Only
        // SessionException is caught here, so the IllegalArgumentException thrown below reaches
        // the caller.
        try{
            
            //Test for appropriate initial data
            if(stdDescr==null || composPoints==null || mapGeoTableInfo==null){
                // A missing description, point set or map aborts construction; this exception is
                // not a SessionException, so it escapes the outer catch and no frame is returned
                // to the caller.
                throw new IllegalArgumentException();
            }//if
            // The client session UUID is read once and reused for the picture controller, the data
            // controller, the mechanical controller and every WSProcessException call, so all of
            // them act in the same session.
            sessionID = SessionManagement.getInstance().getClientCurrentSessionUUID();
            
            //Initialization of Objects
            compositionalPoints = composPoints;
            stdDescription = stdDescr;
            controllerPicture = ControllerPictureFactory.getControllerPicture(sessionID);
            // The debug flag is only kept here to be handed to the mechanical controller that
            // initializeCommunication creates later.
            isStageDebug = bolDebugStatus;

            //Initializing external components
            initComponents();
            
            //Adjust specific tasks
            if(StageConfig.getInstance().getVersion().getVersionCode() == 11){
                // With version code 11 the go-to row is shown and the positioning box gets a
                // preferred height of 120 pixels to hold it; with any other code the row is hidden
                // and the box drops to 60, leaving room only for the current-position row.
                goPanel.setVisible(true);
                positioningPanel.setPreferredSize(new Dimension(10,120));
            }else{
                goPanel.setVisible(false);
                positioningPanel.setPreferredSize(new Dimension(10,60));
            }//else
            
            //Initializing internal Controllers
            try{
                // If the factory fails, the error is reported and construction carries on with
                // controllerDataStage still null; load, save and the observation and picture
                // handlers all call through this field later.
                controllerDataStage = ControllerFactory.getInstance().getControllerDataStage(stdDescr, null, sessionID);
            }catch(GenericException ex){
                ExceptionHandler.process(ex, null,ex.getMessage());
            }//catch
            
            //Inicializando componentes internos
            pnlView = new PictureView(mapScrollPane);
            pvlView = new ThinSectionView(this);
            
            if(StageConfig.getInstance().getVersion().getVersionCode() == 11){

                //Adjust the operational realtime mechanical stage
                pnlView.addMouseListener(new MouseAdapter(){
                    // Only a left click acts. Each pixel coordinate is scaled by 1000 into stage
                    // units before hit-testing, e.g. a click at pixel (120, 45) is tested at
                    // (120000, 45000). containPoint then updates currentThinPoint and the
                    // selection state either way.
                    public void mousePressed(MouseEvent evt){
                        if(evt.getButton() == MouseEvent.BUTTON1){
                            //check if you clicked on a point
                            containPoint(transformPixelToStageUnit(evt.getX()), transformPixelToStageUnit(evt.getY()));
                            // On a hit, the stage is driven to the stored point with its X
                            // mirrored against the maximal X, the same mirroring used when the
                            // path and points are drawn on the map.
                            if(currentThinPoint != null) {
                                //if so, move the stage to the point
                                moveToPoint(controllerMechanicalStage.getMaximalX() - currentThinPoint.getPointLocationX(),
                                        currentThinPoint.getPointLocationY());
                            }else{
                                //if not, check if you clicked on the destination point
                                //and in case yes gets where you left off
                                if(isLastPoint(transformPixelToStageUnit(evt.getX()), transformPixelToStageUnit(evt.getY()))){
                                    // Without a hit, a click inside the hit box of the last
                                    // described point sends the stage back there, again with X
                                    // mirrored; any other click only leaves the NO_POINT_SELECTED
                                    // state that containPoint set.
                                    Point lastPoint = new Point(controllerMechanicalStage.getCompositionalPoints().getLastPoint().
                                            toPoint());
                                    lastPoint.setLocation(controllerMechanicalStage.getMaximalX() - lastPoint.x, lastPoint.y);
                                    moveToPoint(lastPoint.x, lastPoint.y);
                                }//if
                            
                            }//else
                        }//if
                    }//mousePressed
                });//pnlView.addMouseListener
            }//if
            
            //Inicializando componentes internos
            if(SystemConfig.getInstance(sessionID).getClient() == SystemConfig.CLIENT_PETROBR){
                // The photos component depends on the client that SystemConfig reports: one client
                // constant selects a client-specific subclass and any other value the default one.
                // Both receive the same description, picture controller and a fresh image editor.
                photosGUI = new PetrobrStageDescriptionPhotosGUI(stdDescription, controllerPicture, 
                    new com.ixtedor.gui.image.editor.ImageEditorGUI());
            }else{
                photosGUI = new StageDescriptionPhotosGUI(stdDescription, controllerPicture, 
                        new com.ixtedor.gui.image.editor.ImageEditorGUI());
            }//if
            
            
            // photosGUI fills the only cell of imagePanel and takes all vertical space through
            // weighty 1.0 and BOTH fill.
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.fill   = GridBagConstraints.BOTH;
            gridBagConstraints.anchor   = GridBagConstraints.NORTH;
            gridBagConstraints.weighty = 1.0;
            imagePanel.add(photosGUI, gridBagConstraints);
            // Photos added or removed in the component are attached to or detached from
            // currentThinPoint and saved through the data controller, so a point must be selected;
            // the POINT_SELECTED state is what turns the import button on.
            photosGUI.addImageListener(new ImageAdapter(){
                public void addPicture(Picture pic){
                    addPictureToPoint(pic);
                }//addPicture
                public void removePicture(Picture pic){
                    removePictureFromPoint(pic);
                }//removePicture
            });//photosGUI.addImageListener
            
            //Defining status of interface elements
            setStageGUIStatus(DEFAULT_INITIALIZATION);
            
            //Loading the thin picture of the choosen description
            if(stdDescription.isNew()){
                // A new description has no stored thin picture, so the view starts empty and
                // thinPictureLoaded stays false, which keeps the Remove button off in the
                // compositional state.
                pnlView.setPicture(null);
            }else{
                
                try {                    
                    // setPicture reports whether an image was applied; that result later decides
                    // whether COMPOSITIONAL_INITIALIZATION enables the Remove button.
                    ImageIconIxtedor thinPict = (ImageIconIxtedor)controllerPicture.getThinPicture(stdDescription);
                    thinPictureLoaded = pnlView.setPicture(thinPict);                 
                    
                } catch (GenericException ex) {
                    
                    // Is it a web server problem?
                    if( WSProcessException.isWebServiceException(ex)){
                        
                        // Web-service failures get a plain error dialog and a printed stack trace,
                        // while any other GenericException goes to WSProcessException.process.
                        // frmParent is still null at this point, because only setVisible(true)
                        // fills it, so these dialogs have no owner frame.
                        JOptionPane.showMessageDialog(frmParent, rsbMsgs.getString("WebService_Error"), rsbMsgs.getString("Error"), JOptionPane.ERROR_MESSAGE);
                        ex.printStackTrace();
                        
                    } else {
                        
                        WSProcessException.process(sessionID, ex, (JFrame)frmParent, rsbMsgs.getString("Error_loading_image"));
                    }//else
                
                }//catch         
                
            }//if
            
            //set title
            refreshTitle();
            
            //loading information from map
            load(mapGeoTableInfo);
            
        }catch(SessionException ex){
            // A SessionException from any step above, including the session lookup, is reported
            // here and the constructor then returns normally with whatever was set up before the
            // failure.
            ExceptionHandler.process(ex, null,ex.getMessage());
        }//catch
    }//constructor

    /**
     * Initialize all necessary communication inforamtion
     */
     public boolean initializeCommunication(){
        
        // Movement and drawing need this to succeed, since they read controllerMechanicalStage.
        // When the stage cannot be reached, StageCommunicationFailedException makes the method
        // return false and the field keeps its earlier value, which is null on a first call.
        try{
            
            //Initialize the mechanical stage controller
            controllerMechanicalStage = new ControllerMechanicalStage(
                                            compositionalPoints, 
                                            isStageDebug, 
                                            false,
                                            false,
                                            sessionID);
            
            //Adds listener for events that require iteration with the user interface.
            controllerMechanicalStage.addStageListener(new StageAdapter() {

                // Stage events come back here: each reported segment is redrawn on the map,
                // setting the first point prints it in white, and a next-step request shows a
                // modal hint to the user.
                public void printLineEvent(int x0, int x1, int y0, int y1) {
                    printLineStageWay(x0, x1, y0, y1);
                }

                public void setFirstPointEvent() {
                    printPoint();
                }

                public void showNextStepDialogEvent() {
                    nextStepDialog();
                }
            });//addListener
            
            //Configure the Step ComboBox acccording to the GUI needs
            stepComboBox.setModel(initStepComboBoxComponent());
            // Restores the saved axis and step, or writes the defaults, and switches to
            // COMPOSITIONAL_INITIALIZATION when a first point is already stored.
            loadStageAdjust();
            
            //Define the microstage initial state
            controllerMechanicalStage.restartStage();  
            
            return true;
        
        }catch(StageCommunicationFailedException ex){
            return false;
        }//catch        
    }//initializeCommunication
     
    /**
     * Used in new Description case to indicate the need for this form to refresh.
     * Important because of the initializeCommunication method that can only be called
     * when the user wants to open the communication with the stage.
     */
    public void setNecessaryToRestart(){
        // setVisible(true) consumes this flag by calling refresh once and clearing it, so marking
        // it several times before showing still restarts only once.
        necessaryToRestart = true;
    }//setNecessaryToRestart
    
    public boolean load() {
        // The parameterless load does nothing and reports false; the loading that fills the table
        // is load(Map).
        return false;
    }

    /**
     * Check if all information was saved.
     * @return Saved status.
     */
    public boolean isSaved() {
        // Reflects only the flag written through setNecessaryToSave; nothing else in this class
        // changes it, not even a successful save.
        return !necessaryToSave;
    }

    /**
     * Load all information necessary to this component to work.
     * @param mapTableInfo Row and column table accordind to map
     * @return Operation status
     *
     */
    public boolean load(Map< Integer,Map< Integer, Integer > > mapTableInfo) {
        try {
            // The thin points loaded for the row-to-column map replace the table kept by
            // CompositionalMapHelper, which the drawing, hit-testing and point methods read
            // afterwards.
            CompositionalMapHelper.updateThinPointTable(controllerDataStage.loadThinPoints(mapTableInfo));
            
            // Check if it is necessary to clear the last path shown
            if(CompositionalMapHelper.getNumberOfDescribedPoints() > 0){
                // informationLoaded marks that described points already exist; together with
                // bolCompleteWayMoved it makes verifyStage block movement until the complete way
                // has been walked. With zero described points movement stays free.
                informationLoaded = true;
            }else{
                informationLoaded = false;
            }//if
            
            return true;            
        } catch (GenericException ex) {
            // Both failure kinds are reported and give false; informationLoaded keeps the value it
            // had before this call.
            ExceptionHandler.process(ex, null, ex.getMessage());
            return false;
        } catch (SessionException ex) {
            ExceptionHandler.process(ex, null, ex.getMessage());
            return false;
        }//try catch        
    }//load
        
    
    /**
     * Setting necessity to save information.
     * @param b necessity to save.
     */
    public void setNecessaryToSave(boolean b) {
        necessaryToSave = b;
    }//
    
    // *** SPECIFIC STAGE GUI METHODS *** //
    
    // :::::::::::::::::::::::::::::::::: //
    //      MICROSCOPE STAGE CONTROL
    // :::::::::::::::::::::::::::::::::: //

    /**
     * Loads the compositional points config.
     * @return Last adjust sucessful ?
     */
    private boolean loadStageAdjust(){

        //If there isn't a first point yet sets the default adjust configuration
        if(compositionalPoints.getFirstPointX() == null && compositionalPoints.getFirstPointY() == null){

            //default configuration
            stepComboBox.setSelectedItem(DEFAULT_STEP_SIZE);
            // When both first-point coordinates are null, the default step "1.0" and axis "x" are
            // selected in the combos and written into compositionalPoints, and the frame stays in
            // its default state; returning false tells this case apart from a restored one.
            axleComboBox.setSelectedItem(DEFAULT_AXLE);
            compositionalPoints.setLargestSide(DEFAULT_AXLE);
            // The step is parsed from the same string the combo shows, so the stored step size and
            // the selected entry agree on 1.0.
            compositionalPoints.setStepSize(Float.parseFloat(DEFAULT_STEP_SIZE));

            return false;

        //There is already a first point, so it is necessary to set the configuration for stage
        //and GUI components
        }else{

            //Configuring the stage configuration components
            axleComboBox.setSelectedItem(compositionalPoints.getLargestSide());
            // The stored float is formatted back with Float.toString, e.g. 0.5f gives "0.5", so an
            // entry is selected only when the controller's step list uses that same spelling; a
            // non-editable combo ignores a value that is not in its model.
            stepComboBox.setSelectedItem(Float.toString(compositionalPoints.getStepSize()));

            //setting GUI permissions
            setStageGUIStatus(COMPOSITIONAL_INITIALIZATION);

            return true;
        }//if
    }//loadStageAdjust
    
    /**
     * Get the microstage controller
     * @return Stage Controller (ControllerMechanicalStage or null in case of communication failure)
     */
    public Object getMechanicalStageController(){
        // Typed as Object, so callers cast it back; it stays null until initializeCommunication
        // succeeds.
        return controllerMechanicalStage;
    }//getMechanicalStageController
    
    /**
     * Moving the Stage forward executing the nextStep method on the mechanical stage controller.
     * @return Success?
     */
    public boolean moveStageForward(){
        // Advances the stage one step through the controller and passes its boolean result through
        // unchanged; addPoint makes the same call with true.
        return controllerMechanicalStage.nextStep(false);
    }//moveStageForward
    
    /**
     * Creates the adequate combobox model with the step sizes
     * @return DefaultComboBox with the postions
     */
    private DefaultComboBoxModel initStepComboBoxComponent(){
        
        // initComponents calls this before the controller exists, which yields an empty model;
        // initializeCommunication calls it again once the step list is available.
        if(controllerMechanicalStage!=null){
                return new DefaultComboBoxModel(controllerMechanicalStage.getStepList());
            }else{
                return new DefaultComboBoxModel(new String[]{});
            }//if
    }//initStepComboBoxComponent        
    
    // *** ORIGINAL METHODS *** //
    
    private void initComponents() {//GEN-BEGIN:initComponents
        // <editor-fold defaultstate="collapsed" desc=" Generated Code ">
    stagePanel = new JPanel();
    configPanel = new JPanel();
    axleLabel = new JLabel();
    stepLabel = new JLabel();
    blankLabel = new JLabel();
    axleComboBox = new JComboBox<>();
    // The step combo starts with an empty model here and is filled only in
    // initializeCommunication, so Set cannot be used before communication is open.
    stepComboBox = new JComboBox<>();
    setConfigButton = new JButton();
    mapPanel = new JPanel();
    mapScrollPane = new JScrollPane();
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
    freeButton = new JButton();
    forwardXYButton = new JButton();
    forwardYButton = new JButton();
    backXForwardYButton = new JButton();
    completeWayButton = new JButton();
    newDisplayPanel = new JPanel();
    thinImagePanel = new JPanel();
    thinImageLabelIxtedor = new JLabelIxtedor();
    loadImageButtonIxtedor = new JButtonIxtedor();
    removeImageButtonIxtedor = new JButtonIxtedor();
    pointColorPanel = new JPanel();
    pointColorLabelIxtedor = new JLabelIxtedor();
    changeColorButtonIxtedor = new JButtonIxtedor();
    imagePanel = new JPanel();
    observationsPanel = new JPanel();
    observationsScrollPane = new JScrollPane();
    obsTextArea = new JTextArea();
    saveObsButton = new JButtonIxtedor();

    // The frame can be closed, iconified, maximized and resized, but the default close action is
    // disabled; closing goes through internalFrameClosing, which calls close and so dispose.
    setClosable(true);
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    setIconifiable(true);
    setMaximizable(true);
    setResizable(true);
    setTitle(rsbMsgs.getString("Stage_Controller"));
    setToolTipText(rsbMsgs.getString("Stage_Controller"));
    setDoubleBuffered(true);
    // getResource resolves the icon from the class path root; a missing resource gives a null URL,
    // and ImageIcon(URL) throws on null, so the image files must be on the class path with the
    // classes.
    setFrameIcon(new ImageIcon(getClass().getResource("/media/imgs/petroledge16.gif")));
    // Layer 1 places the frame above frames on a desktop pane's default layer 0.
    setLayer(1);
    setMinimumSize(new Dimension(870, 605));
    setPreferredSize(new Dimension(870, 605));
    // Only the closing callback does anything; the other six are empty.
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

    // stagePanel is a two-column grid: column 0 stacks the config bar in row 0, the map in row 1
    // (the only cell that grows vertically) and the map-only checkbox row in row 4, while column 1
    // holds the tabbed options spanning three rows.
    stagePanel.setMinimumSize(new Dimension(400, 350));
    stagePanel.setPreferredSize(new Dimension(400, 350));
    stagePanel.setLayout(new GridBagLayout());

    configPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(0), rsbMsgs.getString("Stage_Config")));
    // A maximum of Integer.MAX_VALUE on both axes lets the config bar stretch with the frame.
    configPanel.setMaximumSize(new Dimension(2147483647, 2147483647));
    configPanel.setMinimumSize(new Dimension(50, 55));
    configPanel.setPreferredSize(new Dimension(50, 55));
    configPanel.setLayout(new GridBagLayout());

    // Font style 0 is Font.PLAIN, used for every label, combo and button set up with this font
    // below.
    axleLabel.setFont(new Font("Dialog", 0, 12));
    axleLabel.setText(rsbMsgs.getString("Counting_Axle:"));
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    // An ipady of -1 trims one pixel from the label's height inside the 55-pixel config bar.
    gridBagConstraints.ipady = -1;
    gridBagConstraints.insets = new Insets(0, 3, 0, 3);
    configPanel.add(axleLabel, gridBagConstraints);

    stepLabel.setFont(new Font("Dialog", 0, 12));
    stepLabel.setText(rsbMsgs.getString("Step_Size_(mm):"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.ipady = -1;
    gridBagConstraints.insets = new Insets(0, 3, 0, 3);
    configPanel.add(stepLabel, gridBagConstraints);

    // The blank label in column 4 has weight 1.0 and absorbs spare width, pushing the Set button
    // to the right end of the bar.
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    configPanel.add(blankLabel, gridBagConstraints);

    axleComboBox.setFont(new Font("Dialog", 0, 12));
    // The axis choices are the strings "x" and "y", matching DEFAULT_AXLE and what setConfigButton
    // stores as the largest side.
    axleComboBox.setModel(new DefaultComboBoxModel<>(new String[] {"x", "y"}));
    axleComboBox.setMaximumSize(new Dimension(35, 24));
    axleComboBox.setMinimumSize(new Dimension(35, 20));
    axleComboBox.setPreferredSize(new Dimension(35, 24));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    // An ipady of -5 trims the combo below its natural height so it fits the low config bar.
    gridBagConstraints.ipady = -5;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new Insets(0, 0, 0, 3);
    configPanel.add(axleComboBox, gridBagConstraints);

    stepComboBox.setFont(new Font("Dialog", 0, 12));
    stepComboBox.setModel(initStepComboBoxComponent());
    stepComboBox.setMaximumSize(new Dimension(35, 24));
    stepComboBox.setMinimumSize(new Dimension(35, 20));
    stepComboBox.setPreferredSize(new Dimension(35, 24));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.ipady = -5;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new Insets(0, 0, 0, 3);
    configPanel.add(stepComboBox, gridBagConstraints);

    setConfigButton.setFont(new Font("Dialog", 0, 12));
    setConfigButton.setText(rsbMsgs.getString("Set"));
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

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 5;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.insets = new Insets(0, 0, 0, 3);
    configPanel.add(setConfigButton, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.NORTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new Insets(3, 3, 0, 3);
    stagePanel.add(configPanel, gridBagConstraints);

    // The map scroll pane sits in the centre of a BorderLayout so the PictureView built on it
    // later fills the titled box.
    mapPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(0), rsbMsgs.getString("Map")));
    mapPanel.setMinimumSize(new Dimension(50, 49));
    mapPanel.setPreferredSize(new Dimension(50, 50));
    mapPanel.setLayout(new BorderLayout());
    mapPanel.add(mapScrollPane, BorderLayout.CENTER);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.insets = new Insets(3, 3, 0, 3);
    stagePanel.add(mapPanel, gridBagConstraints);

    // This bottom row holds the map-only checkbox at the left, with an empty label taking the
    // remaining width.
    uselessPanel.setMinimumSize(new Dimension(50, 30));
    uselessPanel.setPreferredSize(new Dimension(50, 30));
    uselessPanel.setLayout(new GridBagLayout());

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    uselessPanel.add(uselessLabel2, gridBagConstraints);

    mapCheckBox.setFont(new Font("Dialog", 0, 11));
    mapCheckBox.setText(rsbMsgs.getString("show_only_map"));
    mapCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    mapCheckBox.setMargin(new Insets(0, 0, 0, 0));
    mapCheckBox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        mapCheckBoxActionPerformed(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.SOUTH;
    gridBagConstraints.insets = new Insets(0, 3, 0, 0);
    uselessPanel.add(mapCheckBox, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.SOUTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    stagePanel.add(uselessPanel, gridBagConstraints);

    positionPanel.setLayout(new GridBagLayout());

    // The preferred height of 120 set here is replaced in the constructor by 120 or 60, depending
    // on the version code.
    positioningPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(0), rsbMsgs.getString("Positioning")));
    positioningPanel.setPreferredSize(new Dimension(10, 120));
    positioningPanel.setLayout(new GridBagLayout());

    currentPanel.setMinimumSize(new Dimension(148, 25));
    currentPanel.setPreferredSize(new Dimension(148, 25));
    currentPanel.setLayout(new GridBagLayout());

    currentLabel.setFont(new Font("Dialog", 0, 12));
    currentLabel.setText(rsbMsgs.getString("Current_(X,Y)"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.ipady = -1;
    currentPanel.add(currentLabel, gridBagConstraints);

    // The four current-position fields are read-only: printLineStageWay, moveToPoint and the
    // Return handler write millimetres into the first two, and printLineStageWay writes step
    // values into the last two.
    currentXmmTextField.setEditable(false);
    currentXmmTextField.setFont(new Font("Dialog", 0, 12));
    currentXmmTextField.setMinimumSize(new Dimension(15, 21));
    currentXmmTextField.setPreferredSize(new Dimension(15, 21));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.ipady = -2;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new Insets(0, 5, 0, 2);
    currentPanel.add(currentXmmTextField, gridBagConstraints);

    currentYmmTextField.setEditable(false);
    currentYmmTextField.setFont(new Font("Dialog", 0, 12));
    currentYmmTextField.setMinimumSize(new Dimension(15, 21));
    currentYmmTextField.setPreferredSize(new Dimension(15, 21));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.ipady = -2;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new Insets(0, 2, 0, 2);
    currentPanel.add(currentYmmTextField, gridBagConstraints);

    currentXstepTextField.setEditable(false);
    currentXstepTextField.setFont(new Font("Dialog", 0, 12));
    currentXstepTextField.setMinimumSize(new Dimension(15, 21));
    currentXstepTextField.setPreferredSize(new Dimension(15, 21));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.ipady = -2;
    // The step readouts get half the horizontal weight of the millimetre readouts, so extra width
    // goes mostly to the millimetre fields.
    gridBagConstraints.weightx = 0.5;
    gridBagConstraints.insets = new Insets(0, 2, 0, 2);
    currentPanel.add(currentXstepTextField, gridBagConstraints);

    currentYstepTextField.setEditable(false);
    currentYstepTextField.setFont(new Font("Dialog", 0, 12));
    currentYstepTextField.setMinimumSize(new Dimension(15, 21));
    currentYstepTextField.setPreferredSize(new Dimension(15, 21));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.ipady = -2;
    gridBagConstraints.weightx = 0.5;
    gridBagConstraints.insets = new Insets(0, 2, 0, 0);
    currentPanel.add(currentYstepTextField, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    positioningPanel.add(currentPanel, gridBagConstraints);

    goPanel.setBorder(BorderFactory.createEtchedBorder());
    goPanel.setMinimumSize(new Dimension(175, 60));
    goPanel.setLayout(new GridBagLayout());

    XpixLabel.setFont(new Font("Dialog", 0, 12));
    XpixLabel.setText("X:");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new Insets(0, 3, 0, 0);
    goPanel.add(XpixLabel, gridBagConstraints);

    XstepTextField.setFont(new Font("Dialog", 0, 12));
    XstepTextField.setMinimumSize(new Dimension(15, 21));
    XstepTextField.setPreferredSize(new Dimension(15, 21));
    // Enter in the X field runs setCentimetersX; the key listeners check typing and pasting
    // against the limit getLimit gives this field.
    XstepTextField.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        XstepTextFieldActionPerformed(evt);
      }
    });
    XstepTextField.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent evt) {
        textComponentKeyPressed(evt);
      }
      public void keyTyped(KeyEvent evt) {
        textComponentKeyTyped(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new Insets(0, 3, 0, 3);
    goPanel.add(XstepTextField, gridBagConstraints);

    lblXmm.setFont(new Font("Dialog", 0, 12));
    lblXmm.setText("(mm)");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new Insets(0, 0, 0, 3);
    goPanel.add(lblXmm, gridBagConstraints);

    YpixLabel.setFont(new Font("Dialog", 0, 12));
    YpixLabel.setText("Y:");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new Insets(0, 5, 0, 3);
    goPanel.add(YpixLabel, gridBagConstraints);

    YstepTextField.setFont(new Font("Dialog", 0, 12));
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
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    goPanel.add(YstepTextField, gridBagConstraints);

    lblYmm.setFont(new Font("Dialog", 0, 12));
    lblYmm.setText("(mm)");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new Insets(0, 3, 0, 5);
    goPanel.add(lblYmm, gridBagConstraints);

    goButton.setFont(new Font("Dialog", 0, 12));
    goButton.setText(rsbMsgs.getString("Go"));
    goButton.setMaximumSize(new Dimension(73, 26));
    goButton.setMinimumSize(new Dimension(73, 26));
    goButton.setPreferredSize(new Dimension(73, 26));
    goButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        goButtonActionPerformed(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new Insets(0, 0, 0, 3);
    goPanel.add(goButton, gridBagConstraints);

    // goPanel sits below the current-position row in the positioning box and is hidden by the
    // constructor unless the version code is 11.
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.insets = new Insets(1, 0, 0, 0);
    positioningPanel.add(goPanel, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.NORTH;
    gridBagConstraints.insets = new Insets(3, 3, 0, 3);
    positionPanel.add(positioningPanel, gridBagConstraints);

    // The direction panel is a 3-by-4 grid: arrow buttons fill rows 0 to 2 around Initial Point in
    // the centre, and Return, Free and Complete Way sit in row 3.
    directionPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(0), rsbMsgs.getString("Directions")));
    directionPanel.setMinimumSize(new Dimension(212, 120));
    directionPanel.setPreferredSize(new Dimension(212, 130));
    directionPanel.setLayout(new GridBagLayout());

    // The left column calls the X-forward moves and the right column the X-back moves, in line
    // with the mirrored X used when the path is drawn; the top row moves Y back and the bottom row
    // Y forward.
    forwardXBackYButton.setIcon(new ImageIcon(getClass().getResource("/media/imgs/northwest.gif")));
    forwardXBackYButton.setMaximumSize(new Dimension(50, 25));
    forwardXBackYButton.setMinimumSize(new Dimension(25, 25));
    forwardXBackYButton.setPreferredSize(new Dimension(25, 25));
    forwardXBackYButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        forwardXBackYButtonActionPerformed(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new Insets(0, 0, 1, 1);
    directionPanel.add(forwardXBackYButton, gridBagConstraints);

    backYButton.setIcon(new ImageIcon(getClass().getResource("/media/imgs/north.gif")));
    backYButton.setMaximumSize(new Dimension(50, 25));
    backYButton.setMinimumSize(new Dimension(25, 25));
    backYButton.setPreferredSize(new Dimension(25, 25));
    backYButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        backYButtonActionPerformed(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new Insets(0, 1, 1, 1);
    directionPanel.add(backYButton, gridBagConstraints);

    backXYButton.setIcon(new ImageIcon(getClass().getResource("/media/imgs/northeast.gif")));
    backXYButton.setMaximumSize(new Dimension(50, 25));
    backXYButton.setMinimumSize(new Dimension(25, 25));
    backXYButton.setPreferredSize(new Dimension(25, 25));
    backXYButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        backXYButtonActionPerformed(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new Insets(0, 1, 1, 0);
    directionPanel.add(backXYButton, gridBagConstraints);

    returnButton.setFont(new Font("Dialog", 0, 12));
    returnButton.setText(rsbMsgs.getString("Return"));
    returnButton.setMaximumSize(new Dimension(50, 25));
    returnButton.setMinimumSize(new Dimension(25, 25));
    returnButton.setPreferredSize(new Dimension(25, 25));
    returnButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        returnButtonActionPerformed(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new Insets(1, 1, 3, 1);
    directionPanel.add(returnButton, gridBagConstraints);

    forwardXButton.setIcon(new ImageIcon(getClass().getResource("/media/imgs/west16.gif")));
    forwardXButton.setMaximumSize(new Dimension(50, 25));
    forwardXButton.setMinimumSize(new Dimension(25, 25));
    forwardXButton.setPreferredSize(new Dimension(25, 25));
    forwardXButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        forwardXButtonActionPerformed(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new Insets(1, 0, 1, 1);
    directionPanel.add(forwardXButton, gridBagConstraints);

    initialPointButton.setFont(new Font("Dialog", 0, 12));
    initialPointButton.setText(rsbMsgs.getString("Initial_Point"));
    initialPointButton.setMaximumSize(new Dimension(50, 25));
    initialPointButton.setMinimumSize(new Dimension(25, 25));
    initialPointButton.setPreferredSize(new Dimension(25, 25));
    initialPointButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        initialPointButtonActionPerformed(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new Insets(1, 1, 1, 1);
    directionPanel.add(initialPointButton, gridBagConstraints);

    backXButton.setIcon(new ImageIcon(getClass().getResource("/media/imgs/east.gif")));
    backXButton.setMaximumSize(new Dimension(50, 25));
    backXButton.setMinimumSize(new Dimension(25, 25));
    backXButton.setPreferredSize(new Dimension(25, 25));
    backXButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        backXButtonActionPerformed(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new Insets(1, 1, 1, 0);
    directionPanel.add(backXButton, gridBagConstraints);

    // Free has both an action and a key listener: pressing it while movement is blocked sends
    // focus elsewhere, and while it keeps focus keypad digits drive the stage through
    // freeButtonKeyReleased.
    freeButton.setFont(new Font("Dialog", 0, 12));
    freeButton.setText(rsbMsgs.getString("Free"));
    freeButton.setMaximumSize(new Dimension(50, 25));
    freeButton.setMinimumSize(new Dimension(25, 25));
    freeButton.setPreferredSize(new Dimension(25, 25));
    freeButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        freeButtonActionPerformed(evt);
      }
    });
    freeButton.addKeyListener(new KeyAdapter() {
      public void keyReleased(KeyEvent evt) {
        freeButtonKeyReleased(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new Insets(1, 1, 3, 1);
    directionPanel.add(freeButton, gridBagConstraints);

    forwardXYButton.setIcon(new ImageIcon(getClass().getResource("/media/imgs/southwest.gif")));
    forwardXYButton.setMaximumSize(new Dimension(50, 25));
    forwardXYButton.setMinimumSize(new Dimension(25, 25));
    forwardXYButton.setPreferredSize(new Dimension(25, 25));
    forwardXYButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        forwardXYButtonActionPerformed(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new Insets(1, 0, 1, 1);
    directionPanel.add(forwardXYButton, gridBagConstraints);

    forwardYButton.setIcon(new ImageIcon(getClass().getResource("/media/imgs/south.gif")));
    forwardYButton.setMaximumSize(new Dimension(50, 25));
    forwardYButton.setMinimumSize(new Dimension(25, 25));
    forwardYButton.setPreferredSize(new Dimension(25, 25));
    forwardYButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        forwardYButtonActionPerformed(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new Insets(1, 1, 1, 1);
    directionPanel.add(forwardYButton, gridBagConstraints);

    backXForwardYButton.setIcon(new ImageIcon(getClass().getResource("/media/imgs/southeast.gif")));
    backXForwardYButton.setMaximumSize(new Dimension(50, 25));
    backXForwardYButton.setMinimumSize(new Dimension(25, 25));
    backXForwardYButton.setPreferredSize(new Dimension(25, 25));
    backXForwardYButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        backXForwardYButtonActionPerformed(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new Insets(1, 1, 1, 0);
    directionPanel.add(backXForwardYButton, gridBagConstraints);

    // Complete Way is switched on by COMPOSITIONAL_INITIALIZATION, refresh and the Return handler,
    // and switches itself off after it runs.
    completeWayButton.setFont(new Font("Dialog", 0, 12));
    completeWayButton.setText(rsbMsgs.getString("Complete_Way"));
    completeWayButton.setMargin(new Insets(2, 4, 2, 4));
    completeWayButton.setMaximumSize(new Dimension(50, 25));
    completeWayButton.setMinimumSize(new Dimension(25, 25));
    completeWayButton.setPreferredSize(new Dimension(25, 25));
    completeWayButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        completeWayButtonActionPerformed(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new Insets(1, 1, 3, 0);
    directionPanel.add(completeWayButton, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.NORTH;
    gridBagConstraints.insets = new Insets(3, 3, 0, 3);
    positionPanel.add(directionPanel, gridBagConstraints);

    // The display settings box holds two rows: loading or removing the thin picture, and
    // recolouring the rows printed last.
    newDisplayPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(0), rsbMsgs.getString("Display_Settings")));
    newDisplayPanel.setLayout(new GridBagLayout());

    thinImagePanel.setBorder(BorderFactory.createEtchedBorder());
    thinImagePanel.setLayout(new GridBagLayout());

    thinImageLabelIxtedor.setText(rsbMsgs.getString("Load/Remove_thin_picture"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.insets = new Insets(0, 3, 0, 0);
    thinImagePanel.add(thinImageLabelIxtedor, gridBagConstraints);

    loadImageButtonIxtedor.setText(rsbMsgs.getString("Load"));
    loadImageButtonIxtedor.setMargin(new Insets(2, 2, 2, 2));
    loadImageButtonIxtedor.setMaximumSize(new Dimension(73, 26));
    loadImageButtonIxtedor.setMinimumSize(new Dimension(73, 26));
    loadImageButtonIxtedor.setPreferredSize(new Dimension(73, 26));
    loadImageButtonIxtedor.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        loadImageButtonIxtedorActionPerformed(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    thinImagePanel.add(loadImageButtonIxtedor, gridBagConstraints);

    removeImageButtonIxtedor.setText(rsbMsgs.getString("Remove"));
    removeImageButtonIxtedor.setMargin(new Insets(2, 2, 2, 2));
    removeImageButtonIxtedor.setMaximumSize(new Dimension(73, 26));
    removeImageButtonIxtedor.setMinimumSize(new Dimension(73, 26));
    removeImageButtonIxtedor.setPreferredSize(new Dimension(73, 26));
    removeImageButtonIxtedor.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        removeImageButtonIxtedorActionPerformed(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new Insets(3, 0, 3, 3);
    thinImagePanel.add(removeImageButtonIxtedor, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.insets = new Insets(0, 3, 0, 3);
    newDisplayPanel.add(thinImagePanel, gridBagConstraints);

    pointColorPanel.setBorder(BorderFactory.createEtchedBorder());
    pointColorPanel.setLayout(new GridBagLayout());

    pointColorLabelIxtedor.setText(rsbMsgs.getString("Change_color_of_the_printed_points"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.insets = new Insets(0, 3, 0, 0);
    pointColorPanel.add(pointColorLabelIxtedor, gridBagConstraints);

    changeColorButtonIxtedor.setText(rsbMsgs.getString("Color"));
    changeColorButtonIxtedor.setMargin(new Insets(2, 2, 2, 2));
    changeColorButtonIxtedor.setMaximumSize(new Dimension(73, 26));
    changeColorButtonIxtedor.setMinimumSize(new Dimension(73, 26));
    changeColorButtonIxtedor.setPreferredSize(new Dimension(73, 26));
    changeColorButtonIxtedor.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        changeColorButtonIxtedorActionPerformed(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new Insets(3, 0, 3, 3);
    pointColorPanel.add(changeColorButtonIxtedor, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.insets = new Insets(3, 3, 0, 3);
    newDisplayPanel.add(pointColorPanel, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.NORTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.insets = new Insets(3, 3, 0, 3);
    positionPanel.add(newDisplayPanel, gridBagConstraints);

    // Tab index 0 is Stage Options; refresh selects this index to bring it back to the front.
    stageOptionsTabbedPane.addTab(rsbMsgs.getString("Stage_Options"), positionPanel);

    // The constructor adds photosGUI into this panel once it has been built.
    imagePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(0), rsbMsgs.getString("Image_Options")));
    imagePanel.setMinimumSize(new Dimension(365, 26));
    imagePanel.setPreferredSize(new Dimension(365, 26));
    imagePanel.setLayout(new GridBagLayout());
    stageOptionsTabbedPane.addTab(rsbMsgs.getString("Image_Options"), imagePanel);

    observationsPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(0), rsbMsgs.getString("Observations")));
    observationsPanel.setLayout(new GridBagLayout());

    obsTextArea.setFont(new Font("Dialog", 0, 12));
    obsTextArea.setLineWrap(true);
    // Eight rows give the observation area its preferred height, and word wrapping keeps long
    // observations within the panel width.
    obsTextArea.setRows(8);
    obsTextArea.setWrapStyleWord(true);
    // Observation keystrokes and pastes are checked against the limit getLimit returns for
    // obsTextArea.
    obsTextArea.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent evt) {
        obsTextAreaKeyPressed(evt);
      }
      public void keyTyped(KeyEvent evt) {
        obsTextAreaKeyTyped(evt);
      }
    });
    observationsScrollPane.setViewportView(obsTextArea);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.insets = new Insets(0, 0, 3, 0);
    observationsPanel.add(observationsScrollPane, gridBagConstraints);

    saveObsButton.setText(rsbMsgs.getString("Save"));
    saveObsButton.setMaximumSize(new Dimension(73, 26));
    saveObsButton.setMinimumSize(new Dimension(73, 26));
    saveObsButton.setPreferredSize(new Dimension(73, 26));
    saveObsButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        saveObsButtonActionPerformed(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    observationsPanel.add(saveObsButton, gridBagConstraints);

    stageOptionsTabbedPane.addTab(rsbMsgs.getString("Observations"), observationsPanel);

    // gridheight 3 lets the tabbed pane run beside the config, map and lower rows; with no weight
    // its width stays at its preferred size while the map column takes any resizing.
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridheight = 3;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(3, 0, 3, 3);
    stagePanel.add(stageOptionsTabbedPane, gridBagConstraints);

    getContentPane().add(stagePanel, BorderLayout.CENTER);

    // pack sizes the frame to the 870 by 605 preferred size set on it above.
    pack();
  }// </editor-fold>//GEN-END:initComponents

    /**
     * Asks for confirmation first; Cancel or closing the dialog leaves the picture, view and flags
     * unchanged.
     */
    private void removeImageButtonIxtedorActionPerformed(ActionEvent evt) {//GEN-FIRST:event_removeImageButtonIxtedorActionPerformed

        int option = JOptionPane.showConfirmDialog(this,
                rsbMsgs.getString("confirm_remove_image"),
                rsbMsgs.getString("Petroledge_-_Stage_Controller"),
                JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.WARNING_MESSAGE);

        if(option == JOptionPane.OK_OPTION){

            try {
                // The stored picture is removed before the view is touched, so a failure returns
                // early and the displayed image and thinPictureLoaded stay as they were.
                controllerPicture.removeThinPicture(stdDescription);
            } catch (GenericException ex) {

                // Is it a web server problem?
                if( WSProcessException.isWebServiceException(ex)){
                    JOptionPane.showMessageDialog(frmParent, rsbMsgs.getString("WebService_Error"), rsbMsgs.getString("Error"), JOptionPane.ERROR_MESSAGE);
                    ex.printStackTrace();
                } else {
                    WSProcessException.process(sessionID, ex, (JFrame)frmParent, rsbMsgs.getString("Error_removing_image"));
                }//else
                
                return;
            } catch (SessionException ex) {
                ExceptionHandler.process(ex, null, ex.getMessage());
                return;
            }//try catch  

            // With the background cleared, the path is redrawn through repaintCompleteWay, which
            // draws only when described points exist and verifyStage allows it.
            pnlView.setPicture(null);
            repaintCompleteWay();
            thinPictureLoaded = false;
            // No picture remains, so Remove is switched off until a new one is loaded.
            removeImageButtonIxtedor.setEnabled(thinPictureLoaded);
        }//if
}//GEN-LAST:event_removeImageButtonIxtedorActionPerformed

    private void changeColorButtonIxtedorActionPerformed(ActionEvent evt) {//GEN-FIRST:event_changeColorButtonIxtedorActionPerformed
        // Recolouring applies to the rows printed last by printConstituentPoints; before any print
        // the user gets an information message instead of the chooser.
        if(lastPrintedRows != null){
            Color color = null;
            // The chooser is owned by the window holding this frame's parent, found through
            // getWindowAncestor; the cast expects that window to be a JFrame.
            ColorChooser c = new ColorChooser((JFrame)(SwingUtilities.getWindowAncestor(getParent())));
            c.setVisible(true);
            if(c.isOk()){
                //Selected color
                color = c.getSelectedColor();
                //Changes all selected rows
                for(int i=0;i<lastPrintedRows.length;i++){
                    // Each row's colour is changed in CompositionalMapHelper first, so the reprint
                    // below picks it up through getTableItemColor.
                    CompositionalMapHelper.changeTableItemColor(lastPrintedRows[i], color);
                }//for i
                
                //reprinting
                printConstituentPoints(lastPrintedRows);
            }//if
        }else{
            JOptionPane.showMessageDialog(this, rsbMsgs.getString("There_are_no_selected_points"),
                    rsbMsgs.getString("Petroledge_-_Stage_Controller"),
                    JOptionPane.INFORMATION_MESSAGE);
        }//else
}//GEN-LAST:event_changeColorButtonIxtedorActionPerformed

    private void loadImageButtonIxtedorActionPerformed(ActionEvent evt) {//GEN-FIRST:event_loadImageButtonIxtedorActionPerformed
        //Choose the import path
        final InteligentFileChooser fcImport = new InteligentFileChooser();
        // The chooser takes one image file only: the image filter replaces the accept-all filter,
        // files only are selectable, and a preview accessory shows the file under the cursor.
        fcImport.addChoosableFileFilter(new ImageFilter());
        fcImport.setAcceptAllFileFilterUsed(false);
        fcImport.setFileView(new ImageFileView());
        fcImport.setAccessory(new ImagePreview(fcImport));
        fcImport.setMultiSelectionEnabled(false);
        fcImport.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fcImport.setSelectedFiles(null);
        int returnVal = fcImport.showDialog(this, rsbMsgs.getString("Import"));
        
        //check the return value
        if(returnVal == JFileChooser.APPROVE_OPTION){
            final File imageFile = fcImport.getSelectedFile();
            try {
                // The picture is stored through the picture controller first; only when that
                // succeeds is it shown from its local path, the path redrawn over it, and Remove
                // enabled.
                controllerPicture.addThinPicture(stdDescription, imageFile);
                pnlView.setPicture(new ImageIconIxtedor(imageFile.getPath()));
                repaintCompleteWay();
                thinPictureLoaded = true;
                removeImageButtonIxtedor.setEnabled(thinPictureLoaded);
            } catch (SessionException ex) {
                ExceptionHandler.process(ex, null, ex.getMessage());
            } catch (GenericException ex) {
                ExceptionHandler.process(ex, null, ex.getMessage());
            }//try/catch
        }//if
        // The selection is cleared after each use, whether the dialog was approved or not.
        fcImport.setSelectedFile(null);
    }//GEN-LAST:event_loadImageButtonIxtedorActionPerformed

    private void saveObsButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_saveObsButtonActionPerformed
        // Copies the observation text into the selected point and saves it. This needs
        // currentThinPoint, and the POINT_SELECTED state is what enables this button. On a save
        // error the text stays set on the point in memory and the error is reported.
        currentThinPoint.setObservation(obsTextArea.getText());
        try {
            controllerDataStage.updateThinPoint(currentThinPoint);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null, ex.getMessage());
        } catch (SessionException ex) {
            ExceptionHandler.process(ex, null, ex.getMessage());
        }//try catch        
}//GEN-LAST:event_saveObsButtonActionPerformed

    /**
     * Paste keystrokes are checked with the observation limit that getLimit returns for this area.
     */
    private void obsTextAreaKeyPressed(KeyEvent evt) {//GEN-FIRST:event_obsTextAreaKeyPressed
        //Checks for validity of the paste operation
        JTextFieldHelper.checkClipboardValid(evt, null, getToolkit(),
                getLimit((JTextComponent)evt.getSource()));
}//GEN-LAST:event_obsTextAreaKeyPressed

    /**
     * Each typed character is checked against the observation limit from getLimit.
     */
    private void obsTextAreaKeyTyped(KeyEvent evt) {//GEN-FIRST:event_obsTextAreaKeyTyped
        JTextFieldHelper.checkQuotingLimit(evt, null,
                getLimit((JTextComponent)evt.getSource()));
}//GEN-LAST:event_obsTextAreaKeyTyped

    /**
     * Character limits per field: the go-to X and Y fields allow 6 (TEXT_FIELD_LIMIT), the
     * observations area allows 2000 (MAX_OBS_SIZE), and any other component allows 1.
     */
    private int getLimit(JTextComponent field) {
        // Components are matched by reference, so only these exact field instances get their
        // limits; any other source falls back to 1.
        if (field == XstepTextField)
            return IDataBase.TEXT_FIELD_LIMIT;
        else if (field == YstepTextField)
            return IDataBase.TEXT_FIELD_LIMIT;
        else if (field == obsTextArea)
            return IDataBase.MAX_OBS_SIZE;
        else
            return 1;
    }
    
        /**
         * A new NumberValidator is built from every typed key event and kept in
         * inOnlyNumbersObject before the length check runs.
         */
        private void textComponentKeyTyped(KeyEvent evt) {//GEN-FIRST:event_textComponentKeyTyped
        //Limits digitation to acceptable conditions
        inOnlyNumbersObject = new NumberValidator(evt);
        
        //Calls method to check limit of used characters
        JTextFieldHelper.checkQuotingLimit(evt,null,
                getLimit((JTextComponent)evt.getSource()));
    }//GEN-LAST:event_textComponentKeyTyped

    /**
     * Both go-to fields share these key handlers; getLimit tells them apart by the event source.
     */
    private void textComponentKeyPressed(KeyEvent evt) {//GEN-FIRST:event_textComponentKeyPressed
        //Checks for validity of the paste operation
        JTextFieldHelper.checkClipboardValid(evt,null,getToolkit(),
                getLimit((JTextComponent)evt.getSource()));
    }//GEN-LAST:event_textComponentKeyPressed

    /**
     * Closing only disposes the frame; stage state and unsaved data are left as they are.
     */
    private void formInternalFrameClosing(InternalFrameEvent evt) {//GEN-FIRST:event_formInternalFrameClosing

        //close
        close();
}//GEN-LAST:event_formInternalFrameClosing

    /**
     * Every arrow handler follows this pattern: verifyBeforeMovementAction may refuse with its own
     * dialog, then a wait cursor appears, validateArrowsMovement may veto, and the move runs. The
     * finally block restores the default cursor even after a warning.
     */
    private void forwardXBackYButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_forwardXBackYButtonActionPerformed
        //Verify before movement for specific permissions, and move X forward and Y back steps
        //accordingly
        if(verifyBeforeMovementAction()){
            try{
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                validateArrowsMovement();
                controllerMechanicalStage.moveXForwardYBack();
            }catch(Exception e){
                // Only exceptions with a non-empty message are shown; equalsIgnoreCase(null)
                // returns false, so a null message passes the first test and is then filtered out
                // by the null check.
                if(!"".equalsIgnoreCase(e.getMessage()) && e.getMessage()!=null){
                    JOptionPane.showMessageDialog(this,
                        e.getMessage(),
                        rsbMsgs.getString("Warning"),
                        JOptionPane.WARNING_MESSAGE);
                }//if
            }finally{
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }//try/catch

        }//if
}//GEN-LAST:event_forwardXBackYButtonActionPerformed
    
    /**
     * With version code 11, arrows move the stage only while it sits at the last quantified point;
     * for any other version this never throws.
     */
    private void validateArrowsMovement() throws Exception{
        if(StageConfig.getInstance().getVersion().getVersionCode() == 11 &&
                !isLastQuantifiedPoint()){
            throw new Exception(rsbMsgs.getString("Move_stage_next_quantified_point"));
        }//if
    }//validateArrowsMovement

    /**
     * Commits the axis and step choices: the axis goes into compositionalPoints, the step goes to
     * both the stage controller and compositionalPoints, and then the config controls lock and the
     * movement controls open. A step must be selected, so initializeCommunication must have filled
     * the list.
     */
    private void setConfigButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_setConfigButtonActionPerformed
        
        //Setting the direction of count
        compositionalPoints.setLargestSide(axleComboBox.getSelectedItem().toString());
        
        //Setting the step
        final Float step = Float.valueOf(stepComboBox.getSelectedItem().toString());
        // Float.valueOf parses the combo string, e.g. "0.5" gives 0.5f, the same value later
        // compared with 0.5 to choose big or small points.
        controllerMechanicalStage.setSoftwareStep(step);
        compositionalPoints.setStepSize(step);
        
        setStageGUIStatus(COMPOSITIONAL_INITIALIZATION);
        
}//GEN-LAST:event_setConfigButtonActionPerformed

    /**
     * Enter in the X go-to field runs setCentimetersX; the Y field does the same with
     * setCentimetersY.
     */
    private void XstepTextFieldActionPerformed(ActionEvent evt) {//GEN-FIRST:event_XstepTextFieldActionPerformed
        setCentimetersX();
}//GEN-LAST:event_XstepTextFieldActionPerformed

    private void YstepTextFieldActionPerformed(ActionEvent evt) {//GEN-FIRST:event_YstepTextFieldActionPerformed
        setCentimetersY();
}//GEN-LAST:event_YstepTextFieldActionPerformed

    /**
     * Moves to typed millimetre coordinates: both fields must be filled, values are range-checked,
     * snapped to the step grid, written back and converted at 10000 units per millimetre. E.g.
     * 12.34 mm with a first step entry of 0.1 snaps to 12.3 and moves to 123000 units.
     */
    private void goButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_goButtonActionPerformed
        if(verifyBeforeMovementAction()){
            
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            
            double x=0;
            double y=0;
            
            // If either field is blank nothing moves and only the cursor is reset.
            if(XstepTextField.getText().trim().length()> 0 && YstepTextField.getText().trim().length() > 0){
                
                //Verify if values are correct
                x = StringHelper.stringToDouble(XstepTextField.getText());
                y = StringHelper.stringToDouble(YstepTextField.getText());
                
                try{
                    // An out-of-range value shows a warning with the localized limit, resets the
                    // cursor and returns without moving.
                    validateGoValues(x, y);

                    //Adjust values according to resolution and limits
                    x = this.correctCoordinate(x, 0, transformStageUnitToMillimeters(controllerMechanicalStage.getMaximalX()));
                    y = this.correctCoordinate(y, 0, transformStageUnitToMillimeters(controllerMechanicalStage.getMaximalY()));
                    
                    //setting values on text fields (corrected)
                    XstepTextField.setText(String.valueOf(x));
                    YstepTextField.setText(String.valueOf(y));
                }catch(Exception e){
                    JOptionPane.showMessageDialog(this,
                        e.getMessage(),
                        rsbMsgs.getString("Warning"),
                        JOptionPane.WARNING_MESSAGE);
                    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    return;
                }//try/catch

                //Moves to the desired point
                moveToPoint(transformMillimetersToStageUnit(x), transformMillimetersToStageUnit(y));
            }//if
             
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            
        }//if
}//GEN-LAST:event_goButtonActionPerformed
    
    /**
     * Verify if the coordinates specified by the user are correct one
     * @param x desired x value
     * @param y desired y value
     * @throws Exception Error messages
     */
    private void validateGoValues(double x, double y) throws Exception{
        // Negative values on either axis are rejected first, with 0.0 put into the message's
        // placeholder as the lowest allowed value.
        if(x<0 || y<0){
            String msg = rsbMsgs.getString("Coordinates_Higher_Value");
            msg = msg.replace("%1", "0.0");
            throw new Exception(msg);
        }//if
        
        // The maximal positions are converted from stage units, e.g. 400000 units gives 40.0 mm.
        double maxX = transformStageUnitToMillimeters(controllerMechanicalStage.getMaximalX());
        double maxY = transformStageUnitToMillimeters(controllerMechanicalStage.getMaximalY());
        
        // X is checked before Y, so when both exceed their limits only the X message is thrown.
        if(x > maxX){
            String msg = rsbMsgs.getString("Coordinate_Lower_Value");
            msg = msg.replace("%1", "X");
            msg = msg.replace("%2", String.valueOf(maxX));
            throw new Exception(msg);
        }else if(y > maxY){
            String msg = rsbMsgs.getString("Coordinate_Lower_Value");
            msg = msg.replace("%1", "Y");
            msg = msg.replace("%2", String.valueOf(maxY));
            throw new Exception(msg);
        }//if
    }//validateGoValues
    
    /**
     * Check a coordinate value to fit values that the mechanical motor can reach.
     * @param coord Desired value for coordinate
     * @param minimalValue Minimal possible value.
     * @param maximalValue Maximal possible value. (Component lenght)
     * @return Adjusted value
     */
    private double correctCoordinate(double coord, double minimalValue, double maximalValue){
        
        // The first entry of the controller's step list is taken as the grid size; it is parsed
        // from its string, so that entry must be numeric.
        double minimalStep = Double.parseDouble(
                controllerMechanicalStage.getStepList()[0] // Minimal step
                );
        
        //Special case when value is lower than minimal step
        if(coord < minimalStep && coord != 0){
            // Any nonzero value below one step rounds up to one step, e.g. 0.05 with step 0.1
            // gives 0.1; an input of 0 skips this and comes back as 0 at the end.
            return minimalStep;
        }//if
        
        // The remainder is rounded to four decimals to absorb floating error: 12.34 % 0.1 comes
        // out slightly under 0.04 in double arithmetic and becomes 0.04 here.
        BigDecimal bigDecAux = new BigDecimal(coord % minimalStep);
        bigDecAux = bigDecAux.setScale(4, BigDecimal.ROUND_HALF_EVEN);
        //if it is not in the limit it is necessary to approximate
        if(bigDecAux.doubleValue()!= 0 && bigDecAux.doubleValue() != minimalStep){
            //In case lower proximity for possible value
            double lowerPossibleValue = coord - bigDecAux.doubleValue();
            //trimming value
            lowerPossibleValue = new BigDecimal(lowerPossibleValue).setScale(4, BigDecimal.ROUND_HALF_EVEN).doubleValue();

            //In case higher proximity for possible value
            double higherPossibleValue = 
                    ((int)(coord / minimalStep) + 1) // integer part of desired value + 1.    
                    * minimalStep;                 // will yield the immediately higher possible value
            //triming value
            higherPossibleValue = new BigDecimal(higherPossibleValue).setScale(4, BigDecimal.ROUND_HALF_EVEN).doubleValue();
            
            // Continuing 12.34 with step 0.1: lower is 12.34 - 0.04 = 12.3 and higher is (123 + 1)
            // * 0.1 = 12.4. The distances are 0.04 and 0.06, so the lower value wins; a tie also
            // picks the lower one because of <=.
            if((coord - lowerPossibleValue) <= (higherPossibleValue - coord)){
                
                // A candidate outside [minimalValue, maximalValue] is clamped to the nearer bound
                // instead of being returned.
                if(lowerPossibleValue <= maximalValue && lowerPossibleValue >= minimalValue){
                    return lowerPossibleValue;
                }else if(lowerPossibleValue>maximalValue){
                    return maximalValue;
                }else if(lowerPossibleValue<minimalValue){
                    return minimalValue;
                }//else if
                
            }//if
            
            if((coord - lowerPossibleValue) > (higherPossibleValue - coord)){
                
                if(higherPossibleValue<=maximalValue && higherPossibleValue >= minimalValue){
                    return higherPossibleValue;
                }else if(higherPossibleValue>maximalValue){
                    return maximalValue;
                }else if(higherPossibleValue<minimalValue){
                    return minimalValue;
                }//else if
                
            }//if
            
        }//if
        // Values already on the grid, whose rounded remainder is 0 or exactly one step, come back
        // unchanged.
        return coord;
    }//correctCoordinate    
    
    /**
     * Moves the stage to the desired point and updates all interface elements accordingly.
     * Also checks if this point is already described and refreshes the point description data.
     * 
     */
    public void moveToPoint(int x, int y){
        // Moves X and then Y to absolute positions in stage units, then hit-tests the target so a
        // stored point there becomes the selection and fills the observation and photo controls.
        controllerMechanicalStage.moveXCoordinatedDefined(x);
        controllerMechanicalStage.moveYCoordinatedDefined(y);
        
        //Contain point selected
        containPoint(x, y);
        
        // The target is recorded as the position to describe; isLastQuantifiedPoint later compares
        // this recorded value with the last point whose X is mirrored as maximal X minus X.
        controllerMechanicalStage.setPtPositionToDescribe(new Point(x,y));

        // ::::::::::::::::::::::::::: //
        //        Update GUI
        // ::::::::::::::::::::::::::: //
        currentXmmTextField.setText(Double.toString(transformStageUnitToMillimeters(x)) + " " + MILIMETER);
        // Only the millimetre readouts change here; the step readouts are written only by
        // printLineStageWay.
        currentYmmTextField.setText(Double.toString(transformStageUnitToMillimeters(y)) + " " + MILIMETER);
    }//moveToPoint

    /**
     * Checks if stage is pointing to last quantified point.
     * @return Is in last quantified point ?
     */
    public boolean isLastQuantifiedPoint(){

        // Only the integrated version requires the position check
        if(StageConfig.getInstance().getVersion().getVersionCode() != 11){
            return true;
        }//if

        // ::::::::::::::::::::::::::::::::::::::::::::::::::
        //   First position (Object out of field, no point)
        // ::::::::::::::::::::::::::::::::::::::::::::::::::
        if(controllerMechanicalStage.getCompositionalPoints().getPointDescription().size() == 0 ){
            // With no described points, the check passes when no position has been recorded yet or
            // when the recorded one is (maximal X, 0), the position the Return handler records
            // after restartStage.
            if( (controllerMechanicalStage.getPtPositionToDescribe()!= null 
                && controllerMechanicalStage.getPtPositionToDescribe().getX()==controllerMechanicalStage.getMaximalX() 
                && controllerMechanicalStage.getPtPositionToDescribe().getY()==0)
                    
                || (controllerMechanicalStage.getPtPositionToDescribe() == null) ){
                return true;
            }//if
        // ::::::::::::::::::::::::::::::::::::::::::::::::::::::
        //    Afterwards (Is in last point, but still no-point)
        // ::::::::::::::::::::::::::::::::::::::::::::::::::::::
        }else{
            //Verify opposite point that is described in stage points
            if(controllerMechanicalStage.getPtPositionToDescribe()!=null && 
                controllerMechanicalStage.getCompositionalPoints().getPointDescription().size()>0 &&
                controllerMechanicalStage.getPtPositionToDescribe().getX()==
                    (controllerMechanicalStage.getMaximalX() - 
                        controllerMechanicalStage.getCompositionalPoints().getLastPoint().getIntX()) &&
                controllerMechanicalStage.getPtPositionToDescribe().getY()==
                    controllerMechanicalStage.getCompositionalPoints().getLastPoint().getIntY()){
                    

                // With points, the recorded position must equal the last point with X mirrored:
                // for a maximal X of 400000 and a last point at (150000, 20000), the stage must be
                // recorded at (250000, 20000).
                return true;
            }//if

        }//if

        return false;
    }//isLastQuantifiedPoint
    
    /**
     * Moves through the complete descibed way of Stage
     * @param evt
     */
    private void completeWayButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_completeWayButtonActionPerformed
        // Walks the stored path again, but only when point X data exist. Afterwards the stage is
        // recorded at the mirrored last point, and bolCompleteWayMoved lifts the block that
        // verifyStage places on movement.
        boolean bolMoveAutomatic=false;

        //Verify if there stage points available
        if(compositionalPoints.getPointDescriptionX()!=null){

            int i = JOptionPane.showConfirmDialog(this, 
                    rsbMsgs.getString("Would_you_like_to_walk_step_by_step"), 
                    rsbMsgs.getString("Petroledge_-_Stage_Controller"),                        
                    JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null);

                // Yes walks step by step and keeps bolMoveAutomatic false, No makes it true for an
                // automatic walk, and Cancel or closing the dialog returns before anything moves.
                if (i == JOptionPane.YES_OPTION) {
                    bolMoveAutomatic = false;
                }else if (i == JOptionPane.NO_OPTION) {
                    bolMoveAutomatic = true;
                }else {
                    return;
                }//if

            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));              

            //moves complete way and prints last points
            controllerMechanicalStage.restartStage();
            
            // restartStage runs just before this, so the walk begins from the initial position.
            controllerMechanicalStage.moveCompleteWay(bolMoveAutomatic);
            
            // The recorded position becomes the last point with X mirrored, which
            // isLastQuantifiedPoint accepts, so counting can resume right after the walk.
            controllerMechanicalStage.setPtPositionToDescribe(
                    new Point(controllerMechanicalStage.getMaximalX() - compositionalPoints.getLastPoint().getIntX(),
                    compositionalPoints.getLastPoint().getIntY()));

            //Blocks initial point button on complete way moved
            if(bolPoint)
                initialPointButton.setEnabled(false);

            repaint();
            bolCompleteWayMoved = true;

            //Update a moved rows
            if(lastPrintedRows != null){
                // Rows highlighted before the walk are printed again so their colours survive the
                // redraw.
                printConstituentPoints(lastPrintedRows);
            }//if

            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            bolCompleteWayMoved=true;
        }//if

        // The button disables itself whether a path existed or not; Return, refresh and
        // COMPOSITIONAL_INITIALIZATION enable it again.
        completeWayButton.setEnabled(false);

    }//GEN-LAST:event_completeWayButtonActionPerformed

    /**
     * Moves stage according to number pressed.
     * @param evt key released
     */
    private void freeButtonKeyReleased(KeyEvent evt) {//GEN-FIRST:event_freeButtonKeyReleased
        final char keyChar = evt.getKeyChar();
        // The key layout matches the arrow icons: 7, 8 and 9 are the top row, 4 and 6 move
        // sideways, and 1, 2 and 3 are the bottom row. 5 and every other key is consumed. These
        // keys pass verifyBeforeMovementAction first but skip the wait cursor. They reach the
        // stage only while freeButton has focus.
        if("12346789".indexOf(keyChar) >= 0 && !verifyBeforeMovementAction()){
            return;
        }//if
        switch(keyChar){
            case '1':
                // Each case runs the arrow rule before moving, so with version code 11 a key
                // pressed away from the last quantified point only shows the warning.
                try{
                    validateArrowsMovement();
                    controllerMechanicalStage.moveXYForward();                                        
                }catch(Exception e){
                    if(!"".equalsIgnoreCase(e.getMessage()) && e.getMessage()!=null){
                        JOptionPane.showMessageDialog(this,
                            e.getMessage(),
                            rsbMsgs.getString("Warning"),
                            JOptionPane.WARNING_MESSAGE);
                    }//if
                }//try/catch
                break;
            case '2':
                try{
                    validateArrowsMovement();
                    controllerMechanicalStage.moveYForward();
                }catch(Exception e){
                    if(!"".equalsIgnoreCase(e.getMessage()) && e.getMessage()!=null){
                        JOptionPane.showMessageDialog(this,
                            e.getMessage(),
                            rsbMsgs.getString("Warning"),
                            JOptionPane.WARNING_MESSAGE);
                    }//if
                }//try/catch
                break;
            case '3':
                try{
                    validateArrowsMovement();
                    controllerMechanicalStage.moveXBackYForward();
                }catch(Exception e){
                    if(!"".equalsIgnoreCase(e.getMessage()) && e.getMessage()!=null){
                        JOptionPane.showMessageDialog(this,
                            e.getMessage(),
                            rsbMsgs.getString("Warning"),
                            JOptionPane.WARNING_MESSAGE);
                    }//if
                }//try/catch
                break;
            case '4':
                try{
                    validateArrowsMovement();
                    controllerMechanicalStage.moveXForward();
                }catch(Exception e){
                    if(!"".equalsIgnoreCase(e.getMessage()) && e.getMessage()!=null){
                        JOptionPane.showMessageDialog(this,
                            e.getMessage(),
                            rsbMsgs.getString("Warning"),
                            JOptionPane.WARNING_MESSAGE);
                    }//if
                }//try/catch
                break;
            case '6':
                try{
                    validateArrowsMovement();
                    controllerMechanicalStage.moveXBack();
                }catch(Exception e){
                    if(!"".equalsIgnoreCase(e.getMessage()) && e.getMessage()!=null){
                        JOptionPane.showMessageDialog(this,
                            e.getMessage(),
                            rsbMsgs.getString("Warning"),
                            JOptionPane.WARNING_MESSAGE);
                    }//if
                }//try/catch
                break;
            case '7':
                try{
                    validateArrowsMovement();
                    controllerMechanicalStage.moveXForwardYBack();
                }catch(Exception e){
                    if(!"".equalsIgnoreCase(e.getMessage()) && e.getMessage()!=null){
                        JOptionPane.showMessageDialog(this,
                            e.getMessage(),
                            rsbMsgs.getString("Warning"),
                            JOptionPane.WARNING_MESSAGE);
                    }//if
                }//try/catch
                break;
            case '8':
                try{
                    validateArrowsMovement();
                    controllerMechanicalStage.moveYBack();
                }catch(Exception e){
                    if(!"".equalsIgnoreCase(e.getMessage()) && e.getMessage()!=null){
                        JOptionPane.showMessageDialog(this,
                            e.getMessage(),
                            rsbMsgs.getString("Warning"),
                            JOptionPane.WARNING_MESSAGE);
                    }//if
                }//try/catch
                break;
            case '9':
                try{
                    validateArrowsMovement();
                    controllerMechanicalStage.moveXYBack();
                }catch(Exception e){
                    if(!"".equalsIgnoreCase(e.getMessage()) && e.getMessage()!=null){
                        JOptionPane.showMessageDialog(this,
                            e.getMessage(),
                            rsbMsgs.getString("Warning"),
                            JOptionPane.WARNING_MESSAGE);
                    }//if
                }//try/catch
                break;        
            default:
                evt.consume();
                break;
         }
    }//GEN-LAST:event_freeButtonKeyReleased

    /**
     * Return to complete way initial point.
     * @param evt
     */
    private void returnButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_returnButtonActionPerformed
        
        // Sends the stage back with restartStage and records (maximal X, 0) as the position to
        // describe, the value that the empty-path case of isLastQuantifiedPoint accepts; the
        // readouts then show the maximal X and 0.0 mm.
        if (verifyBeforeMovementAction()) {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            // Move to the initial position
            controllerMechanicalStage.restartStage();
            controllerMechanicalStage.setPtPositionToDescribe(
                    new Point(controllerMechanicalStage.getMaximalX(), 0));

            // Update GUI
            currentXmmTextField.setText(Double.toString(transformStageUnitToMillimeters( 
                    controllerMechanicalStage.getMaximalX()))  + " " + MILIMETER);
            currentYmmTextField.setText(Double.toString(transformStageUnitToMillimeters( 
                    0))  + " " + MILIMETER);

            completeWayButton.setEnabled(true);

            // Only with version code 10 does Return clear bolCompleteWayMoved, so when points were
            // loaded movement is blocked again until another complete walk; with other versions
            // the block stays lifted.
            if(StageConfig.getInstance().getVersion().getVersionCode() == 10){
                bolCompleteWayMoved = false;
            }//if

            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }//if
    }//GEN-LAST:event_returnButtonActionPerformed

    /**
     * Setting the first point passes the same movement gate as the arrows before setFirstPoint
     * checks the position.
     */
    private void initialPointButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_initialPointButtonActionPerformed
        if (verifyBeforeMovementAction()) {
            setFirstPoint();
        }//if
    }//GEN-LAST:event_initialPointButtonActionPerformed

    private void backXForwardYButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_backXForwardYButtonActionPerformed
        //Verify before move
        if(verifyBeforeMovementAction()){
            //Moves stage
            try{
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                validateArrowsMovement();
                // The same move as keypad key 3 in freeButtonKeyReleased.
                controllerMechanicalStage.moveXBackYForward();
            }catch(Exception e){
                if(!"".equalsIgnoreCase(e.getMessage()) && e.getMessage()!=null){
                    JOptionPane.showMessageDialog(this,
                        e.getMessage(),
                        rsbMsgs.getString("Warning"),
                        JOptionPane.WARNING_MESSAGE);
                }//if
            }finally{                
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }//try/catch            

        }//if
    }//GEN-LAST:event_backXForwardYButtonActionPerformed

    private void forwardYButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_forwardYButtonActionPerformed
        if(verifyBeforeMovementAction()){
            try{
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                validateArrowsMovement();
                // The same move as keypad key 2 in freeButtonKeyReleased.
                controllerMechanicalStage.moveYForward();
            }catch(Exception e){
                if(!"".equalsIgnoreCase(e.getMessage()) && e.getMessage()!=null){
                    JOptionPane.showMessageDialog(this,
                        e.getMessage(),
                        rsbMsgs.getString("Warning"),
                        JOptionPane.WARNING_MESSAGE);
                }//if
            }finally{
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }//try/catch
        }//if
    }//GEN-LAST:event_forwardYButtonActionPerformed

    private void forwardXYButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_forwardXYButtonActionPerformed
        if(verifyBeforeMovementAction()){
            try{
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                validateArrowsMovement();
                controllerMechanicalStage.moveXYForward();
            }catch(Exception e){
                if(!"".equalsIgnoreCase(e.getMessage()) && e.getMessage()!=null){
                    JOptionPane.showMessageDialog(this,
                        e.getMessage(),
                        rsbMsgs.getString("Warning"),
                        JOptionPane.WARNING_MESSAGE);
                }//if
            }finally{
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }//try/catch
        }//if
    }//GEN-LAST:event_forwardXYButtonActionPerformed

    private void backXButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_backXButtonActionPerformed
        if(verifyBeforeMovementAction()){
            try{
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                validateArrowsMovement();
                controllerMechanicalStage.moveXBack();
            }catch(Exception e){
                if(!"".equalsIgnoreCase(e.getMessage()) && e.getMessage()!=null){
                    JOptionPane.showMessageDialog(this, 
                        e.getMessage(), 
                        rsbMsgs.getString("Warning"), 
                        JOptionPane.WARNING_MESSAGE);
                }//if
            }finally{
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }//try/catch
        }//if
    }//GEN-LAST:event_backXButtonActionPerformed

    private void forwardXButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_forwardXButtonActionPerformed
        if(verifyBeforeMovementAction()){
            try{
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                validateArrowsMovement();
                controllerMechanicalStage.moveXForward();
            }catch(Exception e){
                if(!"".equalsIgnoreCase(e.getMessage()) && e.getMessage()!=null){
                    JOptionPane.showMessageDialog(this, 
                        e.getMessage(), 
                        rsbMsgs.getString("Warning"), 
                        JOptionPane.WARNING_MESSAGE);
                }//if
            }finally{
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }//try/catch
        }//if
    }//GEN-LAST:event_forwardXButtonActionPerformed

    private void backXYButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_backXYButtonActionPerformed
        if(verifyBeforeMovementAction()){
            try{
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                validateArrowsMovement();
                controllerMechanicalStage.moveXYBack();
            }catch(Exception e){
                if(!"".equalsIgnoreCase(e.getMessage()) && e.getMessage()!=null){
                    JOptionPane.showMessageDialog(this,
                        e.getMessage(),
                        rsbMsgs.getString("Warning"),
                        JOptionPane.WARNING_MESSAGE);
                }//if
            }finally{
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }//try/catch
        }//if
    }//GEN-LAST:event_backXYButtonActionPerformed

    private void backYButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_backYButtonActionPerformed

        if(verifyBeforeMovementAction()){
            try{
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                validateArrowsMovement();
                controllerMechanicalStage.moveYBack();
            }catch(Exception e){
                if(!"".equalsIgnoreCase(e.getMessage()) && e.getMessage()!=null){
                    JOptionPane.showMessageDialog(this,
                        e.getMessage(),
                        rsbMsgs.getString("Warning"),
                        JOptionPane.WARNING_MESSAGE);
                }//if
            }finally{
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }//try catch
        }//if
    }//GEN-LAST:event_backYButtonActionPerformed

    /**
     * Map-only mode hides the config bar and the tabbed options and fixes the frame at 480 by 540;
     * unchecking restores the size saved on entry and both panels. clearPoints calls this with a
     * null event, which is never read.
     */
    private void mapCheckBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mapCheckBoxActionPerformed

        if (mapCheckBox.isSelected()){
            // Save the current GUI size
            dimGUI.setSize(getWidth(), getHeight());

            // Hide top panels
            configPanel.setVisible(false);
            stageOptionsTabbedPane.setVisible(false);

            // A maximized frame is restored before the fixed size is applied; a veto is only
            // printed and the rest still runs.
            try {
                // Checks maximized state and unmaximize if necessary
                if(isMaximum() == true){
                    setMaximum(false);
                }//if
            } catch (PropertyVetoException e) {
                e.printStackTrace();
            }//try catch
            // Don't allow maximization and resizing
            setMaximizable(false);
            setResizable(false);

            // Resize GUI
            setSize(new Dimension(480, 540));
        }else { // Returns to last dimension and reset stage panels, visible
            setMaximizable(true);
            setResizable(true);
            // setSize brings back the width and height saved in dimGUI when map-only mode was
            // entered.
            setSize(dimGUI);
            configPanel.setVisible(true);
            stageOptionsTabbedPane.setVisible(true);
        }//if
    }//GEN-LAST:event_mapCheckBoxActionPerformed

    /**
     * Clicking Free while movement is blocked shows the warning and moves focus to Complete Way,
     * so keypad digits stop reaching freeButtonKeyReleased; when movement is allowed, focus stays
     * on Free for the keypad.
     */
    private void freeButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_freeButtonActionPerformed
        if(!verifyBeforeMovementAction()){
            completeWayButton.requestFocus();
        }//if
    }//GEN-LAST:event_freeButtonActionPerformed
    
    // ::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::: //
    //     Stage Methods
    // ::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::: //
    /**
     * Stops the grid on initial point configuration, starts compositional description whenever possible
     */
    private void setFirstPoint(){//Verify stage
        // If there is no point than set point
        if (!bolPoint){

            // Verify its in correct position
            if(!isLastQuantifiedPoint()){
                // The first point can be set only at the last quantified point, and only once:
                // with bolPoint already true the method does nothing.
                JOptionPane.showMessageDialog(this, rsbMsgs.getString("Move_stage_next_quantified_point"),
                        rsbMsgs.getString("Warning"),
                        JOptionPane.WARNING_MESSAGE);

                return;
            }//if

            // The first point is taken from the last described point, not from the readouts;
            // printPoint then draws it in white and sets bolPoint, which addPoint requires.
            compositionalPoints.setFirstPoint(compositionalPoints.getLastPoint().getIntX(), 
                    compositionalPoints.getLastPoint().getIntY());

            printPoint();
            
            // The recorded position becomes that point with X mirrored, so the next
            // isLastQuantifiedPoint check succeeds.
            controllerMechanicalStage.setPtPositionToDescribe(
                        new Point(controllerMechanicalStage.getMaximalX() - compositionalPoints.getLastPoint().getIntX(),
                    compositionalPoints.getLastPoint().getIntY()));

            // Initial Point and Complete Way both switch off once counting can start.
            initialPointButton.setEnabled(false);
            completeWayButton.setEnabled(false);
        }//if
    }//setFirstPoint
    
    /**
     * Set centimeter value on X axle
     */
    private void setCentimetersX(){

        // The typed integer is capped at 640 and written back as "640" when larger, then passed to
        // calcCentimeters with 40 as the first argument; setCentimetersY does the same with 0.
        double douAux= 0;
        String strAux="";
        
        //Recuperating value desired from text field
        int intValueX=StringHelper.stringToInteger(XstepTextField.getText());

        //Verify if desired value is not too big
        if(intValueX > 640){
            intValueX=640;
            XstepTextField.setText("640");
        }//if
        
        int guiPic=40;
        douAux = controllerMechanicalStage.calcCentimeters(guiPic, intValueX);
        strAux = Double.toString( douAux);

        //Max lenght sets
        if( strAux.length( ) > 7 ){
            strAux = strAux.substring(0, 6);
        }//if
        
    }//setCentimetersX
    
    /**
     * Set centimeter value on Y axle
     */
    private void setCentimetersY()
    {

        double douAux= 0;
        String strAux="";
        
        //Recuperating value desired from text field
        int intValueY=StringHelper.stringToInteger(YstepTextField.getText());

        //Verify if desired value is not too big
        if(intValueY > 640){
            intValueY=640;
            YstepTextField.setText("640");
        }//if
        
        int guiPic=0;
        douAux = controllerMechanicalStage.calcCentimeters(guiPic, intValueY);
        strAux = Double.toString( douAux);

        //Max lenght sets
        if( strAux.length( ) > 7 ){
            strAux = strAux.substring(0, 6);
        }//if
        
    }//setCentimetersY
    
    /**
     * Only disposes the frame and always reports true; nothing is saved and the stage is not reset
     * here.
     */
    public boolean close(){
        
        //Release the window resources
        dispose();
        
        return true;
    }//close
        
    /**
     * Prints the diagram with a movement line
     * 
     * @param x0 Current X position
     * @param x1 Target X position
     * @param y0 Current Y position
     * @param y1 Target Y position
     */
    private void printLineStageWay(int x0, int x1, int y0, int y1) {
        
        //Invert left and right in x coordinate to make up for component inversion
        x0 = controllerMechanicalStage.getMaximalX() - x0;
        // Both ends are mirrored, e.g. with a maximal X of 400000 a move from 100000 to 110000 is
        // drawn from 300000 to 290000, which at 1000 units per pixel is pixel 300 to 290.
        x1 = controllerMechanicalStage.getMaximalX() - x1;
      
        //Update point selector if desired
        if( bolPoint && StageConfig.getInstance().getVersion().getVersionCode() == 11){
            // Once the first point is set and with version code 11, the segment end becomes the
            // red quantify marker, with a tooltip giving the target in millimetres, e.g. 29.0 and
            // 2.0 for (290000, 20000).
            IShapeComponent compAux = null;
            String strToolTip = rsbMsgs.getString("Click_to_move_stage");
            strToolTip = strToolTip.replace("%1", String.valueOf( transformStageUnitToMillimeters(x1) ));//x-coordinate
            strToolTip = strToolTip.replace("%2", String.valueOf( transformStageUnitToMillimeters(y1) ));//y-coordienate

            //Big Points or small ones?
            if(compositionalPoints.getStepSize() > 0.5){
                // Steps above 0.5 mm get a big point and smaller ones a small point; the component
                // is cast to the matching class to set its tooltip.
                compAux = ShapeComponentFactory.createComponent(
                    new BigPoint(transformStageUnitToPixel(x1),
                    transformStageUnitToPixel(y1),
                    transformStageUnitToPixel(x1),
                    transformStageUnitToPixel(y1),
                    Color.RED,
                    1));

                ((BigPointComponent)compAux).setToolTipText(strToolTip);
            }else{
                compAux = ShapeComponentFactory.createComponent(
                    new SmallPoint(transformStageUnitToPixel(x1),
                        transformStageUnitToPixel(y1), Color.RED, 1));

                ((SmallPointComponent)compAux).setToolTipText(strToolTip);
            }//if
            // The marker is handed to the picture view as the point to quantify, the spot that a
            // click on it refers to.
            pnlView.setPointToQuantify((JComponent)compAux);
        }//if

        //Draws stage way
        pvlView.printStageDiagram(transformStageUnitToPixel(x0), transformStageUnitToPixel(x1),
                transformStageUnitToPixel(y0), transformStageUnitToPixel(y1),
                bolPoint);
        
        repaint();

        //update positions
        currentXmmTextField.setText(Double.toString(transformStageUnitToMillimeters(x1)) + " " + MILIMETER);
        // The readouts show the mirrored end point in millimetres, so the X readout is the maximal
        // X minus the stage X.
        currentYmmTextField.setText(Double.toString(transformStageUnitToMillimeters(y1)) + " " + MILIMETER);

        // The factor 400000 is passed as it stands to getPointStep together with the mirrored
        // ends, and the returned X and Y are truncated to integers for the step readouts.
        final int intFactor = 400000;
        final Point pStep = controllerMechanicalStage.getPointStep(intFactor,x0,x1,y0,y1);
        currentXstepTextField.setText(Integer.toString(Double.valueOf(pStep.getX()).intValue()));
        currentYstepTextField.setText(Integer.toString(Double.valueOf(pStep.getY()).intValue()));
        
    }//printLineStageWay

    /**
     * Repaint's complete stage way.
     * @return Operation status
     */
    private boolean repaintCompleteWay(){

        // Redraws the whole path only when points exist and verifyStage allows it; otherwise
        // nothing is cleared and false is returned.
        List<DescriptionPoint> lstPoints = compositionalPoints.getPointDescription();

        //Verifies stage
        if(lstPoints != null && lstPoints.size()!=0 && verifyStage()){
            // The view is cleared and bolPoint reset so the first point is marked again only when
            // the loop reaches it.
            pnlView.clear();

            bolPoint=false;

            try{
                //print lines and points
                for(int i=1;i<lstPoints.size();i++){
                    // Segments join consecutive described points, so n points give n-1 lines; a
                    // single point draws nothing but still returns true.
                    printLineStageWay(lstPoints.get(i-1).getIntX(), 
                        lstPoints.get(i).getIntX(), 
                        lstPoints.get(i-1).getIntY(), 
                        lstPoints.get(i).getIntY());

                    // When a segment ends on the stored first point, printPoint marks it and sets
                    // bolPoint, which the later segments need for the red marker.
                    if(compositionalPoints.getFirstPointX() != null && 
                        compositionalPoints.getFirstPointY() != null &&
                        lstPoints.get(i).getIntX() == compositionalPoints.getFirstPointX() &&
                        lstPoints.get(i).getIntY() == compositionalPoints.getFirstPointY()){
                        printPoint();
                    }//if
                }//for
                return true;
            }catch(Exception e){
                // Any drawing failure is printed and reported as false; segments drawn before it
                // stay on screen.
                e.printStackTrace();
                return false;
            }//catch
        }//if
        return false;
    }//repaintCompleteWay

    /**
     * Print a point on screen
     * 
     */
    private void printPoint(){
        // Draws the stored first point in white at its mirrored pixel position, e.g. a maximal X
        // of 400000 and a first point at (150000, 20000) land at pixel (250, 20). Both first-point
        // coordinates must be set, since they are used in arithmetic.
        int x=0;
        int y=0;

        //Recalculate x component
        x=transformStageUnitToPixel(controllerMechanicalStage.getMaximalX() - 
                compositionalPoints.getFirstPointX());
        y=transformStageUnitToPixel(compositionalPoints.getFirstPointY());

        //Big point or small point
        if(compositionalPoints.getStepSize() > 0.5){
            pvlView.printBigPoint(x, y, new Color(0xff, 0xff, 0xff));
        }else{
            pvlView.printSmallPoint(x, y, new Color(0xff, 0xff, 0xff));
        }//if

        bolPoint = true;
        repaint();
        
    }//printPoint
    
    /**
     * Gets the picture display.
     * @return Background panel
     */
    public PictureView getPictureDisplay(){
        return pnlView;
    }//getPictureDisplay
    
    public Color getCurrentColor() {
        // Not supported by this frame; calling it always throws.
        throw new java.lang.UnsupportedOperationException();
    }
    
    public void setStatus(String string) {
        // Not supported by this frame; calling it always throws.
        throw new java.lang.UnsupportedOperationException();
    }
    
    /**
     * Shows dialog to the end user asking to move stage forward
     */
    private void nextStepDialog(){
        // Shown when the stage controller fires showNextStepDialogEvent; the dialog is modal, so
        // the event thread waits until the user closes it.
        JOptionPane.showMessageDialog(this,
                rsbMsgs.getString("Move_to_next_step"),
                rsbMsgs.getString("Petroledge_-_Stage_Controller"),
                JOptionPane.INFORMATION_MESSAGE);
    }//nextStepDialog
    
    /**
     * Tries to save thin points by propagating the save command to the controller
     *
     * @return Operation status
     */
    public boolean save() {
        
        // Save thin table
        try {
            // A null table is skipped. Errors are reported through ExceptionHandler, and the
            // method then returns false.
            ThinPointTable thinPointTable = CompositionalMapHelper.getThinPointTable();
            if(thinPointTable != null) 
                controllerDataStage.saveThinPoints(thinPointTable);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null,ex.getMessage());
            return false;
        } catch (SessionException ex) {
            ExceptionHandler.process(ex, null, ex.getMessage());
            return false;
        }//catch
        
        // A null table still yields true, and necessaryToSave is left as it is, so isSaved does
        // not change after saving.
        return true;
    }

    /**
     * Showing the frame resolves the parent frame used by later dialogs and runs a pending refresh
     * before the frame appears; hiding skips both steps.
     */
    public void setVisible(boolean b) {
        //Receives the parent frame reference when the window is opened.
        if(b){
            //Obtains the parent frame references
            frmParent = (JFrame)SwingUtilities.getAncestorOfClass(Frame.class,this);
            
            //Necessary to restart content?            
            if(necessaryToRestart){
                // refresh restarts the stage through the mechanical controller, so a pending
                // restart expects initializeCommunication to have succeeded.
                refresh();
                necessaryToRestart = false;
            }//if
        }//if
        super.setVisible(b);
    }//setVisible

    /**
     * Refreshes all GUI elements that allow on-line configuration.
     */
    public void refresh(){
        // Resets the view: the stage restarts, the drawing clears, Complete Way is enabled, and
        // bolCompleteWayMoved and bolPoint are cleared. With loaded points, movement is then
        // blocked again until the next complete walk, and a new first point is needed.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        controllerMechanicalStage.restartStage();
        completeWayButton.setEnabled(true);
        pnlView.clear();
        bolCompleteWayMoved=false;
        bolPoint=false;

        // Set stage tab on visible
        stageOptionsTabbedPane.setSelectedIndex(0);

        //Refresh title
        refreshTitle();

        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }//refresh

    /**
     * Sets the window title according to the description.
     */
    public void refreshTitle(){
        // Set default title
        if( stdDescription.isNew()){
            // New descriptions get a fixed title; others append the description ID's name to the
            // localized prefix.
            setTitle(rsbMsgs.getString("Stage_-_Sample:_-_New_Description"));
        }else{
            setTitle(rsbMsgs.getString("Stage_-_Sample:") + stdDescription.getID().getName());
        }//if
    }//refreshTitle

    // :::::::::::::::::::::::::::::::::::::::::::::::::::: //
    //      Methods
    // :::::::::::::::::::::::::::::::::::::::::::::::::::: //

    /**
     * Is it a point contained on a rectangle located at x, y
     * @param x x coord
     * @param y y coord
     */
    private void containPoint( int x, int y ){

        // Builds the hit box centred on (x, y): for (250000, 20000) it spans 245000 to 255000 on X
        // and 15000 to 25000 on Y. The helper also gets the maximal X, and its result drives the
        // selection state.
        Rectangle rec = new Rectangle(x - ( MAX_RECTANGLE_SIZE / 2 ),
                y - ( MAX_RECTANGLE_SIZE / 2 ), MAX_RECTANGLE_SIZE, MAX_RECTANGLE_SIZE);

        ThinPoint tp = CompositionalMapHelper.getContainedThinPoint( rec, controllerMechanicalStage.getMaximalX() );
        if( tp != null ){
            //A point was selected.
            //Set the component to point selected status
            currentThinPoint = tp;
            // A hit makes the point current and POINT_SELECTED loads its observation and photo; a
            // miss clears both through NO_POINT_SELECTED.
            setStageGUIStatus(POINT_SELECTED);
        }else{
            currentThinPoint = null;
            setStageGUIStatus(NO_POINT_SELECTED);
        }//if
    }//containPoint

    /**
     * Last point selected (last point quantifed) ?
     * @return Result.
     */
    private boolean isLastPoint( int x, int y ){

        // Tests whether (x, y) falls in the hit box around the last described point with X
        // mirrored; with no described points it returns false.
        if(controllerMechanicalStage.getCompositionalPoints().getPointDescription() != null &&
            controllerMechanicalStage.getCompositionalPoints().getPointDescription().size() > 0){

            Point lastPoint = new Point(controllerMechanicalStage.getCompositionalPoints().getLastPoint().toPoint());
            lastPoint.setLocation(controllerMechanicalStage.getMaximalX() - lastPoint.x, lastPoint.y);

            Rectangle rec = new Rectangle(lastPoint.x - ( MAX_RECTANGLE_SIZE / 2 ),
                    lastPoint.y - ( MAX_RECTANGLE_SIZE / 2 ), MAX_RECTANGLE_SIZE, MAX_RECTANGLE_SIZE);

            // Rectangle.contains includes the left and top edges but not the right and bottom
            // ones.
            if(rec.contains(x, y)){
                return true;
            }//if

        }//if
        return false;
    }//isLastPoint

    /**
     * Counts one point for a table row. It requires the first point, an allowed movement and the
     * stage at the last quantified point, then advances the stage and stores a new thin point.
     * Every refusal is an exception, and the movement refusal has no message because its dialog
     * was already shown.
     */
    public boolean addPoint( int row, int ptID) throws Exception {
        //Initial point setted ?
        if(!bolPoint){
            throw new Exception(rsbMsgs.getString("set_initial_point_before_counting_process"));
        }//if            
        
        //Is it at a compatible position ?
        if(!verifyBeforeMovementAction()){
            throw new Exception();
        }//if

        //Verify its in correct position
        if(!isLastQuantifiedPoint()){
            throw new Exception(rsbMsgs.getString("Move_stage_next_quantified_point"));
        }//if

        //updates coordinates
        if(controllerMechanicalStage.nextStep(true)){

            //Adds the point and identify it
            ThinPoint tpAux = DataModelFactory.getModelFactory().newThinPoint(
                    ptID ,
                    compositionalPoints.getDescribedPoint().toPoint() );

            // The new point takes the controller's described position and the given ID and is
            // stored under the row in CompositionalMapHelper.
            CompositionalMapHelper.addThinPoint( row, tpAux );

            //Position of last point is point itself
            // Contain point selected
            containPoint(
                    controllerMechanicalStage.getMaximalX() - tpAux.getPointLocationX(),
                    tpAux.getPointLocationY() );

            setStageGUIStatus(POINT_SELECTED);

            //Prints all selected thin points
            printConstituentPoints(new int[]{row});

            return true;
        }//if            
        
        // When nextStep reports no advance, the caller receives the change-direction message and
        // no point is stored.
        throw new Exception(rsbMsgs.getString("You_need_to_change_direction_to_continue_counting"));
        
    }//addPoint

    /**
     * Get a point from table, removing it from stage and set it as undescribed point       
     * @param row Point index on table.
     * @return True if the point was removed.
     */
    public boolean removePoint( int row) throws Exception{

        //Is it at a compatible position ?
        if(!verifyBeforeMovementAction()){
            // Undoing a point uses the same gates as addPoint except the first-point check; a
            // blocked movement throws without a message after its warning dialog.
            throw new Exception();
        }//if

        //Verify its in correct position
        if(!isLastQuantifiedPoint()){
            throw new Exception(rsbMsgs.getString("Move_stage_next_quantified_point"));
        }//if

        //UndoThis Point
        ThinPoint tpTemp = CompositionalMapHelper.removeThinPoint( row,stdDescription,controllerPicture);

        // On success the stage steps back, the row is reprinted, the removed point's mirrored
        // position becomes the position to describe, and the selection is cleared; a null from the
        // helper means nothing could be removed.
        if(tpTemp != null){
            //updates coordinates
            controllerMechanicalStage.previousStep();
            //Prints all selected thin points
            printConstituentPoints(new int[]{row});

            // Point to above point
            controllerMechanicalStage.setPtPositionToDescribe(
                new Point(controllerMechanicalStage.getMaximalX() - tpTemp.getPointLocationX(),
                tpTemp.getPointLocationY()));

            setStageGUIStatus(NO_POINT_SELECTED);

            return true;
        }else{
            throw new Exception(rsbMsgs.getString("not_possible_to_decrement_points"));
        }//if
    }//removePoint

    /**
     * Add picture to current or another point.
     * @param picture Picture added
     */
    private void addPictureToPoint(Picture picture){
        // Set this image to this point
        currentThinPoint.setPicture(picture);

        //Save for database
        try {
            // The picture is attached in memory before saving, so a failed save leaves the point
            // changed locally while the error is reported.
            controllerDataStage.updateThinPoint(currentThinPoint);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null, ex.getMessage());
        } catch (SessionException ex) {
            ExceptionHandler.process(ex, null, ex.getMessage());
        }//try catch
    }//addPictureToPoint

    /**
     * Remove picture from current or another point.
     * @param picture Picture removed
     */
    private void removePictureFromPoint(Picture picture){
        //Verify if there is an image
        if(currentThinPoint.getPicture().getPictureID() == picture.getPictureID()){

            // Only a removal whose picture ID equals the current point's picture ID detaches and
            // saves; any other picture leaves this point as it is.
            currentThinPoint.setPicture(null);
            //Save for database
            try {
                controllerDataStage.updateThinPoint(currentThinPoint);
            } catch (GenericException ex) {
                ExceptionHandler.process(ex, null, ex.getMessage());
            } catch (SessionException ex) {
                ExceptionHandler.process(ex, null, ex.getMessage());
            }//try catch
        }//if
    }//removePictureFromPoint

    /**
     * Prints a group of constituent points
     * @param rows set of rows 
     */
    public void printConstituentPoints(int[] rows){
        // Empty arrays do nothing. With version code 11 the rows are remembered for recolouring,
        // the whole path is redrawn to drop older highlights, and each point of each row is drawn
        // in its row colour; other versions only redraw the path.
        if(rows.length>0){
            if(StageConfig.getInstance().getVersion().getVersionCode() == 11){
                //Clones rows to an array of last printed rows
                lastPrintedRows = rows.clone();
                //Repaint the complete way in order to uncolor all points
                if(repaintCompleteWay()){
                    //prints all selected points
                    for(int i=0;i<rows.length;i++){
                        // Points are drawn at mirrored pixel positions, e.g. a point at (150000,
                        // 20000) with a maximal X of 400000 goes to pixel (250, 20), sized by the
                        // same 0.5 step threshold.
                        for(ThinPoint g : CompositionalMapHelper.getRowThinPoints(rows[i])){
                            if(compositionalPoints.getStepSize() > 0.5)
                                pvlView.printBigPoint(transformStageUnitToPixel(
                                        controllerMechanicalStage.getMaximalX() - 
                                        g.getPointLocationX()),
                                        transformStageUnitToPixel(g.getPointLocationY()), 
                                        CompositionalMapHelper.getTableItemColor(rows[i]));
                            else
                                pvlView.printSmallPoint(transformStageUnitToPixel(
                                        controllerMechanicalStage.getMaximalX() - 
                                        g.getPointLocationX()),
                                        transformStageUnitToPixel(g.getPointLocationY()), 
                                        CompositionalMapHelper.getTableItemColor(rows[i]));
                        }//for
                    }//for
                    repaint();
                }//if
            }else{
                //Repaint the complete way in order to uncolor all points
                repaintCompleteWay();
            }//if
        }//if
    }//printConstituentPoints

    /**
     * Add a constituent row
     * @param rowNumber Row Number
     * @param mineralID Associated constituent type
     */
    public void addRow(int rowNumber, int mineralID){
        // These row methods only update CompositionalMapHelper; nothing is redrawn or saved here.
        CompositionalMapHelper.addConstituentRow(rowNumber, mineralID);
    }//addRow

    /**
     * Move a row from one position to other; It's means reordering rows.
     * @param from Source row number
     * @param to Target row number
     */
    public void moveRow(int from, int to){
        CompositionalMapHelper.moveRow(from, to);
    }//moveRow

    /**
     * Create a new group from given rows.
     * @param rows Rows to be grouped
     * @param mineralID Associated constituent type
     */
    public void createGroup(int[] rows, int mineralID){
        // The new group takes the given constituent ID.
        CompositionalMapHelper.groupRows(rows, mineralID);
    }//createGroup
    
    /**
     * Removes row from its group.
     * @param row Row to be removed
     */
    public void removeGroup(int row){
        CompositionalMapHelper.ungroupRow(row);
    }//removeGroup

    /**
     * Removes rows
     * @param rows Array of rows to be removed
     */
    public void removeRows(int[] rows){
        CompositionalMapHelper.removeRows(rows);
    }//removeRows
    
    /**
     * Excludes all points of database
     * @param map Map
     */
    public void clearPoints(Map< Integer,Map< Integer, Integer > > map){
        try {
            // The table returned after clearing replaces the helper's table, then refresh restarts
            // the stage and clears the drawing; informationLoaded is cleared afterwards, so
            // movement is no longer blocked.
            CompositionalMapHelper.updateThinPointTable(controllerDataStage.clearPoints(map));

            //Clear stage to another one
            refresh();

            //Verify if can make complete way movement
            informationLoaded = false;
            
            //Leave map only mode
            if(mapCheckBox.isSelected()){
                // Map-only mode is left by unchecking the box and calling its handler directly,
                // because setSelected does not fire action events.
                mapCheckBox.setSelected(false);
                mapCheckBoxActionPerformed(null);
            }//if
            
            //Set stage status to Default (whithout any selected point)
            setStageGUIStatus(DEFAULT_INITIALIZATION);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null, ex.getMessage());
        } catch (SessionException ex) {
            ExceptionHandler.process(ex, null, ex.getMessage());
        }//catch 
    }//clearPoints
    // :::::::::::::::::::::::::::::::::::::::::::::::::: //
    //    Utility methods
    // :::::::::::::::::::::::::::::::::::::::::::::::::: //

    /**
     * Test the correction of action before move stage motors.
     * @return Status.
     */
    private boolean verifyBeforeMovementAction(){

        //check if there are informations already loaded and complete way already moved
        if(verifyStage()){            
            //everything is OK to move
            return true;

        //move is necessary
        }else{
            // A refusal shows the do-not-move warning each time, so callers that throw afterwards
            // use an empty message and no second dialog appears.
            JOptionPane.showMessageDialog(this,
                        rsbMsgs.getString("do_not_move_stage"),
                        rsbMsgs.getString("Petroledge_-_Stage_Controller"),
                        JOptionPane.WARNING_MESSAGE);
            return false;
        }//else

    }//verifyBeforeMovementAction

    /**
     * Verifies Stage description informations
     */
    private boolean verifyStage(){


        //check if there are informations already loaded and move is not necessary yet
        if(informationLoaded && !bolCompleteWayMoved ){
            // The only blocked case is points loaded with no complete walk yet; once completeWay
            // sets its flag, or when nothing was loaded, every check passes.
            return false;
        }else{
            return true;
        }//if
    }//verifyStage

    // :::::::::::::::::::::::::::::::::::::::::::::::::::: //
    //      User Interface Methods
    // :::::::::::::::::::::::::::::::::::::::::::::::::::: //
    /**
     * Set stage GUI adjust compontes necessary for given version of micro stage
     * @param intFrmStatus Main GUI frame status
     */
    private void setStageGUIStatus(int intFrmStatus){

        // Each state sets only the controls it names; POINT_SELECTED and NO_POINT_SELECTED change
        // nothing unless the version code is 11, and unknown values reach the empty default.
        switch(intFrmStatus){

            //Normal user interface permission status
            case DEFAULT_INITIALIZATION:

                //Configuration pannel
                axleComboBox.setEnabled(true);
                // In the default state only the config bar and the go-to group are usable; all
                // direction buttons, the map-only box, the tabs and the image and observation
                // controls are off.
                stepComboBox.setEnabled(true);
                setConfigButton.setEnabled(true);

                //Direction pannel
                forwardXBackYButton.setEnabled(false);
                backXForwardYButton.setEnabled(false);
                backXYButton.setEnabled(false);
                forwardXYButton.setEnabled(false);
                backXButton.setEnabled(false);
                backYButton.setEnabled(false);
                forwardYButton.setEnabled(false);
                forwardXButton.setEnabled(false);
                completeWayButton.setEnabled(false);
                returnButton.setEnabled(false);
                freeButton.setEnabled(false);
                initialPointButton.setEnabled(false);
                
                mapCheckBox.setEnabled(false);
                
                stageOptionsTabbedPane.setEnabled(false);

                //Current positions
                currentXmmTextField.setEnabled(false);
                currentYmmTextField.setEnabled(false);
                currentXstepTextField.setEnabled(false);
                currentYstepTextField.setEnabled(false);

                //GO button group
                XstepTextField.setEnabled(true);
                YstepTextField.setEnabled(true);
                goButton.setEnabled(true);                
                
                // Observations Panel
                saveObsButton.setEnabled(false);
                obsTextArea.setEnabled(false);
                
                //thin image import button
                removeImageButtonIxtedor.setEnabled(false);
                loadImageButtonIxtedor.setEnabled(false);
                changeColorButtonIxtedor.setEnabled(false);
                
                // Reset image view
                photosGUI.setExibithionPicture(null);
                // photosGUI must already exist, which is why the constructor builds it before
                // calling this with DEFAULT_INITIALIZATION.
                photosGUI.setImportButtonStatus(false);
            break;
            
            //Stage initialization status for GUI user interface
            case COMPOSITIONAL_INITIALIZATION:
                //Configuration pannel
                stepComboBox.setEnabled(false);
                // Once configured, axis and step stay locked until clearPoints returns the frame
                // to the default state.
                axleComboBox.setEnabled(false);
                setConfigButton.setEnabled(false);

                //Direction pannel
                forwardXBackYButton.setEnabled(true);
                backXForwardYButton.setEnabled(true);
                backXYButton.setEnabled(true);
                forwardXYButton.setEnabled(true);
                backXButton.setEnabled(true);
                backYButton.setEnabled(true);
                forwardYButton.setEnabled(true);
                forwardXButton.setEnabled(true);
                completeWayButton.setEnabled(true);
                returnButton.setEnabled(true);
                freeButton.setEnabled(true);
                initialPointButton.setEnabled(true);
                
                mapCheckBox.setEnabled(true);

                //Current positions
                currentXmmTextField.setEnabled(true);
                currentYmmTextField.setEnabled(true);
                currentXstepTextField.setEnabled(true);
                currentYstepTextField.setEnabled(true);

                //GO button group
                XstepTextField.setEnabled(true);
                YstepTextField.setEnabled(true);
                goButton.setEnabled(true);

                // Tabs and the picture and colour buttons open only with version code 11; Remove
                // follows thinPictureLoaded.
                if(StageConfig.getInstance().getVersion().getVersionCode() == 11){
                    stageOptionsTabbedPane.setEnabled(true);

                    //thin image import button
                    loadImageButtonIxtedor.setEnabled(true);
                    removeImageButtonIxtedor.setEnabled(thinPictureLoaded);
                    //Point color
                    changeColorButtonIxtedor.setEnabled(true);
                }//if
            break;
            
            case POINT_SELECTED:
                if(StageConfig.getInstance().getVersion().getVersionCode() == 11){
                    // Observation text and photo come from currentThinPoint; with a picture the
                    // import button is off, and without one it is on so a photo can be attached.
                    obsTextArea.setText(currentThinPoint.getObservation());
                    //Set picture view
                    photosGUI.setVisible(true);
                    if(currentThinPoint.getPicture() != null){
                        photosGUI.setExibithionPicture(currentThinPoint.getPicture());
                        photosGUI.setImportButtonStatus(false);
                    }else{
                        photosGUI.setImportButtonStatus(true);
                        photosGUI.setExibithionPicture(null);
                    }//if
                    
                    saveObsButton.setEnabled(true);
                    //Allow user to write observation
                    obsTextArea.setEnabled(true);
                }//if    
            break;
            
            case NO_POINT_SELECTED:
                if(StageConfig.getInstance().getVersion().getVersionCode() == 11){
                    //Reset values
                    obsTextArea.setText(null);

                    //Reset picture view
                    photosGUI.setExibithionPicture(null);

                    // Without a selection the area is emptied, no picture is shown and import is
                    // off, so photos cannot be attached.
                    photosGUI.setImportButtonStatus(false);
                    
                    saveObsButton.setEnabled(false);
                    obsTextArea.setEnabled(false);
                }//if   
            break;
        default:
            break;
        }//switch
    }//setStageGUIStatus
    
    // ::::::::::::::::::::::::::::::::::::::::::::::: //
    //               Utility Methods
    // ::::::::::::::::::::::::::::::::::::::::::::::: //
    /**
     * Transforms from pixel unit to stage unit.
     * @param pxlValue Pixel unit
     * @return Stage unit value
     */
    public int transformPixelToStageUnit(int pxlValue){
        // 1000 stage units per pixel: pixel 45 gives 45000.
        return pxlValue * THOUSAND;
    }//transformPixelToStageUnit
    
    /**
     * Transforms from stage unit to pixel unit.
     * @param stgUnit Stage unit value to be transformated
     * @return Pixel unit
     */
    public int transformStageUnitToPixel(int stgUnit){
        // Integer division truncates toward zero: 12345 units gives pixel 12.
        return stgUnit / THOUSAND;
    }//transformStageUnitToPixel
    
    /**
     * Tranforms from mm unit to stage unit.
     * @param mmValue Millimeters unit
     * @return Stage value
     */
    public int transformMillimetersToStageUnit(double mmValue){
        // 10000 units per millimetre: 12.3 mm gives 123000; the cast truncates instead of
        // rounding.
        final double stgUnit = mmValue * 
                TEN_THOUSAND;
        return (int)stgUnit;
    }//transformMillimetersToStageUnit
    
    /**
     * Transforms from Stage to Millimeter unit
     * @param stgUnit Stage unit value to be transformated into millimeters
     * @return Millimeters measurement
     */
    public double transformStageUnitToMillimeters(int stgUnit){
        // Divides as a double, so 123000 gives 12.3 and 400000 gives 40.0.
        final double mm = stgUnit/(double)TEN_THOUSAND;
        return mm;
    }//transformStageUnitToMillimeters
    
    /**
     * Trasnforms from pixel unit to mm.
     * @param pxlValue Pixel
     * @return Millimeter value
     */
    public float transformPixelToMillimeters(int pxlValue){
        // 10 pixels per millimetre, which matches 10000 units per millimetre over 1000 per pixel:
        // pixel 45 gives 4.5 mm.
        return pxlValue/(float)TEN;
    }//transformPixelToMillimeters

    /**
     * Empty body; calling it has no effect.
     */
    public void refreshOrientationInformation() {
    }

    /**
     * Empty body; calling it has no effect.
     */
    public void enableJoystick() {
    }
    
    // :::::::::::::::::::::::::::::::::::::::::::::::::::::: //
    //    ORIGINAL COMPONTENTS! DON'T TOUCH !!!
    // :::::::::::::::::::::::::::::::::::::::::::::::::::::: //

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JLabel XpixLabel;
    /**
     * The go button reads this field as a decimal in millimetres, while setCentimetersX reads it
     * as an integer.
     */
    private JTextField XstepTextField;
    private JLabel YpixLabel;
    private JTextField YstepTextField;
    /**
     * Raw combo type holding the "x" and "y" strings; setConfigButton reads the selection through
     * toString.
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
    private JButton freeButton;
    private JButton goButton;
    private JPanel goPanel;
    private JPanel imagePanel;
    private JButton initialPointButton;
    private JLabel lblXmm;
    private JLabel lblYmm;
    private JButtonIxtedor loadImageButtonIxtedor;
    private JCheckBox mapCheckBox;
    private JPanel mapPanel;
    /**
     * PictureView is built on this scroll pane in the constructor.
     */
    private JScrollPane mapScrollPane;
    private JPanel newDisplayPanel;
    private JTextArea obsTextArea;
    private JPanel observationsPanel;
    private JScrollPane observationsScrollPane;
    private JLabelIxtedor pointColorLabelIxtedor;
    private JPanel pointColorPanel;
    private JPanel positionPanel;
    private JPanel positioningPanel;
    private JButtonIxtedor removeImageButtonIxtedor;
    private JButton returnButton;
    private JButtonIxtedor saveObsButton;
    private JButton setConfigButton;
    private JTabbedPane stageOptionsTabbedPane;
    private JPanel stagePanel;
    /**
     * Raw combo type holding the step strings from the controller; setConfigButton parses the
     * selection with Float.valueOf.
     */
    private JComboBox stepComboBox;
    private JLabel stepLabel;
    private JLabelIxtedor thinImageLabelIxtedor;
    private JPanel thinImagePanel;
    private JLabel uselessLabel2;
    private JPanel uselessPanel;
    // End of variables declaration//GEN-END:variables

}//StageGUI
