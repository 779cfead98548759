/*
 * Lets the user choose where an update comes from (the controller's default online source, a typed
 * server address, or a local zip file) and starts it through a ControllerUpdater built from the
 * same UpdateInfo. Radio-button handlers keep the text fields and the Update button consistent
 * with the chosen mode, and update calls the matching controller method with a fresh
 * ProgressListener. That inner listener shares the panel's bundle, status bar, controller and
 * info. It blocks the controls while work runs and reports progress and errors. When updates are
 * pending, it offers a restart through a separate updater process.
 */
package com.ixtedor.common.updater.gui;

import com.ixtedor.common.download.DownloadProcessState;
import com.ixtedor.common.i18n.I18NProviderCommon;
import com.ixtedor.common.swing.JStatusBar;
import com.ixtedor.common.swing.filechooser.GenericFileFilter;
import com.ixtedor.common.swing.filechooser.InteligentFileChooser;
import com.ixtedor.common.updater.ControllerUpdater;
import com.ixtedor.common.updater.DownloadableUpdateListenerAdapter;
import com.ixtedor.common.updater.InvalidUpdateFileException;
import com.ixtedor.common.updater.UpdateInfo;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class UpdaterPanel extends JPanel {

	/**
	 * Chosen in the constructor from the UpdateInfo locale; the inner listener copies this
	 * reference.
	 */
	private ResourceBundle rsbMsgs;
	/**
	 * Created and configured on the first chooser click, then reused for every later click.
	 */
	private InteligentFileChooser fc = null;
	//Controller
	private ControllerUpdater control;
	//Class variables
	private UpdateInfo info;
	protected JStatusBar statusBar;
	/**
	 * Null with the no-argument constructor; cursor changes then do nothing and message dialogs
	 * get no owner.
	 */
	private Window windowParent;
	private JButton btnFileChooser;
	private ButtonGroup btnGroup;
	private JButton btnUpdate;
	private JPanel pnlOptions;
	public JPanel pnlStatusBar;
	private JRadioButton rdbtnAlternativeServer;
	private JRadioButton rdbtnFile;
	private JRadioButton rdbtnOnline;
	private JTextField txtfldAlternativeServer;
	private JTextField txtfldFile;

	public UpdaterPanel() {
		this(null, null);
	}

	public UpdaterPanel(Window windowParent) {
		this(windowParent, null);
	}

	/** Creates new form UpdaterPanel */
	public UpdaterPanel(java.awt.Window windowParent, UpdateInfo updateInfo) {
		this.windowParent = windowParent;
		this.info = updateInfo;
		if (info == null) {
			rsbMsgs = I18NProviderCommon.getInstance().getBundle();
		} else {
			rsbMsgs = I18NProviderCommon.getInstance().getBundle(info.getLocale());
		}

		// initComponents must run first because initCustom adds the status bar into pnlStatusBar,
		// which initComponents creates. The controller is made last and receives info even when it
		// is null.
		initComponents();
		initCustom();
		control = new ControllerUpdater(info);
	}

	private void initCustom() {
		//StatusBar
		statusBar = new JStatusBar();
		// pnlStatusBar has a BorderLayout set in initComponents, so the bar is pinned to its
		// bottom edge.
		pnlStatusBar.add(statusBar, BorderLayout.SOUTH);
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {//GEN-BEGIN:initComponents
		btnGroup = new javax.swing.ButtonGroup();
		pnlOptions = new javax.swing.JPanel();
		rdbtnOnline = new javax.swing.JRadioButton();
		rdbtnAlternativeServer = new javax.swing.JRadioButton();
		rdbtnFile = new javax.swing.JRadioButton();
		txtfldAlternativeServer = new javax.swing.JTextField();
		txtfldFile = new javax.swing.JTextField();
		btnFileChooser = new javax.swing.JButton();
		pnlStatusBar = new javax.swing.JPanel();
		btnUpdate = new javax.swing.JButton();

		pnlOptions.setBorder(javax.swing.BorderFactory.createTitledBorder(rsbMsgs.getString("Update_mode")));
		pnlOptions.setLayout(new java.awt.GridBagLayout());

		btnGroup.add(rdbtnOnline);
		// Online is the mode at start, which matches Update being enabled by default.
		rdbtnOnline.setSelected(true);
		rdbtnOnline.setText(rsbMsgs.getString("Online"));
		rdbtnOnline.addActionListener(new java.awt.event.ActionListener() {

			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				rdbtnOnlineActionPerformed(evt);
			}
		});

		// Grid of pnlOptions: column 0 holds the three radio buttons, column 1 holds the chooser
		// button in row 2, and column 2 holds the two text fields. The first two rows span columns
		// 0 and 1, so their radio buttons also cover the chooser column.
		GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
		pnlOptions.add(rdbtnOnline, gridBagConstraints);

		btnGroup.add(rdbtnAlternativeServer);
		rdbtnAlternativeServer.setText(rsbMsgs.getString("Alternative_server"));
		rdbtnAlternativeServer.addActionListener(new java.awt.event.ActionListener() {

			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				rdbtnAlternativeServerActionPerformed(evt);
			}
		});

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
		pnlOptions.add(rdbtnAlternativeServer, gridBagConstraints);

		btnGroup.add(rdbtnFile);
		rdbtnFile.setText(rsbMsgs.getString("File"));
		rdbtnFile.addActionListener(new java.awt.event.ActionListener() {

			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				rdbtnFileActionPerformed(evt);
			}
		});

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
		pnlOptions.add(rdbtnFile, gridBagConstraints);

		txtfldAlternativeServer.setEditable(false);
		// The server field starts disabled, read-only and prefilled with the scheme, so choosing
		// the alternative server mode finds non-empty text and enables Update at once.
		txtfldAlternativeServer.setText("http://");
		txtfldAlternativeServer.setBorder(javax.swing.BorderFactory.createLineBorder(java.awt.SystemColor.activeCaption));
		txtfldAlternativeServer.setEnabled(false);
		txtfldAlternativeServer.setMinimumSize(new java.awt.Dimension(2, 20));
		txtfldAlternativeServer.setPreferredSize(new java.awt.Dimension(34, 20));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		// Only the two text fields carry weightx, so they take all extra horizontal space in the
		// options panel.
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
		pnlOptions.add(txtfldAlternativeServer, gridBagConstraints);

		// The file field is never made editable; its text comes only from the chooser.
		txtfldFile.setEditable(false);
		txtfldFile.setBorder(javax.swing.BorderFactory.createLineBorder(java.awt.SystemColor.activeCaption));
		txtfldFile.setMinimumSize(new java.awt.Dimension(2, 20));
		txtfldFile.setPreferredSize(new java.awt.Dimension(2, 20));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
		pnlOptions.add(txtfldFile, gridBagConstraints);

		btnFileChooser.setIcon(new javax.swing.ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/Open24.gif")));
		btnFileChooser.setMaximumSize(new java.awt.Dimension(45, 26));
		btnFileChooser.setMinimumSize(new java.awt.Dimension(45, 26));
		btnFileChooser.setPreferredSize(new java.awt.Dimension(45, 26));
		btnFileChooser.addActionListener(new java.awt.event.ActionListener() {

			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnFileChooserActionPerformed(evt);
			}
		});

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
		pnlOptions.add(btnFileChooser, gridBagConstraints);

		pnlStatusBar.setMinimumSize(new java.awt.Dimension(128, 25));
		pnlStatusBar.setPreferredSize(new java.awt.Dimension(128, 25));
		pnlStatusBar.setLayout(new java.awt.BorderLayout());

		btnUpdate.setText(rsbMsgs.getString("Update"));
		btnUpdate.setMaximumSize(new java.awt.Dimension(85, 26));
		btnUpdate.setMinimumSize(new java.awt.Dimension(85, 26));
		btnUpdate.setPreferredSize(new java.awt.Dimension(85, 26));
		btnUpdate.addActionListener(new java.awt.event.ActionListener() {

			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnUpdateActionPerformed(evt);
			}
		});

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// The options panel and the status bar stretch from 524 pixels, while a growing gap before
		// Update holds that button at the right edge.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(pnlStatusBar, GroupLayout.DEFAULT_SIZE, 524, Short.MAX_VALUE)
			.add(GroupLayout.TRAILING, layout.createSequentialGroup()
				.addContainerGap(429, Short.MAX_VALUE)
				.add(btnUpdate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addContainerGap())
			.add(pnlOptions, GroupLayout.DEFAULT_SIZE, 524, Short.MAX_VALUE)
		);
		// A stretchable gap, preferred 10, absorbs extra height between the options and Update,
		// and an unrelated-size gap separates Update from the status bar.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(GroupLayout.TRAILING, layout.createSequentialGroup()
				.add(pnlOptions, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.RELATED, 10, Short.MAX_VALUE)
				.add(btnUpdate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.UNRELATED)
				.add(pnlStatusBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
		);
	}//GEN-END:initComponents

	private void btnUpdateActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnUpdateActionPerformed
		update();
	}//GEN-LAST:event_btnUpdateActionPerformed

	private void btnFileChooserActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnFileChooserActionPerformed
		// Configured once: only the zip filter is offered, with no all-files choice, and one file
		// at a time.
		if (fc == null) {
			fc = new InteligentFileChooser();
			fc.addChoosableFileFilter(new GenericFileFilter("zip", ""));
			fc.setAcceptAllFileFilterUsed(false);
			fc.setMultiSelectionEnabled(false);
			fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
			fc.setSelectedFiles(null);
		}
		int returnVal = fc.showDialog(this, rsbMsgs.getString("Open_File"));
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			txtfldFile.setText(fc.getSelectedFile().getAbsolutePath());
			// Selecting the radio programmatically does not fire its action listener, so the
			// effects of rdbtnFileActionPerformed are repeated here. Update is enabled because the
			// path is now non-empty.
			txtfldFile.setEnabled(true);
			txtfldAlternativeServer.setEnabled(false);
			txtfldAlternativeServer.setEditable(false);

			rdbtnFile.setSelected(true);
			btnUpdate.setEnabled(true);
		}
		// Runs whether the dialog was approved or cancelled, so each opening starts with nothing
		// preselected.
		fc.setSelectedFile(null); //Clear the possible selections
	}//GEN-LAST:event_btnFileChooserActionPerformed

	/**
	 * Update is enabled only when a path is already present; with an empty field the user must
	 * first use the chooser, which enables it.
	 */
	private void rdbtnFileActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbtnFileActionPerformed
		//Activate/deactivate controllers
		txtfldFile.setEnabled(true);
		txtfldAlternativeServer.setEnabled(false);
		txtfldAlternativeServer.setEditable(false);

		//Enable/disable options
		if (txtfldFile.getText().equals("")) {
			btnUpdate.setEnabled(false);
		} else {
			btnUpdate.setEnabled(true);
		}
	}//GEN-LAST:event_rdbtnFileActionPerformed

	/**
	 * Online mode needs no typed input, so both text fields are switched off and Update is enabled
	 * unconditionally.
	 */
	private void rdbtnOnlineActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbtnOnlineActionPerformed
		//Activate/desactivate controllers
		txtfldFile.setEnabled(false);
		txtfldAlternativeServer.setEnabled(false);
		txtfldAlternativeServer.setEditable(false);

		//Enable/disable options
		btnUpdate.setEnabled(true);
	}//GEN-LAST:event_rdbtnOnlineActionPerformed

	/**
	 * The empty check runs only when this radio is chosen; typing into the field afterwards does
	 * not change Update's state.
	 */
	private void rdbtnAlternativeServerActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbtnAlternativeServerActionPerformed
		//Activate/desactivate controllers
		txtfldFile.setEnabled(false);
		txtfldAlternativeServer.setEnabled(true);
		txtfldAlternativeServer.setEditable(true);

		//Enable/disable options
		if (txtfldAlternativeServer.getText().equals("")) {
			btnUpdate.setEnabled(false);
		} else {
			btnUpdate.setEnabled(true);
		}
	}//GEN-LAST:event_rdbtnAlternativeServerActionPerformed

	/**
	 * Update the application.
	 */
	private void update() {
		// btnGroup lets at most one radio be selected, so only one branch runs. Online mode lets
		// the controller use its own default location.
		if (rdbtnOnline.isSelected()) {
			control.updateByURL(new ProgressListener(windowParent));
		} else if (rdbtnAlternativeServer.isSelected()) {
			try {
				String urlString = txtfldAlternativeServer.getText();
				if (!urlString.startsWith("http://") && !urlString.startsWith("https://")) {
					urlString = "http://" + urlString;
				}
				// The URL object is built only to validate the text; the controller receives the
				// string itself.
				new URL(urlString);
				control.updateByURL(urlString, new ProgressListener(windowParent));
			} catch (MalformedURLException ex) {
				// The early return skips disabling Update, so the user can correct the address and
				// retry.
				JOptionPane.showMessageDialog(windowParent, rsbMsgs.getString("Invalid_server_url"));
				//Go out and nothing is done. By this way the updater dialog is maintained
				return;
			}

		} else if (rdbtnFile.isSelected()) {
			// The field holds the absolute path the chooser returned.
			control.updateByFile(txtfldFile.getText(), new ProgressListener(windowParent));
		}
		// Update stays disabled until a listener callback calls blockedState(false).
		btnUpdate.setEnabled(false);
	}

	private void initialState() {
		txtfldFile.setText("");
		txtfldFile.requestFocus();
	}

	/**
	 * Shows the wait cursor on the parent window.
	 */
	protected void enableWaitCursor() {
		Container c = null;
		// Only JDialog and JFrame parents get their content pane used here; any other window type,
		// or a null parent, leaves the cursor unchanged.
		if (windowParent instanceof JDialog) {
			c = ((JDialog) windowParent).getContentPane();
		} else if (windowParent instanceof JFrame) {
			c = ((JFrame) windowParent).getContentPane();
		}
		if (c != null) {
			c.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
		}
	}

	/**
	 * Restores the default cursor on the parent window.
	 */
	protected void disableWaitCursor() {
		Container c = null;
		// Uses the same parent check as enableWaitCursor, so it resets the same content pane.
		if (windowParent instanceof JDialog) {
			c = ((JDialog) windowParent).getContentPane();
		} else if (windowParent instanceof JFrame) {
			c = ((JFrame) windowParent).getContentPane();
		}
		if (c != null) {
			c.setCursor(java.awt.Cursor.getDefaultCursor());
		}
	}

	/**
	 * Set the message in the status bar.
	 *
	 * @param picture Show busy condition image?
	 */
	public void setStatusBarText(String text, boolean picture) {
		// The flag only chooses between the error and warning message kinds of JStatusBar; the
		// 5000 argument is passed unchanged in both cases.
		if (picture) {
			statusBar.setText(text, JStatusBar.ERRORMESSAGE, 5000);
		} else {
			statusBar.setText(text, JStatusBar.WARNINGMESSAGE, 5000);
		}
	}

	/**
	 * Sets the state of updating. If is blocked, no other operations
	 * will be allowed by the GUI until the process finish.
	 *
	 * @param b blocked
	 */
	protected void blockedState(boolean b) {
		if (b) {
			enableWaitCursor();

			// Blocking disables both buttons, so no new update or file choice can begin while one
			// runs.
			btnUpdate.setEnabled(false);
			btnFileChooser.setEnabled(false);
		} else {
			disableWaitCursor();

			// Unblocking re-enables Update and the chooser whatever mode is selected and whatever
			// the fields contain.
			btnUpdate.setEnabled(true);
			btnFileChooser.setEnabled(true);
		}
	}

	/**
	 * Class that listen the updating process and creates a stop point to when the
	 * process is completed. To gift a visual representation of process
	 * also creates this class.
	 */
	public class ProgressListener extends DownloadableUpdateListenerAdapter {

		//Variables
		private ResourceBundle rsbMsgs;
		/**
		 * The window given to update. It serves as dialog owner and is hidden after a completed
		 * update that leaves installs pending.
		 */
		private Window guiParent;
		/**
		 * Last text given through addMessage, shown in the status bar when the update completes.
		 */
		private String strMessage;

		public ProgressListener(Window parent) {
			// Takes the outer panel's bundle so that every message follows the same locale.
			rsbMsgs = UpdaterPanel.this.rsbMsgs;
			this.guiParent = parent;
		}

		/**
		 * Unblocks the panel and shows the last addMessage text. It asks for a restart only if the
		 * controller still reports updates to install.
		 */
		@Override
		public void updateCompleted() {
			//Set initial state
			blockedState(false);
			statusBar.setText(strMessage);

			if (control.areThereUpdatesToInstall()) {
				// For a window, getWindowAncestor returns its owner. That is the frame given to an
				// UpdaterDialog, or null for an unowned UpdaterFrame, in which case JOptionPane
				// uses its default frame.
				Frame frmParent = (Frame) SwingUtilities.getWindowAncestor(guiParent);
				int option = JOptionPane.showConfirmDialog(frmParent,
					rsbMsgs.getString("To_apply_the_installed_updates_you_must_restart_the_system") + " " + rsbMsgs.getString("Restart_now?"),
					rsbMsgs.getString("System_updater"),
					JOptionPane.YES_NO_OPTION);

				if (option == JOptionPane.YES_OPTION) {
					// Relaunch requires info to be non-null, since the locale, paths and jar names
					// all come from it.
					Locale locale = info.getLocale();

					List<String> command = new ArrayList<String>(3);
					// The java directory is joined directly with "java", so it must end with a
					// separator: "/opt/jre/bin/" gives "/opt/jre/bin/java".
					command.add(new File(info.getJavaDir() + "java").getPath());
					command.add("-jar");
					// The jar after -jar is the one run. The arguments after it are positional
					// (system directory, system jar, user version home, language, country, the
					// literal false and the java directory), and their order must match what that
					// jar reads.
					command.add(info.getUpdaterJar());
					command.add(info.getSystemDir());
					command.add(info.getSystemJar());
					command.add(info.getUserVersionHome());
					command.add(locale.getLanguage());
					command.add(locale.getCountry());
					command.add("false");
					command.add(info.getJavaDir());
					boolean installerLaunched = false;
					Process p = null;

					//Run updater
					try {
						ProcessBuilder pb = new ProcessBuilder(command);
						p = pb.start();
						try {
							// Gives the child about 100 ms; anything it writes to stderr in that
							// time marks the launch as failed.
							Thread.sleep(100);
						} catch (InterruptedException ex) {
							ex.printStackTrace();
						}
						BufferedReader reader = new BufferedReader(new InputStreamReader(p.getErrorStream()));
						// ready only reports bytes already buffered, so a child that has written
						// nothing to stderr yet counts as launched.
						if (reader.ready()) {
							//Something came out from error while we waited a little
							while (reader.ready()) {
								System.out.println(reader.readLine());
							}
							JOptionPane.showMessageDialog(frmParent,
								rsbMsgs.getString("Updater_launch_error"),
								rsbMsgs.getString("System_updater"),
								JOptionPane.ERROR_MESSAGE);
						} else {
							//Launch updater succesfully (?). We must exit from here.
							installerLaunched = true;
						}
					} catch (IOException ex) {
						// start throws IOException when the process cannot be created, for example
						// when the java path does not exist.
						ex.printStackTrace();
						JOptionPane.showMessageDialog(frmParent,
							rsbMsgs.getString("Updater_launch_error"),
							rsbMsgs.getString("System_updater"),
							JOptionPane.ERROR_MESSAGE);
					}
					// Only a launch that passed the stderr check ends this JVM, leaving the
					// updater process running on its own.
					if (installerLaunched) {
						System.exit(0);
					}
				}
				// Close window
				guiParent.setVisible(false);
			}
		}

		@Override
		public void updateStarted() {
			blockedState(true);
		}

		@Override
		public void updateInterrupted(Exception ex) {
			String message;
			// The exception type picks the message; only unrecognised types are printed to the
			// console.
			if (ex instanceof java.net.UnknownHostException) {
				message = rsbMsgs.getString("XML_file_unavailable");
			} else if (ex instanceof InvalidUpdateFileException) {
				message = rsbMsgs.getString("Invalid_update_file");
			} else if (ex instanceof java.net.SocketTimeoutException) {
				message = rsbMsgs.getString("Connection_timeout");
			} else {
				//Print exception also to verbose/trace this error for developers
				ex.printStackTrace();
				message = rsbMsgs.getString("Update_process_error");
			}

			JOptionPane.showMessageDialog(guiParent, message, rsbMsgs.getString("System_updater"), JOptionPane.ERROR_MESSAGE);
			// The message dialog is modal, so the controls come back only after the user has
			// closed it.
			blockedState(false);
		}

		@Override
		public void addMessage(String msg) {
			strMessage = msg;
		}

		@Override
		public void downloadUpdated(DownloadProcessState state) {
			long total = state.getTotalDownloadProcessBytes();
			// Integer percentage of bytes so far: 3,500 of 10,000 bytes gives 350,000 / 10,000 =
			// 35%. Doing the multiplication in long keeps large byte counts from overflowing
			// before the division.
			long downloaded = state.getTotalDownloadedBytes();
			//Download progress
			String strProgressMessage = rsbMsgs.getString("Downloading") + ": " + downloaded * 100 / total + "%";
			// Plain setText is used here, unlike setStatusBarText, so no message kind or extra
			// argument is applied.
			statusBar.setText(strProgressMessage);
		}

		@Override
		public void downloadFailed() {
			// Download fails. Give error message
			JOptionPane.showMessageDialog(guiParent, rsbMsgs.getString("Update_process_error"), rsbMsgs.getString("System_updater"), JOptionPane.ERROR_MESSAGE);
			// As in updateInterrupted, the controls are released only after the error dialog has
			// been closed.
			blockedState(false);
		}
	}
}
