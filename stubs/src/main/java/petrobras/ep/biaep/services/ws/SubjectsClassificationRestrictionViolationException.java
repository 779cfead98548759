/*
 * Stand-in for the fault SubjectsClassificationRestrictionViolationException of Petrobras' BIAEP file-base web service client
 * (petrobras.ep.biaep.services.ws), which cannot be had. See FileService.
 */
package petrobras.ep.biaep.services.ws;

public class SubjectsClassificationRestrictionViolationException extends Exception {

    public SubjectsClassificationRestrictionViolationException(String message) {
        super(message);
    }
}
