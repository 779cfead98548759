/*
 * Holds one file ID string, which stays null after the no-argument constructor until setFileID
 * stores a value.
 */
package com.ixtedor.geo.model.datamodel.petrobrimpl;

import com.ixtedor.geo.model.datamodel.IPetrobrIxtedorImage;

public class PetrobrIxtedorImage implements IPetrobrIxtedorImage {

    static final long serialVersionUID = 1L;
    private String strFileID;

    public PetrobrIxtedorImage() {
    }

    public void setFileID(String id) {
        strFileID = id;
    }

    public String getFileID() {
        return strFileID;
    }
}
