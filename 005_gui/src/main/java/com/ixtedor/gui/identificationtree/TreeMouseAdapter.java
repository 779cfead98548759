/*
 * Implements TreeMouseListener with an empty body, so subclasses override only what they need.
 */
package com.ixtedor.gui.identificationtree;

public class TreeMouseAdapter implements TreeMouseListener{

    public void mouseClicked(PetrographicDescriptionMouseEvent evt) {
    }
}
