/*
 * Menu listener that ignores cancel and deselect events and calls MainFrame.refreshInsertMenu with
 * the event each time the menu is selected.
 */
package pointcounter.ui;

class MainWindowMenuListener implements javax.swing.event.MenuListener {

	final MainFrame frame;

	MainWindowMenuListener(final MainFrame owner) {
		super();
		frame = owner;
	}

	public void menuCanceled(javax.swing.event.MenuEvent e) {

	}

	public void menuDeselected(javax.swing.event.MenuEvent e) {

	}

	public void menuSelected(javax.swing.event.MenuEvent e) {
		frame.refreshInsertMenu(e);
	}
}
