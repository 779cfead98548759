/*
 * Holds constants naming database tables, plus one undefined-value marker and one array of
 * constituent class numbers. As interface fields, Java makes each public, static and final
 * whatever modifiers are written. Any class that implements or references the interface reads them
 * directly. The string and int values are compile-time constants and are copied into the classes
 * that use them, so a changed value takes effect only once those classes are rebuilt. A constant's
 * Java name often differs from its table string, so match constants to tables by the string.
 */
package com.ixtedor.geo.dictionary;

public interface IDataBase {

	/**
	 * DataBase Objects to SystemData
	 */
	
	public final String TABLE_COMPOSITIONAL_POINTS = "COMPOSITIONAL_POINTS";
	/**
	 * The mixed modifier orders here and below ('static final', 'final static', or plain 'final'
	 * as on the line above) all mean the same thing for interface fields.
	 */
	public static final String TABLE_DIAGENETIC_COMPOSITION = "DIAGENETIC_COMPOS";
	public static final String TABLE_DIAGENETIC_CONSTITUENTS_GROUP = "DIAG_CONSTS_GROUP";
	public static final String TABLE_DIAGENETIC_GROUP_COMPOSITION = "DIAG_COMPOS_GROUP";
	public static final String TABLE_IGME_COMPOSITION = "IGME_COMPOSITION";
	public static final String TABLE_IGME_GROUP_COMPOSITION = "IGME_COMPOS_GROUP";
	public static final String TABLE_IGME_CONSTITUENTS_GROUP = "IGME_CONSTS_GROUP";
	public static final String TABLE_METAMORPHIC_PROTOLITH = "METAMORPHIC_PROTOLITH";
	public static final String TABLE_PRIMARY_COMPOSITION = "PRIMARY_COMPOS";
	public static final String TABLE_PRIMARY_CONSTITUENTS_GROUP = "PRIM_CONSTS_GROUP";
	public static final String TABLE_PRIMARY_GROUP_COMPOSITION = "PRIM_GROUP_COMPOS";
	public static final String TABLE_POROSITY_COMPOSITION = "POROSITY_COMPOS";
	public static final String TABLE_POROSITY_GROUP_COMPOSITION = "PORO_GROUP_COMPOS";
	public static final String TABLE_POROSITY_CONSTITUENTS_GROUP = "PORO_CONSTS_GROUP";
	public static final String TABLE_POROSITY_COMPOSITION_EXTENDED = "POROSITY_COMPOS_EXT";
	/**
	 * Several strings carry a prefix absent from the constant name: TABLE_USER is PLEN_USER and
	 * TABLE_LOG is PLEN_SEC_LOG.
	 */
	public final static String TABLE_USER = "PLEN_USER";
	public final static String TABLE_AUTHOR = "PLEN_AUTHOR";
	public final static String TABLE_ATOR_PROLAB = "ATOR_PROLAB";
	/**
	 * UNID_OPERATIVA is a different table from PLEN_OPERATIONAL_UNIT, which TABLE_OPERATIONAL_UNIT
	 * names further down.
	 */
	public final static String TABLE_UNID_OPERATIVA = "UNID_OPERATIVA";
	public final static String TABLE_CADUSER = "CADUSER";
	public final static String TABLE_TIPO_ROCHA = "TIPO_ROCHA";
	public final static String TABLE_AMOSTRA_LATERAL = "AMOSTRA_LATERAL";
	/**
	 * Not the same table as PLEN_RELA_USER_AREA (TABLE_USER_LEVEL_RELATION); the strings differ in
	 * the PLEN_ prefix and the _OPER suffix.
	 */
	public static final String TABLE_PERMISSION = "RELA_USER_AREA_OPER";
	public static final String TABLE_USER_QUERY = "QUERY_PETROQUERY";
	public static final String TABLE_ADDITIONAL_ANALYSIS = "ADDITIONAL_ANALYSIS";
	public static final String TABLE_LABORATORIAL_ANALYSIS = "LABORAT_ANALYSIS_REQUEST";
	public static final String TABLE_PHOTO_SOLICITATION = "PHOTO_LAB_ANALYSIS_REQUEST";
	/**
	 * This is the only int scalar here, placed among the table names. Its value of -1 differs from
	 * every entry of CONSTITUENT_CLASSES, which run from 1 to 4.
	 */
	public static final int UNDEFINED_VALUE = -1;
	/**
	 * The name says IDENTIFICATION but the string is THIN_PETROG_DESCR, the base of
	 * TABLE_DESCRIPTION_TEMPLATE.
	 */
	public static final String TABLE_IDENTIFICATION = "THIN_PETROG_DESCR";
	public static final String TABLE_USES = "DESCRIPTION_USES";
	public static final String TABLE_PHOTO_PURPOSE = "PHOTO_PURPOSE";
	public static final String TABLE_LOG = "PLEN_SEC_LOG";
	public static final String TABLE_IXTEDOR_LICENSE = "IXTEDOR_LICENSE";
	public static final String TABLE_MACROSCOPIC = "MACROSCOPIC";
	public static final String TABLE_MACRO_STRUCTURE = "MACR_STRUCTURE";
	public static final String TABLE_MACRO_GRAINSIZE = "MACR_GRAIN_SIZE";
	public static final String TABLE_MACRO_CRYSTALSIZE = "MACR_CRYSTAL_SIZE";
	public static final String TABLE_MICROSCOPIC_IGNEOUS = "MICROSCOPIC_IGNEOUS";
	public static final String TABLE_MICRO_IGNE_STRUCTURE = "MICR_IGNE_STRUCTURE";
	public static final String TABLE_MACROSCOPIC_IGNEOUS = "MACROSCOPIC_IGNEOUS";
	public static final String TABLE_MACRO_IGNE_STRUCTURE = "MACR_IGNE_STRUCTURE";
	public static final String TABLE_MACRO_IGNE_CRYSTALSIZE = "MACR_IGNE_CRYSTAL_SIZE";
	public static final String TABLE_MACRO_IGNE_COLOR = "MACR_IGNE_COLOR";
	public static final String TABLE_MACRO_IGNE_TEXTURE = "MACR_IGNE_TEXTURE";
	/**
	 * MODAL is in the constant name but not in the string, whereas
	 * TABLE_MICRO_IGNE_MODAL_PARTICLESIZE keeps it as MICR_IGNE_MODAL_PARTICLE_SIZE.
	 */
	public static final String TABLE_MACRO_IGNE_MODAL_PARTICLESIZE = "MACR_IGNE_PARTICLE_SIZE";
	/**
	 * 3D in a constant name becomes TD in the string, for each of the four *_3D_CRYSTAL_SHAPE
	 * constants.
	 */
	public static final String TABLE_MACRO_IGNE_3D_CRYSTAL_SHAPE = "MACR_IGNE_TD_CRYSTAL_SHAPE";
	public static final String TABLE_MACROSCOPIC_METAMORPHIC = "MACROSCOPIC_METAMORPHIC";
	public static final String TABLE_MACRO_META_STRUCTURE = "MACR_META_STRUCTURE";
	public static final String TABLE_MACRO_META_CRYSTALSIZE = "MACR_META_CRYSTAL_SIZE";
	public static final String TABLE_MACRO_META_COLOR = "MACR_META_COLOR";
	public static final String TABLE_MACRO_META_TEXTURE = "MACR_META_TEXTURE";
	public static final String TABLE_MACRO_META_MODAL_GRAINSIZE = "MACR_META_GRAIN_SIZE";
	public static final String TABLE_MACRO_META_FRAGSIZE = "MACR_META_FRAG_SIZE";
	public static final String TABLE_MACRO_META_3D_CRYSTAL_SHAPE = "MACR_META_TD_CRYSTAL_SHAPE";
	public static final String TABLE_MICROSCOPIC = "MICROSCOPIC";
	public static final String TABLE_MICRO_STRUCTURE = "MICR_STRUCTURE";
	public static final String TABLE_MICRO_MODAL_GRAINSIZE = "MICR_MODAL_GRAIN_SIZE";
	/**
	 * Here MODAL is also dropped, giving MICR_CRYSTAL_SIZE, while TABLE_MICRO_MODAL_GRAINSIZE
	 * keeps it as MICR_MODAL_GRAIN_SIZE.
	 */
	public static final String TABLE_MICRO_MODAL_CRYSTALSIZE = "MICR_CRYSTAL_SIZE";
	/**
	 * The constant says ROUNDNESS but the string is MICR_ROUND_MODIFER; lookups must match the
	 * string character for character.
	 */
	public static final String TABLE_MICRO_ROUNDNESS = "MICR_ROUND_MODIFER";
	public static final String TABLE_MICRO_IGNE_MODAL_CRYSTALSIZE = "MICR_IGNE_CRYSTAL_SIZE";
	public static final String TABLE_MICRO_IGNE_TEXTURE = "MICR_IGNE_TEXTURE";
	public static final String TABLE_MICRO_IGNE_3D_CRYSTAL_SHAPE = "MICR_IGNE_TD_CRYSTAL_SHAPE";
	public static final String TABLE_MICROSCOPIC_METAMORPHIC = "MICROSCOPIC_METAMORPHIC";
	public static final String TABLE_MICRO_META_STRUCTURE = "MICR_META_STRUCTURE";
	public static final String TABLE_MICRO_META_MODAL_CRYSTALSIZE = "MICR_META_CRYSTAL_SIZE";
	/**
	 * FRAGSIZE becomes FRAGMENT_SIZE in this micro string but FRAG_SIZE in the macro one,
	 * TABLE_MACRO_META_FRAGSIZE.
	 */
	public static final String TABLE_MICRO_META_MODAL_FRAGSIZE = "MICR_META_FRAGMENT_SIZE";
	public static final String TABLE_MICRO_META_TEXTURE = "MICR_META_TEXTURE";
	public static final String TABLE_MICRO_META_MODAL_GRAINSIZE = "MICR_META_MODAL_GRAIN_SIZE";
	public static final String TABLE_MICRO_META_3D_CRYSTAL_SHAPE = "MICR_META_TD_CRYSTAL_SHAPE";
	/**
	 * At 29 characters this is the longest string. Every name here stays within the 30-character
	 * identifier limit of older Oracle releases, so a new name longer than that would be rejected
	 * there.
	 */
	public static final String TABLE_MICRO_IGNE_MODAL_PARTICLESIZE = "MICR_IGNE_MODAL_PARTICLE_SIZE";
	/**
	 * The SAVED_ prefix appears only in the constant names; these strings end in _CLASSIF, and
	 * TABLE_CLASSIF_RESULTS below is TRIANGLE_CLASSIF.
	 */
	public static final String TABLE_SAVED_CARBONATE_CLASSIFICATIONS = "CARBONATE_CLASSIF";
	public static final String TABLE_SAVED_VOLCANICLASTIC_CLASSIFICATIONS = "VOLCANICLASTIC_CLASSIF";
	public static final String TABLE_SAVED_METAMORPHIC_CLASSIFICATIONS = "METAMORPHIC_CLASSIF";
	public static final String TABLE_PRIMARY_COMPOSITION_EXTENDED = "PRIMARY_COMPOS_EXT";
	public static final String TABLE_DIAGENETIC_COMPOSITION_EXTENDED = "DIAGENETIC_COMPOS_EXT";
	/**
	 * Primary, diagenetic and porosity build their _EXT string from the base table's string, but
	 * this one is IGME_COMPOS_EXT rather than IGME_COMPOSITION_EXT.
	 */
	public static final String TABLE_IGNEOUS_COMPOSITION_EXTENDED = "IGME_COMPOS_EXT";
	public static final String TABLE_SAVED_ENVIRONMENT_INTERPRETATIONS = "ENVIRONMENT_INTERPRET";
	public static final String TABLE_SAVED_PARCIAL_ENVIRONMENT_INTERPR = "PARTIAL_ENVIR_INTERPRET";
	public static final String TABLE_ENVIRONMENT_INTERPRETATION_OBSERVATIONS = "ENVIR_INTERPRET_OBS";
	/**
	 * The atlas block below mirrors these photo tables with an ATLAS_ prefix, as in PHOTO_RPOINT
	 * and ATLAS_PHOTO_RPOINT. Shape annotation is the exception: its atlas string is
	 * ATLAS_SHAPE_ANNOTATION, not ATLAS_PHOTO_SHAPE_ANNOTATION.
	 */
	public static final String TABLE_PICTURES = "PHOTO_DESCRIPTION";
	public static final String TABLE_SHAPES = "PHOTO_SHAPE";
	public static final String TABLE_POINTS = "PHOTO_RPOINT";
	public static final String TABLE_PHOTO_SHAPE_ANNOTATION = "PHOTO_SHAPE_ANNOTATION";
	public final static String TABLE_PICTURE_GENERAL_ANNOT = "PHOTO_GENERAL_ANNOTA";
	public static final String TABLE_RGB_COLOR = "TYPE_ATLAS_RGB_COLOR";
	/**
	 * The string has a TYPE_ATLAS_ prefix and says SHAPE where the constant says SHAPE_LABEL.
	 */
	public static final String TABLE_SHAPE_LABEL = "TYPE_ATLAS_SHAPE";
	public static final String TABLE_PORE_SYSTEM = "PORE_SYSTEM";
	public static final String TABLE_PETROPHYSICS = "PETROPHYSIC_ANALYSIS";
	public static final String TABLE_THIN_POSITION = "THIN_POSITION";
	public static final String TABLE_TOTAL = "PLEN_TOTAL";
	public static final String TABLE_IGME_TOTAL = "PLEN_IGME_TOTAL";
	public static final String TABLE_TOTAL_DESCR = "PLEN_TOTAL_DESCR";

	// Plenitude GSA Database Table Names
	public static final String TABLE_USER_DESCRIPTION_RELATION = "PLEN_RELA_USER_DESCR";
	public static final String TABLE_LEVELS = "PLEN_PERMISSION_LEVEL";
	public static final String TABLE_USER_LEVEL_RELATION = "PLEN_RELA_USER_AREA";
	public static final String TABLE_THIN = "PLEN_THIN";
	public static final String TABLE_CLASSIF_RESULTS = "TRIANGLE_CLASSIF";
	
	//WELLDATA DATABASE TABLES
	public static final String TABLE_OPERATIONAL_UNIT = "PLEN_OPERATIONAL_UNIT";
	
	// Atlas Table Names
	public static final String TABLE_ATLAS_PHOTO_DESCRIPTION = "ATLAS_PHOTO_DESCRIPTION";
	public static final String TABLE_ATLAS_PHOTO_SHAPE = "ATLAS_PHOTO_SHAPE";
	public static final String TABLE_ATLAS_PHOTO_RPOINT = "ATLAS_PHOTO_RPOINT";
	public static final String TABLE_ATLAS_PHOTO_GENERAL_ANNOTATION = "ATLAS_PHOTO_GENERAL_ANNOTA";
	/**
	 * The string is ATLAS_ANNOTATION, without the QUERY word of the constant name.
	 */
	public static final String TABLE_ATLAS_QUERY_ANNOTATION = "ATLAS_ANNOTATION";
	public static final String TABLE_ATLAS_PHOTO_IDENTIFICATION = "ATLAS_PHOTO_IDENT";
	public static final String TABLE_ATLAS_PHOTO_SUBTITLE = "ATLAS_SUBTITLE";
	public static final String TABLE_ATLAS_PHOTO_SHAPE_ANNOTATION = "ATLAS_SHAPE_ANNOTATION";
	public static final String TABLE_PLEN_CONFIG = "PLEN_CONFIG";

	
	/**
	 * final fixes only the array reference, so each of the four elements can still be overwritten.
	 * Such a write would be seen by every class reading this constant, so treat it as read-only.
	 * An array is not a compile-time constant, so its contents are read at run time.
	 */
	public static final int[] CONSTITUENT_CLASSES = { 1, 2, 3, 4 };

	/**
	 * TYPE_ENV_MAGMA_PLACEMENT and the three MAGMA_PLACE_ENV_ tables use different word orders, so
	 * searches need both forms.
	 */
	public static final String TABLE_MAGMA_PLACEMENT_ENVIRONMENTS = "TYPE_ENV_MAGMA_PLACEMENT";
	public static final String TABLE_MAGMA_PLACEMENT_INTERPRETATION = "MAGMA_PLACE_ENV_INTERP";
	public static final String TABLE_MICROSCOPIC_EVIDENCES = "MAGMA_PLACE_ENV_MICRO_EVID";
	public static final String TABLE_COMPOSITION_EVIDENCES = "MAGMA_PLACE_ENV_COMPOS_EVID";
	
	public static final String TABLE_PETRO_TECHNICAL_REPORT = "PETRO_TECHNICAL_REPORT";
	
	//TEMPLATE DESCRIPTION
	public static final String TABLE_DESCRIPTION_TEMPLATE = "THIN_PETROG_DESCR_TEMPLATE";
	/**
	 * Each template string is its base table's string plus _TEMPLATE: PRIMARY_COMPOS,
	 * POROSITY_COMPOS, DIAGENETIC_COMPOS, IGME_COMPOSITION and, on the line above,
	 * THIN_PETROG_DESCR.
	 */
	public static final String TABLE_PRIMARY_COMPOSITION_TEMPLATE = "PRIMARY_COMPOS_TEMPLATE";
	public static final String TABLE_POROSITY_COMPOSITION_TEMPLATE = "POROSITY_COMPOS_TEMPLATE";
	public static final String TABLE_DIAGENETIC_COMPOSITION_TEMPLATE = "DIAGENETIC_COMPOS_TEMPLATE";
	public static final String TABLE_IGME_COMPOSITION_TEMPLATE = "IGME_COMPOSITION_TEMPLATE";
}
