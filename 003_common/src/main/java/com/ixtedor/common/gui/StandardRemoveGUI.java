/*
 * A StandardGUI that takes generic EventListener registrations and clears them all in one call.
 */
package com.ixtedor.common.gui;

import java.util.EventListener;

public interface StandardRemoveGUI extends StandardGUI {

	public void addListener(EventListener aListener);
    public void removeAllListener(); 	 

}
