package com.ixtedor.common.security;

import java.io.Serializable;

import javax.security.auth.login.LoginException;

/**
 * Esta interfaz debe de ser implementada por todas aquellas clases que
 * necesiten validar un usuario antes de autenticarse
 */
public interface ItfAuthUser extends Serializable{

    /**
     * Autentica al usuario con las credenciales indicadas
     * @param username Nombre de usuario
     * @param password Contraseña del usuario
     * @return El usuario de sesion autenticado
     */
    public ItfSessionUser authUser(String username, String password) throws LoginException;

}
