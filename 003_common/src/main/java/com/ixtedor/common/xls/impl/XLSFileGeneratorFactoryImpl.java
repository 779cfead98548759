/*
 * Concrete factory that hands out a new XLSFileGeneratorImpl on every call.
 */
package com.ixtedor.common.xls.impl;

import com.ixtedor.common.xls.XLSFileGenerator;
import com.ixtedor.common.xls.XLSFileGeneratorFactory;

public class XLSFileGeneratorFactoryImpl extends XLSFileGeneratorFactory {

	@Override
	public XLSFileGenerator newXLSFileGenerator() {
		return new XLSFileGeneratorImpl();
	}

}
