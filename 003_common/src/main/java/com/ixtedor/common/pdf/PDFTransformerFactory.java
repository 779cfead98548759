/*
 * Abstract factory for PDF transformers; getFactory returns a new PDFTransformerFactoryImpl on
 * each call.
 */
package com.ixtedor.common.pdf;

import com.ixtedor.common.pdf.impl.PDFTransformerFactoryImpl;

public abstract class PDFTransformerFactory {
	public abstract PDFTransformer newTransformer(String XslStylesheetPath);
	public static PDFTransformerFactory getFactory()
	{
		return new PDFTransformerFactoryImpl();
	}
}
