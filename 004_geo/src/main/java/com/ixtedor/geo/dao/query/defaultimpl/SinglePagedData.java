/*
 * Shows all filtered descriptions as a single page, reusing PaginatedData's table building. Its
 * prepareData runs from the parent constructor, filters the IDs the same way and pins the last
 * offset to 0. Its getCurrentPageData then renders every remaining ID at once, whatever the
 * offset.
 */
package com.ixtedor.geo.dao.query.defaultimpl;

import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.model.ItfOntologyConcept;
import com.ixtedor.common.ontology.model.ItfOntologyQuery;
import com.ixtedor.common.util.MapHelper;
import com.ixtedor.geo.controller.query.IUtilQuery;

import java.util.List;

import javax.swing.table.TableModel;

public class SinglePagedData extends PaginatedData {

    /**
     * Constructor.
     *
     * @param utilQuery
     * @param concept
     * @param descriptionIDs
     * @param query
     */
    public SinglePagedData(IUtilQuery utilQuery, ItfOntologyConcept concept, Object[] descriptionIDs, ItfOntologyQuery query) {
        super(utilQuery, concept, descriptionIDs, query);
    }

    /**
     * Prepares the data in order to provide paged result sets.
     */
    @Override
    protected void prepareData() {
        try {
            List lstDescriptions = utQuery.getDescriptionsSubset(otQuery, arDescriptionIDs);

            arDescriptionIDs = MapHelper.getArrayFromMapList(utQuery.getOntology().getCentralKey(), lstDescriptions);

            // Nothing else changes intMaxOffset, so pages() is always 1, and hasNextPage is true
            // only until the first nextPage call moves the offset from -1 to 0.
            intMaxOffset = 0;

        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null, ex.getMessage());
        } catch (SessionException ex) {
            ExceptionHandler.process(ex, null, ex.getMessage());
        }
    }

    @Override
    protected TableModel getCurrentPageData(Integer... rockClass) {
        try {
            // The offset is ignored, so this returns the whole set even before any nextPage call,
            // and null after a failure.
            return super.createTableWithData(arDescriptionIDs, rockClass);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null, ex.getMessage());
        } catch (SessionException ex) {
            ExceptionHandler.process(ex, null, ex.getMessage());
        }

        return null;
    }
}
