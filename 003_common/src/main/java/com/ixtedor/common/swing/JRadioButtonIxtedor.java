package com.ixtedor.common.swing;

/**
 * Enhancement of the JRadioButton component.
 * Has added some properties and behaviour.
 */
public class JRadioButtonIxtedor extends javax.swing.JRadioButton {

}
