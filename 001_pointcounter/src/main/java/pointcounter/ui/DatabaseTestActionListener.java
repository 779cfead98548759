/*
 * Forwards button actions to the static DatabaseTest.onAction handler together with the test
 * instance given at construction.
 */
package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import tool.db.DatabaseTest;

public class DatabaseTestActionListener implements ActionListener{

	final DatabaseTest test;
	
	public DatabaseTestActionListener(DatabaseTest test) {
		this.test = test;
	}
	
	public void actionPerformed(ActionEvent e) {
		DatabaseTest.onAction(test, e);
	}
}
