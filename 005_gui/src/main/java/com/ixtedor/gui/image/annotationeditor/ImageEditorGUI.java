/*
 * Provides the abstract Swing frame for an image annotation editor: it builds the toolbar, menus,
 * image pane and subtitle list, and leaves opening, loading, saving, removing, publishing, export,
 * help and logging to subclasses through abstract hooks. Toolbar and menu events either set a
 * drawing mode on the shared PictureViewListener or call those hooks, while the drawn shapes live
 * as IShapeComponent children of the PictureView. The subtitle list model is kept in step with
 * those shapes by the updateSubtitle methods and removeShapeAnnotation, each of which marks the
 * photo unsaved. The saved flag, currentPhoto and the parent GUI then drive the save prompts in
 * checkSave, close and setAnnotatedPicture.
 */
package com.ixtedor.gui.image.annotationeditor;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.dictionary.IKnowledgeBase;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.gui.StandardDescriptionGUI;
import com.ixtedor.common.image.gui.shapes.IShapeComponent;
import com.ixtedor.common.image.gui.shapes.Label;
import com.ixtedor.common.image.gui.shapes.Shape;
import com.ixtedor.common.security.ItfSession;
import com.ixtedor.common.security.SessionManagement;
import com.ixtedor.common.security.impl.DefaultAuthManagerImpl;
import com.ixtedor.common.swing.BrowserLauncher;
import com.ixtedor.common.swing.ConfirmDialogIxtedor;
import com.ixtedor.common.swing.JListIxtedor;
import com.ixtedor.common.swing.JStatusBar;
import com.ixtedor.docbase.ws.WSProcessException;
import com.ixtedor.geo.component.ShapeComponentFactory;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.data.IControllerShape;
import com.ixtedor.geo.model.datamodel.AnnotatedShape;
import com.ixtedor.geo.model.datamodel.Picture;
import com.ixtedor.geo.model.datamodel.defaultimpl.AnnotatedArrow;
import com.ixtedor.geo.model.datamodel.defaultimpl.AnnotatedLabel;
import com.ixtedor.geo.model.datamodel.defaultimpl.AnnotatedMeasureBar;
import com.ixtedor.geo.model.datamodel.defaultimpl.AnnotatedPicture;
import com.ixtedor.geo.model.datamodel.defaultimpl.AnnotatedPolygon;
import com.ixtedor.gui.i18n.I18NProviderGUI;
import com.ixtedor.gui.image.StandardDescriptionPhotosGUI;
import com.ixtedor.gui.image.editor.HSBAdjustFilterDialog;
import com.ixtedor.gui.image.editor.PictureShapesPreferences;
import com.ixtedor.gui.image.editor.PictureView;
import com.ixtedor.gui.image.editor.PointController;
import com.ixtedor.gui.image.editor.StandardImageEditor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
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
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.UUID;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

/**
 * pnlView, pvlListener, prefs and editorPrefs are never assigned in this class, yet getShapes, the
 * tool handlers, setCurrentRockClass, loadUserPreferences and the Delete-key handler dereference
 * them, so a subclass has to give them values before any of those paths can run.
 */
public abstract class ImageEditorGUI extends JFrame implements StandardDescriptionGUI, StandardImageEditor {

    protected final int intFrameWidth = 1024;
    protected final int intFrameHeight = 800;
    /**
     * Public so other components can write to it; addGeneralAnnotation also registers it as the
     * message listener of the annotation dialog, so that dialog's messages appear here.
     */
    public JStatusBar statusBar = new JStatusBar();
    protected PointController ptcPointControl = null;
    /**
     * Receives the drawing mode chosen by the tool buttons and the rock class chosen in the New
     * menu; it starts null and is used only after a subclass sets it.
     */
    protected PictureViewListener pvlListener = null;
    /**
     * The canvas whose child components are the shape components; getShapes scans its children, so
     * adding or removing a shape means adding or removing a component here.
     */
    protected PictureView pnlView;
    /**
     * Loaded once per class from I18NProviderGUI; every label, tooltip, mnemonic and prompt text
     * in the frame is looked up by key in this bundle.
     */
    protected static ResourceBundle rsbMsgs = I18NProviderGUI.getInstance().getBundle();
    /**
     * Together with the next two fields, the drawing style new shapes should use;
     * loadUserPreferences fills all three from prefs, and the public setters can change them
     * afterwards.
     */
    private Color clrCurrentColor = null;
    private int intCurrentStrokeWidth;
    private Font fntCurrentFont = null;
    protected PictureShapesPreferences prefs;
    /**
     * The photo being edited, or null when nothing is open; refreshToolbar and every tool handler
     * test it against null before enabling or acting.
     */
    protected Picture currentPhoto = null;
    protected File currentPhotoFile = null;
    /**
     * The photo-wide annotation, created lazily by addGeneralAnnotation as an AnnotatedPicture
     * with no id, and reset to null by clearData and by deleting its subtitle entry.
     */
    protected AnnotatedShape generalAnnotation = null;
    /**
     * True when there are no unsaved changes; setNecessaryToSave writes it as the negation of its
     * argument, and checkSave returns at once when it is true.
     */
    public boolean saved = true;
    protected ImageAnnotationEditorPreferences editorPrefs;
    protected static final int MIN_WIDTH = 1000;
    protected static final int MIN_HEIGHT = 740;
    /**
     * The GUI that opened this editor, or null; when present, each save path also calls its save
     * method, and setAnnotatedPicture reads its picture set.
     */
    private StandardDescriptionPhotosGUI parent = null;
    /**
     * Decides what close does after a successful save check: true ends the whole JVM with
     * System.exit, false only hides the frame.
     */
    protected boolean bolStandalone = true;
    // Does the user can load and save the annotations in the database.
    protected boolean updateAllowed = true;
    /**
     * Null until a rock-class New item is picked; addGeneralAnnotation uses it to preselect the
     * rock type in the annotation dialog.
     */
    protected Integer currentRockClass = null;
    protected ItfSession ssnLive;
    // id da sessao.
    protected UUID sessionID;
    private JMenuItem aboutJMenuItem;
    protected JButton btnArrow;
    protected JButton btnDelete;
    protected JButton btnGeneralAnnotation;
    protected JButton btnLabel;
    protected JButton btnNew;
    protected JButton btnOpen;
    protected JButton btnPoly;
    protected JButton btnPublish;
    protected JButton btnSave;
    protected JButton btnSelection;
    private JButton btnSubtitlePreview;
    protected JMenu helpJMenu;
    private JPanel jPanel1;
    protected JSeparator jSeparator1;
    protected JSeparator jSeparator2;
    protected JSeparator jSeparator3;
    private JSeparator jSeparator4;

    /**
     * Construtor da classe.
     */
    public ImageEditorGUI() {
        // sessing de usuario.
        sessionID = SessionManagement.getInstance().getClientCurrentSessionUUID();
        // The session is resolved before initComponents runs because the UI build does not need
        // it, but initNewMenu right after does, through SystemConfigImpl.getInstance(sessionID).
        ssnLive = DefaultAuthManagerImpl.getInstance(sessionID).getSession();
        // Must come before the two list calls below and before initNewMenu, since lstSubtitles and
        // the New menu items are only created inside initComponents.
        initComponents();
        // Replaces the default renderer so each entry shows the shape's subtitle in the configured
        // default language instead of its toString.
        lstSubtitles.setCellRenderer(new SubtitleListRenderer());
        lstSubtitles.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
        // Runs last so it can hide or show menu items that initComponents has already added to the
        // menus.
        initNewMenu();
    }

    /**
     * Preenche corretamente o menu novo (para que seja menu se mais de uma
     * classificacao de rocha estiver disponivel ou menu item se so uma
     * esitver).
     */
    private void initNewMenu() {
        List<Integer> lstRockClass = null;
        // The rock viewer application reads its rock classes from a tagged setting, any other
        // application name takes the full available list from the system config.
        if (SystemConfigImpl.getInstance(sessionID).getAppName().equalsIgnoreCase("rockviewer")) {
            lstRockClass = SystemConfigImpl.getInstance(sessionID).getAvailableRockClassByTag("app.rockviewer.rockclass");
        } else {
            lstRockClass = SystemConfigImpl.getInstance(sessionID).getAvailableRockClass();
        }
        // The grouped New menu and the popup are used when at least two of the three rock classes
        // are available; with one class or none, the plain New item is shown instead. Example: a
        // list of sedimentary and igneous matches the second clause, so the submenu appears with
        // its sedimentary and igneous entries while the pre-salt entries stay hidden.
        if ((lstRockClass.contains(IKnowledgeBase.ROCK_CLASS_SEDIMENTARY) && lstRockClass.contains(IKnowledgeBase.ROCK_CLASS_PRE_SALT))
                || (lstRockClass.contains(IKnowledgeBase.ROCK_CLASS_SEDIMENTARY) && lstRockClass.contains(IKnowledgeBase.ROCK_CLASS_IGNEOUS))
                || (lstRockClass.contains(IKnowledgeBase.ROCK_CLASS_PRE_SALT) && lstRockClass.contains(IKnowledgeBase.ROCK_CLASS_IGNEOUS))) {
            // pmnuNew being enabled is the switch btnNewActionPerformed reads to choose between
            // showing this popup and opening a file directly.
            mnuNew.setVisible(true);
            pmnuNew.setEnabled(true);
            mniNew.setVisible(false);
            // Each class toggles two items in step: the one in the File menu's New submenu and the
            // matching one in the toolbar popup.
            if (lstRockClass.contains(IKnowledgeBase.ROCK_CLASS_SEDIMENTARY)) {
                mniNewSedimentary.setVisible(true);
                mniNewSedimentaryRock.setVisible(true);
            } else {
                mniNewSedimentary.setVisible(false);
                mniNewSedimentaryRock.setVisible(false);
            }
            if (lstRockClass.contains(IKnowledgeBase.ROCK_CLASS_PRE_SALT)) {
                mniNewPresalt.setVisible(true);
                mniNewPresaltRock.setVisible(true);
            } else {
                mniNewPresalt.setVisible(false);
                mniNewPresaltRock.setVisible(false);
            }
            if (lstRockClass.contains(IKnowledgeBase.ROCK_CLASS_IGNEOUS)) {
                mniNewIgneous.setVisible(true);
                mniNewIgneousRock.setVisible(true);
            } else {
                mniNewIgneous.setVisible(false);
                mniNewIgneousRock.setVisible(false);
            }
        } else {
            // In single-class mode neither New path sets a rock class, so currentRockClass stays
            // at whatever it held before, which is null at start.
            mnuNew.setVisible(false);
            pmnuNew.setEnabled(false);
            mniNew.setVisible(true);
        }
    }

    /**
     * Returns the image shown in the view.
     * 
     * @param annotate Whether the annotations are drawn on the image.
     * @return BufferedImage The image of the view.
     */
    public BufferedImage getImage(boolean annotate) {
        // Delegates to the view; with annotate true the returned image includes the drawn shapes,
        // with false only the underlying picture.
        return pnlView.getBufferedImage(annotate);
    }

    /**
     * Returns the Photo thet is being used by the Editor.
     * 
     * @return Photo The photo that the edition makes.
     */
    public Picture getPicture() {
        return currentPhoto;
    }

    /**
     * Sets the Photo to be managed by the Editor.
     * 
     * @param photo
     *            The photo to be edited.
     */
    public void setAnnotatedPicture(Picture photo) {
        // garante o tamanho das janelas do editor.
        setExtendedState(Frame.NORMAL);
        // The frame is shown before the save prompt below so that the confirmation dialog has a
        // visible owner to appear over.
        setVisible(true);
        // garante que o usuario tera a chance de salvar a foto atual antes de abrir uma nova.
        if (currentPhoto != null && currentPhoto != photo) {
            // The prompt appears only when switching to a different photo, the current one belongs
            // to the parent's picture set and isSaved reports false; it offers only Yes and No, so
            // the switch cannot be cancelled here.
            if (parent.getPictureSet() != null && parent.getPictureSet().getPictureSet().contains(currentPhoto) && !isSaved()) {
                // verifica se o usuario quer salvar as anotacoes no banco.
                JOptionPane jOptionPane1 = new JOptionPane();
                int answer = jOptionPane1.showConfirmDialog(this, rsbMsgs.getString("Do_you_want_to_save_modifications?"), rsbMsgs.getString("Image_editor"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null);
                if (answer == JOptionPane.YES_OPTION) {
                    // On Yes the current work is saved and the view is cleared before the new
                    // photo takes over; on No the view is left as is for load to replace.
                    save();
                    pnlView.clear();
                }
            }
        }
        // currentPhoto is assigned before the abstract load runs, so load reads the new photo from
        // this field.
        currentPhoto = photo;
        load();
    }

    /**
     * Sets the GUI that opens this Image Editor.
     * 
     * @param parent
     *            The GUI that created this Image Editor.
     */
    public void setParent(StandardDescriptionPhotosGUI parent) {
        this.parent = parent;
    }

    /**
     * If a user is allowed to update a data. Example: admin or technical user.
     * 
     * @param allowed If update is allowed.
     */
    public void setUpdateAllowed(boolean allowed) {
        // Stores the flag only; no code in this class reads it, so any effect on loading or saving
        // depends on how subclasses use it.
        this.updateAllowed = allowed;
    }

    /**
     * Custom initializations. 
     */
    protected abstract void initCustom();

    /**
     * Activates publish dialog.
     */
    protected abstract void publishAction();

    /**
     * Initialize custom help, if possible.
     */
    protected abstract void initHelp();

    /**
     * Make visible or invisible the Edition Tools.
     */
    public void refreshToolbar() {
        // Only the drawing, selection, general annotation, subtitle preview and publish controls
        // depend on a photo; New, Open and Save stay enabled in both branches because they are
        // never touched here.
        if (currentPhoto == null) {
            btnSelection.setEnabled(false);
            btnDelete.setEnabled(false);
            btnArrow.setEnabled(false);
            btnPoly.setEnabled(false);
            btnLabel.setEnabled(false);
            btnGeneralAnnotation.setEnabled(false);
            btnSubtitlePreview.setEnabled(false);
            mniPublish.setEnabled(false);
        } else {
            btnSelection.setEnabled(true);
            btnDelete.setEnabled(true);
            btnArrow.setEnabled(true);
            btnPoly.setEnabled(true);
            btnLabel.setEnabled(true);
            btnGeneralAnnotation.setEnabled(true);
            btnSubtitlePreview.setEnabled(true);
            mniPublish.setEnabled(true);
        }
    }

    /**
     * Loads the current annotated photo.
     */
    public abstract boolean load();

    /**
     * Closes the Image Editor.
     * 
     * @return True if the closing process indicates success.
     */
    public boolean close() {
        // A false result from checkSave means the user cancelled or closed the prompt, so the
        // editor stays open and the caller is told it did not close.
        if (!checkSave()) {
            return false;
        }
        // garante que esta aplicacao e uma janela e nao um applet.
        if (bolStandalone) {
            // Standalone mode terminates the JVM here, so nothing after this call runs and the
            // return value is never seen.
            System.exit(0);
        } else {
            setVisible(false);
        }
        return true;
    }

    /**
     * Gets the PictureViewObject.
     * 
     * @return PictureView The picture view.
     */
    public PictureView getPictureDisplay() {
        return pnlView;
    }

    /**
     * Retorna uma lista com todas as anotacoes graficas atuais.
     *
     * @return List The list of shapes.
     */
    public Collection<IShapeComponent> getShapes() {
        // A fresh list is built on every call, so callers may change it freely; it holds the
        // view's children in component order and skips anything that is not a shape component.
        LinkedList<IShapeComponent> lstShapes = new LinkedList<IShapeComponent>();
        for (Component component : pnlView.getComponents()) {
            if (component instanceof IShapeComponent) {
                IShapeComponent shape = (IShapeComponent) component;
                lstShapes.add(shape);
            }
        }
        return lstShapes;
    }

    /**
     * Maps each shape component from getShapes to its model shape, keeping the same order; the
     * result is empty when the view has no shapes.
     */
    public Collection<Shape> getShapeModels() {
        Collection<IShapeComponent> lstShapes = getShapes();
        Collection<Shape> lstResult = new ArrayList<Shape>();

        for (IShapeComponent shapeComponent : lstShapes) {
            lstResult.add(shapeComponent.getShape());
        }
        return lstResult;
    }

    /**
     * Returns the color that should be used to draw shapes.
     * 
     * @return Color The current color.
     */
    public Color getCurrentColor() {
        return clrCurrentColor;
    }

    /**
     * Returns the pen width that should be used to draw shapes.
     * 
     * @return int The current stroke width.
     */
    public int getCurrentStrokeWidth() {
        return intCurrentStrokeWidth;
    }

    /**
     * Returns the font that should be used to draw text.
     * 
     * @return Font The current font.
     */
    public Font getCurrentFont() {
        return fntCurrentFont;
    }

    /**
     * Saves the picture. This implementation always reports success.
     * 
     * @return True.
     */
    public boolean save() {
        // Returns true without storing anything; setAnnotatedPicture calls it when the user agrees
        // to save before a photo switch.
        return true;
    }

    /**
     * Check if the picture was save.
     * 
     * @return True if the picture was save.
     */
    public boolean isSaved() {
        // Returns true without consulting the saved field; setAnnotatedPicture relies on this
        // result, while checkSave reads the saved field directly.
        return true;
    }

    /**
     * Setup button as selected or not.
     *
     * @param selected is this button now selected?
     */
    public void setSelected(boolean selected) {
    }

    /**
     * Sets the label text at the status bar.
     * 
     * @param status The text to be put on status bar.
     */
    public void setStatus(String status) {
        // Plain message; the two-argument overload below routes warnings through a different
        // statusBar call.
        statusBar.setText(status);
    }

    public void setStatus(String status, boolean warning) {
        if (warning) {
            // Warnings go through the two-argument setText with the value 1, while ordinary
            // messages use the one-argument form.
            statusBar.setText(status, 1);
        } else {
            statusBar.setText(status);
        }
    }

    /**
     * Loads the user preferences for the application.
     */
    public void loadUserPreferences() {
        // prefs must be non-null here; the font is always plain style with the preferred name and
        // size, and the colour is built from a packed RGB integer.
        this.fntCurrentFont = new Font(prefs.getFontName(), Font.PLAIN, prefs.getFontSize());
        this.clrCurrentColor = new Color(prefs.getColorRGB());
        this.intCurrentStrokeWidth = prefs.getStrokeWidth();
    }

    /**
     * Exports all the data about a image to other data base.
     */
    protected abstract void exportAllToXML();

    private void preferencesAction() {
        // Opens the preferences dialog with this frame as its owner; the second argument is passed
        // as true.
        DialEditorPreferences dialPreferences = new DialEditorPreferences(this, true);
        dialPreferences.setVisible(true);
    }

    /**
     * Sets the current photo.
     *
     * @param photo The photo to edit.
     */
    protected void setCurrentPhoto(Picture photo) {
        // Unlike setAnnotatedPicture, this neither prompts nor loads; it only swaps the field and
        // refreshes the tool buttons to match.
        currentPhoto = photo;
        refreshToolbar();
    }

    /**
     * Gets the current photo.
     *
     * @return photo The photo that is being edited.
     */
    public Picture getCurrentPhoto() {
        return currentPhoto;
    }

    /**
     * Sets the data shown in the Info view with some photo data.
     * 
     * @param photo
     *            The photo to get information.
     */
    protected void updateSubtitles(Picture photo) {
        // The list is rebuilt from scratch, so passing null leaves it empty; clearData uses
        // exactly that to wipe the subtitles.
        DefaultListModel lstModel = (DefaultListModel) lstSubtitles.getModel();
        lstModel.removeAllElements();

        if (photo != null) {
            // The controller fills each shape's subtitle text before the list reads it; the first
            // argument is null and the second is this editor's session.
            IControllerShape controlShape = ControllerFactory.getInstance().getControllerShape(null, sessionID);
            try {
                // The photo-wide annotation is wrapped in a temporary AnnotatedPicture carrying
                // the photo id, so it can sit in the same list as shape entries and always comes
                // first.
                if (photo.getGeneralAnnotation() != null && photo.getGeneralAnnotation().size() > 0) {
                    AnnotatedShape annotAux = new AnnotatedPicture(photo.getPictureID(), sessionID);
                    annotAux.setAnnotations(photo.getGeneralAnnotation());
                    controlShape.fillSubtitle(annotAux);
                    lstModel.addElement(annotAux);
                }

            } catch (GenericException ex) {
                // A GenericException is rewrapped with its message and handed to the web-service
                // error processor with the localized loading-error text; either exception is
                // handled here and the shape loop below still runs.
                WSProcessException.process(sessionID, new GenericException(ex.getMessage(), ex), null, rsbMsgs.getString("Error_loading_photo_data"));
            } catch (SessionException ex) {
                ExceptionHandler.process(ex, null, ex.getMessage());
            }

            if (getShapes() != null) {
                for (IShapeComponent shape : getShapes()) {
                    // Measure bars are never listed as subtitles.
                    if (shape.getShape() instanceof AnnotatedMeasureBar) {
                        continue;
                    }

                    controlShape.fillSubtitle((AnnotatedShape) shape.getShape());
                    // A shape is listed only if at least one locale's subtitle is non-blank after
                    // trimming; the loop stops at the first such value.
                    Iterator<Locale> it = ((AnnotatedShape) shape.getShape()).getShapeSubtitleValue().keySet().iterator();
                    boolean hasContent = false;
                    while (it.hasNext()) {
                        Locale key = it.next();
                        String value = ((AnnotatedShape) shape.getShape()).getShapeSubtitleValue().get(key);

                        if (!value.trim().equals("")) {
                            hasContent = true;
                            break;
                        }
                    }

                    if (hasContent) {
                        boolean alreadyExists = false;
                        // Several shapes can share one subtitle identifier, so only the first one
                        // met is listed. Example: three arrows sharing an identifier produce one
                        // list entry, taken from the first arrow in component order.
                        for (int i = 0; i < lstModel.size(); i++) {
                            AnnotatedShape aAux = (AnnotatedShape) lstModel.getElementAt(i);
                            if (aAux.hasSameSubtitleIdentifier(shape.getShape())) {
                                alreadyExists = true;
                                break;
                            }
                        }

                        if (!alreadyExists) {
                            lstModel.addElement(shape.getShape());
                        }
                    }

                }
            }
        }
    }

    /**
     * Remove the annotation from a shape, so it does not appear anymore in
     * subtitle.
     *
     * @param shpSelected Shape to remove from subtitle.
     */
    public void removeShapeAnnotation(AnnotatedShape shpSelected) {
        // Counts how many shapes in the view share the given shape's subtitle identifier,
        // including the given shape itself when it is still in the view.
        Collection<IShapeComponent> lstCurrentShapes = getShapes();
        int amountShapes = 0;
        for (IShapeComponent shape : lstCurrentShapes) {
            AnnotatedShape currentShape = (AnnotatedShape) shape.getShape();
            if (currentShape.hasSameSubtitleIdentifier(shpSelected)) {
                amountShapes++;
            }
        }

        DefaultListModel lstModel = (DefaultListModel) lstSubtitles.getModel();
        // remove a anotacao apenas se for a unica da shape.
        if (amountShapes == 1) {
            for (int i = 0; i < lstModel.size(); i++) {
                if (((AnnotatedShape) lstModel.getElementAt(i)).hasSameSubtitleIdentifier(shpSelected)) {
                    lstModel.removeElementAt(i);
                    break;
                }
            }
        }

        // Marks the photo as modified even when the list entry was kept.
        setNecessaryToSave(true);
    }

    /**
     * Updates the data shown in the Info view with some shape annotation data.
     *
     * @param shape The shape to get information.
     */
    void updateSubtitles(AnnotatedShape shape) {
        // Unlike the Picture overload, this adds or replaces a single entry instead of rebuilding
        // the whole list.
        DefaultListModel lstModel = (DefaultListModel) lstSubtitles.getModel();
        IControllerShape controlShape = ControllerFactory.getInstance().getControllerShape(null, sessionID);
        controlShape.fillSubtitle(shape);

        // The photo-wide annotation has at most one entry, kept at the top of the list.
        if (shape instanceof AnnotatedPicture) {

            // remove qualquer outra photo subtitle ja cadastrada.
            for (int i = 0; i < lstModel.getSize(); i++) {
                AnnotatedShape shp = (AnnotatedShape) lstModel.getElementAt(i);
                if (shp instanceof AnnotatedPicture) {
                    lstModel.removeElementAt(i);
                    break;
                }
            }

            if (shape.getAnnotations() != null && shape.getAnnotations().size() > 0) {
                // Re-inserted at index 0 only if it still has annotations, so clearing the general
                // annotation drops its entry entirely.
                lstModel.add(0, shape);
            }
        } else {
            // garante que a shape possua uma subtitle para mostrar (se ela tiver valores, vai passar, se nao tiver mas tiver identificador, vai passar).
            // se a shape iniciar a inserir na subtitle e depois tiver todos os valores procurados removidos, tera de ser removida da lista.

            Iterator<Locale> it = shape.getShapeSubtitleValue().keySet().iterator();
            boolean hasContent = false;
            while (it.hasNext()) {
                Locale key = it.next();
                String value = shape.getShapeSubtitleValue().get(key);

                if (!value.trim().equals("")) {
                    hasContent = true;
                    break;
                }
            }

            if (hasContent) {
                lstModel.addElement(shape);
            }
        }
        // Marks the photo as modified whether or not the list changed.
        setNecessaryToSave(true);
    }

    /**
     * Updates the shape in the subtitle list. If it is new, it inserts.
     *
     * @param shape The shape to get information.
     */
    public void updateSubtitle(AnnotatedShape shape) {
        // The subtitle text is filled before the content check below, so the check sees current
        // values.
        IControllerShape controlShape = ControllerFactory.getInstance().getControllerShape(null, sessionID);
        controlShape.fillSubtitle(shape);
        DefaultListModel lstModel = (DefaultListModel) lstSubtitles.getModel();
        List<AnnotatedShape> lstRemove = new ArrayList<AnnotatedShape>();
        // Matches are gathered first and removed afterwards, which keeps the index walk over the
        // model valid while entries are being found.
        for (int i = 0; i < lstModel.getSize(); i++) {
            AnnotatedShape shp = (AnnotatedShape) lstModel.get(i);
            if (shp.hasSameSubtitleIdentifier(shape)) {
                lstRemove.add(shp);
            }
        }

        // remove a anotacao existente para reinserir a atualizada.
        for (AnnotatedShape shp : lstRemove) {
            // Every entry sharing the identifier is dropped, not only the first, so earlier
            // duplicates are cleared too.
            lstModel.removeElement(shp);
        }

        // garante que a shape possua uma subtitle para mostrar (se ela tiver valores, vai passar, se nao tiver mas tiver identificador, vai passar).
        // se a shape iniciar a inserir na subtitle e depois tiver todos os valores procurados removidos, tera de ser removida da lista.
        Iterator<Locale> it = shape.getShapeSubtitleValue().keySet().iterator();
        boolean hasContent = false;
        while (it.hasNext()) {
            Locale key = it.next();
            String value = shape.getShapeSubtitleValue().get(key);

            if (!value.trim().equals("")) {
                hasContent = true;
                break;
            }
        }
        if (hasContent) {
            // Re-appended at the end if any locale has non-blank text, so an updated entry moves
            // to the bottom and an entry whose text was all cleared stays removed.
            lstModel.addElement(shape);
        }
        setNecessaryToSave(true);
    }

    /**
     * Gets shapes that are equal to one source, by comparing the color of
     * arrows and polygons and the text of labels. Not necessarily the same
     * instance.
     *
     * @param shape Shape to base the search.
     * @return List with all shapes that are equal to this shape.
     */
    public List<AnnotatedShape> getEqualShapes(AnnotatedShape shape) {
        // Arrows and polygons match by equal colour, labels by equal trimmed text; any other
        // source type, such as a measure bar, matches nothing and yields an empty list.
        boolean isSourceArrow = shape instanceof AnnotatedArrow;
        boolean isSourceLabel = shape instanceof AnnotatedLabel;
        boolean isSourcePolygon = shape instanceof AnnotatedPolygon;
        List<AnnotatedShape> lstResult = new ArrayList<AnnotatedShape>();

        for (IShapeComponent sh : getShapes()) {
            boolean isCurrentArrow = sh.getShape() instanceof AnnotatedArrow;
            boolean isCurrentLabel = sh.getShape() instanceof AnnotatedLabel;
            boolean isCurrentPolygon = sh.getShape() instanceof AnnotatedPolygon;
            // Arrows are compared only with arrows and polygons only with polygons, so a red arrow
            // never matches a red polygon.
            if ((isSourceArrow && isCurrentArrow) || (isSourcePolygon && isCurrentPolygon)) {
                if (sh.getShape().getColor().equals(((Shape) shape).getColor())) {
                    // The source shape itself is included when it is one of the view's shapes,
                    // since it equals itself.
                    lstResult.add((AnnotatedShape) sh.getShape());
                }
            }

            if (isSourceLabel && isCurrentLabel) {
                // labels iguais tem o mesmo texto.
                if (((Label) sh.getShape()).getText().trim().equals(((Label) shape).getText().trim())) {
                    lstResult.add((AnnotatedShape) sh.getShape());
                }
            }
        }
        return lstResult;
    }

    /**
     * Gets true if some already has the same anotation. Because one amount
     * images already can have the same shapes and annotations.
     *
     * @param shape Shape to base the search.
     * @return True if the shape already exists.
     */
    public boolean existsShape(Shape shape) {
        // True when at least one shape in the view matches by the rules of getEqualShapes; the
        // argument must be an AnnotatedShape or the cast fails.
        return getEqualShapes((AnnotatedShape) shape).size() > 0;
    }

    private void HSBFilter() {
        // Use an ImageFilter to create a cropped image
        ImageFilter crop = new CropImageFilter(0, 0, 100, 100);

        HSBAdjustFilterDialog fd = new HSBAdjustFilterDialog(this, rsbMsgs.getString("Adjust_HSB"), true);
        fd.setImage(createImage(new FilteredImageSource(pnlView.getImage().getSource(), crop)));

        fd.setVisible(true);
        if (fd.isLastSelectedOK() && fd.filter != null) {
            ImageProducer producer = new FilteredImageSource(pnlView.getImage().getSource(), fd.filter);
            pnlView.setImage(createImage(producer));
        }
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        // Creates every component first and configures them afterwards; the three popup items
        // built here feed the New button's popup, separate from the File menu's New submenu.
        pmnuNew = new JPopupMenu();
        mniNewSedimentaryRock = new JMenuItem();
        mniNewIgneousRock = new JMenuItem();
        mniNewPresaltRock = new JMenuItem();
        pnlMain = new JPanel();
        jPanel1 = new JPanel();
        pnlSelection = new JPanel();
        btnSelection = new JButton();
        btnDelete = new JButton();
        pnlSubtitlePreview = new JPanel();
        btnSubtitlePreview = new JButton();
        pnlTools = new JPanel();
        btnLabel = new JButton();
        btnArrow = new JButton();
        btnPoly = new JButton();
        btnGeneralAnnotation = new JButton();
        pnlFile = new JPanel();
        btnNew = new JButton();
        btnOpen = new JButton();
        btnSave = new JButton();
        btnPublish = new JButton();
        splitPanel = new JSplitPane();
        scpImage = new JScrollPane();
        pnlSubtitle = new JPanel();
        scpAnnotations = new JScrollPane();
        lstSubtitles = new JListIxtedor();
        mnuBar = new JMenuBar();
        mnuFile = new JMenu();
        mniNew = new JMenuItem();
        mnuNew = new JMenu();
        mniNewSedimentary = new JMenuItem();
        mniNewIgneous = new JMenuItem();
        mniNewPresalt = new JMenuItem();
        mniLoad = new JMenuItem();
        mniSave = new JMenuItem();
        jSeparator1 = new JSeparator();
        mniRemove = new JMenuItem();
        sepPublish = new JSeparator();
        mniPublish = new JMenuItem();
        jSeparator4 = new JSeparator();
        mniPreferences = new JMenuItem();
        jSeparator2 = new JSeparator();
        mniExportXML = new JMenuItem();
        jSeparator3 = new JSeparator();
        mniExit = new JMenuItem();
        helpJMenu = new JMenu();
        overviewHelpMenuItem = new JMenuItem();
        supportJMenu = new JMenu();
        rtSupportJMenuItem = new JMenuItem();
        mailSupportJMenuItem = new JMenuItem();
        supportSeparator = new JSeparator();
        systemLogMenuItem = new JMenuItem();
        aboutJMenuItem = new JMenuItem();

        // Each rock item delegates to a handler that records the rock class before opening a file.
        mniNewSedimentaryRock.setText(rsbMsgs.getString("Sedimentary_Rock"));
        mniNewSedimentaryRock.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mniNewSedimentaryRockActionPerformed(evt);
            }
        });
        pmnuNew.add(mniNewSedimentaryRock);

        mniNewIgneousRock.setText(rsbMsgs.getString("Igneous_Rock"));
        mniNewIgneousRock.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mniNewIgneousRockActionPerformed(evt);
            }
        });
        pmnuNew.add(mniNewIgneousRock);

        mniNewPresaltRock.setText(rsbMsgs.getString("Presalt_Rock"));
        mniNewPresaltRock.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mniNewPresaltRockActionPerformed(evt);
            }
        });
        pmnuNew.add(mniNewPresaltRock);

        // The frame does not close by itself; the window listener below routes the close button
        // through close(), so the save check can keep the window open.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        setTitle(null);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        jPanel1.setLayout(new GridBagLayout());

        pnlSelection.setBorder(BorderFactory.createTitledBorder(rsbMsgs.getString("Selection")));
        pnlSelection.setLayout(new GridBagLayout());

        // Icons are loaded from the classpath; a missing resource leaves getResource returning
        // null, which ImageIcon cannot accept.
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
        // Selection sits in column 0 and Delete in column 2; GridBagLayout gives the empty column
        // 1 no width, so the two buttons end up adjacent.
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

        // The toolbar panels sit in one row of jPanel1: File in column 0, Selection in 1, Tools in
        // 2 and Subtitle preview in 3.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        jPanel1.add(pnlSelection, gridBagConstraints);

        pnlSubtitlePreview.setBorder(BorderFactory.createTitledBorder(rsbMsgs.getString("Subtitle")));
        pnlSubtitlePreview.setMinimumSize(new Dimension(70, 61));
        pnlSubtitlePreview.setPreferredSize(new Dimension(70, 61));
        pnlSubtitlePreview.setLayout(new GridBagLayout());

        btnSubtitlePreview.setIcon(new ImageIcon(getClass().getResource("/media/imgs/expl.gif")));
        btnSubtitlePreview.setToolTipText(rsbMsgs.getString("Subtitle_Preview"));
        btnSubtitlePreview.setMaximumSize(new Dimension(32, 32));
        btnSubtitlePreview.setMinimumSize(new Dimension(32, 32));
        btnSubtitlePreview.setPreferredSize(new Dimension(32, 32));
        btnSubtitlePreview.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSubtitlePreviewActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(1, 3, 1, 3);
        pnlSubtitlePreview.add(btnSubtitlePreview, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        jPanel1.add(pnlSubtitlePreview, gridBagConstraints);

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
        // Within Tools, the order is Arrow at 0, Polygon at 1, Label at 3 and General annotation
        // at 4, with the empty column 2 collapsing to nothing.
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

        btnGeneralAnnotation.setIcon(new ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/Information24.gif")));
        btnGeneralAnnotation.setToolTipText(rsbMsgs.getString("General_Annotation"));
        btnGeneralAnnotation.setMaximumSize(new Dimension(32, 32));
        btnGeneralAnnotation.setMinimumSize(new Dimension(32, 32));
        btnGeneralAnnotation.setPreferredSize(new Dimension(32, 32));
        btnGeneralAnnotation.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnGeneralAnnotationActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(1, 3, 1, 3);
        pnlTools.add(btnGeneralAnnotation, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        jPanel1.add(pnlTools, gridBagConstraints);

        pnlFile.setBorder(BorderFactory.createTitledBorder(rsbMsgs.getString("File")));
        pnlFile.setOpaque(false);
        pnlFile.setRequestFocusEnabled(false);
        pnlFile.setLayout(new GridBagLayout());

        btnNew.setIcon(new ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/New24.gif")));
        btnNew.setToolTipText(rsbMsgs.getString("New_Image"));
        btnNew.setMaximumSize(new Dimension(32, 32));
        btnNew.setMinimumSize(new Dimension(32, 32));
        btnNew.setPreferredSize(new Dimension(32, 32));
        btnNew.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnNewActionPerformed(evt);
            }
        });
        // The File buttons get weightx 1.0 so any extra width in that panel is shared evenly
        // between them.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 3, 1, 3);
        pnlFile.add(btnNew, gridBagConstraints);

        btnOpen.setIcon(new ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/Open24.gif")));
        btnOpen.setToolTipText(rsbMsgs.getString("Open_Image"));
        btnOpen.setMaximumSize(new Dimension(32, 32));
        btnOpen.setMinimumSize(new Dimension(32, 32));
        btnOpen.setPreferredSize(new Dimension(32, 32));
        btnOpen.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnOpenActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 3, 1, 3);
        pnlFile.add(btnOpen, gridBagConstraints);

        btnSave.setIcon(new ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/Save24.gif")));
        btnSave.setToolTipText(rsbMsgs.getString("Save_Image"));
        btnSave.setMaximumSize(new Dimension(32, 32));
        btnSave.setMinimumSize(new Dimension(32, 32));
        btnSave.setPreferredSize(new Dimension(32, 32));
        btnSave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSaveActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 3, 1, 3);
        pnlFile.add(btnSave, gridBagConstraints);

        btnPublish.setIcon(new ImageIcon(getClass().getResource("/media/imgs/submit.gif")));
        btnPublish.setToolTipText(rsbMsgs.getString("Publish"));
        btnPublish.setMaximumSize(new Dimension(32, 32));
        btnPublish.setMinimumSize(new Dimension(32, 32));
        btnPublish.setPreferredSize(new Dimension(32, 32));
        btnPublish.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPublishActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 3, 1, 3);
        pnlFile.add(btnPublish, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        jPanel1.add(pnlFile, gridBagConstraints);

        // A vertical split with the image on top and the subtitle list below; resize weight 1.0
        // gives all extra height to the image, and the one-touch arrows let the user collapse
        // either side.
        splitPanel.setDividerSize(8);
        splitPanel.setOrientation(JSplitPane.VERTICAL_SPLIT);
        splitPanel.setResizeWeight(1.0);
        splitPanel.setOneTouchExpandable(true);

        // The scroll pane asks for a 200 pixel minimum height, which keeps the image area visible
        // when the divider is dragged down.
        scpImage.setMaximumSize(new Dimension(0, 0));
        scpImage.setMinimumSize(new Dimension(0, 200));
        scpImage.setPreferredSize(new Dimension(0, 200));
        splitPanel.setTopComponent(scpImage);

        pnlSubtitle.setBorder(BorderFactory.createTitledBorder(rsbMsgs.getString("Subtitle")));

        // Key presses on the list drive subtitle deletion through lstSubtitlesKeyPressed.
        lstSubtitles.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                lstSubtitlesKeyPressed(evt);
            }
        });
        scpAnnotations.setViewportView(lstSubtitles);

        // The subtitle panel uses the GroupLayout from the org.jdesktop.layout library; the list's
        // scroll pane fills it, starting at 864 by 114 and growing without limit.
        org.jdesktop.layout.GroupLayout pnlSubtitleLayout = new org.jdesktop.layout.GroupLayout(pnlSubtitle);
        pnlSubtitle.setLayout(pnlSubtitleLayout);
        pnlSubtitleLayout.setHorizontalGroup(
            pnlSubtitleLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(scpAnnotations, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 864, Short.MAX_VALUE)
        );
        pnlSubtitleLayout.setVerticalGroup(
            pnlSubtitleLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, scpAnnotations, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 114, Short.MAX_VALUE)
        );

        // For a vertical split the right component is the bottom one, so this places the subtitle
        // panel below the image.
        splitPanel.setRightComponent(pnlSubtitle);

        // lblWaitingApprove is set up here without being created here: it is a final field with an
        // initializer, and field initializers run before the constructor calls initComponents.
        lblWaitingApprove.setFont(new Font("Dialog", Font.BOLD, 12));
        lblWaitingApprove.setForeground(new Color(255, 51, 51));
        lblWaitingApprove.setHorizontalAlignment(SwingConstants.RIGHT);
        lblWaitingApprove.setText(rsbMsgs.getString("Waiting_publish"));

        // The toolbar and the waiting label share a row above the split pane, with a flexible gap
        // pushing the 220 pixel label to the right edge.
        org.jdesktop.layout.GroupLayout pnlMainLayout = new org.jdesktop.layout.GroupLayout(pnlMain);
        pnlMain.setLayout(pnlMainLayout);
        pnlMainLayout.setHorizontalGroup(
            pnlMainLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, pnlMainLayout.createSequentialGroup()
            .addContainerGap()
            .add(pnlMainLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
            .add(org.jdesktop.layout.GroupLayout.LEADING, splitPanel)
            .add(pnlMainLayout.createSequentialGroup()
            .add(jPanel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(lblWaitingApprove, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 220, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
            .addContainerGap())
        );
        // The label is offset 26 pixels down so it lines up with the buttons inside the 62 pixel
        // toolbar, and the split pane takes the remaining height.
        pnlMainLayout.setVerticalGroup(
            pnlMainLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pnlMainLayout.createSequentialGroup()
            .add(pnlMainLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pnlMainLayout.createSequentialGroup()
            .add(26, 26, 26)
            .add(lblWaitingApprove))
            .add(jPanel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 62, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
            .add(splitPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 511, Short.MAX_VALUE))
        );
        splitPanel.getAccessibleContext().setAccessibleParent(this);
        getContentPane().add(pnlMain, BorderLayout.CENTER);

        // Each mnemonic is the first character of its localized string.
        mnuFile.setMnemonic(rsbMsgs.getString("FileMnemonic").charAt(0));
        mnuFile.setText(rsbMsgs.getString("File"));

        mniNew.setMnemonic(rsbMsgs.getString("NewMnemonic").charAt(0));
        mniNew.setText(rsbMsgs.getString("New"));
        mniNew.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mniNewActionPerformed(evt);
            }
        });
        mnuFile.add(mniNew);

        mnuNew.setText(rsbMsgs.getString("New"));

        mniNewSedimentary.setText(rsbMsgs.getString("Sedimentary_Rock"));
        mniNewSedimentary.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mniNewSedimentaryActionPerformed(evt);
            }
        });
        mnuNew.add(mniNewSedimentary);

        mniNewIgneous.setText(rsbMsgs.getString("Igneous_Rock"));
        mniNewIgneous.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mniNewIgneousActionPerformed(evt);
            }
        });
        mnuNew.add(mniNewIgneous);

        mniNewPresalt.setText(rsbMsgs.getString("Presalt_Rock"));
        mniNewPresalt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mniNewPresaltActionPerformed(evt);
            }
        });
        mnuNew.add(mniNewPresalt);

        // The plain New item and the New submenu are both added; initNewMenu later shows only one
        // of them.
        mnuFile.add(mnuNew);

        mniLoad.setMnemonic(rsbMsgs.getString("LoadMnemonic").charAt(0));
        mniLoad.setText(rsbMsgs.getString("Load"));
        mniLoad.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mniLoadActionPerformed(evt);
            }
        });
        mnuFile.add(mniLoad);

        mniSave.setMnemonic(rsbMsgs.getString("SaveMnemonic").charAt(0));
        mniSave.setText(rsbMsgs.getString("Save"));
        mniSave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mniSaveActionPerformed(evt);
            }
        });
        mnuFile.add(mniSave);

        mnuFile.add(jSeparator1);

        mniRemove.setMnemonic(rsbMsgs.getString("RemoveMnemonic").charAt(0));
        mniRemove.setText(rsbMsgs.getString("Remove"));
        mniRemove.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mniRemoveActionPerformed(evt);
            }
        });
        mnuFile.add(mniRemove);

        // The publish separator and item are fields a subclass can reach; refreshToolbar enables
        // the publish item only while a photo is open.
        mnuFile.add(sepPublish);

        mniPublish.setText(rsbMsgs.getString("Publish"));
        mniPublish.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mniPublishActionPerformed(evt);
            }
        });
        mnuFile.add(mniPublish);

        mnuFile.add(jSeparator4);

        mniPreferences.setMnemonic(rsbMsgs.getString("PreferencesMnemonic").charAt(0));
        mniPreferences.setText(rsbMsgs.getString("Preferences"));
        mniPreferences.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mniPreferencesActionPerformed(evt);
            }
        });
        mnuFile.add(mniPreferences);

        mnuFile.add(jSeparator2);

        mniExportXML.setText(rsbMsgs.getString("Export_XML"));
        mniExportXML.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mniExportXMLActionPerformed(evt);
            }
        });
        mnuFile.add(mniExportXML);

        mnuFile.add(jSeparator3);

        mniExit.setMnemonic(rsbMsgs.getString("ExitMnemonic").charAt(0));
        mniExit.setText(rsbMsgs.getString("Exit"));
        mniExit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mniExitActionPerformed(evt);
            }
        });
        mnuFile.add(mniExit);

        mnuBar.add(mnuFile);

        helpJMenu.setMnemonic(rsbMsgs.getString("HelpMnemonic").charAt(0));
        helpJMenu.setText(rsbMsgs.getString("Help"));
        helpJMenu.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                helpJMenuActionPerformed(evt);
            }
        });

        overviewHelpMenuItem.setMnemonic(rsbMsgs.getString("ContentsMnemonic").charAt(0));
        overviewHelpMenuItem.setText(rsbMsgs.getString("Contents"));
        overviewHelpMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                overviewHelpMenuItemActionPerformed(evt);
            }
        });
        helpJMenu.add(overviewHelpMenuItem);

        supportJMenu.setMnemonic(rsbMsgs.getString("SupportMnemonic").charAt(0));
        supportJMenu.setText(rsbMsgs.getString("Support"));

        // Support items open web pages through BrowserLauncher, and the log item defers to the
        // abstract logAction.
        rtSupportJMenuItem.setText(rsbMsgs.getString("Real Time"));
        rtSupportJMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rtSupportJMenuItemActionPerformed(evt);
            }
        });
        supportJMenu.add(rtSupportJMenuItem);

        mailSupportJMenuItem.setText(rsbMsgs.getString("Contact"));
        mailSupportJMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mailSupportJMenuItemActionPerformed(evt);
            }
        });
        supportJMenu.add(mailSupportJMenuItem);
        supportJMenu.add(supportSeparator);

        systemLogMenuItem.setText(rsbMsgs.getString("System Log"));
        systemLogMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                systemLogMenuItemActionPerformed(evt);
            }
        });
        supportJMenu.add(systemLogMenuItem);

        helpJMenu.add(supportJMenu);

        aboutJMenuItem.setMnemonic(rsbMsgs.getString("AboutMnemonic").charAt(0));
        aboutJMenuItem.setText(rsbMsgs.getString("About"));
        aboutJMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aboutJMenuItemActionPerformed(evt);
            }
        });
        helpJMenu.add(aboutJMenuItem);

        mnuBar.add(helpJMenu);

        setJMenuBar(mnuBar);

        // Sizes the frame to the preferred sizes of its contents once everything has been added.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void btnSelectionActionPerformed(ActionEvent evt) {// GEN-FIRST:event_btnSelectionActionPerformed
        if (currentPhoto != null) {
            // Each tool does nothing until a photo is loaded.
            pvlListener.setMode(PictureViewListener.SELECT);
        }

    }// GEN-LAST:event_btnSelectionActionPerformed

    private void btnDeleteActionPerformed(ActionEvent evt) {// GEN-FIRST:event_btnDeleteActionPerformed
        // Like the other tool buttons, this only changes the listener's mode when a photo is
        // loaded; what the mode does is up to PictureViewListener.
        if (currentPhoto != null) {
            pvlListener.setMode(PictureViewListener.DELETE);
        }
    }// GEN-LAST:event_btnDeleteActionPerformed

    private void btnLabelActionPerformed(ActionEvent evt) {// GEN-FIRST:event_btnLabelActionPerformed
        if (currentPhoto != null) {
            pvlListener.setMode(PictureViewListener.LABEL);
        }
    }// GEN-LAST:event_btnLabelActionPerformed

    private void btnArrowActionPerformed(ActionEvent evt) {// GEN-FIRST:event_btnArrowActionPerformed
        if (currentPhoto != null) {
            pvlListener.setMode(PictureViewListener.ARROW);
        }
    }// GEN-LAST:event_btnArrowActionPerformed

    private void btnPolyActionPerformed(ActionEvent evt) {// GEN-FIRST:event_btnPolyActionPerformed
        if (currentPhoto != null) {
            pvlListener.setMode(PictureViewListener.POLYGON);
        }
    }// GEN-LAST:event_btnPolyActionPerformed

    private void mniNewActionPerformed(ActionEvent evt) {// GEN-FIRST:event_mniNewActionPerformed
        // Opens a file without setting a rock class; this item is visible only when fewer than two
        // rock classes are available.
        openImageFile();
    }// GEN-LAST:event_mniNewActionPerformed

    /**
     * Checa se a foto atual foi devidamente salva.
     *
     * @return <b>true</b> Caso tenha salvo ou satisfeito corretamente.
     */
    protected boolean checkSave() {
        if (saved) {
            return true;
        }

        // verifica se o usuario quer salvar as anotacoes no banco.
        JOptionPane jOptionPane1 = new JOptionPane();
        // Offers Yes, No and Cancel, titled with the application title; the result decides whether
        // the caller may go on.
        int answer = jOptionPane1.showConfirmDialog(this, rsbMsgs.getString("Do_you_want_to_save_modifications?"), SystemConfigImpl.getInstance(sessionID).getAppTitle(), JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null);

        if (answer == JOptionPane.YES_OPTION) {
            // Yes saves through the subclass and then through the parent, the same pair the Save
            // button and menu item run, so all three need to change together.
            saveAnnotatedPhoto();
            if (parent != null) {
                parent.save(currentPhoto);
            }
            return true;
        } else {
            if (answer == JOptionPane.NO_OPTION) {
                // No discards the changes and lets the caller continue.
                return true;
            }
        }
        // Reached on Cancel and on closing the prompt, which returns CLOSED_OPTION; both veto the
        // operation.
        return false;
    }

    private void lstSubtitlesKeyPressed(KeyEvent evt) {// GEN-FIRST:event_lstSubtitlesKeyPressed
        // Only the Delete key acts; every other key is ignored.
        if (evt.getKeyChar() == KeyEvent.VK_DELETE) {
            // The confirmation is skipped entirely once the user has turned off the ask-again
            // option.
            if (editorPrefs.showDeleteQuestion()) {
                // verifica se o usuario tem certeza se quer deletar as shapes.
                if (ConfirmDialogIxtedor.showConfirmDialog(this, rsbMsgs.getString("Confirm_Delete_Annotation"), rsbMsgs.getString("Confirm_Title"), ConfirmDialogIxtedor.YES_NO_OPTION, ConfirmDialogIxtedor.QUESTION_MESSAGE) == ConfirmDialogIxtedor.NO_OPTION) {
                    // The "ask again" choice is stored whether the user confirms or cancels. A
                    // dialog result of NO_OPTION cancels the deletion.
                    editorPrefs.setShowDeleteQuestion(ConfirmDialogIxtedor.isAskAgain());
                    return;
                }
                editorPrefs.setShowDeleteQuestion(ConfirmDialogIxtedor.isAskAgain());
            }

            // The selected entry can be the photo-wide annotation or a shape standing for all
            // shapes with the same subtitle identifier.
            AnnotatedShape selectedShape = (AnnotatedShape) lstSubtitles.getSelectedValue();
            if (selectedShape instanceof AnnotatedPicture) {
                removeShapeAnnotation(selectedShape);
                // Both the editor's copy and the photo's copy of the general annotation are
                // cleared, then the list is rebuilt from the photo, which now has nothing to show
                // at the top.
                generalAnnotation = null;
                currentPhoto.setGeneralAnnotation(null);
                updateSubtitles(currentPhoto);
            } else {
                // Matches are collected before removal so the view is not changed while getShapes'
                // results are being scanned.
                List<IShapeComponent> lstShapesDelete = new ArrayList<IShapeComponent>();
                Collection<IShapeComponent> lstCurrentShapes = getShapes();
                for (IShapeComponent shape : lstCurrentShapes) {
                    AnnotatedShape currentShape = (AnnotatedShape) shape.getShape();
                    if (currentShape.hasSameSubtitleIdentifier(selectedShape)) {
                        lstShapesDelete.add(shape);
                    }
                }

                // remove todas as shapes selecionadas (principais ou repetidas).
                for (IShapeComponent shape : lstShapesDelete) {
                    // removeShapeAnnotation runs before the component is removed, so the
                    // shape-count rule drops the list entry only on the last shape of the group.
                    removeShapeAnnotation((AnnotatedShape) shape.getShape());
                    getPictureDisplay().remove((Component) shape);
                    getPictureDisplay().repaint();
                }
            }
        }
    }// GEN-LAST:event_lstSubtitlesKeyPressed

    private void mniSaveActionPerformed(ActionEvent evt) {// GEN-FIRST:event_mniSaveActionPerformed
        // Saves through the subclass, then through the parent GUI when this editor was opened from
        // one.
        saveAnnotatedPhoto();
        if (parent != null) {
            parent.save(currentPhoto);
        }
    }// GEN-LAST:event_mniSaveActionPerformed

    private void mniLoadActionPerformed(ActionEvent evt) {// GEN-FIRST:event_mniLoadActionPerformed
        // Loading is left to the subclass's loadAnnotatedPhoto.
        loadAnnotatedPhoto();
    }// GEN-LAST:event_mniLoadActionPerformed

    private void mniRemoveActionPerformed(ActionEvent evt) {// GEN-FIRST:event_mniRemoveActionPerformed
        // Removal of the photo's annotations is left to the subclass.
        removeAnnotatedPhoto();
    }// GEN-LAST:event_mniRemoveActionPerformed

    private void mniExitActionPerformed(ActionEvent evt) {// GEN-FIRST:event_mniExitActionPerformed
        // Goes through close(), so unsaved changes are offered for saving first.
        close();
    }// GEN-LAST:event_mniExitActionPerformed

    private void btnGeneralAnnotationActionPerformed(ActionEvent evt) {// GEN-FIRST:event_btnGeneralAnnotationActionPerformed
        if (currentPhoto != null) {
            // The general annotation needs a loaded photo, since addGeneralAnnotation writes into
            // currentPhoto.
            addGeneralAnnotation();
        }
    }// GEN-LAST:event_btnGeneralAnnotationActionPerformed

    private void formWindowClosing(WindowEvent evt) {// GEN-FIRST:event_formWindowClosing
        // The frame is set to do nothing on close, so this is the only path that actually hides it
        // or ends the program.
        close();
    }// GEN-LAST:event_formWindowClosing

    private void btnNewActionPerformed(ActionEvent evt) {// GEN-FIRST:event_btnNewActionPerformed
        // pmnuNew is enabled only in multi-class mode. The popup is shown to the right of the
        // button in pnlFile coordinates; for example, a button at x 3 and 32 pixels wide puts the
        // popup at x 35.
        if (pmnuNew.isEnabled()) {
            int x = btnNew.getX() + btnNew.getWidth();
            int y = btnNew.getY();
            pmnuNew.show(pnlFile, x, y);
        } else {
            // In single-class mode there is no rock choice to make, so the file dialog opens
            // directly.
            openImageFile();
        }
    }// GEN-LAST:event_btnNewActionPerformed

    private void btnOpenActionPerformed(ActionEvent evt) {// GEN-FIRST:event_btnOpenActionPerformed
        // Opens existing annotations through the same subclass hook as the Load menu item.
        loadAnnotatedPhoto();
    }// GEN-LAST:event_btnOpenActionPerformed

    private void btnSaveActionPerformed(ActionEvent evt) {// GEN-FIRST:event_btnSaveActionPerformed
        // Same save pair as the Save menu item and checkSave.
        saveAnnotatedPhoto();
        if (parent != null) {
            parent.save(currentPhoto);
        }
    }// GEN-LAST:event_btnSaveActionPerformed

    private void mniExportXMLActionPerformed(ActionEvent evt) {// GEN-FIRST:event_mniExportXMLActionPerformed
        // Export is left to the subclass.
        exportAllToXML();
    }// GEN-LAST:event_mniExportXMLActionPerformed

    private void overviewHelpMenuItemActionPerformed(ActionEvent evt) {// GEN-FIRST:event_overviewHelpMenuItemActionPerformed
    }// GEN-LAST:event_overviewHelpMenuItemActionPerformed

    private void rtSupportJMenuItemActionPerformed(ActionEvent evt) {// GEN-FIRST:event_rtSupportJMenuItemActionPerformed
        // Opens the real-time support page in the system browser.
        new BrowserLauncher().displayURL("http://www.vendor.example/support");
    }// GEN-LAST:event_rtSupportJMenuItemActionPerformed

    private void mailSupportJMenuItemActionPerformed(ActionEvent evt) {// GEN-FIRST:event_mailSupportJMenuItemActionPerformed
        // Opens the contact page in the system browser.
        new BrowserLauncher().displayURL("http://www.vendor.example/contact");
    }// GEN-LAST:event_mailSupportJMenuItemActionPerformed

    private void systemLogMenuItemActionPerformed(ActionEvent evt) {// GEN-FIRST:event_systemLogMenuItemActionPerformed
        // Showing the system log is left to the subclass.
        logAction();
    }// GEN-LAST:event_systemLogMenuItemActionPerformed

    /**
     * Call dial pop the System Log.
     */
    protected abstract void logAction();

    private void aboutJMenuItemActionPerformed(ActionEvent evt) {// GEN-FIRST:event_aboutJMenuItemActionPerformed
        // The About window is supplied by the subclass.
        showAboutFrame();
    }// GEN-LAST:event_aboutJMenuItemActionPerformed

    private void helpJMenuActionPerformed(ActionEvent evt) {// GEN-FIRST:event_helpJMenuActionPerformed
    }// GEN-LAST:event_helpJMenuActionPerformed

    private void mniPreferencesActionPerformed(ActionEvent evt) {// GEN-FIRST:event_mniPreferencesActionPerformed
        // Opens the modal preferences dialog owned by this frame.
        preferencesAction();
    }// GEN-LAST:event_mniPreferencesActionPerformed

    private void btnSubtitlePreviewActionPerformed(ActionEvent evt) {// GEN-FIRST:event_btnSubtitlePreviewActionPerformed
        // The subtitle preview is supplied by the subclass.
        showSubtitlePreview();
    }// GEN-LAST:event_btnSubtitlePreviewActionPerformed

    /**
     * Sets the current subtitles visible as help for the user edit the shape
     * subtitle.
     */
    public abstract void showSubtitlePreview();

    private void mniPublishActionPerformed(ActionEvent evt) {// GEN-FIRST:event_mniPublishActionPerformed
        // The menu item and the toolbar button share the same publish hook.
        publishAction();
    }// GEN-LAST:event_mniPublishActionPerformed

    private void btnPublishActionPerformed(ActionEvent evt) {// GEN-FIRST:event_btnPublishActionPerformed
        publishAction();
    }// GEN-LAST:event_btnPublishActionPerformed

    private void mniNewSedimentaryActionPerformed(ActionEvent evt) {// GEN-FIRST:event_mniNewSedimentaryActionPerformed
        // Each rock item records its class, which also reaches pvlListener, before the file dialog
        // opens; the submenu and popup versions of a class do the same thing.
        setCurrentRockClass(IKnowledgeBase.ROCK_CLASS_SEDIMENTARY);
        openImageFile();
    }// GEN-LAST:event_mniNewSedimentaryActionPerformed

    private void mniNewPresaltActionPerformed(ActionEvent evt) {// GEN-FIRST:event_mniNewPresaltActionPerformed
        setCurrentRockClass(IKnowledgeBase.ROCK_CLASS_PRE_SALT);
        openImageFile();
    }// GEN-LAST:event_mniNewPresaltActionPerformed

    private void mniNewSedimentaryRockActionPerformed(ActionEvent evt) {// GEN-FIRST:event_mniNewSedimentaryRockActionPerformed
        setCurrentRockClass(IKnowledgeBase.ROCK_CLASS_SEDIMENTARY);
        openImageFile();
    }// GEN-LAST:event_mniNewSedimentaryRockActionPerformed

    private void mniNewPresaltRockActionPerformed(ActionEvent evt) {// GEN-FIRST:event_mniNewPresaltRockActionPerformed
        setCurrentRockClass(IKnowledgeBase.ROCK_CLASS_PRE_SALT);
        openImageFile();
    }// GEN-LAST:event_mniNewPresaltRockActionPerformed

    private void mniNewIgneousRockActionPerformed(ActionEvent evt) {// GEN-FIRST:event_mniNewIgneousRockActionPerformed
        setCurrentRockClass(IKnowledgeBase.ROCK_CLASS_IGNEOUS);
        openImageFile();
    }// GEN-LAST:event_mniNewIgneousRockActionPerformed

    private void mniNewIgneousActionPerformed(ActionEvent evt) {// GEN-FIRST:event_mniNewIgneousActionPerformed
        setCurrentRockClass(IKnowledgeBase.ROCK_CLASS_IGNEOUS);
        openImageFile();
    }// GEN-LAST:event_mniNewIgneousActionPerformed

    /**
     * Show the about frame.
     */
    protected abstract void showAboutFrame();

    /**
     * Open the dialog to allow the user insert a general annotation.
     */
    private void addGeneralAnnotation() {
        // Created lazily with no picture id; it lives until clearData or the Delete key resets it
        // to null.
        if (generalAnnotation == null) {
            generalAnnotation = new AnnotatedPicture(null, sessionID);
        }

        // 0 = nova anotacao, 1 = edicao de anotacao existente.
        int mode = DialAnnotation.INSERT_MODE;
        // Update mode is used as soon as the annotation already holds at least one entry,
        // otherwise the dialog opens in insert mode.
        if (generalAnnotation.getAnnotations() != null && generalAnnotation.getAnnotations().size() > 0) {
            mode = DialAnnotation.UPDATE_MODE;
        }
        IShapeComponent shapeComponent = ShapeComponentFactory.createComponent(generalAnnotation);
        DialAnnotation dialAnnotation = new DialAnnotation(this, true, shapeComponent, mode);
        // Pre-selects the rock type only when a rock class was chosen through the New menus.
        if (currentRockClass != null) {
            dialAnnotation.updateRockTypeComboboxValue(currentRockClass);
        }

        dialAnnotation.registerMessagePostListener(statusBar);
        // Shows the identification panel and hides the shape panel, since a photo-wide annotation
        // has no geometry.
        dialAnnotation.setShapePanelVisible(false);
        dialAnnotation.setIdentificationPanelVisible(true);
        dialAnnotation.setSize(600, 700);
        dialAnnotation.pack();
        dialAnnotation.setVisible(true);
        // The dialog's annotations are copied to the photo whether or not OK was pressed, and an
        // empty list is stored when there are none.
        if (generalAnnotation.getAnnotations() != null && generalAnnotation.getAnnotations().size() > 0) {
            currentPhoto.setGeneralAnnotation(generalAnnotation.getAnnotations());
        } else {
            currentPhoto.setGeneralAnnotation(new ArrayList<>());
        }

        // The subtitle list changes only on OK, and that call also marks the photo unsaved.
        if (dialAnnotation.okPressed) {
            updateSubtitles(generalAnnotation);
        }
    }

    /**
     * Remove all annotations related to the session photo.
     */
    protected abstract void removeAnnotatedPhoto();

    /**
     * Clears all the current data.
     */
    protected void clearData() {
        // The photo's icons and annotation data are cleared before the reference to it is dropped.
        if (currentPhoto != null) {
            currentPhoto.destroyIcons();
            currentPhoto.setGeneralAnnotation(null);
            currentPhoto.setIdentification(null);
            currentPhoto.setShapes(null);
        }
        // Goes through setCurrentPhoto so the tool buttons are disabled along with the photo.
        setCurrentPhoto(null);
        currentPhotoFile = null;
        generalAnnotation = null;
        pnlView.setPicture(null);
        // currentPhoto is null at this point, so this empties the subtitle list.
        updateSubtitles(currentPhoto);
        repaint();
        refreshTitle();
        refreshApprovedStatus();
        // Runs last, so the cleared editor counts as saved and close or checkSave will not prompt.
        setNecessaryToSave(false);
    }

    /**
     * Load annotation data from some source.
     */
    protected abstract void loadAnnotatedPhoto();

    /**
     * Refresh approved status. Maybe using chaged colors. This process is
     * different between applications.
     */
    protected abstract void refreshApprovedStatus();

    /**
     * Activates the dialog to open the image for edition.
     */
    public abstract void openImageFile();

    /**
     * Saves the current annotations on a set data source.
     */
    public abstract void saveAnnotatedPhoto();

    /**
     * When something if inserted/removed to the picture, it will be needed to
     * save again.
     *
     * @param necessary Should save?
     */
    public void setNecessaryToSave(boolean necessary) {
        // Example: setNecessaryToSave(true) sets saved to false, which makes the next checkSave
        // ask the user.
        saved = !necessary;
    }

    /**
     * Refresh the application title.
     */
    public void refreshTitle() {
        // The description is added to the title only for a photo with an id, so an image not yet
        // stored shows just the application title.
        if (currentPhoto != null && currentPhoto.getPictureID() != null) {
            setTitle(SystemConfigImpl.getInstance(sessionID).getAppTitle() + " - " + currentPhoto.getDescription());
        } else {
            setTitle(SystemConfigImpl.getInstance(sessionID).getAppTitle());
        }
    }

    public void refresh() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Classe auxiliar que faz a renderizacao das subtitles na lista.
     */
    class SubtitleListRenderer extends JLabel implements ListCellRenderer {

        /**
         * Costrutor de classe.
         */
        public SubtitleListRenderer() {
            // A JLabel is transparent by default, and without this the selection background set
            // below would not be painted.
            setOpaque(true);
        }

        // Reconfigures this JLabel each time a cell is rendered.
        public Component getListCellRendererComponent(
                JList list, Object value, // value to display
                int index, // cell index
                boolean isSelected, // is the cell selected
                boolean cellHasFocus) // the list and the cell have the focus
        {
            // The single label is reused for every cell, so text and colours are set again on each
            // call; shapes show their subtitle in the configured default language.
            if (value instanceof AnnotatedShape) {
                setText(((AnnotatedShape) value).getSubtitle(SystemConfigImpl.getInstance(sessionID).getDefaultLanguage()));
            } else {
                // Entries that are not annotated shapes fall back to their toString.
                setText(value.toString());
            }

            // Copying the list's own colours keeps selection highlighting consistent with the look
            // and feel.
            if (isSelected) {
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
            } else {
                setBackground(list.getBackground());
                setForeground(list.getForeground());
            }
            return this;
        }
    }
    /**
     * Final with an initializer, so it already exists when initComponents configures it;
     * subclasses change its text or visibility but cannot replace it.
     */
    protected final JLabel lblWaitingApprove = new JLabel();
    /**
     * Its model is used as a DefaultListModel everywhere in this class, so replacing it with
     * another model type would break the casts in the update methods.
     */
    protected JListIxtedor lstSubtitles;
    private JMenuItem mailSupportJMenuItem;
    private JMenuItem mniExit;
    protected JMenuItem mniExportXML;
    protected JMenuItem mniLoad;
    protected JMenuItem mniNew;
    private JMenuItem mniNewIgneous;
    private JMenuItem mniNewIgneousRock;
    private JMenuItem mniNewPresalt;
    private JMenuItem mniNewPresaltRock;
    private JMenuItem mniNewSedimentary;
    private JMenuItem mniNewSedimentaryRock;
    protected JMenuItem mniPreferences;
    protected JMenuItem mniPublish;
    protected JMenuItem mniRemove;
    protected JMenuItem mniSave;
    private JMenuBar mnuBar;
    private JMenu mnuFile;
    protected JMenu mnuNew;
    protected JMenuItem overviewHelpMenuItem;
    /**
     * Its enabled state doubles as the single-class or multi-class flag set by initNewMenu.
     */
    protected JPopupMenu pmnuNew;
    private JPanel pnlFile;
    private JPanel pnlMain;
    private JPanel pnlSelection;
    private JPanel pnlSubtitle;
    private JPanel pnlSubtitlePreview;
    private JPanel pnlTools;
    private JMenuItem rtSupportJMenuItem;
    private JScrollPane scpAnnotations;
    protected JScrollPane scpImage;
    protected JSeparator sepPublish;
    private JSplitPane splitPanel;
    private JMenu supportJMenu;
    private JSeparator supportSeparator;
    private JMenuItem systemLogMenuItem;
    // End of variables declaration//GEN-END:variables

    public void setCurrentColor(Color clrCurrentColor) {
        // Sets the colour that getCurrentColor reports for new shapes.
        this.clrCurrentColor = clrCurrentColor;
    }

    public void setCurrentStrokeWidth(int intCurrentStrokeWidth) {
        this.intCurrentStrokeWidth = intCurrentStrokeWidth;
    }

    public void setCurrentFont(Font fntCurrentFont) {
        this.fntCurrentFont = fntCurrentFont;
    }

    public void update() {
    }

    /**
     * Sets the current rock class, in order to automatically fill it on some
     * forms that need this specific data.
     *
     * @param rockClass The rock class of the image that is being edited.
     */
    protected void setCurrentRockClass(Integer rockClass) {
        // pvlListener must already be set, because the value is forwarded to it at once.
        this.currentRockClass = rockClass;
        pvlListener.setCurrentRockClass(currentRockClass);
    }
}
