package com.ixtedor.common.io;

import java.io.BufferedWriter;
import java.io.Writer;
import java.nio.charset.Charset;

/**
 * Writer for text media with special features.
 */
public class TextWriter extends BufferedWriter {

    /**
     * Default charset used to read/write text files.
     */
    public static final Charset DEFAULT_CHARSET = Charset.forName("UTF-8");
    /**
     * Charset used to encoding this file.
     */
    private Charset charset = null;
    /**
     * Either null or ending in the platform file separator; see setPathDir.
     */
    private String strPathDir = null;
    private boolean bMediaTemporary = false;

    /**
     * Creates a buffered character-output stream that uses a default-sized output buffer.
     * @param pathDir Directory path.
     * @param out Writer stream.
     * @param chSet Charset used to encoding text.
     */
    public TextWriter(String pathDir, Writer out, Charset chSet) {
        // Media built with this constructor is never marked temporary.
        this(pathDir, out, chSet, false);

    }

    /**
     * Creates a buffered character-output stream that uses a default-sized output buffer.
     * @param pathDir Directory path.
     * @param out Writer stream.
     * @param chSet Charset used to encoding text.
     * @param isMediaTemporary Indicate if the media created is temporary.
     */
    public TextWriter(String pathDir, Writer out, Charset chSet, boolean isMediaTemporary) {
        // super must come first, so the buffer wraps out before the null charset check can throw.
        super(out);
        if (chSet == null) {
            throw new RuntimeException("The charset can't be null.");
        }
        // Only recorded for callers to query. Characters are encoded by the wrapped Writer.
        charset = chSet;
        setPathDir(pathDir);
        bMediaTemporary = isMediaTemporary;
    }

    /**
     * Creates a new buffered character-output stream that uses an output buffer of the given size.
     * @param pathDir Directory path.
     * @param out Writer stream.
     * @param sz Output buffer size.
     * @param chSet Charset used to encoding text.
     */
    public TextWriter(String pathDir, Writer out, int sz, Charset chSet) {
        // sz must be positive or BufferedWriter throws IllegalArgumentException. This constructor
        // leaves the temporary flag false.
        super(out, sz);
        if (chSet == null) {
            throw new RuntimeException("The charset can't be null.");
        }
        charset = chSet;
        setPathDir(pathDir);
    }

    /**
     * Returns a text that indicate the charset used by the writer.
     * @return Charset name.
     */
    public String getCharsetName() {
        return charset.name();
    }

    /**
     * Returns the charset used by the writer.
     * @return Charset.
     */
    public Charset getCharset() {
        return charset;
    }

    /**
     * Gets the directory path of media.
     * @return Directory path.
     */
    public String getPathDir() {
        return strPathDir;
    }

    /**
     * Sets the directory path of media.
     * @param path Directory path.
     */
    public void setPathDir(String path) {
        // Adds the separator only when missing, so with "/" as separator both "/tmp" and "/tmp/"
        // become "/tmp/". Null is stored as is.
        if (path != null && !path.endsWith(System.getProperty("file.separator"))) {
            path = path + System.getProperty("file.separator");
        }
        strPathDir = path;
    }

    /**
     * Indicates if the media is temporary or not.
     * @return <code>true</code> if the media is temporary, or <code>false</code> otherwise.
     */
    public boolean isMediaTemporary() {
        return bMediaTemporary;
    }
}
