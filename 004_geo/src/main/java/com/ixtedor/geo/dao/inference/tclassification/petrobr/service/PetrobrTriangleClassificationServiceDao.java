package com.ixtedor.geo.dao.inference.tclassification.petrobr.service;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.dao.inference.tclassification.TriangleClassificationDAO;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.inferencemodel.tclassification.IClassificationPoint;
import com.ixtedor.geo.model.inferencemodel.tclassification.ITriangleClassificationMethod;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.ITriangleClassificationService;

import java.sql.SQLException;
import java.util.Collection;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Triangle classification DAO that delegates every call to the triangle
 * classification service obtained from the ServiceFactory.
 */
public class PetrobrTriangleClassificationServiceDao extends BaseDao implements TriangleClassificationDAO {

    /**
     * Looked up once in the constructor for that session. Every method forwards to it.
     */
    public ITriangleClassificationService service;

    /**
     * Creates the DAO and obtains the triangle classification service for the session.
     *
     * @param dbAltConn DBAlternativeConnection
     * @param sessionId Session ID
     * @throws java.sql.SQLException
     */
    public PetrobrTriangleClassificationServiceDao(DBAlternativeConnection dbAltConn,
            UUID sessionId) throws SQLException {

        super(dbAltConn, sessionId);

        service = ServiceFactory.getInstance(sessionId).getTriangleClassificationService();

    }

    /**
     * Apply Rules for given petrografic description
     *
     * @param rules Rule definition (typically set of text lines)
     * @param petrDescr petrographic description to be applied
     * @return value computed by the service, or null on failure
     * @throws com.ixtedor.common.exception.GenericException
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public Float applyRules(Object rules, PetrographicDescription petrDescr) throws GenericException, SQLException, NamingException, SessionException {

		// A null description is forwarded as a null ID object rather than rejected here.
		IDObject descrIdObject;
		if(petrDescr != null) {
			descrIdObject = petrDescr.getPetrographicDescriptionID();
		}
		else {
			descrIdObject = null;
		}
		
		try {
            // Only GenericException is caught. A SessionException thrown by the service
            // propagates, as the throws clause allows.
            return service.applyRules(sessionId, rules, descrIdObject);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
		// Reached only after a handled GenericException.
		return null;
    }

    /**
     * Retrieve previously saved results for the description and set the
     * description as parent of each result.
     *
     * @param petrDescr
     * @return collection of found IClassificationPoint (if any)
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public Collection<IClassificationPoint> getPreviousResults(
            PetrographicDescription petrDescr) throws SQLException,
            NamingException {

		// petrDescr itself must be non-null. Only its ID may be missing, in which case a null code
		// is sent to the service.
		Double idDescr;
		if(petrDescr.getPetrographicDescriptionID()!=null){
			idDescr = petrDescr.getPetrographicDescriptionID().getCode();
		}
		else{
			idDescr = null;
		}
        // Stays null if the service throws, so null also signals a handled failure.
        Collection<IClassificationPoint> previousResults = null;
        try {
            previousResults = service.getPreviousResults(sessionId, idDescr);
			// The service must return a collection here, possibly empty. Each point gets petrDescr
			// as its parent so it can be related back to the description.
			for(IClassificationPoint classificationPoint : previousResults){
				classificationPoint.setParent(petrDescr);
			}
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        } catch (SessionException ex) {
            ExceptionHandler.process(ex, null);
        }
        return previousResults;
    }

    /**
     * Retrieve the previous result of the given method for the description.
     *
     * @param petrDescr
     * @param method
     * @return IClassificationPoint with QF (Q, F, and LR)
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public IClassificationPoint getPreviousResults(
            PetrographicDescription petrDescr, ITriangleClassificationMethod method)
            throws SQLException, NamingException {

		Double idDescr;
		if(petrDescr.getPetrographicDescriptionID()!=null){
			idDescr = petrDescr.getPetrographicDescriptionID().getCode();
		}
		else{
			idDescr = null;
		}
        IClassificationPoint classificationPoint = null;
        try {
            classificationPoint = service.getPreviousResults(sessionId, idDescr, method);
			// null means no stored result for this method, or a handled failure. Only a found
			// point is given its parent.
			if(classificationPoint != null){
				classificationPoint.setParent(petrDescr);
			}
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        } catch (SessionException ex) {
            ExceptionHandler.process(ex, null);
        }
        return classificationPoint;
    }

    /**
     * Saver Result Classification Results
     *
     * @param petrDescr Petrographic Description
     * @param point IClassificationPoint with QF values (Q, F, and LR)
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public void saveResult(PetrographicDescription petrDescr,
            IClassificationPoint point) throws SQLException, NamingException {

        try {
            // Built inside the try, but only GenericException and SessionException are caught, so
            // a null petrDescr still throws NullPointerException.
            Double idDescr;
            if(petrDescr.getPetrographicDescriptionID()!=null){
                idDescr = petrDescr.getPetrographicDescriptionID().getCode();
            }
            else{
                idDescr = null;
            }
            // Returns normally even when the service fails. The failure only goes to
            // ExceptionHandler.
            service.saveResult(sessionId, idDescr, point);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        } catch (SessionException ex) {
            ExceptionHandler.process(ex, null);
        }
    }

    /**
     * Remove Result Classification Results
     *
     * @param petrDescr Petrographic Description
     * @param point IClassificationPoint with QF values (Q, F, and LR)
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public void removeResult(PetrographicDescription petrDescr,
            IClassificationPoint point) throws SQLException, NamingException {

        try {
            Double idDescr;
            if(petrDescr.getPetrographicDescriptionID()!=null){
                idDescr = petrDescr.getPetrographicDescriptionID().getCode();
            }
            else{
                idDescr = null;
            }
            // As in saveResult, a failed removal returns normally once ExceptionHandler has
            // processed it.
            service.removeResult(sessionId, idDescr, point);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        } catch (SessionException ex) {
            ExceptionHandler.process(ex, null);
        }
    }

    /**
     * Check if the petrographic description has a classification method already
     * registred
     *
     * @param petrDescr
     * @param method
     * @return True only if a classification method was already applied over the
     * petr describe
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public boolean containsPreviousResult(PetrographicDescription petrDescr,
            final OntologyDefinedValueString method) throws SQLException,
            NamingException {

        try {
            Double idDescr;
            if(petrDescr.getPetrographicDescriptionID()!=null){
                idDescr = petrDescr.getPetrographicDescriptionID().getCode();
            }
            else{
                idDescr = null;
            }
            // false is also returned after a handled failure, so it alone does not mean the method
            // was never applied.
            return service.containsPreviousResult(sessionId, idDescr, method);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        } catch (SessionException ex) {
            ExceptionHandler.process(ex, null);
        }
        return false;
    }

    /**
     * Copies observations between two descriptions given by their codes, from the first to the
     * second. Failures go to ExceptionHandler only.
     */
    @Override
    public void copyObservations(Double fromDescr, Double toDescr)
            throws SQLException, NamingException {

        try {
            service.copyObservations(sessionId, fromDescr, toDescr);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        } catch (SessionException ex) {
            ExceptionHandler.process(ex, null);
        }
    }
}
