/*
 * Declares a holder for two sets of connection parameters, data and know, plus a same-user flag.
 * Each set can be reset to defaults for a client index, set or read on its own, and the whole
 * holder can be loaded from or saved to a file.
 */
package com.ixtedor.common.db;

import java.io.IOException;

/**
 * Interfaz que determina un objeto capaz de manejar parametros de conexion.
 *
 */
public interface DBConnectionParams {

    public void setSameUser(boolean isSameUser);

    public boolean getSameUser();
    
    public void setToDefault(int idxClientID);

    public void setToDefaultData(int idxClientID);

    public void setToDefaultKnow(int idxClientID);

    public void setDataParam(DBParametersStruct dtbVar);

    public void setKnowParam(DBParametersStruct KnowDataBase);

    public DBParametersStruct getDataParam();

    public DBParametersStruct getKnowParam();

    public void loadFromFile() throws Exception;

    public void saveToFile() throws IOException;
}
