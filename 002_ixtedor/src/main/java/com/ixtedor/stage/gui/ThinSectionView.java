/*
 * Draws stage markers onto the picture display of a StageGUI. Each print method builds a shape
 * model, turns it into a component through ShapeComponentFactory and adds that component to the
 * parent's picture display. The point markers get a localized tooltip whose %1 and %2 placeholders
 * are filled with the x and y pixel positions converted to millimetres by the same parent.
 */
package com.ixtedor.stage.gui;

import com.ixtedor.common.image.gui.shapes.BigPoint;
import com.ixtedor.common.image.gui.shapes.IShapeComponent;
import com.ixtedor.common.image.gui.shapes.RectLine;
import com.ixtedor.common.image.gui.shapes.SmallPoint;
import com.ixtedor.common.image.gui.shapes.component.BigPointComponent;
import com.ixtedor.common.image.gui.shapes.component.SmallPointComponent;
import com.ixtedor.geo.component.ShapeComponentFactory;
import com.ixtedor.stage.common.messages.I18NProviderStage;

import java.awt.Color;
import java.awt.Component;
import java.util.ResourceBundle;

public class ThinSectionView {
    private StageGUI guiParent = null;
    // Standard interface to get the resource files
    private ResourceBundle rsbMsgs = I18NProviderStage.getInstance().getBundle();

    /**
     * The parent is required because every print method reads its picture display and
     * pixel-to-millimetre conversion; a null parent fails at once.
     */
    public ThinSectionView(StageGUI parent){
        if (parent == null) {
            throw new IllegalArgumentException();
        }
        this.guiParent = parent;
    }

    /**
     * The parameters arrive as x0, x1, y0, y1 but RectLine takes x0, y0, x1, y1, so they are
     * reordered here. The line is yellow-gold (255,215,0) when bolPoint is false and white
     * otherwise.
     */
    public void printStageDiagram(int x0, int x1, int y0, int y1, boolean bolPoint){
        Color c;
        if (!bolPoint){
            c = new Color(255,215,0);
        }else{
            c = new Color(255,255,255);
        }
        IShapeComponent shapeComp = ShapeComponentFactory.createComponent(new RectLine(x0, y0, x1, y1, c, 1));
        guiParent.getPictureDisplay().add((Component) shapeComp);
    }

    public void printBigPoint(int x, int y, Color color){
        String strToolTip = rsbMsgs.getString("Click_to_move_stage");

        strToolTip = strToolTip.replace("%1", String.valueOf(guiParent.transformPixelToMillimeters(x)));
        strToolTip = strToolTip.replace("%2", String.valueOf(guiParent.transformPixelToMillimeters(y)));

        IShapeComponent shapeComp = ShapeComponentFactory.createComponent(new BigPoint(x, y, x, y, color, 1));
        ((BigPointComponent) shapeComp).setToolTipText(strToolTip);
        guiParent.getPictureDisplay().add((Component) shapeComp);
    }

    public void printSmallPoint(int x, int y, Color color){
        String strToolTip = rsbMsgs.getString("Click_to_move_stage");

        strToolTip = strToolTip.replace("%1", String.valueOf(guiParent.transformPixelToMillimeters(x)));
        strToolTip = strToolTip.replace("%2", String.valueOf(guiParent.transformPixelToMillimeters(y)));

        // As with the big point, the tooltip cast requires the factory to map a SmallPoint to a
        // SmallPointComponent.
        IShapeComponent shapeComp = ShapeComponentFactory.createComponent(new SmallPoint(x, y, color, 1));
        ((SmallPointComponent) shapeComp).setToolTipText(strToolTip);
        guiParent.getPictureDisplay().add((Component) shapeComp);
    }
}
