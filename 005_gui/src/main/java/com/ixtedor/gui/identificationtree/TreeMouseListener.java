/*
 * Receives clicks on tree items, each with the descriptions involved.
 */
package com.ixtedor.gui.identificationtree;

import java.util.EventListener;

public interface TreeMouseListener extends EventListener {

    public void mouseClicked(PetrographicDescriptionMouseEvent evt);
}
