package pointcounter.ui;

/**
 * Forwards every action event unchanged to the frame's ungroupAction handler.
 */
class MainWindowOActionListener implements java.awt.event.ActionListener {

	final MainFrame frame;

	MainWindowOActionListener(final MainFrame tFr) {
		super();
		frame = tFr;
	}

	public void actionPerformed(java.awt.event.ActionEvent e) {
		frame.ungroupAction(e);
	}
}
