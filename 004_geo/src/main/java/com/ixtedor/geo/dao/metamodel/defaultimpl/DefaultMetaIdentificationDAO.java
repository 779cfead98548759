/*
 * Serves identification lookups: rock classes come from the TYPE_ROCK_CLASS value table, and
 * petrographer and typer users come from the data database. The constructor loads the session
 * ontology, gets the data model factory and then calls fillCache, which needs the ontology to
 * resolve the Identification concept and its attributes. Rock class reads go through getValue,
 * which answers from the cache collection when this instance filled it and otherwise queries the
 * table through the BaseMetaDAO helpers. User queries run on a data connection rather than the
 * knowledge connection used by the parent class.
 */
package com.ixtedor.geo.dao.metamodel.defaultimpl;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.cache.CacheManagerCollection;
import com.ixtedor.common.cache.CacheSystem;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.model.ItfOntology;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.common.ontology.model.ItfOntologyConcept;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.dao.metamodel.MetaIdentificationD2D;
import com.ixtedor.geo.dao.metamodel.MetaIdentificationDAO;
import com.ixtedor.geo.model.datamodel.DataModelFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Classe de DAO que acessa um banco régua para obter informações sobre os
 * modelos conceituais acessados.
 */
public class DefaultMetaIdentificationDAO extends BaseMetaDAO implements MetaIdentificationDAO, MetaIdentificationD2D {

    /**
     * Session-specific factory that builds DataUser objects from user rows.
     */
    protected final DataModelFactory dmFactory;
    /**
     * Holds value collections keyed by table name. Once built, the same object is stored in
     * CacheSystem under this class, where later instances find it.
     */
    private CacheManagerCollection<OntologyDefinedValueString> cacheMan;
    /**
     * Both getValue overloads check it to choose between the cache and a database query, and only
     * fillCache sets it.
     */
    private boolean cacheEnabled = false;
    private ItfOntology ontology = null;

    /**
     * Construtor dessa classe de DAO. Realiza o preenchimento via cache.
     *
     * @param sessionID
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    public DefaultMetaIdentificationDAO(UUID sessionID) throws SQLException, NamingException {
        this(null, sessionID);
    }

    public DefaultMetaIdentificationDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException, NamingException {
        super(dbAltConn, sessionID);
        // The ontology must be loaded before fillCache, which looks up the Identification concept
        // in it.
        ontology = ControllerFactory.getInstance().getOntologyLoader(sessionId).loadOntology();
        dmFactory = DataModelFactory.getModelFactory(sessionId);
        fillCache();
    }

    /**
     * Realiza o preenchimento do cache.
     *
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    private void fillCache() throws SQLException, NamingException {
        // se cache habilitado
        if (SystemConfigImpl.getInstance(sessionId).cacheEnabled()) {
            // The cache entry is keyed by this DAO's runtime class, so a subclass gets its own
            // entry.
            CacheSystem cchSystem = CacheSystem.getInstance();
            cacheMan = (CacheManagerCollection<OntologyDefinedValueString>) cchSystem.get(this.getClass());
            // When no entry exists yet, both tables are loaded once, ordered by ORDERING, and
            // registered for later instances.
            if (cacheMan == null) {
                cacheEnabled = true;
                cacheMan = new CacheManagerCollection<OntologyDefinedValueString>();

                ItfOntologyConcept concept = ontology.getConcept("Identification");
                ItfOntologyAttribute attribute = concept.getAttribute("Uses");
                // Table names double as cache keys, which getValue passes back to fetchValue and
                // fetchValues.
                cacheMan.add("TYPE_DESCR_USE", getSODValue(attribute, "TYPE_DESCR_USE"));

                attribute = concept.getAttribute("Rock type");
                cacheMan.add("TYPE_ROCK_CLASS", getSODValue(attribute, "TYPE_ROCK_CLASS"));

                cchSystem.put(getClass(), cacheMan);
            }
        }
    }

    /**
     * Resolves the Rock type attribute of Identification, so that a database read can attach it as
     * the parent of the returned value. On that path the result is null when no row has the id.
     */
    @Override
    public OntologyDefinedValueString getRockClassByID(final int id) throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Identification");
        ItfOntologyAttribute attribute = concept.getAttribute("Rock type");
        return getValue(attribute, "TYPE_ROCK_CLASS", id);
    }

    /**
     * Returns all rock classes, either from the cache or from TYPE_ROCK_CLASS ordered by ORDERING.
     */
    @Override
    public Collection< OntologyDefinedValueString> getRockClasses() throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Identification");
        ItfOntologyAttribute attribute = concept.getAttribute("Rock type");
        return getValue(attribute, "TYPE_ROCK_CLASS");
    }

    /**
     * Retorna um valor de SOD realizando a consulta em cache se este estiver
     * habilitado, caso contrário, realizando a consulta no banco.
     *
     * @param attrib atributo
     * @param table nome da tabela
     * @param id ID
     * @return valor
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    private OntologyDefinedValueString getValue(ItfOntologyAttribute attrib, String table, int id)
            throws SQLException, NamingException {
        // cacheMan is dereferenced only when cacheEnabled is true, and fillCache sets that flag in
        // the same branch that creates cacheMan.
        if (cacheEnabled) {
            return cacheMan.fetchValue(table, id);
        }
        return getSODValue(attrib, table, id);
    }

    /**
     * Retorna os valores de atributos/classes que obedecem a estes realizando a
     * consulta em cache se este estiver habilitado, caso contrário, realizando a
     * consulta no banco.
     *
     * @param attrib atributo
     * @param table nome da tabela
     * @return coleção de valores
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    private Collection<OntologyDefinedValueString> getValue(ItfOntologyAttribute attrib, String table)
            throws SQLException, NamingException {
        if (cacheEnabled) {
            return cacheMan.fetchValues(table);
        }

        return getSODValue(attrib, table);
    }


    //------------------------------METHODS USED AS INTERFACE D2D------------------------------------------------------
    @Override
    public Collection<DataUser> getPetrographerNames() throws SQLException, NamingException {
        // Lists users linked through RELA_USER_AREA_OPER to working area 16 or 19, ordered by
        // name. DISTINCT keeps a user linked to both areas from appearing twice.
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        Collection<DataUser> colIDs = new ArrayList<DataUser>(0);

        try {
        	connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionId);
            String strQuery = "SELECT DISTINCT PU.ID_USER, PU.NM_USER FROM PLEN_USER PU JOIN RELA_USER_AREA_OPER RUA ON "
                    + "(PU.ID_USER = RUA.ID_USER AND (ID_WORKING_AREA = 16 OR ID_WORKING_AREA = 19)) ORDER BY NM_USER";
            pstmt = connData.prepareStatement(strQuery);
            rs = pstmt.executeQuery();

            while (rs.next()) {
                // ID_USER is read as a double and handed to the factory together with NM_USER to
                // build each DataUser.
                colIDs.add(dmFactory.newDataUser(rs.getDouble("ID_USER"), rs.getString("NM_USER")));
            }
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (pstmt != null) {
                pstmt.close();
            }
            ConnectionHelper.requestClose(connData, sessionId);
        }

        return colIDs;
    }

    @Override
    public DataUser getPetrographerByID(Object id) throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        DataUser objID = null;

        try {
        	connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionId);
            String strQuery = "SELECT DISTINCT PU.ID_USER, PU.NM_USER FROM PLEN_USER PU JOIN RELA_USER_AREA_OPER RUA ON "
                    + "(PU.ID_USER = RUA.ID_USER AND (ID_WORKING_AREA = 16 OR ID_WORKING_AREA = 19) AND PU.ID_USER = ?)";

            pstmt = connData.prepareStatement(strQuery);

            // The id must be a Double: any other type throws ClassCastException, and null fails
            // when it is unboxed for setDouble.
            Double petrographerId = (Double) id;

            pstmt.setDouble(1, petrographerId);

            rs = pstmt.executeQuery();
            // Returns null when the user does not exist or has no link to those working areas.
            if (rs.next()) {
                objID = dmFactory.newDataUser(rs.getDouble("ID_USER"), rs.getString("NM_USER"));
            }
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (pstmt != null) {
                pstmt.close();
            }
            ConnectionHelper.requestClose(connData, sessionId);
        }

        return objID;
    }

    @Override
    public Collection<DataUser> getTyperNames() throws SQLException, NamingException {
        return getPetrographerNames();
    }

    /**
     * Typers are looked up in the same user set as petrographers, so both typer methods delegate
     * to the petrographer queries.
     */
    @Override
    public DataUser getTyperByID(Object id) throws SQLException, NamingException {
        return getPetrographerByID(id);
    }

    @Override
    public IDObject getLaboratoryByID(Double id) throws SQLException, NamingException {
        //Implementação pendente
        return null;
    }

    @Override
    public Collection<IDObject> getLaboratoryNames() throws SQLException, NamingException {
        //Implementação pendente
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public IDObject getLaboratoryByUser(String idUser) throws SQLException, NamingException {
      //Implementação pendente
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
