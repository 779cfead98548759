package com.ixtedor.common.swing;

import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JInternalFrame;

/**
 * Esta classe fornece métodos de conveniência para manipular frames, tais
 * como mapeamento e utilizações comuns de métodos para encontrar frames.<br><br>
 *
 */
public class FrameHelper {

    private FrameHelper() {
    }

    /**
     * Verifica se há, na array de frames abertos, um frame com o título
     * informado.
     *
     * @param internalFrames
     * @param frameTitle
     */
    public static boolean isOpen(JInternalFrame[] internalFrames, String frameTitle) {
        boolean frameOpened = false;
        JInternalFrame teste[] = internalFrames;
        // The scan has no early exit, so the whole array is read. A frame with a null title throws
        // NullPointerException, and a null array also throws.
        for (int i = 0, attFrames = internalFrames.length; i < attFrames; i++) {
            if (internalFrames[i].getTitle().equals(frameTitle)) {
                frameOpened = true;
            }
        }
        return frameOpened;
    }

    /**
     * Retorna os nomes de todos os internal frames que estão abertos
     *
     * @param internalFrames
     * @return os títulos dos frames
     */
    public static Collection<String> getNames(JInternalFrame[] internalFrames) {
        // A null array gives an empty collection. Duplicate titles are kept.
        Collection<String> colNames = new ArrayList();
        if (internalFrames != null) {
            for (JInternalFrame f : internalFrames) {
                colNames.add(f.getTitle());
            }
        }
        return colNames;
    }

    /**
     * Quanto o botão do manager (outro nome para janela interna) for chamado
     * então o app verifica na array se este objeto está aberto.
     *
     * @param name
     * @param internalFrames
     */
    public static void selectInternal(String name, JInternalFrame[] internalFrames) {
        JInternalFrame frame = null;
        // The first frame whose title matches is used. A null title makes equals throw.
        for (int i = 0; frame == null && i < internalFrames.length; i++) {
            if (internalFrames[i].getTitle().equals(name)) {
                frame = internalFrames[i];
            }
        }

        if (frame != null) {
            //seleciona
            try {
                // A vetoed change is only printed. The remaining steps still run.
                frame.setSelected(true);
            } catch (PropertyVetoException ex) {
                ex.printStackTrace();
            }

            //desminimiza
            try {
                // This restores the frame if it is iconified. Bringing it to the front follows
                // either way.
                frame.setIcon(false);
            } catch (PropertyVetoException ex) {
                ex.printStackTrace();
            }

            //traz frame para frente
            frame.moveToFront();
        }
    }
}
