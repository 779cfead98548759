package com.ixtedor.common.swing;

import java.awt.Dialog;
import java.awt.Frame;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.UIManager;

/**
 * Encapsulamento do component JOptionPane.showConfirmDialog. A vantagem em
 * utilizar esta classe deve-se ao fato de existir a opção "Don't ask
 * again", proporcionando assim maior flexibilidade para o usuário.
 */
public class ConfirmDialogIxtedor extends javax.swing.JDialog {

    /**
     * Defina este tipo a fim de exibir um JOptionPane.ERROR_MESSAGE.
     */
    public static final int ERROR_MESSAGE = 0;
    /**
     * Defina este tipo a fim de exibir um JOptionPane.INFORMATION_MESSAGE.
     */
    public static final int INFORMATION_MESSAGE = 1;
    /**
     * Defina este tipo a fim de exibir um JOptionPane.QUESTION_MESSAGE.
     */
    public static final int QUESTION_MESSAGE = 3;
    /**
     * Defina este tipo a fim de exibir um JOptionPane.WARNING_MESSAGE.
     */
    public static final int WARNING_MESSAGE = 2;
    /**
     * Defina este tipo a fim de exibir um botão 'Cancel'.
     */
    public static final int CANCEL_OPTION = 2;
    /**
     * Defina este tipo a fim de exibir um botão 'No'.
     */
    public static final int NO_OPTION = 1;
    /**
     * Defina este tipo a fim de exibir um botão 'Ok'.
     */
    public static final int OK_OPTION = 3;
    /**
     * Defina este tipo a fim de exibir um botão 'Ok' e 'Cancel'.
     */
    public static final int OK_CANCEL_OPTION = 4;
    /**
     * Defina este tipo a fim de exibir um botão 'Yes'.
     */
    public static final int YES_OPTION = 0;
    /**
     * Defina este tipo a fim de exibir um botão 'Yes' e 'No'.
     */
    public static final int YES_NO_OPTION = 5;
    /**
     * Defina este tipo a fim de exibir um botão 'Yes', 'No' e 'Cancel'.
     */
    public static final int YES_NO_CANCEL_OPTION = 6;
    /**
     * The bundle must hold the keys Yes, No, Cancel, OK and Dont_ask_again. A missing key makes
     * getString throw while initComponents runs, so the dialog is never built.
     */
    private ResourceBundle rsbMsgs = ResourceBundle.getBundle("com/endeeper/common/i18n/MessagesBundle");
    /**
     * Holds -1 until a button handler runs. The value stays -1 when the window is closed while
     * neither Cancel nor No is visible, for example with OK_OPTION or YES_OPTION.
     */
    private int btnPressed = -1;
    /**
     * This flag is static, so every dialog shares it. showConfirmDialog sets it back to true, and
     * only the checkbox clears it.
     */
    private static boolean bolAskAgain = true;
    /**
     * The button handlers write the result through this static field, not through this. It must
     * therefore point at the dialog currently on screen.
     */
    private static ConfirmDialogIxtedor instance;
    // Variables declaration - do not modify                     
    private javax.swing.JButton btnCancel;
    private javax.swing.JButton btnNo;
    private javax.swing.JButton btnOk;
    private javax.swing.JButton btnYes;
    private javax.swing.JCheckBox chkDontAskAgain;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JLabel lblIcon;
    private javax.swing.JLabel lblMessage;
    // End of variables declaration                   

    /**
     * Cria um novo diálogo do tipo JDialog. O diálogo não permitira outra
     * tarefas em outra janela até ser concluída.<br><br>
     *
     */
    private ConfirmDialogIxtedor(java.awt.Frame parent) {
        // The dialog is modal, so setVisible(true) in showConfirmDialog blocks until a handler
        // hides the dialog.
        super(parent, true);

        // centraliza o diálogo em relação ao pai
        this.setLocationRelativeTo(parent);

        // inicializa os componentes
        initComponents();
    }

    /**
     * Cria um novo diálogo do tipo JDialog. O diálogo não permitira outra
     * tarefas em outra janela até ser concluída.
     */
    private ConfirmDialogIxtedor(java.awt.Dialog parent) {
        super(parent, true);

        // centraliza o diálogo em relação ao pai
        this.setLocationRelativeTo(parent);

        // inicializa os componentes
        initComponents();
    }

    /**
     * Seta a mensagem do diálogo.
     *
     * @param msg A mensagem a ser exibida.
     */
    private void setMessage(String msg) {
        lblMessage.setText(msg);
    }

    /**
     * Equivalente a JOptionPane.showConfirmDialog.
     *
     * @param parent O pai do diálogo.
     * @param message A mensagem a ser exibida
     * @param title O título a ser exibido
     * @param optionType O tipo de opção a ser exibida no diálogo.
     * @param messageType O tipo de mensagem. O ícone que será exibido no
     * diálogo será baseado no ícone padrão do Swing. Este parâmetro determinará
     * o ícone exibido.
     * @return o botão pressionado, ou -1 caso nenhum tenha sido pressionado.
     */
    public static int showConfirmDialog(java.awt.Window parent, String message, String title, int optionType, int messageType) {
        // Cria uma nova instancia do objeto, centralizado em relação ao pai.
        if (parent instanceof java.awt.Frame) {
            // Only a Frame takes this branch. A null parent fails the instanceof test and goes to
            // the Dialog constructor as an ownerless dialog. Any other Window type fails the
            // Dialog cast with ClassCastException.
            instance = new ConfirmDialogIxtedor((Frame) parent);
        } else {
            instance = new ConfirmDialogIxtedor((Dialog) parent);
        }

        // define a mensagem a ser exibida
        instance.setMessage(message);

        // Pega o ícone baseado no ícone padrão do Swing.
        Icon icon = null;
        // These message type values equal JOptionPane's values (0 error, 1 information, 2 warning,
        // 3 question). Any other value leaves the icon null, and the label shows no icon.
        if (messageType == ERROR_MESSAGE) {
            icon = UIManager.getIcon("OptionPane.errorIcon");
        } else if (messageType == QUESTION_MESSAGE) {
            icon = UIManager.getIcon("OptionPane.questionIcon");
        } else if (messageType == INFORMATION_MESSAGE) {
            icon = UIManager.getIcon("OptionPane.informationIcon");
        } else if (messageType == WARNING_MESSAGE) {
            icon = UIManager.getIcon("OptionPane.warningIcon");
        }
        if (icon != null) {
            instance.lblIcon.setIcon(icon);
        }

        // coloca os botões corretos no diálogo
        // se for OK_OPTION, mostra apenas o botão OK
        if (optionType == OK_OPTION) {
            // An optionType outside the seven constants matches no branch, so all four buttons
            // stay visible as initComponents created them.
            instance.btnOk.setVisible(true);
            instance.btnCancel.setVisible(false);
            instance.btnYes.setVisible(false);
            instance.btnNo.setVisible(false);
            // se for CANCEL_OPTION, mostra apenas o botão CANCEL
        } else if (optionType == CANCEL_OPTION) {
            instance.btnOk.setVisible(false);
            instance.btnCancel.setVisible(true);
            instance.btnYes.setVisible(false);
            instance.btnNo.setVisible(false);
            // se for OK_CANCEL_OPTION, mostra os botões OK e CANCEL
        } else if (optionType == OK_CANCEL_OPTION) {
            instance.btnOk.setVisible(true);
            instance.btnCancel.setVisible(true);
            instance.btnYes.setVisible(false);
            instance.btnNo.setVisible(false);
            // se for YES_OPTION, mostra apenas o botão YES
        } else if (optionType == YES_OPTION) {
            instance.btnOk.setVisible(false);
            instance.btnCancel.setVisible(false);
            instance.btnYes.setVisible(true);
            instance.btnNo.setVisible(false);
            // se for NO_OPTION, mostra apenas o botão NO
        } else if (optionType == NO_OPTION) {
            instance.btnOk.setVisible(false);
            instance.btnCancel.setVisible(false);
            instance.btnYes.setVisible(false);
            instance.btnNo.setVisible(true);
            // se for YES_NO_OPTION, mostra os botões YES e NO
        } else if (optionType == YES_NO_OPTION) {
            instance.btnOk.setVisible(false);
            instance.btnCancel.setVisible(false);
            instance.btnYes.setVisible(true);
            instance.btnNo.setVisible(true);
            // se for YES_NO_CANCEL_OPTION, mostra os botões YES, NO e CANCEL.
        } else if (optionType == YES_NO_CANCEL_OPTION) {
            // With Cancel visible here, closing the window reports CANCEL_OPTION rather than
            // NO_OPTION.
            instance.btnOk.setVisible(false);
            instance.btnCancel.setVisible(true);
            instance.btnYes.setVisible(true);
            instance.btnNo.setVisible(true);
        }

        // define o título
        instance.setTitle(title);
        // não permite que o usuário redimensione o diálogo
        instance.setResizable(false);

        // reinicia o botão pressionado
        instance.btnPressed = -1;

        // Adapta o tamanho do diálogo ao conteúdo.
        instance.pack();

        // sempre que o diálogo for chamado, deve-se perguntar novamente.
        bolAskAgain = true;

        ///////////////////////////////////////////////////////////////
        // Exibe a janela
        ///////////////////////////////////////////////////////////////
        instance.setVisible(true);

        // retorna o botão que foi pressionado
        return instance.btnPressed;
    }

    /**
     * Método utilizado para se definir se deve solicitar novamente uma
     * confirmação ao usuário. Uma vez que o usuário tenha marcado a opção
     * 'Don't ask again', este método retornará 'false' até nova chamada do
     * método showConfirmDialog.
     *
     * @return True, caso deva solicitar uma nova confirmação. False, do
     * contrário.
     */
    public static boolean isAskAgain() {
        return bolAskAgain;
    }

    /**
     * Este método é chamado pelos construtores no processo de inicialização.
     * Este código é gerado automaticamente, então fica melhor assim.
     */
    private void initComponents() {
        jPanel2 = new javax.swing.JPanel();
        lblIcon = new javax.swing.JLabel();
        lblMessage = new javax.swing.JLabel();
        jPanel1 = new javax.swing.JPanel();
        btnYes = new javax.swing.JButton();
        btnNo = new javax.swing.JButton();
        btnCancel = new javax.swing.JButton();
        btnOk = new javax.swing.JButton();
        jPanel3 = new javax.swing.JPanel();
        chkDontAskAgain = new javax.swing.JCheckBox();

        // The default close action is turned off so the close box goes through formWindowClosing.
        // That method maps closing to Cancel or No before disposing.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter() {

            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        // This is placeholder text. setMessage replaces it before the dialog is shown.
        lblMessage.setText("jLabel2");

        org.jdesktop.layout.GroupLayout jPanel2Layout = new org.jdesktop.layout.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
                jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel2Layout.createSequentialGroup().addContainerGap().add(lblIcon).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(lblMessage, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 308, Short.MAX_VALUE).addContainerGap()));
        jPanel2Layout.setVerticalGroup(
                jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(jPanel2Layout.createSequentialGroup().add(19, 19, 19).add(jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(lblIcon).add(lblMessage)).addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        jPanel1.setLayout(new java.awt.GridBagLayout());

        btnYes.setText(rsbMsgs.getString("Yes"));
        btnYes.setMaximumSize(new java.awt.Dimension(73, 25));
        btnYes.setPreferredSize(new java.awt.Dimension(73, 30));
        btnYes.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnYesActionPerformed(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(2, 3, 2, 3);
        jPanel1.add(btnYes, gridBagConstraints);

        btnNo.setText(rsbMsgs.getString("No"));
        btnNo.setMaximumSize(new java.awt.Dimension(73, 25));
        btnNo.setPreferredSize(new java.awt.Dimension(73, 30));
        btnNo.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(2, 3, 2, 3);
        jPanel1.add(btnNo, gridBagConstraints);

        btnCancel.setText(rsbMsgs.getString("Cancel"));
        btnCancel.setMaximumSize(new java.awt.Dimension(73, 25));
        btnCancel.setPreferredSize(new java.awt.Dimension(73, 30));
        btnCancel.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        // Columns are Yes 0, No 1, Ok 2, Cancel 3. Hidden buttons take no space in GridBagLayout,
        // so the visible ones close up.
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(2, 3, 2, 3);
        jPanel1.add(btnCancel, gridBagConstraints);

        btnOk.setText(rsbMsgs.getString("OK"));
        btnOk.setMaximumSize(new java.awt.Dimension(73, 25));
        btnOk.setPreferredSize(new java.awt.Dimension(73, 30));
        btnOk.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnOkActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(2, 3, 2, 3);
        jPanel1.add(btnOk, gridBagConstraints);

        chkDontAskAgain.setText(rsbMsgs.getString("Dont_ask_again"));
        chkDontAskAgain.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkDontAskAgainActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout jPanel3Layout = new org.jdesktop.layout.GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
                jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(jPanel3Layout.createSequentialGroup().addContainerGap().add(chkDontAskAgain, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 322, Short.MAX_VALUE).addContainerGap()));
        jPanel3Layout.setVerticalGroup(
                jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(chkDontAskAgain));

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(jPanel2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(layout.createSequentialGroup().add(jPanel1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 324, Short.MAX_VALUE).addContainerGap()).add(jPanel3, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(layout.createSequentialGroup().add(jPanel2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 10, Short.MAX_VALUE).add(jPanel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 42, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED).add(jPanel3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)));

        // showConfirmDialog calls pack again after it sets the message and button visibility, so
        // this first size is not the final one.
        pack();
    }

    private void btnYesActionPerformed(java.awt.event.ActionEvent evt) {
        // The returned codes are YES 0, NO 1, CANCEL 2, OK 3. OK_OPTION is 3 here, unlike
        // JOptionPane.OK_OPTION, which is 0.
        instance.btnPressed = YES_OPTION;
        instance.setVisible(false);
    }

    private void btnNoActionPerformed(java.awt.event.ActionEvent evt) {
        instance.btnPressed = NO_OPTION;
        instance.setVisible(false);
    }

    private void btnOkActionPerformed(java.awt.event.ActionEvent evt) {
        instance.btnPressed = OK_OPTION;
        instance.setVisible(false);
    }

    private void btnCancelActionPerformed(java.awt.event.ActionEvent evt) {
        instance.btnPressed = CANCEL_OPTION;
        instance.setVisible(false);
    }

    private void chkDontAskAgainActionPerformed(java.awt.event.ActionEvent evt) {
        // Unticking the box during the same dialog sets the flag back to true.
        bolAskAgain = !chkDontAskAgain.isSelected();
    }

    private void formWindowClosing(java.awt.event.WindowEvent evt) {
        // Cancel takes priority over No. When neither is visible, btnPressed keeps -1.
        if (btnCancel.isVisible()) {
            btnCancelActionPerformed(null);
        } else if (btnNo.isVisible()) {
            btnNoActionPerformed(null);
        }
        // The dialog is disposed only on close. When a button is pressed the dialog is just
        // hidden.
        this.dispose();
    }
}
