package pointcounter.ui;

import java.io.PrintStream;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import pointcounter.launcher.CounterLauncher;

/**
 * Runs in a child JVM for LauncherStartTest and answers PointCounter's windows there as a user
 * would, printing what they showed to the console the JVM started with (the launcher sends
 * System.out to its log). "start" runs CounterLauncher and presses OK in the login dialog and then
 * in the message that follows, which ends the process. "configure USER" sets the database user in
 * the reconfiguration dialog (DatabaseConnector.startup, as the Database menu does) and presses OK,
 * which saves the settings.
 */
public final class LauncherDriver {

    /** Text fields of the login dialog in order: login, password, host, port, user, ... */
    private static final int USER_FIELD = 4;

    private LauncherDriver() {
    }

    public static void main(final String[] args) throws Exception {
        final PrintStream out = System.out;
        Thread user = new Thread(new Runnable() {
            public void run() {
                try {
                    final DatabaseLoginDialog dialog = Dialogs.waitFor(DatabaseLoginDialog.class, 30000);
                    final JTextField userField = Menus.find(dialog, JTextField.class, USER_FIELD);
                    if (args[0].equals("configure")) {
                        BehindTrialCheck.onEdt(new Runnable() {
                            public void run() {
                                userField.setText(args[1]);
                            }
                        });
                        Dialogs.press(dialog, "OK");
                        return;
                    }
                    out.println("user=" + userField.getText());
                    Dialogs.press(dialog, "OK");
                    JOptionPane message = Dialogs.waitForPart(JOptionPane.class, 30000);
                    out.println("tables=" + tables());
                    out.println("message=" + message.getMessage());
                    out.flush();
                    // The program ends itself once the message is answered.
                    Dialogs.answer("ok", 10000);
                } catch (Throwable e) {
                    e.printStackTrace(out);
                }
            }
        });
        user.setDaemon(true);
        user.start();
        if (args[0].equals("configure")) {
            BehindTrialCheck.startSession();
            out.println("saved=" + DatabaseConnector.startup(new JFrame()));
            System.exit(0);
        }
        CounterLauncher.main(new String[0]);
    }

    /** The tables of the database the login connected to, sorted. */
    private static String tables() throws Exception {
        List<String> names = new ArrayList<String>();
        ResultSet rs = DatabaseConnector.getCurrentAccess().getConnection().getMetaData()
                .getTables(null, null, null, new String[] {"TABLE"});
        while (rs.next()) {
            names.add(rs.getString("TABLE_NAME"));
        }
        Collections.sort(names);
        return String.join(",", names);
    }
}
