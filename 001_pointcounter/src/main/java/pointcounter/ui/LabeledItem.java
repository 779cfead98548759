package pointcounter.ui;

/**
 * An item with a display label and a flag telling whether it may be selected.
 */
public interface LabeledItem {

    public String getLabel();
    public boolean isSelectable();
}
