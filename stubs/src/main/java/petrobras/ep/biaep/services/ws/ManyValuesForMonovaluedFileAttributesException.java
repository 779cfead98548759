/*
 * Stand-in for the fault ManyValuesForMonovaluedFileAttributesException of Petrobras' BIAEP file-base web service client
 * (petrobras.ep.biaep.services.ws), which cannot be had. See FileService.
 */
package petrobras.ep.biaep.services.ws;

public class ManyValuesForMonovaluedFileAttributesException extends Exception {

    public ManyValuesForMonovaluedFileAttributesException(String message) {
        super(message);
    }
}
