package com.ixtedor.geo.model.datamodel.defaultimpl;

import com.ixtedor.common.image.gui.shapes.Shape;
import com.ixtedor.common.util.ListHelper;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.Picture;
import com.ixtedor.geo.model.datamodel.PictureSet;
import com.ixtedor.geo.model.datamodel.part.Parent;
import com.ixtedor.geo.model.datamodel.part.Part;

import java.util.Collection;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * The sorted map implementation of the picture set.
 */
public class PictureSetImpl implements PictureSet {

    /** The parent description. */
     
    private transient PetrographicDescription pdParent;
    /** The map of pictures. */
    private SortedMap<Double, Picture> mapPictures = null;

    /**
     * Creates a new instance of a picture set.
     *
     * @param parent The parent petrographic description.
     */
    public PictureSetImpl(PetrographicDescription parent) {
        // setParent also registers this set on the description through setPictureSet.
        setParent(parent);
    }

    /**
     * Returns the parent of the picture set.
     *
     * @return the parent.
     */
    @Override
    public Parent getParent() {
        return pdParent;
    }

    @Override
    public List<Picture> getPictureSet() {
        // Returns null before the first add, but an empty list after removeAllParts.
        if (mapPictures == null) {
            return null;
        } else {
            return ListHelper.getList(mapPictures.values());
        }
    }

    /**
     * Add a new picture to the picture set or replace it if a picture with the
     * same ID already exists.
     * 
     * @param picture The picture to be added.
     */
    @Override
    public void addPicture(Picture picture) {
        if (mapPictures == null) {
            // Created on the first add. TreeMap keeps the pictures in ascending ID order, and a
            // null ID throws NullPointerException.
            mapPictures = new TreeMap<>();
        }
        // A picture with an existing ID replaces the earlier one.
        mapPictures.put(picture.getPictureID(), picture);
    }

    /**
     * Remove the picture with that ID if exists.
     * 
     * @param pictureID The picture ID.
     */
    @Override
    public void removePicture(Double pictureID) {
        if (mapPictures != null) {
            mapPictures.remove(pictureID);
        }
    }

    /**
     * Updates the description text of a picture.
     * 
     * @param pictureID The picture ID.
     * @param newDescription The new description.
     */
    @Override
    public void updatePictureDescription(Double pictureID, String newDescription) {
        // Before the first add the map is null, so the update methods throw NullPointerException
        // there. An unknown ID throws IllegalArgumentException.
        if (mapPictures.containsKey(pictureID)) {
            mapPictures.get(pictureID).setDescription(newDescription);
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Updates the notes text of a picture.
     * 
     * @param pictureID The picture ID.
     * @param newNotes The new notes.
     */
    @Override
    public void updatePictureNotes(Double pictureID, String newNotes) {
        if (mapPictures.containsKey(pictureID)) {
            mapPictures.get(pictureID).setNotes(newNotes);
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Updates the markers of the picture.
     * 
     * @param pictureID The picture ID.
     * @param shapes The new shapes collection.
     */
    @Override
    public void updatePictureShapes(Double pictureID, Collection<Shape> shapes) {
        if (mapPictures.containsKey(pictureID)) {
            mapPictures.get(pictureID).setShapes(shapes);
        } else {
            throw new IllegalArgumentException();
        }
    }

    public void addPart(Picture part) {
        if (mapPictures == null) {
            mapPictures = new TreeMap<>();
        }
        mapPictures.put(part.getPictureID(), part);
    }

    @Override
    public Collection<Picture> getParts() {
        // A live view of the map values in ID order, or null before the first add.
        return mapPictures == null ? null : mapPictures.values();
    }

    @Override
    public void removeAllParts() {
        if (mapPictures != null) {
            mapPictures.clear();
        }
    }

    /**
     * The part must be a Picture, otherwise this throws ClassCastException.
     */
    @Override
    public void addPart(Part part) {
        this.addPart((Picture) part);
    }

    public void addPart(Object part) {
    }

    /**
     * Set the parent of the picture set.
     * 
     * @param parent The parent.
     */
    @Override
    public void setParent(Parent parent) {
        // Detaching also clears the old description's link to this set. A non-null argument must be
        // a PetrographicDescription.
        if (parent == null) {
            if (pdParent != null) {
                pdParent.setPictureSet(null);
                pdParent = null;
            }
        } else {
            this.pdParent = (PetrographicDescription) parent;
            this.pdParent.setPictureSet(this);
        }
    }

    @Override
    public void destroy() {
        // Every picture is destroyed, releasing its icons, before the map is dropped.
        // getPictureSet returns null afterwards.
        if (mapPictures != null) {
            Collection<Picture> colPictures = mapPictures.values();
            for (Picture pic : colPictures) {
                pic.destroy();
            }
            mapPictures.clear();
            mapPictures = null;
        }
        pdParent = null;
    }

    @Override
    protected void finalize() {
        this.destroy();
    }
}
