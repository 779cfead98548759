package com.ixtedor.common.security;

/**
 * Esta clase implementa un encriptador para cadenas de caracteres, de implementacion
 * SHA.
 */
public final class EncryptService extends EncryptSHA {

    private static EncryptService instance;

    private EncryptService() {
    }

    /**
     * Obtiene una instancia de la clase EncryptService
     * @return La instancia acutal de EncryptService
     */
    public static EncryptService getInstance() {
        if (null == instance) {
            instance = new EncryptService();
            return instance;
        } else {
            return instance;
        }
    }
}
