/*
 * Applies an XSL template to a source, writing the result to a destination.
 */
package com.ixtedor.common.xsl;

import java.util.HashMap;

public interface XSLTransformer
{
	public boolean transform(String source, String destination);

	public void setTransformerParameters(HashMap hmapParameters);
}
