/*
 * Dialog that copies a point-counter database from a chosen source folder into a newly created
 * embedded Derby database in a chosen destination folder. The two browse buttons fill read-only
 * path fields. Run first creates the destination schema and opens the source through
 * DerbyEmbeddedDatabase. It then copies descriptions, compositional points, elements, groups,
 * group-element links and keyboard shortcuts, in that order. Descriptions get fresh identity
 * numbers in the destination, so every later table except the shortcuts is tied back to them by
 * looking up the textual description id, and all steps share the two connection fields and append
 * progress and errors to the log area.
 */
package tool.converter;

import com.ixtedor.common.db.exceptions.DBDriverException;
import com.ixtedor.common.security.SessionManagement;
import com.ixtedor.common.swing.DirectoryChooser;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.util.UUID;

import pointcounter.ui.ConverterDestinationBrowseListener;
import pointcounter.ui.ConverterLauncher;
import pointcounter.ui.ConverterSourceBrowseListener;
import pointcounter.ui.DatabaseAccess;
import pointcounter.ui.DatabaseConfig;
import pointcounter.ui.DerbyEmbeddedDatabase;
import pointcounter.ui.DialConverterActionListener;

import pointcounter.config.SystemConfig;

/**
 * 
 * Converter dialog.
 * 
 * Copies the original database into a newly created Derby database.
 *
 */
public class DialConverter extends javax.swing.JDialog {

	/**
	 * Source session, set by connectSource and read by every copy step through getConnection;
	 * runConversion releases it at the end of a run if it was created.
	 */
	DatabaseAccess sourceSession = null;

	/**
	 * Destination connection, opened by openDestinationDatabase and used by the copy steps and the
	 * id lookup. It stays null when the open fails, which runConversion checks before closing it.
	 */
	Connection destinationConnection = null;

	/**
	 * Connection properties reused across runs; openDestinationDatabase adds the create flag only
	 * for its own connect and removes it afterwards, so nothing lingers between runs.
	 */
	private Properties connectionProperties;

    /** Creates new form DialConverter */
    public DialConverter(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        // The components must exist before anything else touches them, because every handler reads
        // the path fields and writes to the log area.
        initComponents();
        this.connectionProperties = new Properties();
    }

    /** Builds and lays out the form components; called from the constructor.
     */
    private void initComponents() {

        locationPanel = new javax.swing.JPanel();
        originalLocationLabel = new javax.swing.JLabel();
        newLocationLabel = new javax.swing.JLabel();
        sourceField = new javax.swing.JTextField();
        destinationField = new javax.swing.JTextField();
        runButton = new javax.swing.JButton();
        sourceBrowseButton = new javax.swing.JButton();
        destinationBrowseButton = new javax.swing.JButton();
        sourceHintLabel = new javax.swing.JLabel();
        destinationHintLabel = new javax.swing.JLabel();
        logPanel = new javax.swing.JPanel();
        logScrollPane = new javax.swing.JScrollPane();
        logArea = new javax.swing.JTextArea();

        // Closing the window disposes the dialog instead of hiding it, so each opening starts from
        // a new instance with empty fields and a null session.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        originalLocationLabel.setText("Original database location:");

        newLocationLabel.setText("New database location:");

        // Both path fields are read-only, so their text can only come from the browse handlers,
        // which accept existing directories only.
        sourceField.setEditable(false);

        destinationField.setEditable(false);

        runButton.setText("Run");
        // The listener receives this dialog and reaches the private run handler through the public
        // static handleRun bridge.
        runButton.addActionListener(new DialConverterActionListener(this));

        sourceBrowseButton.setText("...");
        sourceBrowseButton.addActionListener(new ConverterSourceBrowseListener(this));

        destinationBrowseButton.setText("...");
        destinationBrowseButton.addActionListener(new ConverterDestinationBrowseListener(this));

        // Both hints ask for the parent folder because the code appends counterdb to the chosen
        // path itself when it builds the source name and the destination URL.
        sourceHintLabel.setText("(Choose the counterdb parent folder)");

        destinationHintLabel.setText("(Choose the counterdb parent folder)");

        // Source and destination rows share the same label and field columns, with the browse
        // buttons fixed at 31 pixels. Run sits on the hint row, pushed right by a stretchable gap.
        org.jdesktop.layout.GroupLayout locationPanelLayout = new org.jdesktop.layout.GroupLayout(locationPanel);
        locationPanel.setLayout(locationPanelLayout);
        locationPanelLayout.setHorizontalGroup(
            locationPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, locationPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(locationPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(originalLocationLabel)
                    .add(newLocationLabel))
                .add(18, 18, 18)
                .add(locationPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(locationPanelLayout.createSequentialGroup()
                        .add(destinationHintLabel)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 99, Short.MAX_VALUE)
                        .add(runButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 75, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(org.jdesktop.layout.GroupLayout.LEADING, locationPanelLayout.createSequentialGroup()
                        .add(locationPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(destinationField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 318, Short.MAX_VALUE)
                            .add(sourceField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 318, Short.MAX_VALUE)
                            .add(sourceHintLabel))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(locationPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(destinationBrowseButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 31, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(sourceBrowseButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 31, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))))
                .addContainerGap())
        );
        locationPanelLayout.setVerticalGroup(
            locationPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(locationPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(locationPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(locationPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                        .add(originalLocationLabel)
                        .add(locationPanelLayout.createSequentialGroup()
                            .add(locationPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                .add(sourceField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(sourceBrowseButton))
                            .add(1, 1, 1)
                            .add(sourceHintLabel)
                            .add(3, 3, 3)
                            .add(locationPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                .add(newLocationLabel)
                                .add(destinationField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))))
                    .add(destinationBrowseButton))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(locationPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(runButton)
                    .add(destinationHintLabel))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Twenty columns by five rows only sets the preferred size; the scroll pane and the 521 by
        // 183 default in logPanelLayout let the log grow with the dialog.
        logArea.setColumns(20);
        logArea.setRows(5);
        logScrollPane.setViewportView(logArea);

        org.jdesktop.layout.GroupLayout logPanelLayout = new org.jdesktop.layout.GroupLayout(logPanel);
        logPanel.setLayout(logPanelLayout);
        logPanelLayout.setHorizontalGroup(
            logPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(logScrollPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 521, Short.MAX_VALUE)
        );
        logPanelLayout.setVerticalGroup(
            logPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(logScrollPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 183, Short.MAX_VALUE)
        );

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(locationPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(logPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(locationPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(logPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // pack sizes the dialog to the preferred sizes of both panels, so the initial window
        // matches the layout's defaults.
        pack();
    }

	/** Process run button action.
	 * @param evt event
	 */
	private void runConversion(ActionEvent evt) {

		// Both folders are required; trimming means a path of blanks counts as empty. The check
		// passes only when both have text.
		if (destinationField.getText().trim().equals("") || sourceField.getText().trim().equals("")){
			// setText here replaces any earlier log, whereas every other message is appended after
			// a newline.
			logArea.setText("You must inform the source and destination folder!");
		} else {
			// Schema creation must succeed before any copying starts, since each copy step inserts
			// into destination tables and reads from destinationConnection.
			if (openDestinationDatabase()){
				// The copy order follows the destination foreign keys: descriptions first, then
				// tables that reference them, and group elements only after both tbelement and
				// tbgroup rows exist. Each step logs its own errors and returns a flag.
				connectSource();
				copyDescriptions();
				copyCompositionalPoints();
				copyElements();
				copyGroups();
				copyGroupElements();
				copyKeyboardShortcuts();
				// "Finished!" is appended once all six steps have returned, whatever their
				// individual flags were.
				logArea.setText(logArea.getText() + "\n" + "Finished!");
			} else {
				logArea.setText(logArea.getText() + "\n" + "Database creation error.");
			}
			// Cleanup runs for both outcomes, because a failed schema creation can still leave an
			// open destination connection.
			if (destinationConnection != null) {
				try {
					destinationConnection.close();
				} catch (SQLException e) {
					logArea.setText(logArea.getText() + "\n" + e.getMessage());
				}
				// Closing leaves the embedded database booted and locked; only its shutdown, which
				// always ends in an SQLException, releases it.
				try {
					// The shutdown URL is built exactly as in openDestinationDatabase, so it names
					// the same database that was booted.
					DriverManager.getConnection("jdbc:derby:" + destinationField.getText() + "counterdb;shutdown=true");
				} catch (SQLException e) {
				}
			}
			// The source database is closed and shut down the same way.
			if (sourceSession != null) {
				sourceSession.finalize();
			}
		}

	}

	/**
	 * Fills the source path field from a directory chooser. Cancelling, or choosing a directory
	 * that does not exist, leaves the field as it was.
	 */
	private void browseSource(ActionEvent evt) {
		DirectoryChooser chooser = new DirectoryChooser();

		if (chooser.showDialog (this, "Select") == javax.swing.JFileChooser.APPROVE_OPTION){

			// Returning here keeps a nonexistent path out of the field, so connectSource only ever
			// receives a folder that existed when it was chosen.
			if (!chooser.selectedDirectoryExists()) {
				return;
			}

			String selectedDir = chooser.getSelectedDirectory();

			this.sourceField.setText(selectedDir);
		}
	}

	/**
	 * Fills the destination path field the same way as browseSource: only an approved choice of an
	 * existing directory changes it.
	 */
	private void browseDestination(ActionEvent evt) {

		DirectoryChooser chooser = new DirectoryChooser();

		if (chooser.showDialog (this, "Select") == javax.swing.JFileChooser.APPROVE_OPTION){

			if (!chooser.selectedDirectoryExists()) {
				return;
			}

			String selectedDir = chooser.getSelectedDirectory();

			this.destinationField.setText(selectedDir);
		}

	}

	/**
	 * Opens or creates the destination Derby database and builds its schema, returning true only
	 * when both succeed. An SQLException is logged and gives false, with destinationConnection
	 * possibly still set.
	 */
	private boolean openDestinationDatabase(){

		boolean result = false;

		// Clearing the field first means that a failed connect leaves null behind rather than a
		// connection from an earlier run.
		destinationConnection = null;

		try {
			// Loading the embedded driver class registers it with DriverManager. A failure is only
			// logged, after which the getConnection call below reports its own error.
			Class.forName("org.apache.derby.jdbc.EmbeddedDriver");
		} catch (ClassNotFoundException e){
			logArea.setText(logArea.getText() + "\n" + e.getMessage());
		}

		// With create=true Derby creates the database when it is missing. An existing database is
		// opened instead, and the CREATE TABLE statements below then fail on the tables it already
		// has.
		this.connectionProperties.put("create", "true");
		// The folder text is used as-is with counterdb appended and no separator added here; for
		// example a folder text of "/data/" gives jdbc:derby:/data/counterdb.
		String location = "jdbc:derby:" + destinationField.getText() + "counterdb";
		this.connectionProperties.put("create", "true");
		try {
			destinationConnection = DriverManager.getConnection(location,
					this.connectionProperties);
			result = createDestinationSchema(destinationConnection);
		} catch (SQLException e) {
			logArea.setText(logArea.getText() + "\n" + e.getMessage());
		}

		// The flag is dropped so that any later connect using these properties does not request
		// creation.
		connectionProperties.remove("create");

		return result;
	}

	/**
	 * Creates all destination tables on the given connection and returns true only if every
	 * statement runs. The first failure stops the sequence and leaves earlier tables in place.
	 */
	private boolean createDestinationSchema(Connection conn) {

		Statement stmt = null;

		boolean result = false;

		try {
			stmt = conn.createStatement();

			// Records the schema version value 220 in PLEN_DATABASE_CONFIG through the insert that
			// follows.
			stmt.execute("CREATE TABLE PLEN_DATABASE_CONFIG(CONFIG_ID INT NOT NULL GENERATED BY DEFAULT AS IDENTITY (START WITH 1, INCREMENT BY 1),NR_DB_VERSION INT,CONSTRAINT PK_PDBC PRIMARY KEY (CONFIG_ID))");
			stmt.execute("CREATE TABLE compositionalpoints (ID_DESCR INT NOT NULL,POINTX varchar(10000) NOT NULL,POINTY varchar(10000) NOT NULL,FIRSTPOINTDESCRIPTIONX decimal(10,0) default NULL,FIRSTPOINTDESCRIPTIONY decimal(10,0) default NULL,LARGESTSIDE char(1) default NULL,STEPSIZE decimal(10,5) default NULL,TOTALPOINTS decimal(11,0) default NULL,PRIMARY KEY  (ID_DESCR))");
			// The description identity starts at 10 and the copy never supplies ID_DESCR, so the
			// first copied description gets 10, the second 11, and so on.
			stmt.execute("CREATE TABLE description (ID_DESCR INT NOT NULL GENERATED BY DEFAULT AS IDENTITY (START WITH 10, INCREMENT BY 1), DESCRIPTIONID varchar(60) NOT NULL default '',PREVIEWEDPOINTS decimal(10,0) default NULL,OBSERVATIONS varchar(2000) default NULL,PRIMARY KEY  (ID_DESCR))");
			// Each table with a foreign key is created after the table it references: tbelement
			// after description, groupelement after tbelement and tbgroup, and the photo and stage
			// tables after description and PHOTO_DESCRIPTION.
			stmt.execute("CREATE TABLE tbelement (ID_DESCR INT NOT NULL,ELEMENTID decimal(4,0) NOT NULL default 0,ELEMENTNAME varchar(255) NOT NULL default '',POINTSAMOUNT decimal(3,0) default 0,PERCENTAMOUNT decimal(5,2) default 0,OBSERVATIONS varchar(255) default NULL,COLOR decimal(11,0) default -1,PRIMARY KEY  (ELEMENTID,ID_DESCR),FOREIGN KEY (ID_DESCR) REFERENCES description)");
			stmt.execute("INSERT INTO PLEN_DATABASE_CONFIG (CONFIG_ID, NR_DB_VERSION) VALUES (1, 220)");
			stmt.execute("CREATE TABLE tbgroup (ID_DESCR INT NOT NULL,GROUPID decimal(4,0) NOT NULL default 0,ELEMENTNAME varchar(255) NOT NULL default '',POINTSAMOUNT decimal(3,0) default NULL,PERCENTAMOUNT decimal(3,2) default NULL,OBSERVATIONS varchar(255) default NULL,COLOR decimal(11,0) default NULL,PRIMARY KEY  (GROUPID,ID_DESCR),FOREIGN KEY (ID_DESCR) REFERENCES description)");
			stmt.execute("CREATE TABLE groupelement (ELEMENTID decimal(4,0) NOT NULL default 0,ID_DESCR INT NOT NULL,GROUPID decimal(4,0) NOT NULL default 0,PRIMARY KEY  (GROUPID,ELEMENTID,ID_DESCR),FOREIGN KEY (ELEMENTID,ID_DESCR) REFERENCES tbelement, FOREIGN KEY (GROUPID,ID_DESCR) REFERENCES tbgroup )");
			stmt.execute("CREATE TABLE keyboardshortcuts (SHORTCUTNAME varchar(255) default NULL,SHORTCUTKEY char(2) NOT NULL default '',PRIMARY KEY  (SHORTCUTKEY))");
			// PHOTO_DESCRIPTION, STAGE_POINT and PHOTO_SHAPE are created here, but none of the
			// copy steps inserts into them, so they start empty.
			stmt.execute("CREATE TABLE PHOTO_DESCRIPTION (\tID_DESCR INT NOT NULL, ID_PHOTO NUMERIC(15,0) NOT NULL, DS_DESCRIPTION VARCHAR(4000) NOT NULL, MN_PHOTO BLOB, AC_SUFFIX VARCHAR(5) NOT NULL, MM_THUMBNAIL BLOB, TX_NOTE CLOB, ID_ORIGIN NUMERIC(2,0), PRIMARY KEY (ID_DESCR, ID_PHOTO), FOREIGN KEY (ID_DESCR) REFERENCES DESCRIPTION)");
			stmt.execute("CREATE TABLE STAGE_POINT ( ID_DESCR INT NOT NULL, ID_POINT NUMERIC(15,0) NOT NULL, ID_COMPOSITION NUMERIC(15,0), ID_CLASS NUMERIC(15,0), ID_GROUP NUMERIC(1,0), X_LOCATION NUMERIC(15,0), Y_LOCATION NUMERIC(15,0), TX_OBSERVATION VARCHAR(4000), ID_COLOR NUMERIC(11,0), ID_PHOTO NUMERIC(15,0), PRIMARY KEY (ID_DESCR, ID_POINT), FOREIGN KEY (ID_DESCR) REFERENCES DESCRIPTION ON DELETE CASCADE, FOREIGN KEY (ID_DESCR, ID_PHOTO) REFERENCES PHOTO_DESCRIPTION)");
			stmt.execute("CREATE TABLE  PHOTO_SHAPE ( ID_DESCR INT NOT NULL, ID_PHOTO NUMERIC(15,0) NOT NULL, ID_SHAPE NUMERIC(15,0) NOT NULL, DS_TAG NUMERIC(10,0) NOT NULL, DS_TEXT VARCHAR(100), NR_X NUMERIC(6,0) NOT NULL, NR_Y NUMERIC(6,0) NOT NULL, NR_X2 NUMERIC(6,0), NR_Y2 NUMERIC(6,0), ID_RGB NUMERIC(11,0) NOT NULL, NR_STROKE_WIDTH NUMERIC(6,0) NOT NULL, DS_FONT VARCHAR(100), NR_SIZE_FONT NUMERIC(2,0), PRIMARY KEY (ID_DESCR, ID_PHOTO, ID_SHAPE), FOREIGN KEY (ID_DESCR, ID_PHOTO) REFERENCES PHOTO_DESCRIPTION ON DELETE CASCADE)");

			result = true;
		} catch (SQLException e) {
			result = false;
			e.printStackTrace();
			logArea.setText(logArea.getText() + "\n" + e.getMessage());
		} finally {
			// Only the statement needs closing; null is passed for the result set, which
			// closeQuietly skips.
			closeQuietly(null, stmt);
		}

		return result;

	}

	/**
	 * Opens the source database through DerbyEmbeddedDatabase, using preset 0 with host and port
	 * cleared and counterdb appended to the source folder text. It returns true only when
	 * openConnection reports 0, logging a failure otherwise.
	 */
	private boolean connectSource(){

		try {

			// The session is assigned before connecting, so runConversion can still release it
			// even when connect or openConnection fails afterwards.
			sourceSession = new DerbyEmbeddedDatabase();

			DatabaseConfig config = new DatabaseConfig();

			config.applyPreset(0);

			config.getParams().setHost("");

			config.getParams().setPort("");

			config.getParams().setUser("root");
			config.getParams().setPassword("<password>");
			// As with the destination, the database name is the folder text followed directly by
			// counterdb.
			config.getParams().setDBName(sourceField.getText() + "counterdb");

			sourceSession.connect(config.getParams());

			if (sourceSession.openConnection() == 0){
				return true;
			} else {
				logArea.setText(logArea.getText() + "\n" + "Source connection error");
				return false;
			}

		} catch (DBDriverException e) {
			logArea.setText(logArea.getText() + "\n" + e.getMessage());
			return false;
		}
	}

	/**
	 * Closes an optional result set and any number of statements, skipping nulls and logging close
	 * errors instead of throwing, so a finally block can always call it.
	 */
	private void closeQuietly(ResultSet rset, Statement... statements) {
		if (rset != null) {
			try {
				rset.close();
			} catch (SQLException e) {
				logArea.setText(logArea.getText() + "\n" + e.getMessage());
			}
		}
		for (Statement statement : statements) {
			if (statement != null) {
				try {
					statement.close();
				} catch (SQLException e) {
					logArea.setText(logArea.getText() + "\n" + e.getMessage());
				}
			}
		}
	}

	/**
	 * Copies every source description into the destination, leaving ID_DESCR to the identity
	 * column. The new numbers are what findDestinationDescriptionId later returns for each textual
	 * DESCRIPTIONID.
	 */
	private boolean copyDescriptions(){

		PreparedStatement insertStatement = null;

		PreparedStatement stmt = null;

		ResultSet rset = null;

		try {

			stmt = sourceSession.getConnection().prepareStatement("SELECT DESCRIPTIONID, PREVIEWEDPOINTS, OBSERVATIONS FROM DESCRIPTION");
			rset = stmt.executeQuery();
			while (rset.next()){
				String descriptionId = rset.getString("DESCRIPTIONID");
				// getDouble returns 0 for SQL NULL, so a missing previewed point count is stored
				// as 0 rather than NULL.
				Double previewedPoints = rset.getDouble("PREVIEWEDPOINTS");
				String observations = rset.getString("OBSERVATIONS");
				// A new insert statement is prepared and closed for each row; finally closes
				// whichever one was open last if an exception interrupts the loop.
				insertStatement = destinationConnection.prepareStatement("INSERT INTO DESCRIPTION(DESCRIPTIONID, PREVIEWEDPOINTS, OBSERVATIONS) VALUES (?, ?, ?)");
				insertStatement.setString(1, descriptionId);
				insertStatement.setDouble(2, previewedPoints);
				insertStatement.setString(3, observations);
				insertStatement.executeUpdate();
				insertStatement.close();

			}
			rset.close();
			stmt.close();
			// Returning true means every row was inserted; an SQLException on any row stops the
			// copy, leaves earlier rows inserted, and returns false.
			return true;
		} catch (SQLException e) {
			logArea.setText(logArea.getText() + "\n" + e.getMessage());
			return false;
		} finally {
			// Closing again after the explicit closes above has no effect under JDBC, so this only
			// matters on the exception path.
			closeQuietly(rset, stmt, insertStatement);
		}

	}

	/**
	 * Copies compositional points, replacing each textual DESCRIPTIONID with the destination
	 * ID_DESCR. Rows whose description cannot be found are logged and skipped.
	 */
	private boolean copyCompositionalPoints(){

		PreparedStatement insertStatement = null;

		PreparedStatement stmt = null;

		ResultSet rset = null;

		try {
			stmt = sourceSession.getConnection().prepareStatement("SELECT DESCRIPTIONID, POINTX, POINTY, FIRSTPOINTDESCRIPTIONX, FIRSTPOINTDESCRIPTIONY, LARGESTSIDE, STEPSIZE, TOTALPOINTS FROM COMPOSITIONALPOINTS");
			rset = stmt.executeQuery();
			while (rset.next()){
				String descriptionId = rset.getString("DESCRIPTIONID");
				String pointX = rset.getString("POINTX");
				String pointY = rset.getString("POINTY");
				// As in the other copies, numeric NULLs read through getDouble become 0 in the
				// destination.
				Double firstPointDescriptionX = rset.getDouble("FIRSTPOINTDESCRIPTIONX");
				Double firstPointDescriptionY = rset.getDouble("FIRSTPOINTDESCRIPTIONY");
				String largestSide = rset.getString("LARGESTSIDE");
				Double stepSize = rset.getDouble("STEPSIZE");
				Double totalPoints = rset.getDouble("TOTALPOINTS");
				// The lookup runs on destinationConnection, so it depends on copyDescriptions
				// having already inserted the descriptions.
				Integer numericDescriptionId = this.findDestinationDescriptionId(descriptionId);
				if (numericDescriptionId != null){
					insertStatement = destinationConnection.prepareStatement("INSERT INTO COMPOSITIONALPOINTS (ID_DESCR, POINTX, POINTY, FIRSTPOINTDESCRIPTIONX, FIRSTPOINTDESCRIPTIONY, LARGESTSIDE, STEPSIZE, TOTALPOINTS) VALUES (?, ?, ?, ?, ?, ?, ?, ?)");
					insertStatement.setInt(1, numericDescriptionId);
					insertStatement.setString(2, pointX);
					insertStatement.setString(3, pointY);
					insertStatement.setDouble(4, firstPointDescriptionX);
					insertStatement.setDouble(5, firstPointDescriptionY);
					insertStatement.setString(6, largestSide);
					insertStatement.setDouble(7, stepSize);
					insertStatement.setDouble(8, totalPoints);
					insertStatement.executeUpdate();
					insertStatement.close();
				} else {
					logArea.setText(logArea.getText() + "\n" + "ID not found for description " + descriptionId);
				}
			}
			rset.close();
			stmt.close();
			return true;
		} catch (SQLException e) {
			logArea.setText(logArea.getText() + "\n" + e.getMessage());
			return false;
		} finally {
			closeQuietly(rset, stmt, insertStatement);
		}
	}

	/**
	 * Copies element rows, mapping each to the new description number. An unmatched description is
	 * logged and the row is skipped, which also keeps the tbelement foreign key to description
	 * satisfied.
	 */
	private boolean copyElements(){

		PreparedStatement insertStatement = null;

		PreparedStatement stmt = null;

		ResultSet rset = null;

		try {

			stmt = sourceSession.getConnection().prepareStatement("SELECT DESCRIPTIONID, ELEMENTID, ELEMENTNAME, POINTSAMOUNT, PERCENTAMOUNT, OBSERVATIONS, COLOR FROM TBELEMENT");
			rset = stmt.executeQuery();
			while (rset.next()){
				String descriptionId = rset.getString("DESCRIPTIONID");
				// ELEMENTID is read as a double and written back the same way into the
				// decimal(4,0) column; for example 12 is read as 12.0 and stored as 12.
				Double elementId = rset.getDouble("ELEMENTID");
				String elementName = rset.getString("ELEMENTNAME");
				Double pointsAmount = rset.getDouble("POINTSAMOUNT");
				Double percentAmount = rset.getDouble("PERCENTAMOUNT");
				String observations = rset.getString("OBSERVATIONS");
				Double color = rset.getDouble("COLOR");
				Integer numericId = this.findDestinationDescriptionId(descriptionId);
				if (numericId != null){
					insertStatement = destinationConnection.prepareStatement("INSERT INTO TBELEMENT (ID_DESCR, ELEMENTID, ELEMENTNAME, POINTSAMOUNT, PERCENTAMOUNT, OBSERVATIONS, COLOR) VALUES (?, ?, ?, ?, ?, ?, ?)");
					insertStatement.setInt(1, numericId);
					insertStatement.setDouble(2, elementId);
					insertStatement.setString(3, elementName);
					insertStatement.setDouble(4, pointsAmount);
					insertStatement.setDouble(5, percentAmount);
					insertStatement.setString(6, observations);
					insertStatement.setDouble(7, color);
					insertStatement.executeUpdate();
					insertStatement.close();
				} else {
					logArea.setText(logArea.getText() + "\n" + "ID not found for description " + descriptionId);
				}
			}
			rset.close();
			stmt.close();
			return true;
		} catch (SQLException e) {
			logArea.setText(logArea.getText() + "\n" + e.getMessage());
			return false;
		} finally {
			closeQuietly(rset, stmt, insertStatement);
		}
	}

	/**
	 * Copies group rows the same way as copyElements, with GROUPID in place of ELEMENTID;
	 * unmatched descriptions are logged and skipped.
	 */
	private boolean copyGroups(){

		PreparedStatement insertStatement = null;

		PreparedStatement stmt = null;

		ResultSet rset = null;

		try {

			stmt = sourceSession.getConnection().prepareStatement("SELECT DESCRIPTIONID, GROUPID, ELEMENTNAME, POINTSAMOUNT, PERCENTAMOUNT, OBSERVATIONS, COLOR FROM TBGROUP");
			rset = stmt.executeQuery();
			while (rset.next()){
				String descriptionId = rset.getString("DESCRIPTIONID");
				Double groupId = rset.getDouble("GROUPID");
				String elementName = rset.getString("ELEMENTNAME");
				Double pointsAmount = rset.getDouble("POINTSAMOUNT");
				Double percentAmount = rset.getDouble("PERCENTAMOUNT");
				String observations = rset.getString("OBSERVATIONS");
				Double color = rset.getDouble("COLOR");
				Integer numericId = this.findDestinationDescriptionId(descriptionId);
				if (numericId != null){
					insertStatement = destinationConnection.prepareStatement("INSERT INTO TBGROUP (ID_DESCR, GROUPID, ELEMENTNAME, POINTSAMOUNT, PERCENTAMOUNT, OBSERVATIONS, COLOR) VALUES (?, ?, ?, ?, ?, ?, ?)");
					insertStatement.setInt(1, numericId);
					insertStatement.setDouble(2, groupId);
					insertStatement.setString(3, elementName);
					insertStatement.setDouble(4, pointsAmount);
					insertStatement.setDouble(5, percentAmount);
					insertStatement.setString(6, observations);
					insertStatement.setDouble(7, color);
					insertStatement.executeUpdate();
					insertStatement.close();
				} else {
					logArea.setText(logArea.getText() + "\n" + "ID not found for description " + descriptionId);
				}
			}
			rset.close();
			stmt.close();
			return true;
		} catch (SQLException e) {
			logArea.setText(logArea.getText() + "\n" + e.getMessage());
			return false;
		} finally {
			closeQuietly(rset, stmt, insertStatement);
		}
	}

	/**
	 * Copies the element-group links. It runs after copyElements and copyGroups because each
	 * inserted row must match an existing tbelement row and tbgroup row with the same new
	 * description number.
	 */
	private boolean copyGroupElements(){

		PreparedStatement insertStatement = null;

		PreparedStatement stmt = null;

		ResultSet rset = null;

		try {

			stmt = sourceSession.getConnection().prepareStatement("SELECT ELEMENTID, DESCRIPTIONID, GROUPID FROM GROUPELEMENT");
			rset = stmt.executeQuery();
			while (rset.next()){
				Double elementId = rset.getDouble("ELEMENTID");
				String descriptionId = rset.getString("DESCRIPTIONID");
				Double groupId = rset.getDouble("GROUPID");
				Integer numericId = this.findDestinationDescriptionId(descriptionId);
				if (numericId != null){
					insertStatement = destinationConnection.prepareStatement("INSERT INTO GROUPELEMENT (ELEMENTID, ID_DESCR, GROUPID) VALUES (?, ?, ?)");
					insertStatement.setDouble(1, elementId);
					insertStatement.setInt(2, numericId);
					insertStatement.setDouble(3, groupId);
					insertStatement.executeUpdate();
					insertStatement.close();
				} else {
					logArea.setText(logArea.getText() + "\n" + "ID not found for description " + descriptionId);
				}
			}
			rset.close();
			stmt.close();
			return true;
		} catch (SQLException e) {
			logArea.setText(logArea.getText() + "\n" + e.getMessage());
			return false;
		} finally {
			closeQuietly(rset, stmt, insertStatement);
		}
	}

	/**
	 * Copies keyboard shortcuts unchanged. They have no description link, so no id lookup is
	 * needed, and a duplicate SHORTCUTKEY violates the primary key, which ends the copy with
	 * false.
	 */
	private boolean copyKeyboardShortcuts() {

		PreparedStatement insertStatement = null;

		PreparedStatement stmt = null;

		ResultSet rset = null;

		try {

			stmt = sourceSession.getConnection().prepareStatement("SELECT SHORTCUTNAME, SHORTCUTKEY FROM KEYBOARDSHORTCUTS");
			rset = stmt.executeQuery();
			while (rset.next()){
				String shortCutName = rset.getString("SHORTCUTNAME");
				String shortCutKey = rset.getString("SHORTCUTKEY");

				insertStatement = destinationConnection.prepareStatement("INSERT INTO KEYBOARDSHORTCUTS (SHORTCUTNAME, SHORTCUTKEY) VALUES (?, ?)");
				insertStatement.setString(1, shortCutName);
				insertStatement.setString(2, shortCutKey);
				insertStatement.executeUpdate();
				insertStatement.close();

			}
			rset.close();
			stmt.close();
			return true;
		} catch (SQLException e) {
			logArea.setText(logArea.getText() + "\n" + e.getMessage());
			return false;
		} finally {
			closeQuietly(rset, stmt, insertStatement);
		}

	}

	/**
	 * Returns the destination ID_DESCR for a textual description id, or null when none matches. If
	 * several descriptions share the text, only the first row the query returns is used.
	 */
	private Integer findDestinationDescriptionId(String descriptionId) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;

		// The query binds the id as a parameter, so the text is compared literally whatever
		// characters it contains.
		stmt = destinationConnection.prepareStatement("SELECT ID_DESCR FROM DESCRIPTION WHERE DESCRIPTIONID = ?");
		stmt.setString(1, descriptionId);
		rset = stmt.executeQuery();
		Integer result = null;
		if (rset.next()){
			result = rset.getInt("ID_DESCR");
		}
		// These closes are not in a finally block, so an exception from the query propagates to
		// the calling copy method, which logs it and stops that copy.
		rset.close();
		stmt.close();
		return result;
	}
	
    /**
	 * @param args the command line arguments
	 */
	public static void main(String args[]) {
		// The session and its configuration come first, as in the point counter launcher, because
		// the databases' message bundle looks them up by session.
		UUID clientSessionUUID = SessionManagement.getInstance().createNewSessionUID(null);
		SystemConfig systemConfig = SystemConfig.getInstance(clientSessionUUID);
		SessionManagement.getInstance().setSessionSystem(clientSessionUUID, systemConfig.getAppName());
		SessionManagement.getInstance().setClientCurrentSessionUUID(clientSessionUUID);
		// Startup continues on the Swing event thread by queueing ConverterLauncher, after the
		// session setup above has completed on the main thread.
		EventQueue.invokeLater( new ConverterLauncher() );
	}

	/**
	 * Components created in initComponents; only the two path fields and the log area are read or
	 * written after construction.
	 */
	private javax.swing.JButton destinationBrowseButton;
	private javax.swing.JButton sourceBrowseButton;
	private javax.swing.JButton runButton;
	private javax.swing.JLabel originalLocationLabel;
	private javax.swing.JLabel newLocationLabel;
	private javax.swing.JLabel sourceHintLabel;
	private javax.swing.JLabel destinationHintLabel;
	private javax.swing.JPanel locationPanel;
	private javax.swing.JPanel logPanel;
	private javax.swing.JScrollPane logScrollPane;
	private javax.swing.JTextField destinationField;
	private javax.swing.JTextField sourceField;
	private javax.swing.JTextArea logArea;

	/**
	 * Public static bridge to the private runConversion, so that code outside this class holding a
	 * DialConverter, such as the listeners given this dialog, can start a run.
	 */
	public static void handleRun(DialConverter converter, ActionEvent evt) {
		converter.runConversion(evt);
	}

	/**
	 * Bridge to the private browseSource, which updates the source field of the given dialog.
	 */
	public static void handleBrowseSource(DialConverter converter, ActionEvent evt) {
		converter.browseSource(evt);
	}

	/**
	 * Bridge to the private browseDestination, which updates the destination field of the given
	 * dialog.
	 */
	public static void handleBrowseDestination(DialConverter converter, ActionEvent evt) {
		converter.browseDestination(evt);
	}

}
