/*
 * Shared constants for database access: six table name strings and one Integer type code, which
 * implementing classes inherit as fields and other code reaches through the interface name.
 */
package com.ixtedor.common.dictionary;

/**
 * PURPOSE: Identify constants used with the general database access
 */
public interface IDataBase
{

    public static final String TABLE_LOG = "PLEN_SEC_LOG";

    public static final String TABLE_USER = "PLEN_USER";

    public static final String TABLE_PICTURES = "PHOTO_DESCRIPTION";

    public static final String TABLE_SHAPES = "PHOTO_SHAPE";

    public static final String TABLE_POINTS = "PHOTO_RPOINT";

    public static final String TABLE_STAGE_POINT = "STAGE_POINT";

    public static final Integer WELL_NON_BR_TYPE = 1;
}
