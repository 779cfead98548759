/*
 * Stand-in for the fault WrongTypeForFileAttributesValuesException of Petrobras' BIAEP file-base web service client
 * (petrobras.ep.biaep.services.ws), which cannot be had. See FileService.
 */
package petrobras.ep.biaep.services.ws;

public class WrongTypeForFileAttributesValuesException extends Exception {

    public WrongTypeForFileAttributesValuesException(String message) {
        super(message);
    }
}
