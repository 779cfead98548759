/*
 * Stand-in for the bean FileVersion (one version of a file) of Petrobras' BIAEP file-base web service client
 * (petrobras.ep.biaep.services.ws), which cannot be had. See FileService.
 */
package petrobras.ep.biaep.services.ws;

public class FileVersion {

    private final Integer fID;

    FileVersion(Integer fID) {
        this.fID = fID;
    }

    public Integer getFID() {
        return fID;
    }
}
