package com.ixtedor.gui.image;

/**
 * Callback run when an element is clicked; any object type is accepted.
 */
public interface TableAction {
	
	/** Método chamado ao clicar em um elemento */
	public void onClick(Object element);
}
