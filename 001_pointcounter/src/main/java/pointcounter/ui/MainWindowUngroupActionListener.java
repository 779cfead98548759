package pointcounter.ui;

/**
 * Forwards every action event unchanged to the frame's ungroupAction handler.
 */
class MainWindowUngroupActionListener implements java.awt.event.ActionListener {

	final MainFrame frame;

	MainWindowUngroupActionListener(final MainFrame owner) {
		super();
		frame = owner;
	}

	public void actionPerformed(java.awt.event.ActionEvent e) {
		frame.ungroupAction(e);
	}
}
