/*
 * Stand-in for the fault FileAttributesDoNotExistException of Petrobras' BIAEP file-base web service client
 * (petrobras.ep.biaep.services.ws), which cannot be had. See FileService.
 */
package petrobras.ep.biaep.services.ws;

public class FileAttributesDoNotExistException extends Exception {

    public FileAttributesDoNotExistException(String message) {
        super(message);
    }
}
