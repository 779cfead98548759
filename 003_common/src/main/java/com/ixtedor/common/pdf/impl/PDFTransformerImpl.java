/*
 * Turns an HTML file into a PDF in three stages. JTidy parses the HTML into a DOM. The instance's
 * XSLT transformer turns that DOM into XSL-FO, which is written to a temporary file. Apache FOP
 * then renders the FO file into the PDF, and for evaluation versions it removes the copy and edit
 * rights. The stylesheet is compiled once per instance, so parameters set with
 * setTransformerParameters apply to every later transform call. The FopFactory is static and each
 * constructor replaces it, so the static convertFO2PDF uses the most recent one and needs a
 * constructor to have run first.
 */
package com.ixtedor.common.pdf.impl;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.pdf.PDFTransformer;
import com.ixtedor.common.security.SessionManagement;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.fop.apps.FOPException;
import org.apache.fop.apps.FOUserAgent;
import org.apache.fop.apps.Fop;
import org.apache.fop.apps.FopFactory;
import org.apache.fop.apps.FormattingResults;
import org.apache.fop.apps.MimeConstants;
import org.apache.fop.apps.PageSequenceResults;
import org.apache.fop.pdf.PDFEncryptionParams;
import org.w3c.dom.Document;
import org.w3c.tidy.Tidy;

public class PDFTransformerImpl implements PDFTransformer {
	/**
	 * Compiled from the stylesheet in the constructor; it stays null if compiling fails, and a
	 * later transform call then throws NullPointerException.
	 */
	private Transformer transformer = null;
	private static FopFactory fopFactory = null;

	public PDFTransformerImpl(String XslStylesheetPath)
	{
		TransformerFactory tFactory = TransformerFactory.newInstance();

		// getResource resolves a path without a leading slash relative to this class's package;
		// when nothing is found it returns null and toString throws NullPointerException.
		Source xslSrc = new StreamSource(this.getClass().getResource(XslStylesheetPath).toString());
        
        try {
        	fopFactory= FopFactory.newInstance();
        	
			transformer = tFactory.newTransformer(xslSrc);
			transformer.setOutputProperty(javax.xml.transform.OutputKeys.OMIT_XML_DECLARATION, "no");
			transformer.setOutputProperty(javax.xml.transform.OutputKeys.METHOD, "xml");
			transformer.setOutputProperty(javax.xml.transform.OutputKeys.ENCODING, "ISO-8859-1");
			transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
			transformer.setOutputProperty(javax.xml.transform.OutputKeys.INDENT, "yes");
		} catch (TransformerConfigurationException e) {
			e.printStackTrace();
		} catch (TransformerException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean transform(String inputHtmlFile, String outputPdfFile, boolean isEvaluationVersion) {
		// Stays false unless every step up to and including the PDF rendering completes; each
		// caught exception is printed and leads to a false result.
		boolean b = false;
		int rename = 0;
		try {
			FileInputStream input=null;
			
			input = new FileInputStream(inputHtmlFile);
			
			Tidy tidy = new Tidy();
			tidy.setInputEncoding("utf-8");
			tidy.setOutputEncoding("iso-8859-1");
			
			// Debug mode is read from the system config of the current client session. Outside
			// debug mode, JTidy is silenced, and the FOP, XML Graphics and JTidy loggers are set
			// to SEVERE for the whole JVM.
			if (!SystemConfigImpl.getInstance(SessionManagement.getInstance().getClientCurrentSessionUUID()).isDebugMode()) {
				tidy.setOnlyErrors(true);
				tidy.setQuiet(true);
				tidy.setShowWarnings(false);
				Logger.getLogger("org.apache.fop").setLevel(Level.SEVERE);
				Logger.getLogger("org.apache.xmlgraphics").setLevel(Level.SEVERE);
				Logger.getLogger("org.w3c.tidy").setLevel(Level.SEVERE);
			}
			
			// The suffix has no dot, so the file name ends directly in "xhtml"; the file receives
			// JTidy's cleaned markup and is deleted when the JVM exits.
			File aux = File.createTempFile("result", "xhtml");
			aux.deleteOnExit();
			
			FileOutputStream FOS= new FileOutputStream(aux);

			// parseDOM writes the tidied markup to FOS and also returns it as a DOM, and that DOM
			// is what the stylesheet reads.
			Document xmlDoc = tidy.parseDOM(input, FOS);
			
			File foDoc = xml2FO(xmlDoc);
			
			File pdffile = new File(outputPdfFile);

			// convertFO2PDF throws its rendering errors as FOPException, so b is true only for a
			// rendered PDF.
			convertFO2PDF(foDoc, pdffile, isEvaluationVersion);
			
			FOS.close();
			
			b = true;
		} catch (FOPException e) {
			e.printStackTrace();
		} catch (TransformerException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			outputPdfFile += "("+ (++rename) +")";
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return b;
	}

	/**
	 * Runs the stylesheet into an in-memory DOM. A separate identity transformer then writes that
	 * DOM as indented ISO-8859-1 text to a temporary file ending in "fo", which is deleted at JVM
	 * exit. The file is returned for FOP to read.
	 */
	private File xml2FO (Document xml) throws TransformerConfigurationException, IOException, TransformerException
	{		
		DOMSource xmlDomSource = new DOMSource(xml);
		DOMResult domResult = new DOMResult();
		transformer.transform(xmlDomSource, domResult);

		DOMSource	domSource = new DOMSource (domResult.getNode());

		File resultFile = File.createTempFile("result", "fo");
		resultFile.deleteOnExit();
		PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(resultFile)));
		StreamResult streamResult = new StreamResult(out);

		TransformerFactory tf = TransformerFactory.newInstance();
		Transformer transf = tf.newTransformer();
		transf.setParameter("encoding","ISO-8859-1");
		transf.setOutputProperty(OutputKeys.ENCODING, "ISO-8859-1"); 
		transf.setOutputProperty(OutputKeys.INDENT, "yes");
		transf.transform(domSource, streamResult);

		return resultFile;
	}


	public static void convertFO2PDF(File fo, File pdf, boolean isEvaluationVersion) throws IOException, FOPException
	{

		OutputStream out = null;

		try
		{
			// configures the FOUserAgent to pass encryption param's
    		FOUserAgent foUserAgent = fopFactory.newFOUserAgent();

    		if(isEvaluationVersion)
    		{
    			// With null passwords and only printing allowed, the PDF opens without a password
    			// but forbids copying, editing content and editing annotations.
    			foUserAgent.getRendererOptions().put("encryption-params", new PDFEncryptionParams(
    					null,
    					null,
    					true,                        // boolean allowPrint
    					false,                        // boolean allowCopyContent
    					false,                        // boolean allowEditContent
    					false                        // boolean allowEditAnnotations
    			));
    		}

			out = new FileOutputStream(pdf);
			// Closing this buffered wrapper in the finally block flushes it and also closes the
			// underlying file stream.
			out = new BufferedOutputStream(out);

			Fop fop = fopFactory.newFop(MimeConstants.MIME_PDF, foUserAgent, out);

			TransformerFactory factory = TransformerFactory.newInstance();
			Transformer transformer = factory.newTransformer();

			Source src = new StreamSource(fo);

			Result res = new SAXResult(fop.getDefaultHandler());

			// An identity transformer feeds the FO file as SAX events into FOP's handler, which
			// lays out and writes the PDF as the events arrive.
			transformer.transform(src, res);

			// Page-sequence results are only reported: in debug mode, one line per sequence with
			// its page count.
			FormattingResults foResults = fop.getResults();
			List pageSequences = foResults.getPageSequences();
			Iterator it = pageSequences.iterator();

			while (it.hasNext())
			{
				PageSequenceResults pageSequenceResults = (PageSequenceResults)it.next();
				
				if(SystemConfigImpl.getInstance(SessionManagement.getInstance().getClientCurrentSessionUUID()).isDebugMode())
					System.out.println("PageSequence " + (String.valueOf(pageSequenceResults.getID()).length() > 0
							? pageSequenceResults.getID() : "<no id>") + " generated " + pageSequenceResults.getPageCount()
							+ " pages.");
			}
		}
		catch (Exception e)
		{
			// Rendering errors are printed and thrown on, so the caller sees the PDF was not made.
			e.printStackTrace();
			throw new FOPException(e);
		}
		finally
		{
			// out is still null if setting up the user agent or opening the file failed, so only a
			// stream that was opened is closed.
			if (out != null)
			{
				out.close();
			}
		}
	}

	/**
	 * Each entry becomes a stylesheet parameter on the shared transformer and is used by later
	 * transform calls; a key that is not a String makes the cast throw ClassCastException.
	 */
	@Override
	public void setTransformerParameters(HashMap hashMap)
	{
		Set s = hashMap.entrySet();
		
		Iterator i = s.iterator();
		
		while (i.hasNext())
		{
			Map.Entry me = (Map.Entry) i.next();
			
			transformer.setParameter((String)me.getKey(), me.getValue());
		}
		
	}
}
