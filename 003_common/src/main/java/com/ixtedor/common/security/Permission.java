package com.ixtedor.common.security;

import java.io.Serializable;

/**
 * Esta clase representa a un Permiso con todos sus atributos
 *
 */
public class Permission implements  Serializable {

    static final long serialVersionUID = -3172467838081690561L;
    private String strOperationalUnit = null;
    private Long idOperationalUnit = null;
    private String strRole = null;
    private int intIdRole = -1;


    /**
     * Constructor de la clase Permiso
     * @param opUnit Nombre de la unidad operativa
     * @param role Nombre del rol
     */
    public Permission(String opUnit, String role) {
        this.setOperationalUnit(opUnit);
        this.setRole(role);
    }
    /**
     * Obtiene la unidad operativa
     * @return Devuelve la unidad operativa
     */
    public String getOperationalUnit() {
        return this.strOperationalUnit;
    }

    /**
     * Establece la unidad operativa
     * @param opUnit Nombre de la unidad operativa
     */
    public void setOperationalUnit(String opUnit) {
        this.strOperationalUnit = opUnit;
    }

    /**
     * Obtiene el id de la unidad operativa del permiso
     * @return El id de la unidad operativa del permiso
     */
    public Long getOperationalUnitID() {
        return this.idOperationalUnit;
    }

    /**
     * Estable el id de la unidad operativa del permiso
     * @param idOpUnit ID de la unidad operativa
     */
    public void setOperationalUnitID(Long idOpUnit) {
        this.idOperationalUnit = idOpUnit;
    }

    /**
     * Obtiene el rol
     * @return Devuelve el Rol
     */
    public String getRole() {
        return this.strRole;
    }

    /**
     * Establece el rol
     * @param role Nombre del rol
     */
    public void setRole(String role) {
        this.strRole = role;
    }

    /**
     * Obtiene el id del rol del permiso
     * @return Id del rol del permiso
     */
    public int getRoleID() {
        return this.intIdRole;
    }

    /**
     * Establece el id del rol del permiso
     * @param idRole Id del rol del permiso
     */
    public void setRoleID(int idRole) {
        this.intIdRole = idRole;
    }

    /**
     * Extrae un objeto permiso, desde una cadena con la siguiente sintaxis [unidad]_[rol]
     * @param permissionName Cadena con el nombre del permiso
     * @return El permiso extraido, o null en caso de que no pueda extraer el permiso
     */
    public static Permission extractPermission(String permissionName) {
        // se separa en la primera ocurrencia de un guion bajo, el rol puede contener mas guiones bajos
        int roleIndex = permissionName.indexOf("_");
        if (roleIndex < 0) {
            return null;
        }
        return new Permission(permissionName.substring(0, roleIndex), permissionName.substring(roleIndex + 1));
    }



}
