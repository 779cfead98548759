package com.ixtedor.common.db;

/**
 * All the keys of our application's databases.
 *
 */
public enum DatabaseKeyEnum {
    /** Main application's data database. */
    KEY_PETRO_DATA,
    /** Main application's knowledge database. */
    KEY_PETRO_KNOW,
    /** Main application's data database to be exported. */
    KEY_PETRO_DATA_TO_EXPORT;
}
