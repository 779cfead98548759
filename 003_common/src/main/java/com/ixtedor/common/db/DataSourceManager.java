package com.ixtedor.common.db;

import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

/**
 * Static registry that manages all the application's data sources and the
 * database backup manager, keyed by {@link DatabaseKeyEnum}.
 */
public class DataSourceManager {
    
    /** Backup manager class to use (if required). */
    protected static DBBackupManager dbManager = null;

    /** Keeps the main application's data sources. */
    protected static Map<DatabaseKeyEnum, DataSource> mapDataSources =
            new HashMap<DatabaseKeyEnum, DataSource>();
    
    /**
     * A private Constructor prevents any other class from instantiating.
     */
    private DataSourceManager(){
    }

    /**
     * Returns null if nothing is registered under the key.
     */
    public static DataSource getPetroDataDS() {

        return getDataSource(DatabaseKeyEnum.KEY_PETRO_DATA);
    }

    public static DataSource getPetroKnowDS() {

        return getDataSource(DatabaseKeyEnum.KEY_PETRO_KNOW);
    }

    /**
     * Null until registerManager is called.
     */
    public static DBBackupManager getManager() {
        
        return dbManager;
    }
    
    public static void registerPetroDataDS(DataSource ds) {

        registerDataSource(DatabaseKeyEnum.KEY_PETRO_DATA, ds);
    }

    public static void registerPetroKnowDS(DataSource ds) {

        registerDataSource(DatabaseKeyEnum.KEY_PETRO_KNOW, ds);
    }
    
    public static void registerManager(DBBackupManager manager) {
        
        dbManager = manager;
    }

    /**
     * Registering again under the same key replaces the earlier data source. A null ds is stored
     * as well.
     */
    public static void registerDataSource(DatabaseKeyEnum key, DataSource ds) {
        mapDataSources.put(key, ds);
    }

    public static DataSource getDataSource(DatabaseKeyEnum key) {
        return mapDataSources.get(key);
    }
}
