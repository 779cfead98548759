package com.ixtedor.common.swing;

import java.awt.Container;
import java.awt.Frame;

import javax.swing.SwingUtilities;

/**
 * Esta classe possui alguns métodos de conveniência que auxiliam na busca de
 * containers e seus / seu parent.
 *
 */
public class ContainerHelper {

    /**
     * This class only has static helpers and is never instantiated.
     */
    private ContainerHelper() {
    }

    /**
     * Encontra o frame parent do container especificado.
     *
     * @param c O container solicitado.
     * @return O frame parent do container especificado ou nulo caso não seja
     * encontrado.
     * @deprecated Recomenda-se utilizar o método
     * 'SwingUtilities.getAncestorOfClass'.
     */
    @Deprecated
    public static Frame getFrameParent(Container c) {
        // The lookup walks up the parent chain from c. It returns null when c is null or no Frame
        // is found.
        return (Frame) SwingUtilities.getAncestorOfClass(Frame.class, c);
    }
}
