/*
 * Concrete factory returned by XSLTransformerFactory.getFactory; each newTransformer call wraps
 * the given template path in a new XSLTransformerImpl.
 */
package com.ixtedor.common.xsl.impl;

import com.ixtedor.common.xsl.XSLTransformer;
import com.ixtedor.common.xsl.XSLTransformerFactory;

public class XSLTransformerFactoryImpl extends XSLTransformerFactory
{
	public XSLTransformerFactoryImpl()
	{
	}

	@Override
	public XSLTransformer newTransformer(String templatePath)
	{
		return new XSLTransformerImpl(templatePath);
	}
}
