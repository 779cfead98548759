package com.ixtedor.geo.controller.meta.service;

import com.ixtedor.common.cache.CacheManagerCollection;
import com.ixtedor.common.cache.CacheManagerList;
import com.ixtedor.common.cache.CacheSystem;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.metamodel.defaultimpl.ODVStringComparator;
import com.ixtedor.common.ontology.metamodel.defaultimpl.OntologyDefinedValueComparator;
import com.ixtedor.common.ontology.model.ItfOntology;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.common.ontology.model.ItfOntologyConcept;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.meta.IControllerMetaComposition;
import com.ixtedor.geo.dao.metamodel.cache.CompositionCache;
import com.ixtedor.geo.service.IOldMetaCompositionService;
import com.ixtedor.geo.service.OldServiceFactory;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Builds and serves the fixed value lists of the composition concepts: constituent names, sets,
 * locations, modifiers, habits and paragenetic relations. They are read from the ontology once and
 * then served from a cache entry that all instances share.
 */
@Deprecated
public class ControllerMetaCompositionServiceImpl implements IControllerMetaComposition {

    private final ItfOntology ontology;
    private final IOldMetaCompositionService service;
    private final UUID sessionID;
    /**
     * Maps a string key, such as "TYPE_DIAG_HABIT" or "<concept>.<attribute>", to the value
     * collection behind it. The ...ByID getters look values up here with fetchValue.
     */
    private CacheManagerCollection<OntologyDefinedValueString> definedCache;
    private CacheManagerList definedCacheSet;
    private boolean cacheEnabled = true;
    /**
     * These collect values across all compositions of the active system and are cached as the
     * combined TYPE_CONST_SET, TYPE_CONST_NAME and TYPE_LOCATION lists.
     */
    private final Collection<OntologyDefinedValueString> colAllConstSets = new ArrayList<>();
    private final Collection<OntologyDefinedValueString> colAllConstNames = new ArrayList<>();
    private final Collection<OntologyDefinedValueString> colAllLocations = new ArrayList<>();

    /**
     * Service implementation for fetching ODV sets. The fetched values are cached.
     *
     * @param sessionID      The session identifier.
     */
    ControllerMetaCompositionServiceImpl(UUID sessionID) {
        // The session ID, the service and the ontology must all be assigned before getCache runs,
        // because building the cache reads the ontology and calls the service.
        this.sessionID = sessionID;
        this.service = OldServiceFactory.getInstance(sessionID).getMetaCompositionService();
        this.ontology = ControllerFactory.getInstance().getOntologyLoader(sessionID).loadOntology();

        // A checked failure while loading is passed to ExceptionHandler and construction still
        // completes, so definedCache may stay unset. A RuntimeException, including the one for an
        // unknown system, is not caught here and escapes the constructor.
        try {
            getCache();
        }
        catch (GenericException e) {
            ExceptionHandler.process(e, null);
        }
        catch (SessionException e) {
            ExceptionHandler.process(e, null);
        }
        catch (SQLException e) {
            ExceptionHandler.process(e, null);
        }
        catch (NamingException e) {
            ExceptionHandler.process(e, null);
        }
        catch (PropertyFileMissingException e) {
            ExceptionHandler.process(e, null);
        }
    }

    /**
     * Loads the value lists into definedCache and definedCacheSet. The first instance builds them
     * and stores them in CacheSystem; later instances only pick up the stored collections.
     */
    private void getCache() throws SQLException, NamingException, GenericException, SessionException, PropertyFileMissingException {

        SystemConfigImpl sysConfig = SystemConfigImpl.getInstance(sessionID);

        // Nothing is loaded when this flag is off, and definedCache then stays null.
        if (cacheEnabled) {

            CacheSystem cchSystem = CacheSystem.getInstance();

            // The entry is keyed by this class alone, not by session. Whichever session builds it
            // first decides its contents, including whether the Petroledge or Hardledge layout is
            // used.
            CompositionCache composCache = (CompositionCache) cchSystem.get(this.getClass());

            if (composCache == null) {

                ItfOntologyConcept concept = null;
                ItfOntologyAttribute attribute = null;
                Collection<OntologyDefinedValueString> values = null;

                // These are fresh objects for a new cache entry, and the entry is stored at the
                // end of this branch.
                definedCache = new CacheManagerCollection<OntologyDefinedValueString>();
                definedCacheSet = new CacheManagerList();

                if (sysConfig.isPetroledge()) {

                    concept = ontology.getConcept("Diagenetic Composition");

                    // Constituent name
                    attribute = concept.getAttribute("Constituent name");
                    // Constituent names keep the ontology ordering, while locations and the other
                    // lists are sorted alphabetically.
                    values = this.getValuesSortedByOrdering(attribute);
                    colAllConstNames.addAll(values);
                    definedCache.add("TYPE_DIAG_CONST_NAME", values);

                    // Location
                    attribute = concept.getAttribute("Location");
                    values = this.getValuesSortedByName(attribute);
                    colAllLocations.addAll(values);
                    definedCache.add("TYPE_DIAG_LOCATION", values);

                    // Modifier
                    attribute = concept.getAttribute("Modifier");
                    definedCache.add("TYPE_DIAG_MODIFIER", this.getValuesSortedByName(attribute));

                    // Paragenetic relation
                    attribute = concept.getAttribute("Paragenetic relation");
                    definedCache.add("TYPE_DIAG_PARAG_RELA", this.getValuesSortedByName(attribute));

                    // Paragenetic relation
                    attribute = concept.getAttribute("Paragenetic relation");
                    definedCache.add("TYPE_DIAG_PARAG_RELA", this.getValuesSortedByName(attribute));

                    // Paragenetic relation
                    attribute = concept.getAttribute("Paragenetic relation");
                    definedCache.add("TYPE_DIAG_PARAG_RELA", this.getValuesSortedByName(attribute));

                    // Paragenetic relation
                    attribute = concept.getAttribute("Paragenetic relation");
                    definedCache.add("TYPE_DIAG_PARAG_RELA", this.getValuesSortedByName(attribute));

                    // Habit
                    attribute = concept.getAttribute("Habit");
                    definedCache.add("TYPE_DIAG_HABIT", this.getValuesSortedByName(attribute));

                    //------------------------------------------

                    concept = ontology.getConcept("Pore Composition");

                    // Constituent name
                    attribute = concept.getAttribute("Porosity");
                    values = this.getValuesSortedByOrdering(attribute);
                    colAllConstNames.addAll(values);
                    definedCache.add("TYPE_PORO_CONST_NAME", values);

                    // Location
                    attribute = concept.getAttribute("Location");
                    values = this.getValuesSortedByName(attribute);
                    colAllLocations.addAll(values);
                    definedCache.add("TYPE_PORO_LOCATION", values);

                    // Modifier
                    attribute = concept.getAttribute("Modifier");
                    definedCache.add("TYPE_PORO_MODIFIER", this.getValuesSortedByName(attribute));

                    // Paragenetic relation
                    attribute = concept.getAttribute("Paragenetic relation");
                    definedCache.add("TYPE_PORO_PARAG_RELA", this.getValuesSortedByName(attribute));

                    //-------------------------------------------

                    concept = ontology.getConcept("Primary Composition");

                    // Constituent name
                    attribute = concept.getAttribute("Constituent name");
                    values = this.getValuesSortedByOrdering(attribute);
                    colAllConstNames.addAll(values);
                    definedCache.add("TYPE_PRIM_CONST_NAME", values);

                    // Location
                    attribute = concept.getAttribute("Location");
                    values = this.getValuesSortedByName(attribute);
                    colAllLocations.addAll(values);
                    definedCache.add("TYPE_PRIM_LOCATION", values);

                    // Modifier
                    attribute = concept.getAttribute("Modifier");
                    // This key spelling must stay identical to the one read in
                    // getPrimaryModifierByID.
                    definedCache.add("TYPE_PRIM_MODIFER", this.getValuesSortedByName(attribute));

                    // --- Build the mapping collections ----------------

                    this.buildConstSetMaps("Primary Composition", "Constituent set", 1);
                    this.buildConstSetMaps("Diagenetic Composition", "Constituent set", 2);
                    this.buildConstSetMaps("Pore Composition", "Pore set", 3);
                }
                else if (sysConfig.isHardledge()) {

                    // Hardledge keys are "<concept name>.<attribute name>" instead of the TYPE_
                    // constants.
                    concept = ontology.getConcept("Composition - Igneous / Metamorphic");

                    // Constituent name
                    attribute = concept.getAttribute("Constituent name");
                    values = this.getValuesSortedByOrdering(attribute);
                    colAllConstNames.addAll(values);
                    definedCache.add("Composition - Igneous / Metamorphic.Constituent name", values);

                    // Constituent set
                    attribute = concept.getAttribute("Constituent set");
                    values = this.getValuesSortedByOrdering(attribute);
                    definedCache.add("Composition - Igneous / Metamorphic.Constituent set", values);

                    // Location
                    attribute = concept.getAttribute("Location");
                    values = this.getValuesSortedByName(attribute);
                    colAllLocations.addAll(values);
                    definedCache.add("Composition - Igneous / Metamorphic.Location", values);

                    // Habit
                    attribute = concept.getAttribute("Habit");
                    definedCache.add("Composition - Igneous / Metamorphic.Habit", this.getValuesSortedByName(attribute));

                    // Modifier
                    attribute = concept.getAttribute("Qualifier");
                    definedCache.add("Composition - Igneous / Metamorphic.Qualifier", this.getValuesSortedByName(attribute));

                    // Paragenetic Relation
                    attribute = concept.getAttribute("Paragenetic relation");
                    definedCache.add("Composition - Igneous / Metamorphic.Paragenetic relation", this.getValuesSortedByName(attribute));

                    // Paragenetic Relation Constituent Name
                    attribute = concept.getAttribute("Paragenetic relation constituent");
                    definedCache.add("Composition - Igneous / Metamorphic.Paragenetic relation constituent", this.getValuesSortedByOrdering(attribute));

                    // Paragenetic Relation Constituent Set
                    attribute = concept.getAttribute("Paragenetic relation constituent set");
                    definedCache.add("Composition - Igneous / Metamorphic.Paragenetic relation constituent set", this.getValuesSortedByName(attribute));

                    // Paragenetic Relation Constituent Location
                    attribute = concept.getAttribute("Paragenetic relation constituent location");
                    definedCache.add("Composition - Igneous / Metamorphic.Paragenetic relation constituent location", this.getValuesSortedByName(attribute));

                    // --------------------------------------------------

                    this.buildConstSetMaps("Composition - Igneous / Metamorphic", "Constituent set", 4);
                    // Type 4 is reused here, but it goes into the separate paragenetic relation
                    // maps, so it does not clash with the constituent set maps. This call also
                    // adds its sets to colAllConstSets.
                    this.buildParagRelaConstSetMaps("Composition - Igneous / Metamorphic", "Paragenetic relation constituent set", 4);
                }
                else {
                    // This is thrown outside the try in the constructor, so it propagates to
                    // whoever creates the instance.
                    throw new RuntimeException("Something is VERY WRONG! The system is neither Petroledge nor Hardledge.");
                }

                // The combined lists are added last, after every branch above has filled them.
                definedCache.add("TYPE_CONST_NAME", colAllConstNames);
                definedCache.add("TYPE_CONST_SET", colAllConstSets);
                definedCache.add("TYPE_LOCATION", colAllLocations);

                // This calls the service during construction. If the property file still can't be
                // loaded, a null collection is cached under TYPE_NOMINAL_AMOUNT.
                values = this.getNominalAmount();
                definedCache.add("TYPE_NOMINAL_AMOUNT", values);

                // Add the composition collections to the cache.
                cchSystem.put(this.getClass(), new CompositionCache(definedCache, definedCacheSet));

            } else {
                // On a cache hit, only these two collections are restored. The by-set and by-type
                // maps are not stored in the entry, so they are rebuilt for this instance.
                definedCache = composCache.getOntologyDefinedValue();
                definedCacheSet = composCache.getOntologyDefinedValueList();

                if (sysConfig.isPetroledge()) {
                    this.buildConstSetMaps("Primary Composition", "Constituent set", 1);
                    this.buildConstSetMaps("Diagenetic Composition", "Constituent set", 2);
                    this.buildConstSetMaps("Pore Composition", "Pore set", 3);
                }
                else if (sysConfig.isHardledge()) {
                    this.buildConstSetMaps("Composition - Igneous / Metamorphic", "Constituent set", 4);
                    this.buildParagRelaConstSetMaps("Composition - Igneous / Metamorphic", "Paragenetic relation constituent set", 4);
                }
            }
        }
    }

    /**
     * Fetch the constituent set of the specified constituent ODV.
     * @param constituent The constituent we need to find the constituent set for.
     * @return The constituent set for the specified constituent name.
     */
    @Override
    public OntologyDefinedValueString getConstituentSetOfConstituent(OntologyDefinedValueString constituent)
            throws GenericException, SessionException {

        // Returns null when the constituent has no mapped set. Keys are matched through the equals
        // and hashCode of the value class.
        return this.mapConstSetByConstName.get(constituent);
    }

    /**
     * Returns the collection of possible constituent sets.
     * @param constType The qualifier for the request.
     * @return A list of ODVs describing the selected type.
     */
    @Override
    public Collection<OntologyDefinedValueString> getConstituentSet(int constType) throws GenericException, SessionException {

        // Returns null for a type code with no entry.
        return this.mapConstSetsByType.get(constType);
    }

    /**
     * Returns the collection of possible constituent names by passing it the desired type in the int qualifier,
     * and class in the constituent set ODV.
     * @param constType Type of composition desired.
     * @param constSet The constituent set of the desired constituents
     * @return The constituent names, or null if the property file could not be loaded.
     */
    @Override
    public Collection<OntologyDefinedValueString> getConstituentName(int constType, OntologyDefinedValueString constSet) throws GenericException, SessionException {

        // A cached entry is used when present. Otherwise the service is asked every time, and its
        // answer is not stored.
        Collection<OntologyDefinedValueString> colConstNames = this.mapConstNamesBySet.get(constSet);

        if (colConstNames == null) {

            try {
                colConstNames = service.getConstituentName(constType, constSet, sessionID);
            }
            catch (PropertyFileMissingException ex) {
                // This retries once after the properties file is registered with the controller
                // config. A second PropertyFileMissingException is handed to ExceptionHandler and
                // null is returned. Other exceptions propagate.
                try {
                    ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                    colConstNames = service.getConstituentName(constType, constSet, sessionID);
                }
                catch (PropertyFileMissingException e) {
                    ExceptionHandler.process(e, null);
                    return null;
                }
            }
        }

        return colConstNames;
    }

    /**
     * Returns the collection of possible paragenetic relation constituent sets.
     * @param constType The qualifier for the request.
     * @return A list of ODVs describing the selected type.
     */
    @Override
    public Collection<OntologyDefinedValueString> getParagRelConstituentSet(int constType) throws GenericException, SessionException {

        // Only type 4 is filled, by buildParagRelaConstSetMaps. Other codes return null.
        return this.mapParagRelaConstSetsByType.get(constType);
    }

    /**
     * Returns the collection of possible paragenetic relation constituent names by passing it the desired type
     * in the int qualifier, and class in the constituent set ODV.
     * @param constType Type of composition desired.
     * @param constSet The constituent set of the desired constituents
     * @return The constituent names, or null if the property file could not be loaded.
     */
    @Override
    public Collection<OntologyDefinedValueString> getParagRelConstituentName(int constType, OntologyDefinedValueString constSet) throws GenericException, SessionException {

        // This follows the same lookup, fallback and single-retry rule as getConstituentName, but
        // with the paragenetic relation maps.
        Collection<OntologyDefinedValueString> colConstNames = this.mapParagRelaConstNamesBySet.get(constSet);

        if (colConstNames == null) {

            try {
                colConstNames = service.getParagRelConstituentName(constType, constSet, sessionID);
            }
            catch (PropertyFileMissingException ex) {
                try {
                    ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                    colConstNames = service.getParagRelConstituentName(constType, constSet, sessionID);
                }
                catch (PropertyFileMissingException e) {
                    ExceptionHandler.process(e, null);
                    return null;
                }
            }
        }

        return colConstNames;
    }

    /**
     * Returns a collection of the distinct attribute values for the passed in qualifying parameter and attribute.
     * @param constType The qualifier for the request.
     * @param attributeName The name of the attribute desired.
     * @return The collection of attribute values
     */
    @Override
    public Collection<OntologyDefinedValueString> getAttributeValues(int constType, String attributeName) throws GenericException, SessionException {

        // Nothing is cached here, so each call goes to the service. The single retry after
        // registering the properties file follows the same rule as getConstituentName.
        try {
            return service.getAttributeValues(constType, attributeName, sessionID);
        }
        catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getAttributeValues(constType, attributeName, sessionID);
            }
            catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
                return null;
            }
        }
    }

    /**
     * Returns the collection of possible nominal amount.
     * @throws GenericException if the ontology is not available or some other bad bad happened.
     */
    @Override
    public Collection<OntologyDefinedValueString> getNominalAmount() throws GenericException, SessionException {

        // Registering the properties file and retrying works as in getAttributeValues. Null is
        // returned when the file is missing again.
        try {
            return service.getNominalAmount(sessionID);
        }
        catch (PropertyFileMissingException ex) {
            try {
                ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());
                return service.getNominalAmount(sessionID);
            }
            catch (PropertyFileMissingException e) {
                ExceptionHandler.process(e, null);
                return null;
            }
        }
    }

    /**
     * Returns the constituent name given the ID.
     * @throws GenericException if the ontology is not available or some other bad bad happened.
     */
    @Override
    public OntologyDefinedValueString getConstituentNameByID(int id) throws GenericException, SessionException {

        // One combined list covers the names of every composition, so the primary, diagenetic and
        // porosity variants all resolve through this key.
        return definedCache.fetchValue("TYPE_CONST_NAME", id);
    }

    /**
     * Returns the constituent set given the ID.
     * @throws GenericException if the ontology is not available or some other bad bad happened.
     */
    @Override
    public OntologyDefinedValueString getConstituentSetByID(int id) throws GenericException, SessionException {

        return definedCache.fetchValue("TYPE_CONST_SET", id);
    }

    /**
     * Returns the location given the ID.
     * @throws GenericException if the ontology is not available or some other bad bad happened.
     */
    @Override
    public OntologyDefinedValueString getLocationByID(int id) throws GenericException, SessionException {

        return definedCache.fetchValue("TYPE_LOCATION", id);
    }

    /**
     * Returns the nominal amount given the ID.
     * @throws GenericException if the ontology is not available or some other bad bad happened.
     */
    @Override
    public OntologyDefinedValueString getNominalAmountByID(int id) throws GenericException, SessionException {

        return definedCache.fetchValue("TYPE_NOMINAL_AMOUNT", id);
    }

    // ---- Primary Composition convenience functions  ----------------------------------

    /**
     * Returns the primary composition constituent name given the ID.
     * @throws GenericException if the ontology is not available or some other bad bad happened.
     */
    @Override
    public OntologyDefinedValueString getPrimaryConstituentNameByID(int id) throws GenericException, SessionException {

        // This shares TYPE_CONST_NAME with the other compositions and does not look at a
        // primary-only list.
        return this.getConstituentNameByID(id);
    }

    /**
     * Returns the primary composition constituent set given the ID.
     * @throws GenericException if the ontology is not available or some other bad bad happened.
     */
    @Override
    public OntologyDefinedValueString getPrimaryConstituentSetByID(int id) throws GenericException, SessionException {

        return this.getConstituentSetByID(id);
    }

    /**
     * Returns the primary composition location given the ID.
     * @throws GenericException if the ontology is not available or some other bad bad happened.
     */
    @Override
    public OntologyDefinedValueString getPrimaryLocationByID(int id) throws GenericException, SessionException {

        return this.getLocationByID(id);
    }

    /**
     * Returns the primary composition modifier given the ID.
     * @throws GenericException if the ontology is not available or some other bad bad happened.
     */
    @Override
    public OntologyDefinedValueString getPrimaryModifierByID(int id) throws GenericException, SessionException {

        return definedCache.fetchValue("TYPE_PRIM_MODIFER", id);
    }

    // ---- Diagenetic Composition convenience functions  ----------------------------------

    /**
     * Returns the diagenetic composition constituent name given the ID.
     * @throws GenericException if the ontology is not available or some other bad bad happened.
     */
    @Override
    public OntologyDefinedValueString getDiageneticConstituentNameByID(int id) throws GenericException, SessionException {

        return this.getConstituentNameByID(id);
    }

    /**
     * Returns the diagenetic composition constituent set. given the ID.
     * @throws GenericException if the ontology is not available or some other bad bad happened.
     */
    @Override
    public OntologyDefinedValueString getDiageneticConstituentSetByID(int id) throws GenericException, SessionException {

        // This reads the same combined TYPE_CONST_SET list as getConstituentSetByID.
        return definedCache.fetchValue("TYPE_CONST_SET", id);
    }

    /**
     * Returns the diagenetic composition habit given the ID.
     * @throws GenericException if the ontology is not available or some other bad bad happened.
     */
    @Override
    public OntologyDefinedValueString getDiageneticHabitByID(int id) throws GenericException, SessionException {

        return definedCache.fetchValue("TYPE_DIAG_HABIT", id);
    }

    /**
     * Returns the diagenetic composition location given the ID.
     * @throws GenericException if the ontology is not available or some other bad bad happened.
     */
    @Override
    public OntologyDefinedValueString getDiageneticLocationByID(int id) throws GenericException, SessionException {

        return this.getLocationByID(id);
    }

    /**
     * Returns the diagenetic composition modifier given the ID.
     * @throws GenericException if the ontology is not available or some other bad bad happened.
     */
    @Override
    public OntologyDefinedValueString getDiageneticModifierByID(int id) throws GenericException, SessionException {

        return definedCache.fetchValue("TYPE_DIAG_MODIFIER", id);
    }

    /**
     * Returns the diagenetic composition paragenetic relation given the ID.
     * @throws GenericException if the ontology is not available or some other bad bad happened.
     */
    @Override
    public OntologyDefinedValueString getDiageneticParagRelationByID(int id) throws GenericException, SessionException {

        return definedCache.fetchValue("TYPE_DIAG_PARAG_RELA", id);
    }

    // ---- Porosity Composition convenience functions  ----------------------------------

    /**
     * Returns the porosity composition constituent name given the ID.
     * @throws GenericException if the ontology is not available or some other bad bad happened.
     */
    @Override
    public OntologyDefinedValueString getPorosityConstituentNameByID(int id) throws GenericException, SessionException {

        return this.getConstituentNameByID(id);
    }

    @Override
    public OntologyDefinedValueString getPorosityConstituentSetByID(int id) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Returns the porosity composition location given the ID.
     * @throws GenericException if the ontology is not available or some other bad bad happened.
     */
    @Override
    public OntologyDefinedValueString getPorosityLocationByID(int id) throws GenericException, SessionException {

        return this.getLocationByID(id);
    }

    /**
     * Returns the porosity composition modifier given the ID.
     * @throws GenericException if the ontology is not available or some other bad bad happened.
     */
    @Override
    public OntologyDefinedValueString getPorosityModifierByID(int id) throws GenericException, SessionException {

        return definedCache.fetchValue("TYPE_PORO_MODIFIER", id);
    }

    /**
     * Returns the porosity composition paragenetic relation given the ID.
     * @throws GenericException if the ontology is not available or some other bad bad happened.
     */
    @Override
    public OntologyDefinedValueString getPorosityParagRelationByID(int id) throws GenericException, SessionException {

        return definedCache.fetchValue("TYPE_PORO_PARAG_RELA", id);
    }

    // ---- Igneous/Metamorphic Composition convenience functions  ----------------------------------

    /**
     * Returns the igneous/metamorphic composition constituent name given the ID.
     * @throws GenericException if the ontology is not available or some other bad bad happened.
     */
    @Override
    public OntologyDefinedValueString getIgneousMetamorphicConstituentNameByID(int id) throws GenericException, SessionException {

        return definedCache.fetchValue("Composition - Igneous / Metamorphic.Constituent name", id);
    }

    /**
     * Returns the igneous/metamorphic composition constituent set. given the ID.
     * @throws GenericException if the ontology is not available or some other bad bad happened.
     */
    @Override
    public OntologyDefinedValueString getIgneousMetamorphicConstituentSetByID(int id) throws GenericException, SessionException {

        return definedCache.fetchValue("Composition - Igneous / Metamorphic.Constituent set", id);
    }

    /**
     * Returns the igneous/metamorphic composition habit given the ID.
     * @throws GenericException if the ontology is not available or some other bad bad happened.
     */
    @Override
    public OntologyDefinedValueString getIgneousMetamorphicHabitByID(int id) throws GenericException, SessionException {

        return definedCache.fetchValue("Composition - Igneous / Metamorphic.Habit", id);
    }

    /**
     * Returns the igneous/metamorphic composition location given the ID.
     * @throws GenericException if the ontology is not available or some other bad bad happened.
     */
    @Override
    public OntologyDefinedValueString getIgneousMetamorphicLocationByID(int id) throws GenericException, SessionException {

        return definedCache.fetchValue("Composition - Igneous / Metamorphic.Location", id);
    }

    /**
     * Returns the igneous/metamorphic composition modifier given the ID.
     * @throws GenericException if the ontology is not available or some other bad bad happened.
     */
    @Override
    public OntologyDefinedValueString getIgneousMetamorphicModifierByID(int id) throws GenericException, SessionException {

        // For this composition, modifier values are stored under the Qualifier attribute key.
        return definedCache.fetchValue("Composition - Igneous / Metamorphic.Qualifier", id);
    }

    /**
     * Returns the igneous/metamorphic composition paragenetic relation given the ID.
     * @throws GenericException if the ontology is not available or some other bad bad happened.
     */
    @Override
    public OntologyDefinedValueString getIgneousMetamorphicParagRelationByID(int id) throws GenericException, SessionException {

        return definedCache.fetchValue("Composition - Igneous / Metamorphic.Paragenetic relation", id);
    }

    /**
     * Returns the igneous/metamorphic composition paragenetic relation constituent given the ID.
     * @throws GenericException if the ontology is not available or some other bad bad happened.
     */
    @Override
    public OntologyDefinedValueString getIgneousMetamorphicParagRelationConstituentByID(int id) throws GenericException, SessionException {

        return definedCache.fetchValue("Composition - Igneous / Metamorphic.Paragenetic relation constituent", id);
    }

    /**
     * Returns the igneous/metamorphic composition paragenetic relation constituent set given the ID.
     * @throws GenericException if the ontology is not available or some other bad bad happened.
     */
    @Override
    public OntologyDefinedValueString getIgneousMetamorphicParagRelationConstituentSetByID(int id) throws GenericException, SessionException {

        return definedCache.fetchValue("Composition - Igneous / Metamorphic.Paragenetic relation constituent set", id);
    }

    /**
     * Returns the igneous/metamorphic composition paragenetic relation constituent location given the ID.
     * @throws GenericException if the ontology is not available or some other bad bad happened.
     */
    @Override
    public OntologyDefinedValueString getIgneousMetamorphicParagRelationConstituentLocByID(int id) throws GenericException, SessionException {

        return definedCache.fetchValue("Composition - Igneous / Metamorphic.Paragenetic relation constituent location", id);
    }

    // ----- Constituent set mapping collections.  ------------------------------

    private final Map<Integer, Collection<OntologyDefinedValueString>> mapConstSetsByType = new HashMap<Integer, Collection<OntologyDefinedValueString>>();
    /**
     * These maps are declared below the constructor, but Java runs field initializers before the
     * constructor body. They therefore already exist when getCache calls buildConstSetMaps.
     */
    private final Map<OntologyDefinedValueString,Collection<OntologyDefinedValueString>> mapConstNamesBySet = new HashMap<OntologyDefinedValueString,Collection<OntologyDefinedValueString>> ();
    private final Map<OntologyDefinedValueString,OntologyDefinedValueString> mapConstSetByConstName = new HashMap<OntologyDefinedValueString,OntologyDefinedValueString> ();

    /**
     * Builds the mapping collections
     * @param conceptName
     * @param attribName
     * @param type
     */
    private void buildConstSetMaps(String conceptName, String attribName, int type) throws GenericException, SessionException {

        // Fills the by-type, by-set and by-name maps for one constituent set attribute, and adds
        // its sets to colAllConstSets. Every valid value and every returned name must be an
        // OntologyDefinedValueIndex, or a ClassCastException is thrown.
        ItfOntologyConcept concept = null;
        ItfOntologyAttribute attribute = null;
        List<OntologyDefinedValueString> values = null;

        concept = ontology.getConcept(conceptName);
        attribute = concept.getAttribute(attribName);
        values = attribute.getValidValues();

        // The list is copied before sorting, so the attribute's own list keeps its order.
        List<OntologyDefinedValueString> valuesSortedByOrdering = new ArrayList<OntologyDefinedValueString>(values);
        Collections.sort(valuesSortedByOrdering, new OntologyDefinedValueComparator());

        this.mapConstSetsByType.put(type, valuesSortedByOrdering);
        // The unsorted values are added here, so TYPE_CONST_SET keeps the order in which
        // getValidValues returned them.
        colAllConstSets.addAll(values);

        for (OntologyDefinedValueString setString:values) {

            OntologyDefinedValueIndex set = (OntologyDefinedValueIndex) setString;
            // The set has no entry in mapConstNamesBySet yet, so this always goes to the service.
            // A null result is skipped and leaves the set unmapped.
            Collection<OntologyDefinedValueString> colConstNamesForSet = this.getConstituentName(type, setString);
            if (colConstNamesForSet == null) {
                continue;
            }

            for (OntologyDefinedValueString nameString:colConstNamesForSet) {

                OntologyDefinedValueIndex name = (OntologyDefinedValueIndex) nameString;
                // If a name belongs to several sets, the set visited last in getValidValues order
                // wins.
                this.mapConstSetByConstName.put(name, set);
            }

            // Later calls to getConstituentName for this set are served from this map.
            this.mapConstNamesBySet.put(setString, colConstNamesForSet);
        }
    }

    // ----- Paragenetic Relation Constituent set mapping collections.  ------------------------------

    private final Map<Integer, Collection<OntologyDefinedValueString>> mapParagRelaConstSetsByType = new HashMap<Integer, Collection<OntologyDefinedValueString>>();
    private final Map<OntologyDefinedValueString,Collection<OntologyDefinedValueString>> mapParagRelaConstNamesBySet = new HashMap<OntologyDefinedValueString,Collection<OntologyDefinedValueString>> ();
    private final Map<OntologyDefinedValueString,OntologyDefinedValueString> mapParagRelaConstSetByConstName = new HashMap<OntologyDefinedValueString,OntologyDefinedValueString> ();

    /**
     * Builds the mapping collections.
     * @param conceptName
     * @param attribName
     * @param type
     */
    private void buildParagRelaConstSetMaps(String conceptName, String attribName, int type) throws GenericException, SessionException {

        // This mirrors buildConstSetMaps for paragenetic relation constituents, using
        // getParagRelConstituentName and the ParagRela maps.
        ItfOntologyConcept concept = null;
        ItfOntologyAttribute attribute = null;
        List<OntologyDefinedValueString> values = null;

        concept = ontology.getConcept(conceptName);
        attribute = concept.getAttribute(attribName);
        values = attribute.getValidValues();

        List<OntologyDefinedValueString> valuesSortedByOrdering = new ArrayList<OntologyDefinedValueString>(values);
        Collections.sort(valuesSortedByOrdering, new OntologyDefinedValueComparator());

        this.mapParagRelaConstSetsByType.put(type, valuesSortedByOrdering);
        // Paragenetic relation sets also go into colAllConstSets, so TYPE_CONST_SET includes them.
        colAllConstSets.addAll(values);

        for (OntologyDefinedValueString setString:values) {

            OntologyDefinedValueIndex set = (OntologyDefinedValueIndex) setString;
            Collection<OntologyDefinedValueString> colConstNamesForSet = this.getParagRelConstituentName(type, setString);
            if (colConstNamesForSet == null) {
                continue;
            }

            for (OntologyDefinedValueString nameString:colConstNamesForSet) {

                OntologyDefinedValueIndex name = (OntologyDefinedValueIndex) nameString;
                // As in buildConstSetMaps, a name listed under several sets keeps the last one.
                this.mapParagRelaConstSetByConstName.put(name, set);
            }

            this.mapParagRelaConstNamesBySet.put(setString, colConstNamesForSet);
        }
    }

    /**
     * Returns the valid values of the attribute sorted by name.
     * @param attrib
     * @return
     */
    public Collection<OntologyDefinedValueString> getValuesSortedByName(ItfOntologyAttribute attrib) {

        // Returns a new sorted list and leaves the attribute's list as it is. Collections.sort is
        // stable, so values that compare equal keep their getValidValues order.
        List<OntologyDefinedValueString> values = attrib.getValidValues();

        List<OntologyDefinedValueString> valuesSortedByName = new ArrayList<OntologyDefinedValueString>(values);
        Collections.sort(valuesSortedByName, new ODVStringComparator());

        return valuesSortedByName;
    }

    /**
     * Returns the valid values of the attribute sorted by their ontology ordering.
     * @param attrib
     * @return
     */
    public Collection<OntologyDefinedValueString> getValuesSortedByOrdering(ItfOntologyAttribute attrib) {

        // This is the same copy-then-sort approach as getValuesSortedByName, but it uses
        // OntologyDefinedValueComparator instead of the name comparator.
        List<OntologyDefinedValueString> values = attrib.getValidValues();

        List<OntologyDefinedValueString> valuesSortedByOrdering = new ArrayList<OntologyDefinedValueString>(values);
        Collections.sort(valuesSortedByOrdering, new OntologyDefinedValueComparator());

        return valuesSortedByOrdering;
    }
}
