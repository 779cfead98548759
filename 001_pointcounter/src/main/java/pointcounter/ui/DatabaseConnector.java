/*
 * Chooses, opens and publishes the application's single database access, and drives the login
 * dialogs that collect its settings. connect builds a DatabaseAccess for the configured DBMS code
 * and closes the one it replaces. It then opens the new access and registers its connection with
 * DataSourceManager before turning the status code into an exception. startup and checkAndConnect
 * first copy java-builtin.* bundle strings into UIManager, load the stored DatabaseConfig, show a
 * login dialog and save the config after a login. When loading or the dialog fails, both fall back
 * to preset 0. The static currentAccess is the state these paths share.
 */
package pointcounter.ui;

import com.ixtedor.common.db.DataSourceManager;
import com.ixtedor.common.db.ProvisoryDataSource;
import com.ixtedor.common.db.RunningDBType;
import com.ixtedor.common.db.exceptions.DBDriverException;
import com.ixtedor.common.db.exceptions.DBHostException;
import com.ixtedor.common.db.exceptions.DBPortException;
import com.ixtedor.common.db.exceptions.DBUnknowException;
import com.ixtedor.common.db.exceptions.DBWrongDBNameException;
import com.ixtedor.common.db.exceptions.DBWrongUserPassException;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.UIManager;

public class DatabaseConnector {
    private MessageBundleLoader factory = new MessageBundleLoader();
    private ResourceBundle bundle = factory.getBundle();
    private String lastError = "";

    /**
     * Shared by the whole application and replaced on every connect call; a failed call puts
     * the access it replaced back.
     */
    public static DatabaseAccess currentAccess = null;

    /**
     * Null until connect has run for the first time.
     */
    public static DatabaseAccess getCurrentAccess() {
        return currentAccess;
    }

    /**
     * Returns normally only when the chosen access reports status 0. Every other code becomes one
     * of the declared exceptions, and the data sources have already been registered by the time it
     * is thrown.
     */
    public static void connect(DatabaseConfig config) throws DBWrongUserPassException,
            DBHostException, DBPortException, DBWrongDBNameException, DBUnknowException, DBDriverException {
        int errorCode = 0;
        int tableCount = -1;

        ResourceBundle bundle = new MessageBundleLoader().getBundle();
        DatabaseAccess previous = currentAccess;
        // Codes 0, 1, 2 and 5 select an implementation. Any other code leaves currentAccess as it
        // was, so the access already in use is connected again with the new parameters.
        switch (config.getParams().getDBMS()) {
            case 0:
                currentAccess = new DerbyEmbeddedDatabase();
                break;

            case 1:
                currentAccess = new OracleDataAccess();
                break;

            case 2:
                currentAccess = new DerbyNetworkDatabase();
                break;

            case 5:
                currentAccess = new DatabaseConnection();
                break;


        }

        // The replaced access is closed before connecting: its finalize shuts its database down,
        // and left to the garbage collector it would do so under the new connection.
        if (previous != null && previous != currentAccess) {
            previous.finalize();
        }

        // For OracleDataAccess this only stores the parameters. openConnection then opens the
        // connection and returns the status code checked below.
        currentAccess.connect(config.getParams());
        errorCode = currentAccess.openConnection();
        // A failed connect puts the replaced access back and opens it again, so the database in
        // use stays current and registered.
        if (errorCode != 0 && previous != null && previous != currentAccess) {
            currentAccess = previous;
            // errorCode still holds the failed attempt's code, so the switch below throws even
            // though the previous access was reopened; the result of this reopen is ignored.
            currentAccess.openConnection();
        }
        // Registration runs on success and failure alike and wraps whichever connection
        // currentAccess now holds; the second call points the other data source at that same one.
        DataSourceManager.registerPetroDataDS(new ProvisoryDataSource(currentAccess.getConnection()));
        DataSourceManager.registerPetroKnowDS(DataSourceManager.getPetroDataDS());

        // Example: OracleDataAccess returns 1 for Oracle error 1017, so a bad login throws
        // DBWrongUserPassException with the localized message. Codes 2 and 5 both give
        // DBHostException, and 6, 8 and any unmapped code give DBUnknowException.
        switch (errorCode) {
            // Sem falha
            case 0:
                break;

            // Sem usuario/senha
            case 1:
                throw new DBWrongUserPassException(bundle.getString("IntMsgConnection_ServerConn_DataWrongUserPass"));

            // Erro Host
            case 2:
                throw new DBHostException(bundle.getString("IntMsgConnection_ServerConn_DataHostError"));

            // Erro porta
            case 3:
                throw new DBPortException(bundle.getString("IntMsgConnection_ServerConn_DataPortError"));

            // Problema ao conectar ao banco de dados
            case 4:
                throw new DBWrongDBNameException(bundle.getString("IntMsgConnection_ServerConn_DataWrongDBName"));

            // Problema com porta ou host
            case 5:
                throw new DBHostException(bundle.getString("IntMsgConnection_ServerConn_DataWrongPortHost"));

            // Erro desconhecido
            case 6:
                throw new DBUnknowException(bundle.getString("IntMsgConnection_ServerConn_DataUnknownError"));

            // Erro de driver
            case 7:
                throw new DBDriverException(bundle.getString("IntMsgConnection_ServerConn_DataDriverError"));

            case 8:
                throw new DBUnknowException(bundle.getString("IntMsgConnection_ServerConn_DataInUse"));

            default:
                throw new DBUnknowException(bundle.getString("IntMsgConnection_ServerConn_DataUnknownError"));
        }
    }

    /**
     * Behaves exactly as connect: it delegates without catching anything, so every exception still
     * reaches the caller.
     */
    public static void connectQuietly(DatabaseConfig config) throws DBWrongUserPassException,
            DBHostException, DBPortException, DBWrongDBNameException, DBUnknowException, DBDriverException {
        connect(config);
    }

    /**
     * Copies each bundle entry whose key starts with java-builtin. into UIManager under the key
     * minus that prefix, so java-builtin.OptionPane.yesButtonText becomes OptionPane.yesButtonText
     * (substring from index 13). Other keys are skipped.
     */
    public static void localizeUi() {
        ResourceBundle bundle = new MessageBundleLoader().getBundle();
        String prefix = "java-builtin.";
        int prefixLen = prefix.length();
        Enumeration keys = bundle.getKeys();

        while (keys.hasMoreElements()) {
            String key = keys.nextElement().toString();

            if (key.startsWith(prefix)) {
                UIManager.put(key.substring(prefixLen), bundle.getString(key));
            }
        }
    }

    /**
     * Returns true only after the dialog reports a login, and a failed save still counts as
     * success. An exception from loading the config or showing the first dialog leads to a second
     * try with preset 0 and no parent frame, and an exception there is not caught.
     */
    public static boolean startup(JFrame frame) {
        localizeUi();
        DatabaseConfig config = new DatabaseConfig();
        DatabaseLoginDialog dialog;

        try {
            config.load();
            dialog = new DatabaseLoginDialog(config, frame);
            dialog.showReconnect();

            if (!dialog.isLoggedIn()) {
                return false;
            } else {
                try {
                    config.save();
                } catch (Exception e) {
                    // Config not saved -- no show-stopper problem
                }
            }
        } catch (Exception e) {
            config.selectPreset(0);
            dialog = new DatabaseLoginDialog(config, null);
            dialog.showReconnect();

            if (!dialog.isLoggedIn()) {
                return false;
            } else {
                try {
                    config.save();
                } catch (Exception error) {
                    // Database config not saved -- no show-stopper problem
                }
            }
        }

        return true;
    }

    /**
     * Works like startup, but uses the static showLoginDialog and, after a login, records the DBMS
     * code in RunningDBType, passing it for both arguments. In the first path a createInstance
     * exception lies outside the inner try, so it reaches the outer catch and the dialog is shown
     * again with preset 0; in the fallback path it only skips save.
     */
    public static boolean checkAndConnect() {
        localizeUi();
        DatabaseConfig config = new DatabaseConfig();

        try {
            config.load();
            if (DatabaseLoginDialog.showLoginDialog(config)) {
                RunningDBType.createInstance(config.getParams().getDBMS(), config.getParams().getDBMS());
                try {
                    config.save();
                } catch (Exception e) {
                    // Config not saved -- no show-stopper problem
                }
            } else {
                return false;
            }

        } catch (Exception e) {
            config.selectPreset(0);
            if (DatabaseLoginDialog.showLoginDialog(config)) {
                try {
                    RunningDBType.createInstance(config.getParams().getDBMS(), config.getParams().getDBMS());
                    config.save();
                } catch (Exception error) {
                    // Config not saved -- no show-stopper problem
                }
            } else {
                return false;
            }
        }

        return true;
    }

    /**
     * Labels copied, in this order, into DBMS_CHOICES.
     */
    private static final String[] DBMS_LABELS = {
            "JavaDB Embedded 10.x+", "JavaDB Server 10.x+", "Oracle 9i/10g/11g+"};

    /**
     * A Vector copy of DBMS_LABELS; it is public, static and mutable, so a change made through it
     * is seen by every user of the class.
     */
    public static final Vector DBMS_CHOICES = new Vector(Arrays.asList(DBMS_LABELS));
}
