/*
 * Stand-in for the bean FileAttribute (an attribute defined for a file category) of Petrobras' BIAEP file-base web service client
 * (petrobras.ep.biaep.services.ws), which cannot be had. See FileService.
 */
package petrobras.ep.biaep.services.ws;

public class FileAttribute {

    private final long fID;
    private final String fName;

    FileAttribute(long fID, String fName) {
        this.fID = fID;
        this.fName = fName;
    }

    public long getFID() {
        return fID;
    }

    public String getFName() {
        return fName;
    }
}
