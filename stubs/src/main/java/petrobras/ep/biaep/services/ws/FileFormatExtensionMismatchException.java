/*
 * Stand-in for the fault FileFormatExtensionMismatchException of Petrobras' BIAEP file-base web service client
 * (petrobras.ep.biaep.services.ws), which cannot be had. See FileService.
 */
package petrobras.ep.biaep.services.ws;

public class FileFormatExtensionMismatchException extends Exception {

    public FileFormatExtensionMismatchException(String message) {
        super(message);
    }
}
