/*
 * Forwards each action event unchanged to MainFrame.groupAction on the frame given at
 * construction.
 */
package pointcounter.ui;

class MainWindowGroupActionListener implements java.awt.event.ActionListener {

	final MainFrame frame;

	MainWindowGroupActionListener(final MainFrame owner) {
		super();
		frame = owner;
	}

	public void actionPerformed(java.awt.event.ActionEvent e) {
		frame.groupAction(e);
	}
}
