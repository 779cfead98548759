/*
 * Builds a grid form with one row per button: a numbered label, a name field and a one-key
 * shortcut field. setFields rebuilds every row from scratch, refills the fields from optional name
 * and keycode lists, and keeps the name and shortcut fields in two parallel lists. Each shortcut
 * field accepts only 1-9 or A-Z and rejects a key already shown in any shortcut field. getNames
 * and getKeys read those lists back in row order.
 */
package com.ixtedor.counter.gui;

import com.ixtedor.common.swing.JLabelIxtedor;
import com.ixtedor.common.swing.JTextFieldIxtedor;
import com.ixtedor.common.swing.JTextFieldHelper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.text.BadLocationException;

/**
 * Panel que contiene botones a configurar y atajos de tecla.
 * Previene asignación de botones tanto iguales como por teclas reservadas.
 *
 */
public class PnlElementConfig extends javax.swing.JPanel {

    /**
     * Used as both the minimum and the preferred size by initComponents.
     */
    private static final int MIN_WIDTH = 400;
    private static final int MIN_HEIGHT = 390;
    /**
     * Recurso de internacionalización.
     */
    private ResourceBundle rsbMsgs = ResourceBundle.getBundle("com/endeeper/counter/i18n/MessagesBundle");

    /**
     * Parallel lists: index i holds the fields of grid row i + 1. The shortcut listeners read
     * lstKeys at key-press time, so they always see the rows from the latest setFields call.
     */
    private List<JTextFieldIxtedor> lstFields = new ArrayList<JTextFieldIxtedor>(0);
    private List<JTextFieldIxtedor> lstKeys = new ArrayList<JTextFieldIxtedor>(0);

    /** Crea el panel con dos botones. */
    public PnlElementConfig() {
        // Delegates with two rows, so a default instance shows "Button #1" and "Button #2".
        this(2);
    }

    public PnlElementConfig(int numElements) {
        // Must run first so that the GridBagLayout is set before setFields adds components with
        // GridBagConstraints.
        initComponents();

        setFields(numElements, null, null);
    }

    /**
     * Establece el número de campos a modificar.
     * @param numElements int Número total de botones.
     */
    public void setFields(int numElements) {
        setFields(numElements, null, null);
    }

    /**
     * Establece el número de campos a modificar.
     * @param numElements int Número total de botones.
     * @param names List<String> Etiquetas para los botones.
     * @param keys List<String> Keycode para las teclas.
     */
    public void setFields(int numElements, List<String> names, List<String> keys) {
        // Drops the headers and rows from any earlier call, so calling setFields again replaces
        // the form rather than appending to it.
        this.removeAll();

        // New lists rather than clear(), so getNames and getKeys return exactly numElements
        // entries, even when numElements is zero.
        lstFields = new ArrayList<JTextFieldIxtedor>(numElements);
        lstKeys = new ArrayList<JTextFieldIxtedor>(numElements);

        JLabelIxtedor lblField = new JLabelIxtedor();
        lblField.setText(rsbMsgs.getString("Constituents"));

        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        // Row 0 holds the two column headers above columns 1 and 2; column 0 stays empty because
        // it holds only the row labels.
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.CENTER;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(lblField, gridBagConstraints);

        lblField = new JLabelIxtedor();
        lblField.setText(rsbMsgs.getString("Shortcut"));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.CENTER;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        add(lblField, gridBagConstraints);

        // With numElements zero or negative, no rows are added and only the headers remain.
        for (int i = 0; i < numElements; i++) {
            lblField = new JLabelIxtedor();

            JTextFieldIxtedor txtFieldName = new JTextFieldIxtedor();
            JTextFieldIxtedor txtFieldShortcut = new JTextFieldIxtedor();

            txtFieldName.setText("");
            txtFieldShortcut.setText("");


            // Rows start at 1 because row 0 holds the headers; i = 0 yields "Button #1" on grid
            // row 1.
            int index = i + 1;
            lblField.setText(rsbMsgs.getString("Button") + " #" + index);
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = index;
            gridBagConstraints.insets = new Insets(3, 3, 0, 0);
            add(lblField, gridBagConstraints);

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = index;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.insets = new Insets(3, 5, 0, 3);
            add(txtFieldName, gridBagConstraints);

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 2;
            gridBagConstraints.gridy = index;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.weightx = 0.1;
            gridBagConstraints.insets = new Insets(3, 5, 0, 3);
            add(txtFieldShortcut, gridBagConstraints);

            // Upper-cases all inserted text, so a typed "a" is stored as "A", the same form
            // KeyEvent.getKeyText gives for letter codes that the duplicate check compares
            // against.
            txtFieldShortcut.setDocument(new javax.swing.text.PlainDocument() {

                @Override
                public void insertString(int offset, String string, javax.swing.text.AttributeSet attributeSet) throws BadLocationException {
                    super.insertString(offset, string.toUpperCase(), attributeSet);
                }
            });

            txtFieldShortcut.addKeyListener(new java.awt.event.KeyAdapter() {

                // Set by keyPressed and read by the keyTyped that follows it for the same key, so
                // a rejected key never reaches the document.
                private boolean status = true;
                private List<String> localKeys = null;

                @Override
                public void keyTyped(java.awt.event.KeyEvent e) {
                    // Called with a limit of 1, matching the single-key shortcut.
                    JTextFieldHelper.checkQuotingLimit(e, null, 1);

                    if (!status) {
                        //Bloquear teclas asociadas a las utilizadas.
                        e.consume();
                    }
                }

                @Override
                public void keyPressed(java.awt.event.KeyEvent e) {
                    //Detección de paste por teclado.
                    JTextFieldHelper.checkClipboardValid(e, null, PnlElementConfig.this.getToolkit(), 1);

                    // Only key codes VK_1 to VK_9 and VK_A to VK_Z are accepted; 0, punctuation
                    // and control keys set status to false.
                    int code = e.getKeyCode();

                    if ((code >= KeyEvent.VK_1 && code <= KeyEvent.VK_9)      //Numérico
                            || (code >= KeyEvent.VK_A && code <= KeyEvent.VK_Z)) {  //Alfabético
                        // Rebuilt on every accepted key press from the current text of every
                        // shortcut field, including this one, skipping empty fields.
                        localKeys = new ArrayList<String>();

                        for (JTextFieldIxtedor k : lstKeys) {
                            if (!k.getText().equalsIgnoreCase("")) {
                                localKeys.add(k.getText());
                            }
                        }

                        // Example: another row already shows "B", so pressing B gives getKeyText
                        // "B", which is found in localKeys, so status is false and the typed
                        // character is consumed.
                        status = !localKeys.contains(KeyEvent.getKeyText(code));
                    } else {
                        status = false;
                    }
                }
            });

            // A names list shorter than numElements leaves the remaining name fields empty.
            if (names != null && i < names.size()) {
                txtFieldName.setText(names.get(i));
            }

            // Keys arrive as decimal keycode strings: "65" is parsed to 65 (VK_A) and shown as
            // "A". A non-numeric entry makes parseInt throw NumberFormatException.
            if (keys != null && i < keys.size()
                    && keys.get(i) != null
                    && !keys.get(i).equalsIgnoreCase("")) {
                txtFieldShortcut.setText(KeyEvent.getKeyText(Integer.parseInt(keys.get(i))));
            } else if (keys != null && i < keys.size()) {
                txtFieldShortcut.setText("");
            }

            lstFields.add(txtFieldName);
            lstKeys.add(txtFieldShortcut);
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {
        // GridBagLayout is required because setFields places every component with
        // GridBagConstraints.
        setLayout(new GridBagLayout());

        setMinimumSize(new java.awt.Dimension(MIN_WIDTH, MIN_HEIGHT));
        setPreferredSize(new java.awt.Dimension(MIN_WIDTH, MIN_HEIGHT));
    }// </editor-fold>

    /**
     * Obtiene el nombre de los campos.
     * @return List<String> Nombres de los campos.
     */
    public List<String> getNames() {
        // Returns one entry per row in row order, including empty strings for blank fields.
        List<String> lstNames = new ArrayList<String>(lstFields.size());

        for (int i = 0; i < lstFields.size(); i++) {
            lstNames.add(lstFields.get(i).getText());
        }

        return lstNames;
    }

    /**
     * Obtiene el shortcut de los campos.
     * @return List<String> Lista de teclas utilizadas.
     */
    public List<String> getKeys() {
        // Returns the displayed key text, for example "A", not the numeric keycode string that
        // setFields accepts.
        List<String> lstNames = new ArrayList<String>(lstKeys.size());

        for (int i = 0; i < lstKeys.size(); i++) {
            lstNames.add(lstKeys.get(i).getText());
        }

        return lstNames;
    }
}
