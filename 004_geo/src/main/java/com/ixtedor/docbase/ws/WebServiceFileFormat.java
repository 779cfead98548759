package com.ixtedor.docbase.ws;

/**
 * File format IDs of the document and file bases. JPEG and JPG are separate formats.
 */
public class WebServiceFileFormat {

    public static final Integer FORMAT_GIF = 1;
    public static final Integer FORMAT_JPEG = 2;
    public static final Integer FORMAT_JPG = 3;
    public static final Integer FORMAT_PNG = 4;
    public static final Integer FORMAT_PDF = 5;
    public static final Integer FORMAT_MSWORD = 6;
    public static final Integer FORMAT_MSEXCEL = 7;
}
