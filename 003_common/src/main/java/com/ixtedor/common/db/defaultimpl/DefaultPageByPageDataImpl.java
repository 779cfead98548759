package com.ixtedor.common.db.defaultimpl;

import com.ixtedor.common.db.ItfPageByPageData;
import com.ixtedor.common.util.HashMapDB;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;

/**
 * Pages through a CachedRowSet that was filled with a page size. Page numbers are 1-based, and
 * currentPage stays 0 until the first move.
 */
public class DefaultPageByPageDataImpl implements ItfPageByPageData {

    private CachedRowSet crSet = null;
    private int currentPage = 0;
    private int maxPage = 0;

    /**
     * Constructor of this class... it checks if the CachedRowSet given is
     * correct (the type must be TYPE_SCROLL_INSENSITIVE) and calculates the
     * number of pages available for this request.
     *
     * @param rs the results of the query to return
     * @param numRecords the number of returned results of this query
     */
    public DefaultPageByPageDataImpl(CachedRowSet rs, int numRecords) {
        // An SQLException from getType is only printed and construction goes on. A wrong type
        // throws and aborts the constructor.
        try {
            int type = rs.getType();
            if (type != ResultSet.TYPE_SCROLL_INSENSITIVE) {
                throw new RuntimeException("CachedRowSet type must be TYPE_SCROLL_INSENSITIVE");
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }

        crSet = rs;

        // maxPage is the ceiling of numRecords / pageSize and is never below 1: 0 records give 1,
        // 20 records at 10 per page give 2, and 25 give 3. A page size of 0 ends in
        // ArithmeticException from the integer division.
        float fltTemp = (float) numRecords / crSet.getPageSize();
        if (fltTemp < 1) {
            fltTemp = fltTemp + 1;
        } else {
            int intTemp = numRecords / crSet.getPageSize();
            if ((fltTemp - intTemp) > 0) {
                fltTemp = fltTemp + 1;
            }
        }
        maxPage = (int) fltTemp;

    }

    /**
     * Returns the next page of data, if any.
     *
     * @return the next page of data, if any, or null otherwise
     */
    public List<Map<String, String>> getNextPage() {
        List<Map<String, String>> lstResult = null;
        try {
            // If nextPage throws, currentPage stays unchanged and null is returned.
            crSet.nextPage();
            currentPage++;
            return getCurrentPage();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return lstResult;
    }

    /**
     * Returns the current page of data, if any.
     *
     * @return the current page of data, if any, or null otherwise
     */
    public List<Map<String, String>> getCurrentPage() {
        List<Map<String, String>> lstResult = null;
        Map<String, String> lstLine;
        try {
            // The list is created before any read; on failure null is returned instead of a
            // partial page.
            lstResult = new ArrayList<Map<String, String>>();
            // Rewinds within the current page, so repeated calls return the same rows.
            crSet.beforeFirst();
            while (crSet.next()) {
                lstLine = new HashMapDB();
                ResultSetMetaData rsMeta = crSet.getMetaData();
                int intColumns = rsMeta.getColumnCount();
                for (int i = 1; i <= intColumns; i++) {
                    Object o = crSet.getObject(i);
                    if (o != null) {
                        lstLine.put(rsMeta.getColumnName(i), o.toString());
                    } else {
                        // SQL NULL and an empty string both come out as "".
                        lstLine.put(rsMeta.getColumnName(i), "");
                    }
                }
                lstResult.add(lstLine);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            lstResult = null;
        }
        return lstResult;
    }

    /**
     * Returns the previous page of data, if any.
     *
     * @return the previous page of data, if any, or null otherwise
     */
    public List<Map<String, String>> getPreviousPage() {
        List<Map<String, String>> lstResult = null;
        try {
            crSet.previousPage();
            currentPage--;
            return getCurrentPage();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return lstResult;
    }

    /**
     * Returns a particular page of data, if any.
     *
     * @param numPage the page of data to return
     * @return a particular page of data, if any, or null otherwise
     */
    public List<Map<String, String>> getAbsolutePage(int numPage) {
        // A numPage out of range leaves the position unchanged and just returns the current page.
        if (numPage > 0 && numPage <= maxPage) {
            // Moves one page at a time. A failed step is printed, leaves the counter as it was,
            // and null is returned.
            int distance = numPage - currentPage;
            if (distance < 0) {
                distance = distance * (-1);

                for (int i = 0; i < distance; i++) {
                    try {
                        crSet.previousPage();
                        currentPage--;
                    } catch (SQLException ex) {
                        ex.printStackTrace();
                        return null;
                    }
                }
            } else if (distance > 0) {
                for (int i = 0; i < distance; i++) {
                    try {
                        crSet.nextPage();
                        currentPage++;
                    } catch (SQLException ex) {
                        ex.printStackTrace();
                        return null;
                    }
                }
            }
        }
        return getCurrentPage();
    }

    /**
     * Checks if the pagination has more pages with data.
     *
     * @return true if there are more pages of data, false otherwise.
     */
    public boolean hasNextPage() {
        // True before the first getNextPage, since currentPage starts at 0.
        return currentPage < maxPage;
    }

    /**
     * Checks if the pagination has at least one previous page with data.
     *
     * @return true if there is at least one previous page of data, false
     * otherwise.
     */
    public boolean hasPreviousPage() {
        // Page 1 is the first page, so there is no previous page from it.
        return currentPage > 1;
    }

    /**
     * Closes the pagination.
     */
    public void close() {
        try {
            crSet.close();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Gets the current page having data.
     *
     * @return the page number of the current data
     */
    public int getCurrentPageIndex() {
        return currentPage;
    }

    /**
     * Gets the maximum number of pages that can have data.
     *
     * @return the maximum number of pages
     */
    public int getMaxPages() {
        return maxPage;
    }
}
