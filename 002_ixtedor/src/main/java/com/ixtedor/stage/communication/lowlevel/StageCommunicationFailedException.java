package com.ixtedor.stage.communication.lowlevel;

/**
 * La excepción es lanzada cuando se ha producido un error no controlado al
 * intentar abrir el puerto.
 */
public class StageCommunicationFailedException extends Exception
{
    /**
     * @param msg
     *            Mensaje de error provocado
     */
    public StageCommunicationFailedException(String msg)
    {
        // The message goes to Exception. The stage constructors in this package throw the form
        // with no message.
        super(msg);
    }
    
    /**
     * Constructor sin mensaje
     */
    public StageCommunicationFailedException()
    {
    }
}
