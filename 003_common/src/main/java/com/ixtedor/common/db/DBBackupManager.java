/*
 * Declares backup and restore operations that take a path or File, each returning a boolean and
 * allowed to throw.
 */
package com.ixtedor.common.db;

import java.io.File;

public interface DBBackupManager {
    public boolean backup(String path) throws Exception;

    public boolean backup(File file) throws Exception;

    public boolean restore(String path) throws Exception;

    public boolean restore(File file) throws Exception;
}
