/*
 * Forwards each action event unchanged to MainFrame.backupDescriptionsAction on the frame given at
 * construction.
 */
package pointcounter.ui;

class MainWindowBackupActionListener implements java.awt.event.ActionListener {

	final MainFrame frame;

	MainWindowBackupActionListener(final MainFrame owner) {
		super();
		frame = owner;
	}

	public void actionPerformed(java.awt.event.ActionEvent e) {
		frame.backupDescriptionsAction(e);
	}
}
