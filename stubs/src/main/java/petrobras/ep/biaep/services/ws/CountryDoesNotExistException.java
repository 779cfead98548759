/*
 * Stand-in for the fault CountryDoesNotExistException of Petrobras' BIAEP file-base web service client
 * (petrobras.ep.biaep.services.ws), which cannot be had. See FileService.
 */
package petrobras.ep.biaep.services.ws;

public class CountryDoesNotExistException extends Exception {

    public CountryDoesNotExistException(String message) {
        super(message);
    }
}
