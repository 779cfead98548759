package pointcounter.ui;

/**
 * Forwards every action event unchanged to the frame's undo handler.
 */
class MainWindowUndoActionListener implements java.awt.event.ActionListener {

	final MainFrame frame;

	MainWindowUndoActionListener(final MainFrame tFr) {
		super();
		frame = tFr;
	}

	public void actionPerformed(java.awt.event.ActionEvent e) {
		frame.undoAction(e);
	}
}
