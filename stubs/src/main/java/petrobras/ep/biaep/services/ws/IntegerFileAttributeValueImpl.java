/*
 * Stand-in for the bean IntegerFileAttributeValueImpl of Petrobras' BIAEP file-base web service client
 * (petrobras.ep.biaep.services.ws), which cannot be had. See FileService.
 */
package petrobras.ep.biaep.services.ws;

public class IntegerFileAttributeValueImpl extends IntegerFileAttributeValue {
}
