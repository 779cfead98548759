package pointcounter.ui;

/**
 * Forwards every action event unchanged to the frame's backup descriptions handler.
 */
class MainWindowAActionListener implements java.awt.event.ActionListener {

	final MainFrame frame;

	MainWindowAActionListener(final MainFrame tFr) {
		super();
		frame = tFr;
	}

	public void actionPerformed(java.awt.event.ActionEvent e) {
		frame.backupDescriptionsAction(e);
	}
}
