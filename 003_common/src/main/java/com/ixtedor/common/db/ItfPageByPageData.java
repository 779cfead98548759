package com.ixtedor.common.db;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Provides the basic support for page-by-page data handling from server
 * side layers.
 *
 */
public interface ItfPageByPageData extends Serializable {

        /**
         * Loads the next page and returns its data.
         * @return A collection of Maps that contain: MapString<String, String>
         *   key field by String, value for field.
         */
	List<Map<String, String>> getNextPage();
        /**
         * Loads the current page and returns its data.
         * @return A collection of Maps that contain: MapString<String, String>
         *   key field by String, value for field.
         */
	List<Map<String, String>> getCurrentPage();
        /**
         * Loads the previous page and returns its data.
         * @return A collection of Maps that contain: MapString<String, String>
         *   key field by String, value for field.
         */
	List<Map<String, String>> getPreviousPage();
        /**
         * Loads the specified page and returns its data.
         * @param pageNumber Num. of page to be retrieved.
         * @return A collection of Maps that contain: MapString<String, String>
         *   key field by String, value for field.
         */
	List<Map<String, String>> getAbsolutePage(int pageNumber);
	/** Returns true if there is a next page.
	 * @return BOOLEAN
	 */
	boolean hasNextPage();
	/** Returns true if there is a previous page.
	 * @return BOOLEAN
	 */
	boolean hasPreviousPage();
        /** Returns the current page's index.
         * @return int
         */
	int getCurrentPageIndex();
        /** Returns the max pages index (last page).
         * @return int
         */
	int getMaxPages();
        /** Closes the current resultset and the associated statement and sql
         *  connection.
         */
	void close();
}
