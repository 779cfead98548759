/*
 * Modal dialog that moves a mechanical stage one step at a time through a controller and, on OK,
 * can swap the controller's stage direction between 1 and 2. The constructor and setVisible read
 * the largest side from the controller's compositional points and disable the arrow buttons for
 * that axis, so only the other axis can be moved. The arrow buttons call the controller's move
 * methods at once, apart from OK. OK, Cancel, the window close box and Escape each store a
 * JOptionPane constant in option and dispose the dialog, and getOption returns that constant.
 * initComponents must run before the enable logic because it creates the buttons that logic
 * touches.
 */
package com.ixtedor.stage.gui;

import com.ixtedor.common.gui.StandardDialog;
import com.ixtedor.stage.common.messages.I18NProviderStage;
import com.ixtedor.stage.controller.ControllerMechanicalStage;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

/**
 * Dialog that moves the mechanical stage and changes its track direction.
 * 
 */

@SuppressWarnings("serial")
public class StageTrackDialog extends javax.swing.JDialog implements StandardDialog {

    /**
     * Supplies the title, border, button and check box texts, which initComponents looks up by
     * key.
     */
    private ResourceBundle rsbMsgs = I18NProviderStage.getInstance().getBundle();

    /**
     * Largest-side letter from the controller, compared case-insensitively against "x" and "y".
     * Any other value leaves every button in the state initComponents gave it.
     */
    private String strSize = null;
    /**
     * Controller that every arrow button and the OK button act on. It is package-private and is
     * set once in the constructor.
     */
    ControllerMechanicalStage controllerMechanicalStage = null;

    /**
     * Stores current selected option
     */
    private int option = JOptionPane.CLOSED_OPTION;
    
	/**
	 * Creates new dialog
	 * 
	 * @param parent
	 *            Parent {@link JFrame}
	 * @param ctrlMechanicalStg
	 *            {@link ControllerMechanicalStage}
	 */
	public StageTrackDialog(JFrame parent, Object ctrlMechanicalStg) {
		
		// Modal, so showing the dialog blocks the caller until dispose, and the caller can then
		// read getOption.
		super(parent, true);

		// Runs before initComponents calls pack, so the placement uses the dialog's size at this
		// moment, not its packed size.
		setLocationRelativeTo(parent);

		// An argument of any other type throws ClassCastException here. A null argument passes the
		// cast and then fails on the next line.
		controllerMechanicalStage = (ControllerMechanicalStage) ctrlMechanicalStg;

		// Read before initComponents because the enable logic just below needs it. A null result
		// would throw at the equalsIgnoreCase call.
		strSize = controllerMechanicalStage.getCompositionalPoints().getLargestSide();

		// Initializes interface
		initComponents();

		//Initializes displacement buttons
		if (strSize.equalsIgnoreCase("x")) {
			// For "x", the X buttons and the centre button are disabled. The Y buttons keep the
			// enabled state initComponents gave them, which is enabled.
			this.backXButton.setEnabled(false);
			this.jButtonCenter.setEnabled(false);
			this.forwardXButton.setEnabled(false);
		} else if (strSize.equalsIgnoreCase("y")) {
			this.backYButton.setEnabled(false);
			this.jButtonCenter.setEnabled(false);
			this.forwardYButton.setEnabled(false);
		}

	}

    /**
     * Runs on every show and every hide, so the button states follow any change in the largest
     * side since construction.
     */
    @Override
    public void setVisible(boolean b) {
        // Unlike the constructor, each branch also re-enables the other axis. Example: the dialog
        // is built while the side is "x", so X is disabled; it is shown later while the side is
        // "y", so Y is disabled and X is turned back on.
        strSize = controllerMechanicalStage.getCompositionalPoints().getLargestSide();

        if (strSize.equalsIgnoreCase("x")) {
            this.backXButton.setEnabled(false);
            this.jButtonCenter.setEnabled(false);
            this.forwardXButton.setEnabled(false);
            this.backYButton.setEnabled(true);
            this.forwardYButton.setEnabled(true);

        } else if (strSize.equalsIgnoreCase("y")) {
            this.backYButton.setEnabled(false);
            this.jButtonCenter.setEnabled(false);
            this.forwardYButton.setEnabled(false);
            this.backXButton.setEnabled(true);
            this.forwardXButton.setEnabled(true);
        }

        // The button states are set before the super call, because a modal show blocks here until
        // the dialog is disposed.
        super.setVisible(b);
    }
    
	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {

		// The constructor's enable logic dereferences these fields, so they must be created before
		// initComponents returns.
		directionPanel = new javax.swing.JPanel();
		forwardXBackYButton = new javax.swing.JButton();
		backYButton = new javax.swing.JButton();
		backXYButton = new javax.swing.JButton();
		forwardXButton = new javax.swing.JButton();
		jButtonCenter = new javax.swing.JButton();
		backXButton = new javax.swing.JButton();
		forwardXYButton = new javax.swing.JButton();
		forwardYButton = new javax.swing.JButton();
		backXForwardYButton = new javax.swing.JButton();
		pnlButton = new javax.swing.JPanel();
		okButton = new javax.swing.JButton();
		cancelButton = new javax.swing.JButton();
		directionMainAxleCheckBox = new javax.swing.JCheckBox();

		// Closing with the window button disposes the dialog. The listener added below first
		// records CLOSED_OPTION.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle(this.rsbMsgs.getString("Petroledge_-_Stage_Controller"));
		setResizable(false);
		addWindowListener(new java.awt.event.WindowAdapter() {
			@Override
			public void windowClosing(java.awt.event.WindowEvent evt) {
				formWindowClosing(evt);
			}
		});
		// Content pane rows: the direction pad, then the OK/Cancel panel, then the check box at
		// gridy 2.
		getContentPane().setLayout(new java.awt.GridBagLayout());

		this.directionPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(this.rsbMsgs
				.getString("trackDirection")));
		// Disabling the panel does not disable its child buttons. Each button keeps its own
		// enabled state, set below and by the enable logic.
		this.directionPanel.setEnabled(false);
		this.directionPanel.setMinimumSize(new java.awt.Dimension(0, 105));
		this.directionPanel.setPreferredSize(new java.awt.Dimension(260, 105));
		this.directionPanel.setRequestFocusEnabled(false);
		this.directionPanel.setLayout(new java.awt.GridBagLayout());

		// The four diagonal buttons are created disabled, have no action listener, and nothing
		// re-enables them. So only the four straight arrows can move the stage.
		this.forwardXBackYButton.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/com/ixtedor/common/image/media/northwest.gif")));
		this.forwardXBackYButton.setEnabled(false);
		this.forwardXBackYButton.setMaximumSize(new java.awt.Dimension(50, 25));
		this.forwardXBackYButton.setMinimumSize(new java.awt.Dimension(50, 25));
		this.forwardXBackYButton.setPreferredSize(new java.awt.Dimension(50, 25));
		// The pad is a 3x3 grid. Insets leave a 1-pixel gap between neighbours and none at the
		// outer edges. For example, the top-left cell uses (0, 0, 1, 1).
		java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 1, 1);
		this.directionPanel.add(this.forwardXBackYButton, gridBagConstraints);

		this.backYButton.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/com/ixtedor/common/image/media/north.gif")));
		this.backYButton.setMaximumSize(new java.awt.Dimension(50, 25));
		this.backYButton.setMinimumSize(new java.awt.Dimension(50, 25));
		this.backYButton.setPreferredSize(new java.awt.Dimension(50, 25));
		this.backYButton.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				backYButtonActionPerformed(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(0, 1, 1, 1);
		this.directionPanel.add(this.backYButton, gridBagConstraints);

		this.backXYButton
				.setIcon(new javax.swing.ImageIcon(getClass().getResource(
						"/com/ixtedor/common/image/media/northeast.gif")));
		this.backXYButton.setEnabled(false);
		this.backXYButton.setMaximumSize(new java.awt.Dimension(50, 25));
		this.backXYButton.setMinimumSize(new java.awt.Dimension(50, 25));
		this.backXYButton.setPreferredSize(new java.awt.Dimension(50, 25));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(0, 1, 1, 0);
		this.directionPanel.add(this.backXYButton, gridBagConstraints);

		this.forwardXButton.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/com/ixtedor/common/image/media/west16.gif")));
		this.forwardXButton.setMaximumSize(new java.awt.Dimension(50, 25));
		this.forwardXButton.setMinimumSize(new java.awt.Dimension(50, 25));
		this.forwardXButton.setPreferredSize(new java.awt.Dimension(50, 25));
		this.forwardXButton.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				forwardXButtonActionPerformed(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.insets = new java.awt.Insets(1, 0, 1, 1);
		this.directionPanel.add(this.forwardXButton, gridBagConstraints);

		// The centre button has no icon and no listener. The constructor and setVisible only ever
		// disable it, so it stays disabled.
		this.jButtonCenter.setEnabled(false);
		this.jButtonCenter.setMaximumSize(new java.awt.Dimension(50, 25));
		this.jButtonCenter.setMinimumSize(new java.awt.Dimension(50, 25));
		this.jButtonCenter.setPreferredSize(new java.awt.Dimension(50, 25));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
		this.directionPanel.add(this.jButtonCenter, gridBagConstraints);

		this.backXButton.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/com/ixtedor/common/image/media/east.gif")));
		this.backXButton.setMaximumSize(new java.awt.Dimension(50, 25));
		this.backXButton.setMinimumSize(new java.awt.Dimension(50, 25));
		this.backXButton.setPreferredSize(new java.awt.Dimension(50, 25));
		this.backXButton.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				backXButtonActionPerformed(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 0);
		this.directionPanel.add(this.backXButton, gridBagConstraints);

		this.forwardXYButton
				.setIcon(new javax.swing.ImageIcon(getClass().getResource(
						"/com/ixtedor/common/image/media/southwest.gif")));
		this.forwardXYButton.setEnabled(false);
		this.forwardXYButton.setMaximumSize(new java.awt.Dimension(50, 25));
		this.forwardXYButton.setMinimumSize(new java.awt.Dimension(50, 25));
		this.forwardXYButton.setPreferredSize(new java.awt.Dimension(50, 25));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.insets = new java.awt.Insets(1, 0, 0, 1);
		this.directionPanel.add(this.forwardXYButton, gridBagConstraints);

		this.forwardYButton.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/com/ixtedor/common/image/media/south.gif")));
		this.forwardYButton.setMaximumSize(new java.awt.Dimension(50, 25));
		this.forwardYButton.setMinimumSize(new java.awt.Dimension(50, 25));
		this.forwardYButton.setPreferredSize(new java.awt.Dimension(50, 25));
		this.forwardYButton.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				forwardYButtonActionPerformed(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 1);
		this.directionPanel.add(this.forwardYButton, gridBagConstraints);

		this.backXForwardYButton
				.setIcon(new javax.swing.ImageIcon(getClass().getResource(
						"/com/ixtedor/common/image/media/southeast.gif")));
		this.backXForwardYButton.setEnabled(false);
		this.backXForwardYButton.setMaximumSize(new java.awt.Dimension(50, 25));
		this.backXForwardYButton.setMinimumSize(new java.awt.Dimension(50, 25));
		this.backXForwardYButton.setPreferredSize(new java.awt.Dimension(50, 25));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
		this.directionPanel.add(this.backXForwardYButton, gridBagConstraints);

		// The pad stretches horizontally with the dialog's width, because fill is HORIZONTAL and
		// weightx is 1.
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 3);
		getContentPane().add(this.directionPanel, gridBagConstraints);

		this.pnlButton.setMinimumSize(new java.awt.Dimension(260, 26));
		this.pnlButton.setPreferredSize(new java.awt.Dimension(260, 26));
		this.pnlButton.setLayout(new java.awt.GridBagLayout());

		this.okButton.setText(this.rsbMsgs.getString("OK"));
		this.okButton.setMaximumSize(new java.awt.Dimension(71, 26));
		this.okButton.setMinimumSize(new java.awt.Dimension(71, 26));
		this.okButton.setPreferredSize(new java.awt.Dimension(73, 26));
		this.okButton.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				okButtonActionPerformed(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
		this.pnlButton.add(this.okButton, gridBagConstraints);

		this.cancelButton.setText(this.rsbMsgs.getString("Cancel"));
		this.cancelButton.setMaximumSize(new java.awt.Dimension(71, 26));
		this.cancelButton.setMinimumSize(new java.awt.Dimension(71, 26));
		this.cancelButton.setPreferredSize(new java.awt.Dimension(73, 26));
		this.cancelButton.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				cancelButtonActionPerformed(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
		this.pnlButton.add(this.cancelButton, gridBagConstraints);

		// gridy is left at its default RELATIVE value, so this panel goes in the row below the
		// direction pad.
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
		getContentPane().add(this.pnlButton, gridBagConstraints);

		// The box starts checked. Only controlDirection, reached through OK, sets it back to
		// checked. After Cancel, Escape or closing the window, it keeps whatever the user chose
		// when the dialog is shown again.
		this.directionMainAxleCheckBox.setSelected(true);
		this.directionMainAxleCheckBox.setText(this.rsbMsgs.getString("Change"));
		this.directionMainAxleCheckBox.setMaximumSize(new java.awt.Dimension(1440, 20));
		this.directionMainAxleCheckBox.setMinimumSize(new java.awt.Dimension(20, 20));
		this.directionMainAxleCheckBox.setPreferredSize(new java.awt.Dimension(260, 20));
		this.directionMainAxleCheckBox.setRequestFocusEnabled(false);
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 3);
		getContentPane().add(this.directionMainAxleCheckBox, gridBagConstraints);

		// Sizes the dialog from the preferred sizes: panels 260 pixels wide, the pad 105 pixels
		// high.
		pack();
	}// </editor-fold>//GEN-END:initComponents

	/**
	 * Cancel does not undo stage moves already made with the arrow buttons. Those moves are sent
	 * as each button is pressed.
	 */
	private void cancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cancelButtonActionPerformed
		
		//Set selected option to cancel
		option = JOptionPane.CANCEL_OPTION;

		//Disposes the dialog
		dispose();

	}//GEN-LAST:event_cancelButtonActionPerformed

	/**
	 * OK is the only path that can change the stage direction. The other exits just record their
	 * option and dispose.
	 */
	private void okButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_okButtonActionPerformed
		
		//Set selected option to OK
		option = JOptionPane.OK_OPTION;

		controlDirection();

		//Disposes the dialog
		dispose();

	}//GEN-LAST:event_okButtonActionPerformed

	/**
	 * Same outcome as Escape through createRootPane: CLOSED_OPTION, then dispose.
	 */
	private void formWindowClosing(WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
		
		//Sets option to window closed
		option = JOptionPane.CLOSED_OPTION;

		//Disposes the dialog
		dispose();

	}//GEN-LAST:event_formWindowClosing

	/**
	 * The move is sent at once, one call per click, whatever button later closes the dialog.
	 */
	private void forwardXButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_forwardXButtonActionPerformed

		controllerMechanicalStage.moveXForward();

	}//GEN-LAST:event_forwardXButtonActionPerformed

	private void backXButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_backXButtonActionPerformed

		controllerMechanicalStage.moveXBack();

	}//GEN-LAST:event_backXButtonActionPerformed

	private void forwardYButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_forwardYButtonActionPerformed

		controllerMechanicalStage.moveYForward();

	}//GEN-LAST:event_forwardYButtonActionPerformed

	private void backYButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_backYButtonActionPerformed

		controllerMechanicalStage.moveYBack();

	}//GEN-LAST:event_backYButtonActionPerformed
    
    /**
     * Swaps the stage direction between 1 and 2 when the check box is selected
     */
    private void controlDirection() {
		// The swap applies only while the box is checked. Example: direction 1 becomes 2,
		// direction 2 becomes 1, and any other value is left unchanged.
		if (this.directionMainAxleCheckBox.isSelected()) {
			if (controllerMechanicalStage.getStageDirection() == 1) {

				controllerMechanicalStage.setStageDirection(2);
			} else if (controllerMechanicalStage.getStageDirection() == 2) {

				controllerMechanicalStage.setStageDirection(1);
			}
		}
		// Re-checks the box so that the swap is offered by default the next time the dialog opens.
		this.directionMainAxleCheckBox.setSelected(true);
	}
    

    /**
	 * Gets selected option
	 * 
	 * @return 0 for OK, 2 for cancel or -1 when the window was closed
	 */
	public int getOption() {
		// Holds CLOSED_OPTION (-1) until a button, Escape or the close box sets another value,
		// including before the dialog is first shown.
		return option;
	}

	/**
	 * Handles option pane events
	 */
	@Override
	protected JRootPane createRootPane() {
		
        // JDialog's constructor calls createRootPane before this class's field initializers run.
        // The listener touches option only when Escape is pressed, which happens after
        // construction has finished.
        ActionListener actionListener = new ActionListener() {

			public void actionPerformed(ActionEvent actionEvent) {
				
                // Escape counts as closing the window, not as Cancel, so callers see -1 rather
                // than 2.
                option = JOptionPane.CLOSED_OPTION;

                dispose();
			}
		};
		
		//Creates a new JRootPane
		JRootPane rootPane = new JRootPane();
		
        //Creates keystroke for ESCAPE key
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        
        //Registers action for ESCAPE key
        rootPane.registerKeyboardAction(actionListener, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
		
		//Returns created root pane
		return rootPane;
	}

	
    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JButton backXButton;
    /**
     * Diagonal button; it stays disabled and has no listener.
     */
    private javax.swing.JButton backXForwardYButton;
    private javax.swing.JButton backXYButton;
    private javax.swing.JButton backYButton;
    private javax.swing.JButton cancelButton;
    /**
     * Read only in controlDirection, when OK is pressed, to decide whether to swap the direction.
     */
    private javax.swing.JCheckBox directionMainAxleCheckBox;
    private javax.swing.JPanel directionPanel;
    private javax.swing.JButton forwardXBackYButton;
    private javax.swing.JButton forwardXButton;
    private javax.swing.JButton forwardXYButton;
    private javax.swing.JButton forwardYButton;
    /**
     * Centre cell of the pad; it is always disabled and triggers no action.
     */
    private javax.swing.JButton jButtonCenter;
    private javax.swing.JButton okButton;
    private javax.swing.JPanel pnlButton;
    // End of variables declaration//GEN-END:variables
}
