package com.ixtedor.common.security;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;

import java.io.Serializable;

/**
 * Esta interfaz debe ser implementada por todas aquellas clases que necesiten validar los permisos de un usuario
 * para determinar si este puede realizar alguna operacion sobre determinado objeto
 */
public interface ItfAccessPermission extends Serializable {
    /**
     * Inserta el permiso para que un usuario pueda realizar descripciones
     * @param usr Representa el usuario que sera insertado en el permiso
     * @param opUnit Unidad que operacional sobre idObject
     * @return Mensaje de operacion
     */
    String insertDescriptionPermission(ItfSessionUser usr, String opUnit) throws GenericException, SessionException;

    /**
     * Inserta el permiso para que un usuario pueda descripciones y consultas sobre cualquier nivel pero sobre
     * una unidad operativa especificada
     * @param usr Representa el usuario que sera insertado en el permiso
     * @param opUnit Unidad que operacional sobre idObject
     * @return Mensaje de operacion
     */
    String insertOperationalUnitPermission(ItfSessionUser usr, String opUnit) throws GenericException, SessionException;

    /**
     * Inserta el permiso para que un usuario pueda consultas sobre cualquier nivel pero sobre una unidad operativa
     * especificada
     * @param usr Representa el usuario que sera insertado en el permiso
     * @param opUnit Unidad que operacional sobre idObject
     * @return Mensaje de operacion
     */
    String insertOperationalUnitQueryPermission(ItfSessionUser usr, String opUnit) throws GenericException, SessionException;

    /**
     * Verifica si usr pertenece al grupo de descripciones
     * @param usr Usuario a verificar
     * @return Devuelve true en caso de que usr pertenezca al grupo de descripciones, falso en otro caso
     */
    boolean isDescriptionUser(ItfSessionUser usr) throws GenericException, SessionException;

    /**
     * Verifica si usr pertenece al grupo de consultas
     * @param usr Usuario a verificar
     * @return Devuelve true en caso de que usr pertenezca al grupo de consultas, falso en otro caso
     */
    boolean isQueryUser(ItfSessionUser usr) throws GenericException, SessionException;

    
    /**
     * Verifica si usr pertenece al grupo de administrador del sistema
     * @param usr Usuario a verificar
     * @return Devuelve true en caso de que usr pertenezca al grupo de administrador del sistema, falso en otro caso
     */
    boolean isSystemUser(ItfSessionUser usr) throws GenericException, SessionException;



    /**
     * Verifica si se puede crear una descripcion de acuerdo a la unidad operativa
     * @param usr Usuario a verificar
     * @param obj Object al cual se le desea colocar una descripcion
     * @return True si se puede crear una descripcion
     */
    boolean canCreateDescription(ItfSessionUser usr, IDObject obj) throws GenericException, SessionException;
}
