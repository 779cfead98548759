package com.ixtedor.common.swing;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;

/**
 * A helper for MenuItem.
 * 
 */
public class MenuItemHelper {
	/**
	 * The default height for the menu item, in pixels.
	 */
	public static final double DEFAULT_MENU_ITEM_HEIGHT = 40;

	/**
	 * The default margin for the menu item.
	 */
	public static final Insets DEFAULT_MENU_ITEM_MARGIN = new Insets(5, 5, 5, 5);

	/**
	 * Calculates how many menu items can be drawn on the screen.
	 * 
	 * The default height for the menu item is provided as well as the maximum
	 * limit.
	 * 
	 * @param menuItemHeight
	 *            the menu item height or {@link #DEFAULT_MENU_ITEM_HEIGHT} to
	 *            the default value.
	 * @param maximumPerPage
	 *            the maximum number of menu itens by page or zero to no limit.
	 * @return the number of menu items by page.
	 */
	public static int calculateItensPerPage(double menuItemHeight,
			int maximumPerPage) {
		final Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		// Whole rows that fit in the screen height, minus four rows. Example: 1080 / 40 = 27, so
		// 23 items. A screen under 200 pixels gives zero or less.
		final int itens = (int) (dim.getHeight() / menuItemHeight) - 4;
		// A maximum of zero or less means no cap.
		if (maximumPerPage > 0 && itens > maximumPerPage)
			return maximumPerPage;
		else
			return itens;
	}
}
