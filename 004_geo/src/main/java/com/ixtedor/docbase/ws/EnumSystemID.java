package com.ixtedor.docbase.ws;

/**
 * The systems that open connections to the document base.
 */
public enum EnumSystemID
{
    SYSTEM_ROCKVIEWER
}
