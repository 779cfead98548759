package com.ixtedor.common.updater;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

/**
 * Class for managing update descriptor (appropriate XML file)
 */
public class UpdateDescriptorManager {    
    /**
     * Name of field "fileName".
     */
    private final String FIELD_FILE_NAME = "fileName";    
    /**
     * Name of field "fileHash".
     */
    private final String FIELD_FILE_HASH = "fileHash";
    /**
     * Name of field "version".
     */
    private final String FIELD_VERSION = "version";
    /**
     * Actual XML document.
     */
    private Document document;
    /**
     * Root node of XML document, contains global element (ixtedorUpdates).
     */
    private Element rootNode;
    /**
     * Actual XML file;
     */
    private File file;
    /**
     * Output stream for the descriptor file (not used).
     */
    private OutputStream stream;

    /**
     * Constructor.
     * If updateDescriptor exists will be loaded, otherwise will be created.
     * @param descrPath The path were updateDescriptorFile is located..
     * @throws IOException Can't create XML file.
     * @throws JDOMException Exception for creating of XML Document.
     */
    public UpdateDescriptorManager(String descrPath) throws IOException, JDOMException
    {
        file = new File(descrPath);

        if(!file.exists())
        {
            document = createDocument();
            updateDescriptor();
        }
        else
        {
            SAXBuilder builder = new SAXBuilder();
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            document = builder.build(file);
        }

        rootNode = document.getRootElement();
    }

    /**
     * Add new update description and update XML file.
     * @param model The {@link UpdateModel} that will be included in the document.
     * @throws IOException
     */
    public void addUpdateDescription (UpdateModel model) throws IOException
    {
        String fileURL = model.getFilePath();
        String fileName = null;

        if(fileURL != null)
        {
            int index = fileURL.lastIndexOf('/');
            fileName = fileURL.substring(index + 1);
            List<Element> lstUpdates = rootNode.getChildren();

            for(Element update : lstUpdates)
            {
                if(update.getChild(FIELD_FILE_NAME).getText().equals(fileName))
                    return;
            }
        }

        Element eUpdate = new Element("update");
        Element eVersion = new Element(FIELD_VERSION);
        Element eHash = new Element(FIELD_FILE_HASH);
        Element efile = new Element(FIELD_FILE_NAME);
        eVersion.setText(model.getVersion());
        eHash.setText(model.getFileHash());       
        efile.setText(fileName);
        eUpdate.addContent(eVersion);        
        eUpdate.addContent(eHash);
        eUpdate.addContent(efile);
        rootNode.addContent(eUpdate);
        updateDescriptor();
    }
    
    /**
     * Retrieve all successfully downloaded updates.
     * @return listUpdateModels List of downloaded updates.
     */
    public List<UpdateModel> getDownloadedUpdates() {
        List<UpdateModel> updates = new ArrayList<>();
        List<Element> elements = rootNode.getChildren("update");

        for(Element elem : elements){
            String version = elem.getChildText(FIELD_VERSION);
            String filePath = elem.getChildText(FIELD_FILE_NAME);
            String fileHash = elem.getChildText(FIELD_FILE_HASH);        
            updates.add(new UpdateModel(version, filePath, fileHash));
        }        
        return updates;
    }

    private void updateDescriptor() throws IOException
    {
        XMLOutputter out = new XMLOutputter();
        String str = out.outputString(document);
        OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
        writer.write(str);
        writer.flush();
        writer.close();
    }

    private Document createDocument()
    {
        Element root = new Element("ixtedorUpdates");       
        Document doc = new Document (root);        
        // Set Encoding to UTF-8
        doc.setProperty("encoding", "UTF-8");
        return doc;
    }
    
}
