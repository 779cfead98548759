package com.ixtedor.common.swing;

/**
 * This class abstracts the data in the list for editing variables.
 * 
 */
public class OntoEditListItem {
    /**
     * Display text only. It may be null, and toString then returns null.
     */
    private String strValueToShow = null;

    /**
     * Constructs an instance of this class.
     * 
     * @param valueToShow
     *            it is the value that will be shown in the list.
     */
    public OntoEditListItem(String valueToShow) {
        this.strValueToShow = valueToShow;
    }

    /**
     * Returns the string to be shown in the list.
     * 
     * @return the string to be shown in the list.
     */
    @Override
    public String toString() {
        // List renderers show this text for the item.
        return strValueToShow;
    }
}
