package com.ixtedor.common.ontology.model;

/**
 * This class is used to store generic datatypes.
 */
public class AttributeDataTypes {
    /** Data type: Invalid conversion. */
    public static final int TYPE_INVALID        = -1;
    /** Data type: String. */
    public static final int TYPE_STRING         = 0;
    /** Data type: Concatenated String. */
    public static final int TYPE_STRING_CONCAT  = 1;
    /** Data type: Number. */
    public static final int TYPE_NUMBER         = 2;
    /** Data type: Text. */
    public static final int TYPE_TEXT           = 3;

    /** Converts from java to general data type. */
    public static int getJavaClassToGenericType(Object obj){
        int t=TYPE_INVALID;
        // String and Number are tested before toString, so they take precedence over the marker
        // names. A null obj fails both instanceof tests and throws NullPointerException at
        // toString.
        if(obj instanceof String)
            t=TYPE_STRING;
        else if(obj instanceof Number)
            t=TYPE_NUMBER;
        else if(obj.toString().equalsIgnoreCase("fieldUnionString"))
            t=TYPE_STRING_CONCAT;
        else if(obj.toString().equalsIgnoreCase("fieldText"))
            t=TYPE_TEXT;
        return t;
    }
}
