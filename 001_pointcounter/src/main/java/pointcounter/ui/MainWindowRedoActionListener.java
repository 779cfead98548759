/*
 * Forwards each action event unchanged to MainFrame.redoAction on the frame given at construction.
 */
package pointcounter.ui;

class MainWindowRedoActionListener implements java.awt.event.ActionListener {

	final MainFrame frame;

	MainWindowRedoActionListener(final MainFrame owner) {
		super();
		frame = owner;
	}

	public void actionPerformed(java.awt.event.ActionEvent e) {
		frame.redoAction(e);
	}
}
