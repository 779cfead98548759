/*
 * Stand-in for the bean FileSearchResult (the files found by a search) of Petrobras' BIAEP file-base web service client
 * (petrobras.ep.biaep.services.ws), which cannot be had. See FileService.
 */
package petrobras.ep.biaep.services.ws;

import java.util.List;

public class FileSearchResult {

    private final List<FileSearchHit> fFileSearchHits;

    FileSearchResult(List<FileSearchHit> fFileSearchHits) {
        this.fFileSearchHits = fFileSearchHits;
    }

    public List<FileSearchHit> getFFileSearchHits() {
        return fFileSearchHits;
    }

    public int getFHitsCount() {
        return fFileSearchHits.size();
    }
}
