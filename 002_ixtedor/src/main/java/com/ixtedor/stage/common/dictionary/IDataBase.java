package com.ixtedor.stage.common.dictionary;

/**
 * DataBase constants interface.
 */
public interface IDataBase {

    /** Maximum number of observations in the database. */
    public static final int MAX_OBS_SIZE = 2000;
    /** Value used to delimit the text field. */
    public static final int TEXT_FIELD_LIMIT = 6;
    /** Value signalling no return from Database. */
    public static final int UNDEFINED_VALUE = -1;
}
