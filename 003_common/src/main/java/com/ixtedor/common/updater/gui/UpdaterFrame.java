/*
 * Shows the UpdaterPanel in a stand-alone top-level window whose preferred size is fixed at
 * 590x400 before layout. The bundle is chosen from the UpdateInfo locale, or the default bundle
 * when info is null. The layout is then built and packed and the window centered, and only after
 * that is the classpath icon applied. Closing the window, by the title bar or through close, ends
 * the whole JVM with status 0.
 */
package com.ixtedor.common.updater.gui;

import com.ixtedor.common.gui.StandardGUI;
import com.ixtedor.common.i18n.I18NProviderCommon;
import com.ixtedor.common.updater.UpdateInfo;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

import org.jdesktop.layout.GroupLayout;

public class UpdaterFrame extends JFrame implements StandardGUI {

	private Toolkit toolkit;
	/**
	 * ResourceBundle for messages.
	 */
	public ResourceBundle rsbMsgs;
	// Variables declaration - do not modify//GEN-BEGIN:variables
	private ImageIcon image;
	private UpdateInfo info;
	private UpdaterPanel updaterPanel;

	// End of variables declaration//GEN-END:variables
	/** Creates new form UpdaterFrame */
	public UpdaterFrame(UpdateInfo info) {
		super();
		toolkit = Toolkit.getDefaultToolkit();
		this.info = info;
		if (info == null) {
			rsbMsgs = I18NProviderCommon.getInstance().getBundle();
		} else {
			rsbMsgs = I18NProviderCommon.getInstance().getBundle(info.getLocale());
		}
		// Set before centerWindow so that centering works from 590x400: on a 1920x1080 screen the
		// window lands at (960-295, 540-200) = (665, 340).
		setPreferredSize(new Dimension(590, 400));
		initComponents();
		centerWindow();
		image = new ImageIcon(getClass().getResource("/media/imgs/petroledge16.gif"));
		setIconImage(image.getImage());
	}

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

		setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
		setTitle("null");
		setIconImage(getIconImage());
		setResizable(false);
		// JFrame hands window events to listeners before it applies the default close operation,
		// so close runs and the JVM exits from this listener first.
		addWindowListener(new java.awt.event.WindowAdapter() {

			@Override
			public void windowClosing(java.awt.event.WindowEvent evt) {
				formWindowClosing(evt);
			}
		});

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

	private void formWindowClosing(java.awt.event.WindowEvent evt) {
		close();
	}

	@Override
	public boolean close() {
		// System.exit does not return, so the true result never reaches a caller.
		System.exit(0);
		return true;
	}

	/**
	 *  Not supported
	 */
	@Override
	public void setSelected(boolean aFlag) throws java.beans.PropertyVetoException {
		throw new UnsupportedOperationException("Not supported yet.");
	}
}
