package com.ixtedor.common.io;

import java.io.Serializable;

/**
 * A file held in memory: its name without extension (prefix), its extension
 * without the dot (suffix) and its content.
 */
public class IxtedorFile implements Serializable {

    private String strPrefix;
    private String strSuffix;
    private byte[] content;

    /**
     * Creates an empty file; the parts are set later through the setters.
     */
    public IxtedorFile() {
    }

    /**
     * @param prefix file name without extension
     * @param suffix extension without the dot
     * @param content bytes of the file
     */
    public IxtedorFile(String prefix, String suffix, byte[] content) {
        this.strPrefix = prefix;
        this.strSuffix = suffix;
        this.content = content;
    }

    public String getPrefix() {
        return strPrefix;
    }

    public void setPrefix(String prefix) {
        this.strPrefix = prefix;
    }

    public String getSuffix() {
        return strSuffix;
    }

    public void setSuffix(String suffix) {
        this.strSuffix = suffix;
    }

    public byte[] getContent() {
        return content;
    }

    public void setContent(byte[] content) {
        this.content = content;
    }

    /**
     * Name of the file: prefix, dot and suffix (only the prefix when there is no suffix).
     */
    public String getName() {
        return (strSuffix == null || strSuffix.length() == 0) ? strPrefix : strPrefix + "." + strSuffix;
    }
}
