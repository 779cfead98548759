/*
 * Holds one set of database connection parameters and moves it between built-in presets, an
 * encrypted XML file and callers. applyPreset swaps in a new parameter object. load finds the
 * first readable config stream, decrypts and parses it, and sets fields on the current object.
 * save writes the same layout, encrypted, under the user's home directory. Because applyPreset
 * replaces the object that load edits, a preset applied after load discards the loaded values.
 */
package pointcounter.ui;

import com.ixtedor.common.db.DBParametersStruct;
import com.ixtedor.common.security.EncryptBasic;

import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.xpath.XPath;

public class DatabaseConfig {

	private MessageBundleLoader resourceSource = new MessageBundleLoader();
	private ResourceBundle messages = resourceSource.getBundle();
	/**
	 * Public, and replaced wholesale by applyPreset, so a reference taken earlier from getParams
	 * keeps the old values.
	 */
	public DBParametersStruct params = null;
	public boolean dirty = false;

	public DatabaseConfig() {
		this.params = new DBParametersStruct();
	}

	public void selectPreset(int number) {
		applyPreset(number);
	}

	public void applyPreset(int number) {
		// Presets differ in DBMS number, user and port, and presets 0 and 3 leave the port empty.
		// An unmatched number keeps the current params but still clears dirty.
		switch (number) {
		case 0:
			params = new DBParametersStruct(0, "localhost", "", "counterdb", "root", "DB_PASSWORD", "counterledge");
			break;
		case 1:
			params = new DBParametersStruct(1, "localhost", "1521", "counterdb", "counteruser", "DB_PASSWORD",
					"counterledge");
			break;
		case 2:
			params = new DBParametersStruct(2, "localhost", "1527", "counterdb", "root", "DB_PASSWORD", "counterledge");
			break;
		case 3:
			params = new DBParametersStruct(3, "localhost", "","counterdb", "root", "DB_PASSWORD", "counterledge");
			break;
		case 4:
			params = new DBParametersStruct(4, "localhost", "9092","counterdb", "root", "DB_PASSWORD", "counterledge");
			break;
		case 5:
			params = new DBParametersStruct(5, "localhost", "3306","counterdb", "root", "DB_PASSWORD", "counterledge");
			break;
		default:
		}
		dirty = false;
	}

	public DBParametersStruct getParams() {
		return params;
	}

	public void load() {
		try {
			SAXBuilder builder = new SAXBuilder();
			// external entities are never resolved
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			Document filedoc = null;
			InputStream fileStream = openConfigStream();
			// When no source opens, this FileNotFoundException is thrown and passed on unchecked
			// by sneakyThrow.
			if (fileStream == null)
				throw new FileNotFoundException();
			// The stored file is encrypted, so it must pass through decrypt before JDOM can parse
			// it.
			filedoc = builder.build(decrypt(fileStream));
			XPath xpath = XPath.newInstance("//petro-options/database/param[@db='datab']");
			Element root = (Element) xpath.selectSingleNode(filedoc);
			List conf = root.getChildren();
			Iterator i = conf.iterator();
			// Each child sets one field, and dbtype must parse as an int. An unknown child name
			// aborts the loop, but earlier fields keep their new values: for children host then
			// foo, host changes and then the loop throws.
			while (i.hasNext()) {
				Element param = (Element) i.next();
				if (param.getName().equals("dbtype")) {
					params.setDBMS(Integer.parseInt(param.getValue()));
				} else if (param.getName().equals("host"))
					params.setHost(param.getValue());
				else if (param.getName().equals("port"))
					params.setPort(param.getValue());
				else if (param.getName().equals("dbname"))
					params.setDBName(param.getValue());
				else if (param.getName().equals("user"))
					params.setUser(param.getValue());
				else if (param.getName().equals("pass"))
					params.setPassword(param.getValue());
				else
					throw new Exception("Error reading configuration file. Default configuration will be used.");
			}

		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Tries three sources in order and keeps the first that opens: the class-relative resource,
	 * then the system class loader copy or the file beside the jar, then counterledge/tempdb.dat
	 * in the user's home. It returns null when none opens.
	 */
	private InputStream openConfigStream() {
		InputStream fileStream = null;

		// Resource 
		InputStream resourceStream = openTempResourceStream();
		if (resourceStream != null)
			fileStream = resourceStream;

		// resource file
		if (fileStream == null) {
			InputStream resourcefileStream = openSystemResourceStream();
			if (resourcefileStream != null)
				fileStream = resourcefileStream;
		}

		// home file
		if (fileStream == null) {
			InputStream homefileStream = openHomeStream();
			if (homefileStream != null)
				fileStream = homefileStream;
		}

		return fileStream;
	}

	private InputStream openTempResourceStream() {
		InputStream fileStream = null;
		try {
			// A missing resource makes getResource return null, so openStream throws and the catch
			// leaves the result null.
			fileStream = getClass().getResource("/pointcounter/db/data/tempdb.dat").openStream();
			if (fileStream == null)
				return null;
		} catch (Exception e) {
		}
		return fileStream;
	}

	private InputStream openSystemResourceStream() {
		InputStream fileStream = null;
		try {

			URL resourceStream = ClassLoader.getSystemClassLoader().getResource("data/tempdb.dat");
			// When the file is absent or lies inside a jar (its URL contains '!'), the jar's
			// directory is derived from where media/imgs/color.gif lives. For example,
			// jar:file:/opt/app/lib/app.jar!/media/imgs/color.gif loses jar:, is cut at '!' and
			// then at the last '/' to file:/opt/app/lib, and becomes
			// file:/opt/app/lib/data/tempdb.dat.
			if (resourceStream == null || resourceStream.toString().contains("!")) {

				String resourcefilepath = ClassLoader.getSystemClassLoader().getResource("media/imgs/color.gif")
						.toURI().toString().replace("jar:", "");
				int end = resourcefilepath.indexOf("!");
				resourcefilepath = resourcefilepath.substring(0, end);
				end = resourcefilepath.lastIndexOf("/");
				resourcefilepath = resourcefilepath.substring(0, end);
				resourcefilepath += "/data/tempdb.dat";
				URL resfile = new URL(resourcefilepath);
				File resourceconfigfile = new File(resfile.toURI());
				fileStream = new FileInputStream(resourceconfigfile);
			} else {
				File resourceconfigfile = new File(resourceStream.toURI());
				fileStream = new FileInputStream(resourceconfigfile);
			}
		}

		catch (Exception e) {
		}

		// A failure in either branch returns null, so openConfigStream falls through to the home
		// file.
		return fileStream;
	}

	private InputStream openHomeStream() {
		InputStream fileStream = null;
		String homepath = System.getProperty("user.home");
		String configpath = homepath + System.getProperty("file.separator") + "counterledge"
				+ System.getProperty("file.separator");
		String configFileName = configpath + "tempdb.dat";
		try {
			fileStream = new FileInputStream(configFileName);
		} catch (FileNotFoundException e) {
			return null;
		}
		return fileStream;
	}

	/**
	 * Creates the counterledge directory first, because FileOutputStream cannot create missing
	 * parent directories. An existing tempdb.dat is overwritten.
	 */
	private OutputStream openWriteStream() throws FileNotFoundException {
		String path = System.getProperty("user.home");
		path = path + System.getProperty("file.separator") + "counterledge" + System.getProperty("file.separator");
		File dir = new File(path);
		dir.mkdirs();
		OutputStream fileStream = new FileOutputStream(
				dir.getAbsolutePath() + System.getProperty("file.separator") + "tempdb.dat");
		return fileStream;
	}

	/**
	 * Reads the byte count that available() reports in one read and decrypts it with EncryptBasic.
	 * It wraps the string's bytes in the platform default charset, and after an IOException it
	 * goes on with an empty array.
	 */
	private InputStream decrypt(InputStream encrypted) {
		EncryptBasic crypt = new EncryptBasic();
		int read = 0;
		byte[] data = new byte[0];
		try {
			data = new byte[encrypted.available()];
			read = encrypted.read(data);
		} catch (IOException e) {
			e.printStackTrace();
		}
		String descrypted = crypt.decryptString(data);
		data = descrypted.getBytes();
		ByteArrayInputStream decrypted = new ByteArrayInputStream(data);
		return decrypted;
	}

	/**
	 * Writes the element names that load reads, so a saved file loads back into the same fields.
	 * Any failure is replaced by an IOException that carries only the localized message.
	 */
	public void save() {
		try {
			EncryptBasic crypt = new EncryptBasic();
			DataOutputStream out = new DataOutputStream(openWriteStream());
			StringBuffer content = new StringBuffer("");
			content.append("<?xml version='1.0' encoding='utf-8' ?>\n");
			content.append("<petro-options>");
			content.append(" <database>\n");
			content.append("     <param db='datab'>\n");
			// dbtype is written as a bare number to match the parseInt in load; the other values
			// go through escapeXml.
			content.append("         <dbtype>" + params.getDBMS() + "</dbtype>\n");
			content.append("         <host>" + escapeXml(params.getHost()) + "</host>\n");
			content.append("         <port>" + escapeXml(params.getPort()) + "</port>\n");
			content.append("         <dbname>" + escapeXml(params.getDBName()) + "</dbname>\n");
			content.append("         <user>" + escapeXml(params.getUser()) + "</user>\n");
			content.append("         <pass>" + escapeXml(params.getPassword()) + "</pass>\n");
			content.append("     </param>\n");
			content.append(" </database>\n");
			content.append("</petro-options>");
			byte[] data = crypt.encryptString(content.toString());
			out.write(data);
			out.close();
		} catch (Exception e) {
			throw sneakyThrow(new IOException(messages.getString("IntMsgConnection_XML_WritingFileProblem")));
		}
	}

	// escapes markup characters so that values survive the XML round trip
	private static String escapeXml(Object value) {
		// Quotes stay unescaped because values only go into element text. A null becomes the text
		// "null". Example: a&b<c becomes a&amp;b&lt;c.
		return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased, so the original throwable propagates as it is. The
		// RuntimeException return type lets callers write throw sneakyThrow(t).
		throw (T) thrown;
	}
}
