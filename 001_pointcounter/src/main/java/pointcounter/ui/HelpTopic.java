/*
 * Help topics whose toString gives a document name; Overview yields SystemOverview.
 */
package pointcounter.ui;

public enum HelpTopic {
    Overview("SystemOverview");

    private String label = null;

    private HelpTopic(String docName) {
        this.label = docName;
    }

    @Override
    public String toString() {
        return label;
    }
}
