/*
 * Reads the laboratorial analysis types, each with a localized name and a localized tip.
 * getLaboratorialAnalysis queries every row of TYPE_LABORATORIAL_ANALYSIS over a knowledge
 * connection and builds the name and tip values from the same row. getLaboratorialAnalysisByID
 * instead goes through the base class's getSODValue, using attributes of the "Laboratorial
 * Analysis" ontology concept. The constructor must load the ontology, the tip-column map and the
 * model factory before either method runs.
 */
package com.ixtedor.geo.dao.metamodel.defaultimpl;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.i18n.LocaleManager;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.metamodel.defaultimpl.OntologyDefinedValueIndexImpl;
import com.ixtedor.common.ontology.model.ItfOntology;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.common.ontology.model.ItfOntologyConcept;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.dao.metamodel.MetaLaboratorialAnalysisD2D;
import com.ixtedor.geo.dao.metamodel.MetaLaboratorialAnalysisDAO;
import com.ixtedor.geo.model.datamodel.DataModelFactory;
import com.ixtedor.geo.model.datamodel.LaboratorialAnalysis;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.naming.NamingException;

public class DefaultMetaLaboratorialAnalysisDAO extends BaseMetaDAO implements MetaLaboratorialAnalysisDAO, MetaLaboratorialAnalysisD2D {

    private static final String FIELD_TIP_PTBR = "TIP_PTBR";
    private static final String FIELD_TIP_ENUS = "TIP_ENUS";
    /**
     * Maps each locale to its tip column, for example ENUS to TIP_ENUS; only
     * getLaboratorialAnalysisByID passes it on.
     */
    private Map<Locale, String> mapLocalizedTipKeys;
    private ItfOntology ontology = null;
    protected final DataModelFactory dmFactory;
    
    public DefaultMetaLaboratorialAnalysisDAO(UUID sessionID) throws SQLException {
        this(null, sessionID);
    }
    
    public DefaultMetaLaboratorialAnalysisDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException {
        super(dbAltConn, sessionID);
        // The ontology is loaded once per instance and then searched by concept name on every
        // getLaboratorialAnalysisByID call.
        ontology = ControllerFactory.getInstance().getOntologyLoader(sessionId).loadOntology();
        
        // Tip column of each locale, used when reading the tip of a single analysis
        mapLocalizedTipKeys = new HashMap<Locale, String>();
        mapLocalizedTipKeys.put(LocaleManager.ENUS, FIELD_TIP_ENUS);
        mapLocalizedTipKeys.put(LocaleManager.PTBR, FIELD_TIP_PTBR);
        // Uses the sessionId field filled by super, so it cannot move above the super call.
        dmFactory = DataModelFactory.getModelFactory(sessionId);
    }
    @Override
    public Collection<LaboratorialAnalysis> getLaboratorialAnalysis() throws SQLException, NamingException {
    	// This locale becomes each value's default locale; the locale read below only picks the
    	// sort column.
    	Locale defLocale = SystemConfigImpl.getInstance(sessionId).getLocaleManager().getDefaultLocale();
        Connection connKnow = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        OntologyDefinedValueString otValue = null;

        Collection<LaboratorialAnalysis> colResult = new ArrayList<LaboratorialAnalysis>();
        try {
            connKnow = ConnectionHelper.requestKnowConnection(dbAltConn, sessionId);
    		Locale locale = SystemConfigImpl.getInstance(sessionId).getDefaultLanguage();
    		
    		String orderingKey;
    		// Any default language other than PTBR sorts by the English column; for example, PTBR
    		// gives ORDER BY VALUE_PTBR.
    		if ( locale.equals(LocaleManager.PTBR) ){
    			orderingKey = "VALUE_PTBR";
    		}else{
    			orderingKey = "VALUE_ENUS";
            }
            // orderingKey is always one of two fixed column names, so the concatenation never puts
            // outside text into the SQL.
            String strQuery = "SELECT PETRO_ID, VALUE_ENUS, VALUE_PTBR, TIP_ENUS, TIP_PTBR, ORDERING FROM TYPE_LABORATORIAL_ANALYSIS US ORDER BY "+orderingKey;
            pstmt = connKnow.prepareStatement(strQuery);
            rs = pstmt.executeQuery();
			while (rs.next()) {
                LaboratorialAnalysis analysis = dmFactory.newLaboratorialAnalysis();
                
                try {
                    Map<Locale, String> regLangs = new HashMap<Locale, String>();                    
                    
                    regLangs.put(LocaleManager.ENUS, rs.getString("VALUE_ENUS"));
                    regLangs.put(LocaleManager.PTBR, rs.getString("VALUE_PTBR"));
                    // The name and the tip of a row share the same PETRO_ID index and ORDERING
                    // value, which lets them be matched up later; the result order still comes
                    // from the ORDER BY.
                    otValue = new OntologyDefinedValueIndexImpl(rs.getInt("PETRO_ID"), rs.getInt("ORDERING"), regLangs, defLocale);
                    analysis.setName(otValue);
                    
                    // A new map keeps the tip strings out of the map already handed to the name
                    // value.
                    regLangs = new HashMap<Locale, String>();
                    regLangs.put(LocaleManager.ENUS, rs.getString("TIP_ENUS"));
                    regLangs.put(LocaleManager.PTBR, rs.getString("TIP_PTBR"));
                    otValue = new OntologyDefinedValueIndexImpl(rs.getInt("PETRO_ID"), rs.getInt("ORDERING"), regLangs, defLocale);
                    analysis.setTip(otValue);
                    
                    colResult.add(analysis);
                }
                catch (SQLException ex) {
                    rs.close();
                    pstmt.close();
                    ConnectionHelper.requestClose(connKnow, sessionId);
                    // After closing, the error is rethrown, so no partial collection reaches the
                    // caller; the finally block below still runs.
                    throw ex;
                }
            }
        }
        finally{
            if (rs != null) {
                rs.close();
            }
            if (pstmt != null) {
                pstmt.close();
            }
            // The connection goes back through the helper with the same session that requested it.
            ConnectionHelper.requestClose(connKnow, sessionId);
        }
        
        return colResult;
    }
    @Override
    public LaboratorialAnalysis getLaboratorialAnalysisByID(int id) throws SQLException, NamingException {
        LaboratorialAnalysis analysis = dmFactory.newLaboratorialAnalysis();
        // The concept name and the attribute names must match the loaded ontology exactly.
        ItfOntologyConcept concept = ontology.getConcept("Laboratorial Analysis");
        ItfOntologyAttribute attribName = concept.getAttribute("Analysis Name");
        ItfOntologyAttribute attribTip = concept.getAttribute("Analysis Tip");
    
        analysis.setName(getSODValue(attribName, "TYPE_LABORATORIAL_ANALYSIS", id));
        
        // The name is read with the default column lookup, while the tip uses the locale-to-column
        // map, so each locale's text comes from its TIP column.
        analysis.setTip(getSODValue(attribTip, "TYPE_LABORATORIAL_ANALYSIS", id, mapLocalizedTipKeys));
        
        return analysis;
    }
    
}
