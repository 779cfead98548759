package pointcounter.ui;

/**
 * Forwards every action event unchanged to the frame's group handler.
 */
class MainWindowNActionListener implements java.awt.event.ActionListener {

	final MainFrame frame;

	MainWindowNActionListener(final MainFrame tFr) {
		super();
		frame = tFr;
	}

	public void actionPerformed(java.awt.event.ActionEvent e) {
		frame.groupAction(e);
	}
}
