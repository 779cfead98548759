/*
 * Describes one update by its version string, file location and hash. Ordering compares the
 * dot-separated version parts as numbers, while equals and hashCode use the exact version string.
 */
package com.ixtedor.common.updater;

public class UpdateModel implements Comparable<UpdateModel> {

    private String version;
    private String filePath;
    private String fileHash; 

    public UpdateModel() {
    }

    public UpdateModel(String version,
            String filePath, String fileHash) {
        this.version = version;
        this.filePath = filePath;
        this.fileHash = fileHash;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }  

    public void setFileHash(String fileHash) {
        this.fileHash = fileHash;
    }

    public String getFileHash() {
        return fileHash;
    }

    /**
     * Compares part by part and treats missing parts as zero, so 1.2 equals 1.2.0 and 1.10 is
     * greater than 1.9. A non-numeric part throws NumberFormatException.
     */
    public int compareTo(UpdateModel o) { 
        String[] arrCurrentVersion = version.split("\\.");
        String[] arrOtherVersion = o.version.split("\\.");

        for (int i = 0; i < Math.max(arrCurrentVersion.length, arrOtherVersion.length); i++) {

            int currentValue = i < arrCurrentVersion.length ? Integer.valueOf(arrCurrentVersion[i]) : 0;
            int otherValue = i < arrOtherVersion.length ? Integer.valueOf(arrOtherVersion[i]) : 0;

            if (currentValue > otherValue) {
                return 1;
            }
            if (currentValue < otherValue) {
                return -1;
            }
        }
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // Only the version takes part, so two models with different files or hashes but the same
        // version are equal; hashCode agrees with this.
        return (this.version.equals(((UpdateModel) o).getVersion()));
    }

    @Override
    public int hashCode() {
        return version.hashCode();
    }
}
