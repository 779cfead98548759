/*
 * Stand-in for the fault ClassificationsWithSubjectsDiffsException of Petrobras' BIAEP file-base web service client
 * (petrobras.ep.biaep.services.ws), which cannot be had. See FileService.
 */
package petrobras.ep.biaep.services.ws;

public class ClassificationsWithSubjectsDiffsException extends Exception {

    public ClassificationsWithSubjectsDiffsException(String message) {
        super(message);
    }
}
