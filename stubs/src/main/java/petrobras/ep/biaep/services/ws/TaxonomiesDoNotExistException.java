/*
 * Stand-in for the fault TaxonomiesDoNotExistException of Petrobras' BIAEP file-base web service client
 * (petrobras.ep.biaep.services.ws), which cannot be had. See FileService.
 */
package petrobras.ep.biaep.services.ws;

public class TaxonomiesDoNotExistException extends Exception {

    public TaxonomiesDoNotExistException(String message) {
        super(message);
    }
}
