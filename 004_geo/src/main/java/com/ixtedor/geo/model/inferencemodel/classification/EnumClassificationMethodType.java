package com.ixtedor.geo.model.inferencemodel.classification;

/**
 * Keep existing IDs unchanged when adding constants. getID returns the declared value, not
 * ordinal().
 */
public enum EnumClassificationMethodType
{
    UNSUPPORTED(0),
    TEXTURAL(1),
    COMPOSITIONAL(2),
    PROVENANCE(3),
    CARBONATES(4),
    CUSTOM(5),
    IGNEOUS(6),
    METAMORPHIC(7);

    private int intID;

    /**
     * Private determinated constructor (no instance
     * can be instantiated outside this very class)
     */
    EnumClassificationMethodType(final int intID)
    {
        this.intID = intID;
    }

    /**
     * Return enum ID
     * @return the numeric ID of the method type
     */
    public int getID()
    {
        return intID;
    }
}
