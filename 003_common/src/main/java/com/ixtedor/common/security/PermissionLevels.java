package com.ixtedor.common.security;

/**
 * Esta interfaz representa todos los niveles de permisos que
 * entEEPerR es capaz de reconocer
 *
 */
public interface PermissionLevels {
    /**
     * Denota acceso Root de la base de datos de IxteDorR
     */
    int PERMISSION_BOSS = 500000;

    /**
     * Denota acceso a los permisos y usuarios de administracion de la base de datos de IxteDorR
     */
    int PERMISSION_DBA = 500001;

    /**
     * Denota acceso a los permisos de explorador y uso de key editor de la base de datos de IxteDorR
     */
    int PERMISSION_KEDITOR = 500002;

    /**
     * Denota acceso de investigador
     */
    int PERMISSION_RESEARCHER = 500003;

    /**
     * Denota acceso de consulta
     */
    int PERMISSION_QUERY_RESEARCHER = 500004;

    /**
     * Denota acceso de descripcion
     */
    int PERMISSION_DESCRIPTION = 16;

    /**
     * Denota acceso de consulta
     */
    int PERMISSION_QUERY = 19;

}
