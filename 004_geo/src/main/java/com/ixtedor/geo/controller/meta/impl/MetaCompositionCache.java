/*
 * Loads composition value lists from an ontology, keeps them in a system-wide cache keyed by this
 * class, and answers lookups of constituent sets, constituents, locations and other attribute
 * values by constituent type, by set or by ID. The constructor copies a map from set IDs to
 * constituent IDs and then calls getCache. If the cache has no entry yet, getCache reads the
 * concepts of a Petroledge or Hardledge system and stores the result; otherwise it restores the
 * stored value lists. On both paths the maps between sets and constituents, and from constituent
 * type to paragenetic relation sets, are rebuilt for each instance from the copied ID map.
 * Constituent types are numbered 1 for Primary, 2 for Diagenetic, 3 for Pore and 4 for Igneous /
 * Metamorphic composition.
 */
package com.ixtedor.geo.controller.meta.impl;

import com.ixtedor.common.cache.CacheManagerCollection;
import com.ixtedor.common.cache.CacheManagerList;
import com.ixtedor.common.cache.CacheSystem;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.metamodel.defaultimpl.ODVStringComparator;
import com.ixtedor.common.ontology.metamodel.defaultimpl.OntologyDefinedValueComparator;
import com.ixtedor.common.ontology.model.ItfOntology;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.common.ontology.model.ItfOntologyConcept;
import com.ixtedor.geo.dao.metamodel.cache.CompositionCache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Retrieves all the information for the metadata in the Composition area. Data
 * retrieved from the ontology.
 */
public class MetaCompositionCache {
    /**
     * Keys of the aggregate entries in definedCache. Each one merges the values of every
     * composition concept read, and sits beside the per-attribute keys of the form
     * "Concept.Attribute".
     */
    private final String KEY_ALL_CONSTITUENTS = "All constituents";
    private final String KEY_ALL_PARAG_RELATION_CONSTITUENT_SETS = "All paragenetic relation constituent sets";
    private final String KEY_ALL_CONSTITUENT_SETS = "All constituent sets";
    private final String KEY_ALL_PARAG_RELATION_CONSTITUENTS = "All paragenetic relation constituents";
    private final String KEY_ALL_LOCATIONS = "All locations";
    /**
     * Holds the Nominal amount values of Primary Composition or of Igneous / Metamorphic
     * composition. No "Concept.Attribute" key is stored for them, so getAttributeValues matches
     * this name separately, ignoring case and surrounding blanks.
     */
    private final String KEY_NOMINAL_AMOUNT = "Nominal Amount";

    private final ItfOntology              ontology;
    /**
     * Used only to fetch the session's system config, which decides between the Petroledge and
     * Hardledge concept sets.
     */
    private final UUID                     sessionId;
    /**
     * Value lists by key. getCache either builds it fresh or takes it from the cached
     * CompositionCache, so every instance that finds the cache entry reads the same object.
     */
    private CacheManagerCollection<OntologyDefinedValueString> definedCache;
    /**
     * Created on first load and stored in the CompositionCache together with definedCache; later
     * instances take it back from there.
     */
    private CacheManagerList definedCacheSet;

    /**
     * Per-instance aggregate lists. On first load they are filled straight from the ontology; on
     * the cached path they are copied from the matching aggregate entries of definedCache.
     */
    private final Collection<OntologyDefinedValueString> colAllConstSets               = new ArrayList<OntologyDefinedValueString>();
    private final Collection<OntologyDefinedValueString> colAllConstNames              = new ArrayList<OntologyDefinedValueString>();
    private final Collection<OntologyDefinedValueString> colAllLocations               = new ArrayList<OntologyDefinedValueString>();
    private final Collection<OntologyDefinedValueString> colAllParagRelConstNames      = new ArrayList<OntologyDefinedValueString>();
    private final Collection<OntologyDefinedValueString> colAllParagRelConstSets       = new ArrayList<OntologyDefinedValueString>();
    private final Collection<OntologyDefinedValueString> colAllParagRelConstLocations  = new ArrayList<OntologyDefinedValueString>();
    /**
     * Returned as it is by getNominalAmount.
     */
    private final Collection<OntologyDefinedValueString> colNominalAmount              = new ArrayList<OntologyDefinedValueString>();

    /**
     * Constituent type number to that type's constituent sets. Petroledge fills types 1, 2 and 3;
     * Hardledge fills only type 4.
     */
    private final Map<Integer, Collection<OntologyDefinedValueString>> mapConstSetsByType = new HashMap<Integer, Collection<OntologyDefinedValueString>>();
            
    /**
     * Constituent set value to the constituent values whose IDs the constructor's ID map lists for
     * that set. Filled by buildMapSetToConstituents.
     */
    private final Map<OntologyDefinedValueString,
                      Collection<OntologyDefinedValueString>>        mapConstNamesBySet = new HashMap<OntologyDefinedValueString,
                                                                                                      Collection<OntologyDefinedValueString>>();
    /**
     * Reverse of mapConstNamesBySet, built from it by buildMapConstituentsToSet, so it holds only
     * constituents that appear in some set.
     */
    private final Map<OntologyDefinedValueString,
                      OntologyDefinedValueString>                    mapConstSetByConstName = new HashMap<OntologyDefinedValueString,
                                                                                                          OntologyDefinedValueString>();        
    /**
     * Constituent type to the paragenetic relation sets whose IDs equal the IDs of that type's
     * constituent sets.
     */
    private final Map<Integer, Collection<OntologyDefinedValueString>> mapParagRelaConstSetsByType = new HashMap<Integer, Collection<OntologyDefinedValueString>>();

    /**
     * Paragenetic relation set to paragenetic relation constituents, built from the same ID lists
     * as mapConstNamesBySet.
     */
    private final Map<OntologyDefinedValueString,
                      Collection<OntologyDefinedValueString>> mapParagRelaConstNamesBySet = new HashMap<OntologyDefinedValueString,
                                                                                                        Collection<OntologyDefinedValueString>>();
    /**
     * Private copy of the constructor's ID map; both set maps are derived from it.
     */
    private final Map<Integer, List<Integer>> mapSetIdToConstIds = new HashMap<Integer, List<Integer>>();

    /**
     * Package-private. putAll copies the entries, so later changes to the caller's map do not
     * reach this instance, though the List values are the same objects. getCache runs last because
     * its build steps read the copied ID map.
     */
    MetaCompositionCache(
        UUID                    sessionId,
        ItfOntology              ontology,
        Map<Integer, List<Integer>> mapSetIdToConstIds) {
        this.sessionId = sessionId;
        this.ontology = ontology;
        this.mapSetIdToConstIds.putAll(mapSetIdToConstIds);
        getCache();
    }

    /**
     * Loads the composition values from the ontology, or takes them from the
     * system cache when they were already loaded.
     */
    private void getCache() {
        // Per-session config; its Petroledge and Hardledge flags pick which concepts are read.
        SystemConfigImpl  sysConfig = SystemConfigImpl.getInstance(this.sessionId);
        CacheSystem          cchSystem = CacheSystem.getInstance();
        // The entry is keyed by this class, so one stored value set serves every later instance,
        // whatever its session or ID map.
        CompositionCache   composCache = (CompositionCache)cchSystem.get(this.getClass());
        Collection<OntologyDefinedValueString> values;
        ItfOntologyAttribute  attribute;
        ItfOntologyConcept   concept;
        
        // First-load path: nothing cached yet, so every list is read from the ontology.
        if (composCache == null) {
            definedCache = new CacheManagerCollection<OntologyDefinedValueString>();
            definedCacheSet = new CacheManagerList();
            // Petroledge reads three concepts: Diagenetic, Pore and Primary Composition.
            if (sysConfig.isPetroledge()) {
                concept = ontology.getConcept("Diagenetic Composition");
                attribute = concept.getAttribute("Constituent name");
                // Constituent names, sets and the paragenetic relation lists use the ordering
                // comparator. Habits, locations, modifiers and paragenetic relations use the name
                // comparator.
                values = this.getValuesSortedByOrdering(attribute);
                colAllConstNames.addAll(values);
                definedCache.add("Diagenetic Composition.Constituent name", values);
                attribute = concept.getAttribute("Constituent set");
                values = this.getValuesSortedByOrdering(attribute);
                // Type 2 is Diagenetic Composition.
                mapConstSetsByType.put(2, values);
                colAllConstSets.addAll(values);
                definedCache.add("Diagenetic Composition.Constituent set", values);
                attribute = concept.getAttribute("Habit");
                definedCache.add("Diagenetic Composition.Habit", this.getValuesSortedByName(attribute));
                attribute = concept.getAttribute("Location");
                values = this.getValuesSortedByName(attribute);
                colAllLocations.addAll(values);
                definedCache.add("Diagenetic Composition.Location", values);
                attribute = concept.getAttribute("Modifier");
                definedCache.add("Diagenetic Composition.Modifier", this.getValuesSortedByName(attribute));
                attribute = concept.getAttribute("Paragenetic relation");
                definedCache.add("Diagenetic Composition.Paragenetic relation", this.getValuesSortedByName(attribute));
                attribute = concept.getAttribute("Paragenetic relation constituent");
                values = this.getValuesSortedByOrdering(attribute);
                colAllParagRelConstNames.addAll(values);
                definedCache.add("Diagenetic Composition.Paragenetic relation constituent", values);
                attribute = concept.getAttribute("Paragenetic relation constituent set");
                values = this.getValuesSortedByOrdering(attribute);
                colAllParagRelConstSets.addAll(values);
                definedCache.add("Diagenetic Composition.Paragenetic relation constituent set", values);
                attribute = concept.getAttribute("Paragenetic relation constituent location");
                values = this.getValuesSortedByOrdering(attribute);
                colAllParagRelConstLocations.addAll(values);
                definedCache.add("Diagenetic Composition.Paragenetic relation constituent location", values);

                concept = ontology.getConcept("Pore Composition");
                attribute = concept.getAttribute("Porosity");
                values = this.getValuesSortedByOrdering(attribute);
                // Porosity values count as constituent names, so KEY_ALL_CONSTITUENTS mixes
                // Diagenetic, Pore and Primary entries.
                colAllConstNames.addAll(values);
                definedCache.add("Pore Composition.Porosity", values);
                attribute = concept.getAttribute("Pore set");
                values = this.getValuesSortedByOrdering(attribute);
                // Type 3 is Pore Composition; its "Pore set" plays the part of the constituent
                // set.
                mapConstSetsByType.put(3, values);
                colAllConstSets.addAll(values);
                definedCache.add("Pore Composition.Pore set", values);
                attribute = concept.getAttribute("Location");
                values = this.getValuesSortedByName(attribute);
                colAllLocations.addAll(values);
                definedCache.add("Pore Composition.Location", values);
                attribute = concept.getAttribute("Modifier");
                definedCache.add("Pore Composition.Modifier", this.getValuesSortedByName(attribute));
                attribute = concept.getAttribute("Paragenetic relation");
                definedCache.add("Pore Composition.Paragenetic relation", this.getValuesSortedByName(attribute));
                attribute = concept.getAttribute("Paragenetic relation constituent");
                values = this.getValuesSortedByOrdering(attribute);
                colAllParagRelConstNames.addAll(values);
                definedCache.add("Pore Composition.Paragenetic relation constituent", values);
                attribute = concept.getAttribute("Paragenetic relation constituent set");
                values = this.getValuesSortedByOrdering(attribute);
                colAllParagRelConstSets.addAll(values);
                definedCache.add("Pore Composition.Paragenetic relation constituent set", values);
                attribute = concept.getAttribute("Paragenetic relation constituent location");
                values = this.getValuesSortedByOrdering(attribute);
                colAllParagRelConstLocations.addAll(values);
                definedCache.add("Pore Composition.Paragenetic relation constituent location", values);

                concept = ontology.getConcept("Primary Composition");
                attribute = concept.getAttribute("Constituent name");
                values = this.getValuesSortedByOrdering(attribute);
                colAllConstNames.addAll(values);
                definedCache.add("Primary Composition.Constituent name", values);
                attribute = concept.getAttribute("Constituent set");
                values = this.getValuesSortedByOrdering(attribute);
                // Type 1 is Primary Composition.
                mapConstSetsByType.put(1, values);
                colAllConstSets.addAll(values);
                definedCache.add("Primary Composition.Constituent set", values);
                attribute = concept.getAttribute("Location");
                values = this.getValuesSortedByName(attribute);
                colAllLocations.addAll(values);
                definedCache.add("Primary Composition.Location", values);
                attribute = concept.getAttribute("Modifier");
                definedCache.add("Primary Composition.Modifier", this.getValuesSortedByName(attribute));
                // Nominal amount values go only into colNominalAmount, which is stored later under
                // KEY_NOMINAL_AMOUNT with no concept prefix.
                attribute = concept.getAttribute("Nominal amount");
                values = this.getValuesSortedByName(attribute);
                colNominalAmount.addAll(values);
            }
            else if (sysConfig.isHardledge()) {
                // Hardledge reads a single concept, recorded as type 4.
                concept = ontology.getConcept("Composition - Igneous / Metamorphic");

                attribute = concept.getAttribute("Constituent name");
                values = this.getValuesSortedByOrdering(attribute);
                colAllConstNames.addAll(values);
                definedCache.add("Composition - Igneous / Metamorphic.Constituent name", values);
                attribute = concept.getAttribute("Constituent set");
                values = this.getValuesSortedByOrdering(attribute);
                mapConstSetsByType.put(4, values);
                colAllConstSets.addAll(values);
                definedCache.add("Composition - Igneous / Metamorphic.Constituent set", values);
                attribute = concept.getAttribute("Location");
                values = this.getValuesSortedByName(attribute);
                colAllLocations.addAll(values);
                definedCache.add("Composition - Igneous / Metamorphic.Location", values);
                attribute = concept.getAttribute("Habit");
                definedCache.add("Composition - Igneous / Metamorphic.Habit", this.getValuesSortedByName(attribute));
                // This concept stores "Qualifier" where the Petroledge concepts store "Modifier";
                // getIgneousMetamorphicModifierByID reads this key.
                attribute = concept.getAttribute("Qualifier");
                definedCache.add("Composition - Igneous / Metamorphic.Qualifier", this.getValuesSortedByName(attribute));
                attribute = concept.getAttribute("Paragenetic relation");
                definedCache.add("Composition - Igneous / Metamorphic.Paragenetic relation", this.getValuesSortedByName(attribute));
                attribute = concept.getAttribute("Paragenetic relation constituent");
                values = this.getValuesSortedByOrdering(attribute);
                colAllParagRelConstNames.addAll(values);
                definedCache.add("Composition - Igneous / Metamorphic.Paragenetic relation constituent", values);
                attribute = concept.getAttribute("Paragenetic relation constituent set");
                // Here the paragenetic relation constituent set and location are sorted by name,
                // while the Petroledge concepts sort them by ordering.
                values = this.getValuesSortedByName(attribute);
                colAllParagRelConstSets.addAll(values);
                definedCache.add("Composition - Igneous / Metamorphic.Paragenetic relation constituent set", values);
                attribute = concept.getAttribute("Paragenetic relation constituent location");
                values = this.getValuesSortedByName(attribute);
                definedCache.add("Composition - Igneous / Metamorphic.Paragenetic relation constituent location", values);
                attribute = concept.getAttribute("Nominal amount");
                values = this.getValuesSortedByName(attribute);
                colNominalAmount.addAll(values);
            }
            else {
                // Thrown before anything is put into the cache system, so the next construction
                // tries the whole load again.
                throw new RuntimeException("Something is VERY WRONG! The system is neither Petroledge nor Hardledge.");
            }
            // The aggregate entries must be stored before the build steps below, because those
            // steps resolve IDs through getConstituentSetByID and the other aggregate lookups.
            definedCache.add(KEY_ALL_CONSTITUENTS, colAllConstNames);
            definedCache.add(KEY_ALL_CONSTITUENT_SETS, colAllConstSets);
            definedCache.add(KEY_ALL_PARAG_RELATION_CONSTITUENTS, colAllParagRelConstNames);
            definedCache.add(KEY_ALL_PARAG_RELATION_CONSTITUENT_SETS, colAllParagRelConstSets);
            definedCache.add(KEY_ALL_LOCATIONS, colAllLocations);
            definedCache.add(KEY_NOMINAL_AMOUNT, colNominalAmount);
            // Build the lookup maps between constituent sets and their constituents
            this.buildMapSetToConstituents();
            // buildMapConstituentsToSet reads mapConstNamesBySet, so it must follow
            // buildMapSetToConstituents.
            this.buildMapConstituentsToSet();
            // Each type used here already has its entry in mapConstSetsByType from the branch
            // above, which getParagRelaConstSetFromConstType needs.
            if (sysConfig.isPetroledge()) {
                this.mapParagRelaConstSetsByType.put(
                        1,
                        this.getParagRelaConstSetFromConstType(
                                1
                                ));
                this.mapParagRelaConstSetsByType.put(
                        2,
                        this.getParagRelaConstSetFromConstType(
                                2));
                this.mapParagRelaConstSetsByType.put(
                        3,
                        this.getParagRelaConstSetFromConstType(
                                3));
            }
            else if (sysConfig.isHardledge()) {
                this.mapParagRelaConstSetsByType.put(
                        4,
                        this.getParagRelaConstSetFromConstType(
                                4));
            }
            // Stored only after every step above has succeeded, so an exception earlier leaves no
            // cache entry.
            cchSystem.put(this.getClass(), new CompositionCache(definedCache, definedCacheSet));
        }
        else {
            // Cached path: the value lists are reused, while the per-instance maps are rebuilt
            // from this instance's ID map.
            definedCache = composCache.getOntologyDefinedValue();
            definedCacheSet = composCache.getOntologyDefinedValueList();
            colAllConstNames.addAll(definedCache.fetchValues(KEY_ALL_CONSTITUENTS));
            colAllConstSets.addAll(definedCache.fetchValues(KEY_ALL_CONSTITUENT_SETS));
            colAllParagRelConstNames.addAll(definedCache.fetchValues(KEY_ALL_PARAG_RELATION_CONSTITUENTS));
            colAllParagRelConstSets.addAll(definedCache.fetchValues(KEY_ALL_PARAG_RELATION_CONSTITUENT_SETS));
            colAllLocations.addAll(definedCache.fetchValues(KEY_ALL_LOCATIONS));
            colNominalAmount.addAll(definedCache.fetchValues(KEY_NOMINAL_AMOUNT));
            // The type map is rebuilt from the per-concept set keys, which hold the same lists the
            // first-load path put into it.
            if (sysConfig.isPetroledge()) {
                mapConstSetsByType.put(1, definedCache.fetchValues("Primary Composition.Constituent set"));
                mapConstSetsByType.put(2, definedCache.fetchValues("Diagenetic Composition.Constituent set"));
                mapConstSetsByType.put(3, definedCache.fetchValues("Pore Composition.Pore set"));
            }
            else if (sysConfig.isHardledge()) {
                mapConstSetsByType.put(4, definedCache.fetchValues("Composition - Igneous / Metamorphic.Constituent set"));
            }
            // Same order as on the first-load path, because the reverse map is built from the
            // forward one.
            this.buildMapSetToConstituents();
            this.buildMapConstituentsToSet();
            // Only the types just put are used: 1 to 3 for Petroledge, 4 for Hardledge. If neither
            // flag is set, the map stays empty and no exception is raised on this path.
            for (Integer constType : mapConstSetsByType.keySet()) {
                this.mapParagRelaConstSetsByType.put(constType, this.getParagRelaConstSetFromConstType(constType));
            }
        }
    }
    
    /**
     * Turns the ID map into value maps twice. For example, with {5: [11, 12]}, the set with ID 5
     * maps to the constituents with IDs 11 and 12. The paragenetic relation set with ID 5 maps to
     * the paragenetic relation constituents with IDs 11 and 12.
     */
    private void buildMapSetToConstituents() {
        OntologyDefinedValueString odvsConstSet;
        OntologyDefinedValueString odvsConst;
        List<OntologyDefinedValueString> lstConstituents;
        List<Integer> lstConst;

        // HashMap iteration order is unspecified. If a set ID resolves to a value equal to one
        // already mapped, put replaces the earlier list.
        for (Integer idConstSet : this.mapSetIdToConstIds.keySet()) {
            odvsConstSet = this.getConstituentSetByID(idConstSet);
            lstConstituents = new ArrayList<OntologyDefinedValueString>();
            lstConst = this.mapSetIdToConstIds.get(idConstSet);
            for (Integer idConst : lstConst) {
                odvsConst = this.getConstituentNameByID(idConst);
                lstConstituents.add(odvsConst);
            }
            this.mapConstNamesBySet.put(odvsConstSet, lstConstituents);
            
            // Now, let's do the same thing with paragenetic relation sets:
            odvsConstSet = this.getParagRelationConstituentSetByID(idConstSet);
            lstConstituents = new ArrayList<OntologyDefinedValueString>();
            lstConst = this.mapSetIdToConstIds.get(idConstSet);
            for (Integer idConst : lstConst) {
                odvsConst = this.getParageneticRelationConstituentNameByID(idConst);
                lstConstituents.add(odvsConst);
            }
            this.mapParagRelaConstNamesBySet.put(odvsConstSet, lstConstituents);
        }
    }

    /**
     * Maps each constituent set of the type to the paragenetic relation set with the same index,
     * keeping the order of getConstituentSet. For example, type 1 sets with indexes 3 and 7 give
     * the paragenetic relation sets with IDs 3 and 7.
     */
    private List<OntologyDefinedValueString> getParagRelaConstSetFromConstType(Integer constType) {
        Collection<OntologyDefinedValueString> colSets;
        List<OntologyDefinedValueString> lstSets;
        Integer setId;
        OntologyDefinedValueString odvsConst;
        
        // Needs the type to be present in mapConstSetsByType. A missing type makes colSets null,
        // and the loop then throws NullPointerException.
        colSets = this.getConstituentSet(constType);
        lstSets = new ArrayList<OntologyDefinedValueString>();
        for (OntologyDefinedValueString set : colSets) {
            // Each set value must implement OntologyDefinedValueIndex, or the cast throws
            // ClassCastException.
            setId = ((OntologyDefinedValueIndex)set).getIndex();
            odvsConst = this.getParagRelationConstituentSetByID(setId);
            lstSets.add(odvsConst);
        }
        return(lstSets);
    }
    
    /**
     * A constituent listed under several sets ends up mapped to the set visited last, in HashMap
     * iteration order.
     */
    private void buildMapConstituentsToSet() {
        Collection<OntologyDefinedValueString> lstConstituents;
        for (OntologyDefinedValueString odvConstSet : mapConstNamesBySet.keySet()) {
            lstConstituents = mapConstNamesBySet.get(odvConstSet);
            for (OntologyDefinedValueString odvsConstituent : lstConstituents) {
                mapConstSetByConstName.put(odvsConstituent, odvConstSet);
            }
        }
    }
    
    /**
     * Returns null for a constituent that no set of the ID map contains.
     */
    public OntologyDefinedValueString getConstituentSetOfConstituent(OntologyDefinedValueString constituent) {
        return(this.mapConstSetByConstName.get(constituent));
    }
    
    /**
     * Gets the constituent sets of the given constituent type.
     * @return the list of constituent sets
     */
    public Collection<OntologyDefinedValueString> getConstituentSet(int constType) {
        // Returns null for a type that was not loaded, such as types 1 to 3 on a Hardledge system.
        return(mapConstSetsByType.get(constType));
    }
    
    /**
     * The result depends only on constSet. It is null when that set does not come from the ID map.
     */
    public Collection<OntologyDefinedValueString> getConstituentName(int constType, OntologyDefinedValueString constSet) {
        return(mapConstNamesBySet.get(constSet));
    }
    
    /**
     * Filled for the same types as mapConstSetsByType; any other type gives null.
     */
    public Collection<OntologyDefinedValueString> getParagRelConstituentSet(int constType) {
        return(this.mapParagRelaConstSetsByType.get(constType));
    }

    /**
     * Like getConstituentName, only constSet selects the list, which comes from the same ID list
     * as the matching constituent set.
     */
    public Collection<OntologyDefinedValueString> getParagRelConstituentName(int constType, OntologyDefinedValueString constSet) {
        return(this.mapParagRelaConstNamesBySet.get(constSet));
    }
    
    /**
     * Gets the cached values of a constituent attribute.
     * Used to bind the data to the combo in the grid
     * @return the list of constituent attribute values
     */
    public Collection<OntologyDefinedValueString> getAttributeValues(int constType, String attributeName) {
        // Builds the cache key "Concept.Attribute" from the type number. For example, (2, "Habit")
        // reads "Diagenetic Composition.Habit", and (1, " nominal amount ") returns the Nominal
        // Amount entry. A null attributeName throws NullPointerException at trim.
        String concept = "";
        
        // An unknown type leaves the concept empty, so the key becomes "." followed by the
        // attribute name.
        switch(constType) {
            case 1:
                concept = "Primary Composition";
                break;
            case 3:
                concept = "Pore Composition";
                break;
            case 2:
                concept = "Diagenetic Composition";
                break;
            case 4:
                concept = "Composition - Igneous / Metamorphic";
                break;
            default:
                concept = "";
                break;
        }
        
        // Nominal Amount has no concept:
        if (attributeName.trim().equalsIgnoreCase(KEY_NOMINAL_AMOUNT)) return(this.definedCache.fetchValues(KEY_NOMINAL_AMOUNT));
        
        // Unlike the Nominal Amount check, the key uses attributeName untrimmed and with its case
        // as given.
        String key = concept+"." + attributeName;
        return(this.definedCache.fetchValues(key));
    }
        
    /**
     * Gets the values for the grid combo from the cache in memory.
     * @return The values of the nominal amount to be shown in the grid's combo.
     */
    public Collection<OntologyDefinedValueString> getNominalAmount() {
        // Returns this instance's own list, so changes made by a caller show in later calls on the
        // same instance.
        return(colNominalAmount);
    }

    /**
     * The aggregate lookups search the merged lists, so an ID resolves against values from every
     * concept loaded for the system type.
     */
    public OntologyDefinedValueString getConstituentNameByID(int id) {
        return(this.definedCache.fetchValue(KEY_ALL_CONSTITUENTS, id));
    }

    public OntologyDefinedValueString getParageneticRelationConstituentNameByID(int id) {
        return(this.definedCache.fetchValue(KEY_ALL_PARAG_RELATION_CONSTITUENTS, id));
    }

    public OntologyDefinedValueString getConstituentSetByID(int id) {
        return(this.definedCache.fetchValue(KEY_ALL_CONSTITUENT_SETS, id));
    }

    public OntologyDefinedValueString getParagRelationConstituentSetByID(int id) {
        return(this.definedCache.fetchValue(KEY_ALL_PARAG_RELATION_CONSTITUENT_SETS, id));
    }
    
    public OntologyDefinedValueString getLocationByID(int id) {
        return(this.definedCache.fetchValue(KEY_ALL_LOCATIONS, id));
    }
    
    public OntologyDefinedValueString getNominalAmountByID(int id) {
        return(this.definedCache.fetchValue(KEY_NOMINAL_AMOUNT, id));
    }

    /**
     * Primary, Diagenetic and Pore keys are stored only on a Petroledge system; the Igneous /
     * Metamorphic keys are stored only on a Hardledge system.
     */
    public OntologyDefinedValueString getPrimaryConstituentNameByID(int id) {
        return(this.definedCache.fetchValue("Primary Composition.Constituent name",
                                            id));
    }

    public OntologyDefinedValueString getPrimaryConstituentSetByID(int id) {
        return(this.definedCache.fetchValue("Primary Composition.Constituent set",
                                            id));
    }

    public OntologyDefinedValueString getPrimaryLocationByID(int id) {
        return(this.definedCache.fetchValue("Primary Composition.Location",
                                            id));
    }

    public OntologyDefinedValueString getPrimaryModifierByID(int id) {
        return(this.definedCache.fetchValue("Primary Composition.Modifier",
                                            id));
    }
    
    public OntologyDefinedValueString getDiageneticConstituentNameByID(int id) {
        return(this.definedCache.fetchValue("Diagenetic Composition.Constituent name",
                                            id));
    }

    public OntologyDefinedValueString getDiageneticConstituentSetByID(int id) {
        return(this.definedCache.fetchValue("Diagenetic Composition.Constituent set",
                                            id));
    }

    public OntologyDefinedValueString getDiageneticHabitByID(int id) {
        return(this.definedCache.fetchValue("Diagenetic Composition.Habit",
                                            id));
    }

    public OntologyDefinedValueString getDiageneticLocationByID(int id) {
        return(this.definedCache.fetchValue("Diagenetic Composition.Location",
                                            id));
    }

    public OntologyDefinedValueString getDiageneticModifierByID(int id) {
        return(this.definedCache.fetchValue("Diagenetic Composition.Modifier",
                                            id));
    }
    
    public OntologyDefinedValueString getDiageneticParagRelationByID(int id) {
        return(this.definedCache.fetchValue("Diagenetic Composition.Paragenetic relation",
                                            id));
    }

    public OntologyDefinedValueString getPorosityConstituentNameByID(int id) {
        return(this.definedCache.fetchValue("Pore Composition.Porosity",
                                            id));
    }

    public OntologyDefinedValueString getPorosityConstituentSetByID(int id) {
        return(this.definedCache.fetchValue("Pore Composition.Pore set",
                                            id));
    }

    public OntologyDefinedValueString getPorosityLocationByID(int id) {
        return(this.definedCache.fetchValue("Pore Composition.Location",
                                            id));
    }

    public OntologyDefinedValueString getPorosityModifierByID(int id) {
        return(this.definedCache.fetchValue("Pore Composition.Modifier",
                                            id));
    }

    public OntologyDefinedValueString getPorosityParagRelationByID(int id) {
        return(this.definedCache.fetchValue("Pore Composition.Paragenetic relation",
                                            id));
    }

    public OntologyDefinedValueString getIgneousMetamorphicConstituentNameByID(int id) {
        return(this.definedCache.fetchValue("Composition - Igneous / Metamorphic.Constituent name",
                                            id));
    }

    public OntologyDefinedValueString getIgneousMetamorphicConstituentSetByID(int id) {
        return(this.definedCache.fetchValue("Composition - Igneous / Metamorphic.Constituent set",
                                            id));
    }

    public OntologyDefinedValueString getIgneousMetamorphicHabitByID(int id) {
        return(this.definedCache.fetchValue("Composition - Igneous / Metamorphic.Habit",
                                            id));
    }

    public OntologyDefinedValueString getIgneousMetamorphicLocationByID(int id) {
        return(this.definedCache.fetchValue("Composition - Igneous / Metamorphic.Location",
                                            id));
    }

    /**
     * Reads the "Qualifier" entry, because that concept stores Qualifier rather than Modifier.
     */
    public OntologyDefinedValueString getIgneousMetamorphicModifierByID(int id) {
        return(this.definedCache.fetchValue("Composition - Igneous / Metamorphic.Qualifier",
                                            id));
    }

    public OntologyDefinedValueString getIgneousMetamorphicParagRelationByID(int id) {
        return(this.definedCache.fetchValue("Composition - Igneous / Metamorphic.Paragenetic relation",
                                            id));
    }

    public OntologyDefinedValueString getIgneousMetamorphicParagRelationConstituentByID(int id) {
        return(this.definedCache.fetchValue("Composition - Igneous / Metamorphic.Paragenetic relation constituent",
                                            id));
    }

    public OntologyDefinedValueString getIgneousMetamorphicParagRelationConstituentSetByID(int id) {
        return(this.definedCache.fetchValue("Composition - Igneous / Metamorphic.Paragenetic relation constituent set",
                                            id));
    }
        
    public OntologyDefinedValueString getIgneousMetamorphicParagRelationConstituentLocByID(int id) {
        return(this.definedCache.fetchValue("Composition - Igneous / Metamorphic.Paragenetic relation constituent location",
                                            id));
    }
    
    /**
     * Retrieves the values from the {@link ItfOntologyAttribute} object ordered
     * by name.
     * @param attrib the {@link ItfOntologyAttribute} object
     * @return a Collection with the values
     */
    public Collection<OntologyDefinedValueString> getValuesSortedByName(ItfOntologyAttribute attrib) {
        List<OntologyDefinedValueString> values = attrib.getValidValues();
        // Sorting a copy leaves the attribute's own list in its original order. Collections.sort
        // is stable, so values that compare equal keep the order of getValidValues.
        List<OntologyDefinedValueString> valuesSortedByName = new ArrayList<OntologyDefinedValueString>(values);
        Collections.sort(valuesSortedByName, new ODVStringComparator());
        return(valuesSortedByName);
   }

    /**
     * Retrieves the values from the {@link ItfOntologyAttribute} object ordered
     * by ordering.
     * @param attrib the {@link ItfOntologyAttribute} object
     * @return a Collection with the values
     */
    public Collection<OntologyDefinedValueString> getValuesSortedByOrdering(ItfOntologyAttribute attrib) {
        List<OntologyDefinedValueString> values = attrib.getValidValues();
        // Like getValuesSortedByName, it sorts a copy, but uses OntologyDefinedValueComparator;
        // ties keep the order of getValidValues.
        List<OntologyDefinedValueString> valuesSortedByOrdering = new ArrayList<OntologyDefinedValueString>(values);
        Collections.sort(valuesSortedByOrdering, new OntologyDefinedValueComparator());
        return(valuesSortedByOrdering);
   }
}
