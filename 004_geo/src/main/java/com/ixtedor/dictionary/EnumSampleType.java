package com.ixtedor.dictionary;

/**
 * Kinds of well sample that have macroscopic pictures in the file base: TEST is a core
 * (testemunho) and LATE a side-wall core (amostra lateral).
 */
public enum EnumSampleType
{
    TEST,
    LATE
}
