/*
 * Mutable holder for a title plus element and group lists; the getters return the very lists that
 * were set, and null until set.
 */
package pointcounter.ui;

import java.util.ArrayList;

public class DescriptionDetails {

    private String title;

    private ArrayList elements;
    private ArrayList groups;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList getElements() {
        return elements;
    }

    public void setElements(ArrayList elements) {
        this.elements = elements;
    }

    public ArrayList getGroups() {
        return groups;
    }

    public void setGroups(ArrayList groups) {
        this.groups = groups;
    }
}
