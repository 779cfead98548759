package com.ixtedor.common.security;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;

/**
 * Esta interfaz debe de ser implementada por todas aquellas clases que necesiten validar la sesion de los usuarios
 */
public interface ItfSession {

    /**
     * Verifica si el usuario actual tiene permisos para utilizar las funciones de IxteDor
     * @return True si el usuario tiene permisos para utilizar las funciones de IxteDor, de lo contrario devuelve false
     */
    public boolean canEvaluateAPP();

    /**
     * Obtener el owner de la sesion
     * @return El owner de la sesion
     */
    public ItfSessionUser getOwner();


    /**
     * Verifica si el usuario actual tiene permisos para modificar la tabla usuarios
     * @return True si el usuario tiene permisos para modificar la tabla usuarios, de lo contrario devuelve false
     */
    public boolean canUseUserEdit() throws GenericException, SessionException;


    /**
     * Verifica si el usuario tiene permisos de RockEditor
     * @return True si el usuario tiene permisos de RockEditor
     */
    public boolean isRockEditorMediator() throws GenericException, SessionException;

    /**
     * Devuelve el system id de ixtedor caracterizado por el nombre que se le asigno y su guid
     * @return System ID de ixtedor
     */
    public String getSystemID();
}
