package com.ixtedor.common.security;

import java.util.UUID;

/**
 * Esta interfaz debe ser implementada por cualquier clase que desee proovedor de autenticacion
 */
public interface AuthManagerFactory {
    /**
     * Obtiene una instancia de ItfAuthManager que se utilizara para  autenticar a los usuarios
     * @param guid Identificador unico de instalacion
     * @return ItfAuthManager para el modo de autenticacion atual
     */
    public ItfAuthManager newAuthManager(UUID guid);

}
