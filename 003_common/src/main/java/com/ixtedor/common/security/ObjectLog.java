package com.ixtedor.common.security;

/**
 * Esta clase conforma los datos informativos sobre un objeto log
 */
public class ObjectLog {

    private Integer p_id = -1;
    private String p_usr = "";
    private String p_strAction = "";
    private String p_strDate = "";
    private String p_strIP = "";

    /**
     * Constructor de la clase ObjectLog
     * @param id Id de la tabla objetos
     * @param usr Nombre de usuario
     * @param action Acciones realizadas durante la sesion
     * @param date Fecha en la cual se lleva a cabo la sesion
     * @param ip IP del usuario
     */
    public ObjectLog(Integer id, String usr, String action, String date, String ip) {
        this(id, usr, action, date);
        this.p_strIP = ip;
    }

    /**
     * Constructor de la clase ObjectLog
     * @param id Id de la tabla objetos
     * @param usr Nombre de usuario
     * @param action Acciones realizadas durante la sesion
     * @param date Fecha en la cual se lleva a cabo la sesion
     */
    public ObjectLog(Integer id, Object usr, String action, String date) {
        this.p_id = id;
        if (null != usr) {
            this.p_usr = usr.toString();
        }

        this.p_strAction = action;
        this.p_strDate = date;
    }

    /**
     * Devuelve el ID del objeto
     * @return ID del objeto
     */
    public Integer getID() {
        return p_id;
    }

    /**
     * Devuelve el nombre de usuario
     * @return Nombre de usuario
     */
    public String getUser() {
        return this.p_usr;
    }

    /**
     * Devuelve la acciones realizadas durante sesion
     * @return Acciones realizadas durante sesion
     */
    public String getAction() {
        return this.p_strAction;
    }

    /**
     * Devuelve la fecha en la cual se lleva a cabo la sesion
     * @return  fecha en la cual se lleva a cabo la sesion
     */
    public String getDate() {
        return this.p_strDate;
    }

    /**
     * Devuelve la IP del usuario
     * @return IP del usuario
     */
    public String getIP() {
        return this.p_strIP;
    }
}
