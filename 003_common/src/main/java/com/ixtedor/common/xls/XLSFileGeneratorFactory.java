/*
 * Abstract factory for spreadsheet file generators; getFactory always returns the jxl-backed
 * implementation.
 */
package com.ixtedor.common.xls;

import com.ixtedor.common.xls.impl.XLSFileGeneratorFactoryImpl;

public abstract class XLSFileGeneratorFactory {

	public abstract XLSFileGenerator newXLSFileGenerator();

	public static XLSFileGeneratorFactory getFactory() {
		return new XLSFileGeneratorFactoryImpl();
	}
}
