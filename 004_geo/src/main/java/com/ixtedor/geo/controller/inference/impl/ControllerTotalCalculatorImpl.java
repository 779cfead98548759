package com.ixtedor.geo.controller.inference.impl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.geo.controller.inference.IControllerTotalCalculator;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.Total;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * This class implements the methods for calculate the total percentages of the
 * samples.
 * <p>
 * This class is not thread-safe, do not share instances of this class between
 * threads.
 *
 * @see IControllerTotalCalculator
 */
public class ControllerTotalCalculatorImpl implements IControllerTotalCalculator {

    private final DBAlternativeConnection dbAltConnect;
    private final UUID sessionID;
    /**
     * Written by calculate and read by refreshCustomTotal. This shared state is why instances must
     * not be shared between threads.
     */
    private Integer intRockClass;

    /**
     * This constructor uses the default database connection.
     *
     * @param sessionID
     */
    public ControllerTotalCalculatorImpl(UUID sessionID) {
        this(null, sessionID);
    }

    /**
     * This constructor user the alternative connection.
     *
     * @param dbAltConnect
     * @param sessionID
     */
    public ControllerTotalCalculatorImpl(DBAlternativeConnection dbAltConnect, UUID sessionID) {
        this.dbAltConnect = dbAltConnect;
        this.sessionID = sessionID;
    }

    /**
     * This implementation returns the {@link Total} calculated for the rock
     * class of the description, and remembers that rock class.
     *
     * @param petrDescr petrographic description.
     * @return The total generated for the {@code petrDescr}.
     * @throws GenericException if any SQL error occur.
     * @throws SessionException if an invalid session was reported.
     */
    @Override
    public Total calculate(PetrographicDescription petrDescr) throws GenericException, SessionException {
        Total total = null;
        try {
            // The rock class must be an OntologyDefinedValueIndex, or an unwrapped
            // ClassCastException escapes. The field is updated before the calculation runs, so it
            // changes even if the calculation later fails.
            intRockClass = ((OntologyDefinedValueIndex) petrDescr.getIdentification().getRockClass()).getIndex();
            TotalCalculator totalCalculator = new TotalCalculator(intRockClass, sessionID);
            total = totalCalculator.calculate(petrDescr);
            // refreshCustomTotal casts the parent back to PetrographicDescription, so it relies on
            // the parent being set here.
            total.setParent(petrDescr);
        } catch (SQLException ex) {
            // SQL and naming failures are rethrown as GenericException with the original cause
            // kept.
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }

        return total;
    }

    /**
     * Recalculates the custom totals of {@code total} using the rock class of
     * the last {@link #calculate} call.
     *
     * @param total
     * @throws GenericException
     */
    @Override
    public void refreshCustomTotal(Total total) throws GenericException, SessionException {
        try {
            // This uses the rock class of the last calculate call, which need not belong to this
            // total's parent. Before any calculate call it is null.
            TotalCalculator totalCalculator = new TotalCalculator(intRockClass, sessionID);
            total.setCustomTotal(totalCalculator.calculateCustomTotals((PetrographicDescription) total.getParent()));
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }
}
