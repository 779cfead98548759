package com.ixtedor.common.security;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AuthResultStruct implements Serializable{

    static final long serialVersionUID = -6958294640342381926L;
    private final Set<Permission> setPermissions;
    private final Map<String, String> mapAlerts;

    /**
     * Constructor de la clase AuthResultStruct
     * @param permissions Lista de permisos del usuario
     * @param alerts Lista de alertas configuradas para el usuario
     */
    public AuthResultStruct(Set<Permission> permissions, Map<String, String> alerts) {

        this.setPermissions = permissions;
        this.mapAlerts = alerts;
    }

    /**
     * Obtiene la lista de permisos que tiene el usuario
     * @return Lista de permisos
     */
    public Set<Permission> getPermissions() {
        return this.setPermissions;
    }

    /**
     * Determina si el usuario actual posee el permiso especificado
     * @param role El ID del rol a validar
     * @return True si el usuario posee el permiso especificado, de lo contrario
     * retorna falso
     */
    public boolean hasPermission(Integer role) {

        if (null == this.setPermissions) {
            return false;
        }

        Iterator<Permission> itPerms = this.setPermissions.iterator();
        boolean bFound = false;
        while (itPerms.hasNext() && !bFound) {
            Permission perm = itPerms.next();
            bFound = role.equals(perm.getRoleID());
        }
        return bFound;
    }

    /**
     * Determina si el usuario posee los permisos especificados dentro de alguna Unidad Operativa
     * @param roleIDs Lista de permisos a verificar
     * @return Lista con las Unidades que tienen los permisos especificados o
     * una lista vacia en caso contrario.
     */
    public List<Double> getOperationalUnitIDs(Integer... roleIDs) {
        if (null == this.setPermissions) {
            return null;
        }

        List<Integer> roles = Arrays.asList(roleIDs);
        Map<Long, Integer> mapPerms = new HashMap<Long, Integer>();
        Iterator<Permission> itPerms = this.setPermissions.iterator();
        while (itPerms.hasNext()) {
            Permission perm = itPerms.next();
            if (roles.contains(perm.getRoleID())) {
                Integer iSum = mapPerms.get(perm.getOperationalUnitID());
                if (null == iSum) {
                    iSum = 1;
                } else {
                    iSum = iSum + 1;
                }
                mapPerms.put(perm.getOperationalUnitID(), iSum);
            }
        }//while

        List<Double> lstUnits = new ArrayList<Double>();
        Set<Long> setKeys = mapPerms.keySet();
        Iterator<Long> itKeys = setKeys.iterator();
        while (itKeys.hasNext()) {
            Long itKey = itKeys.next();
            if (itKey != null && mapPerms.get(itKey).equals(roles.size())) {
                lstUnits.add(new Double(itKey));
            }
        }

        return lstUnits;
    }

    public Map<String, String> getMapAlerts() {
        return mapAlerts;
    }

}
