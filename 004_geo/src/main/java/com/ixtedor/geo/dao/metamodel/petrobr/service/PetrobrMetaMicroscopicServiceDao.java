package com.ixtedor.geo.dao.metamodel.petrobr.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.metamodel.OntologyIntervalarValue;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.dao.metamodel.MetaMicroscopicD2D;
import com.ixtedor.geo.dao.metamodel.MetaMicroscopicDAO;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.IMetaMicroscopicService;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Adapter that serves the microscopic-description vocabulary through the DAO interfaces. Every
 * call is forwarded to IMetaMicroscopicService together with the session ID, and nothing here uses
 * the database connection directly. Each method catches only GenericException, passes it to
 * ExceptionHandler.process with a null second argument, and returns a fallback instead of
 * rethrowing. The fallback is an empty list for collections, an empty TreeMap for sorted maps, and
 * null for single lookups. From the return value alone, a caller cannot tell a service failure
 * from a missing value.
 */
public class PetrobrMetaMicroscopicServiceDao
    extends BaseDao implements MetaMicroscopicDAO, MetaMicroscopicD2D {

    /**
     * Obtained once in the constructor and shared by every call on this instance. Being final, it
     * cannot be swapped after construction.
     */
    private final IMetaMicroscopicService service;

    /**
     * Constructor da classe.
     *
     * @param aSessionId - ID da sessao do usuario.
     *
     * @throws java.sql.SQLException
     */
    public PetrobrMetaMicroscopicServiceDao(DBAlternativeConnection dbAltConn,
                                            UUID aSessionId)
        throws SQLException {

        // This call must come first, as Java requires. The base class receives the connection and
        // session ID, and the sessionId field used by every lookup below is inherited from it
        // rather than declared here.
        super(dbAltConn, aSessionId);

        // The service is obtained for the constructor's session ID, while each call later passes
        // this.sessionId. Both should come from the same session when construction changes.
        // Exceptions from the factory are not caught here and abort construction.
        this.service = ServiceFactory.getInstance(aSessionId).getMetaMicroscopicService();
    }

    /**
     * Obtem os contatos existentes.
     *
     * @return <code>Collection<OntologyDefinedValueString></code>
     *     Valores de contatos existentes.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public Collection<OntologyDefinedValueString> getContact()
        throws SQLException, NamingException {

        Collection<OntologyDefinedValueString> contacts;
        try {
            // Only GenericException is caught. Any other exception raised by the service call,
            // checked or unchecked, reaches the caller unchanged.
            contacts = this.service.getContact(this.sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            // The fallback is a new, mutable, zero-capacity ArrayList. A failed call therefore
            // looks the same as a vocabulary with no contacts, and changing the returned list
            // affects no other caller.
            contacts = new ArrayList<>(0);
        }

        return contacts;
    }

 /**
     * Obtem os valores da restricao do tamanho modal do grao para o
     * tamanho informado.
     *
     * @param aValue - Valor para a qual a restricao do tamanho modal do grao
     * sera procurada.
     *
     * @return <code>OntologyIntervalarValue<Float></code>
     *     Valores do tamanho modal do grao.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public OntologyIntervalarValue<Float> getModalGrainSizeRestriction(
        OntologyDefinedValueString aValue) throws SQLException, NamingException {

        // Starts as null so that, after ExceptionHandler handles a failure, the method still
        // returns normally with no interval.
        OntologyIntervalarValue<Float> modalGrainSizeRestriction = null;
        try {
            modalGrainSizeRestriction =
                this.service.getModalGrainSizeRestriction(this.sessionId, aValue);
        } catch (GenericException ex) {
            // Single lookups have no fallback object. Null is returned both when the service fails
            // and when the service itself returns null, so callers must null-check before reading
            // interval bounds.
            ExceptionHandler.process(ex, null);
        }

        return modalGrainSizeRestriction;
    }

    /**
     * Obtem os valores incluindo a restricao do tamanho modal do grao existentes.
     *
     * @return <code>SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>></code>
     *     Valores do tamanho modal do grao e suas restricoes.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>>
        getModalGrainSizeRestrictions()
            throws SQLException, NamingException {

        SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>>
            modalGrainSizeRestrictions;
        try {
            modalGrainSizeRestrictions =
                this.service.getModalGrainSizeRestrictions(this.sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            // The empty TreeMap keeps the SortedMap return type on failure. It is built without a
            // comparator, so it orders by the keys' natural ordering, which only matters if a
            // caller later inserts into it.
            modalGrainSizeRestrictions = new TreeMap<>();
        }

        return modalGrainSizeRestrictions;
    }

    /**
     * Obtem os valores do tamanho modal do grao para o
     * indice informado.
     *
     * @param aValue - Indice para o qual o tamanho modal do grao
     * sera procurado.
     *
     * @return <code>OntologyDefinedValueString</code>
     *     Valor do tamanho modal do grao.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public OntologyDefinedValueString getModalGrainSizeByIndex(Float aValue)
        throws SQLException, NamingException {

        // The index is a boxed Float and is forwarded as is, so a null index reaches the service
        // unchanged. A failure returns null.
        OntologyDefinedValueString modalGrainSize = null;
        try {
            modalGrainSize =
                this.service.getModalGrainSizeByIndex(this.sessionId, aValue);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }

        return modalGrainSize;
    }

    /**
     * Obtem os valores da restricao do tamanho do grao para o tamanho
     * informado.
     *
     * @param aValue - Valor para o qual a restricao do tamanho do grao
     * sera procurada.
     *
     * @return <code>OntologyIntervalarValue<Float></code>
     *     Valores do tamanho do grao e sua restricao.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public OntologyIntervalarValue<Float> getGrainSizeRestriction(
        OntologyDefinedValueString aValue) throws SQLException, NamingException {

        // The local variable keeps the modal name, but it holds the result of the service's plain
        // grain-size restriction lookup, not the modal one. Keep that in mind before copying this
        // block into the modal method or back.
        OntologyIntervalarValue<Float> modalGrainSizeRestriction = null;
        try {
            modalGrainSizeRestriction =
                this.service.getGrainSizeRestriction(this.sessionId, aValue);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }

        return modalGrainSizeRestriction;
    }

    /**
     * Obtem os valores incluindo a restricao do tamanho do grao existentes.
     *
     * @return <code>SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>></code>
     *     Valores do tamanho do grao e suas restricoes.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>>
        getGrainSizeRestrictions()
            throws SQLException, NamingException {

        SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>>
            grainSizeRestrictions;
        try {
            grainSizeRestrictions =
                this.service.getGrainSizeRestrictions(this.sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            // As with the other restriction maps, a failure yields an empty sorted map, never
            // null, so callers may iterate without a null check.
            grainSizeRestrictions = new TreeMap<>();
        }

        return grainSizeRestrictions;
    }

    /**
     * Obtem os valores do tamanho do cristal para o
     * indice informado.
     *
     * @param aValue - Indice para o qual o tamanho do cristal
     * sera procurado.
     *
     * @return <code>OntologyDefinedValueString</code>
     *     Valor do tamanho do cristal.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public OntologyDefinedValueString getCrystalSizeByIndex(Float aValue)
        throws SQLException, NamingException {

        OntologyDefinedValueString crystalSize = null;
        try {
            // The Float index is passed through unchecked, so callers decide how fractional or
            // out-of-range indexes are treated by the service.
            crystalSize =
                this.service.getCrystalSizeByIndex(this.sessionId, aValue);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }

        return crystalSize;
    }

    /**
     * Obtem os valores da restricao do tamanho do cristal para o
     * tamanho informado.
     *
     * @param aValue - Valor para o qual a restricao do tamanho do cristal
     * sera procurada.
     *
     * @return <code>OntologyIntervalarValue<Float></code>
     *     Valores do tamanho do cristal.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public OntologyIntervalarValue<Float> getCrystalSizeRestriction(
        OntologyDefinedValueString aValue)
            throws SQLException, NamingException {

        // Null on failure, so a crystal-size term with no known interval and a failed call are
        // indistinguishable to the caller.
        OntologyIntervalarValue<Float> crystalSizeRestriction = null;
        try {
            crystalSizeRestriction =
                this.service.getCrystalSizeRestriction(this.sessionId, aValue);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }

        return crystalSizeRestriction;
    }

    /**
     * Obtem os valores incluindo a restricao do tamanho do cristal existentes.
     *
     * @return <code>SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>></code>
     *     Valores do tamanho do cristal e suas restricoes.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>>
        getCrystalSizeRestrictions()
            throws SQLException, NamingException {

        SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>>
            crystalSizeRestrictions;
        try {
            crystalSizeRestrictions =
                this.service.getCrystalSizeRestrictions(this.sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            // Empty map on failure, keeping the SortedMap contract for callers that iterate or
            // take the first key.
            crystalSizeRestrictions = new TreeMap<>();
        }

        return crystalSizeRestrictions;
    }

    /**
     * Obtem os valores do tamanho do grao para o
     * indice informado.
     *
     * @param aValue - Indice para o qual o tamanho do grao
     * sera procurado.
     *
     * @return <code>OntologyDefinedValueString</code>
     *     Valor do tamanho do grao.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public OntologyDefinedValueString getGrainSizeByIndex(Float aValue)
        throws SQLException, NamingException {

        OntologyDefinedValueString grainSize = null;
        try {
            // Grain size by index follows the same rule as the other index lookups: the boxed
            // value is forwarded as is, and null comes back on failure.
            grainSize =
                this.service.getGrainSizeByIndex(this.sessionId, aValue);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }

        return grainSize;
    }

    /**
     * Obtem os valores da restricao do empacotamento para o empacotamento
     * informado.
     *
     * @param aValue - Valor para o qual a restricao do empacotamento
     * sera procurada.
     *
     * @return <code>OntologyIntervalarValue<Integer></code>
     *     Valores do empacotamento e sua restricao.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public OntologyIntervalarValue<Integer> getPackingRestriction(
        OntologyDefinedValueString aValue) throws SQLException, NamingException {

        // Packing restrictions are Integer intervals, while the size, fragment and sorting
        // restrictions are Float intervals. Code that handles several of these must not assume one
        // numeric type.
        OntologyIntervalarValue<Integer> packingRestriction = null;
        try {
            packingRestriction =
                this.service.getPackingRestriction(this.sessionId, aValue);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }

        return packingRestriction;
    }

    /**
     * Obtem os valores do empacotamento para o
     * indice informado.
     *
     * @param aValue - Indice para o qual o empacotamento
     * sera procurado.
     *
     * @return <code>OntologyDefinedValueString</code>
     *     Valor do empacotamento.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public OntologyDefinedValueString getPackingByIndex(Integer aValue)
        throws SQLException, NamingException {

        // The packing index is an Integer, matching the Integer interval returned by
        // getPackingRestriction. A null index is forwarded unchanged.
        OntologyDefinedValueString packing = null;
        try {
            packing =
                this.service.getPackingByIndex(this.sessionId, aValue);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }

        return packing;
    }

    /**
     * Obtem os valores incluindo a restricao do empacotamento existentes.
     *
     * @return <code>SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Integer>></code>
     *     Valores do empacotamento e suas restricoes.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Integer>>
        getPackingRestrictions()
            throws SQLException, NamingException {

        SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Integer>>
            packingRestrictions;
        try {
            packingRestrictions =
                this.service.getPackingRestrictions(this.sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            // An empty TreeMap on failure matches the Integer-valued map type declared for
            // packing.
            packingRestrictions = new TreeMap<>();
        }

        return packingRestrictions;
    }

    /**
     * Obtem os valores da restricao da classificacao para a classificacao
     * informada.
     *
     * @param aValue - Valor para o qual a restricao da classificacao
     * sera procurada.
     *
     * @return <code>OntologyIntervalarValue<Float></code>
     *     Valores da classificacao e sua restricao.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public OntologyIntervalarValue<Float> getSortingRestriction(
        OntologyDefinedValueString aValue) throws SQLException, NamingException {

        // Null on failure. Sorting restrictions are Float intervals, unlike packing.
        OntologyIntervalarValue<Float> sortingRestriction = null;
        try {
            sortingRestriction =
                this.service.getSortingRestriction(this.sessionId, aValue);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }

        return sortingRestriction;
    }

    /**
     * Obtem os valores incluindo a restricao da classificacao existentes.
     *
     * @return <code>SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>></code>
     *     Valores da classificacao e suas restricoes.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>>
        getSortingRestrictions()
            throws SQLException, NamingException {

        SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>>
            sortingRestrictions;
        try {
            sortingRestrictions =
                this.service.getSortingRestrictions(this.sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            // An empty sorted map on failure, so a loop over sorting restrictions simply does
            // nothing.
            sortingRestrictions = new TreeMap<>();
        }

        return sortingRestrictions;
    }

    /**
     * Obtem a classificacao para o
     * valor informado.
     *
     * @param aValue - Valor para o qual a classificacao
     * sera procurada.
     *
     * @return <code>OntologyDefinedValueString</code>
     *     Valor da classificacao.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public OntologyDefinedValueString getSortingByValue(Float aValue)
        throws SQLException, NamingException {

        // This lookup takes a sorting value rather than an index, and a null Float is forwarded
        // unchanged. A failure returns null, the same as a value with no matching sorting.
        OntologyDefinedValueString sorting = null;
        try {
            sorting =
                this.service.getSortingByValue(this.sessionId, aValue);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }

        return sorting;
    }

    /**
     * Obtem os tamanhos de grao existentes.
     *
     * @return <code>Collection<OntologyDefinedValueString></code>
     *     Valores dos tamanhos de grao existentes.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public Collection<OntologyDefinedValueString> getGrainSize()
        throws SQLException, NamingException {

        Collection<OntologyDefinedValueString> grainSize;
        try {
            grainSize = this.service.getGrainSize(this.sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            // The grain-size list falls back to an empty, mutable list. Callers building choice
            // lists get no entries rather than null.
            grainSize = new ArrayList<>(0);
        }

        return grainSize;
    }

    /**
     * Obtem os tamanhos modais existentes.
     *
     * @return <code>Collection<OntologyDefinedValueString></code>
     *     Valores dos tamanhos modais existentes.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public Collection<OntologyDefinedValueString> getModalGrainSize()
        throws SQLException, NamingException {

        Collection<OntologyDefinedValueString> modalGrainSize;
        try {
            modalGrainSize = this.service.getModalGrainSize(this.sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            // Same fallback as the other vocabulary lists: a fresh empty list, never null, after
            // the exception is handled.
            modalGrainSize = new ArrayList<>(0);
        }

        return modalGrainSize;
    }

    /**
     * Obtem os tipos de tamanho dos cristais existentes.
     *
     * @return <code>Collection<OntologyDefinedValueString></code>
     *     Valores de tamanho dos cristais existentes.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public Collection<OntologyDefinedValueString> getCrystalSize()
        throws SQLException, NamingException {

        Collection<OntologyDefinedValueString> crystalSize;
        try {
            crystalSize = this.service.getCrystalSize(this.sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            // A fresh empty list on failure. Mutating it does not affect later calls, because each
            // failure builds a new one.
            crystalSize = new ArrayList<>(0);
        }

        return crystalSize;
    }

    /**
     * Obtem as unidades de medida existentes.
     *
     * @return <code>Collection<OntologyDefinedValueString></code>
     *     Valores das unidades de medida existentes.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public Collection<OntologyDefinedValueString> getMetricUnit()
        throws SQLException, NamingException {

        Collection<OntologyDefinedValueString> metricUnit;
        try {
            metricUnit = this.service.getMetricUnit(this.sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            // Metric units fall back to an empty list. Code that picks a default unit from this
            // list must handle the empty case.
            metricUnit = new ArrayList<>(0);
        }

        return metricUnit;
    }

    /**
     * Obtem a orientacao dos cristais existentes.
     *
     * @return <code>Collection<OntologyDefinedValueString></code>
     *     Valores da orientacao dos cristais existentes.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public Collection<OntologyDefinedValueString> getOrientation()
        throws SQLException, NamingException {

        Collection<OntologyDefinedValueString> orientation;
        try {
            orientation = this.service.getOrientation(this.sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            // Empty list on failure, indistinguishable from a vocabulary with no orientations.
            orientation = new ArrayList<>(0);
        }

        return orientation;
    }

    /**
     * Obtem as formas de empacotamento existentes.
     *
     * @return <code>Collection<OntologyDefinedValueString></code>
     *     Formas de empacotamento existentes.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public Collection<OntologyDefinedValueString> getPacking()
        throws SQLException, NamingException {

        Collection<OntologyDefinedValueString> packing;
        try {
            packing = this.service.getPacking(this.sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            // Empty list on failure. This is the term list; the numeric packing ranges come from
            // getPackingRestrictions.
            packing = new ArrayList<>(0);
        }

        return packing;
    }

    /**
     * Obtem as arredondamentos dos cristais existentes.
     *
     * @return <code>Collection<OntologyDefinedValueString></code>
     *     Valores das arredondamentos dos cristais existentes.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public Collection<OntologyDefinedValueString> getRoundness()
        throws SQLException, NamingException {

        Collection<OntologyDefinedValueString> roundness;
        try {
            roundness = this.service.getRoundness(this.sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            // Empty list on failure, handled the same way as the roundness modifiers below.
            roundness = new ArrayList<>(0);
        }

        return roundness;
    }

    /**
     * Obtem os modificadores do arredondamento dos cristais existentes.
     *
     * @return <code>Collection<OntologyDefinedValueString></code>
     *     Valores da arredondamentos dos cristais existentes.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public Collection<OntologyDefinedValueString> getRoundnessModifier()
        throws SQLException, NamingException {

        Collection<OntologyDefinedValueString> roundnessModifier;
        try {
            roundnessModifier = this.service.getRoundnessModifier(this.sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            // Empty list on failure. Modifiers are fetched separately from roundness terms, so one
            // may be empty while the other is not.
            roundnessModifier = new ArrayList<>(0);
        }

        return roundnessModifier;
    }

    /**
     * Obtem os tipos de organizacao dentro do grupo de particulas existentes.
     *
     * @return <code>Collection<OntologyDefinedValueString></code>
     *     Valores da organizacao existentes.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public Collection<OntologyDefinedValueString> getSorting()
        throws SQLException, NamingException {

        Collection<OntologyDefinedValueString> sorting;
        try {
            sorting = this.service.getSorting(this.sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            // Empty list on failure. The numeric sorting ranges come from getSortingRestrictions.
            sorting = new ArrayList<>(0);
        }

        return sorting;
    }

    /**
     * Obtem as esfericidades dos cristais existentes.
     *
     * @return <code>Collection<OntologyDefinedValueString></code>
     *     Valores das esfericidades dos cristais existentes.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public Collection<OntologyDefinedValueString> getSphericity()
        throws SQLException, NamingException {

        Collection<OntologyDefinedValueString> sphericity;
        try {
            sphericity = this.service.getSphericity(this.sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            // Empty list on failure, after ExceptionHandler has processed the exception.
            sphericity = new ArrayList<>(0);
        }

        return sphericity;
    }

    /**
     * Obtem a estrutura do material do grao existentes.
     *
     * @return <code>Collection<OntologyDefinedValueString></code>
     *     Valores das estruturas de material do grao existentes.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public Collection<OntologyDefinedValueString> getStructure()
        throws SQLException, NamingException {

        Collection<OntologyDefinedValueString> structure;
        try {
            structure = this.service.getStructure(this.sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            // Empty list on failure. A structure vocabulary that is empty for this reason is not
            // distinguished from one with no entries.
            structure = new ArrayList<>(0);
        }

        return structure;
    }

    /**
     * Obtem os suportes do componente existentes.
     *
     * @return <code>Collection<OntologyDefinedValueString></code>
     *     Valores dos suportes do componente existentes.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public Collection<OntologyDefinedValueString> getSupport()
        throws SQLException, NamingException {

        Collection<OntologyDefinedValueString> support;
        try {
            support = this.service.getSupport(this.sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            // Empty list on failure, never null.
            support = new ArrayList<>(0);
        }

        return support;
    }

    /**
     * Obtem a granularidade dos cristais existentes.
     *
     * @return <code>Collection<OntologyDefinedValueString></code>
     *     Valores das granularidades dos cristais existentes.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public Collection<OntologyDefinedValueString> getGranularity()
        throws SQLException, NamingException {

        Collection<OntologyDefinedValueString> granularity;
        try {
            granularity = this.service.getGranularity(this.sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            // Empty list on failure, never null.
            granularity = new ArrayList<>(0);
        }

        return granularity;
    }

    /**
     * Obtem o tamanho relativo dos cristais existentes.
     *
     * @return <code>Collection<OntologyDefinedValueString></code>
     *     Valores das tamanhos relativos dos cristais existentes.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public Collection<OntologyDefinedValueString> getRelativeCrystalSize()
        throws SQLException, NamingException {

        Collection<OntologyDefinedValueString> relativeCrystalSize;
        try {
            relativeCrystalSize = this.service.getRelativeCrystalSize(this.sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            // Empty list on failure, never null.
            relativeCrystalSize = new ArrayList<>(0);
        }

        return relativeCrystalSize;
    }

    /**
     * Obtem a cristalinidade dos cristais existentes.
     *
     * @return <code>Collection<OntologyDefinedValueString></code>
     *     Valores das cristalinidades dos cristais existentes.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public Collection<OntologyDefinedValueString> getCrystallinity()
        throws SQLException, NamingException {

        Collection<OntologyDefinedValueString> crystallinity;
        try {
            crystallinity = this.service.getCrystallinity(this.sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            // Empty list on failure, never null.
            crystallinity = new ArrayList<>(0);
        }

        return crystallinity;
    }

    /**
     * Obtem as formas da perfeicao dos cristais existentes.
     *
     * @return <code>Collection<OntologyDefinedValueString></code>
     *     Valores das formas da perfeicao dos cristais existentes.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public Collection<OntologyDefinedValueString> getPerfectionCrystalShape()
        throws SQLException, NamingException {

        Collection<OntologyDefinedValueString> perfectionCrystalShape;
        try {
            perfectionCrystalShape = this.service.getPerfectionCrystalShape(this.sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            // Empty list on failure, never null.
            perfectionCrystalShape = new ArrayList<>(0);
        }

        return perfectionCrystalShape;
    }

    /**
     * Obtem as formas 3D dos cristais existentes.
     *
     * @return <code>Collection<OntologyDefinedValueString></code>
     *     Valores das formas 3D dos cristais existentes.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public Collection<OntologyDefinedValueString> get3DCrystalShape()
        throws SQLException, NamingException {

        Collection<OntologyDefinedValueString> crystalShape;
        try {
            // The method name begins with a digit after "get", and the same name is used on the
            // service. Renaming either side requires renaming both.
            crystalShape = this.service.get3DCrystalShape(this.sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            crystalShape = new ArrayList<>(0);
        }

        return crystalShape;
    }

    /**
     * Obtem as texturas dos cristais existentes.
     *
     * @return <code>Collection<OntologyDefinedValueString></code>
     *     Valores das texturas dos cristais existentes.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public Collection<OntologyDefinedValueString> getTexture()
        throws SQLException, NamingException {

        Collection<OntologyDefinedValueString> texture;
        try {
            texture = this.service.getTexture(this.sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            texture = new ArrayList<>(0);
        }

        return texture;
    }

    /**
     * Obtem os tipos de tamanhos dos compontes ou fragmentos existentes.
     *
     * @return <code>Collection<OntologyDefinedValueString></code>
     *     Valores de tamanhos dos compontes ou fragmentos.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public Collection<OntologyDefinedValueString> getFragmentSize()
        throws SQLException, NamingException {

        Collection<OntologyDefinedValueString> fragmentSize;
        try {
            fragmentSize = this.service.getFragmentSize(this.sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            // Empty list on failure. The numeric fragment ranges come from
            // getFragmentSizeRestrictions.
            fragmentSize = new ArrayList<>(0);
        }

        return fragmentSize;
    }

    /**
     * Obtem os valores da restricao do tamanho do componente para o tamanho
     * informado.
     *
     * @param aValue - Valor para o qual a restricao do tamanho do componente
     * sera procurada.
     *
     * @return <code>OntologyIntervalarValue<Float></code>
     *     Valores do tamanho do componente e sua restricao.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public OntologyIntervalarValue<Float> getFragmentSizeRestriction(
        OntologyDefinedValueString aValue)
            throws SQLException, NamingException {

        OntologyIntervalarValue<Float>
            fragmentSizeRestriction = null;

        try {
            fragmentSizeRestriction =
                this.service.getFragmentSizeRestriction(this.sessionId, aValue);
        } catch (GenericException ex) {
            // Null on failure, the same as the other single restriction lookups.
            ExceptionHandler.process(ex, null);
        }

        return fragmentSizeRestriction;
    }

    /**
     * Obtem os valores do tamanho do componente para o
     * indice informado.
     *
     * @param aValue - Indice para o qual o tamanho do componente
     * sera procurado.
     *
     * @return <code>OntologyDefinedValueString</code>
     *     Valor do tamanho do componente.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public OntologyDefinedValueString getFragmentSizeByIndex(Float aValue)
        throws SQLException, NamingException {

        OntologyDefinedValueString fragmentSize = null;
        try {
            // The boxed Float index is forwarded unchanged, including null. A failure returns
            // null.
            fragmentSize =
                this.service.getFragmentSizeByIndex(this.sessionId, aValue);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }

        return fragmentSize;
    }

    /**
     * Obtem os valores incluindo a restricao do tamanho do componente existentes.
     *
     * @return <code>SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>></code>
     *     Valores do tamanho do componente e suas restricoes.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>>
        getFragmentSizeRestrictions()
            throws SQLException, NamingException {

        SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<Float>>
            fragmentSizeRestrictions;
        try {
            fragmentSizeRestrictions =
                this.service.getFragmentSizeRestrictions(this.sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            // Empty sorted map on failure, keeping the SortedMap contract.
            fragmentSizeRestrictions = new TreeMap<>();
        }

        return fragmentSizeRestrictions;
    }

    /**
     * Obtem o contato pelo seu ID.
     *
     * @param aID - Identificador do contato.
     *
     * @return <code>OntologyDefinedValueString</code>
     *     Valor do contato existente.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public OntologyDefinedValueString getContactByID(int aID)
        throws SQLException, NamingException {

        // ID lookups take a primitive int, so a null ID can never reach the service. Any int
        // value, including zero or a negative one, is forwarded without a range check, and a
        // service failure yields null.
        OntologyDefinedValueString contact = null;
        try {
            contact =
                this.service.getContactByID(this.sessionId, aID);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }

        return contact;
    }

    /**
     * Obtem o tamanho do grao pelo seu ID.
     *
     * @param aID - Identificador do tamanho do grao.
     *
     * @return <code>OntologyDefinedValueString</code>
     *     Valor do tamanho do grao existente.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public OntologyDefinedValueString getGrainSizeByID(int aID)
        throws SQLException, NamingException {

        OntologyDefinedValueString grainSize = null;
        try {
            // Same rule as getContactByID: the primitive ID is forwarded unchecked, and null is
            // returned on failure.
            grainSize =
                this.service.getGrainSizeByID(this.sessionId, aID);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }

        return grainSize;
    }

    /**
     * Obtem a unidade de medida pelo seu ID.
     *
     * @param aID - Identificador da unidade de medida.
     *
     * @return <code>OntologyDefinedValueString</code>
     *     Valor da unidade de medida.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public OntologyDefinedValueString getMetricUnitByID(int aID)
        throws SQLException, NamingException {

        OntologyDefinedValueString metricUnit = null;
        try {
            // The primitive ID is forwarded unchecked. Null on failure means callers must handle a
            // missing unit.
            metricUnit =
                this.service.getMetricUnitByID(this.sessionId, aID);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }

        return metricUnit;
    }

    /**
     * Obtem o tipo de tamanho modal pelo seu ID.
     *
     * @param aID - Identificador do tipo de tamanho modal.
     *
     * @return <code>OntologyDefinedValueString</code>
     *     Valor do tipo de tamanho modal existente.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public OntologyDefinedValueString getModalGrainSizeByID(int aID)
        throws SQLException, NamingException {

        OntologyDefinedValueString modalGrainSize = null;
        try {
            // Modal grain size by ID is a separate service call from grain size by ID. Null on
            // failure.
            modalGrainSize =
                this.service.getModalGrainSizeByID(this.sessionId, aID);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }

        return modalGrainSize;
    }

    /**
     * Obtem o tamanho do cristal pelo seu ID.
     *
     * @param aID - Identificador do tamanho do cristal.
     *
     * @return <code>OntologyDefinedValueString</code>
     *     Valor do tamanho do cristal existente.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public OntologyDefinedValueString getCrystalSizeByID(int aID)
        throws SQLException, NamingException {

        OntologyDefinedValueString crystalSize = null;
        try {
            // The primitive ID is forwarded unchecked, and null comes back on failure.
            crystalSize =
                this.service.getCrystalSizeByID(this.sessionId, aID);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }

        return crystalSize;
    }

    /**
     * Obtem a orientacao pelo seu ID.
     *
     * @param aID - Identificador da orientacao.
     *
     * @return <code>OntologyDefinedValueString</code>
     *     Valor da orientacao existente.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public OntologyDefinedValueString getOrientationByID(int aID)
        throws SQLException, NamingException {

        OntologyDefinedValueString orientation = null;
        try {
            // The primitive ID is forwarded unchecked, and null comes back on failure.
            orientation =
                this.service.getOrientationByID(this.sessionId, aID);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }

        return orientation;
    }

    /**
     * Obtem o empacotamento pelo seu ID.
     *
     * @param aID - Identificador do empacotamento.
     *
     * @return <code>OntologyDefinedValueString</code>
     *     Valor do empacotamento existente.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public OntologyDefinedValueString getPackingByID(int aID)
        throws SQLException, NamingException {

        OntologyDefinedValueString packing = null;
        try {
            // This looks up the packing term by its ID, not by the Integer index used in
            // getPackingByIndex. Null on failure.
            packing =
                this.service.getPackingByID(this.sessionId, aID);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }

        return packing;
    }

    /**
     * Obtem a arredondamento pelo seu ID.
     *
     * @param aID - Identificador da arredondamento.
     *
     * @return <code>OntologyDefinedValueString</code>
     *     Valor da arredondamento existente.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public OntologyDefinedValueString getRoundnessByID(int aID)
        throws SQLException, NamingException {

        OntologyDefinedValueString roundness = null;
        try {
            // The primitive ID is forwarded unchecked, and null comes back on failure.
            roundness =
                this.service.getRoundnessByID(this.sessionId, aID);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }

        return roundness;
    }

    /**
     * Obtem o modificador da arredondamento pelo seu ID.
     *
     * @param aID - Identificador do modificador do arredondamento.
     *
     * @return <code>OntologyDefinedValueString</code>
     *     Valor do modificador do arredondamento existente.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public OntologyDefinedValueString getRoundnessModifierByID(int aID)
        throws SQLException, NamingException {

        OntologyDefinedValueString roundnessModifier = null;
        try {
            // The primitive ID is forwarded unchecked, and null comes back on failure.
            roundnessModifier =
                this.service.getRoundnessModifierByID(this.sessionId, aID);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }

        return roundnessModifier;
    }

    /**
     * Obtem a classificacao pelo seu ID.
     *
     * @param aID - Identificador da classificacao.
     *
     * @return <code>OntologyDefinedValueString</code>
     *     Valor da classificacao existente.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public OntologyDefinedValueString getSortingByID(int aID)
        throws SQLException, NamingException {

        OntologyDefinedValueString sorting = null;
        try {
            // This looks up the sorting term by its ID, not by a Float value as in
            // getSortingByValue. Null on failure.
            sorting =
                this.service.getSortingByID(this.sessionId, aID);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }

        return sorting;
    }

    /**
     * Obtem a esfericidade pelo seu ID.
     *
     * @param aID - Identificador da esfericidade.
     *
     * @return <code>OntologyDefinedValueString</code>
     *     Valor da esfericidade existente.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public OntologyDefinedValueString getSphericityByID(int aID)
        throws SQLException, NamingException {

        OntologyDefinedValueString sphericity = null;
        try {
            // The primitive ID is forwarded unchecked, and null comes back on failure.
            sphericity =
                this.service.getSphericityByID(this.sessionId, aID);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }

        return sphericity;
    }

    /**
     * Obtem a estrutura do material pelo seu ID.
     *
     * @param aID - Identificador da estrutura do material.
     *
     * @return <code>OntologyDefinedValueString</code>
     *     Valor da estrutura do material existente.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public OntologyDefinedValueString getStructureByID(int aID)
        throws SQLException, NamingException {

        OntologyDefinedValueString structure = null;
        try {
            // The primitive ID is forwarded unchecked, and null comes back on failure.
            structure =
                this.service.getStructureByID(this.sessionId, aID);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }

        return structure;
    }

    /**
     * Obtem o suporte pelo seu ID.
     *
     * @param aID - Identificador do suporte.
     *
     * @return <code>OntologyDefinedValueString</code>
     *     Valor da suporte existente.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public OntologyDefinedValueString getSupportByID(int aID)
        throws SQLException, NamingException {

        OntologyDefinedValueString support = null;
        try {
            // The primitive ID is forwarded unchecked, and null comes back on failure.
            support =
                this.service.getSupportByID(this.sessionId, aID);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }

        return support;
    }

    /**
     * Obtem a granularidade pelo seu ID.
     *
     * @param aID - Identificador da granularidade.
     *
     * @return <code>OntologyDefinedValueString</code>
     *     Valor da granularidade existente.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public OntologyDefinedValueString getGranularityByID(int aID)
        throws SQLException, NamingException {

        OntologyDefinedValueString granularity = null;
        try {
            // The primitive ID is forwarded unchecked, and null comes back on failure.
            granularity =
                this.service.getGranularityByID(this.sessionId, aID);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }

        return granularity;
    }

    /**
     * Obtem o tamanho relativo do cristal pelo seu ID.
     *
     * @param aID - Identificador do tamanho relativo do cristal.
     *
     * @return <code>OntologyDefinedValueString</code>
     *     Valor do tamanho relativo do cristal existente.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public OntologyDefinedValueString getRelativeCrystalSizeByID(int aID)
        throws SQLException, NamingException {

        OntologyDefinedValueString relativeCrystalSize = null;
        try {
            // The primitive ID is forwarded unchecked, and null comes back on failure.
            relativeCrystalSize =
                this.service.getRelativeCrystalSizeByID(this.sessionId, aID);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }

        return relativeCrystalSize;
    }

    /**
     * Obtem a perfeicao pelo seu ID.
     *
     * @param aID - Identificador da perfeicao do cristal.
     *
     * @return <code>OntologyDefinedValueString</code>
     *     Valor da perfeicao do cristal existente.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public OntologyDefinedValueString getPerfectionCrystalShapeByID(int aID)
        throws SQLException, NamingException {

        OntologyDefinedValueString perfectionCrystalShape = null;
        try {
            // The primitive ID is forwarded unchecked, and null comes back on failure.
            perfectionCrystalShape =
                this.service.getPerfectionCrystalShapeByID(this.sessionId, aID);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }

        return perfectionCrystalShape;
    }

    /**
     * Obtem a forma 3D do cristal pelo seu ID.
     *
     * @param aID - Identificador da forma 3D do cristal.
     *
     * @return <code>OntologyDefinedValueString</code>
     *     Valor da forma 3D do cristal existente.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public OntologyDefinedValueString get3DCrystalShapeByID(int aID)
        throws SQLException, NamingException {

        OntologyDefinedValueString crystalShape3D = null;
        try {
            // The service method keeps the same digit-leading name as this one. Null on failure.
            crystalShape3D =
                this.service.get3DCrystalShapeByID(this.sessionId, aID);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }

        return crystalShape3D;
    }

    /**
     * Obtem a textura pelo seu ID.
     *
     * @param aID - Identificador da textura do cristal.
     *
     * @return <code>OntologyDefinedValueString</code>
     *     Valor da textura do cristal existente.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public OntologyDefinedValueString getTextureByID(int aID)
        throws SQLException, NamingException {

        OntologyDefinedValueString texture = null;
        try {
            // The primitive ID is forwarded unchecked, and null comes back on failure.
            texture =
                this.service.getTextureByID(this.sessionId, aID);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }

        return texture;
    }

    /**
     * Obtem a cristalinidade pelo seu ID.
     *
     * @param aID - Identificador da cristalinidade do cristal.
     *
     * @return <code>OntologyDefinedValueString</code>
     *     Valor da cristalinidade do cristal existente.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public OntologyDefinedValueString getCrystallinityByID(int aID)
        throws SQLException, NamingException {

        OntologyDefinedValueString crystallinity = null;
        try {
            // The primitive ID is forwarded unchecked, and null comes back on failure.
            crystallinity =
                this.service.getCrystallinityByID(this.sessionId, aID);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }

        return crystallinity;
    }

    /**
     * Obtem o tamanho do componente pelo seu ID.
     *
     * @param aID - Identificador do tamanho do fragmento.
     *
     * @return <code>OntologyDefinedValueString</code>
     *     Tamanho do fragmento existente.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    @Override
    public OntologyDefinedValueString getFragmentSizeByID(int aID)
        throws SQLException, NamingException {

        OntologyDefinedValueString fragmentSize = null;
        try {
            // This looks up by ID, not by the Float index used in getFragmentSizeByIndex. Null on
            // failure.
            fragmentSize =
                this.service.getFragmentSizeByID(this.sessionId, aID);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }

        return fragmentSize;
    }
}
