package com.ixtedor.geo.controller.system;

import com.ixtedor.common.exception.GenericException;

import java.util.Date;

/**
 * Reads system data held by the database: the schema version, the update marker and the server
 * time.
 */
public interface IControllerSystem {

    /**
     * Obtiene la version de la base de datos. Cada producto de software tiene
     * asociada una version del producto como tal.
     * 
     * @return Version de la base de datos.
     */
    Integer getSystemDatabaseVersion() throws GenericException;
    
	/**
	 * Obtiene el tiempo del sistema desde el motor de la base de datos
	 * 
	 * @return Tiempo del sistema
	 */
    
    Date getSystemDate() throws GenericException;

    String getSystemDatabaseUpdate() throws GenericException;

}
