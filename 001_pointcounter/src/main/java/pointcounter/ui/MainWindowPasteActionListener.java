/*
 * Forwards each action event unchanged to MainFrame.pasteAction on the frame given at
 * construction.
 */
package pointcounter.ui;

class MainWindowPasteActionListener implements java.awt.event.ActionListener {

	final MainFrame frame;

	MainWindowPasteActionListener(final MainFrame owner) {
		super();
		frame = owner;
	}

	public void actionPerformed(java.awt.event.ActionEvent e) {
		frame.pasteAction(e);
	}
}
