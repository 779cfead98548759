/*
 * Holds one flag, saved by default, that saved() sets and unSaved() clears.
 */
package com.ixtedor.common.swing;

public class UtilSaveControl {

    private boolean bSaved = true;

    public void saved(){
        bSaved = true;
    }
    public void unSaved(){
        bSaved = false;
    }
    public boolean isSave(){
        return bSaved;
    }

}
