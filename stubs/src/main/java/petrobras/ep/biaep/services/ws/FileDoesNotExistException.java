/*
 * Stand-in for the fault FileDoesNotExistException of Petrobras' BIAEP file-base web service client
 * (petrobras.ep.biaep.services.ws), which cannot be had. See FileService.
 */
package petrobras.ep.biaep.services.ws;

public class FileDoesNotExistException extends Exception {

    public FileDoesNotExistException(String message) {
        super(message);
    }
}
