/*
 * Stand-in for the fault FileFormatDoesNotExistException of Petrobras' BIAEP file-base web service client
 * (petrobras.ep.biaep.services.ws), which cannot be had. See FileService.
 */
package petrobras.ep.biaep.services.ws;

public class FileFormatDoesNotExistException extends Exception {

    public FileFormatDoesNotExistException(String message) {
        super(message);
    }
}
