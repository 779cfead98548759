/*
 * Hosts an UpdaterPanel in a non-resizable dialog whose title comes from the localized message
 * bundle. The constructor picks the bundle from the UpdateInfo locale, or the default bundle when
 * info is null, then builds and packs the layout, and only after that centers the window. That
 * order matters because centering reads the packed preferred size. Closing only disposes the
 * dialog and leaves the rest of the application running.
 */
package com.ixtedor.common.updater.gui;

import com.ixtedor.common.gui.StandardGUI;
import com.ixtedor.common.i18n.I18NProviderCommon;
import com.ixtedor.common.updater.UpdateInfo;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.ResourceBundle;

import javax.swing.JDialog;

import org.jdesktop.layout.GroupLayout;

public class UpdaterDialog extends JDialog implements StandardGUI {

	private Toolkit toolkit;
	/**
	 * ResourceBundle for messages.
	 */
	public ResourceBundle rsbMsgs;
	// Variables declaration - do not modify//GEN-BEGIN:variables
	private UpdateInfo info;
	private UpdaterPanel updaterPanel;

	// End of variables declaration//GEN-END:variables
	/** Creates new form UpdaterDialog */
	public UpdaterDialog(java.awt.Frame parent, UpdateInfo info, boolean modal) {
		super(parent, modal);
		toolkit = Toolkit.getDefaultToolkit();
		this.info = info;
		if (info == null) {
			rsbMsgs = I18NProviderCommon.getInstance().getBundle();
		} else {
			rsbMsgs = I18NProviderCommon.getInstance().getBundle(info.getLocale());
		}
		initComponents();
		centerWindow();
	}

	/**
	 * Places the top-left corner so that the preferred-size rectangle sits in the middle of the
	 * screen. On a 1280x800 screen with a 520x300 preferred size, the location is (640-260,
	 * 400-150) = (380, 250). The final pack resizes the window but does not move it.
	 */
	protected void centerWindow() {
		Dimension scrnSize = toolkit.getScreenSize();
		Dimension labelSize = getPreferredSize();
		int labelWidth = labelSize.width;
		int labelHeight = labelSize.height;
		setLocation(scrnSize.width / 2 - (labelWidth / 2), scrnSize.height / 2 - (labelHeight / 2));
		this.pack();
	}

	private void initComponents() {
		updaterPanel = new UpdaterPanel(this, info);
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle(rsbMsgs.getString("System_updater"));
		setResizable(false);
		// The panel is fixed at its preferred size in both directions, so the packed dialog takes
		// exactly the panel's size.
		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(updaterPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(updaterPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
		);
		pack();
	}

	/**
	 *  Not supported
	 */
	@Override
	public void setSelected(boolean aFlag) throws java.beans.PropertyVetoException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	/**
	 *  Not supported
	 */
	@Override
	public boolean close() {
		throw new UnsupportedOperationException("Not supported yet.");
	}
}
