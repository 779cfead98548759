/*
 * Loads the version.properties resource, resolved against this class's package, into one shared
 * instance and returns three of its keys as strings, or null for any key not present.
 */
package com.ixtedor.common.config.query;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Utilidad para leer parametros de configuracion desde un objeto de propiedades
 */
public class PQConfig {

    private Properties prpSystem = new Properties();
    //implement singleton.
    private static PQConfig instance;

    private PQConfig() {

        // A read failure is only printed; the instance is still created, and keys that were not
        // loaded read as null.
        try (InputStream isPrp = this.getClass().getResourceAsStream("version.properties")) {
            prpSystem.load(isPrp);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public static PQConfig getInstance() {
        // Created on the first call and reused afterwards, so the resource is read once.
        if (instance == null) {
            instance = new PQConfig();
        }
        return instance;
    }

    public String getCentralTable() {
        return prpSystem.getProperty("pq.centraltable");
    }

    public String getCentralKey() {
        return prpSystem.getProperty("pq.centralkey");
    }

    public String getCentralIdKey() {
        return prpSystem.getProperty("pq.centralidkey");
    }
}
