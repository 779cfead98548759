/*
 * Declares stepping through pictures: size, current index and FileIdentification, next and
 * previous moves, and checks for each.
 */
package com.ixtedor.geo.controller.data;

import com.ixtedor.filebase.ws.model.impl.FileIdentification;

public interface IMacroPictureController
{
    int getSize();
    int getCurrentIndex();
    FileIdentification getCurrentPictureGUID();
    void nextPhoto();
    void previousPhoto();
    boolean hasNextPhoto();
    boolean hasPreviousPhoto();
}
