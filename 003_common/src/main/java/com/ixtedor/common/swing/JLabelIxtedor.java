package com.ixtedor.common.swing;

import javax.swing.JLabel;

/**
 * Enhancement of the JLabel component.
 * Has added some properties and behaviour.
 */
public class JLabelIxtedor extends JLabel {

    /**
     * Creates new JLabelIxtedor component and sets default text
     */
    public JLabelIxtedor() {
        super();
        // Every new label shows "Label" until setText is called.
        setText("Label");
    }
}
