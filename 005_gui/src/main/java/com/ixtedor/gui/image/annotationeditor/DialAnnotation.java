/*
 * A dialog that edits one annotated shape on the picture open in the parent image editor. It edits
 * the shape's color, stroke width, label text and font, and the list of ontology annotations
 * (concept, attribute, value) attached to it. For the whole-picture shape it also edits the
 * picture's identification fields. The combos are chained: the rock type filters the concepts, the
 * concept picks and filters an attribute combo, and the attribute feeds the value combo. Adding a
 * line turns the three selections into one annotation. OK checks the input and writes everything
 * back, in update mode also to shapes that share a subtitle identifier, then stores the choices as
 * preferences; Cancel and Escape only dispose.
 */
package com.ixtedor.gui.image.annotationeditor;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.config.SystemConfig;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.dictionary.IKnowledgeBase;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.image.gui.shapes.IShapeComponent;
import com.ixtedor.common.image.gui.shapes.Label;
import com.ixtedor.common.image.gui.shapes.Shape;
import com.ixtedor.common.messagepostevent.EnumMessageType;
import com.ixtedor.common.messagepostevent.IMessagePostListener;
import com.ixtedor.common.messagepostevent.MessagePostSupport;
import com.ixtedor.common.ontology.IOntologyLoader;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.model.ItfOntology;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.common.ontology.model.ItfOntologyConcept;
import com.ixtedor.common.security.ItfSession;
import com.ixtedor.common.security.SessionManagement;
import com.ixtedor.common.security.impl.AuthManagerFactoryImpl;
import com.ixtedor.common.swing.GenericComboBoxModel;
import com.ixtedor.common.swing.JComboBoxAttributes;
import com.ixtedor.docbase.ws.WSProcessException;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.meta.IControllerMetaIdentification;
import com.ixtedor.geo.model.datamodel.AnnotatedShape;
import com.ixtedor.geo.model.datamodel.Annotation;
import com.ixtedor.geo.model.datamodel.DataModelFactory;
import com.ixtedor.geo.model.datamodel.PictureIdentification;
import com.ixtedor.geo.model.datamodel.defaultimpl.AnnotatedArrow;
import com.ixtedor.geo.model.datamodel.defaultimpl.AnnotatedLabel;
import com.ixtedor.geo.model.datamodel.defaultimpl.AnnotatedPicture;
import com.ixtedor.geo.model.datamodel.defaultimpl.AnnotatedPolygon;
import com.ixtedor.gui.i18n.I18NProviderGUI;
import com.ixtedor.gui.image.annotationeditor.defaultimpl.DefaultPanIdentification;
import com.ixtedor.gui.image.annotationeditor.util.OntologyHelper;
import com.ixtedor.gui.image.editor.PictureShapesPreferences;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

public class DialAnnotation extends JDialog {

    /**
     * Set to true only when okAction runs to its end. The constructor and cancelAction reset it to
     * false. A caller that opens the dialog modally can read it afterwards to learn whether OK
     * went through.
     */
    public boolean okPressed = false;
    /**
     * Shared by every instance; all titles, labels and message texts, and the composition concept
     * names used by isComposition, are looked up in this bundle.
     */
    private static ResourceBundle rsbMsgs = I18NProviderGUI.getInstance().getBundle();
    /**
     * Holds the listeners added through the message-post methods. Validation errors and list-edit
     * errors go out through it rather than through pop-up dialogs.
     */
    private MessagePostSupport postSupport = new MessagePostSupport();
    /**
     * Set by rockClassAction each time it reloads the ontology; stays null until that first runs,
     * and is handed to the value editor opened by a double click on a line.
     */
    private ItfOntology onto = null;
    
    /**
     * Created by initCustom through the GUI factory and placed in grid row 1 of the content pane;
     * only picture shapes load it from, and save it back to, the photo identification.
     */
    private StandardIdentificationGUI panIdentification ;
    
    /**
     * Built for the all-rock-class value, and used here only to list the rock classes offered by
     * the rock-type combo.
     */
    private IControllerMetaIdentification metaIdentControl;
    
    /**
     * Points at whichever attribute combo conceptsAction made visible; null until a concept is
     * first selected, which addLineAction checks before it reads an attribute.
     */
    private JComboBoxAttributes cbxCurrAttribs; 
    
    /**
     * Assigned in the constructor only after initCustom has run, so code reached from initCustom
     * (rockClassAction calling getUsedConcept) still sees null here.
     */
    private IShapeComponent shapeComponent = null;
    
    /**
     * Owning editor; it provides the status bar, the current photo, the collection of shapes, the
     * picture display and the preference reload used by this dialog.
     */
    private ImageEditorGUI guiParent = null;
    
    public static final int INSERT_MODE = 0;
    public static final int UPDATE_MODE = 1;
    /**
     * Either INSERT_MODE or UPDATE_MODE. Only UPDATE_MODE enables the sibling-shape consistency
     * step and the label bounds check in okAction.
     */
    private int mode;
    
    /**
     * Drawing defaults: read by the constructor to seed font, stroke and color, and written back
     * by okAction.
     */
    private PictureShapesPreferences prefs;
    
    private ItfSession ssnLive;
    
    /**
     * The client's current session, captured when the instance is built; every factory, controller
     * and configuration lookup in the class is keyed by it.
     */
    private UUID sessionID = SessionManagement.getInstance().getClientCurrentSessionUUID();
    
    /**
     * Field initializers run in declaration order, so sessionID is already set when this factory
     * is fetched; it creates every annotation the dialog adds to the list.
     */
    private final DataModelFactory dmFactory = DataModelFactory.getModelFactory(sessionID);
    /** Creates new form DialAnnotation */
    public DialAnnotation(ImageEditorGUI parent, boolean modal, IShapeComponent shape, int mode) {
        super(parent, modal);
        ssnLive = AuthManagerFactoryImpl.getInstance(sessionID).newAuthManager(sessionID).getSession();
        prefs = PictureShapesPreferences.getInstance();
        // Must exist before initComponents and initCustom, because initCustom builds the rock-type
        // combo from this controller's rock classes.
        metaIdentControl = ControllerFactory.getInstance().getControllerMetaIdentification(IKnowledgeBase.ROCK_CLASS_ALL, null, sessionID);
        this.mode = mode;
        this.guiParent = parent;
        // initComponents creates the widgets and must come before initCustom, which swaps the
        // rock-type model, may load concepts and adds the identification panel; shapeComponent is
        // still null during both.
        initComponents();
        initCustom();
                      
        this.shapeComponent = shape;    
        okPressed = false;
        
        // Picture shapes skip this copy of color and stroke into the color panel.
        if (!((AnnotatedShape)shapeComponent.getShape() instanceof AnnotatedPicture)) {
            loadShapeValues();
        }

        // These preference values overwrite what loadShapeValues just set. loadShapeProperties
        // below then puts back the shape's own non-null color and stroke, so the shape's values
        // win and preferences only fill what the shape leaves null.
        pnlText.setCurrentFont(new Font(prefs.getFontName(), Font.PLAIN, prefs.getFontSize()));
        pnlColor.setStrokeWidth(prefs.getStrokeWidth());
        pnlColor.setColor(new Color(prefs.getColorRGB()));
        
        // Labels show the text panel, hide the stroke-width control and get text focus. Every
        // other shape hides the text panel, shows stroke width and sizes the shape panel to the
        // color panel.
        if ((AnnotatedShape)shapeComponent.getShape() instanceof AnnotatedLabel) {
            pnlText.setVisible(true);
            pnlColor.setStrokeWidthVisible(false);
            pnlText.textFocus();
        } else {
            pnlText.setVisible(false);
            pnlColor.setStrokeWidthVisible(true);
            pnlShape.setSize(pnlColor.getSize());
        }
        
        loadShapeProperties();
        
        // A shape with existing annotations gets them listed and its concept preselected. A null
        // or empty annotation list leaves the list empty and the concept combo enabled.
        if (((AnnotatedShape)shapeComponent.getShape()).getAnnotations() != null &&
            ((AnnotatedShape)shapeComponent.getShape()).getAnnotations().size() > 0) {
            updateAnnotations();
        }
        
        
        // Only the whole-picture shape loads and later saves the photo identification fields.
        if ((AnnotatedShape)shapeComponent.getShape() instanceof AnnotatedPicture) { 
            updateIdentification();
        }
        
        this.setLocationRelativeTo(parent);
    }
    
    /**
     * Appends each annotation of the shape to the list model without clearing it first; the
     * constructor calls it once, on the fresh model that initCustom installed. It then preselects
     * the first concept found and lets refreshUI lock the concept combo.
     */
    public void updateAnnotations() {
        DefaultListModel lstModel = (DefaultListModel)lstAttribs.getModel();
        for(Annotation annot : ((AnnotatedShape)shapeComponent.getShape()).getAnnotations()) {
            lstModel.addElement(annot);
        }
        
        ItfOntologyConcept itfConcept = getUsedConcept();
        // Selecting the concept goes through the action listener added in initComponents, which
        // runs conceptsAction and rebuilds the attribute combo for that concept.
        if (itfConcept != null)
            this.cbxConcepts.setSelectedItem(itfConcept);
        
        refreshUI();
    }
     
    /**
     * Returns the concept of the first annotation that has one, or null when there is no shape
     * yet, no annotation list, or no annotation with a concept. The null checks matter because
     * rockClassAction calls this from initCustom before the constructor assigns shapeComponent.
     */
    private ItfOntologyConcept getUsedConcept() {
        ItfOntologyConcept itfConcept = null;

        if (shapeComponent != null &&
            shapeComponent.getShape() != null &&
            ((AnnotatedShape)shapeComponent.getShape()).getAnnotations() != null) {
            
            for(Annotation annot : ((AnnotatedShape)shapeComponent.getShape()).getAnnotations()) {
                itfConcept = annot.getOntoConcept();
                if (itfConcept != null) {
                    break;
                }
            }
        }
        
        return itfConcept;
    }
    
    /**
     * Controla específicamente a la propiedad visible do painel que possibilita a
     * alteração de anotações sobre a fotografia corrente
     * @param visible (true) para que as propriedades das anotações sejam editáveis, (false) caso contrário
     */
    public void setAnnotationPanelVisible(boolean visible) {
        this.pnlAnnotation.setVisible(visible);
    }
 
    /**
     * Builds the rock-type choices by collecting entries to drop and removing them after the loop;
     * removing inside the for-each loop would throw ConcurrentModificationException. The removals
     * are applied to the list object the controller returned.
     */
    private List<OntologyDefinedValueString> getChoosableRockClasses() {
        List<OntologyDefinedValueString> lstRockClasses = (List<OntologyDefinedValueString>)metaIdentControl.getRockClasses();
        List<OntologyDefinedValueString> lstItensToRemove = new ArrayList<OntologyDefinedValueString>();
        
        for(OntologyDefinedValueString odvsRockClass : lstRockClasses) {
            // When the application name matches the one tested here (ignoring case), the allowed
            // indexes come from the tagged configuration entry; otherwise they come from the
            // general available-rock-class setting. A class whose index is absent is dropped.
            if (SystemConfigImpl.getInstance(sessionID).getAppName().equalsIgnoreCase("rockviewer")) {
                if (!SystemConfigImpl.getInstance(sessionID).getAvailableRockClassByTag("app.rockviewer.rockclass").contains(((OntologyDefinedValueIndex)odvsRockClass).getIndex())) {                
                    lstItensToRemove.add(odvsRockClass);
                }
            } else {
                if (!SystemConfigImpl.getInstance(sessionID).getAvailableRockClass().contains(((OntologyDefinedValueIndex)odvsRockClass).getIndex())) {                
                    lstItensToRemove.add(odvsRockClass);
                }
            }
            
            // The all-classes and igneous-metamorphic entries are always dropped, so only single
            // rock classes can be chosen.
            if (((OntologyDefinedValueIndex)odvsRockClass).getIndex().equals(IKnowledgeBase.ROCK_CLASS_ALL)) {
                lstItensToRemove.add(odvsRockClass);
            }
            else if (((OntologyDefinedValueIndex)odvsRockClass).getIndex().equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC)) {
                lstItensToRemove.add(odvsRockClass);
            }                        
            // For four specific application names, compared case-sensitively, the list is narrowed
            // again: to sedimentary, igneous, metamorphic, or igneous plus metamorphic. An entry
            // may be queued for removal more than once; each List.remove call removes one
            // occurrence, and removing an absent entry does nothing.
            if (SystemConfigImpl.getInstance(sessionID).getAppName().equals("petroledge") && !((OntologyDefinedValueIndex)odvsRockClass).getIndex().equals(IKnowledgeBase.ROCK_CLASS_SEDIMENTARY)) {
                lstItensToRemove.add(odvsRockClass);
            } else if (SystemConfigImpl.getInstance(sessionID).getAppName().equals("hardledge-i") &&!((OntologyDefinedValueIndex)odvsRockClass).getIndex().equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS)) {
                lstItensToRemove.add(odvsRockClass);
            } else if (SystemConfigImpl.getInstance(sessionID).getAppName().equals("hardledge-m") &&!((OntologyDefinedValueIndex)odvsRockClass).getIndex().equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC)) {
                lstItensToRemove.add(odvsRockClass);
            } else if (SystemConfigImpl.getInstance(sessionID).getAppName().equals("hardledge") &&
                      (!((OntologyDefinedValueIndex)odvsRockClass).getIndex().equals(IKnowledgeBase.ROCK_CLASS_METAMORPHIC) && !((OntologyDefinedValueIndex)odvsRockClass).getIndex().equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS))) {
                lstItensToRemove.add(odvsRockClass);
            }
        }
        
        for(OntologyDefinedValueString odvsRemove : lstItensToRemove) {
            lstRockClasses.remove(odvsRemove);
        }
        
        return lstRockClasses;
    }

    /**
     * Controla específicamente a propriedade visible do painel que possibilita a
     * alteração das propriedades da figura associada a entidade da anotação
     * @param visible (true) para que as propriedades da figura sejam editáveis, (false) caso contrário
     */
    public void setShapePanelVisible(boolean visible) {
        this.pnlShape.setVisible(visible);
    }
    
    /**
     * Controla específicamente a propriedade visible do painel de identificação
     * @param visible (true) para que as referências gerais da fotografia sejam exibidas editáveis, (false) caso contrário
     */
    public void setIdentificationPanelVisible(boolean visible) {
        this.panIdentification.setVisible(visible);
    }
    
    /**
     * Retorna a cor selecionada pelo usuário
     * @return cor selecionada pelo usuário
     */
    public Color getSelectedColor() {
        return pnlColor.getColor();
    }
    
    /**
     * Retorna a espessura do traço (em pixel) selecionada pelo usuário - caso válida
     * @return Espessura do traço (em pixel) selecionada pelo usuário - caso válida
     */
    public int getSelectedStrokeWidth() {
        return pnlColor.getStrokeWidth();
    }
    
     /**
     * Retorna a fonte associada pelo usuário a um texto
     * @return Fonte associada pelo usuário a um texto
     */
    public Font getSelectedFont() {
        return pnlText.getCurrentFont();
    }
    
    /**
     * Retorna o texto da figura
     * @return Texto da fígura
     */
    public String getText() {
        return pnlText.getText();
    }
    
    private void cancelAction() {
        // Nothing is written back to the shape, since all edits live in the panels and the list
        // model; clearing the flag lets the caller see a cancel.
        okPressed = false;
        this.dispose();
    }
    
    private void initCustom() {
        
        // Replaces the string placeholder model set in initComponents with ontology rock-class
        // values; rockClassAction and updateRockTypeComboboxValue cast the items to
        // OntologyDefinedValueIndex.
        cbxRockType.setModel(new GenericComboBoxModel<OntologyDefinedValueString>(getChoosableRockClasses()));
        // Concepts for the initially selected rock class are loaded here only when persistent
        // storage is configured. Otherwise onto stays null until the rock-type combo fires its
        // action.
        if (SystemConfigImpl.getInstance(sessionID).isPersistentStorageDefined())
            rockClassAction();
        // Must be a DefaultListModel, because every other method casts the list model to that
        // type.
        lstAttribs.setModel(new DefaultListModel());
        
        // A fixed preferred width of 120 pixels keeps each combo from sizing itself to its longest
        // item, while the preferred height is kept.
        cbxConcepts.setPreferredSize(new Dimension(120,cbxConcepts.getPreferredSize().height));
        cbxAttribs.setPreferredSize(new Dimension(120,cbxAttribs.getPreferredSize().height));
        cbxNonNumericAttribs.setPreferredSize(new Dimension(120,cbxNonNumericAttribs.getPreferredSize().height));
        cbxValues.setPreferredSize(new Dimension(120,cbxValues.getPreferredSize().height));
        
        // Given the parent's status bar and placed in grid row 1. That is between the shape panel
        // (row 0) and the annotation panel (row 2), with the buttons in row 3.
        panIdentification = GUIFactory.getFactory().newPanIdentification(guiParent.statusBar);
        panIdentification.setPreferredSize(new java.awt.Dimension(192, 380));
        
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        getContentPane().add((Component) panIdentification, gridBagConstraints);
    }
    
    
    /**
     * Copies the shape's color when it is set, and its stroke width in all cases, into the color
     * panel; the constructor calls it for every shape except the picture.
     */
    public void loadShapeValues(){
    
        if (shapeComponent.getShape().getColor() != null) {
            pnlColor.setColor(shapeComponent.getShape().getColor());
        }
        pnlColor.setStrokeWidth(shapeComponent.getShape().getStrokeWidth());
    }
    
    /**
     * Does nothing for picture shapes. Labels first copy a non-null font and text into the text
     * panel. Every drawn shape then copies a non-null color and stroke width, so null properties
     * keep the preference defaults the constructor set.
     */
    private void loadShapeProperties() {

        if ((AnnotatedShape)shapeComponent.getShape() instanceof AnnotatedPicture) {
            return;
        }        
        
        if ((AnnotatedShape)shapeComponent.getShape() instanceof AnnotatedLabel) {
            // The casts to Label rely on annotated labels also being Label shapes; the same cast
            // appears again in okAction.
            Font shapeFont = ((Label)shapeComponent.getShape()).getFont();
            if (shapeFont != null) {
                pnlText.setCurrentFont(shapeFont);
            }

            String text = ((Label)shapeComponent.getShape()).getText();
            if (text != null) {
                pnlText.setText(text);
            }

        }

        Color color = shapeComponent.getShape().getColor();
        Integer strokeWidth = shapeComponent.getShape().getStrokeWidth();

        if (color != null) {
            pnlColor.setColor(color);
        }

        if (strokeWidth != null) {
            pnlColor.setStrokeWidth(strokeWidth);
        }        

    }
    

    /**
     * Fills the identification panel from the current photo, blanking the common fields when the
     * photo has no identification, then decides whether the fields may be edited. Exceptions from
     * reading the photo are passed to the application's handlers rather than thrown.
     */
    private void updateIdentification() {
        try {
            
            PictureIdentification photoIdent =  guiParent.getCurrentPhoto().getIdentification();
            if (photoIdent!= null) {
                panIdentification.setBasin(photoIdent.getBasin());
                // Author and mediator are shown by name, or as an empty string when unset;
                // okAction never writes them back.
                if (photoIdent.getAuthor() != null)
                    panIdentification.setAuthor(photoIdent.getAuthor().getName());
                else
                    panIdentification.setAuthor("");
                
                if (photoIdent.getMediator() != null)
                    panIdentification.setMediator(photoIdent.getMediator().getName());
                else 
                    panIdentification.setMediator("");
                
                // Depth, thin section and well exist only on the default panel type, so other
                // panel types skip them.
                if (panIdentification instanceof DefaultPanIdentification) {
                    panIdentification.setDepth(photoIdent.getDepth());
                    if (photoIdent.getThinID() != null)
                        panIdentification.setThinSection(photoIdent.getThinID().getName());
                    else 
                        panIdentification.setThinSection("");
                    panIdentification.setWell(photoIdent.getOrigin());
                }
                panIdentification.setPetrobrasThinSection(photoIdent.isPetrobrasThinSection());
                panIdentification.setCountry(photoIdent.getCountry());
                panIdentification.setField(photoIdent.getField());
                panIdentification.setObservations(photoIdent.getObservation());
                panIdentification.setPlace(photoIdent.getPlace());
                panIdentification.setState(photoIdent.getState());
                panIdentification.setUnit(photoIdent.getUnit());
           
            } else {
                // With no identification the common text fields are blanked and the thin-section
                // flag cleared, while depth, thin section and well keep what the panel started
                // with.
                panIdentification.setBasin("");
                panIdentification.setAuthor("");
                panIdentification.setMediator("");
                panIdentification.setCountry("");
                panIdentification.setField("");
                panIdentification.setObservations("");
                panIdentification.setPlace("");
                panIdentification.setState("");
                panIdentification.setUnit("");
                panIdentification.setPetrobrasThinSection(false);
            }
            
            // The fields are read-only when the configured client equals the constant checked here
            // and the thin section carries a code. Otherwise they are editable only under the
            // application name tested here. For example, a null identification makes the inner
            // test false, so editability then depends only on the application name.
            if (!((SystemConfigImpl.getInstance(sessionID).getClient() == SystemConfig.CLIENT_PETROBR) && 
                  (photoIdent != null && photoIdent.getThinID() != null && photoIdent.getThinID().getCode() != null)))  {
                if (SystemConfigImpl.getInstance(sessionID).getAppName().equals("rockviewer"))
                    panIdentification.setFieldsEditable(true);
                else 
                    panIdentification.setFieldsEditable(false);
            }
            else {
                panIdentification.setFieldsEditable(false);
            }
        } catch (GenericException ex) {
            WSProcessException.process(sessionID, new GenericException(ex.getMessage(), ex), null, rsbMsgs.getString("Error_loading_identification"));
        } catch (SessionException ex) {
            ExceptionHandler.process(ex, null, ex.getMessage());
        }
    }
    
    /**
     * Checks two rules and reports the first failure through the message listeners. While the
     * annotation panel is visible, shapes other than polygons and pictures need at least one
     * annotation. When the shape and text panels are both visible, the label text must not be
     * blank after trimming.
     */
    private boolean validValues() {
        
        
        DefaultListModel lstModel = (DefaultListModel)lstAttribs.getModel();
        //Valida se alguma informação foi inserida
        if (pnlAnnotation.isVisible() &&
            lstModel.getSize() <= 0 &&  
            !((AnnotatedShape)shapeComponent.getShape() instanceof AnnotatedPolygon) &&
            !((AnnotatedShape)shapeComponent.getShape() instanceof AnnotatedPicture)){                
            fireMessagePost(rsbMsgs.getString("Attribute_Not_Choosed"), EnumMessageType.ERROR_MESSAGE);
            return false;
        } else if (pnlShape.isVisible() && pnlText.isVisible() && pnlText.getText().trim().equals("")) {
            //Valida se algum texto foi informado
            fireMessagePost(rsbMsgs.getString("Text_Required"), EnumMessageType.ERROR_MESSAGE);
            return false;
        }
        
        return true;
    }
    
    private void okAction() {
        
        if (!validValues()) {
            return;
        }
        
        // The annotations are copied in list order into one new list. The edited shape and, in
        // update mode, every sibling it reaches all get this same list object.
        DefaultListModel lstModel = (DefaultListModel)lstAttribs.getModel();
        List<Annotation> lstAnnotations = new ArrayList<Annotation>();
        
        for(int i=0; i < lstModel.getSize(); i++)
            lstAnnotations.add((Annotation)lstModel.getElementAt(i));
        
        // In update mode, shapes of the same kind that share a subtitle identifier are kept
        // consistent. A temporary shape carrying the new annotations and style is built so its
        // identifier can be compared with that of the edited shape.
        if (mode == UPDATE_MODE) {
            Collection<IShapeComponent> colShapes = guiParent.getShapes();
            
            boolean keyModifications = true;            
            
            // With no shapes in the editor the whole consistency step is skipped.
            if (colShapes.size() > 0) {
                boolean isArrow = (AnnotatedShape)shapeComponent.getShape() instanceof AnnotatedArrow;
                boolean isPolygon = (AnnotatedShape)shapeComponent.getShape() instanceof AnnotatedPolygon;
                boolean isLabel = (AnnotatedShape)shapeComponent.getShape() instanceof AnnotatedLabel;
                boolean isPhoto = (AnnotatedShape)shapeComponent.getShape() instanceof AnnotatedPicture;
                
                AnnotatedShape shapeAux = null;
                
                // The temporary shape's geometry is meaningless: zero coordinates, or a polygon
                // with one point at the origin. Only its annotations, color, stroke and label text
                // are set from the dialog.
                if (isArrow) {
                    shapeAux = new AnnotatedArrow(null, null, 0, 0, 0, 0, getSelectedColor(), getSelectedStrokeWidth());
                } else if (isPolygon) {

                    List<Point> lstAux = new ArrayList<Point>();
                    lstAux.add(new Point(0,0));
                    shapeAux = new AnnotatedPolygon(null, null, lstAux, getSelectedColor(), getSelectedStrokeWidth());
                } else if (isLabel) {
                    shapeAux = new AnnotatedLabel(null, null, 0, 0, getText(), getSelectedFont(), getSelectedColor(), getSelectedStrokeWidth());
                } else if (isPhoto) {
                    shapeAux = new AnnotatedPicture(null, sessionID);
                }
                
                shapeAux.setAnnotations(lstAnnotations);

                List<AnnotatedShape> lstShapes = new ArrayList<AnnotatedShape>();
                
                // If the new values give a different identifier, the shape would join another
                // group. Every existing shape of the same kind that already has the new identifier
                // must also have the same annotations, or a warning is shown and nothing is saved.
                if (!shapeAux.hasSameSubtitleIdentifier(shapeComponent.getShape())) {

                    for(IShapeComponent shp : colShapes) {
                        if (isArrow) {
                            if (shp.getShape() instanceof AnnotatedArrow &&
                                ((AnnotatedShape)shp.getShape()).hasSameSubtitleIdentifier(shapeAux))
                                lstShapes.add((AnnotatedShape)shp.getShape());
                        } else if (isPolygon) {
                            if (shp.getShape() instanceof AnnotatedPolygon &&
                                ((AnnotatedShape)shp.getShape()).hasSameSubtitleIdentifier(shapeAux))
                                lstShapes.add((AnnotatedShape)shp.getShape());
                        } else if (isLabel) {
                            if (shp.getShape() instanceof AnnotatedLabel &&
                                ((AnnotatedShape)shp.getShape()).hasSameSubtitleIdentifier(shapeAux))
                                lstShapes.add((AnnotatedShape)shp.getShape());
                        }
                    }
                    
                    for(AnnotatedShape shp : lstShapes) {
                        if (!shp.sameAnnotations(shapeAux)) {
                            JOptionPane.showMessageDialog(this, rsbMsgs.getString("Same_Features_Differente_Annotation"), rsbMsgs.getString("Warning"), JOptionPane.WARNING_MESSAGE);
                            return;
                        }
                    }
                } else if (shapeAux.sameAnnotations((AnnotatedShape)shapeComponent.getShape())) {//Não haverão alteração
                    keyModifications = false;
                } 
          
                // Collects the shapes of the same kind whose identifier matches the edited shape's
                // current one. If more than one turns up, the change would reach other shapes too,
                // so the user must confirm first.
                if (keyModifications) {
                    lstShapes = new ArrayList<AnnotatedShape>();
                
                    for(IShapeComponent shp : colShapes) {
                        if (isArrow) {
                            if (shp.getShape() instanceof AnnotatedArrow &&
                                ((AnnotatedShape)shp.getShape()).hasSameSubtitleIdentifier((AnnotatedShape)shapeComponent.getShape()))
                                lstShapes.add((AnnotatedShape)shp.getShape());
                        } else if (isPolygon) {
                            if (shp.getShape() instanceof AnnotatedPolygon &&
                                ((AnnotatedShape)shp.getShape()).hasSameSubtitleIdentifier((AnnotatedShape)shapeComponent.getShape()))
                                lstShapes.add((AnnotatedShape)shp.getShape());
                        } else if (isLabel) {
                            if (shp.getShape() instanceof AnnotatedLabel &&
                                ((AnnotatedShape)shp.getShape()).hasSameSubtitleIdentifier((AnnotatedShape)shapeComponent.getShape()))
                                lstShapes.add((AnnotatedShape)shp.getShape());
                        }
                    }

                    if (lstShapes.size() > 1 ) {
                        int option = JOptionPane.showConfirmDialog(this, rsbMsgs.getString("Modification_over_other_shapes"), rsbMsgs.getString("Warning"), JOptionPane.YES_NO_OPTION);
                        // YES_OPTION and OK_OPTION share the value 0, so answering yes continues.
                        // No, or closing the prompt, ends okAction with nothing saved.
                        if (option !=  JOptionPane.OK_OPTION)
                            return;

                        // Each group member gets the shared annotation list. Non-labels take the
                        // selected color and labels take the new text. Labels keep their color,
                        // and no member's stroke width or font is changed here.
                        for(AnnotatedShape shp : lstShapes) {

                            shp.setAnnotations(lstAnnotations);
                            if (!(shp instanceof AnnotatedLabel))
                                ((Shape)shp).setColor(getSelectedColor());
                            if (shp instanceof AnnotatedLabel)
                                ((Label)shp).setText(getText());
                        }
                    }
                }
            }
        }
        
        ((AnnotatedShape)shapeComponent.getShape()).setAnnotations(lstAnnotations);
                
        // Drawn shapes take the selected color and stroke, and the old values are kept so that a
        // label which cannot fit in the image can be restored.
        if (!((AnnotatedShape)shapeComponent.getShape() instanceof AnnotatedPicture)) {
            
            Color oldColor = shapeComponent.getShape().getColor();
            shapeComponent.getShape().setColor(getSelectedColor());
            
            int oldStrokeWidth = shapeComponent.getShape().getStrokeWidth();
            shapeComponent.getShape().setStrokeWidth(getSelectedStrokeWidth());
            
            if ((AnnotatedShape)shapeComponent.getShape() instanceof AnnotatedLabel) {
                Font oldFont = ((Label)shapeComponent.getShape()).getFont();
                ((Label)shapeComponent.getShape()).setFont(getSelectedFont());
                
                String oldText =  ((Label)shapeComponent.getShape()).getText();
                
                ((Label)shapeComponent.getShape()).setText(getText());

                int oldXPosition = ((Label)shapeComponent.getShape()).getX();
                int oldYPosition = ((Label)shapeComponent.getShape()).getY();
                
                
                
                // In update mode, a label whose new font or text puts it outside the displayed
                // image's width and height is first moved by correctLocation. If it still does not
                // fit, its previous style, text and position come back, an error is shown, and the
                // dialog stays open.
                if (mode == UPDATE_MODE) {
                    int maxX = guiParent.getPictureDisplay().getImage().getWidth(null);
                    int maxY = guiParent.getPictureDisplay().getImage().getHeight(null);
                    if (!shapeComponent.isAllowedPosition(((Label)shapeComponent.getShape()).getX(), ((Label)shapeComponent.getShape()).getY(), maxX, maxY)) {
                        shapeComponent.correctLocation(maxX, maxY);
                        
                        if (!shapeComponent.isAllowedPosition(((Label)shapeComponent.getShape()).getX(), ((Label)shapeComponent.getShape()).getY(), maxX, maxY)) {
                            ((Label)shapeComponent.getShape()).setColor(oldColor);
                            ((Label)shapeComponent.getShape()).setStrokeWidth(oldStrokeWidth);
                            ((Label)shapeComponent.getShape()).setFont(oldFont);
                            ((Label)shapeComponent.getShape()).setText(oldText);
                            ((Label)shapeComponent.getShape()).setLocation(oldXPosition, oldYPosition);
                            JOptionPane.showMessageDialog(this, rsbMsgs.getString("Text_greater_image"), rsbMsgs.getString("Error"), JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                    }
                }
                
                
            }
        } else {
            // For the picture shape, the edited identification is written back to the current
            // photo; when the photo has no identification nothing is written.
            try {
                PictureIdentification photoIdent =  guiParent.getCurrentPhoto().getIdentification();
                if (photoIdent != null) {
                // The second clause holds whenever the first does, so this branch runs exactly
                // when the client matches the checked constant and the thin section has a code.
                // Then only observations are saved, the same case updateIdentification made
                // read-only. Otherwise every editable field is copied, with the thin section
                // rebuilt as an IDObject with a null first argument and the typed name.
                if (SystemConfigImpl.getInstance(sessionID).getClient() == SystemConfig.CLIENT_PETROBR && 
                    (SystemConfigImpl.getInstance(sessionID).getClient() != SystemConfig.CLIENT_PETROBR ||
                     (photoIdent.getThinID() != null && photoIdent.getThinID().getCode() != null)))  {
                    
                    guiParent.getCurrentPhoto().getIdentification().setObservation(panIdentification.getObservations());
                } else {
                    
                    photoIdent.setBasin(panIdentification.getBasin());
                    photoIdent.setDepth(panIdentification.getDepth());
                    photoIdent.setOrigin(panIdentification.getWell());
                    photoIdent.setThinID(new IDObject(null, panIdentification.getThinSection()));
                    photoIdent.setCountry(panIdentification.getCountry());
                    photoIdent.setField(panIdentification.getField());
                    photoIdent.setObservation(panIdentification.getObservations());
                    photoIdent.setPlace(panIdentification.getPlace());
                    photoIdent.setState(panIdentification.getState());
                    photoIdent.setUnit(panIdentification.getUnit());            
                    photoIdent.setPetrobrasThinSection(panIdentification.getPetrobrasThinSection());
                    guiParent.getCurrentPhoto().setIdentification(photoIdent);
                }
                }
            } catch (GenericException ex) {
                WSProcessException.process(sessionID, new GenericException(ex.getMessage(), ex), null, rsbMsgs.getString("Error_loading_identification"));
            } catch (SessionException ex) {
                ExceptionHandler.process(ex, null, ex.getMessage());
            }
        }
        
        // Reached only when no check above returned early; the caller then sees okPressed as true.
        okPressed = true;

        if (prefs == null) {
            prefs = PictureShapesPreferences.getInstance();
        }

        // The font, stroke and color are saved as preferences for every kind of shape, including
        // those whose text panel was hidden. The next dialog's constructor reads them, and the
        // parent editor reloads them at once.
        prefs.setFontName(pnlText.getCurrentFont().getFontName());
        prefs.setFontSize(pnlText.getCurrentFont().getSize());
        prefs.setStrokeWidth(pnlColor.getStrokeWidth());
        prefs.setColorRGB(pnlColor.getColor().getRGB());


        guiParent.loadUserPreferences();
        
        
        this.dispose();
    }
        
    /**
     * Builds one annotation from the selected concept, attribute and value and appends it to the
     * list. Nothing is added when no attribute combo is active yet, nothing is selected in it, or
     * canAddAnnotation refuses a duplicate.
     */
    private void addLineAction() {
        
        ItfOntologyConcept concept = (ItfOntologyConcept)cbxConcepts.getSelectedItem();
        if (cbxCurrAttribs == null || cbxCurrAttribs.getSelectedItem() == null) {
            fireMessagePost(rsbMsgs.getString("Attribute_Not_Choosed"), EnumMessageType.ERROR_MESSAGE);
            return;
        }
        ItfOntologyAttribute otAttrib = (ItfOntologyAttribute)cbxCurrAttribs.getSelectedItem();
        // The selected value item is resolved through the chosen attribute, and the result is cast
        // to an indexed defined value.
        OntologyDefinedValueIndex odvValue = (OntologyDefinedValueIndex)otAttrib.getValue(cbxValues.getSelectedItem());

        if (canAddAnnotation(concept, otAttrib, odvValue)) {
            Annotation annot = dmFactory.newAnnotation(null, concept, otAttrib, odvValue);

            DefaultListModel lstModel = (DefaultListModel)lstAttribs.getModel();
            lstModel.addElement(annot);
            // For shapes other than pictures, refreshUI now disables the concept combo, so every
            // line on such a shape uses one concept.
            refreshUI();
        }
    }
    
    /**
     * For every shape except the picture, a pair of concept name and attribute ID may appear only
     * once, and the value is not compared. For example, with (concept C, attribute A, value 1)
     * listed, adding (C, A, value 2) is refused with an error. Picture shapes accept any line.
     */
    public boolean canAddAnnotation(ItfOntologyConcept concept, ItfOntologyAttribute attribute, OntologyDefinedValueIndex value) {
        
        DefaultListModel lstModel = (DefaultListModel)lstAttribs.getModel();
        
        //Validação deve ocorrer para todos os tipos de shape, com exceção da AnnotatedPicture
        if (!((AnnotatedShape)shapeComponent.getShape() instanceof AnnotatedPicture)) {
            for(int i=0; i < lstModel.getSize(); i++) {
                Annotation annot = (Annotation)lstModel.get(i);
                if (annot.getOntoConcept().getName().equals(concept.getName()) && annot.getOntoAttribute().getID() == attribute.getID()) {
                    fireMessagePost(rsbMsgs.getString("Attribute_Already_Added"), EnumMessageType.ERROR_MESSAGE);
                    return false;
                }
            }
        }
        
        return true;
    }
    
    /**
     * Enables the concept combo whenever the list is empty and disables it when lines exist. For
     * picture shapes a non-empty list leaves the combo's state unchanged.
     */
    public void refreshUI() {
        DefaultListModel lstModel = (DefaultListModel)lstAttribs.getModel(); 
                
        if (lstModel.isEmpty()) {
            cbxConcepts.setEnabled(true);
            
        } else 
            //Não permitir mudar a escolha do conceito, quando
            //já foram adicionadas informações de caracterização. Validação não deve ser necessária
            //para apenas Shapes de Foto
            if (!((AnnotatedShape)shapeComponent.getShape() instanceof AnnotatedPicture)) {
                cbxConcepts.setEnabled(false);
            }
    }
    
    /**
     * Removes every selected line, or posts an error when nothing is selected. refreshUI runs in
     * both cases, so emptying the list unlocks the concept combo again.
     */
    private void removeAction() {

        DefaultListModel lstModel = (DefaultListModel)lstAttribs.getModel();
        Object[] selectedValues = lstAttribs.getSelectedValues();

        if (selectedValues != null) {
            if (selectedValues.length == 0) {
                fireMessagePost(rsbMsgs.getString("Select_a_line_before_trying_to_remove_it."), EnumMessageType.ERROR_MESSAGE);
            } else {
                for (int i = 0; i < selectedValues.length; i++) {
                    lstModel.removeElement(selectedValues[i]);
                }
            }
        }
        refreshUI();
    }
    
    /**
     * Reloads the ontology on every rock-type change and repopulates the concept combo from it,
     * then removes the concepts the helper marks invalid for the chosen rock class.
     */
    private void rockClassAction() {
        OntologyDefinedValueIndex odviRockClass = (OntologyDefinedValueIndex)cbxRockType.getSelectedItem();
        ItfOntologyConcept oldSelectedConcept = getUsedConcept();
        
        cbxConcepts.removeAllItems();
        
        IOntologyLoader ontLoader = ControllerFactory.getInstance().getOntologyLoader(sessionID); 
        onto = ontLoader.loadOntology();
        cbxConcepts.setOntology(onto);

        // All items are copied before any removal, so the helper judges the full set and the
        // contains check below tests against the unfiltered list.
        List<ItfOntologyConcept> lstAllConcepts = new ArrayList<ItfOntologyConcept>();
        for(int i=0; i < cbxConcepts.getItemCount(); i++)
            lstAllConcepts.add((ItfOntologyConcept)cbxConcepts.getItemAt(i));
        
        List<ItfOntologyConcept> lstNotValidConcepts = new ArrayList<ItfOntologyConcept>();
        lstNotValidConcepts = OntologyHelper.getNotValidConceptsForRockClass(lstAllConcepts, odviRockClass.getIndex(), sessionID);
        
        for(ItfOntologyConcept concep : lstNotValidConcepts) {
            cbxConcepts.removeItem(concep);
        }
        
        // The concept used by the shape's annotations is reselected only if it survives the
        // filter. When that concept is null or filtered out, the combo keeps whatever selection
        // the removals left; during initCustom it is always null.
        if (lstAllConcepts.contains(oldSelectedConcept) && !lstNotValidConcepts.contains(oldSelectedConcept))
            cbxConcepts.setSelectedItem(oldSelectedConcept);
    }
    
    /**
     * Shows the composition attribute combo for composition concepts and the non-numeric one
     * otherwise, hiding the other. Both combos share grid cell column 1, row 2. A null concept
     * counts as non-composition.
     */
    private void conceptsAction() {
        ItfOntologyConcept concept = (ItfOntologyConcept)cbxConcepts.getSelectedItem();
        
        if (isComposition(concept)) {
            cbxCurrAttribs    = cbxAttribs;
            cbxNonNumericAttribs.setVisible(false);
            cbxCurrAttribs.setVisible(true);

            lblValue.setEnabled(true);
            cbxValues.setEnabled(true);
        } else {             
            cbxCurrAttribs = cbxNonNumericAttribs;
            cbxAttribs.setVisible(false);
            cbxCurrAttribs.setVisible(true);

            lblValue.setEnabled(true);
            cbxValues.setEnabled(true);
        }
        
        // The attributes present after setConcept are trimmed in two steps: first the set-type
        // entries, then the attributes the helper marks invalid. The helper therefore only sees
        // the list without the set entries.
        cbxCurrAttribs.setConcept(concept);
        removeConstituentSetFromCombo(cbxCurrAttribs);
        
        List<ItfOntologyAttribute> lstAllAttributes = new ArrayList<ItfOntologyAttribute>();
        
        for(int i=0; i < cbxCurrAttribs.getItemCount(); i++) {
            lstAllAttributes.add((ItfOntologyAttribute)cbxCurrAttribs.getItemAt(i));
        }
        
        List<ItfOntologyAttribute> lstNotValidAttributes = new ArrayList<ItfOntologyAttribute>();
        lstNotValidAttributes = OntologyHelper.getNotValidAttributesForConcept(lstAllAttributes, concept);
        
        
        
        for(ItfOntologyAttribute attribute : lstNotValidAttributes) {
            cbxCurrAttribs.removeItem(attribute);
        }
    }
    
    /**
     * Removes the attributes whose name equals one of three fixed English names, ignoring case, or
     * that are translations of them. Matches are collected first and removed after the scan, so
     * the getItemAt indexes stay valid during the loop.
     */
    private void removeConstituentSetFromCombo (JComboBoxAttributes combo) {
        List<ItfOntologyAttribute> itemsToRemove = new ArrayList<ItfOntologyAttribute>();
        for (int i=0; i < combo.getItemCount(); i++) {
            ItfOntologyAttribute attrib = (ItfOntologyAttribute)combo.getItemAt(i);
            
            if (attrib.getName().equalsIgnoreCase(("Constituent set"))||
                attrib.isTranslation(("Constituent set"))||
                attrib.getName().equalsIgnoreCase(("Pore set"))||
                attrib.isTranslation(("Pore set"))||
                attrib.getName().equalsIgnoreCase(("Paragenetic relation constituent set"))||
                attrib.isTranslation(("Paragenetic relation constituent set"))) {
                itemsToRemove.add(attrib);
            }
        }
        for(ItfOntologyAttribute attrib : itemsToRemove) {
            combo.removeItem(attrib);
        }
    }
    
    /**
     * True only when the concept name matches one of the four composition names from the resource
     * bundle, ignoring case. Because the comparison uses the bundle's localized text, a null
     * concept or any other name gives false.
     */
    private boolean isComposition(ItfOntologyConcept concept) {
        
        if (concept == null) {
            return false;
        }
        
        String strConcName = concept.getName();
        
        if (!strConcName.equalsIgnoreCase(rsbMsgs.getString("Primary_Composition"))    &&
            !strConcName.equalsIgnoreCase(rsbMsgs.getString("Diagenetic_Composition")) &&
            !strConcName.equalsIgnoreCase(rsbMsgs.getString("Pore_Composition"))       &&
            !strConcName.equalsIgnoreCase(rsbMsgs.getString("IGME_Composition"))) {
            return false;
        } else {
            return true;
        }
    }
    
    /**
     * Called by both attribute combos. When the value combo is enabled it is given the active
     * combo's selected attribute; when disabled it is emptied. conceptsAction enables it in both
     * of its branches.
     */
    private void attribsAction() {
        if (cbxValues.isEnabled()) {
            cbxValues.setAttribute((ItfOntologyAttribute)cbxCurrAttribs.getSelectedItem());
        }
        else {
            cbxValues.removeAllItems();
        }
    }
    
    
    
    /**
     * Does the same as addMessagePostListener; both register with postSupport.
     */
    public void registerMessagePostListener(IMessagePostListener listener) {
        postSupport.addMessagePostListener(listener);
    }
    
    public void addMessagePostListener(IMessagePostListener listener) {
        postSupport.addMessagePostListener(listener);
    }
    
    public void removeMessagePostListener(IMessagePostListener listener) {
        postSupport.removeMessagePostListener(listener);
    }
    
    public void removeAllMessagePostListeners() {
        postSupport.removeAllMessagePostListeners();
    }
    
    /**
     * Validation failures, missing selections and duplicate lines are all reported through this
     * method.
     */
    public void fireMessagePost(String message, EnumMessageType type) {
        postSupport.fireMessagePost(message, type);
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel1 = new javax.swing.JPanel();
        btnCancel = new javax.swing.JButton();
        btnOk = new javax.swing.JButton();
        pnlShape = new javax.swing.JPanel();
        pnlColor = new com.ixtedor.gui.image.editor.ShapePropertiesPanel();
        pnlText = new com.ixtedor.gui.image.editor.TextPropertiesPanel();
        pnlAnnotation = new javax.swing.JPanel();
        pnlListAttribs = new javax.swing.JPanel();
        scpAttribs = new javax.swing.JScrollPane();
        lstAttribs = new com.ixtedor.common.swing.JListIxtedor();
        jPanel2 = new javax.swing.JPanel();
        lblAttribute = new com.ixtedor.common.swing.JLabelIxtedor();
        cbxValues = new com.ixtedor.common.swing.combobox.JComboBoxRestrictedValues();
        cbxAttribs = new com.ixtedor.common.swing.combobox.JComboBoxCompositionMainAttributes();
        btnAdd = new com.ixtedor.common.swing.JButtonIxtedor();
        lblValue = new com.ixtedor.common.swing.JLabelIxtedor();
        lblConcept = new com.ixtedor.common.swing.JLabelIxtedor();
        btnRemove = new com.ixtedor.common.swing.JButtonIxtedor();
        cbxNonNumericAttribs = new com.ixtedor.common.swing.JComboBoxNonNumericAttributes();
        cbxConcepts = new com.ixtedor.common.swing.JComboBoxConceptsNonNumericAttrib();
        lblRockType = new javax.swing.JLabel();
        cbxRockType = new javax.swing.JComboBox<OntologyDefinedValueString>();

        // Closing the window only disposes it, so okPressed keeps the value it had, which is false
        // unless OK completed.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(rsbMsgs.getString("Annotations"));
        // The content pane is a one-column grid. The shape panel is in row 0 and the
        // identification panel in row 1, added by initCustom. The annotation panel is in row 2 and
        // takes all extra space, and the buttons are in row 3.
        getContentPane().setLayout(new java.awt.GridBagLayout());

        btnCancel.setText(rsbMsgs.getString("Cancel"));
        btnCancel.setPreferredSize(new java.awt.Dimension(120, 25));
        btnCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelActionPerformed(evt);
            }
        });

        btnOk.setText(rsbMsgs.getString("OK"));
        btnOk.setMaximumSize(new java.awt.Dimension(62, 25));
        btnOk.setMinimumSize(new java.awt.Dimension(62, 25));
        btnOk.setPreferredSize(new java.awt.Dimension(120, 25));
        btnOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnOkActionPerformed(evt);
            }
        });

        // OK and Cancel are right-aligned, in that order, with a gap that absorbs the remaining
        // width on their left.
        org.jdesktop.layout.GroupLayout jPanel1Layout = new org.jdesktop.layout.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(btnOk, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(btnCancel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(btnCancel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(btnOk, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.weightx = 1.0;
        getContentPane().add(jPanel1, gridBagConstraints);

        pnlShape.setBorder(javax.swing.BorderFactory.createTitledBorder(rsbMsgs.getString("Shape_Properties")));
        pnlShape.setMinimumSize(new java.awt.Dimension(256, 52));
        pnlShape.setPreferredSize(new java.awt.Dimension(600, 120));
        pnlShape.setLayout(new java.awt.GridBagLayout());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(1, 3, 1, 3);
        pnlShape.add(pnlColor, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(1, 3, 1, 3);
        pnlShape.add(pnlText, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        getContentPane().add(pnlShape, gridBagConstraints);

        pnlAnnotation.setBorder(javax.swing.BorderFactory.createTitledBorder(rsbMsgs.getString("Annotation")));
        pnlAnnotation.setMinimumSize(new java.awt.Dimension(600, 250));
        pnlAnnotation.setPreferredSize(new java.awt.Dimension(600, 250));

        pnlListAttribs.setBorder(javax.swing.BorderFactory.createTitledBorder(rsbMsgs.getString("Attributes")));
        pnlListAttribs.setMinimumSize(new java.awt.Dimension(212, 100));
        pnlListAttribs.setPreferredSize(new java.awt.Dimension(100, 100));
        pnlListAttribs.setLayout(new java.awt.BorderLayout());

        scpAttribs.setMaximumSize(new java.awt.Dimension(200, 156));
        scpAttribs.setMinimumSize(new java.awt.Dimension(200, 156));
        scpAttribs.setPreferredSize(new java.awt.Dimension(200, 100));
        lstAttribs.setCellRenderer(new javax.swing.DefaultListCellRenderer());
        // On the attribute list, the Delete key removes the selected lines and a double click
        // opens the value editor.
        lstAttribs.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                lstAttribsKeyPressed(evt);
            }
        });
        lstAttribs.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                lstAttribsMouseClicked(evt);
            }
        });

        scpAttribs.setViewportView(lstAttribs);

        pnlListAttribs.add(scpAttribs, java.awt.BorderLayout.CENTER);

        jPanel2.setLayout(new java.awt.GridBagLayout());

        lblAttribute.setText(rsbMsgs.getString("Attribute"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 3, 1, 3);
        jPanel2.add(lblAttribute, gridBagConstraints);

        cbxValues.setMaximumSize(new java.awt.Dimension(258, 32767));
        cbxValues.setMinimumSize(new java.awt.Dimension(100, 24));
        // Enter in the value combo adds the line. Together with the Enter handlers on the concept
        // and attribute combos, this lets keyboard entry move from concept to attribute to value.
        cbxValues.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                cbxValuesKeyTyped(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(1, 3, 1, 3);
        jPanel2.add(cbxValues, gridBagConstraints);

        cbxAttribs.setMinimumSize(new java.awt.Dimension(100, 24));
        cbxAttribs.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbxAttribsActionPerformed(evt);
            }
        });
        cbxAttribs.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                cbxAttribsKeyTyped(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(1, 3, 1, 3);
        jPanel2.add(cbxAttribs, gridBagConstraints);

        btnAdd.setText(rsbMsgs.getString("Add_Line"));
        btnAdd.setMaximumSize(new java.awt.Dimension(120, 25));
        btnAdd.setMinimumSize(new java.awt.Dimension(120, 25));
        btnAdd.setPreferredSize(new java.awt.Dimension(120, 25));
        btnAdd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAddActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(1, 3, 1, 3);
        jPanel2.add(btnAdd, gridBagConstraints);

        lblValue.setText(rsbMsgs.getString("Value"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 3, 1, 3);
        jPanel2.add(lblValue, gridBagConstraints);

        lblConcept.setText(rsbMsgs.getString("Concept"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 3, 1, 3);
        jPanel2.add(lblConcept, gridBagConstraints);

        btnRemove.setText(rsbMsgs.getString("Remove_Line"));
        btnRemove.setMaximumSize(new java.awt.Dimension(120, 25));
        btnRemove.setMinimumSize(new java.awt.Dimension(120, 25));
        btnRemove.setPreferredSize(new java.awt.Dimension(120, 25));
        btnRemove.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoveActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(1, 3, 1, 3);
        jPanel2.add(btnRemove, gridBagConstraints);

        cbxNonNumericAttribs.setMinimumSize(new java.awt.Dimension(100, 24));
        cbxNonNumericAttribs.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbxNonNumericAttribsActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(1, 3, 1, 3);
        jPanel2.add(cbxNonNumericAttribs, gridBagConstraints);

        cbxConcepts.setMinimumSize(new java.awt.Dimension(100, 24));
        cbxConcepts.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbxConceptsActionPerformed(evt);
            }
        });
        cbxConcepts.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                cbxConceptsKeyTyped(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(1, 3, 1, 3);
        jPanel2.add(cbxConcepts, gridBagConstraints);

        lblRockType.setText(rsbMsgs.getString("Rock_type"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 3, 1, 3);
        jPanel2.add(lblRockType, gridBagConstraints);

        // This string model is a placeholder: initCustom replaces it with ontology rock-class
        // values right after this method returns.
        cbxRockType.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Sedimentary", "Igneous", "Metamorphic" }));
        cbxRockType.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbxRockTypeActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(1, 3, 1, 3);
        jPanel2.add(cbxRockType, gridBagConstraints);

        // The selection fields sit on top at a fixed height of 127 pixels, and the attribute list
        // below them grows with the dialog.
        org.jdesktop.layout.GroupLayout pnlAnnotationLayout = new org.jdesktop.layout.GroupLayout(pnlAnnotation);
        pnlAnnotation.setLayout(pnlAnnotationLayout);
        pnlAnnotationLayout.setHorizontalGroup(
            pnlAnnotationLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pnlAnnotationLayout.createSequentialGroup()
                .addContainerGap()
                .add(pnlAnnotationLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 756, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, pnlListAttribs, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 756, Short.MAX_VALUE))
                .addContainerGap())
        );
        pnlAnnotationLayout.setVerticalGroup(
            pnlAnnotationLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pnlAnnotationLayout.createSequentialGroup()
                .add(jPanel2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 127, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(pnlListAttribs, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 493, Short.MAX_VALUE)
                .addContainerGap())
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(pnlAnnotation, gridBagConstraints);

        // Sizes the dialog to its preferred layout; the constructor later centers it on the
        // parent.
        pack();
    }//GEN-END:initComponents

    private void btnAddActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAddActionPerformed
        addLineAction();
    }//GEN-LAST:event_btnAddActionPerformed

    private void btnRemoveActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemoveActionPerformed
        removeAction();
    }//GEN-LAST:event_btnRemoveActionPerformed

    private void cbxAttribsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cbxAttribsActionPerformed
        attribsAction();
    }//GEN-LAST:event_cbxAttribsActionPerformed

    private void lstAttribsKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_lstAttribsKeyPressed
        // Delete is handled on key press and shares removeAction with the Remove button.
        if (evt.getKeyCode() == KeyEvent.VK_DELETE) {
            removeAction();
        }
    }//GEN-LAST:event_lstAttribsKeyPressed

    private void btnCancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelActionPerformed
        cancelAction();
    }//GEN-LAST:event_btnCancelActionPerformed

    private void btnOkActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnOkActionPerformed
        okAction();
    }//GEN-LAST:event_btnOkActionPerformed

    private void cbxNonNumericAttribsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cbxNonNumericAttribsActionPerformed
        attribsAction();
    }//GEN-LAST:event_cbxNonNumericAttribsActionPerformed

    private void cbxConceptsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cbxConceptsActionPerformed
        conceptsAction();
    }//GEN-LAST:event_cbxConceptsActionPerformed

    private void cbxConceptsKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_cbxConceptsKeyTyped
        // Enter moves focus to whichever attribute combo conceptsAction made active.
        if (evt.getKeyChar() == '\n')
            cbxCurrAttribs.requestFocus();
    }//GEN-LAST:event_cbxConceptsKeyTyped

    private void cbxAttribsKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_cbxAttribsKeyTyped
        if (evt.getKeyChar() == '\n')
            cbxValues.requestFocus();
    }//GEN-LAST:event_cbxAttribsKeyTyped

    private void cbxValuesKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_cbxValuesKeyTyped
        if (evt.getKeyChar() == '\n')
            addLineAction();
    }//GEN-LAST:event_cbxValuesKeyTyped

    /**
     * A double click opens a modal editor for the selected line's value. The old line is removed
     * first, so canAddAnnotation does not count it as a duplicate of itself. If the check passes,
     * a new annotation replaces it at the same index; otherwise the old line goes back there. If
     * the editor returns no value, the list is left as it was.
     */
    private void lstAttribsMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_lstAttribsMouseClicked
        if (evt.getClickCount() == 2 && lstAttribs.getSelectedValue() != null) {
            Annotation annot = (Annotation)lstAttribs.getSelectedValue();
            int oldIndex = lstAttribs.getSelectedIndex();
            DialUpdateAnnotation dialUpdate = new DialUpdateAnnotation(this.guiParent, true, onto, annot.getOntoConcept(), annot.getOntoAttribute(), annot.getOntoValue());
            dialUpdate.setVisible(true);

            if (dialUpdate.getSelectedValue() != null) {
                DefaultListModel lstModel = (DefaultListModel)lstAttribs.getModel();
                lstModel.removeElement(annot);
                
                if (canAddAnnotation(annot.getOntoConcept(), annot.getOntoAttribute(), dialUpdate.getSelectedValue())) {
                    Annotation replaceAnnot = dmFactory.newAnnotation(null, annot.getOntoConcept(), annot.getOntoAttribute(), dialUpdate.getSelectedValue());
                    lstModel.add(oldIndex, replaceAnnot);
                    refreshUI();
                } else {
                    lstModel.add(oldIndex, annot);
                    refreshUI();
                }
            }
        }
    }//GEN-LAST:event_lstAttribsMouseClicked

    private void cbxRockTypeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cbxRockTypeActionPerformed
        rockClassAction();
    }//GEN-LAST:event_cbxRockTypeActionPerformed
    
    /**
     * JDialog builds its root pane through this method during construction. The override binds
     * Escape, anywhere in the focused window, to cancelAction.
     */
    @Override
    protected JRootPane createRootPane() {
        ActionListener actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                DialAnnotation.this.cancelAction();
            }
        };
        JRootPane rootPane = new JRootPane();
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        rootPane.registerKeyboardAction(actionListener, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
        return rootPane;
    }
    
    /**
     * Rebuilds the rock-type choices and keeps only those allowed by the given class. The
     * all-classes value allows igneous, metamorphic, sedimentary and pre-salt. The
     * igneous-metamorphic value allows igneous and metamorphic. Any other value allows only
     * itself. For example, passing the igneous-metamorphic index leaves at most the igneous and
     * metamorphic entries of the configured list.
     */
    public void updateRockTypeComboboxValue(Integer idRockClass){
        
        cbxRockType.setModel(new GenericComboBoxModel<OntologyDefinedValueString>(getChoosableRockClasses()));
        
        List<Integer> lstAllowedRockClasses = new ArrayList<Integer>();
        
        if(idRockClass.equals(IKnowledgeBase.ROCK_CLASS_ALL)){
            lstAllowedRockClasses.add(IKnowledgeBase.ROCK_CLASS_IGNEOUS);
            lstAllowedRockClasses.add(IKnowledgeBase.ROCK_CLASS_METAMORPHIC);
            lstAllowedRockClasses.add(IKnowledgeBase.ROCK_CLASS_SEDIMENTARY);
            lstAllowedRockClasses.add(IKnowledgeBase.ROCK_CLASS_PRE_SALT);
        }else if(idRockClass.equals(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC)){
            lstAllowedRockClasses.add(IKnowledgeBase.ROCK_CLASS_IGNEOUS);
            lstAllowedRockClasses.add(IKnowledgeBase.ROCK_CLASS_METAMORPHIC);            
        }else if(idRockClass != null){
            lstAllowedRockClasses.add(idRockClass);
        }
        
        List<OntologyDefinedValueIndex> lstClassesToRemove = new ArrayList<OntologyDefinedValueIndex>();
        
        // The entries to drop are collected first, so the getItemAt indexes stay valid while
        // scanning.
        for(int i = 0 ; i < cbxRockType.getItemCount(); i++ ){
            OntologyDefinedValueIndex rockClass = (OntologyDefinedValueIndex)cbxRockType.getItemAt(i);
            if(!lstAllowedRockClasses.contains(rockClass.getIndex())){
                lstClassesToRemove.add(rockClass);
            }
        }
        
        
        if(lstClassesToRemove.size() > 0){
            for(OntologyDefinedValueIndex classToRemove : lstClassesToRemove){
                cbxRockType.removeItem(classToRemove);
            }
        }
        
        
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private com.ixtedor.common.swing.JButtonIxtedor btnAdd;
    private javax.swing.JButton btnCancel;
    private javax.swing.JButton btnOk;
    private com.ixtedor.common.swing.JButtonIxtedor btnRemove;
    private com.ixtedor.common.swing.combobox.JComboBoxCompositionMainAttributes cbxAttribs;
    private com.ixtedor.common.swing.JComboBoxConceptsNonNumericAttrib cbxConcepts;
    private com.ixtedor.common.swing.JComboBoxNonNumericAttributes cbxNonNumericAttribs;
    /**
     * A raw JComboBox; after initCustom its items are ontology values, which the code casts to
     * OntologyDefinedValueIndex.
     */
    private javax.swing.JComboBox cbxRockType;
    private com.ixtedor.common.swing.combobox.JComboBoxRestrictedValues cbxValues;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private com.ixtedor.common.swing.JLabelIxtedor lblAttribute;
    private com.ixtedor.common.swing.JLabelIxtedor lblConcept;
    private javax.swing.JLabel lblRockType;
    private com.ixtedor.common.swing.JLabelIxtedor lblValue;
    /**
     * Holds the dialog's working copy of the annotations in a DefaultListModel; nothing reaches
     * the shape until OK writes the list back.
     */
    private com.ixtedor.common.swing.JListIxtedor lstAttribs;
    private javax.swing.JPanel pnlAnnotation;
    private com.ixtedor.gui.image.editor.ShapePropertiesPanel pnlColor;
    private javax.swing.JPanel pnlListAttribs;
    private javax.swing.JPanel pnlShape;
    private com.ixtedor.gui.image.editor.TextPropertiesPanel pnlText;
    private javax.swing.JScrollPane scpAttribs;
    // End of variables declaration//GEN-END:variables
    
}
