/*
 * Extends StandardGUI with save and load, a saved-state query, refresh calls and
 * setNecessaryToSave.
 */
package com.ixtedor.common.gui;

public interface StandardDescriptionGUI extends StandardGUI{ 
    public boolean save();
    public boolean isSaved();
    public boolean load();    
    public void refresh();
    public void refreshTitle();
    public void setNecessaryToSave(boolean aFlag);
}
