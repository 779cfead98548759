/*
 * Stand-in for the bean FileFormat (a file format known to the file base and its extensions) of Petrobras' BIAEP file-base web service client
 * (petrobras.ep.biaep.services.ws), which cannot be had. See FileService.
 */
package petrobras.ep.biaep.services.ws;

import java.util.List;

public class FileFormat {

    private final int fID;
    private final List<String> fExtensions;

    FileFormat(int fID, List<String> fExtensions) {
        this.fID = fID;
        this.fExtensions = fExtensions;
    }

    public int getFID() {
        return fID;
    }

    public List<String> getFExtensions() {
        return fExtensions;
    }
}
