/*
 * Stand-in for the bean FileMetadata (the description of one version of a file) of Petrobras' BIAEP file-base web service client
 * (petrobras.ep.biaep.services.ws), which cannot be had. See FileService.
 */
package petrobras.ep.biaep.services.ws;

public class FileMetadata {

    private final String fID;
    private final String fName;
    private final String fTitle;
    private final String fDescription;
    private final FileFormat fFormat;
    private final FileVersion fVersion;

    FileMetadata(String fID, String fName, String fTitle, String fDescription, FileFormat fFormat,
            FileVersion fVersion) {
        this.fID = fID;
        this.fName = fName;
        this.fTitle = fTitle;
        this.fDescription = fDescription;
        this.fFormat = fFormat;
        this.fVersion = fVersion;
    }

    /**
     * The file's GUID.
     */
    public String getFID() {
        return fID;
    }

    public String getFName() {
        return fName;
    }

    public String getFTitle() {
        return fTitle;
    }

    public String getFDescription() {
        return fDescription;
    }

    public FileFormat getFFormat() {
        return fFormat;
    }

    public FileVersion getFVersion() {
        return fVersion;
    }
}
