/*
 * Reads the magma placement environment list and wraps each entry in a MagmaPlacementEnvironments
 * model whose name is a bilingual ontology value. The constructor loads the session ontology and
 * data model factory. The full list is queried directly, sorted by the name column of the
 * session's default language. A single entry by id goes through BaseMetaDAO with the
 * interpretation attribute attached. Nothing is cached here.
 */
package com.ixtedor.geo.dao.metamodel.defaultimpl.igneousmetamorphic;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.i18n.LocaleManager;
import com.ixtedor.common.ontology.IOntologyLoader;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.metamodel.defaultimpl.OntologyDefinedValueIndexImpl;
import com.ixtedor.common.ontology.model.ItfOntology;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.common.ontology.model.ItfOntologyConcept;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.dao.metamodel.MetaMagmaPlacementEnvironmentsD2D;
import com.ixtedor.geo.dao.metamodel.MetaMagmaPlacementEnvironmentsDAO;
import com.ixtedor.geo.dao.metamodel.defaultimpl.BaseMetaDAO;
import com.ixtedor.geo.model.datamodel.DataModelFactory;
import com.ixtedor.geo.model.datamodel.MagmaPlacementEnvironments;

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

public class DefaultMetaMagmaPlacementEnvironmentsDAO extends BaseMetaDAO
	implements MetaMagmaPlacementEnvironmentsDAO,MetaMagmaPlacementEnvironmentsD2D {
	
	private IOntologyLoader olLoader = null;
	private ItfOntology ontology = null;
	/**
	 * Session-specific factory that supplies a fresh model object for each row or lookup.
	 */
	protected final DataModelFactory dmFactory;
	

	public DefaultMetaMagmaPlacementEnvironmentsDAO(UUID sessionID) throws SQLException {
		this(null, sessionID);		
	}
	
	/**
	 * The ontology loader and model factory are resolved once here and reused by both getters.
	 */
	public DefaultMetaMagmaPlacementEnvironmentsDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException {
		super(dbAltConn, sessionID);
		olLoader = ControllerFactory.getInstance().getOntologyLoader(sessionID);
		ontology = olLoader.loadOntology();
		dmFactory = DataModelFactory.getModelFactory(sessionId);
	}

	@Override
	public Collection<MagmaPlacementEnvironments> getMagmaPlacementEnvironments() throws SQLException, NamingException {
		// This locale decides which text each value shows by default. The locale read at the next
		// step only picks the sort column.
		Locale defLocale = SystemConfigImpl.getInstance(sessionId).getLocaleManager().getDefaultLocale();
		Connection connKnow = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;		
		Collection<MagmaPlacementEnvironments> colEnvironments = new ArrayList<>();
		try{	
			connKnow = ConnectionHelper.requestKnowConnection(dbAltConn,sessionId);							
			Locale locale = SystemConfigImpl.getInstance(sessionId).getDefaultLanguage();
			// A Portuguese (Brazil) session sorts by VALUE_PTBR, and any other locale sorts by
			// VALUE_ENUS. The column name comes only from these two literals before being joined
			// into the query.
			String orderingKey = locale.equals(LocaleManager.PTBR)? "VALUE_PTBR":"VALUE_ENUS";			
			String strQuery = "SELECT PETRO_ID, VALUE_ENUS, VALUE_PTBR, ORDERING FROM TYPE_ENV_MAGMA_PLACEMENT US ORDER BY "+orderingKey;
			pstmt = connKnow.prepareStatement(strQuery);			
			rs = pstmt.executeQuery();			
			while(rs.next()) {	
				MagmaPlacementEnvironments environments = dmFactory.newMagmaPlacementEnvironments();
				try{	
					Map<Locale,String> regLangs = new HashMap<>();
					regLangs.put(LocaleManager.ENUS, rs.getString("VALUE_ENUS"));
					regLangs.put(LocaleManager.PTBR, rs.getString("VALUE_PTBR"));
					// ORDERING is stored as the value's position, while the list itself stays in
					// name order.
					OntologyDefinedValueString otValue = new OntologyDefinedValueIndexImpl(rs.getInt("PETRO_ID"),rs.getInt("ORDERING"),regLangs,defLocale);					
					environments.setEnvironmentName(otValue);
					colEnvironments.add(environments);		
				}catch(SQLException ex){					
					rs.close();
					pstmt.close();
					ConnectionHelper.requestClose(connKnow,sessionId);
					throw ex;			
				}
			}
		}finally{
			if (rs != null) rs.close();
			if (pstmt != null) pstmt.close();
			ConnectionHelper.requestClose(connKnow,sessionId);
		}
		return colEnvironments;		
	}

	@Override
	public MagmaPlacementEnvironments getMagmaPlacementEnvironmentsByID(int id) throws SQLException, NamingException {
		MagmaPlacementEnvironments environments = dmFactory.newMagmaPlacementEnvironments();
		ItfOntologyConcept concept = ontology.getConcept("Magma Placement Environment Interpretation");
		ItfOntologyAttribute attribName = concept.getAttribute("Interpretation");
		environments.setEnvironmentName(getSODValue(attribName,"TYPE_ENV_MAGMA_PLACEMENT",id));
		return environments;
	}	
}
