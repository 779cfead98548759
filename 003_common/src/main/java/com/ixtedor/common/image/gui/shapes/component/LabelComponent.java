/*
 * Renders a text label at its baseline origin (x, y) in the label's font and colour, and keeps the
 * painted box for hit tests. paint stores the padded text box in a field that contains reads, and
 * also sets the component bounds. isAllowedPosition and correctLocation measure the text again
 * through the component's own Graphics. They therefore need a displayable component, because
 * getGraphics returns null otherwise.
 */
package com.ixtedor.common.image.gui.shapes.component;

import com.ixtedor.common.image.gui.shapes.IShapeComponent;
import com.ixtedor.common.image.gui.shapes.Label;
import com.ixtedor.common.image.gui.shapes.Shape;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;

public class LabelComponent extends JComponent implements IShapeComponent{

    private com.ixtedor.common.image.gui.shapes.Label label;
    private boolean bolSelected = false;
    /**
     * Text box from the last paint, in the same coordinates as the label position. It is null
     * until paint runs, which makes contains return false.
     */
    private Rectangle2D bounds = null;

    public LabelComponent(com.ixtedor.common.image.gui.shapes.Label label) {
        this.label = label;
    }

    public boolean isSelected() {
        return bolSelected;
    }

    public void setSelected(boolean bolSelected) {
        this.bolSelected = bolSelected;
    }

    public void paint(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;
        g2d.setFont(label.getFont());
        if (bolSelected) {
            g2d.setColor(new Color(label.getColor().getRed(), label.getColor().getGreen(), label.getColor().getBlue(), 70));
        } else {
            g2d.setColor(label.getColor());
        }
        g2d.setStroke(new BasicStroke(label.getStrokeWidth()));

        FontRenderContext frc = g2d.getFontRenderContext();
        TextLayout layout = new TextLayout(label.getText(), label.getFont(), frc);
        layout.draw(g2d, label.getX(), label.getY());
        // TextLayout bounds are relative to the baseline origin, with y negative above it. They
        // are shifted by (x, y) and grown by three stroke widths on every side. Example: layout
        // bounds (0,-10,40,12), origin (50,60) and stroke 1 give (47,47,46,18).
        bounds = layout.getBounds();
        bounds.setRect(
                bounds.getX() + label.getX() - 3 * label.getStrokeWidth(),
                bounds.getY() + label.getY() - 3 * label.getStrokeWidth(),
                bounds.getWidth() + 6 * label.getStrokeWidth(),
                bounds.getHeight() + 6 * label.getStrokeWidth());
        if (label.isPrintBounds()) {
            g2d.draw(bounds);
        }
        setBounds(bounds.getBounds());
    }

    public boolean isAllowedPosition(int xPosition, int yPosition, int areaWidth, int areaHeight) {
        Graphics2D g2d = (Graphics2D) getGraphics();

        g2d.setFont(label.getFont());
        if (bolSelected) {
            g2d.setColor(new Color(label.getColor().getRed(), label.getColor().getGreen(), label.getColor().getBlue(), 70));
        } else {
            g2d.setColor(label.getColor());
        }
        g2d.setStroke(new BasicStroke(label.getStrokeWidth()));

        FontRenderContext frc = g2d.getFontRenderContext();
        TextLayout layout = new TextLayout(label.getText(), label.getFont(), frc);
        Rectangle2D boundsAux = layout.getBounds();
        g2d.dispose();

        // Here the three-stroke-width padding is added only when the label prints its bounds.
        if (label.isPrintBounds()) {
            boundsAux.setRect(boundsAux.getX() + xPosition - 3 * label.getStrokeWidth(),
                    boundsAux.getY() + yPosition - 3 * label.getStrokeWidth(),
                    boundsAux.getWidth() + 6 * label.getStrokeWidth(),
                    boundsAux.getHeight() + 6 * label.getStrokeWidth());
        } else {
            boundsAux.setRect(boundsAux.getX() + xPosition, boundsAux.getY() + yPosition,
                    boundsAux.getWidth(), boundsAux.getHeight());
        }
        // The candidate box must lie fully within 0..areaWidth and 0..areaHeight.
        if (boundsAux.getX() < 0 || boundsAux.getX() + boundsAux.getWidth() > areaWidth) {
            return false;
        }
        if (boundsAux.getY() < 0 || boundsAux.getY() + boundsAux.getHeight() > areaHeight) {
            return false;
        }
        return true;
    }

    public void correctLocation(int areaWidth, int areaHeight) {
        Graphics2D g2d = (Graphics2D) getGraphics();
        // Starts from the label's stored baseline origin (x, y).
        int xPosition = label.getX();
        int yPosition = label.getY();

        g2d.setFont(label.getFont());
        FontRenderContext frc = g2d.getFontRenderContext();
        TextLayout layout = new TextLayout(label.getText(), label.getFont(), frc);
        g2d.dispose();
        Rectangle2D boundsAux = layout.getBounds();

        if (label.isPrintBounds()) {
            boundsAux.setRect(boundsAux.getX() + xPosition - 3 * label.getStrokeWidth(),
                    boundsAux.getY() + yPosition - 3 * label.getStrokeWidth(),
                    boundsAux.getWidth() + 6 * label.getStrokeWidth(),
                    boundsAux.getHeight() + 6 * label.getStrokeWidth());
        } else {
            boundsAux.setRect(boundsAux.getX() + xPosition, boundsAux.getY() + yPosition,
                    boundsAux.getWidth(), boundsAux.getHeight());
        }

        // Every edge is tested against the box at the original position. A box past the left edge
        // moves right by its overhang plus one: a box starting at -4 with origin 20 gives a new x
        // of 25. A box past the right edge moves left by the overhang rounded up: a box ending at
        // 103.5 in a 100-wide area shifts left by 4. If the box is wider than the area, both
        // shifts are added together.
        int newX = xPosition;
        int newY = yPosition;
        if (boundsAux.getX() < 0) {
            newX = (int) (newX - boundsAux.getX()) + 1;
        }
        if (boundsAux.getY() < 0) {
            newY = (int) (newY - boundsAux.getY()) + 1;
        }
        if (boundsAux.getX() + boundsAux.getWidth() > areaWidth) {
            int dif = (int) Math.ceil(boundsAux.getX() + boundsAux.getWidth() - areaWidth);
            newX -= dif;
        }
        if (boundsAux.getY() + boundsAux.getHeight() > areaHeight) {
            int dif = (int) Math.ceil(boundsAux.getY() + boundsAux.getHeight() - areaHeight);
            newY -= dif;
        }
        // Writes the corrected origin back into the Label model; the stored box only changes the
        // next time paint runs.
        label.setLocation(newX, newY);
    }

    @Override
    public boolean contains(int x, int y) {
        if (bounds == null)
            return false;
        return bounds.contains(x, y);
    }

    public Shape getShape() {
        return label;
    }
}
