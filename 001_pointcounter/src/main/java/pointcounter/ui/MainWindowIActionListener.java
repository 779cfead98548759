package pointcounter.ui;

/**
 * Forwards every action event unchanged to the frame's redo handler.
 */
class MainWindowIActionListener implements java.awt.event.ActionListener {

	final MainFrame frame;

	MainWindowIActionListener(final MainFrame tFr) {
		super();
		frame = tFr;
	}

	public void actionPerformed(java.awt.event.ActionEvent e) {
		frame.redoAction(e);
	}
}
