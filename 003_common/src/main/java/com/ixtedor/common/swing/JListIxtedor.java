package com.ixtedor.common.swing;

/**
 * Enhancement of the JList component.
 * Has added some properties and behaviour.
 */
public class JListIxtedor extends javax.swing.JList {

}
