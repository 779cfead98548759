package com.ixtedor.common.gui;

import java.awt.Component;
import java.beans.PropertyVetoException;

/**
 * load, update, save and close always succeed, and it always reports itself visible.
 */
public class NullInferenceGUI extends Component implements StandardInferenceGUI{
    
    public boolean load() {
	return true;
    }
    
    public boolean update() {
	return true;
    }
    
    public boolean save() {
	return true;
    }
    
    public boolean isSaved() {
	return true;
    }
    
    public boolean close() {
	return true;
    }
    
    public boolean isVisible(){
	return true;
    }
    
    public void setVisible(boolean aFlag){
    }
    
    public void setSelected(boolean aFlag) throws PropertyVetoException {
    }
    
}
