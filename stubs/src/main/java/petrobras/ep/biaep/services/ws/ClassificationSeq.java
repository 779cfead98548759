/*
 * Stand-in for the bean ClassificationSeq (the category, or taxonomy, a file is classified in) of Petrobras' BIAEP file-base web service client
 * (petrobras.ep.biaep.services.ws), which cannot be had. See FileService.
 */
package petrobras.ep.biaep.services.ws;

public class ClassificationSeq {

    private final Long fTaxonomyID;

    ClassificationSeq(Long fTaxonomyID) {
        this.fTaxonomyID = fTaxonomyID;
    }

    public Long getFTaxonomyID() {
        return fTaxonomyID;
    }
}
