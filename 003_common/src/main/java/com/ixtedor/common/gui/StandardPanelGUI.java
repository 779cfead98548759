/*
 * Minimal contract for a panel that can be told to update itself.
 */
package com.ixtedor.common.gui;

public interface StandardPanelGUI {
    
    public void update();
            
}
