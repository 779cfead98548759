package com.ixtedor.filebase.ws.config;

/**
 * Where pictures and documents are kept in the file base: the category (taxonomy) and origin
 * (subject) codes they are filed under. The values must match the file base's own.
 */
public class WebServiceParams {

    public static final Integer ATLAS_CATEGORY_ID = 1;
    public static final Integer ATLAS_ELEMENT_CODE = 1;
    public static final Integer ATLAS_ORIGIN_CODE = 1;

    public static final Integer WELL_ORIGIN_CODE = 2;
    public static final Integer WELL_NON_BR_ORIGIN_CODE = 3;
    public static final Integer OUTCROP_ORIGIN_CODE = 4;

    public static final Integer WELL_IGNEOUS_CATEGORY_ID = 11;
    public static final Integer WELL_METAMORPHIC_CATEGORY_ID = 12;
    public static final Integer WELL_SILICICLASTIC_CATEGORY_ID = 13;
    public static final Integer WELL_NON_BR_IGNEOUS_CATEGORY_ID = 21;
    public static final Integer WELL_NON_BR_METAMORPHIC_CATEGORY_ID = 22;
    public static final Integer WELL_NON_BR_SILICICLASTIC_CATEGORY_ID = 23;
    public static final Integer OUTCROP_IGNEOUS_CATEGORY_ID = 31;
    public static final Integer OUTCROP_METAMORPHIC_CATEGORY_ID = 32;
    public static final Integer OUTCROP_SILICICLASTIC_CATEGORY_ID = 33;

    public static final Integer CORE_CATEGORY_ID = 41;
    public static final Integer SIDE_CORE_CATEGORY_ID = 42;
    public static final Integer CORE_WELL_NON_BR_CATEGORY_ID = 43;
    public static final Integer SIDE_CORE_WELL_NON_BR_CATEGORY_ID = 44;
}
