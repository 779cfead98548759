package com.ixtedor.common.security;

import javax.security.auth.login.LoginException;

/**
 * Esta interfaz debe ser implementada por todas aquellas clases que necesiten obtener datos sobre usuarios y/o
 * grupos
 */
public interface ItfAuthManager {

    /**
     * Determina si un usuario puede ingresar al sistema
     * @param name Nombre de usuario
     * @param password Contraseña
     */
    void canLogin(String name, String password) throws LoginException;

    /**
     * Prueba un usuario para la autenticacion. Esta funcion se utilizara para saber si un usuario
     * pueda ejecutar operaciones sobre el gestor WSSIxtedor
     * @param name Nombre del usuario a probar
     * @param password  contraseña con la cual se intenta autenticar
     * @return True si el usuario es permitido ejecuar operaciones sobre el gestor WSSIxtedor o false de lo contrario
     */
     boolean testUser(String name, String password);

    /**
     * Obtiene una sesion para el usuario
     * @return Una sesion para el usuario.
     */
    ItfSession getSession();

}
