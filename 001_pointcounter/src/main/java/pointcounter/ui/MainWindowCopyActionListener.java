/*
 * Forwards each action event unchanged to MainFrame.copyAction on the frame given at construction.
 */
package pointcounter.ui;

class MainWindowCopyActionListener implements java.awt.event.ActionListener {

	final MainFrame frame;

	MainWindowCopyActionListener(final MainFrame owner) {
		super();
		frame = owner;
	}

	public void actionPerformed(java.awt.event.ActionEvent e) {
		frame.copyAction(e);
	}
}
