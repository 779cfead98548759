/*
 * Stand-in for the fault ElementsDoNotExistException of Petrobras' BIAEP file-base web service client
 * (petrobras.ep.biaep.services.ws), which cannot be had. See FileService.
 */
package petrobras.ep.biaep.services.ws;

public class ElementsDoNotExistException extends Exception {

    public ElementsDoNotExistException(String message) {
        super(message);
    }
}
