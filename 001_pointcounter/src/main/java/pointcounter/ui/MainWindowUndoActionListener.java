/*
 * Forwards each action event unchanged to MainFrame.undoAction on the frame given at construction.
 */
package pointcounter.ui;

class MainWindowUndoActionListener implements java.awt.event.ActionListener {

	final MainFrame frame;

	MainWindowUndoActionListener(final MainFrame owner) {
		super();
		frame = owner;
	}

	public void actionPerformed(java.awt.event.ActionEvent e) {
		frame.undoAction(e);
	}
}
