/*
 * Forwards the window-closing event to the static DatabaseTest.onWindowClosing handler, passing
 * the test instance it was built with.
 */
package pointcounter.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import tool.db.DatabaseTest;

public class DatabaseTestWindowAdapter extends WindowAdapter{

	final DatabaseTest test;
	
	public DatabaseTestWindowAdapter(DatabaseTest test) {
		this.test = test;
	}
	
	@Override
	public void windowClosing(WindowEvent e) {
		DatabaseTest.onWindowClosing(test, e);
	}
}
