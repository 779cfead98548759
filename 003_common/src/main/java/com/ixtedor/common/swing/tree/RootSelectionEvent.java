package com.ixtedor.common.swing.tree;

import java.awt.AWTEvent;

/** 
 * 通知根节点被选中或取消
 * 
 */
public class RootSelectionEvent extends AWTEvent {
    
    /** This field means that the root was selected */
    boolean bSelected = false;
    
    /**
     * Creates a new instance of RootSelectionEvent
     */
    public RootSelectionEvent(Object source, int id, boolean selected) {
        super(source, id);  
        // The flag is fixed at construction; false reports that the root was deselected rather
        // than selected.
        bSelected = selected;        
    }
    
    /** Returns true if the root node was selected */
    public boolean wasSelected(){
        return bSelected;
    }
}
