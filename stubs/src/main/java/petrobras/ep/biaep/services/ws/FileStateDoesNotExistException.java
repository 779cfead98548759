/*
 * Stand-in for the fault FileStateDoesNotExistException of Petrobras' BIAEP file-base web service client
 * (petrobras.ep.biaep.services.ws), which cannot be had. See FileService.
 */
package petrobras.ep.biaep.services.ws;

public class FileStateDoesNotExistException extends Exception {

    public FileStateDoesNotExistException(String message) {
        super(message);
    }
}
