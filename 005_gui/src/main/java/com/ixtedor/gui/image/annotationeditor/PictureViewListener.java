/*
 * Turns mouse input on the picture display of ImageEditorGUI into annotation edits: selecting,
 * dragging and deleting shapes, and drawing arrows, labels and polygons. The mode chosen through
 * setMode decides how each event is handled. Click handlers build a shape from stored coordinates,
 * wrap it with ShapeComponentFactory and confirm it through one or two DialAnnotation passes
 * before it stays on the display. The coordinate fields, bolStarted, shpSelected and arrPoints are
 * shared between handlers, so drawing depends on a first click, then mouseMoved updates, then a
 * finishing click. After each visible change the listener marks itself changed and notifies its
 * observer, the picture display, while the pointer position is mirrored into a PointController.
 */
package com.ixtedor.gui.image.annotationeditor;

import com.ixtedor.common.image.gui.shapes.IShapeComponent;
import com.ixtedor.common.image.gui.shapes.Label;
import com.ixtedor.common.image.gui.shapes.Polygon;
import com.ixtedor.common.image.gui.shapes.Shape;
import com.ixtedor.common.swing.ConfirmDialogIxtedor;
import com.ixtedor.geo.component.ShapeComponentFactory;
import com.ixtedor.geo.model.datamodel.AnnotatedShape;
import com.ixtedor.geo.model.datamodel.defaultimpl.AnnotatedArrow;
import com.ixtedor.geo.model.datamodel.defaultimpl.AnnotatedLabel;
import com.ixtedor.geo.model.datamodel.defaultimpl.AnnotatedMeasureBar;
import com.ixtedor.geo.model.datamodel.defaultimpl.AnnotatedPolygon;
import com.ixtedor.gui.image.editor.PointController;

import java.awt.BasicStroke;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

/**
 * Observable only delivers notifyObservers calls made after setChanged, which is why every
 * notification below is paired with setChanged.
 */
public class PictureViewListener extends Observable
                                 implements MouseListener,
                                            MouseMotionListener,
                                            MouseWheelListener {

    /**
     * The original point is the press or first click, the final point is the finishing click, the
     * current point is the moving end of a line being drawn, and the offset is the distance from a
     * dragged shape's anchor to the press point. In measure bar drawing, intOriginalX and
     * intFinalX widen to the smallest and largest x seen.
     */
    private int intOriginalX,intOriginalY,intFinalX,
                intFinalY,intCurrentX,intCurrentY,
                intOffsetX,intOffsetY;
    /**
     * bolStarted is true between the first and the finishing click of an arrow or polygon; setMode
     * and exit reset it, which abandons a half-drawn shape.
     */
    private boolean bolStarted=false,bolDragging=false;
    private PointController ptcControl=null;
    private ImageEditorGUI guiParent = null;
    /**
     * Supplies every status and dialog text; getString throws MissingResourceException for a key
     * the bundle lacks.
     */
    private ResourceBundle rsbMsgs=ResourceBundle.getBundle("com/endeeper/common/i18n/MessagesBundle");
    /**
     * Component under the pointer at press time in SELECT or DELETE mode, kept until release, a
     * SELECT click, or exit.
     */
    private IShapeComponent shpSelected=null;
    /**
     * Modes are compared with ==, so any other value passed to setMode leaves clicks, presses and
     * releases with no effect.
     */
    public static final int NONE=-1;
    public static final int SELECT=0;
    public static final int DELETE=1;
    public static final int ARROW=2;
    public static final int LABEL=3;
    public static final int POLYGON=4;
    public static final int MEASURE_BAR=5;
    private int intMode=NONE;
    /**
     * Vertices of the polygon being drawn: created by the first polygon click, then extended by
     * mouseMoved and by the finishing click.
     */
    private ArrayList<Point> arrPoints=null;
    private ImageAnnotationEditorPreferences editorPrefs;
    /**
     * When not null, this value is preselected in every DialAnnotation this listener opens.
     */
    private Integer currentRockClass = null;

    /**
     * Both arguments are required and either null one raises IllegalArgumentException; registering
     * the picture display as observer is what makes it repaint after each notification.
     */
    public PictureViewListener(ImageEditorGUI parent,PointController control){
        if (parent == null){
            throw new IllegalArgumentException();
        }
        guiParent = parent;
        
        editorPrefs = ImageAnnotationEditorPreferences.getInstance();

        if(control==null)
            throw new IllegalArgumentException();
        ptcControl=control;
        this.addObserver(guiParent.getPictureDisplay());
    }

    /**
     * XOR mode makes a second identical draw restore the pixels under the line, so mouseMoved
     * erases the previous rubber-band line by drawing it again before drawing the new one. The
     * Graphics comes straight from the display, so the line is not kept across a repaint.
     */
    private void drawLine(){
        Graphics2D g2d=(Graphics2D)guiParent.getPictureDisplay().getGraphics();
        g2d.setXORMode(guiParent.getPictureDisplay().getBackground());
        g2d.setStroke(new BasicStroke(guiParent.getCurrentStrokeWidth()));
        g2d.setColor(guiParent.getCurrentColor());
        g2d.drawLine(intOriginalX,intOriginalY,intCurrentX,intCurrentY);
        g2d.dispose();
    }

    /**
     * Picks the hint for the current mode, using bolStarted to tell a first click from a finishing
     * click; SELECT, DELETE and LABEL have one message each, and NONE clears the status.
     */
    private void updateStatus(){
        if(intMode==ARROW){
            if (bolStarted)
                guiParent.setStatus(rsbMsgs.getString("Click_to_define_the_arrow"));
            else
                guiParent.setStatus(rsbMsgs.getString("Click_to_start_an_arrow"));
        }else if(intMode==POLYGON){
            if (bolStarted)
                guiParent.setStatus(rsbMsgs.getString("Click_to_define_the_region"));
            else
                guiParent.setStatus(rsbMsgs.getString("Click_to_start_a_region"));
        }else if(intMode==LABEL){
            guiParent.setStatus(rsbMsgs.getString("Click_to_place_a_label"));
        }else if(intMode==MEASURE_BAR){
            if (bolStarted)
                guiParent.setStatus(rsbMsgs.getString("Click_to_define_the_measure_bar"));
            else
                guiParent.setStatus(rsbMsgs.getString("Click_to_start_a_measure_bar"));
        }else if(intMode==NONE){
            guiParent.setStatus("");
        }else if(intMode==DELETE){
            guiParent.setStatus(rsbMsgs.getString("Click_to_delete_selection"));
        }else if(intMode==SELECT){
            guiParent.setStatus(rsbMsgs.getString("Click_and_drag_to_move_or_click_selection"));
        }
    }

    /**
     * Available modes are:
     *      SELECT,
     *      DELETE,
     *      ARROW,
     *      LABEL,
     *      POLYGON,
     *      MEASURE_BAR
     * @param mode The operation mode of the listener the inputs mouse
     * will have effect on.
     */
    public void setMode(int mode){
        // With no picture loaded, every requested mode falls back to NONE.
        if(guiParent.getPictureDisplay().getPicture()==null)
            mode=NONE;
        intMode=mode;
        // Clearing bolStarted abandons any arrow or polygon left half drawn by the previous mode.
        bolStarted=false;
        if(intMode==LABEL)
            guiParent.getPictureDisplay().setCursor(new Cursor(Cursor.TEXT_CURSOR));
        else
            guiParent.getPictureDisplay().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        updateStatus();
    }

    /**
     * Handles click events
     * @param evt The MouseEvent to be handled
     */
    @Override
    public void mouseClicked(MouseEvent evt) {
        // A SELECT click opens the edit dialog for the shape under the pointer; mousePressed has
        // already selected it and mouseReleased has already cleared it.
        if(intMode==SELECT){
            Component src=null;
            Component[] comps=guiParent.getPictureDisplay().getComponents();
            for(Component comp : comps){
                // Every child of the display is cast to IShapeComponent, so any other kind of
                // child would throw ClassCastException; the first child in component order that
                // contains the point wins.
                IShapeComponent sha=(IShapeComponent)comp;
                if(sha.contains(evt.getX(),evt.getY())){
                    src=comp;
                    break;
                }
            }
            if (src instanceof IShapeComponent)
                shpSelected=(IShapeComponent)src;
            else{
                // A click on empty space changes nothing.
                return;
            }
            // Deselected before the dialog opens so the shape is not drawn as selected while being
            // edited.
            shpSelected.setSelected(false);
            // Existing shapes get a single dialog pass with the annotation and shape panels
            // together; reading okPressed right after setVisible relies on the dialog blocking
            // until it closes.
            if (shpSelected.getShape() instanceof AnnotatedArrow){
                AnnotatedArrow arrow = (AnnotatedArrow)shpSelected.getShape();
                // Existing shapes are opened in UPDATE_MODE. Newly drawn ones use INSERT_MODE.
                DialAnnotation dialAnnotation = new DialAnnotation(
                		guiParent, true, shpSelected, DialAnnotation.UPDATE_MODE);
                if (currentRockClass != null){
                	dialAnnotation.updateRockTypeComboboxValue(currentRockClass);	
                }
                dialAnnotation.registerMessagePostListener(guiParent.statusBar);
                dialAnnotation.setAnnotationPanelVisible(true);
                dialAnnotation.setShapePanelVisible(true);
                dialAnnotation.setIdentificationPanelVisible(false);
                dialAnnotation.pack();
                dialAnnotation.setVisible(true);
                // Notified after the dialog closes so the display repaints with any changed
                // colour, stroke or text.
                setChanged();
                notifyObservers(this);
                
                // The subtitle is refreshed only when the user confirmed the dialog.
                if (dialAnnotation.okPressed){
                	guiParent.updateSubtitle(arrow);                	
                }
            }else if (shpSelected.getShape() instanceof Label){
                // Matched by the Label type but cast to AnnotatedLabel.
                AnnotatedLabel label =(AnnotatedLabel)shpSelected.getShape();
                DialAnnotation dialAnnotation = new DialAnnotation(
                		guiParent, true, shpSelected, DialAnnotation.UPDATE_MODE);
                if (currentRockClass != null){
                	dialAnnotation.updateRockTypeComboboxValue(currentRockClass);	
                }
                dialAnnotation.registerMessagePostListener(guiParent.statusBar);
                dialAnnotation.setAnnotationPanelVisible(true);
                dialAnnotation.setShapePanelVisible(true);
                dialAnnotation.setIdentificationPanelVisible(false);
                dialAnnotation.pack();
                dialAnnotation.setVisible(true);
                setChanged();
                notifyObservers(this);
                
                if (dialAnnotation.okPressed){
                	guiParent.updateSubtitle(label);                	
                }
            }else if (shpSelected.getShape() instanceof Polygon){
                // Matched by the Polygon type but cast to AnnotatedPolygon.
                AnnotatedPolygon polygon = (AnnotatedPolygon)shpSelected.getShape();
                DialAnnotation dialAnnotation = new DialAnnotation(
                		guiParent, true ,shpSelected, DialAnnotation.UPDATE_MODE);
                if (currentRockClass != null){
                	dialAnnotation.updateRockTypeComboboxValue(currentRockClass);	
                }
                dialAnnotation.registerMessagePostListener(guiParent.statusBar);
                dialAnnotation.setAnnotationPanelVisible(true);
                dialAnnotation.setShapePanelVisible(true);
                dialAnnotation.setIdentificationPanelVisible(false);
                dialAnnotation.pack();
                dialAnnotation.setVisible(true);
                setChanged();
                notifyObservers(this);
                
                if (dialAnnotation.okPressed){
                	guiParent.updateSubtitle(polygon);                	
                }
            }
            // The selection is dropped in all cases, including a shape of none of the three
            // checked types.
            shpSelected=null;
            setChanged();
            notifyObservers(this);
        }else if(intMode==ARROW){
            // The first click only records the start point; the arrow itself is built by the
            // finishing click.
            if(!bolStarted){
                // Starting an arrow
                intCurrentX=evt.getX();
                intCurrentY=evt.getY();
                intOriginalX=evt.getX();
                intOriginalY=evt.getY();
                bolStarted=true;
                updateStatus();
                guiParent.getPictureDisplay().setCursor(new Cursor(Cursor.CROSSHAIR_CURSOR));
            }else if(bolStarted){
                // Finishing an arrow
                intFinalX=evt.getX();
                intFinalY=evt.getY();
                // A finishing click at the start point creates nothing but still resets the
                // drawing state below.
                if(intOriginalX!=intFinalX || intOriginalY!=intFinalY){
                    // Starts with the GUI's current colour and stroke width; the dialog may
                    // replace both.
                    AnnotatedArrow arrow=
                            new AnnotatedArrow(null,null,
                                intOriginalX,intOriginalY,
                                intFinalX,intFinalY,
                                guiParent.getCurrentColor(),guiParent.getCurrentStrokeWidth());
                    IShapeComponent shapeComponent=
                            ShapeComponentFactory.createComponent((AnnotatedShape)arrow);
                    // New shapes use two passes of the same dialog: first the shape panel for
                    // colour and stroke, then the annotation panel, and only when no equal shape
                    // exists yet.
                    DialAnnotation dialAnnotation = new DialAnnotation(
                            guiParent, true, shapeComponent, DialAnnotation.INSERT_MODE);
                    if (currentRockClass != null){
                    	dialAnnotation.updateRockTypeComboboxValue(currentRockClass);	
                    }
                    dialAnnotation.registerMessagePostListener(guiParent.statusBar);
                    dialAnnotation.setAnnotationPanelVisible(false);
                    dialAnnotation.setShapePanelVisible(true);
                    dialAnnotation.setIdentificationPanelVisible(false);
                    dialAnnotation.pack();
                    dialAnnotation.setVisible(true);

                    if (dialAnnotation.okPressed){
                        arrow.setColor(dialAnnotation.getSelectedColor());
                        arrow.setStrokeWidth(dialAnnotation.getSelectedStrokeWidth());

                        // Decides whether to ask for annotations or to copy them from an equal
                        // shape already known to the GUI.
                        boolean existingShape = guiParent.existsShape(arrow);

                        guiParent.getPictureDisplay().add((Component)shapeComponent);
                        if (!existingShape){
                            dialAnnotation.setAnnotationPanelVisible(true);
                            dialAnnotation.setShapePanelVisible(false);
                            dialAnnotation.setIdentificationPanelVisible(false);
                            dialAnnotation.pack();
                            // Reset so the second pass reports its own answer and not the first
                            // pass's true.
                            dialAnnotation.okPressed = false;
                            dialAnnotation.setVisible(true);

                            if (dialAnnotation.okPressed){
                                guiParent.updateSubtitles(arrow);
                            }else{
                                // Cancelling the annotation pass removes the arrow that was just
                                // added.
                                guiParent.getPictureDisplay().remove((Component)shapeComponent);
                            }
                        }else{
                            // For a duplicate shape the annotations of the first equal shape are
                            // reused, and the document is marked as needing a save instead of
                            // asking again.
                            List<AnnotatedShape> lstShape = guiParent.getEqualShapes(arrow);

                            if (lstShape.size()>0){
                                arrow.setAnnotations(lstShape.get(0).getAnnotations());
                            }
                            guiParent.setNecessaryToSave(true);
                        }
                    }
                    setChanged();
                    notifyObservers(this);
                }
                // Reached whether or not an arrow was created, so the next click starts a new
                // arrow.
                bolStarted=false;
                updateStatus();
                guiParent.getPictureDisplay().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }
        }else if(intMode==LABEL){
            //Starting a label
            if(!updatePosition(evt)){
                // updatePosition has already cleared the drawing state when the click lies outside
                // the image.
                guiParent.setStatus(rsbMsgs.getString("Annotations_not_allowed_outside_image_area"),true);
                return;
            }
            updateStatus();
            intOriginalX=evt.getX();
            intOriginalY=evt.getY();

            // The label starts with empty text at the click point; text, font and colour come from
            // the dialog.
            AnnotatedLabel label=
                new AnnotatedLabel(null, null,
                        intOriginalX, intOriginalY,
                        "",guiParent.getCurrentFont(),
                        guiParent.getCurrentColor(),guiParent.getCurrentStrokeWidth());
            IShapeComponent shapeComponent=
                    ShapeComponentFactory.createComponent((AnnotatedShape)label);
            DialAnnotation dialAnnotation = new DialAnnotation(
                    guiParent, true, shapeComponent, DialAnnotation.INSERT_MODE);
            if (currentRockClass != null){
            	dialAnnotation.updateRockTypeComboboxValue(currentRockClass);	
            }
            dialAnnotation.registerMessagePostListener(guiParent.statusBar);
            dialAnnotation.setAnnotationPanelVisible(false);
            dialAnnotation.setShapePanelVisible(true);
            dialAnnotation.setIdentificationPanelVisible(false);
            dialAnnotation.pack();
            dialAnnotation.setVisible(true);

            if (dialAnnotation.okPressed){
                label.setColor(dialAnnotation.getSelectedColor());
                label.setFont(dialAnnotation.getSelectedFont());
                label.setText(dialAnnotation.getText());

                boolean existingShape = guiParent.existsShape(label);

                // Image dimensions bound where a label may be placed.
                int maxX = guiParent.getPictureDisplay().getImage().getWidth(null);
                int maxY = guiParent.getPictureDisplay().getImage().getHeight(null);

                guiParent.getPictureDisplay().add((Component)shapeComponent);
                // When the label does not fit at the click point, correctLocation tries to move it
                // inside the image. If the position read back from the label still does not fit,
                // the label is dropped and an error is shown.
                if (!shapeComponent.isAllowedPosition(intOriginalX, intOriginalY, maxX, maxY)){

                    shapeComponent.correctLocation(maxX, maxY);
                    if (!shapeComponent.isAllowedPosition(label.getX(), label.getY(), maxX, maxY)){

                        guiParent.getPictureDisplay().remove((Component)shapeComponent);

                        // Notified before the modal message so the display repaints without the
                        // removed label.
                        setChanged();
                        notifyObservers(this);
                        JOptionPane.showMessageDialog(guiParent,
                                rsbMsgs.getString("Text_greater_image"),
                                rsbMsgs.getString("Error"),
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                }

                if (!existingShape){
                    dialAnnotation.setAnnotationPanelVisible(true);
                    dialAnnotation.setShapePanelVisible(false);
                    dialAnnotation.setIdentificationPanelVisible(false);
                    dialAnnotation.pack();
                    dialAnnotation.okPressed = false;
                    dialAnnotation.setVisible(true);

                    if (dialAnnotation.okPressed){
                        // On a confirmed annotation pass the label's subtitles are updated; on
                        // cancel the label is removed below.
                        guiParent.updateSubtitles(label);
                    }else{
                        guiParent.getPictureDisplay().remove((Component)shapeComponent);
                    }
                }else{
                    // For a duplicate label the first equal shape's annotations are reused and the
                    // document is marked as needing a save.
                    List<AnnotatedShape> lstShape = guiParent.getEqualShapes(label);

                    if (lstShape.size()>0){
                        label.setAnnotations(lstShape.get(0).getAnnotations());
                    }
                    guiParent.setNecessaryToSave(true);
                }

                setChanged();
                notifyObservers(this);
            }
        }else if(intMode==POLYGON){
            // The first click opens the vertex list with the click point; mouseMoved adds more
            // vertices as the pointer travels.
            if(!bolStarted){
                intCurrentX=evt.getX();
                intCurrentY=evt.getY();
                intOriginalX=evt.getX();
                intOriginalY=evt.getY();
                bolStarted=true;
                updateStatus();
                guiParent.getPictureDisplay().setCursor(new Cursor(Cursor.CROSSHAIR_CURSOR));
                arrPoints=new ArrayList<Point>();
                arrPoints.add(new Point(intCurrentX,intCurrentY));
            }else if(bolStarted){
                // The finishing click adds the last vertex, so a polygon needs at least one vertex
                // from mouseMoved. Example: click, no movement, click leaves 2 points, nothing is
                // created, and drawing still ends.
                arrPoints.add(new Point(evt.getX(),evt.getY()));
                if(arrPoints.size()>2){
                    AnnotatedPolygon polygon=new AnnotatedPolygon(null, null,
                            arrPoints,
                            guiParent.getCurrentColor(),guiParent.getCurrentStrokeWidth());
                    IShapeComponent shapeComponent=
                            ShapeComponentFactory.createComponent((AnnotatedShape)polygon);

                    // Same two-pass confirmation as arrows: shape panel first, then annotation
                    // panel when no equal shape exists.
                    DialAnnotation dialAnnotation = new DialAnnotation(
                            guiParent, true, shapeComponent, DialAnnotation.INSERT_MODE);
                    if (currentRockClass != null){
                    	dialAnnotation.updateRockTypeComboboxValue(currentRockClass);	
                    }
                    dialAnnotation.registerMessagePostListener(guiParent.statusBar);
                    dialAnnotation.setAnnotationPanelVisible(false);
                    dialAnnotation.setShapePanelVisible(true);
                    dialAnnotation.setIdentificationPanelVisible(false);
                    dialAnnotation.pack();
                    dialAnnotation.setVisible(true);

                    if (dialAnnotation.okPressed){
                        polygon.setColor(dialAnnotation.getSelectedColor());
                        polygon.setStrokeWidth(dialAnnotation.getSelectedStrokeWidth());

                        boolean existingShape = guiParent.existsShape(polygon);

                        guiParent.getPictureDisplay().add((Component)shapeComponent);
                        if (!existingShape){
                            dialAnnotation.setAnnotationPanelVisible(true);
                            dialAnnotation.setShapePanelVisible(false);
                            dialAnnotation.setIdentificationPanelVisible(false);
                            dialAnnotation.pack();
                            dialAnnotation.okPressed = false;
                            dialAnnotation.setVisible(true);

                            if (dialAnnotation.okPressed){
                                // Subtitles are updated only when the annotation pass actually
                                // left annotations on the polygon.
                                if (polygon.getAnnotations() != null && polygon.getAnnotations().size()>0){
                                    guiParent.updateSubtitles(polygon);
                                }
                            }else{
                                guiParent.getPictureDisplay().remove((Component)shapeComponent);
                            }
                        }else{
                            // For a duplicate polygon the first equal shape's annotations are
                            // reused and the document is marked as needing a save.
                            List<AnnotatedShape> lstShape = guiParent.getEqualShapes(polygon);

                            if (lstShape.size()>0){
                                polygon.setAnnotations(lstShape.get(0).getAnnotations());
                            }
                            guiParent.setNecessaryToSave(true);
                        }
                    }
                    setChanged();
                    notifyObservers(this);
                }

                // Reached with or without a created polygon; the next polygon click builds a new
                // vertex list.
                bolStarted=false;
                updateStatus();
                guiParent.getPictureDisplay().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }
        }

    }

    /**
     * Handles enter events, clears the mouse position
     * @param evt The MouseEvent to be handled
     */
    @Override
    public void mouseEntered(MouseEvent evt){
        // Entering the display clears the position shown by the point controller.
        ptcControl.clear();
    }

    /**
     * Handles exit events, clears the mouse position
     * @param evt The MouseEvent to be handled
     */
    @Override
    public void mouseExited(MouseEvent evt){
        // Leaving the display resets drawing, selection and cursor through exit.
        exit();
    }

    /**
     * Handles mouse pressed events
     * @param evt The MouseEvent to be handled
     */
    @Override
    public void mousePressed(MouseEvent evt) {
        // The hit test runs in every mode, but only SELECT and DELETE use its result.
        Component src=null;
        Component[] comps=guiParent.getPictureDisplay().getComponents();
        for(Component comp : comps){
            IShapeComponent sha=(IShapeComponent)comp;
            if(sha.contains(evt.getX(),evt.getY())){
                src=comp;
                break;
            }
        }
        // In SELECT mode the press picks the shape and records the grab offset that mouseDragged
        // uses to move it.
        if( intMode==SELECT ){
            if(src instanceof IShapeComponent) {
                shpSelected=(IShapeComponent)src;
                shpSelected.setSelected(true);
                setChanged();
                notifyObservers(this);
                intOriginalX=evt.getX();
                intOriginalY=evt.getY();
                // Labels are anchored at their shape's own x and y, other shapes at their
                // component bounds. Example: anchor x 100 and press at x 130 give offset -30, so
                // dragging to x 200 places the shape at 170 and keeps the grab point under the
                // pointer.
                int boundsX=((IShapeComponent)src).getBounds().x;
                int boundsY=((IShapeComponent)src).getBounds().y;
                if(((IShapeComponent)src).getShape() instanceof Label){
                    boundsX=((IShapeComponent)src).getShape().getX();
                    boundsY=((IShapeComponent)src).getShape().getY();
                }
                intOffsetX=boundsX-evt.getX();
                intOffsetY=boundsY-evt.getY();
            }else{
                shpSelected=null;
            }
        } else if( intMode==DELETE ){
            // DELETE mode only marks the shape at press time; the deletion happens on release.
            if(src instanceof IShapeComponent) {
                shpSelected=(IShapeComponent)src;
                shpSelected.setSelected(true);
                setChanged();
                notifyObservers(this);
            }else{
                shpSelected=null;
            }
        }
    }

    /**
     * Handles mouse realsed events
     * @param evt The MouseEvent to be handled
     */
    @Override
    public void mouseReleased( MouseEvent evt ){
        // Ends a drag by deselecting the shape and restoring the default cursor.
        if( intMode==SELECT ){
            if(shpSelected == null) return;

            shpSelected.setSelected(false);
            shpSelected=null;
            guiParent.getPictureDisplay().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            setChanged();
            notifyObservers(this);
        } else if( intMode==DELETE ){
            if(shpSelected == null) return;

            // Ask for confirmation before deleting
            if (editorPrefs.showDeleteQuestion()){
                // The confirmation is asked only while the preference allows it; the dialog's
                // ask-again choice is stored whichever answer is given.
                int intSel = ConfirmDialogIxtedor.showConfirmDialog(guiParent,
                        rsbMsgs.getString("Confirm_Delete"),rsbMsgs.getString("Confirm_Title"),
                        ConfirmDialogIxtedor.YES_NO_OPTION,ConfirmDialogIxtedor.QUESTION_MESSAGE);
                // NO_OPTION aborts the deletion and only drops the selection.
                if (intSel == ConfirmDialogIxtedor.NO_OPTION){                    
                    shpSelected.setSelected(false);
                    shpSelected=null;
                    setChanged();
                    notifyObservers(this);
                    editorPrefs.setShowDeleteQuestion(ConfirmDialogIxtedor.isAskAgain());
                    return;
                }else{
                    editorPrefs.setShowDeleteQuestion(ConfirmDialogIxtedor.isAskAgain());
                }
            }


            // The hit test is repeated at the release point, so the shape is deleted only when the
            // release lands on the same component that was pressed.
            Component src=null;
            Component[] comps=guiParent.getPictureDisplay().getComponents();
            for(Component comp : comps){
                IShapeComponent sha=(IShapeComponent)comp;
                if(sha.contains(evt.getX(),evt.getY())){
                    src=comp;
                    break;
                }
            }
            if(src instanceof IShapeComponent && src==shpSelected){
                // Shapes other than measure bars also lose their annotation in the GUI; measure
                // bars only mark the document as needing a save.
                if (!(((IShapeComponent)src).getShape() instanceof AnnotatedMeasureBar)){
                    guiParent.removeShapeAnnotation((AnnotatedShape)shpSelected.getShape());
                }else{
                    guiParent.setNecessaryToSave(true);
                }
                guiParent.getPictureDisplay().remove((Component)shpSelected);
                shpSelected=null;
                guiParent.getPictureDisplay().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                setChanged();
                notifyObservers(this);
            }else{
                // Releasing away from the pressed shape cancels the deletion and only drops the
                // selection.
                shpSelected.setSelected(false);
                shpSelected=null;
                setChanged();
                notifyObservers(this);
            }
        }
    }

    /**
     * Handles dragging events, when dragging the selected shape is moved.
     * @param evt The MouseEvent to be handled
     */
    @Override
    public void mouseDragged( MouseEvent evt ){
        // Dragging outside the image makes updatePosition call exit, which drops the selection and
        // stops the drag.
        updatePosition(evt);
        // Clamps the pointer to the display size. Example: with a display 800 wide, x -5 becomes 0
        // and x 900 becomes 800.
        int x=Math.max(0,Math.min(guiParent.getPictureDisplay().getWidth(),evt.getX()));
        int y=Math.max(0,Math.min(guiParent.getPictureDisplay().getHeight(),evt.getY()));

        if( intMode==SELECT && shpSelected != null){
            guiParent.getPictureDisplay().setCursor(new Cursor(Cursor.HAND_CURSOR));

            int maxX = guiParent.getPictureDisplay().getImage().getWidth(null);
            int maxY = guiParent.getPictureDisplay().getImage().getHeight(null);
            // The shape moves only when its new anchor passes isAllowedPosition against the image
            // size; otherwise it stays where it was.
            if(shpSelected.isAllowedPosition(x+intOffsetX, y+intOffsetY,maxX,maxY)){
                shpSelected.getShape().setLocation(x+intOffsetX,y+intOffsetY);
                guiParent.setNecessaryToSave(true);
                setChanged();
                notifyObservers(this);
            }
        }
    }

    /**
     * Handles mouse movement, drawing the temporary shape with the
     * mouse.
     * @param evt The MouseEvent to be handled
     */
    @Override
    public void mouseMoved( MouseEvent evt ){
        // Outside the image, the warning is shown only in the drawing modes; the other modes
        // return silently.
        if( !updatePosition(evt) ){
            if(intMode==ARROW || intMode==POLYGON || intMode==MEASURE_BAR)
                guiParent.setStatus(rsbMsgs.getString("Annotations_not_allowed_outside_image_area"),true);
            return;
        }
        updateStatus();
        // The old rubber-band line is erased by redrawing it in XOR mode, then the current point
        // moves and the new line is drawn.
        if(intMode==ARROW && bolStarted){
            drawLine();
            intCurrentX=evt.getX();
            intCurrentY=evt.getY();
            drawLine();
        }else if(intMode==POLYGON && bolStarted){
            int x=evt.getX();
            int y=evt.getY();
            // A vertex is added only after the pointer has moved at least sqrt(10), about 3.2
            // pixels. Example: from (0,0), (3,1) gives 10 and is taken, while (2,2) gives 8 and is
            // ignored.
            if(new Point(x,y).distanceSq(intCurrentX,intCurrentY)>=10){
                // Drawn without XOR mode, so the traced outline stays on screen until the display
                // repaints.
                Graphics2D g2d=(Graphics2D)guiParent.getPictureDisplay().getGraphics();
                g2d.setColor(guiParent.getCurrentColor());
                g2d.setStroke(new BasicStroke(guiParent.getCurrentStrokeWidth()));
                g2d.drawLine(intCurrentX,intCurrentY,x,y);
                g2d.dispose();
                intCurrentX=x;
                intCurrentY=y;
                arrPoints.add(new Point(x,y));
            }
        }else if(intMode==MEASURE_BAR && bolStarted){
            // The bar stays horizontal at the start y; only x follows the pointer.
            int x=evt.getX();
            Graphics2D g2d=(Graphics2D)guiParent.getPictureDisplay().getGraphics();

            g2d.setColor(guiParent.getCurrentColor());
            g2d.setStroke(new BasicStroke(guiParent.getCurrentStrokeWidth()));
            g2d.drawLine(intCurrentX,intOriginalY,x,intOriginalY);
            intCurrentX=x;

            // intOriginalX and intFinalX widen to the leftmost and rightmost x reached.
            if (intCurrentX < intOriginalX){
                intOriginalX = intCurrentX;
            }

            if (intCurrentX > intFinalX){
                intFinalX = intCurrentX;
            }
        }
    }

    /**
     *  Handles wheel move events
     */
    @Override
    public void mouseWheelMoved(MouseWheelEvent evt){
        // Updates the point controller without calling exit, so a wheel move outside the image
        // leaves drawing and selection untouched.
        if(guiParent.getPictureDisplay().getImage() != null){
            if(evt.getX()<=guiParent.getPictureDisplay().getImage().getWidth(null) &&
                    evt.getY() <= guiParent.getPictureDisplay().getImage().getHeight(null)){
                ptcControl.setLocation(evt.getX(),evt.getY());
            }else{
                ptcControl.clear();
            }
        }
    }

    /**
     * Shared reset for leaving the display or the image: it clears the position, any half-drawn
     * shape and the selection, then restores the mode's cursor.
     */
    private void exit(){
        // Reset the drawing state
        ptcControl.clear();
        bolStarted=false;
        if(shpSelected!=null){
            shpSelected.setSelected(false);
            shpSelected=null;
        }
        setChanged();
        notifyObservers(this);

        if(intMode==LABEL)
            guiParent.getPictureDisplay().setCursor(new Cursor(Cursor.TEXT_CURSOR));
        else
            guiParent.getPictureDisplay().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Only upper bounds against the image's natural size are checked. Image.getWidth(null) and
     * getHeight(null) return -1 while the size is not yet known, which makes every position fail.
     */
    private boolean checkPosition(MouseEvent evt){
        if(guiParent.getPictureDisplay().getImage() == null){
            return false;
        }else if(evt.getX()<=guiParent.getPictureDisplay().getImage().getWidth(null) &&
                evt.getY() <= guiParent.getPictureDisplay().getImage().getHeight(null)){
            return true;
        }
        return false;
    }

    /**
     * Besides testing the position, it updates or clears the point controller and, outside the
     * image, resets the listener through exit.
     */
    private boolean updatePosition(MouseEvent evt){
        if(!checkPosition(evt)){
            ptcControl.clear();
            exit();
            return false;
        }else{
            ptcControl.setLocation(evt.getX(),evt.getY());
            return true;
        }
    }

    private boolean getShapePosition(Shape shape){
    	return false;
    }
    
    /**
     * Passing null stops the preselection in later dialogs.
     */
    public void setCurrentRockClass(Integer rockClass){
    	currentRockClass = rockClass;
    }
}
