/*
 * Forwards each action event unchanged to MainFrame.observationsAction on the frame given at
 * construction.
 */
package pointcounter.ui;

class MainWindowObservationsActionListener implements java.awt.event.ActionListener {

	final MainFrame frame;

	MainWindowObservationsActionListener(final MainFrame owner) {
		super();
		frame = owner;
	}

	public void actionPerformed(java.awt.event.ActionEvent e) {
		frame.observationsAction(e);
	}
}
