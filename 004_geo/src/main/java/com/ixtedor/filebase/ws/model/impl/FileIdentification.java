package com.ixtedor.filebase.ws.model.impl;

/**
 * A file found in the file base: its name, GUID and version. The natural order is by name, then
 * GUID, then version, so only identical entries compare as equal.
 */
public class FileIdentification implements Comparable<FileIdentification> {

    private final String fileName;
    private final String fileGUID;
    private final Integer fileVersion;

    public FileIdentification(String fileName, String fileGUID, Integer fileVersion) {
        this.fileName = fileName;
        this.fileGUID = fileGUID;
        this.fileVersion = fileVersion;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileGUID() {
        return fileGUID;
    }

    public Integer getFileVersion() {
        return fileVersion;
    }

    @Override
    public int compareTo(FileIdentification other) {
        int result = compare(fileName, other.fileName);
        if (result == 0) {
            result = compare(fileGUID, other.fileGUID);
        }
        if (result == 0) {
            result = compare(fileVersion, other.fileVersion);
        }
        return result;
    }

    /**
     * Null sorts first.
     */
    private static <T extends Comparable<T>> int compare(T a, T b) {
        if (a == null) {
            return (b == null) ? 0 : -1;
        }
        return (b == null) ? 1 : a.compareTo(b);
    }
}
