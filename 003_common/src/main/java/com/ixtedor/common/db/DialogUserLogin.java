/*
 * Builds a modal Swing login dialog with a user and password row, a hidden options panel that
 * holds two parallel sets of database connection fields (data model and knowledge model), and OK,
 * Cancel and Options buttons. The constructor lays out the components and attaches the Enter-to-OK
 * and select-on-focus listeners. The fields are filled from the DBConnectionParams object only
 * when a subclass calls customInit, which also sets the 15-character documents and the
 * authentication mode. OK, and Enter in any field, pass control to the abstract okAction, while
 * Cancel and closing the window set the shared static bCanLogin flag to false and dispose the
 * dialog. login() reports that flag, and changing either DBMS combo resets that side of the params
 * to the DBMS defaults and refreshes the fields, but only once isLoading is false.
 */
package com.ixtedor.common.db;

import com.ixtedor.common.config.SystemConfig;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.i18n.I18NProviderCommon;
import com.ixtedor.common.security.SessionManagement;
import com.ixtedor.common.swing.text.FixedSizePlainDocument;
import com.ixtedor.common.validator.gui.InvalidCharTypedException;
import com.ixtedor.common.validator.gui.TextValidator;

import java.awt.Frame;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;
import java.util.UUID;

import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

/**
 * Parent class to connect/disconnect dialogs
 */
public abstract class DialogUserLogin extends javax.swing.JDialog {
    /**
     * Static and loaded once for the class, so every dialog of every subclass shares one bundle of
     * localized texts. It is read throughout initComponents and again by the Options button
     * toggle.
     */
    protected static ResourceBundle rsbMsgs= I18NProviderCommon.getInstance().getBundle();
    
    /** variable to indicate when another component loads the login dialog, return connection or not */
    protected static boolean bCanLogin= false;
    
    /**
     * Guards both DBMS combo handlers: while it is true, selection events do not touch the params.
     * It starts true and nothing in this class sets it to false, so a subclass must clear it once
     * its combos are populated, or a DBMS chosen by the user will have no effect.
     */
    protected boolean isLoading= true;
    
    // text validators
    private TextValidator inOnlyText= new TextValidator();
    
    /**
     * Looked up in the constructor using sessionID. Field initializers run before the constructor
     * body, so sessionID is already set when the lookup happens. customInit reads the auth method,
     * the system user name and the debug mode from it.
     */
    private SystemConfig sysConfig;
    
    //connection params
    protected DBConnectionParams connp= null;

    //variables needed to use SessionManagement
    protected UUID sessionID= SessionManagement.getInstance().getClientCurrentSessionUUID();    

    // Components
    //
    // dialog components
    private javax.swing.JButton btnCancel;
    protected javax.swing.JButton btnDBOptions;
    private javax.swing.JButton btnOk;
    protected javax.swing.JComboBox comboDBMSData;
    protected javax.swing.JComboBox comboDBMSKnow;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JLabel lblDBNameData;
    private javax.swing.JLabel lblDBNameKnow;
    protected javax.swing.JLabel lblPass;
    private javax.swing.JLabel lblPassData;
    private javax.swing.JLabel lblPassKnow;
    private javax.swing.JLabel lblUser;
    private javax.swing.JLabel lblUserData;
    private javax.swing.JLabel lblUserKnow;
    private javax.swing.JPanel panelOptions;
    protected javax.swing.JPasswordField passData;
    protected javax.swing.JPasswordField passKnow;
    protected javax.swing.JPasswordField passPassword;
    private javax.swing.JPanel pnlBtn;
    protected javax.swing.JTextField txtDBNameData;
    protected javax.swing.JTextField txtDBNameKnow;
    protected javax.swing.JTextField txtHostData;
    protected javax.swing.JTextField txtHostKnow;
    protected javax.swing.JTextField txtPortData;
    protected javax.swing.JTextField txtPortKnow;
    protected javax.swing.JTextField txtUser;
    protected javax.swing.JTextField txtUserData;
    protected javax.swing.JTextField txtUserKnow;
    //
    // End of components
    
    /**
     * Unique constructor for this class, creates a <code>DialogUserLogin</code>
     * 
     * @param parent the parent frame
     * @param cp the connection params
     */
    protected DialogUserLogin(Frame parent, DBConnectionParams cp) {
        // Passing true makes the dialog modal, so showing it blocks the caller until cancel or
        // other code disposes it.
        super(parent, true);
        
        //get SystemConfig instance
        sysConfig= SystemConfigImpl.getInstance(sessionID);
        
        // Must run before initOKActions and initFocusActions, which attach listeners to the
        // components created here. Calling them first would dereference still-null component
        // fields.
        initComponents();
        
        // connection params
        connp= cp;
        
        // Ok button action in all fields
        initOKActions();
        
        // selecting content of fields when they have the focus
        initFocusActions();
    }
    
    /**
     * A second setup stage that the constructor does not call, so a subclass has to invoke it
     * after construction. Because fillInterface dereferences connp, the params passed to the
     * constructor must be non-null by then. The documents are created with 15, the same number
     * getLimit returns for these two fields, so typed and pasted input are checked against the
     * same size.
     */
    protected void customInit(){
        // set the document to accept only a certain number of chars in the user textfield
        txtUser.setDocument(new FixedSizePlainDocument(15));
        
        // set the document to accept only a certain number of chars in the password textfield
        passPassword.setDocument(new FixedSizePlainDocument(15));
        
        // requesting focus in user or password fields
        if (sysConfig.getAuthMethod() == SystemConfig.AUTH_OS_BASED){
            // Under OS-based authentication the login name is taken from the system user name and
            // no password is asked for, so the password label and field are hidden together.
            txtUser.setText(sysConfig.getSystemUsername());
            lblPass.setVisible(false);
            passPassword.setVisible(false);
            
            // Outside debug mode the OS user name is locked. In debug mode it stays editable, so
            // another name can be typed.
            if (!sysConfig.isDebugMode()){
                txtUser.setEditable(false);
            }
        }else{
            // Focus is requested on the user field only in the password-based branch.
            txtUser.requestFocus();
        }
        
        // Hiding user dialog options
        panelOptions.setVisible(false);
        
        // fill interface data
        fillInterface();
        
        // centering the window
        setLocationRelativeTo(null);
    }
    
    /**
     * sets the images received to the login dialog
     * 
     * @param appIcon the parent frame's icon
     * @param appImage the dialog's image
     */
    protected void setImageIcons(java.awt.Image appIcon, javax.swing.ImageIcon appImage){
        // image icon
        ((Frame) getParent()).setIconImage(appIcon);

        // image label
        jLabel1.setIcon(appImage);
    }
    
    /**
     * Fill interface fields with saved params on connp object.
     */
    protected void fillInterface(){
        // filling data model connection
        txtHostData.setText(connp.getDataParam().getHost());
        // Both blocks copy every stored value into the fields, replacing anything typed there that
        // is not yet in connp. The combo handlers rely on this to show new defaults. getPort feeds
        // setText directly, so the port is kept as a String.
        txtPortData.setText(connp.getDataParam().getPort());
        txtDBNameData.setText(connp.getDataParam().getDBName());
        txtUserData.setText(connp.getDataParam().getUser());
        passData.setText(connp.getDataParam().getPassword());
        
        // filling knowledge model connection
        txtHostKnow.setText(connp.getKnowParam().getHost());
        // Same mapping for the knowledge model params. The two sets are independent, each with its
        // own host, port, database name, user and password.
        txtPortKnow.setText(connp.getKnowParam().getPort());
        txtDBNameKnow.setText(connp.getKnowParam().getDBName());
        txtUserKnow.setText(connp.getKnowParam().getUser());
        passKnow.setText(connp.getKnowParam().getPassword());
    }
    
    /**
     * Action of the ok button, also used when enter is pressed on the user and password fields
     */
    protected abstract void okAction();

    /**
     * Initializes graphical components
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {//GEN-BEGIN:initComponents
        // Every component is created first, then configured and added in layout order below.
        jLabel1 = new javax.swing.JLabel();
        lblUser = new javax.swing.JLabel();
        txtUser = new javax.swing.JTextField();
        lblPass = new javax.swing.JLabel();
        passPassword = new javax.swing.JPasswordField();
        jSeparator1 = new javax.swing.JSeparator();
        
        // options panel
        panelOptions = new javax.swing.JPanel();
        // data model options
        jPanel1 = new javax.swing.JPanel();
        comboDBMSData = new javax.swing.JComboBox();
        jLabel3 = new javax.swing.JLabel();
        txtHostData = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        txtPortData = new javax.swing.JTextField();
        lblDBNameData = new javax.swing.JLabel();
        txtDBNameData = new javax.swing.JTextField();
        lblUserData = new javax.swing.JLabel();
        txtUserData = new javax.swing.JTextField();
        lblPassData = new javax.swing.JLabel();
        passData = new javax.swing.JPasswordField();
        // end of data model options
        // 
        // knowledge model options
        jPanel2 = new javax.swing.JPanel();
        comboDBMSKnow = new javax.swing.JComboBox();
        jLabel6 = new javax.swing.JLabel();
        txtHostKnow = new javax.swing.JTextField();
        jLabel7 = new javax.swing.JLabel();
        txtPortKnow = new javax.swing.JTextField();
        lblDBNameKnow = new javax.swing.JLabel();
        txtDBNameKnow = new javax.swing.JTextField();
        lblUserKnow = new javax.swing.JLabel();
        txtUserKnow = new javax.swing.JTextField();
        lblPassKnow = new javax.swing.JLabel();
        passKnow = new javax.swing.JPasswordField();
        // end of knoweledge options
        //
        // end of options panel
        pnlBtn = new javax.swing.JPanel();
        btnOk = new javax.swing.JButton();
        btnCancel = new javax.swing.JButton();
        btnDBOptions = new javax.swing.JButton();

        // Closing from the window frame does nothing by itself. The listener below routes it
        // through formWindowClosing to cancel, so closing the window clears bCanLogin and disposes
        // the dialog exactly as the Cancel button does.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });
        // In GridBagLayout, a constraint with gridwidth REMAINDER ends the row. So a label added
        // without it and the field added after it share one row, for example lblUser followed by
        // txtUser.
        getContentPane().setLayout(new java.awt.GridBagLayout());

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        // The image label takes a whole row of its own and fills it in both directions.
        gridBagConstraints1.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new java.awt.Insets(3, 3, 3, 3);
        getContentPane().add(jLabel1, gridBagConstraints1);

        // Every label text comes from rsbMsgs. ResourceBundle.getString throws
        // MissingResourceException for an absent key, which would abort building the dialog.
        lblUser.setText(rsbMsgs.getString("Login"));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(3, 3, 3, 3);
        getContentPane().add(lblUser, gridBagConstraints1);

        // The preferred width of 200 sets the width of the user and password fields. The small
        // minimum lets the layout shrink them.
        txtUser.setMinimumSize(new java.awt.Dimension(11, 20));
        txtUser.setPreferredSize(new java.awt.Dimension(200, 20));
        // Both listeners feed the shared handlers: key presses are checked for pastes and Enter,
        // and typed characters are checked for quoting and the length limit.
        txtUser.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtUserKeyPressed(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtUserKeyTyped(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(3, 3, 3, 3);
        getContentPane().add(txtUser, gridBagConstraints1);

        lblPass.setText(rsbMsgs.getString("IntMsgConnection_Login_Password"));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(3, 3, 3, 3);
        getContentPane().add(lblPass, gridBagConstraints1);

        passPassword.setMinimumSize(new java.awt.Dimension(11, 20));
        passPassword.setPreferredSize(new java.awt.Dimension(200, 20));
        // Same pair of listeners as the user field, so the password field gets the same paste,
        // Enter, quote and length handling.
        passPassword.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                passPasswordKeyPressed(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                passPasswordKeyTyped(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(3, 3, 3, 3);
        getContentPane().add(passPassword, gridBagConstraints1);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(3, 4, 3, 4);
        getContentPane().add(jSeparator1, gridBagConstraints1);

        // Sized to 389 by 210 so the two sub-panels fit side by side. The panel is built visible,
        // but customInit hides it and the Options button toggles it.
        panelOptions.setBorder(javax.swing.BorderFactory.createTitledBorder(rsbMsgs.getString("IntMsgConnection_Login_Options")));
        panelOptions.setMinimumSize(new java.awt.Dimension(389, 210));
        panelOptions.setPreferredSize(new java.awt.Dimension(389, 210));
        panelOptions.setLayout(new java.awt.GridBagLayout());

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(rsbMsgs.getString("IntMsgConnection_Login_DataBase")));
        jPanel1.setLayout(new java.awt.GridBagLayout());

        // JComboBox fires action events on programmatic selection as well as on user selection,
        // which is why comboDBMSDataActionPerformed checks isLoading.
        comboDBMSData.setMinimumSize(new java.awt.Dimension(23, 22));
        comboDBMSData.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                comboDBMSDataActionPerformed(evt);
            }
        });

        // The combo fills the first row of its panel with extra space below it, above the host,
        // port, database name, user and password rows.
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 10, 5);
        jPanel1.add(comboDBMSData, gridBagConstraints1);

        jLabel3.setText(rsbMsgs.getString("IntMsgConnection_Login_Host"));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 5);
        jPanel1.add(jLabel3, gridBagConstraints1);

        txtHostData.setMinimumSize(new java.awt.Dimension(11, 20));
        txtHostData.setPreferredSize(new java.awt.Dimension(11, 20));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(2, 0, 2, 5);
        jPanel1.add(txtHostData, gridBagConstraints1);

        jLabel4.setText(rsbMsgs.getString("IntMsgConnection_Login_Port"));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 5);
        jPanel1.add(jLabel4, gridBagConstraints1);

        txtPortData.setMinimumSize(new java.awt.Dimension(11, 20));
        txtPortData.setPreferredSize(new java.awt.Dimension(11, 20));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(2, 0, 2, 5);
        jPanel1.add(txtPortData, gridBagConstraints1);

        lblDBNameData.setText(rsbMsgs.getString("IntMsgConnection_Login_DBName"));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 5);
        jPanel1.add(lblDBNameData, gridBagConstraints1);

        txtDBNameData.setMinimumSize(new java.awt.Dimension(11, 20));
        txtDBNameData.setPreferredSize(new java.awt.Dimension(11, 20));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(2, 0, 2, 5);
        jPanel1.add(txtDBNameData, gridBagConstraints1);

        lblUserData.setText(rsbMsgs.getString("IntMsgConnection_Login_User"));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 5);
        jPanel1.add(lblUserData, gridBagConstraints1);

        txtUserData.setMinimumSize(new java.awt.Dimension(11, 20));
        txtUserData.setPreferredSize(new java.awt.Dimension(11, 20));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(2, 0, 2, 5);
        jPanel1.add(txtUserData, gridBagConstraints1);

        lblPassData.setText(rsbMsgs.getString("IntMsgConnection_Login_Password"));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 5);
        jPanel1.add(lblPassData, gridBagConstraints1);

        passData.setMinimumSize(new java.awt.Dimension(11, 20));
        passData.setPreferredSize(new java.awt.Dimension(11, 20));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints1.insets = new java.awt.Insets(2, 0, 5, 5);
        jPanel1.add(passData, gridBagConstraints1);

        // gridx 1 here and gridx 3 for the knowledge panel, both on gridy 1, put the two
        // sub-panels in one row with the data panel on the left. Equal weightx splits any spare
        // width between them.
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 1.0;
        panelOptions.add(jPanel1, gridBagConstraints1);

        // Mirrors the data model panel with the same constraints, so the two panels line up row
        // for row.
        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(rsbMsgs.getString("IntMsgConnection_Login_KnowledgeBase")));
        jPanel2.setLayout(new java.awt.GridBagLayout());

        comboDBMSKnow.setMinimumSize(new java.awt.Dimension(23, 22));
        comboDBMSKnow.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                comboDBMSKnowActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 10, 5);
        jPanel2.add(comboDBMSKnow, gridBagConstraints1);

        jLabel6.setText(rsbMsgs.getString("IntMsgConnection_Login_Host"));
        jLabel6.setToolTipText("");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 5);
        jPanel2.add(jLabel6, gridBagConstraints1);

        txtHostKnow.setMinimumSize(new java.awt.Dimension(11, 20));
        txtHostKnow.setPreferredSize(new java.awt.Dimension(11, 20));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(2, 0, 2, 5);
        jPanel2.add(txtHostKnow, gridBagConstraints1);

        jLabel7.setText(rsbMsgs.getString("IntMsgConnection_Login_Port"));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 5);
        jPanel2.add(jLabel7, gridBagConstraints1);

        txtPortKnow.setMinimumSize(new java.awt.Dimension(11, 20));
        txtPortKnow.setPreferredSize(new java.awt.Dimension(11, 20));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(2, 0, 2, 5);
        jPanel2.add(txtPortKnow, gridBagConstraints1);

        lblDBNameKnow.setText(rsbMsgs.getString("IntMsgConnection_Login_DBName"));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 5);
        jPanel2.add(lblDBNameKnow, gridBagConstraints1);

        txtDBNameKnow.setMinimumSize(new java.awt.Dimension(11, 20));
        txtDBNameKnow.setPreferredSize(new java.awt.Dimension(11, 20));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(2, 0, 2, 5);
        jPanel2.add(txtDBNameKnow, gridBagConstraints1);

        lblUserKnow.setText(rsbMsgs.getString("IntMsgConnection_Login_User"));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 5);
        jPanel2.add(lblUserKnow, gridBagConstraints1);

        txtUserKnow.setMinimumSize(new java.awt.Dimension(11, 20));
        txtUserKnow.setPreferredSize(new java.awt.Dimension(11, 20));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(2, 0, 2, 5);
        jPanel2.add(txtUserKnow, gridBagConstraints1);

        lblPassKnow.setText(rsbMsgs.getString("IntMsgConnection_Login_Password"));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 5);
        jPanel2.add(lblPassKnow, gridBagConstraints1);

        passKnow.setMinimumSize(new java.awt.Dimension(11, 20));
        passKnow.setPreferredSize(new java.awt.Dimension(11, 20));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints1.insets = new java.awt.Insets(2, 0, 5, 5);
        jPanel2.add(passKnow, gridBagConstraints1);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 1.0;
        panelOptions.add(jPanel2, gridBagConstraints1);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        // weighty 1 gives the options panel all spare vertical space, so the image, login rows and
        // buttons keep their size when it is shown.
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(0, 4, 0, 4);
        getContentPane().add(panelOptions, gridBagConstraints1);

        // pnlBtn keeps the default JPanel FlowLayout, so OK, Cancel and Options sit left to right
        // in the order they are added.
        pnlBtn.setMinimumSize(new java.awt.Dimension(201, 35));
        // The OK text is a literal, while Cancel and Options take localized text from rsbMsgs.
        btnOk.setText("OK");
        btnOk.setPreferredSize(new java.awt.Dimension(120, 25));
        btnOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnOkActionPerformed(evt);
            }
        });

        pnlBtn.add(btnOk);

        btnCancel.setText(rsbMsgs.getString("Cancel"));
        btnCancel.setPreferredSize(new java.awt.Dimension(120, 25));
        btnCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelActionPerformed(evt);
            }
        });

        pnlBtn.add(btnCancel);

        btnDBOptions.setText(rsbMsgs.getString("Options"));
        btnDBOptions.setPreferredSize(new java.awt.Dimension(120, 25));
        btnDBOptions.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnDBOptionsActionPerformed(evt);
            }
        });

        pnlBtn.add(btnDBOptions);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        getContentPane().add(pnlBtn, gridBagConstraints1);

        // pack sizes the dialog to the preferred sizes set above. btnDBOptionsActionPerformed
        // calls it again each time the options panel is shown or hidden.
        pack();
    }//GEN-END:initComponents

    /**
     * If the window is closed, does cancel operation
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        // Takes the same path as the Cancel button.
        cancel();
    }//GEN-LAST:event_formWindowClosing

    /**
     * Action for the database options button
     */
    private void btnDBOptionsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnDBOptionsActionPerformed
        // showing options
        boolean visibility= !panelOptions.isVisible();
        
        // Visibility is flipped from the panel's current state, so clicks alternate. The first
        // click shows the options and relabels the button to close them, and the next click hides
        // them and restores the Options label.
        panelOptions.setVisible(visibility);
        // The dialog is not resizable, so without this pack it would keep its old size: the panel
        // would be cut off when shown, or leave empty space when hidden.
        pack();
        
        // changing button text
        if (visibility){
            btnDBOptions.setText(rsbMsgs.getString("IntMsgConnection_Login_CloseOptions"));
        }else{
            btnDBOptions.setText(rsbMsgs.getString("Options"));
        }// end of if for changing button text
    }//GEN-LAST:event_btnDBOptionsActionPerformed

    /**
     * Action for the cancel button
     */
    private void btnCancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelActionPerformed
        // Cancel and window closing share cancel, so both give the same outcome.
        cancel();
    }//GEN-LAST:event_btnCancelActionPerformed
    
    /**
     * After the cancelation, this method sets to false the login and disposes dialogUserLogin
     */
    private void cancel(){
        // when cancelling, the login must return 'false'
        bCanLogin= false;
        
        // disposing login window
        dispose();
    }
    
    /**
     * Action for the OK button
     */
    private void btnOkActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnOkActionPerformed
        // Every OK route ends here: a click on the button, Enter in the user or password field,
        // and Enter in an option field through doClick. Nothing in this class sets bCanLogin to
        // true, so what OK achieves is decided by the subclass's okAction.
        okAction();
    }//GEN-LAST:event_btnOkActionPerformed
    
    /**
     * Action for when changing combo for dbms in knowledge, changes form showings according to the dbms specified
     */
    private void comboDBMSKnowActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_comboDBMSKnowActionPerformed
        // While isLoading is true, combo events are ignored, so filling the combo does not
        // overwrite stored params. Once it is false, picking another DBMS in the knowledge combo
        // resets the knowledge params through setToDefaultKnow. fillInterface then rewrites all
        // ten option fields from connp, so unsaved edits in both panels are lost.
        if (!isLoading){
            // changing default host, port and db name for the dbms
            connp.setToDefaultKnow(DBType.getDatabaseCode(comboDBMSKnow.getSelectedItem()));
            
            //filling interface with the values previously set
            fillInterface();
        }
    }//GEN-LAST:event_comboDBMSKnowActionPerformed
    
    /**
     * For key typing on password field
     */
    private void passPasswordKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_passPasswordKeyTyped
        // The password and user fields share this typed-key handler, so their quoting and length
        // rules are identical.
        textComponentKeyTyped(evt);
    }//GEN-LAST:event_passPasswordKeyTyped

    /**
     * For key pressing on password field
     */
    private void passPasswordKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_passPasswordKeyPressed
        // The paste check runs before the Enter test. Enter then calls the OK handler directly
        // with a null event, which that handler never reads. txtUser and passPassword are not
        // registered in initOKActions, so Enter runs okAction only once.
        textComponentKeyPressed(evt);
        
        // action when the enter key is pressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER){
            btnOkActionPerformed(null);
        }
    }//GEN-LAST:event_passPasswordKeyPressed

    /**
     * For key typing on user textfield
     */
    private void txtUserKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtUserKeyTyped
        // Same typed-key handling as the password field.
        textComponentKeyTyped(evt);
    }//GEN-LAST:event_txtUserKeyTyped

    /**
     * For key pressing on user textfield
     */
    private void txtUserKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtUserKeyPressed
        // Same sequence as the password field: paste check first, then Enter calls the OK handler
        // once with a null event.
        textComponentKeyPressed(evt);
        
        // action when the enter key is pressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER){
            btnOkActionPerformed(null);
        }
    }//GEN-LAST:event_txtUserKeyPressed
    
    /**
     * Action for when changing combo for dbms in data model, changes form showings according to the dbms specified
     */
    private void comboDBMSDataActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_comboDBMSDataActionPerformed
        // Mirror of the knowledge combo handler for the data model side, using setToDefaultData.
        // It too rewrites all ten option fields afterwards.
        if (!isLoading){
            // changing default host, port and db name for the dbms
            connp.setToDefaultData(DBType.getDatabaseCode(comboDBMSData.getSelectedItem()));
            
            //filling interface with the values previously set
            fillInterface();
        }
    }//GEN-LAST:event_comboDBMSDataActionPerformed
    
    /**
     * Method for text component key pressed events
     *
     * @param evt the key event. From it the related JTextComponent is retrieved and used in the method
     */
    private void textComponentKeyPressed(KeyEvent evt){
        // getting related text component
        JTextComponent textComp= (JTextComponent) evt.getSource();
        
        // getKeyChar is compared with the VK_TAB and VK_ENTER codes, which equal the tab and
        // newline characters. Only a JTextArea source takes the else branch and loses those keys.
        // The fields here are JTextField and JPasswordField, so every key press on them goes to
        // the paste check.
        if (!(((evt.getKeyChar() == KeyEvent.VK_TAB) || (evt.getKeyChar() == KeyEvent.VK_ENTER)) &&
                (textComp instanceof JTextArea))){
            // if paste has been done, control the data pasted
            if ((evt.getKeyCode() == KeyEvent.VK_V) &&
                    evt.isControlDown()){
                try{
                    // Ctrl+V is recognized from the V key code together with the Control modifier.
                    // The clipboard content is then tested against the field's limit from
                    // getLimit, which is 15 for both the user and password fields.
                    inOnlyText.testClipboard(evt, getToolkit(), getLimit(textComp));
                }catch (InvalidCharTypedException ICTEx){
                    // Swing skips key bindings for a key event a listener has consumed, so the
                    // paste action does not run and the rejected clipboard text never reaches the
                    // field.
                    evt.consume();
                }
            }// end of testing pasted data
            
        }else{
            // consume event when we press enter or tab on a JTextArea
            evt.consume();
        }
    }
    
    /**
     * Method for text component key typed events
     *
     * @param evt the key event. From it the related JTextComponent is retrieved and used in the method
     */
    private void textComponentKeyTyped(KeyEvent evt){
        // getting related text component
        JTextComponent textComp= (JTextComponent) evt.getSource();
        
        // Two independent checks can each consume the key. A quote rejected by testQuoting is
        // consumed, and the length check below still runs, so consuming twice is harmless. For the
        // length check, with 15 characters already in txtUser, a sixteenth typed character is
        // consumed because 15 >= 15, while Backspace still passes. The whole text is counted, not
        // the selection, so a full field refuses typed characters even over selected text.
        try{
            // checking if consumes '
            inOnlyText.testQuoting(evt);
        }catch (InvalidCharTypedException ex){
            evt.consume();
        }
        
        // verifying there is still remains, except when pressing Backspace
        if ((textComp.getText().length() >= getLimit(textComp)) &&
                (evt.getKeyChar() != KeyEvent.VK_BACK_SPACE)){
            // consume event if no space left on the textfield
            evt.consume();
        }
    }
    
    /**
     * Returning the limits for the text components
     */
    private int getLimit(JTextComponent field){
        // default limit is 1
        int limit= 1;
        
        // for username textfield
        if (field == txtUser){
            // Both limits are 15, the same number passed to FixedSizePlainDocument in customInit.
            // Any other component gets 1, but only txtUser and passPassword route events here. The
            // test compares identity, so it matches only these exact field instances.
            limit= 15;
            
            // for password textfield
        }else if (field == passPassword){
            limit= 15;
        }
        
        return limit;
    }
    
    /**
     * Initializes ok button actions for each field
     */
    private void initOKActions(){
        // creating key listener for ok but pressing in the text fields
        KeyAdapter ka= new KeyAdapter(){
            // One adapter is shared by all ten option components, so Enter anywhere in the options
            // panel acts as OK. The user and password fields are not registered because their own
            // key handlers already run OK on Enter.
            public void keyPressed(KeyEvent evt){
                if (evt.getKeyCode() == KeyEvent.VK_ENTER){
                    // doClick fires the button's action listeners, so this reaches okAction
                    // through btnOkActionPerformed, the same path a mouse click takes.
                    btnOk.doClick();
                }
            }
        };
        
        // data model
        comboDBMSData.addKeyListener(ka);
        // The combos get the adapter as well, so Enter while a DBMS combo has focus also triggers
        // OK.
        txtHostData.addKeyListener(ka);
        txtPortData.addKeyListener(ka);
        txtDBNameData.addKeyListener(ka);
        txtUserData.addKeyListener(ka);
        passData.addKeyListener(ka);
        
        // knowledge model
        comboDBMSKnow.addKeyListener(ka);
        txtHostKnow.addKeyListener(ka);
        txtPortKnow.addKeyListener(ka);
        txtDBNameKnow.addKeyListener(ka);
        txtUserKnow.addKeyListener(ka);
        passKnow.addKeyListener(ka);
    }
    
    /**
     * Initializes focus lister for text fields
     */
    private void initFocusActions(){
        // creating focus lister for text components
        FocusAdapter fa= new FocusAdapter(){
            // Selecting all the text on focus means a field reached by Tab is replaced as soon as
            // typing starts, rather than appended to.
            public void focusGained(FocusEvent evt){
                // JPasswordField extends JTextField, so passData and passKnow pass this test and
                // have their text selected too. The combos are never registered with this
                // listener.
                if (evt.getSource() instanceof JTextField){
                    ((JTextField) evt.getSource()).selectAll();
                }
            }
        };
        
        // data model
        txtHostData.addFocusListener(fa);
        txtPortData.addFocusListener(fa);
        txtDBNameData.addFocusListener(fa);
        txtUserData.addFocusListener(fa);
        passData.addFocusListener(fa);
        
        // knowledge model
        txtHostKnow.addFocusListener(fa);
        txtPortKnow.addFocusListener(fa);
        txtDBNameKnow.addFocusListener(fa);
        txtUserKnow.addFocusListener(fa);
        passKnow.addFocusListener(fa);

    }    
    
    /**
     * Returns a true if the login could be done
     * 
     * @return boolean that says true if the user could connect to the DB, false otherwise
     */
    protected boolean login(){
        // bCanLogin is static, so this returns whatever any dialog of any subclass last set.
        // cancel sets it to false, and nothing in this class sets it to true.
        return bCanLogin;
    }
}
