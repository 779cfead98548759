package pointcounter.ui;

/**
 * Forwards every action event unchanged to the frame's observations handler.
 */
class MainWindowObservationsActionListener implements java.awt.event.ActionListener {

	final MainFrame frame;

	MainWindowObservationsActionListener(final MainFrame tFr) {
		super();
		frame = tFr;
	}

	public void actionPerformed(java.awt.event.ActionEvent e) {
		frame.observationsAction(e);
	}
}
