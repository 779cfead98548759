/*
 * Shows a modal dialog that gathers database connection parameters, writes them into a
 * DatabaseConfig and, if they work, reports a successful login. The constructor builds the
 * widgets, then populateFields copies the config's current parameters into them. attemptLogin
 * copies the fields back into the config, calls DatabaseConnector.connectQuietly and asks an auth
 * manager whether login is allowed, then disposes the dialog on success. The flags are shared
 * state across these steps: initializing stops combo events during setup from overwriting the
 * config, and verified (set by showReconnect) skips both the connection check and the auto-login
 * shortcut in setVisible. showLoginDialog hosts the dialog in an off-screen frame and returns
 * whether the login succeeded.
 */
package pointcounter.ui;

import com.ixtedor.common.db.DBType;
import com.ixtedor.common.security.SessionManagement;
import com.ixtedor.common.swing.text.FixedSizePlainDocument;
import com.ixtedor.common.security.impl.AuthManagerFactoryImpl;
import com.ixtedor.common.validator.gui.InvalidCharTypedException;
import com.ixtedor.common.validator.gui.TextValidator;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;
import java.util.UUID;

import javax.security.auth.login.LoginException;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.text.JTextComponent;

import pointcounter.config.SystemConfig;

public class DatabaseLoginDialog extends JDialog {
    private MessageBundleLoader bundleProvider = new MessageBundleLoader();
    private ResourceBundle bundle = bundleProvider.getBundle();
    private DatabaseConfig settings = null;
    /**
     * Set true only by a successful attemptLogin, and cleared by cancel, populateFields and a
     * LoginException; both isLoggedIn and isLoginSuccessful return it.
     */
    private boolean loggedIn = false;
    /**
     * Set true by populateFields and false by cancel or a successful attemptLogin.
     */
    private boolean active = true;
    /**
     * Set only by showReconnect. While true, attemptLogin skips the connect and auth check, and
     * setVisible no longer takes the auto-login path.
     */
    private boolean verified = false;
    /**
     * Stays true until the end of the constructor, so onDatabaseChanged, fired while the combo is
     * filled, doesn't apply a preset over the saved settings.
     */
    private boolean initializing = true;
    private TextValidator validator = new TextValidator();
    /**
     * Taken from the client's current session at construction; it keys the SystemConfig and
     * auth-manager lookups made later.
     */
    private UUID sessionUuid = null;
	
	private JButton cancelButton;
	private JButton okButton;
	private JButton optionsButton;
	private JComboBox databaseCombo;
	private JLabel iconLabel;
	private JLabel hostLabel;
	private JLabel portLabel;
	private JLabel dbNameLabel;
	private JPanel databasePanel;
	private JSeparator separator;
	private JLabel passwordLabel;
	private JLabel dbPasswordLabel;
	private JLabel loginLabel;
	private JLabel userLabel;
	private JPanel optionsPanel;
	private JPasswordField dbPasswordField;
	private JPasswordField passwordField;
	private JPanel buttonPanel;
	private JPanel credentialsPanel;
	private JTextField dbNameField;
	private JTextField hostField;
	private JTextField portField;
	private JTextField loginField;
	private JTextField userField;

    /**
     * Order matters here: initComponents creates the widgets that populateFields fills, and
     * initializing is cleared only after both, so setup events leave settings untouched.
     */
    public DatabaseLoginDialog(DatabaseConfig settings, JFrame parent) {
        super(parent, true);
        this.settings = settings;
        sessionUuid = SessionManagement.getInstance().getClientCurrentSessionUUID();
        initComponents();
        populateFields();

        // DatabaseConnector.startup passes no parent when the saved settings can't be read.
        if (parent != null) {
            parent.setIconImage(new ImageIcon(getClass().getResource("/media/imgs/counterledge16.gif")).getImage());
        }
        iconLabel.setIcon(new ImageIcon(getClass().getResource("/media/imgs/counterledge.png")));

        // pack resizes the dialog to its preferred layout, replacing the fixed 413x326 size from
        // initComponents while keeping its position.
        pack();
        initializing = false;
    }

    private void populateFields() {
        // optionsPanel starts visible, so this click runs toggleOptions once and collapses it; the
        // dialog opens with options hidden and the button reading Options.
        optionsButton.doClick();

        databaseCombo.setModel(new DefaultComboBoxModel<>(DatabaseConnector.DBMS_CHOICES));
        // The combo holds display names, so the stored DBMS code is converted before selecting.
        // Events fired by this selection reach onDatabaseChanged while initializing is still true,
        // so they only set whether host and port are enabled.
        databaseCombo.setSelectedItem(DBType.getDatabaseName(settings.getParams().getDBMS()));
        hostField.setText(settings.getParams().getHost());
        portField.setText(settings.getParams().getPort());
        userField.setText(settings.getParams().getUser());
        dbPasswordField.setText(settings.getParams().getPassword());
        dbNameField.setText(settings.getParams().getDBName());
        // The flags are reset because attemptLogin, cancel and showReconnect change them.
        loggedIn = false;
        active = true;
        verified = false;
    }

    /**
     * Builds the widget tree, wires each control to its listener and centres the window. The
     * dialog is not yet filled from the settings.
     */
    private void initComponents() {
		iconLabel = new JLabel();
		credentialsPanel = new JPanel();
		loginLabel = new JLabel();
		loginField = new JTextField();
		passwordLabel = new JLabel();
		passwordField = new JPasswordField();
		separator = new JSeparator();
		optionsPanel = new JPanel();
		databasePanel = new JPanel();
		databaseCombo = new JComboBox();
		hostLabel = new JLabel();
		hostField = new JTextField();
		portLabel = new JLabel();
		portField = new JTextField();
		userLabel = new JLabel();
		userField = new JTextField();
		dbPasswordLabel = new JLabel();
		dbPasswordField = new JPasswordField();
		dbNameField = new JTextField();
		dbNameLabel = new JLabel();
		buttonPanel = new JPanel();
		okButton = new JButton();
		cancelButton = new JButton();
		optionsButton = new JButton();

		//======== this ========
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		setTitle(bundle.getString("IntMsgConnection_Login_WindowsTitle"));
		addWindowListener(new WindowClosingForwarder(this));
		Container contentPane = getContentPane();
		contentPane.setLayout(new GridBagLayout());

		//---- iconLabel ----
		iconLabel.setHorizontalAlignment(SwingConstants.CENTER);
		contentPane.add(iconLabel, new GridBagConstraints(0, 0, GridBagConstraints.REMAINDER, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(3, 3, 3, 3), 0, 0));

		//======== credentialsPanel ========
		{
			credentialsPanel.setLayout(new GridBagLayout());

			//---- loginLabel ----
			loginLabel.setText(bundle.getString("Login"));
			credentialsPanel.add(loginLabel, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 1.0, 0.0,
				GridBagConstraints.EAST, GridBagConstraints.NONE,
				new Insets(3, 3, 3, 3), 0, 0));

			//---- loginField ----
			loginField.setDocument(new FixedSizePlainDocument(15));
			loginField.setPreferredSize(new Dimension(200, 20));
			loginField.addKeyListener(new LoginFieldKeyListener(this));
			credentialsPanel.add(loginField, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, GridBagConstraints.REMAINDER, 1, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(3, 3, 3, 3), 0, 0));

			//---- passwordLabel ----
			passwordLabel.setText(bundle.getString("Password"));
			credentialsPanel.add(passwordLabel, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 1.0, 0.0,
				GridBagConstraints.EAST, GridBagConstraints.NONE,
				new Insets(3, 3, 3, 3), 0, 0));

			//---- passwordField ----
			passwordField.setDocument(new FixedSizePlainDocument(15));
			passwordField.setPreferredSize(new Dimension(200, 22));
			passwordField.addKeyListener(new PasswordFieldKeyListener(this));
			credentialsPanel.add(passwordField, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, GridBagConstraints.REMAINDER, 1, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(3, 3, 3, 3), 0, 0));
		}
		contentPane.add(credentialsPanel, new GridBagConstraints(0, 1, GridBagConstraints.REMAINDER, 1, 1.0, 1.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(5, 0, 5, 0), 0, 0));
		contentPane.add(separator, new GridBagConstraints(0, 2, GridBagConstraints.REMAINDER, 1, 1.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
			new Insets(3, 4, 3, 4), 0, 0));

		//======== optionsPanel ========
		{
			optionsPanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("Options")));
			optionsPanel.setMinimumSize(new Dimension(389, 170));
			optionsPanel.setPreferredSize(new Dimension(389, 190));
			optionsPanel.setLayout(new GridBagLayout());

			//======== databasePanel ========
			{
				databasePanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("IntMsgConnection_Login_DataBase")));
				databasePanel.setLayout(new GridBagLayout());

				//---- databaseCombo ----
				databaseCombo.addActionListener(new DatabaseComboListener(this));
				databasePanel.add(databaseCombo, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, GridBagConstraints.REMAINDER, 1, 0.0, 0.0,
					GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
					new Insets(0, 5, 10, 5), 0, 0));

				//---- hostLabel ----
				hostLabel.setText(bundle.getString("IntMsgConnection_Login_Host"));
				databasePanel.add(hostLabel, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0.0, 0.0,
					GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
					new Insets(0, 5, 0, 5), 0, 0));

				//---- hostField ----
				hostField.setMinimumSize(new Dimension(11, 20));
				hostField.setPreferredSize(new Dimension(11, 20));
				hostField.addActionListener(new HostFieldListener(this));
				databasePanel.add(hostField, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, GridBagConstraints.REMAINDER, 1, 1.0, 0.0,
					GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
					new Insets(0, 0, 0, 5), 0, 0));

				//---- portLabel ----
				portLabel.setText(bundle.getString("IntMsgConnection_Login_Port"));
				databasePanel.add(portLabel, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0.0, 0.0,
					GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
					new Insets(0, 5, 0, 5), 0, 0));

				//---- portField ----
				portField.setMinimumSize(new Dimension(11, 20));
				portField.setPreferredSize(new Dimension(11, 20));
				portField.addActionListener(new PortFieldListener(this));
				databasePanel.add(portField, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, GridBagConstraints.REMAINDER, 1, 1.0, 0.0,
					GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
					new Insets(0, 0, 0, 5), 0, 0));

				//---- userLabel ----
				userLabel.setText(bundle.getString("IntMsgConnection_Login_User"));
				databasePanel.add(userLabel, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0.0, 0.0,
					GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
					new Insets(0, 5, 0, 5), 0, 0));

				//---- userField ----
				userField.setMinimumSize(new Dimension(11, 20));
				userField.setPreferredSize(new Dimension(11, 20));
				userField.addActionListener(new UserFieldListener(this));
				databasePanel.add(userField, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, GridBagConstraints.REMAINDER, 1, 1.0, 0.0,
					GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
					new Insets(0, 0, 0, 5), 0, 0));

				//---- dbPasswordLabel ----
				dbPasswordLabel.setText(bundle.getString("IntMsgConnection_Login_Password"));
				databasePanel.add(dbPasswordLabel, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0.0, 0.0,
					GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
					new Insets(0, 5, 0, 5), 0, 0));

				//---- dbPasswordField ----
				dbPasswordField.setMinimumSize(new Dimension(11, 20));
				dbPasswordField.setPreferredSize(new Dimension(11, 20));
				dbPasswordField.addActionListener(new DbPasswordFieldListener(this));
				databasePanel.add(dbPasswordField, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0.0, 0.0,
					GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
					new Insets(0, 0, 0, 5), 0, 0));

				//---- dbNameField ----
				dbNameField.setMinimumSize(new Dimension(11, 20));
				dbNameField.setPreferredSize(new Dimension(11, 20));
				dbNameField.addActionListener(new DbNameFieldListener(this));
				// The password field above spans only one column, so the rows placed RELATIVE end
				// at row 4 (combo 0, host 1, port 2, user 3, password 4). The database-name row is
				// therefore pinned to grid row 5 explicitly, with the field at column 1 and its
				// label at column 0.
				databasePanel.add(dbNameField, new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0,
					GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
					new Insets(0, 0, 5, 5), 0, 0));

				//---- dbNameLabel ----
				dbNameLabel.setText(bundle.getString("IntMsgConnection_Login_DBName"));
				databasePanel.add(dbNameLabel, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0,
					GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
					new Insets(0, 5, 0, 5), 0, 0));
			}
			optionsPanel.add(databasePanel, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));
		}
		contentPane.add(optionsPanel, new GridBagConstraints(0, 3, GridBagConstraints.REMAINDER, 1, 1.0, 1.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 4, 0, 4), 0, 0));

		//======== buttonPanel ========
		{

			//---- okButton ----
			okButton.setText("OK");
			okButton.setPreferredSize(new Dimension(120, 25));
			okButton.addActionListener(new LoginOkListener(this));
			buttonPanel.add(okButton);

			//---- cancelButton ----
			cancelButton.setText(bundle.getString("Cancel"));
			cancelButton.setPreferredSize(new Dimension(120, 25));
			cancelButton.addActionListener(new LoginCancelListener(this));
			buttonPanel.add(cancelButton);

			//---- optionsButton ----
			optionsButton.setText(bundle.getString("Options"));
			optionsButton.setPreferredSize(new Dimension(120, 25));
			optionsButton.addActionListener(new OptionsButtonListener(this));
			buttonPanel.add(optionsButton);
		}
		contentPane.add(buttonPanel, new GridBagConstraints(0, 4, GridBagConstraints.REMAINDER, 1, 0.0, 0.0,
			GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL,
			new Insets(0, 0, 0, 0), 0, 0));

        // Centres a 413x326 window. On a 1920x1080 screen, x = (1920-413)/2 = 753 and y =
        // (1080-326)/2 = 377.
        Dimension scrSize = Toolkit.getDefaultToolkit().getScreenSize();
        setBounds((scrSize.width - 413) / 2, (scrSize.height - 326) / 2, 413, 326);
    }

    /**
     * Flips the options panel and repacks so the dialog grows or shrinks with it. The button text
     * then names the next action, Close_Options while the panel is open and Options while it is
     * closed.
     */
    void toggleOptions(ActionEvent ae) {
        boolean state = !optionsPanel.isVisible();
        optionsPanel.setVisible(state);
        pack();
        if (state) {
            optionsButton.setText(bundle.getString("Close_Options"));
        } else {
            optionsButton.setText(bundle.getString("Options"));
        }
    }

    private void onUserKeyTyped(KeyEvent ke) {
        filterTyping(ke);
    }

    /**
     * filterKeyEvent consumes Enter only for a JTextArea, so in this password field Enter still
     * reaches the check below and submits the login.
     */
    void onPasswordKey(KeyEvent ke) {
        filterKeyEvent(ke);
        if (ke.getKeyCode() == KeyEvent.VK_ENTER) {
            attemptLogin(null);
        }
    }

    private void onHostKey(KeyEvent ke) {
        filterTyping(ke);
    }

    void onFieldKey(KeyEvent ke) {
        filterKeyEvent(ke);
        if (ke.getKeyCode() == KeyEvent.VK_ENTER) {
            attemptLogin(null);
        }
    }


    /**
     * After construction, choosing a DBMS applies its preset to settings and reloads every
     * connection field, discarding edits in those fields. Host and port are disabled only for the
     * exact display name JavaDB Embedded 10.x+, and re-enabled for any other choice.
     */
    void onDatabaseChanged(ActionEvent ae) {
        String chosen = databaseCombo.getSelectedItem().toString();

        if (!initializing) {
            settings.applyPreset(DBType.getDatabaseCode(databaseCombo.getSelectedItem()));
            loadConnectionSettings();
        }

        if (chosen.equals("JavaDB Embedded 10.x+")) {
            hostField.setEnabled(false);
            portField.setEnabled(false);
        } else {
            hostField.setEnabled(true);
            portField.setEnabled(true);
        }
    }

    /**
     * Unlike populateFields, this refreshes only the connection fields and leaves the combo and
     * the flags alone.
     */
    private void loadConnectionSettings() {
        hostField.setText(settings.getParams().getHost());
        portField.setText(settings.getParams().getPort());
        dbNameField.setText(settings.getParams().getDBName());
        userField.setText(settings.getParams().getUser());
        dbPasswordField.setText(settings.getParams().getPassword());
    }

    public void login() {
        attemptLogin(null);
    }

    void onWindowClosing(WindowEvent e) {
        cancel(null);
    }

    /**
     * Hides the dialog without disposing it, which ends a modal setVisible(true) in the caller,
     * and marks the login as not done.
     */
    void cancel(ActionEvent ae) {
        setVisible(false);
        loggedIn = false;
        active = false;
    }

    /**
     * The preset for the selected DBMS is applied first and then overwritten with the field
     * values, so typed values take precedence over preset defaults. Unless verified, it connects
     * and asks a new auth manager whether user DEFAULT may log in. A LoginException leaves the
     * dialog open with loggedIn false and shows nothing. Any other exception shows its message in
     * an error box. Only success sets loggedIn and disposes the dialog.
     */
    void attemptLogin(ActionEvent ae) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        settings.applyPreset(DBType.getDatabaseCode(databaseCombo.getSelectedItem()));
        settings.getParams().setHost(hostField.getText());
        settings.getParams().setPort(portField.getText());
        settings.getParams().setUser(userField.getText());
        settings.getParams().setPassword(new String(dbPasswordField.getPassword()));
        settings.getParams().setDBName(dbNameField.getText());

        try {
            if (!verified) {
                DatabaseConnector.connectQuietly(settings);

                AuthManagerFactoryImpl.getInstance(sessionUuid)
                        .newAuthManager(sessionUuid).canLogin("DEFAULT", null);
            }
            loggedIn = true;
            active = false;
            dispose();
        } catch (LoginException authEx) {
            loggedIn = false;
        } catch (Exception ex) {
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            JOptionPane.showMessageDialog(this, ex.getMessage(),
                    bundle.getString("IntMsgConnection_ServerConn_DataBaseError"),
                    JOptionPane.ERROR_MESSAGE);
        } finally {
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Tab and Enter are swallowed only in a JTextArea; in text fields they pass through so callers
     * can act on Enter. For Ctrl+V, the clipboard is handed to the validator with the source's
     * length limit, and a rejected paste is consumed.
     */
    void filterKeyEvent(KeyEvent ke) {
        JTextComponent source = (JTextComponent) ke.getSource();

        // Disallow Tab and New Lines
        if ((ke.getKeyChar() == KeyEvent.VK_TAB || ke.getKeyChar() == KeyEvent.VK_ENTER) &&
                source instanceof JTextArea) {
            ke.consume();
        } else if (ke.getKeyCode() == KeyEvent.VK_V && ke.isControlDown()) {
            try {
                validator.testClipboard(ke, getToolkit(), getMaxLength(source));
            } catch (InvalidCharTypedException ex) {
                ke.consume();
            }
        }
    }

    /**
     * Both checks run on every key. The first consumes a key the validator rejects for quoting.
     * The second consumes any key but Backspace once the text has reached the limit: in the login
     * field the 16th character is blocked, and in a field whose limit is 1, typing stops after one
     * character.
     */
    void filterTyping(KeyEvent ke) {
        JTextComponent source = (JTextComponent) ke.getSource();
        try {
            validator.testQuoting(ke);
        } catch (InvalidCharTypedException ex) {
            ke.consume();
        }
        if (source.getText().length() >= getMaxLength(source) &&
                ke.getKeyChar() != KeyEvent.VK_BACK_SPACE) {
            ke.consume();
        }
    }

    /**
     * Returns 15 only for the login and password fields and 1 for any other component.
     */
    private int getMaxLength(JTextComponent source) {
        if (source == loginField) {
            return 15;
        } else if (source == passwordField) {
            return 15;
        } else {
            return 1;
        }
    }

    /**
     * Reopens the dialog to edit only the connection: the credentials are hidden, and the options
     * panel is forced open with its button hidden so it can't be collapsed. verified must be set
     * before setVisible, or the override would take the auto-login path, and attemptLogin would
     * repeat the connection check.
     */
    public void showReconnect() {
        credentialsPanel.setVisible(false);
        pack();
		
        if (!optionsPanel.isVisible()) {
            optionsButton.doClick();
            optionsButton.setVisible(false);
        }
        verified = true;
        setVisible(true);
    }

    public boolean isLoggedIn() {
        return this.loggedIn;
    }

    /**
     * The check ignores vis. Until verified is set, whenever the session's configuration asks for
     * auto or silent login, login runs at once and the dialog is not shown.
     */
    @Override
    public void setVisible(boolean vis) {
        // When the configuration asks for it, log in directly instead of showing the dialog
        if (!verified && (SystemConfig.getInstance(sessionUuid).getDescriptor().isAutoLogin() ||
                SystemConfig.getInstance(sessionUuid).getDescriptor().isSilentLogin())) {
            login();
        } else {
            super.setVisible(vis);
        }
    }

    private boolean isLoginSuccessful() {
        return this.loggedIn;
    }

    /**
     * A frame is shown and moved to (-1000, -1000) with zero size to act as the dialog's owner.
     * Because the dialog is modal, setVisible blocks until cancel or a successful login. On the
     * auto-login path, login instead runs synchronously. The frame is then disposed and the result
     * of the attempt returned.
     */
    public static boolean showLoginDialog(DatabaseConfig settings) {
        ResourceBundle bundle = new MessageBundleLoader().getBundle();
        JFrame midFrame = new JFrame();
        midFrame.setTitle(bundle.getString("IXTEDOR"));
        midFrame.setVisible(true);
        midFrame.setBounds(-1000, -1000, 0, 0);
        DatabaseLoginDialog dialog = new DatabaseLoginDialog(settings, midFrame);
        dialog.setVisible(true);
        midFrame.dispose();
        return dialog.isLoginSuccessful();
    }
}
