/*
 * Carries a GUID fixed at construction together with a version number that setVersion, the only
 * mutator, can replace later; neither value is checked, so either may be null.
 */
package com.ixtedor.filebase.ws.model.impl;

import com.ixtedor.filebase.ws.model.IFileGUIDVersion;

/**
 * Plain holder of a file GUID and a version number.
 */
public class FileGUIDVersion implements IFileGUIDVersion {

    private final String guid;
    private Integer version;

    public FileGUIDVersion(String guid, Integer version) {
        this.guid = guid;
        this.version = version;
    }

    @Override
    public String getGUID() {
        return guid;
    }

    @Override
    public Integer getVersion() {
        return version;
    }

    @Override
    public void setVersion(Integer version) {
        this.version = version;
    }
}
