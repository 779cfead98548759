/*
 * Collects string constants naming petrography ontology concepts and attributes, so code across
 * the platform refers to each label through one field instead of repeating its text. Concept names
 * come first, then general description attributes, then composition volume and constituent
 * attributes, then igneous and metamorphic composition and pore geometry attributes. Every field
 * is implicitly public, static and final. When values are compared with String.equals, case,
 * spacing and punctuation all count, so editing a value changes what every user of the field
 * matches.
 */
package com.ixtedor.common.dictionary;

/**
 * PURPOSE: Identify constants used with the entire platform to relate with
 * petrography ontology values
 */
public interface IPetroOntology
{

    /** Constants for Petroontology */

    public static final String CONCEPT_DIAGENETIC_COMPOSITION = "Diagenetic Composition";

    public static final String CONCEPT_PRIMARY_COMPOSITION = "Primary Composition";

    public static final String CONCEPT_PORE_COMPOSITION = "Pore Composition";

    public static final String CONCEPT_IDENTIFICATION = "Identification";

    public static final String CONCEPT_MACROSCOPIC = "Macroscopic";
    
    public static final String CONCEPT_MICROSCOPIC = "Microscopic";

    /**
     * The igneous and metamorphic variants add a suffix after a spaced hyphen. A prefix test on a
     * base name such as Macroscopic therefore also matches them, and only an exact comparison
     * keeps them apart.
     */
    public static final String CONCEPT_MACROSCOPIC_IGNEOUS = "Macroscopic - Igneous";

    public static final String CONCEPT_MICROSCOPIC_IGNEOUS = "Microscopic - Igneous";

    public static final String CONCEPT_MACROSCOPIC_METAMORPHIC = "Macroscopic - Metamorphic";

    public static final String CONCEPT_MICROSCOPIC_METAMORPHIC = "Microscopic - Metamorphic";

    /**
     * Joins Igneous and Metamorphic with a spaced slash, the same form used by
     * CONCEPT_TOTAL_IGNEOUS_METAMORPHIC below.
     */
    public static final String CONCEPT_IGME_COMPOSITION = "Composition - Igneous / Metamorphic";

    public static final String CONCEPT_PHOTO = "Photo";

    public static final String CONCEPT_LABORATORIAL_ANALYSIS = "Laboratorial Analysis";

    public static final String CONCEPT_PETROGENESIS = "Petrogenesis";

    public static final String CONCEPT_MICROFABRIC = "Microfabric";

    public static final String CONCEPT_MAGMA_PLACEMENT_ENVIRONMENT_INTERPRETATION = "Magma Placement Environment Interpretation";

    /**
     * Total is a prefix of the Total - Igneous / Metamorphic value on the next constant.
     */
    public static final String CONCEPT_TOTAL = "Total";

    public static final String CONCEPT_TOTAL_IGNEOUS_METAMORPHIC = "Total - Igneous / Metamorphic";

    public static final String CONCEPT_PORE_SYSTEM = "Pore System";

    // Atributtes
    public static final String ATTRIBUTE_CONSTITUENT_NAME = "Constituent name";

    /**
     * Most attribute values capitalize only their first word, but later exceptions include the two
     * bioclast values and the analysis name and tip.
     */
    public static final String ATTRIBUTE_CONSTITUENT_SET = "Constituent set";

    public static final String ATTRIBUTE_HABIT = "Habit";

    public static final String ATTRIBUTE_LOCATION = "Location";

    public static final String ATTRIBUTE_MODIFIER = "Modifier";

    public static final String ATTRIBUTE_QUALIFIER = "Qualifier";

    public static final String ATTRIBUTE_PARAGENETIC_RELATION = "Paragenetic relation";

    public static final String ATTRIBUTE_PARAG_RELATION_CONST_LOCATION = "Paragenetic relation constituent location";

    public static final String ATTRIBUTE_PARAG_RELATION_CONST_SET = "Paragenetic relation constituent set";

    public static final String ATTRIBUTE_PARAG_RELATION_CONST = "Paragenetic relation constituent";

    /**
     * The value is Pore set, which does not follow the wording of the field name, so callers must
     * use the field rather than rebuild the string from the name.
     */
    public static final String ATTRIBUTE_PORE_CONSTITUENT_SET = "Pore set";

    /**
     * Holds the same value as ATTRIBUTE_POROSITY and ATTRIBUTE_IGNE_META_POROSITY. A lookup by
     * value cannot tell these three fields apart; only the field name carries the distinction.
     */
    public static final String ATTRIBUTE_PORE_CONSTITUENT_NAME = "Porosity";

    public static final String ATTRIBUTE_NOMINAL_AMOUNT = "Nominal amount";

    public static final String ATTRIBUTE_USES = "Uses";

    public static final String ATTRIBUTE_STRUCTURES = "Structures";

    public static final String ATTRIBUTE_COLOR = "Color";

    public static final String ATTRIBUTE_COLORS = "Colors";

    public static final String ATTRIBUTE_SUPPORT = "Support";

    public static final String ATTRIBUTE_ORIENTATION = "Orientation";

    public static final String ATTRIBUTE_SHAPE = "Shape";

    public static final String ATTRIBUTE_SORTING = "Sorting";

    /**
     * Grain, crystal, particle and fragment size each have a modal counterpart further down. For
     * example, Grain size pairs with Modal grain size, and Fragment size pairs with Modal fragment
     * size.
     */
    public static final String ATTRIBUTE_GRAINSIZE = "Grain size";

    public static final String ATTRIBUTE_CRYSTALSIZE = "Crystal size";

    public static final String ATTRIBUTE_CRYSTALLINITY = "Crystallinity";

    public static final String ATTRIBUTE_PARTICLESIZE = "Particle size";

    public static final String ATTRIBUTE_FRAGSIZE = "Fragment size";

    public static final String ATTRIBUTE_GRANULARITY = "Granularity";

    public static final String ATTRIBUTE_RELATIVE_CRYSTAL_SIZE = "Relative crystal size";

    public static final String ATTRIBUTE_PERFECTION_CRYSTAL_SHAPE = "Perfection of crystal shape";

    public static final String ATTRIBUTE_3D_CRYSTAL_SHAPE = "Three-dimensional crystal shape";

    public static final String ATTRIBUTE_TEXTURES = "Textures";

    public static final String ATTRIBUTE_MODAL_GRAIN_SIZE = "Modal grain size";

    public static final String ATTRIBUTE_MODAL_PARTICLE_SIZE = "Modal particle size";

    /**
     * Differs from ATTRIBUTE_MODAL_PARTICLE_SIZE only by the leading word Main, so both must be
     * matched in full.
     */
    public static final String ATTRIBUTE_MAIN_MODAL_PARTICLE_SIZE =
            "Main modal particle size";

    public static final String ATTRIBUTE_MODAL_CRYSTAL_SIZE =
            "Modal crystal size";

    public static final String ATTRIBUTE_MODAL_FRAGMENT_SIZE =
            "Modal fragment size";

    public static final String ATTRIBUTE_ROUNDNESS = "Roundness";

    /**
     * The value is plural, Roundness modifiers, while the field name is singular.
     */
    public static final String ATTRIBUTE_ROUNDNESS_MODIFIER =
            "Roundness modifiers";

    public static final String ATTRIBUTE_SPHERICITY = "Sphericity";

    public static final String ATTRIBUTE_PACKING = "Packing";

    /**
     * The value is Rock type, which does not follow the wording of the field name.
     */
    public static final String ATTRIBUTE_ROCK_CLASS = "Rock type";

    /**
     * PhotoPurpose, PhotoID and, below, DescriptionID are written without spaces, unlike most
     * other attribute values.
     */
    public static final String ATTRIBUTE_PHOTO_PURPOSE = "PhotoPurpose";

    public static final String ATTRIBUTE_PHOTO_ID = "PhotoID";

    /**
     * Analysis Name and Analysis Tip capitalize their second word, unlike most attribute values.
     */
    public static final String ATTRIBUTE_LABORATORIAL_ANALYSIS_NAME = "Analysis Name";

    public static final String ATTRIBUTE_LABORATORIAL_ANALYSIS_TIP = "Analysis Tip";

    public static final String ATTRIBUTE_PROTOLITH = "Protolith";

    public static final String ATTRIBUTE_DESCRIPTION_ID = "DescriptionID";

    public static final String ATTRIBUTE_INTERPRETATION = "Interpretation";

    /** Attributes for description of composition */
    public static final String ATTRIBUTE_FRAMEWORK_VOLUME = "Framework volume";
    
    public static final String ATTRIBUTE_INTERGRANULAR_VOLUME = "Intergranular volume";

    public static final String ATTRIBUTE_CEMENT_VOLUME = "Cement volume";

    public static final String ATTRIBUTE_MATRIX_VOLUME = "Matrix volume";

    /**
     * Shares the value Porosity with ATTRIBUTE_PORE_CONSTITUENT_NAME above and
     * ATTRIBUTE_IGNE_META_POROSITY below.
     */
    public static final String ATTRIBUTE_POROSITY = "Porosity";

    public static final String ATTRIBUTE_MICROPOROSITY_VOLUME = "Microporosity volume";

    /**
     * The value ends with a space. That space is part of the string, so it must be present for an
     * exact match.
     */
    public static final String ATTRIBUTE_DIAGENETIC_CONSTITUENTS = "Diagenetic constituents ";

    public static final String ATTRIBUTE_RIGID_GRAINS = "Rigid grains";

    public static final String ATTRIBUTE_DUCTILE_GRAINS = "Ductile grains";

    public static final String ATTRIBUTE_EXTRABASINAL_CONSTITUENTS = "Extrabasinal constituents";

    public static final String ATTRIBUTE_EXTRABASINAL_GRAINS = "Extrabasinal grains";

    public static final String ATTRIBUTE_DETRITAL_QUARTZ = "Detrital quartz";

    public static final String ATTRIBUTE_DETRITAL_FELDSPAR = "Detrital feldspar";

    public static final String ATTRIBUTE_PLUTONIC_ROCK_FRAGMENT = "Plutonic rock fragment";

    public static final String ATTRIBUTE_VOLCANIC_ROCK_FRAGMENT = "Volcanic rock fragment";

    public static final String ATTRIBUTE_SEDIMENTARY_ROCK_FRAGMENT = "Sedimentary rock fragment";

    public static final String ATTRIBUTE_CARBONATE_ROCK_FRAGMENT = "Carbonate rock fragment";

    public static final String ATTRIBUTE_METAMORPHIC_ROCK_FRAGMENT = "Metamorphic rock fragment";

    public static final String ATTRIBUTE_DETRITAL_MATRIX = "Detrital matrix";

    public static final String ATTRIBUTE_INTRABASINAL_PRIMARY_CONSITUENTS="Intrabasinal primary constituents";

    /**
     * ATTRIBUTE_CARBONATE_PRIMARY_CONSITUENTS holds the Present wording, while the next constant
     * holds the Original wording, so the two field names do not mirror their values in the same
     * way.
     */
    public static final String ATTRIBUTE_CARBONATE_PRIMARY_CONSITUENTS="Present primary carbonate constituents";

    public static final String ATTRIBUTE_ORIGINAL_CARBONATE_PRIMARY_CONSITUENTS="Original primary carbonate constituents";

    public static final String ATTRIBUTE_INTRABASINAL_GRAINS = "Intrabasinal grains";

    public static final String ATTRIBUTE_PRESENT_CARBONATE_ALLOCHEMS = "Present carbonate allochems";

    public static final String ATTRIBUTE_ORIGINAL_CARBONATE_ALLOCHEMS = "Original carbonate allochems";

    /**
     * Allochems, bioconstructers and matrix each have present, original and primary proportion
     * variants as separate strings. For example, there are Present carbonate allochems, Original
     * carbonate allochems and Primary proportion of original carbonate allochems.
     */
    public static final String ATTRIBUTE_PRIMARY_PROPORTION_ORIGINAL_CARBONATE_ALLOCHEMS = "Primary proportion of original carbonate allochems";

    /**
     * These two values capitalize every word, so a case-sensitive comparison against Present
     * carbonate bioclast would not match.
     */
    public static final String ATTRIBUTE_PRESENT_CARBONATE_BIOCLAST = "Present Carbonate Bioclast";

    public static final String ATTRIBUTE_ORIGINAL_CARBONATE_BIOCLAST = "Original Carbonate Bioclast";

    /**
     * The value is singular, Carbonate intraclast, while the field name is plural.
     */
    public static final String ATTRIBUTE_CARBONATE_INTRACLASTS = "Carbonate intraclast";

    public static final String ATTRIBUTE_CARBONATE_OOID = "Carbonate ooid";

    public static final String ATTRIBUTE_CARBONATE_PELOID_PELLET = "Carbonate peloid/pellet";

    /**
     * This value lacks the word carbonate, so it differs from
     * ATTRIBUTE_ORIGINAL_CARBONATE_BIOCONSTRUCTERS even though both field names start with
     * ORIGINAL.
     */
    public static final String ATTRIBUTE_ORIGINAL_BIOCONSTRUCTERS = "Original bioconstructers";

    public static final String ATTRIBUTE_PRESENT_CARBONATE_BIOCONSTRUCTERS = "Present carbonate bioconstructers";

    public static final String ATTRIBUTE_ORIGINAL_CARBONATE_BIOCONSTRUCTERS = "Original carbonate bioconstructers";

    public static final String ATTRIBUTE_PRIMARY_PROPORTION_ORIGINAL_CARBONATE_BIOCONSTRUCTERS ="Primary proportion of original carbonate bioconstructers";

    public static final String ATTRIBUTE_PRESENT_CARBONATE_MATRIX = "Present carbonate matrix";

    public static final String ATTRIBUTE_ORIGINAL_CARBONATE_MATRIX = "Original carbonate matrix";

    public static final String ATTRIBUTE_PRIMARY_PROPORTION_ORIGINAL_CARBONATE_MATRIX = "Primary proportion of original carbonate matrix";

    public static final String ATTRIBUTE_CARBONATE_CEMENT = "Carbonate cement";

    public static final String ATTRIBUTE_PRESENT_INTRABASINAL_NON_CARBONATE_GRAINS = "Present intrabasinal non-carbonate grains";

    public static final String ATTRIBUTE_ORIGINAL_INTRABASINAL_NON_CARBONATE_GRAINS = "Original intrabasinal non-carbonate grains";

    /**
     * The value is Dolomite/Calcite ratio, written with a slash, and its wording differs from that
     * of the field name.
     */
    public static final String ATTRIBUTE_DOLMITE_CALCINE_RATIO = "Dolomite/Calcite ratio";

    /**
     * Attributes for igneous and metamorphic composition
     */
    public static final String ATTRIBUTE_SILICATE = "Silicate";

    public static final String ATTRIBUTE_NON_SILICATE = "Non-Silicate";

    /**
     * Another field holding the value Porosity, this one for igneous and metamorphic composition;
     * it is indistinguishable by value from the two sedimentary porosity fields.
     */
    public static final String ATTRIBUTE_IGNE_META_POROSITY = "Porosity";

    public static final String ATTRIBUTE_FELSIC_MINERALS = "Felsic minerals";

    public static final String ATTRIBUTE_MAPHIC_MINERALS = "Maphic minerals";

    /**
     * The pore geometry attributes put a qualifier in parentheses. That keeps Sorting (geometry)
     * and Orientation (geometry) distinct from the plain Sorting and Orientation attributes above.
     */
    public final static String ATTRIBUTE_PORE_AVERAGE_SIZE="Pore (average size)";
    
    public final static String ATTRIBUTE_THROAT_AVERAGE_SIZE="Throat (average size)";
    
    /**
     * Written as final static rather than static final; in an interface both modifiers are implied
     * anyway, so this field behaves like the others.
     */
    public final static String ATTRIBUTE_COORDINATION_NUMBER_AVERAGE_SIZE="Coordination number (average size)";
    
    public final static String ATTRIBUTE_SORTING_GEOMETRY="Sorting (geometry)";
    
    public final static String ATTRIBUTE_DISTRIBUTION_GEOMETRY="Distribution (geometry)";
    
    public final static String ATTRIBUTE_ORIENTATION_GEOMETRY="Orientation (geometry)";
    
}
