/*
 * Stand-in for the fault FileHasPartsException of Petrobras' BIAEP file-base web service client
 * (petrobras.ep.biaep.services.ws), which cannot be had. See FileService.
 */
package petrobras.ep.biaep.services.ws;

public class FileHasPartsException extends Exception {

    public FileHasPartsException(String message) {
        super(message);
    }
}
