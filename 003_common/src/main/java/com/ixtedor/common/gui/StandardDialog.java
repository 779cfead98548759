/*
 * Contract for a dialog that can be shown or hidden and reports an int through getOption.
 */
package com.ixtedor.common.gui;

/**
 * 
 * <p>Title: StandardDialog</p>
 *
 */
public interface StandardDialog {

	public void setVisible(boolean aFlag);
	public int getOption();
	
}
