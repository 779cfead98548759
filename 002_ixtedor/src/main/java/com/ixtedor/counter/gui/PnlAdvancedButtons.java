/*
 * A Swing panel that holds a configurable number of counter buttons in a near-square GridBagLayout
 * grid, labels them, gives them key strokes, and summarises their counts for export. The button
 * count comes from UserConfig both when the panel is built and whenever setNames rebuilds the
 * buttons. A single CounterButtonListener is kept and reattached to every new set of buttons.
 */
package com.ixtedor.counter.gui;

import com.ixtedor.counter.config.UserConfig;
import com.ixtedor.counter.event.CounterButtonListener;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JPanel;

public class PnlAdvancedButtons extends JPanel {
	private ResourceBundle rsbMsgs = ResourceBundle.getBundle("com/endeeper/counter/i18n/MessagesBundle");
	private List<JCounterButton> lstButtons = new ArrayList<JCounterButton>();
	private UserConfig config = null;
	private CounterButtonListener listener = null;

	/**
	 * The layout must be set before initCustom adds buttons with GridBagConstraints, and config
	 * must be loaded before createButtons reads the count.
	 */
	public PnlAdvancedButtons() {
		config = UserConfig.getInstance();
		createButtons();
		initComponents();
		initCustom();
	}

	/**
	 * Only JCounterButton children are removed, so any other component on the panel stays.
	 */
	private void removeButtons() {
		for (Component c : this.getComponents()) {
			if (c instanceof JCounterButton) {
				remove(c);
			}
		}
	}

	private void createButtons() {
		lstButtons = new ArrayList<JCounterButton>();
		for (int i = 0; i < config.getNumberButtons(); i++) {
			lstButtons.add(new JCounterButton());
		}
	}

	private void initCustom() {
		int i = 0, j = 0;
		// Buttons are laid out in a roughly square grid
		int lines = (int) Math.ceil(Math.sqrt(config.getNumberButtons().intValue()));
		for (JCounterButton button : lstButtons) {
			button.setMinimumSize(new java.awt.Dimension(65, 43));
			button.setPreferredSize(new java.awt.Dimension(135, 49));
			java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
			// Here lines is the number of columns per row: with 5 buttons it is ceil(sqrt(5)) = 3,
			// giving cells (0,0), (1,0), (2,0) in the first row and (0,1), (1,1) in the second, as
			// (gridx, gridy).
			if (j >= lines) {
				j = 0;
				i++;
			}
			gridBagConstraints.gridy = i;
			gridBagConstraints.gridx = j;
			j++;
			gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
			gridBagConstraints.weightx = 1;
			gridBagConstraints.weighty = 1;
			gridBagConstraints.insets = new Insets(0, 10, 20, 10);
			add(button, gridBagConstraints);
		}
		repaint();
	}

	/**
	 * Rebuilds the buttons from the configured count, so names must have no more entries than that
	 * count; null names become empty labels. The stored listener is reattached because the new
	 * buttons have none.
	 */
	public void setNames(List<String> names) {
		if (names != null) {
			removeButtons();
			createButtons();
			initCustom();
			for (int i = 0; i < names.size(); i++) {
				String label = "";
				if (names.get(i) != null) {
					label = names.get(i);
				}
				lstButtons.get(i).setText(label);
			}
			refreshButtonListeners();
		}
	}

	public List<JCounterButton> getButtons() {
		return lstButtons;
	}
	
	public void addCounterButtonListener(CounterButtonListener listener) {
		this.listener = listener;
		refreshButtonListeners();
	}
	
	private void refreshButtonListeners(){
		for(JCounterButton button : lstButtons){
			button.addCounterButtonListener(listener);
		}
	}
	
	public void reset(){
		for(JCounterButton button : lstButtons){
			button.reset();
		}
	}
	
	public int getTotalPoints(){
		int counter=0;
		for(JCounterButton b : lstButtons){
			counter+=b.getPointsNumber();   
		}
		return counter;
	}
	
	/**
	 * Null keys leave their button unchanged; lstKeys must not be longer than the button list.
	 */
	public void setKeyStrokes(List<String> lstKeys){
		if (lstKeys != null) {
			for (int i = 0; i < lstKeys.size(); i++) {
				if (lstKeys.get(i) != null) {
					lstButtons.get(i).setKeyStroke(lstKeys.get(i));
				}
			}
		}
	}

	@SuppressWarnings("unchecked")
	public List<List> getDataToExport(boolean transposed){
		List<List> lstData=new ArrayList<List>();
		// Held as a float so the division below is floating point: 1 point of 3 gives 33.33 rather
		// than 0.
		float totalPoints=getTotalPoints();

		// Transposed output has three rows (labels, counts, percentages); otherwise each button
		// gets one row of label, count and percentage.
		if(transposed){
			List lstItem=new ArrayList();
			for(JCounterButton b : lstButtons){
				lstItem.add(b.getButtonText());
			}
			lstData.add(lstItem);
			
			lstItem=new ArrayList();
			for(JCounterButton b : lstButtons){
				lstItem.add(Integer.parseInt(b.getText()));
			}
			lstData.add(lstItem);
			
			lstItem=new ArrayList();
			for(JCounterButton b : lstButtons){
				// A zero count is written directly as 0, which also avoids dividing by a zero
				// total.
				if(b.getPointsNumber()==0){
					lstItem.add(new Float(0));
				}
				else{
					lstItem.add(new Float((b.getPointsNumber()/totalPoints)*100));
				}
			}
			lstData.add(lstItem);
		}
		else{
			for(JCounterButton b : lstButtons){
				List lstItem=new ArrayList();
				lstItem.add(b.getButtonText());
				lstItem.add(Integer.parseInt(b.getText()));
				if(b.getPointsNumber()==0){
					lstItem.add(new Float(0));
				}
				else{
					lstItem.add(new Float((b.getPointsNumber()/totalPoints)*100));
				}
				lstData.add(lstItem);
			}
		}
		// An empty row separates the data from the final total row.
		List lstItem=new ArrayList();
		lstData.add(lstItem);
		lstItem=new ArrayList();
		lstItem.add("&"+rsbMsgs.getString("Total_Points"));
		lstItem.add(new Float(totalPoints).intValue());
		lstData.add(lstItem);
		
		return lstData;
	}

	private void initComponents() {
		setLayout(new GridBagLayout());
	}

}
