/*
 * Default factory: each newTransformer call builds a fresh PDFTransformerImpl that compiles the
 * given XSL stylesheet path.
 */
package com.ixtedor.common.pdf.impl;

import com.ixtedor.common.pdf.PDFTransformer;
import com.ixtedor.common.pdf.PDFTransformerFactory;

public class PDFTransformerFactoryImpl extends PDFTransformerFactory {

	@Override
	public PDFTransformer newTransformer(String XslStylesheetPath) 
	{
		return new PDFTransformerImpl(XslStylesheetPath);
	}
}
