/*
 * Reads ontology-defined value tables over a knowledge connection and turns each row into an
 * OntologyDefinedValueString carrying its PETRO_ID, its ORDERING and one text per locale. Every
 * query method opens its connection through ConnectionHelper and builds the SQL text from the
 * table name and the English and Portuguese column names. In its finally block it closes the
 * result set, then the statement, then the connection. Row conversion is shared through
 * createOntologyDefinedValue, whose two-argument form assumes the VALUE_ENUS and VALUE_PTBR column
 * names. The interval methods pair each value with a minimum and a maximum read from the same row.
 */
package com.ixtedor.geo.dao.metamodel.defaultimpl;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.i18n.LocaleManager;
import com.ixtedor.common.ontology.metamodel.MetaModelFactory;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.metamodel.OntologyIntervalarValue;
import com.ixtedor.common.ontology.metamodel.defaultimpl.OntologyDefinedValueComparator;
import com.ixtedor.common.ontology.metamodel.defaultimpl.OntologyDefinedValueIndexImpl;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.geo.dao.BaseDao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Classe básica para obter acesso ao banco de dados daAuth considerando seu
 * modelo ontologico.
 */
public class BaseMetaDAO extends BaseDao {

    /**
     * Locale manager taken from the session's system configuration at construction; it supplies
     * the default locale of every built value and the column name used for ordering by name.
     */
    private final LocaleManager locMan;

    /**
     * Passes a null alternative connection, so ConnectionHelper is asked for connections without
     * one.
     */
    public BaseMetaDAO(UUID sessionId) throws SQLException {
        this(null, sessionId);
    }

    public BaseMetaDAO(DBAlternativeConnection dbAltConn, UUID sessionId) throws SQLException {
        super(dbAltConn, sessionId);
        // Reads the inherited sessionId field, so it has to run after the super call.
        locMan = SystemConfigImpl.getInstance(this.sessionId).getLocaleManager();
    }

    /**
     * Looks up one row by PETRO_ID using the standard VALUE_ENUS and VALUE_PTBR columns.
     */
    protected OntologyDefinedValueString getSODValue(ItfOntologyAttribute attrib, String tableName, int id)
            throws SQLException, NamingException {
        return getSODValue(attrib, tableName, id, getMapDefaultLocalizedKeys());
    }

    /**
     * Returns null when no row has the given PETRO_ID, and uses only the first row read if several
     * match. The localized column names are spliced into the SQL text while the id is bound as a
     * parameter. The map must hold both the ENUS and the PTBR entry, since a missing entry is
     * concatenated as the word null in the column list.
     */
    protected OntologyDefinedValueString getSODValue(ItfOntologyAttribute attrib, String tableName, int id, Map<Locale, String> localizedKeys)
            throws SQLException, NamingException {
        Connection connKnow = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        OntologyDefinedValueString otValue = null;

        try {
            connKnow = ConnectionHelper.requestKnowConnection(dbAltConn, sessionId);
            String enUSKey = localizedKeys.get(LocaleManager.ENUS);
            String ptBRKey = localizedKeys.get(LocaleManager.PTBR);

            String strQuery = "SELECT PETRO_ID , " + enUSKey + ", " + ptBRKey + ", ORDERING FROM " + tableName + " US WHERE US.PETRO_ID = ?";
            pstmt = connKnow.prepareStatement(strQuery);
            pstmt.setInt(1, id);

            rs = pstmt.executeQuery();
            if (rs.next()) {
                // This overload already sets attrib as the parent of the value.
                otValue = createOntologyDefinedValue(attrib, rs, localizedKeys);
            }
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (pstmt != null) {
                pstmt.close();
            }
            ConnectionHelper.requestClose(connKnow, sessionId);
        }

        return otValue;
    }

    /**
     * Retorna uma coleção de valores do ser para um atributo ordenada pelo
     * nome.
     *
     * @param attribute atributo
     * @param tableName nome da tabela onde os valores se encontram
     * @return uma coleção de valores do ser para um atributo ordenada pelo
     * nome.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    protected Collection<OntologyDefinedValueString> getSODValueOrderedByName(ItfOntologyAttribute attribute, String tableName)
            throws SQLException, NamingException {
        // substring(0, 5) yields "VALUE", and whatever column name locMan.localizeColumnName
        // returns for it becomes the ORDER BY expression, so sorting follows that column instead
        // of ORDERING.
        return getSODValue(attribute, tableName, locMan.localizeColumnName("VALUE_ENUS".substring(0, 5)));
    }

    protected Collection<OntologyDefinedValueString> getSODValue(ItfOntologyAttribute attrib, String tableName) throws SQLException, NamingException {
        // The default listing sorts by the ORDERING column.
        return getSODValue(attrib, tableName, "ORDERING");
    }

    private Collection<OntologyDefinedValueString> getSODValue(ItfOntologyAttribute attrib, String tableName, String orderString) throws SQLException, NamingException {
        return getSODValue(attrib, tableName, orderString, getMapDefaultLocalizedKeys());
    }

    /**
     * Loads every row of the table in the order given by orderString, which is appended verbatim
     * after ORDER BY. An empty table yields an empty list, not null.
     */
    private Collection<OntologyDefinedValueString> getSODValue(ItfOntologyAttribute attrib, String tableName, String orderString, Map<Locale, String> localizedKeys)
            throws SQLException, NamingException {
        Connection connKnow = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        Collection<OntologyDefinedValueString> colResult = new ArrayList<OntologyDefinedValueString>();

        try {
            connKnow = ConnectionHelper.requestKnowConnection(dbAltConn, sessionId);
            String enUSKey = localizedKeys.get(LocaleManager.ENUS);
            String ptBRKey = localizedKeys.get(LocaleManager.PTBR);

            String strQuery = "SELECT PETRO_ID, " + enUSKey + ", " + ptBRKey + ", ORDERING FROM " + tableName + " US ORDER BY " + orderString;
            pstmt = connKnow.prepareStatement(strQuery);

            rs = pstmt.executeQuery();
            while (rs.next()) {
                // Rows are converted with the default VALUE_ENUS and VALUE_PTBR names, which match
                // the selected columns when localizedKeys is the default map.
                OntologyDefinedValueString otValue = createOntologyDefinedValue(attrib, rs);
                otValue.setParent(attrib);
                colResult.add(otValue);
            }
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (pstmt != null) {
                pstmt.close();
            }
            ConnectionHelper.requestClose(connKnow, sessionId);
        }

        return colResult;
    }

    /**
     * Restricts the listing to the given rock classes and sorts by ORDERING.
     */
    protected Collection<OntologyDefinedValueString> getSODValue(ItfOntologyAttribute attrib, String tableName,
            Integer rockClass[]) throws SQLException, NamingException {
        return getSODValue(attrib, tableName, "ORDERING", rockClass, getMapDefaultLocalizedKeys());
    }

    /**
     * Retorna uma coleção de valores para um atributo, restrita às classes
     * de rocha informadas, ordenada pelo nome.
     *
     * @param attribute atributo
     * @param tableName nome da tabela onde os valores se encontram
     * @param rockClass identificadores das classes de rocha
     * @return uma coleção de valores para um atributo, restrita às classes
     * de rocha informadas, ordenada pelo nome.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    protected Collection<OntologyDefinedValueString> getSODValueOrderedByName(ItfOntologyAttribute attribute, String tableName,
            Integer[] rockClass) throws SQLException, NamingException {
        return getSODValue(attribute, tableName, locMan.localizeColumnName("VALUE_ENUS".substring(0, 5)), rockClass, getMapDefaultLocalizedKeys());
    }


    /**
     * Filters rows by ID_ROCK_CLASS with an IN list built from rockClass and sorts them by
     * orderString. Rows are collected in query order, each with attrib as its parent.
     */
    private Collection<OntologyDefinedValueString> getSODValue(ItfOntologyAttribute attrib, String tableName,
            String orderString, Integer rockClass[], Map<Locale, String> localizedKeys) throws SQLException, NamingException {
        Connection connKnow = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        Collection<OntologyDefinedValueString> colResult = new ArrayList<OntologyDefinedValueString>();

        try {
            connKnow = ConnectionHelper.requestKnowConnection(dbAltConn, sessionId);
            String enUSKey = localizedKeys.get(LocaleManager.ENUS);
            String ptBRKey = localizedKeys.get(LocaleManager.PTBR);
            String strQuery = "SELECT PETRO_ID, " + enUSKey + ", " + ptBRKey + ", ORDERING FROM " + tableName + " US "
                    + "WHERE ID_ROCK_CLASS IN " + getInClause(rockClass) + " ORDER BY " + orderString;

            pstmt = connKnow.prepareStatement(strQuery);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                OntologyDefinedValueString otValue = createOntologyDefinedValue(attrib, rs);
                otValue.setParent(attrib);
                colResult.add(otValue);
            }
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (pstmt != null) {
                pstmt.close();
            }
            ConnectionHelper.requestClose(connKnow, sessionId);
        }

        return colResult;
    }

    /**
     * Builds a parenthesized, comma-separated list. For {3, 7} the loop gives "(3, 7, ", the trim
     * gives "(3, 7" and the closing parenthesis gives "(3, 7)". An empty array appends nothing, so
     * the length check skips the trim and the result is "()". A null element is written as null.
     */
    private String getInClause(Integer[] values) {
        String result = "(";

        for (Integer i : values) {
            result += i + ", ";
        }

        // remove o ultimo separador ", "
        if (result.length() > 1) {
            result = result.substring(0, result.length() - 2);
        }

        result += ")";

        return result;
    }

    /**
     * Retorna uma coleção de valores de uma tabela, identificando o valor e seu intervalo.
     * @param tableName nome da tabela que contém o valor e seu intervalo
     * @return uma coleção de valores de uma tabela, identificando o valor e seu
     * intervalo.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    protected SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Integer>> getIntegerIntervalarRestriction(String tableName)
            throws SQLException, NamingException {
        Connection connKnow = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        // Keys are ordered by OntologyDefinedValueComparator, so when two rows produce values the
        // comparator treats as equal, only the later row's interval is kept.
        SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Integer>> colResult = new TreeMap<OntologyDefinedValueString, OntologyIntervalarValue<Integer>>(new OntologyDefinedValueComparator());

        try {
            connKnow = ConnectionHelper.requestKnowConnection(dbAltConn, sessionId);
            String strQuery = "SELECT PETRO_ID, VALUE_ENUS, VALUE_PTBR, VALUE_MIN, VALUE_MAX, ORDERING FROM " + tableName + " US ORDER BY ORDERING";
            pstmt = connKnow.prepareStatement(strQuery);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                // VALUE_MAX and VALUE_MIN are read with getInt, where a SQL NULL reads as 0, and
                // are passed to the factory in that order. The value is built with a null parent
                // attribute.
                OntologyIntervalarValue otInterval = MetaModelFactory.getMetaModelFactory().newOntologyIntervalarValue(rs.getInt("VALUE_MAX"), rs.getInt("VALUE_MIN"));
                OntologyDefinedValueString otValue = createOntologyDefinedValue(null, rs);
                colResult.put(otValue, otInterval);
            }
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (pstmt != null) {
                pstmt.close();
            }
            ConnectionHelper.requestClose(connKnow, sessionId);
        }

        return colResult;
    }

    /**
     * Works like the integer version, except that VALUE_MAX and VALUE_MIN are read with getFloat,
     * where a SQL NULL also reads as 0.
     */
    protected SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> getFloatIntervalarRestriction(String tableName)
            throws SQLException, NamingException {
        Connection connKnow = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>> colResult = new TreeMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>>(new OntologyDefinedValueComparator());

        try {
            connKnow = ConnectionHelper.requestKnowConnection(dbAltConn, sessionId);

            String strQuery = "SELECT PETRO_ID, VALUE_ENUS, VALUE_PTBR, VALUE_MIN, VALUE_MAX, ORDERING FROM " + tableName + " US ORDER BY ORDERING";
            pstmt = connKnow.prepareStatement(strQuery);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                OntologyIntervalarValue otInterval = MetaModelFactory.getMetaModelFactory().newOntologyIntervalarValue(rs.getFloat("VALUE_MAX"), rs.getFloat("VALUE_MIN"));
                OntologyDefinedValueString otValue = createOntologyDefinedValue(null, rs);
                colResult.put(otValue, otInterval);
            }
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (pstmt != null) {
                pstmt.close();
            }
            ConnectionHelper.requestClose(connKnow, sessionId);
        }

        return colResult;
    }

    /**
     * Cria OntologyDefinedValue a partir de um resultset baseado em um mapa de
     * locale para coluna.
     *
     * @param attrib atributo pai do valor
     * @param rs resultset posicionado na linha a ser lida
     * @param localizedKeys mapa de locale para nome de coluna
     * @return o valor criado
     * @throws java.sql.SQLException
     */
    protected OntologyDefinedValueString createOntologyDefinedValue(ItfOntologyAttribute attrib, ResultSet rs,
            Map<Locale, String> localizedKeys) throws SQLException {
        Locale defLocale = locMan.getDefaultLocale();
        String enUSKey = localizedKeys.get(LocaleManager.ENUS);
        String ptBRKey = localizedKeys.get(LocaleManager.PTBR);

        Map<Locale, String> regLangs = new HashMap<Locale, String>();
        regLangs.put(LocaleManager.ENUS, rs.getString(enUSKey));
        // The English read is unguarded, so its failure propagates as SQLException. If the
        // Portuguese read fails, the stack trace is printed and the value is built with the
        // English text only.
        try {
            regLangs.put(LocaleManager.PTBR, rs.getString(ptBRKey));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // PETRO_ID and ORDERING are read under these fixed names whatever localizedKeys holds, and
        // the value's default locale comes from locMan.
        OntologyDefinedValueString otValue = new OntologyDefinedValueIndexImpl(rs.getInt("PETRO_ID"), rs.getInt("ORDERING"), regLangs, defLocale);
        otValue.setParent(attrib);
        return otValue;
    }

    /**
     * Cria OntologyDefinedValue a partir de um resultset baseado em nomes
     * padronizados para valores (VALUE_X) e colunas de identificadores
     * (PETRO_ID, ORDERING).
     *
     * @param attrib atributo pai do valor
     * @param rs resultset posicionado na linha a ser lida
     * @return o valor criado
     * @throws java.sql.SQLException
     */
    protected OntologyDefinedValueString createOntologyDefinedValue(ItfOntologyAttribute attrib, ResultSet rs) throws SQLException {
        return createOntologyDefinedValue(attrib, rs, getMapDefaultLocalizedKeys());
    }

    /**
     * Builds a new map on each call, pairing ENUS with VALUE_ENUS and PTBR with VALUE_PTBR, so no
     * two callers share one instance.
     */
    private Map<Locale, String> getMapDefaultLocalizedKeys() {
        Map<Locale, String> map = new HashMap<Locale, String>();
        map.put(LocaleManager.ENUS, "VALUE_ENUS");
        map.put(LocaleManager.PTBR, "VALUE_PTBR");
        return map;
    }
}
