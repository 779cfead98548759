/*
 * Base window contract for close, visibility and selection, where selection may be vetoed with
 * PropertyVetoException.
 */
package com.ixtedor.common.gui;

import java.beans.PropertyVetoException;

public interface StandardGUI{   
    public boolean close();
    public boolean isVisible();
    public void setVisible(boolean aFlag);
    public void setSelected(boolean aFlag) throws PropertyVetoException ;
}
