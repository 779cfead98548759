package com.ixtedor.common.security;

import java.io.Serializable;

/**
 * Esta interfaz debe ser implementada por todas aquellas clases que simbolicen a los usuarios en el gestor de base de datos
 */
public interface ItfSessionUser<T> extends Serializable{

    /**
     * Obtiene el identificador del usuario actual
     * @return El identificador del usuario actual
     */
    T getID();

    /**
     * Obtiene el username del cliente
     * @return el nombre de Usuario
     */
    public String getUsername();
    
    /**
     * Obtiene el resultado de la lista de permisos creada para el usuario
     * @return Lista de permisos creada
     */
    AuthResultStruct getAuthResult();
}
