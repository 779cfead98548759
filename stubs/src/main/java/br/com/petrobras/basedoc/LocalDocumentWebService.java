/*
 * Stand-in for Petrobras' document-base web service (br.com.petrobras.basedoc), a company service
 * that cannot be had. It keeps the documents in a local folder instead: the system property
 * "basedoc.dir", by default <java.io.tmpdir>/basedoc. The fields of the categories are read from
 * fields.properties there, one "<field id>=<field name>" line each, the same for every category.
 * Each document is documents/<id>.properties, with the keys guid, name, originalName,
 * description, format, category, element, origin and, for its field values,
 * field.<field id>.<n>.
 */
package br.com.petrobras.basedoc;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LocalDocumentWebService implements DocumentWebService {

    /**
     * The formats the document base knows, by ID.
     */
    private static final String[] FORMATS = {null, "gif", "jpeg", "jpg", "png", "pdf", "doc", "xls", "tif", "bmp"};
    /**
     * One search clause: "(key = value)", the key a bare word or a quoted field name, the value
     * quoted or bare.
     */
    private static final Pattern CLAUSE = Pattern.compile(
            "\\(\\s*(?:'([^']*)'|(\\w+))\\s*=\\s*(?:\"([^\"]*)\"|([^\\s)]+))\\s*\\)");
    private static final Object LOCK = new Object();

    private final File root;

    public LocalDocumentWebService() {
        root = new File(System.getProperty("basedoc.dir",
                new File(System.getProperty("java.io.tmpdir"), "basedoc").getPath()));
    }

    /**
     * Writing is allowed when the local folder can be written.
     */
    @Override
    public boolean hasCategoryWritePermission(Integer categoryId, Integer elementId) {
        File dir = root;
        while (!dir.exists() && dir.getParentFile() != null) {
            dir = dir.getParentFile();
        }
        return dir.canWrite();
    }

    @Override
    public String getUploadURL(Integer categoryId, Integer elementId) {
        return new File(root, "upload/" + categoryId + "/" + elementId).toURI().toString();
    }

    @Override
    public FieldBean getCategoryField(Integer categoryId, Integer fieldId) throws RemoteException {
        String name = load(new File(root, "fields.properties")).getProperty(String.valueOf(fieldId));
        if (name == null) {
            throw new RemoteException("Field " + fieldId + " is not defined in category " + categoryId);
        }
        return new FieldBean(fieldId, name.trim());
    }

    @Override
    public FieldBean[] getCategoryFields(Integer categoryId) throws RemoteException {
        Properties defs = load(new File(root, "fields.properties"));
        TreeMap<Integer, FieldBean> fields = new TreeMap<Integer, FieldBean>();
        for (String key : defs.stringPropertyNames()) {
            Integer id = Integer.valueOf(key.trim());
            fields.put(id, new FieldBean(id, defs.getProperty(key).trim()));
        }
        return fields.values().toArray(new FieldBean[fields.size()]);
    }

    @Override
    public DocumentBean getDocument(Integer documentId) throws RemoteException {
        Properties props = document(documentId);
        DocumentBean doc = new DocumentBean();
        doc.setId(documentId);
        doc.setName(props.getProperty("name"));
        doc.setOriginalName(props.getProperty("originalName"));
        doc.setDescription(props.getProperty("description"));
        doc.setFormatId(integer(props.getProperty("format")));
        doc.setCategoryId(integer(props.getProperty("category")));
        doc.setElementDBCode(integer(props.getProperty("element")));
        doc.setOriginCode(integer(props.getProperty("origin")));
        return doc;
    }

    @Override
    public DocumentBean getDocumentByGuid(String guid) throws RemoteException {
        for (Integer id : documentIds()) {
            if (document(id).getProperty("guid", "").equals(guid)) {
                return getDocument(id);
            }
        }
        throw new RemoteException("Document " + guid + " does not exist");
    }

    @Override
    public DocumentIdGuidBean[] getDocumentIdGuid(int[] documentIds) throws RemoteException {
        List<DocumentIdGuidBean> result = new ArrayList<DocumentIdGuidBean>();
        for (int id : documentIds) {
            if (new File(root, "documents/" + id + ".properties").isFile()) {
                result.add(new DocumentIdGuidBean(id, document(id).getProperty("guid")));
            }
        }
        return result.toArray(new DocumentIdGuidBean[result.size()]);
    }

    @Override
    public FieldValueBean[] getDocumentFieldValue(Integer documentId) throws RemoteException {
        Properties props = document(documentId);
        TreeMap<Integer, List<String>> values = new TreeMap<Integer, List<String>>();
        for (String key : props.stringPropertyNames()) {
            if (key.startsWith("field.")) {
                Integer fieldId = Integer.valueOf(key.substring(6, key.lastIndexOf('.')));
                if (!values.containsKey(fieldId)) {
                    values.put(fieldId, new ArrayList<String>());
                    for (int n = 0; props.getProperty("field." + fieldId + "." + n) != null; n++) {
                        values.get(fieldId).add(props.getProperty("field." + fieldId + "." + n));
                    }
                }
            }
        }
        List<FieldValueBean> result = new ArrayList<FieldValueBean>();
        for (Integer fieldId : values.keySet()) {
            FieldValueBean fieldValue = new FieldValueBean();
            fieldValue.setField(getCategoryField(integer(props.getProperty("category")), fieldId));
            fieldValue.setValues(values.get(fieldId).toArray(new String[0]));
            result.add(fieldValue);
        }
        return result.toArray(new FieldValueBean[result.size()]);
    }

    /**
     * Replaces all field values of the document. Values given for the same field twice are
     * joined.
     */
    @Override
    public void updateDocumentFieldValue(Integer documentId, FieldValueBean[] values) throws RemoteException {
        synchronized (LOCK) {
            Properties props = document(documentId);
            for (String key : props.stringPropertyNames()) {
                if (key.startsWith("field.")) {
                    props.remove(key);
                }
            }
            for (FieldValueBean fieldValue : values) {
                if (fieldValue.getField() == null) {
                    throw new RemoteException("A field value of document " + documentId + " has no field");
                }
                Integer fieldId = fieldValue.getField().getId();
                int n = 0;
                while (props.getProperty("field." + fieldId + "." + n) != null) {
                    n++;
                }
                for (String value : fieldValue.getValues()) {
                    props.setProperty("field." + fieldId + "." + n++, value);
                }
            }
            try (OutputStream out = new FileOutputStream(new File(root, "documents/" + documentId + ".properties"))) {
                props.store(out, null);
            } catch (IOException ex) {
                throw new RemoteException(ex.getMessage(), ex);
            }
        }
    }

    @Override
    public FormatBean getFormat(Integer formatId) throws RemoteException {
        if (formatId == null || formatId < 1 || formatId >= FORMATS.length) {
            throw new RemoteException("Format " + formatId + " does not exist");
        }
        return new FormatBean(FORMATS[formatId]);
    }

    /**
     * Finds the documents that meet every clause of the query, in ID order. Keys: name,
     * element_id, category and, quoted, a field name.
     */
    @Override
    public SearchResult[] searchDocumentInDatabase(String query) throws RemoteException {
        List<String[]> clauses = new ArrayList<String[]>();
        Matcher m = CLAUSE.matcher(query);
        while (m.find()) {
            clauses.add(new String[]{m.group(1), m.group(2), (m.group(3) != null) ? m.group(3) : m.group(4)});
        }
        Properties defs = load(new File(root, "fields.properties"));
        List<SearchResult> result = new ArrayList<SearchResult>();
        for (Integer id : clauses.isEmpty() ? new TreeSet<Integer>() : documentIds()) {
            Properties props = document(id);
            boolean all = true;
            for (String[] clause : clauses) {
                if (clause[0] == null) {
                    String key = clause[1].equals("element_id") ? "element" : clause[1];
                    all &= clause[2].equals(props.getProperty(key));
                } else {
                    boolean any = false;
                    for (String fieldId : defs.stringPropertyNames()) {
                        if (defs.getProperty(fieldId).trim().equals(clause[0])) {
                            for (int n = 0; props.getProperty("field." + fieldId.trim() + "." + n) != null; n++) {
                                any |= clause[2].equals(props.getProperty("field." + fieldId.trim() + "." + n));
                            }
                        }
                    }
                    all &= any;
                }
            }
            if (all) {
                result.add(new SearchResult(id));
            }
        }
        return result.toArray(new SearchResult[result.size()]);
    }

    private TreeSet<Integer> documentIds() {
        TreeSet<Integer> ids = new TreeSet<Integer>();
        String[] names = new File(root, "documents").list();
        if (names != null) {
            for (String name : names) {
                if (name.matches("\\d+\\.properties")) {
                    ids.add(Integer.valueOf(name.substring(0, name.indexOf('.'))));
                }
            }
        }
        return ids;
    }

    private Properties document(Integer documentId) throws RemoteException {
        File f = new File(root, "documents/" + documentId + ".properties");
        if (!f.isFile()) {
            throw new RemoteException("Document " + documentId + " does not exist");
        }
        return load(f);
    }

    private static Integer integer(String value) {
        return (value != null) ? Integer.valueOf(value.trim()) : null;
    }

    private static Properties load(File f) throws RemoteException {
        Properties props = new Properties();
        if (f.isFile()) {
            try (InputStream in = new FileInputStream(f)) {
                props.load(in);
            } catch (IOException ex) {
                throw new RemoteException(ex.getMessage(), ex);
            }
        }
        return props;
    }
}
