package com.ixtedor.common.security;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.List;

import javax.naming.NamingException;

/**
 * Esta interface define las operaciones que podrian estar presentes en un manejador de clases de usuario
 */
public interface ItfUserClassDAO<T> extends Serializable {

    /**
     * Obtiene las clases (roles) disponibles
     * @return La lista de las clases disponibles
     */
    List<UserClass> getClasses() throws GenericException, SQLException, NamingException, SessionException;

    /**
     * Obtiene las clases (roles) disponibles para un usuario en base a su propio identificador
     * @param id Identificador del usuario cuyos roles se desean obtener
     * @return La lista de clases (roles) disponibles para un usuario en base a su propio identificador
     */
    List<UserClass> getClasses(T id) throws GenericException, SQLException, NamingException, SessionException;

    /**
     * Almacena en la DB las clases (roles) otorgadas a un usuario en base a su propio identificador
     * @param id Identificador del usuario cuyos roles se desean almacenar
     * @param classes Lista de clases a colocar al usuario
     */
    boolean saveClasses(T id, List<UserClass> classes) throws GenericException, SQLException, NamingException,
            SessionException;

    /**
     * Elimina las clases (roles) del usuario
     * @param id Identificador del usuario cuyos roles se desean eliminar
     */
    boolean removeClasses(T id) throws GenericException, SQLException, NamingException, SessionException;
}
