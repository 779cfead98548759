package pointcounter.ui;

/**
 * Forwards every action event unchanged to the frame's percentageModeAction handler.
 */
class MainWindowPActionListener implements java.awt.event.ActionListener {

	final MainFrame frame;

	MainWindowPActionListener(final MainFrame tFr) {
		super();
		frame = tFr;
	}

	public void actionPerformed(java.awt.event.ActionEvent e) {
		frame.percentageModeAction(e);
	}
}
