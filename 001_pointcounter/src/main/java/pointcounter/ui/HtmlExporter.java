/*
 * Exports petrographic descriptions to HTML in two steps for each description: the composition
 * renderer writes an XML file, and an XSL transformer built from the renderer's stylesheet turns
 * it into an HTML file. A progress listener gets one start call, one increment per description
 * named after the produced HTML file, and a completion call with the output directory.
 */
package pointcounter.ui;

import com.ixtedor.common.exportevent.ProgressAdapter;
import com.ixtedor.common.exportevent.ProgressListener;
import com.ixtedor.common.xsl.XSLTransformer;
import com.ixtedor.common.xsl.XSLTransformerFactory;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Class responsible for description exporting into
 * HTML files by using intermediate XML and XSL files.
 *   
 */
public class HtmlExporter 
{
	private MessageBundleLoader resourceLoader = new MessageBundleLoader();
	private ResourceBundle messages = resourceLoader.getBundle();
    private ProgressListener progressListener = null;

    /**
     * A null listener is replaced by a ProgressAdapter, so the export code never needs a null
     * check.
     */
    public HtmlExporter(ProgressListener listener)
    {
    	if(listener == null)
    		progressListener = new ProgressAdapter();
    	else
    		progressListener = listener;
    	
    }
    
    public void exportAll(List descriptions, String outputDir, Locale locale)
    {
    	if(descriptions == null)
    	{
    		/* Just mock operation to start and finish with 0 % */
    		progressListener.exportStarted();
    		progressListener.exportCompleted(outputDir);
    		return;
    	}
    	
    	DescriptionRenderer renderer = XmlBuilderFactory.getInstance().createCompositionSource();
    	
    	XSLTransformer transformer = XSLTransformerFactory.getFactory()
    	.newTransformer(renderer.getStylesheetPath());
    	
    	boolean result = true; 
    	OperationResult item;
    	Iterator it = descriptions.iterator();
    	PetrographicDescription pd;
    	
    	/* Each exported description counts as one progress step */
    	float progressUpdate = 1;
    	
    	progressListener.exportStarted();
    	while(it.hasNext())
    	{
    		pd = (PetrographicDescription)it.next();
    		item = renderer.create(pd, outputDir, locale);
    		boolean itemResult = item.isSuccessful();
    		result = result & itemResult;
    		String htmlName = "";
    		String xmlName = "";
    		// Stays false when rendering failed, so that description also gets the error prefix
    		// below.
    		boolean progressResult = false;
    		
    		// The renderer's result message is used as the XML path; replace swaps every ".xml" in
    		// it, so "out/d1.xml" becomes "out/d1.html".
    		xmlName = item.getMessage();
    		htmlName = xmlName.replace(".xml", ".html");
    		
    		if(itemResult)
    		{
    			progressResult = transformer.transform(xmlName, htmlName);
    			// The intermediate XML is deleted once the transform has been tried, whether or
    			// not it succeeded.
    			new File(xmlName).delete();
    			result = result && progressResult;
    		}
    		
    		/* Error in transformation */
    		if(!progressResult)
    			htmlName = "[" + messages.getString("Error") + "]" + htmlName;
    		
    		// Every description, failed or not, advances progress by one step.
    		progressListener.exportIncrement(htmlName, progressUpdate);
    	}
    	progressListener.exportCompleted(outputDir);
    }
}
