/*
 * Scores a petrographic description against a triangle classification method and stores the
 * resulting point. classify builds a factory and a DAO from the connection and session ID held by
 * the instance. It asks the DAO to apply the method's rule list for each apex, A to D, then
 * reduces the four scores to at most three: all zero raises an exception for the listed method
 * types, a double triangle keeps only the larger of A and D, and a plain triangle drops D. It then
 * reuses the observation of any earlier stored result, builds the point through the factory and
 * saves the point only when it reports itself valid.
 */
package com.ixtedor.geo.model.inferencemodel.tclassification.impl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.inference.tclassification.TriangleClassificationDAO;
import com.ixtedor.geo.dao.inference.tclassification.TriangleClassificationDAOFactory;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.inferencemodel.classification.AbstractClassificationException;
import com.ixtedor.geo.model.inferencemodel.tclassification.IClassificationPoint;
import com.ixtedor.geo.model.inferencemodel.tclassification.ITriangleClassification;
import com.ixtedor.geo.model.inferencemodel.tclassification.ITriangleClassificationMethod;
import com.ixtedor.geo.model.inferencemodel.tclassification.TriangleClassificationFactory;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Implementation of the triangle classification engine.
 *
 * @see ITriangleClassification
 */
public class TriangleClassificationEngineImpl implements ITriangleClassification {
    
    static final long serialVersionUID = 1L;
    
    private UUID sessionID;
    private DBAlternativeConnection dbAltConn = null;
    
    /**
     * Delegates with a null alternative connection, which classify passes on to both the factory
     * and the DAO factory.
     */
    protected TriangleClassificationEngineImpl(UUID sessionID) {
        this(null,sessionID);
    }
    protected TriangleClassificationEngineImpl(DBAlternativeConnection dbAltConn,UUID sessionID) {
        this.sessionID = sessionID;
        this.dbAltConn = dbAltConn; 
    }

    // implementing ITriangleClassification //////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public IClassificationPoint classify(ITriangleClassificationMethod cmethod, PetrographicDescription desc)
        throws AbstractClassificationException, GenericException, SessionException {
        // The method is checked first because its rules, type and triangle are all read below.
        if (cmethod==null)
            throw new IllegalArgumentException();

        try {
            TriangleClassificationFactory tcFactoy = TriangleClassificationFactory.getTriangleClassificationFactory(this.dbAltConn);
            TriangleClassificationDAO dao = TriangleClassificationDAOFactory.getDAOFactory(this.dbAltConn,this.sessionID).getTriangleClassificationDAO(this.sessionID);
            
            // obtaining the score of each apex
            Map<String,List> rules = (Map) cmethod.getClassificationRulesInternal();
            // The rules map is keyed by the apex letters "A" to "D", and each apex's list is
            // scored on its own against the same description.
            Float apexA =  dao.applyRules(rules.get("A"), desc);
            Float apexB =  dao.applyRules(rules.get("B"), desc);
            Float apexC =  dao.applyRules(rules.get("C"), desc);
            Float apexD =  dao.applyRules(rules.get("D"), desc);

            IClassificationPoint result=null;
            // With all four scores zero, a TEXTURAL method fails with
            // InsufficientInformationException and the three other listed types fail with
            // NoConstituentsFoundException.
            if (apexA==0 && apexB==0 && apexC==0 && apexD==0) {                
                switch(cmethod.getType()) {
                  case TEXTURAL:
                    throw new InsufficientInformationException(cmethod.getName(), desc);
                  case COMPOSITIONAL:
                  case PROVENANCE:
                  case IGNEOUS:
                    throw new NoConstituentsFoundException(cmethod.getName(), desc);
                }
                // Only a type not named in the switch reaches this line, and the point is then
                // built with all four scores null.
                apexA=apexB=apexC=apexD=null;
            }
            else if (cmethod.getTriangle().isDouble()) {
              // a double triangle keeps only one of the opposite apexes A and D
              if (apexA==0) {
                // Example: A=0 and D=0 keeps A as 0 and nulls D, while A=0 and D=5 nulls A and
                // keeps D.
                if (apexD==0)
                  apexD=null;
                else
                  apexA=null;
              }
              else {
                if (apexD==0)
                  apexD=null;
                else {
                  // A tie goes to A: A=3 and D=3 nulls D, while A=2 and D=7 nulls A.
                  if (apexA>=apexD)
                    apexD=null;
                  else
                    apexA=null;
                }
              }
            }
            else {
              // A plain triangle ignores D whatever its score.
              apexD=null;
            }
            
            // getting previous results if any
            IClassificationPoint oldPoint = dao.getPreviousResults(desc, cmethod);
            if (oldPoint!=null)
                oldPoint.setParent(desc);
            String strObs = null;
            if (oldPoint!=null)
               strObs = oldPoint.getObservation();
            
            result = tcFactoy.newClassificationPoint(desc, cmethod, apexA, apexB, apexC, apexD, strObs);            
            // A point that is not valid is still returned to the caller but is not saved.
            if (result.isValid())
                dao.saveResult(desc, result);
            
            return result;

        }
        catch (SQLException ex) {
                // Both checked exceptions are wrapped in GenericException with their message and
                // cause kept.
                throw new GenericException(ex.getMessage(),ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(),ex);
        } 
    }
    
}
