/*
 * Modal dialog that lists the stored description names from a DescriptionDao bound to the current
 * session. It works in one of two modes: open (load button shown) or save (save button shown).
 * Enter, double click and the accept path all check which of the two buttons is visible to decide
 * whether to load or save. Load records the chosen name in selectedName, and save builds an
 * IDObject in result; callers read these getters once the modal dialog has been disposed. Delete
 * asks for confirmation and is offered only when the system configuration is not restricted.
 */
package pointcounter.ui;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.security.SessionManagement;
import com.ixtedor.common.swing.text.FixedSizePlainDocument;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.UUID;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;

import pointcounter.config.SystemConfig;

/**
 * Modal dialog to load, save and delete descriptions by name.
 */
public class DescriptionDialog extends JDialog {
	/**
	 * Stays null unless saveDescription accepts a name. Its code is null for a new name and is the
	 * stored code when the user agrees to overwrite.
	 */
	private IDObject result = null;
	/**
	 * Stays null unless loadSelected finds a selected list entry, so a cancelled dialog leaves it
	 * null.
	 */
	private String selectedName = null;
	private ResourceBundle messages = new MessageBundleLoader().getBundle();
	private DescriptionDao descriptionStore = null;
	/**
	 * Field initializers run before the constructor body, so sessionId is already set when the DAO
	 * and SystemConfig lookups use it.
	 */
	private UUID sessionId = SessionManagement.getInstance().getClientCurrentSessionUUID();
	
	private JPanel buttonPanel;
	private JButton cancelButton;
	private JButton deleteButton;
	private JTextField nameField;
	private JList descriptionList;
	private JScrollPane listScroll;
	private JLabel listLabel;
	private JLabel nameLabel;
	private JButton loadButton;
	private JPanel contentPanel;
	private JButton saveButton;

	/**
	 * Main constructor of the class.
	 * @param parent Parent frame, needed for proper placement of this dialog.
	 * @param saveAction Configuration for controlling action perform. If value equal
	 * to 0 then this is an open dialog. Any other 
	 * value is interpreted as a request for save dialog.
	 */
	public DescriptionDialog(Frame parent, final int saveAction) {
		super(parent, true);
		// initComponents must run before configure, because configure shows and hides the buttons
		// and fills the list that initComponents creates.
		descriptionStore = new DescriptionDao(sessionId);
		initComponents();
		this.configure(saveAction);
	}

	private void configure(final int action) {

		// The Delete key check in handleKeyPressed repeats this restriction, so hiding the button
		// alone does not decide whether deletion is reachable.
		if (SystemConfig.getInstance(sessionId).getDescriptor().isRestricted()) {
			deleteButton.setVisible(false);
		}

		final Action cancelAction = new DescriptionCancelAction(this);
		// The binding is placed on the root pane with WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so
		// Escape cancels whichever child holds the focus.
		KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);
		getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(stroke, "escape");
		getRootPane().getActionMap().put("escape", cancelAction);

		// Only 0 selects the load mode; any other value, such as 1 or -1, gives the save mode.
		if (action == 0) {
			saveButton.setVisible(false);
			loadButton.setVisible(true);
			setTitle(messages.getString("Load_Description"));
		} else {
			loadButton.setVisible(false);
			saveButton.setVisible(true);
			setTitle(messages.getString("Save_Description"));
		}
		// The list is filled once here and is reloaded later only after a confirmed delete.
		final ArrayList ids = descriptionStore.listDescriptionIds();

		descriptionList.setListData(ids.toArray());
		
		// The helper is built with the name field and the list, and no reference to it is kept
		// here.
		new AutoCompleteHelper(nameField, descriptionList);
	}

	private void initComponents() {
		this.contentPanel = new JPanel();
		this.listLabel = new JLabel();
		this.listScroll = new JScrollPane();
		this.descriptionList = new JList();
		this.nameLabel = new JLabel();
		this.nameField = new JTextField();
		this.buttonPanel = new JPanel();
		this.loadButton = new JButton();
		this.deleteButton = new JButton();
		this.cancelButton = new JButton();
		this.saveButton = new JButton();

		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setTitle(messages.getString("CounterLEDGE"));
		setModal(true);
		this.contentPanel.setEnabled(false);
		this.contentPanel.setPreferredSize(new Dimension(400, 400));
		this.contentPanel.setLayout(new GridBagLayout());

		this.listLabel.setText(messages.getString("Descriptions:"));
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.insets = new Insets(3, 3, 3, 3);
		this.contentPanel.add(this.listLabel, gridBagConstraints);

		// Single selection ensures getSelectedValue yields at most one name for load and delete.
		this.descriptionList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		this.descriptionList.addKeyListener(new DescriptionListKeyListener(this));
		this.descriptionList.addMouseListener(new DescriptionListMouseListener(this));
		this.listScroll.setViewportView(this.descriptionList);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 10;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.ipadx = 316;
		gridBagConstraints.ipady = 226;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(3, 3, 3, 3);
		this.contentPanel.add(this.listScroll, gridBagConstraints);

		this.nameLabel.setText(messages.getString("Description_Name"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(3, 3, 3, 3);
		this.contentPanel.add(this.nameLabel, gridBagConstraints);

		this.nameField.setDocument(new FixedSizePlainDocument(60));
		this.nameField.addActionListener(new DescriptionNameFieldListener(this));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.gridwidth = 8;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(3, 3, 3, 3);
		this.contentPanel.add(this.nameField, gridBagConstraints);

		this.buttonPanel.setLayout(new GridBagLayout());
		this.loadButton.setMnemonic('S');
		this.loadButton.setText(messages.getString("Load"));
		this.loadButton.setMaximumSize(new Dimension(71, 25));
		this.loadButton.setPreferredSize(new Dimension(71, 25));
		this.loadButton.addActionListener(new DescriptionLoadListener(this));
		gridBagConstraints = new GridBagConstraints();
		// The load and save buttons share the same grid cell, which works because configure makes
		// only one of them visible.
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.insets = new Insets(3, 3, 3, 3);
		this.buttonPanel.add(this.loadButton, gridBagConstraints);

		this.deleteButton.setMnemonic('D');
		this.deleteButton.setText(messages.getString("Delete"));
		this.deleteButton.setMaximumSize(new Dimension(71, 25));
		this.deleteButton.setPreferredSize(new Dimension(71, 25));
		this.deleteButton.addActionListener(new DescriptionDeleteListener(this));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 6;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.insets = new Insets(3, 3, 3, 3);
		this.buttonPanel.add(this.deleteButton, gridBagConstraints);

		this.cancelButton.setMnemonic('C');
		this.cancelButton.setText(messages.getString("Cancel"));
		this.cancelButton.addActionListener(new DescriptionCancelListener(this));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 8;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.insets = new Insets(3, 3, 3, 3);
		this.buttonPanel.add(this.cancelButton, gridBagConstraints);

		this.saveButton.setMnemonic('S');
		this.saveButton.setText(messages.getString("Save"));
		this.saveButton.setMaximumSize(new Dimension(71, 25));
		this.saveButton.setPreferredSize(new Dimension(71, 25));
		this.saveButton.addActionListener(new SaveDescriptionActionListener(this));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.insets = new Insets(3, 3, 3, 3);
		this.buttonPanel.add(this.saveButton, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		// A gridwidth of 0 equals GridBagConstraints.REMAINDER, so the button panel spans the rest
		// of its row.
		gridBagConstraints.gridwidth = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		this.contentPanel.add(this.buttonPanel, gridBagConstraints);

		this.getContentPane().add(this.contentPanel, BorderLayout.CENTER);
		// Center the dialog on the screen
		java.awt.Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Fixed 355x351 bounds override the panel's preferred size. On a 1920x1080 screen the
		// window lands at x = (1920-355)/2 = 782 and y = (1080-351)/2 = 364, using integer
		// division.
		setBounds((screenSize.width - 355) / 2, (screenSize.height - 351) / 2, 355, 351);
	}

	/**
	 * The event is ignored; the visible button, chosen in configure, decides between loading and
	 * saving.
	 */
	void acceptSelection(ActionEvent event) {
		if (this.loadButton.isVisible()) {
			this.loadSelected(null);
		} else {
			this.saveDescription(null);
		}
	}

	/**
	 * Enter follows the same load-or-save routing as acceptSelection. Delete is honoured only when
	 * the configuration is not restricted.
	 */
	void handleKeyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			if (this.loadButton.isVisible()) {
				this.loadSelected(null);
			} else {
				this.saveDescription(null);
			}
		} else if (e.getKeyCode() == KeyEvent.VK_DELETE) {
			if(!SystemConfig.getInstance(sessionId).getDescriptor().isRestricted()) {
				this.deleteSelected(null);
			}
		}
	}

	/**
	 * Only a double click acts; single clicks just change the list selection.
	 */
	void handleMouseClicked(MouseEvent e) {
		if (e.getClickCount() == 2) {
			if (this.loadButton.isVisible()) {
				this.loadSelected(null);
			} else {
				this.saveDescription(null);
			}
		}
	}

	/**
	 * With nothing selected the method does nothing and the dialog stays open.
	 */
	final void loadSelected(ActionEvent event) {
		final String selected = (String) this.descriptionList.getSelectedValue();
		if (selected != null) {
			this.selectedName = selected;
			this.dispose();
		}
	}

	final void cancel(ActionEvent event) {
		this.dispose();
	}

	/**
	 * After a confirmed delete, if the deleted name equals the name of the parent MainFrame's
	 * current description, that description is closed too. The list is then rebuilt from the
	 * store. The YES path casts the parent to MainFrame.
	 */
	final void deleteSelected(ActionEvent event) {
		final String selected = (String) this.descriptionList.getSelectedValue();
		final ItemDescription item = this.descriptionStore.loadDescription(selected);
		if (selected != null) {
			// confirm the deletion with the user
			int answer = JOptionPane.showConfirmDialog(this, messages.getString("<html>Are_you_sure_you_want_to_delete_the_description:<br>") + selected + "?</html>",
					messages.getString("CounterLedge"), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
			if (answer == JOptionPane.YES_OPTION) {
				this.descriptionStore.deleteDescription(item.getID());
				final ItemDescription loaded = ((MainFrame) this.getParent()).currentDescription;
				if (loaded != null && loaded.getID() != null && selected.equals(loaded.getID().getName())) {
					((MainFrame) this.getParent()).closeDescription();
				}
				this.descriptionList.setListData(this.descriptionStore.listDescriptionIds().toArray());
			}
		}
	}

	/**
	 * A name that is empty or only whitespace returns with the dialog still open. The trim is used
	 * only for this check, so " granite" is saved with its leading space. A match against the list
	 * uses exact, case-sensitive equals. Declining the overwrite also returns without closing.
	 */
	final void saveDescription(ActionEvent event) {
		final String select = this.nameField.getText();
		Double code = null;
		if (select.trim().length() < 1) {
			return;
		} else if (this.indexOfItem(select, this.descriptionList) != -1) {
			// a description with that name exist, overwrite ?
			final int anwser = JOptionPane
					.showConfirmDialog(this, messages.getString("Existing_Description"), messages.getString("CounterLedge"),
							JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			if (anwser == JOptionPane.YES_OPTION) {
				final ItemDescription id = this.descriptionStore.loadDescription(select);
				// Reusing the stored code makes the result refer to the existing description
				// rather than a new one.
				code = id.getID().getCode();
			} else {
				return;
			}
		}
		this.result = new IDObject(code, select);
		this.dispose();
	}

	/**
	 * Object with the pair (code, name) of the description,
	 * saved in the dialog.
	 * @return Descriptions data
	 */
	public IDObject getResult() {
		// Null in load mode or when the dialog was cancelled.
		return this.result;
	}

	/**
	 * Name of the description selected in the dialog.
	 * @return Simple description name
	 */
	public String getSelectedName() {
		// Null in save mode or when the dialog was cancelled.
		return this.selectedName;
	}

	/**
	 * Linear scan of the list model with equals; it returns the first matching index, or -1 when
	 * no entry matches.
	 */
	private int indexOfItem(final Object item, final JList list) {
		final ListModel model = list.getModel();
		for (int i = 0; i < model.getSize(); i++) {
			if (item.equals(model.getElementAt(i))) {
				return i;
			}
		}
		return -1;
	}

}
