package com.ixtedor.common.security;

import com.ixtedor.common.exception.GenericException;

import java.io.Serializable;

/**
 * Esta interface define las operaciones que podrian estar presentes en un manejador de permisos para una licencia
 * Client Access License (CAL)
 */
public interface IClientAccessLicenseManagement extends Serializable {

    /**
     * Verifica si la licencia esta libre
     * @return True si la licencia esta libre, false si no
     */
    boolean isFreeCAL() throws GenericException;

    /**
     * Actualiza en la DB el ultima vez que se hizo uso de la licencia
     * @return  Devuelve true en caso de ser actualizado y false en caso contrario
     */
    boolean updateLastTimeCALUsage() throws GenericException;

    /**
     * Desasigna la licencia
     */
    void unassignCAL() throws GenericException;
}
