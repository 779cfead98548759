package com.ixtedor.gui.image.navigator;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;

/**
 * Panel that draws elements scaled by zoom. It can be dragged and wheel-zoomed, and keeps the
 * background image panel matched to its size and location.
 */
public class NavigatorPanel extends JPanel {
    private NavigatorBackImagePanel panBackImage;
    private NavigatorElementList nelElements = null;
    private int intZoomValue;
    private double dblZoomFactor;
    /**
     * Maps screen points back to element coordinates. It is set only in paint, so before the first
     * paint it is the identity.
     */
    private AffineTransform reverseTransform = new AffineTransform();
    private Point clickedPoint = null;
    //Size of the panel for a zoom value of 100%
    private Dimension originalSize = null;
    /**
     * Location at the first paint; used by resetPosition and focusLastElement.
     */
    private Point originalPosition = null;
    private Point componentPositionBeforeMove = null;
    private NavigatorElement selectedElement = null;
    private NavigatorListener navigatorListener = null;
    private boolean bolPanBackAddedContainer = false;

    public NavigatorPanel() {
        // Factor 1.0 means zoom 100 draws elements at their own size.
        this(1.0, new NavigatorAdapter());
    }

    /**
     * Constructeur de la classe NavigatorPanel
     * @param zoomFactor
     * @param navListener
     */
    public NavigatorPanel(double zoomFactor, NavigatorListener navListener) {
        super();
        navigatorListener = navListener;
        intZoomValue = 100;
        dblZoomFactor = zoomFactor;
        nelElements = new NavigatorElementList();
        //Initialisation du gestionnaire d'evenements trackant la souris
        addMouseListener(new MouseListener() {
            public void mouseClicked(MouseEvent e) {
            }

            public void mouseEntered(MouseEvent e) {
            }

            public void mouseExited(MouseEvent e) {
                // (0, 0) is reported while the mouse is outside.
                navigatorListener.setMouseLocation(0, 0);
            }

            public void mousePressed(MouseEvent e) {
                //We stocke the position of the clicked point
                //NB we have to take into account the component position
                selectedElement = null;

                // The first selectable element in list order that contains the point wins.
                for (NavigatorElement elem : nelElements.getElements()) {
                    Point ptMouse = new Point();
                    reverseTransform.transform(e.getPoint(), ptMouse);
                    if (elem.getShape().contains(ptMouse) && (elem.isSelectable())) {
                        selectedElement = elem;
                        break;
                    }
                }

                //Movement of the component will happen only if we do not select any element
                if (selectedElement == null) {
                    // Parent coordinates (event point plus component location) keep the drag
                    // stable while the panel itself moves.
                    clickedPoint = new Point(e.getX() + e.getComponent().getX(), e.getY() + e.getComponent().getY());
                    //Correspond to the real Position that will fluctuate through the move   
                    componentPositionBeforeMove = new Point(e.getComponent().getX(), e.getComponent().getY());
                }
                else {
                    //We warn any Navigator Listener of this selection
                    navigatorListener.setSelectedElement(selectedElement);
                }
                //TODO... if a modification has to be made on the selected zone it has to be done here
            }

            public void mouseReleased(MouseEvent e) {
                //Movement of the component stops
                clickedPoint = null;
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        });

        addMouseWheelListener(new MouseWheelListener() {
            public void mouseWheelMoved(MouseWheelEvent e) {
                // Each notch changes zoom by one percent; a positive rotation (toward the user)
                // lowers it.
                int amount = e.getWheelRotation();
                //We stocke the position associated to the point under the system
                Point pointPositionBeforeZoom = new Point(e.getX(), e.getY());
                //The position of the Component is stocked
                Point componentPositionBeforeZoom = e.getComponent().getLocation();
                Dimension dimensionBeforeZoom = getSize();
                //The Zoom has to be set up changed so it performs the zoom...
                setZoomValue(getZoomValue() - amount);
                // Example: x 200 in a 400-wide panel that grows to 404 maps to 202; shifting the
                // location by -2 keeps that spot under the cursor.
                Point pointLocation = convertPoint(pointPositionBeforeZoom, dimensionBeforeZoom, getSize());
                //We calculate the difference of position to adjust the zoom
                int diffX = pointPositionBeforeZoom.x - pointLocation.x;
                int diffY = pointPositionBeforeZoom.y - pointLocation.y;
                setLocation(new Point(componentPositionBeforeZoom.x + diffX, componentPositionBeforeZoom.y + diffY));
                repaint();
            }
        });

        addMouseMotionListener(new MouseMotionListener() {
            public void mouseDragged(MouseEvent e) {
                // clickedPoint is null after a press on an element or after release, so dragging
                // then moves nothing.
                if (clickedPoint != null) {
                    //On stocke la position du clic de la souris (par rapport à ScrollPane)
                    Point ptAux = new Point(e.getX() + e.getComponent().getX(), e.getY() + e.getComponent().getY());
                    //On retire les deux positions pour en déduire le layout dont le composant a défilé
                    int diffX = ptAux.x - clickedPoint.x;
                    int diffY = ptAux.y - clickedPoint.y;
                    //On actualise la nouvelle position du composant en position
                    setLocation(new Point(componentPositionBeforeMove.x + diffX, componentPositionBeforeMove.y + diffY));
                    //On demande a la hierarchie de redessiner
                    getParent().repaint();
                }
            }

            public void mouseMoved(MouseEvent e) {
                Point ptMouse = new Point();
                reverseTransform.transform(e.getPoint(), ptMouse);
                navigatorListener.setMouseLocation(ptMouse.getX(), ptMouse.getY());

                //On bascule le cursor
                setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));

                // Hand cursor over any selectable element, crosshair otherwise.
                for (NavigatorElement elem : nelElements.getElements()) {
                    if (elem.getShape().contains(ptMouse) && (elem.isSelectable())) {
                        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                    }
                }
            }
        });

        //Set up the tool tip
        ToolTipManager.sharedInstance().registerComponent(this);

        //Init the background image panel
        panBackImage = new NavigatorBackImagePanel(getSize());
    }

    /**
     * Takes effect at the next paint; nothing is repainted here.
     */
    public void setZoomFactor(double factor) {
        dblZoomFactor = factor;
    }

    public void paint(Graphics g) {
        super.paint(g);
        // Added to the parent at the first paint because the constructor has no parent yet; paint
        // therefore needs a parent.
        if (!bolPanBackAddedContainer) {
            getParent().add(panBackImage);
            bolPanBackAddedContainer = true;
            getParent().repaint();
        }
        //Scale the image the accorded zoom
        Graphics2D g2d = (Graphics2D) g;
        AffineTransform transform = getScaleTransform(intZoomValue);
        g2d.transform(transform);

        //Draw all elements of the image....
        for (NavigatorElement elem : nelElements.getElements()) {
            //Line shape do not seem to be displayed correctly with a antialiasing
            if (elem.getShape() instanceof Line2D) {
                // Antialiasing is switched off for Line2D shapes because they do not seem to
                // display correctly with it.
                g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
            } else {
                g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            }
            // Outline is drawn before fill, so the fill covers the inner half of the stroke.
            if (elem.getOutlineColor() != null) {
                g2d.setColor(elem.getOutlineColor());
                g2d.draw(elem.getShape());
            }
            if (elem.getFillColor() != null) {
                g2d.setColor(elem.getFillColor());
                g2d.fill(elem.getShape());
            }
        }

        try {
            // A zoom of 0 makes the transform non-invertible; the previous inverse is then kept.
            reverseTransform = transform.createInverse();
        } catch (NoninvertibleTransformException ex) {
            ex.printStackTrace();
        }
        if (originalPosition == null) {
            originalPosition = getLocation();
        }
    }

    private AffineTransform getScaleTransform(int zoomValue) {
        AffineTransform affTransfScale = new AffineTransform();
        // Zoom 150 with factor 2 scales by 0.75.
        affTransfScale.scale(zoomValue / (100 * dblZoomFactor), zoomValue / (100 * dblZoomFactor));
        return affTransfScale;
    }

    /**
     * Set up the zoom value of the panel
     * @param percValue
     */
    public void setZoomValue(int percValue) {
        intZoomValue = percValue;

        //Adapt the size of the panel (depends on the zoom value
        if (originalSize == null) {
            // The first call fixes the 100% size from the current size; later calls scale from it.
            // Example: 400x300 at zoom 150 gives 600x450.
            originalSize = getSize();
        }
        setPreferredSize(new Dimension((int) (originalSize.getWidth() * (intZoomValue / 100d)), (int) (originalSize.getHeight() * (intZoomValue / 100d))));
        setSize(new Dimension((int) (originalSize.getWidth() * (intZoomValue / 100d)), (int) (originalSize.getHeight() * (intZoomValue / 100d))));
        // reverseTransform is refreshed only in paint, so the location below uses the zoom of the
        // last paint.
        navigatorListener.setSelectedZoom(percValue);
        Point mousePosition = getMousePosition();
        if (mousePosition != null) {
            Point ptMouse = new Point();
            reverseTransform.transform(mousePosition, ptMouse);
            navigatorListener.setMouseLocation(ptMouse.getX(), ptMouse.getY());
        } else {
            navigatorListener.setMouseLocation(0, 0);
        }
    }

    /**
     * Getter for property intZoomValue.
     * @return Value of property intZoomValue.
     */
    public int getZoomValue() {
        return intZoomValue;
    }

    public void clear() {
        //All there is to be done is to reset the list of element and reset the size of the Panel
        nelElements = new NavigatorElementList();
        setZoomValue(100);
        repaint();
    }

    /**
     * Removes all elements whose shape is an instance of the given class
     *
     * @param shapeClass
     */
    public void removeAllElements(Class shapeClass) {
        // Two passes, for the same reason as in NavigatorElementList.
        List<NavigatorElement> elemToRemove = new ArrayList<NavigatorElement>();
        for (NavigatorElement nel : nelElements.getElements()) {
            if (shapeClass.isInstance(nel.getShape())) {
                elemToRemove.add(nel);
            }
        }
        for (NavigatorElement nel : elemToRemove) {
            nelElements.getElements().remove(nel);
        }
    }

    public void addElement(NavigatorElement elem) {
        nelElements.addElement(elem);

    }

    /** Cette méthode calcule un nouveau point sur la base d'un point antérieur entre deux echelles
     * La propriété scale d'un NavigatorElementPanel fait qu'on doit traduire le point pour
     * retrouver le ckic en regard de la taille courante du composant.
     *
     * @param srcPoint
     * @param srcDim
     * @param destDim
     * @return Point calculé
     */
    private Point convertPoint(Point srcPoint, Dimension srcDim, Dimension destDim) {
        //Mesures de Thalès...
        int newX = (srcPoint.x * destDim.width) / srcDim.width;
        int newY = (srcPoint.y * destDim.height) / srcDim.height;

        return new Point(newX, newY);
    }

    public boolean setPicture(ImageIcon icon) {
        int intWidth;
        int intHeight;
        boolean pictureLoaded = true;

        setOpaque(false);
        // Elements are removed and zoom reset to 100 before the new preferred size is set.
        clear();

        //If the size of the component has changed it should be announced
        intWidth = getWidth();
        intHeight = getHeight();
        // Without an icon the current size stays as the preferred size.
        if (icon != null) {
            intWidth = icon.getIconWidth();
            intHeight = icon.getIconHeight();
        }
        setPreferredSize(new Dimension(intWidth, intHeight));

        // Returns false only for a null icon while a background panel exists.
        if (panBackImage != null) {
            panBackImage.setPicture(icon);
            if (icon == null) {
                pictureLoaded = false;
            }
        }
        repaint();
        return pictureLoaded;
    }

    public NavigatorElementList getNavigatorElementList() {
        return nelElements;
    }

    public void resetPosition() {
        setLocation(originalPosition);
    }

    /**
     * If the image does not fit all in the screen the element should be moved to the area
     * of the last inserted object
     */
    public void focusLastElement() {
        if (nelElements.getElements().size() > 0) {
            // The most recently added element is the one focused.
            NavigatorElement navElem = nelElements.getElements().get(nelElements.getElements().size() - 1);
            // Center of the bounds in element coordinates; it is scaled to the current zoom next.
            int x = navElem.getShape().getBounds().x + (navElem.getShape().getBounds().width / 2);
            int y = navElem.getShape().getBounds().y + (navElem.getShape().getBounds().height / 2);

            //Pas une percee fantastique...
            Point elemPos = new Point(x, y);

            AffineTransform transf = getScaleTransform(intZoomValue);

            //On transforme au zoom courant la position du rectangle
            Point2D newPoint = null;
            newPoint = transf.transform(elemPos, newPoint);
            //Taille du parent (dans deffiler)
            Dimension dimParent = getParent().getSize();
            Point currentLocation = getLocation();
            int newX = currentLocation.x;
            //Par rapport au bords c'est nickel...
            if ((newX + newPoint.getX()) < 0) {
                double diffX = (0 - (newX + newPoint.getX())) + (dimParent.width / 2);
                newX = (int) (currentLocation.x + diffX);
            } else if ((newX + newPoint.getX()) > dimParent.width) {
                // Same for the right edge, shifting left so the center lands at the parent's
                // middle.
                double diffX = ((newX + newPoint.getX()) - dimParent.width) + (dimParent.width / 2);
                newX = (int) (currentLocation.x - diffX);
            }
            int newY = currentLocation.y;
            if ((newY + newPoint.getY()) < 0) {
                double diffY = (0 - (newY + newPoint.getY())) + (dimParent.height / 2);
                newY = (int) (currentLocation.y + diffY);
            } else if ((newY + newPoint.getY()) > dimParent.height) {
                double diffY = ((newY + newPoint.getY()) - dimParent.height) + (dimParent.height / 2);
                newY = (int) (currentLocation.y - diffY);
            }

            setLocation(new Point(newX, newY));
        } else if (originalPosition != null) {
            setLocation(originalPosition.getLocation());
        }
    }

    /**
     * Gestion de tool tip
     * @param e Evenement de souris génrant l'apparition du tool tip
     * @return Chaine de caractère
     */
    public String getToolTipText(MouseEvent e) {
        // The first element containing the point that has a tool tip wins, selectable or not.
        for (NavigatorElement elem : nelElements.getElements()) {
            Point ptMouse = new Point();
            reverseTransform.transform(e.getPoint(), ptMouse);
            if (elem.getShape().contains(ptMouse)) {
                if (elem.getToolTip() != null) {
                    return (elem.getToolTip());
                }
            }
        }

        return (super.getToolTipText(e));
    }

    /**
     * Setter for property panBackImage
     * @param navPanel New value of property panBackImage.
     */
    public void setPanBackImage(NavigatorBackImagePanel navPanel) {
        panBackImage = navPanel;
    }

    /**
     * Getter for property panBackImage.
     * @return Value of property panBackImage.
     */
    public NavigatorBackImagePanel getPanBackImage() {
        return panBackImage;
    }

    /**
     * Size, preferred size and location are mirrored onto the background panel so the image stays
     * aligned under the elements.
     */
    public void setSize(java.awt.Dimension d) {
        super.setSize(d);
        if (panBackImage != null) {
            panBackImage.setSize(d);
        }
    }

    public void setPreferredSize(java.awt.Dimension d) {
        super.setPreferredSize(d);
        if (panBackImage != null) {
            panBackImage.setPreferredSize(d);
        }
    }

    public void setLocation(java.awt.Point p) {
        super.setLocation(p);
        if (panBackImage != null) {
            panBackImage.setLocation(p);
        }
    }

    public void setDefaultPicture(ImageIcon picture) {
        // Ignored when there is no background panel.
        if (panBackImage != null) {
            panBackImage.setDefaultPicture(picture);
        }
    }
}
