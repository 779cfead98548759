/*
 * Stand-in for the bean FileAttributeValue (one value of one attribute of a file) of Petrobras' BIAEP file-base web service client
 * (petrobras.ep.biaep.services.ws), which cannot be had. See FileService.
 */
package petrobras.ep.biaep.services.ws;

public abstract class FileAttributeValue {

    private long fFileAttributeID;

    public long getFFileAttributeID() {
        return fFileAttributeID;
    }

    public void setFFileAttributeID(long fFileAttributeID) {
        this.fFileAttributeID = fFileAttributeID;
    }
}
