/*
 * Checked exception holding a file name; ControllerUpdater reports it for an archive that lacks
 * the descriptor file.
 */
package com.ixtedor.common.updater;

public class InvalidUpdateFileException extends Exception{    
    
    private String strFileName;

    public InvalidUpdateFileException(String fileName) {
        this.strFileName = fileName;
    }
    
    public String getFileName ()
    {
        return strFileName;
    }

}
