/*
 * Stand-in for the fault SubjectsDoNotExistException of Petrobras' BIAEP file-base web service client
 * (petrobras.ep.biaep.services.ws), which cannot be had. See FileService.
 */
package petrobras.ep.biaep.services.ws;

public class SubjectsDoNotExistException extends Exception {

    public SubjectsDoNotExistException(String message) {
        super(message);
    }
}
