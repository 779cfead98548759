/*
 * Stand-in for the bean TextFileAttributeValue (a text attribute value) of Petrobras' BIAEP file-base web service client
 * (petrobras.ep.biaep.services.ws), which cannot be had. See FileService.
 */
package petrobras.ep.biaep.services.ws;

public abstract class TextFileAttributeValue extends FileAttributeValue {

    private String fValue;

    public String getFValue() {
        return fValue;
    }

    public void setFValue(String fValue) {
        this.fValue = fValue;
    }
}
