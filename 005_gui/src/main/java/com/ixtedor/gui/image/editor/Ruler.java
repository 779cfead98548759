package com.ixtedor.gui.image.editor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * A strip 20 px thick along one image edge. It draws a short tick every 10 px, and a long tick
 * with its number every 50 px except at 0. A red line marks the position of the observed
 * PointController.
 */
public class Ruler extends JPanel implements SwingConstants, Observer {

    int intLength;
    int intOrientation;
    Font fntLabel;
    PointController ptcController = null;
    //Pixel interval for each tick mark
    private final int STEP = 10;
    //Number interval to paint
    private final int NUMBER_STEP = 50;
    private int width;
    private int height;

    public Ruler(int length, int orientation) {
        this.intOrientation = orientation;
        this.intLength = length;
        this.fntLabel = new Font("sans-serif", Font.PLAIN, 8);
        // Thickness is fixed at 20 px, e.g. a horizontal ruler of length 400 prefers 400x20. Any
        // orientation other than HORIZONTAL gets vertical sizing, but paint draws only for
        // HORIZONTAL or VERTICAL.
        this.width = this.intOrientation == HORIZONTAL ? this.intLength : 20;
        this.height = this.intOrientation != HORIZONTAL ? this.intLength : 20;
        this.setPreferredSize(new Dimension(this.width, this.height));
    }

    /**
     * This changes only the painted extent. The preferred size set in the constructor is kept and
     * no repaint is requested.
     */
    public void setLength(int length) {
        this.intLength = length;
    }

    /**
     * Null is rejected. Only the first controller is registered as observer; later calls are
     * ignored.
     */
    public void setPointController(PointController controller) {
        if (controller == null) {
            throw new IllegalArgumentException();
        }

        if (this.ptcController == null) {
            this.ptcController = controller;
            this.ptcController.addObserver(this);
        }
    }

    public void update(Observable o, Object arg) {
        this.repaint();
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);

        Graphics2D g2d = (Graphics2D) g;
        g2d.setFont(this.fntLabel);
        FontMetrics fm = g2d.getFontMetrics();

        //horizontal ruler
        if (this.intOrientation == HORIZONTAL) {
            //paint vertical tick marks
            for (int x = 0; x <= this.intLength; x += STEP) {
                //long tick mark every NUMBER_STEP pixels
                if (x % NUMBER_STEP == 0 && x != 0) {
                    g2d.drawLine(x, 1, x, 10);

                    //draw the corresponding number every NUMBER_STEP
                    String strX = "" + x;

                    //number centered below the tick mark
                    g2d.drawString(strX, x - fm.stringWidth(strX) / 2, 19);
                //short tick mark
                } else {
                    g2d.drawLine(x, 1, x, 5);
                }
            }
            
            //paint the position of the point
            if (this.ptcController != null) {
                int x = this.ptcController.getX();
                g2d.setColor(Color.RED);
                g2d.drawLine(x, 1, x, 18);
            }

        //vertical ruler
        } else if (this.intOrientation == VERTICAL) {
            //paint horizontal tick marks
            for (int y = 0; y <= this.intLength; y += STEP) {
                //long tick mark every NUMBER_STEP pixels
                if (y % NUMBER_STEP == 0 && y != 0) {
                    g2d.drawLine(1, y, 10, y);

                    // draw the number
                    String strY = "" + y;

                    //digits stacked vertically, centered on the tick mark
                    int height = g2d.getFontMetrics().getHeight() - g2d.getFontMetrics().getDescent() - 1;
                    // The n digits span n*height, centred on y, and adding one height moves to the
                    // first baseline. E.g. y=100, 3 digits, height 7: 100 - 10 + 7 = 97, giving
                    // baselines 97, 104 and 111.
                    int ypos = y-strY.length()*height/2 + height;
                    for (int i = 0; i < strY.length(); i++) {
                        String sub = strY.substring(i, i + 1);
                        g.drawString(sub, 13, ypos + i*height);
                    }

                //short tick mark
                } else {
                    g2d.drawLine(1, y, 5, y);
                }
            }
            
            //paint the position of the point
            if (this.ptcController != null) {
                int y = this.ptcController.getY();
                // Integer.MIN_VALUE means there is no vertical position, so no marker is drawn.
                if (y != Integer.MIN_VALUE) {
                    g2d.setColor(Color.RED);
                    g2d.drawLine(1, y, 18, y);
                }
            }
        }
    }
}
