package com.ixtedor.common.db;

import com.ixtedor.common.db.exceptions.DBHostException;
import com.ixtedor.common.db.exceptions.DBPortException;
import com.ixtedor.common.db.exceptions.DBSimultaneousConnectionException;
import com.ixtedor.common.db.exceptions.DBUnknowException;
import com.ixtedor.common.db.exceptions.DBWrongDBNameException;
import com.ixtedor.common.db.exceptions.DBWrongUserPassException;

import java.sql.Connection;

/**
 * Interfaz que deben implementar todas las clases que sean capaces de crear
 * nuevas conexiones con la base de datos del sistema.
 *
 */
public interface DBConnector {

    /**
     * Fija los parametros de conexion para ser usados por cada conexion
     * nueva.
     * @param connectionParameters los parametros de conexion.
     */
    public void setConnectionParameters(DBParametersStruct connectionParameters);

    /**
     * Este metodo se asegura de crear nuevas conexiones a la base de datos.
     * @return una nueva conexion valida o en caso contrario lanza una excepcion
     * determinada en caso de error.
     * @throws DBHostException Cuando el servidor no responde en la direccion
     * donde esta.
     * @throws DBPortException Cuando el servidor responde remotamente, pero el
     * cliente y el servidor no se ponen de acuerdo en un protocolo o un puerto.
     * @throws DBUnknowException Cualquier otro problema ocurrido durante la conexion
     * ajena a todos los demas.
     * @throws DBWrongDBNameException Cuando la base de datos no existe en el motor
     * que estamos querientdo conectar
     * @throws DBWrongUserPassException El usuario y/o el password no existen en el
     * motor que nos conectamos, o esas credenciales no son validad en la base de
     * datos que estamos tratando de conectar
     * @throws DBSimultaneousConnectionException Cuando ya hay demasiadas conexiones
     * con la base de datos y no pueden agregarse nuevas
     */
    public Connection newConnection()
            throws DBHostException,
            DBPortException,
            DBUnknowException,
            DBWrongDBNameException,
            DBWrongUserPassException,
            DBSimultaneousConnectionException;
}
