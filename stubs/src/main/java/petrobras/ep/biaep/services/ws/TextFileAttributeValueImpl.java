/*
 * Stand-in for the bean TextFileAttributeValueImpl of Petrobras' BIAEP file-base web service client
 * (petrobras.ep.biaep.services.ws), which cannot be had. See FileService.
 */
package petrobras.ep.biaep.services.ws;

public class TextFileAttributeValueImpl extends TextFileAttributeValue {
}
