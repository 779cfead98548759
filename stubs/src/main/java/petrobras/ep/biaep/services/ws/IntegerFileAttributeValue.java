/*
 * Stand-in for the bean IntegerFileAttributeValue (an integer attribute value) of Petrobras' BIAEP file-base web service client
 * (petrobras.ep.biaep.services.ws), which cannot be had. See FileService.
 */
package petrobras.ep.biaep.services.ws;

public abstract class IntegerFileAttributeValue extends FileAttributeValue {

    private Integer fValue;

    public Integer getFValue() {
        return fValue;
    }

    public void setFValue(Integer fValue) {
        this.fValue = fValue;
    }
}
