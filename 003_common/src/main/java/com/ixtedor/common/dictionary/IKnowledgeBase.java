/*
 * Collects the shared dictionary constants of a rock-description knowledge base: String
 * identifiers for tables and columns under TABLE_, KEY_ and LOCATION_ prefixes, and int ids
 * grouped by prefix such as CLASSI_, POLYG_, LOCATION_, SET_, CNAME_, PARAG_RELATION_, HABIT_,
 * ROCK_CLASS_, STRUCTURE_ and CONTACT_. There are no methods and no state, so there is no call
 * order; classes read the values by qualified name or inherit them unqualified by implementing the
 * interface. Every field is a compile-time constant, so Java copies its value into each class that
 * uses it, and changing a value only takes effect in classes that are recompiled. Several
 * constants share one value, among Strings and among ints alike, so a value alone does not always
 * show which constant produced it.
 */
package com.ixtedor.common.dictionary;

/**
 * Fields of an interface are implicitly public, static and final, so the explicit modifiers below
 * change nothing and no field can be reassigned at run time.
 */
public interface IKnowledgeBase {

	/** Rocks Types Data */

	public static final String TABLE_ROCK_CLASS = "TYPE_ROCK_CLASS";
	/**
	 * TABLE_ROCK_CLASS above holds the same string as TABLE_KNOW_ROCK_CLASS, and this one holds
	 * the same string as TABLE_KNOW_MICRO_CONTACT, so equals() or a string switch cannot tell
	 * either pair apart.
	 */
	public static final String TABLE_NOMINAL_AMOUNT = "TYPE_NOMINAL_AMOUNT";
	/**
	 * Same string as TABLE_KNOW_MICRO_METRIC; editing one of the two leaves the other pointing at
	 * the old identifier.
	 */
	public static final String TABLE_METRIC = "TYPE_METRIC_UNIT";
	public static final String TABLE_CONSTITUENT_CLASS = "TYPE_CONST_CLASS";

	/**
	 * The five constituent families share one naming scheme across the NAME, SET and LOCATION
	 * groups: for DIAGENETIC the values are "TYPE_DIAG_CONST_NAME", "TYPE_DIAG_CONST_SET" and
	 * "TYPE_DIAG_LOCATION", while the ALL variant drops the family part, giving "TYPE_CONST_NAME".
	 */
	public static final String TABLE_ALL_CONSTITUENT = "TYPE_CONST_NAME";
	public static final String TABLE_DIAGENETIC_CONSTITUENT = "TYPE_DIAG_CONST_NAME";
	public static final String TABLE_PRIMARY_CONSTITUENT = "TYPE_PRIM_CONST_NAME";
	public static final String TABLE_POROSITY_CONSTITUENT = "TYPE_PORO_CONST_NAME";
	public static final String TABLE_IGME_CONSTITUENT = "TYPE_IGME_CONST_NAME";
	/**
	 * No SET, LOCATION or MODIFIER constant with a protolith name is declared next to this one,
	 * unlike the five constituent families above.
	 */
	public static final String TABLE_METAMORPHIC_PROTOLITH = "TYPE_META_PROTOLITH";

	/**
	 * Parallel to the NAME group above, one entry for each of the same five families.
	 */
	public static final String TABLE_ALL_CONSTITUENT_SET = "TYPE_CONST_SET";
	public static final String TABLE_DIAGENETIC_CONSTITUENT_SET = "TYPE_DIAG_CONST_SET";
	public static final String TABLE_PRIMARY_CONSTITUENT_SET = "TYPE_PRIM_CONST_SET";
	public static final String TABLE_POROSITY_CONSTITUENT_SET = "TYPE_PORO_CONST_SET";
	public static final String TABLE_IGME_CONSTITUENT_SET = "TYPE_IGME_CONST_SET";
	
	public static final String TABLE_ALL_LOCATION = "TYPE_LOCATION";
	public static final String TABLE_DIAGENETIC_LOCATION = "TYPE_DIAG_LOCATION";
	public static final String TABLE_PRIMARY_LOCATION = "TYPE_PRIM_LOCATION";
	public static final String TABLE_POROSITY_LOCATION = "TYPE_PORO_LOCATION";
	public static final String TABLE_IGME_LOCATION = "TYPE_IGME_LOCATION";

	/**
	 * Modifiers exist for the four named families but not for ALL, habits only for DIAGENETIC and
	 * IGME, and paragenetic relations for DIAGENETIC, POROSITY and IGME, so not every family has
	 * every kind of table.
	 */
	public static final String TABLE_DIAGENETIC_MODIFIER = "TYPE_DIAG_MODIFIER";
	public static final String TABLE_PRIMARY_MODIFIER = "TYPE_PRIM_MODIFER";
	public static final String TABLE_POROSITY_MODIFIER = "TYPE_PORO_MODIFIER";
	public static final String TABLE_IGME_MODIFIER = "TYPE_IGME_MODIFIER";

	public static final String TABLE_DIAGENETIC_HABIT = "TYPE_DIAG_HABIT";
	public static final String TABLE_IGME_HABIT = "TYPE_IGME_HABIT";

	public static final String TABLE_DIAGENETIC_PARAG_RELATION = "TYPE_DIAG_PARAG_RELA";
	public static final String TABLE_POROSITY_PARAG_RELATION = "TYPE_PORO_PARAG_RELA";
	public static final String TABLE_IGME_PARAG_RELATION = "TYPE_IGME_PARAG_RELA";

	public static final String TABLE_LABORATORIAL_ANALYSIS = "TYPE_LABORATORIAL_ANALYSIS";

	/**
	 * The porosity key's value spells PORE ("KEY_PORE_CONST_SET"), while the porosity table values
	 * above use PORO, so a text search for this key needs the PORE spelling.
	 */
	public static final String KEY_DIAGENETIC_CONSTITUENT_SET = "KEY_DIAG_CONST_SET";
	public static final String KEY_PRIMARY_CONSTITUENT_SET = "KEY_PRIM_CONST_SET";
	public static final String KEY_POROSITY_CONSTITUENT_SET = "KEY_PORE_CONST_SET";

	/**
	 * Generic keys with no family in their value; they sit beside the family-specific keys above
	 * rather than replacing them.
	 */
	public static final String KEY_GENERIC_CONSTITUENT_SET = "KEY_GENERIC_CONST_SET";
	public static final String KEY_GENERIC_PARAG_RELATION_CONSTITUENT_SET = "KEY_GENERIC_PARAG_REL_CONST_SET";

	/**
	 * "PETRO_ID" is also the value of KEY_STRATA_ID in the keys section further down, so the two
	 * constants name the same key string.
	 */
	public static final String KEY_PETRO_ID = "PETRO_ID";
	public static final String KEY_VALUE_ENUS = "VALUE_ENUS";
	public static final String KEY_VALUE_PTBR = "VALUE_PTBR";

	public static final String KEY_VALUE_MIN = "VALUE_MIN";
	public static final String KEY_VALUE_MAX = "VALUE_MAX";

	public static final String KEY_VALUE_ABBREVIATION = "VALUE_ABBR";
	public static final String KEY_VALUE_INTERVAL = "VALUE_INTERVAL";
	/**
	 * Unlike the neighbouring KEY_VALUE_ constants, this value has no VALUE_ prefix, so it reads
	 * just "ORDERING".
	 */
	public static final String KEY_VALUE_ORDERING = "ORDERING";
	public static final String KEY_VALUE_ICON = "VALUE_ICON";

	public static final String KEY_VALUE_HEX = "VALUE_HEX";

	public static final String KEY_VALUE_PATTERN = "VALUE_PATTERN";
	public static final String KEY_VALUE_COLOR = "VALUE_COLOR";

	/** Managed Knowledge Tables */

	public static final String TABLE_KNOW_USES = "TYPE_DESCR_USE";

	public static final String TABLE_KNOW_PHOTO_PURPOSE = "TYPE_PHOTO_PURPOSE";

	/**
	 * Macro and micro grain size have separate strings (MACR and MICR infixes), unlike most MIMA
	 * pairs below.
	 */
	public static final String TABLE_KNOW_MACRO_GRAIN_SIZE = "TYPE_MACR_GRAIN_SIZE";

	/**
	 * Strings with the MIMA infix are shared by a macro and a micro constant: this value equals
	 * TABLE_KNOW_MICRO_CRYSTAL_SIZE, and orientation, support and sedimentary structure pair up
	 * the same way, so a lookup by value cannot tell macro from micro use.
	 */
	public static final String TABLE_KNOW_MACRO_CRYSTAL_SIZE = "TYPE_MIMA_CRYSTAL_SIZE";

	public static final String TABLE_KNOW_MACRO_ORIENTATION = "TYPE_MIMA_ORIENTATION";

	public static final String TABLE_KNOW_MACRO_SHAPE = "TYPE_MACR_SHAPE";

	/**
	 * TABLE_KNOW_MICRO_SORTING further down also holds "TYPE_MACR_SORTING", so both scales read
	 * the same string.
	 */
	public static final String TABLE_KNOW_MACRO_SORTING = "TYPE_MACR_SORTING";

	public static final String TABLE_KNOW_MACRO_SUPPORT = "TYPE_MIMA_SUPPORT";

	public static final String TABLE_KNOW_MACRO_STRUCTURE = "TYPE_MIMA_SEDI_STRUCTURE";

	/**
	 * Same string as TABLE_KNOW_ROCK_COLOR in the knowledge table list near the end.
	 */
	public static final String TABLE_KNOW_MACRO_COLOR = "TYPE_ROCK_COLOR";

	public static final String TABLE_KNOW_MACRO_CRYSTALLINITY = "TYPE_MACR_CRYSTALLINITY";

	/**
	 * Every macro constant from here to the frag-size entry has a micro twin below with an
	 * identical value, e.g. TABLE_KNOW_IGNE_MACRO_TEXTURE and TABLE_KNOW_IGNE_MICRO_TEXTURE both
	 * hold "TYPE_IGNE_MIMA_TEXTURE".
	 */
	public static final String TABLE_KNOW_IGME_MACRO_STRUCTURE = "TYPE_MIMA_IGME_STRUCTURE";

	public static final String TABLE_KNOW_IGNE_MACRO_CRYSTAL_SIZE = "TYPE_IGNE_MIMA_CRYSTAL_SIZE";

	public static final String TABLE_KNOW_META_MACRO_CRYSTAL_SIZE = "TYPE_META_MIMA_CRYSTAL_SIZE";

	public static final String TABLE_KNOW_IGNE_MACRO_GRANULARITY = "TYPE_IGNE_MIMA_GRANULARITY";

	public static final String TABLE_KNOW_IGME_MACRO_RELAT_CRYSTAL_SIZE = "TYPE_IGME_MIMA_RELAT_CRYS_SIZE";

	public static final String TABLE_KNOW_IGME_MACRO_PERFECT_CRYSTAL_SHAPE = "TYPE_IGME_MIMA_PERF_CRYS_SHAPE";

	public static final String TABLE_KNOW_IGME_MACRO_3D_CRYSTAL_SHAPE = "TYPE_IGME_MIMA_TD_CRYS_SHAPE";

	public static final String TABLE_KNOW_IGNE_MACRO_TEXTURE = "TYPE_IGNE_MIMA_TEXTURE";

	public static final String TABLE_KNOW_META_MACRO_TEXTURE = "TYPE_META_MIMA_TEXTURE";

	public static final String TABLE_KNOW_META_MACRO_GRANULARITY = "TYPE_META_MIMA_GRANULARITY";

	public static final String TABLE_KNOW_IGNE_MACRO_CRYSTALLINITY = "TYPE_IGNE_MIMA_CRYSTALLINITY";

	/**
	 * The name carries IGME but the value carries IGNE; it equals
	 * TABLE_KNOW_IGME_MICRO_PARTICLE_SIZE, so look it up by this exact string.
	 */
	public static final String TABLE_KNOW_IGME_MACRO_PARTICLE_SIZE = "TYPE_IGNE_MIMA_PARTICLE_SIZE";

	/**
	 * Three constants hold "TYPE_META_MIMA_CRYSTAL_SIZE": this one,
	 * TABLE_KNOW_META_MACRO_CRYSTAL_SIZE and TABLE_KNOW_META_MICRO_CRYSTAL_SIZE.
	 */
	public static final String TABLE_KNOW_META_MACRO_FRAG_SIZE = "TYPE_META_MIMA_CRYSTAL_SIZE";

	public static final String TABLE_KNOW_MICRO_GRAIN_SIZE = "TYPE_MICR_GRAIN_SIZE";

	public static final String TABLE_KNOW_MICRO_CRYSTAL_SIZE = "TYPE_MIMA_CRYSTAL_SIZE";

	public static final String TABLE_KNOW_MICRO_METRIC = "TYPE_METRIC_UNIT";

	public static final String TABLE_KNOW_MICRO_CONTACT = "TYPE_NOMINAL_AMOUNT";

	public static final String TABLE_KNOW_MICRO_ORIENTATION = "TYPE_MIMA_ORIENTATION";

	public static final String TABLE_KNOW_MICRO_PACKING = "TYPE_MICR_PACKING";

	public static final String TABLE_KNOW_MICRO_ROUNDNESS = "TYPE_MICR_ROUNDNESS";

	public static final String TABLE_KNOW_MICRO_ROUNDNESS_MODIFIER = "TYPE_MICR_ROUND_MOD";

	/**
	 * Although named MICRO, this value keeps the MACR infix and is equal to
	 * TABLE_KNOW_MACRO_SORTING.
	 */
	public static final String TABLE_KNOW_MICRO_SORTING = "TYPE_MACR_SORTING";

	public static final String TABLE_KNOW_MICRO_SPHERICITY = "TYPE_MICR_SPHERICITY";

	public static final String TABLE_KNOW_MICRO_STRUCTURE = "TYPE_MIMA_SEDI_STRUCTURE";

	public static final String TABLE_KNOW_MICRO_SUPPORT = "TYPE_MIMA_SUPPORT";

	public static final String TABLE_KNOW_IGME_MICRO_STRUCTURE = "TYPE_MIMA_IGME_STRUCTURE";

	public static final String TABLE_KNOW_IGNE_MICRO_CRYSTAL_SIZE = "TYPE_IGNE_MIMA_CRYSTAL_SIZE";

	public static final String TABLE_KNOW_META_MICRO_CRYSTAL_SIZE = "TYPE_META_MIMA_CRYSTAL_SIZE";

	public static final String TABLE_KNOW_IGME_MICRO_PARTICLE_SIZE = "TYPE_IGNE_MIMA_PARTICLE_SIZE";

	public static final String TABLE_KNOW_IGNE_MICRO_CRYSTALLINITY = "TYPE_IGNE_MIMA_CRYSTALLINITY";

	public static final String TABLE_KNOW_IGNE_MICRO_GRANULARITY = "TYPE_IGNE_MIMA_GRANULARITY";

	public static final String TABLE_KNOW_IGME_MICRO_RELAT_CRYSTAL_SIZE = "TYPE_IGME_MIMA_RELAT_CRYS_SIZE";

	public static final String TABLE_KNOW_IGME_MICRO_PERFECT_CRYSTAL_SHAPE = "TYPE_IGME_MIMA_PERF_CRYS_SHAPE";

	public static final String TABLE_KNOW_IGME_MICRO_3D_CRYSTAL_SHAPE = "TYPE_IGME_MIMA_TD_CRYS_SHAPE";

	public static final String TABLE_KNOW_IGNE_MICRO_TEXTURE = "TYPE_IGNE_MIMA_TEXTURE";

	public static final String TABLE_KNOW_META_MICRO_TEXTURE = "TYPE_META_MIMA_TEXTURE";

	public static final String TABLE_KNOW_META_MICRO_GRANULARITY = "TYPE_META_MIMA_GRANULARITY";

	/**
	 * Six pore-system identifiers, all with the SPORE prefix; none of them repeats a value
	 * declared elsewhere in the interface.
	 */
	public static final String TABLE_KNOW_PORESYSTEM_THROAT = "TYPE_SPORE_THROAT";

	public static final String TABLE_KNOW_PORESYSTEM_DISTRIBUTION = "TYPE_SPORE_GEO_DISTR";

	public static final String TABLE_KNOW_PORESYSTEM_ORIENTATION = "TYPE_SPORE_GEO_ORIEN";

	public static final String TABLE_KNOW_PORESYSTEM_COORDINATION = "TYPE_SPORE_NUM_COORD";

	public static final String TABLE_KNOW_PORESYSTEM_SORTING = "TYPE_SPORE_GEO_SELEC";

	public static final String TABLE_KNOW_PORESYSTEM_PORE = "TYPE_SPORE_MED_SIZE";

	/** Classification Tables * */
	public static final String TABLE_KNOW_CLASSIF_POLYGON_POINT = "TYPE_CLASSI_POLYG_POINT";

	/**
	 * This value lacks the TYPE_ prefix ("CLASSI_METHOD"), which keeps it distinct from
	 * TABLE_KNOW_CLASSIF_CMETHODS_TYPES, "TYPE_CLASSI_METHOD".
	 */
	public static final String TABLE_KNOW_CLASSIF_METHODS = "CLASSI_METHOD";

	public static final String TABLE_KNOW_CLASSIF_CMETHODS_TYPES = "TYPE_CLASSI_METHOD";

	public static final String TABLE_KNOW_CLASSIF_POLYGONS = "TYPE_CLASSI_POLYGON";

	/**
	 * Five rule identifiers share the TRIANG_ prefix: diagenetic, porosity, primary, IGME and
	 * custom.
	 */
	public static final String TABLE_KNOW_CLASSIF_DIAGENETIC_RULE = "TRIANG_DIAG_RULE";

	public static final String TABLE_KNOW_CLASSIF_POROSITY_RULE = "TRIANG_PORO_RULE";

	public static final String TABLE_KNOW_CLASSIF_PRIMARY_RULE = "TRIANG_PRIM_RULE";
	
	public static final String TABLE_KNOW_CLASSIF_IGME_RULE = "TRIANG_IGME_RULE";

	public static final String TABLE_KNOW_CLASSIF_CUSTOM_RULE = "TRIANG_CUSTOM_RULE";

	public static final String TABLE_KNOW_CLASSIF_RESOLVED_NAME = "TYPE_CLASSI_POLYG_RESOLV";

	/** Classification Methods and Polygons * */

	public static final int CLASSI_METHOD_STRECKEISEN_PLUTONIC_PRESENT = 15;

	/**
	 * The PRESENT and ORIGINAL method ids pair up with an offset of 6: plutonic 15 and 21,
	 * volcanic 16 and 22, ultramaphic I 17 and 23, ultramaphic II 18 and 24, volcaniclastic 19 and
	 * 25; METAMORPHIC (20) lies between the two runs and has no pair.
	 */
	public static final int CLASSI_METHOD_STRECKEISEN_VOLCANIC_PRESENT = 16;

	public static final int CLASSI_METHOD_ULTRAMAPHIC_I_PRESENT = 17;

	public static final int CLASSI_METHOD_ULTRAMAPHIC_II_PRESENT = 18;

	public static final int CLASSI_METHOD_VOLCANICLASTIC_PRESENT = 19;

	public static final int CLASSI_METHOD_METAMORPHIC = 20;

	public static final int CLASSI_METHOD_STRECKEISEN_PLUTONIC_ORIGINAL = 21;

	public static final int CLASSI_METHOD_STRECKEISEN_VOLCANIC_ORIGINAL = 22;

	public static final int CLASSI_METHOD_ULTRAMAPHIC_I_ORIGINAL = 23;

	public static final int CLASSI_METHOD_ULTRAMAPHIC_II_ORIGINAL = 24;

	public static final int CLASSI_METHOD_VOLCANICLASTIC_ORIGINAL = 25;

	/**
	 * A method-type id rather than a method id; its value 6 does not collide with the method ids
	 * 15 to 25 above, but it is a separate set of numbers.
	 */
	public static final int CLASSI_TYPE_METHOD_IGNEOUS = 6;

	/**
	 * Polygon ids come in adjacent pairs: 140/141, 145/146, 150/151, 154/155, 176/177 and 186/187.
	 */
	public static final int POLYG_QUARTZ_MONZODIORITE_QUARTZ_MONZOGABBRO = 140;

	public static final int POLYG_QUARTZ_DIORITE_QUARTZ_GABBRO_QUARTZ_ANORTHOSITE = 141;

	public static final int POLYG_MONZODIORITE_MONZOGABBRO = 145;

	public static final int POLYG_DIORITE_GABBRO_ANORTHOSITE = 146;

	public static final int POLYG_FOIDBEARING_MONZODIORITE_FOIDBEARING_MONZOGABBRO = 150;

	public static final int POLYG_FOIDBEARING_DIORITE_FOIDBEARING_GABBRO_FOIDBEARING_ANORTHOSITE = 151;

	public static final int POLYG_FOID_MONZODIORITE_FOID_MONZOGABBRO = 154;

	public static final int POLYG_FOID_DIORITE_FOID_GABBRO = 155;

	/**
	 * The Q and F suffixes tell apart two polygon ids, 176 and 177, that share the andesite-basalt
	 * name.
	 */
	public static final int POLYG_ANDESITE_BASALT_Q = 176;

	public static final int POLYG_ANDESITE_BASALT_F = 177;

	public static final int POLYG_PHONOLITIC_BASANITE_PHONOLITIC_TEPHRITE = 186;

	public static final int POLYG_BASANITE_TEPHRITE = 187;

	/**
	 * Ontology and graph identifiers; unlike most table strings above they do not all use the
	 * TYPE_ prefix ("ONTOLOGY_MAPPING", "KNOWLEDGE_GRAPH").
	 */
	public static final String TABLE_ONTOLOGY_MAPPING = "ONTOLOGY_MAPPING";
	
	public static final String TABLE_GRAPHS = "KNOWLEDGE_GRAPH";
	
	public static final String TABLE_CHUNKS = "TYPE_GRAPH_CHUNK";
	
	public static final String TABLE_FEATURES = "TYPE_GRAPH_FEATURE";
	
	/**
	 * Classification type ids run 1 to 4 but are split by other declarations: environment 1,
	 * carbonate 2, volcaniclastic 3 and metamorphic 4.
	 */
	public static final int ENVIRONMENT_INTERPRETATION_TYPE = 1;
	
	public static final int CARBONATE_CLASSIFICATION_TYPE = 2;
	
	/**
	 * Its value 1 equals ENVIRONMENT_INTERPRETATION_TYPE, so a flag and a classification type can
	 * only be told apart by the field they are compared with.
	 */
	public static final int FLAG_INADEQUATE_CLASSIFICATION = 1;
	
	public static final String TABLE_CARBONATE_MESSAGES = "TYPE_CARB_MESSAGE";
	
	public static final int VOLCANICLASTIC_CLASSIFICATION_TYPE = 3;
	
	public static final int METAMORPHIC_CLASSIFICATION_TYPE = 4;
	
	/**
	 * Both totals identifiers use the PLEN_ prefix.
	 */
	public static final String TABLE_TOTAL_CUSTOM = "PLEN_TOTAL_CUSTOM";
	
	public static final String TABLE_TOTAL_QUERY = "PLEN_TOTAL_QUERY";
	
	/**
	 * Adjacent ids, 477 for equigranular and 478 for inequigranular.
	 */
	public static final int MIMA_SORTING_EQUIGRANULAR = 477;
	
	public static final int MIMA_SORTING_INEQUIGRANULAR = 478;
	
	/** Macroscopic Lithology Modifier */
	
	public static final int MODIFIER_DEFORMED = 496;
	
	/**
	 * The two modifier ids, 496 and 499, are not adjacent.
	 */
	public static final int MODIFIER_ALTERED = 499;
	
	/**
	 * The four LOCATION constants from here through LOCATION_INTRAGRANULAR_EN are Strings, while
	 * every other LOCATION constant is an int; Object.equals between a String and an Integer
	 * returns false, so mixing the two kinds fails without any error.
	 */
	public static final String LOCATION_INTERPARTICLE = "INTERPART";
	
	public static final String LOCATION_INTRAPARTICLE = "INTRAPART";
	
	public static final String LOCATION_INTERGRANULAR_EN = "INTERGRANULAR";
	
	public static final String LOCATION_INTRAGRANULAR_EN = "INTRAGRANULAR";
	
	/**
	 * The int location ids start here; names ending in _EN are ints like the rest, unlike the four
	 * String constants just above.
	 */
	public static final int LOCATION_INTERSTICIAL_EN = 54;
	
	public static final int LOCATION_SEDIMENTARY_ROCK_FRAGMENT_EN = 3;
	
	public static final int LOCATION_PLUTONIC_ROCK_FRAGMENT_EN = 2;
	
	public static final int LOCATION_AS_MONOMINERALIC_GRAIN_EN = 6;
	
	public static final int LOCATION_VOLCANIC_ROCK_FRAGMENT_EN = 4;
	
	/**
	 * LOCATION_METAMORPHIC_ROCK_FRAGMENT_EN is 1 and LOCATION_AS_METAMORPHIC_ROCK_FRAGMENT is 8;
	 * the rock-fragment locations above use 1, 2, 3, 4 and 6.
	 */
	public static final int LOCATION_METAMORPHIC_ROCK_FRAGMENT_EN = 1;
	
	public static final int LOCATION_INTERGRANULAR_REPLACIVE_EN = 49;
	
	public static final int LOCATION_INTERPARTICLE_REPLACIVE_EN = 62;
	
	public static final int LOCATION_AS_METAMORPHIC_ROCK_FRAGMENT = 8;
	
	public static final int LOCATION_CONCRETIONS_NODULES = 26;
	
	public static final int LOCATION_CRUST_ON_SEDIMENT = 73;
	
	/**
	 * In the carbonate pore group each lining id is its filling id plus 8: organic construction 31
	 * and 39, fenestral 32 and 40, shelter 33 and 41, channel 34 and 42, cavern 35 and 43,
	 * interparticle 36 and 44, vugular 37 and 45.
	 */
	public static final int LOCATION_FILLING_CAVERN_PORE = 35;
	
	public static final int LOCATION_FILLING_CHANNEL_PORE = 34;
	
	public static final int LOCATION_FILLING_FENESTRAL_PORE = 32;
	
	public static final int LOCATION_FILLING_INTERPARTICLE_PORE = 36;
		
	public static final int LOCATION_FILING_ORGANIC_CONSTRUCTION_PORE = 31;
	
	public static final int LOCATION_FILLING_SHELTER_PORE = 33;
	
	public static final int LOCATION_FILLING_VUGULAR_PORE = 37;
	
	public static final int LOCATION_INTRAPARTICLE_DISCRETE_CRYSTALS = 66;
	
	public static final int LOCATION_INTRAPARTICLE_PORE_FILLING = 65;
	
	public static final int LOCATION_INTRAPARTICLE_PORE_LINING = 64;
	
	public static final int LOCATION_LAMINA = 71;
	
	public static final int LOCATION_LENSE = 72;
	
	public static final int LOCATION_LINING_CAVERN_PORE = 43;
	
	public static final int LOCATION_LINING_CHANNEL_PORE = 42;
	
	public static final int LOCATION_LINING_FENESTRAL_PORE = 40;
	
	public static final int LOCATION_LINING_INTERPARTICLE_PORE = 44;
		
	public static final int LOCATION_LINING_ORGANIC_CONSTRUCTION_PORE = 39;
	
	public static final int LOCATION_LINING_SHELTER_PORE = 41;
	
	public static final int LOCATION_LINING_VUGULAR_PORE = 45;
	
	public static final int LOCATION_MASSIVE_BEDS_LENSES = 27;

	/**
	 * The filling/lining offset is not uniform across the group: moldic 30/29, oversized 48/47,
	 * intraparticle 65/64 and intragranular 19/18 put lining one below filling, while the fracture
	 * pairs 22/23 and 24/25 put it one above, so one id cannot be derived from the other.
	 */
	public static final int LOCATION_MOLDIC_PORE_FILLING = 30;
	
	public static final int LOCATION_MOLDIC_PORE_LINING = 29;
	
	public static final int LOCATION_OVERSIZED_PORE_FILLING = 48;
	
	public static final int LOCATION_OVERSIZED_PORE_LINING = 47;
	
	public static final int LOCATION_REPLACING_BIOCONSTRUCTION = 50;
	
	/**
	 * Intergranular lining has two ids, continuous 13 and discontinuous 14, next to the
	 * intergranular filling id 15.
	 */
	public static final int LOCATION_INTERGRANULAR_CONTINUOUS_PORE_LINING = 13;

	public static final int LOCATION_INTERGRANULAR_DISCONTINUOUS_PORE_LINING = 14;
	
	public static final int LOCATION_INTERGRANULAR_DISCRETE = 16;
	
	public static final int LOCATION_INTERGRANULAR_PORE_FILLING = 15;

	public static final int LOCATION_INTRAGRANULAR_DISCRETE_CRYSTALS = 20;
	
	public static final int LOCATION_INTRAGRANULAR_DISPLACIVE = 21;

	public static final int LOCATION_INTRAGRANULAR_PORE_FILLING = 19;
	
	public static final int LOCATION_INTRAGRANULAR_PORE_LINING = 18;
	
	public static final int LOCATION_INTRAGRANULAR_REPLACIVE = 28;

	public static final int LOCATION_GRAIN_FRACTURE_LINING = 23;
	
	public static final int LOCATION_GRAIN_FRACTURE_FILLING = 22;
	
	public static final int LOCATION_ROCK_FRACTURE_FILLING = 24;
	
	public static final int LOCATION_ROCK_FRACTURE_LINING = 25;
	
	/**
	 * Three similar filling names have different ids: LOCATION_FILLING_INTERGRANULAR_PORE is 80,
	 * LOCATION_INTERGRANULAR_PORE_FILLING is 15 and LOCATION_FILLING_INTERPARTICLE_PORE is 36.
	 */
	public static final int LOCATION_FILLING_INTERGRANULAR_PORE = 80;
	
	public static final int LOCATION_INTERGRANULAR_DISPLACIVE = 17;
	
	public static final int LOCATION_BRIDGE = 77;
	
	public static final int LOCATION_MATRIX_REPLACIVE = 78;
	
	public static final int LOCATION_FILLING_MATRIX_DISSOLUTION_PORE = 92;
	
	/**
	 * The int counterpart of the String LOCATION_INTERPARTICLE ("INTERPART"); compare an int field
	 * with this one and a String field with that one.
	 */
	public static final int LOCATION_INTERPARTICLE_ID = 56;
	
	public static final int LOCATION_INTRAPARTICLE_DISPLACIVE = 67;
	
	public static final int LOCATION_INTRAPARTICLE_REPLACIVE = 68;
	
	public static final int LOCATION_FILLING_POST_DEPOSITIONAL_INTRAPARTICLE_PORE = 87;
	
	public static final int LOCATION_FRAMEWORK = 53;
	
	/**
	 * IGME location ids fall between 101 and 138 and do not overlap the sedimentary location ids
	 * above.
	 */
	public static final int LOCATION_IGME_AS_CRYSTALLOCLAST = 133;
	
	public static final int LOCATION_IGME_AS_VOLCANIC_ROCK_FRAGMENT = 105;
	
	public static final int LOCATION_IGME_AS_PRIMARY_CONSTITUENT = 101;
	
	public static final int LOCATION_IGME_AS_AUTOCLAST = 137;
	
	public static final int LOCATION_IGME_CAVITY_LINING = 115;
	
	public static final int LOCATION_IGME_ROCK_FRACTURE_LINING = 112;
	
	public static final int LOCATION_IGME_CONSTITUENT_FRACTURE_LINING = 113;
	
	public static final int LOCATION_IGME_MOLDIC_PORE_LINING = 114;
	
	public static final int LOCATION_IGME_VESICLE_LINING = 116;
	
	public static final int LOCATION_IGME_INTRACRYSTALLINE = 135;
	
	public static final int LOCATION_IGME_INTRACRYSTALLINE_REPLACIVE = 134;
	
	/**
	 * In the IGME group each filling id is its lining id plus 13: rock fracture 112 and 125,
	 * constituent fracture 113 and 126, moldic pore 114 and 127, cavity 115 and 128, vesicle 116
	 * and 129.
	 */
	public static final int LOCATION_IGME_CAVITY_FILLING = 128;
	
	public static final int LOCATION_IGME_ROCK_FRACTURE_FILLING = 125;
	
	public static final int LOCATION_IGME_CONSTITUENT_FRACTURE_FILLING = 126;
	
	public static final int LOCATION_IGME_MOLDIC_PORE_FILLING = 127;
	
	public static final int LOCATION_IGME_VESICLE_FILLING = 129;
	
	public static final int LOCATION_IGME_REPLACING_CONSTITUENT = 130;
	
	public static final int LOCATION_IGME_REPLACING_UNDETERMINED_CONSTITUENT = 131;
	
	public static final int LOCATION_IGME_AS_MAIN_FABRIC_CONSTITUENT = 138;
	
	
	
	/** Constituent Class */

	public static final int SET_INTRABASINAL_GRAINS = 12;
	
	/**
	 * Set ids 2 through 26 appear without gaps, 30 through 37 appear except 35, and the IGME sets
	 * use 51 through 84; the declaration order does not follow the values.
	 */
	public static final int SET_DIAGENETIC_CARBONATE_EN = 33;
	
	public static final int SET_PSEUDOMATRIX_EN = 32;
	
	public static final int SET_CARBONATE_BIOCLAST_EN = 20;
	
	public static final int SET_CARBONATE_INTRACLAST_EN = 21;
	
	public static final int SET_DEPOSITIONAL_MATRIX_EN = 25;
	
	public static final int SET_CARBONATE_OOID_EN = 22; 
	
	public static final int SET_CARBONATE_PELOID_EN = 23;
	
	public static final int SET_OTHER_PRIMARY_CONSTS = 24;	
	
	public static final int SET_SILICEOUS_GRAIN_EN = 14;
	
	public static final int SET_MUD_INTRACLAST_EN = 13;
	
	public static final int SET_PHOSPHATE_GRAIN_EN = 15;

	
	public static final int SET_EVAPORATIC_GRAIN_EN = 17;
	
	public static final int SET_FERRIFEROUS_GRAIN_EN = 16;
	
	public static final int SET_CLAY_OOID_PELOID_EN = 18;
	
	public static final int SET_GLAUCONITE_GRAIN_EN = 19;
	
	public static final int SET_PLUTONIC_ROCK_FRAGMENT_EN = 5;
	
	public static final int SET_DETRITAL_FELDSPAR_EN = 3;
	
	public static final int SET_DETRITAL_QUARTZ_EN = 2;

	
	/**
	 * The general rock-fragment set is 4, and the plutonic, volcanic, sedimentary and metamorphic
	 * fragment sets are 5, 6, 7 and 8.
	 */
	public static final int SET_ROCK_FRAGMENT_EN = 4;	
	
	public static final int SET_VOLCANIC_ROCK_FRAGMENT_EN = 6;
	
	public static final int SET_METAMORPHIC_ROCK_FRAGMENT_EN = 8;
	
	public static final int SET_SEDIMENTARY_ROCK_FRAGMENT_EN = 7;
	
	
	public static final int SET_PRIMARY_ACCESSORIES = 9;

	public static final int SET_HEAVY_MINERALS = 11;
	
	public static final int SET_MICAS_CHLORITE = 10;
	
	public static final int SET_BIOCONSTRUCTERS = 26;
	
	public static final int SET_DIAGENETIC_CLAYS = 30;
	
	public static final int SET_DIAGENETIC_SULPHATE = 34;

	
	/**
	 * SET_ ids and CNAME_ ids are separate numberings: SET_ZEOLITE is 31 while
	 * CNAME_DIAGENETIC_ZEOLITE is also 31, and SET_DIAGENETIC_SULPHATE is 34 while
	 * CNAME_DIAGENETIC_SULPHATE is 58.
	 */
	public static final int SET_ZEOLITE = 31;
	public static final int SET_DIAGENETIC_TITANIUM_MINERAL = 37;
	public static final int SET_IRON_OXIDE_HYDROXIDE = 36;
	
	/**
	 * The IGME sets run 51 to 84 with one id each and no gaps, 34 constants in all.
	 */
	public static final int SET_IGME_OLIVINES = 51;
	public static final int SET_IGME_GARNETS = 52;
	public static final int SET_IGME_EPIDOTES = 53;
	public static final int SET_IGME_MELILITES = 54;
	public static final int SET_IGME_HUMITES = 55;
	public static final int SET_IGME_OTHER_ORTHO_AND_RING_SILICATES = 56;
	public static final int SET_IGME_PYROXENES_PYROXENOIDS = 57;
	public static final int SET_IGME_AMPHIBOLES = 58;
	public static final int SET_IGME_MICAS = 59;
	public static final int SET_IGME_CLAY_MINERALS = 60;
	public static final int SET_IGME_SERPENTINES = 61;
	public static final int SET_IGME_OTHER_PHILLOSILICATES = 62;
	public static final int SET_IGME_FELDSPARS = 63;
	public static final int SET_IGME_SILICA_MINERALS = 64;
	public static final int SET_IGME_FELDSPATHOIDS = 65;
	public static final int SET_IGME_ZEOLITES = 66;
	public static final int SET_IGME_SPINELS = 67;
	public static final int SET_IGME_OTHER_OXIDES = 68;
	public static final int SET_IGME_HYDROXIDES = 69;
	public static final int SET_IGME_SULPHIDES = 70;
	public static final int SET_IGME_SULFOSALTS_TELLURIDES_ARSENIDES = 71;
	public static final int SET_IGME_SULPHATES = 72;
	public static final int SET_IGME_CARBONATES = 73;
	public static final int SET_IGME_PHOSPHATES = 74;
	public static final int SET_IGME_CHROMATES_WOLFRAMATES_MOLYBDATES = 75;
	public static final int SET_IGME_VANADATES = 76;
	public static final int SET_IGME_BORATES = 77;
	public static final int SET_IGME_CHLORIDES_AND_FLOURIDES = 78;
	public static final int SET_IGME_NATIVE_ELEMENTS = 79;
	public static final int SET_IGME_OTHER_MINERALS = 80;
	public static final int SET_IGME_GLASS = 81;
	public static final int SET_IGME_PORES_AND_CAVITIES = 82;
	public static final int SET_IGME_OTHER_CONSTITUENTS = 83;
	public static final int SET_IGME_FRAGMENTS_AND_PYROCLASTS = 84;

	/**
	 * Many CNAME groups pair a general id N with an undifferentiated id N+1, e.g. hydrocarbon 108
	 * and 109, sedimentary rock fragment 170 and 171, carbonate intraclast 327 and 328, detrital
	 * matrix 358 and 359.
	 */
	public static final int CNAME_LIMECLAST = 355;
	
	/**
	 * The carbonate minerals run 48 to 54: calcite 48, high-Mg 49, low-Mg 50, Fe calcite 51,
	 * dolomite 52, Fe dolomite/ankerite 53 and siderite 54, which is declared in the diagenetic
	 * block below.
	 */
	public static final int CNAME_DOLOMITE = 52;
	
	public static final int CNAME_FE_DOLOMITE_ANKERITE = 53;
	
	public static final int CNAME_CALCITE = 48;
	
	public static final int CNAME_HIGH_MG_CALCITE = 49;
	
	public static final int CNAME_LOW_MG_CALCITE = 50;
	
	public static final int CNAME_FE_CALCITE = 51;
	
	public static final int CNAME_INFILTRATED_CLAYS = 13;
	
	public static final int CNAME_CLAY_PSEUDOMATRIX = 41;
	
	public static final int CNAME_SPAR = 57;
	
	public static final int CNAME_HYDROCARBON = 108;
	
	public static final int CNAME_HYDROCARBON_UNDIFFERENTIATED = 109;
	
	public static final int CNAME_BITUMEN = 110;
	
	public static final int CNAME_PARAFFINIC_HYDROCARBON = 111;
	
	public static final int CNAME_OIL_STAIN = 112;
	
	public static final int CNAME_POLYMERIZED_BITUMEN_HALO = 113;
	
	/** Sedimentary Rock Fragments */
	public static final int CNAME_SEDIMENTARY_ROCK_FRAGMENT = 170;
	
	/**
	 * Sedimentary rock-fragment ids run 170 to 184 without gaps, and the metamorphic ones continue
	 * from 185 to 199.
	 */
	public static final int CNAME_SEDIMENTARY_ROCK_FRAGMENT_UNDIFFERENTIATED =  171;
	
	public static final int CNAME_MUD_ROCK_FRAGMENT_UNDIFFERENTIATED =  172;
	
	public static final int CNAME_SHALE_ROCK_FRAGMENT =  173;
	
	public static final int CNAME_CLAYSTONE_ROCK_FRAGMENT =  174;
	
	public static final int CNAME_MUD_ROCK_FRAGMENT =  175;
	
	public static final int CNAME_SILTSTONE_ROCK_FRAGMENT =  176;
	
	public static final int CNAME_SANDSTONE_ROCK_FRAGMENT =  177;
	
	public static final int CNAME_CONGLOMERATE_ROCK_FRAGMENT =  178;
	
	public static final int CNAME_LIMESTONE_ROCK_FRAGMENT =  179;
	
	public static final int CNAME_DOLOSTONE_ROCK_FRAGMENT =  180;
	
	public static final int CNAME_CHERT_ROCK_FRAGMENT =  181;

	public static final int CNAME_PHOSPHATIC_ROCK_FRAGMENT =  182;
	
	public static final int CNAME_FERRIFEROUS_ROCK_FRAGMENT =  183;
	
	public static final int CNAME_EVAPORITIC_ROCK_FRAGMENT = 184;
	
	/** Metamorphics Rock Fragments */
	public static final int CNAME_METAMORPHIC_ROCK_FRAGMENT = 185;
	
	public static final int CNAME_METAMORPHIC_ROCK_FRAGMENT_UNDIFFERENTIATED = 186;
	
	public static final int CNAME_SLATE_ROCK_FRAGMENT = 187;
	
	public static final int CNAME_META_SILTSTONE_ROCK_FRAGMENT = 188;
	
	public static final int CNAME_META_SANDSTONE_ROCK_FRAGMENT = 189;
	
	public static final int CNAME_META_PHYLLITE_ROCK_FRAGMENT = 190;
	
	public static final int CNAME_META_SCHIST_ROCK_FRAGMENT =  191;
	
	public static final int CNAME_META_CARBONATE_ROCK_FRAGMENT =  192;
	
	public static final int CNAME_MARBLE_ROCK_FRAGMENT =  193;
	
	public static final int CNAME_META_VOLCANIC_ROCK_FRAGMENT =  194;
	
	public static final int CNAME_AMPHIBOLITE_ROCK_FRAGMENT =  195;
	
	public static final int CNAME_HORNFELSE_ROCK_FRAGMENT =  196;
	
	public static final int CNAME_SERPENTINITE_ROCK_FRAGMENT =  197;
	
	public static final int CNAME_ITABIRITE_ROCK_FRAGMENT =  198;
	
	public static final int CNAME_CATACLASITE_ROCK_FRAGMENT =  199;
	
	
	public static final int CNAME_AMPHIBOLE =  209;
	
	/**
	 * The same mineral name has several ids by family: calcite is 48, detrital monocrystalline
	 * calcite 219 and IGME calcite 946; dolomite is 52, 220 and 950.
	 */
	public static final int CNAME_CALCITE_MONOCRYSTALLINE_DETRITAL =  219;
	
	public static final int CNAME_DOLOMITE_MONOCRYSTALLINE_DETRITAL =  220;


	
	public static final int CNAME_CARBONATE_INTRACLAST =  327;
	
	public static final int CNAME_CARBONATE_INTRACLAST_UNDIFFERENTIATED =  328;
	
	public static final int CNAME_CALCRETE_INTRACLAST =  329;
	
	public static final int CNAME_CARBONATE_MUD_INTRACLAST =  330;
	
	public static final int CNAME_CARBONATE_SAND_INTRACLAST =  331;
	
	public static final int CNAME_DOLOCRETE_INTRACLAST =  332;
	
	public static final int CNAME_CALCITE_CARBONATE_INTRACLAST =  333;
	
	public static final int CNAME_DOLOMITE_CARBONATE_INTRACLAST =  334;
	
	public static final int CNAME_SIDERITE_CARBONATE_INTRACLAST =  335;
	
	public static final int CNAME_MICROCRYSTALLINE_CARBONATE_INTRACLAST =  336;
	
	public static final int CNAME_COARSE_CRYST_CARBONATE_INTRACLAST =  337;

	
	/**
	 * Matrix ids 358 to 374: siliciclastic mud 360 to 363, micritic 367 to 370 and marly 371 to
	 * 374 each list undifferentiated, syndepositional, bioturbation and fluidization in that
	 * order, with carbonate matrix kinds at 364 to 366.
	 */
	public static final int CNAME_DETRITAL_MATRIX =  358;
	
	public static final int CNAME_DETRITAL_MATRIX_UNDIFFERENTIATED =  359;
	
	public static final int CNAME_SILICICLASTIC_MUD_MATRIX_UNDIFFERENTIATED =  360;
	
	public static final int CNAME_SILICICLASTIC_MUD_MATRIX_SYNDEPOSITIONAL =  361;
	
	public static final int CNAME_SILICICLASTIC_MUD_MATRIX_FROM_BIOTURBATION =  362;
	
	public static final int CNAME_SILICICLASTIC_MUD_MATRIX_FROM_FLUIDIZATION =  363;
	
	public static final int CNAME_CARBONATE_MATRIX_UNDIFFERENTIATED =  364;
	
	public static final int CNAME_CARBONATE_PELOIDAL_MATRIX =  365;
	
	public static final int CNAME_CARBONATE_PELLETOIDAL_MATRIX =  366;
	
	public static final int CNAME_MICRITIC_MATRIX_UNDIFFERENTIATED =  367;
	
	public static final int CNAME_MICRITIC_MATRIX_SYNDEPOSITIONAL =  368;
	
	public static final int CNAME_MICRITIC_MATRIX_FROM_BIOTURBATION =  369;
	
	public static final int CNAME_MICRITIC_MATRIX_FROM_FLUIDIZATION =  370;
	
	public static final int CNAME_MARLY_MATRIX_UNDIFFERENTIATED =  371;
	
	public static final int CNAME_MARLY_MATRIX_SYNDEPOSITIONAL =  372;
	
	public static final int CNAME_MARLY_MATRIX_FROM_BIOTURBATION =  373;
	
	public static final int CNAME_MARLY_MATRIX_FROM_FLUIDIZATION =  374;
	
	public static final int CNAME_MARL_FRAGMENT =  430;

	
	public static final int CNAME_DETRITAL_CLAY  =  403;
	
	
	/** Pores */
	public static final int CNAME_MOLDIC_PORE = 409;
	
	/**
	 * Intraparticle pore 418 is followed by its pre-depositional (419) and post-depositional (420)
	 * ids.
	 */
	public static final int CNAME_INTRAPARTICLE_PORE =  418;
	
	public static final int CNAME_INTRAPARTICLE_PRE_DEPOSITIONAL_PORE =  419;
	
	public static final int CNAME_INTRAPARTICLE_POST_DEPOSITIONAL_PORE =  420;
	
	
	
	public static final int CNAME_MUDSTONE_FRAGMENT =  429;
	
	public static final int CNAME_UNDIF_NON_CARBONATE_INTRABASINAL =  447;
	
	
	public static final int CNAME_BIOCONSTRUCTER_SILICEOUS_SPONGE =  394;
	
	public static final int CNAME_BIOCONSTRUCTER_MICROBIAL_PHOSPHATIC =  462;
	
	public static final int CNAME_BIOCONSTRUCTER_MICROBIAL_SILICEOUS =  463;
	
	public static final int CNAME_INTERGRANULAR_PORE =  404;
	
	public static final int CNAME_INTRAGRANULAR_PORE =  405;
	

	public static final int CNAME_OVERSIZED_PORE =  413;
	
	public static final int CNAME_OTHER_DIAGENETIC_CONSTITUENT =  86;
	
	public static final int CNAME_OTHER_DIAGENETIC_CONST_UNDIFF =  87;
	
	/**
	 * Feldspar ids run 133 to 146, but orthoclase (137) and the undifferentiated detrital feldspar
	 * (133) are declared far below; CNAME_K_FELDSPAR (10) and CNAME_ALBITE (11) are separate ids
	 * outside this range.
	 */
	public static final int CNAME_DETRITAL_K_FELDSPAR =  134;
	
	public static final int CNAME_DETRITAL_K_FELDSPAR_UNDIFF =  135;
	
	public static final int CNAME_DETRITAL_MICROCLINE =  136;
	
	public static final int CNAME_DETRITAL_PERTHITE =  138;
	
	public static final int CNAME_DETRITAL_SANIDINE =  139;
	
	public static final int CNAME_DETRITAL_PLAGIOCLASE =  140;
	
	public static final int CNAME_DETRITAL_PLAGIOCLASE_UNDIFF =  141;
	
	public static final int CNAME_DETRITAL_PLAGIOCLASE_ANDESINE =  142;
	
	public static final int CNAME_DETRITAL_PLAGIOCLASE_ANORTHITE =  143;
	
	public static final int CNAME_DETRITAL_PLAGIOCLASE_ALBITE =  144;
	
	public static final int CNAME_DETRITAL_PLAGIOCLASE_BYTOWNITE =  145;
	
	public static final int CNAME_DETRITAL_PLAGIOCLASE_OLIGOCLASE = 146;

	
	public static final int CNAME_DETRITAL_CHALCEDONY = 442;

	
	public static final int CNAME_GRAIN_FRACTURE_PORE = 410;
	
	public static final int CNAME_ROCK_FRACTURE_PORE = 411;
	
	/**
	 * The general fracture pore is 424, apart from the grain (410) and rock (411) fracture pores.
	 */
	public static final int CNAME_FRACTURE_PORE = 424;
	
	
	/**
	 * Detrital quartz ids fill 115 through 131, but they are declared out of order and two of
	 * them, 120 and 121, sit in the diagenetic block; check the whole interface before picking a
	 * new id in this range.
	 */
	public static final int CNAME_DETRITAL_QUARTZ_MONO_ABRUPT_EXTINCTION = 122;
	
	public static final int CNAME_DETRITAL_QUARTZ_MONO_SLIGHTLY_UNDULOSE_EXTINCTION = 123;
	
	public static final int CNAME_DETRITAL_QUARTZ_MONO_STRONGLY_UNDULOSE_EXTINCTION = 124;
	
	public static final int CNAME_DETRITAL_QUARTZ_MONOCRYSTALLINE =  117;
	
	public static final int CNAME_DETRITAL_QUARTZ_MONOCRYSTALLINE_UNDIFF =  118;
	
	public static final int CNAME_DETRITAL_QUARTZ_MONO_COMMON_PLUTONIC =  119;
	
	public static final int CNAME_DETRITAL_QUARTZ_POLY_GRANOBLASTIC =  127;
	
	public static final int CNAME_DETRITAL_QUARTZ_POLY_HYDROTHERMAL =  128;
	
	public static final int CNAME_DETRITAL_QUARTZ_POLY_PLANAR =  129;
	
	public static final int CNAME_DETRITAL_QUARTZ_POLY_STRETCHED =  130;
	
	public static final int CNAME_DETRITAL_QUARTZ_POLY_MICROCRYSTALLINE =  131;
	
	public static final int CNAME_DETRITAL_QUARTZ_POLYCRYSTALLINE =  125;
	
	public static final int CNAME_DETRITAL_QUARTZ_POLY_UNDIFF =  126;
	
	public static final int CNAME_DETRITAL_QUARTZ =  115;
	
	public static final int CNAME_DETRITAL_QUARTZ_UNDIFF =  116;
	
	
	/**
	 * For ids 153 to 163 the IGME volcanic counterpart is exactly 887 higher (felsitic 155 becomes
	 * 1042, trachytic 163 becomes 1050), but sideromelane goes from 167 to 1051 and the 437/439
	 * pair maps to 1037/1039, so the ids cannot be mapped by arithmetic.
	 */
	public static final int CNAME_VOLCANIC_ROCK_FRAG_MICROLITHIC_TEXTURE =  162;
	
	public static final int CNAME_VOLCANIC_SHARD =  164;
	
	public static final int CNAME_VOLCANIC_PUMICE_FRAGMENT =  165;
	
	public static final int CNAME_VOLCANIC_SCORIA_FRAGMENT =  166;
	
	public static final int CNAME_VOLCANIC_SIDEROMELANE_FRAGMENT =  167;
	
	public static final int CNAME_VOLCANIC_PERLITIC_FRAGMENT =  168;
	
	public static final int CNAME_VOLCANIC_VITROCLASTIC_FRAGMENT =  169;
	
	public static final int CNAME_VOLCANIC_ROCK_FRAGMENT_HOLOHYALLINE = 439;

	/** Volcanic Rock Fragments */
	
	public static final int CNAME_VOLCANIC_ROCK_FRAGMENT =  153;
	
	public static final int CNAME_VOLCANIC_ROCK_FRAGMENT_UNDIFFERENTIATED =  154;
	
	public static final int CNAME_GRANITIC_GNEISSIC_PLUTONIC_ROCK_FRAG =  151;
	
	public static final int CNAME_BASIC_ULTRABASIC_PLUTONIC_ROCK_FRAG =  152;
	
	/** Plutonic Rock Fragments */
 
	public static final int CNAME_PLUTONIC_ROCK_FRAGMENT =  149;

	/**
	 * Plutonic fragment ids are 149 and 150, with the granitic-gneissic (151) and basic-ultrabasic
	 * (152) kinds right after them.
	 */
	public static final int CNAME_PLUTONIC_ROCK_FRAGMENT_UNDIFF =  150;
	
	public static final int CNAME_MUSCOVITE =  205;
	
	public static final int CNAME_BIOTITE =  204;
	
	/**
	 * Mica/chlorite ids are 202 general, 203 undifferentiated, 204 biotite, 205 muscovite and 206
	 * detrital chlorite, the last one declared further down.
	 */
	public static final int CNAME_MICA_CHLORITE =  202;	
	
	public static final int CNAME_MICA_CHLORITE_UNDIFF =  203;
	
	
	/**
	 * Heavy-mineral ids range from 208 to 221, with the undifferentiated one (208) declared lower
	 * in the interface.
	 */
	public static final int CNAME_ZIRCON =  216;
	
	public static final int CNAME_TOURMALINE =  212;
	
	public static final int CNAME_RUTILE =  213;
	
	public static final int CNAME_GARNET =  210;
	
	public static final int CNAME_PYROXENE =  211;
	
	public static final int CNAME_EPIDOTE =  215;
	
	public static final int CNAME_MONAZITE =  217;
	
	public static final int CNAME_TITANITE =  218;
	
	/** Biogenic Primary Constituent */
	public static final int CNAME_CONODONT_BIOCLAST =  240;
	
	/**
	 * The phosphatic biogenic ids fall between 240 and 250, while the siliceous bioclasts below
	 * use 232 to 237.
	 */
	public static final int CNAME_FISH_BIOCLAST =  241;
	
	public static final int CNAME_PHOSPHATIC_BRACHIOPOD_BIOCLAST =  242;
	
	public static final int CNAME_FISH_TOOTH =  246;
	
	public static final int CNAME_FISH_SCALE =  247;
	
	public static final int CNAME_FISH_BONE =  249;
	
	public static final int CNAME_BONE_UNDIFFERENTIATED =  250;
	
	public static final int CNAME_SPONGE_SPICULE =  237;
	
	public static final int CNAME_SILICEOUS_BIOCLAST =  234;
	
	public static final int CNAME_SILICEOUS_BIOCLAST_UNDIFF =  235;
	
	public static final int CNAME_RADIOLARIAN =  233;
	
	public static final int CNAME_DIATOM =  236;
	
	public static final int CNAME_SILICIFIED_WOOD =  232;
	
	/**
	 * Value 114 sits just below CNAME_DETRITAL_QUARTZ (115), not near the other undifferentiated
	 * ids.
	 */
	public static final int CNAME_PRIMARY_CONSTITUENT_UNDIFF =  114;

	/** Diagenetic Constituents */
	
	public static final int CNAME_SIDERITE =  54;
	
	public static final int CNAME_DIAGENETIC_CARBONATE =  44;
	
	public static final int CNAME_DIAGENETIC_CARBONATE_UNDIFF =  45;
	
	/**
	 * The clay ids lie between 12 and 25: undifferentiated 12, infiltrated 13, kaolin 15 and 16,
	 * kaolinite 17, dickite 18, smectite 19, illite 21, chlorite 22, chlorite-smectite 23,
	 * berthierine 24, glauconite 25.
	 */
	public static final int CNAME_ILLITE =  21;
	
	public static final int CNAME_DIAG_CHLORITE =  22;
	
	public static final int CNAME_KAOLINITE =  17;
	
	public static final int CNAME_DICKITE =  18;
	
	public static final int CNAME_KAOLIN =  15;
	
	public static final int CNAME_KAOLIN_UNDIFF =  16;
	
	public static final int CNAME_PYRITE =  66;
	
	public static final int CNAME_CARBONACEOUS_FRAGMENT = 354;
	
	/**
	 * The diagenetic quartz id 3 differs from CNAME_DETRITAL_QUARTZ (115) and CNAME_IGME_QUARTZ
	 * (778).
	 */
	public static final int CNAME_QUARTZ =  3;
	
	public static final int CNAME_K_FELDSPAR =  10;
	
	public static final int CNAME_ALBITE =  11;
	
	public static final int CNAME_HEULANDITE_CLINOPTYLOTITE =  36;
	
	public static final int CNAME_ANALCIME =  32;
	
	public static final int CNAME_DETRITAL_QUARTZ_MONO_VOLCANIC =  120;
	
	public static final int CNAME_DETRITAL_QUARTZ_MONO_HYDROTHERMAL =  121;	
	
	public static final int CNAME_SMECTITE =  19;
	
	public static final int CNAME_BERTHIERINE_CHAMOSITE =  24;
	
	public static final int CNAME_GLAUCONITE =  25;
	
	public static final int CNAME_GYPSUM =  60;
	
	public static final int CNAME_ANHYDRITE =  61;
	
	public static final int CNAME_BARYTE =  62;
	
	public static final int CNAME_DIAGENETIC_FELDSPAR =  8;

	public static final int CNAME_LAUMONTITE =  35;
	
	/**
	 * Here the undifferentiated zeolite (30) comes before CNAME_DIAGENETIC_ZEOLITE (31), the
	 * reverse of the N/N+1 pairs above.
	 */
	public static final int CNAME_ZEOLITE_UNDIFF =  30;
	
	public static final int CNAME_DIAGENETIC_ZEOLITE =  31;

	public static final int CNAME_HALITE =  95;
	
	/**
	 * Phosphate ids run 88 to 92; the unrelated CNAME_APATITE further down is 433, not
	 * CNAME_DIAGENETIC_APATITE (90).
	 */
	public static final int CNAME_DIAGENETIC_PHOSPHATE =  88;
	
	public static final int CNAME_DIAGENETIC_PHOSPHATE_UNDIFF = 89;
	
	public static final int CNAME_DIAGENETIC_APATITE = 90;
	
	public static final int CNAME_FRANCOLITE =  91;
	
	public static final int CNAME_COLLOPHANE =  92;
	
	public static final int CNAME_CHLORITE_SMECTITE =  23;
	
	
	/** Texture */
	
	public static final int CNAME_VOLCANIC_ROCK_FRAG_LATHWORK_OPHITIC_TEXT =  156;
	
	public static final int CNAME_VOLCANIC_ROCK_FRAG_LATHWORK_HEMICRYSTALLINE_TEXT =  157;
	
	public static final int CNAME_VOLCANIC_ROCK_FRAG_LATHWORK_HOLOCRYSTALLINE_TEXT =  158;
	
	public static final int CNAME_VOLCANIC_ROCK_FRAG_TRACHYTIC_TEXT =  163;
	
	public static final int CNAME_VOLCANIC_ROCK_FRAG_HEMICRYSTALLINE = 437;
	
	public static final int CNAME_VOLCANIC_ROCK_FRAG_FELSITIC_TEXT =  155;
	
	public static final int CNAME_VOLCANIC_ROCK_FRAG_MICROGRAPHIC_TEXT =  159;
	
	public static final int CNAME_VOLCANIC_ROCK_FRAG_APHYRIC_TEXT =  160;
	
	public static final int CNAME_VOLCANIC_ROCK_FRAG_SPHERULITIC_TEXT =  161;
	
	public static final int CNAME_APATITE =  433;
	
	public static final int CNAME_OPAQUE =  221;
	
	public static final int CNAME_HEAVY_MINERAL_UNDIFFERENTIATED = 208;
	
	
	/**
	 * The undifferentiated extrabasinal id 444 and the non-carbonate intrabasinal id 447 are
	 * separate from the per-mineral ids.
	 */
	public static final int CNAME_UNDIFF_EXTRABASINAL_SILICICLASTIC = 444;
	
	public static final int CNAME_CARBONATE_UNDIFFERENTIATED = 46;
	
	public static final int CNAME_DETRITAL_ORTHOCLASE = 137;
	
	public static final int CNAME_DETRITAL_CHLORITE = 206;
	
	public static final int CNAME_DIAGENETIC_CLAY_UNDIFFERENTIATED = 12;
	
	public static final int CNAME_DIAGENETIC_SULPHATE = 58;
	
	public static final int CNAME_DETRITAL_FELDSPAR_UNDIFF = 133;

	/** IGME Minerals */
	
	public static final int CNAME_IGME_ZIRCON = 639;
	
	/**
	 * IGME mineral ids form their own numbering in the 600 to 1073 range, e.g. zircon 216 here
	 * becomes 639 and titanite 218 becomes 640.
	 */
	public static final int CNAME_IGME_TITANITE = 640;
	
	public static final int CNAME_IGME_THORITE = 641;
	
	public static final int CNAME_IGME_VESUVIANITE = 642;
	
	public static final int CNAME_IGME_SILLIMANITE = 643;
	
	public static final int CNAME_IGME_MULLITE = 644;
	
	public static final int CNAME_IGME_ANDALUSITE = 645;
	
	public static final int CNAME_IGME_KYANITE = 646;
	
	public static final int CNAME_IGME_TOPAZ = 647;
	
	public static final int CNAME_IGME_DATOLITE = 650;
	
	public static final int CNAME_IGME_DUMORTIERITE = 651;
	
	public static final int CNAME_IGME_EUDIALYTE = 652;
	
	public static final int CNAME_IGME_EUCOLITE = 653;
	
	public static final int CNAME_IGME_BERYL = 664;
	
	public static final int CNAME_IGME_CORDIERITE = 665;
	
	public static final int CNAME_IGME_TOURMALINE = 666;
	
	/**
	 * The IGME micas run consecutively from 725 (muscovite) to 735 (stilpnomelane), 11 ids.
	 */
	public static final int CNAME_IGME_MUSCOVITE = 725;
	
	public static final int CNAME_IGME_SERICITE = 726;
	
	public static final int CNAME_IGME_PHENGITE = 727;
	
	public static final int CNAME_IGME_PARAGONITE = 728;
	
	public static final int CNAME_IGME_PHLOGOPITE = 729;
	
	public static final int CNAME_IGME_BIOTITE = 730;
	
	public static final int CNAME_IGME_LEPIDOLITE = 731;
	
	public static final int CNAME_IGME_ZINNWALDITE = 732;
	
	public static final int CNAME_IGME_MARGARITE = 733;
	
	public static final int CNAME_IGME_CLINTONITE = 734;
	
	public static final int CNAME_IGME_STILPNOMELANE = 735;
	
	/**
	 * Glass and vitroclast ids use 1014 to 1020, with mafic glass at 1031 and the undifferentiated
	 * vitroclast at 1064.
	 */
	public static final int CNAME_IGME_FELSIC_GLASS = 1014;
	
	public static final int CNAME_IGME_MAFIC_GLASS = 1031;
	
	public static final int CNAME_IGME_SHARD = 1015;
	
	public static final int CNAME_IGME_HYALOCLAST = 1016;
	
	public static final int CNAME_IGME_PUMICE = 1017;
	
	public static final int CNAME_IGME_SCORIA = 1018;
	
	public static final int CNAME_IGME_BITUMEN = 1019;
	
	public static final int CNAME_IGME_AMORPHOUS_OXIDE_HYDROXIDE = 1020;
	
	/**
	 * IGME plagioclase ids are split: 765 to 769 cover the group, the sodic/calcic kinds, albite
	 * and anorthite, while andesine, bytownite, labradorite and oligoclase use 1068 to 1071.
	 */
	public static final int CNAME_IGME_PLAGIOCLASE = 765;
	
	public static final int CNAME_IGME_SODIC_PLAGIOCLASE = 766;
	
	public static final int CNAME_IGME_CALCIC_PLAGIOCLASE = 767;
	
	public static final int CNAME_IGME_OLIVINE = 602;
	
	public static final int CNAME_IGME_INTRACRYSTALLINE_PORE = 1028;
	
	public static final int CNAME_IGME_VITROCLAST_UNDIFFERENTIATED = 1064;
	
	/**
	 * The amphibole ids between 695 and 713 are declared out of value order.
	 */
	public static final int CNAME_IGME_AMPHIBOLE_UNDIFFERENTIATED = 695;
	
	public static final int CNAME_IGME_ANTHOPHYLLITE = 696;
	
	public static final int CNAME_IGME_CUMMINGTONITE = 697;
	
	public static final int CNAME_IGME_EDENITE = 704;
	
	public static final int CNAME_IGME_FERROHASTINGSITE = 703;
	
	public static final int CNAME_IGME_GEDRITE = 712;
	
	public static final int CNAME_IGME_GRUNERITE = 713;
	
	public static final int CNAME_IGME_HASTINGSITE = 702;
	
	public static final int CNAME_IGME_HORNBLENDA = 700;
	
	public static final int CNAME_IGME_PARGASITA = 701;
	
	public static final int CNAME_IGME_OMPHACITE = 687;
	
	public static final int CNAME_IGME_PYROPE = 611;

	public static final int CNAME_IGME_CALCITE = 946;	
	
	public static final int CNAME_IGME_DOLOMITE = 950;
	
	public static final int CNAME_IGME_ARAGONITE = 952;
	
	public static final int CNAME_IGME_ANKERITE = 951;
	
	public static final int CNAME_IGME_AUGITE = 678;
	
	public static final int CNAME_IGME_HYPERSTENE = 674;
	
	public static final int CNAME_IGME_ENSTATITE = 672;
	
	public static final int CNAME_IGME_TALC = 758;
	
	public static final int CNAME_IGME_QUARTZ = 778;
	
	public static final int CNAME_IGME_HEMATITE = 845;
	
	public static final int CNAME_IGME_MAGNETITE = 832;
	
	public static final int CNAME_IGME_MARTITE = 1035;
	
	public static final int CNAME_IGME_SPESSARTINE = 613;
	
	public static final int CNAME_IGME_ALBITE = 768;
	
	public static final int CNAME_IGME_ANDESINE = 1068;
	
	public static final int CNAME_IGME_OLIGOCLASE = 1071;
	
	public static final int CNAME_IGME_ANORTHITE = 769;
	
	public static final int CNAME_IGME_BITOWNITE = 1069;
	
	public static final int CNAME_IGME_LABRADORITE = 1070;

	public static final int CNAME_IGME_VOLCANIC_ROCK_FRAG = 1040;
	
	public static final int CNAME_IGME_VOLCANIC_ROCK_FRAG_APHYRIC_TEXTURE = 1047;
	
	public static final int CNAME_IGME_VOLCANIC_ROCK_FRAG_SPHERULITIC_TEXT = 1048;
	
	public static final int CNAME_IGME_VOLCANIC_ROCK_FRAG_FELSITIC_TEXTURE = 1042;
	
	public static final int CNAME_IGME_VOLCANIC_ROCK_FRAG_MICROGRAPHIC_TEXT = 1046;
	
	public static final int CNAME_IGME_VOLCANIC_ROCK_FRAG_MICROLITHIC_TEXT = 1049;
	
	public static final int CNAME_IGME_VOLCANIC_ROCK_FRAG_LATHWORK_HEMICRYS_TEXT = 1044;
	
	public static final int CNAME_IGME_VOLCANIC_ROCK_FRAG_LATHWORK_HOLOCRYS_TEXT = 1045;
	
	public static final int CNAME_IGME_VOLCANIC_ROCK_FRAG_LATHWORK_OPHITIC_TEXT = 1043;
	
	public static final int CNAME_IGME_VOLCANIC_ROCK_FRAG_TRACHYTIC_TEXTURE = 1050;
	
	public static final int CNAME_IGME_VOLCANIC_ROCK_FRAG_HEMICRYSTALLINE = 1037;
	
	public static final int CNAME_IGME_VOLCANIC_ROCK_FRAG_HOLOCRYSTALLINE = 1038;
	
	public static final int CNAME_IGME_VOLCANIC_ROCK_FRAG_HOLOHYALLINE = 1039;
	
	public static final int CNAME_IGME_VOLCANIC_ROCK_FRAG_UNDIFFERENTIATED = 1041;
	
	public static final int CNAME_IGME_VOLCANIC_PYROCLASTIC_FRAGMENT = 1036;
	
	public static final int CNAME_IGME_VOLCANIC_SIDEROMELANE_FRAGMENT = 1051;
	
	public static final int CNAME_IGME_VOLCANIC_ROCK_FRAG_PORPHYRITIC_TEXT = 1073;
	
	public static final int CNAME_IGME_PERTHITE = 777;
	
	public static final int CNAME_IGME_MICROCLINE = 771;
	
	public static final int CNAME_IGME_ORTHOCLASE= 772;
	
	public static final int CNAME_IGME_ANORTHOCLASE = 775;
	
	public static final int CNAME_IGME_DIOPSIDE = 675;
	
	public static final int CNAME_IGME_FERROAUGITE = 679;
	
	public static final int CNAME_IGME_SALITE = 685;
	
	public static final int CNAME_IGME_ALMANDINE = 612;
	
	public static final int CNAME_IGME_WOLLASTONITE = 690;
	
	public static final int CNAME_IGME_GROSSULAR = 614;
	
	public static final int CNAME_IGME_TREMOLITE = 698;
	
	public static final int CNAME_IGME_ACTINOLITE = 699;
	
	public static final int CNAME_IGME_SCAPOLITE = 795;
	
	/**
	 * The garnet ids 609 to 617 are consecutive but scattered through the interface: garnet 609,
	 * undifferentiated 610, pyrope 611, almandine 612, spessartine 613, grossular 614, andradite
	 * 615, uvarovite 616, hydrogrossular 617.
	 */
	public static final int CNAME_IGME_GARNET = 609;
	
	public static final int CNAME_IGME_PREHNITE = 762;
	
	public static final int CNAME_IGME_EPIDOTE = 618;
	
	public static final int CNAME_IGME_SPINEL = 827;
	
	public static final int CNAME_IGME_HYDROGROSSULAR = 617;
	
	public static final int CNAME_IGME_GARNET_UNDIFF = 610;
	
	public static final int CNAME_IGME_UVAROVITE = 616;
	
	public static final int CNAME_IGME_ANDRADITE = 615;
	
	/** Paragenesis Relations Data * */

	public static final int PARAG_RELATION_REPLACING_DIAGENETIC = 121;

	/**
	 * PARAG_RELATION_REPLACING_PRIMARY and PARAG_RELATION_REPLACING both equal 118; a switch that
	 * names both as case labels will not compile, and a value of 118 cannot tell which one was
	 * meant.
	 */
	public static final int PARAG_RELATION_REPLACING_PRIMARY = 118;
	
	public static final int PARAG_RELATION_REPLACING = 118;
	
	public static final int PARAG_RELATION_REPLACED = 122;
	
	
	public static final int PARAG_RELATION_REPLACING_MATRIX_PRIMARY = 120;
	
	
	public static final int PARAG_RELATION_DISSOLUTION_PRIMARY = 460;
	
	
	/**
	 * Value 2 lies far from the other relation ids, which are in the hundreds.
	 */
	public static final int PARAG_RELATION_DIAG_WITHIN_PRIMARY = 2;
	
	public static final int PARAG_RELATION_PORE_WITHIN_PRIMARY = 462;
	
	
	/**
	 * 715 is also QUALIFIER_IGME_POST_KINEMATIC; the two belong to different groups and match only
	 * by number.
	 */
	public static final int PARAG_RELATION_WITHIN_INTRAGRANULAR_POROSITY_IN_PRIMARY = 715;
	
	public static final int PARAG_RELATION_WITHIN_PORE = 685;
	
	
	public static final int PARAG_RELATION_PRIMARY = 459;
	
	
	public static final int PARAG_RELATION_DISSOLUTION_DIAGENETIC = 461;
	
	
	public static final int PARAG_RELATION_COVERING_PRIMARY = 115;
	
	public static final int PARAG_RELATION_OVERGROWING_PRIMARY = 128;

	public static final int PARAG_RELATION_INGROWTH_PRIMARY = 611;
	
	/**
	 * IGME relation ids fall between 801 and 813, apart from the sedimentary relation ids.
	 */
	public static final int PARAG_RELATION_IGME_WITHIN_INTRACRYSTALLINE_POROSITY_IN_IGNEOUS = 802;
	
	public static final int PARAG_RELATION_IGME_REPLACING_IGNEOUS = 805;
	
	public static final int PARAG_RELATION_IGME_DISSOLUTION_OF_IGNEOUS = 813;
	
	public static final int PARAG_RELATION_IGME_WITHIN_CONSTITUENT = 801;
	
	public static final int PARAG_RELATION_IGME_ENCRUSTING = 811;
	
	public static final int PARAG_RELATION_IGME_REPLACED_BY = 806;
	
	/** Habit Data * */

	public static final int HABIT_OVERGROWTH = 417;
	
	/**
	 * Habit ids fall in two ranges, 397 to 431 and 628 to 643.
	 */
	public static final int HABIT_PALISADE = 632;
	
	public static final int HABIT_PRISMATIC = 423;
	
	public static final int HABIT_PRISMATIC_RIM = 628;
	
	public static final int HABIT_RIM = 426;
	
	public static final int HABIT_COATING = 402;
	
	public static final int HABIT_OUTGROWTH = 416;
	
	public static final int HABIT_MICROCRYSTALLINE = 414;
	
	public static final int HABIT_BOOKLET = 397;
	
	public static final int HABIT_COARSELY_CRYSTALLINE = 400;
	
	public static final int HABIT_DISCRETE_CRYSTAL = 403;
	
	public static final int HABIT_LAMELLAR = 643;
	
	public static final int HABIT_VERMICULE = 431;

	/*** Use Values */
	
	public static final int USE_PHOTOGRAPHIC_RECORD = 209;
	
	/** Rock Class Data * */

	public static final int ROCK_CLASS_SEDIMENTARY = 3;

	/**
	 * Rock class ids are 1 igneous, 2 metamorphic, 3 sedimentary, 8 igneous-metamorphic, 9 all and
	 * 10 pre-salt.
	 */
	public static final int ROCK_CLASS_IGNEOUS = 1;

	public static final int ROCK_CLASS_METAMORPHIC = 2;

	public static final int ROCK_CLASS_IGNEOUS_METAMORPHIC = 8;
	
	public static final int ROCK_CLASS_ALL = 9;
	
	public static final int ROCK_CLASS_PRE_SALT = 10;
	
	/**
	 * Plain operator words, compared as Strings.
	 */
	public static final String LOGICAL_OPERATOR_OR = "OR";

	public static final String LOGICAL_OPERATOR_AND = "AND";

	/** Structures * */
	public static final int STRUCTURE_PARALLEL_LAMINATION = 293;

	/**
	 * Structure ids fall in two ranges, 293 to 303 and 650 to 693; the lamination kinds are spread
	 * across both.
	 */
	public static final int STRUCTURE_CLIMBING_RIPPLE_CROSS_LAMINATION = 294;

	public static final int STRUCTURE_BACTERIAL_LAMINATION = 654;

	public static final int STRUCTURE_IRREGULAR_LAMINATION = 655;

	public static final int STRUCTURE_CURRENT_RIPPLE_CROSS_LAMINATION = 660;

	public static final int STRUCTURE_WAVE_RIPPLE_CROSS_LAMINATION = 661;

	public static final int STRUCTURE_TROUGH_CROSS_LAMINATION = 671;

	public static final int STRUCTURE_PLANAR_CROSS_LAMINATION = 672;

	public static final int STRUCTURE_CRENULATED_LAMINATION = 692;

	public static final int STRUCTURE_PLANE_PARALLEL_LAMINATION = 693;

	public static final int STRUCTURE_BIOTURBATION = 298;

	public static final int STRUCTURE_STYLOLITES = 303;

	public static final int STRUCTURE_PLANAR_CROSS_BEDDING = 665;
	
	public static final int STRUCTURE_LINSEN_BEDDING = 295;
	
	public static final int STRUCTURE_BRECCIATED = 650;

	/** Orientation Values */
	
	public static final int ORIENTATION_HOMOGENEOUS = 103;
	
	/** Roundness */
	public static final int ROUNDNESS_WELL_ROUNDED = 10;
	
	/**
	 * Roundness ids do not follow the roundness scale (well rounded 10, rounded 91, sub-rounded
	 * 159, sub-angular 92, angular 93, very angular 621), so comparing ids with < or > does not
	 * rank roundness.
	 */
	public static final int ROUNDNESS_ROUNDED = 91;
	
	public static final int ROUNDNESS_SUB_ANGULAR = 92;
	
	public static final int ROUNDNESS_ANGULAR = 93;
	
	public static final int ROUNDNESS_SUB_ROUNDED = 159;
	
	public static final int ROUNDNESS_VERY_ANGULAR = 621;

	public static final String TABLE_KNOW_ROCK_SAMPLE_ROCK = "TYPE_ROCK_SAMPLE_TYPE";

	/**
	 * Sample type ids 1, 2 and 3; the 1 also appears in other groups such as ROCK_CLASS_IGNEOUS.
	 */
	public static final int WELL_SAMPLE = 1;

	public static final int OUTCROP_SAMPLE = 2;

	public static final int CUTTING_SAMPLE = 3;

	/** Column Types */
	public static final int DESCENDANT_COLUMN = 0;

	/**
	 * ASCENDANT_COLUMN and FACIES_COLUMN both equal 1, so a check against one also matches the
	 * other.
	 */
	public static final int ASCENDANT_COLUMN = 1;

	public static final int FACIES_COLUMN = 1;

	/** Keys Data * */

	public static final String KEY_STRATA_ID = "PETRO_ID";

	/**
	 * The NR_ prefixed key strings differ from the PETRO_ID key that KEY_STRATA_ID shares with
	 * KEY_PETRO_ID.
	 */
	public static final String KEY_ROCK_CLASS_ID = "NR_ROCK_CLASS_ID";

	public static final String KEY_ROCK_COLOR_ID = "NR_ROCK_COLOR_ID";

	public static final String KEY_STRUCTURE_CLASS_ID = "NR_STRUCTURE_CLASS_ID";

	public static final String KEY_STRUCTURE_GROUP_ID = "NR_STRUCTURE_GROUP_ID";

	public static final String KEY_LITHOLOGY_GROUP_ID = "NR_LITHOLOGY_GROUP_ID";

	/** Structure Class */
	public static final int STRUCTURE_CLASS_PRIMARY = 1;

	public static final int STRUCTURE_CLASS_SECONDARY = 2;

	/** Structure Group */
	public static final int STRUCTURE_GROUP_DEPOSITIONALS = 1;

	/**
	 * Structure groups run 1 to 7 and structure classes 1 to 2, so these numbers overlap each
	 * other and the contact ids below.
	 */
	public static final int STRUCTURE_GROUP_DEFORMATION = 2;

	public static final int STRUCTURE_GROUP_TOP_SURFACE_FEATURES = 3;

	public static final int STRUCTURE_GROUP_BASE_SURFACE_FEATURES = 4;

	public static final int STRUCTURE_GROUP_CHEMICAL_DIAGENETIC = 5;

	public static final int STRUCTURE_GROUP_BIOGENICS = 6;

	public static final int STRUCTURE_GROUP_IGNEOUS_METAMORPHIC = 7;

	/** Contact Data * */

	public static final int CONTACT_UNDEFINED = 1;

	/**
	 * Contact ids run 1 to 6 without gaps, with 1 for undefined.
	 */
	public static final int CONTACT_EROSIVE = 2;

	public static final int CONTACT_SHARP = 3;

	public static final int CONTACT_GRADATIONAL = 4;

	public static final int CONTACT_FAULTED = 5;

	public static final int CONTACT_LAG_DEPOSIT = 6;

	/** Igneous Crystal Size */

	public static final int CRYSTAL_SIZE_IGNE_MEDIUM_GRAINED = 12;

	/**
	 * Igneous sizes run from 11 (coarse) to 14 (very fine), declared out of order, while the
	 * metamorphic sizes below run from 21 (very coarse) to 25 (very fine).
	 */
	public static final int CRYSTAL_SIZE_IGNE_FINE_GRAINED = 13;

	public static final int CRYSTAL_SIZE_IGNE_VERY_FINE_GRAINED = 14;

	public static final int CRYSTAL_SIZE_IGNE_COARSE_GRAINED = 11;

	/** Metamorphic Crystal Size */

	public static final int CRYSTAL_SIZE_META_VERY_COARSE_GRAINED = 21;

	public static final int CRYSTAL_SIZE_META_COARSE_GRAINED = 22;

	public static final int CRYSTAL_SIZE_META_MEDIUM_GRAINED = 23;

	public static final int CRYSTAL_SIZE_META_FINE_GRAINED = 24;

	public static final int CRYSTAL_SIZE_META_VERY_FINE_GRAINED = 25;

	
	/**
	 * Qualifier ids 705, 706 and 715; 715 matches a paragenetic relation id in value only.
	 */
	public static final int QUALIFIER_IGME_RECRYSTALLIZED = 705;
	
	public static final int QUALIFIER_IGME_REPLACED = 706;
	
	public static final int QUALIFIER_IGME_POST_KINEMATIC = 715;
	
	
	/** Metamorphic Texture */
	public static final int TEXTURE_META_ASBESTIFORM = 92;

	/**
	 * Texture ids overlap other groups, e.g. TEXTURE_META_ASBESTIFORM (92) equals
	 * ROUNDNESS_SUB_ANGULAR (92).
	 */
	public static final int TEXTURE_META_BIRD_EYE = 95;

	public static final int TEXTURE_META_BOTROYIDAL = 100;

	public static final int TEXTURE_META_JACK_STRAW = 125;

	public static final int TEXTURE_META_MANTLED_PORPHYROCLASTS = 132;

	public static final int TEXTURE_META_OOLITIC = 144;

	public static final int TEXTURE_META_ORIENTED_INTERGROWTH = 145;

	public static final int TEXTURE_META_PORPHYROBLASTIC = 151;

	public static final int TEXTURE_META_PORPHYROCLASTIC = 152;

	public static final int TEXTURE_META_PRE_KINEMATIC = 154;

	/** Metamorphic Granularity */
	public static final int GRANULARITY_META_BLASTOAPHANITHIC = 12;

	/** Knowledge Bases Tables Names * */

	public static final String TABLE_KNOW_GRAIN_SIZE = "TYPE_GRAIN_SIZE";

	/**
	 * Same string as TABLE_ROCK_CLASS at the top of the interface.
	 */
	public static final String TABLE_KNOW_ROCK_CLASS = "TYPE_ROCK_CLASS";

	public static final String TABLE_KNOW_STRUCTURE = "TYPE_STRUCTURE";

	public static final String TABLE_KNOW_STRUCTURE_GROUP = "TYPE_STRUCTURE_GROUP";

	public static final String TABLE_KNOW_STRUCTURE_CLASS = "TYPE_STRUCTURE_CLASS";

	public static final String TABLE_KNOW_ORIGIN = "TYPE_ORIGIN";

	public static final String TABLE_KNOW_ROCK_COLOR = "TYPE_ROCK_COLOR";

	public static final String TABLE_KNOW_LITHOLOGY = "TYPE_LITHOLOGY_VIEW";

	public static final String TABLE_KNOW_LITHOLOGY_GROUP = "TYPE_LITHOLOGY_GROUP";

	public static final String TABLE_KNOW_LITHOLOGY_COLOR = "TYPE_LITHOLOGY_COLOR";

	public static final String TABLE_KNOW_CONTACT = "TYPE_CONTACT";

	/**
	 * The MACR_ strings pair with TYPE_ strings above for grain size, origin, structure, rock
	 * color and contact; the lithology pair differs, as TYPE_LITHOLOGY_VIEW stands against
	 * MACR_LITHOLOGY.
	 */
	public static final String TABLE_MACRO_COLUMN = "MACR_COLUMN";

	public static final String TABLE_MACRO_CORE = "MACR_CORE";

	public static final String TABLE_MACRO_DESCRIPTION = "MACR_DESCRIPTION";

	public static final String TABLE_MACRO_FACIES = "MACR_FACIES";

	public static final String TABLE_MACRO_GRAIN_SIZE = "MACR_GRAIN_SIZE";

	public static final String TABLE_MACRO_LAYER = "MACR_LAYER";

	public static final String TABLE_MACRO_ORIGIN = "MACR_ORIGIN";

	public static final String TABLE_MACRO_STRUCTURE = "MACR_STRUCTURE";

	public static final String TABLE_MACRO_LITHOLOGY = "MACR_LITHOLOGY";

	public static final String TABLE_MACRO_ROCK_COLOR = "MACR_ROCK_COLOR";

	public static final String TABLE_MACRO_CONTACT = "MACR_CONTACT";
	
	/**
	 * One of the few table strings with the ENV infix; no other constant shares its value.
	 */
	public static final String TABLE_MAGMA_PLACEMENT_ENVIRONMENTS = "TYPE_ENV_MAGMA_PLACEMENT";
	

}
