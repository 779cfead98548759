/*
 * Parent and Part that keeps a list of pictures. A Picture is added whole, but it is removed by
 * its Double ID, and its description, notes and annotation shapes are also updated by that ID.
 */
package com.ixtedor.geo.model.datamodel;

import com.ixtedor.common.image.gui.shapes.Shape;
import com.ixtedor.geo.model.datamodel.part.Parent;
import com.ixtedor.geo.model.datamodel.part.Part;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

public interface PictureSet extends Parent, Part, Serializable {

    public void addPicture(Picture picture);

    public void removePicture(Double pictureID);

    public void updatePictureDescription(Double pictureID, String description);

    public void updatePictureNotes(Double pictureID, String notes);

    public void updatePictureShapes(Double pictureID, Collection<Shape> shapes);

    public List<Picture> getPictureSet();

    public void destroy();
}
