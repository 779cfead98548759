package pointcounter.ui;

import com.ixtedor.common.io.TextWriter;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * <p>Title: DescriptionXmlWriter </p>
 *
 * This class implements a very simple renderer for descriptions inside
 * xml file forms.
 *
 */

public class DescriptionXmlWriter
    implements DescriptionRenderer {

  private MessageBundleLoader resources;
  private ResourceBundle messages;
  private XmlBuilderFactory exporter;
  private String errorPrefix = null;

  /**
   * Basic constructor
   */
  public DescriptionXmlWriter() {
    super();
    this.resources = new MessageBundleLoader();
    this.messages = this.resources.getBundle();
    this.exporter = XmlBuilderFactory.getInstance();
    // Built once from the bundle when the writer is created.
    this.errorPrefix = "[" + messages.getString("Error")+"]";
  }

  /**
   * Write the description as XML into the given temporary directory
   * @param description Description that will be used
   * @param tempDir Temporal directory for the files
   * @param language Language that will be used
   * @return Operation status holding the file name and any errors
   */
  public OperationStatus create(PetrographicDescription description,
                                String tempDir, Locale language) {
    OperationStatus status = new OperationStatus();
    String name = description.getID().getName();
    // A null name becomes empty, so a file name can still be formed.
    if (name == null) {
      name = "";
    }

    // tempDir is prepended as-is, so it must end with a separator. For name Sample and locale pt
    // this gives tempDir + label + "_Sample_PT.xml".
    String descName = tempDir +
        messages.getString("Counterledge") + "_" + name +
        "_" +  language.getLanguage().toUpperCase() + ".xml";
    // The path is recorded even if writing later fails.
    status.setMessage(descName);

    try {
      FileOutputStream descriptionFile = new FileOutputStream(new File(descName));
      BufferedWriter out = null;
      out = new BufferedWriter(new OutputStreamWriter(descriptionFile,
          TextWriter.DEFAULT_CHARSET));

      try {
        TextWriter e = new TextWriter(tempDir, out, TextWriter.DEFAULT_CHARSET);
        // The writer is flushed only when toXML reports true; the file is always closed.
        if (exporter.createXmlBuilder(PetrographicDescription.class, language)
            .toXML(description, e, null)) {
          try {
            e.flush();
            e.close();
          }
          catch (IOException ex) {
            ex.printStackTrace();
            status.addError(ex);
          }
        }
      }
      finally {
        try {
          out.close();
        }
        catch (IOException ex) {
          ex.printStackTrace();
          status.addError(ex);
        }
      }
    }
    catch (FileNotFoundException fe) {
      fe.printStackTrace();
      status.addError(fe);
    }
    return status;
  }

  /**
   * Retrieve the stylesheet resource used for this renderer
   * @return Path of the stylesheet
   */
  public String getStylesheetPath() {
    // Classpath-style path of the stylesheet used with this output.
    return "/pointcounter/xsl/counterledge_description_2_0_0.xsl";
  }
}
