/*
 * Forwards each action event unchanged to MainFrame.deleteAction on the frame given at
 * construction.
 */
package pointcounter.ui;

class MainWindowDeleteActionListener implements java.awt.event.ActionListener {

	final MainFrame frame;

	MainWindowDeleteActionListener(final MainFrame owner) {
		super();
		frame = owner;
	}

	public void actionPerformed(java.awt.event.ActionEvent e) {
		frame.deleteAction(e);
	}
}
