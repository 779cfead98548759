/*
 * Stand-in for the fault FileSecretLevelDoesNotExistException of Petrobras' BIAEP file-base web service client
 * (petrobras.ep.biaep.services.ws), which cannot be had. See FileService.
 */
package petrobras.ep.biaep.services.ws;

public class FileSecretLevelDoesNotExistException extends Exception {

    public FileSecretLevelDoesNotExistException(String message) {
        super(message);
    }
}
