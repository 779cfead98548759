/*
 * Contract for an image editor GUI on top of the standard description GUI. It exposes the
 * annotated Picture with its shapes, both as components and as models, renders a BufferedImage,
 * and takes a parent photo GUI and an update switch.
 */
package com.ixtedor.gui.image.editor;

import com.ixtedor.common.gui.StandardDescriptionGUI;
import com.ixtedor.common.image.gui.shapes.IShapeComponent;
import com.ixtedor.common.image.gui.shapes.Shape;
import com.ixtedor.geo.model.datamodel.Picture;
import com.ixtedor.gui.image.StandardDescriptionPhotosGUI;

import java.awt.image.BufferedImage;
import java.util.Collection;

public interface StandardImageEditor extends StandardDescriptionGUI {

    void update();

    void setParent(StandardDescriptionPhotosGUI parent);

    Collection<IShapeComponent> getShapes();

    BufferedImage getImage(boolean preserveOriginalSize);

    Picture getPicture();

    void setAnnotatedPicture(Picture photo);

    void setUpdateAllowed(boolean update);

    Collection<Shape> getShapeModels();
}
