/*
 * Adds nothing to PictureIdentificationImpl; the constructor only passes the parent ID up.
 */
package com.ixtedor.geo.model.datamodel.petrobrimpl;

import com.ixtedor.geo.model.datamodel.defaultimpl.PictureIdentificationImpl;

public class PetrobrPictureIdentificationImpl  extends PictureIdentificationImpl {
 
    public PetrobrPictureIdentificationImpl(Double parentId) {
        super(parentId);
    }
}
