/*
 * A StandardGUI that also accepts generic EventListener registrations and can drop them all at
 * once.
 */
package com.ixtedor.common.gui;

import java.util.EventListener;

public interface StandardLoadGUI extends StandardGUI {

	public void addListener(EventListener aListener);
    public void removeAllListener(); 	

}
