/*
 * getFactory returns a new XSLTransformerFactoryImpl on each call, which builds transformers bound
 * to a template path.
 */
package com.ixtedor.common.xsl;

import com.ixtedor.common.xsl.impl.XSLTransformerFactoryImpl;

public abstract class XSLTransformerFactory
{
	public abstract XSLTransformer newTransformer(String templatePath);

	public static XSLTransformerFactory getFactory()
	{
		return new XSLTransformerFactoryImpl();
	}
}
