package com.ixtedor.counter.gui;

import com.ixtedor.common.security.SessionManagement;
import com.ixtedor.docbase.gui.DocumentBaseSelection;
import com.ixtedor.filebase.ws.model.impl.FileIdentification;
import com.ixtedor.stage.common.messages.I18NProviderStage;

import java.awt.event.WindowEvent;
import java.util.Arrays;

import javax.swing.JList;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The files of the document base the user picks with OK are imported; Cancel or the window's close
 * button imports none, also when the dialog is shown again after an OK.
 */
public class DocumentBaseSelectionTest {

    @Test
    public void showingAgainAndCancellingChoosesNoFile() throws Exception {
        // the session whose settings give the dialog its language, as the program starts one
        SessionManagement.getInstance().setClientCurrentSessionUUID(SessionManagement.getInstance().createNewSessionUID(null));
        DocumentBaseSelection dialog = new DocumentBaseSelection(null, false);
        dialog.setItens(Arrays.asList(new FileIdentification("core.jpg", "g1", 1)));
        choose(dialog, "OK");
        assertEquals(1, dialog.getSelectedItens().size());
        choose(dialog, "Cancel");
        assertEquals(0, dialog.getSelectedItens().size());
        choose(dialog, "OK");
        Gui.edt(() -> {
            dialog.setVisible(true);
            dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
        });
        assertEquals(0, dialog.getSelectedItens().size());
    }

    /** Shows the dialog, selects the file and presses the button. */
    private static void choose(DocumentBaseSelection dialog, String button) throws Exception {
        Gui.edt(() -> {
            dialog.setVisible(true);
            Gui.all(dialog, JList.class).get(0).setSelectedIndex(0);
            Gui.button(dialog, I18NProviderStage.getInstance().getBundle().getString(button)).doClick();
        });
    }
}
