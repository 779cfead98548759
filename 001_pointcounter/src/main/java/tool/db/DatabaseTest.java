/*
 * This standalone Swing frame loads the stored database connection settings into editable fields.
 * On Test it builds a fresh DatabaseConfig from the chosen DBMS preset plus the typed values,
 * connects through DatabaseConnector, and counts descriptions with DescriptionDao for the frame's
 * session. main creates and registers that session before the frame is built on the event dispatch
 * thread, and the frame keeps the session id for the DAO. Both buttons share one listener class,
 * and onAction tells them apart by source. Closing the frame disposes it and exits the JVM.
 */
package tool.db;

import com.ixtedor.common.db.DBType;
import com.ixtedor.common.security.SessionManagement;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.UUID;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

import pointcounter.config.SystemConfig;
import pointcounter.ui.DatabaseConfig;
import pointcounter.ui.DatabaseConnector;
import pointcounter.ui.DatabaseTestActionListener;
import pointcounter.ui.DatabaseTestWindowAdapter;
import pointcounter.ui.DescriptionDao;

/**
 * Database test tool.
 *
 * Connects with the given parameters the same way the point counter does at login, and reports
 * the outcome and the number of stored descriptions in the log area.
 */
public class DatabaseTest extends JFrame {

    /**
     * Set once from main and passed to DescriptionDao on every test run.
     */
    private UUID sessionId;

    /** Creates new form DatabaseTest */
    public DatabaseTest(UUID sessionId) {
        this.sessionId = sessionId;
        // initComponents must run first because loadSettings writes into the fields it creates;
        // swapping the two calls would hit null fields.
        initComponents();
        loadSettings();
    }

    private void initComponents() {
        JPanel fieldsPanel = new JPanel(new GridBagLayout());
        JPanel buttonPanel = new JPanel();
        // The combo holds display names, so loadSettings converts a stored DBMS code with
        // getDatabaseName and runTest converts back with getDatabaseCode.
        databaseCombo = new JComboBox(new DefaultComboBoxModel(DatabaseConnector.DBMS_CHOICES));
        hostField = new JTextField(20);
        portField = new JTextField(6);
        dbNameField = new JTextField(20);
        userField = new JTextField(20);
        passwordField = new JPasswordField(20);
        testButton = new JButton("Test");
        closeButton = new JButton("Close");
        logArea = new JTextArea(8, 40);

        // Closing goes through the window listener, which ends the tool.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Database connection test");
        addWindowListener(new DatabaseTestWindowAdapter(this));

        addField(fieldsPanel, 0, "Database:", databaseCombo);
        addField(fieldsPanel, 1, "Host:", hostField);
        addField(fieldsPanel, 2, "Port:", portField);
        addField(fieldsPanel, 3, "Database name:", dbNameField);
        addField(fieldsPanel, 4, "User:", userField);
        addField(fieldsPanel, 5, "Password:", passwordField);

        testButton.addActionListener(new DatabaseTestActionListener(this));
        // The close button uses the same listener class as Test, and onAction tells the two apart
        // by comparing the event source with closeButton.
        closeButton.addActionListener(new DatabaseTestActionListener(this));
        buttonPanel.add(testButton);
        buttonPanel.add(closeButton);

        // The log area only receives text appended by runTest.
        logArea.setEditable(false);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(fieldsPanel, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(logArea), BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        pack();
        // Passing null centres the frame on the screen.
        setLocationRelativeTo(null);
    }

    /**
     * Puts the label in column 0, anchored west, and the component in column 1 stretched
     * horizontally, both on the given row; for example, row 2 holds "Port:" and portField.
     */
    private void addField(JPanel panel, int row, String label, java.awt.Component field) {
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = row;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(3, 5, 3, 5);
        panel.add(new JLabel(label), gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = row;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 3, 5);
        panel.add(field, gridBagConstraints);
    }

    /**
     * Starts from the stored connection settings, or from the embedded preset when none can be
     * read.
     */
    private void loadSettings() {
        DatabaseConfig config = new DatabaseConfig();
        try {
            // Any exception from load, not only a missing file, falls back to preset 0, and the
            // fields then show that preset's values.
            config.load();
        } catch (Exception e) {
            config.selectPreset(0);
        }
        // The stored DBMS code is turned into the display name so the combo selects the matching
        // entry.
        databaseCombo.setSelectedItem(DBType.getDatabaseName(config.getParams().getDBMS()));
        hostField.setText(config.getParams().getHost());
        portField.setText(config.getParams().getPort());
        dbNameField.setText(config.getParams().getDBName());
        userField.setText(config.getParams().getUser());
        passwordField.setText(config.getParams().getPassword());
    }

    /**
     * Connects with the typed parameters over the chosen preset, as the login dialog does.
     */
    private void runTest() {
        DatabaseConfig config = new DatabaseConfig();
        // The preset is applied before the typed values, so host, port, name, user and password
        // come from the fields and only the remaining settings come from the preset; applying it
        // afterwards would overwrite the typed input.
        config.applyPreset(DBType.getDatabaseCode(databaseCombo.getSelectedItem()));
        config.getParams().setHost(hostField.getText());
        config.getParams().setPort(portField.getText());
        config.getParams().setDBName(dbNameField.getText());
        config.getParams().setUser(userField.getText());
        // getPassword returns a char array, which is turned into a String here because setPassword
        // takes one.
        config.getParams().setPassword(new String(passwordField.getPassword()));

        // Output is appended, so the log keeps the results of earlier runs.
        logArea.append("Connecting to " + databaseCombo.getSelectedItem() + " ...\n");
        try {
            DatabaseConnector.connect(config);
            logArea.append("Connection established.\n");
            // This line is reached only when connect returns normally; an exception from connect
            // or from the count skips it.
            logArea.append("Stored descriptions: " + new DescriptionDao(sessionId).countDescriptions() + "\n");
        } catch (Exception e) {
            // Every exception ends up here as one log line; an exception with no message shows as
            // "null".
            logArea.append("Connection failed: " + e.getMessage() + "\n");
        }
    }

    /**
     * Static entry points through which the listener classes reach the private handlers.
     */
    public static void onAction(DatabaseTest test, ActionEvent e) {
        // Any source other than the close button, which means the Test button, runs a connection
        // test.
        if (e.getSource() == test.closeButton) {
            // A null event is passed because onWindowClosing ignores its event argument.
            onWindowClosing(test, null);
        } else {
            test.runTest();
        }
    }

    public static void onWindowClosing(DatabaseTest test, WindowEvent e) {
        test.dispose();
        // System.exit ends the whole JVM, not just this window.
        System.exit(0);
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // The session and its configuration come first, as in the point counter launcher, because
        // the message bundle and the data access look them up by session.
        final UUID sessionId = SessionManagement.getInstance().createNewSessionUID(null);
        SystemConfig systemConfig = SystemConfig.getInstance(sessionId);
        SessionManagement.getInstance().setSessionSystem(sessionId, systemConfig.getAppName());
        SessionManagement.getInstance().setClientCurrentSessionUUID(sessionId);
        // sessionId is declared final so the anonymous Runnable can capture it, and invokeLater
        // creates the frame on the event dispatch thread as Swing requires.
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                new DatabaseTest(sessionId).setVisible(true);
            }
        });
    }

    /**
     * These fields are declared after the methods but are all assigned in initComponents before
     * anything reads them.
     */
    private JComboBox databaseCombo;
    private JTextField hostField;
    private JTextField portField;
    private JTextField dbNameField;
    private JTextField userField;
    private JPasswordField passwordField;
    private JButton testButton;
    private JButton closeButton;
    private JTextArea logArea;
}
