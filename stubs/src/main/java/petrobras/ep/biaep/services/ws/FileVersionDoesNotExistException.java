/*
 * Stand-in for the fault FileVersionDoesNotExistException of Petrobras' BIAEP file-base web service client
 * (petrobras.ep.biaep.services.ws), which cannot be had. See FileService.
 */
package petrobras.ep.biaep.services.ws;

public class FileVersionDoesNotExistException extends Exception {

    public FileVersionDoesNotExistException(String message) {
        super(message);
    }
}
