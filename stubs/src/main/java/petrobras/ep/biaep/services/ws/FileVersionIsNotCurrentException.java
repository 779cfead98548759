/*
 * Stand-in for the fault FileVersionIsNotCurrentException of Petrobras' BIAEP file-base web service client
 * (petrobras.ep.biaep.services.ws), which cannot be had. See FileService.
 */
package petrobras.ep.biaep.services.ws;

public class FileVersionIsNotCurrentException extends Exception {

    public FileVersionIsNotCurrentException(String message) {
        super(message);
    }
}
