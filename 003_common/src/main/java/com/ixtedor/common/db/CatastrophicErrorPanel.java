package com.ixtedor.common.db;

import com.ixtedor.common.swing.FrameBack;

import java.util.ResourceBundle;

import javax.swing.JOptionPane;

/**
 * Panel usado por el perro guardian de conexiones (AbstractWatchdogConnection)
 * para comunicar al usuario que se ha caido la conexion a la base de datos.
 *
 */
public class CatastrophicErrorPanel extends javax.swing.JPanel {

    /**
     * All labels come from this bundle. A missing key makes getString throw
     * MissingResourceException while the panel is being built.
     */
    private ResourceBundle rsbMsgs = ResourceBundle.getBundle("com/endeeper/common/i18n/MessagesBundle");
    //Controles de la ventana
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jlblShowDetails;
    private javax.swing.JScrollPane scrpDetails;
    private javax.swing.JTextArea txtDetails;

    public CatastrophicErrorPanel() {
        initComponents();
        // Details start hidden. Clicking the details label toggles them.
        scrpDetails.setVisible(false);
    }
    
    private void initComponents() {//GEN-BEGIN:initComponents
        jLabel1 = new javax.swing.JLabel();
        jlblShowDetails = new javax.swing.JLabel();
        scrpDetails = new javax.swing.JScrollPane();
        txtDetails = new javax.swing.JTextArea();

        setLayout(new java.awt.GridBagLayout());

        jLabel1.setText(rsbMsgs.getString("com.ixtedor.petroledge.db.CatastrophicErrorPanel.ConnectionLost_TryAgain"));//NOI18N
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jLabel1, gridBagConstraints1);

        jlblShowDetails.setText(rsbMsgs.getString("com.ixtedor.petroledge.db.CatastrophicErrorPanel.ShowDetails"));//NOI18N
        jlblShowDetails
                .addMouseListener(new java.awt.event.MouseAdapter() {

                    public void mouseClicked(java.awt.event.MouseEvent evt) {
                        jlblShowDetailsMouseClicked(evt);
                    }
                });
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints1.insets = new java.awt.Insets(3, 3, 3, 3);
        add(jlblShowDetails, gridBagConstraints1);

        txtDetails.setColumns(20);
        txtDetails.setLineWrap(true);
        txtDetails.setRows(5);
        scrpDetails.setViewportView(txtDetails);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(3, 3, 3, 3);
        add(scrpDetails, gridBagConstraints1);

    }//GEN-END:initComponents

    /**
     * Toggles the details area and relabels the link to match. Repacking the enclosing window lets
     * it grow or shrink to fit the area.
     */
    private void jlblShowDetailsMouseClicked(java.awt.event.MouseEvent evt) { //GEN-FIRST:event_jlblShowDetailsMouseClicked
        scrpDetails.setVisible(!scrpDetails.isVisible());
        if (scrpDetails.isVisible()) {
            jlblShowDetails.setText(rsbMsgs.getString("com.ixtedor.petroledge.db.CatastrophicErrorPanel.HideDetails"));//NOI18N
        } else {
            jlblShowDetails.setText(rsbMsgs.getString("com.ixtedor.petroledge.db.CatastrophicErrorPanel.ShowDetails"));//NOI18N
        }
        javax.swing.SwingUtilities.windowForComponent(this).pack();
    } //GEN-LAST:event_jlblShowDetailsMouseClicked

    /**
     * Anade un mensaje al area de texto de detalle en el panel
     * @param message el mensaje a anadir.
     */
    public void appendTextDetails(String message) {
        // Appends with no separator, so callers must add their own line breaks.
        txtDetails.append(message);
    }

    /**
     * Crea un dialogo modal para mostrar detalles de la excepcion catastrofica
     * de SQL.
     * @param exception la excepcion de SQL.
     * @return el indice de la opcion elegida: 0 para reconectar, 1 para salir,
     * -1 si se cerro el dialogo.
     */
    public static int showDialog(Exception exception) {
        ResourceBundle rsbMsgs = ResourceBundle.getBundle("com/endeeper/common/i18n/MessagesBundle");
        
        String message = exception.getLocalizedMessage();
        // Stays empty when the exception has no cause, so the details end with the heading and
        // nothing after it.
        String causeMessage = "";
        if (exception.getCause() != null ) {
            causeMessage = exception.getCause().getLocalizedMessage();
        }
        CatastrophicErrorPanel newmessage = new CatastrophicErrorPanel();
        newmessage.appendTextDetails(message);
        newmessage.appendTextDetails("\n\nOriginal cause:");
        newmessage.appendTextDetails(causeMessage);

        // The order of the buttons fixes the return value: index 0 is reconnect and 1 is exit. The
        // exit check in AbstractWatchdogConnection depends on this order.
        String[] options = new String[2];
        options[0] = rsbMsgs.getString("com.ixtedor.petroledge.db.CatastrophicErrorPanel.TryReconnect");//NOI18N
        options[1] = rsbMsgs.getString("com.ixtedor.petroledge.db.CatastrophicErrorPanel.ExitPetroledge");//NOI18N

        // Modal. It blocks the calling thread until the user picks a button (0 or 1) or closes the
        // dialog (-1).
        int result = JOptionPane.showOptionDialog(
                FrameBack.getInstance().getParent(), // Parent
                newmessage, // Message
                rsbMsgs.getString("com.ixtedor.petroledge.db.CatastrophicErrorPanel.DBConnProblems"),//NOI18N
                // Title in titlebar
                JOptionPane.YES_NO_OPTION, // Option type
                JOptionPane.ERROR_MESSAGE, // messageType
                null, // Icon (none)
                options, // Button text as above
                null // Default button's label
        );

        return result;
    }
}
