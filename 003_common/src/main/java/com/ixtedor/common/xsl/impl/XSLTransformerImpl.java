package com.ixtedor.common.xsl.impl;

import com.ixtedor.common.xsl.XSLTransformer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Applies an XSL stylesheet to XML files with javax.xml.transform.
 */
public class XSLTransformerImpl implements XSLTransformer
{
	private Transformer transformer = null;

	/**
	 * @param templatePath the stylesheet: a classpath resource (e.g. "/pkg/style.xsl") or else a file path
	 */
	public XSLTransformerImpl(String templatePath)
	{
		TransformerFactory tFactory = TransformerFactory.newInstance();
		URL url = this.getClass().getResource(templatePath);
		Source xslSrc = (url != null) ? new StreamSource(url.toString()) : new StreamSource(new File(templatePath));
		try {
			transformer = tFactory.newTransformer(xslSrc);
		} catch (TransformerConfigurationException e) {
			// transform then reports the failure by returning false.
			e.printStackTrace();
		}
	}

	/**
	 * Transforms the XML file <Code>source</Code> into the file <Code>destination</Code>.
	 * @return true when the file was written
	 */
	@Override
	public boolean transform(String source, String destination)
	{
		if (transformer == null) {
			return false;
		}
		// The output goes through a stream: some transformers (Xalan 2.6) take a File result's
		// "file:/..." system id as a plain path and can't open it.
		try (FileOutputStream out = new FileOutputStream(destination)) {
			transformer.transform(new StreamSource(new File(source)), new StreamResult(out));
			return true;
		} catch (TransformerException | IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Sets the stylesheet parameters (name to value); they stay set for every later transform.
	 */
	@Override
	public void setTransformerParameters(HashMap hmapParameters)
	{
		if (transformer == null || hmapParameters == null) {
			return;
		}
		Iterator i = hmapParameters.entrySet().iterator();
		while (i.hasNext())
		{
			Map.Entry me = (Map.Entry) i.next();
			transformer.setParameter((String) me.getKey(), me.getValue());
		}
	}
}
