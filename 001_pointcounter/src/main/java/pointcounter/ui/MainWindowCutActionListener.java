/*
 * Forwards each action event unchanged to MainFrame.cutAction on the frame given at construction.
 */
package pointcounter.ui;

class MainWindowCutActionListener implements java.awt.event.ActionListener {

	final MainFrame frame;

	MainWindowCutActionListener(final MainFrame owner) {
		super();
		frame = owner;
	}

	public void actionPerformed(java.awt.event.ActionEvent e) {
		frame.cutAction(e);
	}
}
