/*
 * Stand-in for the bean FileSearchHit (one file found by a search) of Petrobras' BIAEP file-base web service client
 * (petrobras.ep.biaep.services.ws), which cannot be had. See FileService.
 */
package petrobras.ep.biaep.services.ws;

import java.util.List;

public class FileSearchHit {

    private final FileMetadata fFileMetadata;
    private final List<ClassificationSeq> fClassificationSeq;

    FileSearchHit(FileMetadata fFileMetadata, List<ClassificationSeq> fClassificationSeq) {
        this.fFileMetadata = fFileMetadata;
        this.fClassificationSeq = fClassificationSeq;
    }

    public FileMetadata getFFileMetadata() {
        return fFileMetadata;
    }

    public List<ClassificationSeq> getFClassificationSeq() {
        return fClassificationSeq;
    }
}
