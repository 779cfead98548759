/*
 * Shows directories and ".xml" files in any case. With no description set, the label reads "
 * (*.xml)".
 */
package com.ixtedor.common.swing.filechooser;

import java.util.ResourceBundle;

/**
 * Filters *.xml files.
 */
public class XMLFileFilter extends GenericFileFilter {
	private ResourceBundle rsbMsgs;

	public XMLFileFilter()
	{
		super();
		this.rsbMsgs = ResourceBundle.getBundle("com/endeeper/common/i18n/MessagesBundle");
		super.addExtension("xml");
	}
}
