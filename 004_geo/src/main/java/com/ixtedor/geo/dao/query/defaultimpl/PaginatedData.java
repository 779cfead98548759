/*
 * Splits a set of description IDs into pages of 40 and turns one page at a time into a read-only
 * Swing table model. The constructor stores its arguments and calls prepareData, which narrows the
 * IDs through the query and fixes the last page offset. After that, nextPage, previousPage and
 * page move a zero-based offset, and getCurrentPageData builds the rows for that page through
 * createTableWithData. The offset starts at -1, meaning no page is chosen yet, so the first
 * nextPage call lands on page one.
 */
package com.ixtedor.geo.dao.query.defaultimpl;

import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.model.ItfOntologyConcept;
import com.ixtedor.common.ontology.model.ItfOntologyQuery;
import com.ixtedor.common.util.MapHelper;
import com.ixtedor.geo.controller.query.IUtilQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

public class PaginatedData {

    public static final int MAX_PAGE = 40;
    // Current offset.
    protected int intCurrentOffset = -1;
    // Max offset.
    protected int intMaxOffset = 0;
    protected IUtilQuery utQuery = null;
    protected Object[] arDescriptionIDs = null;
    protected ItfOntologyConcept otConcept = null;
    protected ItfOntologyQuery otQuery = null;

    /**
     * Constructor.
     *
     * @param utilQuery
     * @param concept
     * @param descriptionIDs
     * @param query
     */
    public PaginatedData(IUtilQuery utilQuery, ItfOntologyConcept concept, Object[] descriptionIDs, ItfOntologyQuery query) {
        utQuery = utilQuery;

        otConcept = concept;

        arDescriptionIDs = descriptionIDs;

        otQuery = query;

        // prepareData is overridable and runs during construction, so a subclass version, such as
        // SinglePagedData's, replaces this paging set-up.
        prepareData();
    }

    /**
     * Prepares the data in order to provide paged result sets.
     */
    protected void prepareData() {
        try {
            final List lstDescriptions = utQuery.getDescriptionsSubset(otQuery, arDescriptionIDs);

            // The given IDs are replaced by the central key values of the descriptions the query
            // returns, so the pages only hold descriptions that match otQuery.
            arDescriptionIDs = MapHelper.getArrayFromMapList(utQuery.getOntology().getCentralKey(), lstDescriptions);

            if (arDescriptionIDs != null) {
                // This is the zero-based index of the last page: 85 IDs give 84/40 = 2, which is
                // three pages. An empty array gives -1/40 = 0 in integer division, which is one
                // empty page. If either call above throws, the handler runs and the IDs and offset
                // keep their earlier values.
                intMaxOffset = ((arDescriptionIDs.length - 1) / MAX_PAGE);
            }

        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null, ex.getMessage());
        } catch (SessionException ex) {
            ExceptionHandler.process(ex, null, ex.getMessage());
        }
    }

    /**
     * Returns the next page of data if available.
     *
     * @return
     */
    public TableModel nextPage(Integer... rockClass) {
        // On the last page the offset stays where it is and the same page is built again.
        if (hasNextPage()) {
            intCurrentOffset++;
        }

        return getCurrentPageData(rockClass);
    }

    /**
     * Returns the previous page if available.
     *
     * @return
     */
    public TableModel previousPage(Integer... rockClass) {
        if (hasPreviousPage()) {
            intCurrentOffset--;
        }

        return getCurrentPageData(rockClass);
    }

    protected TableModel getCurrentPageData(Integer... rockClass) {
        final List lstObjs = new ArrayList(PaginatedData.MAX_PAGE);

        // An offset of -1 (before the first nextPage or page call) selects no IDs, so the table is
        // built from an empty ID array.
        if (arDescriptionIDs != null && intCurrentOffset >= 0) {
            // Covers indices from offset*40 up to the smaller of offset*40+40 and the array
            // length; offset 2 with 85 IDs reads indices 80 to 84.
            for (int i = (0 + (intCurrentOffset * PaginatedData.MAX_PAGE));
                    i < ((intCurrentOffset * PaginatedData.MAX_PAGE) + PaginatedData.MAX_PAGE)
                    && i < arDescriptionIDs.length && (intCurrentOffset * PaginatedData.MAX_PAGE) < arDescriptionIDs.length;
                    i++) {
                lstObjs.add(arDescriptionIDs[i]);
            }
        }

        try {
            return createTableWithData(lstObjs.toArray(), rockClass);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null, ex.getMessage());
        } catch (SessionException ex) {
            ExceptionHandler.process(ex, null, ex.getMessage());
        }

        // Reached only after table creation failed and ExceptionHandler processed the error, so
        // callers must expect a null model.
        return null;
    }

    /**
     * Builds a read-only table model; the first row of the loaded data holds
     * the column names.
     *
     * @param descriptionIDs
     * @return
     */
    protected TableModel createTableWithData(Object[] descriptionIDs, Integer... rockClass) throws GenericException, SessionException {
        final DefaultTableModel tblModel = new DefaultTableModel() {

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }
        };

        // The first vector holds the column names and each later vector holds one row of values.
        List<Vector> lstRows = utQuery.getVectorData(otConcept, descriptionIDs, otQuery, rockClass);

        if (lstRows != null) {
            Vector vecNames = lstRows.get(0);

            for (Object name : vecNames) {
                tblModel.addColumn(name.toString());
            }

            // Data rows are added only when the header has more than one column; a single-column
            // result gives a model with that column and no rows.
            if (vecNames.size() > 1) {
                for (int i = 1; i < lstRows.size(); i++) {
                    tblModel.addRow(lstRows.get(i));
                }
            }
        }


        return tblModel;
    }

    /**
     * Indicates whether the data have several pages.
     *
     * @return
     */
    public boolean hasNextPage() {
        return (intCurrentOffset < intMaxOffset);
    }

    /**
     * Indicates whether a previous page is available.
     *
     * @return
     */
    public boolean hasPreviousPage() {
        return (intCurrentOffset > 0);
    }

    public int currentPage() {
        return (intCurrentOffset + 1);
    }

    public int pages() {
        return (intMaxOffset + 1);
    }

    /**
     *
     * @param page
     * @return
     */
    public TableModel page(int page, Integer... rockClass) {
        // Takes a one-based page number; values outside 1..pages() leave the offset unchanged and
        // the current page is rebuilt.
        if (page <= pages() && page > 0) {
            intCurrentOffset = page - 1;
        }

        return getCurrentPageData(rockClass);
    }

    /**
     * After construction this holds the filtered central key values, not necessarily the IDs that
     * were passed in.
     */
    public Object[] getDescriptionsID() {
        return this.arDescriptionIDs;
    }
}
