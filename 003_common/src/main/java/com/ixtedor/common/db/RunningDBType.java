package com.ixtedor.common.db;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * Gets the database types which our system is currently working with.
 *
 */
public class RunningDBType {

    /**
     * Marks an unknown type; it lies outside the DBType codes 0 to 5.
     */
    public final static int UNDEFINED = -1;

    private static RunningDBType instance = null;

    private Map<DatabaseKeyEnum, Integer> mapDBTypes = null;

    /**
     * Only the data and knowledge keys get entries here; other keys need addDatabaseType.
     */
    private RunningDBType(int dataDBType, int knowDBType) {

        mapDBTypes = new HashMap<DatabaseKeyEnum, Integer>();
        addDatabaseType(DatabaseKeyEnum.KEY_PETRO_DATA, dataDBType);
        addDatabaseType(DatabaseKeyEnum.KEY_PETRO_KNOW, knowDBType);
    }

    /**
     * Replaces any existing instance, including one that getInstance created with UNDEFINED types.
     */
    public static void createInstance(int dataDBType, int knowDBType) {

        instance = new RunningDBType(dataDBType, knowDBType);
    }

    /**
     * Created lazily if needed. Before createInstance, both types report UNDEFINED.
     */
    public static RunningDBType getInstance() {

        if (instance == null) {
            instance = new RunningDBType(UNDEFINED, UNDEFINED);
        }

        return instance;
    }

    public int getDataDBType() {

        // Always check against UNDEFINED when using this method!
        return getDatabaseType(DatabaseKeyEnum.KEY_PETRO_DATA);
    }

    public int getKnowDBType() {

        // Always check against UNDEFINED when using this method!
        return getDatabaseType(DatabaseKeyEnum.KEY_PETRO_KNOW);
    }

    public void addDatabaseType(DatabaseKeyEnum key, int type) {

        mapDBTypes.put(key, type);
    }

    /**
     * A key with no entry, e.g. KEY_PETRO_DATA_TO_EXPORT before it is added, unboxes null and
     * throws NullPointerException.
     */
    public int getDatabaseType(DatabaseKeyEnum key) {

        // Always check against UNDEFINED when using this method!
        return mapDBTypes.get(key).intValue();
    }
}
