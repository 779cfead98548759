package com.ixtedor.common.gui;

import java.awt.Component;
import java.beans.PropertyVetoException;

public class NullDescriptionGUI extends Component implements StandardDescriptionGUI {
        
    public boolean save() {
	return true;
    }
    
    public boolean isSaved() {	
	return true;
    }
    
    public boolean load() {
	return true;
    }
    
    public void refresh() {
    }
            
    public void refreshTitle() {                   
    }
    
    public void setNecessaryToSave(boolean aFlag) {
    }
    
    public boolean close() {
	return true;
    }
    
    /**
     * Overrides Component.isVisible to report true whatever setVisible was passed, since
     * setVisible ignores its flag.
     */
    public boolean isVisible(){
	return true;
    }
    
    public void setVisible(boolean aFlag){
    }
    
    public void setSelected(boolean aFlag) throws PropertyVetoException {
    }
    
}
