package pointcounter.ui;

/**
 * Forwards every action event unchanged to the frame's cut handler.
 */
class MainWindowKActionListener implements java.awt.event.ActionListener {

	final MainFrame frame;

	MainWindowKActionListener(final MainFrame tFr) {
		super();
		frame = tFr;
	}

	public void actionPerformed(java.awt.event.ActionEvent e) {
		frame.cutAction(e);
	}
}
