/*
 * Extends StandardGUI with load, update, save and a saved-state query, each returning a boolean.
 */
package com.ixtedor.common.gui;

public interface StandardInferenceGUI extends StandardGUI{ 
    public boolean load();
    public boolean update();    
    public boolean save();
    public boolean isSaved();    
}
