/*
 * Builds a Swing form for an identification record and keeps all of its state in the widgets
 * themselves. The record covers well or outcrop name, thin-section number, depth, stratigraphic
 * unit, basin, field, country, state, place and observations, plus read-only author and mediator
 * and a check box whose visibility depends on the configured client. The constructors call
 * initComponents to create, lay out and wire every widget, then initCustom to show or hide the
 * check box. Each listener forwards to a private handler that passes the optional status bar and a
 * per-component limit from getLimit to a JTextFieldHelper check. Callers fill and read the form
 * through the setter and getter pairs and switch input on or off with setFieldsEditable.
 */
package com.ixtedor.gui.image.annotationeditor.defaultimpl;

import com.ixtedor.common.config.SystemConfig;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.security.SessionManagement;
import com.ixtedor.common.string.StringHelper;
import com.ixtedor.common.swing.JStatusBar;
import com.ixtedor.common.swing.JTextFieldHelper;
import com.ixtedor.common.swing.text.FixedSizePlainDocument;
import com.ixtedor.common.validator.gui.NumberValidator;
import com.ixtedor.gui.i18n.I18NProviderGUI;
import com.ixtedor.gui.image.annotationeditor.StandardIdentificationGUI;

import java.util.ResourceBundle;

import javax.swing.text.JTextComponent;

/**
 * Implements StandardIdentificationGUI with an empty update, so nothing is refreshed on request.
 * There is no separate model to keep in step: every getter reads back whatever text its component
 * holds at that moment.
 */
public class DefaultPanIdentification extends javax.swing.JPanel implements StandardIdentificationGUI {

	/**
	 * Length limit that getLimit returns for the observations area. That area gets no fixed-size
	 * document, so this value only reaches the clipboard and typing checks in its key handlers.
	 */
	private int MAX_OBS_SIZE = 2000;

	/**
	 * Optional target for validation messages. It stays null after the no-argument constructor;
	 * the helpers then receive null, and the depth range check skips its own message.
	 */
	private JStatusBar statusBar = null;

	/**
	 * Replaced on every key typed in the depth field by a NumberValidator built from that key
	 * event.
	 */
	private NumberValidator inOnlyNumbersObject;

	/**
	 * Static, so it is loaded once when the class initialises and shared by all instances. Every
	 * label text and the depth range message come from its keys; a missing key makes getString
	 * throw MissingResourceException while initComponents runs, before the panel exists.
	 */
	private static ResourceBundle rsbMsgs = I18NProviderGUI
			.getInstance().getBundle();

	private javax.swing.JLabel authorLabel;

	private javax.swing.JTextField authorTextField;

	private javax.swing.JLabel basinLabel1;

	private javax.swing.JScrollPane basinScrollPane;

	private javax.swing.JTextArea basinTextArea;

	/**
	 * Check box whose visibility initCustom sets from the client configuration. Its selection is
	 * exposed through the thin-section check box setter and getter below whether or not it is
	 * visible.
	 */
	private javax.swing.JCheckBox chkPetrobrasThin;

	private javax.swing.JLabel countryLabel11;

	private javax.swing.JPanel countryPanel;

	private javax.swing.JTextField countryTextField;

	private javax.swing.JLabel depthLabel;

	private javax.swing.JTextField depthTextField;

	private javax.swing.JLabel fieldLabel;

	private javax.swing.JTextField fieldTextField;

	private javax.swing.JLabel importantObsLabel;

	private javax.swing.JScrollPane importantObsScrollPane;

	private javax.swing.JLabel mediatorLabel;

	private javax.swing.JTextField mediatorTextField;

	private javax.swing.JTextArea obsTextArea;

	private javax.swing.JLabel placeLabel;

	private javax.swing.JScrollPane placeScrollPane;

	private javax.swing.JTextArea placeTextArea;

	private javax.swing.JLabel stateLabel;

	private javax.swing.JTextField stateTextField;

	private javax.swing.JLabel thinIDLabel;

	private javax.swing.JTextField thinIDTextField;

	private javax.swing.JLabel unitLabel1;

	private javax.swing.JPanel unitPanel;

	private javax.swing.JScrollPane unitScrollPane;

	private javax.swing.JTextArea unitTextArea;

	private javax.swing.JLabel wellLabel;

	private javax.swing.JTextField wellTextField;

	/**
	 * Builds every widget first, then decides check box visibility, which needs chkPetrobrasThin
	 * to exist. The status bar stays null here, so validation runs without a message target.
	 */
	public DefaultPanIdentification() {
		initComponents();
		initCustom();

	}

	/**
	 * Chains to the no-argument constructor, which has already built and wired the widgets.
	 * Storing the bar afterwards still reaches the listeners, because the handlers read the field
	 * only when an event fires. The repeated initCustom depends only on the session configuration,
	 * not on the bar, so the visibility comes out the same.
	 */
	public DefaultPanIdentification(JStatusBar statusBar) {
		this();
		this.statusBar = statusBar;
		initCustom();
	}

	/**
	 * Fetches the system configuration for the current session's client UUID and compares its
	 * client value with SystemConfig.CLIENT_GENERAL using ==. The general client hides the check
	 * box and any other value shows it. Both branches set visibility explicitly, so calling this
	 * again always leaves a state that matches the current configuration.
	 */
	private void initCustom() {
		if (SystemConfigImpl.getInstance(SessionManagement.getInstance()
				.getClientCurrentSessionUUID()).getClient() == SystemConfig.CLIENT_GENERAL) {
			chkPetrobrasThin.setVisible(false);
		} else {
			chkPetrobrasThin.setVisible(true);
		}

	}

	/**
	 * Creates every component first, then configures each one and adds it to a GridBagLayout. Main
	 * grid: row 0 holds the well, author and mediator labels in columns 0 to 2, and row 1 their
	 * fields. Rows 2 and 3 hold the thin-section label and field in column 0, with depth spanning
	 * columns 1 and 2. Row 4 holds the unit panel in column 0 and the country panel across columns
	 * 1 and 2. Rows 5 and 6 hold observations, and row 7 the check box.
	 */
	private void initComponents() {
		wellLabel = new javax.swing.JLabel();
		wellTextField = new javax.swing.JTextField();
		// getLimit matches components by reference, so this call must come after wellTextField is
		// assigned on the line above. With the field still null, it would compare equal to
		// whichever compared field was also still null and return that field's limit. Only the
		// well, thin-section, field and depth inputs get a FixedSizePlainDocument; the others rely
		// on their key handlers alone.
		wellTextField.setDocument(new FixedSizePlainDocument(getLimit(wellTextField)));
		depthLabel = new javax.swing.JLabel();
		depthTextField = new javax.swing.JTextField();
		thinIDLabel = new javax.swing.JLabel();
		thinIDTextField = new javax.swing.JTextField();
		thinIDTextField.setDocument(new FixedSizePlainDocument(getLimit(thinIDTextField)));
		countryPanel = new javax.swing.JPanel();
		stateLabel = new javax.swing.JLabel();
		countryLabel11 = new javax.swing.JLabel();
		placeLabel = new javax.swing.JLabel();
		countryTextField = new javax.swing.JTextField();
		stateTextField = new javax.swing.JTextField();
		placeScrollPane = new javax.swing.JScrollPane();
		placeTextArea = new javax.swing.JTextArea();
		unitPanel = new javax.swing.JPanel();
		fieldTextField = new javax.swing.JTextField();
		fieldTextField.setDocument(new FixedSizePlainDocument(getLimit(fieldTextField)));
		fieldLabel = new javax.swing.JLabel();
		unitLabel1 = new javax.swing.JLabel();
		basinLabel1 = new javax.swing.JLabel();
		unitScrollPane = new javax.swing.JScrollPane();
		unitTextArea = new javax.swing.JTextArea();
		basinScrollPane = new javax.swing.JScrollPane();
		basinTextArea = new javax.swing.JTextArea();
		importantObsLabel = new javax.swing.JLabel();
		chkPetrobrasThin = new javax.swing.JCheckBox();
		importantObsScrollPane = new javax.swing.JScrollPane();
		obsTextArea = new javax.swing.JTextArea();
		authorLabel = new javax.swing.JLabel();
		authorTextField = new javax.swing.JTextField();
		mediatorLabel = new javax.swing.JLabel();
		mediatorTextField = new javax.swing.JTextField();

		setLayout(new java.awt.GridBagLayout());

		wellLabel.setText(rsbMsgs.getString("Well_Outcrop_name"));
		// Unbounded maximum width with a fixed 16-pixel height lets the label stretch across its
		// cell without growing taller.
		wellLabel.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, 16));
		java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints1.weightx = 1.0;
		// Insets of 2 top, 3 left, 0 bottom and 3 right repeat for most cells, giving a small gap
		// above each row and none below it.
		gridBagConstraints1.insets = new java.awt.Insets(2, 3, 0, 3);
		add(wellLabel, gridBagConstraints1);

		wellTextField.setBorder(javax.swing.BorderFactory
				.createLineBorder(java.awt.SystemColor.activeCaption));
		wellTextField.setMinimumSize(new java.awt.Dimension(2, 20));
		wellTextField.setPreferredSize(new java.awt.Dimension(82, 20));
		// Focus loss and both key events on every editable input go to private handlers, so each
		// check sees the component as the event source.
		wellTextField.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusLost(java.awt.event.FocusEvent evt) {
				wellTextFieldtextComponentFocusLost(evt);
			}
		});

		wellTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				wellTextFieldtextComponentKeyPressed(evt);
			}

			public void keyTyped(java.awt.event.KeyEvent evt) {
				wellTextFieldtextComponentKeyTyped(evt);
			}
		});

		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
		// Single-column weights give column 0 a weight of 1.0 (from the well label) and columns 1
		// and 2 a weight of 0.25 each. Spanning cells add nothing, because their weights do not
		// exceed the sums of the columns they cover. So 150 extra pixels of width split 100, 25
		// and 25.
		gridBagConstraints1.weightx = 0.5;
		gridBagConstraints1.insets = new java.awt.Insets(2, 3, 0, 3);
		add(wellTextField, gridBagConstraints1);

		depthLabel.setText(rsbMsgs.getString("Depth_(m)"));
		depthLabel.setMinimumSize(new java.awt.Dimension(10, 16));
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		// The depth label sits over columns 1 and 2 in row 2, beside the thin-section label in
		// column 0. Its field follows in row 3 with the same span.
		gridBagConstraints1.gridy = 2;
		gridBagConstraints1.gridwidth = 2;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints1.weightx = 0.5;
		gridBagConstraints1.insets = new java.awt.Insets(2, 3, 0, 3);
		add(depthLabel, gridBagConstraints1);

		// The document is installed before the initial text because setDocument swaps the model;
		// text set earlier would be dropped. This way "0.0" lands in the 12-character document.
		depthTextField.setDocument(new FixedSizePlainDocument(getLimit(depthTextField)));
		// Starts at 0.0, the same value the focus-lost range check restores.
		depthTextField.setText("0.0");
		depthTextField.setBorder(javax.swing.BorderFactory
				.createLineBorder(java.awt.SystemColor.activeCaption));
		depthTextField.setMinimumSize(new java.awt.Dimension(10, 20));
		depthTextField.setPreferredSize(new java.awt.Dimension(18, 20));
		depthTextField.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusLost(java.awt.event.FocusEvent evt) {
				depthTextFieldFocusLost(evt);
			}
		});

		depthTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				depthTextFieldKeyPressed(evt);
			}

			public void keyTyped(java.awt.event.KeyEvent evt) {
				depthTextFieldKeyTyped(evt);
			}
		});

		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 3;
		gridBagConstraints1.gridwidth = 2;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints1.weightx = 0.5;
		gridBagConstraints1.insets = new java.awt.Insets(2, 3, 0, 3);
		add(depthTextField, gridBagConstraints1);

		thinIDLabel.setText(rsbMsgs.getString("Thin_section_number"));
		thinIDLabel.setMinimumSize(new java.awt.Dimension(10, 16));
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 2;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints1.weightx = 0.5;
		gridBagConstraints1.insets = new java.awt.Insets(2, 3, 0, 3);
		add(thinIDLabel, gridBagConstraints1);

		// The explicit preferred size two lines below takes precedence over the width derived from
		// these 10 columns when the layout asks for a preferred size.
		thinIDTextField.setColumns(10);
		thinIDTextField.setBorder(javax.swing.BorderFactory
				.createLineBorder(java.awt.SystemColor.activeCaption));
		thinIDTextField.setMinimumSize(new java.awt.Dimension(10, 20));
		thinIDTextField.setPreferredSize(new java.awt.Dimension(82, 20));
		thinIDTextField.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusLost(java.awt.event.FocusEvent evt) {
				thinIDTextFieldtextComponentFocusLost(evt);
			}
		});

		thinIDTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				thinIDTextFieldtextComponentKeyPressed(evt);
			}

			public void keyTyped(java.awt.event.KeyEvent evt) {
				thinIDTextFieldtextComponentKeyTyped(evt);
			}
		});

		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 3;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints1.weightx = 0.5;
		gridBagConstraints1.insets = new java.awt.Insets(2, 3, 0, 3);
		add(thinIDTextField, gridBagConstraints1);

		// An empty-titled border draws a frame around the nested country, state and place group.
		countryPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
		countryPanel.setLayout(new java.awt.GridBagLayout());

		stateLabel.setText(rsbMsgs.getString("State"));
		java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 3;
		// A negative ipady trims internal padding, so these label rows come out slightly shorter
		// than the labels' natural height.
		gridBagConstraints2.ipady = -1;
		gridBagConstraints2.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints2.weighty = 0.1;
		gridBagConstraints2.insets = new java.awt.Insets(2, 3, 0, 3);
		countryPanel.add(stateLabel, gridBagConstraints2);

		countryLabel11.setText(rsbMsgs.getString("Country"));
		gridBagConstraints2 = new java.awt.GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 0;
		gridBagConstraints2.ipady = -1;
		gridBagConstraints2.anchor = java.awt.GridBagConstraints.WEST;
		// Every component of this panel starts in column 0, and only the place area spans into a
		// second column. These x-weights therefore just make column 0 take the panel's extra
		// width.
		gridBagConstraints2.weightx = 3.0;
		gridBagConstraints2.weighty = 0.1;
		gridBagConstraints2.insets = new java.awt.Insets(2, 3, 0, 3);
		countryPanel.add(countryLabel11, gridBagConstraints2);

		placeLabel.setText(rsbMsgs.getString("Place"));
		gridBagConstraints2 = new java.awt.GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		// Row 2 of this panel is empty. GridBagLayout gives empty rows no height, so the state
		// label sits directly under the country field.
		gridBagConstraints2.gridy = 5;
		gridBagConstraints2.ipady = -1;
		gridBagConstraints2.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints2.weightx = 100.0;
		gridBagConstraints2.weighty = 0.1;
		gridBagConstraints2.insets = new java.awt.Insets(2, 3, 0, 3);
		countryPanel.add(placeLabel, gridBagConstraints2);

		countryTextField.setBorder(javax.swing.BorderFactory
				.createLineBorder(java.awt.SystemColor.activeCaption));
		countryTextField.setMinimumSize(new java.awt.Dimension(2, 20));
		// A preferred width of 2 leaves the real width to the column and the HORIZONTAL fill, not
		// to the text length.
		countryTextField.setPreferredSize(new java.awt.Dimension(2, 20));
		countryTextField.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusLost(java.awt.event.FocusEvent evt) {
				countryTextFieldtextComponentFocusLost(evt);
			}
		});

		countryTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				countryTextFieldtextComponentKeyPressed(evt);
			}

			public void keyTyped(java.awt.event.KeyEvent evt) {
				countryTextFieldtextComponentKeyTyped(evt);
			}
		});

		gridBagConstraints2 = new java.awt.GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 1;
		gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints2.ipady = -1;
		gridBagConstraints2.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints2.weighty = 0.1;
		gridBagConstraints2.insets = new java.awt.Insets(2, 3, 0, 3);
		countryPanel.add(countryTextField, gridBagConstraints2);

		stateTextField.setBorder(javax.swing.BorderFactory
				.createLineBorder(java.awt.SystemColor.activeCaption));
		stateTextField.setMinimumSize(new java.awt.Dimension(2, 20));
		stateTextField.setPreferredSize(new java.awt.Dimension(2, 20));
		stateTextField.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusLost(java.awt.event.FocusEvent evt) {
				stateTextFieldtextComponentFocusLost(evt);
			}
		});

		stateTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				stateTextFieldtextComponentKeyPressed(evt);
			}

			public void keyTyped(java.awt.event.KeyEvent evt) {
				stateTextFieldtextComponentKeyTyped(evt);
			}
		});

		gridBagConstraints2 = new java.awt.GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 4;
		gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints2.ipady = -1;
		gridBagConstraints2.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints2.weighty = 0.1;
		gridBagConstraints2.insets = new java.awt.Insets(2, 3, 0, 3);
		countryPanel.add(stateTextField, gridBagConstraints2);

		placeScrollPane.setBorder(null);
		// With horizontal scrolling off and line wrap on below, long place text wraps to the
		// visible width instead of scrolling sideways.
		placeScrollPane.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		placeScrollPane.setMinimumSize(new java.awt.Dimension(0, 38));
		placeScrollPane.setPreferredSize(new java.awt.Dimension(0, 38));
		placeTextArea.setLineWrap(true);
		placeTextArea.setRows(2);
		placeTextArea.setBorder(javax.swing.BorderFactory
				.createLineBorder(java.awt.SystemColor.activeCaption));
		placeTextArea.setMinimumSize(new java.awt.Dimension(0, 38));
		placeTextArea.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusLost(java.awt.event.FocusEvent evt) {
				placeTextAreatextComponentFocusLost(evt);
			}
		});

		placeTextArea.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				placeTextAreatextComponentKeyPressed(evt);
			}

			public void keyTyped(java.awt.event.KeyEvent evt) {
				placeTextAreatextComponentKeyTyped(evt);
			}
		});

		// The text area becomes the scroll pane's view, so the scroll pane, not the area, is what
		// gets added to the panel.
		placeScrollPane.setViewportView(placeTextArea);

		gridBagConstraints2 = new java.awt.GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 6;
		gridBagConstraints2.gridwidth = 2;
		gridBagConstraints2.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints2.anchor = java.awt.GridBagConstraints.NORTHWEST;
		// In this panel the y-weights are 0.1 for rows 0, 1, 3, 4 and 5 and 0.5 for the place row,
		// totalling 1.0. So 70 extra pixels of height give 7 to each of the five small rows and 35
		// to the place area.
		gridBagConstraints2.weighty = 0.5;
		gridBagConstraints2.insets = new java.awt.Insets(2, 3, 0, 3);
		countryPanel.add(placeScrollPane, gridBagConstraints2);

		java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
		gridBagConstraints4.gridx = 1;
		gridBagConstraints4.gridy = 4;
		gridBagConstraints4.gridwidth = 2;
		gridBagConstraints4.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints4.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints4.weightx = 0.5;
		gridBagConstraints4.weighty = 0.1;
		gridBagConstraints4.insets = new java.awt.Insets(3, 2, 2, 3);
		// The country group takes row 4 across columns 1 and 2, beside the unit group in column 0,
		// and fills both directions of its cell.
		add(countryPanel, gridBagConstraints4);

		// Second framed group, holding unit, basin and field in a single column.
		unitPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
		unitPanel.setLayout(new java.awt.GridBagLayout());

		fieldTextField.setBorder(javax.swing.BorderFactory
				.createLineBorder(java.awt.SystemColor.activeCaption));
		fieldTextField.setMinimumSize(new java.awt.Dimension(2, 20));
		fieldTextField.setPreferredSize(new java.awt.Dimension(2, 20));
		fieldTextField.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusLost(java.awt.event.FocusEvent evt) {
				fieldTextFieldtextComponentFocusLost(evt);
			}
		});

		fieldTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				fieldTextFieldtextComponentKeyPressed(evt);
			}

			public void keyTyped(java.awt.event.KeyEvent evt) {
				fieldTextFieldtextComponentKeyTyped(evt);
			}
		});

		gridBagConstraints2 = new java.awt.GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 5;
		gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints2.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints2.weighty = 0.1;
		gridBagConstraints2.insets = new java.awt.Insets(2, 3, 0, 3);
		// The field input is placed before its label is created, but gridy, not the order of
		// adding, fixes the position: the label is in row 4 and the input in row 5.
		unitPanel.add(fieldTextField, gridBagConstraints2);

		fieldLabel.setText(rsbMsgs.getString("Field_name"));
		gridBagConstraints2 = new java.awt.GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 4;
		gridBagConstraints2.ipady = -1;
		gridBagConstraints2.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints2.weighty = 0.1;
		gridBagConstraints2.insets = new java.awt.Insets(2, 3, 0, 3);
		unitPanel.add(fieldLabel, gridBagConstraints2);

		unitLabel1.setText(rsbMsgs.getString("Stratigraphic_unit_name"));
		gridBagConstraints2 = new java.awt.GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 0;
		gridBagConstraints2.ipady = -1;
		gridBagConstraints2.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints2.weightx = 100.0;
		gridBagConstraints2.weighty = 0.1;
		gridBagConstraints2.insets = new java.awt.Insets(2, 3, 0, 3);
		unitPanel.add(unitLabel1, gridBagConstraints2);

		basinLabel1.setText(rsbMsgs.getString("Basin_name"));
		gridBagConstraints2 = new java.awt.GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 2;
		gridBagConstraints2.ipady = -1;
		gridBagConstraints2.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints2.weighty = 0.1;
		gridBagConstraints2.insets = new java.awt.Insets(2, 3, 0, 3);
		unitPanel.add(basinLabel1, gridBagConstraints2);

		unitScrollPane.setBorder(null);
		unitScrollPane.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		unitScrollPane.setMinimumSize(new java.awt.Dimension(20, 38));
		unitScrollPane.setPreferredSize(new java.awt.Dimension(20, 38));
		unitTextArea.setLineWrap(true);
		unitTextArea.setRows(2);
		unitTextArea.setBorder(javax.swing.BorderFactory.createLineBorder(java.awt.SystemColor.activeCaption));
		unitTextArea.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusLost(java.awt.event.FocusEvent evt) {
				unitTextAreatextComponentFocusLost(evt);
			}
		});

		unitTextArea.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				unitTextAreatextComponentKeyPressed(evt);
			}

			public void keyTyped(java.awt.event.KeyEvent evt) {
				unitTextAreatextComponentKeyTyped(evt);
			}
		});

		unitScrollPane.setViewportView(unitTextArea);

		gridBagConstraints2 = new java.awt.GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 1;
		gridBagConstraints2.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints2.anchor = java.awt.GridBagConstraints.NORTHWEST;
		// The y-weights here are 0.1 for the label rows and the field input and 0.3 for each of
		// the two text areas. So 100 extra pixels give 30 to the unit area, 30 to the basin area
		// and 10 to each of the other four rows.
		gridBagConstraints2.weighty = 0.3;
		gridBagConstraints2.insets = new java.awt.Insets(2, 3, 0, 3);
		unitPanel.add(unitScrollPane, gridBagConstraints2);

		basinScrollPane.setBorder(null);
		basinScrollPane.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		basinScrollPane.setMinimumSize(new java.awt.Dimension(0, 38));
		basinScrollPane.setPreferredSize(new java.awt.Dimension(0, 38));
		basinTextArea.setLineWrap(true);
		basinTextArea.setRows(2);
		basinTextArea.setBorder(javax.swing.BorderFactory
				.createLineBorder(java.awt.SystemColor.activeCaption));
		basinTextArea.setMinimumSize(new java.awt.Dimension(0, 38));
		basinTextArea.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusLost(java.awt.event.FocusEvent evt) {
				basinTextAreatextComponentFocusLost(evt);
			}
		});

		basinTextArea.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				basinTextAreatextComponentKeyPressed(evt);
			}

			public void keyTyped(java.awt.event.KeyEvent evt) {
				basinTextAreatextComponentKeyTyped(evt);
			}
		});

		basinScrollPane.setViewportView(basinTextArea);

		gridBagConstraints2 = new java.awt.GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 3;
		gridBagConstraints2.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints2.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints2.weighty = 0.3;
		gridBagConstraints2.insets = new java.awt.Insets(2, 3, 0, 3);
		unitPanel.add(basinScrollPane, gridBagConstraints2);

		gridBagConstraints4 = new java.awt.GridBagConstraints();
		gridBagConstraints4.gridx = 0;
		gridBagConstraints4.gridy = 4;
		gridBagConstraints4.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints4.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints4.weightx = 0.5;
		gridBagConstraints4.weighty = 0.1;
		gridBagConstraints4.insets = new java.awt.Insets(3, 2, 2, 3);
		add(unitPanel, gridBagConstraints4);

		importantObsLabel.setText(rsbMsgs.getString("Observations"));
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 5;
		// The observations label spans columns 0 and 1, and the text area below spans all three
		// columns.
		gridBagConstraints1.gridwidth = 2;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints1.weightx = 1.0;
		gridBagConstraints1.insets = new java.awt.Insets(2, 3, 0, 3);
		add(importantObsLabel, gridBagConstraints1);

		chkPetrobrasThin.setText(rsbMsgs.getString("Petrobras_Thin"));
		java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
		gridBagConstraints3.gridx = 0;
		gridBagConstraints3.gridy = 7;
		gridBagConstraints3.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints3.insets = new java.awt.Insets(2, 3, 2, 3);
		// The check box takes row 7, column 0, without fill, so it keeps its natural size even
		// when the column widens.
		add(chkPetrobrasThin, gridBagConstraints3);

		importantObsScrollPane
				.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		importantObsScrollPane.setAutoscrolls(true);
		importantObsScrollPane.setPreferredSize(new java.awt.Dimension(104,
				50));
		// Clicks on the scroll pane's own area do not request focus for it; the text area inside
		// still takes focus normally.
		importantObsScrollPane.setRequestFocusEnabled(false);
		obsTextArea.setLineWrap(true);
		obsTextArea.setRows(3);
		// Word wrap breaks observation lines at word boundaries rather than mid-word, on top of
		// the line wrap set just before.
		obsTextArea.setWrapStyleWord(true);
		obsTextArea.setMinimumSize(new java.awt.Dimension(104, 1));
		obsTextArea.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusLost(java.awt.event.FocusEvent evt) {
				obsTextAreatextComponentFocusLost(evt);
			}
		});

		obsTextArea.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				obsTextAreatextComponentKeyPressed(evt);
			}

			public void keyTyped(java.awt.event.KeyEvent evt) {
				obsTextAreatextComponentKeyTyped(evt);
			}
		});

		importantObsScrollPane.setViewportView(obsTextArea);

		gridBagConstraints3 = new java.awt.GridBagConstraints();
		gridBagConstraints3.gridx = 0;
		gridBagConstraints3.gridy = 6;
		gridBagConstraints3.gridwidth = 3;
		gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints3.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints3.weightx = 1.0;
		gridBagConstraints3.weighty = 0.1;
		gridBagConstraints3.insets = new java.awt.Insets(0, 3, 0, 3);
		// Fill BOTH with weighty 0.1 lets the observations area grow vertically with the panel
		// along with the other weighted rows.
		add(importantObsScrollPane, gridBagConstraints3);

		authorLabel.setText(rsbMsgs.getString("Author"));
		authorLabel.setMinimumSize(new java.awt.Dimension(10, 16));
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints1.weightx = 0.25;
		gridBagConstraints1.insets = new java.awt.Insets(2, 3, 0, 3);
		add(authorLabel, gridBagConstraints1);

		// The author field can be neither edited nor focused. Without focus its focus-lost
		// listener does not fire, so its content changes only through setAuthor.
		authorTextField.setEditable(false);
		authorTextField.setBorder(javax.swing.BorderFactory
				.createLineBorder(java.awt.SystemColor.activeCaption));
		authorTextField.setFocusable(false);
		authorTextField.setMinimumSize(new java.awt.Dimension(2, 20));
		authorTextField.setPreferredSize(new java.awt.Dimension(2, 20));
		authorTextField.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusLost(java.awt.event.FocusEvent evt) {
				authorTextFieldtextComponentFocusLost(evt);
			}
		});

		authorTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				authorTextFieldtextComponentKeyPressed(evt);
			}

			public void keyTyped(java.awt.event.KeyEvent evt) {
				authorTextFieldtextComponentKeyTyped(evt);
			}
		});

		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.ipady = -1;
		gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints1.weightx = 0.25;
		gridBagConstraints1.insets = new java.awt.Insets(2, 3, 0, 3);
		add(authorTextField, gridBagConstraints1);

		mediatorLabel.setText(rsbMsgs.getString("Mediator"));
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 2;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints1.weightx = 0.25;
		gridBagConstraints1.insets = new java.awt.Insets(2, 3, 0, 3);
		add(mediatorLabel, gridBagConstraints1);

		// The mediator field is read-only, non-focusable and gets no listeners; setMediator is the
		// only way its text changes.
		mediatorTextField.setEditable(false);
		mediatorTextField.setBorder(javax.swing.BorderFactory
				.createLineBorder(java.awt.SystemColor.activeCaption));
		mediatorTextField.setFocusable(false);
		mediatorTextField.setMinimumSize(new java.awt.Dimension(2, 20));
		mediatorTextField.setPreferredSize(new java.awt.Dimension(2, 20));
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 2;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.ipady = -1;
		gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints1.weightx = 0.25;
		gridBagConstraints1.insets = new java.awt.Insets(2, 3, 0, 3);
		add(mediatorTextField, gridBagConstraints1);

	}

	/**
	 * The event source is the well field itself. The field and the status bar go to
	 * JTextFieldHelper.checkOnlyNumbersTyped, the same call every text field and area here uses on
	 * focus loss except depth and author.
	 */
	private void wellTextFieldtextComponentFocusLost(java.awt.event.FocusEvent evt) {
		JTextComponent textField = (JTextComponent) evt.getSource();
		JTextFieldHelper.checkOnlyNumbersTyped(textField, statusBar);
	}

	/**
	 * Passes the key event, the status bar, the panel's toolkit and the limit of 15 from getLimit
	 * to JTextFieldHelper.checkClipboardValid.
	 */
	private void wellTextFieldtextComponentKeyPressed(java.awt.event.KeyEvent evt) {
		JTextFieldHelper.checkClipboardValid(evt, statusBar, getToolkit(),
				getLimit((JTextComponent) evt.getSource()));
	}

	/**
	 * Each typed key is checked by JTextFieldHelper.checkQuotingLimit against the source
	 * component's getLimit value.
	 */
	private void wellTextFieldtextComponentKeyTyped(java.awt.event.KeyEvent evt) {
		JTextFieldHelper.checkQuotingLimit(evt, statusBar, getLimit((JTextComponent) evt.getSource()));
	}

	/**
	 * Runs the helper's numeric consistency check first, then parses whatever text the field holds
	 * afterwards and requires 0.0 to 9999.99 inclusive. For example, "12000" exceeds 9999.99, so
	 * the field is reset to "0.0" and focus returns to it. "-0.5" is reset the same way, while
	 * "9999.99" and "0" pass unchanged.
	 */
	private void depthTextFieldFocusLost(java.awt.event.FocusEvent evt) {
		double depthTemp = 0.0;
		JTextFieldHelper.verifyNumericConsistency((JTextComponent) evt
				.getSource(), this.statusBar);
		depthTemp = Double.parseDouble(depthTextField.getText());
		if (depthTemp > 9999.99 || depthTemp < 0.0) {

			// The message is shown only when a status bar was given. The reset below happens
			// either way.
			if (this.statusBar != null) {
				this.statusBar.setText(rsbMsgs
						.getString("Value_must_be_between_0.0_and_9999.99"),
						JStatusBar.ERRORMESSAGE, 5000);
			}
			depthTextField.setText("0.0");
			// Pulling focus back keeps the user on the depth field right after its value was
			// replaced.
			depthTextField.requestFocus();
		}
	}

	/**
	 * Nothing else is done with the event here, so any effect on the typed key comes from
	 * NumberValidator's constructor.
	 */
	private void depthTextFieldKeyTyped(java.awt.event.KeyEvent evt) {

		inOnlyNumbersObject = new NumberValidator(evt);

	}

	/**
	 * Same three checks as the well field, with getLimit giving 20 for the thin-section number.
	 */
	private void thinIDTextFieldtextComponentFocusLost(java.awt.event.FocusEvent evt) {
		JTextComponent textField = (JTextComponent) evt.getSource();
		JTextFieldHelper.checkOnlyNumbersTyped(textField, statusBar);
	}

	private void thinIDTextFieldtextComponentKeyPressed(
			java.awt.event.KeyEvent evt) {
		JTextFieldHelper.checkClipboardValid(evt, statusBar, getToolkit(),
				getLimit((JTextComponent) evt.getSource()));
	}

	private void thinIDTextFieldtextComponentKeyTyped(java.awt.event.KeyEvent evt) {
		JTextFieldHelper.checkQuotingLimit(evt, statusBar, getLimit((JTextComponent) evt.getSource()));
	}

	/**
	 * Country uses the same checks, with getLimit giving 15. The limit applies only through the
	 * key handlers, since this field has no fixed-size document.
	 */
	private void countryTextFieldtextComponentFocusLost(
			java.awt.event.FocusEvent evt) {
		JTextComponent textField = (JTextComponent) evt.getSource();
		JTextFieldHelper.checkOnlyNumbersTyped(textField, statusBar);
	}

	private void countryTextFieldtextComponentKeyPressed(
			java.awt.event.KeyEvent evt) {
		JTextFieldHelper.checkClipboardValid(evt, statusBar, getToolkit(),
				getLimit((JTextComponent) evt.getSource()));
	}

	private void countryTextFieldtextComponentKeyTyped(java.awt.event.KeyEvent evt) {
		JTextFieldHelper.checkQuotingLimit(evt, statusBar, getLimit((JTextComponent) evt.getSource()));
	}

	/**
	 * State uses the same checks, with getLimit giving 2, the smallest explicit limit in this
	 * class.
	 */
	private void stateTextFieldtextComponentFocusLost(java.awt.event.FocusEvent evt) {
		JTextComponent textField = (JTextComponent) evt.getSource();
		JTextFieldHelper.checkOnlyNumbersTyped(textField, statusBar);
	}

	private void stateTextFieldtextComponentKeyPressed(java.awt.event.KeyEvent evt) {
		JTextFieldHelper.checkClipboardValid(evt, statusBar, getToolkit(),
				getLimit((JTextComponent) evt.getSource()));
	}

	private void stateTextFieldtextComponentKeyTyped(java.awt.event.KeyEvent evt) {
		JTextFieldHelper.checkQuotingLimit(evt, statusBar, getLimit((JTextComponent) evt.getSource()));
	}

	/**
	 * Although it is a text area, place goes through the same text-component checks as the
	 * single-line fields, with a limit of 40.
	 */
	private void placeTextAreatextComponentFocusLost(java.awt.event.FocusEvent evt) {
		JTextComponent textField = (JTextComponent) evt.getSource();
		JTextFieldHelper.checkOnlyNumbersTyped(textField, statusBar);
	}

	private void placeTextAreatextComponentKeyPressed(java.awt.event.KeyEvent evt) {
		JTextFieldHelper.checkClipboardValid(evt, statusBar, getToolkit(),
				getLimit((JTextComponent) evt.getSource()));
	}

	private void placeTextAreatextComponentKeyTyped(java.awt.event.KeyEvent evt) {
		JTextFieldHelper.checkQuotingLimit(evt, statusBar, getLimit((JTextComponent) evt.getSource()));
	}

	/**
	 * Field gets the checks here on top of its 20-character FixedSizePlainDocument from
	 * initComponents.
	 */
	private void fieldTextFieldtextComponentFocusLost(java.awt.event.FocusEvent evt) {
		JTextComponent textField = (JTextComponent) evt.getSource();
		JTextFieldHelper.checkOnlyNumbersTyped(textField, statusBar);
	}

	private void fieldTextFieldtextComponentKeyPressed(
			java.awt.event.KeyEvent evt) {
		JTextFieldHelper.checkClipboardValid(evt, statusBar, getToolkit(),
				getLimit((JTextComponent) evt.getSource()));
	}

	private void fieldTextFieldtextComponentKeyTyped(java.awt.event.KeyEvent evt) {
		JTextFieldHelper.checkQuotingLimit(evt, statusBar, getLimit((JTextComponent) evt.getSource()));
	}

	/**
	 * The unit area goes through the same checks with a limit of 60, the largest explicit value
	 * after the observations limit.
	 */
	private void unitTextAreatextComponentFocusLost(java.awt.event.FocusEvent evt) {
		JTextComponent textField = (JTextComponent) evt.getSource();
		JTextFieldHelper.checkOnlyNumbersTyped(textField, statusBar);
	}

	private void unitTextAreatextComponentKeyPressed(
			java.awt.event.KeyEvent evt) {
		JTextFieldHelper.checkClipboardValid(evt, statusBar, getToolkit(),
				getLimit((JTextComponent) evt.getSource()));
	}

	private void unitTextAreatextComponentKeyTyped(java.awt.event.KeyEvent evt) {
		JTextFieldHelper.checkQuotingLimit(evt, statusBar, getLimit((JTextComponent) evt.getSource()));
	}

	/**
	 * Basin uses the same checks with a limit of 40, matching place.
	 */
	private void basinTextAreatextComponentFocusLost(java.awt.event.FocusEvent evt) {
		JTextComponent textField = (JTextComponent) evt.getSource();
		JTextFieldHelper.checkOnlyNumbersTyped(textField, statusBar);
	}

	private void basinTextAreatextComponentKeyPressed(
			java.awt.event.KeyEvent evt) {
		JTextFieldHelper.checkClipboardValid(evt, statusBar, getToolkit(),
				getLimit((JTextComponent) evt.getSource()));
	}

	private void basinTextAreatextComponentKeyTyped(java.awt.event.KeyEvent evt) {
		JTextFieldHelper.checkQuotingLimit(evt, statusBar, getLimit((JTextComponent) evt.getSource()));
	}

	/**
	 * Observations use the same checks, with the limit taken from MAX_OBS_SIZE rather than written
	 * inline in getLimit.
	 */
	private void obsTextAreatextComponentFocusLost(java.awt.event.FocusEvent evt) {
		JTextComponent textField = (JTextComponent) evt.getSource();
		JTextFieldHelper.checkOnlyNumbersTyped(textField, statusBar);
	}

	private void obsTextAreatextComponentKeyPressed(java.awt.event.KeyEvent evt) {
		JTextFieldHelper.checkClipboardValid(evt, statusBar, getToolkit(),
				getLimit((JTextComponent) evt.getSource()));
	}

	private void obsTextAreatextComponentKeyTyped(java.awt.event.KeyEvent evt) {
		JTextFieldHelper.checkQuotingLimit(evt, statusBar, getLimit((JTextComponent) evt.getSource()));
	}

	/**
	 * Empty bodies: the author field is non-editable and non-focusable, so its listeners have
	 * nothing to check.
	 */
	private void authorTextFieldtextComponentFocusLost(
			java.awt.event.FocusEvent evt) {
	}

	private void authorTextFieldtextComponentKeyPressed(
			java.awt.event.KeyEvent evt) {
	}

	private void authorTextFieldtextComponentKeyTyped(java.awt.event.KeyEvent evt) {
	}

	/**
	 * Depth is the only input that uses JTextFieldHelper.checkNumericClipboardValid on key press
	 * instead of the general clipboard check.
	 */
	private void depthTextFieldKeyPressed(java.awt.event.KeyEvent evt) {
		JTextFieldHelper.checkNumericClipboardValid(evt, statusBar,
				getToolkit(), getLimit((JTextComponent) evt.getSource()));
	}

	/**
	 * Maps a component to its maximum length by reference identity, testing in this order and
	 * returning at the first match. For example, placeTextArea gives 40 and stateTextField gives
	 * 2. Any component not listed, including one whose field is still null when compared, falls
	 * through to 1.
	 */
	private int getLimit(JTextComponent field) {

		if (field == thinIDTextField) {
			return 20;
		} else if (field == authorTextField) {
			return 70;
		} else if (field == mediatorTextField) {
			return 70;
		} else if (field == placeTextArea) {
			return 40;
		} else if (field == fieldTextField) {
			return 20;
		} else if (field == stateTextField) {
			// A limit of 2 means the state field is checked for at most two characters.
			return 2;
		} else if (field == countryTextField) {
			return 15;
		} else if (field == basinTextArea) {
			return 40;
		} else if (field == unitTextArea) {
			return 60;
		} else if (field == depthTextField) {
			return 12;
		} else if (field == wellTextField) {
			return 15;
		} else if (field == obsTextArea) {
			// Observations take their limit from the instance field so that MAX_OBS_SIZE and this
			// method cannot disagree.
			return MAX_OBS_SIZE;
		} else {
			// Fallback for any other component passed in.
			return 1;
		}

	}

	/**
	 * Configura o campo de Numero da Jazida
	 * 
	 * @param well
	 *            um <code>valor </code> do tipo String para ser inserido no
	 *            campo
	 */
	public void setWell(String well) {
		// setText replaces the whole content through the field's document, so the
		// FixedSizePlainDocument installed in initComponents sees this text too.
		wellTextField.setText(StringHelper.nullToEmpty(well));
	}

	/**
	 * Retorna o número da jazida
	 * 
	 * @return String
	 */
	public String getWell() {
		// Returns the raw text without trimming, so surrounding spaces typed by the user are kept.
		return wellTextField.getText();
	}

	/**
	 * Configura o campo do Identificador
	 * 
	 * @param thinSection
	 *            um <code>valor </code> do tipo String para ser inserido no
	 *            campo
	 */
	public void setThinSection(String thinSection) {
		thinIDTextField.setText(StringHelper.nullToEmpty(thinSection));
	}

	/**
	 * Retorna o Identificador da Lamina
	 * 
	 * @return String
	 */
	public String getThinSection() {
		return thinIDTextField.getText();
	}

	/**
	 * Configura a profundidade do campo Profundidade
	 * 
	 * @param depth
	 *            um <code>valor </code> do tipo Float para ser inserido no
	 *            campo
	 */
	public void setDepth(Float depth) {
		// Depth is stored as text, so setDepth turns the Float into a string and getDepth parses
		// it back. For example, 12.5 round-trips through "12.5".
		depthTextField.setText(StringHelper.objectToString(depth));
	}

	/**
	 * Retorna a profundidade
	 * 
	 * @return Float
	 */
	public Float getDepth() {
		// Parses the current text each call, so an edit not yet range-checked on focus loss is
		// what gets returned.
		return StringHelper.stringToFloat(depthTextField.getText());
	}

	/**
	 * Configura a Unidade
	 * 
	 * @param unit
	 *            um <code>valor </code> do tipo String para ser inserido no
	 *            campo
	 */
	public void setUnit(String unit) {
		unitTextArea.setText(StringHelper.nullToEmpty(unit));
	}

	/**
	 * Retorna a Unidade
	 * 
	 * @return String
	 */
	public String getUnit() {
		return unitTextArea.getText();
	}

	/**
	 * Configura a Bacia
	 * 
	 * @param basin
	 *            um <code>valor </code> do tipo String para ser inserido no
	 *            campo
	 */
	public void setBasin(String basin) {
		basinTextArea.setText(StringHelper.nullToEmpty(basin));
	}

	/**
	 * Retorna a Bacia
	 * 
	 * @return String
	 */
	public String getBasin() {
		return basinTextArea.getText();
	}

	/**
	 * Configura o Campo
	 * 
	 * @param field
	 *            um <code>valor </code> do tipo String para ser inserido no
	 *            campo
	 */
	public void setField(String field) {
		fieldTextField.setText(StringHelper.nullToEmpty(field));
	}

	/**
	 * Retorna o campo
	 * 
	 * @return String
	 */
	public String getField() {
		return fieldTextField.getText();
	}

	/**
	 * Configura o nome do Autor
	 * 
	 * @param author
	 *            um <code>valor </code> do tipo String para ser inserido no
	 *            campo
	 */
	public void setAuthor(String author) {
		// Author has no other input path, so this setter decides what the read-only field shows.
		authorTextField.setText(StringHelper.nullToEmpty(author));
	}

	/**
	 * Retorna o nome do Autor
	 * 
	 * @return String
	 */
	public String getAuthor() {
		return authorTextField.getText();
	}

	/**
	 * Configura o nome do Mediador
	 * 
	 * @param mediator
	 *            um <code>valor </code> do tipo String para ser inserido no
	 *            campo
	 */
	public void setMediator(String mediator) {
		mediatorTextField.setText(StringHelper.nullToEmpty(mediator));
	}

	/**
	 * Retorna o nome do Mediador
	 * 
	 * 
	 * @return String
	 */
	public String getMediator() {
		return mediatorTextField.getText();
	}

	/**
	 * Configura o pais
	 * 
	 * @param country
	 *            um <code>valor </code> do tipo String para ser inserido no
	 *            campo
	 */
	public void setCountry(String country) {
		countryTextField.setText(StringHelper.nullToEmpty(country));
	}

	/**
	 * Configura o Check box de Lamina
	 * 
	 * @param b
	 *            uma <code>valor </code> do tipo Boolean para ser inserida no
	 *            campo
	 */
	public void setPetrobrasThinSection(Boolean b) {
		// The Boolean is auto-unboxed for setSelected, so a null argument throws
		// NullPointerException.
		chkPetrobrasThin.setSelected(b);
	}

	/**
	 * Retorna o Check Box de Lamina
	 * 
	 * @return boolean
	 */
	public boolean getPetrobrasThinSection() {
		// Returns the selection even when initCustom has hidden the check box.
		return chkPetrobrasThin.isSelected();
	}

	/**
	 * Retorna o pais
	 * 
	 * @return String
	 */
	public String getCountry() {

		// Returns the country text as typed; its 15-character limit is applied only by the key
		// handlers.
		return countryTextField.getText();
	}

	/**
	 * Configura o estado
	 * 
	 * @param state
	 *            um <code>valor </code> do tipo String para ser inserido no
	 *            campo
	 */
	public void setState(String state) {
		stateTextField.setText(StringHelper.nullToEmpty(state));
	}

	/**
	 * Retorna o estado
	 * 
	 * 
	 * @return String
	 */
	public String getState() {

		return stateTextField.getText();
	}

	/**
	 * Configura o campo Local
	 * 
	 * @param place
	 *            um <code>valor </code> do tipo String para ser inserido no
	 *            campo
	 */
	public void setPlace(String place) {
		// Place is a wrapping text area, so line breaks in the value are kept as entered.
		placeTextArea.setText(StringHelper.nullToEmpty(place));
	}

	/**
	 * Retorna o Local
	 * 
	 * @return String
	 */
	public String getPlace() {
		return placeTextArea.getText();
	}

	/**
	 * Configura o campo das observacoes
	 * 
	 * @param obs
	 *            um <code>valor </code> do tipo String para ser inserido no campo
	 */
	public void setObservations(String obs) {
		// Observations are set here but are not covered by setFieldsEditable, so this area stays
		// editable whatever that method is given.
		obsTextArea.setText(StringHelper.nullToEmpty(obs));
	}

	/**
	 * Retorna os valores das observacoes
	 * 
	 * @return String
	 */
	public String getObservations() {
		return obsTextArea.getText();
	}

	/**
	 * Configura todos os campos deste panel para serem editaveis ou nao
	 * 
	 * @param b
	 *            um <code>valor </code> do tipo boolean para configurar acampo
	 *            editavel ou nao .Se for <code>true </code> para editavel o
	 *            campo se for <code>false </code> para nao editavel
	 */
	public void setFieldsEditable(boolean b) {
		// Toggles editing on the inputs users can type into, plus the check box's enabled state.
		// The observations area is left out, and author and mediator keep the read-only state set
		// in initComponents.
		wellTextField.setEditable(b);
		thinIDTextField.setEditable(b);
		depthTextField.setEditable(b);
		unitTextArea.setEditable(b);
		// setOpaque(false) stops each text area from painting its own background, so the panel
		// behind shows through while it is read-only. setOpaque(true) restores the painted
		// background.
		unitTextArea.setOpaque(b);
		basinTextArea.setEditable(b);
		basinTextArea.setOpaque(b);
		fieldTextField.setEditable(b);
		countryTextField.setEditable(b);
		stateTextField.setEditable(b);
		placeTextArea.setEditable(b);
		placeTextArea.setOpaque(b);
		chkPetrobrasThin.setEnabled(b);
	}

	/**
	 * Required by StandardIdentificationGUI; the body is empty, so calling it changes nothing in
	 * this panel.
	 */
	@Override
	public void update() {

	}

}
