/*
 * JList that draws items with IntCaptionItem and uses MultilineListFeel as its UI. It calls that
 * UI's setNewSizeAndPait at construction and after every resize. The list always matches its
 * viewport's width, so resizing a surrounding scroll pane resizes the list and triggers that call.
 */
package com.ixtedor.common.swing.multilinelistbox;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JList;

/**
 * JList with multi-line items
 */
public class IntCaption extends JList {

    private MultilineListFeel lf;

    /**
     * Constructs an empty multi-line list.
     */
    public IntCaption() {
        super();
        setCellRenderer(new IntCaptionItem());
        lf = new MultilineListFeel();
        setUI(lf);
        super.addComponentListener(new ComponentAdapter() {

            public void componentResized(ComponentEvent evt) {
                thisComponentResized(evt);
            }
        });
        lf.setNewSizeAndPait();
    }

      public boolean getScrollableTracksViewportWidth() {
        return true;
    }  
    
    public void thisComponentResized(ComponentEvent evt) {
        lf.setNewSizeAndPait();
    }
}
