package com.ixtedor.common.security;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;

import java.io.Serializable;

/**
 * Esta interfaz debe de ser implementada por todas aquellas clases que necesiten verificar
 * la existencia de un objeto sobre una clase
 */
public interface ItfClassVerifier<T> extends Serializable{

    /**
     * Verifica si un objeto es de una clase determindada
     * @param obj Objeto que se desea verificar
     * @param classID id de la clase a verificar
     * @return Devuelve true si el objeto es de la clase
     */
    public boolean isClass(T obj, Integer classID) throws GenericException, SessionException;
    
}
