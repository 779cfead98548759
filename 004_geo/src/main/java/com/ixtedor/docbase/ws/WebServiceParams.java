package com.ixtedor.docbase.ws;

/**
 * Where the atlas pictures are kept in the document base. The values must match the document
 * base's category, element and origin of the atlas.
 */
public class WebServiceParams {

    public static final Integer ATLAS_CATEGORY_ID = 1;
    public static final Integer ATLAS_ELEMENT_CODE = 1;
    public static final Integer ATLAS_ORIGIN_CODE = 1;
}
