package pointcounter.ui;

/**
 * Forwards every action event unchanged to the frame's percentageModeAction handler.
 */
class MainWindowPercentageModeActionListener implements java.awt.event.ActionListener {

	final MainFrame frame;

	MainWindowPercentageModeActionListener(final MainFrame owner) {
		super();
		frame = owner;
	}

	public void actionPerformed(java.awt.event.ActionEvent e) {
		frame.percentageModeAction(e);
	}
}
