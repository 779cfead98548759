/*
 * Stand-in for the file service and file search service of Petrobras' BIAEP file base
 * (petrobras.ep.biaep.services.ws), a company web service that cannot be had. It keeps the files
 * in a local folder instead: the system property "biaep.filebase.dir", by default
 * <java.io.tmpdir>/biaep-filebase. Each file is a folder named by its GUID, holding for each
 * version N the metadata and attribute values in N.properties and the content in N.<extension>.
 * The attributes the categories define are read from attributes.properties in that folder, one
 * "<attribute id>=<attribute name>" line each, the same for every category; without it no
 * attribute is defined.
 */
package petrobras.ep.biaep.services.ws;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Properties;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each public method other than the constructor runs under one static lock, so calls through any
 * instance do not interleave. A version counts as current when its N.properties has the highest
 * number in the file's folder. Content and attribute changes first check that the given version
 * resolves to the current one, then copy its properties forward and write version N+1 beside the
 * old versions. A search scans every file folder, tests each clause against the properties of the
 * latest version, and sorts hits by creation time, then by GUID.
 */
public class FileService {

    /**
     * Version number that stands for the latest version of a file.
     */
    private static final int LATEST_VERSION = -1;
    /**
     * The formats the file base knows: ID and extensions.
     */
    private static final Object[][] FORMATS = {
        {1, "gif"}, {2, "jpeg"}, {3, "jpg"}, {4, "png"}, {5, "pdf"}, {6, "doc", "docx"},
        {7, "xls", "xlsx"}, {8, "tif", "tiff"}, {9, "bmp"}};
    /**
     * One search clause: an optional "-" (not), then "(key: value)" with a quoted or bare value.
     */
    private static final Pattern CLAUSE = Pattern.compile(
            "(-?)\\(\\s*([\\w.]+)\\s*:\\s*(?:\"([^\"]*)\"|([^\\s)]+))\\s*\\)");
    private static final Object LOCK = new Object();

    private final File root;

    public FileService() {
        root = new File(System.getProperty("biaep.filebase.dir",
                new File(System.getProperty("java.io.tmpdir"), "biaep-filebase").getPath()));
    }

    /**
     * The attributes defined for a category.
     */
    public List<FileAttribute> getFileAttributes(Long taxonomyID)
            throws CountryDoesNotExistException, TaxonomiesDoNotExistException {
        synchronized (LOCK) {
            Properties defs = load(new File(root, "attributes.properties"));
            List<FileAttribute> result = new ArrayList<FileAttribute>();
            for (String key : defs.stringPropertyNames()) {
                result.add(new FileAttribute(Long.parseLong(key.trim()), defs.getProperty(key).trim()));
            }
            Collections.sort(result, Comparator.comparingLong(FileAttribute::getFID));
            return result;
        }
    }

    /**
     * Stores a new file as version 1 and returns its metadata. The format follows the extension
     * of fileName.
     */
    public FileMetadata insertFile(File content, String fileName, String title, String description,
            Integer taxonomyID, Integer elementID, Integer subjectID, List<FileAttributeValue> values)
            throws RequiredFileAttributesWithoutValueException, FileSecretLevelDoesNotExistException,
            SubjectsClassificationRestrictionViolationException, PermissionFailure_Exception,
            FileFormatExtensionMismatchException, ManyValuesForMonovaluedFileAttributesException,
            FileStateDoesNotExistException, SubjectsDoNotExistException,
            WrongTypeForFileAttributesValuesException, ElementsDoNotExistException,
            ClassificationsWithSubjectsDiffsException, FileFormatDoesNotExistException,
            FileAttributesDoNotExistException, CountryDoesNotExistException {
        synchronized (LOCK) {
            String extension = extensionOf(fileName);
            checkContentFormat(content, extension);
            checkAttributes(values);
            String guid = UUID.randomUUID().toString();
            Properties props = new Properties();
            props.setProperty("name", fileName);
            put(props, "title", title);
            put(props, "description", description);
            put(props, "taxonomy", taxonomyID);
            put(props, "element", elementID);
            put(props, "subject", subjectID);
            props.setProperty("extension", extension);
            props.setProperty("created", String.valueOf(System.currentTimeMillis()));
            File dir = new File(root, guid);
            dir.mkdirs();
            writeVersion(dir, 1, props, values, content);
            return metadata(guid, 1, props);
        }
    }

    /**
     * A local copy of the content of one version (-1 for the latest).
     */
    public File downloadFile(String guid, Integer version) throws FileHasPartsException,
            FileVersionDoesNotExistException, FileDoesNotExistException, PermissionFailure_Exception,
            CountryDoesNotExistException, IOException {
        synchronized (LOCK) {
            File dir = folderOf(guid);
            int v = resolve(dir, version);
            String extension = load(new File(dir, v + ".properties")).getProperty("extension");
            File copy = File.createTempFile("filebase", "." + extension);
            copy.deleteOnExit();
            Files.copy(new File(dir, v + "." + extension).toPath(), copy.toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
            return copy;
        }
    }

    public FileMetadata getFileMetaData(String guid, Integer version)
            throws FileVersionDoesNotExistException, FileDoesNotExistException, CountryDoesNotExistException {
        synchronized (LOCK) {
            File dir = folderOf(guid);
            int v = resolve(dir, version);
            return metadata(guid, v, load(new File(dir, v + ".properties")));
        }
    }

    public List<FileAttributeValue> getFileAttributeValues(String guid, Integer version)
            throws FileVersionDoesNotExistException, FileDoesNotExistException, CountryDoesNotExistException {
        synchronized (LOCK) {
            File dir = folderOf(guid);
            int v = resolve(dir, version);
            return readValues(load(new File(dir, v + ".properties")));
        }
    }

    /**
     * Replaces all attribute values of the current version, making a new version whose number is
     * returned.
     */
    public Integer setFileAttributeValues(String guid, Integer version, List<FileAttributeValue> values)
            throws RequiredFileAttributesWithoutValueException, FileDoesNotExistException,
            FileVersionIsNotCurrentException, PermissionFailure_Exception,
            ManyValuesForMonovaluedFileAttributesException, FileAttributesDoNotExistException,
            WrongTypeForFileAttributesValuesException, FileVersionDoesNotExistException,
            CountryDoesNotExistException {
        synchronized (LOCK) {
            return newAttributeVersion(guid, version, values, false);
        }
    }

    /**
     * Replaces the values of the given attributes only, keeping the others, making a new version
     * whose number is returned.
     */
    public Integer updateFileAttributeValues(String guid, Integer version, List<FileAttributeValue> values)
            throws FileDoesNotExistException, FileVersionDoesNotExistException,
            RequiredFileAttributesWithoutValueException, FileVersionIsNotCurrentException,
            PermissionFailure_Exception, ManyValuesForMonovaluedFileAttributesException,
            FileAttributesDoNotExistException, WrongTypeForFileAttributesValuesException,
            CountryDoesNotExistException {
        synchronized (LOCK) {
            return newAttributeVersion(guid, version, values, true);
        }
    }

    /**
     * Replaces the content of the current version, making a new version.
     */
    public FileMetadata updateFileContent(String guid, Integer version, File content)
            throws FileFormatExtensionMismatchException, FileSecretLevelDoesNotExistException,
            FileVersionIsNotCurrentException, PermissionFailure_Exception, FileStateDoesNotExistException,
            FileFormatDoesNotExistException, FileVersionDoesNotExistException, FileDoesNotExistException,
            CountryDoesNotExistException {
        synchronized (LOCK) {
            File dir = folderOf(guid);
            int v = requireCurrent(dir, version);
            Properties props = load(new File(dir, v + ".properties"));
            checkContentFormat(content, props.getProperty("extension"));
            writeVersion(dir, v + 1, props, readValues(props), content);
            return metadata(guid, v + 1, props);
        }
    }

    /**
     * Removes a file with all its versions. The given version must be the current one.
     */
    public void deleteFile(String guid, Integer version, String reason) throws FileDoesNotExistException,
            PermissionFailure_Exception, FileVersionIsNotCurrentException, CountryDoesNotExistException {
        synchronized (LOCK) {
            File dir = folderOf(guid);
            try {
                requireCurrent(dir, version);
            } catch (FileVersionDoesNotExistException ex) {
                throw new FileVersionIsNotCurrentException(ex.getMessage());
            }
            for (File f : dir.listFiles()) {
                f.delete();
            }
            dir.delete();
        }
    }

    /**
     * Finds the files whose latest version meets every clause of the query. A clause is
     * "(key: value)", or "-(key: value)" for files that do not meet it; clauses are joined by
     * AND. Keys: file_title, file_taxonomiespathid_tokenized, file_subjectids, file_elementids and
     * file_attribute_<attribute id>. Values match as text, or as numbers when both are numbers.
     * Hits come in the order the files were created.
     */
    public FileSearchResult searchFile(String query) throws PermissionFailure_Exception,
            CountryDoesNotExistException {
        synchronized (LOCK) {
            List<String[]> clauses = new ArrayList<String[]>();
            Matcher m = CLAUSE.matcher(query);
            while (m.find()) {
                clauses.add(new String[]{m.group(1), m.group(2), (m.group(3) != null) ? m.group(3) : m.group(4)});
            }
            List<Object[]> found = new ArrayList<Object[]>();
            File[] dirs = root.listFiles(File::isDirectory);
            if (!clauses.isEmpty() && (dirs != null)) {
                for (File dir : dirs) {
                    int v = latestVersion(dir);
                    if (v < 1) {
                        continue;
                    }
                    Properties props = load(new File(dir, v + ".properties"));
                    boolean all = true;
                    for (String[] clause : clauses) {
                        all &= (matches(props, clause[1], clause[2]) != clause[0].equals("-"));
                    }
                    if (all) {
                        found.add(new Object[]{Long.valueOf(props.getProperty("created", "0")), dir.getName(), v, props});
                    }
                }
            }
            Collections.sort(found, Comparator.comparing((Object[] o) -> (Long) o[0]).thenComparing(o -> (String) o[1]));
            List<FileSearchHit> hits = new ArrayList<FileSearchHit>();
            for (Object[] o : found) {
                Properties props = (Properties) o[3];
                String taxonomy = props.getProperty("taxonomy");
                hits.add(new FileSearchHit(metadata((String) o[1], (Integer) o[2], props),
                        Collections.singletonList(new ClassificationSeq((taxonomy != null) ? Long.valueOf(taxonomy) : null))));
            }
            return new FileSearchResult(hits);
        }
    }

    private boolean matches(Properties props, String key, String value) {
        if (key.equals("file_title")) {
            return sameValue(props.getProperty("title"), value);
        } else if (key.equals("file_taxonomiespathid_tokenized")) {
            return sameValue(props.getProperty("taxonomy"), value);
        } else if (key.equals("file_subjectids")) {
            return sameValue(props.getProperty("subject"), value);
        } else if (key.equals("file_elementids")) {
            return sameValue(props.getProperty("element"), value);
        } else if (key.startsWith("file_attribute_")) {
            String id = key.substring("file_attribute_".length());
            for (int i = 0; props.getProperty("attr." + i + ".id") != null; i++) {
                if (props.getProperty("attr." + i + ".id").equals(id)
                        && sameValue(props.getProperty("attr." + i + ".value"), value)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean sameValue(String stored, String wanted) {
        if (stored == null) {
            return false;
        }
        if (stored.equals(wanted)) {
            return true;
        }
        try {
            return new BigDecimal(stored.trim()).compareTo(new BigDecimal(wanted.trim())) == 0;
        } catch (NumberFormatException ex) {
            return false;
        }
    }

    private Integer newAttributeVersion(String guid, Integer version, List<FileAttributeValue> values,
            boolean keepOthers) throws FileDoesNotExistException, FileVersionIsNotCurrentException,
            FileVersionDoesNotExistException, FileAttributesDoNotExistException {
        File dir = folderOf(guid);
        int v = requireCurrent(dir, version);
        checkAttributes(values);
        Properties props = load(new File(dir, v + ".properties"));
        List<FileAttributeValue> newValues = new ArrayList<FileAttributeValue>();
        if (keepOthers) {
            for (FileAttributeValue old : readValues(props)) {
                boolean replaced = false;
                for (FileAttributeValue value : values) {
                    replaced |= (value.getFFileAttributeID() == old.getFFileAttributeID());
                }
                if (!replaced) {
                    newValues.add(old);
                }
            }
        }
        newValues.addAll(values);
        writeVersion(dir, v + 1, props, newValues, new File(dir, v + "." + props.getProperty("extension")));
        return v + 1;
    }

    private void checkAttributes(List<FileAttributeValue> values) throws FileAttributesDoNotExistException {
        Properties defs = load(new File(root, "attributes.properties"));
        for (FileAttributeValue value : values) {
            if (defs.getProperty(String.valueOf(value.getFFileAttributeID())) == null) {
                throw new FileAttributesDoNotExistException("Attribute " + value.getFFileAttributeID()
                        + " does not exist");
            }
        }
    }

    /**
     * The content's own extension, when it names a known format, must name the same one.
     */
    private void checkContentFormat(File content, String extension)
            throws FileFormatDoesNotExistException, FileFormatExtensionMismatchException {
        FileFormat format = formatOf(extension);
        try {
            if (formatOf(extensionOf(content.getName())).getFID() != format.getFID()) {
                throw new FileFormatExtensionMismatchException("The content of " + content.getName()
                        + " is not in format " + extension);
            }
        } catch (FileFormatDoesNotExistException ex) {
            // content without a known extension: the file name decides
        }
    }

    private static String extensionOf(String fileName) {
        return fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase();
    }

    private static FileFormat formatOf(String extension) throws FileFormatDoesNotExistException {
        for (Object[] format : FORMATS) {
            List<String> extensions = new ArrayList<String>();
            for (int i = 1; i < format.length; i++) {
                extensions.add((String) format[i]);
            }
            if (extensions.contains(extension.toLowerCase())) {
                return new FileFormat((Integer) format[0], extensions);
            }
        }
        throw new FileFormatDoesNotExistException("No file format for extension " + extension);
    }

    private File folderOf(String guid) throws FileDoesNotExistException {
        File dir = (guid == null || !guid.matches("[0-9a-fA-F-]+")) ? null : new File(root, guid);
        if (dir == null || latestVersion(dir) < 1) {
            throw new FileDoesNotExistException("File " + guid + " does not exist");
        }
        return dir;
    }

    private static int latestVersion(File dir) {
        int latest = 0;
        String[] names = dir.list();
        if (names != null) {
            for (String name : names) {
                if (name.matches("\\d+\\.properties")) {
                    latest = Math.max(latest, Integer.parseInt(name.substring(0, name.indexOf('.'))));
                }
            }
        }
        return latest;
    }

    private static int resolve(File dir, Integer version) throws FileVersionDoesNotExistException {
        if (version == null || version.intValue() == LATEST_VERSION) {
            return latestVersion(dir);
        }
        if (!new File(dir, version + ".properties").isFile()) {
            throw new FileVersionDoesNotExistException("Version " + version + " of file " + dir.getName()
                    + " does not exist");
        }
        return version;
    }

    private static int requireCurrent(File dir, Integer version)
            throws FileVersionDoesNotExistException, FileVersionIsNotCurrentException {
        int v = resolve(dir, version);
        if (v != latestVersion(dir)) {
            throw new FileVersionIsNotCurrentException("Version " + version + " of file " + dir.getName()
                    + " is not the current one");
        }
        return v;
    }

    private FileMetadata metadata(String guid, int version, Properties props) {
        FileFormat format;
        try {
            format = formatOf(props.getProperty("extension"));
        } catch (FileFormatDoesNotExistException ex) {
            format = null;
        }
        return new FileMetadata(guid, props.getProperty("name"), props.getProperty("title"),
                props.getProperty("description"), format, new FileVersion(version));
    }

    private static List<FileAttributeValue> readValues(Properties props) {
        List<FileAttributeValue> values = new ArrayList<FileAttributeValue>();
        for (int i = 0; props.getProperty("attr." + i + ".id") != null; i++) {
            String value = props.getProperty("attr." + i + ".value");
            FileAttributeValue fav;
            if ("integer".equals(props.getProperty("attr." + i + ".type"))) {
                IntegerFileAttributeValue iv = new IntegerFileAttributeValueImpl();
                iv.setFValue((value != null) ? Integer.valueOf(value) : null);
                fav = iv;
            } else {
                TextFileAttributeValue tv = new TextFileAttributeValueImpl();
                tv.setFValue(value);
                fav = tv;
            }
            fav.setFFileAttributeID(Long.parseLong(props.getProperty("attr." + i + ".id")));
            values.add(fav);
        }
        return values;
    }

    /**
     * Writes version N: the file properties (attribute values replaced) and a copy of the content.
     */
    private static void writeVersion(File dir, int version, Properties fileProps,
            List<FileAttributeValue> values, File content) {
        Properties props = new Properties();
        for (String key : fileProps.stringPropertyNames()) {
            if (!key.startsWith("attr.")) {
                props.setProperty(key, fileProps.getProperty(key));
            }
        }
        for (int i = 0; i < values.size(); i++) {
            FileAttributeValue value = values.get(i);
            props.setProperty("attr." + i + ".id", String.valueOf(value.getFFileAttributeID()));
            Object v;
            if (value instanceof IntegerFileAttributeValue) {
                props.setProperty("attr." + i + ".type", "integer");
                v = ((IntegerFileAttributeValue) value).getFValue();
            } else {
                props.setProperty("attr." + i + ".type", "text");
                v = ((TextFileAttributeValue) value).getFValue();
            }
            put(props, "attr." + i + ".value", v);
        }
        try {
            Files.copy(content.toPath(), new File(dir, version + "." + props.getProperty("extension")).toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
            try (OutputStream out = new FileOutputStream(new File(dir, version + ".properties"))) {
                props.store(out, null);
            }
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    private static void put(Properties props, String key, Object value) {
        if (value != null) {
            props.setProperty(key, value.toString());
        }
    }

    private static Properties load(File f) {
        Properties props = new Properties();
        if (f.isFile()) {
            try (InputStream in = new FileInputStream(f)) {
                props.load(in);
            } catch (IOException ex) {
                throw new UncheckedIOException(ex);
            }
        }
        return props;
    }
}
