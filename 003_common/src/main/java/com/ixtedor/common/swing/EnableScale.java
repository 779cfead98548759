/*
 * Enables or disables a pair of scale text fields together, depending on whether the combo box
 * selection is set.
 */
package com.ixtedor.common.swing;

import javax.swing.JTextField;

public class EnableScale {
    /**
	 * Método criado para desabilitar/habilitar o campo scala
	 * @param optionComboBox
	 * @param jTextFieldScaleDimensionFirstValue
	 * @param jTextFieldScaleDimensionSecondValue
	 */
	public static void enableScale(Object optionComboBox, JTextField jTextFieldScaleDimensionFirstValue,
			JTextField jTextFieldScaleDimensionSecondValue){ 
		// A null selection or the empty string disables both fields. Any other object, including
		// any non-String, enables them.
		if(optionComboBox!=null && !optionComboBox.equals("")){
			jTextFieldScaleDimensionFirstValue.setEnabled(true);
			jTextFieldScaleDimensionSecondValue.setEnabled(true);
		}else{
			jTextFieldScaleDimensionFirstValue.setEnabled(false);
			jTextFieldScaleDimensionSecondValue.setEnabled(false);
		}
	}

}
