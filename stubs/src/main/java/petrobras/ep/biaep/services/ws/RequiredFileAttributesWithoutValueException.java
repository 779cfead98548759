/*
 * Stand-in for the fault RequiredFileAttributesWithoutValueException of Petrobras' BIAEP file-base web service client
 * (petrobras.ep.biaep.services.ws), which cannot be had. See FileService.
 */
package petrobras.ep.biaep.services.ws;

public class RequiredFileAttributesWithoutValueException extends Exception {

    public RequiredFileAttributesWithoutValueException(String message) {
        super(message);
    }
}
