package pointcounter.ui;

import com.ixtedor.common.validator.gui.InvalidCharTypedException;
import com.ixtedor.common.validator.gui.TextValidator;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Dialog for editing a block of text.
 */
public class TextEditDialog extends JDialog {
	/**
	 * Initial text as raw data
	 */
	private String initialText = "";
	/**
	 * Parent frame
	 */
	private MainFrame parentFrame = null;
	/**
	 * Locale dependent messages
	 */
	private ResourceBundle messages;
	/**
	 * Loads locale dependent messages
	 */
	private MessageBundleLoader messageLoader;
	/**
	 * Validator for data entered in this frame
	 */
	private TextValidator validator;

	private JButton cancelButton;
	private JPanel buttonPanel;
	private JPanel textPanel;
	private JScrollPane scrollPane;
	private JButton okButton;
	private JTextArea textArea;

	/**
	 * Dialog for editing a text.
	 * @param parent parent frame
	 * @param modal indicates if the dialog is modal (whether block input to other windows)
	 * @param windowTitle dialog title bar title
	 * @param content initial text
	 */
	public TextEditDialog(MainFrame parent, boolean modal, String windowTitle, String content) {
		// A modal dialog makes the caller's setVisible(true) wait until dispose, so getText can be
		// read right after it returns.
		super(parent, modal);
		parentFrame = parent;
		messageLoader = new MessageBundleLoader();
		messages = messageLoader.getBundle();
		// The bundle must be loaded before this call because the button labels come from it. The
		// text area only exists after this call, so setText must follow it.
		initComponents();
		setTitle(windowTitle);
		textArea.setText(content);
		validator = new TextValidator();
		// Kept so Cancel can put the text back exactly as it was given.
		initialText = content;
		FormCancelAction closeDialog = new FormCancelAction(this);
		KeyStroke escapeKey = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);
		// WHEN_ANCESTOR_OF_FOCUSED_COMPONENT lets Escape work whichever child has focus. The
		// "escape" key must match the action map entry below.
		getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(escapeKey, "escape");
		getRootPane().getActionMap().put("escape", closeDialog);
	}

	/**
	 * Text accessor
	 * @return the edited text
	 */
	public String getText() {
		// Still readable after dispose. After Cancel it holds the initial text, and after a
		// title-bar close it holds an empty string.
		return textArea.getText();
	}

	private void initComponents() {
		textPanel = new JPanel();
		scrollPane = new JScrollPane();
		textArea = new JTextArea();
		buttonPanel = new JPanel();
		okButton = new JButton();
		cancelButton = new JButton();
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		addWindowListener(new FormWindowCloseAdapter(this));
		// Wrapping at word boundaries keeps long text inside the viewport width.
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		textArea.addFocusListener(new FormFocusLostAdapter(this));
		textArea.addKeyListener(new FormKeyAdapter(this));

		scrollPane.setViewportView(textArea);

		GroupLayout textPanelLayout = new GroupLayout(textPanel);
		textPanel.setLayout(textPanelLayout);
		textPanelLayout.setHorizontalGroup(textPanelLayout.createParallelGroup(GroupLayout.LEADING)
				.add(scrollPane)
		);
		textPanelLayout.setVerticalGroup(textPanelLayout.createParallelGroup(GroupLayout.LEADING)
				.add(GroupLayout.TRAILING, scrollPane, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
		);

		buttonPanel.setLayout(new GridBagLayout());

		okButton.setText(messages.getString("OK"));
		// Both buttons are 26 px high and at least 90 px wide.
		okButton.setMaximumSize(new Dimension(900, 26));
		okButton.setMinimumSize(new Dimension(90, 26));
		okButton.setPreferredSize(new Dimension(90, 26));
		okButton.addActionListener(new OkButtonListener(this));
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(0, 0, 7, 0);
		buttonPanel.add(okButton, gridBagConstraints);

		cancelButton.setText(messages.getString("Cancel"));
		cancelButton.setMaximumSize(new Dimension(900, 26));
		cancelButton.setMinimumSize(new Dimension(90, 26));
		cancelButton.setPreferredSize(new Dimension(90, 26));
		cancelButton.addActionListener(new CancelButtonListener(this));
		gridBagConstraints = new GridBagConstraints();
		// The extra 5 px on the left separates Cancel from OK. Both buttons keep a 7 px bottom
		// margin.
		gridBagConstraints.insets = new Insets(0, 5, 7, 0);
		buttonPanel.add(cancelButton, gridBagConstraints);

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING)
				.add(GroupLayout.TRAILING, buttonPanel, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
				.add(layout.createSequentialGroup()
						.add(10, 10, 10)
						.add(textPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.add(10, 10, 10))
		);
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING)
				.add(GroupLayout.TRAILING, layout.createSequentialGroup()
						.addContainerGap()
						.add(textPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(buttonPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
		);
		pack();
	}

	/**
	 * Event handler for focus loss: trims the text and warns if the whole contents
	 * look like a number.
	 * @param evt original event from control
	 */
	void onFocusLost(FocusEvent evt) {
		// Trimming rewrites the field, so getText returns the trimmed text. For example, " 3.5 "
		// becomes "3.5" and triggers the numbers-only warning. An empty field fails to parse and
		// gets no warning.
		JTextComponent editCell = (JTextComponent) evt.getSource();
		//clean up unwanted blank chars
		editCell.setText(editCell.getText().trim());
		try {
			//Try to convert content into a number. If successful, issue an advice about
			//the situation.
			Double.parseDouble(editCell.getText());
			parentFrame.showStatus(messages.getString("Only_numbers_typed"), JOptionPane.INFORMATION_MESSAGE);
		} catch (Exception e) {
			//Otherwise, it's all ok.
		}
	}

	/**
	 * Event handler for key presses. Check for forbidden characters.
	 * @param evt original event from control
	 */
	void onKeyPressed(KeyEvent evt) {
		JTextComponent editCell = (JTextComponent) evt.getSource();
		//Control for TAB and ENTER characters - only in text areas.
		if (((evt.getKeyChar() == KeyEvent.VK_TAB) ||
				(evt.getKeyChar() == KeyEvent.VK_ENTER)) && (editCell instanceof JTextArea)) {
			evt.consume();
			parentFrame.showStatus(messages.getString("Tab_character_forbidden"), JOptionPane.INFORMATION_MESSAGE);
		} else if (evt.getKeyCode() == KeyEvent.VK_V && evt.isControlDown()) {
			//Check the contents of the clipboard to see if they are risky.
			try {
				// 2000 is the same length cap that is applied to typed text.
				validator.testClipboard(evt, getToolkit(), 2000);
			} catch (InvalidCharTypedException e) {
				parentFrame.showStatus(messages.getString("Clipboard_character_forbidden"),
						JOptionPane.INFORMATION_MESSAGE);
			}
		}
	}

	/**
	 * Event handler for typed keys: warns about quoting characters and rejects
	 * text longer than 2000 characters.
	 * @param evt original event from control
	 */
	void onQuotingKey(KeyEvent evt) {
		JTextComponent editCell = (JTextComponent) evt.getSource();
		try {
			// A quoting character only produces a status message here. It does not consume the
			// event.
			validator.testQuoting(evt);
		} catch (InvalidCharTypedException e) {
			parentFrame.showStatus(messages.getString("Quoting_character_forbidden"),
					JOptionPane.INFORMATION_MESSAGE);
		}
		// The length is measured before the keystroke, so the text can reach 2000 characters but
		// not exceed it by typing. At the cap every key except backspace is dropped.
		if ((editCell.getText().length() >= 2000) && (evt.getKeyChar() != KeyEvent.VK_BACK_SPACE)) {
			evt.consume();
			parentFrame.showStatus(messages.getString("Text_too_long"),
					JOptionPane.INFORMATION_MESSAGE);
		}
	}

	/**
	 * Event handler for the ok button: leaves the dialog.
	 * @param evt original event from control
	 */
	void onOk(java.awt.event.ActionEvent evt) {
		// The edited text stays in the area for the caller's getText.
		dispose();
	}

	/**
	 * Event handler for the cancel button: leaves the dialog, but resets the
	 * text content to the originally given string.
	 * @param evt original event from control
	 */
	void onCancel(java.awt.event.ActionEvent evt) {
		// The text is restored before dispose, so a caller resuming after the modal call sees the
		// original text.
		textArea.setText(initialText);
		dispose();
	}

	void onWindowClosing(WindowEvent evt) {
		// user clicked on window's "close" icon
		// in title bar. Should reset text too.
		textArea.setText("");
	}

}
