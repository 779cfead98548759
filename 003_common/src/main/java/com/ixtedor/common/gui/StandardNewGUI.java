/*
 * A StandardGUI that also accepts generic EventListener registrations and removes them all in one
 * call.
 */
package com.ixtedor.common.gui;

import java.util.EventListener;

public interface StandardNewGUI extends StandardGUI{
    public void addListener(EventListener aListener);
    public void removeAllListener(); 
}
