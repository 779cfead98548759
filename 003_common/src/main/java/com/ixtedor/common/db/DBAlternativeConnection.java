package com.ixtedor.common.db;

import com.ixtedor.common.config.EnumExecutionEnvironment;

/**
 * Estructura que define una conexion alternativa a la conexion por defecto.
 *
 */
public class DBAlternativeConnection {

    private com.ixtedor.common.db.DatabaseKeyEnum dbKey;
    /**
     * Boxed, so null means no client is set.
     */
    private Integer intClient;
    private EnumExecutionEnvironment execEnvironment;
    /**
     * Defaults to false. With false, ConnectionHelper takes dbKey straight from DataSourceManager.
     * With true, it goes through the JNDI lookup instead.
     */
    private boolean bolUsingService;

    public void setUsingService(boolean usingService){
        bolUsingService = usingService;
    }
    
    public boolean isUsingService(){
        return bolUsingService;
    }
    
    /**
     * @param dbKey the dbKey to set
     */
    public void setDBKey(DatabaseKeyEnum dbKey) {
        this.dbKey = dbKey;
    }

    /**
     * @return the dbKey
     */
    public DatabaseKeyEnum getDBKey() {
        return dbKey;
    }

    /**
     * @param client the client to set
     */
    public void setClient(Integer client) {
        this.intClient = client;
    }

    /**
     * @return the client
     */
    public Integer getClient() {
        return intClient;
    }

    /**
     * @param environment the execution environment to set
     */
    public void setExecutionEnvironment(EnumExecutionEnvironment environment) {
        execEnvironment = environment;
    }

    /**
     * @return the execution environment value.
     */
    public EnumExecutionEnvironment getExecutionEnvironment() {
        return execEnvironment;
    }
}
