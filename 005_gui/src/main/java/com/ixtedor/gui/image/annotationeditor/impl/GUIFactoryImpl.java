/*
 * Chooses which identification panel to build for the client of the current session. It takes the
 * session UUID held by SessionManagement, gets that session's SystemConfigImpl, and compares its
 * client value with CLIENT_PETROBR using ==. The lookup runs on every call, so each panel follows
 * whichever session is current when it is built, and both panels get the same status bar.
 */
package com.ixtedor.gui.image.annotationeditor.impl;

import com.ixtedor.common.config.SystemConfig;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.security.SessionManagement;
import com.ixtedor.common.swing.JStatusBar;
import com.ixtedor.gui.image.annotationeditor.GUIFactory;
import com.ixtedor.gui.image.annotationeditor.StandardIdentificationGUI;
import com.ixtedor.gui.image.annotationeditor.defaultimpl.DefaultPanIdentification;
import com.ixtedor.gui.image.annotationeditor.petrobrimpl.PetrobrPanIdentification;

public class GUIFactoryImpl extends GUIFactory {

    @Override
    public StandardIdentificationGUI newPanIdentification(JStatusBar statusBar) {
        // The Petrobras client gets its own panel, and every other client gets the default one.
        if (SystemConfigImpl.getInstance(SessionManagement.getInstance().getClientCurrentSessionUUID()).getClient()
                == SystemConfig.CLIENT_PETROBR) {
            return new PetrobrPanIdentification(statusBar);
        } else {
            return new DefaultPanIdentification(statusBar);
        }
    }

}
