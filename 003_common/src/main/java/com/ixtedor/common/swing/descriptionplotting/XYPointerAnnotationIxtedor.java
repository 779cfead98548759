package com.ixtedor.common.swing.descriptionplotting;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.MouseEvent;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.event.MouseInputAdapter;

import org.jfree.chart.annotations.XYAnnotation;
import org.jfree.chart.annotations.XYPointerAnnotation;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.XYPlot;
import org.jfree.text.TextUtilities;
import org.jfree.ui.RectangleEdge;
import org.jfree.ui.TextAnchor;

/**
 * Annotation avec fleche dont le label peut etre deplace a la souris.
 */
public class XYPointerAnnotationIxtedor extends JComponent implements XYAnnotation {

   /**
    * The wrapped JFreeChart annotation holds the point, angle, radii, arrow shape and text. This
    * component adds dragging and fitting the label into an area.
    */
   private XYPointerAnnotation annot = null;
   private static  double DEFAULT_ANGLE = Math.PI/2.0;
   private static  double DEFAULT_X = 0.0;
   private static  double DEFAULT_Y = 0.0;
   /**
    * Label bounds from the last paint, in this component's coordinates. It is null until the first
    * paint, so contains() rejects every point before then.
    */
   private Rectangle textBox = null;
   /**
    * Lets the inner mouse listener pass this instance to the container.
    */
   private XYPointerAnnotationIxtedor autoReference = null;
   
   // Le label doit etre deplacable (drag) et deplacer la "fleche".
   private double labelX = -1;
   private double labelY = -1;

   private Color clrTextColor;
   private Color clrBoxColor;
   
   // dessine ou non le cadre du texte
   private boolean bDrawBox = true;
   
   /**
    * When null, setPreferredAngle keeps the angle exactly as given.
    */
   private java.awt.geom.Rectangle2D availableArea = null;

   /**
    * Creates a new annotation pointing at (x, y) with the default angle.
    * @param label the label (<code>null</code> not permitted). 
    * @param x the x coordinate (measured against the chart's domain axis). 
    * @param y the y coordinate (measured against the chart's range axis). 
    */
   
   public XYPointerAnnotationIxtedor(String label, double x, double y)
   {
      annot = new XYPointerAnnotation(label, x, y, DEFAULT_ANGLE);
      
      DefaultMouseListener mouseListener = new DefaultMouseListener();
      
      this.addMouseListener(mouseListener);
      this.addMouseMotionListener(mouseListener);
      
      autoReference = this;
   }
   
   /**
    * 
    * @param label
    */
   public XYPointerAnnotationIxtedor(String label)
   {
      this(label, DEFAULT_X, DEFAULT_Y);
   }
   
   /**
    * <p>
    * Draws the annotation.
    * </p>
    * <p>
    * For vertical axis text is drawn from left to right
    * So thats why (x, y) for horizontal plot becomes (y, x)
    * for vertical plot
    * </p>
    * 
    * @param g2 the graphics device. 
    * @param plot the plot. 
    * @param dataArea the data area. 
    * @param domainAxis the domain axis. 
    * @param rangeAxis the range axis. 
    * @param rendererIndex the renderer index. 
    * @param info the plot rendering info. 
    */
   public void draw(Graphics2D g2, XYPlot plot, Rectangle2D dataArea,
                         ValueAxis domainAxis, ValueAxis rangeAxis,
                         int rendererIndex,
                         PlotRenderingInfo info) 
   {
      PlotOrientation orientation =  plot.getOrientation();
      RectangleEdge domainEdge = Plot.resolveDomainAxisLocation(
            plot.getDomainAxisLocation(), orientation
         );
      RectangleEdge rangeEdge = Plot.resolveRangeAxisLocation(
            plot.getRangeAxisLocation(), orientation
         );
      // Data values become Java2D pixels. For a HORIZONTAL plot the domain runs vertically, so x
      // and y are swapped before painting.
      double j2DX = domainAxis.valueToJava2D(annot.getX(), dataArea, domainEdge);
      double j2DY = rangeAxis.valueToJava2D(annot.getY(), dataArea, rangeEdge);
      if (orientation == PlotOrientation.HORIZONTAL) 
      {
         double temp = j2DX;
         j2DX = j2DY;
         j2DY = temp;
      }
      
      paint(g2, j2DX, j2DY);
   }
   
    @Override
    public void paint(Graphics g) {
        super.paintComponent(g);

        if(!this.isVisible())
            return;

        // When painted as a plain Swing component, the point the arrow targets is the component's
        // own location.
        paint((Graphics2D)g, this.getLocation().x, this.getLocation().y);

        paintChildren(g);
    }
   
   /**
    * Dessine la fleche, le cadre et le texte a partir du point (pointX, pointY).

    * @param g2
    * @param pointX
    * @param pointY
    */
   private void paint(Graphics2D g2, double pointX, double pointY)
   {
      // The line runs from baseRadius out to tipRadius along the angle. Java2D y grows downward,
      // so the default angle pi/2 points below the point. Example: point (100,100), base 30, tip
      // 10 gives start (100,130) and end (100,110).
      double startX = pointX + Math.cos(annot.getAngle()) * annot.getBaseRadius();
      double startY = pointY + Math.sin(annot.getAngle()) * annot.getBaseRadius();
      double endX = pointX + Math.cos(annot.getAngle()) * annot.getTipRadius();
      double endY = pointY + Math.sin(annot.getAngle()) * annot.getTipRadius();

      // The arrowhead apex is the line's end. Its base lies arrowLength further along the angle
      // and spreads arrowWidth to each side, perpendicular to the line.
      double arrowBaseX = endX + Math.cos(annot.getAngle()) * annot.getArrowLength();
      double arrowBaseY = endY + Math.sin(annot.getAngle()) * annot.getArrowLength();
      double arrowLeftX = arrowBaseX 
                            + Math.cos(annot.getAngle() + Math.PI/2.0) * annot.getArrowWidth();
      double arrowLeftY = arrowBaseY 
                            + Math.sin(annot.getAngle() + Math.PI/2.0) * annot.getArrowWidth();
      
      double arrowRightX = arrowBaseX 
                            - Math.cos(annot.getAngle() + Math.PI/2.0) * annot.getArrowWidth();
      double arrowRightY = arrowBaseY 
                            - Math.sin(annot.getAngle() + Math.PI/2.0) * annot.getArrowWidth();

      GeneralPath arrow = new GeneralPath();
      arrow.moveTo((float) endX, (float) endY);
      arrow.lineTo((float) arrowLeftX, (float) arrowLeftY);
      arrow.lineTo((float) arrowRightX, (float) arrowRightY);
      arrow.closePath();
      
      g2.setStroke(annot.getArrowStroke());
      g2.setPaint(annot.getArrowPaint());

      Line2D line = new Line2D.Double(startX, startY, endX, endY);

      g2.draw(line);
      g2.fill(arrow);

      // position du label
      labelX = pointX + Math.cos(annot.getAngle()) * annot.getBaseRadius();
      labelY = pointY + Math.sin(annot.getAngle()) * annot.getBaseRadius();
      g2.setFont(getFont());
      g2.setPaint(clrTextColor);

      if(bDrawBox)
      {
          // The box is filled before the text is drawn so the text stays on top. Its outline uses
          // the text colour.
          Point2D.Double p = this.getNewBoxPosition(pointX, pointY, annot.getAngle());
          
          java.awt.geom.Rectangle2D textBoxShape = this.getNewBox(p.x, p.y);

          g2.setPaint(clrBoxColor);
          g2.fill(textBoxShape);
          g2.setPaint(clrTextColor);
          g2.draw(textBoxShape);
      }

      java.awt.geom.Rectangle2D textBoxShape = TextUtilities.drawAlignedString(
                   annot.getText(), g2, Math.round(labelX), Math.round(labelY), TextAnchor.CENTER
                );

      // Le rectangle doit tenir compte de la transformation du graphics2D
      Shape transformedTextBox = g2.getTransform().createTransformedShape(textBoxShape);
      
      textBox = transformedTextBox.getBounds();
      
      // Moved into local coordinates because Swing calls contains(x, y) with component-relative
      // points.
      textBox.translate(-this.getLocation().x, -this.getLocation().y);
      
      Rectangle newBounds = this.getBounds();

      newBounds.translate(this.getLocation().x, this.getLocation().y);
   }
   
   
   /**
    * Returns the label centre for a given angle, rounded to whole pixels.
    */
   private Point2D.Double getNewBoxPosition(double x, double y, double newAngle)
   {
      int newX = (int)Math.round(x + Math.cos(newAngle) * annot.getBaseRadius());
      int newY = (int)Math.round(y + Math.sin(newAngle) * annot.getBaseRadius());
      
      return new Point2D.Double(newX, newY);
   }

   /**
    * A 1x1 scratch image supplies a Graphics2D for font metrics, so the box can be measured
    * outside any paint. The box is the unrotated text bounds centred on (x, y).
    */
   private Rectangle getNewBox(double x, double y)
   {
      Graphics2D g2 = new BufferedImage(1,1, BufferedImage.TYPE_4BYTE_ABGR).createGraphics();
      g2.setFont(getFont());

      Shape box = TextUtilities.calculateRotatedStringBounds(
              annot.getText(), g2,
              (float)x, (float)y, TextAnchor.CENTER, 0, TextAnchor.CENTER
      );
      
      return box.getBounds();
   }
   
   /**
    * Hit testing uses only the label box, so points on the arrow are outside the component.
    */
   @Override
   public boolean contains(int x, int y)
   {
       // Il ne faut ne penser qu'au rectangle.
       if(textBox != null)
           return textBox.contains(x, y);

      return false;
   }

   /**
    * 
    * @param color
    */
   public void setTextColor(Color color)
   {
      clrTextColor = color;
   }
   
   /**
    * 
    * @param color
    */
   public void setBoxColor(Color color)
   {
      clrBoxColor = color;
   }
   
   /**
    * whether to draw the text box of the annotation
    */
   public void setDrawBox(boolean drawBox)
   {
      bDrawBox = drawBox;
   }

    /**
     * sets available area in which annotation can be painted
     * adjusts textbox angle if current one doesn't fit into area
     * @param rect 
     */
    public void setAvailableArea(java.awt.geom.Rectangle2D rect)
    {
        double x = this.getX();
        double y = this.getY();
   
        availableArea = rect;

        // The current angle is refitted at once. If nothing fits, the stored angle stays as it
        // was.
        if(availableArea != null)
            adjustAngleToArea(annot.getAngle());
    }
   
   public void setBaseRadius(double radius)
   {
      annot.setBaseRadius(radius);
   }
  
    public void setTipRadius(double radius)
   {
      annot.setTipRadius(radius);
   }
   
   public void setTextAnchor(TextAnchor anchor)
   {
      annot.setTextAnchor(anchor);
   }
   
   public void setX(double x)
   {
      annot.setX(x);
   }

   public void setY(double y)
   {
      annot.setY(y);
   }
   
   /**
    * tries to set new angle but if an intersection of textBox with available area occurs
    * (if one specified) the angle is adjusted so the intersection wouldn't happen
    * @param angle
    * @return angle which was set 
    */
   public double setPreferredAngle(double angle)
   {
      // The angle is stored before the area check, so it is kept when no area is set or no fitting
      // angle is found.
      annot.setAngle(angle);
      
      if(availableArea == null) 
          return angle;
      
      // L'angle risque d'etre modifie pour que le label tienne dans la zone
      return adjustAngleToArea(angle);
   }
   
   // Tourne par pas d'un demi-degre sur au plus un demi-tour jusqu'a ce que le cadre tienne dans la zone
   private double adjustAngleToArea(double preferredAngle)
   {
      java.awt.geom.Rectangle2D newBox = null;

      double angle = preferredAngle; 
      // Half-degree steps. The first angle tried is preferredAngle itself. The loop ends
      // once the angle passes preferredAngle plus pi, which is about 361 tries. Positions are
      // measured from the component location.
      double inc = Math.PI / 360;
      boolean boxFitsIntoArea = false;

      do
      {
          Point2D.Double point = this.getNewBoxPosition(this.getX(), this.getY(), angle);
          
          newBox = getNewBox(point.x, point.y);
          boxFitsIntoArea = availableArea.contains(newBox);
          if(!boxFitsIntoArea)
              angle += inc;
      } 
      while(!boxFitsIntoArea && angle - Math.PI <= preferredAngle);

      if(boxFitsIntoArea)
      {
          annot.setAngle(angle);
          return angle;
      }
      
      // -1 signals that no angle fit. The annotation's angle is left unchanged.
      return -1;
   }
   
   /**
    * Converts the drag target to polar form relative to the component location. Example: target
    * (130,140) with location (100,100) gives angle atan2(40,30), about 0.927 rad, and base radius
    * 50.
    */
   private void refreshAngleAndBaseRadius(double x, double y)
   {
       x -= this.getX();
       y -= this.getY();
       
      double angle = Math.atan2(y, x);
      double radius = Math.sqrt(x*x+y*y);

      annot.setAngle(angle);
      annot.setBaseRadius(radius);
   }
   
   /**
    * 
    * @return
    */
   public Rectangle getTextBoxBounds()
   {
      java.awt.Rectangle retVal = null;
      // Works from the component location and the current angle, so it does not depend on a prior
      // paint.
      Point2D.Double point = this.getNewBoxPosition(this.getX(), this.getY(), annot.getAngle());
      Rectangle box = getNewBox(point.x, point.y);

      int x = box.getBounds().x;
      int y = box.getBounds().y;
      int width = box.getBounds().width;
      int height = box.getBounds().height;

      retVal = new Rectangle(x, y, width, height);

      return retVal;
   }

    @Override
    public void setVisible(boolean visible) 
    {
        super.setVisible(visible);
        
        // The parent must be null or an AnnotationContainer. Any other parent makes this cast
        // throw ClassCastException.
        AnnotationContainer container = (AnnotationContainer)this.getParent();
        
        if(container != null)
            container.annotationChanged(this);
    }
    
    private class DefaultMouseListener extends MouseInputAdapter
    {
        private int lastGrabX = 0;
        private int lastGrabY = 0;
        boolean dragging = false;

        @Override
        public void mouseClicked(MouseEvent e) {
            super.mouseClicked(e);
            e.getComponent().getParent().repaint();
        }

        @Override
        public void mouseReleased(MouseEvent e) {
            super.mouseReleased(e);
            dragging = false;
        }

        @Override
        public void mouseDragged(MouseEvent e) {
            super.mouseDragged(e);

            // The first drag event only records the grab point, because lastGrabX/Y still hold
            // values from an earlier drag or zero. Movement is applied from the second event on.
            if(!dragging)
            {
                dragging = true;
            }
            else
            {
                // The new label centre is the last painted centre plus the mouse movement since
                // the previous drag event.
                double newX = labelX + (e.getX() - lastGrabX);
                double newY = labelY + ( e.getY() - lastGrabY);

                refreshAngleAndBaseRadius(newX, newY);

                AnnotationContainer container = (AnnotationContainer) e.getComponent().getParent();
                container.annotationChanged(autoReference);
            }

            lastGrabX = e.getX();
            lastGrabY = e.getY();
        }
    }
}
