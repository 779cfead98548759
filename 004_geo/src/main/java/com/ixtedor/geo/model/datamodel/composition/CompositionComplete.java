package com.ixtedor.geo.model.datamodel.composition;

import com.ixtedor.geo.model.datamodel.GeologicalObject;
import com.ixtedor.geo.model.datamodel.part.Parent;
import com.ixtedor.geo.model.datamodel.part.Part;

import java.util.Collection;

/**
 * Generalization interface for compositions organized on sub-descriptions
 */
public interface CompositionComplete<T extends Part> extends Part, Parent<T>, GeologicalObject, Cloneable {

    /**
     * Returns all items from all sub-descriptions
     *
     * @return collection of all items
     */
    Collection<? extends CompositionItem> getAllItems();

    /**
     * Returns all sub-descriptions recursively
     *
     * @return collection of all sub-descriptions
     */
    Collection<CompositionComplete> getAllSubDescriptions();

    /**
     * Clones this composition
     *
     * @return the clone
     */
    CompositionComplete clone();
}
