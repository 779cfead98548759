package pointcounter.ui;

/**
 * An item of a searchable list. getText is what searching matches, and getLabel is the more
 * descriptive text shown.
 */
public interface ListItemSource {

	/**
	 * Tests if the item is the first of a list.
	 * 
	 * @return true if is first, false otherwise.
	 */
	public boolean isFirst();

	/**
	 * Tests if the item is the last of a list.
	 * 
	 * @return true if is last, false otherwise.
	 */
	public boolean isLast();

	/**
	 * Gets the index of the item in a list.
	 * 
	 * @return the index.
	 */
	public int getIndex();

	/**
	 * Gets the text of the element that will be used in the searching.
	 */
	public String getText();

	/**
	 * The value of the element.
	 */
	public String getValue();

	// The label (as someone would see, this field should be more descriptive
	// than the getText field.
	public String getLabel();

	public boolean isRestricted();

	public boolean isAutoLogin();

	public boolean isSilentLogin();
}
