package com.ixtedor.gui.image.editor;

import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.gui.StandardDescriptionGUI;
import com.ixtedor.common.image.gui.shapes.IShapeComponent;
import com.ixtedor.common.image.gui.shapes.Shape;
import com.ixtedor.common.string.StringHelper;
import com.ixtedor.common.swing.JStatusBar;
import com.ixtedor.common.swing.JTextFieldHelper;
import com.ixtedor.common.undo.UndoManager;
import com.ixtedor.common.util.CollectionHelper;
import com.ixtedor.common.util.ObjectHelper;
import com.ixtedor.geo.model.datamodel.Picture;
import com.ixtedor.gui.i18n.I18NProviderGUI;
import com.ixtedor.gui.image.StandardDescriptionPhotosGUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.image.CropImageFilter;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.awt.image.ImageProducer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Picture editor GUI.
 * <P>
 * <I><B>Responsibility:</B></I> Provide functionality to the picture editor of the system.
 * <P>
 * <I><B>Use:</B></I> Allow the creation of shapes in pictures and make annotations on them.
 * This class has references to the packages through the following classes:
 * <ul>
 *  <li> picModel: Picture handled by the interface.
 *  <li> ptcPointControl: Set of points which make up a polygon.
 *  <li> pnlView: Shape drawing panel.
 *  <li> pvlListener: Listener of events occurring in the drawing panel.
 * </ul>
 */
public class ImageEditorGUI extends JFrame implements StandardDescriptionGUI, StandardImageEditor {

    /** Maximum number of characters of the notes.
     * <P>
     * <I><B>Type:</B></I> Integer.
     */
    private final int MAX_OBS_SIZE = 2000;
    /** Width of the form.
     * <P>
     * <I><B>Type:</B></I> Integer.
     */
    private final int intFrameWidth = 800;
    /** Height of the form.
     * <P>
     * <I><B>Type:</B></I> Integer.
     */
    private final int intFrameHeight = 600;
    /** Bundle with text strings resource file according the language.
     * <P>
     * <I><B>Type:</B></I> ResourceBundle.
     */
    private static ResourceBundle rsbMsgs = I18NProviderGUI.getInstance().getBundle();
    /** Panel for picture visualization.
     * <P>
     * <I><B>Type:</B></I> PictureView.
     */
    private PictureView pnlView;
    /** The User Interface Icon
     * <P>
     * <I><B>Type:</B></I> ImageIcon.
     */
    private ImageIcon image;
    /** Picture set editor which contains current image.
     * <P>
     * <I><B>Type:</B></I> StandardDescriptionPhotosGUI.
     */
    private StandardDescriptionPhotosGUI parent = null;
    /** Picture handled by the interface.
     * <P>
     * <I><B>Type:</B></I> Picture.
     */
    private Picture picModel = null;
    /** Set of points which make up a polygon.
     * <P>
     * <I><B>Type:</B></I> PointController.
     */
    private PointController ptcPointControl = null;
    /** Panel listener.
     * <P>
     * <I><B>Type:</B></I> PictureViewListener.
     */
    private PictureViewListener pvlListener = null;
    /** Current selected color.
     * <P>
     * <I><B>Type:</B></I> Color.
     */
    private Color clrCurrentColor = null;
    /** Current stroke width.
     * <P>
     * <I><B>Type:</B></I> int.
     */
    private int intCurrentStrokeWidth;
    /** Current font.
     * <P>
     * <I><B>Type:</B></I> Font.
     */
    private Font fntCurrentFont = null;
    /** Default stroke width.
     * <P>
     * <I><B>Type:</B></I> int.
     */
    private static final int DEFAULT_SIZE = 2;
    /** Minimum stroke width.
     * <P>
     * <I><B>Type:</B></I> int.
     */
    private static final int MINIMUM_SIZE = 1;
    /** Maximum stroke width.
     * <P>
     * <I><B>Type:</B></I> int.
     */
    private static final int MAXIMUM_SIZE = 5;
    /** Flag that indicates if the loged user has permission to update image.
     * <P>
     * <I><B>Type:</B></I> boolean.
     */
    private boolean updateAllowed = true;
    /** Status bar. 
     * <P>
     * <I><B>Type:</B></I> JStatusBar.
     */
    private JStatusBar statusBar = new JStatusBar();
    /** Undo manager.
     * <P>
     * <I><B>Type:</B></I> UndoManager.
     */
    private UndoManager undo;
    private JButton btnArrow;
    private JButton btnDelete;
    private JButton btnHSB;
    private JButton btnLabel;
    private JButton btnMeasure;
    private JButton btnPoly;
    private JButton btnSelection;
    private FontPanel fpnFont;
    private JMenuBar mnbOptions;
    private JMenuItem mniClear;
    private JMenuItem mniClose;
    private JMenu mnuPicture;
    private JPanel pnlButtons;
    private JPanel pnlColor;
    private JPanel pnlFont;
    private JPanel pnlSelection;
    private JPanel pnlStroke;
    private JPanel pnlTools;
    private JScrollPane scpImage;
    private JScrollPane scpNotes;
    private JSplitPane splPanel;
    private JSeparator sprClose;
    private JSpinner sprStrokeWidth;
    private ColorTable tblColor;
    private JTextArea txtNotes;

    /** Constructor.
     */
    public ImageEditorGUI() {
        image = new ImageIcon(getClass().getResource("/com/ixtedor/common/image/media/petroledge16.gif"));
        setIconImage(image.getImage());
        
        this.setMinimumSize(new Dimension(intFrameWidth, intFrameHeight));
        this.setPreferredSize(new Dimension(intFrameWidth, intFrameHeight));
        
        initComponents();
        this.getContentPane().add(statusBar, BorderLayout.SOUTH);
        
        btnSelection.setIcon(new ImageIcon(getClass().getResource("/com/ixtedor/common/image/media/icon_selection.gif")));
        
        // The undo manager is attached after initComponents because txtNotes must already exist.
        // Likewise pnlView needs scpImage, and the listener needs both pnlView and the point
        // controller, so this order must be kept.
        undo = new UndoManager();
        undo.addUndoManager(txtNotes, new Object[] {txtNotes});
        ptcPointControl = new PointController();
        pnlView = new PictureView(scpImage, ptcPointControl);
        
        pvlListener = new PictureViewListener(this, ptcPointControl);
        // The same listener receives click, drag and wheel events, so all tool behavior for the
        // view goes through one object that shares ptcPointControl with the view.
        pnlView.addMouseListener(pvlListener);
        pnlView.addMouseMotionListener(pvlListener);
        pnlView.addMouseWheelListener(pvlListener);
        update();
        // pack() runs again after the status bar and view are added, so the frame's size accounts
        // for them. The preferred size set above is 800 by 600.
        pack();
    }

    @Override
    public void setUpdateAllowed(boolean allowed) {
        this.updateAllowed = allowed;
    }
    
    /** Verifies if the user has or not permission to upload image, and disables
     * the edition components when the permission is missing.
     */
    private void verifyUserPermission() {
        // Only the flag set through setUpdateAllowed before load decides whether editing is
        // blocked.
        if (!this.updateAllowed) {
            blockGUI();
        }
    }

    /** Disables the edition components due to lack of permission of the logged user to upload image.
     */
    private void blockGUI() {
        this.btnSelection.setEnabled(false);
        this.btnDelete.setEnabled(false);
        this.btnArrow.setEnabled(false);
        this.btnPoly.setEnabled(false);
        this.btnLabel.setEnabled(false);
        this.btnMeasure.setEnabled(false);
        this.btnHSB.setEnabled(false);
        this.txtNotes.setEditable(false);
        this.mniClear.setEnabled(false);
    }

    /** Get current picture.
     * @return Picture model.
     */
    @Override
    public Picture getPicture() {
        return picModel;
    }

    /** Set a picture to be edited.
     * @param picture Picture.
     * <P>
     * <I><B>Requirement:</B></I> The parameter picture must not be <B>null</B>.
     */
    public void setPicture(Picture picture) {
        this.setExtendedState(JFrame.NORMAL);
        this.setVisible(true);
        
        // The user is asked to save only when switching away from a different picture that is
        // still in the parent's picture set. After close() sets picModel to null, or on the first
        // call, this block is skipped and nothing is asked.
        if ( (picModel != null) && (picModel != picture) && (parent.getPictureSet() != null) &&
                 (parent.getPictureSet().getPictureSet().contains(picModel)) ) {
            if (!isSaved()) {
                JOptionPane optionMessage = new JOptionPane();
                int answer = optionMessage.showConfirmDialog(this, rsbMsgs.getString("Do_you_want_to_save_modifications?"), rsbMsgs.getString("Image_editor"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                // OK_OPTION and YES_OPTION share the same value, so this branch is the "Yes"
                // answer. "No" or closing the dialog falls through and the previous picture's
                // edits are dropped when load() replaces the view.
                if (answer == JOptionPane.OK_OPTION) {
                    save();
                    txtNotes.setText(picModel.getNotes());
                    pnlView.clear();
                }
            }
        }
        // The new picture is assigned only after the old one has been saved or dropped. load()
        // then reads notes, title and image from it, so it must not be null.
        this.picModel = picture;
        load();
    }

    /** Refreshes the view with Picture information.
     * @return boolean Indicates whether the refresh was successful or not.
     */
    @Override
    public boolean load() {
        this.setTitle(rsbMsgs.getString("Image_editor_-_Image:_") + picModel.getDescription());
        txtNotes.setText(picModel.getNotes());
        // no tool selected
        pvlListener.setMode(PictureViewListener.NONE);
        pnlView.setPicture(picModel);
        // Permissions are checked last, on every load. blockGUI only ever disables. Nothing in
        // this class re-enables the controls, so once blocked they stay blocked for later pictures
        // in the same frame even if setUpdateAllowed(true) is called.
        verifyUserPermission();
        return true;
    }


    /** Notifies the parent to close the interface, starting the rules for exiting.
     * @return boolean Indicates that could the interface is closed or not.
     */
    @Override
    public boolean close() {
        if (!isSaved()) {
            JOptionPane optionMessage = new JOptionPane();
            int answer = optionMessage.showConfirmDialog(this, rsbMsgs.getString("Do_you_want_to_save_modifications?"), rsbMsgs.getString("Image_editor"), JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
            // Only Yes and No proceed. Cancel, or closing the dialog, returns false with the
            // window left open. Note that No also disposes the window but still returns false, so
            // the return value alone does not tell a caller whether the frame is gone.
            if ((answer == JOptionPane.OK_OPTION) || (answer == JOptionPane.NO_OPTION)) {
                if (answer == JOptionPane.OK_OPTION) {
                    this.save();
                    // picModel is cleared before dispose. Until setPicture() is called again, any
                    // load(), save() or isSaved() call would have no model to read.
                    this.picModel = null;
                    this.dispose();
                    return true;
                } else {
                    this.picModel = null;
                    this.dispose();
                    return false;
                }
            } else {
                return false;
            }
        } else {
            this.picModel = null;
            this.dispose();
            return true;
        }
    }


    /** Get current picture panel.
     * @return PictureView Current picture panel.
     */
    public PictureView getPictureDisplay() {
        return pnlView;
    }


    /** Get current shapes on picture panel.
     * @return Collection Shape components on the panel.
     */
    @Override
    public Collection<IShapeComponent> getShapes() {
        LinkedList<IShapeComponent> lstShapes = new LinkedList<IShapeComponent>();
        
        // Only children that implement IShapeComponent are returned, in the view's component
        // order. A new list is built on every call, so changing it does not affect the view.
        for (Component component : pnlView.getComponents()) {
            if (component instanceof IShapeComponent) {
                IShapeComponent shape = (IShapeComponent) component;
                lstShapes.add(shape);
            }
        }
        return lstShapes;
    }

    
    /**
     * Returns the shape models behind the components, in the same order as getShapes().
     */
    public Collection<Shape> getShapeModels() {
        Collection<IShapeComponent> lstShapes = getShapes();
        Collection<Shape> lstResult = new ArrayList<Shape>();
        
        for (IShapeComponent shapeComponent : lstShapes) {
            lstResult.add(shapeComponent.getShape());
        }
        return lstResult;
    }

    /** Get picture notes.
     * @return String Picture notes.
     */
    public String getNotes() {
        return txtNotes.getText();
    }


    /** Get picture image.
     * @param annotate Indicate if the image is with annotations or not.
     * @return Picture image.
     */
    @Override
    public BufferedImage getImage(boolean annotate) {
        return pnlView.getBufferedImage(annotate);
    }


    /** Get current color chosen.
     * @return Color Current color.
     */
    public Color getCurrentColor() {
        return clrCurrentColor;
    }


    /** Get current stroke width chosen.
     * @return int Stroke width.
     */
    public int getCurrentStrokeWidth() {
        return intCurrentStrokeWidth;
    }


    /** Get current font chosen.
     * @return Font Current font.
     */
    public Font getCurrentFont() {
        return fntCurrentFont;
    }


    /** Notifies the parent editor of sets of pictures to save the work done on the current image.
     * @return boolean Indicating whether the save was successful.
     */
    @Override
    public boolean save() {
        // The save is delegated to the parent picture-set editor, so setParent must have been
        // called before any save, close or picture switch that triggers it.
        return parent.save(picModel);
    }


    /** Checks whether the work done on the interface is saved.
     * @return boolean Indicating whether a change was saved.
     */
    @Override
    public boolean isSaved() {
        LinkedList<Shape> lstShapes = new LinkedList<Shape>();
        // Despite its name, this flag starts true and turns false as soon as any shape reports
        // isChanged(). It therefore means "no shape changed", and is ANDed into the result as
        // such.
        boolean shapesChanged = true;
        
        for (Component component : pnlView.getComponents()) {
            if (component instanceof IShapeComponent) {
                IShapeComponent shapeComponent = (IShapeComponent) component;
                if (shapeComponent.getShape().isChanged()) {
                    shapesChanged = false;
                }
                lstShapes.add(shapeComponent.getShape());
            }
        }
        boolean status = false;
        try {
            // The view counts as saved only when all four checks hold: the notes text matches the
            // model's notes, with null notes treated as empty; the shape list matches; the image
            // matches; and no shape reports isChanged. Any exception leaves status false, so a
            // failed check makes close() and setPicture() ask the user to save.
            status = (ObjectHelper.compare(StringHelper.nullToEmpty(picModel.getNotes()), txtNotes.getText())) &&
                     (ObjectHelper.compare(CollectionHelper.nullToEmpty(picModel.getShapes()), lstShapes)) &&
                     (ObjectHelper.compare(picModel.getPictureImageIcon().getImage(), pnlView.getImage())) &&
                     (shapesChanged);
        } catch (GenericException ex) {
            // error types reported as web service errors
            if((ex.getType() == GenericException.EXCEPTION_HTTP) || (ex.getType() == GenericException.EXCEPTION_INTERRUPTED) || (ex.getType() == GenericException.EXCEPTION_REMOTE) || (ex.getType() == GenericException.EXCEPTION_SERVICE) || (ex.getType() == GenericException.EXCEPTION_SERVICE_FAILURE) || (ex.getType() == GenericException.EXCEPTION_SERVICE_OPERATION)){
                JOptionPane.showMessageDialog(this, rsbMsgs.getString("WebService_Error"), rsbMsgs.getString("Error"), JOptionPane.ERROR_MESSAGE);
                ex.printStackTrace();
            }else{
                JOptionPane.showMessageDialog(this, rsbMsgs.getString("Error_showing_image"), rsbMsgs.getString("Error"), JOptionPane.ERROR_MESSAGE);
                ex.printStackTrace();
            }
        } catch (SessionException ex) {
            ExceptionHandler.process(ex, null,ex.getMessage());
        }
        return status;
    }

    
    /** Called from editor sets, with the selected turned on when the user enters
     * this interface, and off when the user leaves the interface.
     * @param selected Indicating that the interface is selected.
     */
    @Override
    public void setSelected(boolean selected) {
    }


    /** Sets the defaults for drawing shapes.
     */
    @Override
    public void update() {
        // update() is skipped until the constructor has created pnlView. ColorTable and FontPanel
        // are built with this editor during initComponents, before the view exists. The
        // constructor calls update() once afterwards to pick up the initial color, font and stroke
        // width.
        if (pnlView != null) {
            clrCurrentColor = tblColor.getColor();
            fntCurrentFont = fpnFont.getFont();
            intCurrentStrokeWidth = ((SpinnerNumberModel) sprStrokeWidth.getModel()).getNumber().intValue();
        }
    }


    /** Do not implemented.
     */
    @Override
    public void refreshTitle() {
    }


    /** Updates a message on the status bar.
     * @param status Message to be displayed.
     */
    public void setStatus(String status) {
        statusBar.setText(status);
    }



    /** Updates a message on the status bar.
     * @param status Message to be displayed.
     * @param warning Flag that indicates if the message is warning, then it will be 
     *      displayed with a different color than normal messages.
     */
    public void setStatus(String status, boolean warning) {
        // Warnings use the status bar's alternate style so they stand out from normal messages.
        if (warning) {
            // warning message style
            statusBar.setText(status, 1);
        } else {
            statusBar.setText(status);
        }
    }


    /** Shows a dialog to define the default HSB adjustment filter between its limits, either hue, 
     * saturation or brightness, based on the current image of the work area.
     */
    private void HSBFilter() {
        // The preview shown in the dialog is only the top-left 100 by 100 pixel region of the
        // current image. The chosen filter is then applied to the whole image below.
        ImageFilter crop = new CropImageFilter(0, 0, 100, 100);
        HSBAdjustFilterDialog fd = new HSBAdjustFilterDialog(this, rsbMsgs.getString("Adjust_HSB"), true);
        
        ImageProducer cropProducer = new FilteredImageSource(pnlView.getImage().getSource(), crop);
        // createImage returns an image that may still be loading. Passing it through ImageIcon
        // waits for it to load, so getWidth and getHeight in createBufferedImage return real sizes
        // instead of -1.
        Image cropped = new ImageIcon(createImage(cropProducer)).getImage();
        fd.setImage(createBufferedImage(cropped));
        
        fd.setVisible(true);
        // The image is replaced only when the dialog ended with OK and produced a filter. The new
        // image is what isSaved compares against the model's image.
        if(fd.isLastSelectedOK()){
            if (fd.filter != null) {
                pnlView.repaint();
                ImageProducer hsbProducer = new FilteredImageSource(pnlView.getImage().getSource(), fd.filter);
                pnlView.setImage(createImage(hsbProducer));
            }
        }
    }
    
    /** Transforms an Image in BufferedImage.
     * @param image Image To transform.
     * @return BufferedImage The transformed Image.
     */
    private Image createBufferedImage(Image image){
        // The width and height must already be known. An unloaded image reports -1, and
        // BufferedImage rejects sizes that are not positive. TYPE_INT_ARGB keeps any transparency
        // of the source.
        BufferedImage buffImage = new BufferedImage(image.getWidth(null), image.getHeight(null), BufferedImage.TYPE_INT_ARGB);
        Graphics bg = buffImage.getGraphics();
        bg.drawImage(image, 0, 0, null);
        return buffImage;
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        pnlButtons = new JPanel();
        pnlSelection = new JPanel();
        btnSelection = new JButton();
        btnDelete = new JButton();
        pnlTools = new JPanel();
        btnLabel = new JButton();
        btnArrow = new JButton();
        btnPoly = new JButton();
        btnMeasure = new JButton();
        pnlColor = new JPanel();
        tblColor = new ColorTable(this);
        btnHSB = new JButton();
        pnlFont = new JPanel();
        fpnFont = new FontPanel(this);
        pnlStroke = new JPanel();
        sprStrokeWidth = new JSpinner();
        sprStrokeWidth.setModel(new SpinnerNumberModel(DEFAULT_SIZE,MINIMUM_SIZE,MAXIMUM_SIZE, 1));
        splPanel = new JSplitPane();
        scpImage = new JScrollPane();
        scpNotes = new JScrollPane();
        txtNotes = new JTextArea();
        mnbOptions = new JMenuBar();
        mnuPicture = new JMenu();
        mniClear = new JMenuItem();
        sprClose = new JSeparator();
        mniClose = new JMenuItem();

        // Closing is routed through formWindowClosing to close(), so the save prompt can veto it.
        // With any other default operation, the frame would close before Cancel could take effect.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                // Both the window close button and the Exit menu item go through close(), so they
                // behave identically.
                formWindowClosing(evt);
            }
        });

        pnlButtons.setMaximumSize(new Dimension(Integer.MAX_VALUE, 52));
        pnlButtons.setMinimumSize(new Dimension(1000, 52));
        pnlButtons.setPreferredSize(new Dimension(1000, 60));
        pnlSelection.setBorder(BorderFactory.createTitledBorder(rsbMsgs.getString("Selection")));
        pnlSelection.setLayout(new GridBagLayout());

        btnSelection.setIcon(new ImageIcon(getClass().getResource("/com/ixtedor/common/image/media/icon_selection.gif")));
        btnSelection.setToolTipText(rsbMsgs.getString("Shape_selection"));
        btnSelection.setMaximumSize(new Dimension(32, 32));
        btnSelection.setMinimumSize(new Dimension(32, 32));
        btnSelection.setPreferredSize(new Dimension(32, 32));
        btnSelection.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSelectionActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(1, 3, 1, 3);
        pnlSelection.add(btnSelection, gridBagConstraints);

        btnDelete.setIcon(new ImageIcon(getClass().getResource("/com/ixtedor/common/image/media/DeleteRow16.gif")));
        btnDelete.setToolTipText(rsbMsgs.getString("Delete_selection"));
        btnDelete.setMaximumSize(new Dimension(32, 32));
        btnDelete.setMinimumSize(new Dimension(32, 32));
        btnDelete.setPreferredSize(new Dimension(32, 32));
        btnDelete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDeleteActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(1, 3, 1, 3);
        pnlSelection.add(btnDelete, gridBagConstraints);

        pnlTools.setBorder(BorderFactory.createTitledBorder(rsbMsgs.getString("Tools")));
        pnlTools.setOpaque(false);
        pnlTools.setRequestFocusEnabled(false);
        pnlTools.setLayout(new GridBagLayout());

        btnLabel.setIcon(new ImageIcon(getClass().getResource("/com/ixtedor/common/image/media/icon_labelbox.gif")));
        btnLabel.setToolTipText(rsbMsgs.getString("Create_label"));
        btnLabel.setMaximumSize(new Dimension(32, 32));
        btnLabel.setMinimumSize(new Dimension(32, 32));
        btnLabel.setPreferredSize(new Dimension(32, 32));
        btnLabel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnLabelActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(1, 3, 1, 3);
        pnlTools.add(btnLabel, gridBagConstraints);

        btnArrow.setIcon(new ImageIcon(getClass().getResource("/com/ixtedor/common/image/media/icon_arrow.gif")));
        btnArrow.setToolTipText(rsbMsgs.getString("Create_arrow"));
        btnArrow.setMaximumSize(new Dimension(32, 32));
        btnArrow.setMinimumSize(new Dimension(32, 32));
        btnArrow.setPreferredSize(new Dimension(32, 32));
        btnArrow.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnArrowActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(1, 3, 1, 3);
        pnlTools.add(btnArrow, gridBagConstraints);

        btnPoly.setIcon(new ImageIcon(getClass().getResource("/com/ixtedor/common/image/media/polyIcon.png")));
        btnPoly.setToolTipText(rsbMsgs.getString("Create_region"));
        btnPoly.setMaximumSize(new Dimension(32, 32));
        btnPoly.setMinimumSize(new Dimension(32, 32));
        btnPoly.setPreferredSize(new Dimension(32, 32));
        btnPoly.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPolyActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(1, 3, 1, 3);
        pnlTools.add(btnPoly, gridBagConstraints);

        btnMeasure.setIcon(new ImageIcon(getClass().getResource("/com/ixtedor/common/image/media/measureBar1.gif")));
        btnMeasure.setToolTipText(rsbMsgs.getString("Create_measure_bar"));
        btnMeasure.setMaximumSize(new Dimension(32, 32));
        btnMeasure.setMinimumSize(new Dimension(32, 32));
        btnMeasure.setPreferredSize(new Dimension(32, 32));
        btnMeasure.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnMeasureActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(1, 3, 1, 3);
        pnlTools.add(btnMeasure, gridBagConstraints);

        pnlColor.setBorder(BorderFactory.createTitledBorder(rsbMsgs.getString("Color")));
        pnlColor.setRequestFocusEnabled(false);
        pnlColor.setLayout(new GridBagLayout());

        tblColor.setMaximumSize(new Dimension(131, 32));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(1, 3, 1, 3);
        pnlColor.add(tblColor, gridBagConstraints);

        btnHSB.setText(rsbMsgs.getString("HSB"));
        btnHSB.setToolTipText(rsbMsgs.getString("Adjust_HSB"));
        btnHSB.setMaximumSize(new Dimension(60, 32));
        btnHSB.setMinimumSize(new Dimension(60, 32));
        btnHSB.setPreferredSize(new Dimension(60, 32));
        btnHSB.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnHSBActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(1, 3, 1, 3);
        pnlColor.add(btnHSB, gridBagConstraints);

        pnlFont.setBorder(BorderFactory.createTitledBorder(rsbMsgs.getString("Font")));
        pnlFont.setLayout(new GridBagLayout());

        fpnFont.setMaximumSize(new Dimension(200, 32));
        fpnFont.setMinimumSize(new Dimension(200, 32));
        fpnFont.setPreferredSize(new Dimension(200, 32));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(1, 3, 1, 3);
        pnlFont.add(fpnFont, gridBagConstraints);

        pnlStroke.setBorder(BorderFactory.createTitledBorder(rsbMsgs.getString("Stroke")));
        pnlStroke.setLayout(new GridBagLayout());

        sprStrokeWidth.setToolTipText(rsbMsgs.getString("Stroke_width_selection"));
        sprStrokeWidth.setMaximumSize(new Dimension(35, 20));
        sprStrokeWidth.setMinimumSize(new Dimension(35, 20));
        sprStrokeWidth.setPreferredSize(new Dimension(35, 20));
        ((JSpinner.DefaultEditor) sprStrokeWidth.getEditor()).getTextField().setEditable(false);
        sprStrokeWidth.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                sprStrokeWidthStateChanged(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(1, 3, 1, 3);
        pnlStroke.add(sprStrokeWidth, gridBagConstraints);

        org.jdesktop.layout.GroupLayout pnlButtonsLayout = new org.jdesktop.layout.GroupLayout(pnlButtons);
        pnlButtons.setLayout(pnlButtonsLayout);
        pnlButtonsLayout.setHorizontalGroup(
            pnlButtonsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pnlButtonsLayout.createSequentialGroup()
                .add(pnlSelection, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 88, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(pnlTools, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 168, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(pnlColor, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 216, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(pnlFont, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(pnlStroke, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 53, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(559, Short.MAX_VALUE))
        );
        pnlButtonsLayout.setVerticalGroup(
            pnlButtonsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pnlSelection, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 60, Short.MAX_VALUE)
            .add(pnlTools, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 60, Short.MAX_VALUE)
            .add(pnlColor, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 60, Short.MAX_VALUE)
            .add(pnlStroke, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 60, Short.MAX_VALUE)
            .add(pnlFont, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 60, Short.MAX_VALUE)
        );
        getContentPane().add(pnlButtons, BorderLayout.NORTH);

        splPanel.setDividerSize(8);
        splPanel.setOrientation(JSplitPane.VERTICAL_SPLIT);
        // A weight of 1.0 gives all extra height to the image pane, so the notes area keeps its
        // size when the frame grows. The zero sizes on scpImage let the divider move freely.
        splPanel.setResizeWeight(1.0);
        splPanel.setOneTouchExpandable(true);
        scpImage.setMaximumSize(new Dimension(0, 0));
        scpImage.setMinimumSize(new Dimension(0, 0));
        scpImage.setPreferredSize(new Dimension(0, 0));
        splPanel.setTopComponent(scpImage);

        txtNotes.setColumns(20);
        txtNotes.setRows(5);
        txtNotes.setMinimumSize(new Dimension(160, 90));
        txtNotes.setLineWrap(true);
        txtNotes.setWrapStyleWord(true);
        txtNotes.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtNotesKeyPressed(evt);
            }
            public void keyTyped(KeyEvent evt) {
                txtNotesKeyTyped(evt);
            }
        });

        scpNotes.setViewportView(txtNotes);

        splPanel.setRightComponent(scpNotes);

        getContentPane().add(splPanel, BorderLayout.CENTER);

        // Each mnemonic entry in the bundle must be a non-empty string, because only its first
        // character is used.
        mnuPicture.setMnemonic(rsbMsgs.getString("ImageMnemonic").charAt(0));
        mnuPicture.setText(rsbMsgs.getString("Image"));
        mniClear.setMnemonic(rsbMsgs.getString("ClearMnemonic").charAt(0));
        mniClear.setText(rsbMsgs.getString("Clear"));
        mniClear.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mniClearActionPerformed(evt);
            }
        });

        mnuPicture.add(mniClear);

        mnuPicture.add(sprClose);

        mniClose.setMnemonic(rsbMsgs.getString("ExitMnemonic").charAt(0));
        mniClose.setText(rsbMsgs.getString("Exit"));
        mniClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mniCloseActionPerformed(evt);
            }
        });

        mnuPicture.add(mniClose);

        mnbOptions.add(mnuPicture);

        setJMenuBar(mnbOptions);

        pack();
    }//GEN-END:initComponents

    /** Supervises the number of characters typed by the user on the notes about the image of the point.
     * @param evt KeyEvent that occurred.
     */
    private void txtNotesKeyTyped(KeyEvent evt) {//GEN-FIRST:event_txtNotesKeyTyped
        // Keeps the notes within MAX_OBS_SIZE, 2000 characters, while typing. Pastes are checked
        // separately on key press, because a paste does not arrive as a typed character.
        JTextFieldHelper.checkQuotingLimit(evt, statusBar, MAX_OBS_SIZE);
    }//GEN-LAST:event_txtNotesKeyTyped

    /** Supervises the number of characters pasted by the user on the notes about the image of the point.
     * @param evt KeyEvent that occurred.
     */
    private void txtNotesKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtNotesKeyPressed
        JTextFieldHelper.checkClipboardValid(evt, statusBar, getToolkit(), MAX_OBS_SIZE);
    }//GEN-LAST:event_txtNotesKeyPressed

    /** Every time the user changes the stroke size the Update() method activates.
     * @param evt ChangeEvent that occurred
     */
    private void sprStrokeWidthStateChanged(ChangeEvent evt) {//GEN-FIRST:event_sprStrokeWidthStateChanged
        // The new value is read back by update() along with the current color and font.
        update();
    }//GEN-LAST:event_sprStrokeWidthStateChanged

    /** When the button is pressed, calls the HSBAdjustFilterDialog interface for filtering the image.
     * @param evt ActionEvent that occurred.
     */
    private void btnHSBActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnHSBActionPerformed
        HSBFilter();
    }//GEN-LAST:event_btnHSBActionPerformed

    /** When this operation is requested close the interface.
     * @param evt ActionEvent that occurred.
     */
    private void mniCloseActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mniCloseActionPerformed
        close();
    }//GEN-LAST:event_mniCloseActionPerformed

    /** Deletes everything from the current image, allowing the user to start with the base original image.
     * @param evt ActionEvent that occurred.
     */
    private void mniClearActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mniClearActionPerformed
        JOptionPane optionMessage = new JOptionPane();
        int answer = optionMessage.showConfirmDialog(this, rsbMsgs.getString("Warning_clear_image"), rsbMsgs.getString("Image_editor"), JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
        // Only "Yes" clears. "No" and "Cancel" both leave everything unchanged. Clearing reloads
        // the model's picture into the view and then removes shapes and notes. The model itself is
        // not changed until save() is called.
        if ((answer == JOptionPane.OK_OPTION) || (answer == JOptionPane.NO_OPTION)) {
            if (answer == JOptionPane.OK_OPTION) {
                // The view is reset from the stored picture before clearing, so any HSB change
                // made since loading is discarded too.
                pnlView.setPicture(picModel);
                pnlView.clear();
                txtNotes.setText("");
            }
        }
    }//GEN-LAST:event_mniClearActionPerformed

    /** Put the tool in delete mode, this selects shapes and when clicking its sheet removed.
     * @param evt ActionEvent that occurred.
     */
    private void btnDeleteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnDeleteActionPerformed
        pvlListener.setMode(PictureViewListener.DELETE);
    }//GEN-LAST:event_btnDeleteActionPerformed

    /** When this operation is requested close the interface.
     * @param evt WindowEvent that occurred.
     */
    private void formWindowClosing(WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        close();
    }//GEN-LAST:event_formWindowClosing

    /** Put the tool in measure mode, this allows draws a measuring rule.
     * @param evt ActionEvent that occurred.
     */
    private void btnMeasureActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnMeasureActionPerformed
        pvlListener.setMode(PictureViewListener.MEASURE_BAR);
    }//GEN-LAST:event_btnMeasureActionPerformed

    /** Put the tool in poly mode, this allows draws polygons selections.
     * @param evt ActionEvent that occurred.
     */
    private void btnPolyActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPolyActionPerformed
        pvlListener.setMode(PictureViewListener.POLYGON);
    }//GEN-LAST:event_btnPolyActionPerformed

    /** Put the tool in arrow mode, this allows draws allows draws arrows pointing.
     * @param evt ActionEvent that occurred.
     */
    private void btnArrowActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnArrowActionPerformed
        pvlListener.setMode(PictureViewListener.ARROW);
    }//GEN-LAST:event_btnArrowActionPerformed

    /** Put the tool in label mode, this allows draws annotations in the image.
     * @param evt ActionEvent that occurred.
     */
    private void btnLabelActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnLabelActionPerformed
        pvlListener.setMode(PictureViewListener.LABEL);
    }//GEN-LAST:event_btnLabelActionPerformed

    /** Put the tool in selection mode, this allows select the shapes on the current layer.
     * @param evt ActionEvent that occurred.
     */
    private void btnSelectionActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSelectionActionPerformed
        pvlListener.setMode(PictureViewListener.SELECT);
    }//GEN-LAST:event_btnSelectionActionPerformed

    @Override
    public void refresh() {

    }

    @Override
    public void setNecessaryToSave(boolean necessary) {
        
    }

    @Override
    public void setParent(StandardDescriptionPhotosGUI parent) {
        this.parent = parent;
    }

    @Override
    public void setAnnotatedPicture(Picture photo) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

}
