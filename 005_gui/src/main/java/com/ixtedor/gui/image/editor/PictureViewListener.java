/*
 * Turns mouse activity over the picture display into annotation editing. The current mode decides
 * whether clicks select and edit shapes, delete them, or draw arrows, labels, freehand regions and
 * horizontal measure bars. Drawing is a two-click sequence tracked by bolStarted: mouse moves
 * paint a preview straight onto the display's graphics, and the second click opens a
 * PropertiesDialog. The finished shape is then wrapped by ShapeComponentFactory and added as a
 * child of the display. Each pointer position inside the image is pushed to the PointController,
 * and leaving the image or the panel cancels any shape in progress, with observers notified after
 * each change.
 */
package com.ixtedor.gui.image.editor;

import com.ixtedor.common.image.gui.shapes.Arrow;
import com.ixtedor.common.image.gui.shapes.IShapeComponent;
import com.ixtedor.common.image.gui.shapes.Label;
import com.ixtedor.common.image.gui.shapes.MeasureBar;
import com.ixtedor.common.image.gui.shapes.Polygon;
import com.ixtedor.common.image.gui.shapes.Shape;
import com.ixtedor.geo.component.ShapeComponentFactory;
import com.ixtedor.gui.i18n.I18NProviderGUI;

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
import java.util.Observable;
import java.util.ResourceBundle;

/**
 * One instance serves all three listener interfaces, so press, drag, release, click and move
 * events share the fields below; a press on a shape sets shpSelected and the following drag or
 * release reads it.
 */
public class PictureViewListener extends Observable implements MouseListener, MouseMotionListener, MouseWheelListener {

    //Start point. (initial position)
    private int intOriginalX;
    /**
     * Start of the shape being drawn, or the press point in select mode; for a measure bar the x
     * is its left end and moves further left as the pointer does.
     */
    private int intOriginalY;

    //Final Point. (final position for width/height)
    private int intFinalX;
    /**
     * End point of an arrow, or for a measure bar the rightmost x reached so far; the y value is
     * only set for arrows.
     */
    private int intFinalY;

    //Current position.
    private int intCurrentX;
    /**
     * Last pointer point used for previews: the arrow's moving end, the last recorded polygon
     * vertex, or the last measure bar x.
     */
    private int intCurrentY;

    //Position offset.
    private int intOffsetX;
    /**
     * Shape origin minus the press point, added to the dragged pointer so the grabbed spot stays
     * under the cursor. Example: a shape at x 100 pressed at x 130 gives -30, and a drag to x 200
     * puts the shape at 170.
     */
    private int intOffsetY;

    /**
     * True between the first and second click of an arrow, region or measure bar; setMode and exit
     * reset it, which abandons the shape being drawn.
     */
    private boolean bolStarted = false;

    private PointController ptcControl = null;
    private ImageEditorGUI guiParent = null;
    /**
     * Loaded once when the class is initialized and shared by all instances for status texts and
     * dialog titles.
     */
    private static ResourceBundle rsbMsgs = I18NProviderGUI.getInstance().getBundle();

    //Current selection (if any)
    private IShapeComponent shpSelected = null;

    //Modes
    public static final int NONE = -1;
    /**
     * Values compared against intMode; setMode does not check its argument, and a value outside
     * this set matches no branch in the click, press and release handlers.
     */
    public static final int SELECT = 0;
    public static final int DELETE = 1;
    public static final int ARROW = 2;
    public static final int LABEL = 3;
    public static final int POLYGON = 4;
    public static final int MEASURE_BAR = 5;
    
    //Current mode
    private int intMode = NONE;
    
    //Current array of points
    private ArrayList<Point> arrPoints = null;

    /**
     * Rejects a null parent or control with IllegalArgumentException. Registering the display as
     * observer means each later setChanged and notifyObservers pair reaches the display's update
     * method with this listener as the argument.
     */
    public PictureViewListener(ImageEditorGUI parent, PointController control) {
        //Check params
        if (parent == null) {
            throw new IllegalArgumentException();
        }
        guiParent = parent;

        if (control == null) {
            throw new IllegalArgumentException();
        }
        ptcControl = control;

        //Automatically add this as an observer
        //of the parent's display panel
        addObserver(guiParent.getPictureDisplay());
    }

    /**
     * Draws the arrow preview from the start point to intCurrentX/Y in XOR mode against the
     * display background, so drawing the same line twice restores the pixels underneath;
     * mouseMoved relies on that to erase the old preview before drawing the new one. A graphics
     * context is fetched and disposed on each call.
     */
    private void drawLine() {
        Graphics2D g2d = (Graphics2D) guiParent.getPictureDisplay().getGraphics();
        g2d.setXORMode(guiParent.getPictureDisplay().getBackground());
        g2d.setStroke(new BasicStroke( guiParent.getCurrentStrokeWidth() ));
        g2d.setColor(this.guiParent.getCurrentColor());
        g2d.drawLine(intOriginalX, intOriginalY, intCurrentX, intCurrentY);
        g2d.dispose();
    }

    /**
     * Chooses the hint for the current mode, using bolStarted to tell whether the next click
     * starts or finishes the shape; NONE clears the status, and a mode outside the constants
     * leaves the status as it was.
     */
    private void updateStatus() {
        if (intMode == this.ARROW) {
            if (bolStarted == true) {
                guiParent.setStatus(rsbMsgs.getString("Click_to_define_the_arrow"));
            } else {
                guiParent.setStatus(rsbMsgs.getString("Click_to_start_an_arrow"));
            }
        } else if (intMode == this.POLYGON) {
            if (bolStarted == true) {
                guiParent.setStatus(rsbMsgs.getString("Click_to_define_the_region"));
            } else {
                guiParent.setStatus(rsbMsgs.getString("Click_to_start_a_region"));
            }            
        } else if (intMode == this.LABEL) {
            guiParent.setStatus(rsbMsgs.getString("Click_to_place_a_label"));
        } else if (intMode == this.MEASURE_BAR) {
            if (bolStarted == true) {
                guiParent.setStatus(rsbMsgs.getString("Click_to_define_the_measure_bar"));
            } else {
                guiParent.setStatus(rsbMsgs.getString("Click_to_start_a_measure_bar"));
            }
        } else if (intMode == this.NONE) {
            guiParent.setStatus("");
        } else if (intMode == this.DELETE) {
            guiParent.setStatus(rsbMsgs.getString("Click_to_delete_selection"));
        } else if (intMode == this.SELECT) {
            guiParent.setStatus(rsbMsgs.getString("Click_and_drag_to_move_or_click_selection"));
        }
    }

    /**
     * Switching mode resets bolStarted, so a half-drawn shape is dropped; label mode gets a text
     * cursor and every other mode the default one.
     */
    public void setMode(int mode) {
        intMode = mode;
        bolStarted = false;
        if (intMode == this.LABEL) {
            guiParent.getPictureDisplay().setCursor( new Cursor(Cursor.TEXT_CURSOR) );
        } else {
            guiParent.getPictureDisplay().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
        updateStatus();
    }

    /**
     * Runs after the press and release of the same click, so in select mode mouseReleased has
     * already cleared shpSelected and this method looks the shape up again. Drawing modes use
     * successive clicks: the first stores the start and sets bolStarted, the second builds the
     * shape from the coordinates gathered in between.
     */
    public void mouseClicked(MouseEvent evt) {
        if (intMode == this.SELECT) {
            //Check if we selected any component
            Component src = null;
            // Every child of the display is cast to IShapeComponent, so the display must hold only
            // shape components or the cast throws ClassCastException; the first child in
            // getComponents order that contains the point wins.
            for (Component comp : guiParent.getPictureDisplay().getComponents()) {
                IShapeComponent sha = (IShapeComponent) comp;
                if (sha.contains(evt.getX(), evt.getY())) {
                    src = comp;
                    break;
                }
            }
            if (src instanceof IShapeComponent) {
                //IShapeComponent was clicked. Set as selected.
                shpSelected = (IShapeComponent) src;
                //Deselect.
                shpSelected.setSelected(false);
                //Edit properties of selected item.
                if (shpSelected.getShape() instanceof Arrow) {
                    Arrow arrow = (Arrow) shpSelected.getShape();
                    // isChanged is read as soon as the constructor returns, so this relies on the
                    // dialog having been closed by then; when it reports no change the shape is
                    // left untouched.
                    PropertiesDialog dialog = new PropertiesDialog(
                            this.guiParent, true, 
                            rsbMsgs.getString("Arrow_properties"),
                            this.shpSelected);
                    if (dialog.isChanged()) {
                        //Copy changed properties to the arrow shape.
                        if (dialog.getColor() != arrow.getColor()) {
                            arrow.setColor(dialog.getColor());
                        }
                        if (dialog.getStrokeWidth() != arrow.getStrokeWidth()) {
                            arrow.setStrokeWidth(dialog.getStrokeWidth());
                        }
                        this.setChanged();
                        this.notifyObservers(this);
                    }
                } else if (shpSelected.getShape() instanceof Label) {
                    Label label = (Label) shpSelected.getShape();
                    PropertiesDialog dialog = new PropertiesDialog(
                            this.guiParent, true, 
                            rsbMsgs.getString("Label_properties"),
                            this.shpSelected);
                    if (dialog.isChanged()) {
                        //Copy changed properties to the label shape.
                        if (dialog.getColor() != label.getColor()) {
                            label.setColor(dialog.getColor());
                        }
                        if (dialog.getStrokeWidth() != label.getStrokeWidth()) {
                            label.setStrokeWidth(dialog.getStrokeWidth());
                        }
                        if (dialog.getText() != label.getText()) {
                            // Blank or whitespace-only text is ignored so a label never ends up
                            // without text; otherwise the trimmed text is stored.
                            if (dialog.getText().trim().length() > 0) {
                                label.setText(dialog.getText().trim());
                            }
                        }
                        if (dialog.getFont() != label.getFont()) {
                            label.setFont(dialog.getFont());
                        }
                        this.setChanged();
                        this.notifyObservers(this);
                    }
                } else if (shpSelected.getShape() instanceof Polygon) {
                    Polygon polygon = (Polygon) shpSelected.getShape();
                    PropertiesDialog dialog = new PropertiesDialog(
                            this.guiParent, true, 
                            rsbMsgs.getString("Region_properties"),
                            this.shpSelected);
                    if (dialog.isChanged()) {
                        //Copy changed properties to the region shape.
                        if (dialog.getColor() != polygon.getColor()) {
                            polygon.setColor(dialog.getColor());
                        }
                        if (dialog.getStrokeWidth() != polygon.getStrokeWidth()) {
                            polygon.setStrokeWidth(dialog.getStrokeWidth());
                        }
                        this.setChanged();
                        this.notifyObservers(this);
                    }                    
                } else if (shpSelected.getShape() instanceof MeasureBar) {
                    MeasureBar measureBar = (MeasureBar) shpSelected.getShape();
                    PropertiesDialog dialog = new PropertiesDialog(
                            this.guiParent, true, 
                            rsbMsgs.getString("Measure_bar_properties"),
                            this.shpSelected);
                    if (dialog.isChanged()) {
                        //Copy changed properties to the measure bar shape.
                        if (dialog.getColor() != measureBar.getColor()) {
                            measureBar.setColor(dialog.getColor());
                        }
                        if (dialog.getStrokeWidth() != measureBar.getStrokeWidth()) {
                            measureBar.setStrokeWidth(dialog.getStrokeWidth());
                        }
                        if (dialog.getText() != measureBar.getText()) {
                            if (dialog.getText().trim().length() > 0) {
                                measureBar.setText(dialog.getText().trim());
                            }
                        }
                        if (dialog.getFont() != measureBar.getFont()) {
                            measureBar.setFont(dialog.getFont());
                        }
                        this.setChanged();
                        this.notifyObservers(this);
                    }                    
                }
                // Cleared and announced whatever the dialog returned, so after an edit observers
                // hear first of the change and then of the empty selection.
                shpSelected = null;
                this.setChanged();
                this.notifyObservers(this);
            }
        } else if (intMode == this.ARROW) {
            // First click: start and current point both take the click position, so the first
            // preview drawn in mouseMoved begins from a zero-length line.
            if (bolStarted == false) {
                intCurrentX = evt.getX();
                intCurrentY = evt.getY();
                intOriginalX = evt.getX();
                intOriginalY = evt.getY();
                bolStarted = true;
                updateStatus();
                guiParent.getPictureDisplay().setCursor(new Cursor(Cursor.CROSSHAIR_CURSOR));
            } else if (bolStarted == true) {
                intFinalX = evt.getX();
                intFinalY = evt.getY();
                // A second click on the start point produces no arrow and no notification, but the
                // state below is still reset, so the user starts over.
                if (intOriginalX != intFinalX || intOriginalY != intFinalY) {
                    // Text and font are passed as null because an arrow has neither; the dialog
                    // starts from the editor's current color and stroke width.
                    PropertiesDialog dialog = new PropertiesDialog(
                            this.guiParent, true, 
                            rsbMsgs.getString("Arrow_properties"),
                            guiParent.getCurrentColor(), guiParent.getCurrentStrokeWidth(),
                            null, null);
                    if (dialog.isChanged()) {
                        //Create new Arrow
                        Arrow arrow = new Arrow(intOriginalX, intOriginalY, intFinalX, intFinalY, dialog.getColor(), dialog.getStrokeWidth());
                        //Add to display
                        guiParent.getPictureDisplay().add((Component) ShapeComponentFactory.createComponent(arrow));
                    }
                    this.setChanged();
                    this.notifyObservers(this);
                }
                bolStarted = false;
                updateStatus();
                guiParent.getPictureDisplay().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }
        } else if (intMode == this.LABEL) {
            // updatePosition also runs exit when the click lies outside the image, so the error
            // status is set after the selection and pointer have already been cleared.
            if (updatePosition(evt) == false) {
                //Position must be valid
                guiParent.setStatus(rsbMsgs.getString("Annotations_not_allowed_outside_image_area"),true);
                return;
            } else {
                //Position is valid.
                updateStatus();
                intOriginalX = evt.getX();
                intOriginalY = evt.getY();
                // Label text starts empty with the current color, stroke width and font; a label
                // is only added when the trimmed text is non-empty, so cancelling or entering only
                // spaces adds nothing, though observers are still notified.
                PropertiesDialog dialog = new PropertiesDialog(
                        this.guiParent, true, 
                        rsbMsgs.getString("Label_properties"),
                        guiParent.getCurrentColor(), guiParent.getCurrentStrokeWidth(),
                        "", guiParent.getCurrentFont());
                if (dialog.isChanged()) {
                    if (dialog.getText().trim().length() > 0) {
                        //Create new label
                        Label label = new Label(
                                intOriginalX, intOriginalY, dialog.getText().trim(), 
                                dialog.getFont(), dialog.getColor(), dialog.getStrokeWidth());
                        //Add to display
                        guiParent.getPictureDisplay().add((Component) ShapeComponentFactory.createComponent(label));
                    }
                }
                this.setChanged();
                this.notifyObservers(this);
            }
        } else if (intMode == this.POLYGON) {
            // The first click starts a new vertex list, so points gathered for one region are
            // never appended to an earlier region's list; mouseMoved adds points along the pointer
            // path while bolStarted is true.
            if (bolStarted == false) {
                intCurrentX = evt.getX();
                intCurrentY = evt.getY();
                intOriginalX = evt.getX();
                intOriginalY = evt.getY();
                bolStarted = true;
                updateStatus();
                guiParent.getPictureDisplay().setCursor(new Cursor(Cursor.CROSSHAIR_CURSOR));
                arrPoints = new ArrayList<Point>();
                arrPoints.add(new Point(intCurrentX,intCurrentY));
            } else if (bolStarted == true) {
                // The closing click adds the final vertex. Clicking twice without moving far
                // enough leaves only two points, so no region is made and the click just ends the
                // sequence.
                arrPoints.add(new Point(evt.getX(),evt.getY()));
                //A region must have at least 3 edges (e.g. triangle).
                //Therefore we must have at least 3 points.
                if (arrPoints.size() > 2) {
                    // As with the arrow, text and font are null since a region carries neither.
                    PropertiesDialog dialog = new PropertiesDialog(
                            this.guiParent, true, 
                            rsbMsgs.getString("Region_properties"),
                            guiParent.getCurrentColor(), guiParent.getCurrentStrokeWidth(),
                            null, null);
                    if (dialog.isChanged()) {
                        //Create new polygon
                        Polygon polygon = new Polygon(
                                arrPoints, 
                                dialog.getColor(), dialog.getStrokeWidth());
                        //Add to display
                        guiParent.getPictureDisplay().add((Component) ShapeComponentFactory.createComponent(polygon));
                    }
                    this.setChanged();
                    this.notifyObservers(this);
                }
                bolStarted = false;
                updateStatus();
                guiParent.getPictureDisplay().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }                        
        } else if (intMode == this.MEASURE_BAR) {
            // The first click fixes the bar's y for good and sets the left end, right end and
            // current x to the click x; with no mouse movement before the second click the ends
            // stay equal and no bar is created.
            if (bolStarted == false) {
                //Set first point
                intCurrentX = evt.getX();
                intOriginalX = evt.getX();
                intOriginalY = evt.getY();
                //Set final point
                intFinalX = evt.getX();
                bolStarted = true;
                updateStatus();
                guiParent.getPictureDisplay().setCursor(new Cursor(Cursor.CROSSHAIR_CURSOR));
            } else if (bolStarted == true) {
                // Width is the span between the leftmost and rightmost x reached in mouseMoved,
                // not the x of the second click. Example: start at 200, move to 150 then 260,
                // click at 240, and the bar runs from 150 to 260.
                if (intOriginalX != intFinalX) {
                    PropertiesDialog dialog = new PropertiesDialog(
                            this.guiParent, true, 
                            rsbMsgs.getString("Measure_bar_properties"),
                            guiParent.getCurrentColor(), guiParent.getCurrentStrokeWidth(),
                            "", guiParent.getCurrentFont());
                    if (dialog.isChanged()) {
                        // The bar needs non-empty trimmed text, the same rule as for labels.
                        if (dialog.getText().trim().length() > 0) {
                            //Create new measure bar
                            MeasureBar bar = new MeasureBar(
                                    intOriginalX, intFinalX, intOriginalY, 
                                    dialog.getText().trim(), dialog.getFont(),
                                    dialog.getColor(), dialog.getStrokeWidth());
                            //Add to display
                            guiParent.getPictureDisplay().add((Component) ShapeComponentFactory.createComponent(bar));
                        }
                    }
                    this.setChanged();
                    this.notifyObservers(this);
                }
                bolStarted = false;
                updateStatus();
                guiParent.getPictureDisplay().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }
        }
    }

    /**
     * Clears the pointer position; the next move inside the image sets it again.
     */
    public void mouseEntered(MouseEvent evt) {
        ptcControl.clear();
    }

    /**
     * Leaving the display abandons any shape in progress and drops the selection through exit.
     */
    public void mouseExited(MouseEvent evt) {
        exit();
    }

    /**
     * Finds the shape under the press first and then, by mode, marks it selected for dragging or
     * for deletion; a press on empty space clears shpSelected. Drawing modes ignore presses.
     */
    public void mousePressed(MouseEvent evt) {
        //Check if we pressed any component
        Component src = null;
        for (Component comp : guiParent.getPictureDisplay().getComponents()) {
            IShapeComponent sha = (IShapeComponent) comp;
            if (sha.contains(evt.getX(), evt.getY())) {
                src = comp;
                break;
            }
        }

        if (intMode == this.SELECT) {
            if (src instanceof IShapeComponent) {
                //IShapeComponent was pressed. Get as we are
                //starting to drag it.
                shpSelected = (IShapeComponent) src;
                shpSelected.setSelected(true);
                setChanged();
                notifyObservers(this);

                //Save original position and offset in case of drag
                this.intOriginalX = evt.getX();
                this.intOriginalY = evt.getY();
                // The offset is measured from the component bounds for most shapes, but from the
                // shape's own x and y for labels and measure bars; mouseDragged passes pointer
                // plus offset to the shape's setLocation.
                int boundsX = ((IShapeComponent) src).getBounds().x;
                int boundsY = ((IShapeComponent) src).getBounds().y;
                if (((IShapeComponent) src).getShape() instanceof Label ||
                        ((IShapeComponent)src).getShape() instanceof MeasureBar) {
                    //Labels and measure bars use the shape's own x, y values
                    //instead of the component bounds.
                    boundsX = ((IShapeComponent) src).getShape().getX();
                    boundsY =  ((IShapeComponent) src).getShape().getY();
                } 
                intOffsetX = boundsX - evt.getX();
                intOffsetY = boundsY - evt.getY();
            } else {
                shpSelected = null;
            }
        } else if (intMode == this.DELETE) {
            if (src instanceof IShapeComponent) {
                //IShapeComponent was pressed. Set as selected for delete.
                shpSelected = (IShapeComponent) src;
                shpSelected.setSelected(true);
                setChanged();
                notifyObservers(this);
            } else {
                shpSelected = null;
            }            
        }
    }

    /**
     * In select mode a release ends any drag and deselects. In delete mode the shape is removed
     * only when the release lands on the same component that was pressed, so moving off a shape
     * before releasing cancels the delete.
     */
    public void mouseReleased(MouseEvent evt) {
        //Check if released on a component
        if (intMode == this.SELECT && shpSelected != null) {
            //No need to delete.
            //Deselect.
            shpSelected.setSelected(false);
            shpSelected = null;
            //Update cursor
            guiParent.getPictureDisplay().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));            
            setChanged();
            notifyObservers(this);
        } else if (intMode == this.DELETE && shpSelected != null) {            
            //Check if we selected any component
            Component src = null;
            for (Component comp : guiParent.getPictureDisplay().getComponents()) {
                IShapeComponent sha = (IShapeComponent) comp;
                if (sha.contains(evt.getX(), evt.getY())) {
                    src = comp;
                    break;
                }
            }
            if (src instanceof IShapeComponent) {
                //Check if still pressed on same IShapeComponent
                if (src == shpSelected) {
                    //Delete the selected component
                    guiParent.getPictureDisplay().remove((Component) shpSelected);
                    shpSelected = null;
                    //Update cursor
                    guiParent.getPictureDisplay().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    setChanged();
                    notifyObservers(this);
                    return; //End processing
                }
            }
            //Otherwise we removed the reference as if we clicked outside the control                
            shpSelected.setSelected(false);
            shpSelected = null;
            setChanged();
            notifyObservers(this);
        }
    }

    /**
     * updatePosition runs first; if the pointer has left the image it calls exit, which clears
     * shpSelected and so stops the drag handled below.
     */
    public void mouseDragged(MouseEvent evt) {
        this.updatePosition(evt);
        //Calculate x and y within display, if dragged outside
        int x = Math.max(0, Math.min(guiParent.getPictureDisplay().getWidth(), evt.getX()));
        int y = Math.max(0, Math.min(guiParent.getPictureDisplay().getHeight(), evt.getY()));
        if (intMode == this.SELECT && shpSelected != null) {
            //Handle drag
            guiParent.getPictureDisplay().setCursor( new Cursor(Cursor.HAND_CURSOR) );
            //Update position (x,y) in the display.
            int maxX = guiParent.getPictureDisplay().getImage().getWidth(null);
            int maxY = guiParent.getPictureDisplay().getImage().getHeight(null);
            if (this.shpSelected.isAllowedPosition(x + intOffsetX, y + intOffsetY, maxX, maxY))
            {
                shpSelected.getShape().setLocation(x + intOffsetX, y + intOffsetY);
                setChanged();
                notifyObservers(this);
            }
        }
    }

    /**
     * Outside the image the pointer is cleared and exit cancels the shape in progress, with the
     * error shown only in the three drawing modes that track movement. Inside, it refreshes the
     * status and extends the preview for the active shape.
     */
    public void mouseMoved(MouseEvent evt) {
        if (updatePosition(evt) == false) {
            if (intMode == this.ARROW || intMode == this.POLYGON || intMode == this.MEASURE_BAR) {
                guiParent.setStatus(rsbMsgs.getString("Annotations_not_allowed_outside_image_area"),true);
            }
        } else {
            updateStatus();
            if (intMode == this.ARROW && bolStarted == true) {
                // Draws the old preview again in XOR mode to erase it, then draws the new one to
                // the updated point.
                this.drawLine();
                intCurrentX = evt.getX();
                intCurrentY = evt.getY();
                this.drawLine();
            } else if (intMode == this.POLYGON && bolStarted == true) {
                int x = evt.getX();
                int y = evt.getY();
                // A vertex is recorded only when the pointer is at least the square root of 10,
                // about 3.16 pixels, from the last one. Example: a move of (3,1) gives 9+1 = 10
                // and counts, while (3,0) gives 9 and is ignored.
                if (new java.awt.Point(x,y).distanceSq(intCurrentX, intCurrentY) >= 10.0) {
                    //Squared distance from current point is 10 or more.
                    //Draw line.
                    Graphics2D g2d = (Graphics2D) guiParent.getPictureDisplay().getGraphics();
                    g2d.setColor(this.guiParent.getCurrentColor());
                    g2d.setStroke(new BasicStroke( guiParent.getCurrentStrokeWidth() ));
                    g2d.drawLine(intCurrentX,intCurrentY, x,y);
                    g2d.dispose();
                    //Update current point and add to array of points.
                    intCurrentX = x;
                    intCurrentY = y;
                    arrPoints.add(new Point(x,y));
                }
            } else if (intMode == this.MEASURE_BAR && bolStarted == true) {
                int x = evt.getX();
                //Draw line.
                Graphics2D g2d = (Graphics2D) guiParent.getPictureDisplay().getGraphics();
                g2d.setColor(this.guiParent.getCurrentColor());
                g2d.setStroke(new BasicStroke( guiParent.getCurrentStrokeWidth() ));
                // Drawn along the fixed start y, from the previous x to the new one.
                g2d.drawLine(intCurrentX,intOriginalY, x,intOriginalY);
                g2d.dispose();
                //Update current point.
                intCurrentX = x;
                //Check if we updated the original (starting point) or
                //the final point (to the right)
                if (intCurrentX < intOriginalX) {
                    // The left end follows the pointer leftwards and the right end rightwards, so
                    // the span only ever widens until the second click.
                    intOriginalX = intCurrentX;
                }
                if (intCurrentX > intFinalX) {
                    intFinalX = intCurrentX;
                }
            }
        }
    }

    /**
     * Uses the same bounds test as checkPosition but only updates or clears the PointController,
     * without cancelling anything.
     */
    public void mouseWheelMoved(MouseWheelEvent evt) {
        if (evt.getX() <= guiParent.getPictureDisplay().getImage().getWidth(null) && 
            evt.getY() <= guiParent.getPictureDisplay().getImage().getHeight(null)) {
            ptcControl.setLocation(evt.getX(), evt.getY());
        } else {
            ptcControl.clear();
        }
    }

    /**
     * Shared by mouseExited and updatePosition: clears the pointer, resets bolStarted, deselects,
     * notifies observers and restores the cursor for the mode. arrPoints and the start fields keep
     * their values; the next first click overwrites them.
     */
    private void exit() {
        ptcControl.clear();
        bolStarted = false;
        if (shpSelected != null) {
            shpSelected.setSelected(false);
            shpSelected = null;
        }
        setChanged();
        notifyObservers(this);
        if (intMode == this.LABEL) {
            guiParent.getPictureDisplay().setCursor( new Cursor(Cursor.TEXT_CURSOR) );
        } else {
            guiParent.getPictureDisplay().setCursor( new Cursor(Cursor.DEFAULT_CURSOR) );
        }
    }

    /**
     * Tests the event against the image size reported by the display, including the edge. Example:
     * a 640 by 480 image accepts (640, 100) and rejects (641, 100).
     */
    private boolean checkPosition(MouseEvent evt) {
        if (evt.getX() <= guiParent.getPictureDisplay().getImage().getWidth(null) &&
                evt.getY() <= guiParent.getPictureDisplay().getImage().getHeight(null)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Inside the image, moves the PointController to the pointer and returns true; outside, clears
     * it, calls exit and returns false so callers can stop.
     */
    private boolean updatePosition(MouseEvent evt) {
        if (checkPosition(evt) == false) {
            ptcControl.clear();
            exit();
            return false;
        } else {
            ptcControl.setLocation(evt.getX(), evt.getY());
            return true;
        }
    }

    private boolean getShapePosition(Shape shape) {

        return false;
    }
}
