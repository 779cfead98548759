/*
 * Stand-in for the fault PermissionFailure_Exception of Petrobras' BIAEP file-base web service client
 * (petrobras.ep.biaep.services.ws), which cannot be had. See FileService.
 */
package petrobras.ep.biaep.services.ws;

public class PermissionFailure_Exception extends Exception {

    public PermissionFailure_Exception(String message) {
        super(message);
    }
}
