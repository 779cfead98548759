/*
 * Lets a file chooser show only directories and files ending in ".xls" in any letter case,
 * labelled with text from the shared message bundle.
 */
package com.ixtedor.common.swing.filechooser;

import java.util.ResourceBundle;

/**
 * Filtre pour les fichiers Excel.
 */
public class ExcelFileFilter extends GenericFileFilter 
{

	private ResourceBundle rsbMsgs;

	public ExcelFileFilter()
	{
		super();
		this.rsbMsgs = ResourceBundle.getBundle("com/endeeper/common/i18n/MessagesBundle");
		super.addExtension("xls");
		super.setDescription(this.rsbMsgs.getString("IntMsgFilechooser_ExcelFileExtension"));	
	}
}
