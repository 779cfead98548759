package pointcounter.ui;

/**
 * Forwards every action event unchanged to the frame's delete handler.
 */
class MainWindowMActionListener implements java.awt.event.ActionListener {

	final MainFrame frame;

	MainWindowMActionListener(final MainFrame tFr) {
		super();
		frame = tFr;
	}

	public void actionPerformed(java.awt.event.ActionEvent e) {
		frame.deleteAction(e);
	}
}
