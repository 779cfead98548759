package pointcounter.ui;

/**
 * Forwards every action event unchanged to the frame's copy handler.
 */
class MainWindowJActionListener implements java.awt.event.ActionListener {

	final MainFrame frame;

	MainWindowJActionListener(final MainFrame tFr) {
		super();
		frame = tFr;
	}

	public void actionPerformed(java.awt.event.ActionEvent e) {
		frame.copyAction(e);
	}
}
