package com.ixtedor.filebase.ws.model;

/**
 * Identifies one version of a file in the file base: its GUID and its version number. Every
 * change of a file's content or attributes makes a new version, so the version is settable.
 */
public interface IFileGUIDVersion {

    String getGUID();

    Integer getVersion();

    void setVersion(Integer version);
}
