package com.ixtedor.gui.image.annotationeditor;

import com.ixtedor.common.swing.JStatusBar;
import com.ixtedor.gui.image.annotationeditor.impl.GUIFactoryImpl;

/**
 * Builds the parts of the annotation editor that differ between clients.
 */
public abstract class GUIFactory {

    /**
     * Builds the identification panel; messages from its checks go to the given status bar.
     */
    public abstract StandardIdentificationGUI newPanIdentification(JStatusBar statusBar);

    /**
     * Each call returns a new GUIFactoryImpl, so no factory instance is shared.
     */
    public static GUIFactory getFactory() {
        return new GUIFactoryImpl();
    }
}
